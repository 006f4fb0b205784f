/*
 * Binds a payment-method row to three variables. The selected flag shows or hides the divider, the
 * enabled flag sets the checkbox's checked state, and an AppPayMethodInfo supplies the icon, name
 * and description. None of these are observable, so only the setters cause rebinds: each sets a
 * bit in mDirtyFlags and requests one. executeBindings applies the flagged parts; bit 1 is
 * selected, 2 is enabled, 4 is the pay method and 8 is a full refresh.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;

public class PayMethodItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox checkBox;
    public final ImageView payIcon;
    public final TextView payDesc;
    public final View divider;
    private final RelativeLayout itemLayout;
    private boolean mSelected;
    private boolean mEnabled;
    private AppPayMethodInfo mPayMethod;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;


    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of the masks 9, 10 and 12, so a full refresh rewrites every view.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For ids 48 and 44 the cast unboxes a Boolean, so passing null for those ids throws
        // NullPointerException.
        if (48 == variableId) {
            this.setSelected((boolean) variable);
        } else if (44 == variableId) {
            this.setEnabled((boolean) variable);
        } else if (6 == variableId) {
            this.setPayMethod((AppPayMethodInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setPayMethod(AppPayMethodInfo PayMethod) {
        this.mPayMethod = PayMethod;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlag;
        boolean selected;
        boolean enabled;
        AppPayMethodInfo PayMethod;
        java.lang.String payName = null;
        java.lang.String payDesc = null;
        int divideVisible = 0;

        int payIconSrc = 0;
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        selected = this.mSelected;
        enabled = this.mEnabled;
        PayMethod = this.mPayMethod;
        // Mask 9 is the selected bit or a full refresh.
        if ((dirtyFlag & 9L) != 0L) {

            if ((dirtyFlag & 9L) != 0L) {
                if (selected) {

                    dirtyFlag |= 32L;
                } else {

                    dirtyFlag |= 16L;
                }
            }

            // Example: setSelected(false) sets bit 1; 1 & 9 is nonzero, so the divider becomes
            // GONE. true makes it VISIBLE.
            if (selected) {
                divideVisible = View.VISIBLE;
            } else {
                divideVisible = View.GONE;
            }
        }

        if ((dirtyFlag & 12L) != 0L) {


            // A null pay method leaves icon id 0 and both texts null, and mask 12 still matched,
            // so those values are written below.
            if (PayMethod != null) {

                payName = PayMethod.getPayName();
                payIconSrc = PayMethod.getIconId();
                payDesc = PayMethod.getPayDesc();
            }
        }
        // Mask 10 is the enabled bit or a full refresh; the enabled value, not the selected one,
        // sets the checkbox's checked state.
        if ((dirtyFlag & 10L) != 0L) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, enabled);
        }
        if ((dirtyFlag & 12L) != 0L) {

            this.payIcon.setImageResource(payIconSrc);
            TextViewBindingAdapter.setText(this.payName, payName);
            TextViewBindingAdapter.setText(this.payDesc, payDesc);
        }

        if ((dirtyFlag & 9L) != 0L) {


            this.divider.setVisibility(divideVisible);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super received 0 observable slots, so no field listener exists and nothing here can
        // request a rebind.
        return false;
    }

    public PayMethodItemBinding2(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six tagged views at indices 0–5; index 0 is the root layout and 2 is the name view.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[4];
        this.checkBox.setTag(null);
        this.payIcon = (ImageView) bindings[1];
        this.payIcon.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.payName = (TextView) bindings[2];
        this.payName.setTag(null);
        this.payDesc = (TextView) bindings[3];
        this.payDesc.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Assigned in the constructor from binding index 2 and written with getPayName's result
     * whenever bit 4 or 8 is set.
     */
    public final TextView payName;
}
