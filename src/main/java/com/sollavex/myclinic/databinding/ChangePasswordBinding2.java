/*
 * Binds a change-password screen layout to a SetPayPasswordViewModel2. It maps the inflated views
 * into fields, listens to sixteen observable fields of the view model, and pushes their values
 * into the views' visibility, text, colour, drawables and enabled state. Each observable change
 * sets one bit in dirtyFlags and schedules a rebind; executeBindings then takes and clears the
 * flags and updates only the views whose masks intersect them. Two extra bits mark a new view
 * model (0x10000) and a full invalidation (0x20000), and every mask includes both, so either one
 * refreshes everything. The view model's titleBar goes to the included title layout's binding, and
 * one shared click listener routes clicks on nine views to the view model's onClick.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.viewModel.SetPayPasswordViewModel2;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChangePasswordBinding2 extends ViewDataBinding {

    /**
     * Slot layout for mapBindings, with 18 slots in all; the root in slot 0 includes layout_title,
     * whose binding lands in slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Views found by resource id rather than by binding tag, each mapped to one of slots 12–17;
     * none of them carries a bound expression, so they are only exposed as fields.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"layout_title"},
                new int[]{11},
                new int[]{R.layout.layout_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.write_pho_num, 12);
        viewsWithIds.put(R.id.identify_num, 13);
        viewsWithIds.put(R.id.custom_dialog_btn_line, 14);
        viewsWithIds.put(R.id.oldpwd_linear, 15);
        viewsWithIds.put(R.id.write_old_psw, 16);
        viewsWithIds.put(R.id.write_new_psw, 17);
    }

    public final ImageView ivClearPhone;
    public final Button btnConfirm;
    public final View lineCustomDialog;
    public final ImageView ivToggleNewPassword;
    public final ImageView ivToggleOldPassword;
    public final EditText editIdentifyNum;
    public final LinearLayout layoutOldPassword;
    public final ImageView ivBack;
    public final TextView tvSendCode;
    public final TextView tvHint;
    public final TextView tvLoginHint;
    public final EditText editNewPassword;
    public final EditText editOldPassword;
    public final EditText editPhone;
    public final ImageView ivClearOldPassword;
    public final ImageView ivClearNewPassword;
    /**
     * Binding of the included title layout; it is invalidated, checked for pending work and
     * executed together with this binding.
     */
    private final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    /**
     * Bit set of pending updates: bits 0–15 mirror the observable slots of onFieldChange, bit 16
     * marks a new view model and bit 17 a full rebind. Every write after construction happens
     * under synchronized(this), and the initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1;
    private SetPayPasswordViewModel2 viewModel;
    /**
     * Created lazily in executeBindings and then reused; it is pointed at each new view model
     * rather than replaced.
     */
    private ViewModelClickListener clickListener;

    /**
     * The 16 passed to super is the number of observable slots, matching localFieldId 0–15 in
     * onFieldChange. Views are taken from the mapped slot array by fixed index, so these indexes
     * must agree with the includes and viewsWithIds tables and with the layout.
     */
    public ChangePasswordBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 16);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.ivClearPhone = (ImageView) bindings[8];
        // Views with bound expressions have their tag cleared once mapBindings has located them;
        // the views found by id in slots 12–17 are left alone.
        this.ivClearPhone.setTag(null);
        this.ivClearOldPassword = (ImageView) bindings[5];
        this.ivClearOldPassword.setTag(null);
        this.ivClearNewPassword = (ImageView) bindings[7];
        this.ivClearNewPassword.setTag(null);
        this.btnConfirm = (Button) bindings[10];
        this.btnConfirm.setTag(null);
        this.lineCustomDialog = (View) bindings[14];
        this.ivToggleNewPassword = (ImageView) bindings[6];
        this.ivToggleNewPassword.setTag(null);
        this.ivToggleOldPassword = (ImageView) bindings[3];
        this.ivToggleOldPassword.setTag(null);
        this.editIdentifyNum = (EditText) bindings[13];
        this.layoutTitle = (LayoutTitleBinding) bindings[11];
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutOldPassword = (LinearLayout) bindings[15];
        this.ivBack = (ImageView) bindings[2];
        this.ivBack.setTag(null);
        this.tvSendCode = (TextView) bindings[4];
        this.tvSendCode.setTag(null);
        this.tvHint = (TextView) bindings[1];
        this.tvHint.setTag(null);
        this.tvLoginHint = (TextView) bindings[9];
        this.tvLoginHint.setTag(null);
        this.editNewPassword = (EditText) bindings[17];
        this.editOldPassword = (EditText) bindings[16];
        this.editPhone = (EditText) bindings[12];
        setRootTag(root);
        // Ends with a full invalidation, so the first executeBindings pass fills every view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing loses nothing: 0x20000 is part of every mask in
        // executeBindings, so any earlier per-field bits are covered by it.
        synchronized (this) {
            // bit 17 forces a full rebind
            this.dirtyFlags = 0x20000L;
        }
        // The title layout keeps its own flags, so it has to be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is still set here or the included title binding has
        // pending work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the variable id of the view model
        if (101 == variableId) {
            setViewModel((SetPayPasswordViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before marking bit 16, so the next pass reads the new reference. Bit 16 is
     * in every mask, so each observable is re-read and re-registered from the new model. Null is
     * accepted and resets the views to default values on the next pass.
     */
    public void setViewModel(SetPayPasswordViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        // Tells listeners on this binding that property 101 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneTipVisible((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelPwdTipText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSecondEyeIcon((ObservableField<Drawable>) object, fieldId);
            case 4:
                return onChangeViewModelGetCodeTextColor((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelSecondPwdClearVisible((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelPhoneClearVisible((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelFirstPwdClearVisible((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelGetCodeBgColor((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeViewModelGetCodeText((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelFirstEyeIcon((ObservableField<Drawable>) object, fieldId);
            case 11:
                return onChangeViewModelCodeClearVisible((ObservableField<Integer>) object, fieldId);
            case 12:
                return onChangeViewModelSubmitBackground((ObservableField<Integer>) object, fieldId);
            case 13:
                return onChangeViewModelGetCodeEnabled((ObservableField<Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelPwdTipVisible((ObservableField<Integer>) object, fieldId);
            case 15:
                return onChangeViewModelConfirmText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 only for fieldId 0, the whole-value change an ObservableField reports from set;
     * any other field id leaves the flags untouched and returns false. The handlers below follow
     * the same pattern, with one bit each from 0x2 to 0x8000, matching their slot number.
     */
    private boolean onChangeViewModelPhoneTipVisible(ObservableField<Integer> ViewModelPhoneTipVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelPwdTipText(ObservableField<String> ViewModelPwdTipText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * ObservableBoolean reports changes with the same field id, so slot 2 sets bit 0x4.
     */
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondEyeIcon(ObservableField<Drawable> ViewModelSecondEyeIcon, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetCodeTextColor(ObservableField<Integer> ViewModelGetCodeTextColor, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondPwdClearVisible(ObservableField<Integer> ViewModelSecondPwdClearVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneClearVisible(ObservableField<Integer> ViewModelPhoneClearVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstPwdClearVisible(ObservableField<Integer> ViewModelFirstPwdClearVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetCodeBgColor(ObservableField<Integer> ViewModelGetCodeBgColor, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetCodeText(ObservableField<String> ViewModelGetCodeText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstEyeIcon(ObservableField<Drawable> ViewModelFirstEyeIcon, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeClearVisible(ObservableField<Integer> ViewModelCodeClearVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitBackground(ObservableField<Integer> ViewModelSubmitBackground, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 13 watches a boxed ObservableField<Boolean>, unlike slot 2's ObservableBoolean, so the
     * value it yields may be null.
     */
    private boolean onChangeViewModelGetCodeEnabled(ObservableField<Boolean> ViewModelGetCodeEnabled, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelPwdTipVisible(ObservableField<Integer> ViewModelPwdTipVisible, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }

    /**
     * 0x8000 is the highest per-field bit; the next bit up, 0x10000, belongs to setViewModel.
     */
    private boolean onChangeViewModelConfirmText(ObservableField<String> ViewModelConfirmText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags inside one lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at defaults (0, null, false). If the view model is null, these defaults
        // reach the views: for example, visibility 0 is View.VISIBLE and enabled is false.
        int viewModelSubmitBackground = 0;
        String viewModelConfirmText = null;
        Drawable viewModelFirstEyeIcon = null;
        boolean viewModelSubmitEnabled = false;
        int viewModelCodeClearVisible = 0;
        Drawable viewModelSecondEyeIcon = null;
        String viewModelGetCodeText = null;
        int viewModelSecondPwdClearVisible = 0;
        int viewModelPhoneClearVisible = 0;
        int viewModelFirstPwdClearVisible = 0;
        TitleBarViewModel viewModelTitleBar = null;
        int viewModelGetCodeTextColor = 0;
        Integer viewModelGetCodeBgColor = null;
        boolean viewModelGetCodeEnabled = false;
        String viewModelPwdTipText = null;
        int viewModelPwdTipVisible = 0;
        int viewModelPhoneTipVisible = 0;
        // Read once into a local, so the whole pass uses one model reference even if setViewModel
        // runs meanwhile.
        SetPayPasswordViewModel2 viewModel = this.viewModel;
        ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        ObservableField<Integer> phoneTipVisible = null;
        ObservableField<String> pwdTipText = null;
        ObservableBoolean submitEnabled = null;
        ObservableField<Drawable> secondEyeIcon = null;
        ObservableField<Integer> getCodeTextColor = null;
        ObservableField<Integer> secondPwdClearVisible = null;
        ObservableField<Integer> phoneClearVisible = null;
        ObservableField<Integer> firstPwdClearVisible = null;
        ObservableField<Integer> getCodeBgColor = null;
        ObservableField<String> getCodeText = null;
        ObservableField<Drawable> firstEyeIcon = null;
        ObservableField<Integer> codeClearVisible = null;
        ObservableField<Integer> submitBackground = null;
        ObservableField<Boolean> getCodeEnabled = null;
        ObservableField<Integer> pwdTipVisible = null;
        ObservableField<String> confirmText = null;

        // 0x3ffff covers all 18 bits. Each block below re-checks its own mask, made of one field
        // bit plus bits 16 and 17.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Worked example: a change to phoneTipVisible sets only 0x1. 0x1 & 0x30001 is nonzero
            // here and at the tvLoginHint visibility step, while every other mask gives 0, so only
            // that one view is touched.
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModel != null) {
                    phoneTipVisible = viewModel.phoneTipVisible;
                }
                // Points slot 0 at the current observable so its later changes come back through
                // onFieldChange with localFieldId 0. A null argument removes the old listener, so
                // a replaced or cleared model stops driving this view.
                updateRegistration(0, phoneTipVisible);
                // safeUnbox turns a missing observable or a null value into 0.
                viewModelPhoneTipVisible = safeUnbox(phoneTipVisible != null ? phoneTipVisible.get() : null);
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                if (viewModel != null) {
                    pwdTipText = viewModel.pwdTipText;
                }
                updateRegistration(1, pwdTipText);
                // A missing observable leaves the text null.
                if (pwdTipText != null) {
                    viewModelPwdTipText = pwdTipText.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                if (viewModel != null) {
                    submitEnabled = viewModel.submitEnabled;
                }
                updateRegistration(2, submitEnabled);
                if (submitEnabled != null) {
                    viewModelSubmitEnabled = submitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    secondEyeIcon = viewModel.secondEyeIcon;
                }
                updateRegistration(3, secondEyeIcon);
                if (secondEyeIcon != null) {
                    viewModelSecondEyeIcon = secondEyeIcon.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                if (viewModel != null) {
                    getCodeTextColor = viewModel.getCodeTextColor;
                }
                updateRegistration(4, getCodeTextColor);
                viewModelGetCodeTextColor = safeUnbox(getCodeTextColor != null ? getCodeTextColor.get() : null);
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                if (viewModel != null) {
                    secondPwdClearVisible = viewModel.secondPwdClearVisible;
                }
                updateRegistration(5, secondPwdClearVisible);
                viewModelSecondPwdClearVisible = safeUnbox(secondPwdClearVisible != null ? secondPwdClearVisible.get() : null);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                if (viewModel != null) {
                    phoneClearVisible = viewModel.phoneClearVisible;
                }
                updateRegistration(6, phoneClearVisible);
                viewModelPhoneClearVisible = safeUnbox(phoneClearVisible != null ? phoneClearVisible.get() : null);
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                if (viewModel != null) {
                    firstPwdClearVisible = viewModel.firstPwdClearVisible;
                }
                updateRegistration(7, firstPwdClearVisible);
                viewModelFirstPwdClearVisible = safeUnbox(firstPwdClearVisible != null ? firstPwdClearVisible.get() : null);
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                if (viewModel != null) {
                    getCodeBgColor = viewModel.getCodeBgColor;
                }
                updateRegistration(8, getCodeBgColor);
                if (getCodeBgColor != null) {
                    viewModelGetCodeBgColor = getCodeBgColor.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                if (viewModel != null) {
                    getCodeText = viewModel.getCodeText;
                }
                updateRegistration(9, getCodeText);
                if (getCodeText != null) {
                    viewModelGetCodeText = getCodeText.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                if (viewModel != null) {
                    firstEyeIcon = viewModel.firstEyeIcon;
                }
                updateRegistration(10, firstEyeIcon);
                if (firstEyeIcon != null) {
                    viewModelFirstEyeIcon = firstEyeIcon.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                if (viewModel != null) {
                    codeClearVisible = viewModel.codeClearVisible;
                }
                updateRegistration(11, codeClearVisible);
                viewModelCodeClearVisible = safeUnbox(codeClearVisible != null ? codeClearVisible.get() : null);
            }
            // The title bar and click listener depend only on the model reference, not on any
            // observable, so they refresh only on a new model or a full invalidation.
            // withViewModel returns null for a null model, so the nine views then lose their click
            // listener.
            if ((dirtyFlags & 0x30000L) != 0) {
                if (viewModel != null) {
                    viewModelTitleBar = viewModel.titleBar;
                    if (clickListener == null) {
                        clickListener = new ViewModelClickListener();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = clickListener.withViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                if (viewModel != null) {
                    submitBackground = viewModel.submitBackground;
                }
                updateRegistration(12, submitBackground);
                // A null value gives resource id 0, which setBackgroundResource treats as removing
                // the background.
                viewModelSubmitBackground = safeUnbox(submitBackground != null ? submitBackground.get() : null);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                if (viewModel != null) {
                    getCodeEnabled = viewModel.getCodeEnabled;
                }
                updateRegistration(13, getCodeEnabled);
                // A null getCodeEnabled unboxes to false, which disables the send-code view.
                viewModelGetCodeEnabled = safeUnbox(getCodeEnabled != null ? getCodeEnabled.get() : null);
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                if (viewModel != null) {
                    pwdTipVisible = viewModel.pwdTipVisible;
                }
                updateRegistration(14, pwdTipVisible);
                viewModelPwdTipVisible = safeUnbox(pwdTipVisible != null ? pwdTipVisible.get() : null);
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                if (viewModel != null) {
                    confirmText = viewModel.confirmText;
                }
                updateRegistration(15, confirmText);
                if (confirmText != null) {
                    viewModelConfirmText = confirmText.get();
                }
            }
        }
        // One shared listener serves all nine clickable views, so viewModel.onClick receives the
        // clicked view and has to tell the views apart itself.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.ivClearPhone.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivClearOldPassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivClearNewPassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivToggleNewPassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.ivToggleOldPassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The title binding receives the title bar view model here and is executed at the end
            // of this pass.
            this.layoutTitle.setViewModel(viewModelTitleBar);
            this.ivBack.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvSendCode.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.tvLoginHint.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // ivClearPhone shows the secondEyeIcon drawable; a null value is passed on as is.
            ImageViewBindingAdapter.setImageDrawable(this.ivClearPhone, viewModelSecondEyeIcon);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.ivClearOldPassword.setVisibility(viewModelFirstPwdClearVisible);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.ivClearNewPassword.setVisibility(viewModelSecondPwdClearVisible);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            this.btnConfirm.setBackgroundResource(viewModelSubmitBackground);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.btnConfirm.setEnabled(viewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            TextViewBindingAdapter.setText(this.btnConfirm, viewModelConfirmText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivToggleNewPassword, viewModelFirstEyeIcon);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // ivToggleOldPassword takes its visibility from codeClearVisible, and ivBack below
            // takes its visibility from phoneClearVisible.
            this.ivToggleOldPassword.setVisibility(viewModelCodeClearVisible);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            this.ivBack.setVisibility(viewModelPhoneClearVisible);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendCode, viewModelGetCodeText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.tvSendCode.setTextColor(viewModelGetCodeTextColor);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // getCodeBgColor stays boxed until here. safeUnbox turns null into 0, which as an ARGB
            // colour is fully transparent, and the converter wraps the colour in a drawable for
            // the background.
            ViewBindingAdapter.setBackground(this.tvSendCode, Converters.convertColorToDrawable(safeUnbox(viewModelGetCodeBgColor)));
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            this.tvSendCode.setEnabled(viewModelGetCodeEnabled);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // tvHint's text and visibility come from two separate observables, so a text change
            // alone neither shows nor hides it.
            TextViewBindingAdapter.setText(this.tvHint, viewModelPwdTipText);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            this.tvHint.setVisibility(viewModelPwdTipVisible);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.tvLoginHint.setVisibility(viewModelPhoneTipVisible);
        }
        // Runs the included title layout's pending bindings after its view model was set above, so
        // both layouts are updated in the same pass.
        executeBindingsOn(layoutTitle);
    }

    /**
     * Click listener shared by the bound views. It holds the current view model and is reused
     * across rebinds, with withViewModel swapping the target.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener {
        private SetPayPasswordViewModel2 viewModel;

        /**
         * Returns this when a model is given and null otherwise, so the result can go straight to
         * setOnClickListener and removes the listener for a null model; the field is still
         * overwritten with null.
         */
        public ViewModelClickListener withViewModel(SetPayPasswordViewModel2 viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        /**
         * Forwards the click to the view model first, then records it with the analytics tracking
         * helper; if onClick throws, the tracking call is skipped.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
