/*
 * Binds a single TextView to an InvoiceTypeItemViewModel. Its nameText observable gives the text,
 * and its selected ObservableBoolean is passed to ButtonStyler.applyButtonStyle. Bits 0x1 and 0x2
 * track those two observables, 0x4 marks a new view model and 0x8 invalidateAll. executeBindings
 * reads only the side whose mask is hit, and updateRegistration routes later changes to either
 * observable back through onFieldChange to its bit.
 */
package com.sollavex.myclinic.databinding;

import android.view.View;

public class ToggleTextBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView tvText;
    private com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ToggleTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observables can be registered: local id 0 for nameText and 1 for selected.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvText = (android.widget.TextView) bindings[0];
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, so the first pass sets both the style and the text.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 55 is accepted; other ids return false.
        if (55 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // fieldId 0 is the whole-value change reported when the observable is set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock keeps a change made mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean ViewModelChecked = null;
        java.lang.String ViewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelText = null;
        boolean viewModelCheckedGet = false;
        com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel ViewModel = mViewModel;


        if ((dirtyFlags & 0xf) != 0) {


                // 0xd is 0x8|0x4|0x1: the text is refreshed on invalidate, a new model or a
                // nameText change, but not when only selected changes.
                if ((dirtyFlags & 0xd) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.text
                            ViewModelText = ViewModel.nameText;
                        }
                        // With a null model this registers null, which drops the listener from the
                        // earlier model's field.
                        updateRegistration(0, ViewModelText);


                        if (ViewModelText != null) {
                            // read viewModel.text.get()
                            ViewModelTextGet = ViewModelText.get();
                        }
                }
                // 0xe is 0x8|0x4|0x2, the same rule for selected.
                if ((dirtyFlags & 0xe) != 0) {

                        if (ViewModel != null) {
                            // read viewModel.checked
                            ViewModelChecked = ViewModel.selected;
                        }
                        updateRegistration(1, ViewModelChecked);


                        // With no model or no selected field the value stays false, and false is
                        // what applyButtonStyle receives.
                        if (ViewModelChecked != null) {
                            // read viewModel.checked.get()
                            viewModelCheckedGet = ViewModelChecked.get();
                        }
                }
        }
        // Style and text are each written only under their own mask, so toggling selected leaves
        // the text as it is.
        if ((dirtyFlags & 0xe) != 0) {

                com.velroza.kkmy.merchants.adapter.ButtonStyler.applyButtonStyle(this.tvText, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xd) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, ViewModelTextGet);
        }
    }
}
