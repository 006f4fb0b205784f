/*
 * Supplier details (id, name, logo and url strings, domain prefix, type and distribution amount)
 * in private fields behind getters and setters; TopSupplier holds one of these as its supplier.
 */
package com.sollavex.myclinic.entity;

public class MerchantInfo {

    private int suId;
    private String suName;
    private String suLogo;
    private String suUrl;
    private String suDomainPrefix;
    /**
     * Numeric type code; this class does not interpret its values.
     */
    private int suType;
    /**
     * An int here, while TopSupplier also carries suDistributionAmountStr as a String; nothing in
     * this class converts between the two.
     */
    private int suDistributionAmount;

    public int getSuDistributionAmount() {
        return suDistributionAmount;
    }

    public void setSuDistributionAmount(int suDistributionAmount) {
        this.suDistributionAmount = suDistributionAmount;
    }

    public int getSuId() {
        return suId;
    }

    public void setSuId(int suId) {
        this.suId = suId;
    }

    public String getSuName() {
        return suName;
    }

    public void setSuName(String suName) {
        this.suName = suName;
    }

    public String getSuLogo() {
        return suLogo;
    }

    public void setSuLogo(String suLogo) {
        this.suLogo = suLogo;
    }

    public String getSuUrl() {
        return suUrl;
    }

    public void setSuUrl(String suUrl) {
        this.suUrl = suUrl;
    }

    public String getSuDomainPrefix() {
        return suDomainPrefix;
    }

    public void setSuDomainPrefix(String suDomainPrefix) {
        this.suDomainPrefix = suDomainPrefix;
    }

    public int getSuType() {
        return suType;
    }

    public void setSuType(int suType) {
        this.suType = suType;
    }
}
