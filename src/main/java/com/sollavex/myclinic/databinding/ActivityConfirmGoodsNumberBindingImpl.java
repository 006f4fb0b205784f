/*
 * Keeps a screen's views in step with a GoodsNumberViewModel. Setting the view model, or a change
 * in its count, total or refreshing observables, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings later reads only the flagged values and applies them to the confirm button,
 * bottom layout, empty layout, refresh layout and included toolbar binding. Bit 0x1 tracks the
 * toolbar, 0x2 count, 0x4 total, 0x8 refreshing, 0x10 the view model and 0x20 a full invalidation.
 * Flags are read and written under the instance lock, while view updates run outside it. Two
 * cached listener stubs forward click and pull-to-refresh events to whichever view model was bound
 * last.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

/**
 * activity_confirm_goods_number.xml binding
 */

public class ActivityConfirmGoodsNumberBindingImpl extends ActivityConfirmGoodsNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work. The constructor's invalidateAll replaces the all-ones start value with
     * 0x20, and each executeBindings pass resets it to 0 after copying it.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    /**
     * These two stubs are created on first bind and retargeted at each new view model, so a rebind
     * does not hand the views a new listener object.
     */
    private OnClickListenerImpl mOldClickListener;
    private OnRefreshListenerImpl mOldRefreshListener;
    private final RefreshLayout refreshLayout;

    static {
        // Seven binding slots: slot 0 is the root, and its include of layout_title fills slot 5,
        // which the constructor casts to the toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {5}, new int[] {com.sollavex.myclinic.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The view with this id has no binding expression of its own and is placed in slot 6,
        // which the constructor casts to the ExpandableListView.
        sViewsWithIds.put(2131296612, 6);
    }

    public ActivityConfirmGoodsNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and fills a seven-element array; the private
        // constructor relies on its indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmGoodsNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 handled in
        // onFieldChange. Each cast must line up with the slot numbers fixed in the static block.
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[2]
                , (android.widget.ExpandableListView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[3]
                , (IncludedToolbar) bindings[5]
                );
        // Clears the tags that mapBindings used to find these views, which leaves the views' tags
        // free.
        this.confirmButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every bound property, including the list
        // binding that runs only under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 alone is enough: every mask tested in
                // executeBindings contains it, so every group is refreshed.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it is invalidated separately;
        // executeBindingsOn at the end of executeBindings then runs it.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows nothing was set,
        // and a value of the wrong type throws ClassCastException on the cast.
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every read mask, so a new view model rereads listeners,
            // goodsInfo, count, total and refreshing. Example: 0x10 & 0x32 = 0x10, so the count
            // branch runs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case sets one dirty bit and
        // returns true so the library schedules a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedToolbar((IncludedToolbar) object, fieldId);
            case 1 :
                return onChangeCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTotal((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(IncludedToolbar IncludedToolbar, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the bit. Any other field id returns
        // false and causes no rebind, and the three handlers below follow the same rule with their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(android.databinding.ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotal(android.databinding.ObservableInt Total, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableBoolean Refreshing, int fieldId) {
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
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated then sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel viewModel = mViewModel;
        OnRefreshListenerImpl viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = null;
        com.velroza.kkmy.merchants.viewModel.GoodsInfo viewModelGoodsInfo = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean = false;
        int viewModelTotalOverrideBindingUtilJavaLangIntegerTypeInt = 0;
        int viewModelCountOverrideBindingUtilJavaLangIntegerTypeInt = 0;

        // 0x3e covers bits 0x2 to 0x20. A change only to the toolbar bit 0x1 skips every read and
        // reaches only executeBindingsOn at the end.
        if ((dirtyFlags & 0x3eL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                // With a null view model the listeners and goodsInfo stay null, and that null is
                // still applied to the views under mask 0x30.
                if (viewModel != null) {
                    // read ViewModel::refresh
                    viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = (((mOldRefreshListener == null) ? (mOldRefreshListener = new OnRefreshListenerImpl()) : mOldRefreshListener).setViewModel(viewModel));
                    // read ViewModel.goodsInfo
                    viewModelGoodsInfo = viewModel.goodsInfo;
                    // read ViewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mOldClickListener == null) ? (mOldClickListener = new OnClickListenerImpl()) : mOldClickListener).setViewModel(viewModel));
                }
            }
            // Example: a count change sets 0x2. 0x2 & 0x32 is nonzero while 0x2 & 0x30 is zero, so
            // only count is reread and only emptyLayout is updated.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableInt viewModelCount = null;
                if (viewModel != null) {
                    // read ViewModel.count
                    viewModelCount = viewModel.count;
                }
                // Moves the slot-1 observer to the current count observable, or drops it when that
                // is null, so later count changes arrive through onChangeCount and stop coming
                // from a replaced view model.
                updateRegistration(1, viewModelCount);
                if (viewModelCount != null) {
                    // read ViewModel.count.get()
                    viewModelCountOverrideBindingUtilJavaLangIntegerTypeInt = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt viewModelTotal = null;
                if (viewModel != null) {
                    // read ViewModel.total
                    viewModelTotal = viewModel.total;
                }
                updateRegistration(2, viewModelTotal);
                if (viewModelTotal != null) {
                    // read ViewModel.total.get()
                    viewModelTotalOverrideBindingUtilJavaLangIntegerTypeInt = viewModelTotal.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read ViewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(3, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    // read ViewModel.refreshing.get()
                    viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean = viewModelRefreshing.get();
                }
            }
        }

            // Views are written in a second phase that uses the same masks as the reads, so each
            // view is touched only when one of its inputs changed.
            if ((dirtyFlags & 0x30L) != 0) {

                this.confirmButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener);
                this.includedToolbar.setViewModel(viewModelGoodsInfo);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // The int read from total is passed directly as the visibility value; with a null
                // view model or null total it stays 0, the value of View.VISIBLE.
                this.bottomLayout.setVisibility(viewModelTotalOverrideBindingUtilJavaLangIntegerTypeInt);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                this.emptyLayout.setVisibility(viewModelCountOverrideBindingUtilJavaLangIntegerTypeInt);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                this.refreshLayout.setRefreshing(viewModelRefreshingOverrideBindingUtilJavaLangBooleanTypeBoolean);
            }
            if ((dirtyFlags & 0x20L) != 0) {

                // Only invalidateAll sets 0x20, so this list binding is applied once per full
                // invalidation and not on ordinary changes.
                SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297202, true);
            }
        // Runs the included toolbar's pending bindings after its view model has been set just
        // above.
        executeBindingsOn(includedToolbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel mViewModel;
        /**
         * Returns null for a null view model, so the view is given no listener; otherwise it
         * returns this same cached stub, now pointing at the new model.
         */
        public OnClickListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.mViewModel.onClick(arg0); 
        }
    }
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel mViewModel;
        public OnRefreshListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.GoodsNumberViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() { 
            this.mViewModel.refresh(); 
        }
    }
}
