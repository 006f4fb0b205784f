package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data the screens read from a reply; its members are the ones they use.
 */
public class EnterpriseRole implements Serializable {

    private boolean checked;
    private int roleId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

}
