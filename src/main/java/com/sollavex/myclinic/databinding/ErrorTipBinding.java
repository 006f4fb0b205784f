/*
 * Holds references to an error layout's root and two text views but binds no data. It has no
 * variables or observables, so executeBindings only clears the dirty flags. The static table tells
 * mapBindings, by view id, which binding index each of the two text views takes.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;

public class ErrorTipBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two entries place the text views at indexes 1 and 2 of the bindings array; index 0
        // is the root.
        sViewsWithIds.put(R.id.txt_error, 1);
        sViewsWithIds.put(R.id.txt_error_tip, 2);
    }

    private long mDirtyFlags = -1L;
    public final TextView errorText;
    public final TextView errorTipText;
    public final LinearLayout rootLayout;

    public ErrorTipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.errorText = (TextView) bindings[1];
        // Only the root's tag is cleared; the two text views are left as found.
        this.errorTipText = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used here, so hasPendingBindings stays true until the first
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared, and there are no views to update.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
