/*
 * Loads a supplier's details and selectable application scopes, then lets the merchant submit a
 * purchase-relation request to that supplier. initListener relies on the status read in initData
 * and the views found in initView, so it must run after both. It ends by calling addPurchase,
 * whose signed request to /purchase/purchaseAdd.json fills the page through bindRelation, which
 * also stores the supplier id, name and request text used later. Checkbox changes in
 * ScopeExpandableAdapter reach scopeSelectionListener, which rewrites the shared selectedScopes
 * buffer that the submit click sends. A successful submission sets submitted, which
 * finishWithResult turns into RESULT_OK for the caller.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.e.ImageLoader;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.PurchaseRelationReqResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqResult;
import com.velroza.kkmy.merchants.ui.adapter.ScopeExpandableAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购关系申请界面
 */
public class PurchaseRelationReqActivity extends BaseActivity {

    /**
     * Source of the session id and user id that go into the parameter map of both requests.
     */
    private MerchantInfoStore userSession;

    private ImageLoader imageLoader;

    private Button backButton;
    private TextView titleView;

    private EmptyDataLayout emptyLayout;
    private ScrollView contentScroll;

    //企业信息
    private ImageView headerImage;
    private RoundCornerImageView logoImage;
    private TextView nameView;
    private TextView allowCodeView;
    private TextView mainView;
    private TextView goodsCountView;
    //申请范围
    private MyExpandableListView scopeList;
    private LinearLayout mainLayout;
    private View mainDivider;
    private LinearLayout bottomLayout;
    private View bottomDivider;
    private ScopeExpandableAdapter scopeAdapter;
    /**
     * The same list instance is handed to scopeAdapter in initData and is only changed in place
     * with clear and addAll, so the adapter keeps seeing the current data after
     * notifyDataSetChanged.
     */
    private List<PurchaseRelationReqResult.ReqScope> scopes;
    //底部按钮
    private Button submitButton;
    private RelativeLayout companyInfoLayout;

    /**
     * Starts as the "suId" intent extra (-1 when absent), then bindRelation overwrites it with the
     * id from the response, so a submission uses the server's value.
     */
    private int supplierId; //供应商ID

    private String allowCodeFormat; //供货许可文本
    private String goodsCountFormat; //销售商品数文本

    //保存申请范围
    private StringBuffer selectedScopes = new StringBuffer();
    /**
     * Copied from the response in bindRelation and sent back unchanged as mprRequest; it stays
     * null if no response has been bound.
     */
    private String request; //申请内容
    private String supplierName; //供货企业名称
    private String status; //状态

    private PurchaseRelationReqResult.RelationReqResult relationResult;

    /**
     * Set only after a successful submission; finishWithResult reads it to decide whether the
     * caller gets RESULT_OK.
     */
    private boolean submitted; //是否提交了申请

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(PurchaseRelationReqActivity.this);
        imageLoader = new ImageLoader(PurchaseRelationReqActivity.this);

        scopes = new ArrayList<PurchaseRelationReqResult.ReqScope>();
        scopeAdapter = new ScopeExpandableAdapter(PurchaseRelationReqActivity.this,
                                                  scopes,
                                                  scopeSelectionListener);

        submitted = false;

        // Without an intent, supplierId keeps its default 0 and status stays null, so the submit
        // button keeps its layout visibility.
        if (getIntent() != null) {
            // The -1 default is passed straight through as suId when the extra is missing.
            supplierId = getIntent().getIntExtra("suId", -1);
            status = getIntent().getStringExtra("status");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_purchase_relation_req);

