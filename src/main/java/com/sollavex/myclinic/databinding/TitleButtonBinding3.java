/*
 * Binds a screen with a save button and an included title bar to an UnauthorizedViewModel.
 * setViewModel sets bit 0x2 and invalidateAll sets 0x4, and each then requests a rebind.
 * executeBindings hands the view model's titleBar to the included title binding and attaches one
 * shared click listener to the save button. It then runs the included binding's pending work at
 * the end of every pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.velroza.kkmy.merchants.viewModel.UnauthorizedViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleButtonBinding3 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private UnauthorizedViewModel mViewModel;
    private TitleButtonBinding3.TitleButtonClickListener mViewModelOnClickListener;
    public final Button btnSave;
    public final LayoutTitleBinding includedTitle;
    private final LinearLayout llRoot;
    // bit 0x1: included title, 0x2: view model, 0x4: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the save button at 1 and the included title at 2; there are
        // no id-only views.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] { "layout_title" }, new int[] { 2 }, new int[] { R.layout.layout_title });
        sViewsWithIds = null;
    }

    public TitleButtonBinding3(DataBindingComponent bindingComponent, View root) {
        // One local observable slot, id 0, handled by onChangeIncludedTitle.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[1];
        this.btnSave.setTag(null);
        this.includedTitle = (LayoutTitleBinding) bindings[2];
        this.setContainedBinding(this.includedTitle);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 is inside the 0x6 mask, so a full invalidate rebinds both the title bar
                // and the listener; the child title is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        this.includedTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted and routed to setViewModel; other ids return false.
        if (101 == variableId) {
            setViewModel((UnauthorizedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(UnauthorizedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 sets bit 0x1, which lies outside the 0x6 mask in executeBindings, so by
                // itself it leads to no setter calls here; the child refreshes through
                // executeBindingsOn.
                return onChangeIncludedTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedTitle(LayoutTitleBinding IncludedTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarViewModel viewModelTitleBar = null;
        UnauthorizedViewModel viewModel = mViewModel;
        TitleButtonBinding3.TitleButtonClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // Example: after setViewModel the bits are 0x2, and 0x2 & 0x6 is nonzero, so titleBar and
        // the listener are reread; with a null view model both stay null.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.titleBar
                viewModelTitleBar = viewModel.titleBar;
                if (mViewModelOnClickListener == null) {
                    mViewModelOnClickListener = new TitleButtonBinding3.TitleButtonClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickListener.withViewModel(viewModel);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener clears the save button's handler, and a null titleBar is passed to
            // the title binding as is.
            this.btnSave.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);

            this.includedTitle.setViewModel(viewModelTitleBar);
        }

        // Runs the included binding's own pending work on every pass, whatever the local bits
        // were.
        executeBindingsOn(this.includedTitle);
    }
    /**
     * Forwards save-button clicks to the view model, then reports them to the analytics auto-track
     * helper.
     */
    public static class TitleButtonClickListener implements View.OnClickListener {
        private UnauthorizedViewModel mViewModel;

        public TitleButtonClickListener withViewModel(UnauthorizedViewModel value) {
            this.mViewModel = value;
            // Returns null for a null view model, so the button gets no listener rather than one
            // holding null.
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.mViewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
