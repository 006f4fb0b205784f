/*
 * Binds a procurement list header to one ProcurementListFragmentViewModel: five TextViews whose
 * clicks all go to the model, and a divider and RelativeLayout whose visibility follows the
 * model's viewStyle.proandorder flag. setViewModel marks bit 1, and a change of the proandorder
 * ObservableField marks bit 0 through onFieldChange. executeBindings reads and clears the flags
 * under the lock, re-registers the observable, and applies visibility and click listeners. The
 * content FrameLayout is only looked up by id and is not bound.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementListFragmentViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProcurementListFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Gives the unbound content view its index, 8, in the array that mapBindings fills, so the
        // constructor can cast bindings[8].
        sViewsWithIds.put(R.id.content, 8);
    }
    // views
    public final FrameLayout contentLayout;
    // variables
    private ProcurementListFragmentViewModel viewModel;
    // listeners
    private ViewClickListener clickHandler;

    private final LinearLayout rootLayout;
    public final TextView cancelText;
    public final TextView confirmText;
    public final RelativeLayout container;
    private final View dividerView;
    public final TextView filterText;
    public final TextView searchText;
    public final TextView sortText;
    // bit 0: proandorder, bit 1: viewModel, bit 2: full rebind
    private long dirtyFlags = -1;
    public ProcurementListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // One observable slot (proandorder) is passed to super, and nine views, indexes 0 to 8,
        // are passed to mapBindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Unlike the bound views below, this view keeps its tag.
        this.contentLayout = (FrameLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.confirmText = (TextView) bindings[6];
        this.confirmText.setTag(null);
        this.container = (RelativeLayout) bindings[4];
        this.container.setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.filterText = (TextView) bindings[5];
        this.filterText.setTag(null);
        this.searchText = (TextView) bindings[7];
        this.searchText.setTag(null);
        this.sortText = (TextView) bindings[1];
        this.sortText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. Every mask in executeBindings() includes 0x4, so the next pass
            // refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is bound; other ids return false and leave the model unchanged.
        if (101 == variableId) {
            setViewModel((com.sollavex.myclinic.mvvm.viewmodel.ProcurementListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProcurementListFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // This id must stay the same as the one accepted in setVariable(int, Object).
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that executeBindings registers for viewStyle.proandorder.
        switch (localFieldId) {
            case 0 :
                return onChangeProandorder((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProandorder(android.databinding.ObservableField<Boolean> Proandorder, int fieldId) {
        // A field id other than 0 is ignored, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step; bits set after this start a new
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sollavex.myclinic.mvvm.viewmodel.ProcurementListFragmentViewModel viewModel = this.viewModel;
        // 0x7 covers every bit, so the observable is reread and re-registered even when only the
        // model changed.
        long proandorderFlags = dirtyFlags & 0x7L;
        int proandorderVisibility = 0;
        ViewClickListener viewModelOnClick = null;
        if (proandorderFlags != 0) {
            // read viewModel.viewStyle
            com.sollavex.myclinic.mvvm.viewmodel.ProcurementListFragmentViewModel.ViewStyle viewModelViewStyle;
            if (viewModel != null) {
                viewModelViewStyle = viewModel.viewStyle;
            } else {
                viewModelViewStyle = null;
            }
            // read viewModel.viewStyle.proandorder
            android.databinding.ObservableField<Boolean> viewModelViewStyleProandorder;
            if (viewModelViewStyle != null) {
                viewModelViewStyleProandorder = viewModelViewStyle.proandorder;
            } else {
                viewModelViewStyleProandorder = null;
            }
            updateRegistration(0, viewModelViewStyleProandorder);
            // A missing model, viewStyle or field all end as false, which hides both views. For
            // example, a null model gives proandorderVisibility 8 (View.GONE), while true keeps 0
            // (View.VISIBLE).
            boolean proandorderShown = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleProandorder != null ? viewModelViewStyleProandorder.get() : null);
            if (proandorderFlags != 0) {
                if (proandorderShown) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!proandorderShown) {
                proandorderVisibility = 8;
            }
            // The click handler is refreshed only when the model changed or on a full rebind. With
            // a null model, viewModelOnClick stays null and the five views lose their listeners.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onClick
                if (clickHandler == null) {
                    clickHandler = new ViewClickListener();
                }
                // One ViewClickListener is kept and retargeted, so no new object is created on
                // each rebind.
                viewModelOnClick = clickHandler.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.dividerView.setVisibility(proandorderVisibility);
            this.container.setVisibility(proandorderVisibility);
        }
        // All five text views share one listener, which hands the clicked view to the model's
        // onClick.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cancelText.setOnClickListener(viewModelOnClick);
            this.confirmText.setOnClickListener(viewModelOnClick);
            this.filterText.setOnClickListener(viewModelOnClick);
            this.searchText.setOnClickListener(viewModelOnClick);
            this.sortText.setOnClickListener(viewModelOnClick);
        }
    }


    // Listener Stub Implementations
    public static class ViewClickListener implements android.view.View.OnClickListener{
        /**
         * The click target; each call to withViewModel replaces it.
         */
        private ProcurementListFragmentViewModel value;
        public ViewClickListener withViewModel(ProcurementListFragmentViewModel value) {
            this.value = value;
            // A null model gives a null listener instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // viewModel::onClick
            value.onClick(arg0);
            // Tracking runs only after the model's onClick returns normally.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
