package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;

/**
 * Pairs an suId with values taken from a selected voucher. Setters let each value be changed
 * afterwards.
 */
public class SubmitVoucherInfo {

    private int suId;
    /**
     * mvaValue and mvaValue2 are floats, while the other voucher values are ints.
     */
    private float mvaValue;
    private float mvaValue2;
    private int mvId;
    private int mvaId;
    private int mvaMaxCheap;
    private int mvaPromotion;
    private int mvaRule;
    private int shareGoods;

    /**
     * @param suId
     * @param suOfferInfo
     */
    public SubmitVoucherInfo(int suId, SelectVoucherResult.VoucherInfo suOfferInfo) {
        super();
        // suId comes from the caller, not from the voucher.
        this.suId = suId;
        // Values are copied into primitive fields, so this object is a snapshot and later changes
        // to suOfferInfo are not seen. A null suOfferInfo throws NullPointerException here.
        mvaValue = suOfferInfo.getMvaValue();
        mvaValue2 = suOfferInfo.getMvaValue2();
        mvId = suOfferInfo.getMvId();
        mvaId = suOfferInfo.getMvaId();
        mvaMaxCheap = suOfferInfo.getMvaMaxCheap();
        mvaPromotion = suOfferInfo.getMvaPromotion();
        mvaRule = suOfferInfo.getMvaRule();
        shareGoods = suOfferInfo.getShareGoods();
    }

    /**
     * @return the mvId
     */
    public int getMvId() {
        return mvId;
    }

    /**
     * @return the mvaId
     */
    public int getMvaId() {
        return mvaId;
    }

    /**
     * @return the mvaMaxCheap
     */
    public int getMvaMaxCheap() {
        return mvaMaxCheap;
    }

    /**
     * @return the mvaPromotion
     */
    public int getMvaPromotion() {
        return mvaPromotion;
    }

    /**
     * @return the mvaRule
     */
    public int getMvaRule() {
        return mvaRule;
    }

    /**
     * @return the mvaValue
     */
    public float getMvaValue() {
        return mvaValue;
    }

    /**
     * @return the mvaValue2
     */
    public float getMvaValue2() {
        return mvaValue2;
    }

    /**
     * @return the shareGoods
     */
    public int getShareGoods() {
        return shareGoods;
    }

    /**
     * @return the suId
     */
    public int getSuId() {
        return suId;
    }

    /**
     * @param mvId
     *            the mvId to set
     */
    public void setMvId(int mvId) {
        this.mvId = mvId;
    }

    /**
     * @param mvaId
     *            the mvaId to set
     */
    public void setMvaId(int mvaId) {
        this.mvaId = mvaId;
    }

    /**
     * @param mvaMaxCheap
     *            the mvaMaxCheap to set
     */
    public void setMvaMaxCheap(int mvaMaxCheap) {
        this.mvaMaxCheap = mvaMaxCheap;
    }

    /**
     * @param mvaPromotion
     *            the mvaPromotion to set
     */
    public void setMvaPromotion(int mvaPromotion) {
        this.mvaPromotion = mvaPromotion;
    }

    /**
     * @param mvaRule
     *            the mvaRule to set
     */
    public void setMvaRule(int mvaRule) {
        this.mvaRule = mvaRule;
    }

    /**
     * @param mvaValue
     *            the mvaValue to set
     */
    public void setMvaValue(float mvaValue) {
        this.mvaValue = mvaValue;
    }

    /**
     * @param mvaValue2
     *            the mvaValue2 to set
     */
    public void setMvaValue2(float mvaValue2) {
        this.mvaValue2 = mvaValue2;
    }

    /**
     * @param shareGoods
     *            the shareGoods to set
     */
    public void setShareGoods(int shareGoods) {
        this.shareGoods = shareGoods;
    }

    /**
     * @param suId
     *            the suId to set
     */
    public void setSuId(int suId) {
        this.suId = suId;
    }
}
