/*
 * Fills one text row, nameText, from a FilterCondition when one is set and otherwise from a
 * CategoryInfo, copying a name and a selected state. Each setter stores its value, raises its bit
 * and requests a rebind. executeBindings then picks the source once per pass, adds the helper bits
 * for that branch, reads only that source, and writes the text and the selection together. The
 * binding watches no observables, so changes inside either object show only after a setter or
 * invalidateAll runs again.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FilterCondition;

/**
 * Binds one text row to either a FilterCondition or a CategoryInfo. Bits: 1 means the filter
 * condition was set, 2 the category info, 4 a full rebind. Bits 8, 0x10, 0x20 and 0x40 exist only
 * in the local copy inside executeBindings().
 */
public class FilterItemBinding3 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView nameText;
    private final LinearLayout itemLayout;
    private FilterCondition filterCondition;
    private CategoryInfo categoryInfo;
    private long dirtyFlags = -1L;

    public FilterItemBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        // Two view slots: slot 0 is the root LinearLayout and slot 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this) {
            // Bit 4 alone satisfies the 7 mask in executeBindings, so the first pass binds the
            // row.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Ids 23 and 13 are the ids each setter reports through notifyPropertyChanged; any other
        // id returns false.
        if(23 == variableId) {
            this.setFilterCondition((FilterCondition)object);
        } else if(13 == variableId) {
            this.setCategoryInfo((CategoryInfo)object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterCondition filterCondition = this.filterCondition;
        CategoryInfo categoryInfo = this.categoryInfo;
        // Any of bits 1, 2 or 4 means the row must be rebound, whichever of the two objects
        // actually changed.
        long variableFlags = dirtyFlags & 7L;
        // without a filter condition the category info is shown instead
        int filterConditionNull;
        if (variableFlags != 0L) {
            if (filterCondition == null) {
                filterConditionNull = 1;
            } else {
                filterConditionNull = 0;
            }
            if (variableFlags != 0L) {
                if (filterConditionNull != 0) {
                    // Worked case: only setCategoryInfo was called and filterCondition is null.
                    // dirtyFlags becomes 2 | 0x10 | 0x40 = 0x52, and 0x52 & 0x50 is nonzero, so
                    // the category values are read. bindFlags is 2, so they are written.
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 0x20L;
                }
            }
        } else {
            filterConditionNull = 0;
        }
        String nameTextValue = null;
        // Outside its branch each value keeps its default of null or false. A row with neither
        // object therefore gets null text and is unselected.
        String filterConditionName = (dirtyFlags & 0x20L) != 0L && filterCondition != null ? filterCondition.getName() : null;
        boolean filterConditionSelected = (dirtyFlags & 8L) != 0L && filterCondition != null ? filterCondition.isSelected() : false;
        String categoryInfoGcName;
        boolean categoryInfoSelected;
        if ((dirtyFlags & 0x50L) != 0L) {
            categoryInfoSelected = (dirtyFlags & 0x10L) != 0L && categoryInfo != null ? categoryInfo.isSelected() : false;
            categoryInfoGcName = (dirtyFlags & 0x40L) != 0L && categoryInfo != null ? categoryInfo.getGcName() : null;
        } else {
            categoryInfoGcName = null;
            categoryInfoSelected = false;
        }
        long bindFlags = dirtyFlags & 7L;
        boolean nameTextSelected;
        if (bindFlags != 0L) {
            // The text and the selected state always come from the same source, so a row never
            // mixes a filter name with a category's selection.
            nameTextValue = filterConditionNull != 0 ? categoryInfoGcName : filterConditionName;
            nameTextSelected = filterConditionNull != 0 ? categoryInfoSelected : filterConditionSelected;
        } else {
            nameTextSelected = false;
        }
        if (bindFlags != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextValue);
            ViewLayoutUtils.setViewSelected(this.nameText, nameTextSelected);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never arrives here.
        return false;
    }
}
