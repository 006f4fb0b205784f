/*
 * Holds one merchant's name, address and chain flag, each set and read back unchanged with no
 * validation.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class MerchantDetailResult extends Result {

    private String merchantName;
    private String merchantAddr;
    /**
     * An int defaulting to 0, so a reply that omits ischain looks the same as one that sends 0.
     * LoginResult carries a field of the same name and type.
     */
    private int ischain;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddr() {
        return merchantAddr;
    }

    public void setMerchantAddr(String merchantAddr) {
        this.merchantAddr = merchantAddr;
    }

    public int getIschain() {
        return ischain;
    }

    public void setIschain(int ischain) {
        this.ischain = ischain;
    }

}
