/*
 * Binds one area-list row from an AreaNameAdapter.AreaItemState. Its name fills the text, its
 * selected flag sets the text's selected state, and its dividerVisibility sets the image's
 * visibility. setItem marks bit 0 and invalidateAll marks bit 1; executeBindings refreshes all
 * three views when either bit is set.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.view.adapter.AreaNameAdapter;

public class CategoryItemBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Its plain fields are read only at bind time, so changes on the same object show only after
     * setItem or invalidateAll.
     */
    private AreaNameAdapter.AreaItemState itemData;
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final ImageView imageView;
    private final TextView titleText;

    public CategoryItemBinding3(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange never requests a rebind.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 102 is accepted, and the value must be an AreaItemState or the cast fails.
        if (102 == variableId) {
            setItem((AreaNameAdapter.AreaItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(AreaNameAdapter.AreaItemState item) {
        this.itemData = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int nameDividerVisibility = 0;
        boolean nameSelect = false;
        String nameName = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AreaNameAdapter.AreaItemState item = this.itemData;
        // 3 = 1 + 2. With a null item the defaults apply: image visible (0 is View.VISIBLE), text
        // cleared and not selected.
        if ((dirtyFlags & 3) != 0 && item != null) {
            nameSelect = item.selected;
            nameName = item.name;
            nameDividerVisibility = item.dividerVisibility;
        }
        if ((dirtyFlags & 3) != 0) {
            // The value is passed straight to setVisibility; for example 8 (View.GONE) hides the
            // image.
            this.imageView.setVisibility(nameDividerVisibility);
            TextViewBindingAdapter.setText(this.titleText, nameName);
            ViewLayoutUtils.setViewSelected(this.titleText, nameSelect);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
