/*
 * Shared base for enterprise screens. On construction it reads the merchant id from
 * MerchantInfoStore and builds tables that map numeric enterprise-type and certificate codes to
 * localized names. Three loaders, for pictures, enterprise info and qualification types, each
 * check connectivity, show progress, POST encoded params to a gateway path and hand the parsed
 * result to an empty protected hook that subclasses override. A failed info or type load calls
 * onLoadFailed, but a failed picture load only shows a generic toast. No loader runs by itself, so
 * subclasses must call them.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.util.SparseArray;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.bean.QualificationPicType;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.EnterpriseInfoResponse;
import com.velroza.kkmy.merchants.response.EnterprisePicsResponse;
import com.velroza.kkmy.merchants.response.QualificationPicResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnterpriseBaseViewModel extends ViewModel {

    protected MerchantInfoStore session;
    /**
     * Captured once in initData and sent as eId by loadEnterprisePics and loadEnterpriseInfo.
     */
    protected String enterpriseId;
    //所有企业类型对应的名称集合
    protected SparseArray<String> enterpriseTypeNames;
    /**
     * Keyed by certificate codes 1 to 20, filled in initData.
     */
    protected SparseArray<String> certificateNames;

    public EnterpriseBaseViewModel(BaseActivity context) {
        super(context);
        // Runs inside the base constructor, so session, enterpriseId and both name tables are
        // ready before any subclass constructor body runs. Subclasses that start a loader from
        // their constructor depend on this.
        initData();
    }

    private void initData(){
        session = new MerchantInfoStore(mContext);
        enterpriseId = session.getMerchantId();
        // Keys are the type codes 1 to 9. SparseArray.get returns null for any other code, so a
        // type outside this range has no name.
        enterpriseTypeNames = new SparseArray<>();
        enterpriseTypeNames.put(1, mContext.getString(R.string.monomer));
        enterpriseTypeNames.put(2, mContext.getString(R.string.chain_head));
        enterpriseTypeNames.put(3, mContext.getString(R.string.chain_direct));
        enterpriseTypeNames.put(4, mContext.getString(R.string.chain_franchisee));
        enterpriseTypeNames.put(5, mContext.getString(R.string.business));
        enterpriseTypeNames.put(6, mContext.getString(R.string.hospital));
        enterpriseTypeNames.put(7, mContext.getString(R.string.clinic));
        enterpriseTypeNames.put(8, mContext.getString(R.string.industrial));
        enterpriseTypeNames.put(9, mContext.getString(R.string.other));

        certificateNames = new SparseArray<>();
        certificateNames.put(1, mContext.getString(R.string.license_code));
        certificateNames.put(2, mContext.getString(R.string.trading_license));
        certificateNames.put(3, mContext.getString(R.string.gsp));
        certificateNames.put(4, mContext.getString(R.string.orgnization_code));
        certificateNames.put(5, mContext.getString(R.string.tax_registration));
        certificateNames.put(6, mContext.getString(R.string.medical_equipment));
        certificateNames.put(7, mContext.getString(R.string.food_circulation));
        certificateNames.put(8, mContext.getString(R.string.id_card));
        certificateNames.put(9, mContext.getString(R.string.legal_persion));
        certificateNames.put(10, mContext.getString(R.string.other_certification));
        certificateNames.put(11, mContext.getString(R.string.open_account));
        certificateNames.put(12, mContext.getString(R.string.gmp));
        certificateNames.put(13, mContext.getString(R.string.medical_institution));
        certificateNames.put(14, mContext.getString(R.string.quality_assurance));
        certificateNames.put(15, mContext.getString(R.string.supplier_file));
        certificateNames.put(16, mContext.getString(R.string.supplier_quality));
        certificateNames.put(17, mContext.getString(R.string.outbound_sample));
        certificateNames.put(18, mContext.getString(R.string.poison_hemp));
        certificateNames.put(19, mContext.getString(R.string.seal_impression));
        certificateNames.put(20, mContext.getString(R.string.tax_sample));

    }

    protected void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows nothing for a resource id of zero or less.
     */
    protected void showToastResId(int resId) {
        if (resId > 0 && mContext.getString(resId) != null) {
            Toast.makeText(mContext, mContext.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends eId and uid. With no network it shows a toast and returns before showProgress, so no
     * dismiss is needed on that path.
     */
    protected void loadEnterprisePics(){
        if ( !CommonUtils.isNetworkConnected(mContext)) {
            showToast(mContext.getString(R.string.no_connector));
            return;
        }
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("eId", enterpriseId);//企业id
        params.put("uid", session.getUid());
        // Only the string map returned by buildRequestParams is attached to the request. The raw
        // object map is not sent.
        Map<String, String> encodeParams = ApiRequests.buildRequestParams(mContext, params);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/biz/queryEnterprisePics.html");
        ResponseHandler<EnterprisePicsResponse> handler = new ResponseHandler<EnterprisePicsResponse>(mContext){

                    @Override
                    public void onSuccess(EnterprisePicsResponse response) {
                        handlePicsResponse(response);
                    }

                    // A null data list skips the hook, so a subclass keeps whatever pictures it
                    // already had. getIsAll is passed through as the hook's hasStatus argument.
                    public void handlePicsResponse(EnterprisePicsResponse response){
                        ArrayList<EnterpriseQualificationPic> pics = response.getBody().getResult().getDataList();
                        if (pics != null){
                            onQualificationPicsLoaded(pics, response.getBody().getResult().getIsAll());
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Progress is dismissed here as well as in onFinished.
                        mContext.dismissProgress();
                        // The server's msg is not shown here, unlike the other two loaders, and
                        // onLoadFailed is not called, so a failed picture load leaves the screen
                        // open.
                        showToast(mContext.getString(R.string.request_failed_string));
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        // the same handler receives both the result and the error
        ApiRequest<EnterprisePicsResponse> request = new ApiRequest<>(
                Request.Method.POST,
                apiUrl,
                EnterprisePicsResponse.class,
                handler,
                handler);
        // The request goes through the inherited executeRequest, with the encoded params applied
        // by withParams.
        executeRequest(request.withParams(encodeParams));
    }

    /**
     * Empty hook for subclasses. It receives the picture list and the response's isAll value.
     */
    protected void onQualificationPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int hasStatus){

    }

    /**
     * Sends only eId, with no uid. The no-network toast goes through showToastResId.
     */
    protected void loadEnterpriseInfo(){
        if ( !CommonUtils.isNetworkConnected(mContext)) {
            showToastResId(R.string.no_connector);
            return;
        }
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("eId", enterpriseId);
        Map<String, String> encodeParams = ApiRequests.buildRequestParams(mContext, params);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/biz/queryEnterprise.html");
        ResponseHandler<EnterpriseInfoResponse> handler = new ResponseHandler<EnterpriseInfoResponse>(mContext) {

                    @Override
                    public void onSuccess(EnterpriseInfoResponse response) {
                        handleInfoResponse(response);
                    }

                    public void handleInfoResponse(EnterpriseInfoResponse response) {
                        EnterpriseInfo enterpriseInfo = response.getBody().getResult().getEnterprise();
                        // The enterprise object from the response body is passed to the hook
                        // unchanged.
                        onEnterpriseInfoLoaded(enterpriseInfo);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        mContext.dismissProgress();
                        showToast(msg);//加载企业信息失败
                        // Runs after the error toast, so a subclass that closes the screen here
                        // still lets the toast show.
                        onLoadFailed();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        ApiRequest<EnterpriseInfoResponse> request = new ApiRequest<>(
                Request.Method.POST,
                apiUrl,
                EnterpriseInfoResponse.class,
                handler,
                handler);
        executeRequest(request.withParams(encodeParams));
    }

    protected void onEnterpriseInfoLoaded(EnterpriseInfo enterpriseInfo){

    }

    /**
     * eType is the caller's string, sent together with the session uid, to fetch which
     * qualification pictures are required and which are optional.
     */
    protected void loadQualificationTypes(String eType){
        if (!CommonUtils.isNetworkConnected(mContext)) {
            showToastResId(R.string.no_connector);
            return;
        }
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("eType", eType);
        params.put("uid", session.getUid());
        Map<String, String> encodeParams = ApiRequests.buildRequestParams(mContext, params);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/biz/getEpTypes.html");
        ResponseHandler<QualificationPicResponse> handler = new ResponseHandler<QualificationPicResponse>(mContext) {
                    @Override
                    public void onSuccess(QualificationPicResponse response) {
                        handleQualificationResponse(response);
                    }

                    public void handleQualificationResponse(QualificationPicResponse response) {
                        QualificationPicType qualificationPicType = response.getBody().getResult();
                        String isNull = qualificationPicType.getIsNullStr();
                        String notNull = qualificationPicType.getNotNullStr();
                        // Within one response, the not-null string is always delivered before the
                        // is-null string.
                        onNotNullStrLoaded(notNull);
                        onIsNullStrLoaded(isNull);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        mContext.dismissProgress();
                        showToast(msg);
                        onLoadFailed();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        ApiRequest<QualificationPicResponse> request = new ApiRequest<>(
                Request.Method.POST,
                apiUrl,
                QualificationPicResponse.class,
                handler,
                handler);
        executeRequest(request.withParams(encodeParams));
    }

    /**
     * Empty hook for subclasses. It receives the notNullStr value from a qualification-type
     * response.
     */
    protected void onNotNullStrLoaded(String notNull){

    }

    /**
     * Empty hook for subclasses. It receives the isNullStr value.
     */
    protected void onIsNullStrLoaded(String isNull){

    }

    /**
     * Empty hook. It is called from the error path of loadEnterpriseInfo and
     * loadQualificationTypes only.
     */
    protected void onLoadFailed(){

    }

}
