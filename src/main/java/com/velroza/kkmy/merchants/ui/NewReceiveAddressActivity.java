/*
 * Creates or edits a delivery address. Tag 0 starts an empty form, and any other tag fills the
 * form from the DeliveryAddressInfo passed in the intent. Tapping the area button fetches the
 * province list and opens AddressProvinceActivity. onNewIntent re-reads the province, city and
 * area ids and the area text from a new intent and shows the text on the button. Saving validates
 * the fields and posts them to the add or edit endpoint chosen by tag; success sets RESULT_OK and
 * finishes, so the caller's onActivityResult sees it.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.bean.JsonParam;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.UserInfoManager;
import com.velroza.kkmy.merchants.response.EditAddressResponse;
import com.velroza.kkmy.merchants.response.ProvincialCityResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 新增和编辑收货地址
 */
public class NewReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack, btnArea, btnSave;
    private TextView tvTitle;
    private EditText etPeople, etTel, etAddress;
    private CheckBox cbDefault;
    /**
     * Text shown on the area button: the address extra when present, else the select-province
     * prompt, which validateInput treats as no area chosen.
     */
    private String defaultAreaText;
    /**
     * Ids sent with the address; they are 0 when neither the intent nor the edited address
     * supplies them.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    //新增和编辑 标识，0代表新增，1代表编辑
    private int tag;
    //编辑way传入的对象
    private DeliveryAddressInfo addressInfo;
    //修改收货地址的id
    private int addressId;
    private UserInfoManager sessionManager;

    /**
     * The context must be an Activity because of the cast; requestCode is what that activity's
     * onActivityResult receives when saving succeeds.
     */
    public static void start(Context context, int requestCode, DeliveryAddressInfo addressInfo,int tag) {
        Intent intent = new Intent(context, NewReceiveAddressActivity.class);
        intent.putExtra("AddressInfo",addressInfo);
        intent.putExtra("tag",tag);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * @Description 读取intent中的数据
     */
    private void readIntentData(){
        Intent intent = getIntent();
        if(intent != null){
            provinceId = intent.getIntExtra("provinceid",0);
            cityId = intent.getIntExtra("cityid",0);
            areaId = intent.getIntExtra("areaid",0);
            if (intent.getStringExtra("address") != null) {
                defaultAreaText = intent.getStringExtra("address");
            }else {
                defaultAreaText = getString(R.string.select_provincce_city);
            }
            // Falls back to the current tag, so a new intent without a tag extra keeps the add or
            // edit mode. The id and address extras, by contrast, reset to 0 and the prompt when
            // absent.
            tag = intent.getIntExtra("tag",tag);
            // Null when the intent carries no address object. That is fine for tag 0, since only
            // fillForm reads it.
            addressInfo = (DeliveryAddressInfo) intent.getSerializableExtra("AddressInfo");
        }
    }

    /**
     * @Description 修改和编辑时，填充页面表单
     */
    private void fillForm(){
        // The area text is the part of DaAddressTmp before the detail address: for DaAddressTmp
        // "ABC-street" and DaAddress "street", indexOf gives 4 and the area text is "ABC-".
        // DaAddressTmp must contain DaAddress, because an index of -1 makes substring throw.
        int length = addressInfo.getDaAddressTmp().indexOf(addressInfo.getDaAddress());
        String areaText = addressInfo.getDaAddressTmp().substring(0,length);
        provinceId = addressInfo.getDaProvince();
        cityId = addressInfo.getDaTown();
        areaId = addressInfo.getDaArea();
        etPeople.setText(addressInfo.getDaPeople());
        etTel.setText(addressInfo.getDaTel());
        btnArea.setText(areaText);
        etAddress.setText(addressInfo.getDaAddress());
        // Kept so that submitAddress sends this id to the edit endpoint; in add mode it stays 0.
        addressId = addressInfo.getDaId();
        if (addressInfo.getIsChecked() == 1){
            cbDefault.setChecked(true);
        }else {
            cbDefault.setChecked(false);
        }
    }


    /**
     * @Description 加载省市数据
     */
    private void loadProvinces(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.text_network_disabled, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            String url = UrlBuilder.getApiUrl(this, "/cms/provincialCity.json");
            Map<String, Object> maps = new HashMap<>();
            // The request carries only lpid 0, and the whole location list in the response is
            // handed to AddressProvinceActivity.
            maps.put("lpid", 0);
            Map<String, String> params = RequestSigner.buildParams(this, maps);

            RequestCallback responseListener = new RequestCallback(this) {

                public void handleResponse(ProvincialCityResponse response) {
                    Intent intent = new Intent(NewReceiveAddressActivity.this, AddressProvinceActivity.class);
                    // The cast requires the list's runtime type to implement Serializable;
                    // AddressProvinceActivity is started without a request code.
                    intent.putExtra("locationList", (Serializable) response.getBody().getResult().getLocationList());
                    startActivity(intent);
                }

                @Override
                public void onCompleted() {
                    // Completion and error both dismiss the progress dialog shown before the
                    // request.
                    dismissProgress();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    dismissProgress();
                    Toast.makeText(NewReceiveAddressActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((ProvincialCityResponse) o);
                }
            };
            executeRequest(new ApiRequest(
                    1, url,
                    ProvincialCityResponse.class, responseListener, responseListener).setParams(params));
        }
    }

    @Override
    protected void initData() {
        readIntentData();
        sessionManager = new UserInfoManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receive_address_new);
        btnBack = (Button) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPeople = (EditText) findViewById(R.id.et_people);
        etTel = (EditText) findViewById(R.id.et_tel);
        btnArea = (Button) findViewById(R.id.btn_area);
        etAddress = (EditText) findViewById(R.id.et_address);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        btnSave = (Button) findViewById(R.id.btn_save);
        // Relies on tag and defaultAreaText, which initData has read before this runs.
        if (tag == 0){ //新增Activity
            tvTitle.setText(getString(R.string.new_address));
            btnArea.setText(defaultAreaText);
        }else {//编辑Activity
            tvTitle.setText(getString(R.string.title_edit_address));
            fillForm();
        }
    }

    @Override
    protected void initListener() {
        btnBack.setOnClickListener(this);
        btnArea.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * @Description 校验用户输入
     */
    public boolean validateInput() {

        String people = etPeople.getText().toString();
        String tel = etTel.getText().toString();
        String area = btnArea.getText().toString();
        String address = etAddress.getText().toString();
        // Checks run in order, and the first failure shows its hint and returns false. The phone
        // must be 7 to 11 characters, so 7 characters pass and 12 fail.
        if (TextUtils.isEmpty(people)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.input_realname_hint, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tel)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.input_tel_hint, Toast.LENGTH_SHORT).show();
        } else if (tel.length() > 11 || tel.length() < 7) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.input_tel_error, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(area) || getString(R.string.select_provincce_city).equals(area)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.input_area_hint, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.input_address_hint, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * @Description 提交用户输入，新增并返回
     */
    public void submitAddress(int tag) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(NewReceiveAddressActivity.this, R.string.text_network_disabled, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            // Tag 0 adds and any other value edits; addressId stays 0 when adding, since only
            // fillForm sets it.
            String url = tag == 0 ? UrlBuilder.getApiUrl(this, "/order/addAddress.json") : UrlBuilder.getApiUrl(this, "/order/editAddress.json");

            JsonParam jsonParam = new JsonParam();
            jsonParam.setDaPeople(etPeople.getText().toString());
            jsonParam.setDaAddress(etAddress.getText().toString());
            jsonParam.setDaArea(areaId);
            jsonParam.setDaId(addressId);
            // The default flag is sent as 1 or 0, matching the IsChecked value that fillForm
            // reads.
            if (cbDefault.isChecked()) {
                jsonParam.setDaDefault(1);
            } else {
                jsonParam.setDaDefault(0);
            }
            jsonParam.setDaProvince(provinceId);
            jsonParam.setDaPhone("");
            jsonParam.setDaTel(etTel.getText().toString());
            jsonParam.setDaTown(cityId);

            Map<String, Object> maps = new HashMap<>();
            maps.put("jsonParam", jsonParam);
            // The session id and user id from UserInfoManager go alongside the address object.
            maps.put("mphsess_id", sessionManager.getSessionId());
            maps.put("uId", sessionManager.getUserId());
            Map<String, String> params = RequestSigner.buildParams(this, maps);

            RequestCallback responseListener = new RequestCallback(this) {

                public void handleResponse(EditAddressResponse response) {
                    String responseData = response.getBody().getResult().getMsg();
                    Toast.makeText(NewReceiveAddressActivity.this,responseData,Toast.LENGTH_SHORT).show();
                    // RESULT_OK reaches the caller's onActivityResult with the request code given
                    // to start, and then this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    dismissProgress();
                    // Errors show a fixed save-failed message rather than the error text passed
                    // in.
                    Toast.makeText(NewReceiveAddressActivity.this, getString(R.string.text_saved_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((EditAddressResponse) o);
                }
            };
            executeRequest(new ApiRequest(
                    1, url,
                    EditAddressResponse.class, responseListener, responseListener).setParams(params));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_area:
                loadProvinces();
                break;
            case R.id.btn_save:
                // Nothing is sent unless validateInput passes; on failure it has already shown the
                // reason.
                if (validateInput()) {
                    submitAddress(tag);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so readIntentData reads its extras and
        // overwrites the ids, tag and addressInfo. Only the area text is redrawn; the other fields
        // keep what was typed.
        setIntent(intent);
        readIntentData();
        btnArea.setText(defaultAreaText);
    }
}
