/*
 * Carries a random code fetched for a seller: the code's id, its price, the seller id and the
 * code's status, plus a code and message of its own. Every field is a plain int, float or String,
 * so values absent from the reply read back as 0, 0.0 or null.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

public class FindRandomPriceResult extends Result {
    private int code;
    private String msg;
    private int randomid;     // 获取到的随机码
    /**
     * The price is stored as a float, so a price such as 0.1 is held only approximately, and
     * adding several prices can drift in the last digits.
     */
    private float randomprice; // 获取到的随机价格
    private int sellerid;     // 商家id
    private int status;       // 获取到的随机码状态

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getRandomid() {
        return randomid;
    }

    public float getRandomprice() {
        return randomprice;
    }

    public int getSellerid() {
        return sellerid;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRandomid(int randomid) {
        this.randomid = randomid;
    }

    public void setRandomprice(float randomprice) {
        this.randomprice = randomprice;
    }

    public void setSellerid(int sellerid) {
        this.sellerid = sellerid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
