/*
 * Holds an invoice detail reply as plain state: two int codes and an optional EnterpriseReceipt
 * with the enterprise's billing data. Nothing here validates or derives anything. Each getter
 * returns what its setter last stored, and unset fields keep Java defaults: 0 for the codes and
 * null for the receipt and every receipt string.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class InvoiceDetailResult extends Result {

    /**
     * An unset int reads as 0, so a reply that omits supportStatus or invoiceType looks the same
     * as one that sends 0.
     */
    private int supportStatus;
    private int invoiceType;
    /**
     * This is null until set, so getEnterpriseReceipt().getTaxpayerNo() throws
     * NullPointerException unless the caller checks the receipt first.
     */
    private EnterpriseReceipt enterpriseReceipt;

    public int getSupportStatus() {
        return supportStatus;
    }

    public void setSupportStatus(int supportStatus) {
        this.supportStatus = supportStatus;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public EnterpriseReceipt getEnterpriseReceipt() {
        return enterpriseReceipt;
    }

    public void setEnterpriseReceipt(EnterpriseReceipt enterpriseReceipt) {
        this.enterpriseReceipt = enterpriseReceipt;
    }

    /**
     * Receipt strings are stored as given, with no trimming or format checks. Because taxpayerNo
     * and bankNo are Strings, leading zeros survive that a numeric type would drop, so "0012"
     * stays four characters. mobile and phone are separate fields, and setting one leaves the
     * other unchanged.
     */
    public static class EnterpriseReceipt implements Serializable {

        private String supplierName;
        private String taxpayerNo;
        private String addr;
        private String mobile;
        private String bankName;
        private String bankNo;
        private String phone;
        private String email;

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getTaxpayerNo() {
            return taxpayerNo;
        }

        public void setTaxpayerNo(String taxpayerNo) {
            this.taxpayerNo = taxpayerNo;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

    }

}
