/*
 * Binds an order-search view model to a search screen with a refreshable order list. The model's
 * observable flags and visibility values go to the clear icon, the empty-state layout and the
 * refresh layout. Its adapter, refresh listener, load listener and a shared click listener are
 * attached only when the model is set or everything is invalidated. Observable changes and
 * setViewModel set bits in dirtyFlags (0x1–0x10 for slots 0–4, 0x20 for a new model, 0x40 for full
 * invalidation) and request a rebind, and executeBindings snapshots the bits and updates only the
 * matching views.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderSearchBinding2 extends ViewDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 7 and 8 are located by id rather than binding tag, and executeBindings never writes
     * them.
     */
    private static final SparseIntArray VIEWS;
    static {
        VIEWS = new SparseIntArray();
        VIEWS.put(R.id.ll_search_input, 7);
        VIEWS.put(R.id.et_keywd, 8);
    }

    public final Button btnSearch;
    public final Button btnCancel;
    public final ImageView ivClear;
    public final EditText etKeywd;
    public final EmptyDataLayout emptyLayout;
    public final LinearLayout llSearchInput;
    private final LinearLayout rootLayout;
    public final ListView orderList;
    public final RefreshLayout refreshLayout;
    private OrderSearchViewModel viewModel;
    private OrderSearchClickListener clickListener;
    /**
     * The constructor's invalidateAll replaces this with 0x40; every access is under
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    public OrderSearchBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, matching localFieldId 0–4 in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS);
        this.btnSearch = (Button) bindings[1];
        this.btnSearch.setTag(null);
        this.btnCancel = (Button) bindings[2];
        this.btnCancel.setTag(null);
        this.ivClear = (ImageView) bindings[3];
        this.ivClear.setTag(null);
        // etKeywd and llSearchInput come from the id table, so their tags are not cleared.
        this.etKeywd = (EditText) bindings[8];
        this.emptyLayout = (EmptyDataLayout) bindings[4];
        this.emptyLayout.setTag(null);
        this.llSearchInput = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderList = (ListView) bindings[6];
        this.orderList.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[5];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings and is the only bit that triggers
            // bindListView, so that call runs only after a full invalidation such as the
            // constructor's.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 71 is accepted; any other id returns false and changes nothing.
        if (71 == variableId) {

            setViewModel((OrderSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x20, which every mask includes, so the next pass re-reads all five observables from
     * the new model and reattaches the adapter and listeners. Null detaches them and turns
     * refreshing, loading and load-more off.
     */
    public void setViewModel(OrderSearchViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 clearVisibility, 1
        // hasMore, 2 refreshing, 3 loadingMore, 4 clearState.visible.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelClearVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelHasMore((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewRefreshing((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelLoadingMore((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelClearStateVisible((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler here, only fieldId 0 (a whole-value change) sets the slot's bit; any
     * other id returns false and requests no rebind.
     */
    private boolean onChangeViewModelClearVisibility(ObservableInt ViewModelClearVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(ObservableField<Boolean> ViewModelHasMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewRefreshing(ObservableField<Boolean> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> ViewModelLoadingMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearStateVisible(ObservableField<Integer> ViewModelClearStateVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a refreshing change sets 0x4, so the outer 0x7f check passes, 0x64 matches,
     * refreshing is re-read and setRefreshing runs. The adapter and listeners, guarded by 0x60,
     * are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so changes made during binding start a
            // new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderSearchViewModel viewModel = this.viewModel;
        boolean loading;
        int clearVisibility;
        int emptyVisibility;
        boolean canLoadMore;
        boolean refreshing;
        OrderManagerAdapter viewAdapter;
        SwipeRefreshLayout.OnRefreshListener viewOnRefresh;
        RefreshLayout.OnLoadListener viewOnLoad;
        OrderSearchClickListener viewOnClick;

        // each observable is read and re-registered only when its dirty bit or the view model bit is set
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 is the clearVisibility bit plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableInt viewListPosition;
                if (viewModel != null) {
                    viewListPosition = viewModel.clearVisibility;
                } else {
                    viewListPosition = null;
                }
                updateRegistration(0, viewListPosition);
                // The clear icon's visibility is taken from clearVisibility. A null view model gives
                // 0, which is View.VISIBLE.
                if (viewListPosition != null) {
                    clearVisibility = viewListPosition.get();
                } else {
                    clearVisibility = 0;
                }
            } else {
                clearVisibility = 0;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                // Only clearState.visible is registered; replacing the clearState object on the
                // same model goes unseen until the model is set again or the binding is
                // invalidated.
                OrderSearchViewModel.ClearButtonState viewClearButtonState;
                if (viewModel != null) {
                    viewClearButtonState = viewModel.clearState;
                } else {
                    viewClearButtonState = null;
                }
                ObservableField<Integer> viewClearButtonStateEmptyVisibility;
                if (viewClearButtonState != null) {
                    viewClearButtonStateEmptyVisibility = viewClearButtonState.visible;
                } else {
                    viewClearButtonStateEmptyVisibility = null;
                }
                updateRegistration(4, viewClearButtonStateEmptyVisibility);
                // A null state, field or value unboxes to 0, leaving the empty layout visible.
                emptyVisibility = safeUnbox(viewClearButtonStateEmptyVisibility != null ? viewClearButtonStateEmptyVisibility.get() : null);
            } else {
                emptyVisibility = 0;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<Boolean> viewCanLoadMore;
                if (viewModel != null) {
                    viewCanLoadMore = viewModel.hasMore;
                } else {
                    viewCanLoadMore = null;
                }
                updateRegistration(1, viewCanLoadMore);
                // A null hasMore unboxes to false, so load-more stays disabled until the model
                // reports true.
                canLoadMore = safeUnbox(viewCanLoadMore != null ? viewCanLoadMore.get() : null);
            } else {
                canLoadMore = false;
            }
            // Adapter and listeners are plain fields, so they are read only for a new model or a
            // full invalidation.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                viewOnLoad = viewModel.onLoadListener;
                OrderSearchClickListener listener;
                if (this.clickListener == null) {
                    listener = new OrderSearchClickListener();
                    this.clickListener = listener;
                } else {
                    listener = this.clickListener;
                }
                // Returns the cached listener itself, since the model was checked non-null.
                viewOnClick = listener.withViewModel(viewModel);
                viewAdapter = viewModel.adapter;
                viewOnRefresh = viewModel.onRefreshListener;
            } else {
                viewAdapter = null;
                viewOnRefresh = null;
                viewOnLoad = null;
                viewOnClick = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<Boolean> viewRefreshing;
                if (viewModel != null) {
                    viewRefreshing = viewModel.refreshing;
                } else {
                    viewRefreshing = null;
                }
                updateRegistration(2, viewRefreshing);
                refreshing = safeUnbox(viewRefreshing != null ? viewRefreshing.get() : null);
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField<Boolean> viewLoading;
                if (viewModel != null) {
                    viewLoading = viewModel.loadingMore;
                } else {
                    viewLoading = null;
                }
                updateRegistration(3, viewLoading);
                loading = safeUnbox(viewLoading != null ? viewLoading.get() : null);
            } else {
                loading = false;
            }
        } else {
            loading = false;
            clearVisibility = 0;
            emptyVisibility = 0;
            canLoadMore = false;
            refreshing = false;
            viewAdapter = null;
            viewOnRefresh = null;
            viewOnLoad = null;
            viewOnClick = null;
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0L) {
            // Search, cancel and clear share one listener, and the model receives the clicked
            // View.
            this.btnSearch.setOnClickListener(viewOnClick);
            this.btnCancel.setOnClickListener(viewOnClick);
            this.ivClear.setOnClickListener(viewOnClick);
            this.orderList.setAdapter(viewAdapter);
            // The refresh listener is set through a binding adapter and the load listener directly
            // on the layout; both become null when no model is set.
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewOnRefresh);
            this.refreshLayout.setOnLoadListener(viewOnLoad);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.ivClear.setVisibility(clearVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // The empty layout's visibility follows clearState.visible, not the list's contents.
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.refreshLayout.setCanLoadMore(canLoadMore);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.refreshLayout.setLoading(loading);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // Tested only against 0x40, so it runs after invalidateAll and not on model or
            // observable changes.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.order_list, false);
        }
    }
    // Listener Stub Implementations
    public static class OrderSearchClickListener implements android.view.View.OnClickListener{
        /**
         * Reassigned on each rebind that has a view model.
         */
        private OrderSearchViewModel viewModel;
        public OrderSearchClickListener withViewModel(OrderSearchViewModel value){
            this.viewModel = value;
            // Null for a null model, so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The model's handler runs before the click is recorded; if it throws, the click is
            // not recorded.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
