/*
 * Binds a PasswordVerifyViewModel to a password screen with two icons, a login button, a reminder
 * message and an included layout_title binding. View model changes and observable callbacks set
 * bits in dirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * those bits and updates only the views tied to the set bits. Bits 0x1, 0x2 and 0x4 stand for
 * tipMessage, loginPasswordIcon and payPasswordIcon, 0x8 for a new view model and 0x10 for full
 * invalidation. The login button and both icons share one cached click listener that forwards
 * clicks to the view model and then calls SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginPasswordBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;

    static {
        // Fourteen slots: the root at index 0 includes layout_title, whose binding is stored at
        // slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0,
                new String[] {"layout_title"},
                new int[] {5},
                new int[] {R.layout.layout_title});
        // Views without binding expressions are found by id and given slots 6 to 13.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tv_remind, 6);
        viewIdToIndex.put(R.id.view_line, 7);
        viewIdToIndex.put(R.id.llyt_login_password, 8);
        viewIdToIndex.put(R.id.met_login_password, 9);
        viewIdToIndex.put(R.id.view_line2, 10);
        viewIdToIndex.put(R.id.llyt_pay_password, 11);
        viewIdToIndex.put(R.id.met_pay_password, 12);
        viewIdToIndex.put(R.id.view_line3, 13);
    }

    // views
    public final Button loginButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout loginPasswordLayout;
    public final MyEditText loginPasswordEdit;
    public final LinearLayout payPasswordLayout;
    public final MyEditText payPasswordEdit;
    private final LayoutTitleBinding titleLayout;
    public final View lineView;
    public final View lineView2;
    public final View lineView3;
    private final RelativeLayout rootLayout;
    public final TextView remindLabel;
    private final TextView remindMessage;
    // variables
    private PasswordVerifyViewModel viewModel;
    // listeners
    private LoginPasswordClickListener clickListener;
    // status
    private long dirtyFlags = -1;
    public LoginPasswordBinding2(DataBindingComponent bindingComponent, View root) {
        // Three watched observables, matching local field ids 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdToIndex);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag(null);
        // These views were found by id rather than by binding tag, so no tag is cleared for them.
        this.loginPasswordLayout = (LinearLayout) bindings[8];
        this.loginPasswordEdit = (MyEditText) bindings[9];
        this.payPasswordLayout = (LinearLayout) bindings[11];
        this.payPasswordEdit = (MyEditText) bindings[12];
        this.titleLayout = (LayoutTitleBinding) bindings[5];
        this.setContainedBinding(titleLayout);
        this.lineView = (View) bindings[7];
        this.lineView2 = (View) bindings[10];
        this.lineView3 = (View) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remindLabel = (TextView) bindings[6];
        this.remindMessage = (TextView) bindings[3];
        this.remindMessage.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR; 0x10 is in every view mask (0x18, 0x19,
            // 0x1a, 0x1c), so it covers any other pending bit.
            dirtyFlags = 0x10L;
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
        // Pending work in the included title binding also counts, because executeBindings runs it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the binding variable id of the view model
        if (101 == variableId) {
            // A non-null variable of another type fails here with a ClassCastException.
            setViewModel((com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PasswordVerifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every view mask, so a new view model refreshes all views and moves every
            // registration to the new model's observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 tip message, 1 login password icon, 2 pay
        // password icon.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginPasswordIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelPayPasswordIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeViewModelTipMessage(ObservableField<String> ViewModelTipMessage, int fieldId) {
        // Only fieldId 0 is handled; any other property id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginPasswordIcon(ObservableField<Drawable> ViewModelLoginPasswordIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayPasswordIcon(ObservableField<Drawable> ViewModelPayPasswordIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock means changes made during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTipMessageGet = null;
        com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelLoginPasswordIconGet = null;
        android.graphics.drawable.Drawable viewModelPayPasswordIconGet = null;
        LoginPasswordClickListener viewModelClickListener = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;

        // 0x1f covers every bit, so any recorded change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means a tipMessage change, a new view model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTipMessage = null;
                if (viewModel != null) {
                    // read viewModel.tipMessage
                    viewModelTipMessage = viewModel.tipMessage;
                }
                updateRegistration(0, viewModelTipMessage);
                if (viewModelTipMessage != null) {
                    viewModelTipMessageGet = viewModelTipMessage.get();
                }
            }

            // Example: a loginPasswordIcon callback sets 0x2. Since 0x2 & 0x1a is nonzero while
            // 0x2 & 0x1c and 0x2 & 0x19 are zero, only the left icon's drawable is read and set
            // again.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Drawable> viewModelLoginPasswordIcon = null;
                if (viewModel != null) {
                    // read viewModel.loginPasswordIcon
                    viewModelLoginPasswordIcon = viewModel.loginPasswordIcon;
                }
                // Passing null when the model is missing detaches this binding from the old
                // model's field.
                updateRegistration(1, viewModelLoginPasswordIcon);
                if (viewModelLoginPasswordIcon != null) {
                    viewModelLoginPasswordIconGet = viewModelLoginPasswordIcon.get();
                }
            }

            // The title bar and the click listener depend only on the view model reference, not on
            // any observable, so they refresh on 0x8 or 0x10 alone.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.titleBar
                viewModelTitleBar = viewModel.titleBar;
                // One listener instance is created on first need and reused; setValue points it at
                // the current view model and returns it.
                viewModelClickListener = ((clickListener == null) ? (clickListener = new LoginPasswordClickListener()) : clickListener).setValue(viewModel);
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Drawable> viewModelPayPasswordIcon = null;
                if (viewModel != null) {
                    // read viewModel.payPasswordIcon
                    viewModelPayPasswordIcon = viewModel.payPasswordIcon;
                }
                updateRegistration(2, viewModelPayPasswordIcon);
                if (viewModelPayPasswordIcon != null) {
                    viewModelPayPasswordIconGet = viewModelPayPasswordIcon.get();
                }
            }
        }
        // When the view model is null the listener stays null, so all three views lose their click
        // handling and the title receives a null model.
        if ((dirtyFlags & 0x18L) != 0) {
            this.loginButton.setOnClickListener(viewModelClickListener);
            this.leftIcon.setOnClickListener(viewModelClickListener);
            this.rightIcon.setOnClickListener(viewModelClickListener);
            titleLayout.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The left icon shows the login password drawable; a null drawable clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, viewModelLoginPasswordIconGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The right icon shows the pay password drawable; a null drawable clears it as well.
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, viewModelPayPasswordIconGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.remindMessage, viewModelTipMessageGet);
        }
        // Runs the included title binding's pending work after this binding's own updates.
        executeBindingsOn(titleLayout);
    }
    /**
     * Click listener that holds the view model it forwards to; the binding keeps one instance in a
     * field, so rebinds reuse it.
     */
    public static class LoginPasswordClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel value;
        public LoginPasswordClickListener setValue(com.velroza.kkmy.merchants.viewModel.PasswordVerifyViewModel value) {
            this.value = value;
            // Returns null for a null value, so the caller attaches no listener rather than one
            // holding a null model.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the click to the view model first, then records it through
            // SensorsDataAutoTrackHelper; setValue has stored a non-null model before this
            // listener is attached.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
