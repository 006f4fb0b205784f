/*
 * Binds an order-list screen to an OrderManagerListViewModel, giving two buttons, a list view, a
 * content layout and a pull-to-refresh layout their listeners and state from the view model. Five
 * observable fields of the view model are registered under local ids 0 to 4. When one of them
 * fires, onFieldChange sets its bit in mDirtyFlags and the framework later calls executeBindings.
 * Bit 0x20 marks a new view model and bit 0x40 a full invalidation, so each group of views in
 * executeBindings is tested against its own observable bit plus those two. The nested listener
 * classes forward view events to whichever view model was bound last.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;

public class ActivityOrderManagerListBindingImpl extends ActivityOrderManagerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression are found by id, and the number is their slot in
        // the array that mapBindings fills: the toolbar goes to slot 6 and the delivery text view
        // to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 6);
        sViewsWithIds.put(R.id.tv_stroe_safe_delivery, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnRefreshListenerImpl refreshListener;
    /**
     * These listener objects are created lazily in executeBindings and then kept, so each rebind
     * only points the existing objects at the current view model.
     */
    private OnLoadListenerImpl loadListener;
    private OnItemClickListenerImpl itemClickListener;
    private OnClickListenerImpl clickListener;

    // OnDirtyProcesses
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 8 views, with index 0 being the
     * root; the private constructor then casts each slot to its field.
     */
    public ActivityOrderManagerListBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOrderManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable slots, matching the localFieldId cases 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (com.sollavex.kkmy.widget.MyListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Tags that marked bound views during inflation are cleared once the views have been
        // mapped into fields.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until a view model is set, every value read in
        // executeBindings falls back to false, 0 or null.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in. Every mask in executeBindings includes
     * 0x40, so this still redoes every view, and it is the only path that reaches the bindListView
     * call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 72 and routes it to setViewModel; any other id returns false, so
     * the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the view model, even to null, sets bit 0x20. Every mask in executeBindings includes
     * that bit, so all observables are re-read and re-registered. The same id 72 is then sent as a
     * property change before a rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is loading, 1 visibility, 2
     * loadError, 3 canLoadMore and 4 refreshing. Returning true tells the framework to schedule a
     * rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLoadError((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCanLoadMore((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper marks its bit only when the notification carries field id 0; any other
     * id returns false and leaves the views untouched. The bits are 0x1, 0x2, 0x4, 0x8 and 0x10
     * for slots 0 to 4.
     */
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(android.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadError(android.databinding.ObservableBoolean ViewModelLoadError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLoadMore(android.databinding.ObservableBoolean ViewModelCanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(android.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass sets a
     * fresh bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelRefreshingGet = false;
        boolean viewModelCanLoadMoreGet = false;
        android.databinding.ObservableBoolean viewModelCanLoadMore = null;
        OnItemClickListenerImpl viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelLoadErrorGet = false;
        int viewModelVisibilityGet = 0;
        OnRefreshListenerImpl viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener = null;
        android.databinding.ObservableBoolean viewModelLoadError = null;
        android.databinding.ObservableInt viewModelVisibility = null;
        OnLoadListenerImpl viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener = null;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits. This read phase fills local values, and the write phase
        // below pushes them to the views, each write guarded by the same mask as its read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, if only loading changed, dirtyFlags is 0x1. Then 0x1 & 0x61 is nonzero,
            // so this block runs, while 0x1 & 0x60 is zero, so the listeners are left as they are.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // updateRegistration moves the observer from any previously watched object to
                    // this one, or drops it when the value is null, so a replaced view model stops
                    // driving these views.
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // Runs only with a non-null view model; otherwise the listener locals stay null and
            // the views below receive null listeners.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // listener instances are cached and rebound to the current view model
                if (this.itemClickListener == null) {
                    this.itemClickListener = new OnItemClickListenerImpl();
                }
                // setViewModel returns null when given null, so a listener is handed out only
                // while it holds a view model to call.
                viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = this.itemClickListener.setViewModel(viewModel);
                if (this.loadListener == null) {
                    this.loadListener = new OnLoadListenerImpl();
                }
                viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener = this.loadListener.setViewModel(viewModel);
                if (this.refreshListener == null) {
                    this.refreshListener = new OnRefreshListenerImpl();
                }
                viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener = this.refreshListener.setViewModel(viewModel);
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                viewModelOnClickAndroidViewViewOnClickListener = this.clickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canLoadMore
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(3, viewModelCanLoadMore);


                    if (viewModelCanLoadMore != null) {
                        // read viewModel.canLoadMore.get()
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadError
                        viewModelLoadError = viewModel.loadError;
                    }
                    updateRegistration(2, viewModelLoadError);


                    if (viewModelLoadError != null) {
                        // read viewModel.loadError.get()
                        viewModelLoadErrorGet = viewModelLoadError.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.visibility;
                    }
                    updateRegistration(1, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(4, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
        }
        // Listeners are re-applied only for a new view model or a full invalidation, because they
        // depend on nothing observable. Both buttons share one click listener, and the view
        // model's onClick receives the clicked view.
        if ((dirtyFlags & 0x60L) != 0) {

            this.button1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.button2.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter.onItemClickCommand(this.listView, viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener);
            this.refreshLayout.setOnLoadListener(viewModelOnLoadComSollavexKkmyWidgetMyListViewLoadListener);
            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshSuperSwipeRefreshLayoutSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With a null view model the value is 0, which is View.VISIBLE, so the content layout
            // is shown.
            this.contentLayout.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.refreshLayout.setLoadError(viewModelLoadErrorGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        // Runs only on full invalidation (bit 0x40), that is after construction and after
        // invalidateAll, and not when the view model is replaced.
        if ((dirtyFlags & 0x40L) != 0) {

            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297205, true);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value;
        /**
         * Stores the view model and returns itself, or returns null when the view model is null;
         * onRefresh then forwards to the stored view model.
         */
        public OnRefreshListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
    /**
     * Follows the same pattern for the refresh layout's load event, forwarding onLoad to the view
     * model.
     */
    public static class OnLoadListenerImpl implements com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.LoadListener{
        private com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value;
        public OnLoadListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            this.value.onLoad();
        }
    }
    /**
     * Follows the same pattern for list item clicks, passing parent, view, position and id through
     * unchanged.
     */
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value;
        public OnItemClickListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
            this.value.onItemClick(parent, view, position, id);
        }
    }
    /**
     * Follows the same pattern for plain view clicks, forwarding the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value;
        public OnClickListenerImpl setViewModel(com.velroza.kkmy.merchants.viewModel.OrderManagerListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
