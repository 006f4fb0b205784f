/*
 * Drives the visibility of a single root LinearLayout from an ObservableInt. setVisibility
 * registers the observable and sets bit 0x1, and invalidateAll sets bit 0x2. A later change to the
 * observable's value comes back through onFieldChange as bit 0x1 again. executeBindings then
 * copies the int straight into setVisibility on the root.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SingleVisibilityBinding extends android.databinding.ViewDataBinding  {

    private final static android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private final static SparseIntArray viewIds = null;
    private final LinearLayout rootLayout;
    private ObservableInt mVisibility;
    private long dirtyFlags = -1;

    public SingleVisibilityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local field id, 0, for the visibility observable.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks every binding dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return {@code true} if bindings are still waiting to be executed, {@code false} otherwise.
     */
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
        // 35 is the variable id also passed to notifyPropertyChanged in setVisibility; other ids
        // return false.
        if (35 == variableId) {
            setVisibility((ObservableInt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisibility(ObservableInt Visibility) {
        // Registered under local id 0 before being stored, matching case 0 in onFieldChange(int, Object, int).
        updateRegistration(0, Visibility);
        this.mVisibility = Visibility;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
        // fieldId 0 is what the ObservableInt reports when its value is set; other ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt visibility = this.mVisibility;
        int visibilityInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null observable leaves 0, which is View.VISIBLE. For example, setting the
                // ObservableInt to View.GONE (8) marks bit 0x1, and the next pass hides the root.
                if (visibility != null) {
                    // read Visibility.get()
                    visibilityInt = visibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The int goes to setVisibility unchanged, so the observable is expected to hold
            // VISIBLE, INVISIBLE or GONE.
            this.rootLayout.setVisibility(visibilityInt);
        }
    }
}
