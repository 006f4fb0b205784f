/*
 * Binds a ProcurementHistoryProViewModel to a layout with a RefreshLayout around a ListView, an
 * EmptyDataLayout, a Button and a ShoppingCartView. setViewModel marks bit 0x80, invalidateAll
 * marks 0x100, and seven observable fields of the model mark bits 0x1 to 0x40 through
 * onFieldChange. Each mark leads to executeBindings, which takes and clears the bit set under the
 * lock, reads only the affected values and pushes them into the views. Button clicks, list item
 * clicks and load-more events go through three cached forwarding objects that call the model. The
 * scroll and refresh listeners are taken straight from the model, and visibilities arrive as ready
 * View constants.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementHistoryProViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProcurementHistoryProBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the shopping cart view is located by its id, at binding index 5; the other views come
     * from their positions in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoppingcartview, 5);
    }

    // views
    public final Button button;
    public final EmptyDataLayout emptyDataLayout;
    public final ListView listView;
    public final ShoppingCartView shoppingCartView;
    private final RefreshLayout refreshLayout;

    private final FrameLayout frameLayout;
    // variables
    private ProcurementHistoryProViewModel viewModel;
    // listeners
    private ClickHandler clickListenerCache;
    private LoadListener loadListenerCache;
    private ItemClickHandler itemClickListenerCache;
    // bits 0x1-0x40: observed fields, 0x80: view model, 0x100: full rebind
    private long mDirtyFlags = -1L;

    public ProcurementHistoryProBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots (indices 0 to 6), while the 6 passed to mapBindings
        // is the number of views taken from the layout; the two counts are separate.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[3];
        this.emptyDataLayout.setTag(null);
        this.listView = (ListView) bindings[2];
        this.listView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        // Unlike the other views, its tag is not cleared, and no value is bound to it anywhere in
        // this class.
        this.shoppingCartView = (ShoppingCartView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot numbers shared by updateRegistration and onFieldChange; a slot watches one observable
     * at a time, so registering it again drops the previous one.
     */
    private static final int VIEWMODEL_SETREFRESHING_INDEX = 0;
    private static final int VIEWMODEL_SELECTEDITEMPOSITION_INDEX = 1;
    private static final int VIEWMODEL_LOADING_INDEX = 2;
    private static final int VIEWMODEL_EMPTYVISIBILITY_INDEX = 3;
    private static final int VIEWMODEL_BTNTOPVISIBILITY_INDEX = 4;
    private static final int VIEWMODEL_LISTVISIBILITY_INDEX = 5;
    private static final int VIEWMODEL_CANLOADMORE_INDEX = 6;

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since every mask in executeBindings includes 0x100.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 101 is the only accepted variable id; other ids return false so the caller knows
            // nothing was applied.
            case 101:
                setViewModel((ProcurementHistoryProViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProcurementHistoryProViewModel viewModel) {
        // The field is written before bit 0x80 is set, so a pass that sees the bit reads the new
        // model. With null, the next pass detaches every listener and applies false, 0 or null
        // values.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case VIEWMODEL_SETREFRESHING_INDEX:
                return onChangeViewModelSetRefreshing((ObservableField<Boolean>) object, fieldId);
            case VIEWMODEL_SELECTEDITEMPOSITION_INDEX:
                return onChangeViewModelSelectedItemPosition((ObservableInt) object, fieldId);
            case VIEWMODEL_LOADING_INDEX:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case VIEWMODEL_EMPTYVISIBILITY_INDEX:
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case VIEWMODEL_BTNTOPVISIBILITY_INDEX:
                return onChangeViewModelBtnTopVisibility((ObservableInt) object, fieldId);
            case VIEWMODEL_LISTVISIBILITY_INDEX:
                return onChangeViewModelListVisibility((ObservableInt) object, fieldId);
            case VIEWMODEL_CANLOADMORE_INDEX:
                return onChangeViewModelCanLoadMore((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSetRefreshing(ObservableField<Boolean> ViewModelsetRefreshing, int fieldId) {
        // Only field id 0 sets its bit and returns true so the base class schedules a rebind;
        // other ids return false, and the handlers below repeat this with bits 0x2 through 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedItemPosition(ObservableInt ViewModelselectedItemPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelloading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelemptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBtnTopVisibility(ObservableInt ViewModelbtnTopVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListVisibility(ObservableInt ViewModellistVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanLoadMore(ObservableBoolean ViewModelcanLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then clearing under the lock lets a change that arrives mid-pass set a new
            // bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadListener viewModelLoadListener = null;
        boolean viewModelLoadingGet = false;
        int viewModelSelectedItemPositionGet = 0;
        AbsListView.OnScrollListener viewModelMOnScrollListener = null;
        int viewModelBtnTopVisibilityGet = 0;
        int viewModelListVisibilityGet = 0;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        boolean viewModelCanLoadMoreGet = false;
        ItemClickHandler viewModelItemClickListener = null;
        ObservableInt viewModelSelectedItemPosition = null;
        int viewModelEmptyVisibilityGet = 0;
        ObservableField<Boolean> viewModelSetRefreshing = null;
        Boolean viewModelSetRefreshingGet = null;
        boolean viewModelSetRefreshingGetValue = false;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelCanLoadMore = null;
        ProcurementHistoryProViewModel viewModel = this.viewModel;
        ObservableInt viewModelBtnTopVisibility = null;
        ClickHandler viewModelClickListener = null;
        ProcurementHistoryProViewModel.ViewStyle viewModelViewStyle = null;
        ObservableInt viewModelListVisibility = null;
        ObservableInt viewModelEmptyVisibility = null;

        // 0x1ff covers all nine bits; with none set, nothing is read or applied.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The listeners only change with a new model (0x80) or a full rebind (0x100). With a
            // null model all five stay null, which detaches them from the views below.
            if (((dirtyFlags & 0x180L) != 0)) {
                if (viewModel != null) {
                    if (loadListenerCache == null) {
                        loadListenerCache = new LoadListener();
                    }
                    // setViewModel stores the model and returns the same forwarding object, which
                    // becomes the value attached to the view.
                    viewModelLoadListener = loadListenerCache.setViewModel(viewModel);
                    // read viewModel.mOnScrollListener
                    viewModelMOnScrollListener = viewModel.mOnScrollListener;
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                    if (itemClickListenerCache == null) {
                        itemClickListenerCache = new ItemClickHandler();
                    }
                    viewModelItemClickListener = itemClickListenerCache.setViewModel(viewModel);
                    if (clickListenerCache == null) {
                        clickListenerCache = new ClickHandler();
                    }
                    viewModelClickListener = clickListenerCache.setViewModel(viewModel);
                }
            }
            // Mask 0x182 is the position bit, a new model or a full rebind. For example, if
            // selectedItemPosition changes to 7, bit 0x2 is set, this block reads 7, and the list
            // is both selected and smooth-scrolled to 7 below.
            if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedItemPosition
                    viewModelSelectedItemPosition = viewModel.selectedItemPosition;
                }
                updateRegistration(VIEWMODEL_SELECTEDITEMPOSITION_INDEX, viewModelSelectedItemPosition);


                if (viewModelSelectedItemPosition != null) {
                    // read viewModel.selectedItemPosition.get()
                    viewModelSelectedItemPositionGet = viewModelSelectedItemPosition.get();
                }
            }
            // An ObservableBoolean gives a primitive, so no unboxing is needed; with no model or
            // field, the value stays false.
            if ((dirtyFlags & 0x184L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(VIEWMODEL_LOADING_INDEX, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            // The int is passed straight to setVisibility without conversion, so the model is
            // expected to hold one of the View visibility constants.
            if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(VIEWMODEL_EMPTYVISIBILITY_INDEX, viewModelEmptyVisibility);


                if (viewModelEmptyVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read viewModel.btnTopVisibility
                    viewModelBtnTopVisibility = viewModel.btnTopVisibility;
                }
                updateRegistration(VIEWMODEL_BTNTOPVISIBILITY_INDEX, viewModelBtnTopVisibility);


                if (viewModelBtnTopVisibility != null) {
                    // read viewModel.btnTopVisibility.get()
                    viewModelBtnTopVisibilityGet = viewModelBtnTopVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelListVisibility = viewModel.listVisibility;
                }
                updateRegistration(VIEWMODEL_LISTVISIBILITY_INDEX, viewModelListVisibility);


                if (viewModelListVisibility != null) {
                    // read viewModel.listVisibility.get()
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
            }
            // Unlike the other observables, setRefreshing is read through viewStyle, so a null
            // viewStyle leaves the slot unregistered and the value false.
            if ((dirtyFlags & 0x181L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.setRefreshing
                    viewModelSetRefreshing = viewModelViewStyle.setRefreshing;
                }
                updateRegistration(VIEWMODEL_SETREFRESHING_INDEX, viewModelSetRefreshing);


                if (viewModelSetRefreshing != null) {
                    // read viewModel.viewStyle.setRefreshing.get()
                    viewModelSetRefreshingGet = viewModelSetRefreshing.get();
                }


                // Unboxing turns a null Boolean into false, so setRefreshing(false) runs instead
                // of an exception.
                viewModelSetRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelSetRefreshingGet);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.canLoadMore
                    viewModelCanLoadMore = viewModel.canLoadMore;
                }
                updateRegistration(VIEWMODEL_CANLOADMORE_INDEX, viewModelCanLoadMore);


                if (viewModelCanLoadMore != null) {
                    // read viewModel.canLoadMore.get()
                    viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                }
            }
        }
        // Every view update uses the same mask as the block that read its value, so a view
        // receives only values read in this pass.
        if ((dirtyFlags & 0x180L) != 0) {

            this.button.setOnClickListener(viewModelClickListener);
            this.listView.setOnItemClickListener(viewModelItemClickListener);
            this.refreshLayout.setOnLoadListener(viewModelLoadListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);

            this.refreshLayout.setOnScrollListener(viewModelMOnScrollListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.button.setVisibility(viewModelBtnTopVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Both calls use the same position: setSelection jumps to it and
            // smoothScrollToPosition scrolls there. Without a model, the position defaults to 0.
            android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, viewModelSelectedItemPositionGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelSelectedItemPositionGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.listView.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        // Runs only on a full rebind: it enables the refresh layout and links it to the list with
        // id lv_search_result, using values that never depend on the model.
        if ((dirtyFlags & 0x100L) != 0) {

            this.refreshLayout.setEnabled(true);
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_search_result, true);
        }
        // Placed after the full-rebind block, so on the first pass the refresh layout is enabled
        // and linked before its loading and refreshing states are set.
        if ((dirtyFlags & 0x184L) != 0) {

            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.refreshLayout.setRefreshing(viewModelSetRefreshingGetValue);
        }
    }

    /**
     * Forwards button clicks to the model's onClick and then reports the click to the SensorsData
     * auto-track helper; because the model is called first, a click whose handler throws is never
     * tracked.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ProcurementHistoryProViewModel viewModel;

        public ClickHandler setViewModel(ProcurementHistoryProViewModel value) {
            this.viewModel = value;
            // Because a null model yields null, the call's result can be used directly as the
            // listener value in executeBindings.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Forwards all four item-click arguments to the model and then tracks the list, the clicked
     * view and its position.
     */
    public static class ItemClickHandler implements AdapterView.OnItemClickListener {
        private ProcurementHistoryProViewModel viewModel;

        public ItemClickHandler setViewModel(ProcurementHistoryProViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0,View arg1,int arg2,long arg3) {
            this.viewModel.onItemClick(arg0, arg1, arg2, arg3);
            SensorsDataAutoTrackHelper.trackListView(arg0,arg1,arg2);
        }
    }

    /**
     * Forwards the refresh layout's load-more callback to the model's onLoad, with no tracking
     * call.
     */
    public static class LoadListener implements RefreshLayout.OnLoadListener {
        private ProcurementHistoryProViewModel viewModel;

        public LoadListener setViewModel(ProcurementHistoryProViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onLoad() {
            this.viewModel.onLoad();
        }
    }
}
