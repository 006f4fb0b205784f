/*
 * Binds a layout with an included title bar, a text view and two MyPopup views to an
 * IdentityVerifyViewModel. Changes to the model's maskedPhone field, setViewModel and
 * invalidateAll set bits 0x1, 0x2 and 0x4 in dirtyFlags. executeBindings later copies maskedPhone
 * into the text view and hands the model's titleBar to the included title binding. The two popups
 * are only looked up and exposed; nothing here binds values into them.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyPopup;
import com.velroza.kkmy.merchants.viewModel.IdentityVerifyViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;

public class SmsCodePopupBinding extends ViewDataBinding {

    /**
     * Five slots: slot 0 is the root and holds the title include in slot 2, and the id map below
     * places the two popups in slots 3 and 4.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{com.sollavex.myclinic.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sollavex.myclinic.R.id.mpp_sms_code_receive, 3);
        sViewsWithIds.put(com.sollavex.myclinic.R.id.mpp_sms_code_receive_not, 4);
    }

    public final MyPopup receiveSmsPopup;
    public final MyPopup receiveSmsNotPopup;
    private final LayoutTitleBinding titleBinding;
    private final LinearLayout rootLayout;
    private final TextView smsCodeText;
    private IdentityVerifyViewModel viewModel;
    /**
     * Bit 0x1 means maskedPhone changed, 0x2 means the view model was replaced, and 0x4 means a
     * full rebind. The initial -1 has every bit set until invalidateAll overwrites it in the
     * constructor.
     */
    private long dirtyFlags = -1;

    public SmsCodePopupBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: the maskedPhone field, registered as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBinding = (LayoutTitleBinding) bindings[2];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smsCodeText = (TextView) bindings[1];
        this.smsCodeText.setTag(null);
        this.receiveSmsPopup = (MyPopup) bindings[3];
        // The popups have no setTag(null) call because they are found through sViewsWithIds by id,
        // not through a binding tag.
        this.receiveSmsNotPopup = (MyPopup) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101 is accepted; any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (101 == variableId) {
            setViewModel((IdentityVerifyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(IdentityVerifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMaskedPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMaskedPhone(ObservableField<String> ViewModelMaskedPhone, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IdentityVerifyViewModel viewModel = this.viewModel;
        String ViewModelSmsCodeGet = null;
        ObservableField<String> ViewModelSmsCode = null;
        TitleBarViewModel TitleBarViewModelSetTitleBarViewModel = null;
        // 0x7 covers all three bits, so the text refreshes on a field change, a new model or a
        // full rebind; with a null model or field the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                ViewModelSmsCode = viewModel.maskedPhone;
            }
            updateRegistration(0, ViewModelSmsCode);


            if (ViewModelSmsCode != null) {
                ViewModelSmsCodeGet = ViewModelSmsCode.get();
            }
        }
        // titleBar is not observed and is read only on 0x2 or 0x4, so assigning a new titleBar on
        // the same model reaches the header only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                TitleBarViewModelSetTitleBarViewModel = viewModel.titleBar;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.titleBinding.setViewModel(TitleBarViewModelSetTitleBarViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.smsCodeText, ViewModelSmsCodeGet);
        }
        // Runs the child's pending bindings in this same pass so the header reflects the titleBar
        // just set.
        executeBindingsOn(this.titleBinding);
    }
}
