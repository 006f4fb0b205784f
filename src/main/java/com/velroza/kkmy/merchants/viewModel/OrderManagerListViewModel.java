/*
 * Pages through the merchant's chain orders, 20 per page, into one list that backs a
 * ChainOrderAdapter. Construction loads page 1 with a progress dialog; refresh() reloads page 1
 * and loadMore() asks for the page after the orders already held, both without a dialog. The
 * no-network path and the error and finished callbacks end in finishLoading, which clears the
 * indicators, the progress and the requesting flag, and recomputes hasMore and the empty view from
 * total and the list size. The requesting flag allows only one request at a time. The requested
 * page is captured so the reply decides whether the list is replaced or appended.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.ChainOrderResponse;
import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import com.velroza.kkmy.merchants.ui.adapter.ChainOrderAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderManagerListViewModel extends ViewModel {
    private MerchantInfoStore merchantSession;

    private ArrayList<ChainOrderResult.ChainOrderInfo> orders;

    /**
     * The server's count of all orders; comparing it with orders.size() decides hasMore and
     * whether loadMore fetches.
     */
    private int total = 0;
    /**
     * Starts at 1; a reply for page 1 replaces the list instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private boolean requesting = false;

    public final ObservableBoolean refreshing = new ObservableBoolean();
    public final ObservableBoolean loadingMore = new ObservableBoolean();
    public final ObservableBoolean hasMore = new ObservableBoolean(false);
    public final ObservableBoolean retryVisible = new ObservableBoolean(false);
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    public ChainOrderAdapter adapter;

    public OrderManagerListViewModel(BaseActivity context) {
        super(context);

        initialize();
    }

    private void initialize() {
        merchantSession = new MerchantInfoStore(mContext);

        orders = new ArrayList<>();
        adapter = new ChainOrderAdapter(mContext, orders);

        loadOrders(true);
    }

    public void refresh() {
        pageNo = 1;
        refreshing.set(true);
        loadOrders(false);
    }

    public void loadMore() {
        if (total > orders.size()) {
            // The next page follows from the rows already held: with pageSize 20 and 40 orders
            // loaded, pageNo becomes 40 / 20 + 1 = 3.
            pageNo = (orders.size() / pageSize) + 1;
            loadingMore.set(true);
            loadOrders(false);
        } else {
            // When every order is already loaded, finishLoading only stops the indicator and sets
            // hasMore to false.
            finishLoading();
        }
    }

    private void loadOrders(boolean showProgress) {
        // The network check comes before the requesting guard, so even a duplicate call made
        // without a network resets the indicators through finishLoading.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            requesting = false;
            finishLoading();
            return;
        }

        // A call made while a request is running returns without clearing its indicator; the
        // running request's callbacks clear the indicators.
        if (requesting) return;

        requesting = true;
        // Captured per request so that onSuccess restores the page this reply belongs to, even if
        // a later refresh or loadMore call changed pageNo in the meantime.
        final int requestPage = pageNo;
        retryVisible.set(false);

        if (showProgress) {
            mContext.showProgress(null, null, false);
        }

        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("merchantId", merchantSession.getMerchantId());
        valuesMap.put("merchantStaffId", merchantSession.getMerchantStaffId());
        valuesMap.put("pageNo", pageNo);
        valuesMap.put("pageSize", pageSize);

        Map<String, String> parameterMap = ApiRequests.buildRequestParams(mContext, valuesMap);

        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getMerchantOrderCount.do");
        // the same handler serves as success and error listener
        ResponseHandler<ChainOrderResponse> handler = new ResponseHandler<ChainOrderResponse>(mContext) {
            @Override
            public void onSuccess(ChainOrderResponse response) {
                pageNo = requestPage;
                showOrders(response);
            }

            @Override
            public void onError(String resultCode, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                requesting = false;
                finishLoading();
                // Only errors show the retry control, and the next loadOrders call that passes the
                // guards hides it again.
                retryVisible.set(true);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
                requesting = false;
                finishLoading();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, ChainOrderResponse.class, handler, handler)
                .withParams(parameterMap);
        executeRequest(request);
    }

    private void showOrders(ChainOrderResponse response) {
        // A null response or body changes nothing, so the list and total keep their values.
        if (response == null || response.getBody() == null) {
            return;
        }

        //刷新时要清空列表
        if (pageNo == 1) {
            orders.clear();
        }

        // total is replaced on each reply and read by loadMore and finishLoading.
        total = response.getBody().getResult().getTotal();
        // This local list shadows the orders field; this.orders below is the list the adapter was
        // built with.
        ArrayList<ChainOrderResult.ChainOrderInfo> orders = response.getBody().getResult().getDataList();
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
        }

        adapter.notifyDataSetChanged();
    }

    private void finishLoading() {
        refreshing.set(false);
        loadingMore.set(false);
        mContext.dismissProgress();
        requesting = false;

        // For example, total 45 with 40 loaded sets hasMore to true, and total 40 with 40 loaded
        // sets it to false.
        if (total > orders.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }

        if (orders.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.btn_to_open:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page URL comes from ServerUrls, and the other extras set urlType 0 and the
                // title text and keep the navigation bar shown.
                intent.putExtra("url", ServerUrls.getTxsmPageUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", mContext.getString(R.string.write_info_desc));
                intent.putExtra("hideNav", false);
                mContext.startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of the list are ignored.
        if (orders.size() <= position) {
            return;
        }
        //连锁订单入口
        OrderManagerActivity.startWithMerchant(1, mContext,
                orders.get(position).getMerchantId() + "");
    }
}
