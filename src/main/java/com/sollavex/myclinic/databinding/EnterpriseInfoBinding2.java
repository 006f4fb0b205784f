/*
 * Keeps a layout's views in step with an EnterpriseInfoViewModel. The constructor maps 35 bound
 * entries from the inflated root, and invalidateAll schedules a first full bind. Each observable
 * the view model exposes is registered in one of 21 listener slots. A change in a slot sets that
 * slot's bit in mDirtyFlags through onFieldChange, and executeBindings later snapshots and clears
 * the bits, re-reads only the flagged fields and writes text, hints, visibility, enabled state and
 * a tag onto the matching views. Setting a new view model flags every binding, re-attaches text
 * watchers and points one shared ViewModelClickListener at the new model, and each pass ends by
 * binding the included title layout.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.EnterpriseInfoViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.EditTextBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * mDirtyFlags is only read or written inside synchronized(this) blocks, so flag updates from
 * field-change callbacks and the snapshot taken in executeBindings never interleave.
 */
public class EnterpriseInfoBinding2 extends ViewDataBinding {
    
    /**
     * Records that binding index 0, the root, includes layout_title, whose binding lands at index
     * 19 of the mapped array; the size of 35 matches the binding count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 20 to 34 so mapBindings can find views that executeBindings
     * never writes, such as the icons and divider lines.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final Button confirmButton;
    public final TextView sendCodeText;
    public final EditText enterpriseNameInput;
    public final EditText enterpriseTypeInput;
    public final TextView contactLabel;
    public final EditText addressInput;
    public final EditText contactInput;
    public final EditText phoneInput;
    public final TextView nameLabel;
    public final ImageView chainHeadIcon;
    public final ImageView contactIcon;
    public final ImageView enterpriseTypeArrow;
    public final ImageView licenseIcon;
    public final ImageView subTypeIcon;
    public final ImageView locationIcon;
    public final ImageView nameIcon;
    public final ImageView addressIcon;
    public final ImageView phoneIcon;
    public final ImageView contactArrow;
    public final ImageView streetIcon;
    public final ImageView phoneArrow;
    public final ImageView typeIcon;
    public final ImageView subTypeArrow;
    public final ImageView typeArrow;
    public final View addressLine;
    public final View enterpriseTypeLine;
    public final View contactLine;
    public final View subTypeLine;
    public final View nameLine;
    public final LinearLayout contentLayout;
    /**
     * The root at index 0 has no entry in sViewsWithIds and no binding expression of its own, so
     * it is kept private and only has its tag cleared in the constructor.
     */
    private final RelativeLayout mboundView0;
    /**
     * Index 3 receives the sub-type hint, the sub-type text and the sub-type id as its tag in
     * executeBindings.
     */
    private final TextView mboundView3;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout sendCodeLayout;
    /**
     * Binding of the included title layout at index 19; it is invalidated together with this
     * binding, counted in hasPendingBindings and bound at the end of every executeBindings.
     */
    public final LayoutTitleBinding layoutTitle;
    // variables
    private EnterpriseInfoViewModel mViewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target view
     * model changes between rebinds, so the same instance stays installed on every clickable view.
     */
    private ViewModelClickListener mViewModelListener;
    // one bit per observed field, 0x200000 for the view model, 0x400000 for a full rebind
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The three arrays run in parallel: the include's layout name, its binding index 19 and
        // its layout resource, all for the include inside root index 0.
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {19}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 20);
        sViewsWithIds.put(R.id.iv_enterprise_type, 21);
        sViewsWithIds.put(R.id.iv_type_arrow, 22);
        sViewsWithIds.put(R.id.line_enterprise_type, 23);
        sViewsWithIds.put(R.id.iv_sub_type, 24);
        sViewsWithIds.put(R.id.iv_enterprise_chain_head, 25);
        sViewsWithIds.put(R.id.iv_enterprise_license, 26);
        sViewsWithIds.put(R.id.iv_enterprise_name, 27);
        sViewsWithIds.put(R.id.line_name, 28);
        sViewsWithIds.put(R.id.iv_enterprise_location, 29);
        sViewsWithIds.put(R.id.line_address, 30);
        sViewsWithIds.put(R.id.iv_enterprise_street, 31);
        sViewsWithIds.put(R.id.iv_enterprise_contact, 32);
        sViewsWithIds.put(R.id.line_contact, 33);
        sViewsWithIds.put(R.id.iv_enterprise_phone, 34);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The pending bits are taken and cleared in one locked step. A field that changes while
        // this pass runs sets a fresh bit that survives for the next pass, rather than being wiped
        // by a reset that comes later.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Copied once so the whole pass uses the same view model. The locals below stay null
        // unless their branch runs, and a local is only used later under the same mask that filled
        // it.
        EnterpriseInfoViewModel viewModel = mViewModel;
        ViewModelClickListener viewModelListener = null;
        TextWatcher viewModelNameWatcher = null;
        TextWatcher viewModelContactWatcher = null;
        TextWatcher viewModelLicenseWatcher = null;
        TextWatcher viewModelPhoneWatcher = null;
        TextWatcher viewModelStreetWatcher = null;
        ObservableField<String> viewModelMobileText = null;
        java.lang.String viewModelMobileTextGet = null;
        ObservableField<String> viewModelContactText = null;
        java.lang.String viewModelContactTextGet = null;
        ObservableField<String> viewModelAddressText = null;
        java.lang.String viewModelAddressTextGet = null;
        ObservableField<String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        ObservableField<String> viewModelSubTypeHint = null;
        java.lang.String viewModelSubTypeHintGet = null;
        ObservableField<String> viewModelParentText = null;
        java.lang.String viewModelParentTextGet = null;
        ObservableField<String> viewModelNameText = null;
        java.lang.String viewModelNameTextGet = null;
        ObservableField<String> viewModelTypeText = null;
        java.lang.String viewModelTypeTextGet = null;
        ObservableField<Integer> viewModelSubTypeId = null;
        java.lang.Integer viewModelSubTypeIdGet = null;
        ObservableField<String> viewModelHintText = null;
        java.lang.String viewModelHintTextGet = null;
        ObservableField<String> viewModelProvinceText = null;
        java.lang.String viewModelProvinceTextGet = null;
        ObservableField<String> viewModelToastText = null;
        java.lang.String viewModelToastTextGet = null;
        ObservableField<String> viewModelSubTypeText = null;
        java.lang.String viewModelSubTypeTextGet = null;
        EnterpriseInfoViewModel.ViewState viewModelViewState = null;
        ObservableField<Integer> viewModelViewStateParentVisible = null;
        int viewModelViewStateParentVisibleGet = 0;
        ObservableField<Integer> viewModelViewStatePhoneClearVisible = null;
        int viewModelViewStatePhoneClearVisibleGet = 0;
        ObservableBoolean viewModelViewStateSubTypeVisible = null;
        boolean viewModelViewStateSubTypeVisibleGet = false;
        ObservableField<Integer> viewModelViewStateContactClearVisible = null;
        int viewModelViewStateContactClearVisibleGet = 0;
        ObservableField<Integer> viewModelViewStateLicenseClearVisible = null;
        int viewModelViewStateLicenseClearVisibleGet = 0;
        ObservableField<Integer> viewModelViewStateStreetClearVisible = null;
        int viewModelViewStateStreetClearVisibleGet = 0;
        ObservableField<Integer> viewModelViewStateNameClearVisible = null;
        int viewModelViewStateNameClearVisibleGet = 0;

        // 0x7fff7f covers every bit from 0x1 to 0x400000 except 0x80, the title layout's bit. A
        // pass triggered only by onChangeLayoutTitle therefore reads nothing here, writes no view
        // below, and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x7fff7fL) != 0) {
            // Every field below follows the same pattern: take the ObservableField from the view
            // model, register it in its slot so later changes set its bit, then read its value.
            // With a null view model the field stays null, the slot's observer is dropped and the
            // value written later is null.
            if ((dirtyFlags & 0x600001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobileText
                    viewModelMobileText = viewModel.mobileText;
                }
                updateRegistration(0, viewModelMobileText);


                // A null field leaves the string null, and the write step for bit 0x1 then passes
                // that null to setText on contactInput.
                if (viewModelMobileText != null) {
                    // read viewModel.mobileText.get()
                    viewModelMobileTextGet = viewModelMobileText.get();
                }
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactText
                    viewModelContactText = viewModel.contactText;
                }
                updateRegistration(1, viewModelContactText);


                if (viewModelContactText != null) {
                    // read viewModel.contactText.get()
                    viewModelContactTextGet = viewModelContactText.get();
                }
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.addressText;
                }
                updateRegistration(2, viewModelAddressText);


                if (viewModelAddressText != null) {
                    // read viewModel.addressText.get()
                    viewModelAddressTextGet = viewModelAddressText.get();
                }
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(3, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subTypeHint
                    viewModelSubTypeHint = viewModel.subTypeHint;
                }
                updateRegistration(4, viewModelSubTypeHint);


                if (viewModelSubTypeHint != null) {
                    // read viewModel.subTypeHint.get()
                    viewModelSubTypeHintGet = viewModelSubTypeHint.get();
                }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parentText
                    viewModelParentText = viewModel.parentText;
                }
                updateRegistration(5, viewModelParentText);


                if (viewModelParentText != null) {
                    // read viewModel.parentText.get()
                    viewModelParentTextGet = viewModelParentText.get();
                }
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.nameText;
                }
                updateRegistration(6, viewModelNameText);


                if (viewModelNameText != null) {
                    // read viewModel.nameText.get()
                    viewModelNameTextGet = viewModelNameText.get();
                }
            }
            // Slots 7 and 8 are skipped here because slot 7 belongs to the title layout and slot 8
            // to viewState.parentVisible. typeText therefore uses slot 9 with bit 0x200; each
            // slot's bit equals 1 << slot, for example 1 << 9 = 0x200.
            if ((dirtyFlags & 0x600200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.typeText
                    viewModelTypeText = viewModel.typeText;
                }
                updateRegistration(9, viewModelTypeText);


                if (viewModelTypeText != null) {
                    // read viewModel.typeText.get()
                    viewModelTypeTextGet = viewModelTypeText.get();
                }
            }
            // subTypeId is kept boxed because it is later stored as a view tag, so a null value
            // clears the tag on mboundView3 instead of becoming 0.
            if ((dirtyFlags & 0x600400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subTypeId
                    viewModelSubTypeId = viewModel.subTypeId;
                }
                updateRegistration(10, viewModelSubTypeId);


                if (viewModelSubTypeId != null) {
                    // read viewModel.subTypeId.get()
                    viewModelSubTypeIdGet = viewModelSubTypeId.get();
                }
            }
            // Watchers and the click listener have no observable of their own, so they are
            // refreshed only on bit 0x200000 or 0x400000. A null view model skips this block and
            // leaves all of them null, and the write step then installs those nulls.
            if ((dirtyFlags & 0x600000L) != 0 && viewModel != null) {
                // read viewModel.nameWatcher
                viewModelNameWatcher = viewModel.nameWatcher;
                // read viewModel.contactWatcher
                viewModelContactWatcher = viewModel.contactWatcher;
                // read viewModel.licenseWatcher
                viewModelLicenseWatcher = viewModel.licenseWatcher;
                // read viewModel.phoneWatcher
                viewModelPhoneWatcher = viewModel.phoneWatcher;
                // The cached listener is reused when one exists, so repeated rebinds don't
                // allocate; the cache is written only when the listener is first created.
                viewModelListener = mViewModelListener;
                if (viewModelListener == null) {
                    viewModelListener = new ViewModelClickListener();
                    mViewModelListener = viewModelListener;
                }
                // Inside this block viewModel is non-null, so withViewModel returns the shared
                // listener itself after retargeting it.
                viewModelListener = viewModelListener.withViewModel(viewModel);
                // read viewModel.streetWatcher
                viewModelStreetWatcher = viewModel.streetWatcher;
            }
            // 0x7c6900 is the OR of the seven viewState slot bits (0x100, 0x800, 0x2000, 0x4000,
            // 0x40000, 0x80000, 0x100000) plus 0x600000, so viewState is fetched whenever any of
            // its fields or the view model is flagged.
            if ((dirtyFlags & 0x7c6900L) != 0) {

                    // viewState itself holds no slot; it is re-read only when one of its fields'
                    // bits, the view model bit or the full-rebind bit is set.
                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.viewState;
                    }


                if ((dirtyFlags & 0x600100L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.parentVisible
                            viewModelViewStateParentVisible = viewModelViewState.parentVisible;
                        }
                        // Slot 8 pairs with bit 0x100. A parentVisible change alone re-reads
                        // only this field, not the other viewState fields.
                        updateRegistration(8, viewModelViewStateParentVisible);


                        // read viewModel.viewState.parentVisible.get()
                        viewModelViewStateParentVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStateParentVisible != null ? viewModelViewStateParentVisible.get() : null);
                }
                // Integer visibility values go through safeUnbox, which turns a missing field or a
                // null value into 0. That is the value of View.VISIBLE, so the target view is
                // shown in that case.
                if ((dirtyFlags & 0x600800L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.phoneClearVisible
                            viewModelViewStatePhoneClearVisible = viewModelViewState.phoneClearVisible;
                        }
                        updateRegistration(11, viewModelViewStatePhoneClearVisible);


                        // read viewModel.viewState.phoneClearVisible.get()
                        viewModelViewStatePhoneClearVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStatePhoneClearVisible != null ? viewModelViewStatePhoneClearVisible.get() : null);
                }
                // subTypeVisible is an ObservableBoolean and is read with get() directly; a
                // missing field leaves the flag false, and bottomLayout is then disabled at the
                // write step.
                if ((dirtyFlags & 0x602000L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.subTypeVisible
                            viewModelViewStateSubTypeVisible = viewModelViewState.subTypeVisible;
                        }
                        updateRegistration(13, viewModelViewStateSubTypeVisible);


                        if (viewModelViewStateSubTypeVisible != null) {
                            // read viewModel.viewState.subTypeVisible.get()
                            viewModelViewStateSubTypeVisibleGet = viewModelViewStateSubTypeVisible.get();
                        }
                }
                if ((dirtyFlags & 0x604000L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.contactClearVisible
                            viewModelViewStateContactClearVisible = viewModelViewState.contactClearVisible;
                        }
                        updateRegistration(14, viewModelViewStateContactClearVisible);


                        // read viewModel.viewState.contactClearVisible.get()
                        viewModelViewStateContactClearVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStateContactClearVisible != null ? viewModelViewStateContactClearVisible.get() : null);
                }
                // Slot 18 and bit 0x40000 combined with 0x600000 give the 0x640000 mask, which
                // also gates the write to subTypeIcon's visibility.
                if ((dirtyFlags & 0x640000L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.licenseClearVisible
                            viewModelViewStateLicenseClearVisible = viewModelViewState.licenseClearVisible;
                        }
                        updateRegistration(18, viewModelViewStateLicenseClearVisible);


                        // read viewModel.viewState.licenseClearVisible.get()
                        viewModelViewStateLicenseClearVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStateLicenseClearVisible != null ? viewModelViewStateLicenseClearVisible.get() : null);
                }
                if ((dirtyFlags & 0x680000L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.streetClearVisible
                            viewModelViewStateStreetClearVisible = viewModelViewState.streetClearVisible;
                        }
                        updateRegistration(19, viewModelViewStateStreetClearVisible);


                        // read viewModel.viewState.streetClearVisible.get()
                        viewModelViewStateStreetClearVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStateStreetClearVisible != null ? viewModelViewStateStreetClearVisible.get() : null);
                }
                // nameClearVisible uses the highest per-field bit, 0x100000. The next two bits,
                // 0x200000 and 0x400000, are the view model and full-rebind flags, which is why
                // every mask in this method includes 0x600000.
                if ((dirtyFlags & 0x700000L) != 0) {

                        if (viewModelViewState != null) {
                            // read viewModel.viewState.nameClearVisible
                            viewModelViewStateNameClearVisible = viewModelViewState.nameClearVisible;
                        }
                        updateRegistration(20, viewModelViewStateNameClearVisible);


                        // read viewModel.viewState.nameClearVisible.get()
                        viewModelViewStateNameClearVisibleGet = ViewDataBinding.safeUnbox(viewModelViewStateNameClearVisible != null ? viewModelViewStateNameClearVisible.get() : null);
                }
            }
            // hintText, provinceText, toastText and subTypeText are read after the viewState block
            // but follow the same read-and-register pattern, with bits 0x1000, 0x8000, 0x10000 and
            // 0x20000 from slots 12, 15, 16 and 17.
            if ((dirtyFlags & 0x601000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.hintText;
                }
                updateRegistration(12, viewModelHintText);


                if (viewModelHintText != null) {
                    // read viewModel.hintText.get()
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.provinceText
                    viewModelProvinceText = viewModel.provinceText;
                }
                updateRegistration(15, viewModelProvinceText);


                if (viewModelProvinceText != null) {
                    // read viewModel.provinceText.get()
                    viewModelProvinceTextGet = viewModelProvinceText.get();
                }
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toastText
                    viewModelToastText = viewModel.toastText;
                }
                updateRegistration(16, viewModelToastText);


                if (viewModelToastText != null) {
                    // read viewModel.toastText.get()
                    viewModelToastTextGet = viewModelToastText.get();
                }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subTypeText
                    viewModelSubTypeText = viewModel.subTypeText;
                }
                updateRegistration(17, viewModelSubTypeText);


                if (viewModelSubTypeText != null) {
                    // read viewModel.subTypeText.get()
                    viewModelSubTypeTextGet = viewModelSubTypeText.get();
                }
            }
        }
        // Listeners and watchers are installed only on a view model change or a full rebind. With
        // a null view model every value passed here is null, so setOnClickListener clears click
        // handling, and the watchers reach EditTextBindingAdapter as null.
        if ((dirtyFlags & 0x600000L) != 0) {

            this.confirmButton.setOnClickListener(viewModelListener);
            this.sendCodeText.setOnClickListener(viewModelListener);
            // Each EditText gets the watcher named in its call: contactWatcher goes to
            // enterpriseNameInput, licenseWatcher to enterpriseTypeInput, nameWatcher to
            // addressInput, phoneWatcher to contactInput and streetWatcher to phoneInput.
            EditTextBindingAdapter.textChangeListener(this.enterpriseNameInput, viewModelContactWatcher);
            EditTextBindingAdapter.textChangeListener(this.enterpriseTypeInput, viewModelLicenseWatcher);
            this.contactLabel.setOnClickListener(viewModelListener);
            EditTextBindingAdapter.textChangeListener(this.addressInput, viewModelNameWatcher);
            EditTextBindingAdapter.textChangeListener(this.contactInput, viewModelPhoneWatcher);
            EditTextBindingAdapter.textChangeListener(this.phoneInput, viewModelStreetWatcher);
            this.nameLabel.setOnClickListener(viewModelListener);
            this.enterpriseTypeArrow.setOnClickListener(viewModelListener);
            this.subTypeIcon.setOnClickListener(viewModelListener);
            this.addressIcon.setOnClickListener(viewModelListener);
            this.contactArrow.setOnClickListener(viewModelListener);
            this.phoneArrow.setOnClickListener(viewModelListener);
            this.bottomLayout.setOnClickListener(viewModelListener);
            // The title layout's button shares the same listener, so its clicks also go to the
            // view model's onClick.
            layoutTitle.setButtonClickListener(viewModelListener);
        }
        // Each view write from here on uses the same mask as the read that produced its value, so
        // a write only happens in a pass that has just read that value; the writes need not follow
        // the order of the reads.
        if ((dirtyFlags & 0x600020L) != 0) {

            TextViewBindingAdapter.setText(this.sendCodeText, viewModelParentTextGet);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            TextViewBindingAdapter.setText(this.enterpriseNameInput, viewModelContactTextGet);
        }
        // enterpriseTypeInput takes its hint from toastText and, at the next step, its text from
        // hintText; the two are driven by separate bits, so either can change alone.
        if ((dirtyFlags & 0x610000L) != 0) {

            this.enterpriseTypeInput.setHint(viewModelToastTextGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {

            TextViewBindingAdapter.setText(this.enterpriseTypeInput, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {

            TextViewBindingAdapter.setText(this.contactLabel, viewModelProvinceTextGet);
        }
        if ((dirtyFlags & 0x600040L) != 0) {

            TextViewBindingAdapter.setText(this.addressInput, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            TextViewBindingAdapter.setText(this.contactInput, viewModelMobileTextGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0x600200L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, viewModelTypeTextGet);
        }
        // The clear-visibility values go to image views that are also click targets:
        // contactClearVisible to enterpriseTypeArrow, licenseClearVisible to subTypeIcon,
        // nameClearVisible to addressIcon, phoneClearVisible to contactArrow and
        // streetClearVisible to phoneArrow.
        if ((dirtyFlags & 0x604000L) != 0) {

            this.enterpriseTypeArrow.setVisibility(viewModelViewStateContactClearVisibleGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {

            this.subTypeIcon.setVisibility(viewModelViewStateLicenseClearVisibleGet);
        }
        if ((dirtyFlags & 0x700000L) != 0) {

            this.addressIcon.setVisibility(viewModelViewStateNameClearVisibleGet);
        }
        if ((dirtyFlags & 0x600800L) != 0) {

            this.contactArrow.setVisibility(viewModelViewStatePhoneClearVisibleGet);
        }
        if ((dirtyFlags & 0x680000L) != 0) {

            this.phoneArrow.setVisibility(viewModelViewStateStreetClearVisibleGet);
        }
        // parentVisible drives the divider and sendCodeLayout together, so the two views always
        // share one visibility value.
        if ((dirtyFlags & 0x600100L) != 0) {

            this.enterpriseTypeLine.setVisibility(viewModelViewStateParentVisibleGet);
            this.sendCodeLayout.setVisibility(viewModelViewStateParentVisibleGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {

            this.mboundView3.setHint(viewModelSubTypeHintGet);
        }
        // The sub-type id is stored as mboundView3's tag, replacing the null tag set in the
        // constructor; code reading that tag sees null until a bind with a non-null subTypeId
        // runs.
        if ((dirtyFlags & 0x600400L) != 0) {

            this.mboundView3.setTag(viewModelSubTypeIdGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelSubTypeTextGet);
        }
        // subTypeVisible controls whether bottomLayout is enabled, not its visibility, so a false
        // value leaves the layout on screen but disabled.
        if ((dirtyFlags & 0x602000L) != 0) {

            this.bottomLayout.setEnabled(viewModelViewStateSubTypeVisibleGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {

            this.layoutTitle.setLabelText(viewModelTitleTextGet);
        }
        // Runs on every pass, whatever the mask, so the included title binding flushes its own
        // pending changes in the same pass as this layout.
        executeBindingsOn(this.layoutTitle);
    }

    /**
     * root must contain the views at the indices expected by sIncludes and sViewsWithIds; a view
     * of another type at one of those indices makes its cast below throw ClassCastException.
     */
    public EnterpriseInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // 21 is the number of observable slots, 0 to 20, that updateRegistration and onFieldChange
        // address.
        super(bindingComponent, root, 21);
        // Walks the view tree once and returns 35 entries laid out by index; index 19 holds the
        // included title binding rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Views that executeBindings writes have their tag set to null after lookup; views found
        // through sViewsWithIds, such as chainHeadIcon at index 25, are left as they are.
        this.confirmButton = (Button) bindings[18];
        this.confirmButton.setTag(null);
        this.sendCodeText = (TextView) bindings[5];
        this.sendCodeText.setTag(null);
        this.enterpriseNameInput = (EditText) bindings[14];
        this.enterpriseNameInput.setTag(null);
        this.enterpriseTypeInput = (EditText) bindings[7];
        this.enterpriseTypeInput.setTag(null);
        this.contactLabel = (TextView) bindings[11];
        this.contactLabel.setTag(null);
        this.addressInput = (EditText) bindings[9];
        this.addressInput.setTag(null);
        this.contactInput = (EditText) bindings[16];
        this.contactInput.setTag(null);
        this.phoneInput = (EditText) bindings[12];
        this.phoneInput.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.chainHeadIcon = (ImageView) bindings[25];
        this.contactIcon = (ImageView) bindings[32];
        this.enterpriseTypeArrow = (ImageView) bindings[15];
        this.enterpriseTypeArrow.setTag(null);
        this.licenseIcon = (ImageView) bindings[26];
        this.subTypeIcon = (ImageView) bindings[8];
        this.subTypeIcon.setTag(null);
        this.locationIcon = (ImageView) bindings[29];
        this.nameIcon = (ImageView) bindings[27];
        this.addressIcon = (ImageView) bindings[10];
        this.addressIcon.setTag(null);
        this.phoneIcon = (ImageView) bindings[34];
        this.contactArrow = (ImageView) bindings[17];
        this.contactArrow.setTag(null);
        this.streetIcon = (ImageView) bindings[31];
        this.phoneArrow = (ImageView) bindings[13];
        this.phoneArrow.setTag(null);
        this.typeIcon = (ImageView) bindings[21];
        this.subTypeArrow = (ImageView) bindings[24];
        this.typeArrow = (ImageView) bindings[22];
        this.addressLine = (View) bindings[30];
        this.enterpriseTypeLine = (View) bindings[6];
        this.enterpriseTypeLine.setTag(null);
        this.contactLine = (View) bindings[33];
        this.subTypeLine = (View) bindings[23];
        this.nameLine = (View) bindings[28];
        this.contentLayout = (LinearLayout) bindings[20];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.sendCodeLayout = (RelativeLayout) bindings[4];
        this.sendCodeLayout.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[19];
        // Links the included title binding to this binding as its container.
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x400000 and requests the first full bind.
        // It must come last, because executeBindings dereferences every view field assigned above.
        invalidateAll();
    }
    /**
     * Every onChange handler has this shape: only fieldId 0, which ObservableField and
     * ObservableBoolean send when their value is set, ORs the slot's bit into mDirtyFlags under
     * the lock and returns true so a rebind follows. Any other fieldId returns false and marks
     * nothing.
     */
    private boolean onChangeViewModelMobileText(ObservableField<String> viewModelMobileText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContactText(ObservableField<String> viewModelContactText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(ObservableField<String> viewModelAddressText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> viewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubTypeHint(ObservableField<String> viewModelSubTypeHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelParentText(ObservableField<String> viewModelParentText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNameText(ObservableField<String> ViewModelNameText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which no mask in executeBindings includes. Setting it causes a pass
     * that reads and writes nothing in this layout and only binds the title layout.
     */
    private boolean onChangeLayoutTitle(LayoutTitleBinding layoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStateParentVisible(ObservableField<Integer> ViewModelViewStateParentVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(ObservableField<String> viewModelTypeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubTypeId(ObservableField<Integer> viewModelSubTypeId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStatePhoneClearVisible(ObservableField<Integer> ViewModelViewStatePhoneClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHintText(ObservableField<String> viewModelHintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13 holds viewState.subTypeVisible and maps to bit 0x2000, which gates setEnabled on the
     * bottom layout.
     */
    private boolean onChangeViewModelViewStateSubTypeVisible(ObservableBoolean ViewModelViewStateSubTypeVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStateContactClearVisible(ObservableField<Integer> ViewModelViewStateContactClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProvinceText(ObservableField<String> viewModelProvinceText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelToastText(ObservableField<String> viewModelToastText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubTypeText(ObservableField<String> viewModelSubTypeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStateLicenseClearVisible(ObservableField<Integer> ViewModelViewStateLicenseClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStateStreetClearVisible(ObservableField<Integer> ViewModelViewStateStreetClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 20 is the highest slot; its bit 0x100000 combined with 0x600000 gives the 0x700000 mask
     * that gates addressIcon's visibility.
     */
    private boolean onChangeViewModelViewStateNameClearVisible(ObservableField<Integer> ViewModelViewStateNameClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a change notification by slot number to the handler for the value held there; each
     * cast matches the type registered for that slot, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelContactText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubTypeHint((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelParentText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNameText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeLayoutTitle((LayoutTitleBinding) object, fieldId);
            case 8 :
                return onChangeViewModelViewStateParentVisible((ObservableField<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelTypeText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelSubTypeId((ObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelViewStatePhoneClearVisible((ObservableField<Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelHintText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelViewStateSubTypeVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelViewStateContactClearVisible((ObservableField<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelProvinceText((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelToastText((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelSubTypeText((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelViewStateLicenseClearVisible((ObservableField<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelViewStateStreetClearVisible((ObservableField<Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelViewStateNameClearVisible((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Assigns rather than ORs, dropping any partial bits, because 0x400000 alone passes every mask
     * in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The title binding is invalidated too, so a full rebind of this layout also refreshes the
        // included one.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }
    /**
     * Reports pending work if any local bit is set or the title binding has pending work of its
     * own; either means the next executeBindings has something to flush.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Accepts only variable id 101, the same id setViewModel passes to notifyPropertyChanged; any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not an EnterpriseInfoViewModel but arrives with id 101 fails the cast
        // with ClassCastException.
        if (101 == variableId) {
            setViewModel((EnterpriseInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging it, so the next executeBindings reads this model. A null
     * model is accepted; on that pass every view model field slot is unregistered and all
     * listeners are set to null.
     */
    public void setViewModel(EnterpriseInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR rather than assignment keeps bits already pending from field changes.
            mDirtyFlags |= 0x200000L;
        }
        // Notifies listeners on this binding that variable 101 changed, then schedules a rebind
        // instead of binding right away.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * Forwards clicks from every wired view to the current view model's onClick, then reports the
     * click through SensorsDataAutoTrackHelper.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * Replaced on each rebind by withViewModel and read on every click, so a click goes to the
         * model set by the most recent bind.
         */
        private EnterpriseInfoViewModel value;

        public ViewModelClickListener withViewModel(EnterpriseInfoViewModel value) {
            this.value = value;
            // Returning null for a null model gives the caller nothing to install, rather than a
            // listener with no target.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model receives the clicked view itself; because one listener serves all the
            // wired views, that argument is the only sign of which view was clicked.
            value.onClick(view);
            // Tracking runs after the view model's handler, so it does not run if that handler
            // throws.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
