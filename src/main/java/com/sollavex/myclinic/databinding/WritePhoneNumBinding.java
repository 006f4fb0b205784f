/*
 * Binds a phone-number change screen to a ModifyMobileViewModel. Six observable fields drive
 * actionText's text, colour, background and enabled state and the visibility of the logo and icon
 * views. Each field has its own listener slot and dirty bit, a view-model change sets bit 7, and
 * invalidateAll sets bit 8. executeBindings tests each value against a mask made of its own bit
 * plus bits 7 and 8, so a single field change rewrites only that view property. One click handler
 * is shared by button, icon, logo and actionText, and the included title binding gets the view
 * model's titleBar.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WritePhoneNumBinding extends android.databinding.ViewDataBinding {
    /**
     * Nine binding slots: the title layout goes into slot 5 under the root, and slots 6 to 8 hold
     * the two edit fields and the line view, which have ids but no bound values.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, but invalidateAll in the constructor replaces it with 256 (bit 8 only).
     * The click handler is created when a view model is first bound and reused after that.
     */
    private WritePhoneNumClickHandler clickHandler;    private long dirtyFlags = -1L;
    private com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel viewModel;
    public final Button button;
    public final View line;
    public final ImageView icon;
    public final EditText identifyNumEdit;
    private final RelativeLayout rootLayout;
    public final LayoutTitleBinding includedTitle;
    public final ImageView logo;
    public final TextView actionText;
    public final EditText writePhoneEdit;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.write_pho_num, 6);
        sViewsWithIds.put(R.id.identify_num, 7);
        sViewsWithIds.put(R.id.custom_dialog_btn_line, 8);
    }

    public WritePhoneNumBinding(DataBindingComponent bindingComponent, View root) {
        // Seven listener slots, local field ids 0 to 6, matching the cases of onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.line = (View) bindings[8];
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.identifyNumEdit = (EditText) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedTitle = (LayoutTitleBinding) bindings[5];
        setContainedBinding(this.includedTitle);
        this.logo = (ImageView) bindings[1];
        this.logo.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        this.writePhoneEdit = (EditText) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 8, which is part of every mask in executeBindings, so every field is
            // re-read and every view property rewritten.
            this.dirtyFlags = 256;
        }
        // The title binding keeps its own dirty state and is invalidated separately.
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
        // Only variable id 101 is handled; other ids return false, and a value of the wrong type
        // fails the cast.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 128 is bit 7. Every per-field mask includes it, so a new view model re-reads and
            // re-registers all six fields and reinstalls the listeners.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a listener slot to its dirty bit: slot n sets bit n (value 1 shifted left
        // by n), for example slot 4 (getCodeText) sets 16.
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((LayoutTitleBinding) object, fieldId);
            case 1:
                return onChangeViewModelButtonTextColor((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelPhoneClearVisible((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelButtonBackgroundColor((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelGetCodeText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelCodeClearVisible((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelVerifyButtonEnabled((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludedChanged(LayoutTitleBinding ignored, int fieldId) {
        // Like the field handlers, only fieldId 0 marks a bit; other property ids return false and
        // cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelButtonTextColor(ObservableField<Integer> ViewModelButtonTextColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelPhoneClearVisible(ObservableField<Integer> ViewModelPhoneClearVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelButtonBackgroundColor(ObservableField<Integer> ViewModelButtonBackgroundColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelGetCodeText(ObservableField<String> ViewModelGetCodeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelCodeClearVisible(ObservableField<Integer> ViewModelCodeClearVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelVerifyButtonEnabled(ObservableField<Boolean> ViewModelVerifyButtonEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Bit 0: included title, bits 1-6: observed fields, bit 7: view model, bit 8: full rebind.
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass gets its own
        // rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel viewModel = this.viewModel;
        // Always null here, so when verifyButtonEnabled is absent safeUnbox makes enabled false.
        Boolean enabledFallback = null;
        Integer backgroundColor;
        String text;
        com.velroza.kkmy.merchants.viewModel.TitleBarViewModel titleBarViewModel;
        WritePhoneNumClickHandler clickHandler;
        boolean enabled;
        int textColor;
        int logoVisibility;
        int iconVisibility;
        // 0x1fe covers bits 1 to 8. Example: only verifyButtonEnabled changed, so the flags are
        // 0x40. That passes 0x1fe and 0x1c0, so enabled is re-read. 0x182 & 0x40 is 0, so
        // textColor defaults to 0 but is never written, because the write below uses the same
        // mask.
        if ((dirtyFlags & 0x1feL) != 0L) {
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<Integer> textColorObservable;
                if (viewModel != null) {
                    textColorObservable = viewModel.buttonTextColor;
                } else {
                    textColorObservable = null;
                }
                updateRegistration(1, textColorObservable);
                // safeUnbox turns a missing field or a null value into 0.
                textColor = safeUnbox(textColorObservable != null ? textColorObservable.get() : null);
            } else {
                textColor = 0;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<Integer> logoVisibilityObservable;
                if (viewModel != null) {
                    logoVisibilityObservable = viewModel.phoneClearVisible;
                } else {
                    logoVisibilityObservable = null;
                }
                updateRegistration(2, logoVisibilityObservable);
                // phoneClearVisible feeds the logo view's visibility below, despite the local
                // name. A null value becomes 0, which is View.VISIBLE.
                logoVisibility = safeUnbox(logoVisibilityObservable != null ? logoVisibilityObservable.get() : null);
            } else {
                logoVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<Integer> backgroundColorObservable;
                if (viewModel != null) {
                    backgroundColorObservable = viewModel.buttonBackgroundColor;
                } else {
                    backgroundColorObservable = null;
                }
                // Each updateRegistration moves its slot's listener to the current view model's
                // field, or removes it when the view model is null.
                updateRegistration(3, backgroundColorObservable);
                if (backgroundColorObservable != null) {
                    backgroundColor = backgroundColorObservable.get();
                } else {
                    backgroundColor = null;
                }
            } else {
                backgroundColor = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableField<String> textObservable;
                if (viewModel != null) {
                    textObservable = viewModel.getCodeText;
                } else {
                    textObservable = null;
                }
                updateRegistration(4, textObservable);
                if (textObservable != null) {
                    text = textObservable.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<Integer> iconVisibilityObservable;
                if (viewModel != null) {
                    iconVisibilityObservable = viewModel.codeClearVisible;
                } else {
                    iconVisibilityObservable = null;
                }
                updateRegistration(5, iconVisibilityObservable);
                // codeClearVisible drives the icon view's visibility; null unboxes to 0, which is
                // View.VISIBLE.
                iconVisibility = safeUnbox(iconVisibilityObservable != null ? iconVisibilityObservable.get() : null);
            } else {
                iconVisibility = 0;
            }
            // The handler and title are recomputed only on a view-model change or full rebind
            // (mask 0x180). Otherwise both stay null, but the 0x180 write block below is skipped
            // then too.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                titleBarViewModel = viewModel.titleBar;
                WritePhoneNumClickHandler handler;
                if (this.clickHandler == null) {
                    handler = new WritePhoneNumClickHandler();
                    this.clickHandler = handler;
                } else {
                    handler = this.clickHandler;
                }
                clickHandler = handler.setValue(viewModel);
            } else {
                titleBarViewModel = null;
                clickHandler = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableField<Boolean> enabledObservable;
                if (viewModel != null) {
                    enabledObservable = viewModel.verifyButtonEnabled;
                } else {
                    enabledObservable = null;
                }
                updateRegistration(6, enabledObservable);
                enabled = safeUnbox(enabledObservable != null ? enabledObservable.get() : enabledFallback);
            } else {
                enabled = false;
            }
        } else {
            backgroundColor = null;
            text = null;
            titleBarViewModel = null;
            clickHandler = null;
            enabled = false;
            textColor = 0;
            logoVisibility = 0;
            iconVisibility = 0;
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // All four views share one handler. A null view model leaves it null, so every
            // listener is removed together.
            this.button.setOnClickListener(clickHandler);
            this.icon.setOnClickListener(clickHandler);
            this.includedTitle.setViewModel(titleBarViewModel);
            this.logo.setOnClickListener(clickHandler);
            this.actionText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            this.logo.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            // A null colour unboxes to 0, giving a ColorDrawable of colour 0 as the background.
            ViewBindingAdapter.setBackground(this.actionText, Converters.convertColorToDrawable(safeUnbox(backgroundColor)));
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // Comes from verifyButtonEnabled; a null view model or a null value disables
            // actionText.
            this.actionText.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, text);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // buttonTextColor is applied to actionText, not to button. A null value gives colour
            // 0.
            this.actionText.setTextColor(textColor);
        }
        // Executed after its view model was set above, so the title reflects this pass.
        executeBindingsOn(this.includedTitle);
    }

    public static class WritePhoneNumClickHandler implements View.OnClickListener {
        private com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel viewModel;

        public WritePhoneNumClickHandler setValue(com.velroza.kkmy.merchants.viewModel.ModifyMobileViewModel value) {
            this.viewModel = value;
            // Returns null for a null view model so no listener is installed that would call into
            // null.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model receives the clicked view and must tell the four sources apart by it.
            // Tracking runs only after that call returns normally.
            viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
