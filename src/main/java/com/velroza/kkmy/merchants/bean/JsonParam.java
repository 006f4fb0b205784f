package com.velroza.kkmy.merchants.bean;

/**
 * Plain holder with only a no-argument constructor. Ints start at 0 and strings at null.
 */
public class JsonParam {

    private String daAddress;
    private int daArea;
    /**
     * daDefault is an int, not a boolean.
     */
    private int daDefault;
    private int daId;
    private String daPeople;
    /**
     * daPhone and daTel are separate fields, and setting one leaves the other untouched.
     */
    private String daPhone;
    private int daProvince;
    private String daTel;
    private int daTown;

    public String getDaAddress() {
        return daAddress;
    }

    public int getDaArea() {
        return daArea;
    }

    public int getDaDefault() {
        return daDefault;
    }

    public int getDaId() {
        return daId;
    }

    public String getDaPeople() {
        return daPeople;
    }

    public String getDaPhone() {
        return daPhone;
    }

    public int getDaProvince() {
        return daProvince;
    }

    public String getDaTel() {
        return daTel;
    }

    public int getDaTown() {
        return daTown;
    }

    /**
     * @param test1
     *            the test1 to set
     */
    public void setDaAddress(String test1) {
        // Setter parameters are named test1 to test9 out of field order. Each setter still writes
        // only the field its own name gives.
        this.daAddress = test1;
    }

    /**
     * @param test2
     *            the test2 to set
     */
    public void setDaArea(int test2) {
        this.daArea = test2;
    }

    /**
     * @param test7
     *            the test7 to set
     */
    public void setDaDefault(int test7) {
        this.daDefault = test7;
    }

    /**
     * @param test9
     *            the test9 to set
     */
    public void setDaId(int test9) {
        this.daId = test9;
    }

    /**
     * @param test6
     *            the test6 to set
     */
    public void setDaPeople(String test6) {
        this.daPeople = test6;
    }

    /**
     * @param test4
     *            the test4 to set
     */
    public void setDaPhone(String test4) {
        this.daPhone = test4;
    }

    /**
     * @param test3
     *            the test3 to set
     */
    public void setDaProvince(int test3) {
        this.daProvince = test3;
    }

    /**
     * @param test5
     *            the test5 to set
     */
    public void setDaTel(String test5) {
        this.daTel = test5;
    }

    /**
     * @param test8
     *            the test8 to set
     */
    public void setDaTown(int test8) {
        this.daTown = test8;
    }

    public JsonParam() {
        super();
    }
}
