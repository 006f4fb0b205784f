/*
 * Binds the change-password screen's view model to its views. setViewModel or setVariable store
 * the model and set dirty bit 0x2, invalidateAll sets bit 0x4, and a change reported by the
 * included title binding sets bit 0x1; each of these leads to a rebind. executeBindings then takes
 * and clears those bits under the object lock. When bit 0x2 or 0x4 is set, it wires the confirm
 * button to the model's onClick through a single reused ClickListener and passes the model's
 * titleBar to the included title binding. The title binding itself is executed at the end of every
 * pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.viewModel.ChangePasswordViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChangePasswordBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = new IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;
    private ChangePasswordViewModel viewModel;
    private ClickListener clickListener;
    public final Button confirmButton;
    public final LayoutTitleBinding titleLayout;
    private final RelativeLayout rootLayout;
    public final TextInputLayout newPswInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final LineEditText newPswEditText;
    public final LineEditText oldPswEditText;

    static {
        // The included title layout sits under the root view (index 0) and its binding is stored
        // at index 2 of the bindings array; views that only need a field are mapped to indices 3
        // to 6.
        includes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.textinput_password, 3);
        viewsWithIds.put(R.id.write_old_psw, 4);
        viewsWithIds.put(R.id.text_input_write_new_psw, 5);
        viewsWithIds.put(R.id.write_new_psw, 6);
    }

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observed local field slots; only slot 0, the title
        // binding, is used.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.confirmButton = (Button) bindings[1];
        // mapBindings finds bound views by their layout tags, so those tags are cleared once the
        // views are captured.
        this.confirmButton.setTag(null);
        this.titleLayout = (LayoutTitleBinding) bindings[2];
        this.setContainedBinding(this.titleLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPswInputLayout = (TextInputLayout) bindings[5];
        this.passwordInputLayout = (TextInputLayout) bindings[3];
        this.newPswEditText = (LineEditText) bindings[6];
        this.oldPswEditText = (LineEditText) bindings[4];
        this.setRootTag(root);
        // Leaves the dirty bits at 0x4 so the first executeBindings pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: 0x4 is inside the 0x6 mask, so it already
                // covers the partial bits it replaces.
                dirtyFlags = 0x4L;
        }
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
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 101 is the view model's variable id; any other id returns false to report it was not
            // handled.
            case 101 :
                setViewModel((ChangePasswordViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        // Notifies listeners of this binding first, then schedules executeBindings.
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title binding dirty; any other id returns false.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePasswordViewModel viewModel = this.viewModel;
        TitleBarViewModel titleLayoutViewModel = null;
        ClickListener viewModelOnClick = null;

        // 0x6 means the model was replaced (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleBar
                    titleLayoutViewModel = viewModel.titleBar;
                    // one listener instance is reused for viewModel::onClick
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                    }
                    // setValue returns null for a null model, and a null model skips this block
                    // entirely, so in both cases the button ends up with a null listener.
                    viewModelOnClick = clickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.confirmButton.setOnClickListener(viewModelOnClick);
            this.titleLayout.setViewModel(titleLayoutViewModel);
        }
        executeBindingsOn(titleLayout);
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        private ChangePasswordViewModel value;
        public ClickListener setValue(ChangePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards to the model before the analytics tracking call; value is filled by
            // setValue before this listener is ever attached.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
