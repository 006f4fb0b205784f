/*
 * Connects a ProcureFloorFragment's item-click listener to a MyGridView. setFragment stores the
 * fragment, sets bit 0x1 and requests a rebind; executeBindings then reads
 * fragment.onItemClickListener and installs it on the grid whenever bit 0x1 or the invalidate-all
 * bit 0x2 is set. No field is observed, so a later change to the fragment's listener member is not
 * picked up until setFragment or invalidateAll runs again.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.view.fragment.ProcureFloorFragment;
import com.sollavex.kkmy.widget.MyGridView;

public class ProcureGridBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final MyGridView gridView;
    private ProcureFloorFragment fragment;
    private long dirtyFlags = -1L;
    
    public ProcureGridBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots; mapBindings looks for one view, the grid at index 0.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.gridView = ((MyGridView) bindings[0]);
        this.gridView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 101 sets the fragment; any other id returns false.
            if (101 == variableId) {
                setFragment((ProcureFloorFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setFragment(ProcureFloorFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field callback can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
         AdapterView.OnItemClickListener fragmentOnItemClickListener = null;
         ProcureFloorFragment fragment = this.fragment;
        // 0x3 = fragment 0x1 | all 0x2. With no fragment the listener stays null, and the grid's
        // item-click listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fragment != null) {
                    // read fragment.onItemClickListener
                    fragmentOnItemClickListener = fragment.onItemClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.gridView.setOnItemClickListener(fragmentOnItemClickListener);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
