/*
 * Loads the merchant's purchase order history page by page from the gateway path
 * "/order/orderList" and feeds it to a list adapter as item view models. The constructor reads
 * orderStatus from the fragment arguments, shows a progress dialog and starts the first refresh.
 * doGetDetatils sends every request and uses isRefresh so that one runs at a time. Success routes
 * the page either to handlerRefresh, which replaces the list, or to handleLoadMore, which appends
 * to it. loadCompleted then updates the ViewStyle flags bound by the swipe-refresh and load-more
 * layouts; callers must set pageNo before each request.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.PurchaseOrdeInfoResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.databinding.ProcurementHistoryOrderBinding;
import com.sollavex.myclinic.mvvm.view.adapter.PurchaseHistoryOrderListAdapter;
import com.sollavex.myclinic.mvvm.view.fragment.ProcurementHistoryOrderFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcurementHistoryOrderViewModel extends ViewModel {

    /**
     * One-based page number sent with each request; the listeners, toRefresh and onActivityResult
     * set it before calling doGetDetatils.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays 0 when the fragment has no arguments; the value 6 makes the request omit the status
     * filter.
     */
    private int orderStatus;
    /**
     * True while a request is pending; onError and onFinished clear it.
     */
    private boolean isRefresh = false;

    private MerchantInfoStore merchantInfo;

    public ViewStyle viewStyle;

    /**
     * Server totalCount from the latest successful response, compared with orderInfos.size() to
     * decide whether more pages remain.
     */
    private int total;

    /**
     * Accumulates the raw orders of every loaded page; items is rebuilt from it each time.
     */
    private List<PurchaseOrderResult.PurchaseOrder> orderInfos;

    public final List<ItemsPurchaseHistoryOrderViewModel> items = new ObservableArrayList<>();
    public PurchaseHistoryOrderListAdapter adapter;

    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;

    public ProcurementHistoryOrderViewModel(ProcurementHistoryOrderFragment fragment) {
        super(fragment);
        merchantInfo = new MerchantInfoStore(mContext);
        viewStyle = new ViewStyle();
        orderInfos = new ArrayList<>();
        Bundle args = fragment.getArguments();
        if(args !=null){
            orderStatus = args.getInt("orderStatus");
        }
        adapter = new PurchaseHistoryOrderListAdapter(mContext, items);
        mContext.showProgress("", "", true);
        doGetDetatils(ACTION_REFRESH);
    }
    
    /**
     * Returns without sending anything while another request is pending, so overlapping refresh or
     * load calls are dropped, not queued. The action is captured by the callbacks to choose the
     * handler and the error handling.
     */
    public void doGetDetatils(final int action) {
        if(isRefresh){return;}
        isRefresh = true;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("mphsess_id", merchantInfo.getMphId());
        params.put("uId", merchantInfo.getUid());
        // For status 6 the request carries only the paging and session fields. Otherwise it adds
        // the status plus empty date-range, seller-name and order-number filters.
        if (orderStatus != 6) {
            params.put("status", orderStatus);
            params.put("oAddTimeEnd", "");
            params.put("oAddTimeBegin", "");
            params.put("oSellerName", "");
            params.put("oSn", "");
        }
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/orderList");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler<PurchaseOrdeInfoResponse> responseListener = new ResponseHandler<PurchaseOrdeInfoResponse>(mContext) {

            @Override
            public void onSuccess(PurchaseOrdeInfoResponse response) {
                // A null result leaves total and both lists unchanged.
                if (response.getBody().getResult() != null) {
                    List<PurchaseOrderResult.PurchaseOrder> orderList = response.getBody().getResult().getOrderList();
                    // total is stored before the handlers run, so loadCompleted compares against
                    // the new count.
                    total = response.getBody().getResult().getTotalCount();
                    if (action == ACTION_REFRESH) {
                        handlerRefresh(orderList);
                    } else if (action == ACTION_LOAD_MORE) {
                        handleLoadMore(orderList);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The flags are cleared first so later calls are not blocked; for a failed
                // load-more, pageNo steps back by one.
                isRefresh = false;
                loadCompleted();
                mContext.dismissProgress();
                if (action == ACTION_LOAD_MORE) {
                    pageNo--;
                }
                if (mContext != null) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                isRefresh = false;
                loadCompleted();
                mContext.dismissProgress();
            }
        };

        ApiRequest<PurchaseOrdeInfoResponse> request = new ApiRequest<PurchaseOrdeInfoResponse>(Request.Method.POST, url, PurchaseOrdeInfoResponse.class, responseListener, responseListener).withParams(requestParams);
        executeRequest(request);
    }

    /**
     * Stops both spinners and allows load-more only while total exceeds the loaded count: with
     * total 25, 20 loaded gives true and 25 loaded gives false.
     */
    private void loadCompleted() {
        viewStyle.setRefreshing.set(false);
        viewStyle.setLoading.set(false);
        if(total>orderInfos.size()){
            viewStyle.canLoadMore.set(true);
        }else{
            viewStyle.canLoadMore.set(false);
        }

    }

    /**
     * A null or empty page changes nothing. Otherwise the new orders are appended and a view model
     * is rebuilt for every order, old and new, before the adapter is notified.
     */
    private void handleLoadMore(List<PurchaseOrderResult.PurchaseOrder> orderList) {
        if (orderList != null && !orderList.isEmpty()) {
            orderInfos.addAll(orderList);
            items.clear();
            for (PurchaseOrderResult.PurchaseOrder order : orderInfos) {
                ItemsPurchaseHistoryOrderViewModel model = new ItemsPurchaseHistoryOrderViewModel(mContext, order, (ProcurementHistoryOrderFragment) mFragment);
                items.add(model);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list with the first page and hides the empty view. An empty or null page
     * clears both lists and sets showEmpty to 1.
     */
    private void handlerRefresh(List<PurchaseOrderResult.PurchaseOrder> orderList) {
        if (orderList != null && !orderList.isEmpty()) {
            viewStyle.showEmpty.set(0);
            orderInfos.clear();
            items.clear();
            orderInfos.addAll(orderList);
            for (PurchaseOrderResult.PurchaseOrder order : orderInfos) {
                ItemsPurchaseHistoryOrderViewModel model = new ItemsPurchaseHistoryOrderViewModel(mContext, order, (ProcurementHistoryOrderFragment) mFragment);
                items.add(model);
            }
            adapter.notifyDataSetChanged();
        } else {
            orderInfos.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            viewStyle.showEmpty.set(1);
        }
    }

    /**
     * Pull-to-refresh turns the spinner on and restarts from page 1.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            viewStyle.setRefreshing.set(true);
            pageNo = 1;
            doGetDetatils(ACTION_REFRESH);
        }
    };

    public RefreshLayout.OnLoadListener loadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (total > orderInfos.size()) {
                viewStyle.setLoading.set(true);
                // The next page is derived from the loaded count divided by 10, the same figure as
                // pageSize: with 20 orders loaded, 20 / 10 + 1 = 3.
                pageNo = orderInfos.size() / 10 + 1;
                doGetDetatils(ACTION_LOAD_MORE);
            } else {
                // Nothing remains to load, so this only resets the spinners and the canLoadMore
                // flag.
                loadCompleted();
            }
        }
    };

    /**
     * Restarts from page 1 without showing the progress dialog or setting the refreshing flag.
     */
    public void toRefresh(){
        pageNo = 1;
        doGetDetatils(ACTION_REFRESH);
    }

    /**
     * Reloads page 1 with the progress dialog only for RESULT_OK; requestCode is not checked, so
     * any returning screen that reports success triggers it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            pageNo = 1;
            mContext.showProgress("", "", true);
            doGetDetatils(ACTION_REFRESH);
        }
    }

    /**
     * Observable flags that the list layout binds to for the empty view, the refresh and load
     * spinners, and load-more availability.
     */
    public static class ViewStyle {
        // 1 when the order list is empty, 0 otherwise
        public ObservableField<Integer> showEmpty = new ObservableField<>(0);
        public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);
        public ObservableField<Boolean> setLoading = new ObservableField<>(false);
        public ObservableField<Boolean> canLoadMore = new ObservableField<>(false);
    }

    public void initView(ProcurementHistoryOrderBinding binding) {

    }
}
