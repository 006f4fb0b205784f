/*
 * Keeps a drug-list screen's view model in sync with a root RelativeLayout that holds a ListView
 * and a pull-to-refresh RefreshLayout, driven by four observable fields and four event callbacks.
 * Changes to position, loading, canLoadMore and refreshing arrive through onFieldChange, which
 * sets one low bit per field in mDirtyFlags. setViewModel and invalidateAll set higher bits that
 * stand for whole groups of bindings. executeBindings later takes and clears the flags under the
 * lock, re-reads and re-registers only the flagged fields, and pushes the values onto the views.
 * Reused static stub listeners forward view events to the current view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.viewModel.SpecialAreaDrugListViewModel;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class FragmentSpecialAreaDrugListBindingImpl extends SpecialAreaDrugListBindingBase  {

    /**
     * No included layouts and no views looked up by id alone, so mapBindings locates all three
     * views through the tags set in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private FragmentSpecialAreaDrugListBindingImpl.SpecialAreaLoadListener mLoadListener;
    private OnRefreshListenerImpl mOnRefreshListener;
    private FragmentSpecialAreaDrugListBindingImpl.SpecialAreaTouchListener mTouchListener;
    private FragmentSpecialAreaDrugListBindingImpl.SpecialAreaItemClickListener mItemClickListener;
    // one bit per observable field and variable whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * The 3 sizes the bindings array: index 0 is the root RelativeLayout, 1 the RefreshLayout and
     * 2 the ListView, matching the casts in the private constructor.
     */
    public FragmentSpecialAreaDrugListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialAreaDrugListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, which are the localFieldId values 0 to 3 in
        // onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 4
            , (ListView) bindings[2]
            , (RefreshLayout) bindings[1]
            );
        // Clears the tags mapBindings used to find each view; the root gets its tag through
        // setRootTag instead.
        this.listView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass even before any view model is set, so the views start
        // with listeners cleared, position 0 and false flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing: 0x20 appears in every mask
                // executeBindings tests, so this one bit re-runs every binding, including the
                // setup block guarded by 0x20 alone.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted and routed to setViewModel; any other id returns false
        // to tell the caller this binding ignored it.
        if (72 == variableId) {
            setViewModel((SpecialAreaDrugListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SpecialAreaDrugListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask except the 0x20-only setup block, so a new view model re-reads
            // all four fields and rebuilds all four listeners without repeating setEnabled and
            // bindListView.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 position, 1 loading, 2 canLoadMore, 3
        // refreshing. Returning true marks the change as needing a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onPositionChanged((ObservableInt) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onCanLoadMoreChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPositionChanged(ObservableInt ViewModelPosition, int fieldId) {
        // fieldId 0 signals a change to the observable's value; other ids are ignored. Bit 0x1 is
        // tested only by the 0x31 masks, so only selection and scrolling are redone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
        // Bit 0x2 reaches only the 0x32 branches, which re-read loading and call setLoading.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCanLoadMoreChanged(ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        // Bit 0x4 reaches only the 0x34 branches, which end in setCanLoadMore.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableBoolean ViewModelRefreshing, int fieldId) {
        // Bit 0x8 reaches only the 0x38 branches, which end in setRefreshing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change reported while the views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a field is null:
        // position 0, false flags and null listeners.
        int viewModelPositionGet = 0;
        boolean viewModelLoadingGet = false;
        OnRefreshListenerImpl viewModelAndroidViewViewOnRefreshListener2 = null;
        boolean viewModelCanLoadMoreGet = false;
        boolean viewModelRefreshingGet = false;

        SpecialAreaDrugListViewModel viewModel = this.viewModel;
        SpecialAreaLoadListener viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener1 = null;
        SpecialAreaTouchListener viewModelListenerOnTouchAndroidxDatabindingViewAdapterListViewOnTouch3 = null;
        SpecialAreaItemClickListener viewModelItemClickListenerAndroidxDatabindingViewAdapterAdapterViewOnItemClick4 = null;

        // 0x3f covers all six bits, and the inner checks pick what to read. Example: a loading
        // change sets 0x2; 0x2 & 0x32 is non-zero, so loading is re-read, while 0x2 & 0x31 is
        // zero, so position is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
        // No observable field feeds the listeners, so they are rebuilt only when the view model
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

                    // Each stub is made on first use and then re-pointed at the current view
                    // model; with a null view model the locals stay null and the views below lose
                    // their listeners.
                    if (viewModel != null) {
                        // read viewModel::onRefresh
                        viewModelAndroidViewViewOnRefreshListener2 = (((mOnRefreshListener == null) ? (mOnRefreshListener = new OnRefreshListenerImpl()) : mOnRefreshListener).withViewModel(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onLoad
                        viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener1 = (((mLoadListener == null) ? (mLoadListener = new SpecialAreaLoadListener()) : mLoadListener).withViewModel(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onTouch
                        viewModelListenerOnTouchAndroidxDatabindingViewAdapterListViewOnTouch3 = (((mTouchListener == null) ? (mTouchListener = new SpecialAreaTouchListener()) : mTouchListener).withViewModel(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onItemClick
                        viewModelItemClickListenerAndroidxDatabindingViewAdapterAdapterViewOnItemClick4 = (((mItemClickListener == null) ? (mItemClickListener = new SpecialAreaItemClickListener()) : mItemClickListener).withViewModel(viewModel));
                    }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                    ObservableInt viewModelPosition = null;
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.position;
                    }
                    // Called even with null so slot 0 always follows whichever position field the
                    // current view model holds; onFieldChange depends on this slot number.
                    updateRegistration(0, viewModelPosition);
                    if (viewModelPosition != null) {
                        viewModelPositionGet = viewModelPosition.get();
                    }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                    ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(1, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                    ObservableBoolean viewModelCanLoadMore = null;
                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(2, viewModelCanLoadMore);
                    if (viewModelCanLoadMore != null) {
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                    ObservableBoolean viewModelRefreshing = null;
                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(3, viewModelRefreshing);
                    if (viewModelRefreshing != null) {
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // All four listeners are set together under the same 0x30 condition as their creation,
            // so the views never keep a stub from a previous view model.
            this.listView.setOnItemClickListener(viewModelItemClickListenerAndroidxDatabindingViewAdapterAdapterViewOnItemClick4);
            this.listView.setOnTouchListener(viewModelListenerOnTouchAndroidxDatabindingViewAdapterListViewOnTouch3);
            this.refreshLayout.setOnLoadListener(viewModelLoadListenerAndroidxDatabindingViewAdapterListViewLoadListener1);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelAndroidViewViewOnRefreshListener2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both the selection and the smooth scroll take the same value, so when no position
            // field is present the list goes to row 0.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, viewModelPositionGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelPositionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only when invalidateAll set 0x20, never for a mere view model change, so the
            // refresh layout is disabled and bindListView is called once per full invalidation.
            this.refreshLayout.setEnabled(false);
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297192, true);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private SpecialAreaDrugListViewModel value;
        /**
         * Returning null for a null view model means a stub is only handed to a view while it
         * points at a real model, so onRefresh never calls through a null value.
         */
        public OnRefreshListenerImpl withViewModel(SpecialAreaDrugListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh(){
            this.value.onRefresh();
        }
    }
    public static class SpecialAreaLoadListener implements RefreshLayout.LoadListener {
        private SpecialAreaDrugListViewModel value;
        /**
         * Same contract as the refresh stub: a null view model yields null, so a registered load
         * listener always has a target for onLoad.
         */
        public SpecialAreaLoadListener withViewModel(SpecialAreaDrugListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad(){
            this.value.onLoad();
        }
    }
    public static class SpecialAreaTouchListener implements View.OnTouchListener {
        private SpecialAreaDrugListViewModel value;
        /**
         * Returns null for a null view model; onTouch passes the view model's return value
         * straight back to the view.
         */
        public SpecialAreaTouchListener withViewModel(SpecialAreaDrugListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onTouch(android.view.View arg0,android.view.MotionEvent arg1){
           return this.value.onTouch(arg0,arg1);
        }
    }
    public static class SpecialAreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private SpecialAreaDrugListViewModel value;
        /**
         * Returns null for a null view model; all four click arguments are passed through
         * unchanged to the view model.
         */
        public SpecialAreaItemClickListener withViewModel(SpecialAreaDrugListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(android.widget.AdapterView arg0,android.view.View arg1,int arg2,long arg3){
            this.value.onItemClick(arg0,arg1,arg2,arg3);
        }
    }
}
