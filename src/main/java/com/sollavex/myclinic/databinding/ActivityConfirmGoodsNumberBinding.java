/*
 * Binds the goods-confirmation screen's views to a ConfirmGoodsViewModel. setViewModel and the
 * field-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and pushes only the affected values onto the views.
 * The listener holders are created once and re-pointed at each new view model. The included title
 * binding receives the model's titleBar and is executed in the same pass, and every read or write
 * of dirtyFlags happens under the binding's own lock.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.ConfirmGoodsViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityConfirmGoodsNumberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final Button confirmButton;
    public final ExpandableListView goodsListView;
    public final LinearLayout containerLayout;
    public final EmptyDataLayout emptyDataLayout;
    public final LayoutTitleBinding titleLayout;
    private final RelativeLayout rootLayout;
    private final RefreshLayout refreshLayout;
    private ConfirmGoodsViewModel viewModel;
    private OnRefreshListenerImpl onRefreshListener;
    private OnClickListenerImpl onClickListener;
    // One bit per observed field plus the view model; -1 marks everything dirty before the first pass.
    private long dirtyFlags;

    static {
        // Seven binding slots: the root's include entry places the layout_title binding in slot 5,
        // and the goods list is found by its view id into slot 6 rather than by tag.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.elv_goods, 6);
    }

    public ActivityConfirmGoodsNumberBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of local observable slots, matching localFieldIds 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ActivityConfirmGoodsNumberBinding.INCLUDES, ActivityConfirmGoodsNumberBinding.VIEWS_WITH_IDS);
        this.confirmButton = (Button) bindings[2];
        // Views found through mapBindings have their tag cleared once captured; the goods list at
        // slot 6 came from VIEWS_WITH_IDS, so it is left alone.
        this.confirmButton.setTag(null);
        this.goodsListView = (ExpandableListView) bindings[6];
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.emptyDataLayout = (EmptyDataLayout) bindings[3];
        this.emptyDataLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (RefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // invalidateAll replaces the -1 with just the 0x20 bit. Every mask tested in
        // executeBindings contains 0x20, so the first pass still sets every view, including the
        // one-time bindListView call.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is never set by a field change or by setViewModel, so it alone stands for a
            // full invalidation.
            this.dirtyFlags = 32L;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A change pending only in the title binding still counts, so this binding reports pending
        // work until that child has executed too.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 101 is recognised; false for any other id tells the caller this layout has
        // no such variable.
        switch (variableId) {
            case 101:
                this.setViewModel((ConfirmGoodsViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets bit 0x10, which lies inside every model-dependent mask (0x3E, 0x30, 0x32, 0x34, 0x38),
     * so the next pass re-reads the listeners, titleBar and all three observable fields from the
     * new model.
     */
    public void setViewModel(ConfirmGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: slot 1 holds
        // emptyVisibility, slot 2 tipVisibility and slot 3 loading, whatever the handler names
        // say. Each handler marks its bit only for fieldId 0, the whole-value change.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 1:
                return this.onChangeGoodsCount((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeGoodsTotal((ObservableInt) object, fieldId);
            case 3:
                return this.onChangeRefreshing((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleLayout(LayoutTitleBinding titleLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0x1 lies outside every mask executeBindings tests, so this change only
                    // makes hasPendingBindings report true.
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeGoodsCount(ObservableInt goodsCount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeGoodsTotal(ObservableInt goodsTotal, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock: a field that changes while views are being updated
        // sets a fresh bit for the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnRefreshListenerImpl viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener = null;
        OnClickListenerImpl viewModelOnClickjavaLangObjectObjectViewOnClickListener = null;
        TitleBarViewModel viewModelTitleBar = null;
        boolean viewModelLoadingBoolean = false;
        int viewModelEmptyVisibilityValue = 0;
        int viewModelTipVisibilityValue = 0;
        ObservableInt viewModelEmptyVisibility = null;
        ObservableInt viewModelTipVisibility = null;
        ObservableBoolean viewModelLoading = null;
        // Read once into a local so a concurrent setViewModel cannot swap the model halfway
        // through the pass.
        final ConfirmGoodsViewModel viewModel = this.viewModel;
        // Worked example: if only loading changed, the flags are 0x8; 0x3E & 0x8 is nonzero, the
        // 0x30, 0x32 and 0x34 tests fail, and only the 0x38 branch reads loading and later calls
        // setRefreshing.
        if ((dirtyFlags & 0x3EL) != 0L) {
            // With a null model the listeners and titleBar stay null, so the views below are given
            // null rather than left holding the previous model's objects.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                if (this.onRefreshListener == null) {
                    this.onRefreshListener = new OnRefreshListenerImpl();
                }
                viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener = this.onRefreshListener.setViewModel(viewModel);
                viewModelTitleBar = viewModel.titleBar;
                if (this.onClickListener == null) {
                    this.onClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickjavaLangObjectObjectViewOnClickListener = this.onClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                // updateRegistration moves slot 1's observer onto the current observable, or drops
                // it when null, so the previous model's field no longer marks this binding dirty.
                this.updateRegistration(1, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    // With a null model or field the value stays 0, which is View.VISIBLE.
                    viewModelEmptyVisibilityValue = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    viewModelTipVisibility = viewModel.tipVisibility;
                }
                this.updateRegistration(2, viewModelTipVisibility);
                if (viewModelTipVisibility != null) {
                    viewModelTipVisibilityValue = viewModelTipVisibility.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                this.updateRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    // A null model or field leaves this false, so the refresh indicator is turned
                    // off.
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // These depend only on the model reference (0x10) or a full invalidate (0x20), never
            // on field changes.
            this.confirmButton.setOnClickListener(viewModelOnClickjavaLangObjectObjectViewOnClickListener);
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshandroidDatabindingViewDataBindingSwipeRefreshLayoutOnRefreshListener);
            this.titleLayout.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.containerLayout.setVisibility(viewModelTipVisibilityValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityValue);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.refreshLayout.setRefreshing(viewModelLoadingBoolean);
        }
        // Runs only on a full invalidate, passing the refresh layout and the elv_goods id to
        // bindListView.
        if ((dirtyFlags & 0x20L) != 0L) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.elv_goods, true);
        }
        // Runs after the title's view model is assigned above, so the included layout shows the
        // new titleBar in this same pass.
        executeBindingsOn(this.titleLayout);
    }

    /**
     * One holder is reused across passes: setViewModel re-points it and returns null for a null
     * model, so no refresh listener is installed while there is no model.
     */
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private ConfirmGoodsViewModel viewModel;

        public OnRefreshListenerImpl setViewModel(ConfirmGoodsViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onRefresh() {
            this.viewModel.refresh();
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ConfirmGoodsViewModel viewModel;

        public OnClickListenerImpl setViewModel(ConfirmGoodsViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            this.viewModel.onClick(v);
            // Tracking happens after the model's handler returns; if onClick throws, the click is
            // not tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
