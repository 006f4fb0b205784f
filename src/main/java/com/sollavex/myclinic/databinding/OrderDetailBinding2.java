/*
 * Binds an order-cancel view model to a detail screen. It maps the inflated views, including an
 * embedded title layout, into fields, then copies the model's observable text, drawables,
 * visibility values, list adapters and one shared click listener onto them. Changes flow one way:
 * setViewModel or an observable change sets a bit in dirtyFlags and requests a rebind, and
 * executeBindings later takes and clears those bits and writes only the views whose bits are set.
 * Bits 0x1–0x1000 stand for local field slots 0–12, 0x2000 for a new view model and 0x4000 for a
 * full invalidation. The embedded title binding is invalidated, checked and executed together with
 * this one.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.adapter.OrderDetailAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderCancelViewModel;
import com.velroza.kkmy.merchants.viewModel.OrderDetailItem;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Must be built on the root of the matching inflated layout, because the constructor casts fixed
 * positions of the mapped view array to concrete widget types.
 */
public class OrderDetailBinding2 extends ViewDataBinding {

    /**
     * Describes the single embedded layout: root view 0 contains layout_title, which fills slot 18
     * of the 23-entry view array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views found by resource id rather than by binding tag, keyed to their slots 19–22 in the
     * view array; none of them is written by executeBindings.
     */
    private static final SparseIntArray viewsWithIds;

