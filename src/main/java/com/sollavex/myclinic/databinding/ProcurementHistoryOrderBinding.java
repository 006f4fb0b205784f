/*
 * Binds a ProcurementHistoryOrderViewModel to a layout of a frame that holds a RefreshLayout, a
 * ListView and an EmptyDataLayout. Changes arrive in three ways: setViewModel marks bit 0x10,
 * invalidateAll marks 0x20, and each of four observable fields in the model's viewStyle marks its
 * own bit (0x1 to 0x8) through onFieldChange. Every mark leads to a rebind request.
 * executeBindings later takes the whole bit set and clears it under the lock, reads only the model
 * values whose bits are set, re-registers their observers and pushes the results into the views.
 * The bit set, guarded by synchronized(this), is the state shared between the callers that mark
 * changes and the binding pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.adapter.PurchaseHistoryOrderListAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementHistoryOrderViewModel;

public class ProcurementHistoryOrderBinding extends ViewDataBinding {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so all
     * four views come from their positions in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    public final RefreshLayout refreshLayout;
    private final FrameLayout frameLayout;
    // variables
    private ProcurementHistoryOrderViewModel viewModel;
    // bits 0x1-0x8: observed fields, 0x10: view model, 0x20: full rebind
    private long mDirtyFlags = -1L;

    public ProcurementHistoryOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 given to the base class is the number of observable slots, matching the four index
        // constants below.
        super(bindingComponent, root, 4);
        // The cast at each index must match the view at that position in the layout, or
        // construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets only 0x20; every mask tested in executeBindings includes 0x20, so the first pass
        // applies the fixed list binding and every model-driven value.
        invalidateAll();
    }

    /**
     * Slot numbers passed to updateRegistration and received back in onFieldChange; each slot
     * watches one observable, so registering a slot again replaces the field it watched before.
     */
    private static final int VIEWMODEL_SETREFRESHING_INDEX = 0;
    private static final int VIEWMODEL_SHOWEMPTY_INDEX = 1;
    private static final int VIEWMODEL_SETLOADING_INDEX = 2;
    private static final int VIEWMODEL_CANLOADMORE_INDEX = 3;

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone already selects every branch of
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any mark until executeBindings resets the set to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 101 is the only variable id this binding accepts; any other id returns false so the
            // caller knows nothing was applied.
            case 101:
                setViewModel((ProcurementHistoryOrderViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProcurementHistoryOrderViewModel viewModel) {
        // The field is written before the bit is set, so a pass that sees 0x10 also reads the new
        // model. A null model is allowed: the next pass detaches adapter and listeners and applies
        // default false or 0 values.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on each slot having been registered with the field type that
        // executeBindings reads into it.
        switch (localFieldId) {
            case VIEWMODEL_SETREFRESHING_INDEX:
                return onChangeViewModelSetRefreshing((ObservableField<Boolean>) object, fieldId);
            case VIEWMODEL_SHOWEMPTY_INDEX:
                return onChangeViewModelShowEmpty((ObservableField<Integer>) object, fieldId);
            case VIEWMODEL_SETLOADING_INDEX:
                return onChangeViewModelSetLoading((ObservableField<Boolean>) object, fieldId);
            case VIEWMODEL_CANLOADMORE_INDEX:
                return onChangeViewModelCanLoadMore((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshing(ObservableField<Boolean> ViewModelsetRefreshing, int fieldId) {
        // Only field id 0 sets the setRefreshing bit 0x1 and returns true, which makes the base
        // class schedule a rebind; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowEmpty(ObservableField<Integer> ViewModelshowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSetLoading(ObservableField<Boolean> ViewModelsetLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanLoadMore(ObservableField<Boolean> ViewModelcanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowEmptyViewInt100 = 0;
        RefreshLayout.OnLoadListener viewModelLoadListener = null;
        PurchaseHistoryOrderListAdapter viewModelAdapter = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        boolean viewModelShowEmptyViewInt100IntegerGetValue = false;
        boolean viewModelSetRefreshingBooleanGetValue = false;
        ProcurementHistoryOrderViewModel viewModel = this.viewModel;
        boolean viewModelCanLoadMoreBooleanGetValue = false;
        boolean viewModelSetLoadingBooleanGetValue = false;
        ProcurementHistoryOrderViewModel.ViewStyle viewModelViewStyle = null;
        int viewModelShowEmptyViewInt100IntegerGetValueViewModelShowEmptyViewInt100VISIBLEViewModelShowEmptyViewInt100GONE = 0;
        ObservableField<Boolean> viewModelSetRefreshing = null;
        Boolean viewModelSetRefreshingGet = null;
        ObservableField<Integer> viewModelShowEmpty = null;
        Integer viewModelShowEmptyGet = null;
        ObservableField<Boolean> viewModelSetLoading = null;
        Boolean viewModelSetLoadingGet = null;
        ObservableField<Boolean> viewModelCanLoadMore = null;
        Boolean viewModelCanLoadMoreGet = null;

        // 0x3f covers all six bits; when none is set, nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Adapter and listeners change only with a new model (0x10) or a full rebind (0x20),
            // so field changes never reattach them.
            if (((dirtyFlags & 0x30L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.loadListener
                    viewModelLoadListener = viewModel.loadListener;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                }
            }

            // viewStyle is read on every pass that gets this far; with a null model or viewStyle,
            // all four observables stay null and their slots are unregistered below.
            if (viewModel != null) {
                // read viewModel.viewStyle
                viewModelViewStyle = viewModel.viewStyle;
            }
            // Mask 0x31 is the setRefreshing bit, a new model or a full rebind. For example, a
            // change to setRefreshing alone gives dirtyFlags 0x1, so only this block and the
            // setRefreshing call at the end run.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.setRefreshing
                    viewModelSetRefreshing = viewModelViewStyle.setRefreshing;
                }
                // Called even with null, so a slot still watching a field of an earlier model
                // stops delivering its changes.
                updateRegistration(VIEWMODEL_SETREFRESHING_INDEX, viewModelSetRefreshing);


                if (viewModelSetRefreshing != null) {
                    // read viewModel.viewStyle.setRefreshing.get()
                    viewModelSetRefreshingGet = viewModelSetRefreshing.get();
                }


                // Unboxing turns a null Boolean into false, so a missing value leads to
                // setRefreshing(false) instead of an exception.
                viewModelSetRefreshingBooleanGetValue = ViewDataBinding.safeUnbox(viewModelSetRefreshingGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.showEmpty
                    viewModelShowEmpty = viewModelViewStyle.showEmpty;
                }
                updateRegistration(VIEWMODEL_SHOWEMPTY_INDEX, viewModelShowEmpty);


                if (viewModelShowEmpty != null) {
                    // read viewModel.viewStyle.showEmpty.get()
                    viewModelShowEmptyGet = viewModelShowEmpty.get();
                }
                // Null unboxes to 0. For example, showEmpty holding 2 gives VISIBLE, while holding
                // 0 or null gives GONE.
                viewModelShowEmptyViewInt100 = ViewDataBinding.safeUnbox(viewModelShowEmptyGet);


                viewModelShowEmptyViewInt100IntegerGetValue = viewModelShowEmptyViewInt100 != 0;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelShowEmptyViewInt100IntegerGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // a non-zero showEmpty value shows the empty layout
                viewModelShowEmptyViewInt100IntegerGetValueViewModelShowEmptyViewInt100VISIBLEViewModelShowEmptyViewInt100GONE =
                        (viewModelShowEmptyViewInt100IntegerGetValue) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.setLoading
                    viewModelSetLoading = viewModelViewStyle.setLoading;
                }
                updateRegistration(VIEWMODEL_SETLOADING_INDEX, viewModelSetLoading);


                if (viewModelSetLoading != null) {
                    // read viewModel.viewStyle.setLoading.get()
                    viewModelSetLoadingGet = viewModelSetLoading.get();
                }


                viewModelSetLoadingBooleanGetValue = ViewDataBinding.safeUnbox(viewModelSetLoadingGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.canLoadMore
                    viewModelCanLoadMore = viewModelViewStyle.canLoadMore;
                }
                updateRegistration(VIEWMODEL_CANLOADMORE_INDEX, viewModelCanLoadMore);


                if (viewModelCanLoadMore != null) {
                    // read viewModel.viewStyle.canLoadMore.get()
                    viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                }


                viewModelCanLoadMoreBooleanGetValue = ViewDataBinding.safeUnbox(viewModelCanLoadMoreGet);
            }
        }
        // Each view update uses the same mask as the block that read its value, so a view only
        // receives values read in this pass.
        if ((dirtyFlags & 0x32L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelShowEmptyViewInt100IntegerGetValueViewModelShowEmptyViewInt100VISIBLEViewModelShowEmptyViewInt100GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null model, all three are null here, which detaches the adapter and both
            // listeners.
            this.listView.setAdapter(viewModelAdapter);
            this.refreshLayout.setOnLoadListener(viewModelLoadListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreBooleanGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setLoading(viewModelSetLoadingBooleanGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.refreshLayout.setRefreshing(viewModelSetRefreshingBooleanGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full rebind and links the refresh layout to the list with id
            // lv_order; the id and flag never depend on the model.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_order, false);
        }
    }
}
