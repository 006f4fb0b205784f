/*
 * Shows a view model's two observable strings in a title and a subtitle text view and keeps them
 * current. executeBindings reads each ObservableField, writes its value and registers a listener
 * on that field. A later change to either field arrives through onFieldChange, which sets only
 * that field's bit, so the next pass rewrites only that text. Replacing the view model marks both
 * texts.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ViewModelTextBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through its binding tag rather than an id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    // variables
    private com.velroza.kkmy.merchants.viewModel.PairTextViewModel viewModel;
    /**
     * Bit 0x1 marks a primary-field change, 0x2 a secondary-field change, 0x4 a new view model and
     * 0x8 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ViewModelTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable-field slots: 0 for the primary field and 1 for the
        // secondary one.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        switch(variableId) {
            // Only id 55 is accepted; any other id returns false.
            case 55 : {
                setViewModel((com.velroza.kkmy.merchants.viewModel.PairTextViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.PairTextViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is included in both masks, 0xd and 0xe, so both fields are re-read and
            // re-registered for the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(android.databinding.ObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty. Other ids return false and cause no pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(android.databinding.ObservableField<java.lang.String> ViewModelSecondaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        com.velroza.kkmy.merchants.viewModel.PairTextViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelSecondaryText = null;
        java.lang.String viewModelPrimaryTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrimaryText = null;
        java.lang.String viewModelSecondaryTextGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. Example: a primary-text change sets 0x1, so only
            // this block and the title setText run.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.primaryText
                    viewModelPrimaryText = viewModel != null ? viewModel.primaryText : null;
                    // read viewModel.primaryText.get()
                    viewModelPrimaryTextGet = viewModelPrimaryText != null ? viewModelPrimaryText.get() : null;
                    // Registering here is what routes later changes of this field to
                    // onFieldChange. When the field is null, the slot is cleared instead.
                    updateRegistration(0, viewModelPrimaryText);
            }
            // 0xe is 0x2, 0x4 and 0x8 combined, mirroring the primary block for the subtitle.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.secondaryText
                    viewModelSecondaryText = viewModel != null ? viewModel.secondaryText : null;
                    // read viewModel.secondaryText.get()
                    viewModelSecondaryTextGet = viewModelSecondaryText != null ? viewModelSecondaryText.get() : null;
                    updateRegistration(1, viewModelSecondaryText);
            }
        }

        // A null view model or field leaves the string null, so setText receives null.
        if ((dirtyFlags & 0xdL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPrimaryTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSecondaryTextGet);
        }
    }
}
