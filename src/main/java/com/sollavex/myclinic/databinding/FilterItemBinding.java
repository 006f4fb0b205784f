/*
 * Shows a FilterType's name and its single condition name in two TextViews. The arrow ImageView is
 * only looked up by id and never bound. setFilterType sets bit 1 and invalidateAll bit 2, and
 * executeBindings rewrites both texts when either bit is set.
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

import com.velroza.kkmy.merchants.bean.FilterType;
import com.sollavex.myclinic.R;

public class FilterItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowIcon;
    public final TextView conditionText;
    public final TextView nameText;
    private final LinearLayout filterLayout;
    private FilterType filterType;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    static {
        // Views with an id but no bound value are listed here so mapBindings finds them by id;
        // iv_arrow goes to index 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludesLayout, sViewsWithIds);
        // Unlike the other views, arrowIcon keeps its tag, since it is found through sViewsWithIds
        // rather than by tag.
        this.arrowIcon = (ImageView) bindings[3];
        this.filterLayout = (LinearLayout) bindings[0];
        this.filterLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.conditionText = (TextView) bindings[1];
        this.conditionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so a full invalidation rewrites both texts.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            setFilterType((FilterType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilterType(FilterType FilterType) {
        this.filterType = FilterType;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final FilterType filterType = this.filterType;
        String nameTextA = null;
        String singleFilterConditionName = null;
        if ((dirtyFlags & 3) != 0) {
            // A null FilterType leaves both strings null, which clears both TextViews.
            if (filterType != null) {
                nameTextA = filterType.getName();
                singleFilterConditionName = filterType.getSingleFilterConditionName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Both texts share one mask, so any change of the FilterType rewrites the name and the
            // condition together.
            TextViewBindingAdapter.setText(this.nameText, nameTextA);
            TextViewBindingAdapter.setText(this.conditionText, singleFilterConditionName);
        }
    }
}
