/*
 * Binds an account-editing layout to a ChangeAccountViewModel. Five observable fields drive three
 * texts, the save button's enabled state and the visibility of iconLeft, and the view model's
 * onClick handles both iconLeft and buttonSave. Field changes set bits 0x1 to 0x10 (accountName,
 * confirmEnabled, remainingHint, spannableHint, clearVisibility), a new view model sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes and clears the bits under the lock, and for each
 * matching mask re-registers the field's listener, reads its value with a missing value mapped to
 * null, false or 0, and writes the matching view. The included title layout gets
 * viewModel.titleBar and runs in the same pass.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ChangeAccountViewModel;
import com.sollavex.myclinic.R;

public class UserEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // One include under the root: layout_title at slot 6; 9 is the total slot count, with
        // slots 7 and 8 filled by id from sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"layout_title"},
                new int[] {6},
                new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_user, 7);
        sViewsWithIds.put(R.id.user_edit, 8);
    }



    /**
     * Its visibility follows clearVisibility, and a click on it goes to the view model's onClick.
     */
    public final ImageView iconLeft;

    public final Button buttonSave;
    public final ImageView iconUser;

    private ClickHandler clickHandler;
    private ChangeAccountViewModel viewModel;
    private final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView hintText;
    private final TextView subtitleText;
    /**
     * Mapped by id only; nothing in this binding writes to it.
     */
    public final EditText userEdit;

    /**
     * Set to 0x40 by the constructor's invalidateAll; every later access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public UserEditBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View view) {
        // The 5 matches local field ids 0 to 4 dispatched in onFieldChange.
        super(bindingComponent, view, 5);
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.iconLeft = (ImageView) bindings[4];
        this.iconLeft.setTag(null);
        this.buttonSave = (Button) bindings[5];
        this.buttonSave.setTag(null);
        // Mapped by id, so unlike the tagged views no setTag(null) follows; the same holds for
        // userEdit below.
        this.iconUser = (ImageView) bindings[7];
        this.layoutTitle = (LayoutTitleBinding) bindings[6];
        // Links the included binding so its rebind requests go through this binding.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.userEdit = (EditText) bindings[8];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * 0x40 falls inside every mask executeBindings tests. The included title is marked too, so
     * both are set again.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as well.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 66 is the only accepted id; any other returns false and changes nothing.
        if (66 == variableId) {
            setViewModel((ChangeAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChangeAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 falls inside every field mask from 0x61 to 0x70 and inside 0x60, so a new view
            // model re-reads all five fields, the listener and the title bar.
            mDirtyFlags |= 0x20;
        }
        // Uses the same id, 66, that setVariable accepts.
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the first argument of updateRegistration in executeBindings. 0 is
        // accountName, 1 confirmEnabled, 2 remainingHint, 3 spannableHint, 4 clearVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRemainingHint((android.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 3 :
                return onChangeViewModelSpannableHint((android.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 4 :
                return onChangeViewModelClearVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccountName(android.databinding.ObservableField<java.lang.String> ViewModelAccountName, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the bit; other ids return false and ask for
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 reaches only subtitleText, through mask 0x61.
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 reaches only buttonSave's enabled state, through mask 0x62.
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingHint(android.databinding.ObservableField<android.text.Spannable> ViewModelRemainingHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x4 reaches only hintText, through mask 0x64.
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpannableHint(android.databinding.ObservableField<android.text.Spannable> ViewModelSpannableHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x8 reaches only titleText, through mask 0x68.
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x10 reaches only iconLeft's visibility, through mask 0x70.
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock means a change made during this pass keeps its
            // bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelClearVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.Integer> viewModelClearVisibility = null;
        ChangeAccountViewModel viewModel = this.viewModel;
        ClickHandler viewModelClickHandlerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAccountNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel viewModelTitleBar = null;
        boolean viewModelConfirmEnabledGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelConfirmEnabled = null;
        android.text.Spannable viewModelRemainingHintGet = null;
        android.databinding.ObservableField<android.text.Spannable> viewModelRemainingHint = null;
        android.text.Spannable viewModelSpannableHintGet = null;
        android.databinding.ObservableField<android.text.Spannable> viewModelSpannableHint = null;

        if ((dirtyFlags & 0x7fL) != 0) {


                // Example: accountName changes, so dirtyFlags is 0x1; 0x61 matches, but 0x60,
                // 0x62, 0x64, 0x68 and 0x70 give 0, so only this read and the subtitleText update
                // run.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.accountName
                        viewModelAccountName = viewModel.accountName;
                    }
                    // Moves slot 0 to the current field or drops it when there is none; the fields
                    // below each use their own slot, 1 to 4.
                    updateRegistration(0, viewModelAccountName);


                    if (viewModelAccountName != null) {
                        // read viewModel.accountName.get()
                        viewModelAccountNameGet = viewModelAccountName.get();
                    }
                }
                // With a null view model both stay null, which clears both click listeners and
                // passes null to the included title.
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel::onClick
                    viewModelClickHandlerAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setViewModel(viewModel));
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.titleBar;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmEnabled
                        viewModelConfirmEnabled = viewModel.confirmEnabled;
                    }
                    updateRegistration(1, viewModelConfirmEnabled);


                    // read viewModel.confirmEnabled.get(), null counts as false
                    viewModelConfirmEnabledGet = android.databinding.ViewDataBinding.safeUnbox(viewModelConfirmEnabled != null ? viewModelConfirmEnabled.get() : null);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.remainingHint
                        viewModelRemainingHint = viewModel.remainingHint;
                    }
                    updateRegistration(2, viewModelRemainingHint);


                    if (viewModelRemainingHint != null) {
                        // read viewModel.remainingHint.get()
                        viewModelRemainingHintGet = viewModelRemainingHint.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.spannableHint
                        viewModelSpannableHint = viewModel.spannableHint;
                    }
                    updateRegistration(3, viewModelSpannableHint);


                    if (viewModelSpannableHint != null) {
                        // read viewModel.spannableHint.get()
                        viewModelSpannableHintGet = viewModelSpannableHint.get();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clearVisibility
                        viewModelClearVisibility = viewModel.clearVisibility;
                    }
                    updateRegistration(4, viewModelClearVisibility);


                    // read viewModel.clearVisibility.get(), null counts as 0
                    viewModelClearVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelClearVisibility != null ? viewModelClearVisibility.get() : null);
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null field gives 0 through safeUnbox, which is View.VISIBLE.
            this.iconLeft.setVisibility(viewModelClearVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // iconLeft and buttonSave share one ClickHandler, and the view model's onClick
            // receives whichever view was clicked.
            this.iconLeft.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListener);
            this.buttonSave.setOnClickListener(viewModelClickHandlerAndroidViewViewOnClickListener);
            this.layoutTitle.setViewModel(viewModelTitleBar);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null confirmEnabled field or value disables the button, since safeUnbox maps null
            // to false.
            this.buttonSave.setEnabled(viewModelConfirmEnabledGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // titleText shows spannableHint, while hintText below shows remainingHint.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSpannableHintGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelRemainingHintGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // subtitleText shows accountName, and null when the view model or field is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelAccountNameGet);
        }
        // Runs the included title's pending work in this pass, after its view model was set above.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * Forwards clicks from iconLeft and buttonSave to the view model's onClick, then passes the
     * view to trackViewOnClick.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private ChangeAccountViewModel viewModel;
        public ClickHandler setViewModel(ChangeAccountViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model gives no listener, which is how executeBindings clears both listeners.
            return viewModel == null ? null : this;
        }
        @Override
        @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setViewModel with a non-null model, so viewModel is set
            // whenever this is reached through its listener.
            this.viewModel.onClick(arg0); com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
