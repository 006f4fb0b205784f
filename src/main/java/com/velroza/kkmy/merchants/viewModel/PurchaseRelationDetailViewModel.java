/*
 * Backs a data-bound screen that shows one purchase relation request with a supplier. The
 * constructor reads the supplier, relation and shop member ids from the launching intent and loads
 * label templates from resources. It then posts those ids with session values to the purchase info
 * endpoint. The response handler passes the parsed response to showDetail, which fills observable
 * text fields and the two list adapters. showDetail also sets the VisibilityState flags so the
 * layout shows either the empty page or the content sections that have data.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.PayMethodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.PurchaseRelationReqDetailResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.ReqScopeGroupAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 采购关系申请
 */
public class PurchaseRelationDetailViewModel extends ViewModel{

    /**
     * Holds the View visibility constants the layout binds to. The defaults show the content page
     * and the reason line and hide the empty page and the optional sections until showDetail
     * decides.
     */
    public static class VisibilityState {
        /**
         * 空页面
         */
        public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
        /**
         * 正常页面
         */
        public ObservableField<Integer> contentVisibility = new ObservableField<>(View.VISIBLE);

        public ObservableField<Integer> detailVisibility = new ObservableField<>(View.GONE);
        /**
         * Allow code, pay methods, main business and intro start GONE, and showDetail only ever
         * switches them to VISIBLE, never back. Only reasonVisibility and the empty/content pair
         * are set both ways.
         */
        public ObservableField<Integer> allowCodeVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> reasonVisibility = new ObservableField<>(View.VISIBLE);
        public ObservableField<Integer> payMethodVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> mainVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> introVisibility = new ObservableField<>(View.GONE);
    }

    private MerchantInfoStore userSessionStore;
    /**
     * Format templates read in loadStrings. showDetail fills each with a single argument through
     * String.format and then tints the part after the label prefix.
     */
    private String allowCodeLabel;
    private String relationComNumberLabel;//采购关系商品个数
    private String reqStatusLabel;
    private String reqTimeLabel;
    private String corrRelationLabel;
    private String reqReasonLabel;
    private String payMethodLabel;


    public ObservableField<String> companyInfoTitle = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>();
    public ObservableField<String> supplierName = new ObservableField<>();
    public ObservableField<SpannableString> allowCodeText = new ObservableField<>();
    public ObservableField<SpannableString> goodsCountText = new ObservableField<>();
    public ObservableField<SpannableString> reqStatusText = new ObservableField<>();
    public ObservableField<SpannableString> reqTimeText = new ObservableField<>();
    public ObservableField<SpannableString> corrRelationText = new ObservableField<>();
    public ObservableField<SpannableString> reqReasonText = new ObservableField<>();
    public ObservableField<SpannableString> payMethodText = new ObservableField<>();
    public ObservableField<String> mainText = new ObservableField<>();
    public ObservableField<String> introText = new ObservableField<>();
    public VisibilityState visibility = new VisibilityState();
    /**
     * Both adapters hold the reqScopes and payMethods list objects that initObjects passes them.
     * showDetail therefore refreshes them by clearing and refilling those same lists and calling
     * notifyDataSetChanged, never by assigning new lists.
     */
    public ReqScopeGroupAdapter reqScopeAdapter;
    public BindingListAdapter<PayMethodInfo> payMethodAdapter;
    private ArrayList<PayMethodInfo> payMethods;
    private ArrayList<PurchaseRelationReqDetailResult.ReqScopeDetail> reqScopes;
    /**
     * Year-month-day pattern, so the request time is shown without the time of day.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Ids from the launching intent. getIntExtra yields -1 when an extra is absent, and the fields
     * stay 0 if the activity has no intent. All three are sent with the detail request.
     */
    private int supplierId;
    private int mprId;
    private int shopMemberId;

    public PurchaseRelationDetailViewModel(BaseActivity context) {
        super(context);
        initialize();
    }

    /**
     * Order matters: initObjects creates the session store and reads the ids that the final call
     * in loadStrings sends to the server.
     */
    private void initialize() {
        this.initObjects();
        this.loadStrings();
    }

