/*
 * Binds a PurchaseRelationViewModel3 to a layout with a refresh container wrapping a list, plus an
 * empty-data view. The model's adapter and its refresh and load-more callbacks are attached
 * whenever the model changes. Four observables inside its viewStates object drive the empty view
 * and the refresh container's loading flags. The model and each observable own a bit of
 * dirtyFlags: setters and onFieldChange set bits, and executeBindings consumes them to update only
 * what changed. No layouts are included, so pending state belongs to this binding alone.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel3;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class FragmentPurchaseRelationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    private final FrameLayout rootLayout;
    private PurchaseRelationViewModel3 viewModel;
    public final RefreshLayout refreshLayout;

    private OnRefreshListenerImpl refreshListener;
    private PurchaseLoadListener purchaseLoadListener;
    /**
     * Pending bits: 0x1 emptyVisibility, 0x2 loadMoreVisible, 0x4 progressVisible, 0x8
     * noMoreVisible, 0x10 model replaced, 0x20 full invalidation. They are read and written under
     * synchronized(this), and the constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    public FragmentPurchaseRelationBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, local ids 0 to 3, one for each viewStates field registered in
        // executeBindings.
        super(bindingComponent, root, 4);
        // Returns the root, empty view, refresh layout and list by index; the setTag(null) calls
        // then clear the tags used for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyDataLayout = (EmptyDataLayout) bindings[1];
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so this forces a complete pass,
            // including the bindListView call that runs only on this bit.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted. A value of the wrong type fails the cast with
        // ClassCastException, and other ids return false.
        if (101 == variableId) {
            setViewModel((PurchaseRelationViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PurchaseRelationViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 falls in every field mask, so a new model re-reads all four observables and
            // re-attaches the adapter and listeners, but bindListView still waits for 0x20.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 emptyVisibility, 1 loadMoreVisible, 2
        // progressVisible, 3 noMoreVisible. In each handler a field id other than 0 is ignored and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStatesEmptyVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelViewStatesLoadMoreVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelViewStatesProgressVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelViewStatesNoMoreVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewStatesEmptyVisibility(ObservableField<Integer> ViewModelViewStatesEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStatesLoadMoreVisible(ObservableBoolean ViewModelViewStatesLoadMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStatesProgressVisible(ObservableBoolean ViewModelViewStatesProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStatesNoMoreVisible(ObservableBoolean ViewModelViewStatesNoMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during this pass set new bits for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelViewStatesNoMoreVisibleGet = false;
        boolean viewModelViewStatesLoadMoreVisibleGet = false;
        PurchaseLoadListener viewModelLoadMore = null;
        BindingListAdapter<PurchaseRelationViewModel> viewModelAdapter = null;
        PurchaseRelationViewModel3.ViewStates viewModelViewStates = null;
        ObservableBoolean viewModelViewStatesLoadMoreVisible = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelViewStatesEmptyVisibilityGet = 0;
        OnRefreshListenerImpl viewModelRefresh = null;
        boolean viewModelViewStatesProgressVisibleGet = false;
        Integer viewModelViewStatesEmptyVisibilityGet = null;
        PurchaseRelationViewModel3 viewModel = this.viewModel;
        ObservableBoolean viewModelViewStatesProgressVisible = null;
        ObservableBoolean viewModelViewStatesNoMoreVisible = null;
        ObservableField<Integer> viewModelViewStatesEmptyVisibility = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // With a null model the adapter and both callbacks stay null, so the list is left
            // without an adapter and the refresh layout without callbacks.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    if (refreshListener == null) {
                        refreshListener = new OnRefreshListenerImpl();
                    }
                    viewModelRefresh = refreshListener.setValue(viewModel);
                    if (purchaseLoadListener == null) {
                        purchaseLoadListener = new PurchaseLoadListener();
                    }
                    viewModelLoadMore = purchaseLoadListener.setValue(viewModel);
                    viewModelAdapter = viewModel.adapter;
                }
            }

            // viewStates is read on any dirty bit but is not itself observed, because only its
            // four fields are registered. A replaced viewStates object is seen only when the model
            // is set again or everything is invalidated.
            if (viewModel != null) {
                viewModelViewStates = viewModel.viewStates;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelViewStates != null) {
                    viewModelViewStatesEmptyVisibility = viewModelViewStates.emptyVisibility;
                }

                updateRegistration(0, viewModelViewStatesEmptyVisibility);

                if (viewModelViewStatesEmptyVisibility != null) {
                    viewModelViewStatesEmptyVisibilityGet = viewModelViewStatesEmptyVisibility.get();
                }

                // safeUnbox turns the Integer into an int. Example: a value of 8 (View.GONE) hides
                // the empty view, while a null field or value leaves 0, which is View.VISIBLE, so
                // the empty view shows.
                if (viewModelViewStatesEmptyVisibilityGet != null) {
                    androidDatabindingViewDataBindingSafeUnboxViewModelViewStatesEmptyVisibilityGet = safeUnbox(viewModelViewStatesEmptyVisibilityGet);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModelViewStates != null) {
                    viewModelViewStatesLoadMoreVisible = viewModelViewStates.loadMoreVisible;
                }

                updateRegistration(1, viewModelViewStatesLoadMoreVisible);

                if (viewModelViewStatesLoadMoreVisible != null) {
                    viewModelViewStatesLoadMoreVisibleGet = viewModelViewStatesLoadMoreVisible.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelViewStates != null) {
                    viewModelViewStatesProgressVisible = viewModelViewStates.progressVisible;
                }

                updateRegistration(2, viewModelViewStatesProgressVisible);

                if (viewModelViewStatesProgressVisible != null) {
                    viewModelViewStatesProgressVisibleGet = viewModelViewStatesProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModelViewStates != null) {
                    viewModelViewStatesNoMoreVisible = viewModelViewStates.noMoreVisible;
                }

                updateRegistration(3, viewModelViewStatesNoMoreVisible);

                if (viewModelViewStatesNoMoreVisible != null) {
                    viewModelViewStatesNoMoreVisibleGet = viewModelViewStatesNoMoreVisible.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.emptyDataLayout.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelViewStatesEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The adapter and callbacks are re-attached only on 0x10 or 0x20; observable changes
            // never touch them.
            this.listView.setAdapter(viewModelAdapter);

            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefresh);
            this.refreshLayout.setOnLoadListener(viewModelLoadMore);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: when loadMoreVisible changes, only 0x2 is set, and 0x32 & 0x2 is nonzero. Only
            // this call and its field block run.
            this.refreshLayout.setCanLoadMore(viewModelViewStatesLoadMoreVisibleGet);
        }
        // progressVisible drives setRefreshing, and noMoreVisible drives setLoading just below.
        if ((dirtyFlags & 0x34L) != 0) {
            this.refreshLayout.setRefreshing(viewModelViewStatesProgressVisibleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.refreshLayout.setLoading(viewModelViewStatesNoMoreVisibleGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation, after the other updates, and ties the refresh layout
            // to the list through its id.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_relation, false);
        }
    }

    public static class PurchaseLoadListener implements RefreshLayout.OnLoadListener {
        private PurchaseRelationViewModel3 value;

        /**
         * Returns null for a null model so the view callback can be cleared; executeBindings only
         * calls it with a non-null model.
         */
        public PurchaseLoadListener setValue(PurchaseRelationViewModel3 value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad() {
            // Calls the model stored by the last setValue, which is non-null before this listener
            // is attached to the layout.
            value.loadMore();
        }
    }

    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private PurchaseRelationViewModel3 value;

        public OnRefreshListenerImpl setValue(PurchaseRelationViewModel3 value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            value.refresh();
        }
    }
}
