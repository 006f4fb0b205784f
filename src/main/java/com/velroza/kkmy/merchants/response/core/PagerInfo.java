package com.velroza.kkmy.merchants.response.core;

import java.io.Serializable;

/**
 * Paging of a list reply: rowsCount is the number of rows over all pages.
 */
public class PagerInfo implements Serializable {

    private int rowsCount;

    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }
}
