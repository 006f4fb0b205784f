/*
 * Binds one String variable to a TextView inside a LinearLayout root; bit 1 marks new text, bit 2
 * a full rebind, and executeBindings sets the text when either bit is present.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public final TextView titleText;
    private long dirtyFlags = -1L;
    private String text;
    private final LinearLayout rootLayout;

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: the text is a plain String, so nothing is registered and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 alone matches the 0x3 mask in executeBindings, forcing the first bind.
            dirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 74 is the text variable's id; a non-String value fails the cast, and other ids return
        // false.
        if (74 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the pass uses one value even if setText runs meanwhile.
        java.lang.String text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            // Both a new text and a full rebind land here; a null text is passed to the adapter as
            // is.
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

}
