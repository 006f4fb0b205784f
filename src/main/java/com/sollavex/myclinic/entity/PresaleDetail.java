/*
 * Serializable holder for two presale strings, a sale time already formatted as text and a remark,
 * each set and read through plain getters and setters.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * 预售数实体
 */
public class PresaleDetail implements Serializable{

    private static final long serialVersionUID = -5102229273347794013L;

    private String pdSaleTimeStr;
    private String pdRemark;

    public String getPdRemark() {
        return pdRemark;
    }

    public void setPdRemark(String pdRemark) {
        this.pdRemark = pdRemark;
    }

    public String getPdSaleTimeStr() {
        return pdSaleTimeStr;
    }

    public void setPdSaleTimeStr(String pdSaleTimeStr) {
        this.pdSaleTimeStr = pdSaleTimeStr;
    }
}
