/*
 * Shows a string in a badge TextView and sets that same view's visibility from an Integer. setText
 * sets bit 1, setVisibilityValue sets bit 2 and invalidateAll sets bit 4. executeBindings takes
 * and clears those bits under the lock, then updates only the properties whose bits are present.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountBadgeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView countText;
    private final LinearLayout countLayout;
    private String text;
    private Integer visibilityValue;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    public CountBadgeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludesLayout, sViewsWithIds);
        this.countLayout = (LinearLayout) bindings[0];
        this.countLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both mask 5 and mask 6, so a full invalidation rewrites both the text
            // and the visibility.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 64 and 46 go to their setters; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (64 == variableId) {
            setText((String) variable);
        } else if (46 == variableId) {
            setVisibilityValue((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public void setVisibilityValue(Integer visibilityValue) {
        // Kept as a boxed Integer so it may be null; executeBindings unboxes it.
        this.visibilityValue = visibilityValue;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        int visibilityValue = 0;
        Integer visibilityValueA = this.visibilityValue;
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null Integer into 0, which as a visibility value is View.VISIBLE.
            visibilityValue = ViewDataBinding.safeUnbox(visibilityValueA);
        }
        // Mask 5 is text bit 1 plus invalidate bit 4; e.g. flags 2 (only visibility changed) give
        // 2 & 5 = 0, so the text is not rewritten.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.countText, text);
        }
        if ((dirtyFlags & 6) != 0) {
            this.countText.setVisibility(visibilityValue);
        }
    }
}
