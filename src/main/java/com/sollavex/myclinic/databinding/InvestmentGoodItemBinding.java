/*
 * Binds one investment-good row. The InvestmentGood given to setInvestmentGood, or to setVariable
 * with id 43, supplies the picture URI, name and specification. Setters and invalidateAll raise
 * bits in mDirtyFlags under the instance lock and request a rebind; executeBindings takes and
 * clears the bits, reads the getters once and writes all three views. Bit 0x1 marks a new good and
 * 0x2 a full invalidation. Nothing inside the good is observed, so edits to it show only after it
 * is set again or invalidateAll runs.
 */
package com.sollavex.myclinic.databinding;

import android.view.View;

import com.sollavex.myclinic.R;

public class InvestmentGoodItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.ImageView ivGoodPic;
    public final android.widget.RelativeLayout rlRoot;
    public final android.widget.TextView tvGoodName;
    public final android.widget.TextView tvGoodSpec;
    private com.velroza.kkmy.merchants.response.result.InvestmentResult.InvestmentGood mInvestmentGood;
    private long mDirtyFlags = -1L;

    public InvestmentGoodItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The name TextView is at index 3 and the specification at 2, the reverse of their field
        // order, so each cast must keep its index.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivGoodPic = (android.widget.ImageView) bindings[1];
        this.ivGoodPic.setTag(null);
        this.tvGoodName = (android.widget.TextView) bindings[3];
        this.tvGoodName.setTag(null);
        this.tvGoodSpec = (android.widget.TextView) bindings[2];
        this.tvGoodSpec.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs the first pass with bit 0x2, which writes nulls to the views until a good is set.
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
        // Id 43 is the only accepted variable; any other returns false.
        if (43 == variableId) {
            setInvestmentGood((com.velroza.kkmy.merchants.response.result.InvestmentResult.InvestmentGood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvestmentGood(com.velroza.kkmy.merchants.response.result.InvestmentResult.InvestmentGood InvestmentGood) {
        this.mInvestmentGood = InvestmentGood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setter that runs mid-pass from losing
            // its bit.
            mDirtyFlags = 0;
        }
        java.lang.String investmentGoodGpic = null;
        java.lang.String investmentGoodGspecifications = null;
        com.velroza.kkmy.merchants.response.result.InvestmentResult.InvestmentGood InvestmentGood = mInvestmentGood;
        java.lang.String investmentGoodGname = null;


        if ((dirtyFlags & 0x3) != 0) {



                // When the good is null all three strings stay null, so the texts are cleared and
                // loadImage gets a null URI.
                if (InvestmentGood != null) {
                    // read investmentGood.gpic
                    investmentGoodGpic = InvestmentGood.getGpic();
                    // read investmentGood.gspecifications
                    investmentGoodGspecifications = InvestmentGood.getGspecifications();
                    // read investmentGood.gname
                    investmentGoodGname = InvestmentGood.getGname();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // All three views share the single 0x3 mask because the good is the only input.
            com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter.loadImage(this.ivGoodPic, investmentGoodGpic, false, getDrawableFromResource(this.ivGoodPic, R.drawable.mph_default_pic), (android.graphics.Bitmap) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, investmentGoodGname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodSpec, investmentGoodGspecifications);
        }
    }
}
