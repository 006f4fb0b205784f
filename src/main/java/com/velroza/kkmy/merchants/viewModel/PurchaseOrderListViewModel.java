/*
 * Drives a paged list of purchase orders for one order status, taken from the fragment's
 * arguments. requestOrders posts the page, size, status and session ids to the order-list gateway
 * path. One handler serves as both success and error listener: a refresh (type 1) replaces the
 * list, and a load-more (type 2) extends it. Raw orders and their item view models are kept in
 * parallel lists that back the adapter, while OrderListState exposes refresh, load-more and empty
 * flags to the layout. A busy flag lets one request run at a time, and pull-to-refresh, scrolling
 * to the end, and detail results all lead back into requestOrders.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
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
import com.velroza.kkmy.merchants.view.activity.PurchaseOrderDetailsActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseOrderListAdapter;
import com.velroza.kkmy.merchants.view.fragment.PurchaseOrderFragment;
import com.sollavex.myclinic.databinding.EmptyListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 采购单列表
 */

public class PurchaseOrderListViewModel extends ViewModel {
    /**
     * pageNo is 1-based and names the page the next request asks for. totalCount is the server's
     * total for this status and is updated on each response that carries a result.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount;
    private int orderStatus;
    /**
     * Set while a request is in flight. Both onError and onFinished clear it so that later
     * requests are not blocked.
     */
    private boolean loading = false;

    /**
     * Field initializers run after super(fragment) returns, which is what lets this use mContext.
     */
    private MerchantInfoStore session = new MerchantInfoStore(mContext);

    public PurchaseOrderListAdapter orderAdapter;
    //订单列表的一些状态
    public OrderListState state = new OrderListState();

    /**
     * orders holds the raw server entries, and items holds one PurchaseOrderViewModel per entry in
     * the same order, so a list position indexes both.
     */
    private List<PurchaseOrderResult.PurchaseOrder> orders = new ArrayList<>();
    public final List<PurchaseOrderViewModel> items = new ObservableArrayList<>();

    public PurchaseOrderListViewModel(BaseFragment fragment) {
        super(fragment);
        Bundle args = fragment.getArguments();
        if(args != null) {
            // getInt returns 0 when the key is absent, so a missing argument requests status 0.
            orderStatus = args.getInt("orderStatus");
        }
        orderAdapter = new PurchaseOrderListAdapter(mContext, items);
        // The first load shows a blocking progress dialog, which the handler's onError or
        // onFinished dismisses.
        mContext.showProgress("", "", true);
        requestOrders(1);
    }

