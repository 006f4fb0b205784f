/*
 * Binds a filter section from two variables. A FilterType supplies the grid's column count and the
 * title text. A FilterItemClickListener supplies the grid and arrow visibilities, the arrow
 * drawable and the grid's item-click target. setFilterType sets bit 1, setItemViewModel bit 2 and
 * invalidateAll bit 4, and executeBindings uses mask 5 for the FilterType part and mask 6 for the
 * listener part. Grid clicks go through the nested ItemClickHandler, created once per binding and
 * re-pointed at each new listener; it forwards to onFilterItemClick and then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.view.adapter.FilterTypeAdapter.FilterItemClickListener;
import com.sollavex.kkmy.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterGridBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final MyGridView filterGrid;
    public final ImageView filterIcon;
    public final TextView filterName;
    private final LinearLayout filterLayout;
    private FilterType filterType;
    /**
     * Created on the first bind with a non-null listener and reused afterwards.
     */
    private ItemClickHandler clickHandler;
    private FilterItemClickListener itemViewModel;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    public FilterGridBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 views: index 0 the layout, 1 the name, 2 the icon, 3 the grid.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludesLayout, sViewsWithIds);
        this.filterGrid = (MyGridView) bindings[3];
        this.filterGrid.setTag(null);
        this.filterIcon = (ImageView) bindings[2];
        this.filterIcon.setTag(null);
        this.filterLayout = (LinearLayout) bindings[0];
        this.filterLayout.setTag(null);
        this.filterName = (TextView) bindings[1];
        this.filterName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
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
        // Only ids 24 and 102 are accepted; any other id returns false without touching the flags.
        if (24 == variableId) {
            setFilterType((FilterType) variable);
        } else if (102 == variableId) {
            setItemViewModel((FilterItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterType(FilterType FilterType) {
        this.filterType = FilterType;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setItemViewModel(FilterItemClickListener ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(102);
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
        int filterTypeNumColumns = 0;
        String filterTypeName = null;
        final FilterItemClickListener itemViewModel = this.itemViewModel;
        int itemViewModelSelectedVisibility = 0;
        int itemViewModelArrowVisibility = 0;
        // Stays null when the listener is null, which clears the grid's item-click listener.
        ItemClickHandler androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler = null;
        Drawable itemViewModelArrowIcon = null;
        // Mask 5 is bits 1 and 4; with a null FilterType the grid gets 0 columns and the name is
        // set to null.
        if ((dirtyFlags & 5) != 0) {
            if (filterType != null) {
                filterTypeNumColumns = filterType.getNumColumns();
                filterTypeName = filterType.getName();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if (itemViewModel != null) {
                itemViewModelSelectedVisibility = itemViewModel.selectedVisibility;
                itemViewModelArrowVisibility = itemViewModel.arrowVisibility;
                // Caching keeps one listener object on the grid across rebinds; only its target
                // changes.
                if (clickHandler == null) {
                    androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler = new ItemClickHandler();
                    clickHandler = androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler;
                } else {
                    androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler = clickHandler;
                }
                // withViewModel returns null only for a null argument, and this branch runs only
                // with a non-null listener, so the handler itself is kept.
                androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler = androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler.withViewModel(itemViewModel);
                itemViewModelArrowIcon = (itemViewModel.arrowIcon);
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.filterGrid.setNumColumns(filterTypeNumColumns);
            TextViewBindingAdapter.setText(this.filterName, filterTypeName);
        }
        if ((dirtyFlags & 6) != 0) {
            this.filterGrid.setOnItemClickListener(androidDatabindingCollectionsMainDatabindingComponentFilterViewModelItemClickHandler);
            // With a null listener both visibilities stay 0 (View.VISIBLE) and the arrow drawable
            // is null.
            this.filterGrid.setVisibility(itemViewModelSelectedVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.filterIcon, itemViewModelArrowIcon);
            this.filterIcon.setVisibility(itemViewModelArrowVisibility);
        }
    }

    /**
     * Adapts AdapterView item clicks to FilterItemClickListener.onFilterItemClick; withViewModel
     * must have set the listener before a click arrives.
     */
    public static class ItemClickHandler implements AdapterView.OnItemClickListener {
        private FilterItemClickListener listener;

        public ItemClickHandler withViewModel(FilterItemClickListener value) {
            this.listener = value;
            // Returning null for a null listener makes the caller install no click listener at
            // all.
            return this.listener == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // The listener runs first, then the same adapter view, item view and position are
            // passed to trackListView.
            this.listener.onFilterItemClick(arg0, arg1, arg2, arg3);
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
}
