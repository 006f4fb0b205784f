/*
 * Keeps a bank-card form in step with a BankAccountViewModel. It covers the bank name, area and
 * account-type texts and their colours, the bank icon's visibility, a text watcher on the phone
 * field, the click targets and an included title bar. Each observable the view model exposes is
 * watched in its own listener slot. A change there sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later reads the bits, re-reads only the values behind them and writes
 * those to the views, then runs the title binding's own pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.BankAccountViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dirty bits: 1 bankText (slot 0), 2 clearButtonVisibility (slot 1), 4 the included title (slot
 * 2), 8 areaColor (slot 3), 16 bankColor (slot 4), 32 accountTypeColor (slot 5), 64 areaText (slot
 * 6), 128 accountTypeText (slot 7), 256 the view model, 512 a full rebind.
 */
public class BankCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Every read and write happens inside synchronized (this), so setting a bit and the
     * take-and-clear in executeBindings never interleave.
     */
    private long mDirtyFlags;
    /**
     * Created on the first bind that has a view model and then reused; later binds only repoint it
     * at the current view model.
     */
    private BankCardClickListener clickHandler;
    private BankAccountViewModel viewModel;
    public final LinearLayout bankNameLayout;
    public final LinearLayout cardNumLayout;
    public final ImageView bankIconView;
    public final EditText phoneEdit;
    public final EditText cardNumEdit;
    public final EditText nameEdit;
    public final LayoutTitleBinding layoutTitle;
    private final LinearLayout rootLayout;
    private final TextView bankNameText;
    private final TextView bankLabelText;
    private final TextView bankCodeText;
    public final Button submitButton;
    public final TextView bankTitleText;
    public final LinearLayout footerLayout;

    static {
        // Fourteen binding slots; the title layout included under the root (index 0) is stored at
        // slot 10.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(14);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"layout_title"}, new int[]{10}, new int[]{R.layout.layout_title});
        // Views found by id rather than by a binding tag land in slots 11, 12 and 13, which is why
        // those three are not given setTag(null) below.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_zhi_bank, 11);
        VIEW_IDS.put(R.id.edit_name, 12);
        VIEW_IDS.put(R.id.edit_card_num, 13);
    }

    public BankCardBinding(DataBindingComponent bindingComponent, View root) {
        // Eight listener slots, one per localFieldId handled in onFieldChange (0 to 7).
        super(bindingComponent, root, 8);
        // All bits set; invalidateAll at the end of the constructor overwrites this with the
        // full-rebind bit alone.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 14, INCLUDED_LAYOUTS, VIEW_IDS);
        this.bankNameLayout = (LinearLayout) bindings[3];
        // Each tagged view has its binding tag cleared once it has been captured.
        this.bankNameLayout.setTag(null);
        this.cardNumLayout = (LinearLayout) bindings[1];
        this.cardNumLayout.setTag(null);
        this.bankIconView = (ImageView) bindings[6];
        this.bankIconView.setTag(null);
        this.phoneEdit = (EditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.cardNumEdit = (EditText) bindings[13];
        this.nameEdit = (EditText) bindings[12];
        this.layoutTitle = (LayoutTitleBinding) bindings[10];
        // Makes the included title binding a child of this one, so it is rebound with it.
        setContainedBinding(this.layoutTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankNameText = (TextView) bindings[2];
        this.bankNameText.setTag(null);
        this.bankLabelText = (TextView) bindings[4];
        this.bankLabelText.setTag(null);
        this.bankCodeText = (TextView) bindings[8];
        this.bankCodeText.setTag(null);
        this.submitButton = (Button) bindings[9];
        this.submitButton.setTag(null);
        this.bankTitleText = (TextView) bindings[11];
        this.footerLayout = (LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 512 is set; every view mask in executeBindings contains it
            // (for example 768 = 256 | 512), so the next pass refreshes every view.
            this.mDirtyFlags = 512;
        }
        // The title binding keeps its own flags, so it has to be invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, since executeBindings ends by running
        // it.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted and cast to BankAccountViewModel; any other id returns
        // false so the caller knows nothing was set.
        if (11 == variableId) {
            setViewModel((BankAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BankAccountViewModel viewModel) {
        // A null view model is allowed: the next pass clears the texts and listeners and sets the
        // colours and icon visibility to 0.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each case sets
        // the dirty bit for that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBankText((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelClearButtonVisibility((ObservableField) object, fieldId);
            case 2:
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 3:
                return onChangeViewModelAreaColor((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelBankColor((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelAccountTypeColor((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelAreaText((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelAccountTypeText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelBankText(ObservableField<String> ViewModelBankText, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit; any other field
        // id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelClearButtonVisibility(ObservableField<Integer> ViewModelClearButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelAreaColor(ObservableField<Integer> ViewModelAreaColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelBankColor(ObservableField<Integer> ViewModelBankColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelAccountTypeColor(ObservableField<Integer> ViewModelAccountTypeColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelAreaText(ObservableField<String> ViewModelAreaText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelAccountTypeText(ObservableField<String> ViewModelAccountTypeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BankAccountViewModel viewModel = this.viewModel;
        String bankTextViewModelBankText = null;
        int bankVisibilityViewModelBankVisibility = 0;
        TextWatcher textWatcherViewModelClearTextWatcher = null;
        TitleBarViewModel titleBarViewModel = null;
        BankCardClickListener bankCardClickListener = null;
        int textColorViewModelBankColor = 0;
        int codeColorViewModelAccountTypeColor = 0;
        int labelColorViewModelAreaColor = 0;
        String textViewModelAreaText = null;
        String labelViewModelAccountTypeText = null;
        ObservableField<String> bankTextViewModelBankText2 = null;
        ObservableField<Integer> bankVisibilityViewModelBankVisibility2 = null;
        ObservableField<Integer> bankColorViewModelBankColor = null;
        ObservableField<Integer> accountTypeColorViewModelAccountTypeColor = null;
        ObservableField<String> areaTextViewModelAreaText = null;
        ObservableField<Integer> areaColorViewModelAreaColor = null;
        ObservableField<String> accountTypeTextViewModelAccountTypeText = null;
        // 1019 is every bit except 4, the title bit, so a change only inside the title skips all
        // view model reads.
        if ((1019 & dirtyFlags) != 0) {
            // 769 = 512 | 256 | 1: bankText is re-read when it changed, when the view model
            // changed, or on a full rebind.
            if ((769 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    bankTextViewModelBankText2 = viewModel.bankText;
                }
                // Moves slot 0's listener to the current observable, or drops it when the view
                // model or field is null, so a replaced view model stops driving this view.
                updateRegistration(0, bankTextViewModelBankText2);
                if (bankTextViewModelBankText2 != null) {
                    bankTextViewModelBankText = bankTextViewModelBankText2.get();
                }
            }
            // The listener, text watcher and title view model are fetched only on a view model
            // change or a full rebind (768); with a null view model they stay null and are cleared
            // from the views below.
            if ((768 & dirtyFlags) != 0 && viewModel != null) {
                textWatcherViewModelClearTextWatcher = viewModel.clearTextWatcher;
                titleBarViewModel = viewModel.titleBar;
                BankCardClickListener bankCardClickListener2 = this.clickHandler;
                // The handler is made lazily and kept; bind points it at the current view model.
                if (this.clickHandler == null) {
                    bankCardClickListener2 = new BankCardClickListener();
                    this.clickHandler = bankCardClickListener2;
                }
                bankCardClickListener = bankCardClickListener2.bind(viewModel);
            }
            if ((770 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    bankVisibilityViewModelBankVisibility2 = viewModel.clearButtonVisibility;
                }
                updateRegistration(1, bankVisibilityViewModelBankVisibility2);
                // safeUnbox turns a null value or a missing observable into 0, which as a
                // visibility is View.VISIBLE.
                bankVisibilityViewModelBankVisibility = safeUnbox(bankVisibilityViewModelBankVisibility2 != null ? bankVisibilityViewModelBankVisibility2.get() : null);
            }
            if ((776 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    areaColorViewModelAreaColor = viewModel.areaColor;
                }
                updateRegistration(3, areaColorViewModelAreaColor);
                // A missing colour likewise unboxes to 0.
                labelColorViewModelAreaColor = safeUnbox(areaColorViewModelAreaColor != null ? areaColorViewModelAreaColor.get() : null);
            }
            if ((784 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    bankColorViewModelBankColor = viewModel.bankColor;
                }
                updateRegistration(4, bankColorViewModelBankColor);
                textColorViewModelBankColor = safeUnbox(bankColorViewModelBankColor != null ? bankColorViewModelBankColor.get() : null);
            }
            if ((800 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    accountTypeColorViewModelAccountTypeColor = viewModel.accountTypeColor;
                }
                updateRegistration(5, accountTypeColorViewModelAccountTypeColor);
                codeColorViewModelAccountTypeColor = safeUnbox(accountTypeColorViewModelAccountTypeColor != null ? accountTypeColorViewModelAccountTypeColor.get() : null);
            }
            if ((832 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    areaTextViewModelAreaText = viewModel.areaText;
                }
                updateRegistration(6, areaTextViewModelAreaText);
                if (areaTextViewModelAreaText != null) {
                    textViewModelAreaText = areaTextViewModelAreaText.get();
                }
            }
            if ((896 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    accountTypeTextViewModelAccountTypeText = viewModel.accountTypeText;
                }
                updateRegistration(7, accountTypeTextViewModelAccountTypeText);
                if (accountTypeTextViewModelAccountTypeText != null) {
                    labelViewModelAccountTypeText = accountTypeTextViewModelAccountTypeText.get();
                }
            }
        }
        // Example: a full rebind leaves dirtyFlags at 512, and 768 & 512 is nonzero, so all five
        // click targets, the phone watcher and the title get their values.
        if ((768 & dirtyFlags) != 0) {
            this.bankNameLayout.setOnClickListener(bankCardClickListener);
            this.cardNumLayout.setOnClickListener(bankCardClickListener);
            this.bankIconView.setOnClickListener(bankCardClickListener);
            EditTextBindingAdapter.textChangeListener(this.phoneEdit, textWatcherViewModelClearTextWatcher);
            this.layoutTitle.setViewModel(titleBarViewModel);
            this.submitButton.setOnClickListener(bankCardClickListener);
            this.footerLayout.setOnClickListener(bankCardClickListener);
        }
        if ((770 & dirtyFlags) != 0) {
            // The bank icon's visibility follows clearButtonVisibility (bit 2).
            this.bankIconView.setVisibility(bankVisibilityViewModelBankVisibility);
        }
        // Each property is written only when its own bit, the view model bit or the full-rebind
        // bit is set; an areaText change (64) rewrites bankLabelText's text but not its colour,
        // because 776 & 64 is 0.
        if ((769 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankNameText, bankTextViewModelBankText);
        }
        if ((784 & dirtyFlags) != 0) {
            this.bankNameText.setTextColor(textColorViewModelBankColor);
        }
        if ((832 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankLabelText, textViewModelAreaText);
        }
        if ((776 & dirtyFlags) != 0) {
            this.bankLabelText.setTextColor(labelColorViewModelAreaColor);
        }
        if ((896 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankCodeText, labelViewModelAccountTypeText);
        }
        if ((800 & dirtyFlags) != 0) {
            this.bankCodeText.setTextColor(codeColorViewModelAccountTypeColor);
        }
        // Runs after the title's view model has been set above, so the title pass sees the new
        // value.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * One instance serves all five clickable views and forwards the clicked view to the view
     * model.
     */
    public static class BankCardClickListener implements View.OnClickListener {
        private BankAccountViewModel viewModel;

        // returns null for a null view model so that no listener gets attached
        public BankCardClickListener bind(BankAccountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model handles the click before the analytics helper records it; if onClick
            // throws, nothing is recorded.
            this.viewModel.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
