/*
 * Binds an activity layout for a goods-return request screen to a view model that supplies its
 * visibility values, submitting flag, title-bar model, refresh callback and click callback.
 * Observable changes and view-model replacement each set a bit in a shared dirty mask, and the
 * framework later calls executeBindings, which reads and clears that mask and updates only the
 * affected views. Bit 0x1 marks the included title binding, 0x2 empty visibility, 0x4 tip
 * visibility, 0x8 submitting, 0x10 the view model itself and 0x20 a full invalidation. Two small
 * listener classes forward refresh and click events to the current view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.ReturnGoodsRequestViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityReturnGoodsRequestBinding extends ViewDataBinding  {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven views are mapped; index 0 (the root) includes the title layout, whose binding
        // lands in slot 5.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The goods list has no binding expression, so it is located by id and placed in slot 6.
        sViewsWithIds.put(R.id.lv_goods, 6);
    }
    // views
    public final android.widget.Button submitButton;
    public final LinearLayout contentLayout;
    public final EmptyDataLayout emptyDataLayout;
    public final android.widget.ListView goodsListView;
    private final android.widget.RelativeLayout rootLayout;
    private final RefreshLayout refreshLayout;
    public final LayoutTitleBinding titleLayout;
    // variables
    private ReturnGoodsRequestViewModel viewModel;
    private OnRefreshListenerImpl refreshListener;
    private ActivityReturnGoodsRequestBinding.ClickListenerImpl clickListener;
    /**
     * Starts with every bit set, and is accessed under the instance lock because observable
     * callbacks may arrive on other threads.
     */
    private long dirtyFlags = -1L;
    
    public ActivityReturnGoodsRequestBinding(DataBindingComponent bindingComponent, View root) {
        // Four local observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[2];
        // Tags are cleared after mapping so the views no longer carry binding markers.
        this.submitButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[3];
        this.emptyDataLayout.setTag(null);
        this.goodsListView = (android.widget.ListView) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Forces the first pass to write every view, because every executeBindings mask includes
        // 0x20.
        this.invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is needed, since each mask in executeBindings tests it, so this one
                // bit refreshes all bound views and runs bindListView.
                this.dirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included title binding counts as pending too, so the screen is not reported settled
        // while the title is stale.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 101 is the same id that setViewModel notifies with; any other id is declined by
            // returning false.
            case 101 :
                setViewModel((ReturnGoodsRequestViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ReturnGoodsRequestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings, so a new view model recomputes
            // all values and re-registers all observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration; each handler turns a
        // change to the watched field into one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeEmptyVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTipVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitting((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            // This bit matches no mask in executeBindings, so a title change only
                            // reaches the final executeBindingsOn call.
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(ObservableInt EmptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(ObservableInt ViewModelTipVisibility, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelSubmitting(ObservableBoolean ViewModelSubmitting, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelEmptyVisibilityGet = 0;
        int viewModelContentVisibilityGet = 0;
        ClickListenerImpl viewModelViewModelClickListenerImpl = null;
        boolean refreshingGet = false;
        OnRefreshListenerImpl viewModelClickListenerImpl = null;
        TitleBarViewModel viewModelToolbarViewModel = null;
        ReturnGoodsRequestViewModel viewModel = this.viewModel;

        // 0x3e covers bits 0x2 through 0x20; with only 0x1 set, all reads are skipped and just the
        // title binding runs.
        if ((dirtyFlags & 0x3eL) != 0) {


                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // The listener objects are created lazily and reused, and are only
                            // repointed at the current view model.
                            if (refreshListener == null) {
                                refreshListener = new OnRefreshListenerImpl();
                            }
                            // Despite the variable name, this holds the refresh listener, which is
                            // passed to the refresh adapter below.
                            viewModelClickListenerImpl = refreshListener.setViewModel(viewModel);
                            // read viewModel.toolbarViewModel
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                            if (clickListener == null) {
                                clickListener = new ActivityReturnGoodsRequestBinding.ClickListenerImpl();
                            }
                            // read viewModel.onClick(android.view.View)
                            viewModelViewModelClickListenerImpl = clickListener.setViewModel(viewModel);
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        ObservableInt viewModelEmptyVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.emptyVisibility
                            viewModelEmptyVisibility = viewModel.emptyVisibility;
                        }
                        // Swaps the observer on slot 1 to the current field, or removes it when
                        // the view model is null, so later changes set bit 0x2.
                        updateRegistration(1, viewModelEmptyVisibility);

                        if (viewModelEmptyVisibility != null) {
                            // read viewModel.emptyVisibility.get()
                            viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        ObservableInt viewModelTipVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.tipVisibility
                            viewModelTipVisibility = viewModel.tipVisibility;
                        }
                        updateRegistration(2, viewModelTipVisibility);

                        if (viewModelTipVisibility != null) {
                            // read viewModel.tipVisibility.get()
                            viewModelContentVisibilityGet = viewModelTipVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        ObservableBoolean viewModelSubmitting = null;
                        if (viewModel != null) {
                            // read viewModel.submitting
                            viewModelSubmitting = viewModel.submitting;
                        }
                        updateRegistration(3, viewModelSubmitting);

                        if (viewModelSubmitting != null) {
                            // read viewModel.submitting.get()
                            refreshingGet = viewModelSubmitting.get();
                        }
                }
            }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null view model, both listener fields are still null here, so the button
            // listener and the refresh listener are both cleared.
            this.submitButton.setOnClickListener(((android.view.View.OnClickListener) (viewModelViewModelClickListenerImpl)));
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelClickListenerImpl);
            // The title binding receives the toolbar model, or null, which resets its own
            // bindings.
            this.titleLayout.setViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // For example, after a tip-visibility change only bit 0x4 is set; 0x4 & 0x34 is
            // nonzero, so this runs, while 0x4 & 0x32 is zero and the empty layout is left
            // untouched.
            this.contentLayout.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.refreshLayout.setRefreshing(refreshingGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation (bit 0x20), not when the view model changes, so the
            // list is wired to the refresh layout once per invalidation.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_goods, true);
        }
        // The included binding runs last so it sees the toolbar model set above in the same pass.
        executeBindingsOn(titleLayout);
    }
    /**
     * Forwards pull-to-refresh to the view model's reload.
     */
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private ReturnGoodsRequestViewModel viewModel;
        public OnRefreshListenerImpl setViewModel(ReturnGoodsRequestViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the binding clear the listener instead of
            // installing one that would call a missing model.
            return viewModel == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Uses whichever view model was stored most recently by setViewModel.
            this.viewModel.reload();
        }
    }

    /**
     * Sends submit-button clicks to the view model, then reports the click to the analytics
     * auto-track helper.
     */
    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        private ReturnGoodsRequestViewModel viewModel;
        public ClickListenerImpl setViewModel(ReturnGoodsRequestViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View view) {
            // The view model handles the click first; the analytics call runs only if that returns
            // normally.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
