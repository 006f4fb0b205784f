/*
 * Binds a promotion-goods list screen to a PromotionListViewModel. It feeds the model's adapter,
 * click, refresh and load-more listeners into a ListView and a refresh layout, and it shows or
 * hides an empty-data view. Four primitive observables (an ObservableInt and three
 * ObservableBooleans) are registered into slots 0-3. A change to any of them sets one dirty bit,
 * and executeBindings, which runs after each requestRebind, applies only the matching setters. The
 * constructor's invalidateAll also triggers a one-time step that links the refresh layout to the
 * list view's id.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.PromotionGoodsAdapter;
import com.velroza.kkmy.merchants.viewModel.PromotionListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class GoodsListBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    /**
     * The empty-data layout is private here, so it is reachable only through the visibility
     * binding.
     */
    private final EmptyDataLayout mboundView1;
    public final ListView listView;
    public final RefreshLayout refreshLayout;

    private PromotionListViewModel mViewModel;

    // bits 0-3: observed fields, bit 4: view model, bit 5: initial binding
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public GoodsListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 emptyVisibility, 1 loadingMore, 2 canLoadMore, 3 refreshing.
        super(bindingComponent, root, 4);
        // Index 0 is the root LinearLayout, 1 the empty layout, 2 the refresh layout and 3 the
        // list; every view is found by its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmptyDataLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so this single bit forces a full
                // pass.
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
            // Only variable id 101 is set; any other id returns false.
            if (101 == variableId) {
                setViewModel((PromotionListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(PromotionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 triggers every model-dependent block, but not the 0x20-only bindListView step.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId comes from updateRegistration; it is routed to the handler that owns that
        // slot's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCanLoadMore((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableInt ViewModelVisibility, int fieldId) {
        // Primitive observables report a value change with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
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
            // Flags are taken and zeroed atomically, so a concurrent field change queues a fresh
            // pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityGet = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelCanLoadMoreGet = false;
        RefreshLayout.OnLoadListener viewModelLoadMoreListenerGet = null;
        boolean viewModelRefreshingGet = false;
        ObservableInt viewModelVisibility = null;
        PromotionGoodsAdapter viewModelPromotionAdapterGet = null;
        ObservableBoolean viewModelLoading = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListenerGet = null;
        PromotionListViewModel viewModel = mViewModel;
        AdapterView.OnItemClickListener viewModelItemClickListenerGet = null;
        ObservableBoolean viewModelCanLoadMore = null;
        ObservableBoolean viewModelRefreshing = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // The four listeners and the adapter are plain fields, read only on a model change or
            // a full pass.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListenerGet = viewModel.loadMoreListener;
                    // read viewModel.promotionAdapter
                    viewModelPromotionAdapterGet = viewModel.promotionAdapter;
                    // read viewModel.refreshListener
                    viewModelRefreshListenerGet = viewModel.refreshListener;
                    // read viewModel.itemClickListener
                    viewModelItemClickListenerGet = viewModel.itemClickListener;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelVisibility = viewModel.emptyVisibility;
                    }
                    // updateRegistration with null removes slot 0's previous listener, so an old
                    // model's field stops causing rebinds.
                    updateRegistration(0, viewModelVisibility);


                    // When the field is missing, the value stays at its default of 0
                    // (View.VISIBLE), so the empty view shows.
                    if (viewModelVisibility != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoading = viewModel.loadingMore;
                    }
                    updateRegistration(1, viewModelLoading);


                    // When loadingMore is missing, the value stays false, and the same holds for
                    // canLoadMore and refreshing below.
                    if (viewModelLoading != null) {
                        // read viewModel.loadingMore.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(2, viewModelCanLoadMore);


                    if (viewModelCanLoadMore != null) {
                        // read viewModel.canLoadMore.get()
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(3, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
        }
        // Applied even with a null model, so the list and the refresh layout lose their previous
        // adapter and listeners.
        if ((dirtyFlags & 0x30L) != 0) {

            this.listView.setAdapter(viewModelPromotionAdapterGet);
            // The item click goes through ListViewBindingAdapter.onItemClickCommand rather than a
            // direct setter on the list.
            ListViewBindingAdapter.onItemClickCommand(this.listView, viewModelItemClickListenerGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListenerGet);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListenerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView1.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        // For example, a loadingMore change sets only 0x2; the blocks that match are 0x3f, 0x32
        // and this one, so setLoading is the only view call.
        if ((dirtyFlags & 0x32L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        // Only the initial or full bind links refreshLayout to the bound list view's id.
        if ((dirtyFlags & 0x20L) != 0) {

            // The id is read from the bound list view when this runs, rather than from a fixed
            // resource id.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, this.listView.getId(), false);
        }
    }
}
