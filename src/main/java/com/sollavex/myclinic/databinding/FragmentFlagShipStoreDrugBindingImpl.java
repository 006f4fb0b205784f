/*
 * Binds a FlagShipStoreDrugViewModel to a fragment layout that holds a refreshable list, an
 * empty-data view and an included top-sort layout, whose binding is nested inside this one.
 * Setting the view model, or a change in one of its five observables (pageNo, loading, total,
 * canLoadMore, refreshing), sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * copies and clears those bits under the object lock and pushes only the affected values into the
 * views. Listener stubs wrap the view model so that list clicks, touches, load-more and
 * pull-to-refresh calls reach it, and the same stubs are reused across rebinds.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.TopSortViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

/**
 * Dirty bits are 0x1 pageNo, 0x2 loading, 0x4 total, 0x8 canLoadMore, 0x10 refreshing, 0x20 view
 * model replaced and 0x40 full invalidation; each view update in executeBindings is guarded by a
 * mask of the bits it depends on.
 */
public class FragmentFlagShipStoreDrugBindingImpl extends BindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: indexes 0 to 4 are this layout's own views, and index 5 is the
        // included top_sort_layout, which sits inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"top_sort_layout"},
            new int[] {5},
            new int[] {2131427840});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Nested binding for the included sort bar; its invalidation, pending check and execution are
     * all chained from this binding.
     */
    @NonNull
    private final TopSortLayoutBinding topSortLayout;
    // variables
    private OnItemClickListenerImpl mViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener;
    /**
     * The listener stubs are created lazily on the first bind with a non-null view model, then
     * pointed at each new model instead of being reallocated.
     */
    private OnTouchListenerImpl mViewModelTouchAndroidViewViewOnTouchListener;
    private OnLoadListenerImpl mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener;
    private OnRefreshListenerImpl mViewModelRefreshLayoutOnRefreshListener;

    public FragmentFlagShipStoreDrugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the six-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFlagShipStoreDrugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable local fields this binding may register (ids
        // 0 to 4); slots 1 to 4 become the base class's view fields.
        super(bindingComponent, root, 5
            , (EmptyDataLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (ListView) bindings[4]
            , (RefreshLayout) bindings[3]
            );
        // The tags the layout used for mapping are cleared once the views have been resolved.
        this.emptyDataLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSortLayout = (TopSortLayoutBinding) bindings[5];
        // Registers the included binding as a child so that its lifecycle follows this one.
        setContainedBinding(this.topSortLayout);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings applies every view,
        // including the one-time 0x40 setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x40 is in every guard mask of executeBindings, so
                // this bit alone makes all updates run, and finer bits are not needed.
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, so its work shows up in hasPendingBindings and
        // runs in executeBindingsOn.
        topSortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued; if none is set, pending work in the included
            // layout still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topSortLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted and is routed to setViewModel; any other id returns
        // false, telling the caller this layout has no such variable.
        if (72 == variableId) {
            setViewModel((FlagShipStoreDrugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlagShipStoreDrugViewModel ViewModel) {
        // mViewModel is written before the bit is set, so the queued rebind reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every guard except the 0x40-only setup, so replacing the model re-reads
            // listeners, the sort model and all five observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 pageNo, 1
        // loading, 2 total, 3 canLoadMore, 4 refreshing); returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageNo((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTotal((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCanLoadMore((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageNo(ObservableInt ViewModelPageNo, int fieldId) {
        // Only fieldId 0, the id reported when the observable's own value changes, sets the bit;
        // any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Sets 0x2, so only the blocks guarded by 0x62 (the loading read and setLoading) run
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(ObservableInt ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to 0, false or null; with a null view model or a null observable, these
        // defaults are what reach the views.
        int viewModelPageNoGet = 0;
        boolean viewModelLoadingGet = false;
        int viewModelTotalGet = 0;
        ObservableBoolean viewModelLoading = null;
        ObservableInt viewModelPageNo = null;
        boolean viewModelCanLoadMoreGet = false;
        TopSortViewModel viewModelTopSortViewModel = null;
        ObservableInt viewModelTotal = null;
        boolean viewModelRefreshingGet = false;
        ObservableBoolean viewModelRefreshing = null;
        OnItemClickListenerImpl viewModelItemClickAndroidWidgetAdapterViewOnItemClickListener = null;
        OnTouchListenerImpl viewModelTouchAndroidViewViewOnTouchListener = null;
        FlagShipStoreDrugViewModel viewModel = mViewModel;
        OnLoadListenerImpl viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = null;
        OnRefreshListenerImpl viewModelRefreshLayoutOnRefreshListener = null;
        ObservableBoolean viewModelCanLoadMore = null;

        // 0x7f covers all seven bits, so the model is read only when at least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and topSortViewModel depend only on the model (0x20) or on full refresh
            // (0x40); with a null model they stay null, so the views below get null listeners and
            // a null sort model.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel::itemClick
                if (mViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener == null) {
                    mViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener = new OnItemClickListenerImpl();
                }
                // setValue re-points the cached stub at the current model and returns the stub
                // itself, because the model is known to be non-null here.
                viewModelItemClickAndroidWidgetAdapterViewOnItemClickListener = mViewModelItemClickAndroidWidgetAdapterViewOnItemClickListener.setValue(viewModel);
                    // read viewModel::touch
                if (mViewModelTouchAndroidViewViewOnTouchListener == null) {
                    mViewModelTouchAndroidViewViewOnTouchListener = new OnTouchListenerImpl();
                }
                viewModelTouchAndroidViewViewOnTouchListener = mViewModelTouchAndroidViewViewOnTouchListener.setValue(viewModel);
                    // read viewModel::loadMore
                if (mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener == null) {
                    mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = new OnLoadListenerImpl();
                }
                viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener.setValue(viewModel);
                    // read viewModel.topSortViewModel
                viewModelTopSortViewModel = viewModel.topSortViewModel;
                    // read viewModel::onRefresh
                if (mViewModelRefreshLayoutOnRefreshListener == null) {
                    mViewModelRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl();
                }
                viewModelRefreshLayoutOnRefreshListener = mViewModelRefreshLayoutOnRefreshListener.setValue(viewModel);
            }

            // Example: a pageNo change sets 0x1, and 0x61 & 0x1 is non-zero, so this read and the
            // list scroll below run; a loading change (0x2) skips this block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageNo
                        viewModelPageNo = viewModel.pageNo;
                    }
                    // updateRegistration moves the slot-0 listener onto the current pageNo
                    // observable, or removes it when that is null, so a replaced model's
                    // observable no longer triggers rebinds.
                    updateRegistration(0, viewModelPageNo);


                    if (viewModelPageNo != null) {
                        // read viewModel.pageNo.get()
                        viewModelPageNoGet = viewModelPageNo.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelTotal = viewModel.total;
                    }
                    // Slot 2 follows total the same way; a change to it sets 0x4 through
                    // onChangeViewModelTotal.
                    updateRegistration(2, viewModelTotal);


                    if (viewModelTotal != null) {
                        // read viewModel.total.get()
                        viewModelTotalGet = viewModelTotal.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(3, viewModelCanLoadMore);


                    if (viewModelCanLoadMore != null) {
                        // read viewModel.canLoadMore.get()
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    // Slot 4 tracks refreshing; with a null model the registration is dropped and
                    // the value stays false.
                    updateRegistration(4, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs when total, the model or everything is dirty; a null model or a null total
            // yields 0 here.
            this.emptyDataLayout.setVisibility(viewModelTotalGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null model these calls clear the list listeners, the sort model and the
            // refresh callbacks.
            this.listView.setOnItemClickListener(viewModelItemClickAndroidWidgetAdapterViewOnItemClickListener);
            this.listView.setOnTouchListener(viewModelTouchAndroidViewViewOnTouchListener);
            // Only sets the included binding's variable; its own views update when
            // executeBindingsOn runs at the end.
            this.topSortLayout.setViewModel(viewModelTopSortViewModel);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The list selection and a smooth scroll are both driven by pageNo and are applied
            // together whenever pageNo or the model changes.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, viewModelPageNoGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelPageNoGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only under full invalidation (0x40): swipe refresh starts disabled and the refresh
            // layout is bound to a list view by a fixed resource id; setViewModel alone does not
            // repeat this.
            this.refreshLayout.setEnabled(false);
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297198, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Loading and refreshing states are pushed only when their own bit, the model bit or
            // the full-refresh bit is set.
            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        // Runs the included layout's pending bindings after this layout's, so it sees the sort
        // model set above.
        executeBindingsOn(topSortLayout);
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
        private FlagShipStoreDrugViewModel value;
        public OnItemClickListenerImpl setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the view ends up with no listener rather
            // than a stub that wraps null.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Passes every click argument unchanged to the model's onItemClick.
            this.value.onItemClick(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnTouchListenerImpl implements View.OnTouchListener{
        private FlagShipStoreDrugViewModel value;
        public OnTouchListenerImpl setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            // The model's return value decides whether the touch is consumed.
            return this.value.onTouch(arg0, arg1); 
        }
    }
    public static class OnLoadListenerImpl implements RefreshLayout.LoadListener{
        private FlagShipStoreDrugViewModel value;
        public OnLoadListenerImpl setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            // RefreshLayout's load-more callback becomes a call to the model's loadMore.
            this.value.loadMore(); 
        }
    }
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        private FlagShipStoreDrugViewModel value;
        public OnRefreshListenerImpl setValue(FlagShipStoreDrugViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // A pull-to-refresh gesture is passed to the model's onRefresh.
            this.value.onRefresh(); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
