/*
 * Binds a ReturnViewModel to a screen made of a refresh layout, a list view, an empty-data layout
 * and an included search-title layout, and keeps those views in step with the model's observable
 * fields. Each observable change or model swap sets a bit in mDirtyFlags, and requestRebind
 * schedules executeBindings. That method takes and clears the bits, then pushes only the affected
 * values into the views. Listener objects are created once, when first needed, and are pointed at
 * the current model on each model change. The included binding is invalidated, checked and
 * executed together with this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.ui.adapter.GoodsListAdapter;
import com.velroza.kkmy.merchants.viewModel.ReturnSearchResult;
import com.velroza.kkmy.merchants.viewModel.ReturnViewModel;
import com.sollavex.myclinic.BR;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class ActivityGoodsRerurnBindingImpl extends ActivityGoodsRerurnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six bound slots are mapped: slot 0 (the root) includes layout_search_title, whose
        // binding lands at index 4, and the view with id container is found by id into index 5,
        // matching the indices the private constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_search_title"}, new int[]{4}, new int[]{R.layout.layout_search_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private OnLoadListenerImpl loadListener;
    @Nullable
    private OnItemClickListenerImpl itemClickListener;
    @Nullable
    private OnRefreshListenerImpl refreshListener;

    public ActivityGoodsRerurnBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-element array by those slot indices before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsRerurnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching localFieldIds 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[5]
            , (LoadMoreContainer) bindings[4]
            , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[2]
            );
        // After mapping, the tags used to locate bound views are cleared because the views are now
        // held as fields.
        this.container.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings pass set every view from the
        // current model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with 0x40
                // alone; every mask tested in executeBindings includes 0x40, so a full pass
                // follows.
                mDirtyFlags = 0x40L;
        }
        // The included search-title binding is invalidated as well, so it also rebinds completely.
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
        // Pending work in the included binding counts as pending for this one.
        if (loadMoreContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted, the same id later passed to notifyPropertyChanged; any
        // other id returns false to report it was not handled.
        if (72 == variableId) {
            setViewModel((ReturnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReturnViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 marks that the model itself changed; every mask in executeBindings includes
            // it, so all model-derived values are read again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 loading, 1
        // emptyVisibility, 2 canLoadMore, 3 loadMoreContainer, 4 refreshing; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyVisibility((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCanLoadMore((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLoadMoreContainer((LoadMoreContainer) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit; returning true makes the base
        // class schedule a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(android.databinding.ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoreContainer(LoadMoreContainer ViewModelLoadMoreContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(android.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        OnLoadListenerImpl loadListenerOnLoad = null;
        GoodsListAdapter viewModelAdapterGet = null;
        OnItemClickListenerImpl itemClickListenerOnItemClick = null;
        OnRefreshListenerImpl refreshListenerOnRefresh = null;
        ReturnSearchResult viewModelSearchResultGet = null;
        int viewModelEmptyVisibilityGet = 0;
        boolean viewModelCanLoadMoreGet = false;
        boolean viewModelRefreshingGet = false;

        // 0x77 is the union of the masks tested below.
        if ((dirtyFlags & 0x77L) != 0) {
            // 0x61 is the loading bit, the model bit and the full-rebind bit; for example, a
            // loading change sets only 0x1, so this block runs while the 0x62, 0x64 and 0x70
            // blocks are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.loading
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // updateRegistration moves the observer in slot 0 onto the current
                // ObservableBoolean, or drops it when that is null, so later changes reach
                // onFieldChange.
                updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // With no model these locals stay null and are bound as null below, which clears any
            // listeners and adapter set earlier.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                if (refreshListener == null) {
                    refreshListener = new OnRefreshListenerImpl();
                }
                // setViewModel returns the listener itself for a non-null model, so the same
                // instance is reused across model swaps.
                refreshListenerOnRefresh = refreshListener.setViewModel(viewModel);
                if (loadListener == null) {
                    loadListener = new OnLoadListenerImpl();
                }
                loadListenerOnLoad = loadListener.setViewModel(viewModel);
                // read viewModel.searchResult
                viewModelSearchResultGet = viewModel.searchResult;
                // read viewModel.adapter
                viewModelAdapterGet = viewModel.adapter;
                if (itemClickListener == null) {
                    itemClickListener = new OnItemClickListenerImpl();
                }
                itemClickListenerOnItemClick = itemClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.emptyVisibility
                ObservableField<Integer> viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(1, viewModelEmptyVisibility);
                // safeUnbox turns a missing field or a null value into 0, which is View.VISIBLE.
                viewModelEmptyVisibilityGet = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.canLoadMore
                ObservableBoolean viewModelCanLoadMore = null;
                if (viewModel != null) {
                    viewModelCanLoadMore = viewModel.canLoadMore;
                }
                updateRegistration(2, viewModelCanLoadMore);
                if (viewModelCanLoadMore != null) {
                    viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.refreshing
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(4, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }
        // The adapter, listeners and search result are plain fields rather than observables, so
        // they are set again only when the model is replaced or on a full rebind.
        if ((dirtyFlags & 0x60L) != 0) {
            this.loadMoreContainer.setViewModel(viewModelSearchResultGet);
            this.listView.setOnItemClickListener(itemClickListenerOnItemClick);
            this.listView.setAdapter(viewModelAdapterGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, refreshListenerOnRefresh);
            this.refreshLayout.setOnLoadListener(loadListenerOnLoad);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        // 0x40 is only set by invalidateAll, so the list view is bound once per full rebind
        if ((dirtyFlags & 0x40L) != 0) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.loadmoreListView, true);
        }
        // The included binding runs last, after it has received the new searchResult, so its own
        // pass sees the current value.
        executeBindingsOn(loadMoreContainer);
    }
    // Listener Stub Implementations
    public static class OnLoadListenerImpl implements com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.LoadListener{
        private ReturnViewModel value;
        /**
         * Load-more callbacks from the refresh layout are forwarded to onLoadMore of the model
         * this listener was last given.
         */
        public OnLoadListenerImpl setViewModel(ReturnViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            this.value.onLoadMore();
        }
    }
    /**
     * Forwards list item clicks, with all four arguments unchanged, to the model's onItemClick.
     */
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private ReturnViewModel value;
        public OnItemClickListenerImpl setViewModel(ReturnViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView p1, android.view.View p2, int p3, long p4) {
            this.value.onItemClick(p1, p2, p3, p4);
        }
    }
    /**
     * Forwards swipe-to-refresh callbacks to the model's onRefresh.
     */
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private ReturnViewModel value;
        public OnRefreshListenerImpl setViewModel(ReturnViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
