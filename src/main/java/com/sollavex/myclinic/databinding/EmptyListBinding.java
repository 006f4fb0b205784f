/*
 * Binds a purchase order screen to one PurchaseOrderListViewModel: a FrameLayout holding an
 * empty-data layout and a pull-to-refresh layout around a ListView. setViewModel marks bit 4, and
 * changes to the four ObservableFields under the model's state mark bits 0 to 3 through
 * onFieldChange. executeBindings copies and clears the bits under the lock and re-registers each
 * observable it reads, so later changes report back. It then applies only the view groups whose
 * mask has a set bit. Item clicks go through one reused ItemClickListener, which forwards them to
 * the model and then to the analytics tracker.
 */
package com.sollavex.myclinic.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.PurchaseOrderListAdapter;
import com.velroza.kkmy.merchants.viewModel.PurchaseOrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EmptyListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final EmptyDataLayout emptyLayout;
    public final ListView listView;
    // variables
    private PurchaseOrderListViewModel viewModel;
    // listeners
    private ItemClickListener itemClickHandler;

    private final FrameLayout containerLayout;
    public final RefreshLayout refreshLayout;
    // bits 0-3: state observables, bit 4: viewModel, bit 5: full rebind
    private long dirtyFlags = -1;
    public EmptyListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 passed to super is the number of observable slots, localFieldIds 0 to 3. The 4
        // passed to mapBindings is the number of views, with the FrameLayout root at index 0.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 5 (0x20) is set. Every mask in executeBindings() includes it, and the bindListView call
            // depends on this bit alone.
            dirtyFlags = 0x20L;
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
        // Only variable id 28 is accepted, the same id that setViewModel announces; any other id
        // leaves the binding untouched and returns false.
        if (28 == variableId) {
            setViewModel((PurchaseOrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PurchaseOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 is part of every mask in executeBindings, so a new model makes it reread its
            // listeners, its adapter and all four state observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is emptyType, 1 is
        // emptyVisible, 2 is loadingMore and 3 is refreshing. Returning true asks for a rebind; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateEmptyType((android.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStateEmptyVisible((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStateLoadingMore((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeRefreshing((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateEmptyType(android.databinding.ObservableField<Integer> ViewModelStateEmptyType, int fieldId) {
        // Only field id 0 marks the bit and returns true; any other field id is ignored, so no
        // rebind follows. The three handlers below work the same way, each for its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateEmptyVisible(android.databinding.ObservableField<Boolean> ViewModelStateEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLoadingMore(android.databinding.ObservableField<Boolean> ViewModelStateLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableField<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a setter or field change
        // arriving during this pass sets fresh bits and schedules another pass, rather than being
        // wiped after the read.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchaseOrderListViewModel viewModel = this.viewModel;
        boolean viewModelStateRefreshingAndroidDatabindingObservableableGetBooleanValue;
        RefreshLayout.OnLoadListener viewModelLoadMoreListener;
        boolean viewModelStateEmptyVisibleAndroidDatabindingObservableableGetBooleanValue;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener;
        ItemClickListener viewModelOrderClickListener;
        PurchaseOrderListAdapter viewModelOrderAdapter;
        boolean viewModelStateLoadingMoreAndroidDatabindingObservableableGetBooleanValue;
        int viewModelStateEmptyTypeViewGoneViewVISIBLE;
        // 0x3f covers bits 0 to 5. When none is set, every value takes the default in the else
        // branch and no view below is touched.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Listeners and adapter are read only when the model changed (bit 4) or on a full
                // rebind (bit 5). A change to one state observable alone skips this read, and the
                // matching 0x30 apply block below is skipped as well.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                    // read viewModel::onOrderClick
                    if (itemClickHandler == null) {
                        itemClickHandler = new ItemClickListener();
                    }
                    // The handler is created once and reused on every rebind; withViewModel only
                    // points it at the current model.
                    viewModelOrderClickListener = itemClickHandler.withViewModel(viewModel);
                    // read viewModel.orderAdapter
                    viewModelOrderAdapter = viewModel.orderAdapter;
                } else {
                    viewModelLoadMoreListener = null;
                    viewModelRefreshListener = null;
                    viewModelOrderClickListener = null;
                    viewModelOrderAdapter = null;
                }

                // read viewModel.state
                PurchaseOrderListViewModel.OrderListState viewModelState;
                // The state holder is read on any dirty bit because all four observable branches
                // below go through it. A null model or null state yields null observables.
                if (viewModel != null) {
                    viewModelState = viewModel.state;
                } else {
                    viewModelState = null;
                }

                // Example: if only emptyType changed, dirtyFlags is 0x1, and 0x1 & 0x31 is
                // nonzero, so only this branch and the emptyLayout visibility update below run.
                long emptyTypeFlags = dirtyFlags & 0x31L;
                if (emptyTypeFlags != 0) {
                        android.databinding.ObservableField<Integer> viewModelStateEmptyType;
                        if (viewModelState != null) {
                            // read viewModel.state.emptyType
                            viewModelStateEmptyType = viewModelState.emptyType;
                        } else {
                            viewModelStateEmptyType = null;
                        }
                        // Registering slot 0 with the current field moves the change listener to
                        // it. When the model or state is null, null is passed and the slot is left
                        // with nothing to observe.
                        updateRegistration(0, viewModelStateEmptyType);

                    // an empty type of 0 hides the empty layout
                    boolean viewModelStateEmptyTypeIsZero = android.databinding.ViewDataBinding.safeUnbox(viewModelStateEmptyType != null ? viewModelStateEmptyType.get() : null) == 0;
                    // 8 and 0 are View.GONE and View.VISIBLE. For example, emptyType 0 gives 8 and
                    // emptyType 3 gives 0. A null field or null value unboxes to 0, so it also
                    // hides the layout.
                    viewModelStateEmptyTypeViewGoneViewVISIBLE = viewModelStateEmptyTypeIsZero ? 8 : 0;
                    if (emptyTypeFlags != 0) {
                        if (viewModelStateEmptyTypeIsZero) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                } else {
                    viewModelStateEmptyTypeViewGoneViewVISIBLE = 0;
                }
                // Mask 0x32 is bit 1 plus the model and full-rebind bits. The value read here goes
                // to refreshLayout.setCanLoadMore, not to a visibility setter, and a null field or
                // value unboxes to false.
                if ((dirtyFlags & 0x32L) != 0) {
                        android.databinding.ObservableField<Boolean> viewModelStateEmptyVisible;
                        if (viewModelState != null) {
                            // read viewModel.state.emptyVisible
                            viewModelStateEmptyVisible = viewModelState.emptyVisible;
                        } else {
                            viewModelStateEmptyVisible = null;
                        }
                        updateRegistration(1, viewModelStateEmptyVisible);
                        viewModelStateEmptyVisibleAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelStateEmptyVisible != null ? viewModelStateEmptyVisible.get() : null);
                } else {
                    viewModelStateEmptyVisibleAndroidDatabindingObservableableGetBooleanValue = false;
                }
                // The same pattern for slot 2, which feeds setLoading; a null model, state or
                // field gives false.
                if ((dirtyFlags & 0x34L) != 0) {
                        android.databinding.ObservableField<Boolean> viewModelStateLoadingMore;
                        if (viewModelState != null) {
                            // read viewModel.state.loadingMore
                            viewModelStateLoadingMore = viewModelState.loadingMore;
                        } else {
                            viewModelStateLoadingMore = null;
                        }
                        updateRegistration(2, viewModelStateLoadingMore);
                        viewModelStateLoadingMoreAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelStateLoadingMore != null ? viewModelStateLoadingMore.get() : null);
                } else {
                    viewModelStateLoadingMoreAndroidDatabindingObservableableGetBooleanValue = false;
                }
                // Slot 3 feeds setRefreshing below, so a null model or state passes false and
                // turns the refresh indicator off.
                if ((dirtyFlags & 0x38L) != 0) {
                        android.databinding.ObservableField<Boolean> viewModelStateRefreshing;
                        if (viewModelState != null) {
                            // read viewModel.state.refreshing
                            viewModelStateRefreshing = viewModelState.refreshing;
                        } else {
                            viewModelStateRefreshing = null;
                        }
                        updateRegistration(3, viewModelStateRefreshing);
                        viewModelStateRefreshingAndroidDatabindingObservableableGetBooleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelStateRefreshing != null ? viewModelStateRefreshing.get() : null);
                } else {
                    viewModelStateRefreshingAndroidDatabindingObservableableGetBooleanValue = false;
                }
        } else {
            viewModelStateRefreshingAndroidDatabindingObservableableGetBooleanValue = false;
            viewModelLoadMoreListener = null;
            viewModelStateEmptyVisibleAndroidDatabindingObservableableGetBooleanValue = false;
            viewModelRefreshListener = null;
            viewModelOrderClickListener = null;
            viewModelOrderAdapter = null;
            viewModelStateLoadingMoreAndroidDatabindingObservableableGetBooleanValue = false;
            viewModelStateEmptyTypeViewGoneViewVISIBLE = 0;
        }
        // Each apply block uses the same mask as the branch that computed its value, so a view is
        // touched only when one of its inputs, the model or the full-rebind bit changed.
        if ((dirtyFlags & 0x31L) != 0) {
            this.emptyLayout.setVisibility(viewModelStateEmptyTypeViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null model, a null listener and a null adapter are set, which detaches those
            // of the previous model.
            this.listView.setOnItemClickListener(viewModelOrderClickListener);
            this.listView.setAdapter(viewModelOrderAdapter);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.refreshLayout.setCanLoadMore(viewModelStateEmptyVisibleAndroidDatabindingObservableableGetBooleanValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.refreshLayout.setLoading(viewModelStateLoadingMoreAndroidDatabindingObservableableGetBooleanValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.refreshLayout.setRefreshing(viewModelStateRefreshingAndroidDatabindingObservableableGetBooleanValue);
        }
        // Only bit 5, which invalidateAll sets, reaches this call; a new model or a state change
        // alone never repeats it.
        if ((dirtyFlags & 0x20L) != 0) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_order, false);
        }
    }


    // Listener Stub Implementations
        public static class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
            /**
             * The model that clicks are forwarded to; each call to withViewModel replaces it.
             */
            private PurchaseOrderListViewModel value;
            public ItemClickListener withViewModel(PurchaseOrderListViewModel value) {
                this.value = value;
                // Returns this listener for a non-null model and null otherwise, so the ListView
                // is given no listener rather than one with a null target.
                return value == null ? null : this;
            }
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
                // viewModel::onOrderClick
                value.onOrderClick(arg0, arg1, arg2, arg3);
                // Runs after the model's handler, so a click is tracked only if onOrderClick
                // returns without throwing.
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
            }
        }
}