    private void initObjects() {
        this.userSessionStore = new MerchantInfoStore(mContext);
        this.payMethods = new ArrayList<>();
        this.reqScopes = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.reqScopeAdapter = new ReqScopeGroupAdapter(mContext, reqScopes);
        // 73: data binding variable id of the item layout
        this.payMethodAdapter = new BindingListAdapter<>(mContext, R.layout.item_purchase_req_detail_paymethod_list, payMethods, 73);
        if (mContext.getIntent() != null) {
            this.supplierId = mContext.getIntent().getIntExtra("suId", -1);
            this.mprId = mContext.getIntent().getIntExtra("mprId", -1);
            this.shopMemberId = mContext.getIntent().getIntExtra("smId", -1);
        }
    }

    /**
     * Resolves every label template first and starts the request last. This way all templates are
     * set before a response can reach showDetail.
     */
    private void loadStrings() {
        this.companyInfoTitle.set(mContext.getString(R.string.lb_company_info));
        this.allowCodeLabel = mContext.getString(R.string.allow_code);
        this.relationComNumberLabel = mContext.getString(R.string.relation_com_number);
        this.reqStatusLabel = mContext.getString(R.string.req_status);
        this.reqTimeLabel = mContext.getString(R.string.req_time);
        this.corrRelationLabel = mContext.getString(R.string.corr_relation);
        this.reqReasonLabel = mContext.getString(R.string.req_reason);
        this.payMethodLabel = mContext.getString(R.string.pay_method);
        requestDetail(supplierId);
    }

