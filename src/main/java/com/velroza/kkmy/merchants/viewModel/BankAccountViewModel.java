/*
 * Edits the bank account a refund goes to, then cancels the order. The constructor reads the
 * order's saved refund account and the cancel reason from the intent. It fills the observable
 * labels and three edit texts, and attaches a watcher that groups the card number in fours. Bank
 * and account type come back from child screens through onActivityResult, and the area comes from
 * a picker dialog; each refresh re-reads the typed branch and name first. Save validates and posts
 * the fields to the account-save endpoint; only after that succeeds does it send the cancel
 * request, whose success returns RESULT_OK and closes the screen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.CancelOrderResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.ui.widget.AreaPickerDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ActivityBankList;
import com.velroza.kkmy.merchants.view.activity.TypeAccountActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.BankCardBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankAccountViewModel extends BaseViewModel{
    public ObservableField<String> bankText = new ObservableField<>();
    /**
     * Each color starts at the placeholder color; bindViews switches it to color_2 once its value
     * is present.
     */
    public ObservableField<Integer> bankColor = new ObservableField<>(mContext.getResources().getColor(R.color.color_3));
    public ObservableField<String> areaText = new ObservableField<>();
    public ObservableField<Integer> areaColor = new ObservableField<>(mContext.getResources().getColor(R.color.color_3));
    public ObservableField<String> accountTypeText = new ObservableField<>();
    public ObservableField<Integer> accountTypeColor = new ObservableField<>(mContext.getResources().getColor(R.color.color_3));
    /**
     * Follows whether the branch field has text, through clearTextWatcher and bindViews; the
     * cancel button hides it again.
     */
    public ObservableField<Integer> clearButtonVisibility = new ObservableField<>(View.GONE);
    private EditText accountNameEdit ,accountNumberEdit ,branchNameEdit;
    /**
     * previousText, currentText and formattedText are scratch state shared by the card-number
     * watcher's three callbacks, which Android calls in the order before, on, after for each
     * change. hintAccountNumber holds the saved number shown as hint.
     */
    private String cityCode ,provinceCode ,hintAccountNumber ,accountName ,branchName
            ,inputAccountNumber ,accountNumber ,bankName ,bankId,area
            ,accountTypeName ,previousText = "" ,currentText = "" ,formattedText = "" ,cancelReason;

    private List<CancelOrderResult.PayBank> payBankList;
    private CancelOrderResult cancelOrderResult;
    private AreaPickerDialog areaPicker;
    private MerchantInfoStore session;
    /**
     * refundAccountId, orderId and accountType are 0 when the intent carries no such value;
     * cursorPosition is the caret the card watcher restores after reformatting.
     */
    private int refundAccountId, accountType ,status ,cursorPosition = 0,orderId,fromList;
    /**
     * True while the watcher may record the caret from the user's own edit; false while the
     * watcher's own setText calls run, so their caret moves are ignored.
     */
    private boolean trackSelection = true ;
    public final TitleBarViewModel titleBar;
    /**
     * Shows the clear button whenever the watched field has text and hides it when the field is
     * emptied.
     */
    public TextWatcher clearTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                clearButtonVisibility.set(View.GONE);
            } else {
                clearButtonVisibility.set(View.VISIBLE);
            }
        }
    };
    public BankAccountViewModel(BaseActivity context, final BankCardBinding mBinding) {
        super(context);
        titleBar = new TitleBarViewModel(context);
        // The edit texts are kept for later reads: phoneEdit serves as the branch field, nameEdit
        // as the holder name and cardNumEdit as the account number.
        branchNameEdit = mBinding.phoneEdit;
        accountNameEdit = mBinding.nameEdit;
        accountNumberEdit = mBinding.cardNumEdit;
        //set title text
        titleBar.title.set(mContext.getResources().getString(R.string.title_bank_info));
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Closes the screen first, then lets the base listener run its own back handling.
                finishActivity();
                super.onBackClick();
            }
        });
        session = new MerchantInfoStore(mContext);
        //获取intent data
        readIntent();
        // The card watcher is attached before bindViews. bindViews only sets the number field's
        // hint, never its text, so the watcher does not fire during setup.
        formatCardNumber(accountNumberEdit);
        //页面赋值
        bindViews();
    }
    List<Object> pendingList = new ArrayList<>();
    /**
     * Copies the refund account from the "bankInfo" extra into the form fields. When that extra or
     * its refund account is absent, the fields stay null and bindViews shows placeholders. The
     * area text is the province followed by the city, with no separator.
     */
    private void readIntent() {
        Intent intent =  mContext.getIntent();
        cancelOrderResult = (CancelOrderResult) intent.getSerializableExtra("bankInfo");
        pendingList = (List<Object>) intent.getSerializableExtra("arrayList");
        status = intent.getIntExtra("status", 0);
        fromList = intent.getIntExtra("fromList", 0);
        orderId = intent.getIntExtra("oId", 0);
        cancelReason = intent.getStringExtra("reason");
        if (null != cancelOrderResult) {
            CancelOrderResult.RefundAccount refundAccount = cancelOrderResult.getRefundAccount();
            payBankList = cancelOrderResult.getPayBankList();
            if (null != refundAccount) {
                bankName = refundAccount.getBankDefaultName();
                bankId = refundAccount.getBankId();
                area = refundAccount.getProvince() + refundAccount.getCity();
                provinceCode = refundAccount.getProvinceCode();
                cityCode = refundAccount.getCityCode();
                branchName = refundAccount.getBranchName();
                accountType = refundAccount.getAccountType();
                refundAccountId = refundAccount.getRaId();
                // Only codes 1 (personal) and 2 (enterprise) get a label. Any other code leaves
                // the label null, so the type shows as unselected and save is refused until a type
                // is picked.
                if (accountType == 1) {//个人账户
                    accountTypeName = "个人账户";
                } else if (accountType == 2) {//企业账户
                    accountTypeName = "企业账户";
                }
                accountName = refundAccount.getAccountName();
                accountNumber = refundAccount.getAccountNumber();
            }
        }
    }


    /**
     * Writes the stored values to the screen: an unset bank, area or type shows "请选择" (please
     * select) in the placeholder color. Branch and name are written into their edit texts only
     * when non-empty. Callers must therefore copy those fields from the edit texts first, or typed
     * text would be replaced with older values.
     */
    private void bindViews() {
        //bank
        if (TextUtils.isEmpty(bankName)){
            bankText.set("请选择");
            bankColor.set(mContext.getResources().getColor(R.color.color_3));
        }
        else {
            bankText.set(bankName);
            bankColor.set(mContext.getResources().getColor(R.color.color_2));
        }
        //area
        if (TextUtils.isEmpty(area)){
            areaText.set("请选择");
            areaColor.set(mContext.getResources().getColor(R.color.color_3));
        }
        else {
            areaText.set(area);
            areaColor.set(mContext.getResources().getColor(R.color.color_2));
        }
        //account type
        if (TextUtils.isEmpty(accountTypeName)){
            accountTypeText.set("请选择");
            accountTypeColor.set(mContext.getResources().getColor(R.color.color_3));
        }
        else {
            accountTypeText.set(accountTypeName);
            accountTypeColor.set(mContext.getResources().getColor(R.color.color_2));
        }

        // branch
        if (!TextUtils.isEmpty(branchName)){
            branchNameEdit.setText(branchName);
            clearButtonVisibility.set(View.VISIBLE);
        }
        else
            clearButtonVisibility.set(View.GONE);
        //name
        if (!TextUtils.isEmpty(accountName))
            accountNameEdit.setText(accountName);

        if (!TextUtils.isEmpty(accountNumber)) {
            // A saved number is never put into the field, only shown as hint after removing
            // "&nbsp;" markers; validateInput compares the typed text against this hint value.
            hintAccountNumber = accountNumber.replace("&nbsp;", "");
            accountNumberEdit.setHint(hintAccountNumber);
        } else
            accountNumberEdit.setHint(mContext.getString(R.string.bank_input_hint));
    }

    /**
     * 自动添加空格
     * @param mCardNumEdit
     */
    public void formatCardNumber(final EditText mCardNumEdit) {
        // Because setText inside afterTextChanged fires the watcher again, one user edit runs it
        // about three times: once for the user's change, once for the reformatted text, and a last
        // time where old and new text match. That last run stops the loop and turns caret tracking
        // back on.
        mCardNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                currentText = s.toString();
                // The caret is taken only from the user's own edit, not while the watcher rewrites
                // the text.
                if (trackSelection) {
                    cursorPosition = mCardNumEdit.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or text equal to what it was before, ends formatting here and
                // lets the next user edit record the caret.
                if (!"".equals(s.toString()) && s.toString() != null
                        && !previousText.equals(currentText)) {
                    trackSelection = false;
                    // Existing spaces are stripped and a space is put after every fourth digit
                    // except the last. For example, "12345" becomes "1234 5", and 16 digits become
                    // four groups with no trailing space.
                    char[] digits = s.toString().replace(" ", "").toCharArray();
                    int i = 0;
                    formattedText = "";

                    for (char digit : digits) {
                        formattedText = formattedText + digit
                                + ((++i) % 4 == 0 && i != digits.length ? " "
                                : "");
                    }
                    // Typing trace: the old text is "1234" and the user appends "5", so current is
                    // "12345" with caret 5. The formatted "1234 5" has length 6, equal to caret +
                    // 1, so the caret becomes 6 - 5 + 5 = 6, the end. A caret at a multiple of 5
                    // moves one place right when the formatted text extends more than one
                    // character past it.
                    if (currentText.length() > previousText.length()) {// 正在输入
                        if ((formattedText.length() == cursorPosition + 1)) {
                            cursorPosition = formattedText.length()
                                    - currentText.length() + cursorPosition;
                        }
                        if (cursorPosition % 5 == 0
                                && formattedText.length() > cursorPosition + 1) {
                            cursorPosition++;
                        }
                    } else if (currentText.length() < previousText.length()) { // 正在删除
                        // Deleting: when caret + 1 is a multiple of 5 (caret at 4, 9, 14...) and
                        // text continues past it, the caret stays put. Otherwise it shifts by the
                        // length difference, plus one when the current length is a multiple of 5
                        // and text follows. Trace: removing "5" from "1234 5" gives current "1234
                        // " with caret 5, formatted "1234", so the caret becomes 4 - 5 + 5 = 4.
                        if ((cursorPosition + 1) % 5 == 0 && cursorPosition > 0
                                && formattedText.length() > cursorPosition + 1) {
                        } else {
                            // 光标在中间任意一位置
                            cursorPosition = formattedText.length()
                                    - currentText.length() + cursorPosition;
                            if (currentText.length() % 5 == 0
                                    && formattedText.length() > cursorPosition + 1) {
                                cursorPosition++;
                            }
                        }
                    }
                    // The reformatted text replaces the field content and re-enters the watcher as
                    // described above; the caret is set afterwards because setText resets it.
                    mCardNumEdit.setText(formattedText);
                    mCardNumEdit.setSelection(cursorPosition);
                } else {
                    trackSelection = true;
                }
            }
        });
    }


    @SensorsDataInstrumented
    public void onClick(View v){
        // Bank and type open child screens with request codes 1 and 2, which onActivityResult
        // matches; the area uses the in-page picker; save sends only after every check passes.
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Empties the branch field and hides its clear button.
                branchNameEdit.setText("");
                clearButtonVisibility.set(View.GONE);
                break;

            case R.id.bank_linear:
                ActivityBankList.start(mContext,payBankList,1);
                break;

            case R.id.area_linear:
                showAreaPicker();
                break;

            case R.id.type_linear:
                TypeAccountActivity.start(mContext,2);
                break;

            case R.id.save_btn:
                if (validateInput()) {
                    submitBankAccount();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Copies the three edit texts into fields, then checks them in a fixed order, showing a toast
     * for the first problem only. The order is bank, area, branch, account type, holder name,
     * account number. Bank, area and type are checked by their display text, not by id or code.
     */
    private boolean validateInput() {
        accountName = accountNameEdit.getText().toString();
        branchName = branchNameEdit.getText().toString();
        inputAccountNumber = accountNumberEdit.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            Toast.makeText(mContext, mContext.getString(R.string.bank_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(area)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.address_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(branchName)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.zhihang_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(accountTypeName)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.account_type_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.shoukuan_person_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        // An empty field passes when a saved number exists as hint; the 8-character minimum counts
        // the field text as shown, spaces included, and applies to any number typed.
        if (TextUtils.isEmpty(inputAccountNumber) && TextUtils.isEmpty(hintAccountNumber)) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.bank_account_str),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TextUtils.isEmpty(inputAccountNumber) && inputAccountNumber.length() < 8) {
            Toast.makeText(mContext, "卡号位数至少为8位", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Input equal to the hint leaves accountNumber empty, and so does an empty field, so
        // submitBankAccount leaves the yhzh entry out. A new number is sent without spaces; for
        // example, "1234 5678 9" becomes "123456789".
        if (inputAccountNumber.equals(hintAccountNumber)) {
            accountNumber = "";
        } else {
            accountNumber = inputAccountNumber.replace(" ", "");
        }
        return true;
    }


    //创建josnobject
    private com.alibaba.fastjson.JSONObject createParam(String name, String value) {
        // Builds one form entry shaped {"name": name, "value": value}; the save request sends a
        // JSON array of these.
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("name", name);
        json.put("value", value);
        return json;
    }
    /**
     * Form entries go in this order: bank id, province and city codes, branch, account type code,
     * holder, the optional number, and the refund account id. The refund account id is "0" when
     * the intent had no refund account. The array is sent as one JSON string under selizeForm,
     * next to the session, order and user ids.
     */
    private void submitBankAccount() {

        com.alibaba.fastjson.JSONArray formFields = new com.alibaba.fastjson.JSONArray();
        formFields.add(createParam("bankId", bankId));
        formFields.add(createParam("province", provinceCode));
        formFields.add(createParam("city", cityCode));
        formFields.add(createParam("khzh", branchName));
        formFields.add(createParam("zhlx", String.valueOf(accountType)));
        formFields.add(createParam("skr", accountName));
        if(!TextUtils.isEmpty(accountNumber)){
            formFields.add(createParam("yhzh", accountNumber));
        }
        formFields.add(createParam("lineOid", String.valueOf(refundAccountId)));


        HashMap<String, Object> map = new HashMap<>();
        map.put("mphsess_id", session.getMphId());
        map.put("oId", orderId);
        map.put("uId", session.getUid());
        map.put("selizeForm", formFields.toJSONString());
        String url = ServerUrls.buildGatewayUrlNoParams(mContext,
                "/fileOrder/rder/bankAccountSave.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext,
                map);


        // Only a successful save leads to cancelOrder; on error the server message is shown and
        // the order is not cancelled.
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onSuccess(Object result) {
                onSuccess((DefaultResponse) result);
            }

            public void onSuccess(DefaultResponse result) {
                Toast.makeText(mContext, result.getBody().getMessage(),
                        Toast.LENGTH_SHORT).show();
                // Cancellation is chained here so it runs only after the account has been saved.
                cancelOrder();

            }
        };
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(Request.Method.POST, url,
                DefaultResponse.class, handler, handler).setParams(params));
    }

    // 账户信息保存后取消订单
    private void cancelOrder() {
        // Without a network the cancel step stops with a toast; the save has already gone through
        // and the screen stays open.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        mContext.showProgress(null, null, true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("reason", cancelReason);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext,
                "/order/cancelOrder5_4_6");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);

        ResponseHandler handler = new ResponseHandler(mContext) {
                    @Override
                    public void onSuccess(Object result) {
                        CancelOrderResponse response = (CancelOrderResponse) result;
                        onSuccess(response);
                    }

                    public void onSuccess(CancelOrderResponse response) {
                        // Reports success to the opening activity, then closes this screen; the
                        // progress dialog is dismissed in onFinished.
                        mContext.setResult(mContext.RESULT_OK);
                        mContext.finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(Request.Method.POST, url,
                CancelOrderResponse.class, handler, handler).setParams(params));
    }

    /**
     * 显示地区选择
     */
    private void showAreaPicker() {
        // The picker is built once and reused; later opens only call updateIndicator before
        // showing it.
        if (areaPicker == null) {
            areaPicker = new AreaPickerDialog(mContext);
            areaPicker.setAreaSelectedListener(new AreaPickerDialog.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(int provinceId, int cityId,
                                           String areaDesc) {
                    // The ids are stored as decimal strings (11 becomes "11"), and the picker's
                    // description replaces the area text.
                    provinceCode = provinceId + "";
                    cityCode = cityId + "";
                    area = areaDesc;
                    // The typed branch and name are copied back first because bindViews writes
                    // those fields into the edit texts.
                    branchName = branchNameEdit.getText().toString();
                    accountName = accountNameEdit.getText().toString();
                    bindViews();
                }
            });
        } else {
            areaPicker.updateIndicator();
        }
        areaPicker.showPicker();
    }

    /**
     * ---------------------------------------- get result -----------------------------------------
     * @param requestCode 1->bank  2->account type
     * @param resultCode  -1
     * @param data        intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave the current values and views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 carries bankid and bank from the bank list screen; code 2 carries the type
            // label and its numeric zhlx, which is 0 when missing. Any other code with RESULT_OK
            // still refreshes the views.
            switch (requestCode) {
                case 1://返回银行
                    bankId = data.getStringExtra("bankid");
                    bankName = data.getStringExtra("bank");
                    break;
                case 2://返回账户类型
                    accountTypeName = data.getStringExtra("type");
                    accountType = data.getIntExtra("zhlx", 0);
                    break;
            }
            // As in the area picker, typed text is saved before bindViews rewrites the edit texts.
            branchName = branchNameEdit.getText().toString();
            accountName = accountNameEdit.getText().toString();
            bindViews();
        }
    }

    /**
     * 结束页面
     */
    private void finishActivity() {
        mContext.finish();
    }
}
