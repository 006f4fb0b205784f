/*
 * Backs the flagship store's about-us screen with observable fields for data binding. Construction
 * reads the domain prefix extra and the merchant session, sets the title, and then immediately
 * posts a request to the aboutUs gateway endpoint with a progress dialog shown. When the response
 * carries a result, bindAboutUs and bindSupplier split it into text fields and paired visibility
 * flags, hiding each section whose source text is empty. All visibility fields start as VISIBLE,
 * so every section shows until a result arrives.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagShipStoreAboutUsResponse;
import com.velroza.kkmy.merchants.response.result.FlagShipStoreAboutUsResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class FlagShipStoreAboutViewModel extends ViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> supplierName = new ObservableField<>();

    public ObservableField<String> introText = new ObservableField<>();
    /**
     * Spanned rather than String because the formatted count resource is parsed as HTML in
     * bindAboutUs.
     */
    public ObservableField<Spanned> countText = new ObservableField<>();
    /**
     * Visibility fields start as View.VISIBLE and switch to GONE only when a bound result has
     * empty text; a failed request leaves them visible.
     */
    public ObservableField<Integer> introVisibility = new ObservableField<>(View.VISIBLE);

    public ObservableField<String> mainText = new ObservableField<>();
    public ObservableField<Integer> mainVisibility = new ObservableField<>(View.VISIBLE);

    /**
     * Covers the whole contact block; bindSupplier sets it GONE only when address, phone, mail and
     * URL are all empty.
     */
    public ObservableField<Integer> contactVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<Integer> addressVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<String> addressText = new ObservableField<>();

    public ObservableField<Integer> phoneVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<String> phoneText = new ObservableField<>();

    public ObservableField<Integer> mailVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<String> mailText = new ObservableField<>();

    public ObservableField<Integer> urlVisibility = new ObservableField<>(View.VISIBLE);
    public ObservableField<String> urlText = new ObservableField<>();

    /**
     * Sent as suDomainPrefix; a missing or empty extra is replaced by an empty string, so the
     * request never carries null here.
     */
    private String domainPrefix;
    private MerchantInfoStore userSession;

    public FlagShipStoreAboutViewModel(BaseActivity context) {
        super(context);

        init();
    }

    private void init() {
        // Must run before initTitle, because initTitle starts the request that reads domainPrefix
        // and userSession.
        readIntentExtras();
        initTitle();
    }

    private void readIntentExtras() {
        Intent intent = mContext.getIntent();
        if(null == intent) {
            return;
        }

        domainPrefix = intent.getStringExtra("suDomainPrefix");
        if(TextUtils.isEmpty(domainPrefix)) {
            domainPrefix = "";
        }

        // Created only when an intent exists; loadAboutUs reads the session id and user id from
        // it.
        userSession = new MerchantInfoStore(mContext);
    }

    private void initTitle() {
        title.set(mContext.getString(R.string.flagstore_enterprise));
        loadAboutUs();
    }

    private void loadAboutUs() {
        // The progress dialog is dismissed in the handler's onError and onFinished callbacks; the
        // success path itself does not dismiss it.
        mContext.showProgress();

        HashMap<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/shop/aboutUs.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // keep the session id out of the log
        HashMap<String, Object> logParams = new HashMap<>(params);
        // Removes mphsess_id from the copy only; params and the requestParams already built from
        // it keep the session id.
        logParams.remove("mphsess_id");
        // Used only for logging; the actual request is a POST that carries requestParams, not this
        // built URL.
        Logger.log("test", ApiRequests.buildUrl(mContext, url, logParams));

        // the same handler serves as success and error listener
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FlagShipStoreAboutUsResponse) response);
            }

            public void handleResponse(FlagShipStoreAboutUsResponse response) {
                // Each link of the response chain is checked, so a missing body or result leaves
                // all fields at their current values without error.
                if (null != response
                        && null != response.getBody()
                        && null != response.getBody().getResult()) {
                    FlagShipStoreAboutUsResult result = response.getBody()
                            .getResult();
                    bindAboutUs(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                FlagShipStoreAboutViewModel.this.mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                FlagShipStoreAboutViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, FlagShipStoreAboutUsResponse.class, handler, handler).setParams(requestParams));
    }

    private void bindAboutUs(FlagShipStoreAboutUsResult result) {
        FlagShipStoreAboutUsResult.SupplierCount suCount = result.getSuCount();
        // The resource takes two format arguments, manufacture count then goods count, and the
        // formatted string is parsed as HTML so markup in the resource is rendered.
        countText.set(Html.fromHtml(String.format(mContext.getString(R.string.flagstore_enterprise_count), suCount.getManufactureCount(), suCount.getGoodsCount())));

        String suTxt = result.getSuTxt();
        if (!TextUtils.isEmpty(suTxt)) {
            introVisibility.set(View.VISIBLE);
            // Four leading spaces are prepended as a paragraph indent; the main text below gets
            // the same treatment.
            introText.set("    " + suTxt);
        } else {
            introVisibility.set(View.GONE);
        }

        GoodsWrapper.Supplier supplier = result.getSupplier();
        // The name is set without an empty check, so an empty or null name still replaces the
        // field and hides nothing.
        supplierName.set(supplier.getSuName());
        //公司简介
        if (!TextUtils.isEmpty(supplier.getSuMain())) {
            mainText.set("    " + supplier.getSuMain());
            mainVisibility.set(View.VISIBLE);
        } else {
            mainVisibility.set(View.GONE);
        }

        //联系方式
        bindSupplier(supplier);
    }

    private void bindSupplier(GoodsWrapper.Supplier supplier) {
        //地址
        String suAddress = supplier.getSuAddress();
        // Each contact row follows the same rule: empty or null text hides the row; otherwise the
        // value is inserted into its format resource and the row is shown.
        if (TextUtils.isEmpty(suAddress)) {
            addressVisibility.set(View.GONE);
        } else {
            addressVisibility.set(View.VISIBLE);
            addressText.set(String.format(mContext.getString(R.string.flagstore_address), suAddress));
        }

        //电话
        String suPhone = supplier.getSuPhone() ;
        if (TextUtils.isEmpty(suPhone)) {
            phoneVisibility.set(View.GONE);
        } else {
            phoneVisibility.set(View.VISIBLE);
            phoneText.set(String.format(mContext.getString(R.string.flagstore_tel), suPhone));
        }

        //邮箱
        String suMail = supplier.getSuMail();
        if (TextUtils.isEmpty(suMail)) {
            mailVisibility.set(View.GONE);
        } else {
            mailVisibility.set(View.VISIBLE);
            mailText.set(String.format(mContext.getString(R.string.flagstore_email), suMail));
        }

        //URL
        String suUrl = supplier.getSuUrl();
        if (TextUtils.isEmpty(suUrl)) {
            urlVisibility.set(View.GONE);
        } else {
            urlVisibility.set(View.VISIBLE);
            urlText.set(String.format(mContext.getString(R.string.flagstore_web), suUrl));
        }

        // For example, a supplier with only a phone number gets phoneVisibility VISIBLE, the other
        // three rows GONE and contactVisibility VISIBLE; with all four empty the whole block is
        // hidden.
        if (TextUtils.isEmpty(suUrl) && TextUtils.isEmpty(suMail)
                && TextUtils.isEmpty(suPhone) && TextUtils.isEmpty(suAddress)) {
            contactVisibility.set(View.GONE);
        } else {
            contactVisibility.set(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button is handled; clicks on other views are tracked but otherwise
        // ignored.
        if(v.getId() == R.id.back_btn) {
            mContext.finish();
        }
        // Runs after the click is handled, so the analytics hook records every click, including
        // the one that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
