package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.OrderNoteViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;

/**
 * Binds this layout to an OrderNoteViewModel, with an included title binding at index 5. Bit
 * meanings are listed in the flag mapping at the end of the class.
 */
public class SupplierInfoBinding extends android.databinding.r {

    private static final b_2 INCLUDED_LAYOUTS;
    static {
        INCLUDED_LAYOUTS = new b_2(8);
        INCLUDED_LAYOUTS.a(0, new String[] {"layout_title"},
            new int[] {5},
            new int[] {com.sollavex.myclinic.R.layout.layout_title});
    }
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
    public SupplierInfoBinding(android.databinding.f bindingComponent, View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = a(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_WITH_IDS);
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        b(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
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
        this.a(root);
        // This must follow the titleLayout assignment, because invalidateAll dereferences
        // titleLayout.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // The included title binding is invalidated as well, and d() also checks it for pending
        // work.
        titleLayout.invalidateAll();
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.d()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This binding uses variable id 65, not 101. setViewModel notifies with the same 65.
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
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.f();
    }


    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((android.databinding.m<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((android.databinding.m<Integer>) object, fieldId);
            case 2 :
                // Slot 2 is the included title binding. Its bit 0x4 is in no mask in c(), so a
                // change there only makes d() report pending work.
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelColor((android.databinding.m<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSupplier((android.databinding.m<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.m<String> ViewModelName, int fieldId) {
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
    private boolean onChangeViewModelCount(android.databinding.m<Integer> ViewModelCount, int fieldId) {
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
    private boolean onChangeViewModelColor(android.databinding.m<Integer> ViewModelColor, int fieldId) {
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
    private boolean onChangeViewModelSupplier(android.databinding.m<String> ViewModelSupplier, int fieldId) {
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
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelCountGet = 0;
        android.databinding.m<Integer> viewModelCount = null;
        int viewModelColorGet = 0;
        android.databinding.m<Integer> viewModelColor = null;
        String viewModelNameGet = null;
        android.databinding.m<String> viewModelName = null;
        String viewModelSupplierGet = null;
        android.databinding.m<String> viewModelSupplier = null;
        TitleBarViewModel viewModelTitleBarModel = null;
        OrderNoteViewModel viewModel = this.viewModel;

        // 0x7b = 0x40 | 0x20 | 0x10 | 0x8 | 0x2 | 0x1, which leaves out the title binding's 0x4.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelName = viewModel.orderNoteText;
                    }
                a(0, viewModelName);


                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.a();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelCount = viewModel.orderNoteVisibility;
                    }
                a(1, viewModelCount);


                // The Integer is passed on as is, null included, because unboxing a null Integer
                // directly would throw NullPointerException. With no view model, null is passed.
                viewModelCountGet = android.databinding.r.a(viewModelCount != null ? viewModelCount.a() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelColor = viewModel.deliveryNoteVisibility;
                    }
                a(3, viewModelColor);


                viewModelColorGet = android.databinding.r.a(viewModelColor != null ? viewModelColor.a() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelSupplier = viewModel.deliveryNoteText;
                    }
                a(4, viewModelSupplier);


                if (viewModelSupplier != null) {
                    viewModelSupplierGet = viewModelSupplier.a();
                }
            }
            // titleBarModel is read as a plain field and registered in no slot. Reassigning it
            // later shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        viewModelTitleBarModel = viewModel.titleBarModel;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With no view model, the title binding receives null.
            this.titleLayout.setViewModel(viewModelTitleBarModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.a.f.a(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // orderNoteVisibility drives supplierLayout, while deliveryNoteVisibility drives
            // countLayout.
            this.supplierLayout.setVisibility(viewModelCountGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            android.databinding.a.f.a(this.valueText, viewModelSupplierGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.countLayout.setVisibility(viewModelColorGet);
        }
        // This runs on every pass, whichever bits were set.
        this.a(this.titleLayout);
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
