/*
 * Holds one staff entry with a String merchantStaffId, a name and a selected flag; the accessors
 * only store and return values, so selected stays false and the strings null until set.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data the screens read from a reply; its members are the ones they use.
 */
public class DeliveryStaff implements Serializable {

    private String merchantStaffId;
    private boolean selected;
    private String name;

    public String getMerchantStaffId() {
        return merchantStaffId;
    }

    public void setMerchantStaffId(String merchantStaffId) {
        this.merchantStaffId = merchantStaffId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
