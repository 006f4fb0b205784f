/*
 * Holds the root LinearLayout and a SnapPageLayout found by id, and stores a
 * ProcureDetailViewModel2 without binding any of its values. executeBindings only consumes the
 * dirty flags.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.velroza.kkmy.merchants.ui.snapscrollview.SnapPageLayout;
import com.velroza.kkmy.merchants.viewModel.ProcureDetailViewModel2;
import com.sollavex.myclinic.R;

public class FlipLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places flipLayout at index 1 of the bindings array by its id.
        sViewsWithIds.put(R.id.flipLayout, 1);
    }
    // views
    private final LinearLayout rootLayout;
    public final SnapPageLayout flipLayout;

    private ProcureDetailViewModel2 viewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public FlipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A two-entry array, with the root at index 0 and flipLayout at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flipLayout = (SnapPageLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
            if (101 == variableId) {
                setViewModel((ProcureDetailViewModel2) variable);
            } 
        else {
            variableSet = false;
            }
            return variableSet;
        }

    public void setViewModel(ProcureDetailViewModel2 viewModel) {

        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all this pass does, and it ends the pending state that
        // invalidateAll raised.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
