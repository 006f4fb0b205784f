/*
 * Carries one promotion's id, type, member status, texts, rules, time window and purchasable count
 * as a serializable bean. The setters store values unchecked, so callers must keep the window
 * ordered and the codes in range.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * any member makes previously serialized instances fail to deserialize with InvalidClassException.
 */
public class GoodsPromotion implements Serializable {

    private int pactId;
    private int pactMemberStatus;// （0:未参加活动，1：已参与活动）
    private int pactType; // (1:单品促销，2：全场赠送，3：组合优惠，4：赠送积分)
    private String pactTitle; // 活动标题
    private String pactContent;
    private String rules;// 活动规则
    /**
     * The time unit is not fixed here; both ends default to 0, and nothing keeps the start at or
     * before the end.
     */
    private long pactStartTime;
    private long pactEndTime;
    private int canBuyNum; // 可购买数量

    public int getPactMemberStatus() {
        return pactMemberStatus;
    }

    public void setPactMemberStatus(int pactMemberStatus) {
        this.pactMemberStatus = pactMemberStatus;
    }

    public int getPactId() {
        return pactId;
    }

    public void setPactId(int pactId) {
        this.pactId = pactId;
    }

    public int getPactType() {
        return pactType;
    }

    public void setPactType(int pactType) {
        this.pactType = pactType;
    }

    public String getPactContent() {
        return pactContent;
    }

    public void setPactContent(String pactContent) {
        this.pactContent = pactContent;
    }

    public String getPactTitle() {
        return pactTitle;
    }

    public void setPactTitle(String pactTitle) {
        this.pactTitle = pactTitle;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public long getPactStartTime() {
        return pactStartTime;
    }

    public void setPactStartTime(long pactStartTime) {
        this.pactStartTime = pactStartTime;
    }

    public long getPactEndTime() {
        return pactEndTime;
    }

    public void setPactEndTime(long pactEndTime) {
        this.pactEndTime = pactEndTime;
    }

    public int getCanBuyNum() {
        return canBuyNum;
    }

    public void setCanBuyNum(int canBuyNum) {
        this.canBuyNum = canBuyNum;
    }

}
