/*
 * Binds a PurchaseRelationViewModel to a layout that holds a refreshable list and an empty-data
 * view, with the list's adapter taken from the view model. The observable values live in the
 * model's pageState object (pageNo, canLoadMore, refreshing, loading); a change to one of them, or
 * a new view model, sets a bit in mDirtyFlags and requests a rebind. executeBindings copies and
 * clears those bits under the object lock, re-reads only the affected values and pushes them into
 * the list and the refresh layout. Listener stubs pass load-more and pull-to-refresh calls to the
 * model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.view.adapter.PurchaseRelationAdapter;
import com.velroza.kkmy.merchants.viewModel.PurchaseItemViewModel;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

/**
 * Dirty bits are 0x1 pageNo, 0x2 canLoadMore, 0x4 refreshing, 0x8 loading, 0x10 view model
 * replaced and 0x20 full invalidation; each view update is guarded by a mask of the bits it
 * depends on.
 */
public class FragmentPurchaseRelationBindingImpl extends PurchaseRelationBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings resolves only the four tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // variables
    private OnLoadListenerImpl mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener;
    /**
     * Created on the first bind with a non-null model and pointed at the current model on later
     * binds.
     */
    private OnRefreshListenerImpl mViewModelRefreshLayoutOnRefreshListener;

    public FragmentPurchaseRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, and 1 to 3 are the empty view, refresh layout and
        // list handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable local fields this binding registers (ids 0
        // to 3).
        super(bindingComponent, root, 4
            , (EmptyDataLayout) bindings[1]
            , (ListView) bindings[3]
            , (RefreshLayout) bindings[2]
            );
        this.emptyDataLayout.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every guard mask of executeBindings, so a full invalidation reapplies
                // every view, including the one-time list binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is recognized; any other id returns false.
        if (72 == variableId) {
            setViewModel((PurchaseRelationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PurchaseRelationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every guard except the 0x20-only list setup, so a new model refreshes the
            // adapter, the listeners and all pageState values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 pageNo, 1 canLoadMore, 2 refreshing, 3
        // loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageNo((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCanLoadMore((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageNo(ObservableField<Integer> ViewModelPageNo, int fieldId) {
        // Only a change to pageNo's own value (fieldId 0) sets bit 0x1; other ids are ignored and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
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
        // Copying and clearing under the lock means a change during this pass sets new bits and
        // triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        OnLoadListenerImpl viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = null;
        ObservableBoolean viewModelCanLoadMore = null;
        boolean viewModelRefreshingGet = false;
        PurchaseRelationViewModel viewModel = mViewModel;
        boolean viewModelCanLoadMoreGet = false;
        PurchaseRelationAdapter<PurchaseItemViewModel> viewModelAdapter = null;
        int viewModelPageStatePageNoInt0 = 0;
        ObservableField<Integer> viewModelPageStatePageNo = null;
        PurchaseRelationViewModel.PageState viewModelPageState = null;
        ObservableBoolean viewModelRefreshing = null;
        ObservableBoolean viewModelLoading = null;
        OnRefreshListenerImpl viewModelRefreshLayoutOnRefreshListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The adapter and listeners depend only on the model; with a null model they stay
            // null, and the list loses its adapter and callbacks.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {

                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel::loadMore
                if (mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener == null) {
                    mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = new OnLoadListenerImpl();
                }
                viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener = mViewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener.setValue(viewModel);
                    // read viewModel::onRefresh
                if (mViewModelRefreshLayoutOnRefreshListener == null) {
                    mViewModelRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl();
                }
                viewModelRefreshLayoutOnRefreshListener = mViewModelRefreshLayoutOnRefreshListener.setValue(viewModel);
            }

        // pageState is read on every pass that gets this far, because all four observable reads
        // below go through it; a null model or a null pageState leaves them all null.
        viewModelPageState = viewModel != null ? viewModel.pageState : null;

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelPageState != null) {
                        // read viewModel.pageState.pageNo
                        viewModelPageStatePageNo = viewModelPageState.pageNo;
                    }
                    // Re-registers slot 0 on the current pageNo field and drops any earlier one;
                    // safeUnbox then turns a null Integer into 0, so a pageNo holding 3 gives 3,
                    // while a missing pageState, field or value gives 0.
                    updateRegistration(0, viewModelPageStatePageNo);


                    // read ViewDataBindingSafeUnboxViewModelPageStatePageNoGet(viewModelPageStatePageNo)
                    viewModelPageStatePageNoInt0 = ViewDataBinding.safeUnbox(viewModelPageStatePageNo != null ? viewModelPageStatePageNo.get() : null);
            }
            // Example: a canLoadMore change sets 0x2, and 0x32 & 0x2 is non-zero, so this block
            // and setCanLoadMore run while the pageNo, refreshing and loading blocks are skipped.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelPageState != null) {
                        // read viewModel.pageState.canLoadMore
                        viewModelCanLoadMore = viewModelPageState.canLoadMore;
                    }
                    updateRegistration(1, viewModelCanLoadMore);


                    if (viewModelCanLoadMore != null) {
                        // read viewModel.pageState.canLoadMore.get()
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelPageState != null) {
                        // read viewModel.pageState.refreshing
                        viewModelRefreshing = viewModelPageState.refreshing;
                    }
                    updateRegistration(2, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.pageState.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelPageState != null) {
                        // read viewModel.pageState.loading
                        viewModelLoading = viewModelPageState.loading;
                    }
                    updateRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.pageState.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs when pageNo, the model or everything is dirty; the unboxed page number is
            // passed as the visibility value.
            this.emptyDataLayout.setVisibility(viewModelPageStatePageNoInt0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Setting the adapter whenever the model is replaced puts the new model's adapter on
            // the list, or null when there is no model.
            this.listView.setAdapter(viewModelAdapter);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshLayoutOnRefreshListener);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreComVelrozaKkmyMerchantsUiPulltorefleshRefreshLayoutLoadListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // One-time setup under full invalidation binds the refresh layout to a list view by a
            // fixed resource id; replacing the model does not repeat it.
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297223, false);
        }
    }
    // Listener Stub Implementations
    public static class OnLoadListenerImpl implements RefreshLayout.LoadListener{
        private PurchaseRelationViewModel value;
        public OnLoadListenerImpl setValue(PurchaseRelationViewModel value) {
            this.value = value;
            // Returns null for a null model, so the refresh layout gets no listener instead of one
            // that wraps null.
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            // RefreshLayout's load-more callback becomes a call to the model's loadMore.
            this.value.loadMore(); 
        }
    }
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        private PurchaseRelationViewModel value;
        public OnRefreshListenerImpl setValue(PurchaseRelationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // A pull-to-refresh gesture is passed to the model's onRefresh.
            this.value.onRefresh(); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
