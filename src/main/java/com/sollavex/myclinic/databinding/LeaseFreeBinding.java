/*
 * Keeps the lease form's views in step with a ClinicLeaseFreeViewModel. setViewModel,
 * invalidateAll and the observable-field callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads the view model's
 * fields, and writes text, visibility, text watchers and click listeners to the views whose masks
 * match. The four ObservableFields are registered again on each matching pass, so their later
 * changes come back through onFieldChange as a single bit. Click handling goes through two
 * reusable inner listener classes that forward to the view model and then report the click to the
 * Sensors Data SDK.
 */
package com.sollavex.myclinic.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseFreeViewModel;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds a ClinicLeaseFreeViewModel to the lease form. dirtyFlags bits: 0x1 leaseName, 0x2
 * manufactory, 0x4 approvalNumber, 0x8 viewStyle.hint_is_gone, 0x10 the view model itself, 0x20
 * set by markAllDirty. Every update mask in executeBindings() includes 0x30, so a new view model or markAllDirty
 * refreshes all views.
 */
public class LeaseFreeBinding extends android.databinding.ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    private final static android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array,
     * 13 to 18, so mapBindings can still find them.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();
    public final Button submitButton;
    public final LineEditText nameEdit;
    public final EmptyClinicDataLayout emptyDataLayout;
    public final ImageView studyImage;
    public final LinearLayout infoLayout;
    public final LineEditText addressEdit;
    private final RelativeLayout baseLayout;
    private final LineEditText contactEdit;
    private final LineEditText phoneEdit;
    private final LinearLayout hintLayout;
    public final View navTitle;
    public final RelativeLayout authorizedTipsLayout;
    public final ScrollView scrollView;
    public final TextView authorizedTipsText;
    public final TextView registerNumberText;
    public final TextView produceLeaseText;
    public final TextView leaseNameText;
    public final Button telButton;

    public final TextView titleText;
    private ViewModelClickListener viewModelClickListener;
    private TelClickListener telClickListener;
    private ClinicLeaseFreeViewModel viewModel;
    private long dirtyFlags;

    static {
        viewIds.put(R.id.nav_title, 13);
        viewIds.put(R.id.relative_autherized_tips, 14);
        viewIds.put(R.id.text_autherized_tips, 15);
        viewIds.put(R.id.image_study, 16);
        viewIds.put(R.id.liner_info, 17);
        viewIds.put(R.id.tv_title_order, 18);
    }

    /**
     * mapBindings fills a 19-slot array: slots 0 to 12 are views with binding tags, and 13 to 18
     * come from viewIds. Each tagged view then has its tag cleared, while the views found by id
     * keep theirs.
     */
    public LeaseFreeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 must equal the number of local field ids, 0 to 3, handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 4);
        // Overwritten by invalidateAll at the end of this constructor, which leaves only the 0x20
        // bit.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIds);
        this.submitButton = (Button) bindings[10];
        this.submitButton.setTag(null);
        this.nameEdit = (LineEditText) bindings[5];
        this.nameEdit.setTag(null);
        this.emptyDataLayout = (EmptyClinicDataLayout) bindings[12];
        this.emptyDataLayout.setTag(null);
        this.studyImage = (ImageView) bindings[16];
        this.infoLayout = (LinearLayout) bindings[17];
        this.addressEdit = (LineEditText) bindings[6];
        this.addressEdit.setTag(null);
        this.baseLayout = (RelativeLayout) bindings[0];
        this.baseLayout.setTag(null);
        this.contactEdit = (LineEditText) bindings[7];
        this.contactEdit.setTag(null);
        this.phoneEdit = (LineEditText) bindings[8];
        this.phoneEdit.setTag(null);
        this.hintLayout = (LinearLayout) bindings[9];
        this.hintLayout.setTag(null);
        this.navTitle = (View) bindings[13];
        this.authorizedTipsLayout = (RelativeLayout) bindings[14];
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.authorizedTipsText = (TextView) bindings[15];
        this.registerNumberText = (TextView) bindings[4];
        this.registerNumberText.setTag(null);
        this.produceLeaseText = (TextView) bindings[3];
        this.produceLeaseText.setTag(null);
        this.leaseNameText = (TextView) bindings[2];
        this.leaseNameText.setTag(null);
        this.telButton = (Button) bindings[11];
        this.telButton.setTag(null);
        this.titleText = (TextView) bindings[18];
        // Tags the root so this binding can later be found from the root view.
        setRootTag(root);
        // Schedules the first executeBindings pass, which fills every view from whatever view
        // model is set by then.
        invalidateAll();
    }

    /**
     * Marks every binding dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped; 0x20 alone still
            // matches every mask in executeBindings().
            dirtyFlags = 32L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * @return {@code true} if bindings are still waiting to be executed, {@code false} otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one a field change adds after the last pass, counts as
            // pending; executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the variable id this binding also passes to notifyPropertyChanged for the view
        // model; any other id returns false, so the caller knows this layout has no such variable.
        // A value of the wrong type fails the cast with ClassCastException.
        if (101 == variableId) {
            setViewModel((ClinicLeaseFreeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ClinicLeaseFreeViewModel viewModel) {
        // The field is written outside the lock; only dirtyFlags is guarded by it.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a new view model, or null,
            // refreshes all views and moves each field registration to the new object.
            dirtyFlags |= 0x10L;
        }
        // Tells property callbacks on this binding that the view model variable changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids must match the first argument of the updateRegistration(id, field) calls in executeBindings(): 0
        // leaseName, 1 manufactory, 2 approvalNumber, 3 hint_is_gone. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onLeaseNameChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onManufactoryChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onApprovalNumberChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onHintIsGoneChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id an ObservableField reports when its whole value is set; only that case
     * marks bit 0x1 and returns true, and any other id leaves dirtyFlags alone and returns false.
     * The field is not read here; executeBindings reads it on the next pass.
     */
    private boolean onLeaseNameChanged(android.databinding.ObservableField<String> ViewModelLeaseNameobj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the lease name handler, for bit 0x2, which on its own refreshes only
     * produceLeaseText.
     */
    private boolean onManufactoryChanged(android.databinding.ObservableField<String> ViewModelManufactoryobj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, for bit 0x4, which on its own refreshes only registerNumberText.
     */
    private boolean onApprovalNumberChanged(android.databinding.ObservableField<String> ViewModelApprovalNumberobj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, for bit 0x8, which on its own re-runs only the five visibility updates.
     */
    private boolean onHintIsGoneChanged(android.databinding.ObservableField<Boolean> ViewStyleHintIsGoneobj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a field change that arrives while
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelServicePhone = null;
        TextWatcher ViewModelTextChangePhoneListener = null;
        View.OnClickListener viewModelOnClick = null;
        View.OnClickListener viewModelTelOnClick = null;
        TextWatcher ViewModelTextChangeNameListener = null;
        int ViewStyleHintIsGoneBooleanViewVISIBLEViewGONE = 0;
        boolean ViewStyleHintIsGone = false;
        String viewModelManufactoryString = null;
        String viewModelLeaseNameString = null;
        String viewModelApprovalNumberString = null;
        ClinicLeaseFreeViewModel viewModel = this.viewModel;
        TextWatcher ViewModelTextChangeAddressListener = null;
        ClinicLeaseFreeViewModel.ViewStyle viewModelViewStyle = null;
        TextWatcher ViewModelTextChangeContactListener = null;
        android.databinding.ObservableField<String> viewModelLeaseName = null;
        android.databinding.ObservableField<String> viewModelManufactory = null;
        String android11TelButtonResourcesGetStringRServiceTelViewModelServicePhone = null;
        android.databinding.ObservableField<String> viewModelApprovalNumber = null;
        android.databinding.ObservableField<Boolean> viewStyleHintIsGone = null;
        int ViewStyleHintIsGoneBooleanViewGONEViewVISIBLE = 0;
        String android7RegisterNumberTextResourcesGetStringRRegisterNumberViewModelApprovalNumberString = null;
        String android4ProduceLeaseTextResourcesGetStringRProduceLeasproViewModelManufactoryString = null;

        // 0x3f is the union of all six bits; when no block runs, every local below keeps its null,
        // false or 0 default.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Runs for a lease name change (0x1) or a full refresh (0x10, 0x20). The later setText
            // uses the same 0x31 mask, so it never writes a value this block skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                // With no view model the field stays null and leaseNameText gets null text.
                if (viewModel != null) {
                    // read viewModel.leaseName
                    viewModelLeaseName = viewModel.leaseName;
                }
                // The field is passed even when it is null, under local id 0, so it lines up with
                // case 0 in onFieldChange(int, Object, int).
                updateRegistration(0, viewModelLeaseName);


                if (viewModelLeaseName != null) {
                    // read viewModel.leaseName.get()
                    viewModelLeaseNameString = viewModelLeaseName.get();
                }
            }
            // The watchers, click listeners and service_phone are plain fields, not observables,
            // so changes to them reach the views only after setViewModel or invalidateAll sets
            // 0x10 or 0x20. The tel button text is the service_tel string immediately followed by
            // service_phone.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel::textChangePhoneListener
                    ViewModelTextChangePhoneListener = viewModel.textChangePhoneListener;
                    // read viewModel::textChangeNameListener
                    ViewModelTextChangeNameListener = viewModel.textChangeNameListener;
                    // read viewModel.service_phone
                    ViewModelServicePhone = viewModel.service_phone;
                    // read viewModel::textChangeContactListener
                    ViewModelTextChangeContactListener = viewModel.textChangeContactListener;
                    // read viewModel::textChangeAddressListener
                    ViewModelTextChangeAddressListener = viewModel.textChangeAddressListener;


                    // Each listener object is created once and reused across passes and view
                    // models; setValue points it at the current view model and returns it.
                    ViewModelClickListener ViewModelClickListenerOnClick = (viewModelClickListener == null) ? (viewModelClickListener = new ViewModelClickListener()) : viewModelClickListener;
                    viewModelOnClick = ViewModelClickListenerOnClick.setValue(viewModel);


                    TelClickListener TelClickListenerOnClick = (telClickListener == null) ? (telClickListener = new TelClickListener()) : telClickListener;
                    viewModelTelOnClick = TelClickListenerOnClick.setValue(viewModel);
                }
                // read android.getResources().getString(R.string.service_tel) + viewModel.service_phone
                android11TelButtonResourcesGetStringRServiceTelViewModelServicePhone = this.telButton.getResources().getString(R.string.service_tel) + ViewModelServicePhone;
            }
            // Manufactory text, for bit 0x2 or a full refresh; the label is the produt_leasepro
            // string followed directly by the field's value.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.manufactory
                    viewModelManufactory = viewModel.manufactory;
                }
                // Local id 1 matches case 1 in onFieldChange; a null field drops any listener left
                // on the previous view model's field.
                updateRegistration(1, viewModelManufactory);


                if (viewModelManufactory != null) {
                    // read viewModel.manufactory.get()
                    viewModelManufactoryString = viewModelManufactory.get();
                }


                // read android.getResources().getString(R.string.produt_leasepro) + viewModel.manufactory.get()
                android4ProduceLeaseTextResourcesGetStringRProduceLeasproViewModelManufactoryString = this.produceLeaseText.getResources().getString(R.string.produt_leasepro) + viewModelManufactoryString;
            }
            // Visibility, for bit 0x8 or a full refresh; a missing view model, viewStyle or field
            // leaves the flag false.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.hintIsGone
                    viewStyleHintIsGone = viewModelViewStyle.hint_is_gone;
                }
                // Local id 3 matches case 3 in onFieldChange.
                updateRegistration(3, viewStyleHintIsGone);


                // safeUnbox turns a null Boolean into false, so an unset hint_is_gone behaves as
                // false.
                if (viewStyleHintIsGone != null) {
                    // read viewModel.viewStyle.hintIsGone.get()
                    ViewStyleHintIsGone = android.databinding.ViewDataBinding.safeUnbox(viewStyleHintIsGone.get());
                }

                if (ViewStyleHintIsGone) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                // read viewModel.viewStyle.hintIsGone.get() ? View.VISIBLE : View.GONE
                ViewStyleHintIsGoneBooleanViewVISIBLEViewGONE = ((ViewStyleHintIsGone) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.viewStyle.hintIsGone.get() ? View.GONE : View.VISIBLE
                ViewStyleHintIsGoneBooleanViewGONEViewVISIBLE = ((ViewStyleHintIsGone) ? (View.GONE) : (View.VISIBLE));
            }
            // Approval number text, for bit 0x4 or a full refresh; the label is the
            // register_number string followed by the value.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.approvalNumber
                    viewModelApprovalNumber = viewModel.approvalNumber;
                }
                // Local id 2 matches case 2 in onFieldChange.
                updateRegistration(2, viewModelApprovalNumber);


                if (viewModelApprovalNumber != null) {
                    // read viewModel.approvalNumber.get()
                    viewModelApprovalNumberString = viewModelApprovalNumber.get();
                }


                // read android.getResources().getString(R.string.register_number) + viewModel.approvalNumber.get()
                android7RegisterNumberTextResourcesGetStringRRegisterNumberViewModelApprovalNumberString = this.registerNumberText.getResources().getString(R.string.register_number) + viewModelApprovalNumberString;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener clears the button's click handler, which is what happens when the
            // view model is null.
            this.submitButton.setOnClickListener(viewModelOnClick);
            // Each edit field gets the matching watcher from the view model through the app's own
            // binding adapter.
            EditTextBindingAdapter.textChangeListener(this.nameEdit, ViewModelTextChangeNameListener);
            EditTextBindingAdapter.textChangeListener(this.addressEdit, ViewModelTextChangeAddressListener);
            EditTextBindingAdapter.textChangeListener(this.contactEdit, ViewModelTextChangeContactListener);
            EditTextBindingAdapter.textChangeListener(this.phoneEdit, ViewModelTextChangePhoneListener);
            this.telButton.setOnClickListener(viewModelTelOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.telButton, android11TelButtonResourcesGetStringRServiceTelViewModelServicePhone);
        }
        // The views form two groups that swap: when hint_is_gone is true, submitButton, hintLayout
        // and scrollView are GONE while emptyDataLayout and telButton are VISIBLE; when it is
        // false or unset, the reverse holds.
        if ((dirtyFlags & 0x38L) != 0) {

            this.submitButton.setVisibility(ViewStyleHintIsGoneBooleanViewGONEViewVISIBLE);
            this.emptyDataLayout.setVisibility(ViewStyleHintIsGoneBooleanViewVISIBLEViewGONE);
            this.hintLayout.setVisibility(ViewStyleHintIsGoneBooleanViewGONEViewVISIBLE);
            this.scrollView.setVisibility(ViewStyleHintIsGoneBooleanViewGONEViewVISIBLE);
            this.telButton.setVisibility(ViewStyleHintIsGoneBooleanViewVISIBLEViewGONE);
        }
        // Each text below is written only under the same mask as the block that built it, so a
        // view never receives a value that was left at its null default.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.registerNumberText, android7RegisterNumberTextResourcesGetStringRRegisterNumberViewModelApprovalNumberString);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.produceLeaseText, android4ProduceLeaseTextResourcesGetStringRProduceLeasproViewModelManufactoryString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leaseNameText, viewModelLeaseNameString);
        }
    }

    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener{
        /**
         * The view model this listener forwards to; setValue replaces it on each full refresh.
         */
        private ClinicLeaseFreeViewModel viewModel;
        public ViewModelClickListener setValue(ClinicLeaseFreeViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model means no listener is installed, so onClick is
            // only reached with a non-null view model.
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Delegates to the view model first, then reports the click to the Sensors Data SDK's
            // auto-tracking.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Works like ViewModelClickListener but forwards to onClickTel; it is installed on the tel
     * button.
     */
    public static class TelClickListener implements View.OnClickListener{
        private ClinicLeaseFreeViewModel viewModel;
        public TelClickListener setValue(ClinicLeaseFreeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onClickTel(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
