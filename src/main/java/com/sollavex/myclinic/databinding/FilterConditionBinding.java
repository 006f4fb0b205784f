/*
 * Binds a FlagShipStoreCategoryViewModel to a LinearLayout holding a Button, a TextView and a
 * ListView. The button's click is forwarded to the view model through a reusable ClickListener,
 * and the text shows the view model's title. No observables are registered, so the views change
 * only when setViewModel or invalidateAll marks the binding dirty and executeBindings runs. The
 * ListView is exposed for callers and receives nothing from the binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.FlagShipStoreCategoryViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterConditionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button button;
    public final ListView listView;
    private ClickListener clickListener;
    /**
     * Bit 1 means a new view model was set and bit 2 means a full invalidation; both are checked
     * through mask 3.
     */
    private long dirtyFlags = -1;
    private FlagShipStoreCategoryViewModel viewModel;
    private final LinearLayout linearLayout;
    public final TextView textView;

    static {
        // views looked up by id that have no binding expressions
        viewsWithIds.put(R.id.lv_filter_condition, 3);
    }

    /**
     * One instance is kept per binding and its target is swapped on each rebind, so the button's
     * listener object is reused instead of being recreated.
     */
    public static class ClickListener implements View.OnClickListener {
        private FlagShipStoreCategoryViewModel value;

        public ClickListener setValue(FlagShipStoreCategoryViewModel value) {
            this.value = value;
            // Returning null when there is no view model makes the caller clear the button's
            // listener, so onClick is never reached with a null target through this binding.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model's handler runs first and the analytics tracking call follows it.
            this.value.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public FilterConditionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots are reserved, matching an onFieldChange that handles nothing.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        // The ListView keeps its tag because it was found through the id table rather than a
        // binding tag.
        this.listView = (ListView) bindings[3];
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelTitleGet = null;
        ClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FlagShipStoreCategoryViewModel viewModel = this.viewModel;
        // Mask 3 catches either a new view model or an invalidation; with a null view model both
        // locals stay null.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            // title is read once at bind time and is not registered for changes, so a later change
            // to it reaches the TextView only after another setViewModel or invalidateAll.
            viewModelTitleGet = viewModel.title;
            ClickListener viewModelOnClickAndroidViewViewOnClickListenerInObject = null;
            if (this.clickListener == null) {
                viewModelOnClickAndroidViewViewOnClickListenerInObject = new ClickListener();
                this.clickListener = viewModelOnClickAndroidViewViewOnClickListenerInObject;
            } else {
                viewModelOnClickAndroidViewViewOnClickListenerInObject = this.clickListener;
            }
            viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListenerInObject.setValue(viewModel);
        }
        if ((dirtyFlags & 3) != 0) {
            // A null listener and null text are applied when no view model is set, clearing what
            // an earlier view model had put there.
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.textView, viewModelTitleGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 101 binds the view model; other ids are rejected with false.
        if (101 != variableId) {
            return false;
        }
        setViewModel((FlagShipStoreCategoryViewModel) variable);
        return true;
    }

    public void setViewModel(FlagShipStoreCategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}
