/*
 * Holds a code and message, an int pay-type value, a double amount and a FinallyPayInfo reused
 * from SubmitOrderSuccessResult, so changes to that nested class reach both results.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class CashierDeskResult extends Result {

    /**
     * This code and msg sit inside the result itself, apart from any code in the reply body around
     * it, so checking one does not check the other.
     */
    private int code;
    private String msg;
    private int allPayType;
    private SubmitOrderSuccessResult.FinallyPayInfo finallyPay;
    /**
     * A double, 0.0 if never set.
     */
    private double payMoney;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getAllPayType() {
        return allPayType;
    }

    public void setAllPayType(int allPayType) {
        this.allPayType = allPayType;
    }

    public SubmitOrderSuccessResult.FinallyPayInfo getFinallyPay() {
        return finallyPay;
    }

    public void setFinallyPay(SubmitOrderSuccessResult.FinallyPayInfo finallyPay) {
        this.finallyPay = finallyPay;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

}
