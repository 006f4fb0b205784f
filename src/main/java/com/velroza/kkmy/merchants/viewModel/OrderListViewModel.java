/*
 * Loads a keyword-filtered, paged order list for the signed-in merchant and exposes it to a
 * fragment's bindings. The keyword comes from the fragment arguments. Refresh, pull-to-refresh and
 * load-more all go through requestOrderList, which posts to the order-list endpoint and passes the
 * result to replaceOrders for load type 1 or appendOrders for load type 2. orderList holds the raw
 * OrderInfo records and orderItems holds the row view models built from them. attach must be given
 * a host implementing OrderNumListener before any response arrives, because each success reports
 * the server total to it.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.OrderDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewModel extends ViewModel {

    /**
     * Stays null when the fragment has no arguments and is sent as the keyword parameter
     * unchanged.
     */
    private String keyWord;
    public OrderManagerAdapter adapter;
    private List<OrderInfo> orderList = new ArrayList<>();//订单列表
    private MerchantInfoStore merchantSession;
    /**
     * Lets only one request run at a time; cleared in both onError and onFinished.
     */
    private boolean loading;
    private int pageNo = 1;
    private int totalCount;//保存总订单数量
    private int pageSize = 10;
    private String merchantId;//商家ID
    /**
     * Set by attach and called on every successful response without a null check.
     */
    private OrderNumListener orderNumListener;

    /**
     * Rebuilt in full from orderList whenever a response carries records, so its indexes line up
     * with orderList.
     */
    public ObservableList<OrderItemViewModel> orderItems = new ObservableArrayList<>();

    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    public ObservableField<Boolean> loadingMore = new ObservableField<>(false);
    public ObservableField<Boolean> hasMore = new ObservableField<>(false);
    public ObservableInt hintVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Shown when a refresh returns no orders.
     */
    public ObservableField<Integer> footerVisibility = new ObservableField<>(View.GONE);

    /**
     * No request is issued here; the keyword is read first and the list is loaded only when
     * refresh or a listener fires.
     */
    public OrderListViewModel(final BaseFragment fragment) {
        super(fragment);

        final Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            keyWord = bundle.getString("keyWord");
        }

        initAdapter();
    }

    /**
     * A host that does not implement OrderNumListener gets a ClassCastException naming its class.
     */
    public void attach(Context context) {
        try {
            orderNumListener = (OrderNumListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass() + " must implements setOrderNumListener.");
        }
    }

    private void initAdapter() {
        merchantSession = new MerchantInfoStore(mContext);
        // The merchant id is read from the session once and reused by every later request.
        merchantId = merchantSession.getMerchantId();
        adapter = new OrderManagerAdapter(mContext, orderItems);
        adapter.notifyDataSetChanged();
    }

    public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (totalCount > orderList.size()) {
                loadingMore.set(true);
                // The page is derived from the records held: with 20 records and pageSize 10 this
                // requests page 3.
                pageNo = (orderList.size() / pageSize) + 1;
                requestOrderList(keyWord, 2, false);
            } else {
                updateLoadState();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing.set(true);
            // Page 1 with load type 1 makes the response replace the whole list.
            pageNo = 1;
            requestOrderList(keyWord, 1, true);
        }
    };

    /**
     * Same request as pull-to-refresh, including the progress dialog, but it leaves the refreshing
     * flag untouched.
     */
    public void refresh() {
        pageNo = 1;
        requestOrderList(keyWord, 1, true);
    }

    private void updateLoadState() {
        refreshing.set(false);
        loadingMore.set(false);
        // For example, a total of 25 with 20 loaded shows more; 20 of 20 hides it.
        if (totalCount > orderList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }
    }


    // loadType: 1 刷新, 2 加载更多
    private void requestOrderList(String keyWord, final int loadType, boolean showProgress) {
        // A call made while another is pending is dropped; loadType is final so the handler can
        // read it when the response arrives.
        if (loading) return;
        //加载loading框
        if (showProgress) mContext.showProgress("", "", true);
        loading = true;
        final Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("merchantId", merchantId); // 商家id
        baseMap.put("merchantStaffId", merchantSession.getMerchantStaffId());//员工ID
        baseMap.put("isDianzhang", 0);  //商家账号身份
        baseMap.put("status", 0);   //订单状态
        baseMap.put("keyword", keyWord);  //订单搜索字符串
        baseMap.put("pageNo", pageNo);      //页数
        baseMap.put("pageSize", pageSize);  //每页返回数量
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getOrderList.do");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext,baseMap);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleOrderList((OrderListResponse) response);
            }

            private void handleOrderList(OrderListResponse response) {
                final List<OrderInfo> infoList = response.getBody().getResult().getDataList();
                totalCount = response.getBody().getResult().getTotal();
                // The total is reported to the host before the list is updated.
                orderNumListener.onOrderNumChanged(totalCount);
                if (loadType == 1) {
                    replaceOrders(infoList);
                } else if (loadType == 2) {
                    appendOrders(infoList);
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                loading = false;
                updateLoadState();
                mContext.dismissProgress();
                if (loadType == 2) {
                    // A failed load-more steps the page back, for example from 3 to 2. The next
                    // load-more recomputes the page from orderList anyway.
                    pageNo--;
                }
                Toast.makeText(mContext, errorDesc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                loading = false;
                updateLoadState();
                mContext.dismissProgress();
            }
        };
        ApiRequest<OrderListResponse> request = new ApiRequest<>(Request.Method.POST, url, OrderListResponse.class, handler, handler).withParams(params);

        // The request is tagged so other requests carrying the same tag can be identified.
        executeRequest(request, "tagOrderInfo");
    }

    private void replaceOrders(List<OrderInfo> list) {  //刷新
        // An empty refresh clears both lists and shows the toast and footer instead of keeping
        // stale orders.
        if (list == null || list.isEmpty()) {
            Toast.makeText(mContext, R.string.tip_no_order, Toast.LENGTH_SHORT).show();
            footerVisibility.set(View.VISIBLE);
            orderList.clear();
            orderItems.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        footerVisibility.set(View.GONE);
        orderList.clear();
        orderList.addAll(list);

        orderItems.clear();
        for (OrderInfo order : orderList) {
            OrderItemViewModel item = new OrderItemViewModel(mContext, order);
            orderItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void appendOrders(List<OrderInfo> list) {  //加载
        // An empty page leaves both lists unchanged. Otherwise every row is rebuilt, so orderItems
        // and orderList keep the same length and order.
        if (list == null || list.isEmpty()) {
            return;
        }

        orderList.addAll(list);

        orderItems.clear();
        for (OrderInfo order : orderList) {
            OrderItemViewModel item = new OrderItemViewModel(mContext, order);
            orderItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bound is checked on orderItems, which matches orderList index for index because both
        // list methods rebuild the rows from orderList.
        if (position < orderItems.size()) {
            OrderDetailActivity.start(mContext, orderList.get(position).getOrderId());
        }
    }

    // 加载完成后，通知调用者
    public interface OrderNumListener {
        void onOrderNumChanged(int num);
    }

}
