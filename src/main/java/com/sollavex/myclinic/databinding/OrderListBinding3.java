/*
 * Connects CentralizedOrderListViewModel to an order list, a pull-to-refresh layout and an
 * empty-state layout. The adapter and the refresh, load and item-click listeners are copied from
 * the model only when the model is set or everything is rebound, while four observable fields
 * drive the empty layout's visibility and the refresh layout's load-more, refreshing and loading
 * states. executeBindings() snapshots the dirty bits, re-reads only what those bits select, and
 * writes the matching views. Item clicks are sent to the model through a reused ItemClickListener,
 * which also reports them to the SensorsData tracking helper.
 */
package com.sollavex.myclinic.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds CentralizedOrderListViewModel to the list, the refresh layout and the empty layout. The
 * bits of mDirtyFlags are 0x1 listState, 0x2 hasMore, 0x4 refreshing, 0x8 loadingMore, 0x10 the
 * view model and 0x20 a full rebind. Each mask in executeBindings() is one field bit plus 0x30, so a new model
 * or a full rebind reaches every view.
 */
public class OrderListBinding3 extends android.databinding.ViewDataBinding {

    /**
     * Both are null, so there are no included layouts and every view is located by its binding tag
     * alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final EmptyDataLayout emptyLayout;
    public final ListView listView;
    public final RefreshLayout refreshLayout;
    private final FrameLayout frameLayout;
    private com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel viewModel;
    /**
     * Created lazily on the first pass with a non-null model and then reused; each later pass only
     * swaps the model it forwards to.
     */
    private ItemClickListener itemClickListener;
    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public OrderListBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 matches local field ids 0 to 3 in onFieldChange(int, Object, int). The bindings array
        // holds frameLayout at 0, emptyLayout at 1, refreshLayout at 2 and listView at 3.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which is also the only kind of pass that runs the
        // bindListView step at the end of executeBindings().
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so pending field bits are dropped. 0x20 alone still passes
     * every mask in executeBindings(), so no view is skipped.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Reports whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets a layout variable by its id; 101 is the view model.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        if (101 == variableId) {
            variableSet = true;
            setViewModel((com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Null is accepted, and executeBindings() then hands a null adapter and null listeners to the views. Bit
     * 0x10 passes every mask in executeBindings() except the 0x20-only bindListView step.
     */
    public void setViewModel(com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    // Called when an observed field of the view model changes.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the first arguments passed to updateRegistration in
        // executeBindings(); the two places must stay in step.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelListState(((android.databinding.ObservableField<Integer>) object), fieldId);
            case 1:
                return onChangeViewModelCanLoadMore(((android.databinding.ObservableField<Boolean>) object), fieldId);
            case 2:
                return onChangeViewModelRefreshing(((android.databinding.ObservableField<Boolean>) object), fieldId);
            case 3:
                return onChangeViewModelLoading(((android.databinding.ObservableField<Boolean>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelListState(android.databinding.ObservableField<Integer> ViewModelListState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(android.databinding.ObservableField<Boolean> ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(android.databinding.ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Applies the dirty parts of the view model to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock keeps a change that arrives mid-pass for
        // the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RefreshLayout.OnLoadListener loadListener = null;
        boolean viewModelListStateInt0 = false;
        com.velroza.kkmy.merchants.view.adapter.JiCaiOrderAdapter viewModelAdapter = null;
        int viewModelListStateInt0ViewVisible = 0;
        android.databinding.ObservableField<Boolean> viewModelRefreshing = null;
        android.databinding.ObservableField<Boolean> viewModelLoading = null;
        android.databinding.ObservableField<Integer> viewModelListState = null;
        com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel viewModel = this.viewModel;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ItemClickListener viewModelItemClickListener = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelRefreshingGet = false;
        boolean viewModelCanLoadMoreGet = false;
        android.databinding.ObservableField<Boolean> viewModelCanLoadMore = null;

        // 0x3f covers all six bits; with none set, every later mask also fails and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Only the model or full-rebind bits reach this block, so a change to one of the
            // observable fields never re-reads the adapter or the listeners.
            if ((dirtyFlags & 0x30L) != 0) {
                    // With a null model all four stay null and the views below are given a null
                    // adapter and null listeners.
                    if (viewModel != null) {
                        // read viewModel.loadListener
                        loadListener = viewModel.loadListener;
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.refreshListener;
                        // read viewModel.onItemClick
                        viewModelItemClickListener = (((itemClickListener == null) ? (itemClickListener = new ItemClickListener()) : itemClickListener).setValue(viewModel));
                    }
            }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.listState
                            viewModelListState = viewModel.listState;
                        }
                        updateRegistration(0, viewModelListState);


                    // read viewModel.listState.get() == 0, a missing value counts as 0
                    viewModelListStateInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelListState != null ? viewModelListState.get() : null) == 0;
                    // Example: listState 0 gives View.GONE for the empty layout, listState 3 gives
                    // View.VISIBLE, and a null field or value counts as 0 and also gives GONE.
                    viewModelListStateInt0ViewVisible = viewModelListStateInt0 ? View.GONE : View.VISIBLE;
                // 0x40 and 0x80 lie above the 0x3f range, so they touch none of the masks tested
                // later in this pass.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelListStateInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasMore
                            viewModelCanLoadMore = viewModel.hasMore;
                        }
                        // hasMore is registered under local id 1, matching
                        // onChangeViewModelCanLoadMore, which sets bit 0x2; a null value unboxes
                        // to false.
                        updateRegistration(1, viewModelCanLoadMore);


                        // read viewModel.hasMore.get()
                        viewModelCanLoadMoreGet = android.databinding.ViewDataBinding.safeUnbox(viewModelCanLoadMore != null ? viewModelCanLoadMore.get() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.refreshing;
                        }
                        // refreshing and loadingMore follow the same read, register and unbox
                        // steps under ids 2 and 3, with null read as false.
                        updateRegistration(2, viewModelRefreshing);


                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingMore
                            viewModelLoading = viewModel.loadingMore;
                        }
                        updateRegistration(3, viewModelLoading);


                        // read viewModel.loadingMore.get()
                        viewModelLoadingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                }
        }

        if ((dirtyFlags & 0x31L) != 0) {

            this.emptyLayout.setVisibility(viewModelListStateInt0ViewVisible);
        }
        // Each new model replaces the adapter and all three listeners together; there is no step
        // that updates just one of them.
        if ((dirtyFlags & 0x30L) != 0) {

            this.listView.setAdapter(viewModelAdapter);
            this.listView.setOnItemClickListener(viewModelItemClickListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
            this.refreshLayout.setOnLoadListener(loadListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Each of the three refresh-layout states is set separately, so a change to hasMore
            // alone leaves the refreshing and loading states untouched.
            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when 0x20 is set, which happens through invalidateAll(), including the
            // call in the constructor.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_order, true);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements AdapterView.OnItemClickListener {
        private com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel value;
        /**
         * Returns this for a non-null model and null otherwise; executeBindings() calls it only
         * after checking that the model is not null.
         */
        public ItemClickListener setValue(com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The click reaches the stored model first and is then reported to the tracking helper
            // with the same parent, view and position.
            this.value.onItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
