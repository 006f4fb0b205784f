/*
 * Binds a list screen's views to a GoodReturnSearchViewModel. The view model itself and its
 * loading, emptyVisibility, canLoadMore and refreshing observables each own a bit in mDirtyFlags,
 * and executeBindings reads only the flagged values and applies them to the refresh layout, list
 * view, empty layout and included loadMoreContainer binding. The bits are 0x1 loading, 0x2
 * emptyVisibility, 0x4 canLoadMore, 0x8 the included container, 0x10 refreshing, 0x20 the view
 * model and 0x40 a full invalidation. Flags are read and cleared under the instance lock before
 * any view is touched. Three cached listener stubs forward refresh, load-more and item-click
 * events to whichever view model was bound last.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class ActivityGoodRerurnSearchBindingImpl extends ActivityGoodRerurnSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work. The constructor's invalidateAll replaces the all-ones start value with
     * 0x40, and each executeBindings pass resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    /**
     * These listener stubs are created on first bind and reused by every later rebind, each time
     * retargeted at the current view model.
     */
    private OnRefreshListenerImpl mOldRefreshListener;
    private OnItemClickListenerImpl mOldOnItemClickListener;
    private OnLoadListenerImpl mOldOnLoadListener;

    static {
        // Six binding slots: slot 0 is the root LinearLayout, and its include of
        // layout_search_title fills slot 4, which the constructor casts to LoadMoreContainer.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_search_title"}, new int[] {4}, new int[] {com.sollavex.myclinic.R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        // The view with this id has no binding expression and lands in slot 5, which the
        // constructor casts to a FrameLayout.
        sViewsWithIds.put(2131296704, 5);
    }

    public ActivityGoodRerurnSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-element array from the view tree, and the private constructor
        // depends on its indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityGoodRerurnSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, local field ids 0 to 4 in onFieldChange. Each
        // cast index must match the slots fixed in the static block.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[5]
                , (LoadMoreContainer) bindings[4]
                , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[1]
                , (android.widget.ListView) bindings[3]
                , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[2]
                );
        // Clears the tags mapBindings used to locate these views.
        this.emptyLayout.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies every binding, including the list
        // binding that runs only under bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone refreshes every group, because each mask tested in executeBindings
                // (0x77, 0x61, 0x60, 0x62, 0x64, 0x70, 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        // The included container binding has its own flags and is invalidated separately;
        // executeBindingsOn at the end of executeBindings runs it.
        loadMoreContainer.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 72, the id announced by setViewModel, is accepted; any other id returns
        // false and leaves the binding unchanged.
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so a new view model rereads every observable, moves
            // their observers, and rebinds the adapter, search result and listeners. Example: 0x20
            // & 0x61 = 0x20, so loading is reread.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateRegistration in executeBindings: 0
        // loading, 1 emptyVisibility, 2 canLoadMore and 4 refreshing, while slot 3 carries the
        // LoadMoreContainer binding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmptyVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeCanLoadMore((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeListContainer((LoadMoreContainer) object, fieldId);
            case 4 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the bit. Other field ids return false
        // without scheduling a rebind, and every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(android.databinding.ObservableField<java.lang.Integer> EmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanLoadMore(android.databinding.ObservableBoolean CanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListContainer(LoadMoreContainer ListContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableBoolean Refreshing, int fieldId) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the view
            // updates sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel viewModel = mViewModel;
        boolean viewModelLoadingOverrideBindingUtilJavaLangBooleanTypeBoolean = false;
        OnRefreshListenerImpl viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = null;
        com.velroza.kkmy.merchants.viewModel.ReturnSearchResult viewModelSearchResult = null;
        boolean viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean = false;
        OnItemClickListenerImpl viewModelOnItemClickComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel = null;
        int viewModelEmptyVisibilityOverrideBindingUtilJavaLangIntegerTypeInt = 0;
        boolean viewModelCanLoadMoreOverrideBindingUtilJavaLangBooleanTypeBoolean = false;
        OnLoadListenerImpl viewModelOnLoadComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel = null;
        com.velroza.kkmy.merchants.ui.adapter.GoodsListAdapter viewModelAdapter = null;

        // 0x77 is every bit except 0x8. A change reported only for the included container
        // therefore skips all reads and reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x77L) != 0) {

            // Example: a loading change sets 0x1. 0x1 & 0x61 is nonzero while 0x1 & 0x60, 0x62,
            // 0x64 and 0x70 are all zero, so only loading is reread and only setLoading runs.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Moves the slot-0 observer onto the current loading observable, or removes it
                // when null, so a replaced view model stops driving this binding.
                updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingOverrideBindingUtilJavaLangBooleanTypeBoolean = viewModelLoading.get();
                }
            }

            // The adapter, search result and three listeners are not observables, so they are
            // refreshed only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                // With a null view model the adapter, search result and listeners stay null, and
                // those nulls are then written to the views, clearing them.
                if (viewModel != null) {
                    // read ViewModel::refresh
                    viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = (((mOldRefreshListener == null) ? (mOldRefreshListener = new OnRefreshListenerImpl()) : mOldRefreshListener).setViewModel(viewModel));
                    // read ViewModel::loadMore
                    viewModelOnLoadComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel = (((mOldOnLoadListener == null) ? (mOldOnLoadListener = new OnLoadListenerImpl()) : mOldOnLoadListener).setViewModel(viewModel));
                    // read ViewModel.searchResult
                    viewModelSearchResult = viewModel.searchResult;
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read ViewModel::onItemClick
                    viewModelOnItemClickComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel = (((mOldOnItemClickListener == null) ? (mOldOnItemClickListener = new OnItemClickListenerImpl()) : mOldOnItemClickListener).setViewModel(viewModel));
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Integer> viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    // read ViewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                // safeUnbox turns a null Integer into 0, so a missing observable or an unset value
                // yields 0, the value of View.VISIBLE, instead of throwing on unboxing.
                updateRegistration(1, viewModelEmptyVisibility);
                // read ViewModel.emptyVisibility.get()
                viewModelEmptyVisibilityOverrideBindingUtilJavaLangIntegerTypeInt = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelCanLoadMore = null;
                if (viewModel != null) {
                    // read ViewModel.canLoadMore
                    viewModelCanLoadMore = viewModel.canLoadMore;
                }
                updateRegistration(2, viewModelCanLoadMore);
                if (viewModelCanLoadMore != null) {
                    viewModelCanLoadMoreOverrideBindingUtilJavaLangBooleanTypeBoolean = viewModelCanLoadMore.get();
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read ViewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(4, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean = viewModelRefreshing.get();
                }
            }
        }

            // Views are written in a second phase that reuses the read masks, so each setter runs
            // only when one of its inputs changed.
            if ((dirtyFlags & 0x60L) != 0) {

                // Hands the search result to the included container binding, whose own pass runs
                // through executeBindingsOn below.
                this.loadMoreContainer.setSearchResult(viewModelSearchResult);
                this.listView.setAdapter(viewModelAdapter);
                this.listView.setOnItemClickListener(viewModelOnItemClickComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel);
                this.refreshLayout.setOnLoadListener(viewModelOnLoadComVelrozaKkmyMerchantsUiViewModelGoodReturnSearchViewModel);
                SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                this.emptyLayout.setVisibility(viewModelEmptyVisibilityOverrideBindingUtilJavaLangIntegerTypeInt);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                // Each refresh-layout setter runs only under its own mask, so a change to one flag
                // leaves the other two states untouched.
                this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreOverrideBindingUtilJavaLangBooleanTypeBoolean);
            }
            if ((dirtyFlags & 0x61L) != 0) {

                this.refreshLayout.setLoading(viewModelLoadingOverrideBindingUtilJavaLangBooleanTypeBoolean);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                this.refreshLayout.setRefreshing(viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean);
            }
            if ((dirtyFlags & 0x40L) != 0) {

                // Only invalidateAll sets 0x40, so this list binding is applied once per full
                // invalidation.
                SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297203, true);
            }
        // Runs the included container's pending bindings after its search result has been set
        // above.
        executeBindingsOn(loadMoreContainer);
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel mViewModel;
        public OnItemClickListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel value) {
            this.mViewModel = value;
            // Returns null for a null view model so the list view gets no listener; otherwise it
            // returns this cached stub pointing at the new model.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) { 
            // Passes the list view, item view, position and row id through unchanged.
            this.mViewModel.onItemClick(arg0, arg1, arg2, arg3); 
        }
    }
    public static class OnLoadListenerImpl implements com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.LoadListener{
        private com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel mViewModel;
        public OnLoadListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() { 
            // The refresh layout's load callback is routed to loadMore, while the separate refresh
            // stub below calls refresh.
            this.mViewModel.loadMore(); 
        }
    }
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel mViewModel;
        public OnRefreshListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.GoodReturnSearchViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() { 
            this.mViewModel.refresh(); 
        }
    }
}
