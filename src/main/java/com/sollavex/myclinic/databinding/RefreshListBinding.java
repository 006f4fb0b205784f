/*
 * Binds a pull-to-refresh list screen to a ChainOrderViewModel3. It sets the list's adapter and
 * item clicks, the refresh layout's load-more, refreshing, loading and refresh-listener state, and
 * the empty layout's visibility. Four observable fields of the view model are registered in slots
 * 0 to 3, and their callbacks raise bits 1, 2, 4 and 8; a new view model raises 0x10 and
 * invalidateAll raises 0x20. executeBindings takes and clears the bits, re-reads only the fields
 * whose masks match, and applies each value to its view. The item click listener is built once and
 * pointed at each new view model.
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
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2;
import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel3;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RefreshListBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so all four views come from the tagged slots that mapBindings returns.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final EmptyDataLayout emptyLayout;
    public final ListView listView;
    private final FrameLayout containerLayout;
    public final RefreshLayout refreshLayout;
    /**
     * Created on the first pass that has a view model, then reused with only its view model
     * swapped.
     */
    private ListItemClickListener clickListener;
    private ChainOrderViewModel3 viewModel;
    /**
     * Every bit starts set, but the constructor's invalidateAll call replaces the value with 0x20.
     */
    private long dirtyFlags = -1L;

    public RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 matches the observable slots 0 to 3 registered in executeBindings and routed by
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Four view slots: 0 is the root FrameLayout, 1 the empty layout, 2 the refresh layout and
        // 3 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings() and is the only bit that runs bindListView.
            this.dirtyFlags = 32L;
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
        // Only id 90 is handled, the id setViewModel reports; any other id returns false.
        if(90 == variableId) {
            this.setViewModel((ChainOrderViewModel3)object);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(ChainOrderViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32, 0x34, 0x38 and 0x30, so a new view model re-reads
            // all four fields and resets the adapter and listeners. It is not in 0x20, so
            // bindListView does not run again.
            this.dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public static class ListItemClickListener implements AdapterView.OnItemClickListener {
        private ChainOrderViewModel3 viewModel;
        public ListItemClickListener withViewModel(ChainOrderViewModel3 viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets a caller install no listener, rather than
            // one whose onItemClick would dereference null.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The view model handles the item click before the auto-track helper records it.
            this.viewModel.onOrderItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent,view,position);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are hasMore, refreshing, loadingMore and emptyVisibility, in the order they
        // are registered in executeBindings. An unknown slot returns false.
        switch(localFieldId){
            case 0: {
                return this.onChangeCanLoadMore((android.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeRefreshing((android.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return this.onChangeLoading((android.databinding.ObservableField<Boolean>) object, fieldId);
            }
            case 3: {
                return this.onChangeEmptyVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeCanLoadMore(android.databinding.ObservableField<Boolean> canLoadMore, int fieldId) {
        // Any other field id returns false and leaves the bits unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeRefreshing(android.databinding.ObservableField<Boolean> refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeLoading(android.databinding.ObservableField<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            }
        }
         return false;
    }

    private boolean onChangeEmptyVisibility(android.databinding.ObservableField<Integer> emptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
            }
        }
         return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean canLoadMoreGet = false;
        boolean refreshingGet = false;
        BindingListAdapter<ChainOrderViewModel2> viewModelOrderAdapter = null;
        com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.OnLoadListener viewModelLoadMoreListener = null;
        com.sollavex.myclinic.databinding.RefreshListBinding.ListItemClickListener viewModelClickListener = null;
        boolean loadingMoreGet = false;
        int emptyVisibilityGet = 0;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so bits raised during this pass lead
            // to another pass instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChainOrderViewModel3 viewModel = this.viewModel;
        if ((dirtyFlags & 0x3fL) != 0L){
            android.databinding.ObservableField<Boolean> hasMore = null;
            // 0x31 is the hasMore bit plus the view-model and full-rebind bits.
            if ((dirtyFlags & 0x31L) != 0L){

                if (viewModel != null) {
                    // read viewModel.hasMore
                    hasMore = viewModel.hasMore;
                }
                // Registering slot 0 again follows the current view model's hasMore. With no view
                // model, null is registered.
                updateRegistration(0, hasMore);


                // safeUnbox turns a missing field or a null value into false, so canLoadMore
                // defaults to false.
                canLoadMoreGet = android.databinding.ViewDataBinding.safeUnbox(hasMore != null ? hasMore.get() : null);
            }
            android.databinding.ObservableField<Boolean> refreshing = null;
            if ((dirtyFlags & 0x32L) != 0L){

                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshing = viewModel.refreshing;
                }
                updateRegistration(1, refreshing);


                refreshingGet = android.databinding.ViewDataBinding.safeUnbox(refreshing != null ? refreshing.get() : null);
            }
            // 0x30 holds only the view-model and full-rebind bits; the adapter and listeners
            // depend on the view model alone, so an observable change never reaches this block.
            if ((dirtyFlags & 0x30L) != 0L){

                    // With no view model, all four locals stay null and are applied as null below.
                    if (viewModel != null) {
                viewModelOrderAdapter = viewModel.orderAdapter;
                viewModelLoadMoreListener = viewModel.loadMoreListener;
                viewModelRefreshListener = viewModel.refreshListener;
                ListItemClickListener viewModelClickListenerUn = this.clickListener;
                if (viewModelClickListenerUn == null) {
                    clickListener = viewModelClickListenerUn = new ListItemClickListener();
                }
                viewModelClickListener = viewModelClickListenerUn.withViewModel(viewModel);
                    }
            }
            android.databinding.ObservableField<Boolean> loadingMore = null;
            if ((dirtyFlags & 0x34L) != 0L){

                if (viewModel != null) {
                    // read viewModel.loadingMore
                    loadingMore = viewModel.loadingMore;
                }
                updateRegistration(2, loadingMore);


                loadingMoreGet = android.databinding.ViewDataBinding.safeUnbox(loadingMore != null ? loadingMore.get() : null);
            }
            android.databinding.ObservableField<Integer> emptyVisibility2 = null;
            if ((dirtyFlags & 0x38L) != 0L){

                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    emptyVisibility2 = viewModel.emptyVisibility;
                }
                updateRegistration(3, emptyVisibility2);


                // A missing field unboxes to 0, which is View.VISIBLE, so with no view model the
                // empty layout is shown.
                emptyVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(emptyVisibility2 != null ? emptyVisibility2.get() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.emptyLayout.setVisibility(emptyVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.listView.setAdapter(viewModelOrderAdapter);
            this.listView.setOnItemClickListener(viewModelClickListener);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.refreshLayout.setCanLoadMore(canLoadMoreGet);
        }
        // Worked case: if only refreshing fires, dirtyFlags is 2. 2 & 0x30 is 0, so the adapter
        // and listeners stay as they are, and only 2 & 0x32 matches, so setRefreshing alone
        // receives the new value.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.refreshLayout.setRefreshing(refreshingGet);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.refreshLayout.setLoading(loadingMoreGet);
        }
        // bound once, on the first pass after all flags were set
        if ((dirtyFlags & 0x20L) != 0L) {
            // The list is passed by its resource id R.id.list_order. Only invalidateAll raises
            // 0x20, so setViewModel and observable changes never repeat this call.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.list_order, false);
        }
    }
}
