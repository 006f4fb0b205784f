/*
 * Shows one voucher's details fetched from the server, styled by its rule and status. start passes
 * the voucher id and status as extras; initData reads them and loads three parallel style arrays,
 * and setAttribute sends the detail request and attaches the adapter over detailList.
 * handleDetailResponse fills the texts, calls applyStyle to pick one index into the style arrays,
 * and replaces the list rows. The adapter must exist before a response is handled, because
 * handling ends by notifying it.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.VoucherDetailResponse;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.ui.adapter.VoucherDetailAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoucherDetailActivity extends BaseActivity implements View.OnClickListener{

    private Button backButton;

    private RelativeLayout topLayout;

    private RelativeLayout bottomLayout;

    private TextView nameText;
    private TextView valueText;
    private TextView ruleText;
    private TextView rateText;
    private TextView typeText;
    private TextView noticeText;

    private MyListView detailListView;

    /**
     * Rows for the public detail list; shared with detailAdapter and refilled in place on each
     * response.
     */
    private ArrayList<SelectVoucherResult.PublicDetailInfo> detailList;
    private VoucherDetailAdapter detailAdapter;

    private MerchantInfoStore userSession;

    /**
     * At most two decimal places with trailing zeros dropped, so 8.50 prints as 8.5 and 8.00 as 8.
     */
    private DecimalFormat valueFormat = new DecimalFormat("#.##");

    /**
     * Sent to the server as mvId; 0 when the extra is absent.
     */
    private int voucherId;
    /**
     * Any nonzero value switches the screen to the third style, whatever the voucher's rule.
     */
    private int status;
    /**
     * These three arrays are indexed by the same style id, 0 to 2, chosen in applyStyle: text
     * colors, top backgrounds and bottom colors.
     */
    private TypedArray textColors;
    private TypedArray backgrounds;
    private TypedArray headerColors;

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(this);
        detailList = new ArrayList<SelectVoucherResult.PublicDetailInfo>();

        readIntentParams();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coupon_detail);

        backButton = (Button)findViewById(R.id.elog_left_title_btn);

        topLayout = (RelativeLayout)findViewById(R.id.coupon_detail_top_layout);
        bottomLayout = (RelativeLayout)findViewById(R.id.coupon_detail_bottom_layout);

        nameText = (TextView)findViewById(R.id.coupon_detail_name_text);
        valueText = (TextView)findViewById(R.id.coupon_detail_value_text);
        ruleText = (TextView)findViewById(R.id.coupon_detail_rule_text);
        rateText = (TextView)findViewById(R.id.coupon_detail_rate_text);
        typeText = (TextView)findViewById(R.id.coupon_detail_type_text);
        noticeText = (TextView)findViewById(R.id.coupon_detail_notice_text);

        detailListView = (MyListView)findViewById(R.id.coupon_detail_list_view);
    }

    @Override
    protected void setAttribute() {
        backButton.setOnClickListener(this);

        // The request goes out before the adapter is created here, so handleDetailResponse relies
        // on detailAdapter being set by the time the response is handled.
        requestDetail();

        detailAdapter = new VoucherDetailAdapter(this, detailList);
        detailListView.setAdapter(detailAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.elog_left_title_btn:
                finish();
                break;
        }
    }

    private void readIntentParams(){
        Intent intent = getIntent();
        if(intent != null){
            // Keys match the extras written by start.
            voucherId = intent.getIntExtra("mvId", 0);

            status = intent.getIntExtra("status", 0);

            // Loaded only when an intent is present; applyStyle reads all three arrays.
            loadStyleArrays();
        }
    }

    /**
     * Offline, only a toast is shown and the screen stays unfilled. Otherwise the session id, user
     * id and voucher id are signed and posted to the JSON detail endpoint.
     */
    private void requestDetail() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.base_no_network, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mphsess_id", userSession.getSessionId());
            params.put("uId", userSession.getUserId());
            params.put("mvId", voucherId);

            Map<String, String> signedParams = RequestSigner.signParams(this, params);
            String url = UrlBuilder.buildJsonUrl(this, "/vouchers/detail_5_1_3.json");
            // 只记录地址，不记录会话参数
            Logger.log("com.velroza.kkmy", "代金券详情数据：" + url);

            RequestCallback callback = new RequestCallback(this) {
                @Override
                public void onSuccess(final Object responseObj) {
                    onDetailResponse((VoucherDetailResponse) responseObj);
                }

                @Override
                public void onError(final String code, final String msg) {
                    VoucherDetailActivity.this.dismissProgress();
                    Toast.makeText(VoucherDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {
                    VoucherDetailActivity.this.dismissProgress();
                }

                public void onDetailResponse(VoucherDetailResponse response) {
                    handleDetailResponse(response);
                }
            };

            // Method 1 is Volley's Request.Method.POST value.
            ApiRequest request = new ApiRequest(1, url, VoucherDetailResponse.class,
                    callback, callback).setParams(signedParams);
            executeRequest(request);

        }

    }

    private void handleDetailResponse(VoucherDetailResponse response){
        // A response without body or result is dropped without notice; a result code other than 1
        // shows the server's message and leaves the screen unfilled.
        if(response != null && response.getBody() != null && response.getBody().getResult() != null) {
            if (response.getBody().getResult().getCode() != 1) {

                Toast.makeText(this, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                SelectVoucherResult.VoucherInfo info = response.getBody().getResult().getVouchersWrapper();

                // Rule 2 shows the value as a discount figure: divided by 100, times 10, then
                // formatted, so 85 becomes 8.5 and 80 becomes 8. Other rules show the raw value.
                if(info.getMvaRule() == 2){
                    valueText.setText("" + (valueFormat.format(info.getMvaValue() / 100f * 10f)));
                }else{
                    valueText.setText("" + info.getMvaValue());
                }

                nameText.setText(info.getMvaName());
                typeText.setText(info.getMvaTypeStr());
                noticeText.setText(info.getMvNotice());

                applyStyle(info);

                // Cleared even when the new list is empty, so rows from an earlier response never
                // remain.
                detailList.clear();

                if(info.getAppPublicDetailList() != null && info.getAppPublicDetailList().size() > 0){
                    detailList.addAll(info.getAppPublicDetailList());
                }

                detailAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadStyleArrays(){
        textColors =  getResources()
                .obtainTypedArray(R.array.select_voucher_name_color_array);
        headerColors =  getResources()
                .obtainTypedArray(R.array.select_voucher_bg_color_array);
        backgrounds =  getResources()
                .obtainTypedArray(R.array.select_voucher_bg_array);
    }

    /**
     * Rule 1 and any unknown rule show ruleText and use style 0; rule 2 shows rateText and uses
     * style 1. A nonzero status then overrides the index to 2. Example: rule 2 with status 1 keeps
     * rateText visible but takes the style-2 colors and background.
     */
    private void applyStyle(SelectVoucherResult.VoucherInfo info){
        int bgStyleId = 0;
        switch (info.getMvaRule()){
            case 1:
                rateText.setVisibility(View.GONE);
                ruleText.setVisibility(View.VISIBLE);
                bgStyleId = 0;
                break;

            case 2:
                rateText.setVisibility(View.VISIBLE);
                ruleText.setVisibility(View.GONE);
                bgStyleId = 1;
                break;

            default:
                rateText.setVisibility(View.GONE);
                ruleText.setVisibility(View.VISIBLE);
                bgStyleId = 0;
                break;
        }

        if(status != 0){
            bgStyleId = 2;
        }

        // getResourceId falls back to 0 when the array has no resource at that index.
        valueText.setTextColor(getResources().getColor(textColors.getResourceId(
                bgStyleId, 0)));
        ruleText.setTextColor(getResources().getColor(textColors.getResourceId(bgStyleId,
                0)));
        rateText.setTextColor(getResources().getColor(textColors.getResourceId(bgStyleId,
                0)));
        topLayout.setBackgroundResource(backgrounds.getResourceId(bgStyleId, 0));
        bottomLayout.setBackgroundColor(getResources().getColor(headerColors.getResourceId(
                bgStyleId, 0)));
    }

    /**
     * The extra keys here must match those read in readIntentParams.
     */
    public static void start(Context context, int mvId, int status){
        Intent intent = new Intent(context, VoucherDetailActivity.class);
        intent.putExtra("mvId", mvId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
