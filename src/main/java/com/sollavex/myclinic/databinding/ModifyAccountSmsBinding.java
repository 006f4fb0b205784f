/*
 * Binds an SMS-verification screen to a VerifySmsViewModel, driving a hint label, a confirm text
 * label, a submit button and an included title bar. Five observable fields register under local
 * ids 0 to 4: tip text, button text colour, background colour, button text and enabled state. Each
 * change sets one bit in mDirtyFlags; setting the view model sets 0x20 and a full invalidate sets
 * 0x40. executeBindings copies and clears those bits, rereads only the fields whose masks match,
 * and applies text, colour, background, enabled state and one shared click listener. The submit
 * button and the confirm label share that listener, and the title bar receives the view model's
 * own title view model.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.velroza.kkmy.merchants.viewModel.VerifySmsViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ModifyAccountSmsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private VerifySmsViewModel mViewModel;
    private ModifyAccountSmsBinding.ModifyAccountClickListener mViewModelOnClickListener;
    public final Button btnSubmit;
    public final LinearLayout llytSms;
    private final LayoutTitleBinding includedTitle;
    private final RelativeLayout rlRoot;
    public final MyEditText smsCodeEdit;
    public final TextView tvConfirm;
    public final TextView tvHint;
    public final View viewLine;
    // bits 0x1..0x10: observed view model fields, 0x20: view model, 0x40: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: slot 4 is the included title, and slots 5 to 7 are views looked up only by
        // id that bindings never write to.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {4}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.llyt_sms, 6);
        sViewsWithIds.put(R.id.met_modify_account_sms_code, 7);
    }

    public ModifyAccountSmsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 matches the five observable slots, 0 to 4, used with updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[3];
        this.btnSubmit.setTag(null);
        this.llytSms = (LinearLayout) bindings[6];
        this.includedTitle = (LayoutTitleBinding) bindings[4];
        this.setContainedBinding(this.includedTitle);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        // The SMS code field is only looked up by id; no bound value is ever written to it here.
        this.smsCodeEdit = (MyEditText) bindings[7];
        this.tvConfirm = (TextView) bindings[2];
        this.tvConfirm.setTag(null);
        this.tvHint = (TextView) bindings[1];
        this.tvHint.setTag(null);
        this.viewLine = (View) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x40 lies in every mask used in executeBindings, so this single bit triggers
                // a full rebind, and assigning it replaces any earlier bits.
                mDirtyFlags = 0x40L;
        }
        // The nested title is invalidated too, because only its own bindings refresh its views.
        this.includedTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // Only variable id 101 is accepted and routed to setViewModel; other ids return false
        // without changing anything.
        if (101 == variableId) {
            setViewModel((VerifySmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(VerifySmsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is also in every mask, so a new view model refreshes all five fields, the
            // title view model and the listener.
            mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own dirty bit, 1 << slot; for example slot 3, the button text,
        // sets 0x8 and slot 4, the enabled state, sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonTextColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonBgColor((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelButtonEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipText(ObservableField<String> ViewModelTipText, int fieldId) {
        // Only a whole-value change, fieldId 0, marks the field dirty; the other handlers below
        // follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTextColor(ObservableField<Integer> ViewModelButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonBgColor(ObservableField<Integer> ViewModelButtonBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(ObservableField<Boolean> ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits set by field callbacks while this pass runs land in mDirtyFlags and schedule the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifySmsViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabledGet = false;
        String viewModelTipTextGet = null;
        int viewModelButtonTextColorGet = 0;
        Integer viewModelButtonBgColorGet = null;
        ModifyAccountSmsBinding.ModifyAccountClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        String viewModelButtonTextGet = null;
        TitleBarViewModel viewModelTitleViewModel = null;

        // 0x7f covers all seven bits, and each inner test pairs one field bit with 0x60, which is
        // the view-model bit plus the invalidate-all bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a tipText change gives dirty 0x01; 0x01 & 0x61 is nonzero, so only the
            // tvHint text is refreshed and every other mask misses.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> viewModelTipText = null;
                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelTipText = viewModel.tipText;
                }
                // Re-registering slot 0 on the current field keeps later tipText changes routed to
                // onChangeViewModelTipText.
                updateRegistration(0, viewModelTipText);
                if (viewModelTipText != null) {
                    viewModelTipTextGet = viewModelTipText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Integer> viewModelButtonTextColor = null;
                if (viewModel != null) {
                    // read viewModel.buttonTextColor
                    viewModelButtonTextColor = viewModel.buttonTextColor;
                }
                updateRegistration(1, viewModelButtonTextColor);
                // safeUnbox turns a missing field or null value into 0, and that 0 is later passed
                // to setTextColor as the colour.
                viewModelButtonTextColorGet = safeUnbox(viewModelButtonTextColor != null ? viewModelButtonTextColor.get() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Integer> viewModelButtonBgColor = null;
                if (viewModel != null) {
                    // read viewModel.buttonBgColor
                    viewModelButtonBgColor = viewModel.buttonBgColor;
                }
                updateRegistration(2, viewModelButtonBgColor);
                if (viewModelButtonBgColor != null) {
                    // The colour stays boxed here and is unboxed only when the background drawable
                    // is built.
                    viewModelButtonBgColorGet = viewModelButtonBgColor.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelButtonText = null;
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(3, viewModelButtonText);
                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            // The title view model and the click listener depend only on the view model reference,
            // so only 0x20 or 0x40 refresh them.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // read viewModel.titleViewModel
                viewModelTitleViewModel = viewModel.titleViewModel;
                // A single listener instance is created lazily and reused; withViewModel repoints
                // it each time and yields null when there is no view model.
                if (mViewModelOnClickListener == null) {
                    mViewModelOnClickListener = new ModifyAccountSmsBinding.ModifyAccountClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickListener.withViewModel(viewModel);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Boolean> viewModelButtonEnabled = null;
                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.buttonEnabled;
                }
                updateRegistration(4, viewModelButtonEnabled);
                // A missing field or null value unboxes to false, which disables tvConfirm.
                viewModelButtonEnabledGet = safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.get() : null);
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
                // A null listener here clears the click handlers on both the submit button and
                // tvConfirm.
                this.btnSubmit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                // The title bar receives the nested view model, or null when the outer view model
                // is null.
                this.includedTitle.setViewModel(viewModelTitleViewModel);
                this.tvConfirm.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvConfirm, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The int is used directly as a colour value for the label text.
            this.tvConfirm.setTextColor(viewModelButtonTextColorGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The colour int is converted to a colour drawable for the background; a null colour
            // unboxes to 0 first.
            ViewBindingAdapter.setBackground(this.tvConfirm, Converters.convertColorToDrawable(safeUnbox(viewModelButtonBgColorGet)));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // A disabled tvConfirm does not deliver clicks to the listener attached above.
            this.tvConfirm.setEnabled(viewModelButtonEnabledGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, viewModelTipTextGet);
        }

        // Executes the nested title binding after its view model has been set, so the new title
        // bar values show in this same pass.
        executeBindingsOn(this.includedTitle);
    }
    /**
     * Forwards clicks from the submit button and the confirm label to the view model, then reports
     * them to the analytics auto-track helper.
     */
    public static class ModifyAccountClickListener implements View.OnClickListener {
        private VerifySmsViewModel mViewModel;

        public ModifyAccountClickListener withViewModel(VerifySmsViewModel value) {
            this.mViewModel = value;
            // Null in, null out, so views get no listener rather than one holding a null view
            // model.
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Both views share this handler, so the view model's onClick must tell them apart by
            // the view it is given.
            this.mViewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
