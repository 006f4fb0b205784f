/*
 * Shows a flagship store's company profile screen. initViews reads the suDomainPrefix extra and
 * creates the MerchantInfoStore. initData inflates the layout and looks up the views.
 * initListeners wires the back button, sets the title and fires the profile request through
 * registerReceivers. The response result goes to showAboutUs, which fills the counts, descriptions
 * and supplier name, then to showSupplierContact for the address, phone, email and web lines.
 * Empty text hides its view along with that section's title. The request uses the fields set in
 * initViews and the views found in initData, so both must run first.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.FlagShipStoreAboutUsResponse;
import com.velroza.kkmy.merchants.response.result.FlagShipStoreAboutUsResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class FlagStoreEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    private Button backBtn;
    private TextView titleTv;

    //企业名称
    private TextView enterpriseName;
    //旗舰店数量
    private TextView flagCount;
    //旗舰店企业主做
    private TextView storeTxtTitle;
    /**
     * Holds the suTxt paragraph; it is hidden together with storeTxtTitle when suTxt is empty.
     */
    private TextView storeTxt;
    //主营
    private TextView contentTitle;
    /**
     * Holds the supplier's suMain text; it is hidden together with contentTitle when that value is
     * empty.
     */
    private TextView storeContent;

    /**
     * Shown only when at least one of address, phone, email or web has text, and hidden when all
     * four are empty.
     */
    private TextView suPhoneTv;
    //地址
    private TextView addressTv;

    //电话
    private TextView telTv;

    //邮箱
    private TextView emailTv;

    //网址
    private TextView webTv;

    /**
     * Sent as the suDomainPrefix body value. A missing or empty extra becomes an empty string, so
     * the request map never gets null here.
     */
    private String suDomainPrefix;

    /**
     * Supplies the mphsess_id and uId values sent with the profile request.
     */
    private MerchantInfoStore sessionHelper;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Returning here leaves both suDomainPrefix and sessionHelper unset.
        if (intent == null) {
            return;
        }
        suDomainPrefix = intent.getStringExtra("suDomainPrefix");
        if (TextUtils.isEmpty(suDomainPrefix)) {
            suDomainPrefix = "";
        }
        sessionHelper = new MerchantInfoStore(this);
    }

    @Override
    protected void initData() {
        // The layout is inflated here rather than in initViews, so every findViewById below
        // depends on this call coming first.
        setContentView(R.layout.activity_flag_store_enterprise);
        backBtn = (Button) findViewById(R.id.back_btn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        enterpriseName = (TextView) findViewById(R.id.flag_enterprise);
        flagCount = (TextView) findViewById(R.id.flag_count);
        storeTxt = (TextView) findViewById(R.id.tv_store_txt);
        storeContent = (TextView) findViewById(R.id.tv_store_content);
        storeTxtTitle = (TextView) findViewById(R.id.tv_txt_title);
        contentTitle = (TextView) findViewById(R.id.tv_content_title);
        addressTv = (TextView) findViewById(R.id.tv_flag_address);
        telTv = (TextView) findViewById(R.id.tv_flag_tel);
        emailTv = (TextView) findViewById(R.id.tv_flag_email);
        webTv = (TextView) findViewById(R.id.tv_flag_web);
        suPhoneTv = (TextView) findViewById(R.id.tv_suphone);
    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        titleTv.setText(getString(R.string.flagstore_enterprise));
        // Starts the profile request. It reads suDomainPrefix and sessionHelper from initViews and
        // later fills views found in initData.
        registerReceivers();
    }

    private void registerReceivers() {
        // The spinner is dismissed by the handler's onError or onFinished. onSuccess leaves that
        // to onFinished.
        showProgress(null, null, true);
        Map<String, Object> bodyValueMap = new HashMap<>();
        bodyValueMap.put("suDomainPrefix", suDomainPrefix);
        bodyValueMap.put("mphsess_id", sessionHelper.getMphId());
        bodyValueMap.put("uId", sessionHelper.getUid());
        // The URL carries no query string; the body values travel separately as the params map
        // built on the next line.
        String baseUrl = ServerUrls.buildGatewayUrlNoParams(this, "/shop/aboutUs.json");
        Map<String, String> params = ApiRequests.buildRequestParams(this, bodyValueMap);
        // Logs a URL assembled from the body values for debugging; the request itself is sent to
        // baseUrl with the params map.
        Logger.log("test", ApiRequests.buildUrl(this, baseUrl, bodyValueMap));
        ResponseHandler<FlagShipStoreAboutUsResponse> responseListener = new ResponseHandler<FlagShipStoreAboutUsResponse>(this){

            @Override
            public void onSuccess(FlagShipStoreAboutUsResponse response) {
                FlagShipStoreAboutUsResult flagshipStore = response.getBody().getResult();
                showAboutUs(flagshipStore);
            }
            @Override
            public void onError(String code, String message) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };
        // The same handler object is passed as both the success and the error listener of the
        // request.
        executeRequest(new ApiRequest(1, baseUrl, FlagShipStoreAboutUsResponse.class, responseListener,
                responseListener).setParams(params));
    }

    private void showAboutUs(FlagShipStoreAboutUsResult flagshipStore){
        FlagShipStoreAboutUsResult.SupplierCount suCount = flagshipStore.getSuCount();
        String countTxt = getString(R.string.flagstore_enterprise_count);
        // The count string resource takes two format arguments, manufacturer count then goods
        // count, and Html.fromHtml renders any markup in it. For example, counts 3 and 120 fill
        // the first and second placeholders in that order.
        flagCount.setText(Html.fromHtml(String.format(countTxt, suCount.getManufactureCount(),
                suCount.getGoodsCount())));
        String suTxt = flagshipStore.getSuTxt();
        if (!TextUtils.isEmpty(suTxt)){
            // The four leading spaces indent the paragraph's first line; the same is done for the
            // suMain text below.
            storeTxt.setText("    " + suTxt);
        }else {
            storeTxt.setVisibility(View.GONE);
            storeTxtTitle.setVisibility(View.GONE);
        }
        GoodsWrapper.Supplier supplier =  flagshipStore.getSupplier();
        // The supplier name is set unconditionally, unlike the optional sections around it.
        enterpriseName.setText(supplier.getSuName());
        if (!TextUtils.isEmpty(supplier.getSuMain())){
            storeContent.setText("    " + supplier.getSuMain());
        }else {
            storeContent.setVisibility(View.GONE);
            contentTitle.setVisibility(View.GONE);
        }
        showSupplierContact(supplier);
    }

    /**
     * Each of the four contact values is handled the same way: null or empty hides its TextView,
     * otherwise the view is made visible and the value is put into its format string resource.
     * Setting VISIBLE explicitly lets a later call with new data show a view that an earlier empty
     * value hid.
     */
    private void showSupplierContact(GoodsWrapper.Supplier adapter){
        String suAddress = adapter.getSuAddress();
        if (TextUtils.isEmpty(suAddress)){
            addressTv.setVisibility(View.GONE);
        }else {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText(String.format(getString(R.string.flagstore_address), suAddress));
        }
        String suPhone = adapter.getSuPhone();
        if (TextUtils.isEmpty(suPhone)){
            telTv.setVisibility(View.GONE);
        }else {
            telTv.setVisibility(View.VISIBLE);
            telTv.setText(String.format(getString(R.string.flagstore_tel), suPhone));
        }
        String suMail = adapter.getSuMail();
        if (TextUtils.isEmpty(suMail)){
            emailTv.setVisibility(View.GONE);
        }else {
            emailTv.setVisibility(View.VISIBLE);
            emailTv.setText(String.format(getString(R.string.flagstore_email), suMail));
        }
        String suUrl = adapter.getSuUrl();
        if (TextUtils.isEmpty(suUrl)){
            webTv.setVisibility(View.GONE);
        }else {
            webTv.setVisibility(View.VISIBLE);
            webTv.setText(String.format(getString(R.string.flagstore_web), suUrl));
        }
        // For example, if only an email is present, the email line and suPhoneTv show while
        // address, tel and web stay hidden.
        if (TextUtils.isEmpty(suUrl) && TextUtils.isEmpty(suMail)
                && TextUtils.isEmpty(suPhone) && TextUtils.isEmpty(suAddress)){
            suPhoneTv.setVisibility(View.GONE);
        }else {
            suPhoneTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back button has a case; any other click goes straight to tracking.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
        // Runs after the switch for every click, including back after finish(), reporting the
        // click to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
