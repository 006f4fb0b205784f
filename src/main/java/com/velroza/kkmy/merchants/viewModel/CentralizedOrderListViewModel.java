/*
 * Loads a paged list of centralized purchase orders for a fragment and wraps each order in a
 * CentralizedOrderViewModel for the adapter. The constructor loads page 1. Pull-to-refresh resets
 * pageNo and replaces the list, while load-more works out the next page from how many orders are
 * held and appends. The loading flag stops requests from overlapping, and updateFlags clears both
 * spinners and derives hasMore by comparing the server's totalCount with the number of orders
 * held. Tapping an order opens its detail page with request code 10, and a RESULT_OK in
 * onActivityResult reloads page 1.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.JiCaiOrderResponse;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.JiCaiOrderDetailsActivity;
import com.velroza.kkmy.merchants.view.adapter.JiCaiOrderAdapter;
import com.velroza.kkmy.merchants.view.fragment.JiCaiOrderFragment;
import com.sollavex.myclinic.databinding.OrderListBinding3;
import com.sollavex.myclinic.framework.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentralizedOrderListViewModel extends BaseViewModel {
    /**
     * 1-based page number sent with each request; refresh resets it to 1, and load-more recomputes
     * it from the size of orderList.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * True while a request is in flight; set in loadOrders and cleared in both onError and
     * onFinished.
     */
    private boolean loading = false;
    private MerchantInfoStore userSession;
    // 0 while orders are shown, 1 when the list came back empty
    public android.databinding.ObservableField<Integer> listState = new android.databinding.ObservableField<>(0);
    public android.databinding.ObservableField<Boolean> refreshing = new android.databinding.ObservableField<>(false);
    public android.databinding.ObservableField<Boolean> loadingMore = new android.databinding.ObservableField<>(false);
    public android.databinding.ObservableField<Boolean> hasMore = new android.databinding.ObservableField<>(false);

    /**
     * Raw orders as received, in display order; item clicks index into this list, and items is
     * rebuilt from it.
     */
    private List<JiCaiOrderResult.CentralizedOrderVO> orderList = new ArrayList<>();
    public final List<CentralizedOrderViewModel> items = new android.databinding.ObservableArrayList<>();

    public JiCaiOrderAdapter adapter;

    /**
     * Read from the fragment arguments; it stays 0 when there is no bundle.
     */
    private int orderStatus;
    /**
     * The server's total order count from the latest response; it is compared with
     * orderList.size() to decide whether more pages exist.
     */
    private int totalCount;

    public CentralizedOrderListViewModel(BaseFragment mFragment) {
        super(mFragment);
        userSession = new MerchantInfoStore(mContext);
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            orderStatus = bundle.getInt("orderStatus");
        }

        adapter = new JiCaiOrderAdapter(mContext, items);
        loadOrders(1);
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing.set(true);
            pageNo = 1;
            loadOrders(1);
        }
    };

    public RefreshLayout.OnLoadListener loadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Only requests another page while the server reports more orders than are held;
            // otherwise it just resets the flags so the load-more spinner stops.
            if (totalCount > orderList.size()) {
                loadingMore.set(true);
                // Integer division gives the next page, for example 20 orders held with a page
                // size of 10 gives 20/10+1 = 3.
                pageNo = orderList.size() / pageSize + 1;
                loadOrders(2);
            } else {
                updateFlags();
            }
        }
    };

    /**
     * @param action 1 replaces the list, 2 appends the next page
     */
    private void loadOrders(final int action) {
        // A call made while another request is in flight is dropped, not queued.
        if (loading) { return; }
        loading = true;
        mContext.showProgress("", "", true);
        HashMap<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("pageNo", pageNo);
        queryParams.put("pageSize", pageSize);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/centralized/order/page");

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, queryParams);
        ResponseHandler<JiCaiOrderResponse> handler = new ResponseHandler<JiCaiOrderResponse>(mContext) {

            @Override
            public void onSuccess(JiCaiOrderResponse res) {
                onOrdersResponse(res);
            }

            public void onOrdersResponse(JiCaiOrderResponse res) {
                // A null result leaves the current list and totalCount unchanged.
                if (res.getBody().getResult() != null) {
                    List<JiCaiOrderResult.CentralizedOrderVO> list = res.getBody().getResult().getOrderList();
                    totalCount = res.getBody().getResult().getTotalCount();
                    if (action == 1) {
                        showOrders(list);
                    } else if (action == 2) {
                        appendOrders(list);
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                loading = false;
                updateFlags();
                CentralizedOrderListViewModel.this.mContext.dismissProgress();
                // Rolls pageNo back after a failed append; the next onLoad recomputes it from
                // orderList anyway.
                if (action == 2) {
                    pageNo--;
                }
                if (CentralizedOrderListViewModel.this.mContext != null) {
                    Toast.makeText(CentralizedOrderListViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished() {
                loading = false;
                updateFlags();
                CentralizedOrderListViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, JiCaiOrderResponse.class, handler, handler).setParams(params));


    }
    /**
     * An empty or null response clears both lists and sets listState to 1 so the empty state
     * shows; otherwise listState goes back to 0 and the list is replaced.
     */
    private void showOrders(List<JiCaiOrderResult.CentralizedOrderVO> orders) {
        if (orders == null || orders.isEmpty()) {
            orderList.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            listState.set(1);
            return;
        }
        listState.set(0);
        orderList.clear();
        items.clear();
        orderList.addAll(orders);
        for (JiCaiOrderResult.CentralizedOrderVO jicaiOrder : orderList) {
            CentralizedOrderViewModel jicaiOrderViewModel = new CentralizedOrderViewModel(mContext, jicaiOrder, (JiCaiOrderFragment)mFragment);
            items.add(jicaiOrderViewModel);
        }
        adapter.notifyDataSetChanged();

    }
    private void appendOrders(List<JiCaiOrderResult.CentralizedOrderVO> orders) {
        if (orders == null || orders.isEmpty()) {
            return;
        }
        orderList.addAll(orders);

        // All item view models are rebuilt from the whole orderList rather than only the new page,
        // so items stays in the same order as orderList.
        items.clear();
        for (JiCaiOrderResult.CentralizedOrderVO jicaiOrder : orderList) {
            CentralizedOrderViewModel jicaiOrderViewModel = new CentralizedOrderViewModel(mContext, jicaiOrder, (JiCaiOrderFragment)mFragment);
            items.add(jicaiOrderViewModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateFlags() {
        refreshing.set(false);
        loadingMore.set(false);
        // For example, totalCount 25 with 20 held sets hasMore to true; with 25 held it becomes
        // false.
        if (totalCount > orderList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at or past the end of orderList are ignored; 10 is the request code that
        // onActivityResult receives.
        if (position < orderList.size()) {
            JiCaiOrderDetailsActivity.start(mContext, orderList.get(position).cpoId, 10);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mContext.showProgress("", "", true);
            // pageNo must be reset because loadOrders sends whatever pageNo currently holds.
            pageNo = 1;
            loadOrders(1);
        }
    }

    public void onDataBound(OrderListBinding3 binding) {

    }

}
