/*
 * Pages the merchant's orders for one status into an observable list of OrderItemViewModel rows
 * for a fragment. The fragment arguments supply the status and merchant id, and the constructor
 * loads page one at once. Pull-to-refresh, refresh and onActivityResult reload from page one, and
 * the load-more listener appends. requestPage takes a mode flag, 1 to replace and 2 to append,
 * while the page sent comes from the pageNo field; the loading flag drops any request made while
 * one is in flight. attach must supply an OrderCountListener before a successful response arrives,
 * since responses report order counts to it.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.velroza.kkmy.merchants.view.fragment.OrderManagerFragment;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewModel2 extends ViewModel {

    /**
     * Shown when a page-one load returns no orders.
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<Integer>(View.GONE);

    public OrderManagerAdapter adapter;
    public ObservableList<OrderItemViewModel> items = new ObservableArrayList<>();

    //加载刷新相关
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    public ObservableField<Boolean> loadingMore = new ObservableField<>(false);
    /**
     * Recomputed by updateFlags: true while totalCount exceeds the number of orders held.
     */
    public ObservableField<Boolean> hasMore = new ObservableField<Boolean>(false);

    private int orderStatus;
    private String merchantId;

    private MerchantInfoStore configManager;
    private OrderCountListener listener;

    //请求数据相关
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Every order loaded so far; its size drives the next page number and hasMore.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    private int totalCount;

    /**
     * True from request start until onError or onFinished; while set, requestPage returns at once.
     */
    private boolean loading;

    public OrderListViewModel2(BaseFragment fragment) {
        super(fragment);
        Bundle args = fragment.getArguments();
        if(args != null){
            orderStatus = args.getInt("orderStatus");
            merchantId  = args.getString("merchantId");
        }
        //获取用户信息类
        configManager = new MerchantInfoStore(mContext);

        adapter = new OrderManagerAdapter(mContext, items);
        adapter.notifyDataSetChanged();

        loadInitial();
    }

    //强制attachActivity 必须要实现OrderCountListener接口
    public void attach(Context context){
        // A context that is not an OrderCountListener gets a ClassCastException naming its class.
        try{
            listener = (OrderCountListener)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.getClass() + " must implements setPointNum.");
        }
    }

    //加载首页数据
    private void loadInitial(){
        mContext.showProgress("", "", true);
        requestPage(1);
    }

    //上拉加载更多数据（加载更多数据时需要重置页码）
    public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Example: 20 orders held with a total of 35 gives pageNo 20/10 + 1 = 3, appended in
            // mode 2. The divisor 10 matches pageSize.
            if(totalCount > orders.size()){
                loadingMore.set(true);
                pageNo = orders.size()/10 + 1;
                requestPage(2);
            }else{
                // With nothing more to load, only the flags are reset so the loading indicator
                // stops.
                updateFlags();
            }
        }
    };

    //下拉刷新数据时也要重新置页码为1
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing.set(true);
            pageNo = 1;
            requestPage(1);
        }
    };

    //请求分页
    private void requestPage(final int page){
        // A refresh or load-more made while a request is in flight is dropped, not queued.
        if(loading)
            return;
        loading = true;

        //获取商家订单列表入参bean
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId",merchantId);
        params.put("merchantStaffId",configManager.getMerchantStaffId());
        params.put("isDianzhang",0);
        params.put("status",orderStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getOrderList.do");
        Map<String, String> qParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((OrderListResponse)response);
            }

            public void handleResponse(OrderListResponse response){
                List<OrderInfo> orderInfos = response.getBody().getResult().getDataList();//数据List
                totalCount = response.getBody().getResult().getTotal();//数据总条数
                // Mode 1 replaces the held orders, and mode 2 appends to them.
                if (page == 1) {
                    showOrders(orderInfos);
                } else if (page == 2) {
                    appendOrders(orderInfos);
                }

                // 获取订单数量统计
                if(response.getBody().getResult() != null){
                    listener.onOrderNumber(response.getBody().getResult().getOrderNumber());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                loading = false;
                updateFlags();
                mContext.dismissProgress();
                // A failed append steps pageNo back by one.
                if(page == 2){
                    pageNo = pageNo - 1;
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Clearing loading here allows the next refresh or load-more through.
                loading = false;
                updateFlags();
                mContext.dismissProgress();
            }
        };

        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, OrderListResponse.class, handler, handler).setParams(qParams));
    }

    //显示订单
    private void showOrders(List<OrderInfo> orders){
        // An empty or missing page one clears both lists and shows the empty view.
        if(orders == null || orders.isEmpty()){
            emptyVisibility.set(View.VISIBLE);
            this.orders.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        emptyVisibility.set(View.GONE);
        this.orders.clear();
        this.orders.addAll(orders);
        items.clear();

        for(OrderInfo order : this.orders){
            // Each order gets its own row view model; mFragment must be an OrderManagerFragment
            // for this cast to succeed.
            OrderItemViewModel item = new OrderItemViewModel(mContext, (OrderManagerFragment) mFragment, order);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    //添加订单
    private void appendOrders(List<OrderInfo> orders){
        if(orders == null || orders.isEmpty())
            return;

        this.orders.addAll(orders);
        // Rebuilds every row from the full orders list, so earlier rows also get new view models.
        items.clear();

        for(OrderInfo order : this.orders){
            OrderItemViewModel item = new OrderItemViewModel(mContext, (OrderManagerFragment) mFragment, order);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    //刷新加载状态
    private void updateFlags(){
        refreshing.set(false);
        loadingMore.set(false);
        // Example: total 35 with 30 held leaves hasMore true; 35 held sets it false.
        if(totalCount > orders.size()){
            hasMore.set(true);
        }else{
            hasMore.set(false);
        }
    }

    //返回后刷新数据
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only RESULT_OK reloads from page one; any other result leaves the list as it is.
        if(resultCode == Activity.RESULT_OK){
            pageNo = 1;
            requestPage(1);
        }
    }

    //拉伸刷新数据
    public void refresh(){
        pageNo = 1;
        requestPage(1);
    }

    //刷新订单数量接口回调
    public interface OrderCountListener{
        /**
         * Receives the per-status order counts from each successful response that has a result.
         */
        void onOrderNumber(List<OrderListResult.OrderNum> orderNum);
    }

}
