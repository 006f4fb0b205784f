/*
 * Switches between an empty-state layout and a list view, both driven by a FlagHomeViewModel. Its
 * two ObservableInt fields are watched in slots 0 and 1; when one fires, onFieldChange sets bit 1
 * or 2 and executeBindings rereads that field. setViewModel sets bit 4 and invalidateAll bit 8,
 * and either one makes executeBindings re-register both slots on the current view model's fields.
 * Either bit also makes it reapply the layout manager.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.MyRecycleView;
import com.velroza.kkmy.merchants.view.adapter.CustomLinearLayoutManager;
import com.velroza.kkmy.merchants.viewModel.FlagHomeViewModel;

public class EmptyRecycleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludesLayout = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final EmptyDataLayout emptyLayout;
    public final MyRecycleView recycleView;
    public final RelativeLayout rootLayout;
    private FlagHomeViewModel viewModel;
    // bit set of bindings that still have to be evaluated; -1 marks all of them
    private long dirtyFlags = -1;

    public EmptyRecycleBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed slots, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // 3 views are mapped: index 0 the root RelativeLayout, 1 the empty layout and 2 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludesLayout, sViewsWithIds);
        this.emptyLayout = (EmptyDataLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.recycleView = (MyRecycleView) bindings[2];
        this.recycleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 13, 14 and 12, so a full invalidation refreshes every binding.
            this.dirtyFlags = 8;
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
        if (101 == variableId) {
            setViewModel((FlagHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FlagHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is also in masks 13, 14 and 12, so a new view model reapplies all three
            // bindings and moves both slots to its own fields.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for emptyVisibility, 1 for
        // contentVisibility.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmptyVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisibility(ObservableInt ViewModelEmptyVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit; any other id reports no
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true tells the base class that a rebind is needed.
        return true;
    }

    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final FlagHomeViewModel viewModel = this.viewModel;
        ObservableInt viewModelEmptyVisibility = null;
        // This local holds the emptyVisibility value, which ends up as emptyLayout's visibility.
        int layoutManagerDirtyFlags = 0;
        CustomLinearLayoutManager viewModelFloorLayoutManager = null;
        ObservableInt viewModelContentVisibility = null;
        int contentVisibilityA = 0;
        // 15 is the union of all four bits; with an empty mask nothing is read.
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8; e.g. flags 2 (only contentVisibility fired) give 2 & 13
            // = 0, so emptyVisibility and emptyLayout are left untouched.
            if ((dirtyFlags & 13) != 0) {
                viewModelEmptyVisibility = viewModel != null ? viewModel.emptyVisibility : null;
                updateRegistration(0, viewModelEmptyVisibility);
                // With a null view model or field the value stays 0, so emptyLayout is made
                // visible.
                if (viewModelEmptyVisibility != null) {
                    layoutManagerDirtyFlags = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                viewModelContentVisibility = viewModel != null ? viewModel.contentVisibility : null;
                updateRegistration(1, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    contentVisibilityA = viewModelContentVisibility.get();
                }
            }
            // floorLayoutManager is a plain field and is not observed, so only bits 4 and 8 (mask
            // 12) reread it.
            if ((dirtyFlags & 12) != 0) {
                viewModelFloorLayoutManager = viewModel != null ? viewModel.floorLayoutManager : null;
            }
        }
        if ((dirtyFlags & 13) != 0) {
            this.emptyLayout.setVisibility(layoutManagerDirtyFlags);
        }
        if ((dirtyFlags & 12) != 0) {
            this.recycleView.setLayoutManager(viewModelFloorLayoutManager);
        }
        if ((dirtyFlags & 14) != 0) {
            this.recycleView.setVisibility(contentVisibilityA);
        }
    }
}
