/*
 * Holds a staff member's profile reply as four strings, including level and sex, so no number or
 * fixed set of values is enforced. Each field is null until its setter runs and is returned
 * unchanged by its getter.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class StaffCenterResult extends Result {

    /**
     * Kept as text, so levels must be parsed before they are compared as numbers; as strings, "10"
     * sorts before "9".
     */
    private String merchantStaffLevel;
    private String merchantStaffInter;
    private String nickName;
    private String sex;

    public String getMerchantStaffLevel() {
        return merchantStaffLevel;
    }

    public void setMerchantStaffLevel(String merchantStaffLevel) {
        this.merchantStaffLevel = merchantStaffLevel;
    }

    public String getMerchantStaffInter() {
        return merchantStaffInter;
    }

    public void setMerchantStaffInter(String merchantStaffInter) {
        this.merchantStaffInter = merchantStaffInter;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
