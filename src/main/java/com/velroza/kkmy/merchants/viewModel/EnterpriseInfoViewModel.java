/*
 * Collects and checks a merchant's enterprise details (type, sub-type, chain head, licence, name,
 * region, street, contact and phone) for a data-bound form, then hands the filled EnterpriseInfo
 * to the next registration screen. The constructor binds the edit fields and either applies clinic
 * defaults for a new enterprise or asks the base class to load an existing one, whose result
 * arrives in onEnterpriseInfoLoaded. Type, sub-type, region and chain-head pickers write their
 * choices straight into the shared enterpriseInfo and the observable fields. On "next",
 * validateInput copies the typed text into enterpriseInfo and stops at the first gap, and
 * onActivityResult takes the replies from the chain-head and follow-up screens.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.listener.QuantityListener;
import com.velroza.kkmy.merchants.ui.widget.AddressPicker;
import com.velroza.kkmy.merchants.ui.widget.AreaPickerDialog;
import com.velroza.kkmy.merchants.ui.widget.EnterpriseTypeDialog;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.EnterpriseChainHeadActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseUploadActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteAccountActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EnterpriseInfoBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sollavex.myclinic.ui.widget.OrganicTypeDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * View model behind the enterprise information form; the public observable fields and watchers are
 * read by the layout binding, while the private fields hold picker state and the record being
 * built.
 */
public class EnterpriseInfoViewModel extends EnterpriseBaseViewModel {
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> typeText = new ObservableField<>(); // 机构或者药店类型
    public ObservableField<String> parentText = new ObservableField<>(); // 连锁总店名字
    public ObservableField<String> toastText = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> provinceText = new ObservableField<>();
    public ObservableField<String> addressText = new ObservableField<>();
    public ObservableField<String> contactText = new ObservableField<>();
    public ObservableField<String> mobileText = new ObservableField<>();// 老板手机
    public ObservableField<String> subTypeText = new ObservableField<>(""); // 机构子类别
    /**
     * Numeric clinic sub-type code, 0 while none is chosen; set from the loaded record or from the
     * sub-type dialog.
     */
    public ObservableField<Integer> subTypeId = new ObservableField<>(0);
    public ObservableField<String> subTypeHint = new ObservableField<>("");


    /**
     * Record that every picker and validateInput writes into and that is passed on to the next
     * screen; it is replaced wholesale when an existing record loads.
     */
    private EnterpriseInfo enterpriseInfo;
    private EditText licenseEdit, nameEdit, streetEdit, contactEdit, phoneEdit;
    private InputMethodManager inputMethodManager;
    private EnterpriseTypeDialog typeDialog;
    private AreaPickerDialog regionPicker;
    /**
     * enterpriseType 0 means no type chosen yet, which validateInput rejects; enterpriseTypeSub is
     * copied into the record only when validation reaches the sub-type step.
     */
    private int enterpriseType, enterpriseTypeSub;
    /**
     * Visibility flags the layout binds to; the form shows or hides rows by changing these, not
     * the views themselves.
     */
    public ViewState viewState = new ViewState();

    private OrganicTypeDialog subTypeDialog;
    /**
     * Sub-type labels from resources; subTypeList holds the same labels in order for the dialog,
     * so a label's position decides its code.
     */
    private String[] organicTypes;
    private ArrayList<String> subTypeList = new ArrayList<>();
    /**
     * Empty means no sub-type label is chosen; validateInput uses this, not subTypeId, to require
     * a sub-type for clinics.
     */
    private String subTypeName = "";


    private final EnterpriseInfoBinding2 binding;

    /**
     * Order matters: binding must be assigned before initViews, because bindViews reads the edit
     * fields from it.
     */
    public EnterpriseInfoViewModel(BaseActivity context, EnterpriseInfoBinding2 binding) {
        super(context);
        toastText.set(mContext.getString(R.string.plz_input_message_above));
        this.binding = binding;
        initViews();
    }

    /**
     * Re-reads the region arguments from the launching intent, overwriting any region already
     * stored in enterpriseInfo.
     */
    public void initData() {
        readIntentArgs();
    }