    /**
     * Without a network connection it shows a toast and returns before the progress dialog
     * appears. The screen then keeps its default visibility state with no data filled in. The
     * supplierId parameter is the field of the same name passed in by loadStrings.
     */
    private void requestDetail(int supplierId) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSessionStore.getMphId());
        params.put("uId", userSessionStore.getUid());
        params.put("suId", supplierId);
        params.put("mprId", mprId);
        params.put("smId", shopMemberId);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/purchaseInfo.json");
        // The same handler object serves as both the success and the error listener of the
        // ApiRequest. onSuccess hands the response to showDetail, and onError and onFinished
        // dismiss the progress dialog.
        ResponseHandler<PurchaseRelationReqDetailResponse> handler = new ResponseHandler<PurchaseRelationReqDetailResponse>(mContext) {

            @Override
            public void onSuccess(PurchaseRelationReqDetailResponse response) {
                PurchaseRelationDetailViewModel.this.showDetail(response);
            }

            @Override
            public void onError(String errCode, String msg) {
                PurchaseRelationDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(PurchaseRelationDetailViewModel.this.mContext, msg, Toast.LENGTH_LONG).show();
            }


            @Override
            public void onFinished() {
                PurchaseRelationDetailViewModel.this.mContext.dismissProgress();
            }
        };
        // 1: POST
        executeRequest(new ApiRequest<>(Request.Method.POST, url, PurchaseRelationReqDetailResponse.class, handler, handler).withParams(requestParams));
    }

    /**
     * A null result shows the empty page and hides the content. Otherwise the content and detail
     * areas are shown and, when scw is present, each section is filled from it.
     */
    private void showDetail(PurchaseRelationReqDetailResponse response) {
        PurchaseRelationReqDetailResult result = response.getBody().getResult();
        if (result == null) {
            visibility.emptyVisibility.set(View.VISIBLE);
            visibility.contentVisibility.set(View.GONE);
        } else {
            visibility.emptyVisibility.set(View.GONE);
            visibility.contentVisibility.set(View.VISIBLE);
            visibility.detailVisibility.set(View.VISIBLE);
            if (result.getScw() != null) {
                PurchaseRelationReqDetailResult.RelationReqDeatilResult scw = result.getScw();
                supplierName.set(scw.getSuName());
                // The scope list is replaced only when the server list is non-null and non-empty.
                // Otherwise reqScopes and its adapter keep whatever they already held.
                if (scw.getShopPurviewList() != null && !scw.getShopPurviewList().isEmpty()) {
                    List<PurchaseRelationReqDetailResult.ReqScopeDetail> shopPurviewList = scw.getShopPurviewList();
                    reqScopes.clear();
                    reqScopes.addAll(shopPurviewList);
                    reqScopeAdapter.notifyDataSetChanged();
                }
                if (!TextUtils.isEmpty(scw.getSuAllowCode())) {
                    String allowCode = String.format(allowCodeLabel, scw.getSuAllowCode());
                    SpannableString ss = new SpannableString(allowCode);
                    // The span runs from character index 5 to the end, so the first five
                    // characters keep the default color. For a formatted string of length 12,
                    // indices 5 to 11 are tinted grey.
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, allowCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    visibility.allowCodeVisibility.set(View.VISIBLE);
                    allowCodeText.set(ss);
                }
                // Once scw exists, the goods count line is formatted and tinted orange with no
                // condition, even when the count is zero.
                String relationNumber = String.format(relationComNumberLabel, scw.getGoodsCount());
                SpannableString ss = new SpannableString(relationNumber);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 5, relationNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsCountText.set(ss);

                // The status line is set only when mprStatus is 1, using the success string. For
                // any other status, reqStatusText keeps its previous value, which is empty on
                // first load.
                if (scw.getMprStatus() == 1) {
                    String reqStatus = String.format(reqStatusLabel, mContext.getString(R.string.lb_mpr_success));
                    ss = new SpannableString(reqStatus);
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 5, reqStatus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reqStatusText.set(ss);
                }

                // mprActionTime goes through dateFormat, so only its date part appears.
                String reqTime = String.format(reqTimeLabel, dateFormat.format(scw.getMprActionTime()));
                ss = new SpannableString(reqTime);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, reqTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                reqTimeText.set(ss);

                // The corresponding relation line needs all three: a supplier member, a non-empty
                // member name, and mprStatus equal to 1.
                if (scw.getSupplierMember() != null && !TextUtils.isEmpty(scw.getSupplierMember().getSctName()) && scw.getMprStatus() == 1) {
                    String corrRelation = String.format(corrRelationLabel, scw.getSupplierMember().getSctName());
                    ss = new SpannableString(corrRelation);
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, corrRelation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    corrRelationText.set(ss);
                }
                // The reason section is the only optional section that is hidden again when its
                // text is empty. It starts VISIBLE in VisibilityState.
                if (!TextUtils.isEmpty(scw.getMprAuthReason())) {
                    visibility.reasonVisibility.set(View.VISIBLE);
                    String reqReason = String.format(reqReasonLabel, scw.getMprAuthReason());
                    ss = new SpannableString(reqReason);
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, reqReason.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reqReasonText.set(ss);
                } else {
                    visibility.reasonVisibility.set(View.GONE);
                }
                if (scw.getAppSettlementList() != null && !scw.getAppSettlementList().isEmpty()) {
                    // The template is filled with a fixed resource string, not with server data.
                    // The individual methods are shown through payMethodAdapter.
                    String payMethod = String.format(payMethodLabel, mContext.getResources().getString(R.string.lb_pay_method));
                    ss = new SpannableString(payMethod);
                    // Here the tint starts at index 4 instead of 5, so only the first four
                    // characters keep the default color.
                    ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 4, payMethod.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    payMethodText.set(ss);
                    ArrayList<PayMethodInfo> appSettlementList = scw.getAppSettlementList();
                    payMethods.clear();
                    payMethods.addAll(appSettlementList);
                    payMethodAdapter.notifyDataSetChanged();
                    visibility.payMethodVisibility.set(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(scw.getSuMain())) {
                    visibility.mainVisibility.set(View.VISIBLE);
                    // Three tab characters are prepended to indent the first line of the text.
                    mainText.set("\t\t\t" + scw.getSuMain());
                }
                if (!TextUtils.isEmpty(scw.getSuTxt())) {
                    visibility.introVisibility.set(View.VISIBLE);
                    introText.set("\t\t\t" + scw.getSuTxt());
                }
                // The logo URL is passed through exactly as returned, including null. Whatever the
                // layout binds to logoUrl handles the loading.
                logoUrl.set(scw.getSuLogo());

            }
        }
    }

    /**
     * Only the back button is handled, by finishing the activity. The click is then reported to
     * the Sensors Data tracker for any view id, handled or not.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
