/*
 * Shows a model's name and value in two text views. setSaleControl() stores the model, sets bit
 * 0x1 and requests a rebind; executeBindings() then reads both getters once and writes both views
 * together. Nothing inside the model is observed, so a change to the same model object reaches the
 * views only after setSaleControl() or invalidateAll() runs again.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.model.SaleControlModel;

/**
 * Binds a SaleControlModel's name and value to two text views. The model has no observable fields,
 * so 0 is passed to super and onFieldChange(int, Object, int) always returns false.
 */
public class SaleControlBinding extends android.databinding.ViewDataBinding {
   
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView valueText;
    private SaleControlModel saleControl;
 
    private long dirtyFlags = -1L;

    public SaleControlBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0 and the two text views at 1 and 2, all found by tag,
        // so sViewsWithIds stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is invalidate all, and the 0x3 masks in executeBindings() include it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 58 matches the id passed to notifyPropertyChanged() in setSaleControl(); other ids
        // return false.
        if (58 == variableId) {
            setSaleControl((SaleControlModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setSaleControl(SaleControlModel SaleControl) {
        this.saleControl = SaleControl;
        synchronized(this) {
            // 0x1 shares the 0x3 mask with invalidate all, so a new model rewrites both views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock keeps a setter call made during this pass from being lost; it
            // sets a new bit and gets its own rebind.
            this.dirtyFlags = 0;
        }
        java.lang.String saleControlValue = null;
        java.lang.String saleControlName = null;
        SaleControlModel saleControl = this.saleControl;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both locals stay null and both views are written with null.
                if (saleControl != null) {
                    saleControlValue = saleControl.getValue();
                    saleControlName = saleControl.getName();
                }
        }
        // Uses the same mask as the read block, so both views are written together even when only
        // one of the strings changed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, saleControlName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, saleControlValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): saleControl
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
