/*
 * Extends Result with two independent string fields, each set and read through plain accessors and
 * added alongside whatever Result itself holds.
 */
package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;

public class QualificationPicType extends Result implements Serializable {

    /**
     * The explicit value keeps this class's serialized form readable after fields are added here.
     */
    private static final long serialVersionUID = -6542946112253507909L;

    private String notNullStr;

    private String isNullStr;

    public String getNotNullStr() {
        return notNullStr;
    }

    public void setNotNullStr(String notNullStr) {
        this.notNullStr = notNullStr;
    }

    public String getIsNullStr() {
        return isNullStr;
    }

    public void setIsNullStr(String isNullStr) {
        this.isNullStr = isNullStr;
    }
}
