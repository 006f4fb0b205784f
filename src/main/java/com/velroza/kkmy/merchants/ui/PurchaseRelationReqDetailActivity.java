/*
 * Shows the details of an existing purchase-relation request: supplier identity, application
 * scopes, status, cooperation date, salesperson, failure reason, payment methods, main business
 * and introduction. initData reads suId and mprId from the launching intent and builds the lists
 * and adapters. initListener loads the format strings, attaches both adapters and calls
 * requestDetail, which posts a signed request to /purchase/purchaseInfo.json and hands a
 * successful response to bindDetail. bindDetail refills the lists in place and only reveals the
 * optional sections whose data is present. Back closes the screen without setting a result.
 */
package com.velroza.kkmy.merchants.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.PayMethodInfo;
import com.velroza.kkmy.merchants.e.ImageLoader;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.PurchaseRelationReqDetailResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.PayMethodAdapter;
import com.velroza.kkmy.merchants.ui.adapter.ReqScopeDetailAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.RoundCornerImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 采购关系申请详情页面
 */
public class PurchaseRelationReqDetailActivity extends BaseActivity {

    private Button backButton; //返回按钮
    private TextView titleView; //标题

    private EmptyDataLayout emptyLayout; //无数据布局
    private ScrollView contentScroll; //内容

    //企业信息
    private RoundCornerImageView logoImage; //企业logo
    private TextView nameView; //供货商
    private TextView allowCodeView; //供货许可
    private TextView goodsCountView; //销售商品
    private TextView statusView; //申请状态
    private TextView actionTimeView; //合作时间
    private TextView supplierView; //业务员
    private TextView reasonView; //失败原因
    private TextView introView; //企业简介
    private TextView mainView; //主营范围
    //支持的付款方式
    private TextView payMethodTitleView;
    private MyListView payMethodListView;
    //申请范围
    private MyListView scopeListView;

    private LinearLayout mainLayout;
    private LinearLayout introLayout;
    private LinearLayout payMethodLayout; //供应商支持的付款方式

    private ImageLoader imageLoader; //图片加载器

    private MerchantInfoStore userSession;

    private int supplierId;
    /**
     * Read from the "mprId" extra (-1 when absent) and sent with suId so the server can pick the
     * specific request record.
     */
    private int relationId;

    /**
     * Format strings filled with response values in bindDetail; each is loaded from a resource id
     * in initListener, before the request is sent.
     */
    private String allowCodeFormat; //供货许可
    private String goodsCountFormat; //销售商品数
    private String statusFormat; //申请状态
    private String actionTimeFormat; //合作时间
    private String supplierFormat; //业务员
    private String reasonFormat; //失败原因
    private String payMethodFormat; //支持的付款方式

    //供应商关联的付款方式
    private ArrayList<PayMethodInfo> payMethods;
    private PayMethodAdapter payMethodAdapter;

    //申请范围适配器
    private ReqScopeDetailAdapter scopeAdapter;
    /**
     * Shared with scopeAdapter and refilled in place by bindDetail for the same reason.
     */
    private List<PurchaseRelationReqDetailResult.ReqScopeDetail> scopeDetails;

