/*
 * Binds a purchase relation search screen to a PurchaseRelationSearchViewModel. It drives an
 * empty-data layout, a list view fed by the view model's adapter, a pull-to-refresh layout and an
 * included search title layout held as loadMoreContainer. The observable fields loading,
 * canLoadMore, count and refreshing are registered under local ids 0 to 3 and set bits 0x1 to 0x8
 * in mDirtyFlags, while 0x20 marks a new view model and 0x40 a full invalidation. executeBindings
 * reads the view model, pushes values into the views and then runs the included binding.
 * invalidateAll and hasPendingBindings also reach into that included binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velroza.kkmy.merchants.view.adapter.RelationAdapter;
import com.velroza.kkmy.merchants.viewModel.RelationItem;
import com.velroza.kkmy.merchants.viewModel.ReturnSearchResult;
import com.sollavex.myclinic.R;

public class ActivityPurchaseRelationSerachBindingImpl extends ActivityPurchaseRelationSerachBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots in all. The included layout_search_title sits under the
        // root at slot 0 and its binding takes slot 4, which the constructor casts to
        // loadMoreContainer. No views are looked up by id alone here.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_title"},
            new int[] {4},
            new int[] {R.layout.layout_search_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private OnRefreshListenerImpl refreshListener;
    /**
     * Holds the OnLoadListenerImpl that is wired to the refresh layout's load event; it is created
     * lazily in executeBindings and then reused.
     */
    private OnLoadListenerImpl clickListener;

    // OnDirtyProcesses
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 5 slots from the inflated tree, with index 0 being the root layout.
     */
    public ActivityPurchaseRelationSerachBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseRelationSerachBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable slots, matching the cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[2]
            , (com.sollavex.myclinic.databinding.LoadMoreContainer) bindings[4]
            );
        this.emptyDataLayout.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also covers the included binding through
        // invalidateAll.
        invalidateAll();
    }

    /**
     * Resets this binding's flags to 0x40 and invalidates the included binding as well, so both
     * redraw fully on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        loadMoreContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding counts as pending here, because that work runs only
     * from this binding's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadMoreContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 72 is accepted and goes to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every mask in executeBindings except 0x40, so a new view model, or null,
     * re-reads every value and re-registers every observable.
     */
    @Override
    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * The slots are 0 loading, 1 canLoadMore, 2 count, 3 refreshing and 4 the included binding
     * object. They set bits 0x1 to 0x10 in that order, each only for field id 0, and an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCanLoadMore((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSearchTitle((com.sollavex.myclinic.databinding.LoadMoreContainer) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(android.databinding.ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableField<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(android.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears in none of the masks tested in executeBindings, so marking it leads to a
     * pass whose only effect is executeBindingsOn for the included binding.
     */
    private boolean onChangeViewModelSearchTitle(com.sollavex.myclinic.databinding.LoadMoreContainer ViewModelSearchTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so changes that arrive mid-pass set new bits and
     * schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        OnRefreshListenerImpl viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelRefreshingGet = false;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        boolean viewModelCanLoadMoreGet = false;
        RelationAdapter<RelationItem> viewModelAdapter = null;
        android.databinding.ObservableBoolean viewModelCanLoadMore = null;
        OnLoadListenerImpl viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener = null;
        int viewModelCountGet = 0;
        ReturnSearchResult viewModelSearchResult = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelCount = null;
        com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel viewModel = mViewModel;

        // 0x6f is every bit except 0x10.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // adapter and searchResult are plain fields, not observables, so they are read only
            // for a new view model or a full invalidation. Replacing them later on the same view
            // model is not picked up until one of those happens.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // listener instances are cached and rebound to the current view model
                if (this.refreshListener == null) {
                    this.refreshListener = new OnRefreshListenerImpl();
                }
                viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener = this.refreshListener.setViewModel(viewModel);
                if (this.clickListener == null) {
                    this.clickListener = new OnLoadListenerImpl();
                }
                viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener = this.clickListener.setViewModel(viewModel);
                // read viewModel.searchResult
                viewModelSearchResult = viewModel.searchResult;
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(1, viewModelCanLoadMore);


                    if (viewModelCanLoadMore != null) {
                        // read viewModel.canLoadMore.get()
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(3, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.count;
                    }
                    updateRegistration(2, viewModelCount);


                    // read safeUnbox(viewModel.count.get())
                    viewModelCountGet = android.databinding.ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.get() : null);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The count value is passed directly as the visibility of the empty-data layout, so a
            // count of 0, including the null case, sets it to View.VISIBLE.
            this.emptyDataLayout.setVisibility(viewModelCountGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null view model the adapter and both listeners are null, which clears them
            // from the views.
            this.listView.setAdapter(viewModelAdapter);
            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener);
            this.refreshLayout.setOnLoadListener(viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener);
            // The search result is handed to the included binding before executeBindingsOn below
            // runs that binding.
            this.loadMoreContainer.setSearchResult(viewModelSearchResult);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        // Runs only on full invalidation, after construction or invalidateAll, and never for a
        // view model change alone.
        if ((dirtyFlags & 0x40L) != 0) {

            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297218, false);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views have been updated.
        executeBindingsOn(this.loadMoreContainer);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel value;
        /**
         * Stores the view model and returns itself, or returns null for a null view model so that
         * the refresh layout gets no listener; onRefresh forwards to the stored view model.
         */
        public OnRefreshListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    /**
     * Follows the same pattern for the refresh layout's load event, forwarding onLoad to the view
     * model.
     */
    public static class OnLoadListenerImpl implements com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.LoadListener{
        private com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel value;
        public OnLoadListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.PurchaseRelationSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            this.value.onLoad();
        }
    }
}
