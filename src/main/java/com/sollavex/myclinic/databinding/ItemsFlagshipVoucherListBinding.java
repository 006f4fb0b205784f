/*
 * Holds a single voucher object for a list row and writes nothing to its views. setVariable routes
 * id 101 to setVoucher, getVoucher hands the voucher back, and every rebind pass is empty.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.velroza.kkmy.merchants.bean.FlagShipVoucherBean;

/**
 * Binding of items_flagship_voucher_list. FlagShipVoucherAdapter passes each voucher under variable id
 * 101 and fills the card's views itself (ItemViewHolder), so the binding only keeps the voucher.
 */
public class ItemsFlagshipVoucherListBinding extends ViewDataBinding {
    private FlagShipVoucherBean voucher;

    public ItemsFlagshipVoucherListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // hasPendingBindings always returns false and executeBindings does nothing, so this
        // scheduled pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 == variableId) {
            setVoucher((FlagShipVoucherBean) variable);
            return true;
        }
        return false;
    }

    public void setVoucher(FlagShipVoucherBean voucher) {
        this.voucher = voucher;
        // No dirty bit is set and no rebind is requested: the voucher is only stored, and then
        // observers of id 101 are told of the change.
        notifyPropertyChanged(101);
    }

    public FlagShipVoucherBean getVoucher() {
        return voucher;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