    /**
     * Turns the cooperation time into a year-month-day text such as 2-digit month and day with a
     * 4-digit year, in the default locale.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(PurchaseRelationReqDetailActivity.this);

        imageLoader = new ImageLoader(PurchaseRelationReqDetailActivity.this);

        payMethods = new ArrayList<PayMethodInfo>();
        scopeDetails = new ArrayList<PurchaseRelationReqDetailResult.ReqScopeDetail>();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        scopeAdapter = new ReqScopeDetailAdapter(PurchaseRelationReqDetailActivity.this, scopeDetails);
        payMethodAdapter = new PayMethodAdapter(PurchaseRelationReqDetailActivity.this, payMethods);

        // Without an intent, supplierId and relationId both stay 0 and are sent as such.
        if (getIntent() != null) {
            supplierId = getIntent().getIntExtra("suId", -1);
            relationId = getIntent().getIntExtra("mprId", -1);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_activity_purchase_relation_req_detail);

        backButton = (Button) findViewById(R.id.id_back_btn);
        titleView = (TextView) findViewById(R.id.id_title_tv);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.id_empty_layout);
        contentScroll = (ScrollView) findViewById(R.id.id_content_scroll);

        logoImage = (RoundCornerImageView) findViewById(R.id.id_company_logo_img);
        nameView = (TextView) findViewById(R.id.id_detail_company_name_tv);
        allowCodeView = (TextView) findViewById(R.id.id_detail_allow_code_tv);
        goodsCountView = (TextView) findViewById(R.id.id_detail_goods_count_tv);
        statusView = (TextView) findViewById(R.id.id_status_tv);
        actionTimeView = (TextView) findViewById(R.id.id_action_time_tv);
        supplierView = (TextView) findViewById(R.id.id_supplier_name_tv);
        reasonView = (TextView) findViewById(R.id.id_failed_reason_tv);
        mainView = (TextView) findViewById(R.id.id_company_main);
        introView = (TextView) findViewById(R.id.id_company_intro_tv);
        payMethodTitleView = (TextView) findViewById(R.id.id_company_pay_method_label);

        scopeListView = (MyListView) findViewById(R.id.id_scope_listview);
        payMethodListView = (MyListView) findViewById(R.id.id_company_info_lv);

        mainLayout = (LinearLayout) findViewById(R.id.id_main_layout);
        introLayout = (LinearLayout) findViewById(R.id.id_intro_layout);
        payMethodLayout = (LinearLayout) findViewById(R.id.id_company_pay_method_layout);

        backButton.setText("");
        titleView.setText("企业简介");
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickListener);

        // Loaded here so they are ready before requestDetail can deliver a response to bindDetail.
        allowCodeFormat = getString(2131165244);
        goodsCountFormat = getString(2131165887);
        statusFormat = getString(2131165890);
        actionTimeFormat = getString(2131165891);
        supplierFormat = getString(2131165321);
        reasonFormat = getString(2131165889);
        payMethodFormat = getString(2131165757);

        // The scope list is made non-focusable before its adapter is set.
        scopeListView.setFocusable(false);
        scopeListView.setAdapter(scopeAdapter);

        payMethodListView.setAdapter(payMethodAdapter);//支持的付款方式

        //获取数据
        requestDetail(supplierId);
    }

    private void requestDetail(int suId) {
        // When offline, only a toast is shown and no request is made; the page stays in its layout
        // state.
        if (!NetworkUtils.isNetworkAvailable(PurchaseRelationReqDetailActivity.this)) {
            Toast.makeText(PurchaseRelationReqDetailActivity.this, 2131165689, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mphsess_id", userSession.getSessionId());
            params.put("uId", userSession.getUserId());
            params.put("suId", suId);
            // relationId comes from the intent and is sent unchanged next to the supplier id.
            params.put("mprId", relationId);

            Map<String, String> requestParams = RequestSigner.sign(PurchaseRelationReqDetailActivity.this, params);

            String url = UrlBuilder.buildUrl(PurchaseRelationReqDetailActivity.this, "/purchase/purchaseInfo.json");

            // the callback serves as both success and error listener
            RequestCallback<PurchaseRelationReqDetailResponse> callback =
                    new RequestCallback<PurchaseRelationReqDetailResponse>(PurchaseRelationReqDetailActivity.this) {
                        @Override
                        public void onSuccess(PurchaseRelationReqDetailResponse response) {
                            bindDetail(response);
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(String code, String message) {
                            dismissProgress();
                            Toast.makeText(PurchaseRelationReqDetailActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    };

            ApiRequest request = new ApiRequest<PurchaseRelationReqDetailResponse>(
                    1,
                    url,
                    PurchaseRelationReqDetailResponse.class,
                    callback,
                    callback
            ).setParams(requestParams);

            executeRequest(request);
        }
    }

    /**
     * 绑定数据
     * @param response
     */
    private void bindDetail(PurchaseRelationReqDetailResponse response) {
        // A null result shows the empty layout; a result whose getScw is null shows the content
        // area with nothing filled in.
        PurchaseRelationReqDetailResult result = response.getBody().getResult();
        if (result == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);

            if (result.getScw() != null) {
                PurchaseRelationReqDetailResult.RelationReqDeatilResult resultData = result.getScw();

                nameView.setText(resultData.getSuName());

                // Scopes are replaced only when the server sends a non-empty list; otherwise the
                // adapter keeps its earlier data.
                if (resultData.getShopPurviewList() != null && !resultData.getShopPurviewList().isEmpty()) {
                    List<PurchaseRelationReqDetailResult.ReqScopeDetail> scopes = resultData.getShopPurviewList();

                    this.scopeDetails.clear();
                    this.scopeDetails.addAll(scopes);
                    scopeAdapter.notifyDataSetChanged();
                }

                //供货许可证
                if (!TextUtils.isEmpty(resultData.getSuAllowCode())) {
                    String codeText = String.format(allowCodeFormat, resultData.getSuAllowCode());
                    SpannableString codeString = new SpannableString(codeText);
                    codeString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 5, codeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    allowCodeView.setVisibility(View.VISIBLE);
                    allowCodeView.setText(codeString);
                }

                //商品数
                String countText = String.format(goodsCountFormat, resultData.getGoodsCount());
                SpannableString countString = new SpannableString(countText);
                countString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493207)), 5, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsCountView.setText(countString);

