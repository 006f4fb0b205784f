package com.velroza.kkmy.merchants.bean;

public class SubmitCountInfo {

    private int gid;
    private int number;

    /**
     * @return the gid
     */
    public int getGid() {
        return gid;
    }

    /**
     * @return the number
     */
    public int getNumber() {
        return number;
    }

    /**
     * @param gid
     *            the gid to set
     */
    public void setGid(int gid) {
        this.gid = gid;
    }

    /**
     * @param number
     *            the number to set
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * This is the only constructor, so gid and number must both be given. There is no no-argument
     * form.
     */
    public SubmitCountInfo(int gid, int number) {
        super();
        this.gid = gid;
        this.number = number;
    }
}
