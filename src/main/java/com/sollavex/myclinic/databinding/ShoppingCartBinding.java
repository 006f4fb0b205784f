/*
 * Binds a FlagshipStoreDrugViewModel to a screen with a grid, a list, an empty-state layout, a
 * button and an included action-bar layout. Four observable fields occupy slots 0 to 3. Their
 * changes, a new view model (0x10) or invalidateAll (0x20) set bits in mDirtyFlags, and
 * executeBindings updates only the views those bits affect. The included CategoryActionBarBinding
 * receives the view model's drugFilter and is invalidated, checked and executed along with this
 * binding. Item clicks and button clicks reach the view model through two reusable listener
 * objects.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyGridView;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.viewModel.FlagshipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.ProductFilterViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShoppingCartBinding extends ViewDataBinding {

    /**
     * The 8 matches the bindings array size. The include lists top_sort_layout under index 1, and
     * its binding lands at index 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1,
            new String[]{"top_sort_layout"},
            new int[]{6},
            new int[]{R.layout.top_sort_layout});
        sViewsWithIds = new SparseIntArray();
        // cartView is located by id at index 7, and its tag is not reset.
        sViewsWithIds.put(R.id.shoppingcartview, 7);
    }
    // views
    public final Button submitButton;
    public final MyGridView gridView;
    public final EmptyDataLayout emptyLayout;
    public final LinearLayout loadingLayout;
    public final ListView listView;
    private final RelativeLayout rootLayout;
    private final CategoryActionBarBinding includedLayout;
    public final ShoppingCartView cartView;
    // variables
    private CartItemClickListener itemClickListener;
    private CartClickListener clickListener;
    private FlagshipStoreDrugViewModel viewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ShoppingCartBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves the observable slots 0 to 3 that are dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.gridView = (MyGridView) bindings[4];
        this.gridView.setTag(null);
        this.emptyLayout = (EmptyDataLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedLayout = (CategoryActionBarBinding) bindings[6];
        // Attaches the included binding to this one, so it takes part in this binding's rebinds.
        setContainedBinding(this.includedLayout);
        this.cartView = (ShoppingCartView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included binding, so both redraw in full.
        this.includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 101 is accepted and goes to setViewModel. Other ids return false.
            if (101 == variableId) {
                setViewModel((FlagshipStoreDrugViewModel) variable);
            } 
        else {
            variableSet = false;
            }
            return variableSet;
        }

    /**
     * Sets bit 0x10, which is in every mask, so the next pass reads every field again and
     * re-registers slots 0 to 3 on the new instance.
     */
    public void setViewModel(FlagshipStoreDrugViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Slot 0 callback. A whole-object change sets bit 0x1, and any other field id returns false.
     */
    private boolean onChangeViewModelScrollPosition(ObservableInt ViewModelScrollPosition, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 callback. It sets bit 0x2, which updates only the empty layout's visibility.
     */
    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 callback. It sets bit 0x4, which updates only the button's visibility.
     */
    private boolean onChangeViewModelBackTopVisibility(ObservableInt ViewModelBackTopVisibility, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 callback, for an ObservableBoolean. It sets bit 0x8, which switches the grid and list
     * visibilities.
     */
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == com.sollavex.myclinic.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScrollPosition((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelBackTopVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and zeroing the flags under the lock keeps changes that arrive
        // during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelRefreshing = null;
        int viewModelScrollPositionGet = 0;
        ObservableInt viewModelScrollPosition = null;
        int viewModelRefreshingGetViewGONEViewVISIBLE = 0;
        boolean viewModelRefreshingGet = false;
        ProductFilterViewModel includedLayoutViewModel = null;
        FlagshipStoreDrugViewModel viewModel = this.viewModel;
        CartItemClickListener itemClickListener = null;
        int viewModelEmptyVisibilityGet = 0;
        int viewModelRefreshingGetViewVISIBLEViewGONE = 0;
        int viewModelBackTopVisibilityGet = 0;
        ObservableInt viewModelEmptyVisibility = null;
        ObservableInt viewModelBackTopVisibility = null;
        CartClickListener clickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 is full rebind, new view model or scroll position. A change to
                // emptyVisibility alone (0x2) skips this block.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scrollPosition
                            viewModelScrollPosition = viewModel.scrollPosition;
                        }
                        // Points slot 0 at the current scrollPosition, or clears the slot when it
                        // is null.
                        updateRegistration(0, viewModelScrollPosition);


                        if (viewModelScrollPosition != null) {
                            // read viewModel.scrollPosition.get()
                            viewModelScrollPositionGet = viewModelScrollPosition.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyVisibility
                            viewModelEmptyVisibility = viewModel.emptyVisibility;
                        }
                        updateRegistration(1, viewModelEmptyVisibility);


                        if (viewModelEmptyVisibility != null) {
                            // read viewModel.emptyVisibility.get()
                            viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backTopVisibility
                            viewModelBackTopVisibility = viewModel.backTopVisibility;
                        }
                        updateRegistration(2, viewModelBackTopVisibility);


                        if (viewModelBackTopVisibility != null) {
                            // read viewModel.backTopVisibility.get()
                            viewModelBackTopVisibilityGet = viewModelBackTopVisibility.get();
                        }
                }
                // When refreshing is true, the grid gets VISIBLE and the list gets GONE. When it
                // is false, or the field is null, the grid gets GONE and the list gets VISIBLE.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.refreshing;
                        }
                        // Points slot 3 at refreshing so that a toggle sets bit 0x8.
                        updateRegistration(3, viewModelRefreshing);


                        if (viewModelRefreshing != null) {
                            // read viewModel.refreshing.get()
                            viewModelRefreshingGet = viewModelRefreshing.get();
                        }


                        // remember which branch of viewModel.refreshing.get() was taken
                        if((dirtyFlags & 0x38L) != 0) {
                                if(viewModelRefreshingGet) {
                                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x100L;
                                }
                        }


                        // read viewModel.refreshing.get() ? View.GONE : View.VISIBLE
                        viewModelRefreshingGetViewGONEViewVISIBLE = viewModelRefreshingGet ? View.GONE : View.VISIBLE;
                        // read viewModel.refreshing.get() ? View.VISIBLE : View.GONE
                        viewModelRefreshingGetViewVISIBLEViewGONE = viewModelRefreshingGet ? View.VISIBLE : View.GONE;
                }

                // drugFilter and the listeners are plain members, so they are read again only on
                // 0x10 or 0x20.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.drugFilter
                            includedLayoutViewModel = viewModel.drugFilter;

                            // Each listener is created once and re-pointed with withViewModel.
                            // With a null view model the locals stay null and the views lose their
                            // listeners.
                            if (this.itemClickListener == null) {
                                this.itemClickListener = new CartItemClickListener();
                            }
                            itemClickListener = this.itemClickListener.withViewModel(viewModel);
                            if (this.clickListener == null) {
                                this.clickListener = new CartClickListener();
                            }
                            clickListener = this.clickListener.withViewModel(viewModel);
                        }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            // A single item listener instance serves both the grid and the list.
            this.gridView.setOnItemClickListener(itemClickListener);
            this.listView.setOnItemClickListener(itemClickListener);
            // Passes drugFilter, or null when there is no view model, to the included layout. It
            // takes effect when executeBindingsOn runs at the end.
            this.includedLayout.setViewModel(includedLayoutViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The button's visibility comes from backTopVisibility. A null field gives 0, which is
            // View.VISIBLE.
            this.submitButton.setVisibility(viewModelBackTopVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each adapter view gets both an immediate selection and a smooth scroll to the same
            // index. For example, scrollPosition 20 selects item 20 and smooth-scrolls the grid
            // and the list to it.
            AdapterViewBindingAdapter.setSelection(this.gridView, viewModelScrollPositionGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.gridView, viewModelScrollPositionGet);
            AdapterViewBindingAdapter.setSelection(this.listView, viewModelScrollPositionGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelScrollPositionGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Uses the two opposite values derived from refreshing, so exactly one of the grid and
            // the list is shown.
            this.gridView.setVisibility(viewModelRefreshingGetViewVISIBLEViewGONE);
            this.listView.setVisibility(viewModelRefreshingGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null emptyVisibility leaves 0, which shows the empty layout.
            this.emptyLayout.setVisibility(viewModelEmptyVisibilityGet);
        }

        // Runs after setViewModel on the included binding, so its pass sees the current
        // drugFilter.
        executeBindingsOn(includedLayout);
    }
    // Listener Stub Implementations
    public static class CartItemClickListener implements AdapterView.OnItemClickListener{
        private FlagshipStoreDrugViewModel viewModel;
        public CartItemClickListener withViewModel(FlagshipStoreDrugViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so no item listener is installed.
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Forwards all four arguments (parent, view, position, id) to onDrugItemClick, and
            // then the SensorsData helper records the list click.
            viewModel.onDrugItemClick(arg0, arg1, arg2, arg3); 
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
    public static class CartClickListener implements View.OnClickListener{
        private FlagshipStoreDrugViewModel viewModel;
        public CartClickListener withViewModel(FlagshipStoreDrugViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so the button gets no click listener.
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model handles the click first, and then the SensorsData helper records it.
            viewModel.onClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
