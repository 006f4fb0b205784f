/*
 * Binds a SubmitOrderSuccessViewModel to a pay-success screen whose only dynamic part is the click
 * handling of five buttons. No observables are watched, so dirtyFlags has just two bits: 0x1 when
 * setViewModel supplies a model and 0x2 for full invalidation. executeBindings takes and clears
 * these bits and, when either is set, gives all five buttons one shared listener. That listener
 * forwards each click to the view model and then calls SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PaySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;

    static {
        // No included layouts: the title bar here is a plain RelativeLayout found by id.
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Views without bindings are found by id and given slots 6 to 10.
        viewIdToIndex.put(R.id.rl_title, 6);
        viewIdToIndex.put(R.id.title_tv, 7);
        viewIdToIndex.put(R.id.txt_pay_success, 8);
        viewIdToIndex.put(R.id.txt_pay_tips, 9);
        viewIdToIndex.put(R.id.ll_bottom, 10);
    }

    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final LinearLayout bottomLayout;
    public final RelativeLayout titleLayout;
    public final TextView paySuccessText;
    public final TextView payTipsText;
    // variables
    private SubmitOrderSuccessViewModel viewModel;
    // listeners
    private PaySuccessClickListener clickListener;
    // status
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public PaySuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observables, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Slots 1 to 5 are the tagged buttons, but the field names do not follow the slot order:
        // secondButton is slot 4 and thirdButton is slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdToIndex);
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[4];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[2];
        this.thirdButton.setTag(null);
        this.fourthButton = (Button) bindings[5];
        this.fourthButton.setTag(null);
        this.fifthButton = (Button) bindings[3];
        this.fifthButton.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.paySuccessText = (TextView) bindings[8];
        this.payTipsText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit; the constructor's call replaces the initial -1 with it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the binding variable id of the view model
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SubmitOrderSuccessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; the OR keeps a pending 0x2.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no fields, so no observable change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaySuccessClickListener viewModelClickListener = null;
        com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel viewModel = this.viewModel;

        // 0x3 covers both bits, so either a new view model or a full invalidation recomputes the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // One listener instance is created on first need and then reused; setValue
                    // repoints it at the current view model.
                    viewModelClickListener = ((clickListener == null) ? (clickListener = new PaySuccessClickListener()) : clickListener).setValue(viewModel);
                }
        }
        // Without a view model the listener is null, and the click handling of every button is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(viewModelClickListener);
            this.secondButton.setOnClickListener(viewModelClickListener);
            this.thirdButton.setOnClickListener(viewModelClickListener);
            this.fourthButton.setOnClickListener(viewModelClickListener);
            this.fifthButton.setOnClickListener(viewModelClickListener);
        }
    }
    public static class PaySuccessClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel value;
        public PaySuccessClickListener setValue(com.velroza.kkmy.merchants.viewModel.SubmitOrderSuccessViewModel value) {
            this.value = value;
            // Returns null for a null value, so the buttons get no listener rather than one
            // holding a null model.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the click to the view model, then records it through
            // SensorsDataAutoTrackHelper; which of the five buttons was pressed reaches the view
            // model through arg0.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