    public final Button btnSubmit;
    public final MyEditText etDrugName;
    public final ImageView ivOrderIcon;
    public final ImageView ivIcon;
    public final TextView ivOrderCancel;
    public final ImageView ivTypeArrow;
    public final LayoutTitleBinding layoutTitle;
    public final MyListView lvOrderItems;
    public final MyListView lvDrugItems;
    public final LinearLayout llType;
    public final LinearLayout llContent;
    private final LinearLayout rootLayout;
    private final TextView tvOrderStatus;
    private final View viewIconDivider;
    private final View viewDividerTop;
    private final TextView tvDrugStatus;
    public final RelativeLayout rlOrderType;
    public final RelativeLayout rlCancel;
    public final RelativeLayout rlPay;
    public final TextView tvDrugContent;
    public final TextView tvPrice;
    public final TextView tvOrderContent;
    public final View viewDivider;
    /**
     * May be null, in which case every bound value falls back to null, 0 or no listener on the
     * next rebind.
     */
    private OrderCancelViewModel viewModel;
    /**
     * Created on the first rebind that has a view model and reused afterwards; one instance serves
     * every clickable view.
     */
    private OrderDetailClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4000;
     * every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{18}, new int[]{R.layout.layout_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_order_cancel, 19);
        viewsWithIds.put(R.id.iv_type_arrow, 20);
        viewsWithIds.put(R.id.tv_order_content, 21);
        viewsWithIds.put(R.id.tv_drug_content, 22);
    }

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is the number of observable slots the base class tracks, matching localFieldId 0–12
        // in onFieldChange.
        super(bindingComponent, root, 13);
        // Walks the view tree once and returns the 23 views indexed by slot; the casts below
        // depend on that fixed slot order, and a slot holding another widget type fails with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds);
        this.btnSubmit = (Button) bindings[17];
        // Views located through a binding tag get that tag cleared; the id-located views in slots
        // 19–22 are left untouched.
        this.btnSubmit.setTag(null);
        this.etDrugName = (MyEditText) bindings[3];
        this.etDrugName.setTag(null);
        this.ivOrderIcon = (ImageView) bindings[6];
        this.ivOrderIcon.setTag(null);
        this.ivIcon = (ImageView) bindings[12];
        this.ivIcon.setTag(null);
        this.ivOrderCancel = (TextView) bindings[19];
        this.ivTypeArrow = (ImageView) bindings[20];
        this.layoutTitle = (LayoutTitleBinding) bindings[18];
        // Attaches the included title binding to this one, so this binding acts as its container.
        setContainedBinding(this.layoutTitle);
        this.lvOrderItems = (MyListView) bindings[9];
        this.lvOrderItems.setTag(null);
        this.lvDrugItems = (MyListView) bindings[15];
        this.lvDrugItems.setTag(null);
        this.llType = (LinearLayout) bindings[8];
        this.llType.setTag(null);
        this.llContent = (LinearLayout) bindings[14];
        this.llContent.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOrderStatus = (TextView) bindings[13];
        this.tvOrderStatus.setTag(null);
        this.viewIconDivider = (View) bindings[16];
        this.viewIconDivider.setTag(null);
        this.viewDividerTop = (View) bindings[4];
        this.viewDividerTop.setTag(null);
        this.tvDrugStatus = (TextView) bindings[7];
        this.tvDrugStatus.setTag(null);
        this.rlOrderType = (RelativeLayout) bindings[1];
        this.rlOrderType.setTag(null);
        this.rlCancel = (RelativeLayout) bindings[5];
        this.rlCancel.setTag(null);
        this.rlPay = (RelativeLayout) bindings[11];
        this.rlPay.setTag(null);
        this.tvDrugContent = (TextView) bindings[22];
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvOrderContent = (TextView) bindings[21];
        this.viewDivider = (View) bindings[10];
        this.viewDivider.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4000 is part of every update mask in executeBindings, so
            // the next pass re-reads every value and rewrites every bound view no matter which
            // bits were set before.
            dirtyFlags = 0x4000L;
        }
        // The title binding is invalidated as well, so its views are rewritten on the same pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or if the title binding has its own pending work,
     * so a caller that flushes bindings also flushes the embedded layout.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false and changes nothing. A
        // non-null value of another type fails the cast with ClassCastException.
        if (101 == variableId) {

            setViewModel((OrderCancelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference before setting 0x2000, so the next pass re-reads every observable from
     * the new model, moves each registration to it and rebuilds the adapters and the listener.
     * Passing null clears all bound values and detaches the adapters and listeners on that pass.
     */
    public void setViewModel(OrderCancelViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable notifies. The slot number selects the
     * handler, and a true result requests a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n sets dirty bit 1 << n. In executeBindings the registrations are: 0
        // uiState.specificReasonVisible, 1 contentArrowIcon, 2 uiState.detailBackground, 3
        // titleText, 4 orderStatusText, 5 contentExpandText, 6 reasonText, 8
        // uiState.contentBackground, 9 detailExpandText, 10 detailArrowIcon, 11
        // uiState.contentVisible, 12 uiState.detailVisible.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUiStateSpecificReasonVisible((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelContentArrowIcon((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeViewModelUiStateDetailBackground((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelOrderStatusText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelContentExpandText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelReasonText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 8:
                return onChangeViewModelUiStateContentBackground((ObservableField<Drawable>) object, fieldId);
            case 9:
                return onChangeViewModelDetailExpandText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelDetailArrowIcon((ObservableField<Drawable>) object, fieldId);
            case 11:
                return onChangeViewModelUiStateContentVisible((ObservableField<Integer>) object, fieldId);
            case 12:
                return onChangeViewModelUiStateDetailVisible((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value id that ObservableField reports when set, marks this slot's
     * bit; other ids return false, so no rebind is requested. Each handler below follows the same
     * pattern with its own bit.
     */
    private boolean onChangeViewModelUiStateSpecificReasonVisible(ObservableField<Integer> ViewModelUiStateSpecificReasonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelContentArrowIcon(ObservableField<Drawable> ViewModelContentArrowIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUiStateDetailBackground(ObservableField<Drawable> ViewModelUiStateDetailBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOrderStatusText(ObservableField<String> ViewModelOrderStatusText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelContentExpandText(ObservableField<String> ViewModelContentExpandText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelReasonText(ObservableField<String> ViewModelReasonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80, which the outer 0x7f7f mask excludes and no write mask tests. A pass triggered
     * only by this bit therefore skips every read and write and just runs executeBindingsOn for
     * the title.
     */
    private boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUiStateContentBackground(ObservableField<Drawable> ViewModelUiStateContentBackground, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDetailExpandText(ObservableField<String> ViewModelDetailExpandText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDetailArrowIcon(ObservableField<Drawable> ViewModelDetailArrowIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUiStateContentVisible(ObservableField<Integer> ViewModelUiStateContentVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x1000 is the highest observable bit; 0x2000 and 0x4000 belong to setViewModel and
     * invalidateAll.
     */
    private boolean onChangeViewModelUiStateDetailVisible(ObservableField<Integer> ViewModelUiStateDetailVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every write mask is the observable's own bit ORed with 0x6000. Example: a contentArrowIcon
     * change sets 0x2, so 0x6002 matches and only ivIcon is re-read and redrawn. The 0x6000 apply
     * block is skipped, so the adapters, listeners and texts stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing in one locked step means a change that arrives while views are being
        // written sets a fresh bit and starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderCancelViewModel viewModel = this.viewModel;
        int viewModelUiStateSpecificReasonVisibleGet;
        int viewModelUiStateDetailVisibleGet;
        Drawable viewModelDetailArrowIconGet;
        BindingListAdapter<OrderDetailItem> itemAdapter;
        String viewModelReasonTextGet;
        OrderDetailAdapter drugAdapter;
        OrderDetailClickListener onClickListener;
        Drawable viewModelContentArrowIconGet;
        String viewModelTitleTextGet;
        int viewModelUiStateContentVisibleGet;
        String viewModelOrderStatusTextGet;
        Drawable viewModelUiStateContentBackgroundGet;
        Drawable viewModelUiStateDetailBackgroundGet;
        String viewModelContentExpandTextGet;
        String viewModelDetailExpandTextGet;

        // each observable is read and re-registered only when its dirty bit or the view model bit is set
        if ((dirtyFlags & 0x7f7fL) != 0L) {
            // Adapters and the listener are plain fields, not observables. They are picked up only
            // when the model is replaced or everything is invalidated; assigning a new drugAdapter
            // on the same model has no effect until then.
            if ((dirtyFlags & 0x6000L) != 0L && viewModel != null) {
                drugAdapter = viewModel.drugAdapter;
                itemAdapter = viewModel.itemAdapter;
                OrderDetailClickListener listener;
                // Because the model was checked non-null, withViewModel below returns this cached
                // instance, now pointed at the current model.
                if (this.clickListener == null) {
                    listener = new OrderDetailClickListener();
                    this.clickListener = listener;
                } else {
                    listener = this.clickListener;
                }
                onClickListener = listener.withViewModel(viewModel);
            } else {
                // These nulls reach the views only when a 0x6000 bit is set, which detaches
                // adapters and listeners for a null model; on other passes the apply block skips
                // them.
                itemAdapter = null;
                drugAdapter = null;
                onClickListener = null;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                ObservableField<Drawable> viewModelContentArrowIcon;
                if (viewModel != null) {
                    viewModelContentArrowIcon = viewModel.contentArrowIcon;
                } else {
                    viewModelContentArrowIcon = null;
                }
                // updateRegistration moves slot 1 to the current field object and stops listening
                // to any previous one; a null field simply unregisters the slot.
                updateRegistration(1, viewModelContentArrowIcon);
                if (viewModelContentArrowIcon != null) {
                    viewModelContentArrowIconGet = viewModelContentArrowIcon.get();
                } else {
                    viewModelContentArrowIconGet = null;
                }
            } else {
                viewModelContentArrowIconGet = null;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(3, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                } else {
                    viewModelTitleTextGet = null;
                }
            } else {
                viewModelTitleTextGet = null;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                ObservableField<String> viewModelOrderStatusText;
                if (viewModel != null) {
                    viewModelOrderStatusText = viewModel.orderStatusText;
                } else {
                    viewModelOrderStatusText = null;
                }
                updateRegistration(4, viewModelOrderStatusText);
                if (viewModelOrderStatusText != null) {
                    viewModelOrderStatusTextGet = viewModelOrderStatusText.get();
                } else {
                    viewModelOrderStatusTextGet = null;
                }
            } else {
                viewModelOrderStatusTextGet = null;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                ObservableField<String> viewModelContentExpandText;
                if (viewModel != null) {
                    viewModelContentExpandText = viewModel.contentExpandText;
                } else {
                    viewModelContentExpandText = null;
                }
                updateRegistration(5, viewModelContentExpandText);
                if (viewModelContentExpandText != null) {
                    viewModelContentExpandTextGet = viewModelContentExpandText.get();
                } else {
                    viewModelContentExpandTextGet = null;
                }
            } else {
                viewModelContentExpandTextGet = null;
            }
            if ((dirtyFlags & 0x6040L) != 0L) {
                ObservableField<String> viewModelReasonText;
                if (viewModel != null) {
                    viewModelReasonText = viewModel.reasonText;
                } else {
                    viewModelReasonText = null;
                }
                updateRegistration(6, viewModelReasonText);
                if (viewModelReasonText != null) {
                    viewModelReasonTextGet = viewModelReasonText.get();
                } else {
                    viewModelReasonTextGet = null;
                }
            } else {
                viewModelReasonTextGet = null;
            }
            // uiState is read on the union of its five children's masks (0x6000 | 0x1000 | 0x800 |
            // 0x100 | 0x4 | 0x1 = 0x7905), and each child is then filtered by its own mask.
            if ((dirtyFlags & 0x7905L) != 0L) {
                OrderCancelViewModel.OrderCancelUiState viewModelUiState;
                if (viewModel != null) {
                    viewModelUiState = viewModel.uiState;
                } else {
                    viewModelUiState = null;
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    ObservableField<Integer> viewModelUiStateSpecificReasonVisible;
                    if (viewModelUiState != null) {
                        viewModelUiStateSpecificReasonVisible = viewModelUiState.specificReasonVisible;
                    } else {
                        viewModelUiStateSpecificReasonVisible = null;
                    }
                    updateRegistration(0, viewModelUiStateSpecificReasonVisible);
                    // safeUnbox turns a null field or null value into 0, which as a visibility is
                    // View.VISIBLE, so a missing value shows the views rather than hiding them.
                    viewModelUiStateSpecificReasonVisibleGet = safeUnbox(viewModelUiStateSpecificReasonVisible != null ? viewModelUiStateSpecificReasonVisible.get() : null);
                } else {
                    // This 0 is never written, because the matching setVisibility calls use the
                    // same 0x6001 mask.
                    viewModelUiStateSpecificReasonVisibleGet = 0;
                }
                if ((dirtyFlags & 0x6004L) != 0L) {
                    ObservableField<Drawable> viewModelUiStateDetailBackground;
                    if (viewModelUiState != null) {
                        viewModelUiStateDetailBackground = viewModelUiState.detailBackground;
                    } else {
                        viewModelUiStateDetailBackground = null;
                    }
                    updateRegistration(2, viewModelUiStateDetailBackground);
                    if (viewModelUiStateDetailBackground != null) {
                        viewModelUiStateDetailBackgroundGet = viewModelUiStateDetailBackground.get();
                    } else {
                        viewModelUiStateDetailBackgroundGet = null;
                    }
                } else {
                    viewModelUiStateDetailBackgroundGet = null;
                }
                if ((dirtyFlags & 0x6100L) != 0L) {
                    ObservableField<Drawable> viewModelUiStateContentBackground;
                    if (viewModelUiState != null) {
                        viewModelUiStateContentBackground = viewModelUiState.contentBackground;
                    } else {
                        viewModelUiStateContentBackground = null;
                    }
                    updateRegistration(8, viewModelUiStateContentBackground);
                    if (viewModelUiStateContentBackground != null) {
                        viewModelUiStateContentBackgroundGet = viewModelUiStateContentBackground.get();
                    } else {
                        viewModelUiStateContentBackgroundGet = null;
                    }
                } else {
                    viewModelUiStateContentBackgroundGet = null;
                }
                if ((dirtyFlags & 0x6800L) != 0L) {
                    ObservableField<Integer> viewModelUiStateContentVisible;
                    if (viewModelUiState != null) {
                        viewModelUiStateContentVisible = viewModelUiState.contentVisible;
                    } else {
                        viewModelUiStateContentVisible = null;
                    }
                    updateRegistration(11, viewModelUiStateContentVisible);
                    viewModelUiStateContentVisibleGet = safeUnbox(viewModelUiStateContentVisible != null ? viewModelUiStateContentVisible.get() : null);
                } else {
                    viewModelUiStateContentVisibleGet = 0;
                }
                if ((dirtyFlags & 0x7000L) != 0L) {
                    ObservableField<Integer> viewModelUiStateDetailVisible;
                    if (viewModelUiState != null) {
                        viewModelUiStateDetailVisible = viewModelUiState.detailVisible;
                    } else {
                        viewModelUiStateDetailVisible = null;
                    }
                    updateRegistration(12, viewModelUiStateDetailVisible);
                    viewModelUiStateDetailVisibleGet = safeUnbox(viewModelUiStateDetailVisible != null ? viewModelUiStateDetailVisible.get() : null);
                } else {
                    viewModelUiStateDetailVisibleGet = 0;
                }
            } else {
                // Reached only when no uiState bit or 0x6000 bit is set, so none of these defaults
                // is written: every uiState-driven write below needs one of those bits.
                viewModelUiStateContentVisibleGet = 0;
                viewModelUiStateDetailVisibleGet = 0;
                viewModelUiStateSpecificReasonVisibleGet = 0;
                viewModelUiStateDetailBackgroundGet = null;
                viewModelUiStateContentBackgroundGet = null;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                ObservableField<String> viewModelDetailExpandText;
                if (viewModel != null) {
                    viewModelDetailExpandText = viewModel.detailExpandText;
                } else {
                    viewModelDetailExpandText = null;
                }
                updateRegistration(9, viewModelDetailExpandText);
                if (viewModelDetailExpandText != null) {
                    viewModelDetailExpandTextGet = viewModelDetailExpandText.get();
                } else {
                    viewModelDetailExpandTextGet = null;
                }
            } else {
                viewModelDetailExpandTextGet = null;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableField<Drawable> viewModelDetailArrowIcon;
                if (viewModel != null) {
                    viewModelDetailArrowIcon = viewModel.detailArrowIcon;
                } else {
                    viewModelDetailArrowIcon = null;
                }
                updateRegistration(10, viewModelDetailArrowIcon);
                if (viewModelDetailArrowIcon != null) {
                    viewModelDetailArrowIconGet = viewModelDetailArrowIcon.get();
                } else {
                    viewModelDetailArrowIconGet = null;
                }
            } else {
                viewModelDetailArrowIconGet = null;
            }
        } else {
            // Only the title bit 0x80, or no bit, can be set here, so no write below runs.
            viewModelUiStateSpecificReasonVisibleGet = 0;
            viewModelUiStateDetailVisibleGet = 0;
            viewModelDetailArrowIconGet = null;
            itemAdapter = null;
            viewModelReasonTextGet = null;
            drugAdapter = null;
            onClickListener = null;
            viewModelContentArrowIconGet = null;
            viewModelTitleTextGet = null;
            viewModelUiStateContentVisibleGet = 0;
            viewModelOrderStatusTextGet = null;
            viewModelDetailExpandTextGet = null;
            viewModelUiStateContentBackgroundGet = null;
            viewModelUiStateDetailBackgroundGet = null;
            viewModelContentExpandTextGet = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0L) {
            // The submit button, the title button and the three rows share one listener; each
            // forwards to the view model's onClick with the clicked View.
            this.btnSubmit.setOnClickListener(onClickListener);
            this.layoutTitle.setButtonClickListener(onClickListener);
            // Setting an adapter replaces the previous one; null leaves the list without an
            // adapter.
            this.lvOrderItems.setAdapter(itemAdapter);
            this.lvDrugItems.setAdapter(drugAdapter);
            this.rlOrderType.setOnClickListener(onClickListener);
            this.rlCancel.setOnClickListener(onClickListener);
            this.rlPay.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            // The edit field's text is bound to reasonText; a null value is passed straight to the
            // text adapter.
            this.etDrugName.setValue(viewModelReasonTextGet);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            // specificReasonVisible drives both the edit field and the divider above it, so both
            // take the same visibility value on every update.
            this.etDrugName.setVisibility(viewModelUiStateSpecificReasonVisibleGet);
            this.viewDividerTop.setVisibility(viewModelUiStateSpecificReasonVisibleGet);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            // ivOrderIcon takes detailArrowIcon, while ivIcon takes contentArrowIcon; a null
            // drawable clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.ivOrderIcon, viewModelDetailArrowIconGet);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, viewModelContentArrowIconGet);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            // Goes through the included binding's setter, which records its own dirty state; the
            // executeBindingsOn call at the end applies it in this same pass.
            this.layoutTitle.setLabelText(viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            // detailVisible toggles the type container and its divider together; contentVisible
            // does the same for the content container and the icon divider.
            this.llType.setVisibility(viewModelUiStateDetailVisibleGet);
            this.viewDivider.setVisibility(viewModelUiStateDetailVisibleGet);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            this.llContent.setVisibility(viewModelUiStateContentVisibleGet);
            this.viewIconDivider.setVisibility(viewModelUiStateContentVisibleGet);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            TextViewBindingAdapter.setText(this.tvOrderStatus, viewModelOrderStatusTextGet);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDrugStatus, viewModelDetailExpandTextGet);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            // rlCancel's background comes from contentBackground and rlPay's from
            // detailBackground; a null drawable removes the background.
            ViewBindingAdapter.setBackground(this.rlCancel, viewModelUiStateContentBackgroundGet);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            ViewBindingAdapter.setBackground(this.rlPay, viewModelUiStateDetailBackgroundGet);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            // tvPrice shows contentExpandText, and tvDrugStatus above shows detailExpandText.
            TextViewBindingAdapter.setText(this.tvPrice, viewModelContentExpandTextGet);
        }
        // Runs after the title's label and listener were set above, so its views update in this
        // pass; it runs even when this binding had nothing to write.
        executeBindingsOn(this.layoutTitle);
    }
    // Listener Stub Implementations
    public static class OrderDetailClickListener implements android.view.View.OnClickListener{
        /**
         * Overwritten by withViewModel on each rebind that has a view model; onClick uses
         * whichever model was set last.
         */
        private OrderCancelViewModel viewModel;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener to
         * detach clicks.
         */
        public OrderDetailClickListener withViewModel(OrderCancelViewModel value){
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The model's handler runs before the click is recorded by the analytics helper; if
            // the handler throws, the click is not recorded.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
