/*
 * Groups the bean types for a voucher selection reply: VoucherInfo describes one voucher and holds
 * a list of PublicDetailInfo name/value pairs. The outer class declares no fields of its own, so
 * the voucher data lives in these public nested types, which other code creates and reads through
 * their accessors. Nothing here validates or derives values; each getter returns what its setter
 * last stored, or 0, 0.0f or null before that.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class SelectVoucherResult extends Result {

    /**
     * A single name paired with an int value, which holds whole numbers only; 0 is returned both
     * for a real zero and for a pair whose value was never set.
     */
    public static class PublicDetailInfo implements Serializable {

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * One voucher. Its identifiers, flags and counts are all ints with no enforced range, so
     * states such as isChecked or nowCanUse are whatever numbers the producer sets, and 0 when
     * unset.
     */
    public static class VoucherInfo implements Serializable {

        private int mvId;
        /**
         * mvaValue and mvaValue2 are floats, while mvaMaxCheap is an int. A float keeps about
         * seven significant digits: 12345.678 reads back unchanged, but 1234567.89 comes back as
         * 1234567.9.
         */
        private float mvaValue2;
        private float mvaValue;
        private int mvaId;
        private int mvaMaxCheap;
        private int mvaPromotion;
        private int mvaRule;
        private int shareGoods;
        private int mvaCate;
        /**
         * An int rather than a boolean, so code changing it must write a specific number instead
         * of toggling a flag.
         */
        private int isChecked;
        private String mvaName;
        private String mvaAppVouchersTime;
        private String mvNotice;
        private String mvaTypeStr;
        /**
         * Kept by reference and null until set; an empty list and no list are distinct states for
         * readers.
         */
        private ArrayList<PublicDetailInfo> appPublicDetailList;
        private int nowCanUse;

        public int getMvId() {
            return mvId;
        }

        public void setMvId(int mvId) {
            this.mvId = mvId;
        }

        public float getMvaValue2() {
            return mvaValue2;
        }

        public void setMvaValue2(float mvaValue2) {
            this.mvaValue2 = mvaValue2;
        }

        public float getMvaValue() {
            return mvaValue;
        }

        public void setMvaValue(float mvaValue) {
            this.mvaValue = mvaValue;
        }

        public int getMvaId() {
            return mvaId;
        }

        public void setMvaId(int mvaId) {
            this.mvaId = mvaId;
        }

        public int getMvaMaxCheap() {
            return mvaMaxCheap;
        }

        public void setMvaMaxCheap(int mvaMaxCheap) {
            this.mvaMaxCheap = mvaMaxCheap;
        }

        public int getMvaPromotion() {
            return mvaPromotion;
        }

        public void setMvaPromotion(int mvaPromotion) {
            this.mvaPromotion = mvaPromotion;
        }

        public int getMvaRule() {
            return mvaRule;
        }

        public void setMvaRule(int mvaRule) {
            this.mvaRule = mvaRule;
        }

        public int getShareGoods() {
            return shareGoods;
        }

        public void setShareGoods(int shareGoods) {
            this.shareGoods = shareGoods;
        }

        public int getMvaCate() {
            return mvaCate;
        }

        public void setMvaCate(int mvaCate) {
            this.mvaCate = mvaCate;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getMvaName() {
            return mvaName;
        }

        public void setMvaName(String mvaName) {
            this.mvaName = mvaName;
        }

        public String getMvaAppVouchersTime() {
            return mvaAppVouchersTime;
        }

        public void setMvaAppVouchersTime(String mvaAppVouchersTime) {
            this.mvaAppVouchersTime = mvaAppVouchersTime;
        }

        public String getMvNotice() {
            return mvNotice;
        }

        public void setMvNotice(String mvNotice) {
            this.mvNotice = mvNotice;
        }

        public String getMvaTypeStr() {
            return mvaTypeStr;
        }

        public void setMvaTypeStr(String mvaTypeStr) {
            this.mvaTypeStr = mvaTypeStr;
        }

        public ArrayList<PublicDetailInfo> getAppPublicDetailList() {
            return appPublicDetailList;
        }

        public void setAppPublicDetailList(ArrayList<PublicDetailInfo> appPublicDetailList) {
            this.appPublicDetailList = appPublicDetailList;
        }

        public int getNowCanUse() {
            return nowCanUse;
        }

        public void setNowCanUse(int nowCanUse) {
            this.nowCanUse = nowCanUse;
        }

    }

}
