package com.velroza.kkmy.merchants.response.core;

import java.io.Serializable;

/**
 * The body of every reply: code "000000" is success, anything else an error with its message.
 */
public class BaseBody implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
