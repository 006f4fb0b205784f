/*
 * Searches a merchant's orders by keyword and lists them, then opens a detail screen for the
 * tapped order. start passes the merchant id and an optional keyword; a non-empty keyword fills
 * the search box and runs the search as soon as the views are set up. The search button runs it
 * again with the box's text. Each reply replaces the list contents and toggles the empty layout.
 * Row taps and the adapter's order click both open the extract or delivery detail screen,
 * depending on the order's send type.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.ui.adapter.OrderInfoAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.umeng.socialize.utils.Log;
import com.callevik.lee.androidcommon.http.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        OrderInfoAdapter.OnOrderClickListener {

    private Button bt_back;
    private Button bt_search;
    private ListView orderListView;
    private EmptyDataLayout emptyLayout;
    private EditText search_keyword;

    /**
     * Shared with OrderInfoAdapter, so it is changed in place and never reassigned; the adapter is
     * notified after each change.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    private OrderInfoAdapter orderAdapter = null;

    /**
     * Sent unchanged with every search; it stays null if the extra was not given.
     */
    private String merchantId;
    private String keyword;
    private MerchantInfoStore staffSession;

    /**
     * 搜索订单开启搜索页面
     */
    public static void start(Context context, String merchantId, String keyword) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The staff store is created before any search, since searchOrders reads the staff id from
        // it.
        staffSession = new MerchantInfoStore(this);
        readIntentExtras();
    }

    /**
     * Passes the order id and status to the detail screen; the request code, 162 for
     * OrderInfoExtractActivity and 161 for OrderInfoDeliveryActivity, records which screen was
     * opened.
     */
    private void openOrderDetail(Class<?> activityClass, int orderId, int sinagleStatus, int openType) {
        Intent intent = new Intent(OrderSearchActivity.this, activityClass);
        intent.putExtra("orderId", orderId);
        intent.putExtra("sinagleStatus", sinagleStatus);
        startActivityForResult(intent, openType);
    }

    @Override
    public void onStatusChanged(String orderNo, String statusKey) {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.ac_order_search);
        bt_back = (Button) findViewById(R.id.bt_left_back);
        bt_search = (Button) findViewById(R.id.bt_search);
        search_keyword = (EditText) findViewById(R.id.et_searchbox);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.fl_empty_layout);
        orderListView = (ListView) findViewById(R.id.lv_orders);
        bt_search.setText(getResources().getString(R.string.btn_search));
        bt_search.setBackgroundResource(R.drawable.bt_findorder_show);
        search_keyword.setHint(getResources().getString(R.string.tips_order_search));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            merchantId = intent.getStringExtra("merchantId");
            keyword = intent.getStringExtra("keyword");
        }
    }

    @Override
    protected void setupViews() {
        bt_back.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        orderListView.setOnItemClickListener(this);
        orderAdapter = new OrderInfoAdapter(this, orders);
        orderListView.setAdapter(orderAdapter);
        orderAdapter.setOnOrderClickListener(this);
        // A keyword from the launch extras is searched at once, without a tap on the search
        // button.
        if (!TextUtils.isEmpty(keyword)) {
            search_keyword.setText(keyword);
            searchOrders(keyword);
        }
    }

    /**
     * Every search sends a fixed isDianzhang of 0 and status of 0 along with the merchant id,
     * staff id and keyword; the signed map is what goes out.
     */
    private void searchOrders(String searchKey) {
        showProgress("", "", true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", merchantId);
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        params.put("isDianzhang", 0);
        params.put("status", 0);
        params.put("keyword", searchKey);
        String requestUrl = UrlBuilder.buildUrl(this, "/merchantOrder/getOrderList.do");
        Log.d("test", "地址+++++++" + UrlBuilder.buildUrl(this, "/merchantOrder/getOrderList.do", params));
        Map<String, String> staffParams = RequestSigner.sign(this, params);
        RequestCallback<OrderListResponse> callback = new RequestCallback<OrderListResponse>(this) {
            public void handleResponse(OrderListResponse resp) {
                // This local list shadows the field; showOrders copies it into the adapter's list.
                List<OrderInfo> orders = resp.getBody().getResult().getDataList();
                showOrders(orders);
            }

            @Override
            public void onSuccess(OrderListResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(OrderSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };
        ApiRequest<OrderListResponse> httpRequest = new ApiRequest<OrderListResponse>(1, requestUrl, OrderListResponse.class, callback, callback);
        httpRequest.setParams(staffParams);
        executeRequest(httpRequest);
    }

    private void showOrders(List<OrderInfo> orders) {
        // On an empty result the old rows are cleared from the adapter, and the empty layout follows
        // the new result. The keyboard is hidden either way.
        if (orders == null || orders.isEmpty()) {
            this.orders.clear();
            orderAdapter.notifyDataSetChanged();
            Toast.makeText(OrderSearchActivity.this, R.string.tips_no_order, Toast.LENGTH_SHORT).show();
        } else {
            this.orders.clear();
            this.orders.addAll(orders);
            orderAdapter.notifyDataSetChanged();
        }
        hideSoftInput(search_keyword);
        // Receives the reply list, not the field, so a null or empty result shows the empty
        // layout.
        updateEmptyState(orders);
    }

    private void updateEmptyState(List<OrderInfo> orders) {
        if (null == orders || orders.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.bt_search:
                // The raw text is sent untrimmed; only a fully empty box is refused, with the
                // search hint as the message.
                if (!TextUtils.isEmpty(search_keyword.getText().toString())) {
                    searchOrders(search_keyword.getText().toString());
                } else {
                    Toast.makeText(OrderSearchActivity.this, R.string.tips_order_search, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderClick(List<OrderInfo> orders, int position) {
        OrderInfo order = orders.get(position);
        int orderId = order.getOrderId();
        int status = order.getSinagleStatus();
        // Send type 3 opens the extract screen; any other value opens the delivery screen.
        if (order.getSendType() == 3) {//自提
            openOrderDetail(OrderInfoExtractActivity.class, orderId, status, 162);
        } else {
            openOrderDetail(OrderInfoDeliveryActivity.class, orderId, status, 161);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the field list that backs the adapter.
        OrderInfo order = orders.get(position);
        int orderId = order.getOrderId();
        int status = order.getSinagleStatus();
        if (order.getSendType() == 3) {
            openOrderDetail(OrderInfoExtractActivity.class, orderId, status, 162);
        } else {
            openOrderDetail(OrderInfoDeliveryActivity.class, orderId, status, 161);
        }

    }

}
