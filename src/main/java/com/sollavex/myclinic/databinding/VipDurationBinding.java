/*
 * Binds the VIP purchase screen to a VipPurchaseViewModel and keeps its views in step with five
 * observables of that model plus the included title binding. Each observable has a local field
 * slot: 0 price text, 1 expiry notice, 2 agreement text, 4 confirm click and 5 agreed, while slot
 * 3 is the title binding. A change in a slot sets its own dirty bit (0x1, 0x2, 0x4, 0x10, 0x20 and
 * 0x8 for the title). A new model sets 0x40 and invalidateAll sets 0x80. executeBindings takes the
 * bits and refreshes only the views whose mask meets them, re-registering on each observable it
 * reads. The agree check box is two-way: its state is written back to the model's agreed flag,
 * which decides whether the buy button is enabled.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.viewmodel.VipPurchaseViewModel;

public class VipDurationBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = new IncludedLayouts(11);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    private VipPurchaseViewModel viewModel;
    public final Button buyButton;
    public final TextView currencyTextView;
    public final LayoutTitleBinding titleLayout;
    public final View divider;
    private final LinearLayout rootLayout;
    private final TextView nameTextView;
    private final CheckBox agreeCheckBox;
    public final TextView tipTextView;
    public final TextView subTextView;
    public final TextView actionTextView;
    public final RecyclerView vipDurationRecyclerView;

    static {
        // The title layout is included under the root and bound at index 6; indices 7 to 10 hold
        // views that have ids but no bound expressions.
        includes.setIncludes(0, new String[]{"layout_title"}, new int[]{6}, new int[]{R.layout.layout_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sub_tv, 7);
        viewsWithIds.put(R.id.vip_duration_rv, 8);
        viewsWithIds.put(R.id.line, 9);
        viewsWithIds.put(R.id.currency_tv, 10);
    }

    public VipDurationBinding(DataBindingComponent bindingComponent, View root) {
        // Six observed local field slots, ids 0 to 5, matching the cases of onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.buyButton = (Button) bindings[5];
        this.buyButton.setTag(null);
        this.currencyTextView = (TextView) bindings[10];
        this.titleLayout = (LayoutTitleBinding) bindings[6];
        this.setContainedBinding(this.titleLayout);
        this.divider = (View) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (TextView) bindings[2];
        this.nameTextView.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[3];
        this.agreeCheckBox.setTag(null);
        this.tipTextView = (TextView) bindings[1];
        this.tipTextView.setTag(null);
        this.subTextView = (TextView) bindings[7];
        this.actionTextView = (TextView) bindings[4];
        this.actionTextView.setTag(null);
        this.vipDurationRecyclerView = (RecyclerView) bindings[8];
        this.setRootTag(root);
        // Starts with bit 0x80 so the first pass binds every view and installs the check box
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidate alone
                // refreshes all views.
                dirtyFlags = 0x80L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 103 is the view model's variable id; other ids return false so the caller knows the
            // variable was not taken.
            case 103 :
                setViewModel((VipPurchaseViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(VipPurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every observable mask, so a new model makes each field be re-read and
            // each slot be registered on the new model's observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts rely on the slot numbers that executeBindings passes to
                // updateRegistration for each observable type.
                return onChangeViewModelPriceText((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelExpiryNotice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAgreementText((ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 4 :
                return onChangeViewModelConfirmClick((ObservableField<View.OnClickListener>) object, fieldId);
            case 5 :
                return onChangeViewModelAgreed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(ObservableField<CharSequence> ViewModelPriceText, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets this slot's bit; the handlers below follow the same pattern,
            // each with its own bit.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelExpiryNotice(ObservableField<String> ViewModelExpiryNotice, int fieldId) {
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
    private boolean onChangeViewModelAgreementText(ObservableField<CharSequence> ViewModelAgreementText, int fieldId) {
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
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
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
    private boolean onChangeViewModelConfirmClick(ObservableField<View.OnClickListener> ViewModelConfirmClick, int fieldId) {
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
    private boolean onChangeViewModelAgreed(ObservableBoolean ViewModelAgreed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Bit 0x20 drives both the check box state and the buy button's enabled
                        // state through the 0xe0 mask.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock lets changes made during this pass set
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean agreeCheckedGet = false;
        CharSequence titleTextGet = null;
        String tipTextGet = null;
        ObservableBoolean agreeChecked = null;
        CharSequence subTitleTextGet = null;
        android.view.View.OnClickListener clickListenerGet = null;
        TitleBarViewModel titleLayoutViewModel = null;
        ObservableField<CharSequence> titleText = null;
        ObservableField<String> tipText = null;
        ObservableField<CharSequence> subTitleText = null;
        VipPurchaseViewModel viewModel = this.viewModel;
        int tipTextViewVISIBLEViewGONE = 0;
        boolean tipTextIsEmpty = false;
        ObservableField<View.OnClickListener> clickListener = null;

        // 0xe0 covers an agreed change (0x20), a new model (0x40) or a full invalidate (0x80).
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.agreed
                    agreeChecked = viewModel.agreed;
                }
            // Registers slot 5 even when agreeChecked is null, tying it to the current model's
            // observable so its later changes reach onChangeViewModelAgreed.
            updateRegistration(5, agreeChecked);


            if (agreeChecked != null) {
                // read viewModel.agreed.get()
                agreeCheckedGet = agreeChecked.get();
            }
        }
        // 0xc1 covers a price text change, a new model or a full invalidate; for example, flags of
        // 0x2 from an expiry change give 0x2 & 0xc1 = 0, so the price is not re-read.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.priceText
                    titleText = viewModel.priceText;
                }
            updateRegistration(0, titleText);


            if (titleText != null) {
                // read viewModel.priceText.get()
                titleTextGet = titleText.get();
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expiryNotice
                    tipText = viewModel.expiryNotice;
                }
            // Slot 1 now follows the current model's expiryNotice, so its changes set bit 0x2.
            updateRegistration(1, tipText);


            // Example: a null or empty expiryNotice makes TextUtils.isEmpty true, so the tip view
            // becomes GONE; text such as "x" leaves it VISIBLE and shown.
            if (tipText != null) {
                // read viewModel.expiryNotice.get()
                tipTextGet = tipText.get();
            }


            // read TextUtils.isEmpty(viewModel.expiryNotice.get())
            tipTextIsEmpty = TextUtils.isEmpty(tipTextGet);
            if((dirtyFlags & 0xc2L) != 0) {
                if(tipTextIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read TextUtils.isEmpty(viewModel.expiryNotice.get()) ? View.GONE : View.VISIBLE
            tipTextViewVISIBLEViewGONE = ((tipTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.agreementText
                    subTitleText = viewModel.agreementText;
                }
            // Slot 2 now follows agreementText, whose changes set bit 0x4.
            updateRegistration(2, subTitleText);


            if (subTitleText != null) {
                // read viewModel.agreementText.get()
                subTitleTextGet = subTitleText.get();
            }
        }
        // 0xd0 covers a confirm click change, a new model or a full invalidate; the one listener
        // read here serves both buyButton and actionTextView.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmClick
                    clickListener = viewModel.confirmClick;
                }
            updateRegistration(4, clickListener);


            if (clickListener != null) {
                // read viewModel.confirmClick.get()
                clickListenerGet = clickListener.get();
            }
        }
        // titleModel is a plain field, not an observable, so it is re-read only for a new model or
        // a full invalidate (0xc0).
        if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleModel
                    titleLayoutViewModel = viewModel.titleModel;
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.buyButton.setOnClickListener(clickListenerGet);
            this.actionTextView.setOnClickListener(clickListenerGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The buy button is enabled only when agreed is true; a null model or null agreed
            // leaves agreeCheckedGet false, which disables the button and unchecks the box.
            this.buyButton.setEnabled(agreeCheckedGet);
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeCheckedGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.titleLayout.setViewModel(titleLayoutViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // nameTextView shows the model's priceText.
            TextViewBindingAdapter.setText(this.nameTextView, titleTextGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full invalidate, so the listeners are installed once rather than on
            // every pass; the null argument means no plain checked-change listener, only the
            // inverse one.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener)null, this.checkedChangeListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tipTextView.setVisibility(tipTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tipTextView, tipTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // actionTextView shows agreementText and shares the confirm click listener set above.
            TextViewBindingAdapter.setText(this.actionTextView, subTitleTextGet);
        }
        // The title binding runs last, after it has received the model's titleModel above.
        executeBindingsOn(titleLayout);
    }
    // Two-way binding: writes the check box state back to viewModel.agreed
    private InverseBindingListener checkedChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // agreeCheckBox checked state
            boolean agreeCheckBoxChecked = false;
            // Reads the box's current state, then writes it to viewModel.agreed only when both the
            // model and that field are non-null; otherwise the change is dropped.
            agreeCheckBoxChecked = agreeCheckBox.isChecked();
            // viewModel.agreed
            ObservableBoolean viewModelAgreeChecked = null;
            // viewModel
            VipPurchaseViewModel viewModel = VipDurationBinding.this.viewModel;
            // viewModel.agreed != null
            boolean viewModelAgreeCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.agreed
            ObservableBoolean viewModelAgreeChecked1 = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAgreeChecked1 = viewModel.agreed;

                viewModelAgreeChecked = viewModelAgreeChecked1;
            }
            viewModelAgreeCheckedJavaLangObjectNull = (viewModelAgreeChecked) != (null);
            if (viewModelAgreeCheckedJavaLangObjectNull) {




                // Setting the observable fires slot 5, sets bit 0x20 and leads to a rebind that
                // updates buyButton's enabled state.
                viewModelAgreeChecked.set(agreeCheckBoxChecked);
            }
        }
    };
}
