/*
 * Connects a NoticeCenterViewModel to a notice list screen with a refresh layout, a list and an
 * included title bar. Only the model's refreshing field is observed. A change to it sets bit 0x1,
 * and the next executeBindings() pass re-reads it and calls setRefreshing. Replacing the model
 * (0x2) or calling invalidateAll() (0x4) also re-points the cached refresh and item-click
 * listeners at the model and passes its title model to the included title binding. That binding is
 * run at the end of each pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.NoticeCenterViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityNoticeCenterBinding extends android.databinding.ViewDataBinding { 

    /**
     * Index 0 is the root, and it includes the title layout as index 3 of the mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
        new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_goods_returnd, 4);
        sViewsWithIds.put(R.id.ll_empty_data, 5);
    }

    private NoticeCenterViewModel viewModel;
    /**
     * Both listener wrappers are created once and reused; setValue() re-points them at the current
     * model.
     */
    private OnRefreshListenerImpl mViewModelOnRefreshListener;
    private NoticeItemClickListener mViewModelItemClickListener;
    // each bit marks a binding that has to be evaluated again
    private long mDirtyFlags = -1L;
    public final FrameLayout frameGoodsReturnd;
    public final EmptyDataLayout emptyDataLayout;
    private final LinearLayout rootLayout;
    public final MyListView listView;
    public final RefreshLayout refreshLayout;
    private final LayoutTitleBinding layoutTitle;
    /**
     * Mapping and tag clearing must finish before invalidateAll() requests the first rebind.
     */
    public ActivityNoticeCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 matches the single observed slot 0 dispatched in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        final Object[] os = mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds);
        this.frameGoodsReturnd = (FrameLayout) os[4];
        // The frame and empty-data views come only through the id lookup and have no bindings in
        // executeBindings(). Their tags are not cleared.
        this.emptyDataLayout = (EmptyDataLayout) os[5];
        this.listView = (MyListView) os[2];
        this.listView.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) os[3];
        this.setContainedBinding(layoutTitle);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) os[1];
        this.refreshLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
                synchronized(this) {
                        // Setting 0x4 alone is enough because both masks in executeBindings() include it.
                        mDirtyFlags = 0x4L;
                }
        // The included title keeps its own flags, so it is invalidated as well.
        layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title binding counts as pending here as well.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((NoticeCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        /**
         * Sets 0x2, which both masks in executeBindings() include, so listeners, title and
         * refreshing are all read again. A null model clears the listeners and the title model.
         */
        public void setViewModel(NoticeCenterViewModel ViewModel) {
                this.viewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(101);
                super.requestRebind();
        }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 is the only observed field, matching updateRegistration(0, ...) in executeBindings().
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            }
            return false;
        }
        /**
         * 0x1 passes the 0x7 mask but not 0x6, so a refreshing change leads only to setRefreshing.
         */
        private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
            if (fieldId == 0) {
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
        // Flags are taken and cleared under the lock, so changes made during the pass set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshing = false;
        OnRefreshListenerImpl viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = null;
        ObservableBoolean viewModelRefreshingInt1 = null;
        TitleBarViewModel titleBarViewModel = null;
        NoticeItemClickListener viewModelOnItemClickAndroidContentAdapterViewOnItemClickListenerItem = null;
        NoticeCenterViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {


                        // titleBar is a plain field and is not observed, so a new title model
                        // appears only after setViewModel() or invalidateAll().
                        if (viewModel != null) {
                            // read viewModel::onRefresh
                            viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelOnRefreshListener == null) ? (mViewModelOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelOnRefreshListener).setValue(viewModel));
                            // read viewModel.titleBar
                            titleBarViewModel = viewModel.titleBar;
                            // read viewModel::onItemClick
                            viewModelOnItemClickAndroidContentAdapterViewOnItemClickListenerItem = (((mViewModelItemClickListener == null) ? (mViewModelItemClickListener = new NoticeItemClickListener()) : mViewModelItemClickListener).setValue(viewModel));
                        }
            }


                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshingInt1 = viewModel.refreshing;
                        }
                        // Re-registering slot 0 on each pass moves observation to the current
                        // model's field. A null field stops observing the old one.
                        updateRegistration(0, viewModelRefreshingInt1);


                        if (viewModelRefreshingInt1 != null) {
                            // read viewModel.refreshing.get()
                            viewModelRefreshing = viewModelRefreshingInt1.get();
                        }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.listView.setOnItemClickListener(viewModelOnItemClickAndroidContentAdapterViewOnItemClickListenerItem);
            this.layoutTitle.setViewModel(titleBarViewModel);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no field, viewModelRefreshing stays false and the refresh indicator
            // is turned off.
            this.refreshLayout.setRefreshing(viewModelRefreshing);
        }
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * Forwards pull-to-refresh to the held model's onRefresh(). setValue() returns null for a null
     * model, so no listener is set.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        private NoticeCenterViewModel viewModel;
        public OnRefreshListenerImpl setValue(NoticeCenterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.viewModel.onRefresh();
        }
    }
    /**
     * Calls the model's onItemClick and then reports the click to the analytics tracker with the
     * same parent, view and position.
     */
    public static class NoticeItemClickListener implements AdapterView.OnItemClickListener{
        private NoticeCenterViewModel viewModel;
        public NoticeItemClickListener setValue(NoticeCenterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                        this.viewModel.onItemClick(parent, view, position, id);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
    }
}
