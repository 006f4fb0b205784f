/*
 * Binds an order-payment screen to an OrderSuccessViewModel2, with no included layouts. Four
 * observables register under local ids 0 to 3: the activity title, cash visibility, activity
 * visibility and the payment warning. Each change sets one dirty bit, a new view model sets 0x10
 * and a full invalidate sets 0x20. executeBindings copies and clears the bits and rereads the
 * matching fields. It then sets the status text, toggles which of the confirm and pay buttons and
 * the description show, sets the payment row's visibility and the warning text, installs the list
 * adapter, and wires one shared click listener to five buttons and the payment row.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.FinallyPayAdapter;
import com.velroza.kkmy.merchants.viewModel.OrderSuccessViewModel2;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PayOrderBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private OrderSuccessViewModel2 mViewModel;
    private PayOrderBinding.PayOrderClickListener mViewModelOnClickListener;
    public final Button btnCancel;
    public final Button btnConfirm;
    public final Button btnRefund;
    public final Button btnPay;
    public final Button btnDelete;
    public final LinearLayout llNoPay;
    public final MyListView listOrders;
    private final RelativeLayout rlTitle;
    private final TextView tvDesc;
    public final RelativeLayout rlPayment;
    public final RelativeLayout rlDetail;
    public final TextView tvTitleLabel;
    public final TextView tvStatus;
    // bits 0x1..0x8: observed view model fields, 0x10: view model, 0x20: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings receives null; slots 10 to 12 are views found only
        // by id and never written to by bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.ll_no_pay, 12);
    }

    public PayOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Four local observable slots, ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);

        // Thirteen slots: 0 to 9 are views reached by bindings, and 10 to 12 come from the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[1];
        this.btnCancel.setTag(null);
        this.btnConfirm = (Button) bindings[8];
        this.btnConfirm.setTag(null);
        this.btnRefund = (Button) bindings[2];
        this.btnRefund.setTag(null);
        this.btnPay = (Button) bindings[9];
        this.btnPay.setTag(null);
        this.btnDelete = (Button) bindings[7];
        this.btnDelete.setTag(null);
        this.llNoPay = (LinearLayout) bindings[12];
        this.listOrders = (MyListView) bindings[5];
        this.listOrders.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[0];
        this.rlTitle.setTag(null);
        this.tvDesc = (TextView) bindings[6];
        this.tvDesc.setTag(null);
        this.rlPayment = (RelativeLayout) bindings[3];
        this.rlPayment.setTag(null);
        this.rlDetail = (RelativeLayout) bindings[10];
        this.tvTitleLabel = (TextView) bindings[11];
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 appears in every mask in executeBindings; with no child binding, only this
                // binding needs invalidating.
                mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, only the local bits decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted and routed to setViewModel; other ids return false.
        if (101 == variableId) {
            setViewModel((OrderSuccessViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OrderSuccessViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every field mask, so a new view model rereads all four observables as
            // well as the adapter and the listener.
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets dirty bit 1 << slot; for example slot 2, actVisible, sets 0x4 and slot 3,
        // payWarning, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCashVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelActVisible((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPayWarning((ObservableField<Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActTitle(ObservableField<String> ViewModelActTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCashVisible(ObservableBoolean ViewModelCashVisible, int fieldId) {
        // ObservableBoolean also reports a whole-value change as fieldId 0, so it is handled like
        // the ObservableField cases.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActVisible(ObservableField<Integer> ViewModelActVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayWarning(ObservableField<Spanned> ViewModelPayWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderSuccessViewModel2 viewModel = mViewModel;
        Spanned viewModelPayWarningGet = null;
        int viewModelActVisibleGet = 0;
        int viewModelCashVisibleGetViewVISIBLEViewGONE = 0;
        int viewModelCashVisibleGetViewGONEViewVISIBLE = 0;
        PayOrderBinding.PayOrderClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        FinallyPayAdapter viewModelAdapter = null;
        String viewModelActTitleGet = null;

        // 0x3f covers the four field bits plus the view-model and invalidate-all bits, and each
        // inner mask pairs one field bit with 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> viewModelActTitle = null;
                if (viewModel != null) {
                    // read viewModel.actTitle
                    viewModelActTitle = viewModel.actTitle;
                }
                // Registering slot 0 on the current actTitle field keeps its later changes routed
                // to onChangeViewModelActTitle.
                updateRegistration(0, viewModelActTitle);
                if (viewModelActTitle != null) {
                    viewModelActTitleGet = viewModelActTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelCashVisible = null;
                if (viewModel != null) {
                    // read viewModel.cashVisible
                    viewModelCashVisible = viewModel.cashVisible;
                }
                // One boolean drives two opposite visibility values, both computed here so they
                // always stay complementary.
                updateRegistration(1, viewModelCashVisible);
                boolean viewModelCashVisibleGet = false;
                if (viewModelCashVisible != null) {
                    viewModelCashVisibleGet = viewModelCashVisible.get();
                }
                // Example: cashVisible true gives GONE for the confirm button and VISIBLE for the
                // pay button and the description; false swaps them.
                viewModelCashVisibleGetViewGONEViewVISIBLE = viewModelCashVisibleGet ? View.GONE : View.VISIBLE;
                viewModelCashVisibleGetViewVISIBLEViewGONE = viewModelCashVisibleGet ? View.VISIBLE : View.GONE;
                if (viewModelCashVisibleGet) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Integer> viewModelActVisible = null;
                if (viewModel != null) {
                    // read viewModel.actVisible
                    viewModelActVisible = viewModel.actVisible;
                }
                updateRegistration(2, viewModelActVisible);
                // actVisible already holds a visibility int passed straight to setVisibility; a
                // missing field or null value unboxes to 0, which is View.VISIBLE.
                viewModelActVisibleGet = safeUnbox(viewModelActVisible != null ? viewModelActVisible.get() : null);
            }
            // The listener and the adapter depend only on the view model reference, so only 0x10
            // or 0x20 refresh them.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                if (mViewModelOnClickListener == null) {
                    mViewModelOnClickListener = new PayOrderBinding.PayOrderClickListener();
                }
                // The listener instance is created once and reused; withViewModel yields null when
                // there is no view model.
                viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickListener.withViewModel(viewModel);
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Spanned> viewModelPayWarning = null;
                if (viewModel != null) {
                    // read viewModel.payWarning
                    viewModelPayWarning = viewModel.payWarning;
                }
                updateRegistration(3, viewModelPayWarning);
                if (viewModelPayWarning != null) {
                    viewModelPayWarningGet = viewModelPayWarning.get();
                }
            }
        }

        // With a null view model the listener and the adapter are both null, so every handler
        // below is cleared and null is passed to setAdapter.
        if ((dirtyFlags & 0x30L) != 0) {
                this.btnCancel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.btnConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.btnRefund.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.btnPay.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.btnDelete.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);

                this.listOrders.setAdapter(viewModelAdapter);
                this.rlPayment.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // Confirm shows only when cash is not visible; pay and the description show only
                // when it is.
                this.btnConfirm.setVisibility(viewModelCashVisibleGetViewGONEViewVISIBLE);

                this.btnPay.setVisibility(viewModelCashVisibleGetViewVISIBLEViewGONE);

                this.tvDesc.setVisibility(viewModelCashVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The description's visibility (0x32 block) and its text (0x38 block) update
            // independently, so a warning change leaves its visibility as it was.
            TextViewBindingAdapter.setText(this.tvDesc, viewModelPayWarningGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The payment row's visibility comes only from actVisible, even though the row also
            // carries the shared click listener.
            this.rlPayment.setVisibility(viewModelActVisibleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The activity title text goes to tvStatus, while tvTitleLabel is left unbound.
            TextViewBindingAdapter.setText(this.tvStatus, viewModelActTitleGet);
        }
    }
    /**
     * Forwards clicks from the five buttons and the payment row to the view model, then reports
     * them to the analytics auto-track helper.
     */
    public static class PayOrderClickListener implements View.OnClickListener {
        private OrderSuccessViewModel2 mViewModel;

        public PayOrderClickListener withViewModel(OrderSuccessViewModel2 value) {
            this.mViewModel = value;
            // Returns null for a null view model, so the views get no listener instead of one that
            // would fail on click.
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // All six views share this handler, so the view model must branch on the view it
            // receives.
            this.mViewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
