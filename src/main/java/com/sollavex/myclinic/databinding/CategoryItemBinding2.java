/*
 * Binds one CategoryInfo to a LinearLayout row with a single TextView, which shows the category
 * name and is marked selected when the category is selected. setCategory, or setVariable, stores
 * the value, sets a dirty bit and requests a rebind. executeBindings then clears the bits under
 * the lock and pushes both values to the TextView. No observable is tracked, so a change inside
 * the same CategoryInfo appears only after setCategory or invalidateAll runs again.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.bean.CategoryInfo;

public class CategoryItemBinding2 extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView nameText;
    // variables
    private CategoryInfo category;

    private final LinearLayout rootLayout;
    // bit 0: category, bit 1: full rebind
    private long dirtyFlags = -1;
    public CategoryItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 2 is the view count: the root at index 0 and the name text at index 1, which the
        // casts below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the initial -1 with the full-rebind bit only;
            // the 0x3 mask in executeBindings still picks it up.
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
        // Only id 13 is handled, the same id that setCategory announces; any other id returns
        // false so the caller knows nothing was bound here.
        if (13 == variableId) {
            setCategory((CategoryInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(CategoryInfo category) {
        this.category = category;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean categorySelected = false;
        CategoryInfo category = this.category;
        java.lang.String categoryGcName = null;
        // Either bit triggers the update: bit 0 after setCategory, bit 1 after invalidateAll. A
        // null category sets the text to null and passes false as the selected flag.
        long categoryFlags = dirtyFlags & 0x3L;
        if (categoryFlags != 0 && category != null) {
            // read category.selected
            categorySelected = category.isSelected();
            // read category.gcName
            categoryGcName = category.getGcName();
        }
        if (categoryFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryGcName);
            ViewLayoutUtils.setViewSelected(this.nameText, categorySelected);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
