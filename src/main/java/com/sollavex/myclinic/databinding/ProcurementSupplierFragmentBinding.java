/*
 * Binds a supplier list screen to one ProcurementSupplierFragmentViewModel: a RecyclerView inside
 * a pull-to-refresh layout, an empty-data layout shown in its place when loading has failed, and a
 * line view found by id only. setViewModel marks bit 3, and changes to the model's
 * setRefreshingEnabled, viewStyle.failed and setRefreshing ObservableFields mark bits 0 to 2.
 * executeBindings copies and clears the flags under the lock, re-registers each observable it
 * reads, and applies each group of view updates only when its mask matches. The adapter, layout
 * manager and refresh listener are read from the model only when the model changes or on a full
 * rebind.
 */
package com.sollavex.myclinic.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementSupplierFragmentViewModel;
import com.sollavex.myclinic.ui.adapter.LocalSupplierAdapter;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;

public class ProcurementSupplierFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places the unbound line view at index 4 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    public final EmptyClinicDataLayout emptyLayout;
    // variables
    private ProcurementSupplierFragmentViewModel viewModel;

    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final RefreshLayout refreshLayout;
    public final View lineView;
    // bit 0: setRefreshingEnabled, bit 1: viewStyle.failed, bit 2: setRefreshing, bit 3: viewModel, bit 4: full rebind
    private long dirtyFlags = -1;
    public ProcurementSupplierFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 equals the three localFieldIds, 0 to 2, dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3);
        // Five views, indexes 0 to 4, with the RelativeLayout root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyClinicDataLayout) bindings[3];
        this.emptyLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        // This view is only referenced, not bound, so its tag is left unchanged.
        this.lineView = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 4 is set. Every mask in executeBindings() (0x18, 0x19, 0x1a, 0x1c) contains 0x10, so a
            // full rebind runs every branch.
            dirtyFlags = 0x10L;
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
        // 101 is the only id this binding accepts, matching the id announced in setViewModel; any
        // other id returns false.
        if (101 == variableId) {
            setViewModel((com.sollavex.myclinic.mvvm.viewmodel.ProcurementSupplierFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProcurementSupplierFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 3 is in every mask of executeBindings, so a new model makes it reread all its
            // fields and observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the a(n, ...) calls in executeBindings(): 0 is setRefreshingEnabled, 1 is
        // viewStyle.failed and 2 is setRefreshing. Each change handler reacts only to field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeSetRefreshingEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeFailed((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeSetRefreshing((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSetRefreshingEnabled(android.databinding.ObservableField<Boolean> SetRefreshingEnabled, int fieldId) {
        // Only field id 0 marks bit 0 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFailed(android.databinding.ObservableField<Boolean> Failed, int fieldId) {
        // Only field id 0 marks bit 1, which feeds the failed-state visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetRefreshing(android.databinding.ObservableField<Boolean> SetRefreshing, int fieldId) {
        // Only field id 0 marks bit 2, which feeds refreshLayout.setRefreshing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock lets changes that arrive during
        // this pass set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sollavex.myclinic.mvvm.viewmodel.ProcurementSupplierFragmentViewModel viewModel = this.viewModel;
        boolean viewModelSetRefreshingAndroidDatabindingObservableableGetBooleanValue;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener;
        int viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewGONEViewVISIBLE;
        LocalSupplierAdapter viewModelMLocalSupplierAdapter;
        int viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewVISIBLEViewGONE;
        LinearLayoutManager viewModelLayoutManager;
        boolean viewModelSetRefreshingEnabledAndroidDatabindingObservableableGetBooleanValue;
        // 0x1f is bits 0 to 4. With none set, every value takes the default in the else branch and
        // no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Example: if only setRefreshing changed, dirtyFlags is 0x4, and 0x4 & 0x18 is 0,
                // so the adapter, layout manager and refresh listener are neither read nor applied
                // again.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.mLocalSupplierAdapter
                    viewModelMLocalSupplierAdapter = viewModel.mLocalSupplierAdapter;
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                } else {
                    viewModelRefreshListener = null;
                    viewModelMLocalSupplierAdapter = null;
                    viewModelLayoutManager = null;
                }

                // Mask 0x19 is slot 0 plus the model and full-rebind bits. A null model registers
                // null and passes false to refreshLayout.setEnabled.
                if ((dirtyFlags & 0x19L) != 0) {
                    android.databinding.ObservableField<Boolean> viewModelSetRefreshingEnabled;
                    if (viewModel != null) {
                        // read viewModel.setRefreshingEnabled
                        viewModelSetRefreshingEnabled = viewModel.setRefreshingEnabled;
                    } else {
                        viewModelSetRefreshingEnabled = null;
                    }
                    updateRegistration(0, viewModelSetRefreshingEnabled);
                    viewModelSetRefreshingEnabledAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelSetRefreshingEnabled != null ? viewModelSetRefreshingEnabled.get() : null);
                } else {
                    viewModelSetRefreshingEnabledAndroidDatabindingObservableableGetBooleanValue = false;
                }

                // viewStyle is read only inside this branch. A null model or viewStyle gives a
                // null field, which unboxes to false.
                long failedFlags = dirtyFlags & 0x1aL;
                if (failedFlags != 0) {
                    // read viewModel.viewStyle
                    com.sollavex.myclinic.mvvm.viewmodel.ProcurementSupplierFragmentViewModel.ViewStyle viewModelViewStyle;
                    if (viewModel != null) {
                        viewModelViewStyle = viewModel.viewStyle;
                    } else {
                        viewModelViewStyle = null;
                    }
                    // read viewModel.viewStyle.failed
                    android.databinding.ObservableField<Boolean> viewModelViewStyleFailed;
                    if (viewModelViewStyle != null) {
                        viewModelViewStyleFailed = viewModelViewStyle.failed;
                    } else {
                        viewModelViewStyleFailed = null;
                    }
                    updateRegistration(1, viewModelViewStyleFailed);
                    boolean viewModelViewStyleFailedAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleFailed != null ? viewModelViewStyleFailed.get() : null);
                    // The two visibilities are always opposite. Failed true gives 0 (View.VISIBLE)
                    // for the empty layout and 8 (View.GONE) for the refresh layout; failed false
                    // swaps them, so exactly one of the two is shown.
                    viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewGONEViewVISIBLE = viewModelViewStyleFailedAndroidDatabindingObservableableGetBooleanValue ? 0 : 8;
                    viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewVISIBLEViewGONE = !viewModelViewStyleFailedAndroidDatabindingObservableableGetBooleanValue ? 0 : 8;
                    if (failedFlags != 0) {
                        if (viewModelViewStyleFailedAndroidDatabindingObservableableGetBooleanValue) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                    // When this branch is skipped both values are 0, but they are not applied
                    // either, because the apply block below uses the same 0x1a mask.
                    viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewGONEViewVISIBLE = 0;
                    viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewVISIBLEViewGONE = 0;
                }

                // Slot 2 feeds refreshLayout.setRefreshing; a null model or field gives false and
                // stops the indicator.
                if ((dirtyFlags & 0x1cL) != 0) {
                        android.databinding.ObservableField<Boolean> viewModelSetRefreshing;
                        if (viewModel != null) {
                            // read viewModel.setRefreshing
                            viewModelSetRefreshing = viewModel.setRefreshing;
                        } else {
                            viewModelSetRefreshing = null;
                        }
                        updateRegistration(2, viewModelSetRefreshing);
                        viewModelSetRefreshingAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelSetRefreshing != null ? viewModelSetRefreshing.get() : null);
                } else {
                    viewModelSetRefreshingAndroidDatabindingObservableableGetBooleanValue = false;
                }
        } else {
            viewModelSetRefreshingAndroidDatabindingObservableableGetBooleanValue = false;
            viewModelRefreshListener = null;
            viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewGONEViewVISIBLE = 0;
            viewModelMLocalSupplierAdapter = null;
            viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewVISIBLEViewGONE = 0;
            viewModelLayoutManager = null;
            viewModelSetRefreshingEnabledAndroidDatabindingObservableableGetBooleanValue = false;
        }
        // Each apply block mirrors the mask of the branch that computed its values, so no view
        // gets a default it was not meant to receive.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyLayout.setVisibility(viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewGONEViewVISIBLE);
            this.refreshLayout.setVisibility(viewModelFailedAndroidDatabindingObservableableGetBooleanValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The adapter and layout manager come from the same model read; with a null model both
            // are set to null.
            this.recyclerView.setAdapter(viewModelMLocalSupplierAdapter);
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Enabling follows the setRefreshingEnabled observable, independently of the
            // refreshing state set below.
            this.refreshLayout.setEnabled(viewModelSetRefreshingEnabledAndroidDatabindingObservableableGetBooleanValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.refreshLayout.setRefreshing(viewModelSetRefreshingAndroidDatabindingObservableableGetBooleanValue);
        }
    }
}
