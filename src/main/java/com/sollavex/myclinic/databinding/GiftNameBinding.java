/*
 * Shows a ProcureTitleViewModel's displayText in tvName, updating it whenever the model or that
 * observable changes. Bit 0x1 marks a displayText change, 0x2 a new view model and 0x4 a full
 * refresh from invalidateAll. executeBindings takes and clears the flags under the lock,
 * re-registers the single observer under id 0 and sets the text.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ProcureTitleViewModel;

public class GiftNameBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because every view in this layout is found through its binding tag.
        sViewsWithIds = null;
    }

    // views
    public final TextView tvName;
    private final LinearLayout containerLayout;

    private ProcureTitleViewModel viewModel;
    private long dirtyFlags = -1L;

    public GiftNameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observer slot (displayText, id 0) and a bindings array of two views: slot 0 is the
        // root and slot 1 is tvName.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the refresh bit; any set bit satisfies the 0x7 mask, so the next pass
            // re-reads everything.
            dirtyFlags = 0x4L;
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
        // 29 is this layout's view model id; other ids return false.
        if (29 == variableId) {
            setViewModel((ProcureTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProcureTitleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass move the displayText observer to the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Registered under id 0; fieldId 0 means the value changed, and returning true schedules a
     * rebind by setting bit 0x1.
     */
    private boolean onChangeViewModelDisplayText(android.databinding.ObservableField<String> ViewModelDisplayText, int fieldId) {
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
        // Snapshot and clear under the lock, so updates made during binding lead to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        ProcureTitleViewModel ViewModel = this.viewModel;
        java.lang.String ViewModelDisplayTextGet = null;
        android.databinding.ObservableField<String> ViewModelDisplayText = null;

        // The one field depends on all three bits, so any of them (0x1, 0x2 or 0x4) leads to a
        // full re-read; for example, a new model sets 0x2 and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.displayText
                        ViewModelDisplayText = ViewModel.displayText;
                    }
                    // Passing null, when there is no model, removes the observer left from a
                    // previous model.
                    updateRegistration(0, ViewModelDisplayText);
                    if (ViewModelDisplayText != null) {
                        // read viewModel.displayText.get()
                        ViewModelDisplayTextGet = ViewModelDisplayText.get();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
                // tvName gets null text when the model or its displayText is null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, ViewModelDisplayTextGet);
        }
    }
}
