/*
 * Binds a layout with an included title bar and two note rows to an OrderNoteViewModel: each row
 * has a text and a containing layout whose visibility is bound. Four observable fields on the view
 * model, plus the included title binding, each own a registration slot and a dirty bit.
 * setViewModel and invalidateAll set the two wider bits, and each change path requests a rebind.
 * executeBindings takes and clears the bits, re-reads only the dirty fields, and writes the two
 * note texts, the two row visibilities and the title bar's own view model. The included binding's
 * work runs last, in the same pass.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderNoteViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;

public class SupplierInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Entry 0, the root, includes layout_title, whose binding is placed at bindings[5]. The size 8
     * matches the count given to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    static {
        INCLUDED_LAYOUTS = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
    }
    /**
     * my_text and supplier_tv are found by id only and are never bound to a value.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.sollavex.myclinic.R.id.my_text, 6);
        VIEWS_WITH_IDS.put(com.sollavex.myclinic.R.id.supplier_tv, 7);
    }
    // views
    public final LayoutTitleBinding titleLayout;
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final RelativeLayout supplierLayout;
    public final TextView myText;
    public final TextView valueText;
    public final RelativeLayout countLayout;
    public final TextView supplierText;
    // variables
    private OrderNoteViewModel viewModel;

    private long dirtyFlags = -1L;
    public SupplierInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0, 1, 3 and 4 for view model fields, and 2 for the title binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        // Links the included title binding to this one as its container. executeBindings later
        // runs its work through executeBindingsOn.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        // Bound views have their tags cleared after lookup, while myText and supplierText, found
        // by id, keep theirs.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.supplierLayout = (RelativeLayout) bindings[1];
        this.supplierLayout.setTag(null);
        this.myText = (TextView) bindings[6];
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.countLayout = (RelativeLayout) bindings[3];
        this.countLayout.setTag(null);
        this.supplierText = (TextView) bindings[7];
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x40 is in every mask used for reads and writes,
            // so it alone forces a full rebind.
            dirtyFlags = 0x40L;
        }
        // The included title binding is invalidated as well, and hasPendingBindings() also checks it for pending
        // work.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts here, because executeBindings runs it
        // at its end.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 65 is taken; any other id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 65 :
                setViewModel((OrderNoteViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(OrderNoteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every read and write mask, so a new view model refreshes all four fields
            // and the title bar model.
            dirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding using the same id 65 that setVariable accepts.
        notifyPropertyChanged(65);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNoteText((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderNoteVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 2 :
                // Slot 2 is the included title binding. Its bit 0x4 is in no mask in executeBindings(), so a
                // change there only makes hasPendingBindings() report pending work.
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelDeliveryNoteVisibility((android.databinding.ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDeliveryNoteText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observable, sets bit 0x1 and returns true. Other
     * property ids return false, and the other four handlers apply the same rule with their own
     * bits.
     */
    private boolean onChangeViewModelOrderNoteText(android.databinding.ObservableField<String> ViewModelOrderNoteText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOrderNoteVisibility(android.databinding.ObservableField<Integer> ViewModelOrderNoteVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryNoteVisibility(android.databinding.ObservableField<Integer> ViewModelDeliveryNoteVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryNoteText(android.databinding.ObservableField<String> ViewModelDeliveryNoteText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive during the
        // writes below set bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelOrderNoteVisibilityGet = 0;
        android.databinding.ObservableField<Integer> viewModelOrderNoteVisibility = null;
        int viewModelDeliveryNoteVisibilityGet = 0;
        android.databinding.ObservableField<Integer> viewModelDeliveryNoteVisibility = null;
        String viewModelOrderNoteTextGet = null;
        android.databinding.ObservableField<String> viewModelOrderNoteText = null;
        String viewModelDeliveryNoteTextGet = null;
        android.databinding.ObservableField<String> viewModelDeliveryNoteText = null;
        TitleBarViewModel viewModelTitleBarModel = null;
        OrderNoteViewModel viewModel = this.viewModel;

        // 0x7b covers every bit except 0x4. A change reported only by the title binding therefore
        // skips all reads here, and its own work still runs through executeBindingsOn at the end.
        if ((dirtyFlags & 0x7bL) != 0) {


            // Example: orderNoteText changes, so the flags are 0x1. 0x7b and 0x61 match, so only
            // nameText is rewritten, and the other four writes are skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelOrderNoteText = viewModel.orderNoteText;
                    }
                // Registering null when there is no view model stops the slot watching the
                // previous observable.
                updateRegistration(0, viewModelOrderNoteText);


                if (viewModelOrderNoteText != null) {
                    viewModelOrderNoteTextGet = viewModelOrderNoteText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelOrderNoteVisibility = viewModel.orderNoteVisibility;
                    }
                updateRegistration(1, viewModelOrderNoteVisibility);


                // safeUnbox turns a missing field, or a field holding null, into 0, which is
                // View.VISIBLE. supplierLayout is therefore shown when no value is set.
                viewModelOrderNoteVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelOrderNoteVisibility != null ? viewModelOrderNoteVisibility.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelDeliveryNoteVisibility = viewModel.deliveryNoteVisibility;
                    }
                // Slot 3, not 2, because slot 2 belongs to the title binding; the slot numbers
                // must match the cases in onFieldChange.
                updateRegistration(3, viewModelDeliveryNoteVisibility);


                viewModelDeliveryNoteVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelDeliveryNoteVisibility != null ? viewModelDeliveryNoteVisibility.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelDeliveryNoteText = viewModel.deliveryNoteText;
                    }
                updateRegistration(4, viewModelDeliveryNoteText);


                if (viewModelDeliveryNoteText != null) {
                    viewModelDeliveryNoteTextGet = viewModelDeliveryNoteText.get();
                }
            }
            // titleBarModel is read as a plain field with no registration, so it is re-read only
            // when bit 0x20 or 0x40 is set.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        viewModelTitleBarModel = viewModel.titleBarModel;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null view model here passes null to the title binding's setViewModel.
            this.titleLayout.setViewModel(viewModelTitleBarModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelOrderNoteTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The order-note pair drives nameText and supplierLayout; the delivery-note pair
            // drives valueText and countLayout.
            this.supplierLayout.setVisibility(viewModelOrderNoteVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelDeliveryNoteTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.countLayout.setVisibility(viewModelDeliveryNoteVisibilityGet);
        }
        // Runs after the setViewModel call above, so the title bar reflects the new model in this
        // same pass.
        this.executeBindingsOn(this.titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderNoteText
        flag 1 (0x2L): viewModel.orderNoteVisibility
        flag 2 (0x4L): titleLayout
        flag 3 (0x8L): viewModel.deliveryNoteVisibility
        flag 4 (0x10L): viewModel.deliveryNoteText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): all bindings invalidated
    flag mapping end*/
}
