/*
 * Wraps supplier data as one row of a multi-type list adapter: the adapter reads getItemType to
 * pick the row layout, and the row then reads whichever of the two supplier fields it needs.
 */
package com.sollavex.myclinic.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    /**
     * Row kinds returned by getItemType; the kind is fixed at construction and has no setter, so a
     * row cannot change kind later.
     */
    public static final int MERCHANT_DRUG = 1;
    public static final int MERCHANT_NORMAL = 2;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
    private CooperativeMerchantResult.TopSupplier mTopSupplier;

    public CooperativeMerchantResult.TopSupplier getmTopSupplier() {
        return mTopSupplier;
    }

    public void setmTopSupplier(CooperativeMerchantResult.TopSupplier mTopSupplier) {
        this.mTopSupplier = mTopSupplier;
    }

    private CooperativeMerchantResult.TopSupplier mSupplier;

    public CooperativeMerchantResult.TopSupplier getmSupplier() {
        return mSupplier;
    }

    public void setmSupplier(CooperativeMerchantResult.TopSupplier mSupplier) {
        this.mSupplier = mSupplier;
    }
}
