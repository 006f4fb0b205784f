/*
 * Binds a ProcurementCommonViewModel to a layout whose only bound part is an included title bar,
 * which has its own TitleBarBinding3. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * Either bit makes executeBindings hand the view model's mTitleViewModel to the child binding, and
 * every pass then runs the child's own pending bindings. Invalidation and the pending check both
 * reach into the child, so the two bindings are refreshed and checked together.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementCommonViewModel;

public class ProcurementCommonBinding extends android.databinding.ViewDataBinding  {

    /**
     * The include table for the root view, whose included layout goes into binding slot 1.
     */
    private final static android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private final static SparseIntArray viewIds = null;
    private final TitleBarBinding3 titleLayout;
    private final LinearLayout rootLayout;
    private ProcurementCommonViewModel viewModel;
    private long dirtyFlags = -1;

    static {
        // For the view at index 0, the layout_title_clinic include is mapped to bindings index 1
        // with its layout resource, so mapBindings creates the child binding there.
        includes.setIncludes(0, new String[] {"layout_title_clinic"}, new int[] {1}, new int[] {R.layout.layout_title_clinic});
    }

    public ProcurementCommonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local field ids: nothing observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
        this.titleLayout = (TitleBarBinding3) bindings[1];
        // Registers the title binding as a child of this one, so it rebinds as part of this
        // binding's passes.
        setContainedBinding(titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks every binding, including the included title layout, dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the title bar.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * @return {@code true} if this binding or the included title layout still has bindings to execute.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title bar counts as pending here even when this binding's own
        // bits are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((com.sollavex.myclinic.mvvm.viewmodel.ProcurementCommonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sollavex.myclinic.mvvm.viewmodel.ProcurementCommonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sollavex.myclinic.mvvm.viewmodel.TitleViewModel viewModelMTitleViewModel = null;
        com.sollavex.myclinic.mvvm.viewmodel.ProcurementCommonViewModel viewModel = this.viewModel;

        // 0x3 covers a new view model (0x1) and invalidateAll (0x2); with no view model the child
        // gets null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mTitleViewModel
                    viewModelMTitleViewModel = viewModel.mTitleViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleLayout.setTitleViewModel(viewModelMTitleViewModel);
        }
        // Runs outside the mask check, so the child's own pending changes are applied on every
        // pass of this binding.
        executeBindingsOn(titleLayout);
    }
}