                //申请状态
                if (resultData.getMprStatus() == 1) {
                    String statusText = String.format(statusFormat, "成功");
                    SpannableString statusString = new SpannableString(statusText);
                    statusString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493207)), 5, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statusView.setText(statusString);
                }

                //合作时间
                String timeText = String.format(actionTimeFormat, dateFormat.format(resultData.getMprActionTime()));
                SpannableString timeString = new SpannableString(timeText);
                timeString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 5, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionTimeView.setText(timeString);

                //业务员
                if (resultData.getSupplierMember() != null
                        && !TextUtils.isEmpty(resultData.getSupplierMember().getSctName())
                            && resultData.getMprStatus() == 1) {
                    String supplierText = String.format(supplierFormat, resultData.getSupplierMember().getSctName());
                    SpannableString supplierString = new SpannableString(supplierText);
                    supplierString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 5, supplierText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    supplierView.setText(supplierString);
                }

                //失败原因
                if (!TextUtils.isEmpty(resultData.getMprAuthReason())) {
                    reasonView.setVisibility(View.VISIBLE);
                    String reasonText = String.format(reasonFormat, resultData.getMprAuthReason());
                    SpannableString reasonString = new SpannableString(reasonText);
                    reasonString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 5, reasonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reasonView.setText(reasonString);
                } else {
                    reasonView.setVisibility(View.GONE);
                }

                // The label is built only when payment methods exist, and its span starts at index
                // 4 rather than 5.
                if (resultData.getAppPayMethod() != null && !resultData.getAppPayMethod().isEmpty()) {
                    String labelText = String.format(payMethodFormat, getResources().getString(2131165566));
                    SpannableString labelString = new SpannableString(labelText);
                    labelString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 4, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    payMethodTitleView.setText(labelString);

                    ArrayList<PayMethodInfo> infoList = resultData.getAppPayMethod();
                    payMethods.clear();
                    payMethods.addAll(infoList);
                    payMethodAdapter.notifyDataSetChanged();

                    payMethodLayout.setVisibility(View.VISIBLE);
                }

                // The main-business and introduction sections are only ever made visible, each
                // indented with four tab characters.
                if (!TextUtils.isEmpty(resultData.getSuMain())) {
                    mainLayout.setVisibility(View.VISIBLE);
                    mainView.setText("\t\t\t\t" + resultData.getSuMain());
                }

                //有简介时将相关布局设为可见，并显示简介
                if (!TextUtils.isEmpty(resultData.getSuTxt())) {
                    introLayout.setVisibility(View.VISIBLE);
                    introView.setText("\t\t\t\t" + resultData.getSuTxt());
                }

                // The logo is loaded with a drawable resource id as its fallback image.
                imageLoader.displayImage(resultData.getSuLogo(), logoImage, 2130838193);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closes the screen directly, without setting any result for the caller.
                case R.id.id_back_btn: //返回
                    PurchaseRelationReqDetailActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

}
