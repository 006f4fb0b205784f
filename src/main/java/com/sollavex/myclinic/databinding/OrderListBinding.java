/*
 * Binds an order list screen's views to a ChainOrderViewModel. The constructor pulls ten views,
 * including an included title layout, from the inflated tree. setViewModel, invalidateAll and the
 * observable-field callbacks set bits in dirtyFlags, and executeBindings later reads those bits,
 * takes current values from the view model and pushes them into the views. Bits 0–7 mark single
 * observed fields, and every field section also runs on 0x100 or 0x200. Clicks and item clicks go
 * back to the view model through two cached listener objects that also report to the analytics
 * SDK.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel;
import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel2;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderListBinding extends ViewDataBinding {

    /**
     * Ten bound slots; slot 0 (the root layout) holds one include of layout_title, which is placed
     * in slot 9 and exposed as titleBinding.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    /**
     * Null means no views are mapped by id alone, so every slot read in the constructor is a
     * tagged or included view.
     */
    private static final SparseIntArray sIncludes2 = null;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{9}, new int[]{R.layout.layout_title});
    }

    public final Button submitButton;
    public final LayoutTitleBinding titleBinding;
    public final ListView orderListView;
    public final RefreshLayout refreshLayout;
    public final RelativeLayout emptyLayout;
    public final ImageButton searchButton;
    public final RadioButton tabPendingRadio;
    public final ImageButton sortButton;
    public final RadioButton tabCompletedRadio;
    /**
     * Set only through setViewModel or setVariable and read in executeBindings, where a null model
     * leaves every bound value at its default (false, 0 or null).
     */
    private ChainOrderViewModel viewModel;
    /**
     * Created on the first bind with a non-null model and reused afterwards, so a new model
     * re-points the same instance instead of replacing it.
     */
    private ViewClickListener viewClickListener;
    private ItemClickListener itemClickListener;
    private final LinearLayout rootLayout;
    // 0x100: view model changed, 0x200: full rebind requested
    private long dirtyFlags = -1;

    public OrderListBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable slots, matching the local field ids 0–7 that
        // onFieldChange handles and updateRegistration fills.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sIncludes2);
        this.submitButton = (Button) bindings[8];
        // Tags only serve to find the views in mapBindings; each one is cleared once its view is
        // stored.
        this.submitButton.setTag(null);
        this.titleBinding = (LayoutTitleBinding) bindings[9];
        // Registers the included title binding as a child of this binding.
        setContainedBinding(this.titleBinding);
        this.orderListView = (ListView) bindings[6];
        this.orderListView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[5];
        this.refreshLayout.setTag(null);
        this.emptyLayout = (RelativeLayout) bindings[7];
        this.emptyLayout.setTag(null);
        this.searchButton = (ImageButton) bindings[2];
        this.searchButton.setTag(null);
        this.tabPendingRadio = (RadioButton) bindings[1];
        this.tabPendingRadio.setTag(null);
        this.sortButton = (ImageButton) bindings[4];
        this.sortButton.setTag(null);
        this.tabCompletedRadio = (RadioButton) bindings[3];
        this.tabCompletedRadio.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views get their values even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only the full-rebind bit instead of OR-ing it in. That bit
            // alone runs every section of executeBindings, because each section tests its own bit
            // together with 0x300.
            dirtyFlags = 0x200L;
        }
        // The title layout has its own binding and dirty state, so it has to be invalidated
        // separately.
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x20, the title-change bit that
            // executeBindings itself never tests.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, and a
        // non-ChainOrderViewModel value for id 2 throws ClassCastException.
        if (2 == variableId) {
            setViewModel((ChainOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChainOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps bits already set by field changes that have not been bound yet.
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that variable 2 changed; the views are updated only
        // when the requested rebind runs executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id n sets dirty bit 1<<n. For example, id 4 (emptyVisibility) sets 16,
        // and id 5, the title binding, sets 32.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSortNewIcon((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeViewModelSortAllIcon((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeViewModelCanLoadMore((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelVisibility((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeTitleBinding((LayoutTitleBinding) object, fieldId);
            case 6:
                return onChangeViewModelTabIndex((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        // fieldId 0 is the data binding id for "all properties", which an ObservableField sends
        // when its value is set; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSortNewIcon(ObservableField<Drawable> ViewModelFilterDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSortAllIcon(ObservableField<Drawable> ViewModelPendingDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanLoadMore(ObservableField<Boolean> ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBinding(LayoutTitleBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabIndex(ObservableField<Integer> ViewModelTabIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while views are being
        // updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChainOrderViewModel viewModel = this.viewModel;
        boolean RefreshingBoolean = false;
        Drawable ViewModelSortNewIconGet = null;
        Drawable ViewModelSortAllIconGet = null;
        boolean ViewModelLoadMoreVisibleBoolean = false;
        int ViewModelEmptyVisibilityGet = 0;
        boolean TabIndexTabIndexViewModel0 = false;
        int ViewModelSelectedSortTabGet = 0;
        boolean ViewModelLoadingMoreBoolean = false;
        SwipeRefreshLayout.OnRefreshListener RefreshLayoutOnRefresh = null;
        ObservableField<Boolean> ViewModelRefreshing = null;
        ObservableField<Drawable> ViewModelSortNewIcon = null;
        ObservableField<Drawable> ViewModelSortAllIcon = null;
        ObservableField<Boolean> ViewModelLoadMoreVisible = null;
        ObservableField<Integer> ViewModelEmptyVisibility = null;
        ViewClickListener viewModelOnClickViewClickListener = null;
        ItemClickListener viewModelOnItemClickItemClickListener = null;
        BindingListAdapter<ChainOrderViewModel2> viewModelAdapter = null;
        ObservableField<Integer> ViewModelSelectedSortTab = null;
        RefreshLayout.OnLoadListener viewModelLoadMoreListener = null;
        boolean tabIndexTabIndexViewModel0 = false;
        boolean tabIndexTabIndexViewModel1 = false;
        ObservableField<Boolean> ViewModelLoadingMore = null;
        TitleBarViewModel HeaderViewModel = null;

        // 0x3df covers every field bit plus 0x100 and 0x200, except 0x20; the title binding
        // handles its own changes at the end of this method.
        if ((dirtyFlags & 0x3dfL) != 0) {


            // Listeners, adapter and header are read only when the model is replaced or on a full
            // rebind, never on a field change. With a null model they stay null, which clears them
            // from the views below.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    RefreshLayoutOnRefresh = viewModel.refreshListener;
                    HeaderViewModel = viewModel.header;
                    // The single listener instance is kept across passes. Its setViewModel returns
                    // null for a null model, so in that case the views are given no listener at
                    // all.
                    if (this.viewClickListener == null) {
                        viewModelOnClickViewClickListener = new ViewClickListener();
                        this.viewClickListener = viewModelOnClickViewClickListener;
                    }
                    viewModelOnClickViewClickListener = this.viewClickListener;
                    viewModelOnClickViewClickListener = viewModelOnClickViewClickListener.setViewModel(viewModel);
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                    if (this.itemClickListener == null) {
                        viewModelOnItemClickItemClickListener = new ItemClickListener();
                        this.itemClickListener = viewModelOnItemClickItemClickListener;
                    }
                    viewModelOnItemClickItemClickListener = this.itemClickListener;
                    viewModelOnItemClickItemClickListener = viewModelOnItemClickItemClickListener.setViewModel(viewModel);
                    viewModelAdapter = viewModel.adapter;

                }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    ViewModelRefreshing = viewModel.refreshing;
                }
                // updateRegistration moves observation of slot 0 to the current model's field and
                // drops the old one; a null field or model leaves the slot unobserved.
                updateRegistration(0, ViewModelRefreshing);


                // safeUnbox turns a null field or null value into false, so a missing model shows
                // as not refreshing.
                RefreshingBoolean = safeUnbox(ViewModelRefreshing != null ? ViewModelRefreshing.get() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    ViewModelSortNewIcon = viewModel.sortNewIcon;
                }
                updateRegistration(1, ViewModelSortNewIcon);


                if (ViewModelSortNewIcon != null) {
                    ViewModelSortNewIconGet = ViewModelSortNewIcon.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    ViewModelSortAllIcon = viewModel.sortAllIcon;
                }
                updateRegistration(2, ViewModelSortAllIcon);


                if (ViewModelSortAllIcon != null) {
                    ViewModelSortAllIconGet = ViewModelSortAllIcon.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    ViewModelLoadMoreVisible = viewModel.loadMoreVisible;
                }
                updateRegistration(3, ViewModelLoadMoreVisible);


                ViewModelLoadMoreVisibleBoolean = safeUnbox(ViewModelLoadMoreVisible != null ? ViewModelLoadMoreVisible.get() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    ViewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(4, ViewModelEmptyVisibility);


                // A null field unboxes to 0, which equals View.VISIBLE, so the empty layout is
                // shown when no model is set.
                ViewModelEmptyVisibilityGet = safeUnbox(ViewModelEmptyVisibility != null ? ViewModelEmptyVisibility.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    ViewModelSelectedSortTab = viewModel.selectedSortTab;
                }
                updateRegistration(6, ViewModelSelectedSortTab);


                ViewModelSelectedSortTabGet = safeUnbox(ViewModelSelectedSortTab != null ? ViewModelSelectedSortTab.get() : null);
                // Example: 0, which is also what a null field unboxes to, checks tabPendingRadio;
                // 1 checks tabCompletedRadio; a value such as 2 leaves both radios unchecked.
                tabIndexTabIndexViewModel0 = (ViewModelSelectedSortTabGet) == (1);
                tabIndexTabIndexViewModel1 = (ViewModelSelectedSortTabGet) == (0);
                if ((dirtyFlags & 0x340L) != 0) {
                    if (tabIndexTabIndexViewModel0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if (tabIndexTabIndexViewModel1) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    ViewModelLoadingMore = viewModel.loadingMore;
                }
                updateRegistration(7, ViewModelLoadingMore);


                ViewModelLoadingMoreBoolean = safeUnbox(ViewModelLoadingMore != null ? ViewModelLoadingMore.get() : null);
            }
        }
        // All five clickable views share one listener, so the view model's onClick tells them
        // apart only by the View argument it receives.
        if ((dirtyFlags & 0x300L) != 0) {

            this.submitButton.setOnClickListener(viewModelOnClickViewClickListener);
            this.titleBinding.setViewModel(HeaderViewModel);
            this.orderListView.setOnItemClickListener(viewModelOnItemClickItemClickListener);
            this.orderListView.setAdapter(viewModelAdapter);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, RefreshLayoutOnRefresh);
            this.searchButton.setOnClickListener(viewModelOnClickViewClickListener);
            this.tabPendingRadio.setOnClickListener(viewModelOnClickViewClickListener);
            this.sortButton.setOnClickListener(viewModelOnClickViewClickListener);
            this.tabCompletedRadio.setOnClickListener(viewModelOnClickViewClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.refreshLayout.setCanLoadMore(ViewModelLoadMoreVisibleBoolean);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.refreshLayout.setRefreshing(RefreshingBoolean);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.refreshLayout.setLoading(ViewModelLoadingMoreBoolean);
        }

        // Runs only on a full rebind (the first bind or invalidateAll), not when the view model is
        // replaced. It passes the list's id and false to the project's refresh adapter.
        if ((dirtyFlags & 0x200L) != 0) {

            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.list_order, false);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.emptyLayout.setVisibility(ViewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // searchButton shows sortAllIcon and sortButton shows sortNewIcon; each field change
            // updates only its own button.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.searchButton, ViewModelSortAllIconGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tabPendingRadio, tabIndexTabIndexViewModel1);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tabCompletedRadio, tabIndexTabIndexViewModel0);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sortButton, ViewModelSortNewIconGet);
        }
        // Runs the title binding's pending work after its view model may have been replaced above,
        // so the header shows the new model in the same pass.
        executeBindingsOn(this.titleBinding);
    }

    /**
     * Forwards each click to the current view model, then reports it to the analytics SDK.
     */
    public static class ViewClickListener implements android.view.View.OnClickListener {
        private ChainOrderViewModel viewModel;

        public ViewClickListener setViewModel(ChainOrderViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // viewModel is non-null here as long as the listener is attached only through the
            // non-null return value of setViewModel.
            this.viewModel.onClick(arg0);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern for list item clicks: parent, view, position and id pass unchanged to the view
     * model before the list click is tracked.
     */
    public static class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private ChainOrderViewModel viewModel;

        public ItemClickListener setViewModel(ChainOrderViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(android.widget.AdapterView arg0, View arg1, int arg2, long arg3) {
            this.viewModel.onItemClick(arg0, arg1, arg2, arg3);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
}
