/*
 * Base for the enterprise qualification screens: initData sets up shared state, and three loaders
 * send signed POST requests whose results go to overridable hooks. initData stores the activity, a
 * MerchantInfoStore session, the enterprise id, and two SparseArrays mapping numeric codes to
 * display strings. Each loader checks the network, shows progress, signs its parameters with
 * RequestSigner, builds the URL and executes an ApiRequest whose callback dismisses progress on
 * completion or error. The hooks do nothing by default, and subclasses override the ones they
 * need. initData must run before any loader because the loaders read session and enterpriseId.
 */
package com.velroza.kkmy.merchants.ui;

import android.util.SparseArray;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.bean.QualificationPicType;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.response.EnterpriseInfoResponse;
import com.velroza.kkmy.merchants.response.EnterprisePicsResponse;
import com.velroza.kkmy.merchants.response.QualificationPicResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class EnterpriseQualificationBaseActivity extends BaseActivity {

    protected MerchantInfoStore session;

    /**
     * Set to this in initData; used as the Context for toasts and by subclasses when starting
     * other screens.
     */
    protected EnterpriseQualificationBaseActivity activity;

    /**
     * Read once from the session in initData and not refreshed when a screen reloads.
     */
    protected String enterpriseId;

    /** 公司类型名称列表 */
    protected SparseArray<String> typeNames;

    /**
     * Keys 1 to 20 map to display strings; nothing in this class reads it, so it serves
     * subclasses.
     */
    protected SparseArray<String> pictureTypeNames;

    @Override
    protected void initData() {
        this.activity = this;
        session = new MerchantInfoStore(this);
        this.enterpriseId = session.getEnterpriseId();

        /** 公司类型名称 */
        typeNames = new SparseArray<String>();
        // Keys 1 to 9 match the eType values that showEnterprise looks up; any other type has no
        // entry.
        typeNames.put(1, getString(R.string.pharmacy));
        typeNames.put(2, getString(R.string.pharmaceutical_corp));
        typeNames.put(3, getString(R.string.drug));
        typeNames.put(4, getString(R.string.pesticide));
        typeNames.put(5, getString(R.string.clinic));
        typeNames.put(6, getString(R.string.outdoor_clinic));
        typeNames.put(7, getString(R.string.hospital));
        typeNames.put(8, getString(R.string.medical_group));
        typeNames.put(9, getString(R.string.sales_consultant));

        /** 资质图片类型名称 */
        pictureTypeNames = new SparseArray<String>();
        // 公司资质证件类型
        pictureTypeNames.put(1, getString(2131165612));
        pictureTypeNames.put(2, getString(2131166260));
        pictureTypeNames.put(3, getString(2131165448));
        pictureTypeNames.put(4, getString(2131165743));
        pictureTypeNames.put(5, getString(2131166166));
        pictureTypeNames.put(6, getString(2131165635));
        pictureTypeNames.put(7, getString(2131165426));
        pictureTypeNames.put(8, getString(2131165479));
        pictureTypeNames.put(9, getString(2131165610));
        pictureTypeNames.put(10, getString(2131165745));
        pictureTypeNames.put(11, getString(2131165719));
        pictureTypeNames.put(12, getString(2131165441));
        pictureTypeNames.put(13, getString(2131165636));
        pictureTypeNames.put(14, getString(2131165862));
        pictureTypeNames.put(15, getString(2131166144));
        pictureTypeNames.put(16, getString(2131166145));
        pictureTypeNames.put(17, getString(2131165748));
        pictureTypeNames.put(18, getString(2131165830));
        pictureTypeNames.put(19, getString(2131165914));
        pictureTypeNames.put(20, getString(2131166167));
    }

    protected void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ids of 0 or below are skipped before getString is called, so such an id shows no toast.
     */
    protected void showToast(int resID) {
        if (resID > 0 && getString(resID) != null) {
            Toast.makeText(activity, getString(resID), Toast.LENGTH_SHORT).show();
        }
    }

    protected void showEnterprise(EnterpriseInfo info) {

    }

    protected void onPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int isAll) {

    }

    protected void onNullTypesLoaded(String nullTypes) {

    }

    protected void onNotNullTypesLoaded(String notNullTypes) {

    }

    protected void onLoadFailed() {

    }

    /**
     * 请求资质类型
     *
     * @param enterpriseType 企业类型
     */
    protected void loadPicTypes(String enterpriseType) {
        // When offline, only a toast is shown: no progress, no request, and no hook, not even
        // onLoadFailed, runs.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.error_message_for_network);
            return;
        }
        showProgress("", "", true);

        Map<String, Object> params = new HashMap<String, Object>();
        // 企业类型
        params.put("eType", enterpriseType);
        params.put("uid", session.getUid());

        // The signer turns the Object map into the String map that setParams sends as POST
        // parameters.
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        String url = UrlBuilder.buildBizUrl(this, "/biz/getEpTypes.html");
        Class<QualificationPicResponse> clazz = QualificationPicResponse.class;
        RequestCallback<QualificationPicResponse> callback = new RequestCallback<QualificationPicResponse>(this) {
            @Override
            public void onSuccess(QualificationPicResponse response) {

                QualificationPicType picType = response.getBody().getResult();
                // 未上传的资质类型
                String nullTypes = picType.getIsNullStr();
                // 已上传的资质类型
                String notNullTypes = picType.getNotNullStr();
                // The uploaded types are delivered before the missing ones, so a subclass sees
                // them in that order.
                onNotNullTypesLoaded(notNullTypes);
                onNullTypesLoaded(nullTypes);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                showToast(message);
                onLoadFailed();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };

        // The same callback object is passed twice, as both the success and the error listener.
        ApiRequest request = new ApiRequest(Request.Method.POST, url, clazz, callback, callback);
        executeRequest(request.setParams(signedParams));
    }

    /***
     * 加载图片
     */
    protected void loadPics() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.error_message_for_network));
            return;
        }
        showProgress(null, null, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("eId", enterpriseId);
        params.put("uid", session.getUid());

        Map<String, String> signedParams = RequestSigner.sign(this, params);

        String url = UrlBuilder.buildBizUrl(this, "/biz/queryEnterprisePics.html");
        Class<EnterprisePicsResponse> clazz = EnterprisePicsResponse.class;
        RequestCallback<EnterprisePicsResponse> callback = new RequestCallback<EnterprisePicsResponse>(this) {

            @Override
            public void onSuccess(EnterprisePicsResponse response) {

                ArrayList<EnterpriseQualificationPic> pics = response.getBody().getResult().getDataList();

                // A null list skips onPicsLoaded entirely; otherwise the server's isAll flag is
                // passed along with the list.
                if (pics != null) {
                    onPicsLoaded(pics, response.getBody().getResult().getIsAll());
                }
            }

            @Override
            public void onError(String code, String message) {
                // Unlike the other two loaders, this one shows a generic message instead of the
                // server's and does not call onLoadFailed, so the screen stays open.
                dismissProgress();
                showToast(getString(R.string.error_message_for_other));
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, clazz, callback, callback);
        executeRequest(request.setParams(signedParams));
    }

    protected void loadEnterprise() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.error_message_for_network);
            return;
        }
        showProgress("", "", true);

        HashMap<String, Object> params = new HashMap<String, Object>();
        // 企业id
        params.put("eId", enterpriseId);
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        // Uses UrlBuilder.buildUrl, whereas the two picture requests use buildBizUrl.
        String url = UrlBuilder.buildUrl(this, "/merchant/queryEnterprise.do");
        Class<EnterpriseInfoResponse> clazz = EnterpriseInfoResponse.class;
        RequestCallback<EnterpriseInfoResponse> callback = new RequestCallback<EnterpriseInfoResponse>(this) {

            @Override
            public void onSuccess(EnterpriseInfoResponse response) {
                // The enterprise object from the response body goes straight to showEnterprise.
                EnterpriseInfo info = response.getBody().getResult().getEnterprise();
                showEnterprise(info);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                showToast(message);
                onLoadFailed();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, clazz, callback, callback);
        executeRequest(request.setParams(signedParams));
    }

}