    /**
     * initEnterpriseInfo runs first because it creates enterpriseInfo, which readIntentArgs and
     * initTypeUi both write to.
     */
    private void initViews() {
        initEnterpriseInfo();
        bindViews();
        initTypeUi();
    }

    /**
     * Runs after initEnterpriseInfo, so its settings win: for merchant type 1 it shows the title
     * and parent rows again even when the new-enterprise branch had hidden them.
     */
    private void initTypeUi() {
        titleText.set(mContext.getString(R.string.enterprise_info));
        // Merchant type 2 fixes the type to BUSINESS and sets it in the record, so validateInput's
        // enterpriseType check passes without the dialog.
        if (session.getMerchantType() == 2) {// 药店
            enterpriseType = EnterpriseInfo.BUSINESS;// 药店类型默认就是个体药店
            enterpriseInfo.seteType(enterpriseType);
            typeText.set(mContext.getString(R.string.business));
            viewState.titleVisible.set(false);// 隐藏药店类型
            viewState.parentVisible.set(View.GONE);
            toastText.set(mContext.getString(R.string.plz_input_message_above));
        } else if (session.getMerchantType() == 1) {//机构
            viewState.titleVisible.set(true);
            viewState.parentVisible.set(View.VISIBLE);
        }
    }

    /**
     * Assigns the edit fields that validateInput, the clear buttons and onEnterpriseInfoLoaded
     * read; each field takes the binding slot shown, whatever that slot's name.
     */
    private void bindViews() {
        licenseEdit = binding.enterpriseTypeInput;
        // The binding's field names do not say what they hold: slots 9, 12, 14 and 16 are bound
        // to the name, street, contact and phone texts and watchers.
        nameEdit = binding.addressInput;
        streetEdit = binding.phoneInput;
        contactEdit = binding.enterpriseNameInput;
        phoneEdit = binding.contactInput;

    }