        backButton = (Button) findViewById(R.id.id_back_btn);
        titleView = (TextView) findViewById(R.id.id_title_tv);
        headerImage = (ImageView) findViewById(R.id.id_bg_top_iv);
        logoImage = (RoundCornerImageView) findViewById(R.id.id_company_logo_img);
        nameView = (TextView) findViewById(R.id.id_company_name_tv);
        allowCodeView = (TextView) findViewById(R.id.id_allow_code_tv);
        mainView = (TextView) findViewById(R.id.id_company_main_tv);
        goodsCountView = (TextView) findViewById(R.id.id_goods_count_tv);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.id_empty_layout);
        contentScroll = (ScrollView) findViewById(R.id.id_content_scroll);
        scopeList = (MyExpandableListView) findViewById(R.id.id_scope_elv);

        mainLayout = (LinearLayout) findViewById(R.id.id_company_main_layout);
        mainDivider = findViewById(R.id.id_company_main_divider);
        bottomLayout = (LinearLayout) findViewById(R.id.id_company_main_bottom_layout);
        bottomDivider = findViewById(R.id.id_company_main_bottom_divider);

        submitButton = (Button) findViewById(R.id.id_submit_btn);
        companyInfoLayout = (RelativeLayout) findViewById(R.id.id_company_info_layout);

        backButton.setText("");
        titleView.setText("采购关系申请");
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        companyInfoLayout.setOnClickListener(clickListener);

        // This only sets the starting visibility; once a response arrives, bindRelation sets the
        // button's visibility again from the response itself.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("已合作")) {
                submitButton.setVisibility(View.GONE);
            } else {
                submitButton.setVisibility(View.VISIBLE);
            }
        }

        // The format strings are loaded before addPurchase is called so bindRelation can format
        // with them; they come from resource ids.
        allowCodeFormat = getString(2131165244);
        goodsCountFormat = getString(2131165887);

        scopeList.setAdapter(scopeAdapter);

        // On first start scopes is still the empty list from initData, so this loop expands
        // nothing; bindRelation expands groups again once data arrives.
        if (scopes != null && scopes.size() > 0) {
            for (int i = 0; i < scopes.size(); i ++) {
                scopeList.expandGroup(i);
            }
        }

        //获取采购关系申请信息
        addPurchase(supplierId);
    }

    /**
     * 获取采购关系信息
     * @param suId 供应商ID
     */
    private void addPurchase(int suId) {
        // When offline, only a toast is shown and no request is made, so the page stays as laid
        // out with no automatic retry.
        if (!NetworkUtils.isNetworkAvailable(PurchaseRelationReqActivity.this)) {
            Toast.makeText(PurchaseRelationReqActivity.this, 2131165689, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);

            Map<String, Object> params = new HashMap<String, Object>();
            // Session id and user id are read at call time, so a session change is picked up by
            // the next request.
            params.put("mphsess_id", userSession.getSessionId());
            params.put("uId", userSession.getUserId());
            params.put("suId", suId);

            // The object map is converted by RequestSigner into the string map that becomes the
            // request parameters.
            Map<String, String> requestParams = RequestSigner.sign(PurchaseRelationReqActivity.this, params);

            String url = UrlBuilder.buildUrl(PurchaseRelationReqActivity.this, "/purchase/purchaseAdd.json");

            // the callback serves as both success and error listener
            RequestCallback<PurchaseRelationReqResponse> callback =
                    new RequestCallback<PurchaseRelationReqResponse>(PurchaseRelationReqActivity.this) {
                        @Override
                        public void onSuccess(PurchaseRelationReqResponse response) {
                            bindRelation(response);
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(String code, String message) {
                            dismissProgress();
                            Toast.makeText(PurchaseRelationReqActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    };

            // This local request shadows the field of the same name, so the field holding the
            // application text is untouched here.
            ApiRequest request = new ApiRequest<PurchaseRelationReqResponse>(
                    1,
                    url,
                    PurchaseRelationReqResponse.class,
                    callback,
                    callback
            ).setParams(requestParams);

            executeRequest(request);
        }
    }

    /**
     * 提交申请
     * @param suId 供应商ID
     * @param purview 申请范围
     * @param request 申请内容
     * @param suName 申请的供货企业名称
     */
    private void submitRelationRequest(int suId, String purview, String request, String suName) {
        if (!NetworkUtils.isNetworkAvailable(PurchaseRelationReqActivity.this)) {
            Toast.makeText(PurchaseRelationReqActivity.this, 2131165689, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mphsess_id", userSession.getSessionId());
            params.put("uId", userSession.getUserId());
            params.put("suId", suId);
            params.put("mprPurview", purview);
            params.put("mprRequest", request);
            params.put("suName", suName);

            Map<String, String> requestParams = RequestSigner.sign(PurchaseRelationReqActivity.this, params);

            String url = UrlBuilder.buildUrl(PurchaseRelationReqActivity.this, "/purchase/addPurchaseRelation.json");

            // the callback serves as both success and error listener
            RequestCallback<PurchaseRelationReqResponse> callback =
                    new RequestCallback<PurchaseRelationReqResponse>(PurchaseRelationReqActivity.this) {
                        @Override
                        public void onSuccess(PurchaseRelationReqResponse response) {
                            // On success the page does not refresh; it marks the submission and
                            // closes at once.
                            Toast.makeText(PurchaseRelationReqActivity.this, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                            submitted = true;
                            // submitted is set on the line before so finishWithResult reports
                            // RESULT_OK.
                            finishWithResult();
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(String code, String message) {
                            dismissProgress();
                            Toast.makeText(PurchaseRelationReqActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    };

            ApiRequest httpRequest = new ApiRequest<PurchaseRelationReqResponse>(
                    1,
                    url,
                    PurchaseRelationReqResponse.class,
                    callback,
                    callback
            ).setParams(requestParams);

            executeRequest(httpRequest);
        }
    }

    /**
     * 根据返回数据显示页面
     * @param response
     */
    private void bindRelation(PurchaseRelationReqResponse response) {
        // A null result from this chain switches the page to the empty layout and hides the submit
        // button.
        relationResult = response.getBody().getResult().getLsResult();

        if (relationResult == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);

            // The scope list is replaced only when the server sends a non-empty one; a null or
            // empty list keeps whatever was shown before.
            if (relationResult.getShopPurviewList() != null && relationResult.getShopPurviewList().isEmpty() == false) {
                List<PurchaseRelationReqResult.ReqScope> scopes = relationResult.getShopPurviewList();

                this.scopes.clear();
                this.scopes.addAll(scopes);
                scopeAdapter.notifyDataSetChanged();
            }

            // Outside the block above, scopes is the field again, and only groups that have
            // children are expanded; for example with groups 0 and 2 having children and group 1
            // having none, groups 0 and 2 expand.
            if (scopes != null && scopes.size() > 0) {
                for (int i = 0; i < scopes.size(); i++) {
                    if (scopes.get(i).getChildren() != null
                            && scopes.get(i).getChildren().size() > 0) {
                        scopeList.expandGroup(i);
                    }
                }
            }

            //供货许可证
            String codeText = String.format(allowCodeFormat, relationResult.getSuAllowCode());
            SpannableString codeString = new SpannableString(codeText);
            codeString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493201)), 5, codeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allowCodeView.setText(codeString);

            //商品数
            String countText = String.format(goodsCountFormat, relationResult.getGoodsCount());
            SpannableString countString = new SpannableString(countText);
            countString.setSpan(new ForegroundColorSpan(getResources().getColor(2131493207)), 5, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodsCountView.setText(countString);

            //申请内容和名称
            request = relationResult.getSuRequest();
            supplierName = relationResult.getSuName();
            supplierId = relationResult.getSuId();

            // The main-business rows are only ever made visible here, never hidden again, so an
            // empty value leaves them as the layout set them.
            if (!TextUtils.isEmpty(relationResult.getSuMain())) {
                mainLayout.setVisibility(View.VISIBLE);
                mainDivider.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);

                String companyMain = relationResult.getSuMain();
                // Four tab characters indent the first line of the paragraph.
                mainView.setText("\t\t\t\t" + companyMain);
            }

            imageLoader.displayImage(relationResult.getSuLogo(), logoImage, 2130838193);
            nameView.setText(relationResult.getSuName());
        }
    }

    /**
     * Used by the back button, the back key and a successful submission; without a submission no
     * result is set, so the caller gets the default result.
     */
    private void finishWithResult() {
        if (submitted) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_back_btn: //返回
                    finishWithResult();
                    break;
                case R.id.id_submit_btn: //提交
                    // The buffer is built by scopeSelectionListener; if the user has selected
                    // nothing, a toast asks for a scope instead of sending.
                    if (selectedScopes != null && selectedScopes.length() > 0) {
                        submitRelationRequest(supplierId,
                                              selectedScopes.toString(),
                                              request,
                                              supplierName);
                    } else {
                        Toast.makeText(PurchaseRelationReqActivity.this, "请选择申请范围", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reads relationResult, which is only assigned once bindRelation has run.
                case R.id.id_company_info_layout: //供货商信息展示
                    Intent intent = new Intent(PurchaseRelationReqActivity.this, PurchaseRelationCompanyInfoActivity.class);

                    String suName = relationResult.getSuName();
                    String suAllowCode = relationResult.getSuAllowCode();
                    String suLogo = relationResult.getSuLogo();
                    String suTxt = relationResult.getSuTxt();
                    int count = relationResult.getGoodsCount();

                    intent.putExtra("suName", suName);
                    intent.putExtra("suAllowCode", suAllowCode);
                    intent.putExtra("suLogo", suLogo);
                    intent.putExtra("suTxt", suTxt);
                    intent.putExtra("count", count);

                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key finishWithResult runs first, so the result is set before the key is
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          finishWithResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by ScopeExpandableAdapter with every currently selected id, and rebuilds
     * selectedScopes from that full list each time.
     */
    private ScopeExpandableAdapter.ScopeSelectionListener scopeSelectionListener = new ScopeExpandableAdapter.ScopeSelectionListener() {
        @Override
        public void onSelectionChanged(ArrayList<String> selectedIds) {
            // For ids ["12","15"] the loop appends "12,15," and the delete removes the last
            // character, giving "12,15"; clearing first keeps an earlier selection from being
            // appended to.
            if (selectedIds.size() > 0) {
                selectedScopes.setLength(0); //清空上次保存的数据

                for (int i = 0; i < selectedIds.size(); i ++) {
                    String id = selectedIds.get(i);
                    selectedScopes.append(id + ",");
                }
                selectedScopes.delete(selectedScopes.length() - 1, selectedScopes.length()); //去除最后的逗号
            } else {
                selectedScopes.setLength(0);
            }

            Logger.debug("com.velroza.kkmy", "sBuffer = " + selectedScopes.toString());
        }
    };
}
