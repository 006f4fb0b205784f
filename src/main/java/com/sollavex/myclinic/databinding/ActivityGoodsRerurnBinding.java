/*
 * Connects a ReturnGoodListViewModel to a returned-goods screen made of a refresh layout, a list,
 * an empty-data view and an included search title. Each observable field on the model owns one bit
 * in mDirtyFlags. Its change callback sets that bit, and the next executeBindings() pass takes and
 * clears the flags under the lock, re-reads only the fields whose masks match, and pushes the
 * values into the views. Replacing the model or calling invalidateAll() marks everything, and each
 * pass ends by running the included title binding. Three small listener classes are cached per
 * binding and re-pointed at the current model, so view callbacks reach that model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.adapter.ReturnedOrderAdapter;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.ReturnGoodListViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityGoodsRerurnBinding extends android.databinding.ViewDataBinding { 

    /**
     * Six views are mapped in all: the root at index 0 pulls in the search title layout, which
     * becomes index 4 of the mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
        new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_search_title"}, new int[]{4}, new int[]{R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        // Only the frame is found by id, as index 5. The other bound views are found through their
        // binding tags, which is why the constructor clears their tags and not the frame's.
        sViewsWithIds.put(R.id.frame_goods_returnd, 5);
    }

    /**
     * executeBindings() copies this once into a local, so a single pass uses one model throughout;
     * it may be null.
     */
    private ReturnGoodListViewModel viewModel;
    /**
     * Each listener wrapper is created the first time a non-null model is bound and reused after
     * that. Every setValue() call re-points the same instance at the newest model.
     */
    private OnRefreshListenerImpl mViewModelOnRefreshListener;
    private GoodsLoadMoreListener mViewModelLoadMoreListener;
    private GoodsItemClickListener mViewModelItemClickListener;
    // each bit marks a binding that has to be evaluated again
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final FrameLayout frameGoodsReturnd;
    public final LayoutSearchTitleBinding searchTitle;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    public final RefreshLayout refreshLayout;
    /**
     * Views must be mapped and their tags cleared before invalidateAll() requests the first
     * rebind, because executeBindings() writes straight to these fields.
     */
    public ActivityGoodsRerurnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 matches the observed slots 0 to 4 that are dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, root, 5);
        final Object[] os = mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds);
        this.frameGoodsReturnd = (FrameLayout) os[5];
        this.searchTitle = (LayoutSearchTitleBinding) os[4];
        // Marks this binding as the title's container, so rebind requests from the included
        // binding go through this one.
        this.setContainedBinding(searchTitle);
        this.emptyDataLayout = (EmptyDataLayout) os[1];
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) os[3];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) os[2];
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
                synchronized(this) {
                        // This assigns rather than ORs. 0x40 alone is enough because every mask
                        // checked in executeBindings() includes it, so the next pass re-reads every view model
                        // field.
                        mDirtyFlags = 0x40L;
                }
        // The included title keeps its own flags, which 0x40 here does not reach, so it is
        // invalidated separately.
        searchTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * A pending included title counts as pending here even when this binding's own flags are
     * clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((ReturnGoodListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        /**
         * Replacing the view model sets 0x20, which every block in executeBindings() tests. A null model is
         * allowed and leads to null listeners, adapter and title model on the views.
         */
        public void setViewModel(ReturnGoodListViewModel ViewModel) {
                this.viewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                // This is the same id 101 that setVariable(int, Object) accepts.
                notifyPropertyChanged(101);
                // Only a rebind is requested here; the views change on the next executeBindings()
                // pass.
                super.requestRebind();
        }
        /**
         * Returning true tells the base class the change matters, and it then schedules a rebind.
         * Unknown slots and unknown field ids return false and are ignored.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot numbers here must match the first argument of updateRegistration(slot, field) in executeBindings(). Each
            // handler sets one dirty bit and ignores any fieldId other than 0.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
                case 1 :
                    return onChangeViewModelEmptyVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
                case 2 :
                    return onChangeViewModelHasMore((ObservableBoolean) object, fieldId);
                case 3 :
                    return onChangeSearchTitle((LayoutSearchTitleBinding) object, fieldId);
                case 4 :
                    return onChangeViewModelShowLoading((ObservableBoolean) object, fieldId);
            }
            return false;
        }
        /**
         * Sets 0x1, so the next pass re-reads refreshing and, through mask 0x61, calls only
         * setLoading.
         */
        private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        /**
         * Sets 0x2, so through mask 0x62 only the empty-data view's visibility is set again.
         */
        private boolean onChangeViewModelEmptyVisibility(android.databinding.ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        /**
         * Sets 0x4, so through mask 0x64 only setCanLoadMore runs again.
         */
        private boolean onChangeViewModelHasMore(ObservableBoolean ViewModelHasMore, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeSearchTitle(LayoutSearchTitleBinding SearchTitle, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    // The searchTitle bit 0x8 lies outside 0x77. It only keeps hasPendingBindings() true and causes
                    // no re-read in executeBindings().
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        /**
         * Sets 0x10, so through mask 0x70 only setRefreshing runs again.
         */
        private boolean onChangeViewModelShowLoading(ObservableBoolean ViewModelShowLoading, int fieldId) {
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
        // Flags are read and cleared in one locked step. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyVisibilityViewGONEViewVISIBLE = 0;
        boolean viewModelRefreshing = false;
        boolean viewModelHasMore = false;
        ReturnGoodListViewModel viewModel = this.viewModel;
        OnRefreshListenerImpl viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelShowLoading = false;
        android.databinding.ObservableField<Integer> viewModelEmptyVisibility = null;
        SearchBarViewModel searchTitleViewModel = null;
        GoodsLoadMoreListener viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListener = null;
        ReturnedOrderAdapter viewModelDataGoodsReturnedOrderAdapter = null;
        ObservableBoolean viewModelRefreshingInt1 = null;
        ObservableBoolean viewModelHasMoreInt2 = null;
        ObservableBoolean viewModelShowLoadingInt4 = null;
        GoodsItemClickListener viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListenerItem = null;

        // Bit map: 0x1 refreshing, 0x2 emptyVisibility, 0x4 hasMore, 0x8 search title, 0x10
        // showLoading, 0x20 model replaced, 0x40 full invalidate. Each inner mask is one field's
        // bit plus 0x60. For example, a hasMore-only change (0x4) passes 0x77 and 0x64 but fails
        // 0x61, 0x60, 0x62 and 0x70, so only setCanLoadMore runs.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshingInt1 = viewModel.refreshing;
                        }
                        // This is called even when the field is null. The slot then stops
                        // observing whatever it watched before, so a field on an old model no
                        // longer dirties this binding.
                        updateRegistration(0, viewModelRefreshingInt1);


                        if (viewModelRefreshingInt1 != null) {
                            // read viewModel.refreshing.get()
                            viewModelRefreshing = viewModelRefreshingInt1.get();
                        }
            }
            if ((dirtyFlags & 0x60L) != 0) {


                        // Only the model reference gates this block. The adapter and toolbar model
                        // are plain fields and are not observed, so changes to them show up only
                        // after setViewModel() or invalidateAll().
                        if (viewModel != null) {
                            // read viewModel::onRefresh
                            viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelOnRefreshListener == null) ? (mViewModelOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnRefreshListener).setValue(viewModel));
                            // read viewModel::loadMore
                            viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListener = (((mViewModelLoadMoreListener == null) ? (mViewModelLoadMoreListener = new GoodsLoadMoreListener()) : mViewModelLoadMoreListener).setValue(viewModel));
                            // read viewModel.adapter
                            viewModelDataGoodsReturnedOrderAdapter = viewModel.adapter;
                            // read viewModel::onItemClick
                            viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListenerItem = (((mViewModelItemClickListener == null) ? (mViewModelItemClickListener = new GoodsItemClickListener()) : mViewModelItemClickListener).setValue(viewModel));
                            // read viewModel.toolbarViewModel
                            searchTitleViewModel = viewModel.toolbarViewModel;

                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.emptyVisibility
                            viewModelEmptyVisibility = viewModel.emptyVisibility;
                        }
                        updateRegistration(1, viewModelEmptyVisibility);


                        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. A
                        // missing field or model therefore leaves the empty-data view shown.
                        viewModelEmptyVisibilityViewGONEViewVISIBLE = android.databinding.ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.hasMore
                            viewModelHasMoreInt2 = viewModel.hasMore;
                        }
                        updateRegistration(2, viewModelHasMoreInt2);


                        if (viewModelHasMoreInt2 != null) {
                            // read viewModel.hasMore.get()
                            viewModelHasMore = viewModelHasMoreInt2.get();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.showLoading
                            viewModelShowLoadingInt4 = viewModel.showLoading;
                        }
                        updateRegistration(4, viewModelShowLoadingInt4);


                        if (viewModelShowLoadingInt4 != null) {
                            // read viewModel.showLoading.get()
                            viewModelShowLoading = viewModelShowLoadingInt4.get();
                        }
            }
        }
        // Listeners, adapter and title model depend on nothing observable, so they are reassigned
        // only when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {

            // This only hands the model to the title binding; its views update in
            // executeBindingsOn() at the end of this pass.
            this.searchTitle.setViewModel(searchTitleViewModel);
            this.listView.setOnItemClickListener(viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListenerItem);
            this.listView.setAdapter(viewModelDataGoodsReturnedOrderAdapter);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListenerLoadOnLoadAndroidContentAdapterViewOnItemClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelHasMore);
        }
        // The showLoading field drives setRefreshing here, while the refreshing field drives
        // setLoading in the next block.
        if ((dirtyFlags & 0x70L) != 0) {

            this.refreshLayout.setRefreshing(viewModelShowLoading);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.refreshLayout.setLoading(viewModelRefreshing);
        }
        // This block needs no model. It runs on invalidateAll() (bit 0x40), including the first
        // pass after construction, and not on a setViewModel() call alone, since 0x20 & 0x40 is 0.
        if ((dirtyFlags & 0x40L) != 0) {

            RefreshLayout requireRefreshLayoutRefreshLayoutViewR3IdLvGoodsBoolean1;
            requireRefreshLayoutRefreshLayoutViewR3IdLvGoodsBoolean1 = this.refreshLayout;
            SwipeRefleshBindingAdapter.bindListView(requireRefreshLayoutRefreshLayoutViewR3IdLvGoodsBoolean1, R.id.lv_goods, true);
        }
        // This runs after the title's model is set above, so the included views show the new model
        // in the same pass.
        executeBindingsOn(this.searchTitle);
    }

    /**
     * Holds the model passed to setValue() and forwards pull-to-refresh to its refresh().
     * setValue() returns null for a null model, so the view is given no listener.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        private ReturnGoodListViewModel viewModel;
        public OnRefreshListenerImpl setValue(ReturnGoodListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.viewModel.refresh();
        }
    }
    /**
     * Forwards the refresh layout's load-more callback to loadMore() on the held model. It follows
     * the same setValue() contract as the refresh listener.
     */
    public static class GoodsLoadMoreListener implements RefreshLayout.OnLoadListener{
        private ReturnGoodListViewModel viewModel;
        public GoodsLoadMoreListener setValue(ReturnGoodListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            this.viewModel.loadMore();
        }
    }
    /**
     * Calls the model's onItemClick first and then reports the click to the analytics tracker with
     * the same parent, view and position.
     */
    public static class GoodsItemClickListener implements AdapterView.OnItemClickListener{
        private ReturnGoodListViewModel viewModel;
        public GoodsItemClickListener setValue(ReturnGoodListViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                        this.viewModel.onItemClick(parent, view, position, id);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
    }
}
