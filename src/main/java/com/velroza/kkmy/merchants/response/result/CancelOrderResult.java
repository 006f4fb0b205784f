/*
 * Holds an int status, a refund account and a list of pay banks. The refund account names its bank
 * by a string bankId and a default name, while each PayBank has an int id and a name, so matching
 * the account to a list entry compares across these types. The account gives province and city
 * both as names and as codes. Every member is a plain field with a getter and setter, and no
 * method here checks or links them.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class CancelOrderResult extends Result {

    /**
     * An int code, 0 if never set; the class does not define what each value means.
     */
    private int status;
    private RefundAccount refundAccount;
    /**
     * Null until set; no empty list is made here.
     */
    private ArrayList<PayBank> payBankList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RefundAccount getRefundAccount() {
        return refundAccount;
    }

    public void setRefundAccount(RefundAccount refundAccount) {
        this.refundAccount = refundAccount;
    }

    public ArrayList<PayBank> getPayBankList() {
        return payBankList;
    }

    public void setPayBankList(ArrayList<PayBank> payBankList) {
        this.payBankList = payBankList;
    }

    public static class PayBank implements Serializable {

        /**
         * An int, whereas RefundAccount.bankId is a String, so comparing them needs
         * String.valueOf(id) or Integer.parseInt(bankId). For example "12" parses to 12, while
         * parseInt throws NumberFormatException on null or non-numeric text.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class RefundAccount implements Serializable {

        /**
         * bankDefaultName and bankId are set independently, so one may be set while the other is
         * null.
         */
        private String bankDefaultName;
        private String bankId;
        private String province;
        private String city;
        /**
         * Each code sits beside its name, and every field is set on its own, so changing a
         * province means updating both province and provinceCode.
         */
        private String provinceCode;
        private String cityCode;
        private String branchName;
        /**
         * accountType and raId are ints and read 0 when never set; the string fields read null.
         */
        private int accountType;
        private int raId;
        private String accountName;
        private String accountNumber;

        public String getBankDefaultName() {
            return bankDefaultName;
        }

        public void setBankDefaultName(String bankDefaultName) {
            this.bankDefaultName = bankDefaultName;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public int getRaId() {
            return raId;
        }

        public void setRaId(int raId) {
            this.raId = raId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

    }

}
