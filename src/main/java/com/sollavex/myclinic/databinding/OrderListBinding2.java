/*
 * Binds an OrderListViewModel to a FrameLayout containing an EmptyDataLayout and a RefreshLayout
 * that wraps a ListView. Four observable fields (refreshing, loadingMore, footerVisibility,
 * hasMore) are watched, and each change sets its own dirty bit so that executeBindings updates
 * only the matching RefreshLayout state or the EmptyDataLayout visibility. The adapter, refresh
 * and load-more listeners, and a reusable item-click forwarder are read only when a view model is
 * set or the binding is invalidated. A one-time hookup of the RefreshLayout to the list runs only
 * under the invalidate bit.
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
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderListBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Without an id table, every view comes from a binding tag, and all four have their tags
     * cleared below.
     */
    private static final SparseIntArray viewsWithIds = null;
    public final EmptyDataLayout emptyDataLayout;
    private ItemClickListener itemClickListener;
    /**
     * Bit layout: 0x1 refreshing, 0x2 loadingMore, 0x4 footerVisibility, 0x8 hasMore, 0x10 new
     * view model, 0x20 full invalidation; the -1 start is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1;
    private final FrameLayout frameLayout;
    public final ListView listView;
    public final RefreshLayout refreshLayout;
    private OrderListViewModel viewModel;

    /**
     * Reused across rebinds with its target swapped, so the ListView keeps getting the same
     * listener object while the view model is non-null.
     */
    public static class ItemClickListener implements AdapterView.OnItemClickListener {
        private OrderListViewModel value;

        public ItemClickListener setValue(OrderListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            this.value.onItemClick(parent, view, position, id);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }

    /**
     * fieldId 0 is reported when the ObservableField's value is set; other ids are ignored. Each
     * of the four handlers below follows this pattern with its own bit.
     */
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> viewModelRefreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> viewModelLoadingMore, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onChangeViewModelFooterVisibility(ObservableField<Integer> ViewModelFooterVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onChangeViewModelHasMore(ObservableField<Boolean> viewModelHasMore, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        return true;
    }

    /**
     * Slots 0 to 3 must match the updateRegistration ids in executeBindings; a true result makes
     * the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRefreshing((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLoadingMore((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelFooterVisibility((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelHasMore((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * 0x20 is included in every mask below and is the only bit that triggers the bindListView
     * call, so this runs the complete binding, including that one-time hookup.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    public OrderListBinding2(DataBindingComponent bindingComponent, View root) {
        // Four observable slots are reserved, one for each watched field.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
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
        boolean viewModelHasMoreGet = false;
        ItemClickListener viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = null;
        ObservableField<Integer> viewModelFooterVisibility = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        ObservableField<Boolean> viewModelLoadingMore = null;
        OrderManagerAdapter viewModelAdapter = null;
        RefreshLayout.OnLoadListener viewModelLoadMoreListener = null;
        boolean viewModelLoadingMoreGet = false;
        int viewModelFooterVisibilityGet = 0;
        boolean viewModelRefreshingGet = false;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ObservableField<Boolean> viewModelHasMore = null;
        // Pending bits are taken and cleared together under the lock, so changes arriving during
        // this pass start a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderListViewModel viewModel = this.viewModel;
        // 63 covers all six bits. Each inner mask is one field's bit plus 0x30, the new-view-model
        // and invalidate bits.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(0, viewModelRefreshing);
                // safeUnbox turns a null field or a null value into false, so a missing view model
                // leaves refreshing off.
                if (safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null)) {
                    viewModelRefreshingGet = true;
                }
            }
            ItemClickListener viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListenerInObject = null;
            // Mask 48 (0x30) means these references are not observed: replacing the adapter or a
            // listener inside the same view model is only picked up after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                viewModelRefreshListener = viewModel.refreshListener;
                viewModelLoadMoreListener = viewModel.loadMoreListener;
                viewModelAdapter = viewModel.adapter;
                if (this.itemClickListener == null) {
                    viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListenerInObject = new ItemClickListener();
                    this.itemClickListener = viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListenerInObject;
                } else {
                    viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListenerInObject = this.itemClickListener;
                }
                // Becomes null when the view model is null, which removes the ListView's
                // item-click listener below.
                viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListenerInObject.setValue(viewModel);
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelLoadingMore = viewModel.loadingMore;
                }
                updateRegistration(1, viewModelLoadingMore);
                if (safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.get() : null)) {
                    viewModelLoadingMoreGet = true;
                }
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelFooterVisibility = viewModel.footerVisibility;
                }
                updateRegistration(2, viewModelFooterVisibility);
                // A null field or value unboxes to 0, View.VISIBLE, so the EmptyDataLayout is
                // shown when no value is available.
                viewModelFooterVisibilityGet = safeUnbox(viewModelFooterVisibility != null ? viewModelFooterVisibility.get() : null);
            }
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    viewModelHasMore = viewModel.hasMore;
                }
                updateRegistration(3, viewModelHasMore);
                if (safeUnbox(viewModelHasMore != null ? viewModelHasMore.get() : null)) {
                    viewModelHasMoreGet = true;
                }
            }
        }
        // Writes are limited to groups whose bits were in the snapshot. For example,
        // hasMore.set(false) sets only 0x8, so 56 & 0x8 runs setCanLoadMore(false), while 49 & 0x8
        // = 0 leaves setRefreshing alone.
        if ((dirtyFlags & 52) != 0) {
            this.emptyDataLayout.setVisibility(viewModelFooterVisibilityGet);
        }
        if ((dirtyFlags & 48) != 0) {
            // With no view model the adapter and all three listeners are set to null, detaching
            // whatever an earlier view model supplied.
            this.listView.setAdapter(viewModelAdapter);
            this.listView.setOnItemClickListener(viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
        }
        if ((dirtyFlags & 56) != 0) {
            this.refreshLayout.setCanLoadMore(viewModelHasMoreGet);
        }
        if ((dirtyFlags & 49) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 50) != 0) {
            this.refreshLayout.setLoading(viewModelLoadingMoreGet);
        }
        // Checked against bit 0x20 alone, so this runs on the constructor's invalidateAll or a
        // later explicit one, never on a plain field or view-model change.
        if ((dirtyFlags & 32) != 0) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.order_list, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 32 binds the view model here; any other id returns false.
        if (32 != variableId) {
            return false;
        }
        setViewModel((OrderListViewModel) variable);
        return true;
    }

    public void setViewModel(OrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 appears in every group mask except the bindListView check, so a new view
            // model refreshes all fields and listeners and re-registers all four observables.
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
