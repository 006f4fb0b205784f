/*
 * Binds an OrderListViewModel2 to a frame that holds a RefreshLayout, a ListView and an
 * EmptyDataLayout. The view model and its four observable fields each own one bit of dirtyFlags,
 * and those bits are set under the object lock. executeBindings takes and clears that mask, reads
 * the matching view-model members, and then updates only the views whose bits are set. Until
 * setViewModel is called, every pass runs with a null adapter, null listeners and default false/0
 * values. The invalidate-all bit makes the first pass touch every view, including the bindListView
 * call, which runs only on that bit.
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
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderListViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class ListRefreshBinding extends ViewDataBinding  {

    /**
     * Neither included layouts nor id-only views are declared, so mapBindings finds only the
     * tagged views below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final EmptyDataLayout emptyLayout;
    public final ListView listView;
    private final FrameLayout container;
    public final RefreshLayout refreshLayout;
    private OrderListViewModel2 viewModel;
    /**
     * Pending-change bit mask, laid out in the flag mapping at the end of the class; every read
     * and write goes through synchronized(this), and the constructor's invalidateAll replaces the
     * initial -1.
     */
    private long dirtyFlags = -1L;
    
    public ListRefreshBinding(DataBindingComponent bindingComponent, View view) {
        // The 4 passed to super is the number of observable slots (local ids 0 to 3 in
        // onFieldChange); the 4 passed to mapBindings is the number of views, indexed 0 to 3
        // below.
        super(bindingComponent, view, 4);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.emptyLayout = ((EmptyDataLayout) bindings[1]);
        // Each tag is cleared once mapBindings has used it to find the view, so the view's tag
        // slot is free afterwards.
        this.emptyLayout.setTag(null);
        this.listView = ((ListView) bindings[3]);
        this.listView.setTag(null);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.refreshLayout = ((RefreshLayout) bindings[2]);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(view);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so earlier bits are replaced by 0x20.
                // Every mask in executeBindings includes 0x20, so one pass refreshes all views.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one that a field callback set before the
            // next pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 70 is accepted; any other id returns false, telling the caller the
            // variable does not belong to this layout.
            if (70 == variableId) {
                setViewModel((OrderListViewModel2) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setViewModel(OrderListViewModel2 ViewModel) {
        // Bit 0x10 is part of every mask in executeBindings, so a new view model forces every
        // member to be re-read and every observer to be re-registered.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 refreshing, 1
        // loadingMore, 2 hasMore, 3 emptyVisibility; returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMore((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasMore((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        // Only fieldId 0, the change an ObservableField reports when its value is set, marks
        // refreshing dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(ObservableField<Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(ObservableField<Integer> ViewModelEmptyVisibility, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit for the next pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
         ObservableField<Integer> viewModelEmptyVisibility = null;
         boolean viewModelLoadingMoreGet = false;
         RefreshLayout.OnLoadListener viewModelLoadMoreListener = null;
         boolean viewModelHasMoreGet = false;
         SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
         int viewModelEmptyVisibilityGet = 0;
         OrderManagerAdapter viewModelAdapter = null;
         ObservableField<Boolean> viewModelRefreshing = null;
         ObservableField<Boolean> viewModelLoadingMore = null;
         ObservableField<Boolean> viewModelHasMore = null;
         boolean viewModelRefreshingGet = false;
         OrderListViewModel2 viewModel = this.viewModel;
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 = refreshing 0x1 | viewModel 0x10 | all 0x20. For example, dirtyFlags 0x2
                // (only loadingMore changed) fails this test, so refreshing is neither re-read nor
                // re-applied.
                if ((dirtyFlags & 0x31L) != 0) {

                    if(viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }

                    // Re-registers slot 0 on the current field, so a swapped view model moves the
                    // observer to its own field; a null field drops it.
                    updateRegistration(0, viewModelRefreshing);

                    // safeUnbox yields false when the field or its value is null.
                    viewModelRefreshingGet = safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
                }

                // Listeners and adapter are plain members with no observer, so they are re-read
                // only when the view model is set or everything is invalidated (0x30).
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshListener
                            viewModelRefreshListener = viewModel.refreshListener;
                            // read viewModel.loadMoreListener
                            viewModelLoadMoreListener = viewModel.loadMoreListener;
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                        }
                }

                if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                    }

                    updateRegistration(1, viewModelLoadingMore);

                    viewModelLoadingMoreGet = safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.get() : null);
                }

                if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMore
                        viewModelHasMore = viewModel.hasMore;
                    }

                    updateRegistration(2, viewModelHasMore);

                    viewModelHasMoreGet = safeUnbox(viewModelHasMore != null ? viewModelHasMore.get() : null);
                }

                if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.emptyVisibility;
                    }

                    updateRegistration(3, viewModelEmptyVisibility);

                    viewModelEmptyVisibilityGet = safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
                }
        }
        // The apply phase uses the same masks as the read phase, so each view is written only when
        // one of its sources changed.
        if ((dirtyFlags & 0x38L) != 0) {

            // With no view model this passes 0 to setVisibility.
            this.emptyLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // With no view model the adapter and both listeners are null, which clears them
                // from the views.
                this.listView.setAdapter(viewModelAdapter);
                SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
                this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // A false or null hasMore turns load-more off.
                this.refreshLayout.setCanLoadMore(viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingMoreGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Reached only through bit 0x20, so linking the lv_order list to the refresh layout
            // happens once per full invalidation and not on field changes.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_order, false);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): viewModel.hasMore
        flag 3 (0x8L): viewModel.emptyVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
