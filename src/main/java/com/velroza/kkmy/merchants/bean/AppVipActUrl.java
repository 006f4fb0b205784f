/*
 * Mutable holder for an image path, a page parameter string and a page code. It has no logic
 * beyond getters and setters, and the three values start as null, null and 0.
 */
package com.velroza.kkmy.merchants.bean;

public class AppVipActUrl {
    private String aImgPath;
    private String adPageParam;
    private int adPgCode;

    public String getaImgPath() {
        return aImgPath;
    }

    /**
     * The accessor names keep the field's spelling, aImgPath, after get and set.
     */
    public void setaImgPath(String aImgPath) {
        this.aImgPath = aImgPath;
    }

    public String getAdPageParam() {
        return adPageParam;
    }

    public void setAdPageParam(String adPageParam) {
        this.adPageParam = adPageParam;
    }

    public int getAdPgCode() {
        return adPgCode;
    }

    public void setAdPgCode(int adPgCode) {
        this.adPgCode = adPgCode;
    }
}
