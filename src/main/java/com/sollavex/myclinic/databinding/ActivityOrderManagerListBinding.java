/*
 * Binds an order list screen's views to an OrderManagerListViewModel and routes the screen's
 * events back to it. Setting the view model, or a change in any of its five registered
 * observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose mask they hit. Clicks, item clicks, refresh
 * and load-more events go through four small listener classes, each holding the current view model
 * and forwarding one event to it. The constructor ends with invalidateAll, so the first pass is a
 * full rebind that also ties the list view to the refresh layout.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityOrderManagerListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slot in the array from mapBindings:
     * rl_title goes to slot 6 and title_tv to slot 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private OrderManagerListViewModel viewModel;
    /**
     * Listener holders are created on first need in executeBindings and then reused across view
     * model swaps; only their view model reference is replaced.
     */
    private OnRefreshListenerImpl onRefreshListener;
    private LoadListenerImpl onLoadListener;
    private ItemClickListenerImpl onItemClickListener;
    private ClickListenerImpl onClickListener;
    // Bits 0x01-0x10: observable fields of the view model, 0x20: view model, 0x40: full rebind
    private long mDirtyFlags = -1L;
    public final Button firstButton;
    public final Button secondButton;
    public final MyListView orderListView;
    private final RelativeLayout titleLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout footerLayout;
    public final RefreshLayout refreshLayout;
    public final TextView titleText;

    static {
        sViewsWithIds.put(R.id.rl_title, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
    }

    public ActivityOrderManagerListBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots this binding can register, matching local field
        // ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Collects 8 views: slots 0 to 5 by their binding tags and slots 6 and 7 through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.firstButton = (Button) bindings[1];
        // Binding tags are cleared once the views are found; slots 6 and 7 were located by id, so
        // they get no such call.
        this.firstButton.setTag((Object) null);
        this.secondButton = (Button) bindings[5];
        this.secondButton.setTag((Object) null);
        this.orderListView = (MyListView) bindings[3];
        this.orderListView.setTag((Object) null);
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag((Object) null);
        this.contentLayout = (RelativeLayout) bindings[4];
        this.contentLayout.setTag((Object) null);
        this.footerLayout = (RelativeLayout) bindings[6];
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[7];
        setRootTag(root);
        // Starts with a full rebind so every view is set on the first pass, even before any view
        // model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are dropped; nothing is lost because every
            // mask in executeBindings includes 64.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags means executeBindings has not yet applied a change.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the same id setViewModel reports through notifyPropertyChanged; for any other id,
        // false tells the caller this layout has no such variable.
        if (101 == variableId) {
            this.setViewModel((OrderManagerListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(OrderManagerListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only marks the swap; registration with the new view model's observables happens
            // later in executeBindings through updateRegistration.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 loadingMore,
        // 1 emptyVisibility, 2 retryVisible, 3 hasMore, 4 refreshing. Returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLoading((ObservableBoolean) localFieldObj, fieldId);
            case 1:
                return this.onChangeViewModelEmptyVisibility((ObservableInt) localFieldObj, fieldId);
            case 2:
                return this.onChangeViewModelRetryVisible((ObservableBoolean) localFieldObj, fieldId);
            case 3:
                return this.onChangeViewModelCanLoadMore((ObservableBoolean) localFieldObj, fieldId);
            case 4:
                return this.onChangeViewModelRefreshing((ObservableBoolean) localFieldObj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each of the five handlers follows this pattern with its own bit, 1, 2, 4, 8 and 16 for slots
     * 0 to 4. Observable primitives report a change with fieldId 0; any other id returns false and
     * marks nothing dirty.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelRetryVisible(ObservableBoolean ViewModelRetryVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change arriving while views are
            // updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderManagerListViewModel viewModel = this.viewModel;
        boolean viewModelRetryVisibleGet = false;
        int viewModelEmptyVisibilityGet = 0;
        ObservableBoolean viewModelLoading = null;
        ClickListenerImpl viewModelOnClickViewModelClickInverse = null;
        boolean viewModelLoadingGet = false;
        OnRefreshListenerImpl viewModelRefreshInRefresherViewModelGet = null;
        boolean viewModelRefreshingGet = false;
        boolean viewModelCanLoadMoreGet = false;
        LoadListenerImpl viewModelLoadMoreInRefresherViewModelGet = null;
        ItemClickListenerImpl viewModelLoadListItemBodyInOrderListViewViewModelGetViewModelLoadListItemBodyInOrderListView1 = null;
        ObservableBoolean viewModelRetryVisible = null;
        ObservableInt viewModelEmptyVisibility = null;
        ObservableBoolean viewModelCanLoadMore = null;
        ObservableBoolean viewModelRefreshing = null;
        // 127 covers every bit; with nothing dirty, no value is read.
        if ((dirtyFlags & 127L) != 0L) {
            // 96 is the view model bit plus the full rebind bit. With a null view model this block
            // is skipped and all four listener locals stay null, so the views below have their
            // listeners cleared.
            if ((dirtyFlags & 96L) != 0L && viewModel != null) {
                if (onRefreshListener == null) {
                    onRefreshListener = new OnRefreshListenerImpl();
                }

                // setViewModel returns the listener itself, or null for a null view model, so a
                // view is not handed a listener with nothing to forward to.
                viewModelRefreshInRefresherViewModelGet = this.onRefreshListener.setViewModel(viewModel);
                if (onLoadListener == null) {
                    onLoadListener = new LoadListenerImpl();
                }

                viewModelLoadMoreInRefresherViewModelGet = this.onLoadListener.setViewModel(viewModel);
                if (onItemClickListener == null) {
                    onItemClickListener = new ItemClickListenerImpl();
                }

                viewModelLoadListItemBodyInOrderListViewViewModelGetViewModelLoadListItemBodyInOrderListView1 = this.onItemClickListener.setViewModel(viewModel);
                if (onClickListener == null) {
                    onClickListener = new ClickListenerImpl();
                }

                viewModelOnClickViewModelClickInverse = this.onClickListener.setViewModel(viewModel);
            }

            // Example: loadingMore flips, onChangeViewModelLoading sets bit 1, so dirtyFlags is 1.
            // 1 & 96 is 0 and skips the listeners, 1 & 97 is 1 and re-reads loadingMore, and later
            // only setLoading on the refresh layout runs.
            if ((dirtyFlags & 97L) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loadingMore;
                } else {
                    viewModelLoading = null;
                }

                // Re-registers slot 0 on each pass that reads it, so after a swap the old view
                // model's observable is replaced; null leaves the slot with no observable.
                this.updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }

            if ((dirtyFlags & 98L) != 0L) {
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                } else {
                    viewModelEmptyVisibility = null;
                }

                this.updateRegistration(1, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }

            if ((dirtyFlags & 100L) != 0L) {
                if (viewModel != null) {
                    viewModelRetryVisible = viewModel.retryVisible;
                } else {
                    viewModelRetryVisible = null;
                }

                this.updateRegistration(2, viewModelRetryVisible);
                if (viewModelRetryVisible != null) {
                    viewModelRetryVisibleGet = viewModelRetryVisible.get();
                }
            }

            if ((dirtyFlags & 104L) != 0L) {
                if (viewModel != null) {
                    viewModelCanLoadMore = viewModel.hasMore;
                } else {
                    viewModelCanLoadMore = null;
                }

                this.updateRegistration(3, viewModelCanLoadMore);
                if (viewModelCanLoadMore != null) {
                    viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                }
            }

            if ((dirtyFlags & 112L) != 0L) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                } else {
                    viewModelRefreshing = null;
                }

                this.updateRegistration(4, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }

        if ((dirtyFlags & 96L) != 0L) {
            // Both buttons share one listener, so the view model's onClick must tell them apart by
            // the view it receives.
            this.firstButton.setOnClickListener(viewModelOnClickViewModelClickInverse);
            this.secondButton.setOnClickListener(viewModelOnClickViewModelClickInverse);
            ListViewBindingAdapter.onItemClickCommand(this.orderListView, viewModelLoadListItemBodyInOrderListViewViewModelGetViewModelLoadListItemBodyInOrderListView1);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreInRefresherViewModelGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshInRefresherViewModelGet);
        }

        if ((dirtyFlags & 98L) != 0L) {
            // The int visibility goes straight to the content layout; with no view model it stays
            // 0, which is View.VISIBLE.
            this.contentLayout.setVisibility(viewModelEmptyVisibilityGet);
        }

        if ((dirtyFlags & 104L) != 0L) {
            // hasMore drives setCanLoadMore, retryVisible drives setLoadError and loadingMore
            // drives setLoading; each falls back to false without a view model.
            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }

        if ((dirtyFlags & 100L) != 0L) {
            this.refreshLayout.setLoadError(viewModelRetryVisibleGet);
        }

        if ((dirtyFlags & 97L) != 0L) {
            this.refreshLayout.setLoading(viewModelLoadingGet);
        }

        if ((dirtyFlags & 112L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }

        if ((dirtyFlags & 64L) != 0L) {
            // Runs only on a full rebind, not on a view model swap, so the list view is tied to
            // the refresh layout once per invalidateAll.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_merchant, true);
        }

    }

    /**
     * Each of the four listener classes holds one view model and forwards one event to it.
     */
    public static class ClickListenerImpl implements View.OnClickListener {
        private OrderManagerListViewModel viewModel;

        public ClickListenerImpl setViewModel(OrderManagerListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // executeBindings calls setViewModel only with a non-null view model, so the field is
            // set whenever a view holds this listener from this binding.
            this.viewModel.onClick(arg0);
            // Tracking is reported after the view model has handled the click.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    public static class ItemClickListenerImpl implements AdapterView.OnItemClickListener {
        private OrderManagerListViewModel viewModel;

        public ItemClickListenerImpl setViewModel(OrderManagerListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            this.viewModel.onItemClick(arg0, arg1, arg2, arg3);
            // Tracking gets the list, the item view and the position, but not the row id.
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }

    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private OrderManagerListViewModel viewModel;

        public OnRefreshListenerImpl setViewModel(OrderManagerListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            this.viewModel.refresh();
        }
    }

    public static class LoadListenerImpl implements RefreshLayout.OnLoadListener {
        private OrderManagerListViewModel viewModel;

        public LoadListenerImpl setViewModel(OrderManagerListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad() {
            this.viewModel.loadMore();
        }
    }
}
