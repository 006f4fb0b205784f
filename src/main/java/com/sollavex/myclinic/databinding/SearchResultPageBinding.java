/*
 * Binds the search result page to a SearchResultViewModel. setViewModel stores the model and sets
 * bit 0x40; six observable fields on it are registered in slots 0 to 5, and their changes set bits
 * 0x1 to 0x20 through onFieldChange. executeBindings takes and clears the bits and recomputes only
 * the groups whose mask overlaps them. It then writes listeners, visibilities, scroll position and
 * the header animation onto the list, grid, action button and empty layout. Two included layouts,
 * a search title and a sort bar, receive their own view models from this one and are invalidated,
 * checked and executed together with the page. Click and item-click stubs are reused across
 * passes; each forwards to the view model and then reports to the analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyGridView;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.velroza.kkmy.merchants.viewModel.SearchResultViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchResultPageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button actionButton;
    public final FrameLayout flContainer;
    public final MyGridView gridView;
    public final LinearLayout linearLayout;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    private final RelativeLayout rootLayout;
    private final LayoutSearchTitleBinding layoutSearchTitle;
    private final CategoryActionBarBinding topSortLayout;
    public final ShoppingCartView shoppingCartView;
    private ListItemClickListener mOldItemClickListener;
    private ViewClickListener mOldClickListener;
    private SearchResultViewModel viewModel;

    static {
        // Slot 4, the header LinearLayout, holds two included layouts in slots 6 and 7, and
        // shoppingcartview and fl_container are found by id into slots 8 and 9, for 10 slots in
        // all.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(4,
                new String[]{"layout_search_title", "top_sort_layout"},
                new int[]{6, 7},
                new int[]{R.layout.layout_search_title, R.layout.top_sort_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoppingcartview, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }

    /**
     * Bits 0x1 to 0x20 match observable slots 0 to 5, 0x40 is the view model and 0x80 a full pass;
     * the value is -1 until the constructor resets it.
     */
    private long mDirtyFlags = -1;

    public SearchResultPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 passed to the superclass is the number of observable slots, matching the six local
        // ids used with updateRegistration.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[5];
        this.actionButton.setTag(null);
        // The views found by id, flContainer and shoppingCartView, get no tag clearing and no
        // bound values.
        this.flContainer = (FrameLayout) bindings[9];
        this.gridView = (MyGridView) bindings[2];
        this.gridView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[4];
        this.linearLayout.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[3];
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) bindings[1];
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutSearchTitle = (LayoutSearchTitleBinding) bindings[6];
        setContainedBinding(this.layoutSearchTitle);
        this.topSortLayout = (CategoryActionBarBinding) bindings[7];
        setContainedBinding(this.topSortLayout);
        this.shoppingCartView = (ShoppingCartView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x80 alone falls in every group mask in executeBindings, so one bit refreshes the whole
     * page; both included layouts are invalidated too because they keep their own flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        this.layoutSearchTitle.invalidateAll();
        this.topSortLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the page.
        if (layoutSearchTitle.hasPendingBindings()) {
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
        // Id 101 is the only variable; any other id returns false.
        if (101 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x40, which appears in every group mask, so a new view model rereads and re-registers
     * all six observables and drops the listeners on the old model's observables.
     */
    public void setViewModel(SearchResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots passed to updateRegistration in executeBindings: 0 scrollPosition,
        // 1 listEnabled, 2 emptyVisible, 3 scrollTopVisible, 4 refreshing, 5 emptyFlag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelScrollPosition((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelListEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelEmptyVisible((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelScrollTopVisible((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelEmptyFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 signals that the observable's whole value changed; the bit is set and true
     * returned so the framework schedules a rebind, while any other id returns false and triggers
     * nothing.
     */
    private boolean onChangeViewModelScrollPosition(ObservableInt ViewModelScrollPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x2 reruns only the 0xd2 group, the header animation.
     */
    private boolean onChangeViewModelListEnabled(ObservableBoolean ViewModelListEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 reruns only the 0xc4 group, the empty layout's visibility.
     */
    private boolean onChangeViewModelEmptyVisible(ObservableInt ViewModelEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 reruns only the 0xc8 group, the action button's visibility.
     */
    private boolean onChangeViewModelScrollTopVisible(ObservableInt ViewModelScrollTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10, like listEnabled's 0x2, falls in the 0xd2 group, since the header animation needs both
     * values.
     */
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 reruns only the 0xe0 group, which switches which of the grid and list is shown.
     */
    private boolean onChangeViewModelEmptyFlag(ObservableBoolean ViewModelEmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so an observable change during this pass
        // queues another rebind instead of vanishing.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultViewModel viewModel = this.viewModel;
        int emptyVisibilityInt0 = 0;
        int emptyVisibilityInt10 = 0;
        android.view.animation.Animation showAnimationViewModel = null;
        ListItemClickListener viewModelListItemClickAdapterViewOnItemClickListener = null;
        int buttonVisibilityViewModelScrollTopVisible = 0;
        int scrollPosition = 0;
        android.view.animation.Animation hideAnimationViewModel = null;
        ViewClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean emptyFlagViewModelEmptyFlag = false;
        boolean booleanGetterViewModelListEnabled = false;
        boolean refreshingViewModelRefreshing = false;
        int emptyVisibilityViewModelEmptyVisible = 0;
        SearchBarViewModel searchBarViewModelViewModelSearchBarViewModel = null;
        ProductFilterViewModel sortViewModelViewModelSortViewModel = null;

        // 0xff covers every bit the setters and observables can set, so any pending change enters
        // this block.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xd2 joins listEnabled 0x2, refreshing 0x10, the view model 0x40 and a full pass
            // 0x80, because the header animation reads both observables and the two animation
            // objects.
            if ((dirtyFlags & 0xd2L) != 0) {
                    android.databinding.ObservableBoolean viewModelListEnabled = null;
                    android.databinding.ObservableBoolean viewModelRefreshing = null;

                    if (viewModel != null) {
                        // read viewModel.hideAnimation
                        hideAnimationViewModel = viewModel.hideAnimation;
                        // read viewModel.listEnabled
                        viewModelListEnabled = viewModel.listEnabled;
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                        // read viewModel.showAnimation
                        showAnimationViewModel = viewModel.showAnimation;
                    }

                    // Registering a null observable when the view model is null drops whatever was
                    // registered in that slot before.
                    updateRegistration(1, viewModelListEnabled);
                    updateRegistration(4, viewModelRefreshing);

                    // read viewModel.listEnabled.get()
                    booleanGetterViewModelListEnabled = viewModelListEnabled != null ? viewModelListEnabled.get() : false;
                    // read viewModel.refreshing.get()
                    refreshingViewModelRefreshing = viewModelRefreshing != null ? viewModelRefreshing.get() : false;
            }
            // For example, changing scrollPosition to 5 sets only 0x1, so this block and the
            // scroll block below run, moving grid and list to 5 while every other view is left
            // alone.
            if ((dirtyFlags & 0xc1L) != 0) {
                    android.databinding.ObservableInt viewModelScrollPosition = null;

                    if (viewModel != null) {
                        // read viewModel.scrollPosition
                        viewModelScrollPosition = viewModel.scrollPosition;
                    }

                    updateRegistration(0, viewModelScrollPosition);

                    // A missing view model or observable reads as position 0.
                    scrollPosition = viewModelScrollPosition != null ? viewModelScrollPosition.get() : 0;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    android.databinding.ObservableInt viewModelEmptyVisible = null;

                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        viewModelEmptyVisible = viewModel.emptyVisible;
                    }

                    updateRegistration(2, viewModelEmptyVisible);

                    // A null observable gives visibility 0, View.VISIBLE, for the empty layout.
                    emptyVisibilityViewModelEmptyVisible = viewModelEmptyVisible != null ? viewModelEmptyVisible.get() : 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    android.databinding.ObservableInt viewModelScrollTopVisible = null;

                    if (viewModel != null) {
                        // read viewModel.scrollTopVisible
                        viewModelScrollTopVisible = viewModel.scrollTopVisible;
                    }

                    updateRegistration(3, viewModelScrollTopVisible);

                    // Likewise, a null scrollTopVisible leaves the action button visible.
                    buttonVisibilityViewModelScrollTopVisible = viewModelScrollTopVisible != null ? viewModelScrollTopVisible.get() : 0;
            }
            // 0xc0 fires only for a new view model or a full pass, because the sub-view-models and
            // both listener stubs depend on the view model object itself, not on any observable.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchBarViewModel
                        searchBarViewModelViewModelSearchBarViewModel = viewModel.searchBarViewModel;
                        // read viewModel.sortViewModel
                        sortViewModelViewModelSortViewModel = viewModel.sortViewModel;
                        // read viewModel::onItemClick
                        viewModelListItemClickAdapterViewOnItemClickListener = (((mOldItemClickListener == null) ? (mOldItemClickListener = new ListItemClickListener()) : mOldItemClickListener).setViewModel(viewModel));
                        // read viewModel::onClick
                        viewModelOnClickAndroidViewViewOnClickListener = (((mOldClickListener == null) ? (mOldClickListener = new ViewClickListener()) : mOldClickListener).setViewModel(viewModel));
                    }
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                    android.databinding.ObservableBoolean viewModelEmptyFlag = null;

                    if (viewModel != null) {
                        // read viewModel.emptyFlag
                        viewModelEmptyFlag = viewModel.emptyFlag;
                    }

                    updateRegistration(5, viewModelEmptyFlag);

                    // With no view model, emptyFlag reads false, which shows the list and hides
                    // the grid.
                    emptyFlagViewModelEmptyFlag = viewModelEmptyFlag != null ? viewModelEmptyFlag.get() : false;
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(emptyFlagViewModelEmptyFlag) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        } else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read emptyFlag ? View.GONE : View.VISIBLE
                    emptyVisibilityInt0 = emptyFlagViewModelEmptyFlag ? View.GONE : View.VISIBLE;
                    // read emptyFlag ? View.VISIBLE : View.GONE
                    emptyVisibilityInt10 = emptyFlagViewModelEmptyFlag ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null view model leaves both listeners null, so the button and both lists lose
            // their handlers, and the included layouts receive null view models too.
            this.actionButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.gridView.setOnItemClickListener(viewModelListItemClickAdapterViewOnItemClickListener);
            this.listView.setOnItemClickListener(viewModelListItemClickAdapterViewOnItemClickListener);
            this.layoutSearchTitle.setViewModel(searchBarViewModelViewModelSearchBarViewModel);
            this.topSortLayout.setViewModel(sortViewModelViewModelSortViewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.actionButton.setVisibility(buttonVisibilityViewModelScrollTopVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The int read from scrollPosition is applied to both gridView and listView, as the
            // selected position and as the smooth-scroll target.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.gridView, scrollPosition);
            ListViewBindingAdapter.smoothScrollToPosition(this.gridView, scrollPosition);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.listView, scrollPosition);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, scrollPosition);
        }
        // emptyFlag true shows gridView and hides listView, and false does the reverse, so the two
        // always take opposite visibilities here.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.gridView.setVisibility(emptyVisibilityInt10);
            this.listView.setVisibility(emptyVisibilityInt0);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            // The header reacts to refreshing and listEnabled together, using the show and hide
            // animations read from the view model.
            ViewBindingAdapter.setSearchResultHeadAnimation(this.linearLayout, refreshingViewModelRefreshing, booleanGetterViewModelListEnabled, showAnimationViewModel, hideAnimationViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.emptyDataLayout.setVisibility(emptyVisibilityViewModelEmptyVisible);
        }
        // The included layouts run their own pending bindings at the end of every pass, after
        // receiving any new view models above.
        executeBindingsOn(this.layoutSearchTitle);
        executeBindingsOn(this.topSortLayout);
    }
    // Listener Stub Implementations
    public static class ListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private SearchResultViewModel viewModel;

        /**
         * Returns null for a null view model so the lists end up with no item listener; otherwise
         * returns this same stub, now bound to the new model.
         */
        public ListItemClickListener setViewModel(SearchResultViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int id, long l) {
            // Forwards all four arguments to the view model, then reports the list click to the
            // analytics helper with the adapter view, the clicked view and the third argument.
            this.viewModel.onItemClick(adapterView, view, id, l);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, id);
        }
    }
    public static class ViewClickListener implements android.view.View.OnClickListener {
        private SearchResultViewModel viewModel;

        /**
         * Follows the same pattern as the item stub: null in gives null out, otherwise the reused
         * instance is returned.
         */
        public ViewClickListener setViewModel(SearchResultViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View v) {
            // Handles the action button's tap through the view model before tracking it.
            this.viewModel.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
