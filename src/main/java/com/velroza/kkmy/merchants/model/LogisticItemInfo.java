package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

/**
 * One row of the logistics list: a title and its value (OrderActionHelper.buildLogisticItems).
 */
public class LogisticItemInfo implements Serializable {

    private String title;
    private String value;

    public LogisticItemInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
