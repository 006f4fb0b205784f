/*
 * Binds one drug row. A DrugInfo given to setDrugInfo, or to setVariable with id 21, fills the
 * picture, name, price, unit, specification and an "x"-prefixed count. Setters and invalidateAll
 * only raise bits in mDirtyFlags under the instance lock and call requestRebind; executeBindings
 * later takes and clears those bits and writes the views. Bit 0x1 marks a new DrugInfo and 0x2 a
 * full invalidation, and either one refreshes every view. Nothing inside DrugInfo is observed, so
 * edits to it show only after it is set again or invalidateAll runs.
 */
package com.sollavex.myclinic.databinding;

import android.view.View;

import com.sollavex.myclinic.R;

public class DrugItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private com.velroza.kkmy.merchants.bean.DrugInfo mDrugInfo;
    /**
     * The -1L start value is replaced with 0x2 by the constructor's invalidateAll call, so a fresh
     * binding reports pending bindings until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivPic;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvPrice;
    private final android.widget.RelativeLayout rlRoot;
    public final android.widget.TextView tvSpec;
    public final android.widget.TextView tvUnit;

    public DrugItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects seven views into an array indexed by their layout binding index;
        // both tables are null because this layout has no includes and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvNum = (android.widget.TextView) bindings[4];
        this.tvNum.setTag(null);
        this.ivPic = (android.widget.ImageView) bindings[1];
        this.ivPic.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvUnit = (android.widget.TextView) bindings[5];
        this.tvUnit.setTag(null);
        this.tvSpec = (android.widget.TextView) bindings[6];
        this.tvSpec.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setDrugInfo is never called,
        // with every text null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 21 returns false and leaves mDrugInfo unchanged.
        if (21 == variableId) {
            setDrugInfo((com.velroza.kkmy.merchants.bean.DrugInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrugInfo(com.velroza.kkmy.merchants.bean.DrugInfo DrugInfo) {
        // The reference is stored before bit 0x1 is raised, so the pass this schedules reads the
        // new object.
        this.mDrugInfo = DrugInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: this class never calls updateRegistration, so no field change can
        // arrive.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter running during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String drugInfoNum = null;
        java.lang.String drugInfoPrice = null;
        java.lang.String drugInfoNrProduceUnit = null;
        java.lang.String drugInfoNrName = null;
        java.lang.String drugInfoNrSpecifications = null;
        java.lang.String javaLangStringX = null;
        java.lang.String drugInfoImgUri = null;
        com.velroza.kkmy.merchants.bean.DrugInfo DrugInfo = mDrugInfo;


        // Either bit (0x1 new DrugInfo, 0x2 invalidateAll) means a full re-read; with a null
        // DrugInfo every value stays null.
        if ((dirtyFlags & 0x3) != 0) {



                if (DrugInfo != null) {
                    // read drugInfo.nrProduceUnit
                    drugInfoNrProduceUnit = DrugInfo.getNrProduceUnit();
                    // read drugInfo.nrName
                    drugInfoNrName = DrugInfo.getNrName();
                    // read drugInfo.imgUri
                    drugInfoImgUri = DrugInfo.getImgUri();
                    // read drugInfo.price
                    drugInfoPrice = DrugInfo.getPrice();
                    // read drugInfo.num
                    drugInfoNum = DrugInfo.getNum();
                    // read drugInfo.nrSpecifications
                    drugInfoNrSpecifications = DrugInfo.getNrSpecifications();
                }


                // read ("x") + (drugInfo.num)
                javaLangStringX = "x" + drugInfoNum;
        }
        if ((dirtyFlags & 0x3) != 0) {

            // tvNum shows the count with an "x" prefix: a num of "3" becomes "x3".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum, javaLangStringX);
            // mph_default_pic is fetched on every pass and handed to loadImage with the image URI,
            // which is null while no DrugInfo is set.
            com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter.loadImage(this.ivPic, drugInfoImgUri, false, getDrawableFromResource(this.ivPic, R.drawable.mph_default_pic), (android.graphics.Bitmap) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, drugInfoNrName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, drugInfoPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, drugInfoNrProduceUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpec, drugInfoNrSpecifications);
        }
    }
}
