/*
 * Drives a two-tab pager from a ProcureDetailViewModel2. Two observable booleans decide which tab
 * layout is in the selected state. The view model also supplies the ViewPager's page-change
 * listener and an onClick shared by both tabs and the action button. The booleans are watched in
 * local slots 0 (secondTabSelected, bit 0x1) and 1 (firstTabSelected, bit 0x2), so flipping one
 * redraws only that tab. setViewModel (0x4) or invalidateAll (0x8) rebinds the listeners and both
 * tabs.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TabPagerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two layouts are found by resource id and stored at indexes 5 and 6.
        // executeBindings writes nothing to them, so their tags are left as they are.
        sViewsWithIds.put(R.id.detail_linear, 5);
        sViewsWithIds.put(R.id.rl_tab, 6);
    }
    // views
    public final android.widget.Button actionButton;
    public final android.widget.LinearLayout detailLayout;
    public final android.widget.LinearLayout firstTab;
    public final android.widget.LinearLayout secondTab;
    private final android.widget.RelativeLayout tabBar;
    public final android.widget.LinearLayout contentLayout;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2 viewModel;
    private TabClickListener clickListenerOnClickAndroidViewViewOnClickListener;

    public TabPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves observable slots 0 and 1 for the two tab booleans.
        super(bindingComponent, root, 2);
        // There are seven slots: 0 is the tab bar, 1 the first tab, 2 the second tab, 3 the pager
        // and 4 the button; 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[5];
        this.firstTab = (android.widget.LinearLayout) bindings[1];
        this.firstTab.setTag(null);
        this.secondTab = (android.widget.LinearLayout) bindings[2];
        this.secondTab.setTag(null);
        this.tabBar = (android.widget.RelativeLayout) bindings[0];
        this.tabBar.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[6];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[3];
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 alone suffices, since every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is the reverse of tab order: slot 0 is the second tab and slot 1 the first,
        // matching the updateRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondTabSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFirstTabSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecondTabSelected(android.databinding.ObservableBoolean ViewModelSecondTabSelected, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change ObservableBoolean reports on set; bit 0x1 then
            // limits the rebind to the second tab.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFirstTabSelected(android.databinding.ObservableBoolean ViewModelFirstTabSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 limits the rebind to the first tab.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean firstTabGet = false;
        com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2 viewModel = this.viewModel;
        boolean secondTabGet = false;
        android.databinding.ObservableBoolean viewModelSecondTab = null;
        TabClickListener viewModelClickListenerOnClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean firstTab = null;
        ViewPager.OnPageChangeListener viewModelPageChangeListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The mask 0xd is second tab 0x1 plus 0x4 plus 0x8. For example,
            // secondTabSelected.set(true) leaves flags 0x1, so only this read and the
            // secondTab.setSelected write run.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondTabSelected
                    viewModelSecondTab = viewModel.secondTabSelected;
                }
                // Registering with a null field removes the listener left from a previous view
                // model, and a new field replaces it in slot 0.
                updateRegistration(0, viewModelSecondTab);


                if (viewModelSecondTab != null) {
                    // read viewModel.secondTabSelected.get()
                    secondTabGet = viewModelSecondTab.get();
                }
            }
            // The mask 0xe is first tab 0x2 plus 0x4 plus 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstTabSelected
                    firstTab = viewModel.firstTabSelected;
                }
                updateRegistration(1, firstTab);


                // With no view model or field, the tab falls back to not selected (false).
                if (firstTab != null) {
                    // read viewModel.firstTabSelected.get()
                    firstTabGet = firstTab.get();
                }
            }


            // The mask 0xc holds only the view-model and invalidate bits, so a tab flip never
            // rebuilds the listeners.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.pageChangeListener
                viewModelPageChangeListener = viewModel.pageChangeListener;


                // read viewModel::onClick
                viewModelClickListenerOnClickAndroidViewViewOnClickListener = (((clickListenerOnClickAndroidViewViewOnClickListener == null) ? (clickListenerOnClickAndroidViewViewOnClickListener = new TabClickListener()) : clickListenerOnClickAndroidViewViewOnClickListener).withViewModel(viewModel));
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // One listener instance serves all three views, so the view passed to onClick is the
            // only thing that differs between them.
            this.actionButton.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
            this.firstTab.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
            this.secondTab.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
            // setOnPageChangeListener replaces any listener set earlier on the pager; a null view
            // model passes null and removes it.
            this.viewPager.setOnPageChangeListener(viewModelPageChangeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.firstTab.setSelected(firstTabGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.secondTab.setSelected(secondTabGet);
        }
    }
    // Listener Stub Implementations
    public static class TabClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2 viewModel;
        public TabClickListener withViewModel(com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2 value) {
            this.viewModel = value;
            // A null view model returns null, so the three views get no listener.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The view model handles the click first, then the analytics helper tracks it on the
            // same view.
            this.viewModel.onClick(arg0); SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondTabSelected
        flag 1 (0x2L): viewModel.firstTabSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
