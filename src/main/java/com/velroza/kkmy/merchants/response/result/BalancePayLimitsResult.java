/*
 * Holds four values about paying from balance: a BigDecimal balance and three flags, for an open
 * state, a pay password and a view-unauthorized state.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class BalancePayLimitsResult extends Result {

    private boolean has_view_unauthorized;
    /**
     * The leading underscore makes the accessors is_open and set_open; renaming the field changes
     * these accessor names.
     */
    private boolean _open;
    /**
     * BigDecimal keeps exact decimal amounts; it is null until set, while the three booleans
     * default to false.
     */
    private BigDecimal balance;
    private boolean has_pay_password;

    public boolean isHas_view_unauthorized() {
        return has_view_unauthorized;
    }

    public void setHas_view_unauthorized(boolean has_view_unauthorized) {
        this.has_view_unauthorized = has_view_unauthorized;
    }

    public boolean is_open() {
        return _open;
    }

    public void set_open(boolean _open) {
        this._open = _open;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public boolean isHas_pay_password() {
        return has_pay_password;
    }

    public void setHas_pay_password(boolean has_pay_password) {
        this.has_pay_password = has_pay_password;
    }

}
