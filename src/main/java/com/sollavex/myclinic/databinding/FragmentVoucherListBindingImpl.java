/*
 * Keeps a voucher list screen's view model in sync with a root LinearLayout holding an
 * EmptyDataLayout and a pull-to-refresh RefreshLayout, with the ListView found by id instead of by
 * tag. Five observable fields (loading, visibility, loadError, canLoadMore, refreshing) report
 * changes through onFieldChange, each setting its own bit in mDirtyFlags, while setViewModel sets
 * 0x20 and invalidateAll sets 0x40. executeBindings swaps the flags out under the lock, re-reads
 * and re-registers only the flagged fields, then pushes the values onto the views. Two reused
 * stubs forward refresh and load events to the view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.VoucherListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class FragmentVoucherListBindingImpl extends VoucherListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // voucher_list is placed in bindings slot 3 by its id, so mapBindings finds it without a
        // tag; that is why the constructor does not clear its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucher_list, 3);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private FragmentVoucherListBindingImpl.VoucherLoadListener mLoadListener;
    private OnRefreshListenerImpl mOnRefreshListener;
    // one bit per observable field and variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;

    public FragmentVoucherListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root LinearLayout, 1 the EmptyDataLayout, 2 the RefreshLayout, 3 the
        // ListView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVoucherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, 0 to 4, shared by onFieldChange and the
        // updateRegistration calls.
        super(bindingComponent, root, 5
            , (EmptyDataLayout) bindings[1]
            , (ListView) bindings[3]
            , (RefreshLayout) bindings[2]
            );
        this.emptyDataLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests, so this single bit redoes all
                // bindings, including bindListView, which nothing else triggers.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 72 is handled and routed to setViewModel; other ids return false.
        if (72 == variableId) {
            setViewModel((VoucherListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VoucherListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask except the 0x40-only bindListView block, so a new view model
            // re-reads all five fields and rebuilds both listeners without re-linking the list.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 loading, 1 visibility, 2 loadError, 3 canLoadMore, 4
        // refreshing. True means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 2 :
                return onLoadErrorChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onCanLoadMoreChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, a change of the value, counts. Bit 0x1 is tested only by the 0x61 masks,
        // which end in setLoading.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableInt ViewModelVisibility, int fieldId) {
        // Bit 0x2 reaches only the 0x62 branches, which set the empty-data layout's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadErrorChanged(ObservableBoolean ViewModelLoadError, int fieldId) {
        // Bit 0x4 reaches only the 0x64 branches, which end in setLoadError.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCanLoadMoreChanged(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        // Bit 0x8 reaches only the 0x68 branches, which end in setCanLoadMore.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableBoolean ViewModelRefreshing, int fieldId) {
        // Bit 0x10 reaches only the 0x70 branches, which end in setRefreshing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together, so changes arriving during this pass set new bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityGet = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadErrorGet = false;
        OnRefreshListenerImpl viewModelAndroidViewViewOnRefreshListener1 = null;
        VoucherLoadListener viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener2 = null;
        boolean viewModelCanLoadMoreGet = false;
        boolean viewModelRefreshingGet = false;

        VoucherListViewModel viewModel = this.viewModel;

        // Example: a loadError change sets 0x4; 0x4 & 0x64 is non-zero, so loadError is re-read
        // and setLoadError runs, while the other four fields are neither read nor re-registered.
        if ((dirtyFlags & 0x7fL) != 0) {
        // Listeners depend on no observable field, so they are rebuilt only for a new view model
        // or a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onRefresh
                        viewModelAndroidViewViewOnRefreshListener1 = (((mOnRefreshListener == null) ? (mOnRefreshListener = new OnRefreshListenerImpl()) : mOnRefreshListener).withViewModel(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onLoad
                        viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener2 = (((mLoadListener == null) ? (mLoadListener = new VoucherLoadListener()) : mLoadListener).withViewModel(viewModel));
                    }
        }
        if ((dirtyFlags & 0x61L) != 0) {

                    ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(0, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                    ObservableInt viewModelVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.visibility;
                    }
                    // Slot 1 follows whichever visibility field the current view model holds; with
                    // none, the value stays 0, which is View.VISIBLE, so the empty-data layout is
                    // shown.
                    updateRegistration(1, viewModelVisibility);
                    if (viewModelVisibility != null) {
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    ObservableBoolean viewModelLoadError = null;
                    if (viewModel != null) {
                        // read viewModel.loadError
                        viewModelLoadError = viewModel.loadError;
                    }
                    updateRegistration(2, viewModelLoadError);
                    if (viewModelLoadError != null) {
                        viewModelLoadErrorGet = viewModelLoadError.get();
                    }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    ObservableBoolean viewModelCanLoadMore = null;
                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(3, viewModelCanLoadMore);
                    if (viewModelCanLoadMore != null) {
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                    ObservableBoolean viewModelRefreshing = null;
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(4, viewModelRefreshing);
                    if (viewModelRefreshing != null) {
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.refreshLayout.setLoadError(viewModelLoadErrorGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With no view model both locals are null, so the refresh layout's earlier listeners
            // are replaced by null.
            this.refreshLayout.setOnLoadListener(viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener2);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelAndroidViewViewOnRefreshListener1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only when invalidateAll set 0x40, linking the refresh layout to the list by its
            // resource id.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.voucher_list, false);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private VoucherListViewModel value;
        /**
         * Returning null for a null view model means a registered stub always has a target, so
         * onRefresh never calls through a null value.
         */
        public OnRefreshListenerImpl withViewModel(VoucherListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh(){
            this.value.onRefresh();
        }
    }
    public static class VoucherLoadListener implements RefreshLayout.LoadListener {
        private VoucherListViewModel value;
        /**
         * Same rule as the refresh stub: onLoad is only reachable while value is non-null.
         */
        public VoucherLoadListener withViewModel(VoucherListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad(){
            this.value.onLoad();
        }
    }
}