    /**
     * Builds an empty record, then decides between new-enterprise defaults and loading the
     * existing record by enterprise id and launch source.
     */
    private void initEnterpriseInfo() {
        enterpriseInfo = new EnterpriseInfo();
        inputMethodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Launch source from the "from" extra, 0 when absent; values 1 to 3 force the
        // new-enterprise path here and the account screen on "next".
        fromSource = mContext.getIntent().getIntExtra("from", 0);

        // The resource array is copied into subTypeList so the sub-type dialog gets a mutable
        // list.
        organicTypes = mContext.getResources().getStringArray(R.array.clinic_organic_type);
        subTypeList.addAll(Arrays.asList(organicTypes));
        readIntentArgs();
        // An empty or "0" id, or sources 1 to 3, start a fresh record as a clinic with the
        // sub-type row shown and a prompt hint; for example id "57" with source 0 loads instead.
        if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromSource == 1 || fromSource == 2 || fromSource == 3) {
            enterpriseType = EnterpriseInfo.CLINIC;// 机构默认就是诊所
            enterpriseInfo.seteType(enterpriseType);
            viewState.titleVisible.set(false);
            viewState.parentVisible.set(View.GONE);
            typeText.set(mContext.getString(R.string.clinic));
            subTypeHint.set(mContext.getString(R.string.plz_input_sub_type));
            viewState.subTypeVisible.set(true);
        } else {
            // Delegates to the base class; the result comes back through onEnterpriseInfoLoaded or
            // onLoadFailed.
            loadEnterpriseInfo();
        }
    }

    /**
     * Reads region ids and the region label from the launching intent; without an intent the
     * record keeps its current region.
     */
    private void readIntentArgs() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        String provinceIdText = intent.getStringExtra("provinceid");
        String cityIdText = intent.getStringExtra("cityid");
        String districtIdText = intent.getStringExtra("areaid");
        int provinceId = 0, cityId = 0, districtId = 0;
        // Parsing stops at the first bad value: if "cityid" is missing, Integer.parseInt throws,
        // so the province keeps its parsed value while city and district stay 0.
        try {
            provinceId = Integer.parseInt(provinceIdText);
            cityId = Integer.parseInt(cityIdText);
            districtId = Integer.parseInt(districtIdText);
        } catch (NumberFormatException e) {
        }
        // All three ids are stored even when parsing failed, so a city of 0 later makes
        // validateInput ask for a location.
        enterpriseInfo.seteProvince(provinceId);
        enterpriseInfo.seteCity(cityId);
        enterpriseInfo.seteRegion(districtId);
        // The label is applied only when the extra exists, so a missing label leaves provinceText
        // as it was.
        if (intent.getStringExtra("address") != null) {
            String region = intent.getStringExtra("address");
            provinceText.set(region);
        }
    }

    /**
     * Replaces the working record with the loaded one and copies each non-null field into the
     * form; the type and sub-type also go into the fields validateInput and the dialogs read.
     */
    @Override
    protected void onEnterpriseInfoLoaded(EnterpriseInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
        if (this.enterpriseInfo.geteName() != null) {
            nameText.set(this.enterpriseInfo.geteName());
        }
        if (this.enterpriseInfo.geteLicenseNo() != null) {
            licenseEdit.setText(this.enterpriseInfo.geteLicenseNo());
        }
        int type = this.enterpriseInfo.geteType();
        int subType = this.enterpriseInfo.geteTypeSub();
        enterpriseType = type;
        enterpriseTypeSub = subType;

        // Only the two chain-member types show the chain-head row, which validateInput then
        // requires to hold a parent id.
        if (type == EnterpriseInfo.CHAIN_DIRECT || type == EnterpriseInfo.CHAIN_FRANCHISEE) {
            viewState.chainHeadVisible.set(View.VISIBLE);
        } else {
            viewState.chainHeadVisible.set(View.GONE);
        }

        // Each type sets the title, parent and sub-type rows, the type label and the licence hint;
        // only HOSPITAL and CLINIC use the second hint, and only CLINIC shows the sub-type row.
        switch (type) {
            case EnterpriseInfo.MONOMER:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.monomer));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));// 个体三证合一
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);

                break;
            case EnterpriseInfo.CHAIN_HEAD:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.chain_head_store));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);
                break;
            case EnterpriseInfo.CHAIN_DIRECT:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.chain_direct));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);
                break;
            case EnterpriseInfo.CHAIN_FRANCHISEE:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.chain_franchisee));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);
                break;
            case EnterpriseInfo.BUSINESS:
                viewState.titleVisible.set(false);
                viewState.parentVisible.set(View.GONE);
                typeText.set(mContext.getString(R.string.business));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);
                break;
            case EnterpriseInfo.HOSPITAL:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.hospital));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above_1));// 三证合一
                subTypeHint.set(mContext.getString(R.string.plz_input_sub_type_no));
                viewState.subTypeVisible.set(false);
                break;
            case EnterpriseInfo.CLINIC:
                viewState.titleVisible.set(true);
                viewState.parentVisible.set(View.VISIBLE);
                typeText.set(mContext.getString(R.string.clinic));
                licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above_1));
                // Codes 1 to 7 map to fixed labels and are kept in subTypeId; any other code,
                // including 0, leaves the label empty and shows the prompt hint.
                if (subType == 1) {
                    subTypeText.set("中医");
                    subTypeId.set(1);
                } else if (subType == 2) {
                    subTypeText.set("口腔");
                    subTypeId.set(2);
                } else if (subType == 3) {
                    subTypeText.set("妇儿");
                    subTypeId.set(3);
                } else if (subType == 4) {
                    subTypeText.set("医美");
                    subTypeId.set(4);
                } else if (subType == 5) {
                    subTypeText.set("综合");
                    subTypeId.set(5);
                } else if (subType == 6) {
                    subTypeText.set("其他专科");
                    subTypeId.set(6);
                } else if (subType == 7) {
                    subTypeText.set("内科");
                    subTypeId.set(7);
                } else {
                    subTypeHint.set(mContext.getString(R.string.plz_input_sub_type));
                }
                // Copying the label into subTypeName marks the sub-type as chosen, so a clinic
                // loaded with code 3 passes validateInput without reopening the dialog.
                if (!TextUtils.isEmpty(subTypeText.get().toString())) {
                    subTypeName = subTypeText.get().toString();
                }
                viewState.subTypeVisible.set(true);
                break;
        }

        // Missing names become empty strings so the joined text never contains "null".
        String provinceName = enterpriseInfo.geteProvinceName();
        String cityName = enterpriseInfo.geteCityName();
        String regionName = enterpriseInfo.geteRegionName();
        if (TextUtils.isEmpty(provinceName)) {
            provinceName = "";
        }
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        if (TextUtils.isEmpty(regionName)) {
            regionName = "";
        }
        String province;
        // When province and city names match, the province is left out: province "A", city "A",
        // region "B" gives "A B", while "A", "C", "B" gives "A C B".
        if (provinceName.equals(cityName)) {
            province = cityName + " " + regionName;
        } else {
            province = provinceName + " " + cityName + " " + regionName;
        }
        provinceText.set(province);
        // Each of the remaining fields is copied only when present, so a null value leaves the
        // form's current text.
        if (enterpriseInfo.geteParentName() != null) {
            parentText.set(enterpriseInfo.geteParentName());
        }
        if (this.enterpriseInfo.geteAddress() != null) {
            addressText.set(this.enterpriseInfo.geteAddress());
        }
        if (this.enterpriseInfo.geteContactor() != null) {
            contactText.set(this.enterpriseInfo.geteContactor());
        }
        if (this.enterpriseInfo.geteMobile() != null) {
            mobileText.set(this.enterpriseInfo.geteMobile());
        }
    }

    /**
     * The screen cannot work without the existing record, so a failed load closes it.
     */
    @Override
    protected void onLoadFailed() {
        mContext.finish();
    }

    /**
     * Checks the fields in screen order, stopping at the first gap with a toast and, for text
     * fields, focus on that field; fields that pass are written into enterpriseInfo at once, so
     * after a failure the earlier ones are already stored.
     */
    protected boolean validateInput() {
        if (enterpriseType == 0) {
            showToastResId(R.string.plz_input_enterprise_type_toast);
            return false;
        }
        // The sub-type is required only for clinics; for other types the current
        // enterpriseTypeSub, possibly 0, is stored.
        if (TextUtils.isEmpty(subTypeName) && enterpriseType == EnterpriseInfo.CLINIC) {
            showToastResId(R.string.plz_input_sub_type);
            return false;
        } else {
            enterpriseInfo.seteTypeSub(enterpriseTypeSub);
        }
        // A chain member needs a chosen head: parent id 0, the value set when the chain-head reply
        // had no valid id, fails here.
        if (viewState.chainHeadVisible.get() == View.VISIBLE && enterpriseInfo.geteParentId() == 0) { // 请选择连锁总店
            showToast(mContext.getString(R.string.plz_input_chain_head));
            return false;
        }
        // Text is trimmed first, so input made only of spaces counts as empty in this and the
        // later checks.
        String license = licenseEdit.getText().toString().trim();
        if (license.length() == 0) { // 个体营业执照号
            showToastResId(R.string.plz_input_relvant_id);// 请先输入相关证件号
            licenseEdit.requestFocus();
            return false;
        } else {
            enterpriseInfo.seteLicenseNo(license);
        }
        String name = nameEdit.getText().toString().trim();
        if (name.length() == 0) {// 请输入店名
            showToast(mContext.getString(R.string.plz_input_store_name));
            nameEdit.requestFocus();
            return false;
        } else {
            enterpriseInfo.seteName(name);
        }
        // City 0 means no region was picked or parsed; a two-level pick from the region picker
        // sets a city and passes.
        if (enterpriseInfo.geteCity() == 0) { // 请选择定位
            showToast(mContext.getString(R.string.plz_input_location));
            return false;
        }
        // Also rejects the case where the region label still equals the prompt text.
        if (provinceText.get().toString().trim().equals(mContext.getString(R.string.plz_select_address))) { // 请选择定位
            showToast(mContext.getString(R.string.plz_select_address));
            return false;
        }
        String street = streetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(street)) {// 请认真填写详细地址
            showToast(mContext.getString(R.string.plz_input_detail_location));
            streetEdit.requestFocus();
            return false;
        } else {
            enterpriseInfo.seteAddress(street);
        }
        String contact = contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {// 请输入联系人
            showToast(mContext.getString(R.string.plz_input_contact));
            contactEdit.requestFocus();
            return false;
        } else {
            enterpriseInfo.seteContactor(contact);
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {// 请输入老板手机号
            showToast(mContext.getString(R.string.plz_input_boss_phone_number));
            phoneEdit.requestFocus();
            return false;
        } else if (phone.length() < 11) {
            showToast(mContext.getString(R.string.plz_input_boss_phone_number_11));
            phoneEdit.requestFocus();
            return false;
        } else {
            enterpriseInfo.seteMobile(phone);
        }
        return true;
    }

    /**
     * A new type dialog is built each time, seeded with the current type and launch source.
     */
    private void showTypeDialog() {
        typeDialog = new EnterpriseTypeDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog, enterpriseType, fromSource);
        typeDialog.setListener(new QuantityListener() {
            @Override
            public void onQuantityChanged(int num) {
                // The chosen type updates enterpriseType, the chain-head row and the record
                // together so validateInput sees one consistent value.
                enterpriseType = num;
                if (enterpriseType == EnterpriseInfo.CHAIN_DIRECT || enterpriseType == EnterpriseInfo.CHAIN_FRANCHISEE) {
                    viewState.chainHeadVisible.set(View.VISIBLE);
                } else {
                    viewState.chainHeadVisible.set(View.GONE);
                }
                enterpriseInfo.seteType(num);
                // Sets the label and licence hint only; the title, parent and sub-type rows keep
                // their current visibility.
                switch (enterpriseType) {
                    case EnterpriseInfo.MONOMER:
                        typeText.set(mContext.getString(R.string.monomer));
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                        break;
                    case EnterpriseInfo.CHAIN_HEAD:
                        typeText.set(mContext.getString(R.string.chain_head_store));
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                        break;
                    case EnterpriseInfo.CHAIN_DIRECT:
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                        typeText.set(mContext.getString(R.string.chain_direct));
                        break;
                    case EnterpriseInfo.CHAIN_FRANCHISEE:
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                        typeText.set(mContext.getString(R.string.chain_franchisee));
                        break;
                    case EnterpriseInfo.BUSINESS:
                        typeText.set(mContext.getString(R.string.business));
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above));
                        break;
                    case EnterpriseInfo.HOSPITAL:
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above_1));//三证合一
                        typeText.set(mContext.getString(R.string.hospital));
                        break;
                    case EnterpriseInfo.CLINIC:
                        licenseEdit.setHint(mContext.getString(R.string.plz_input_message_above_1));//三证合一
                        typeText.set(mContext.getString(R.string.clinic));
                        break;
                }
                typeDialog.dismiss();
            }

            // Closing without a choice leaves the type and the record unchanged.
            @Override
            public void onReset() {
                typeDialog.dismiss();
            }
        });
        typeDialog.show();
    }

    /**
     * The dialog is created once, so it keeps the sub-type name it was given at its first opening;
     * the listener is set on every call.
     */
    private void showSubTypeDialog() {
        if (subTypeDialog == null) {
            subTypeDialog = new OrganicTypeDialog(mContext, subTypeList, subTypeName);
        }
        subTypeDialog.setListener(new OrganicTypeDialog.OnOrganicSelectListener() {
            @Override
            public void onSelect(String organicType, int index) {
                subTypeText.set(organicType);
                subTypeName = organicType;
                // The dialog's zero-based position becomes a one-based code, so position 2 stores
                // 3, matching the codes onEnterpriseInfoLoaded reads.
                subTypeId.set(index + 1);
                enterpriseTypeSub = subTypeId.get();
                subTypeDialog.dismissDialog();
            }

        });
        subTypeDialog.showDialog();
    }

    /**
     * The picker is reused after its first creation; later openings call updateIndicator on it
     * before showing.
     */
    private void showRegionPicker() {
        if (regionPicker == null) {
            regionPicker = new AreaPickerDialog(mContext);
        } else {
            regionPicker.updateIndicator();
        }
        regionPicker.setSelectListener(new AddressPicker.AddressSelectedListener() {
            // Three-level choice: stores province, city and district ids and shows the picker's
            // label.
            @Override
            public void onAddressSelected(int provinceId, int cityId, int districtId,
                                          String address) {
                provinceText.set(address);
                enterpriseInfo.seteProvince(provinceId);
                enterpriseInfo.seteCity(cityId);
                enterpriseInfo.seteRegion(districtId);
            }

            // Two-level choice: stores province and city only, so any district already in the
            // record stays.
            @Override
            public void onAddressSelected(int provinceId, int cityId, String address) {
                provinceText.set(address);
                enterpriseInfo.seteProvince(provinceId);
                enterpriseInfo.seteCity(cityId);
            }
        });
        regionPicker.showPicker();
    }

    /**
     * Dispatches every clickable view of the form; each path reports the click to the analytics
     * helper once, either just before an early return or at the end.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            // The keyboard is hidden before finishing so it does not stay open over the previous
            // screen.
            case R.id.back_btn:
                hideKeyboard();
                mContext.finish();
                break;
            case R.id.et_enterprise_type: // 机构或药店
                hideKeyboard();
                showTypeDialog();
                break;
            case R.id.relative_sub_type: // 机构或药店
                showSubTypeDialog();
                break;
            case R.id.et_enterprise_chain_head:
                // Request code 1 is the one onActivityResult reads the chosen chain head from.
                EnterpriseChainHeadActivity.startForResult(mContext, 1);
                break;
            // Clearing a field also fires its text watcher, which hides the matching clear button.
            case R.id.iv_enterprise_license_cancel: {
                licenseEdit.setText("");
                break;
            }
            case R.id.iv_enterprise_name_cancel: {
                nameEdit.setText("");
                break;
            }
            case R.id.et_enterprise_location: {
                // While locked, the region cannot be changed from this screen.
                if (viewState.locked) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hideKeyboard();
                showRegionPicker();
                break;
            }
            case R.id.iv_enterprise_street_cancel: {
                streetEdit.setText("");
                break;
            }
            case R.id.iv_enterprise_contact_cancel: {
                contactEdit.setText("");
                break;
            }
            case R.id.iv_enterprise_phone_cancel: {
                phoneEdit.setText("");
                break;
            }
            case R.id.btn_right:
                //跳转填写说明webview
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.getTxsmPageUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", mContext.getString(R.string.write_info_desc));
                intent.putExtra("hideNav", false);
                mContext.startActivity(intent);
                break;
            case R.id.btn_next:
                // Nothing is launched unless every check passes; all follow-up screens use request
                // code 2.
                if (!validateInput()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Upload status 0 always goes to the upload screen; otherwise a new record (same
                // test as in initEnterpriseInfo) goes to the account screen and an existing one to
                // the upload screen.
                if (session.getUploadStatus() == 0) {
                    EnterpriseUploadActivity.startForResult(mContext, enterpriseInfo,
                            2, fromSource);
                } else {
                    if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromSource == 1 || fromSource == 2 || fromSource == 3) {
                        EnterpriseWriteAccountActivity.start(mContext, enterpriseInfo,
                                2, fromSource);
                    } else {
                        EnterpriseUploadActivity.startForResult(mContext, enterpriseInfo,
                                2, fromSource);
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Only RESULT_OK replies are handled; code 2 ends this step and code 1 carries the chain-head
     * choice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            // From source 1 the flow goes on to the information screen; CLEAR_TOP with SINGLE_TOP
            // brings an existing instance forward and drops the screens above it.
            if (fromSource == 1) {
                Intent intent = new Intent(mContext, PerfectInformActivity.class);
                intent.putExtra("merchantId", session.getMerchantId());
                intent.putExtra("merchantName", session.getMerchantName());
                intent.putExtra("from", EnterpriseWriteActivity.class.getSimpleName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } else {
                // The submit flag is read but not kept, so every OK reply ends with the same
                // result.
                if (data != null) {
                    data.getBooleanExtra("submitSuccess", false);
                }
                // Passes OK back to the caller and closes this screen.
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
            }
        }
        if (requestCode == 1) {
            String parentName = data.getStringExtra("selected_chain_head_name");
            if (!TextUtils.isEmpty(parentName)) {
                parentText.set(parentName);
            }
            int parentId = 0;
            // The chain-head id arrives as text; empty or non-numeric text leaves 0, which
            // validateInput treats as no head chosen.
            if (!TextUtils.isEmpty(data.getStringExtra("selected_chain_head_id"))) {
                try {
                    parentId = Integer.parseInt(data.getStringExtra("selected_chain_head_id"));
                } catch (NumberFormatException e) {
                    parentId = 0;
                }
            }
            enterpriseInfo.seteParentId(parentId);
        }
    }

    /**
     * Hides the soft keyboard only when a focused view with a window token and the input manager
     * all exist, so it does nothing when no field has focus.
     */
    private void hideKeyboard() {
        if (mContext.getCurrentFocus() != null
                && mContext.getCurrentFocus().getWindowToken() != null
                && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * 清除view
     */
    public TextWatcher licenseWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shows the licence clear button only while the field has text; the watchers below do the
        // same for their own fields.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                viewState.licenseClearVisible.set(View.GONE);
            } else {
                viewState.licenseClearVisible.set(View.VISIBLE);
            }
        }
    };

    /**
     * Toggles the clear button of the field the binding attaches it to, as bindViews pairs them.
     */
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                viewState.nameClearVisible.set(View.GONE);
            } else {
                viewState.nameClearVisible.set(View.VISIBLE);
            }
        }
    };

    /**
     * Drives streetClearVisible for the field bound to the street watcher.
     */
    public TextWatcher streetWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                viewState.streetClearVisible.set(View.GONE);
            } else {
                viewState.streetClearVisible.set(View.VISIBLE);
            }
        }
    };

    /**
     * Drives contactClearVisible for the field bound to the contact watcher.
     */
    public TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                viewState.contactClearVisible.set(View.GONE);
            } else {
                viewState.contactClearVisible.set(View.VISIBLE);
            }
        }
    };

    /**
     * Drives phoneClearVisible for the field bound to the phone watcher.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                viewState.phoneClearVisible.set(View.GONE);
            } else {
                viewState.phoneClearVisible.set(View.VISIBLE);
            }
        }
    };


    /**
     * Launch source read from the "from" extra; it selects the new-record path, the "next" target
     * and the onActivityResult route, and is passed to the type dialog and next screens.
     */
    int fromSource;

    /**
     * Holds the flags the layout binds to; the chain-head row and all clear buttons start hidden,
     * and the other rows start shown.
     */
    public static class ViewState {
        public ObservableBoolean titleVisible = new ObservableBoolean(true);
        public ObservableBoolean subTypeVisible = new ObservableBoolean(true);
        public ObservableField<Integer> parentVisible = new ObservableField<>(View.VISIBLE);
        public ObservableField<Integer> chainHeadVisible = new ObservableField<>(View.GONE);
        public ObservableField<Integer> licenseClearVisible = new ObservableField<>(View.GONE);
        public ObservableField<Integer> nameClearVisible = new ObservableField<>(View.GONE);
        public ObservableField<Integer> streetClearVisible = new ObservableField<>(View.GONE);
        public ObservableField<Integer> contactClearVisible = new ObservableField<>(View.GONE);
        public ObservableField<Integer> phoneClearVisible = new ObservableField<>(View.GONE);
        /**
         * When true, clicks on the location row are ignored.
         */
        private boolean locked;
    }
}
