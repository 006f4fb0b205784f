/*
 * Keeps the return-goods request screen's views in step with a ReturnGoodsViewModel through the
 * Android data binding library. setViewModel and the onChange* callbacks only set bits in
 * mDirtyFlags and call requestRebind. The next executeBindings pass takes those bits under the
 * lock, clears them, and re-reads and re-applies just the values whose masks match. Observable
 * count, tipVisibility and loading are re-registered through updateRegistration on each pass that
 * reads them, so their later changes come back through onFieldChange. The click and refresh
 * listeners are small cached stubs that forward to whichever view model they were last given.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Dirty bits used throughout: 0x1 included toolbar, 0x2 count, 0x4 tipVisibility, 0x8 loading,
 * 0x10 viewModel variable, 0x20 full invalidation.
 */
@SuppressWarnings("unchecked")
public class ActivityReturnGoodsRequestBindingImpl extends ActivityReturnGoodsRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots, one per bound view; slot 0, the root, hosts the layout_title
        // include, which is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // id of the list view at binding index 6
        sViewsWithIds.put(2131297202, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This refresh layout has no public field; this class alone feeds it its refresh listener,
     * refreshing flag and list binding.
     */
    @NonNull
    private final com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout mboundView4;
    // variables
    private OnRefreshListenerImpl mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener;
    /**
     * Created on the first pass that has a view model, then reused; each later pass only swaps in
     * the current view model.
     */
    private ReturnGoodsClickHandler mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * The initial -1 is replaced straight away, because the constructor calls invalidateAll, which
     * sets exactly 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityReturnGoodsRequestBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-slot array by tag and by the id
        // table, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReturnGoodsRequestBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can listen on, the local field ids
        // 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[3]
            , (android.widget.ListView) bindings[6]
            , (com.sollavex.myclinic.databinding.IncludedToolbar) bindings[5]
            );
        // Clears the binding tag that mapBindings used to find each view, so the view's tag is
        // free for other use.
        this.btnSubmit.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Ties this binding to the root view so later lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 still makes every block in executeBindings run, since each
                // mask there includes 0x20, for example 0x20 & 0x3e != 0.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar binding is invalidated as well, so a full refresh reaches its views
        // too.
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
        // Pending work in the included toolbar counts as pending here too, even when this
        // binding's own bits are all clear.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72: variable id of viewModel
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel) variable);
        }
        else {
            // Any id other than 72 is declined, so the caller learns this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 selects every block that reads from the view model; 0x10 matches 0x30, 0x32,
            // 0x34 and 0x38.
            mDirtyFlags |= 0x10L;
        }
        // Observers of the binding object itself hear that the variable changed; the views are
        // updated only later, by the rebind requested next.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot from updateRegistration to one dirty bit; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedToolbar((com.sollavex.myclinic.databinding.IncludedToolbar) object, fieldId);
            case 1 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedToolbar(com.sollavex.myclinic.databinding.IncludedToolbar IncludedToolbar, int fieldId) {
        // Only a whole-value notice, field id 0, marks the toolbar bit; other property ids return
        // false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(android.databinding.ObservableInt ViewModelTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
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
        // Taking and zeroing the flags in one locked step keeps a change that arrives mid-pass:
        // its bit lands in the fresh field and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTipVisibilityGet = 0;
        int viewModelCountGet = 0;
        com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        com.velroza.kkmy.merchants.viewModel.ToolbarViewModel viewModelToolbarViewModel = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        OnRefreshListenerImpl viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = null;

        // 0x3e leaves out the toolbar bit 0x1, so a change in the included toolbar alone skips all
        // reads here and reaches only executeBindingsOn below.
        if ((dirtyFlags & 0x3eL) != 0) {


            // With a null view model the listeners and the toolbar view model stay null, and the
            // block at the end then passes those nulls to the views, clearing them.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel == null ? null : viewModel::onClick
                        if ((mViewModelOnClickAndroidViewViewOnClickListener == null)) {
                            viewModelOnClickAndroidViewViewOnClickListener = (mViewModelOnClickAndroidViewViewOnClickListener = new ReturnGoodsClickHandler());
                        }
                        // setValue returns the stub itself here because the view model is
                        // non-null; it would return null for a null one.
                        viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }

                    if (viewModel != null) {
                        // read (viewModel == null ? null : viewModel::refresh)
                        if ((mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener == null)) {
                            viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = (mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = new OnRefreshListenerImpl());
                        }
                        viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener.setValue(viewModel);
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
            // A count change alone gives dirtyFlags 0x2, so 0x3e matches, 0x30 fails and 0x32
            // matches; only count is re-read, and only emptyLayout's visibility is set.
            if ((dirtyFlags & 0x32L) != 0) {
                    android.databinding.ObservableInt viewModelCount = null;

                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.count;
                    }
                    // Registers the current observable in slot 1 and drops any earlier one there,
                    // so a replaced or null count stops sending changes.
                    updateRegistration(1, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    android.databinding.ObservableInt viewModelTipVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.tipVisibility
                        viewModelTipVisibility = viewModel.tipVisibility;
                    }
                    // Slot 2 follows tipVisibility the same way; a null field leaves
                    // viewModelTipVisibilityGet at 0.
                    updateRegistration(2, viewModelTipVisibility);


                    if (viewModelTipVisibility != null) {
                        // read viewModel.tipVisibility.get()
                        viewModelTipVisibilityGet = viewModelTipVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    android.databinding.ObservableBoolean viewModelLoading = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // Slot 3 follows loading; with no observable the refreshing flag stays false.
                    updateRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        // The write masks match the read masks above, so a view is only ever written on a pass
        // that also read its value.
        if ((dirtyFlags & 0x30L) != 0) {

            this.btnSubmit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.onRefreshListener(this.mboundView4, viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener);
            this.includedToolbar.setViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The int from tipVisibility goes straight to setVisibility, so it must hold a View
            // constant, for example 8 for GONE; a missing field gives 0, VISIBLE.
            this.contentLayout.setVisibility(viewModelTipVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // emptyLayout's visibility comes from the count observable, read above as an int and
            // passed through unchanged.
            this.emptyLayout.setVisibility(viewModelCountGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView4.setRefreshing(viewModelLoadingGet);
        }
        // This runs only on full invalidation, bit 0x20, and not when just the view model is
        // replaced.
        if ((dirtyFlags & 0x20L) != 0) {

            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.bindListView(this.mboundView4, 2131297202, true);
        }
        // Runs the included toolbar's own pending bindings after the toolbar has received its new
        // view model above.
        executeBindingsOn(includedToolbar);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model this stub forwards to; it is replaced on each pass that has a view model.
         */
        private com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel value;
        /**
         * Returning null for a null view model lets the caller hand the view either a working
         * listener or none.
         */
        public OnRefreshListenerImpl setValue(com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // No null check here; the stub is given to the view only by passes that first set a
            // non-null view model.
            this.value.refresh();
        }
    }
    /**
     * One instance serves the submit button and forwards each click, together with the clicked
     * view, to the view model's onClick.
     */
    public static class ReturnGoodsClickHandler implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel value;
        public ReturnGoodsClickHandler setValue(com.velroza.kkmy.merchants.viewModel.ReturnGoodsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
