/*
 * Binds the root TextView to the bankName field of a BankNameViewModel. Bit 0x1 marks a bankName
 * change, 0x2 a new view model and 0x4 a full invalidation, and each is set under the lock and
 * leads to a rebind. executeBindings takes and clears the flags and, if any bit is set,
 * re-registers bankName on slot 0 and sets its text.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.BankNameViewModel;

public class SingleTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    private long dirtyFlags = -1;
    private BankNameViewModel viewModel;

    public SingleTextBinding(DataBindingComponent bindingComponent, View view) {
        // One observation slot, for bankName. The same TextView is both the root and the bound
        // view.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so the first pass reads bankName and sets the text.
            dirtyFlags = 0x4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is accepted and passed to setViewModel. Other ids return false.
        if (41 == variableId) {
            setViewModel((BankNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BankNameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBankName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBankName(ObservableField<String> ViewModelBankName, int fieldId) {
        // ObservableField.set reports id 0, so only a whole-value change marks 0x1 and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelBankNameJavaLangObjectNullViewModelBankNameGet = null;
        ObservableField<String> viewModelBankName = null;
        BankNameViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any kind of change re-reads bankName, and the view step
        // uses the same mask.
        if ((dirtyFlags & 0x7) != 0) {


            if (viewModel != null) {
                // read viewModel.bankName
                viewModelBankName = viewModel.bankName;
            }
            // A null view model or field clears slot 0, so a previous view model's bankName no
            // longer triggers rebinds.
            updateRegistration(0, viewModelBankName);


            if (viewModelBankName != null) {
                // read viewModel.bankName.get()
                viewModelBankNameJavaLangObjectNullViewModelBankNameGet = viewModelBankName.get();
            }
        }
        if ((dirtyFlags & 0x7) != 0) {

            // With no view model or a null bankName value, the text is set to null.
            TextViewBindingAdapter.setText(this.textView, viewModelBankNameJavaLangObjectNullViewModelBankNameGet);
        }
    }

}
