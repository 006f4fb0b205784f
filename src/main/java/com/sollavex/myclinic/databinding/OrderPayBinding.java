/*
 * Binds a ConfirmOrderViewModel to an order payment screen. Four text views show the subtotal,
 * discount, VIP discount and pay price strings, three views follow visibility fields held in the
 * view model's VisibilityState, a ListView gets the cart adapter and a scroll listener, and eight
 * views share one click listener that forwards to the view model. Each of the seven observable
 * fields sits in a numbered slot whose change sets one bit of mDirtyFlags, while 0x80 marks a new
 * view model and 0x100 a full rebind, and both of those are in every mask. executeBindings takes
 * and clears the flags, re-reads only the affected fields, then writes only the views those fields
 * feed.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderPayBinding extends android.databinding.ViewDataBinding {

    /**
     * This screen has no included layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound expression to binding indexes 17 to 38, after the
     * 17 tagged views at 0 to 16; these views keep their tags, unlike the tagged ones cleared in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 17);
        sViewsWithIds.put(R.id.title_tv, 18);
        sViewsWithIds.put(R.id.tv_message_point, 19);
        sViewsWithIds.put(R.id.ll_bottom, 20);
        sViewsWithIds.put(R.id.tv_addrrss_info, 21);
        sViewsWithIds.put(R.id.rl_settle, 22);
        sViewsWithIds.put(R.id.txt_real_pay_money_string, 23);
        sViewsWithIds.put(R.id.rl_pay_title, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
        sViewsWithIds.put(R.id.v_split_line, 26);
        sViewsWithIds.put(R.id.tv_title_input_pay_password, 27);
        sViewsWithIds.put(R.id.et_input_password, 28);
        sViewsWithIds.put(R.id.tv_error_msg, 29);
        sViewsWithIds.put(R.id.rl_order_pay_account, 30);
        sViewsWithIds.put(R.id.txt_order_pay_accoun_string, 31);
        sViewsWithIds.put(R.id.txt_order_pay_accoun_string_desc, 32);
        sViewsWithIds.put(R.id.rl_balance_of_account, 33);
        sViewsWithIds.put(R.id.txt_balance_of_account_string, 34);
        sViewsWithIds.put(R.id.v_split_line2, 35);
        sViewsWithIds.put(R.id.rl_pay_need, 36);
        sViewsWithIds.put(R.id.txt_pay_need_string, 37);
        sViewsWithIds.put(R.id.txt_pay_jump_string, 38);
    }
    // views
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnConfirm;
    public final android.widget.Button btnSubmit;
    public final android.widget.EditText etInputPassword;
    public final android.widget.ImageView ivClose;
    public final android.widget.ImageView ivHelp;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llOrderPayAccount;
    /**
     * Receives the cart adapter and the scroll listener whenever the view model changes or a full
     * rebind runs.
     */
    public final android.widget.ListView lvPayList;
    public final android.widget.RelativeLayout rlBalanceOfAccount;
    public final android.widget.RelativeLayout rlOrderPayAccount;
    public final android.widget.RelativeLayout rlOrderPayMoney;
    public final android.widget.RelativeLayout rlPayNeed;
    public final android.widget.RelativeLayout rlPayNeedRow;
    public final android.widget.RelativeLayout rlPayTitle;
    public final android.widget.RelativeLayout rlSettle;
    private final android.widget.RelativeLayout rlTitle;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.TextView tvAddressInfo;
    public final android.widget.TextView tvBalanceOfAccount;
    public final android.widget.TextView tvErrorMsg;
    public final android.widget.TextView tvOrderPayAccount;
    public final android.widget.TextView tvOrderPayAccountDesc;
    public final android.widget.TextView tvOrderPayNumber;
    public final android.widget.TextView tvPageTitle;
    public final android.widget.TextView tvPayJump;
    public final android.widget.TextView tvPayMoney;
    public final android.widget.TextView tvPayNeedLabel;
    public final android.widget.TextView tvPayNeedValue;
    public final android.widget.TextView tvPayNow;
    public final android.widget.TextView tvPayTotal;
    public final android.widget.TextView tvRealPayMoney;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvTitleInputPassword;
    public final android.widget.ImageView ivMessagePoint;
    /**
     * A plain View at index 8 whose only binding is the shared click listener.
     */
    public final android.view.View vClickArea;
    public final android.view.View vSplitLine;
    public final android.view.View vSplitLine2;
    // variables
    private com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel viewModel;
    // listeners
    private ClickListenerImpl mViewModelClickListener;
    // bit flags of pending changes; 0x100 stands for a full rebind
    private long mDirtyFlags = -1L;

    /**
     * The 7 passed to the base class is the slot count, so adding an observable expression means
     * raising it together with the onFieldChange cases and the flag bits.
     */
    public OrderPayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 7
        );
        // 39 entries: indexes 0 to 16 are views found by their binding tags and 17 to 38 by the
        // ids in sViewsWithIds, and each cast must match the layout element at its index.
        Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[1];
        this.btnCancel.setTag(null);
        this.btnConfirm = (android.widget.Button) bindings[16];
        this.btnConfirm.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[6];
        this.btnSubmit.setTag(null);
        // Views taken from sViewsWithIds, like this one, skip setTag(null).
        this.etInputPassword = (android.widget.EditText) bindings[28];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.ivClose.setTag(null);
        this.ivHelp = (android.widget.ImageView) bindings[10];
        this.ivHelp.setTag(null);
        this.llBottom = (android.widget.LinearLayout) bindings[20];
        this.llContent = (android.widget.LinearLayout) bindings[4];
        this.llContent.setTag(null);
        this.llOrderPayAccount = (android.widget.LinearLayout) bindings[7];
        this.llOrderPayAccount.setTag(null);
        this.lvPayList = (android.widget.ListView) bindings[3];
        this.lvPayList.setTag(null);
        this.rlBalanceOfAccount = (android.widget.RelativeLayout) bindings[33];
        this.rlOrderPayAccount = (android.widget.RelativeLayout) bindings[30];
        this.rlOrderPayMoney = (android.widget.RelativeLayout) bindings[17];
        this.rlPayNeed = (android.widget.RelativeLayout) bindings[12];
        this.rlPayNeed.setTag(null);
        this.rlPayNeedRow = (android.widget.RelativeLayout) bindings[36];
        this.rlPayTitle = (android.widget.RelativeLayout) bindings[24];
        this.rlSettle = (android.widget.RelativeLayout) bindings[9];
        this.rlSettle.setTag(null);
        // Index 0 is the root layout.
        this.rlTitle = (android.widget.RelativeLayout) bindings[0];
        this.rlTitle.setTag(null);
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[22];
        this.tvAddressInfo = (android.widget.TextView) bindings[21];
        this.tvBalanceOfAccount = (android.widget.TextView) bindings[34];
        this.tvErrorMsg = (android.widget.TextView) bindings[29];
        this.tvOrderPayAccount = (android.widget.TextView) bindings[31];
        this.tvOrderPayAccountDesc = (android.widget.TextView) bindings[32];
        this.tvOrderPayNumber = (android.widget.TextView) bindings[14];
        this.tvOrderPayNumber.setTag(null);
        this.tvPageTitle = (android.widget.TextView) bindings[25];
        this.tvPayJump = (android.widget.TextView) bindings[38];
        this.tvPayMoney = (android.widget.TextView) bindings[15];
        this.tvPayMoney.setTag(null);
        this.tvPayNeedLabel = (android.widget.TextView) bindings[37];
        this.tvPayNeedValue = (android.widget.TextView) bindings[13];
        this.tvPayNeedValue.setTag(null);
        this.tvPayNow = (android.widget.TextView) bindings[11];
        this.tvPayNow.setTag(null);
        this.tvPayTotal = (android.widget.TextView) bindings[5];
        this.tvPayTotal.setTag(null);
        this.tvRealPayMoney = (android.widget.TextView) bindings[23];
        this.tvTitle = (android.widget.TextView) bindings[18];
        this.tvTitleInputPassword = (android.widget.TextView) bindings[27];
        this.ivMessagePoint = (android.widget.ImageView) bindings[19];
        this.vClickArea = (android.view.View) bindings[8];
        this.vClickArea.setTag(null);
        this.vSplitLine = (android.view.View) bindings[26];
        this.vSplitLine2 = (android.view.View) bindings[35];
        setRootTag(root);
        // Starts the first pass with the full-rebind bit, replacing the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100, which every mask in executeBindings includes, so the next pass
                // re-reads and rewrites all bound values.
                mDirtyFlags = 0x100L;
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
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 reaches every mask, so replacing the view model re-registers all seven slots,
     * retargets the click listener and resets the adapter, the scroll listener and every bound
     * view.
     */
    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots given to updateRegistration: 0 subtotalText, 1 visibility.payPasswordVisibility,
        // 2 payPriceText, 3 visibility.discountVisibility, 4 visibility.expressVisibility, 5
        // vipDiscountText, 6 discountText. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtotalText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityPayPasswordVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPayPriceText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityDiscountVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityExpressVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelVipDiscountText((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelDiscountText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubtotalText(android.databinding.ObservableField<String> ViewModelSubtotalText, int fieldId) {
        // fieldId 0 is the only id that marks the field dirty; any other id returns false and
        // schedules nothing, and the same holds for each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityPayPasswordVisibility(android.databinding.ObservableField<Integer> ViewModelVisibilityPayPasswordVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayPriceText(android.databinding.ObservableField<String> ViewModelPayPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDiscountVisibility(android.databinding.ObservableField<Integer> ViewModelVisibilityDiscountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityExpressVisibility(android.databinding.ObservableField<Integer> ViewModelVisibilityExpressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipDiscountText(android.databinding.ObservableField<String> ViewModelVipDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountText(android.databinding.ObservableField<String> ViewModelDiscountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel viewModel = this.viewModel;
        java.lang.String viewModelDiscountTextGet = null;
        java.lang.String viewModelVipDiscountTextGet = null;
        com.velroza.kkmy.merchants.ui.adapter.ConfirmOrderAdapter viewModelCartAdapter = null;
        com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel.VisibilityState viewModelVisibility = null;
        java.lang.String viewModelSubtotalTextGet = null;
        android.widget.AbsListView.OnScrollListener viewModelScrollListener = null;
        int viewModelVisibilityPayPasswordVisibilityGet = 0;
        int viewModelVisibilityDiscountVisibilityGet = 0;
        java.lang.String viewModelPayPriceTextGet = null;
        OrderPayBinding.ClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelVisibilityExpressVisibilityGet = 0;

        // 0x1ff covers all nine bits, so this block runs whenever anything at all is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Worked example: a new view model gives flags 0x80, and 0x181 & 0x80 is nonzero, so
            // subtotalText is re-read and slot 0 moves to the new model's field.
            if ((dirtyFlags & 0x181L) != 0) {
                android.databinding.ObservableField<String> viewModelSubtotalText = viewModel != null ? viewModel.subtotalText : null;
                // Retargets slot 0 to the current field, or clears it when the view model is null,
                // so only the live field's changes reach onFieldChange.
                updateRegistration(0, viewModelSubtotalText);
                viewModelSubtotalTextGet = viewModelSubtotalText != null ? viewModelSubtotalText.get() : null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                android.databinding.ObservableField<String> viewModelPayPriceText = viewModel != null ? viewModel.payPriceText : null;
                updateRegistration(2, viewModelPayPriceText);
                viewModelPayPriceTextGet = viewModelPayPriceText != null ? viewModelPayPriceText.get() : null;
            }
            // One ClickListenerImpl is created lazily and reused, with setValue pointing it at the
            // current view model. When the view model is null this branch is skipped, so the
            // listener, scroll listener and adapter locals stay null and the views below receive
            // null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelOnClickAndroidViewViewOnClickListener = ((mViewModelClickListener == null) ? (mViewModelClickListener = new ClickListenerImpl()) : mViewModelClickListener).setValue(viewModel);
                viewModelScrollListener = viewModel.scrollListener;
                viewModelCartAdapter = viewModel.cartAdapter;
            }
            // 0x19a is 0x2, 0x8 and 0x10 plus 0x180. viewModel.visibility is read whenever any of its
            // three fields may have changed.
            if ((dirtyFlags & 0x19aL) != 0) {
                // With a null view model, viewModelVisibility stays null and each of the three
                // visibility values unboxes to 0.
                if (viewModel != null) {
                    viewModelVisibility = viewModel.visibility;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    android.databinding.ObservableField<Integer> viewModelVisibilityPayPasswordVisibility = viewModelVisibility != null ? viewModelVisibility.payPasswordVisibility : null;
                    // Slots 1, 3 and 4 watch fields inside VisibilityState, and the visibility
                    // reference itself is read only when the view model bit, the full-rebind bit
                    // or one of those slot bits is set.
                    updateRegistration(1, viewModelVisibilityPayPasswordVisibility);
                    viewModelVisibilityPayPasswordVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityPayPasswordVisibility != null ? viewModelVisibilityPayPasswordVisibility.get() : null);
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    android.databinding.ObservableField<Integer> viewModelVisibilityDiscountVisibility = viewModelVisibility != null ? viewModelVisibility.discountVisibility : null;
                    updateRegistration(3, viewModelVisibilityDiscountVisibility);
                    viewModelVisibilityDiscountVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityDiscountVisibility != null ? viewModelVisibilityDiscountVisibility.get() : null);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    android.databinding.ObservableField<Integer> viewModelVisibilityExpressVisibility = viewModelVisibility != null ? viewModelVisibility.expressVisibility : null;
                    updateRegistration(4, viewModelVisibilityExpressVisibility);
                    viewModelVisibilityExpressVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityExpressVisibility != null ? viewModelVisibilityExpressVisibility.get() : null);
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                android.databinding.ObservableField<String> viewModelVipDiscountText = viewModel != null ? viewModel.vipDiscountText : null;
                updateRegistration(5, viewModelVipDiscountText);
                viewModelVipDiscountTextGet = viewModelVipDiscountText != null ? viewModelVipDiscountText.get() : null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                android.databinding.ObservableField<String> viewModelDiscountText = viewModel != null ? viewModel.discountText : null;
                updateRegistration(6, viewModelDiscountText);
                viewModelDiscountTextGet = viewModelDiscountText != null ? viewModelDiscountText.get() : null;
            }
        }
        // Masked by 0x180 alone, so the listener, adapter and scroll listener change only with a
        // new view model or a full rebind. All eight views here share the one listener, so a click
        // on any of them reaches the view model's onClick with the clicked view.
        if ((dirtyFlags & 0x180L) != 0) {
            this.btnCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnSubmit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivHelp.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.lvPayList.setAdapter(viewModelCartAdapter);
            ListViewBindingAdapter.onScrollChangeCommand(this.lvPayList, viewModelScrollListener);
            this.rlSettle.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvPayNow.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.vClickArea.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // An expressVisibility change alone leaves the flags at 0x10. 0x190 matches, so llContent's
        // visibility is set, while 0x182 and 0x188 do not, leaving llOrderPayAccount and rlPayNeed
        // untouched.
        if ((dirtyFlags & 0x190L) != 0) {
            this.llContent.setVisibility(viewModelVisibilityExpressVisibilityGet);
        }
        // payPasswordVisibility shows or hides llOrderPayAccount and discountVisibility does the
        // same for rlPayNeed, each with a null value arriving as 0.
        if ((dirtyFlags & 0x182L) != 0) {
            this.llOrderPayAccount.setVisibility(viewModelVisibilityPayPasswordVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.rlPayNeed.setVisibility(viewModelVisibilityDiscountVisibilityGet);
        }
        // Text sources: subtotalText fills tvOrderPayNumber, discountText fills tvPayNeedValue,
        // vipDiscountText fills tvPayMoney, and payPriceText fills tvPayTotal.
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderPayNumber, viewModelSubtotalTextGet);
        }
        // discountText (0x40) and vipDiscountText (0x20) have separate bits, so a change to one
        // never rewrites the other's view.
        if ((dirtyFlags & 0x1c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayNeedValue, viewModelDiscountTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayMoney, viewModelVipDiscountTextGet);
        }
        // With flags of 0x4 alone, only this write and the payPriceText read above run.
        if ((dirtyFlags & 0x184L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTotal, viewModelPayPriceTextGet);
        }
    }
    // Listener Stub Implementations
    public  static class ClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target of every click, replaced through setValue on each view model change.
         */
        private com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel value;
        /**
         * Returns null for a null view model so the result can go straight to setOnClickListener;
         * executeBindings calls it only with a non-null model.
         */
        public ClickListenerImpl setValue(com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
                // Forwards the clicked view to the view model's onClick, and if that call throws,
                // the trackViewOnClick call after it does not run.
                this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
