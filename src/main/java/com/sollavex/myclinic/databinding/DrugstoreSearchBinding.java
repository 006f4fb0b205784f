/*
 * Binds a layout made of a search bar, a pull-to-refresh list and an empty-data view to a
 * MerchantSearchViewModel, and binds an included title layout to that view model's titleBar.
 * Observable changes and setViewModel each OR a bit into dirtyFlags and then request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values to the views. Bits 1, 2, 4 and 8 stand for refreshing, hasMore, loadingMore and
 * emptyVisibility, 16 for the title binding, 32 for a new view model and 64 for a full rebind.
 * Listener instances are cached per binding and pointed at the current view model on each rebind.
 */
package com.sollavex.myclinic.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrugstoreSearchBinding extends android.databinding.ViewDataBinding {

    /**
     * Nine views in all; the static block places the layout_title include inside view 0 at index
     * 5.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    /**
     * Holds the views that mapBindings finds by id rather than by a binding tag: indices 6, 7 and
     * 8, whose tags the constructor leaves alone.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EmptyDataLayout emptyLayout;
    public final LayoutTitleBinding titleBinding;
    public final RefreshLayout refreshLayout;
    public final ListView drugstoreList;
    public final ImageButton searchButton;
    public final LinearLayout searchContainer;
    public final LinearLayout searchBar;
    public final AutoCompleteTextView searchEdit;
    /**
     * Both handlers are created lazily in executeBindings and reused across rebinds; on each pass
     * only their view-model reference changes.
     */
    private ViewModelClickListener clickHandler;
    private ViewModelItemClickListener itemClickHandler;
    private com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 64 before
     * the first pass.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public DrugstoreSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, local field ids 0 to 4, used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.drugstoreList = (ListView) bindings[4];
        // Views found through a binding tag have that tag cleared. The views at indices 6 to 8
        // were found by id and keep theirs.
        this.drugstoreList.setTag(null);
        this.emptyLayout = (EmptyDataLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (ImageButton) bindings[8];
        this.searchEdit = (AutoCompleteTextView) bindings[7];
        this.searchBar = (LinearLayout) bindings[1];
        this.searchBar.setTag(null);
        this.searchContainer = (LinearLayout) bindings[6];
        this.refreshLayout = (RefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[5];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Must come after titleBinding is assigned, because invalidateAll calls
        // titleBinding.invalidateAll().
        invalidateAll();
    }

    static {
        // The include sits in the root view (index 0) and takes binding index 5, which matches the
        // cast to LayoutTitleBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{com.sollavex.myclinic.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sollavex.myclinic.R.id.search_linear, 6);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.search_edit, 7);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.search_btn, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 64 alone makes every mask in executeBindings match,
            // since each one contains 0x40.
            dirtyFlags = 64;
        }
        // Passes the full invalidation on to the included title binding so it rebinds as well.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true when either
        // binding has dirty bits.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 85 is the only variable id accepted. Any other id returns false, telling the caller the
        // variable is not defined here.
        if (85 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel viewModel) {
        // The reference is stored outside the lock; only the dirty bit is set under it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every read mask (0x60 to 0x68), so each view-model member is re-read
            // and re-registered.
            dirtyFlags |= 32;
        }
        // Uses the same id 85 as setVariable, so observers of this binding learn that the variable
        // changed.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are registered in executeBindings as refreshing, hasMore, loadingMore and
        // emptyVisibility; slot 4 is treated as the title binding. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshing((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeCanLoadMore((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeLoading((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeEmptyVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeTitleBinding((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change that ObservableField.set reports, marks bit 1 and
     * returns true. Other ids return false and cause no rebind.
     */
    private boolean onChangeRefreshing(android.databinding.ObservableField<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onChangeRefreshing, using bit 2 for hasMore.
     */
    private boolean onChangeCanLoadMore(android.databinding.ObservableField<Boolean> CanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, using bit 4 for loadingMore.
     */
    private boolean onChangeLoading(android.databinding.ObservableField<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, using bit 8 for emptyVisibility.
     */
    private boolean onChangeEmptyVisibility(android.databinding.ObservableField<Integer> EmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16, which none of the masks in executeBindings includes. The title layout is
     * refreshed through executeBindingsOn at the end of every pass.
     */
    private boolean onChangeTitleBinding(LayoutTitleBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while bindings run
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All locals start as null, false or 0. When viewModel is null they stay that way, so the
        // views get null listeners, a null adapter and false or 0 states.
        android.databinding.ObservableField<Boolean> refreshingGet = null;
        android.databinding.ObservableField<Boolean> loadingGet = null;
        ViewModelClickListener viewModelClickListenerNull = null;
        android.databinding.ObservableField<Boolean> canLoadMoreGet = null;
        int emptyLayoutVisibilityViewGONEViewVISIBLE = 0;
        Boolean canLoadMore = null;
        com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel viewModel = this.viewModel;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;
        android.databinding.ObservableField<Integer> emptyVisibilityGet = null;
        Boolean refreshing = null;
        Boolean loadingGet1 = null;
        RefreshLayout.OnLoadListener viewModelILoadListener = null;
        Integer emptyVisibilityGet1 = null;
        SwipeRefreshLayout.OnRefreshListener viewModelHRefreshListener = null;
        ViewModelItemClickListener viewModelItemClickListenerNull = null;
        boolean loadingGet2 = false;
        boolean canLoadMoreGet1 = false;
        com.velroza.kkmy.merchants.view.adapter.BindingListAdapter<com.velroza.kkmy.merchants.viewModel.MerchantItemViewModel> viewModelAdapter = null;
        boolean refreshingGet1 = false;

        // 0x6f is every bit except 16, so a change only in the title binding skips all reads here.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Listeners, adapter and the title view model are re-read only for a new view model
            // (32) or a full rebind (64), not for observable field changes.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                    // read viewModel.onLoadListener
                    viewModelILoadListener = viewModel.onLoadListener;
                    // read viewModel.resultAdapter
                    viewModelAdapter = viewModel.resultAdapter;
                    // read viewModel.onRefreshListener
                    viewModelHRefreshListener = viewModel.onRefreshListener;
                    // read viewModel::onClick
                    final ViewModelClickListener viewModelClickListener = (clickHandler == null)
                            ? (clickHandler = new ViewModelClickListener())
                            : clickHandler;
                    // Points the cached listener at the current view model; the same instance is
                    // attached on every pass.
                    viewModelClickListenerNull = viewModelClickListener
                            .setViewModel(viewModel);
                    // read viewModel::onItemClick
                    final ViewModelItemClickListener viewModelItemClickListener = (itemClickHandler == null)
                            ? (itemClickHandler = new ViewModelItemClickListener())
                            : itemClickHandler;
                    viewModelItemClickListenerNull = viewModelItemClickListener
                            .setViewModel(viewModel);
                }
            }
            // Runs when refreshing changed (bit 1) or on bit 32 or 64.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshing
                    refreshingGet = viewModel.refreshing;
                }
                // Moves slot 0's observer to the current refreshing field; a null argument drops
                // the registration when the view model or field is absent.
                updateRegistration(0, refreshingGet);

                if (refreshingGet != null) {
                    // read viewModel.refreshing.get()
                    refreshing = refreshingGet.get();
                }

                // read safeUnbox(viewModel.refreshing.get())
                refreshingGet1 = android.databinding.ViewDataBinding.safeUnbox(refreshing);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasMore
                    canLoadMoreGet = viewModel.hasMore;
                }
                // Slot 1 follows hasMore the same way; a null value later reaches setCanLoadMore
                // as false.
                updateRegistration(1, canLoadMoreGet);

                if (canLoadMoreGet != null) {
                    // read viewModel.hasMore.get()
                    canLoadMore = canLoadMoreGet.get();
                }

                // read safeUnbox(viewModel.hasMore.get())
                canLoadMoreGet1 = android.databinding.ViewDataBinding.safeUnbox(canLoadMore);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingMore
                    loadingGet = viewModel.loadingMore;
                }
                // Slot 2 follows loadingMore; a null value reaches setLoading as false.
                updateRegistration(2, loadingGet);

                if (loadingGet != null) {
                    // read viewModel.loadingMore.get()
                    loadingGet1 = loadingGet.get();
                }

                // read safeUnbox(viewModel.loadingMore.get())
                loadingGet2 = android.databinding.ViewDataBinding.safeUnbox(loadingGet1);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    emptyVisibilityGet = viewModel.emptyVisibility;
                }
                // Slot 3 follows emptyVisibility.
                updateRegistration(3, emptyVisibilityGet);

                if (emptyVisibilityGet != null) {
                    // read viewModel.emptyVisibility.get()
                    emptyVisibilityGet1 = emptyVisibilityGet.get();
                }

                // read safeUnbox(viewModel.emptyVisibility.get())
                emptyLayoutVisibilityViewGONEViewVISIBLE = android.databinding.ViewDataBinding.safeUnbox(emptyVisibilityGet1);
            }
        }
        // Applied under the same 0x60 mask as the block that read these values, so a null view
        // model clears all of them together.
        if ((dirtyFlags & 0x60L) != 0) {
            this.drugstoreList.setOnItemClickListener(viewModelItemClickListenerNull);
            this.drugstoreList.setAdapter(viewModelAdapter);
            this.searchBar.setOnClickListener(viewModelClickListenerNull);
            this.refreshLayout.setOnLoadListener(viewModelILoadListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelHRefreshListener);
            // Hands titleBar to the included binding; executeBindingsOn at the end of this method
            // applies it.
            this.titleBinding.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.refreshLayout.setCanLoadMore(canLoadMoreGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.refreshLayout.setLoading(loadingGet2);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.refreshLayout.setRefreshing(refreshingGet1);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full rebind (bit 64) reaches this, including the first pass queued by the
            // constructor; setViewModel alone does not repeat it.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.drugstore_list, false);
        }
        // Runs the included binding's pending work after its view model was set above, so both
        // layouts update in the same pass.
        executeBindingsOn(this.titleBinding);
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * Set only through setViewModel. onClick reads it without a check, and the binding
         * attaches this listener only when setViewModel returned it, that is, for a non-null view
         * model.
         */
        private com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel viewModel;

        public ViewModelClickListener setViewModel(com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel value) {
            this.viewModel = value;
            // Returning null for a null value makes the caller attach no listener at all.
            return (value == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards to the view model first, then reports the click to
            // SensorsDataAutoTrackHelper.
            viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Item-click counterpart of ViewModelClickListener, cached and retargeted the same way.
     */
    public static class ViewModelItemClickListener implements AdapterView.OnItemClickListener {
        private com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel viewModel;

        public ViewModelItemClickListener setViewModel(com.velroza.kkmy.merchants.viewModel.MerchantSearchViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Position and row id pass through unchanged; the tracking call gets the list, row
            // view and position.
            viewModel.onItemClick(arg0, arg1, arg2, arg3);
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
}
