/*
 * Shows one supplier in a row. The Supplier's short name goes into nameText, and a separate
 * selected flag is applied to the same text view through ViewLayoutUtils.setViewSelected. The two
 * inputs have their own dirty bits, 0x1 for the supplier and 0x2 for selected, plus 0x4 for
 * invalidateAll. Toggling selection therefore redraws only the selection state, and changing the
 * supplier redraws only the text. Nothing is observed, and both values are read when
 * executeBindings runs.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;

public class SupplierItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout root;
    private final TextView nameText;
    // variables
    private GoodsWrapper.Supplier supplier;
    private boolean selected;

    public SupplierItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two slots: index 0 is the root layout and index 1 the name text, and both tags
        // are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 93 and 45 match the ids the two setters report; any other id returns false.
        if (93 == variableId) {
            setSupplier((GoodsWrapper.Supplier) variable);
        } else if (45 == variableId) {
            // The value arrives as an Object and is unboxed, so a null or a non-Boolean under id
            // 45 throws instead of being ignored.
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSupplier(GoodsWrapper.Supplier supplier) {
        this.supplier = supplier;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable is registered (the constructor passes 0 local fields).

        return false;

    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String supplierSuShortName = null;
        com.velroza.kkmy.merchants.bean.GoodsWrapper.Supplier supplier = this.supplier;
        // selected is a primitive, so until setSelected is first called it is false, and the first
        // full bind applies false.
        boolean selected = this.selected;

        // The mask 0x5 is the supplier bit 0x1 plus the invalidate bit 0x4, so a selection-only
        // change with flags 0x2 skips the name read.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // A null supplier leaves the name null, and the text view is then given null text.
                if (supplier != null) {
                    // read supplier.suShortName
                    supplierSuShortName = supplier.getSuShortName();
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, supplierSuShortName);
        }
        // The mask 0x6 is the selected bit 0x2 plus the invalidate bit 0x4. For example,
        // setSelected(true) leaves flags 0x2, so only this write runs.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewLayoutUtils.setViewSelected(this.nameText, selected);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supplier
        flag 1 (0x2L): selected
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
