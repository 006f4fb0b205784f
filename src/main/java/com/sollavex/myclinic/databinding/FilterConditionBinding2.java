/*
 * Binds a CategoryFilterViewModel to a filter panel. The view model's title goes into titleText,
 * and clicks on filterButton are forwarded to the view model's onClick through one reused
 * FilterClickListener. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each then
 * requests a rebind. executeBindings takes and clears those bits under the object lock and writes
 * to the views when either bit is set. No observable field is watched, so a change made inside the
 * view model appears only after setViewModel or invalidateAll runs again.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterConditionBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The list view is found through its resource id and stored at index 3 of the array that
        // mapBindings fills, so its tag is not cleared below.
        sViewsWithIds.put(R.id.lv_filter_condition, 3);
    }

    // views
    public final android.widget.Button filterButton;
    public final android.widget.ListView filterList;
    private final android.widget.LinearLayout root;
    public final android.widget.TextView titleText;
    // variables
    private com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel viewModel;
    private FilterClickListener clickListenerOnClickAndroidViewViewOnClickListener;

    public FilterConditionBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 is the root, 1 the button, 2 the title text and 3 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.filterButton = (android.widget.Button) bindings[1];
        this.filterButton.setTag(null);
        this.filterList = (android.widget.ListView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the title and click listener are written even if no view
        // model is ever supplied; both are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing them; bit 0x2 alone is enough because every
            // test in executeBindings uses the mask 0x3.
            mDirtyFlags = 0x2L;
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
        // Only id 101 is accepted, the same id setViewModel reports through notifyPropertyChanged;
        // any other id returns false and leaves the binding unchanged.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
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
            // Copying and clearing the flags in one locked step means a setter running during the
            // bind marks a fresh bit and gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        FilterClickListener viewModelClickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
            }


            // The listener object is created once and reused, and withViewModel points it at the
            // current view model. With a null view model this branch is skipped, so the button
            // gets a null listener and clicks do nothing.
            if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

                // read viewModel::onClick
                viewModelClickListenerOnClickAndroidViewViewOnClickListener = (((clickListenerOnClickAndroidViewViewOnClickListener == null) ? (clickListenerOnClickAndroidViewViewOnClickListener = new FilterClickListener()) : clickListenerOnClickAndroidViewViewOnClickListener).withViewModel(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.filterButton.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener {
        private com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel viewModel;

        public FilterClickListener withViewModel(com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model makes the caller install no listener at all,
            // rather than one with no target.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The view model handles the click first, then the same view is passed to the
            // analytics helper for click tracking.
            this.viewModel.onClick(arg0);SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
