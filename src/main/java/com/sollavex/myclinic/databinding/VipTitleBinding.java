/*
 * Binds a VIPViewModel to a layout made of an included clinic title bar and a search view. The
 * model's mTitleViewModel is handed to the included title binding, and clicks on titleSearch are
 * forwarded to the model's onClick through a reused ClickListener. No observable fields are
 * watched. The dirty bits are only 0x1 for the included title, 0x2 for a new model and 0x4 for a
 * full refresh, so mTitleViewModel is reread only after setViewModel or invalidateAll.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel;
import com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipTitleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the layout_title_clinic include under root slot 0 lands in slot 3,
        // and title_search in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title_clinic"}, new int[] {3}, new int[] {R.layout.layout_title_clinic});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_search, 2);
    }
    // views
    private final android.widget.LinearLayout titleContainer;
    private final android.widget.FrameLayout contentFrame;
    public final com.sollavex.myclinic.databinding.TitleBarBinding3 includedTitle;
    public final android.view.View titleSearch;
    // variables
    private com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel viewModel;
    private ClickListener clickHandler;

    private long mDirtyFlags = -1L;

    public VipTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Only one observable slot, for the included title binding; 4 is the size of the bindings
        // array.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleContainer = (android.widget.LinearLayout) bindings[0];
        this.titleContainer.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.includedTitle = (com.sollavex.myclinic.databinding.TitleBarBinding3) bindings[3];
        setContainedBinding(this.includedTitle);
        this.titleSearch = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, and the included title is invalidated with it.
                mDirtyFlags = 0x4L;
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
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; other ids return false and a value of another type
        // makes the cast throw.
        if (101 == variableId) {
            setViewModel((com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleIncluded((com.sollavex.myclinic.databinding.TitleBarBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleIncluded(com.sollavex.myclinic.databinding.TitleBarBinding3 IncludedTitle, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VIPViewModel viewModel = this.viewModel;
        TitleViewModel titleViewModel = null;
        ClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x6 fires on a new model or a full refresh. A change reported only by the included title
        // skips this and goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mTitleViewModel
                    titleViewModel = viewModel.mTitleViewModel;
                }

                if (viewModel != null) {
                    if (clickHandler == null) {
                        clickHandler = new ClickListener();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = clickHandler.withModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model both values are null, so the title binding gets no view model and
            // titleSearch loses its click handling.
            this.includedTitle.setTitleViewModel(titleViewModel);
            this.titleSearch.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // Runs last, so the included title applies the TitleViewModel set just above in the same
        // pass.
        executeBindingsOn(includedTitle);
    }
    /**
     * withModel returns null for a null model, so onClick is only reachable when viewModel is set.
     * It calls the model first, then reports the click to SensorsDataAutoTrackHelper.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel viewModel;
        public ClickListener withModel(com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel viewModel) {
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
