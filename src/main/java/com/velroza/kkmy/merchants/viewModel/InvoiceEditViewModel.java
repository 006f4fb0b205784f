/*
 * Runs an invoice editing screen. The launching intent supplies suId, position and type; the
 * supplier's invoice support status, order invoice type and stored receipt are then queried, and
 * the selectable type list is built from them. Three visibility fields drive everything that
 * follows: typeContainerVisibility, set by the need/not-need radio group, and the company and
 * personal sections, set by the chosen type. Together they decide which fields are validated,
 * which are submitted, and what type is returned. On confirm the input is validated, saved only
 * when it differs from the stored receipt, and the screen finishes with position and invoice type
 * as its result.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.LowercaseToCapitalMethod;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.model.InvoiceTypeModel;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultStatusResponse;
import com.velroza.kkmy.merchants.response.InvoiceDetailResponse;
import com.velroza.kkmy.merchants.response.result.InvoiceDetailResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceEditViewModel extends ViewModel {
    /**
     * Read from the "suId" extra (default 0) and sent as the only parameter of the detail query.
     */
    private int supplierId;
    /**
     * 跳转过来的位置标识，结束页面时原样返回
     */
    private int position;
    /**
     * 传入的发票类型
     * 0 表示不需要发票，否则作为默认选中的发票类型
     */
    private int invoiceMode;

    public TitleBarViewModel titleBar;
    /**
     * 是否需要发票对应选中的单选按钮 id，默认为不需要
     */
    public ObservableInt invoiceTypeChecked = new ObservableInt(R.id.rb_not_need);
    /**
     * 内容区域可见性，查询结束后显示
     */
    public ObservableInt contentVisibility = new ObservableInt(View.GONE);

    /**
     * Visible only while rb_need is checked. When it is GONE, validation passes at once,
     * submitInvoice finishes without saving, and the result type is 0.
     */
    public ObservableInt typeContainerVisibility = new ObservableInt(View.GONE);
    /**
     * Company fields are shown for type 3, personal fields for type 1, and neither for type 2; see
     * setSectionVisibility.
     */
    public ObservableInt companyInfoVisibility = new ObservableInt(View.GONE);
    public ObservableInt personalInfoVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> supplierName = new ObservableField<String>();
    public ObservableField<String> taxpayerNo = new ObservableField<String>();
    public ObservableField<String> address = new ObservableField<String>();
    public ObservableField<String> mobile = new ObservableField<String>();
    public ObservableField<String> bankName = new ObservableField<String>();
    public ObservableField<String> bankNo = new ObservableField<String>();
    /**
     * phone and email start as empty strings and are compared with TextUtils.equals, so a null
     * value from the receipt is tolerated.
     */
    public ObservableField<String> phone = new ObservableField<String>("");
    public ObservableField<String> email = new ObservableField<String>("");

    public LowercaseToCapitalMethod capitalizer = new LowercaseToCapitalMethod();

    /**
     * Renders invoiceTypeItems by reference, so the list is changed in place and
     * notifyDataSetChanged is called afterwards.
     */
    public BindingListAdapter<InvoiceTypeItemViewModel> invoiceTypeAdapter;
    public List<InvoiceTypeItemViewModel> invoiceTypeItems = new ArrayList<>();

    /**
     * One Toast instance is reused by showToast, so a new message replaces the one shown rather
     * than queueing behind it.
     */
    private Toast toast;
    /**
     * Set only by fillReceipt. While it stays null, every successful validation counts as a
     * change.
     */
    private InvoiceDetailResult.EnterpriseReceipt receipt;
    private MerchantInfoStore userSession;
    /**
     * 标志发票信息是否有修改，有修改时先保存再结束页面
     */
    private boolean hasChanges = true;

    public InvoiceEditViewModel(BaseActivity activity) {
        super(activity);
        setup();
    }

    private void initData() {
        // Missing extras default to suId 0, position -1 and type 0; type 0 means no invoice.
        if (mContext.getIntent() != null){
            supplierId = mContext.getIntent().getIntExtra("suId", 0);
            position = mContext.getIntent().getIntExtra("position", -1);
            invoiceMode =  mContext.getIntent().getIntExtra("type", 0);
        }

        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        // Runs before the detail request is built, because loadInvoiceDetail reads supplierId.
        userSession = new MerchantInfoStore(mContext);
    }

    private void setup() {
        initData();
        titleBar = new TitleBarViewModel(mContext);
        titleBar.title.set(mContext.getString(R.string.string_fill_invoice));
        // 55 为条目布局的绑定变量 id
        invoiceTypeAdapter = new BindingListAdapter<>(mContext, R.layout.item_invoice_type, invoiceTypeItems, 55);

        loadInvoiceDetail();
    }

    /**
     * 以店铺的 suId 查询发票申请状态和发票类型等
     */
    private void loadInvoiceDetail() {
        // The progress shown here is dismissed in onFinished, and also directly in onError.
        mContext.showProgress();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("suId", supplierId);
        Map<String, String> params = ApiRequests.buildParams(mContext, hashMap);
        String url = ServerUrls.getUrl(mContext, "/invoice/supportAndReceiptNoteQuery");
        ResponseHandler responseHandler = new ResponseHandler<InvoiceDetailResponse>(mContext) {
            @Override
            public void onSuccess(InvoiceDetailResponse response) {
                // The content is made visible before the body is checked, so even an empty result
                // shows the form.
                contentVisibility.set(View.VISIBLE);
                showInvoiceDetail(response);
            }

            @Override
            public void onError(String code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                contentVisibility.set(View.VISIBLE);
                // On failure a default list is built as if the status were 0 and the order type 2:
                // ordinary and special invoices, with ordinary selected unless invoiceMode
                // overrides it.
                loadInvoiceTypes(0, 2);
                if (invoiceMode != 0) {
                    invoiceTypeChecked.set(R.id.rb_need);
                }
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // 1 为 POST 请求
        executeRequest(new ApiRequest(Request.Method.POST, url, InvoiceDetailResponse.class, responseHandler, responseHandler).setParams(params));
    }

    /**
     * 显示查询到的发票类型和开票信息
     */
    private void showInvoiceDetail(InvoiceDetailResponse response) {
        // With no result, neither the type list nor the receipt fields are filled, and the radio
        // choice is left at its default.
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }
        InvoiceDetailResult result = response.getBody().getResult();
        loadInvoiceTypes(result.getSupportStatus(), result.getInvoiceType());
        fillReceipt(result.getEnterpriseReceipt());
        // 设置是否需要发票显示
        if (0 == invoiceMode){
            invoiceTypeChecked.set(R.id.rb_not_need);
        }else {
            invoiceTypeChecked.set(R.id.rb_need);
        }

    }

    /**
     * 显示开票信息
     */
    private void fillReceipt(InvoiceDetailResult.EnterpriseReceipt receipt) {
        if (receipt == null) {
            return;
        }
        this.receipt = receipt;
        supplierName.set(receipt.getSupplierName());
        taxpayerNo.set(receipt.getTaxpayerNo());
        address.set(receipt.getAddr());
        mobile.set(receipt.getMobile());
        bankName.set(receipt.getBankName());
        bankNo.set(receipt.getBankNo());
        phone.set(receipt.getPhone());
        email.set(receipt.getEmail());
    }

    /**
     * @param supportStatus 企业联网发票申请状态
     *                      0 : 尚未申请
     *                      1 ：已申请
     * @param selectedType  订单支持的发票类型
     *                      3：增值税专用发票
     *                      2：普通发票
     *                      1：增值税电子专用发票
     */
    private void loadInvoiceTypes(int supportStatus, int selectedType) {
        // Items are appended to invoiceTypeItems, which this screen fills once per detail load.
        List<InvoiceTypeModel> types = buildInvoiceTypes(supportStatus, selectedType);
        for (int i = 0;i < types.size();i++){
            invoiceTypeItems.add(new InvoiceTypeItemViewModel(mContext, types.get(i)));
        }
        invoiceTypeAdapter.notifyDataSetChanged();
        // At most one listed model is selected after buildInvoiceTypes. When none is selected, for
        // example invoiceMode 1 with support status 0, both sections keep their current
        // visibility.
        for (InvoiceTypeModel type : types) {
            if (type.isSelect()) {
                setSectionVisibility(type.getType());
            }
        }
    }


    /**
     * 构造发票类型
     *
     * @param supportStatus 企业联网发票申请状态
     *                      0 : 尚未申请
     *                      1 ：已申请
     * @param selectedType  订单支持的发票类型
     *                      3：增值税专用发票
     *                      2：普通发票
     *                      1：增值税电子专用发票
     */
    private List<InvoiceTypeModel> buildInvoiceTypes(int supportStatus, int selectedType) {

        // 企业联网发票
        InvoiceTypeModel type1 = new InvoiceTypeModel();
        type1.setName(mContext.getString(R.string.string_invoice_network));
        type1.setType(1);
        type1.setSelect(selectedType == 1);

        // 增值税普通发票
        InvoiceTypeModel type2 = new InvoiceTypeModel();
        type2.setName(mContext.getString(R.string.string_invoice_ordinary));
        type2.setType(2);
        type2.setSelect(selectedType == 2);

        // 增值税专用发票
        InvoiceTypeModel type3 = new InvoiceTypeModel();
        type3.setName(mContext.getString(R.string.string_invoice_special));
        type3.setType(3);
        type3.setSelect(selectedType == 3);


        List<InvoiceTypeModel> types = new ArrayList<>();

        // The networked invoice (type 1) is offered only when the supplier's status is 1;
        // otherwise the list holds just types 2 and 3.
        if (supportStatus == 1) {
            //如果企业联网发票申请状态为已申请，则添加发票类型1，否则不添加
            types.add(type1);
        }

        types.add(type2);
        types.add(type3);

        // With selectedType 1 and status 0, type 1 is marked selected but not listed, so the first
        // listed entry, ordinary (type 2), is selected instead. With selectedType 0 the first
        // entry is selected whatever it is.
        if (selectedType == 0 || (selectedType == 1 && supportStatus == 0)) {
            //如果订单支持发票类型为无 或者 订单支持发票类型为企业联网发票且企业联网发票申请状态为未申请
            //则默认选中列表中的第一项
            types.get(0).setSelect(true);
        }

        //传入的发票类型不为0时，以其作为默认选中类型
        if (invoiceMode != 0) {
            for (InvoiceTypeModel model : types) {
                boolean invoiceSelected = invoiceMode == model.getType();
                model.setSelect(invoiceSelected);
            }
        }
        return types;
    }

    /**
     * Types other than 1, 2 and 3 leave both sections as they were.
     */
    private void setSectionVisibility(int type) {
        switch (type) {
            case 1:
                companyInfoVisibility.set(View.GONE);
                personalInfoVisibility.set(View.VISIBLE);
                break;
            case 2:
                companyInfoVisibility.set(View.GONE);
                personalInfoVisibility.set(View.GONE);
                break;
            case 3:
                companyInfoVisibility.set(View.VISIBLE);
                personalInfoVisibility.set(View.GONE);
                break;
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the confirm button acts; every click, whichever view, is still tracked.
        if (view.getId() == R.id.confirm_btn) {
            if (validateInput()) {
                if (hasChanges) {
                    submitInvoice();
                } else {
                    finishWithResult();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitInvoice() {
        // With no invoice requested there is nothing to save, so the screen finishes with
        // invoiceType 0.
        if (typeContainerVisibility.get() == View.GONE) {
            //如果发票选择类型不显示，直接结束页面
            finishWithResult();
        } else {
            mContext.showProgress();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("supplierName", supplierName.get());
            hashMap.put("taxpayerNo", taxpayerNo.get());
            // personalInfoVisibility 为个人发票
            // companyInfoVisibility 为公司信息
            if (personalInfoVisibility.get() == View.VISIBLE) {
                hashMap.put("phone", phone.get());
                hashMap.put("email", email.get());
                hashMap.put("invoiceType", 1);
            } else if (companyInfoVisibility.get() == View.VISIBLE) {
                hashMap.put("addr", address.get());
                hashMap.put("mobile", mobile.get());
                hashMap.put("bankName", bankName.get());
                hashMap.put("bankNo", bankNo.get());
                hashMap.put("invoiceType", 3);
            } else {
                hashMap.put("invoiceType", 2);
            }
            Map<String, String> params = ApiRequests.buildParams(mContext, hashMap);
            String url = ServerUrls.getUrl(mContext, "/invoice/saveInvoice");
            ResponseHandler responseHandler = new ResponseHandler<DefaultStatusResponse>(mContext) {
                @Override
                public void onSuccess(DefaultStatusResponse response) {
                    // An empty response returns without a message and without finishing the
                    // screen.
                    if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                        return;
                    }
                    // Only status 1 counts as saved and closes the screen; any other status shows
                    // the failure message and keeps the form open.
                    if (response.getBody().getResult().getStatus() == 1) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        finishWithResult();
                    } else {
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    mContext.dismissProgress();
                }

                @Override
                public void onFinished() {
                    mContext.dismissProgress();
                }
            };
            // 1 为 POST 请求
            executeRequest(new ApiRequest(Request.Method.POST, url, DefaultStatusResponse.class, responseHandler, responseHandler).setParams(params));
        }
    }

    private void finishWithResult() {
        // Stays 0 when no invoice is requested. Otherwise the last selected item in the list
        // decides the type, and it remains 0 if none is selected.
        int invoiceType = 0;
        if (typeContainerVisibility.get() == View.VISIBLE) {
            for (InvoiceTypeItemViewModel itemModel : invoiceTypeItems) {
                if (itemModel.selected.get()) {
                    invoiceType = itemModel.getType();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("invoiceType", invoiceType);
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

    private boolean validateInput() {
        // 是否需要发票的状态为否
        if (typeContainerVisibility.get() == View.GONE) {
            return true;
        }
        String data = supplierName.get();
        // 填写企业名称
        if (TextUtils.isEmpty(data)) {
            showToast(mContext.getString(R.string.input_invoice_enterprise_name));
            return false;
        }
        data = taxpayerNo.get();
        // 填写纳税人识别号
        if (TextUtils.isEmpty(data)) {
            showToast(mContext.getString(R.string.input_invoice_taxpayer_number));
            return false;
        }
        // The upper-cased value is written back, so both the field and the submitted value are
        // upper case; for example "abc…" becomes "ABC…".
        data = data.toUpperCase();
        taxpayerNo.set(data);
        /**
         * 纳税人识别号位数校验合法性校验
         * */
        if (data.length() != 15 && data.length() != 18 && data.length() != 20) {
            /**
             * 请输入15位、18位，或者20位业务信息标识码
             * */
            showToast(mContext.getString(R.string.input_invoice_taxpayer_number_length));
            return false;//返回其他提示
        }

        // Runs after upper-casing, so lower-case i, o, z, s and v are rejected too.
        if (data.contains("I") || data.contains("O") || data.contains("Z") || data.contains("S") || data.contains("V")) {
            /**
             * 纳税人识别号不能包含"I,O,Z,S,V"!
             * */
            showToast(mContext.getString(R.string.input_invoice_taxpayer_number_contains));
            return false;//返回其他提示
        }

        // 个人信息
        if (personalInfoVisibility.get() == View.VISIBLE) {
            // Phone is optional. If given, its trimmed length must be 11 and its first character
            // must be "1"; that character is taken from the untrimmed string.
            data = phone.get();
            if (!TextUtils.isEmpty(data)) {
                if (data.trim().length() != 11) {
                    showToast(mContext.getString(R.string.input_invoice_user_name_length));
                    return false;
                }
                String firstChar = String.valueOf(data.toCharArray()[0]);
                if (!firstChar.equals("1")) {
                    showToast(mContext.getString(R.string.input_invoice_user_name_length));
                    return false;
                }
            }
        }
        // 公司信息
        if (companyInfoVisibility.get() == View.VISIBLE) {
            data = address.get();
            // 企业地址
            if (TextUtils.isEmpty(data)) {
                showToast(mContext.getString(R.string.input_invoice_enterprise_address));
                return false;
            }
            data = mobile.get();
            // 企业电话
            if (TextUtils.isEmpty(data)) {
                showToast(mContext.getString(R.string.input_invoice_enterprise_tel));
                return false;
            }
            // Only an upper bound is checked here: after trimming, up to 11 characters pass.
            if (mobile.get().trim().length() > 11) {
                showToast(mContext.getString(R.string.input_invoice_enterprise_tel_length));
                return false;
            }
            // 开户银行
            data = bankName.get();
            if (TextUtils.isEmpty(data)) {
                showToast(mContext.getString(R.string.input_invoice_enterprise_bank));
                return false;
            }
            // 银行账号
            data = bankNo.get();
            if (TextUtils.isEmpty(data)) {
                showToast(mContext.getString(R.string.input_invoice_bank_account));
                return false;
            }
        }

        // The first differing field sets hasChanges. Company fields are compared only while the
        // company section is visible, and phone and email only while the personal section is
        // visible. The fields compared with equals were already checked non-empty above.
        if (receipt != null) {
            // 检测发票信息是否有改变
            if (!supplierName.get().equals(receipt.getSupplierName())) {
                hasChanges = true;
            } else if (!taxpayerNo.get().equals(receipt.getTaxpayerNo())) {
                hasChanges = true;
            } else if (companyInfoVisibility.get() == View.VISIBLE && !address.get().equals(receipt.getAddr())) {
                hasChanges = true;
            } else if (companyInfoVisibility.get() == View.VISIBLE && !mobile.get().equals(receipt.getMobile())) {
                hasChanges = true;
            } else if (companyInfoVisibility.get() == View.VISIBLE && !bankName.get().equals(receipt.getBankName())) {
                hasChanges = true;
            } else if (companyInfoVisibility.get() == View.VISIBLE && !bankNo.get().equals(receipt.getBankNo())) {
                hasChanges = true;
            } else if (personalInfoVisibility.get() == View.VISIBLE && !TextUtils.equals(phone.get(), receipt.getPhone())) {
                hasChanges = true;
            } else if (personalInfoVisibility.get() == View.VISIBLE && !TextUtils.equals(email.get(), receipt.getEmail())) {
                hasChanges = true;
            } else {
                hasChanges = false;
            }
        } else {
            // 表示发票信息默认为空，当有新输入的发票值时发票信息改变
            hasChanges = true;
        }
        return true;
    }

    /**
     * Updates and shows the shared toast.
     */
    private void showToast(String message) {
        toast.setText(message);
        toast.show();
    }

    /**
     * Bound as the radio group's checked-change handler; any id other than rb_need hides the type
     * container.
     */
    public void onTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_need) {
            typeContainerVisibility.set(View.VISIBLE);
        } else {
            typeContainerVisibility.set(View.GONE);
        }
    }

    /**
     * Shows the section for the tapped type and marks selected exactly the items with that type,
     * which is one item, since each type is listed once.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        InvoiceTypeItemViewModel itemModel = invoiceTypeItems.get(position);
        setSectionVisibility(itemModel.getType());
        for (InvoiceTypeItemViewModel model : invoiceTypeItems) {
            if (itemModel.getType() == model.getType()) {
                model.selected.set(true);
            } else {
                model.selected.set(false);
            }
        }
        invoiceTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the same length and letter checks as validateInput when the taxpayer field loses focus,
     * but only shows a message: the upper-cased value stays local and the field is left unchanged.
     */
    public View.OnFocusChangeListener taxpayerFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Logger.debug("test", "hasFocus  == " + hasFocus);
            if (!hasFocus) {
                // 纳税人识别号
                String data = ((EditText) v).getText().toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    data = data.toUpperCase();
                    /**
                     * 纳税人识别号位数校验合法性校验
                     * */
                    if (data.length() != 15 && data.length() != 18 && data.length() != 20) {
                        /**
                         * 请输入15位、18位，或者20位业务信息标识码
                         * */
                        showToast(mContext.getString(R.string.input_invoice_taxpayer_number_length));
                        return;//返回其他提示
                    }

                    if (data.contains("I") || data.contains("O") || data.contains("Z") || data.contains("S") || data.contains("V")) {
                        /**
                         * 纳税人识别号不能包含"I,O,Z,S,V"!
                         * */
                        showToast(mContext.getString(R.string.input_invoice_taxpayer_number_contains));
                        return;//返回其他提示
                    }

                }

            }
        }
    };
}
