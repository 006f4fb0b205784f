/*
 * Connects a balance list screen's views to a BalanceViewModel and keeps them in step with the
 * model's observable fields. The constructor finds the views, then calls invalidateAll, which
 * queues a first full pass. Observable fields are registered into slots 0-3 during
 * executeBindings. When a field changes, onFieldChange sets that slot's bit in mDirtyFlags, and
 * setViewModel sets the view-model bit. Each requestRebind leads to executeBindings, which takes a
 * snapshot of the bits and pushes only the affected values and listeners into the list, refresh
 * layout and empty-data layout.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.BalanceDetailViewModel;
import com.velroza.kkmy.merchants.viewModel.BalanceViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BalanceListBinding extends ViewDataBinding {
    /**
     * Root FrameLayout; it is kept only so its binding tag can be cleared and gets no bound value.
     */
    private final FrameLayout mboundView0;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    public final RefreshLayout refreshLayout;
    /**
     * Created once on the first pass that has a view model, then reused; each view-model change
     * only swaps the model it forwards to.
     */
    private ItemClickListener mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener;

    private BalanceViewModel mViewModel;

    // bits 0-3: observed fields, bit 4: view model, bit 5: initial binding
    private long mDirtyFlags = -1;

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings locates every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public BalanceListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots, matching localFieldId 0-3 in onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 4);
        // The returned array is indexed by binding-tag index: 0 root, 1 empty layout, 2 refresh
        // layout, 3 list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        // Tags are cleared once the views are mapped so that the binding-tag markers do not stay
        // on the views.
        this.listView.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, and that loses nothing: every mask tested in
                // executeBindings contains 0x20, so a full pass recomputes any field bits that
                // were pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 101 is accepted; any other id returns false without touching state.
            if (101 == variableId) {
                setViewModel((BalanceViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(BalanceViewModel ViewModel) {
        // The model is stored before the flag is raised, so the pass that reads mViewModel always
        // sees the new one; bit 0x10 is in every mask except the 0x20-only block.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 emptyVisible, 1 loadMoreEnabled,
        // 2 refreshLoading, 3 loadingMore.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyVisible((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCanLoadMore((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshLoading((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisible(ObservableField<Integer> ViewModelEmptyVisible, int fieldId) {
        // fieldId 0 is the whole-object change that an ObservableField reports when it is set; any
        // other id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(ObservableField<Boolean> ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshLoading(ObservableField<Boolean> ViewModelRefreshLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanLoadMoreGet = false;
        ObservableField<Integer> viewModelVisibility = null;
        RefreshLayout.OnLoadListener viewModelLoadListenerGet = null;
        boolean viewModelRefreshingGet = false;
        int viewModelVisibilityGet = 0;
        boolean viewModelLoadingGet = false;
        ObservableField<Boolean> viewModelCanLoadMore = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        ObservableField<Boolean> viewModelLoading = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListenerGet = null;
        BindingListAdapter<BalanceDetailViewModel> viewModelAdapterGet = null;

        BalanceViewModel viewModel = mViewModel;
        ItemClickListener viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = null;

        // 0x3f is the union of all six bits; when none are set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The listeners and the adapter are plain fields, not observables, so they are reread
            // only when the model changes (0x10) or on a full pass (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadListener
                        viewModelLoadListenerGet = viewModel.loadListener;
                        // read viewModel.adapter
                        viewModelAdapterGet = viewModel.adapter;
                        // read viewModel.refreshListener
                        viewModelRefreshListenerGet = viewModel.refreshListener;

                        if (mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener == null) {
                            mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = new ItemClickListener();
                        }
                        // read viewModel::onItemClick
                        viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener = mViewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        viewModelVisibility = viewModel.emptyVisible;
                    }
                    // Moves slot 0 to the current model's field. With a null field it drops the
                    // old registration, so the previous model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelVisibility);


                    // read viewModel.emptyVisible.get()
                    viewModelVisibilityGet = ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMoreEnabled
                        viewModelCanLoadMore = viewModel.loadMoreEnabled;
                    }
                    updateRegistration(1, viewModelCanLoadMore);


                    // read viewModel.loadMoreEnabled.get()
                    viewModelCanLoadMoreGet = ViewDataBinding.safeUnbox(viewModelCanLoadMore != null ? viewModelCanLoadMore.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshLoading
                        viewModelRefreshing = viewModel.refreshLoading;
                    }
                    updateRegistration(2, viewModelRefreshing);


                    // read viewModel.refreshLoading.get()
                    viewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoading = viewModel.loadingMore;
                    }
                    updateRegistration(3, viewModelLoading);


                    // read viewModel.loadingMore.get()
                    viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            }
        }
        // This block runs even when the model is null, so the views then get null listeners and a
        // null adapter, which detaches everything from the previous model.
        if ((dirtyFlags & 0x30L) != 0) {

            this.listView.setOnItemClickListener(viewModelItemClickAndroidWidgetAdapterViewAdapterViewOnItemClickListener);
            this.listView.setAdapter(viewModelAdapterGet);
            this.refreshLayout.setOnLoadListener(viewModelLoadListenerGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListenerGet);
        }
        // For example, if only emptyVisible fires, the flags are 0x1: the blocks that match are
        // 0x3f and 0x31, so this setter is the only view call made.
        if ((dirtyFlags & 0x31L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        // Runs only after the constructor or invalidateAll; setViewModel sets 0x10 and does not
        // repeat this link.
        if ((dirtyFlags & 0x20L) != 0) {

            // Links the refresh layout to the list by the R.id.balance_lv resource id.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.balance_lv, false);
        }
    }

    /**
     * Forwards AdapterView clicks to the bound model's onItemClick and then reports them to the
     * analytics tracker.
     */
    public static class ItemClickListener implements AdapterView.OnItemClickListener{
        private BalanceViewModel value;
        public ItemClickListener setValue(BalanceViewModel value) {
            this.value = value;
            // Returns null for a null model, so the list gets no listener rather than one whose
            // value would be null when a click arrives.
            return value == null ? null : this;}
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView p0, View p1, int p2, long p3){
            // The model handles the click before the tracking helper records the view and
            // position.
            this.value.onItemClick(p0, p1, p2, p3); 
            SensorsDataAutoTrackHelper.trackListView(p0, p1, p2);
        }
    }
}
