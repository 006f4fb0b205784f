/*
 * Shows the details of a single return order, identified by the id that `start` puts under "obId".
 * `initListeners` reads that id, defaulting to -1, before calling `loadDetail`, which sends the
 * session, user and order id as a signed request. On success `bindDetail` copies the order fields,
 * status, dates and goods list into the views. Missing dates and an empty note are shown as fixed
 * fallback text.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.GoodsReturnedDetailResponse;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedDetailResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.OrderBackInfoAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReturnGoodDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 标题返回按钮 */
    private Button                    backButton;

    /** 标题 */
    private TextView                  titleView;

    /** 退货单编号 */
    private TextView                  orderCodeView;

    /** 订单编号 */
    private TextView                  orderSnView;

    /** 订单状态 */
    private TextView                  statusView;

    /** 卖家 */
    private TextView                  sellerView;

    /** 收货情况 */
    private TextView                  noteView;

    /** 总金额 */
    private TextView                  totalView;

    /** 订单创建时间 */
    private TextView                  createTimeView;

    /** 付款时间 */
    private TextView                  payTimeView;

    /** 发货时间 */
    private TextView                  shipTimeView;

    /** 收货时间 */
    private TextView                  receiveTimeView;

    /** 退货单创建时间 */
    private TextView                  addTimeView;

    /** 商品列表 */
    private MyListView                goodsListView;
    /**
     * Recreated on every successful load in `bindDetail` rather than built once in `initViews`.
     */
    private OrderBackInfoAdapter           goodsAdapter;
    private MerchantInfoStore               session;

    /** 退货单ID */
    private int                       orderId;
    /**
     * A new formatter is built per call, using the default locale and time zone; the pattern puts
     * two spaces between the date and the time.
     */
    private String formatDate(Date date){
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    	return sdf.format(date);
    }
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ReturnGoodDetailActivity.class);
        intent.putExtra("obId", orderId);
        context.startActivity(intent);
    }

    /**
     * Every field comes from the order-back object except the ship, receive and pay times, which
     * sit on the result itself.
     */
    private void bindDetail(GoodsReturnedDetailResult goodsReturnedDetailResult) {
    	orderCodeView.setText(goodsReturnedDetailResult.getOrderBack().getObCode());
    	orderSnView.setText(goodsReturnedDetailResult.getOrderBack().getoSn());
    	sellerView.setText(goodsReturnedDetailResult.getOrderBack().getoSellerName());
        // Status 0 and 1 get their own labels; any other value, including unexpected codes, shows
        // the third label.
        if (goodsReturnedDetailResult.getOrderBack().getObStatus() == 0) {
        	statusView.setText("待确认");
		}else if (goodsReturnedDetailResult.getOrderBack().getObStatus() == 1) {
            statusView.setText("已确认");
        }else {
        	statusView.setText("被驳回");
        }
        // A null or empty note falls back to a fixed text instead of leaving the field blank.
        noteView.setText(TextUtils.isEmpty(goodsReturnedDetailResult.getOrderBack().getObNote())?"未收货":goodsReturnedDetailResult.getOrderBack().getObNote());
        // The total is shown as the raw value after a currency sign, with no number formatting.
        totalView.setText("￥"+goodsReturnedDetailResult.getOrderBack().getTotal());
        // Each date field shows a fixed placeholder when null; `formatDate` is only called on
        // non-null dates.
        createTimeView.setText(goodsReturnedDetailResult.getOrderBack().getoAddTime()==null?"无":formatDate(goodsReturnedDetailResult.getOrderBack().getoAddTime()));
        addTimeView.setText(goodsReturnedDetailResult.getOrderBack().getObAddTime()==null?"无":formatDate(goodsReturnedDetailResult.getOrderBack().getObAddTime()));
        shipTimeView.setText(goodsReturnedDetailResult.getFhTime()==null?"无":formatDate(goodsReturnedDetailResult.getFhTime()));
        receiveTimeView.setText(goodsReturnedDetailResult.getShTime()==null?"无":formatDate(goodsReturnedDetailResult.getShTime()));
        payTimeView.setText(goodsReturnedDetailResult.getPayTime()==null?"无":formatDate(goodsReturnedDetailResult.getPayTime()));
        // The adapter takes the goods list as returned; this screen does not check it for null.
        goodsAdapter = new OrderBackInfoAdapter(this, goodsReturnedDetailResult.getOrderBack().getOrderBackInfoList());
        goodsListView.setAdapter(goodsAdapter);
    }

    private void loadDetail() {
        // Without a network the screen stays unfilled and only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavaiable, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);
        Map<String, Object> params0 = new HashMap<String, Object>();
        params0.put("mphsess_id", session.getSessionId());
        params0.put("uId",   session.getUserId());
        // `orderId` must already be read from the Intent, which `initListeners` does just before
        // calling this method.
        params0.put("obId", orderId);
        String orderCreateUrl = UrlBuilder.buildUrl(this, "/fileOrder/thdxq.json");
        Map<String, String> nParams = RequestSigner.signParams(this, params0);
        RequestCallback<GoodsReturnedDetailResponse> callback = new RequestCallback<GoodsReturnedDetailResponse>(this) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String rsponseCode, String message) {
                dismissProgress();
                Toast.makeText(ReturnGoodDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GoodsReturnedDetailResponse data) {
            	GoodsReturnedDetailResult goodsReturnedDetailResult = data.getBody().getResult();
                bindDetail(goodsReturnedDetailResult);
            }
        };
        // the callback serves as both the response and the error listener
        executeRequest(new ApiRequest(1, orderCreateUrl, GoodsReturnedDetailResponse.class, callback, callback).setParams(nParams));
    }

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
    }

    @Override
    protected void initViews() {
        // Reuses the order-detail layout, so the view ids name order fields even where they show
        // return-order data.
        setContentView(R.layout.activity_order_detail);

        backButton = (Button) findViewById(R.id.titlebar_back_btn);
        titleView = (TextView) findViewById(R.id.titlebar_title_tv);
        orderCodeView = (TextView) findViewById(R.id.tv_order_no);
        orderSnView = (TextView) findViewById(R.id.tv_order_sn);
        statusView = (TextView) findViewById(R.id.tv_order_status);
        sellerView = (TextView) findViewById(R.id.pharmacy_name_tv);
        noteView = (TextView) findViewById(R.id.tv_order_desc_s);
        totalView = (TextView) findViewById(R.id.tv_order_total);
        createTimeView = (TextView) findViewById(R.id.tv_order_add_time);
        payTimeView = (TextView) findViewById(R.id.tv_pay_time);
        shipTimeView = (TextView) findViewById(R.id.tv_sh_time);
        receiveTimeView = (TextView) findViewById(R.id.tv_return_time);
        addTimeView=(TextView) findViewById(R.id.tv_return_no);
        goodsListView = (MyListView) findViewById(R.id.orderDetailListView);
        // Makes the embedded goods list non-focusable.
        goodsListView.setFocusable(false);

        backButton.setText("");
        titleView.setText("退货明细");
    }

    @Override
    protected void initListeners() {
        if (getIntent() != null) {
            // The key matches the extra written by `start`; -1 is sent to the server if the caller
            // did not supply it.
            orderId = getIntent().getIntExtra("obId",
                    -1);
        }
        backButton.setOnClickListener(this);
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