    /*网络请求*/
    public void requestOrders(final int type) {
        // A call made while another request is running is dropped, not queued. Its spinner flags
        // are cleared when the running request ends.
        if (loading) return;
        loading = true;

        final HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", orderStatus);
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        // The date range, seller name and order-number filters are always sent empty, so only
        // status narrows the list.
        params.put("oAddTimeEnd", "");
        params.put("oAddTimeBegin", "");
        params.put("oSellerName", "");
        params.put("oSn", "");
        String reqUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/orderList_5_4_6");

        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<PurchaseOrdeInfoResponse> handler = new ResponseHandler<PurchaseOrdeInfoResponse>(mContext) {
                    @Override
                    public void onSuccess(PurchaseOrdeInfoResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(String code, String message) {
                        loading = false;
                        updateLoadingState();
                        PurchaseOrderListViewModel.this.mContext.dismissProgress();

                        // Rolls back the page number after a failed load-more; a failed refresh
                        // leaves it at 1.
                        if(type == 2) {
                            pageNo--;
                        }
                        if (PurchaseOrderListViewModel.this.mContext != null) {
                            Toast.makeText(PurchaseOrderListViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinished() {
                        loading = false;
                        updateLoadingState();
                        PurchaseOrderListViewModel.this.mContext.dismissProgress();
                    }

                    protected void handleResponse(PurchaseOrdeInfoResponse response) {
                        // A response without a result object leaves the list and totalCount
                        // unchanged.
                        if(response.getBody().getResult() != null) {
                            notifyReceiptNotice(response.getBody().getResult().getOrderAutoReceiptNotice());

                            List<PurchaseOrderResult.PurchaseOrder> list = response.getBody().getResult().getOrderList();
                            totalCount = response.getBody().getResult().getTotalCount();
                            if (type == 1) {// 数据刷新
                                setOrders(list);
                            } else if(type == 2) {
                                appendOrders(list);
                            }
                        }
                    }
                };
        // 同一个处理器同时作为成功与失败回调
        ApiRequest<PurchaseOrdeInfoResponse> request = new ApiRequest<PurchaseOrdeInfoResponse>(Request.Method.POST, reqUrl,
                PurchaseOrdeInfoResponse.class,
                handler, handler);
        executeRequest(request.withParams(map));
    }

    private void updateLoadingState() {
        state.refreshing.set(false);
        state.loadingMore.set(false);
        // True only while the server reports more orders than are loaded. For example, totalCount
        // 25 with 20 loaded gives true, and 20 of 20 gives false.
        if(totalCount > orders.size()) {
            state.emptyVisible.set(true);
        } else {
            state.emptyVisible.set(false);
        }
    }

    private void appendOrders(List<PurchaseOrderResult.PurchaseOrder> list) {
        if (list != null && !list.isEmpty()) {
            orders.addAll(list);
            // The item list is rebuilt from all orders rather than extended, so every row gets a
            // fresh view model. A null or empty page changes nothing.
            items.clear();
            for (PurchaseOrderResult.PurchaseOrder order:orders) {
                PurchaseOrderViewModel orderViewModel = new PurchaseOrderViewModel(mContext, order, (PurchaseOrderFragment)mFragment);
                items.add(orderViewModel);
            }

            orderAdapter.notifyDataSetChanged();
        }
    }

    private void setOrders(List<PurchaseOrderResult.PurchaseOrder> list) {
        if (list != null && !list.isEmpty()) {
            // A non-empty page hides the empty view and replaces both lists. A null or empty one
            // clears both lists and shows the empty view instead.
            state.emptyType.set(OrderListState.EMPTY_STATE_HIDE);

            orders.clear();
            items.clear();
            orders.addAll(list);
            for (PurchaseOrderResult.PurchaseOrder order:orders) {
                PurchaseOrderViewModel orderViewModel = new PurchaseOrderViewModel(mContext, order, (PurchaseOrderFragment)mFragment);
                items.add(orderViewModel);
            }

            orderAdapter.notifyDataSetChanged();
        } else {
            orders.clear();
            items.clear();
            orderAdapter.notifyDataSetChanged();

            state.emptyType.set(OrderListState.EMPTY_STATE_SHOW);
        }
    }

    private void notifyReceiptNotice(PurchaseOrderResult.OrderAutoReceiptNotice receiptNotice) {
        // The auto-receipt notice is passed on only when the host is a PurchaseOrdersActivity; any
        // other host drops it.
        if (mContext != null && mContext instanceof PurchaseOrdersActivity) {
            ((PurchaseOrdersActivity) mContext).viewModel.updateReceiptNotice(receiptNotice);
        }
    }

    /*item点击*/
    public void onOrderClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against orders, since items and orders share indices; a position
        // past the loaded data does nothing.
        if(position < orders.size()) {
            PurchaseOrderResult.PurchaseOrder order = orders.get(position);
            if(order != null) {
                int orderId = order.getoId();
                // Orders listed under status 3 open the detail screen with typeorder 1, and all
                // others with 0.
                if(orderStatus == 3) {
                    openDetail(PurchaseOrderDetailsActivity.class, orderId, 0, 1);
                } else {
                    openDetail(PurchaseOrderDetailsActivity.class, orderId, 0, 0);
                }
            }
        }
    }
    public void reload() {
        pageNo = 1;
        requestOrders(1);
    }
    /**
     * Starting the activity from the fragment routes the result back to the fragment, not the
     * activity.
     */
    private void openDetail(Class<?> cls, int orderId, int reqCode, int type){
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("oId", orderId);
        intent.putExtra("typeorder", type);
        ((PurchaseOrderFragment)(mFragment)).startActivityForResult(intent, reqCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reloads page 1 behind the progress dialog; other result codes leave the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            mContext.showProgress("", "", true);
            pageNo = 1;
            requestOrders(1);
        }
    }

    /**
     * Observable flags the layout binds to. updateLoadingState resets refreshing and loadingMore
     * after each request ends.
     */
    public static class OrderListState {
        public static final int EMPTY_STATE_HIDE = 0;//隐藏
        public static final int EMPTY_STATE_SHOW = 1;//显示空视图

        public ObservableField<Integer> emptyType = new ObservableField<>(EMPTY_STATE_HIDE);//空视图状态
        public ObservableField<Boolean> refreshing = new ObservableField<>(false);     //初始刷新
        public ObservableField<Boolean> loadingMore = new ObservableField<>(false);    //分页加载
        public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Setting refreshing first keeps the swipe spinner on until updateLoadingState clears
            // it.
            state.refreshing.set(true);
            pageNo = 1;
            requestOrders(1);
        }
    };
    public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Asks for another page only while more orders exist; otherwise it just clears the
            // spinner flags.
            if(totalCount > orders.size()) {
                state.loadingMore.set(true);
                // The next page is worked out from the loaded count: with 20 orders loaded and
                // pageSize 10, 20 / 10 + 1 gives page 3.
                pageNo = orders.size() / pageSize + 1;
                requestOrders(2);
            } else {
                updateLoadingState();
            }
        }
    };

    public void onBinding(EmptyListBinding dataBinding) {

    }
}
