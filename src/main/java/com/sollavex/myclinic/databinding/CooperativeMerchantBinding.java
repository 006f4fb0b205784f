/*
 * Connects a cooperative-merchant screen's RecyclerView, refresh layout and empty-data layout to a
 * CooperativeMerchantViewModel. Three of its observed fields sit on the model's nested viewStyle
 * object, and the fourth, setRefreshing, sits on the model itself. onFieldChange turns a change in
 * any of them into one dirty bit. setViewModel sets 0x10, and invalidateAll sets 0x20 when the
 * binding is built. executeBindings clears the bits, rereads only the groups those bits select,
 * and then writes them into the views.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.CooperativeMerchantViewModel;
import com.sollavex.myclinic.ui.adapter.CooperativeMerchantAdapter;

public class CooperativeMerchantBinding extends ViewDataBinding {
    public final EmptyDataLayout emptyDataLayout;
    public final RecyclerView recyclerView;
    public final RefreshLayout refreshLayout;
    /**
     * Root RelativeLayout, kept only so its binding tag can be cleared.
     */
    private final RelativeLayout mboundView0;

    private CooperativeMerchantViewModel mViewModel;

    // bits 0-3: observed fields, bit 4: view model, bit 5: initial binding
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CooperativeMerchantBinding(DataBindingComponent bindingComponent, View root) {
        // 4 observable slots: 0 empty_text, 1 normal_Data_visible, 2 empty_Data_visible, 3
        // setRefreshing.
        super(bindingComponent, root, 4);
        // Array index 0 is the root, 1 the empty layout, 2 the refresh layout and 3 the
        // RecyclerView; no views are looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing is enough, because 0x20 appears in every mask that
                // executeBindings checks.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 101 is handled; other ids return false.
            if (101 == variableId) {
                setViewModel((CooperativeMerchantViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(CooperativeMerchantViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a new model causes every value,
            // including viewStyle, to be reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings; an unknown slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNormalDataVisible((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyDataVisible((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyText(ObservableField<String> ViewModelEmptyText, int fieldId) {
        // Only fieldId 0, the whole-value change of an ObservableField, marks bit 0x1; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormalDataVisible(ObservableField<Integer> ViewModelNormalDataVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyDataVisible(ObservableField<Integer> ViewModelEmptyDataVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so bits set during the
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> viewModelNormalDataVisible = null;
        ObservableField<Integer> viewModelEmptyDataVisible = null;
        java.lang.String viewModelEmptyTextGet = null;
        ObservableField<String> viewModelEmptyText = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        int viewModelEmptyDataVisibleGet = 0;
        CooperativeMerchantAdapter viewModelCooperativeMerchantAdapterGet = null;
        int viewModelNormalDataVisibleGet = 0;
        boolean viewModelRefreshingGet = false;
        CooperativeMerchantViewModel viewModel = mViewModel;
        CooperativeMerchantViewModel.ViewStyle viewModelViewStyleGet = null;
        LinearLayoutManager viewModelLayoutManagerGet = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListenerGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // The adapter, refresh listener and layout manager are read as plain fields, only on a
            // model change or a full pass.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cooperativeMerchantAdapter
                    viewModelCooperativeMerchantAdapterGet = viewModel.cooperativeMerchantAdapter;
                    // read viewModel.refreshListener
                    viewModelRefreshListenerGet = viewModel.refreshListener;
                    // read viewModel.layoutManager
                    viewModelLayoutManagerGet = viewModel.layoutManager;
                }
            }
            // 0x37 combines the three viewStyle bits (0x1, 0x2, 0x4) with 0x30. viewStyle itself
            // is not observed, so a new viewStyle object on the same model is picked up only on
            // the next model-level or full pass.
            if ((dirtyFlags & 0x37L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyleGet = viewModel.viewStyle;
                    }


                    // For example, if empty_text fires, the flags are 0x1; this matches 0x3f, 0x37
                    // and 0x31, so viewStyle is reread and only the empty text is refreshed.
                    if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModelViewStyleGet != null) {
                                // read viewModel.viewStyle.empty_text
                                viewModelEmptyText = viewModelViewStyleGet.empty_text;
                            }
                            // Registering null when viewStyle or its field is absent removes the
                            // old listener from slot 0.
                            updateRegistration(0, viewModelEmptyText);


                            // The text stays null when the field is missing, and setText1Text then
                            // receives null.
                            if (viewModelEmptyText != null) {
                                // read viewModel.viewStyle.empty_text.get()
                                viewModelEmptyTextGet = viewModelEmptyText.get();
                            }
                    }
                    if ((dirtyFlags & 0x32L) != 0) {

                            if (viewModelViewStyleGet != null) {
                                // read viewModel.viewStyle.normal_Data_visible
                                viewModelNormalDataVisible = viewModelViewStyleGet.normal_Data_visible;
                            }
                            updateRegistration(1, viewModelNormalDataVisible);


                            // read viewModel.viewStyle.normal_Data_visible.get()
                            viewModelNormalDataVisibleGet = ViewDataBinding.safeUnbox(viewModelNormalDataVisible != null ? viewModelNormalDataVisible.get() : null);
                    }
                    if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModelViewStyleGet != null) {
                                // read viewModel.viewStyle.empty_Data_visible
                                viewModelEmptyDataVisible = viewModelViewStyleGet.empty_Data_visible;
                            }
                            updateRegistration(2, viewModelEmptyDataVisible);


                            // read viewModel.viewStyle.empty_Data_visible.get()
                            viewModelEmptyDataVisibleGet = ViewDataBinding.safeUnbox(viewModelEmptyDataVisible != null ? viewModelEmptyDataVisible.get() : null);
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setRefreshing
                        viewModelRefreshing = viewModel.setRefreshing;
                    }
                    // setRefreshing belongs to the model itself, not to viewStyle, so its block is
                    // keyed by 0x38 and skips the viewStyle read.
                    updateRegistration(3, viewModelRefreshing);


                    // read viewModel.setRefreshing.get()
                    viewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Setters run in the order of their masks; each uses only values computed under the
            // same mask earlier in this pass.
            this.emptyDataLayout.setText1Text(viewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelEmptyDataVisibleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null model, the adapter, layout manager and refresh listener are all set to
            // null, which unhooks the previous model's objects.
            this.recyclerView.setAdapter(viewModelCooperativeMerchantAdapterGet);
            this.recyclerView.setLayoutManager(viewModelLayoutManagerGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListenerGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.recyclerView.setVisibility(viewModelNormalDataVisibleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // When setRefreshing is missing, safeUnbox gives false and the refresh indicator is
            // turned off.
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
    }
}
