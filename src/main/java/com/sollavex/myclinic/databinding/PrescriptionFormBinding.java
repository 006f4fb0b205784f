/*
 * Binds an invoice-edit view model to a scrolling form with eight text inputs, a grid of type
 * choices, a radio group, a confirm button and an included title bar. Setting the view model, or a
 * change in any of its thirteen watched observables or in the title binding, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, reads only
 * the affected view-model values and pushes them into the views. Text typed into the eight
 * EditText fields goes the other way, through inverse listeners that write it back into the
 * matching view-model field. Click, item-click and checked-change events reach the view model
 * through three small listener classes that hold it.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.FocusListenerBinder;
import com.velroza.kkmy.merchants.bean.LowercaseToCapitalMethod;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.InvoiceEditViewModel;
import com.velroza.kkmy.merchants.viewModel.InvoiceTypeItemViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Public view fields can be reached by callers; the mboundView fields are private and only touched
 * inside this class.
 */
public class PrescriptionFormBinding extends ViewDataBinding {

    /**
     * Describes the one included layout, the title bar at binding index 21 inside the root at
     * index 0; it is filled in by the static block at the end.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices for views found by id rather than by tag; only the two
     * radio buttons, at 22 and 23, are listed.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button confirmButton;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final EditText addressEdit;
    public final EditText cityEdit;
    public final EditText countyEdit;
    public final EditText zipEdit;
    public final EditText contactEdit;
    public final EditText remarkEdit;
    public final MyGridView gridView;
    private final LinearLayout mboundView0;
    private final ScrollView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView12;
    private final TextView mboundView14;
    private final TextView mboundView16;
    private final TextView mboundView18;
    private final LinearLayout mboundView5;
    private final TextView mboundView8;
    public final RadioButton needRadio;
    public final RadioButton notNeedRadio;
    public final RadioGroup radioGroup;
    public final LayoutTitleBinding titleBinding;
    public final TextView titleTxv;
    /**
     * May be null; then every value read in executeBindings keeps its default (null text, 0
     * visibility) and the views lose their listeners.
     */
    private InvoiceEditViewModel viewModel;
    /**
     * Each of these three listener stubs is created on the first pass that has a view model and
     * reused afterwards; setValue only swaps the view model it forwards to.
     */
    private PrescriptionFormBinding.ItemClickListener itemClickListener;
    private PrescriptionFormBinding.ClickListener clickListener;
    private PrescriptionFormBinding.CheckedChangeListener checkedChangeListener;
    /**
     * Inverse binding for nameEdit: on each text change it copies the current text into
     * viewModel.mobile, the same field executeBindings reads to fill nameEdit. With no view model,
     * or a null mobile field, the typed text is not stored anywhere.
     */
    private InverseBindingListener inputWatcher1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(nameEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> nameObservable = viewModel.mobile;
                if (nameObservable != null) {
                    // Setting the field fires onFieldChange with slot 0, which marks bit 0x1 and
                    // rebinds; TextViewBindingAdapter.setText then finds the same text and leaves
                    // the view alone, so one edit does not loop.
                    nameObservable.set(input);
                }
            }
        }
    };
    /**
     * Same pattern: phoneEdit's text goes into viewModel.bankName, which executeBindings also uses
     * to fill phoneEdit.
     */
    private InverseBindingListener inputWatcher2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(phoneEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> phoneObservable = viewModel.bankName;
                if (phoneObservable != null) {
                    phoneObservable.set(input);
                }
            }
        }
    };
    /**
     * addressEdit's text goes into viewModel.address, the field that fills addressEdit.
     */
    private InverseBindingListener inputWatcher3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(addressEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> addressObservable = viewModel.address;
                if (addressObservable != null) {
                    addressObservable.set(input);
                }
            }
        }
    };
    /**
     * cityEdit's text goes into viewModel.supplierName, the field that fills cityEdit.
     */
    private InverseBindingListener inputWatcher4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(cityEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> cityObservable = viewModel.supplierName;
                if (cityObservable != null) {
                    cityObservable.set(input);
                }
            }
        }
    };
    /**
     * countyEdit's text goes into viewModel.bankNo, the field that fills countyEdit.
     */
    private InverseBindingListener inputWatcher5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(countyEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> mobileObservable = viewModel.bankNo;
                if (mobileObservable != null) {
                    mobileObservable.set(input);
                }
            }
        }
    };
    /**
     * zipEdit's text goes into viewModel.taxpayerNo. The capitalizer set as zipEdit's
     * transformation method only changes what is displayed, so the stored text is what was typed.
     */
    private InverseBindingListener inputWatcher6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(zipEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> taxPayNoObservable = viewModel.taxpayerNo;
                if (taxPayNoObservable != null) {
                    taxPayNoObservable.set(input);
                }
            }
        }
    };
    /**
     * contactEdit's text goes into viewModel.email, the field that fills contactEdit.
     */
    private InverseBindingListener inputWatcher7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(contactEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> emailObservable = viewModel.email;
                if (emailObservable != null) {
                    emailObservable.set(input);
                }
            }
        }
    };
    /**
     * remarkEdit's text goes into viewModel.phone, the field that fills remarkEdit.
     */
    private InverseBindingListener inputWatcher8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = TextViewBindingAdapter.getTextString(remarkEdit);
            InvoiceEditViewModel viewModel = PrescriptionFormBinding.this.viewModel;
            // notify change.
            if (viewModel != null) {
                ObservableField<String> remarkObservable = viewModel.phone;
                if (remarkObservable != null) {
                    remarkObservable.set(input);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 through 0x2000 follow onFieldChange slots 0 to 13 (bit = 1 <<
     * slot), 0x4000 means the view model was replaced and 0x8000 means everything is stale. It
     * starts as all ones and is overwritten by invalidateAll in the constructor. It is read and
     * written only while holding the lock on this.
     */
    private long mDirtyFlags = -1L;

    public PrescriptionFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots, matching slots 0 to 13 handled in onFieldChange
        // and passed to updateRegistration.
        super(bindingComponent, root, 14);
        // Finds the layout's 24 views by tag, by the ids in sViewsWithIds and through the include
        // in sIncludes, storing each at its index; the casts below depend on the layout putting
        // the right view type at each index.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        confirmButton = (Button) bindings[20];
        // Clears the lookup tag once the view has been found; the same step follows each view that
        // was found by tag.
        confirmButton.setTag(null);
        nameEdit = (EditText) bindings[9];
        nameEdit.setTag(null);
        phoneEdit = (EditText) bindings[13];
        phoneEdit.setTag(null);
        addressEdit = (EditText) bindings[15];
        addressEdit.setTag(null);
        cityEdit = (EditText) bindings[6];
        cityEdit.setTag(null);
        countyEdit = (EditText) bindings[11];
        countyEdit.setTag(null);
        zipEdit = (EditText) bindings[7];
        zipEdit.setTag(null);
        contactEdit = (EditText) bindings[19];
        contactEdit.setTag(null);
        remarkEdit = (EditText) bindings[17];
        remarkEdit.setTag(null);
        gridView = (MyGridView) bindings[4];
        gridView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ScrollView) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView14 = (TextView) bindings[14];
        mboundView14.setTag(null);
        mboundView16 = (TextView) bindings[16];
        mboundView16.setTag(null);
        mboundView18 = (TextView) bindings[18];
        mboundView18.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        // The two radio buttons were found by id, not by tag, so their tags are left untouched.
        needRadio = (RadioButton) bindings[22];
        notNeedRadio = (RadioButton) bindings[23];
        radioGroup = (RadioGroup) bindings[2];
        radioGroup.setTag(null);
        // The included title bar keeps its own binding; setContainedBinding links it to this one
        // so its rebind requests go through this binding.
        titleBinding = (LayoutTitleBinding) bindings[21];
        setContainedBinding(titleBinding);
        titleTxv = (TextView) bindings[3];
        titleTxv.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Queues the first full pass; its 0x8000 bit is also what attaches the text watchers.
        invalidateAll();
    }

    /**
     * Marks everything stale with the single 0x8000 bit, which every mask in executeBindings
     * includes, then does the same for the title binding and schedules a pass. Assigning instead
     * of ORing drops any finer bits, which 0x8000 already covers.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the included title binding still has a pass waiting to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 101, the view model; any other id returns false so the caller knows
     * it was not applied. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((InvoiceEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, then sets bit 0x4000 so that every view-model block in the next pass
     * rereads its source and re-registers its observable, and schedules that pass.
     */
    public void setViewModel(InvoiceEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // 101 is the same id setVariable accepts, so observers of this binding learn that the view
        // model changed.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration and selects which bit to set. Each cast relies on the slot holding the
     * type registered for it. A true result means something was marked dirty and a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMobile((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelEmailObservable((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelPersonalVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelAddressObservable((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelTypeContainerVisibility((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelBankNo((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelTaxpayerNo((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelSupplierName((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelBankNameObservable((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeTitleBinding((LayoutTitleBinding) object, fieldId);
            case 11:
                return onChangeViewModelCompanyVisibility((ObservableInt) object, fieldId);
            case 12:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelInvoiceType((ObservableInt) object, fieldId);
        }
        // Slots outside 0 to 13 are ignored and cause no rebind.
        return false;
    }

    /**
     * Every handler below follows one rule: fieldId 0 means the whole observable changed, so it
     * ORs the slot's bit (here 0x1 for viewModel.mobile) and returns true; any other property id
     * returns false.
     */
    private boolean onChangeViewModelMobile(ObservableField<String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailObservable(ObservableField<String> viewModelEmailObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPersonalVisibility(ObservableInt viewModelPersonalVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddressObservable(ObservableField<String> viewModelAddressObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(ObservableInt viewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTypeContainerVisibility(ObservableInt ViewModelTypeContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBankNo(ObservableField<String> ViewModelBankNo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTaxpayerNo(ObservableField<String> ViewModelTaxpayerNo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSupplierName(ObservableField<String> ViewModelSupplierName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBankNameObservable(ObservableField<String> viewModelBankNameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 is left out of the 0xfbff test in executeBindings, so a change in the title
     * binding alone skips every view-model read.
     */
    private boolean onChangeTitleBinding(LayoutTitleBinding titleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCompanyVisibility(ObservableInt viewModelCompanyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * invoiceTypeChecked uses the highest slot, 13, which gives bit 0x2000.
     */
    private boolean onChangeViewModelInvoiceType(ObservableInt viewModelInvoiceType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view-model values whose bits are dirty, re-registering watched observables on the
     * way, and only then writes to the views; each write is guarded by the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once into a local so the whole pass works on the same view model even if
        // setViewModel runs meanwhile.
        InvoiceEditViewModel viewModel = this.viewModel;
        // Locals start at null or 0. Because each write below uses the same mask as its read, a
        // view is only written in a pass that read its value.
        String viewModelMobileObservableGet = null;
        String viewModelEmailObservableGet = null;
        int viewModelContentVisibilityGet = 0;
        int viewModelInvoiceTypeGet = 0;
        int viewModelGridVisibilityGet = 0;
        LowercaseToCapitalMethod viewModelCapitalizer = null;
        String viewModelAddressObservableGet = null;
        int viewModelCompanyVisibilityGet = 0;
        TitleBarViewModel viewModelTitleBarViewModel = null;
        String viewModelPhoneObservableGet = null;
        View.OnFocusChangeListener viewModelFocusChange = null;
        String viewModelBankNameObservableGet = null;
        String viewModelSupplierNameObservableGet = null;
        PrescriptionFormBinding.ItemClickListener viewModelItemClickListener = null;
        String viewModelTaxpayerNoObservableGet = null;
        String viewModelBankNoObservableGet = null;
        int viewModelPersonalVisibilityGet = 0;
        PrescriptionFormBinding.ClickListener viewModelClickListener = null;
        BindingListAdapter<InvoiceTypeItemViewModel> viewModelGridAdapter = null;
        PrescriptionFormBinding.CheckedChangeListener viewModelCheckedChangeListener = null;

        // 0xfbff is every bit except 0x400, the title-binding bit; if only that bit is set, no
        // view-model value needs reading.
        if ((dirtyFlags & 0xfbffL) != 0) {
            // Each mask joins one slot bit with 0x4000 and 0x8000. Example: after a new view model
            // is set, dirty is 0x4000 and 0x4000 & 0xc001 is nonzero, so mobile is reread; after
            // only email changes, dirty is 0x2 and 0x2 & 0xc001 is 0, so this block is skipped.
            if ((dirtyFlags & 0xc001L) != 0) {
                // read viewModel.mobile
                ObservableField<String> viewModelMobileObservable = null;
                if (viewModel != null) {
                    viewModelMobileObservable = viewModel.mobile;
                }
                // Points slot 0 at the current observable and drops the listener on any earlier
                // one, so later mobile changes reach onFieldChange as slot 0; a null observable
                // just unregisters the slot.
                updateRegistration(0, viewModelMobileObservable);
                if (viewModelMobileObservable != null) {
                    viewModelMobileObservableGet = viewModelMobileObservable.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                // read viewModel.email
                ObservableField<String> viewModelEmailObservable = null;
                if (viewModel != null) {
                    viewModelEmailObservable = viewModel.email;
                }
                updateRegistration(1, viewModelEmailObservable);
                if (viewModelEmailObservable != null) {
                    viewModelEmailObservableGet = viewModelEmailObservable.get();
                }
            }
            // Values without a slot of their own (capitalizer, grid adapter, title-bar model,
            // focus listener) are read only when the view model itself changed or everything is
            // stale; changes inside them are not watched here.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                viewModelCapitalizer = viewModel.capitalizer;
                viewModelGridAdapter = viewModel.invoiceTypeAdapter;
                viewModelTitleBarViewModel = viewModel.titleBar;
                // Listener stubs are created once and reused; setValue points each one at the
                // current view model.
                if (itemClickListener == null) {
                    itemClickListener = new PrescriptionFormBinding.ItemClickListener();
                }
                viewModelItemClickListener = itemClickListener.setValue(viewModel);
                viewModelFocusChange = viewModel.taxpayerFocusListener;
                if (clickListener == null) {
                    clickListener = new PrescriptionFormBinding.ClickListener();
                }
                viewModelClickListener = clickListener.setValue(viewModel);
                if (checkedChangeListener == null) {
                    checkedChangeListener = new PrescriptionFormBinding.CheckedChangeListener();
                }
                viewModelCheckedChangeListener = checkedChangeListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                // read viewModel.personalInfoVisibility
                ObservableInt viewModelPersonalVisibility = null;
                if (viewModel != null) {
                    viewModelPersonalVisibility = viewModel.personalInfoVisibility;
                }
                updateRegistration(2, viewModelPersonalVisibility);
                if (viewModelPersonalVisibility != null) {
                    viewModelPersonalVisibilityGet = viewModelPersonalVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                // read viewModel.address
                ObservableField<String> viewModelAddressObservable = null;
                if (viewModel != null) {
                    viewModelAddressObservable = viewModel.address;
                }
                updateRegistration(3, viewModelAddressObservable);
                if (viewModelAddressObservable != null) {
                    viewModelAddressObservableGet = viewModelAddressObservable.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                // read viewModel.contentVisibility
                ObservableInt viewModelContentVisibility = null;
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.contentVisibility;
                }
                updateRegistration(4, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }
            }
            // typeContainerVisibility drives the grid, its container and the title text as one
            // group.
            if ((dirtyFlags & 0xc020L) != 0) {
                // read viewModel.typeContainerVisibility
                ObservableInt viewModelGridVisibility = null;
                if (viewModel != null) {
                    viewModelGridVisibility = viewModel.typeContainerVisibility;
                }
                updateRegistration(5, viewModelGridVisibility);
                if (viewModelGridVisibility != null) {
                    viewModelGridVisibilityGet = viewModelGridVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                // read viewModel.bankNo
                ObservableField<String> viewModelBankNoObservable = null;
                if (viewModel != null) {
                    viewModelBankNoObservable = viewModel.bankNo;
                }
                updateRegistration(6, viewModelBankNoObservable);
                if (viewModelBankNoObservable != null) {
                    viewModelBankNoObservableGet = viewModelBankNoObservable.get();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                // read viewModel.taxpayerNo
                ObservableField<String> viewModelTaxpayerNoObservable = null;
                if (viewModel != null) {
                    viewModelTaxpayerNoObservable = viewModel.taxpayerNo;
                }
                updateRegistration(7, viewModelTaxpayerNoObservable);
                if (viewModelTaxpayerNoObservable != null) {
                    viewModelTaxpayerNoObservableGet = viewModelTaxpayerNoObservable.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                // read viewModel.supplierName
                ObservableField<String> viewModelSupplierNameObservable = null;
                if (viewModel != null) {
                    viewModelSupplierNameObservable = viewModel.supplierName;
                }
                updateRegistration(8, viewModelSupplierNameObservable);
                if (viewModelSupplierNameObservable != null) {
                    viewModelSupplierNameObservableGet = viewModelSupplierNameObservable.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.bankName
                ObservableField<String> viewModelBankNameObservable = null;
                if (viewModel != null) {
                    viewModelBankNameObservable = viewModel.bankName;
                }
                updateRegistration(9, viewModelBankNameObservable);
                if (viewModelBankNameObservable != null) {
                    viewModelBankNameObservableGet = viewModelBankNameObservable.get();
                }
            }
            // Slot 10 belongs to the title binding, so companyInfoVisibility takes slot 11 and bit
            // 0x800.
            if ((dirtyFlags & 0xc800L) != 0) {
                // read viewModel.companyInfoVisibility
                ObservableInt viewModelCompanyVisibility = null;
                if (viewModel != null) {
                    viewModelCompanyVisibility = viewModel.companyInfoVisibility;
                }
                updateRegistration(11, viewModelCompanyVisibility);
                if (viewModelCompanyVisibility != null) {
                    viewModelCompanyVisibilityGet = viewModelCompanyVisibility.get();
                }
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, the last being the phone slot's bit.
            if ((dirtyFlags & 0xd000L) != 0) {
                // read viewModel.phone
                ObservableField<String> viewModelPhoneObservable = null;
                if (viewModel != null) {
                    viewModelPhoneObservable = viewModel.phone;
                }
                updateRegistration(12, viewModelPhoneObservable);
                if (viewModelPhoneObservable != null) {
                    viewModelPhoneObservableGet = viewModelPhoneObservable.get();
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                // read viewModel.invoiceTypeChecked
                ObservableInt viewModelInvoiceType = null;
                if (viewModel != null) {
                    viewModelInvoiceType = viewModel.invoiceTypeChecked;
                }
                updateRegistration(13, viewModelInvoiceType);
                if (viewModelInvoiceType != null) {
                    viewModelInvoiceTypeGet = viewModelInvoiceType.get();
                }
            }
        }

        // Visibility values are ints passed straight to setVisibility; with no view model they
        // stay 0, which is View.VISIBLE, so these views show.
        if ((dirtyFlags & 0xc010L) != 0) {
            confirmButton.setVisibility(viewModelContentVisibilityGet);
            mboundView1.setVisibility(viewModelContentVisibilityGet);
        }
        // With no view model the read block above is skipped and these locals stay null, so the
        // button, grid and radio group lose their listeners and the title binding gets a null
        // model.
        if ((dirtyFlags & 0xc000L) != 0) {
            confirmButton.setOnClickListener(viewModelClickListener);
            // A transformation method only changes how zipEdit's text is shown; the text read back
            // by the inverse watcher is unaffected.
            zipEdit.setTransformationMethod(viewModelCapitalizer);
            // bindFocusListener receives the view model's taxpayerFocusListener, or null when
            // there is no view model.
            FocusListenerBinder.bindFocusListener(zipEdit, viewModelFocusChange);
            gridView.setAdapter(viewModelGridAdapter);
            gridView.setOnItemClickListener(viewModelItemClickListener);
            radioGroup.setOnCheckedChangeListener(viewModelCheckedChangeListener);
            titleBinding.setViewModel(viewModelTitleBarViewModel);
        }
        // nameEdit shows viewModel.mobile; each EditText below is fed from the same field its
        // inverse watcher writes to.
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(nameEdit, viewModelMobileObservableGet);
        }
        // companyInfoVisibility shows or hides four inputs and four text views together.
        if ((dirtyFlags & 0xc800L) != 0) {
            nameEdit.setVisibility(viewModelCompanyVisibilityGet);
            phoneEdit.setVisibility(viewModelCompanyVisibilityGet);
            addressEdit.setVisibility(viewModelCompanyVisibilityGet);
            countyEdit.setVisibility(viewModelCompanyVisibilityGet);
            mboundView10.setVisibility(viewModelCompanyVisibilityGet);
            mboundView12.setVisibility(viewModelCompanyVisibilityGet);
            mboundView14.setVisibility(viewModelCompanyVisibilityGet);
            mboundView8.setVisibility(viewModelCompanyVisibilityGet);
        }
        // Only the 0x8000 bit attaches the text watchers, so they are set once per invalidateAll
        // and not on each view-model change. Each watcher reads this.viewModel when it fires, so a
        // later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x8000L) != 0) {
            // The before, on and after callbacks are null; only the inverse listener hears each
            // edit.
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (TextViewBindingAdapter.BeforeTextChanged) null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = (TextViewBindingAdapter.OnTextChanged) null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = (TextViewBindingAdapter.AfterTextChanged) null;
            TextViewBindingAdapter.setTextWatcher(nameEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher1);
            TextViewBindingAdapter.setTextWatcher(phoneEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher2);
            TextViewBindingAdapter.setTextWatcher(addressEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher3);
            TextViewBindingAdapter.setTextWatcher(cityEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher4);
            TextViewBindingAdapter.setTextWatcher(countyEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher5);
            TextViewBindingAdapter.setTextWatcher(zipEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher6);
            TextViewBindingAdapter.setTextWatcher(contactEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher7);
            TextViewBindingAdapter.setTextWatcher(remarkEdit, beforeTextChanged, onTextChanged, afterTextChanged, inputWatcher8);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(phoneEdit, viewModelBankNameObservableGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(addressEdit, viewModelAddressObservableGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(cityEdit, viewModelSupplierNameObservableGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(countyEdit, viewModelBankNoObservableGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(zipEdit, viewModelTaxpayerNoObservableGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            TextViewBindingAdapter.setText(contactEdit, viewModelEmailObservableGet);
        }
        // personalInfoVisibility shows or hides contactEdit, remarkEdit and two text views
        // together.
        if ((dirtyFlags & 0xc004L) != 0) {
            contactEdit.setVisibility(viewModelPersonalVisibilityGet);
            remarkEdit.setVisibility(viewModelPersonalVisibilityGet);
            mboundView16.setVisibility(viewModelPersonalVisibilityGet);
            mboundView18.setVisibility(viewModelPersonalVisibilityGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            TextViewBindingAdapter.setText(remarkEdit, viewModelPhoneObservableGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            gridView.setVisibility(viewModelGridVisibilityGet);
            mboundView5.setVisibility(viewModelGridVisibilityGet);
            titleTxv.setVisibility(viewModelGridVisibilityGet);
        }
        // The int is passed to RadioGroup.check as the id of the button to check; it stays 0 when
        // there is no view model.
        if ((dirtyFlags & 0xe000L) != 0) {
            radioGroup.check(viewModelInvoiceTypeGet);
        }
        // Runs the included title binding's own pending pass last, after its view model may have
        // been set above.
        executeBindingsOn(titleBinding);
    }

    // Listener Stub Implementations
    public static class ItemClickListener implements AdapterView.OnItemClickListener {
        private InvoiceEditViewModel value;
        /**
         * Stores the view model and returns this stub, or null when the view model is null, so the
         * view gets no listener instead of one that would call into a null value.
         */
        public ItemClickListener setValue(InvoiceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            // Hands all four click arguments to the view model first, then reports the clicked
            // item to the auto-track helper.
            this.value.onItemSelected(arg0, arg1, arg2, arg3);
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
        }
    }
    public static class ClickListener implements View.OnClickListener {
        private InvoiceEditViewModel value;
        /**
         * Same null rule as ItemClickListener: a null view model gives a null listener.
         */
        public ClickListener setValue(InvoiceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model's onClick handles the click on confirmButton; tracking is recorded
            // after it returns.
            this.value.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private InvoiceEditViewModel value;
        /**
         * Same null rule: with a null view model the radio group gets no listener.
         */
        public CheckedChangeListener setValue(InvoiceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // Passes the group and the checked button's id to onTypeChanged, then records the
            // change with the auto-track helper.
            this.value.onTypeChanged(arg0, arg1);
            SensorsDataAutoTrackHelper.trackRadioGroup(arg0, arg1);
        }
    }

    static {
        // Capacity 24 matches the number of binding indices passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Inside the root at index 0, the layout_title include sits at index 21 and is inflated
        // from R.layout.layout_title; the constructor reads it back as titleBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {21},
            new int[] {R.layout.layout_title});
        // Views found by id rather than by tag: rb_need at 22 and rb_not_need at 23, read back as
        // needRadio and notNeedRadio.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_need, 22);
        sViewsWithIds.put(R.id.rb_not_need, 23);
    }
}
