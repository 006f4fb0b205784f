/*
 * Binds a category name label whose text comes from a ClinicCategoryInfo and whose selected state
 * comes from a separate boolean. Each input has its own dirty bit (category 1, selection 2), and
 * invalidateAll sets 4. This lets executeBindings update the text and the selection independently,
 * so setting only the selection leaves the text untouched.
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
import com.sollavex.myclinic.entity.ClinicCategoryInfo;

public class CategoryNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ClinicCategoryInfo category;
    private long mDirtyFlags = -1L;
    /**
     * False until setSelectedState is called.
     */
    private boolean selected;
    private final LinearLayout container;
    public final TextView nameText;

    public CategoryNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is in both masks, 5 and 6, so everything refreshes.
            this.mDirtyFlags = 4L;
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
        // Id 25 carries the category and id 45 the selection. The selection value must be a
        // non-null Boolean because it is unboxed.
        if (25 == variableId) {
            setCategory((ClinicCategoryInfo) variable);
        } else if (45 == variableId) {
            setSelectedState(((Boolean) variable).booleanValue());
        } else {
            return false;
        }
        return true;
    }

    public void setCategory(ClinicCategoryInfo category) {
        this.category = category;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setSelectedState(boolean selectedState) {
        this.selected = selectedState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClinicCategoryInfo category = this.category;
        boolean selectedState = this.selected;
        String categoryCateName = null;
        // 5 = 1 + 4. A null category clears the text.
        if ((dirtyFlags & 5) != 0 && category != null) {
            categoryCateName = category.getCateName();
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.nameText, categoryCateName);
        }
        // 6 = 2 + 4. Example: setSelectedState(true) on its own leaves the flags at 2, so only
        // this branch runs.
        if ((dirtyFlags & 6) != 0) {
            ViewLayoutUtils.setViewSelected(this.nameText, selectedState);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
