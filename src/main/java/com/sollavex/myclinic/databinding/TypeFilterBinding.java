/*
 * Binds a VoucherPagerViewModel to a three-option type filter under an included title bar. The
 * model's selectedTab decides which of three checkbox and label pairs is selected, and its title
 * goes to the included title's label. One ClickListener forwarding to the model's onClick serves
 * the four clickable containers and the title's button. Dirty bits are 0x1 selectedTab, 0x2 the
 * included title, 0x4 title, 0x8 a new model and 0x10 a full refresh. invalidateAll,
 * hasPendingBindings and executeBindings all pass through to the included binding, so it refreshes
 * in the same pass as this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TypeFilterBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14-slot bindings array. The layout_title include sits under root slot 0 and
        // its binding lands in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {11}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_type, 12);
        sViewsWithIds.put(R.id.content, 13);
    }
    // views
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.ImageView checkBoxFirst;
    public final android.widget.ImageView checkBoxSecond;
    public final android.widget.ImageView checkBoxThird;
    public final android.widget.LinearLayout containerFirst;
    public final android.widget.LinearLayout typeList;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout itemSecond;
    public final android.widget.RelativeLayout itemFirst;
    public final com.sollavex.myclinic.databinding.LayoutTitleBinding includedTitle;
    public final android.widget.RelativeLayout itemThird;
    public final android.widget.TextView labelFirst;
    public final android.widget.TextView labelSecond;
    public final android.widget.TextView labelThird;
    // variables
    private com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel viewModel;
    private ClickListener clickHandler;

    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TypeFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots: 0 selectedTab, 1 the included title binding, 2 title. 14 is the size
        // of the bindings array.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.contentFrame = (android.widget.FrameLayout) bindings[13];
        this.checkBoxFirst = (android.widget.ImageView) bindings[9];
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond = (android.widget.ImageView) bindings[3];
        this.checkBoxSecond.setTag(null);
        this.checkBoxThird = (android.widget.ImageView) bindings[6];
        this.checkBoxThird.setTag(null);
        this.containerFirst = (android.widget.LinearLayout) bindings[10];
        this.containerFirst.setTag(null);
        this.typeList = (android.widget.LinearLayout) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemSecond = (android.widget.RelativeLayout) bindings[7];
        this.itemSecond.setTag(null);
        this.itemFirst = (android.widget.RelativeLayout) bindings[1];
        this.itemFirst.setTag(null);
        this.includedTitle = (com.sollavex.myclinic.databinding.LayoutTitleBinding) bindings[11];
        // Ties includedTitle to this binding, so its state is driven together with the outer one.
        setContainedBinding(this.includedTitle);
        this.itemThird = (android.widget.RelativeLayout) bindings[4];
        this.itemThird.setTag(null);
        this.labelFirst = (android.widget.TextView) bindings[8];
        this.labelFirst.setTag(null);
        this.labelSecond = (android.widget.TextView) bindings[2];
        this.labelSecond.setTag(null);
        this.labelThird = (android.widget.TextView) bindings[5];
        this.labelThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The included title is invalidated too, so a full refresh also redraws the title
                // bar.
                mDirtyFlags = 0x10L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included title still counts, since executeBindings runs it
        // through executeBindingsOn.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            // Only variable id 101 is accepted, and any other id returns false. A value of another
            // type makes the cast throw.
            setViewModel((com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which every mask in executeBindings includes, so a new model refreshes all
     * bound views. A null model deselects the second pair's opposite, clears listeners and the
     * title.
     */
    public void setViewModel(com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTab((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeTitleIncluded((com.sollavex.myclinic.databinding.LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled, the id the observable sends on a whole-value change. The handlers
     * for the included title (bit 0x2) and title (bit 0x4) follow the same pattern.
     */
    private boolean onChangeViewModelSelectedTab(ObservableField<Integer> ViewModelSelectedTab, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleIncluded(com.sollavex.myclinic.databinding.LayoutTitleBinding IncludedTitle, int fieldId) {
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
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VoucherPagerViewModel viewModel = this.viewModel;
        boolean checkBoxFirstViewModelSelectedTabEqualsStat001Cod = false;
        boolean checkBoxSecondViewModelSelectedTabEqualsStat = false;
        boolean checkBoxThirdViewModelSelectedTabEqualsStat = false;
        ClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        String titleViewModelTitleGet = null;

        // 0x1d leaves out 0x2, so a change reported by the included title skips everything here
        // and is handled only by executeBindingsOn at the end.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Integer> viewModelSelectedTab = null;
                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelSelectedTab = viewModel.selectedTab;
                }
                updateRegistration(0, viewModelSelectedTab);
                // safeUnbox maps null to 0. For example, 2 selects the first pair, 1 the third,
                // and null or 0 the second. Any other value, such as 3, selects none.
                int selectedTab = safeUnbox(viewModelSelectedTab != null ? viewModelSelectedTab.get() : null);
                // tab 2 selects the first item, tab 0 the second, tab 1 the third
                checkBoxFirstViewModelSelectedTabEqualsStat001Cod = selectedTab == 2;
                checkBoxSecondViewModelSelectedTabEqualsStat = selectedTab == 0;
                checkBoxThirdViewModelSelectedTabEqualsStat = selectedTab == 1;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (checkBoxFirstViewModelSelectedTabEqualsStat001Cod) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (checkBoxSecondViewModelSelectedTabEqualsStat) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (checkBoxThirdViewModelSelectedTabEqualsStat) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // One listener instance is shared and is only rebuilt when the model changes or
            // everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener = clickHandler.withModel(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    titleViewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.checkBoxFirst.setSelected(checkBoxFirstViewModelSelectedTabEqualsStat001Cod);
            this.checkBoxSecond.setSelected(checkBoxSecondViewModelSelectedTabEqualsStat);
            this.checkBoxThird.setSelected(checkBoxThirdViewModelSelectedTabEqualsStat);
            this.labelFirst.setSelected(checkBoxFirstViewModelSelectedTabEqualsStat001Cod);
            this.labelSecond.setSelected(checkBoxSecondViewModelSelectedTabEqualsStat);
            this.labelThird.setSelected(checkBoxThirdViewModelSelectedTabEqualsStat);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // All five targets get the same listener, so the model's onClick must tell the sources
            // apart by the view it receives.
            this.containerFirst.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.itemSecond.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.itemFirst.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.includedTitle.setButtonClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.itemThird.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null model or null title field passes null to the included label.
            this.includedTitle.setLabelText(titleViewModelTitleGet);
        }
        // Runs after the setters above, so the included title binds the new listener and label
        // text in this same pass.
        executeBindingsOn(includedTitle);
    }
    /**
     * Forwards clicks to the model's onClick, then reports them to SensorsDataAutoTrackHelper.
     * withModel returns null for a null model, so no listener is attached without a model.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel viewModel;
        public ClickListener withModel(com.velroza.kkmy.merchants.viewModel.VoucherPagerViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
