/*
 * Collects an exclusive-sale application for one goods item and one sale unit, and posts it to the
 * mall server. start passes the two ids as intent extras, and setupView reads them back. initData
 * creates the merchant session store that supplies the session id and user id for the request. A
 * submit click runs checkInput first and calls submitApply only if it passes. submitApply builds
 * the parameter map, signs it with RequestSigner and sends a FormRequest through executeRequest. A
 * server code of "1" reports RESULT_OK and closes the screen, and so does the back key.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevik.lee.androidcommon.http.request.FormRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请专销
 */
public class ApplyGoodExclusiveActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private TextView titleView;

    private EditText contractorEdit;
    private EditText mobileEdit;
    private TextView areaEdit;
    private EditText saleNumEdit;
    private Button submitButton;

    private MerchantInfoStore session;

    /**
     * Filled from the "gId" and "suId" extras in setupView: they are -1 when an extra is absent
     * and stay 0 when there is no intent at all.
     */
    private int goodId, saleUnitId;

    /**
     * Uses the same "gId" and "suId" keys that setupView reads, so renaming one side alone leaves
     * both ids at -1.
     */
    public static void start(Activity context, int goodId, int saleUnitId) {
        Intent intent = new Intent(context, ApplyGoodExclusiveActivity.class);
        intent.putExtra("gId", goodId);
        intent.putExtra("suId", saleUnitId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
    }

    @Override
    protected void initView() {
        // The layout must be set before the findViewById calls, otherwise they return null.
        setContentView(R.layout.activity_apply_sale_exclusive);
        backButton = (Button) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_name_tv);
        contractorEdit = (EditText) findViewById(R.id.apply_contactor_et);
        mobileEdit = (EditText) findViewById(R.id.apply_mobile_et);
        areaEdit = (EditText) findViewById(R.id.apply_area_tv);
        saleNumEdit = (EditText) findViewById(R.id.apply_sale_num_et);
        contractorEdit = (EditText) findViewById(R.id.apply_contactor_et);
        submitButton = (Button) findViewById(R.id.submit_apply_btn);
        backButton.setText("");
        titleView.setText("申请专销");
    }

    @Override
    protected void setupView() {
        if(getIntent() != null){
            goodId = getIntent().getIntExtra("gId", -1);
            saleUnitId = getIntent().getIntExtra("suId", -1);
        }
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Contact and mobile are required, and the mobile must also pass NetworkUtils.isValidMobile;
     * area and sale number are not checked here. The checks stop at the first failure, so only one
     * toast is shown. The emptiness test uses the untrimmed text, while submitApply sends it
     * trimmed.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(contractorEdit.getText().toString())) {
            Toast.makeText(this, R.string.apply_s_contactor_null_error, Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            Toast.makeText(this, R.string.apply_s_mobile_null_error, Toast.LENGTH_LONG).show();
            return false;
        }
        if (!NetworkUtils.isValidMobile(mobileEdit.getText().toString())) {
            Toast.makeText(this, R.string.message_mobile_error, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * With no network it only shows a toast and no progress dialog. Otherwise the progress dialog
     * it shows is closed by onError or onCompleted.
     */
    private void submitApply() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            // The session id and user id come from MerchantInfoStore. goodId and saleUnitId are
            // sent as ints, so they are -1 when the extras were missing.
            params.put("mphsess_id", session.getSessionId());
            params.put("gId", goodId);
            params.put("uId", session.getUserId());
            params.put("suId", saleUnitId);
            params.put("scaContractor", contractorEdit.getText().toString().trim());
            params.put("scaMobile", mobileEdit.getText().toString().trim());
            // Area and sale number are optional and are sent trimmed, possibly as empty strings.
            params.put("sca_area", areaEdit.getText().toString() == null ? "" : areaEdit.getText().toString().trim());
            params.put("sca_sale_num", saleNumEdit.getText().toString() == null ? "" : saleNumEdit.getText().toString().trim());
            String url = UrlBuilder.buildMallUrl(this, "/item/addSaleControlApply.json");
            // Only this signed map goes into the request; the raw params map is not sent.
            Map<String, String> encryptParams = RequestSigner.signParams(this, params);
            RequestCallback<String> requestCallback = new RequestCallback<String>(this) {
                @Override
                public void onSuccess(String s) {
                    // The reply is read as body.result, which holds a code and a msg.
                    JSONObject object = JSON.parseObject(s).getJSONObject("body").getJSONObject("result");
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    // Only the string "1" counts as success. The server message is shown in both
                    // cases, and RESULT_OK is set before finish so that the starting activity
                    // receives it.
                    if ("1".equals(code)) {
                        Toast.makeText(ApplyGoodExclusiveActivity.this, msg, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(ApplyGoodExclusiveActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissProgress();
                    Toast.makeText(ApplyGoodExclusiveActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            // One callback object serves as both the success listener and the error listener.
            FormRequest applyRequest = new FormRequest(1, url, requestCallback, requestCallback).setParams(encryptParams);
            executeRequest(applyRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.submit_apply_btn:
                if (checkInput()) {
                    submitApply();
                }
                break;
        }
    }

    /**
     * Only the first press (repeat count 0) sets RESULT_OK and finishes, so auto-repeat events
     * from a held key are ignored. The event is still passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
