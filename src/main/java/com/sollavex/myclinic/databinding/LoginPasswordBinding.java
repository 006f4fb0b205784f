/*
 * Binds a password-entry screen to a ModifyPasswordViewModel: the view model's eye icon drawable
 * is shown in the icon view, and clicks on the button and the icon are passed to the view model.
 * Setting the view model, or a change in the observed drawable, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings reads and clears those bits under the instance lock and
 * writes only the values whose bits are set. The included title binding gets the view model's
 * titleBar and is rebound at the end of each pass. The constructor ends with invalidateAll, so the
 * first pass writes every value.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginPasswordBinding extends android.databinding.ViewDataBinding {
    /**
     * mapBindings fills eight slots. The title layout is included under the root (slot 0) into
     * slot 3, and sViewsWithIds gives slots 4 to 7 to views that have ids but no bound values.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4. The
     * click handler is created on the first pass that has a view model and is reused after that.
     */
    private LoginPasswordClickHandler clickHandler;    private long dirtyFlags = -1L;
    private com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel viewModel;
    public final Button button;
    public final ImageView icon;
    public final LinearLayout passwordLayout;
    private final LayoutTitleBinding includedTitle;
    private final RelativeLayout rootLayout;
    public final MyEditText passwordEdit;
    public final View divider;
    public final View secondDivider;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{3}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.llyt_login_password, 5);
        sViewsWithIds.put(R.id.met_login_password, 6);
        sViewsWithIds.put(R.id.view_line2, 7);
    }

    public LoginPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observable listener slot, local field id 0, which
        // executeBindings uses for the eye icon field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[2];
        // Clears the tag that mapBindings used to find this bound view, so only root and
        // included-layout tags remain set.
        this.button.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.passwordLayout = (LinearLayout) bindings[5];
        this.includedTitle = (LayoutTitleBinding) bindings[3];
        // Registers the title binding as a child of this binding, so the parent's binding
        // component and lifecycle apply to it.
        setContainedBinding(this.includedTitle);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordEdit = (MyEditText) bindings[6];
        this.divider = (View) bindings[4];
        this.secondDivider = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 2 alone passes both the 0x7 and 0x6 masks in
            // executeBindings. Any pending bit 0 or bit 1 is therefore covered.
            this.dirtyFlags = 0x4L;
        }
        // The child keeps its own dirty bits, so it has to be invalidated separately or its views
        // would keep stale values.
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted. Any other id returns false so the caller knows nothing was
        // bound, and a value of the wrong type fails the cast with a ClassCastException.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel presenter) {
        this.viewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Besides marking bit 1 for this binding's own rebind, this tells any listeners on the
        // binding object that the view model property changed.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the slot filled by updateRegistration(0, ...) in
                // executeBindings. No other slot exists here, so every other id returns false.
                return onChangePresenterEyeIconDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterEyeIconDrawable(ObservableField<Drawable> PresenterEyeIconDrawable, int fieldId) {
        // Only fieldId 0, meaning the whole observable value changed, marks bit 0. Any other
        // property id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bit 0: observed drawable, bit 1: view model, bit 2: full rebind.
        ObservableField<Drawable> presenterModelDrawable;
        Drawable presenterModelDrawable1 = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel presenterTitle = null;
        LoginPasswordClickHandler clickHandler = null;
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and gets its own rebind instead of being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel presenter = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // A change to the drawable alone (flags 0x1) skips this block. The listeners and title
            // are then left untouched, because the 0x6 block below is also skipped.
            if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                presenterTitle = presenter.titleBar;
                if (this.clickHandler == null) {
                    clickHandler = new LoginPasswordClickHandler();
                    this.clickHandler = clickHandler;
                } else {
                    clickHandler = this.clickHandler;
                }
                clickHandler = clickHandler.setValue(presenter);
            }
            if (presenter != null) {
                presenterModelDrawable = presenter.eyeIconDrawable;
            } else {
                presenterModelDrawable = null;
            }
            // Moves the listener in slot 0 to the current observable, or drops it when there is
            // none, so a replaced view model's old field no longer triggers rebinds.
            updateRegistration(0, presenterModelDrawable);
            if (presenterModelDrawable != null) {
                presenterModelDrawable1 = presenterModelDrawable.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the handler stays null, so both click listeners are removed
            // and the title gets a null view model.
            this.button.setOnClickListener(clickHandler);
            this.icon.setOnClickListener(clickHandler);
            this.includedTitle.setViewModel(presenterTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or a null field value clears the icon image.
            ImageViewBindingAdapter.setImageDrawable(this.icon, presenterModelDrawable1);
        }
        // Runs the child's pending bindings after its view model has been set above, so the title
        // reflects the same pass.
        executeBindingsOn(this.includedTitle);
    }

    public static class LoginPasswordClickHandler implements View.OnClickListener {
        private com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel viewModel;

        public LoginPasswordClickHandler setValue(com.velroza.kkmy.merchants.viewModel.ModifyPasswordViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model so the binding installs no listener rather than
            // one that would call a null view model.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The same handler serves both the button and the icon, so the view model must tell
            // them apart by the view it receives. The tracking call runs only after the view
            // model's handler returns normally.
            viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
