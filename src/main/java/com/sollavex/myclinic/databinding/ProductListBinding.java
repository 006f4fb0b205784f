/*
 * Binds a product list screen to a FlagShipStoreViewModel. The view model's listeners, list
 * controller and toolbar helper go to the button, the list, the refresh layout and the two
 * included bindings. Five observable values drive visibility, list position, loading and load-more
 * state. Each setter or observable change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks match,
 * then executes the included bindings.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreViewModel;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProductListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView listView;
    public final Button button;
    public final FrameLayout flContainer;
    public final EmptyDataLayout emptyDataLayout;
    public final LinearLayout linearLayout;
    private final RelativeLayout rootLayout;
    /**
     * Included binding at slot 7; it receives viewModel.listController whenever the view model bit
     * or the full-bind bit is dirty.
     */
    private final CategoryActionBarBinding topSortLayout;
    private final RefreshLayout refreshLayout;
    public final LayoutTitleBinding layoutTitle;
    public final ShoppingCartView shoppingCartView;
    /**
     * These three adapters are created on the first bind that has a view model and are reused
     * afterwards; only the view model they point at is swapped.
     */
    private ItemClickListener itemClickListener;
    private LoadListener loadListener;
    private ButtonClickListener clickListener;
    private FlagShipStoreViewModel viewModel;
    // one bit per observed field (0x1..0x20), 0x40 for the view model, 0x80 for the first full bind
    private long mDirtyFlags = -1L;

    /**
     * Looks up the ten views by binding index and clears the binding tags on the views bound here.
     * It registers the two included bindings as children so their pending work and invalidation
     * are tracked with this one. The 6 passed to super is the number of local observer slots,
     * matching ids 0 to 5 in onFieldChange. invalidateAll runs last so the first executeBindings
     * is a full bind.
     */
    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button = (android.widget.Button) bindings[5];
        this.button.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[9];
        this.emptyDataLayout = (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[2];
        this.emptyDataLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.listView = (android.widget.ListView) bindings[4];
        this.listView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topSortLayout = (com.sollavex.myclinic.databinding.CategoryActionBarBinding) bindings[7];
        setContainedBinding(this.topSortLayout);
        this.refreshLayout = (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[6];
        setContainedBinding(this.layoutTitle);
        this.shoppingCartView = (com.velroza.kkmy.merchants.ui.widget.ShoppingCartView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing rather than ORing drops the initial -1 and leaves only the full-bind bit 0x80,
        // which every mask in executeBindings contains.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        layoutTitle.invalidateAll();
        topSortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        if (topSortLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id accepted; any other id returns false and sets nothing, and a
        // value of the wrong type fails the cast.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.FlagShipStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlagShipStoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask in executeBindings, so a new view model re-reads all
            // listeners and observables and moves the observers onto the new instance's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from local slot N goes to the handler that sets dirty bit 1 shl N; for example,
        // slot 3 (emptyVisibility) sets 0x8. Slot 0 is the included title binding and slots 1 to 5
        // are the observables registered in executeBindings; an unknown slot returns false, so no
        // rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEmptyVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelBackToTopVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeCanLoadMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(LayoutTitleBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the data binding id for "any property changed", marks the binding
            // dirty; other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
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
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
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
    private boolean onChangeEmptyVisibility(ObservableInt EmptyVisibility, int fieldId) {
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
    private boolean onChangeViewModelBackToTopVisibility(ObservableInt ViewModelBackToTopVisibility, int fieldId) {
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
    private boolean onChangeCanLoadMore(ObservableBoolean CanLoadMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.FlagShipStoreViewModel viewModel = this.viewModel;
        com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.OnLoadListener viewModelLoadListener = null;
        android.widget.AbsListView.OnScrollListener viewModelScrollListener = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel layoutTitleToolbarHelper = null;
        ProductFilterViewModel viewModelListController = null;
        ItemClickListener viewModelOnProductClickAndroidWidgetAdapterViewOnItemClickListener = null;
        ButtonClickListener viewModelOnClickAndroidViewViewAndroidWidgetButtonClickListener = null;
        ObservableInt scrollPosition = null;
        int scrollPositionJava = 0;
        ObservableBoolean loading = null;
        boolean loadingJava = false;
        ObservableInt emptyVisibility = null;
        int emptyVisibilityJava = 0;
        ObservableInt buttonVisibility = null;
        int buttonVisibilityJava = 0;
        ObservableBoolean canLoadMore = null;
        boolean canLoadMoreJava = false;

        // 0xfe is every bit except the title binding's 0x1, so a change reported only by the
        // included title binding reads nothing here. For example, if only refreshing changed,
        // dirtyFlags is 0x4: only the 0xc4 read below matches, and later only setLoading is
        // called.
        if ((dirtyFlags & 0xfeL) != 0) {
            // Listeners and helper objects are read only for a new view model or a full bind. With
            // a null view model they stay null, so the views below get their listeners and child
            // view models cleared.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                if (loadListener == null) {
                    loadListener = new LoadListener();
                }
                // setValue returns null for a null view model; otherwise it returns the same
                // reused adapter, now pointing at the new view model.
                viewModelLoadListener = loadListener.setValue(viewModel);
                // read viewModel.scrollListener
                viewModelScrollListener = viewModel.scrollListener;
                // read viewModel.toolbarHelper
                layoutTitleToolbarHelper = viewModel.toolbarHelper;
                // read viewModel.listController
                viewModelListController = viewModel.listController;
                if (itemClickListener == null) {
                    itemClickListener = new ItemClickListener();
                }
                viewModelOnProductClickAndroidWidgetAdapterViewOnItemClickListener = itemClickListener.setValue(viewModel);
                if (clickListener == null) {
                    clickListener = new ButtonClickListener();
                }
                viewModelOnClickAndroidViewViewAndroidWidgetButtonClickListener = clickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if(viewModel != null) {
                    // read viewModel.contentVisibility
                    scrollPosition = viewModel.contentVisibility;
                }
                // Passing the observable, or null, to updateRegistration moves this binding's slot
                // 1 observer onto it, so a later set() arrives as onFieldChange(1) and dirty bit
                // 0x2. Slots 2 to 5 below follow the same pattern.
                updateRegistration(1, scrollPosition);
                if(scrollPosition != null) {
                    // read viewModel.scrollPosition.get()
                    scrollPositionJava = scrollPosition.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if(viewModel != null) {
                    // read viewModel.refreshing
                    loading = viewModel.refreshing;
                }
                updateRegistration(2, loading);
                if(loading != null) {
                    // read viewModel.refreshing.get()
                    loadingJava = loading.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if(viewModel != null) {
                    // read viewModel.emptyVisibility
                    emptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(3, emptyVisibility);
                if(emptyVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    emptyVisibilityJava = emptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if(viewModel != null) {
                    // read viewModel.backToTopVisibility
                    buttonVisibility = viewModel.backToTopVisibility;
                }
                updateRegistration(4, buttonVisibility);
                if(buttonVisibility != null) {
                    // read viewModel.backToTopVisibility.get()
                    buttonVisibilityJava = buttonVisibility.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if(viewModel != null) {
                    // read viewModel.hasMore
                    canLoadMore = viewModel.hasMore;
                }
                updateRegistration(5, canLoadMore);
                if(canLoadMore != null) {
                    // read viewModel.hasMore.get()
                    canLoadMoreJava = canLoadMore.get();
                }
            }
        }
        // Runs for a new view model or a full bind and pushes every non-observable value read
        // above in one step.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewAndroidWidgetButtonClickListener);
            this.listView.setOnItemClickListener(viewModelOnProductClickAndroidWidgetAdapterViewOnItemClickListener);
            this.topSortLayout.setViewModel(viewModelListController);
            this.refreshLayout.setOnLoadListener(viewModelLoadListener);
            this.refreshLayout.setOnScrollListener(viewModelScrollListener);
            this.layoutTitle.setViewModel(layoutTitleToolbarHelper);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.button.setVisibility(buttonVisibilityJava);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.emptyDataLayout.setVisibility(emptyVisibilityJava);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The integer read from viewModel.contentVisibility is used both as the list selection
            // and as the smooth scroll target; it is 0 when there is no view model.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, scrollPositionJava);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, scrollPositionJava);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.refreshLayout.setCanLoadMore(canLoadMoreJava);
        }
        // Only a full bind disables the refresh layout and calls bindListView with
        // R.id.lv_products and true; setting a new view model alone does not repeat this.
        if ((dirtyFlags & 0x80L) != 0) {
            this.refreshLayout.setEnabled(false);
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_products, true);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.refreshLayout.setLoading(loadingJava);
        }
        // Included bindings run after this one's views are updated, so they see the view models
        // just passed to them.
        executeBindingsOn(this.layoutTitle);
        executeBindingsOn(this.topSortLayout);
    }
    /**
     * Forwards list item clicks with all four arguments to viewModel.onProductClick, then reports
     * the click to the Sensors Data auto-track helper; value must be non-null when a click
     * arrives.
     */
    public static class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        private FlagShipStoreViewModel value;
        public ItemClickListener setValue(FlagShipStoreViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            this.value.onProductClick(arg0, arg1, arg2, arg3); 
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards the refresh layout's load request to viewModel.loadMore.
     */
    public static class LoadListener implements com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.OnLoadListener{
        private FlagShipStoreViewModel value;
        public LoadListener setValue(FlagShipStoreViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            this.value.loadMore(); 
        }
    }
    /**
     * Forwards clicks on the button to viewModel.onClick, then records the click with the Sensors
     * Data helper.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private FlagShipStoreViewModel value;
        public ButtonClickListener setValue(FlagShipStoreViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    static {
        // The layout has ten binding slots. View 0 (the root) includes layout_title at slot 6,
        // view 1 (linearLayout) includes top_sort_layout at slot 7, and the two views found by id
        // take slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {6}, new int[] {R.layout.layout_title});
        sIncludes.setIncludes(1, new String[] {"top_sort_layout"}, new int[] {7}, new int[] {R.layout.top_sort_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoppingcartview, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }
}
