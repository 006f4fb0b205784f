package com.velroza.kkmy.merchants.response.core;

import java.io.Serializable;

/**
 * The base of every reply result. A non-empty mphsess_id replaces the stored session id.
 */
public class Result implements Serializable {

    private String mphsess_id;

    public String getMphsess_id() {
        return mphsess_id;
    }

    public void setMphsess_id(String mphsess_id) {
        this.mphsess_id = mphsess_id;
    }
}
