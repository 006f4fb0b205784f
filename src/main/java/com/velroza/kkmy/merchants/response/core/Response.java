package com.velroza.kkmy.merchants.response.core;

import java.io.Serializable;

/**
 * The reply envelope of the dataJson API: {"body":{"code","message",...}}. Subclasses narrow
 * getBody to their own Body type.
 */
public class Response implements Serializable {

    private BaseBody body;

    public BaseBody getBody() {
        return body;
    }

    public void setBody(BaseBody body) {
        this.body = body;
    }
}
