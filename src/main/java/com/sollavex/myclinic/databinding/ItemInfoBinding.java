/*
 * Binds a balance-detail row to a BalanceDetailViewModel: createTime, amount, typeDesc and remark
 * fill four text views, and amountColor sets the amount view's text color. The fields hold bits
 * 0x1 (remark), 0x2 (createTime), 0x4 (amount), 0x8 (amountColor) and 0x10 (typeDesc), and
 * observation slots 0 to 4 in the same order. Bit 0x20 marks a new view model and 0x40 a full
 * invalidation. The listeners and setViewModel set bits under the lock and request a rebind, and
 * executeBindings consumes them and updates only the affected views.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.BalanceDetailViewModel;

public class ItemInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views: every mapped view carries a binding expression, so mapBindings
     * finds all five by their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView extraView;
    public final TextView labelView;
    private final TextView titleView;
    private final LinearLayout containerLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 0x40.
     */
    private long dirtyFlags = -1;
    private BalanceDetailViewModel viewModel;

    private final TextView valueView;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View view) {
        // Five observation slots, one for each field, numbered as in onFieldChange.
        super(bindingComponent, view, 5);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[4];
        this.valueView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.extraView = (TextView) bindings[3];
        this.extraView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask, from 0x61 through 0x70 and the 0x7f gate, so the first
            // pass binds all four texts and the color.
            dirtyFlags = 0x40;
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
        // Only id 58 reaches setViewModel, where the cast throws for a value of another type.
        // Other ids return false.
        if (58 == variableId) {
            setViewModel((BalanceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BalanceDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 joins 0x40 in each mask, for example 0x64 = 0x40 | 0x20 | 0x4 for amount, so a
            // new view model rebinds every field.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index is the slot given to updateRegistration, and slot n sets bit 1 << n. For
        // example, slot 3 (amountColor) sets 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRemark((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCreateTime((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelAmountColor((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelTypeDesc((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRemark(ObservableField<String> ViewModelRemark, int fieldId) {
        // Only property id 0, which ObservableField.set reports, marks the bit and returns true;
        // the base class then schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCreateTime(ObservableField<String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmount(ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmountColor(ObservableField<Integer> ViewModelAmountColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTypeDesc(ObservableField<String> ViewModelTypeDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps changes that arrive while the views are
            // being set, so they are handled in the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelRemarkJavaLangObjectNullViewModelRemarkGet = null;
        java.lang.String viewModelCreateTimeJavaLangObjectNullViewModelCreateTimeGet = null;
        ObservableField<String> viewModelRemark = null;
        ObservableField<Integer> viewModelAmountColor = null;
        java.lang.String viewModelTypeDescJavaLangObjectNullViewModelTypeDescGet = null;
        ObservableField<String> viewModelAmount = null;
        int viewModelAmountColorJavaLangObjectNullViewModelAmountColorGet = 0;
        ObservableField<String> viewModelTypeDesc = null;
        java.lang.String viewModelAmountJavaLangObjectNullViewModelAmountGet = null;
        ObservableField<String> viewModelCreateTime = null;
        BalanceDetailViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7f) != 0) {


            if ((dirtyFlags & 0x61) != 0) {

                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                // A null view model or remark field clears slot 0, so the remark of a previous
                // view model no longer triggers rebinds.
                updateRegistration(0, viewModelRemark);


                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkJavaLangObjectNullViewModelRemarkGet = viewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0x62) != 0) {

                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.createTime;
                }
                updateRegistration(1, viewModelCreateTime);


                if (viewModelCreateTime != null) {
                    // read viewModel.createTime.get()
                    viewModelCreateTimeJavaLangObjectNullViewModelCreateTimeGet = viewModelCreateTime.get();
                }
            }
            if ((dirtyFlags & 0x64) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                updateRegistration(2, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountJavaLangObjectNullViewModelAmountGet = viewModelAmount.get();
                }
            }
            if ((dirtyFlags & 0x68) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountColor
                    viewModelAmountColor = viewModel.amountColor;
                }
                updateRegistration(3, viewModelAmountColor);
                // safeUnbox makes a null color 0, so with no view model the amount text gets color
                // 0, which is fully transparent in ARGB.
                viewModelAmountColorJavaLangObjectNullViewModelAmountColorGet = ViewDataBinding.safeUnbox(viewModelAmountColor != null ? viewModelAmountColor.get() : null);
            }
            if ((dirtyFlags & 0x70) != 0) {

                if (viewModel != null) {
                    // read viewModel.typeDesc
                    viewModelTypeDesc = viewModel.typeDesc;
                }
                updateRegistration(4, viewModelTypeDesc);


                if (viewModelTypeDesc != null) {
                    // read viewModel.typeDesc.get()
                    viewModelTypeDescJavaLangObjectNullViewModelTypeDescGet = viewModelTypeDesc.get();
                }
            }
        }
        // titleView shows createTime, valueView shows amount, labelView shows typeDesc and
        // extraView shows remark. Each is updated only when its own bit or a high bit is set.
        if ((dirtyFlags & 0x62) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelCreateTimeJavaLangObjectNullViewModelCreateTimeGet);
        }
        // valueView's color and text follow bits 0x8 and 0x4 separately, so a color-only change
        // leaves the text as it is.
        if ((dirtyFlags & 0x68) != 0) {

            this.valueView.setTextColor(viewModelAmountColorJavaLangObjectNullViewModelAmountColorGet);
        }
        if ((dirtyFlags & 0x64) != 0) {

            TextViewBindingAdapter.setText(this.valueView, viewModelAmountJavaLangObjectNullViewModelAmountGet);
        }
        if ((dirtyFlags & 0x70) != 0) {

            TextViewBindingAdapter.setText(this.labelView, viewModelTypeDescJavaLangObjectNullViewModelTypeDescGet);
        }
        if ((dirtyFlags & 0x61) != 0) {

            TextViewBindingAdapter.setText(this.extraView, viewModelRemarkJavaLangObjectNullViewModelRemarkGet);
        }
    }

}
