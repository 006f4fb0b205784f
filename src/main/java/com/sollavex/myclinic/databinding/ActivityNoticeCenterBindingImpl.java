/*
 * Binds a NoticeCenterViewModel to a refresh layout, a list view and an included title toolbar.
 * Bits in mDirtyFlags record what changed: 0x1 the model's loading field, 0x2 the model itself,
 * 0x4 a full rebind. executeBindings reads and clears the bits and updates only what depends on
 * them. The model's loading state drives the refresh layout's refreshing indicator, and its
 * goodsInfo goes to the toolbar binding. Listener objects, created once when first needed, forward
 * item clicks and refreshes to the model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.viewModel.GoodsInfo;
import com.velroza.kkmy.merchants.viewModel.NoticeCenterViewModel;
import com.sollavex.myclinic.BR;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class ActivityNoticeCenterBindingImpl extends ActivityNoticeCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes layout_title, whose binding lands at index 3; container and
        // ll_empty_data are found by id into indices 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ll_empty_data, 5);
    }
    // views
    @NonNull
    private final IncludedToolbar mboundView3;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private OnItemClickListenerImpl itemClickListener;
    @Nullable
    private OnRefreshListenerImpl refreshListener;

    public ActivityNoticeCenterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is declared, slot 0, used for the model's loading field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[5]
            , (com.sollavex.kkmy.widget.MyListView) bindings[2]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[1]
            );
        this.listView.setTag(null);
        this.mboundView3 = (IncludedToolbar) bindings[3];
        // The toolbar binding is registered as contained in this binding, so the two are handled
        // together.
        setContainedBinding(this.mboundView3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside both masks used in executeBindings, so a full pass follows,
                // and the toolbar binding is invalidated too.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is handled; any other id returns false.
        if (72 == variableId) {
            setViewModel((NoticeCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NoticeCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a model swap, which re-reads goodsInfo and loading and re-points the
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a whole-object notification marks bit 0x1 and returns true, which makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under one lock, so bits set during binding carry over to the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeCenterViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelLoading = null;
        OnRefreshListenerImpl refreshListenerOnRefresh = null;
        GoodsInfo viewModelGoodsInfoGet = null;
        OnItemClickListenerImpl itemClickListenerOnItemClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 is the model bit plus the full-rebind bit; a loading-only change (0x1) skips
            // this block.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (refreshListener == null) {
                    refreshListener = new OnRefreshListenerImpl();
                }
                refreshListenerOnRefresh = refreshListener.setViewModel(viewModel);
                // read viewModel.goodsInfo
                viewModelGoodsInfoGet = viewModel.goodsInfo;
                if (itemClickListener == null) {
                    itemClickListener = new OnItemClickListenerImpl();
                }
                itemClickListenerOnItemClick = itemClickListener.setViewModel(viewModel);
            }
            // read viewModel.loading
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            // With no model, null is passed, which drops the slot 0 observer, and
            // viewModelLoadingGet stays false.
            updateRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
        }
        // With a null model these values are null, which clears the click listener, the toolbar's
        // model and the refresh listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.listView.setOnItemClickListener(itemClickListenerOnItemClick);
            this.mboundView3.setViewModel(viewModelGoodsInfoGet);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, refreshListenerOnRefresh);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a loading change sets 0x1, matches 0x7 and updates only the refreshing
            // indicator.
            this.refreshLayout.setRefreshing(viewModelLoadingGet);
        }
        // The toolbar binding runs after receiving goodsInfo, so its pass uses the new value.
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private NoticeCenterViewModel value;
        /**
         * A null model yields a null listener, so the list view gets none; otherwise the same
         * instance is returned and reused.
         */
        public OnItemClickListenerImpl setViewModel(NoticeCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView p1, android.view.View p2, int p3, long p4) {
            this.value.onItemClick(p1, p2, p3, p4);
        }
    }
    /**
     * Forwards swipe-to-refresh callbacks to the model's onRefresh.
     */
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private NoticeCenterViewModel value;
        public OnRefreshListenerImpl setViewModel(NoticeCenterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
