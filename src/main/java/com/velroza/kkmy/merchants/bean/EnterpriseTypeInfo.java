/*
 * Pairs a display string with an int enterprise type. Both are given at construction and can be
 * changed later through setters.
 */
package com.velroza.kkmy.merchants.bean;

public class EnterpriseTypeInfo {

    private String enterpriseStrings;
    private int enterpriseType;

    /**
     * This is the only constructor, with no no-argument form, so both values must be supplied.
     */
    public EnterpriseTypeInfo(String enterpriseStrings, int enterpriseType) {
        this.enterpriseStrings = enterpriseStrings;
        this.enterpriseType = enterpriseType;
    }

    public String getEnterpriseStrings() {
        return enterpriseStrings;
    }

    public void setEnterpriseStrings(String enterpriseStrings) {
        this.enterpriseStrings = enterpriseStrings;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }
}
