/*
 * Binds the returned-goods search screen to a ReturnGoodSearchViewModel: list adapter, item
 * clicks, pull-to-refresh, load-more, empty-state visibility and the included search title.
 * Setters and observable-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits, re-reads just the affected model fields,
 * re-registers observers on them and pushes the values onto the views. Three listener holders are
 * created lazily and re-pointed at each new model, and the search title binding is executed at the
 * end of the same pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.adapter.ReturnedOrderAdapter;
import com.velroza.kkmy.merchants.viewModel.ReturnGoodSearchViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityGoodRerurnSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final FrameLayout frameGoodsReturned;
    public final LayoutSearchTitleBinding searchTitle;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final RefreshLayout refreshLayout;
    private ReturnGoodSearchViewModel viewModel;
    private OnRefreshListenerImpl onRefreshListener;
    private OnLoadListenerImpl onLoadListener;
    private OnItemClickListenerImpl onItemClickListener;
    // One bit per observed field plus the view model; -1 marks everything dirty before the first pass.
    private long dirtyFlags;

    static {
        // Six binding slots: the root's include entry puts the layout_search_title binding in slot
        // 4, and the frame_goods_returnd view is found by id into slot 5 rather than by tag.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"layout_search_title"}, new int[]{4}, new int[]{R.layout.layout_search_title});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.frame_goods_returnd, 5);
    }

    public ActivityGoodRerurnSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of local observable slots, matching localFieldIds 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 6, ActivityGoodRerurnSearchBinding.INCLUDES, ActivityGoodRerurnSearchBinding.VIEWS_WITH_IDS);
        this.frameGoodsReturned = (FrameLayout) bindings[5];
        this.searchTitle = (LayoutSearchTitleBinding) bindings[4];
        setContainedBinding(this.searchTitle);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        // Views located by tag have the tag cleared once captured; the frame at slot 5 was found
        // by id and is left alone.
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with just 0x40; every mask in executeBindings contains
        // 0x40, so the first pass still sets every view and calls bindListView once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is never set by a field change or setViewModel, so it alone marks a full
            // invalidation.
            this.dirtyFlags = 64L;
        }
        this.searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included search title also counts, so this reports true until that
        // child has executed.
        if (this.searchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 101 is handled; any other id returns false so the caller knows this layout
        // does not hold it.
        switch (variableId) {
            case 101:
                this.setViewModel((ReturnGoodSearchViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets bit 0x20, which every model-dependent mask (0x77, 0x61, 0x60, 0x62, 0x64, 0x70)
     * contains, so the next pass re-reads all fields, the adapter, toolbarViewModel and listeners
     * from the new model.
     */
    public void setViewModel(ReturnGoodSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // By registration in executeBindings, field 0 is showFooter, 1 is emptyVisibility, 2 is
        // hasMore and 4 is isLoading. Case 3 is the LayoutSearchTitleBinding. Handlers react only to
        // fieldId 0, the whole-value change.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeEmptyVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return this.onChangeCanLoadMore((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeSearchTitle((LayoutSearchTitleBinding) object, fieldId);
            case 4:
                return this.onChangeRefreshing((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 carries showFooter despite the handler's name; bit 0x1 is covered only by the 0x77
     * and 0x61 masks, so a change re-reads showFooter and calls setLoading.
     */
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeEmptyVisibility(ObservableField<Integer> emptyVisibility, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 0x4 is tested by the 0x64 mask, so a change to hasMore re-reads it and calls
     * setCanLoadMore and nothing else.
     */
    private boolean onChangeCanLoadMore(ObservableBoolean canLoadMore, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 0x8 lies outside every mask executeBindings tests, so a search title change only makes
     * hasPendingBindings report true.
     */
    private boolean onChangeSearchTitle(LayoutSearchTitleBinding searchTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 4 carries isLoading; bit 0x10 falls in the 0x70 mask, which drives setRefreshing.
     */
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock so a field change arriving mid-pass sets a fresh bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int viewModelEmptyVisibilityInt = 0;
        OnLoadListenerImpl viewModelOnLoadandroidDatabindingViewDataBindingRefreshLayoutOnLoadListener = null;
        SearchBarViewModel viewModelToolbarViewModel = null;
        boolean viewModelHasMore = false;
        OnItemClickListenerImpl viewModelOnItemClickandroidWidgetAdapterViewOnItemClickListener = null;
        ReturnedOrderAdapter viewModelAdapter = null;
        boolean viewModelShowFooterBoolean = false;
        OnRefreshListenerImpl viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelIsLoadingBoolean = false;
        ObservableBoolean viewModelShowFooter = null;
        ObservableField<Integer> viewModelEmptyVisibility = null;
        ObservableBoolean viewModelHasMore2 = null;
        ObservableBoolean viewModelIsLoading = null;
        // Read once into a local so a concurrent setViewModel cannot change the model partway
        // through.
        final ReturnGoodSearchViewModel viewModel = this.viewModel;
        // Worked example: after setViewModel the flags are 0x20; 0x77 & 0x20 is nonzero, and 0x61,
        // 0x60, 0x62, 0x64 and 0x70 all contain 0x20, so every branch runs. After a hasMore change
        // alone (0x4), only the 0x64 branch runs.
        if ((dirtyFlags & 0x77L) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                if (viewModel != null) {
                    viewModelShowFooter = viewModel.showFooter;
                }
                // updateRegistration moves slot 0's observer to the current showFooter, or drops
                // it when null, so an old model's field stops marking this binding dirty.
                this.updateRegistration(0, viewModelShowFooter);
                if (viewModelShowFooter != null) {
                    viewModelShowFooterBoolean = viewModelShowFooter.get();
                }
            }
            // With a null model the adapter, toolbar model and all three listeners stay null and
            // are applied as null below.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                if (this.onRefreshListener == null) {
                    this.onRefreshListener = new OnRefreshListenerImpl();
                }
                viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener = this.onRefreshListener.setViewModel(viewModel);
                if (this.onLoadListener == null) {
                    this.onLoadListener = new OnLoadListenerImpl();
                }
                viewModelOnLoadandroidDatabindingViewDataBindingRefreshLayoutOnLoadListener = this.onLoadListener.setViewModel(viewModel);
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
                viewModelAdapter = viewModel.adapter;
                if (this.onItemClickListener == null) {
                    this.onItemClickListener = new OnItemClickListenerImpl();
                }
                viewModelOnItemClickandroidWidgetAdapterViewOnItemClickListener = this.onItemClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                this.updateRegistration(1, viewModelEmptyVisibility);
                // safeUnbox turns a missing field or a null Integer into 0, which is View.VISIBLE,
                // so the empty layout then shows.
                viewModelEmptyVisibilityInt = ViewDataBinding.safeUnbox((viewModelEmptyVisibility != null) ? viewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (viewModel != null) {
                    viewModelHasMore2 = viewModel.hasMore;
                }
                // Slot 2 must match the 0x4 handler; registering hasMore under another slot would
                // set the wrong dirty bit.
                this.updateRegistration(2, viewModelHasMore2);
                if (viewModelHasMore2 != null) {
                    viewModelHasMore = viewModelHasMore2.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                this.updateRegistration(4, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingBoolean = viewModelIsLoading.get();
                }
            }
        }
        // Model-reference work: only a new model (0x20) or full invalidate (0x40) reaches here,
        // never a field change.
        if ((dirtyFlags & 0x60L) != 0L) {
            this.searchTitle.setViewModel(viewModelToolbarViewModel);
            this.listView.setAdapter(viewModelAdapter);
            this.listView.setOnItemClickListener(viewModelOnItemClickandroidWidgetAdapterViewOnItemClickListener);
            this.refreshLayout.setOnLoadListener(viewModelOnLoadandroidDatabindingViewDataBindingRefreshLayoutOnLoadListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityInt);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.refreshLayout.setCanLoadMore(viewModelHasMore);
        }
        // showFooter drives setLoading while isLoading drives setRefreshing below; the names
        // cross, so go by these calls when changing either field.
        if ((dirtyFlags & 0x61L) != 0L) {
            this.refreshLayout.setLoading(viewModelShowFooterBoolean);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelIsLoadingBoolean);
        }
        // Runs only on a full invalidate, passing the refresh layout and the lv_info id to
        // bindListView.
        if ((dirtyFlags & 0x40L) != 0L) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_info, true);
        }
        // Runs after the search title's model is set above, so the child shows the new toolbar
        // model in this pass.
        executeBindingsOn(this.searchTitle);
    }

    /**
     * One holder per binding, re-pointed each pass; setViewModel returns null for a null model so
     * the refresh layout gets no listener then.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private ReturnGoodSearchViewModel viewModel;

        public OnRefreshListenerImpl setViewModel(ReturnGoodSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onRefresh() {
            this.viewModel.refresh();
        }
    }

    /**
     * Same re-pointing rule as the refresh holder; onLoad forwards to loadMore on the current
     * model.
     */
    public static class OnLoadListenerImpl implements RefreshLayout.OnLoadListener {
        private ReturnGoodSearchViewModel viewModel;

        public OnLoadListenerImpl setViewModel(ReturnGoodSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onLoad() {
            this.viewModel.loadMore();
        }
    }

    /**
     * Re-pointed like the other holders; returns null for a null model so the list gets no
     * item-click listener.
     */
    public static class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
        private ReturnGoodSearchViewModel viewModel;

        public OnItemClickListenerImpl setViewModel(ReturnGoodSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.viewModel.onItemClick(parent, view, position, id);
            // Tracking runs after the model's handler returns; if onItemClick throws, the click is
            // not tracked.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
