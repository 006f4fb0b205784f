/*
 * Lists chain-store merchant orders page by page, with pull-to-refresh and load-more, and opens
 * the order screen for the merchant of a tapped row. loadOrders sends the merchant id, staff id,
 * page number and page size signed by RequestSigner. appendOrders clears the list on page 1,
 * appends the new rows and advances pageNo. After each request updateListState resets the refresh
 * indicators, allows load-more while the server total exceeds the rows loaded, and shows the empty
 * view when there are no rows. The loading flag keeps at most one request in flight.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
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
import com.velroza.kkmy.merchants.response.ChainOrderResponse;
import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import com.velroza.kkmy.merchants.ui.adapter.ChainOrderAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 连锁订单
 */
public class ChainOrderManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
    private Button backButton;
    private TextView titleView;

    private RefreshLayout refreshLayout;
    private MyListView orderListView;
    private ChainOrderAdapter orderAdapter;
    private RelativeLayout emptyView;
    private Button helpButton;

    /**
     * The adapter holds this same list instance, so rows change in place followed by
     * notifyDataSetChanged. Replacing the list object would cut the adapter off from it.
     */
    private ArrayList<ChainOrderResult.ChainOrderInfo> orderList;
    /**
     * The server's total row count, compared with orderList.size() to decide whether more pages
     * exist.
     */
    private int totalCount = 0;
    /**
     * True while a request is running; onRefresh and loadOrders both ignore new requests while it
     * is set.
     */
    private boolean loading = false;

    private MerchantInfoStore session;

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
        orderList = new ArrayList<>();
        checkIntent();
        loadOrders(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_manager);
        backButton = (Button) findViewById(R.id.back_btn);
        refreshLayout = (RefreshLayout) findViewById(R.id.order_fresh_lyt);
        orderListView = (MyListView) findViewById(R.id.order_list_lv);
        titleView = (TextView) findViewById(R.id.title_name_tv);
        emptyView = (RelativeLayout) findViewById(R.id.no_order_rly);
        helpButton = (Button) findViewById(R.id.nav_right_btn);
    }

    @Override
    protected void setupView() {
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        titleView.setText(com.velroza.kkmy.merchants.R.string.order_mgr_title);
        refreshLayout.setListView(orderListView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        orderAdapter = new ChainOrderAdapter(this, orderList);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(this);
    }

    private void checkIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
    }

    /**
     * showBlack only decides whether a progress dialog appears, and every call here passes false.
     */
    private void loadOrders(boolean showBlack) {
        // Offline, it clears loading and runs updateListState so that a pull-to-refresh or
        // load-more spinner stops.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            loading = false;
            updateListState();
        } else if (!loading) {
            loading = true;
            if (showBlack) {
                showProgress(null, null, false);
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("merchantId", session.getMerchantId());
            params.put("merchantStaffId", session.getMerchantStaffId());
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            Map<String, String> encryptParams = RequestSigner.signParams(this, params);

            String url = UrlBuilder.buildMerchantUrl(this, "/merchantOrder/getMerchantOrderCount.do");
            RequestCallback<ChainOrderResponse> requestCallback = new RequestCallback<ChainOrderResponse>(this) {
                @Override
                public void onSuccess(ChainOrderResponse response) {
                    appendOrders(response);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissProgress();
                    Toast.makeText(ChainOrderManagerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    loading = false;
                    updateListState();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                    loading = false;
                    updateListState();
                }
            };

            ApiRequest request = new ApiRequest(1, url, ChainOrderResponse.class,
                    requestCallback, requestCallback).setParams(encryptParams);
            executeRequest(request);
        }
    }

    /**
     * A null response or body is ignored and pageNo is not advanced, so the next load asks for the
     * same page again. Old rows are cleared only once page-1 data has arrived, so a failed refresh
     * keeps the previous list.
     */
    private void appendOrders(ChainOrderResponse response) {
        if (response == null || response.getBody() == null) {
            return;
        }
        if (pageNo == 1) {
            orderList.clear();
        }
        totalCount = response.getBody().getResult().getTotal();
        ArrayList<ChainOrderResult.ChainOrderInfo> orders = response.getBody().getResult().getDataList();
        if (orders != null && orders.size() > 0) {
            orderList.addAll(orders);
        }
        orderAdapter.notifyDataSetChanged();
        // pageNo advances even for an empty page. With a total of 25 and a page size of 10, pages
        // of 10, 10 and 5 bring size to 25, which equals the total, so load-more turns off.
        pageNo++;
    }

    /**
     * Called when each request ends and also directly on the offline and nothing-more paths.
     */
    private void updateListState() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        if (totalCount > orderList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
        if (orderList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is ignored. Otherwise pageNo is reset to 1 so that appendOrders
        // replaces the list.
        if (loading) {
            return;
        }
        pageNo = 1;
        loadOrders(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.nav_right_btn:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", UrlBuilder.getHelpUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", getString(R.string.my_help));
                intent.putExtra("hideNav", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderManagerActivity.startFromChain(1, this, orderList.get(position).getMerchantId() + "");
    }

    @Override
    public void onLoadMore() {
        // Loads only while rows remain; otherwise it just resets the indicators and turns
        // load-more off.
        if (totalCount > orderList.size()) {
            loadOrders(false);
        } else {
            updateListState();
        }
    }
}
