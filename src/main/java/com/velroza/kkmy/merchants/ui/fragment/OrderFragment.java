/*
 * Shows one merchant's orders for a single order status as a paged list fetched from the
 * order-list endpoint. newInstance stores the status and merchant id as arguments, and
 * onCreateView reads them back, creates the adapter over the shared orderList and starts the first
 * refresh. onRefresh reloads page 1 and replaces the list, while onLoadMore requests the next page
 * and appends to it, but only while the server total is larger than what is loaded. The loading
 * flag allows one request at a time. Tapping an order opens a detail screen chosen by send type,
 * and an OK result from any opened screen triggers a refresh.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.ui.OrderInfoDeliveryActivity;
import com.velroza.kkmy.merchants.ui.OrderInfoExtractActivity;
import com.velroza.kkmy.merchants.ui.OrderQcodeActivity;
import com.velroza.kkmy.merchants.ui.adapter.OrderInfoAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, OrderInfoAdapter.OnOrderClickListener,
        RefreshLayout.LoadListener {
    private EmptyDataLayout emptyLayout;
    private RefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Order total as reported by the server; finishLoading and onLoadMore compare it with
     * orderList.size() to decide whether another page exists, e.g. total 23 with 20 loaded still
     * allows one more page.
     */
    private int total;
    /*
     * 分页加载 当前页
     */
    private int pageNo = 1;
    /*
     * 分页加载 每页显示多少个
     */
    private int pageSize = 10;
    /**
     * 订单状态
     */
    private int orderStatus = 1;
    private String merchantId;
    /**
     * The same list instance is given to the adapter in initData, so it is changed in place and
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<OrderInfo> orderList;
    private OrderInfoAdapter adapter;
    /**
     * Captured in onAttach, which runs before onCreateView, so initData and loadOrders can use it
     * as their Context.
     */
    private Activity activity;
    /**
     * Optional; stays null unless setListener is called, and loadOrders checks for null before
     * notifying it.
     */
    private OrderNumListener listener;
    private MerchantInfoStore staffHelper;
    /**
     * Set when a request starts and cleared in onCompleted or onError; while true, onRefresh,
     * onLoadMore and loadOrders all return without doing anything.
     */
    private boolean loading = false;

    /**
     * The argument keys must match those read in initData; a fragment built without this keeps
     * orderStatus 1 and a null merchantId.
     */
    public static OrderFragment newInstance(int orderStatus, String merchantId) {
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        args.putString("merchantId", merchantId);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param mode 1 - 刷新第一页, 2 - 加载下一页
     */
    @SuppressWarnings("unchecked")
    private void loadOrders(final int mode) {
        if (loading) {
            return;
        }
        loading = true;
        // Paging comes from the pageNo field, which the caller sets first: onRefresh resets it to
        // 1 and onLoadMore increments it.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // 商户id
        params.put("merchantId", merchantId);
        // 商户员工ID
        params.put("merchantStaffId", staffHelper.getMerchantStaffId());
        params.put("isDianzhang", 0);
        params.put("status", orderStatus);
        // 页码
        params.put("pageNo", pageNo);
        // 每页记录数
        params.put("pageSize", pageSize);
        String url = UrlBuilder.buildUrl(activity, "/merchantOrder/getOrderList.do");
        Log.d("test", "=============" + UrlBuilder.buildUrlWithParams(activity, "/merchantOrder/getOrderList.do", params));
        // The signed String map, not the raw params, is what gets attached to the request.
        Map<String, String> paramsNew = RequestSigner.signParams(activity, params);
        RequestCallback<OrderListResponse> callback = new RequestCallback<OrderListResponse>(activity) {

                    @Override
                    public void onSuccess(OrderListResponse response) {
                        // The result can be null; then newOrders is null and total keeps its
                        // previous value, so mode 1 shows the empty layout and mode 2 appends
                        // nothing.
                        OrderListResult result = response.getBody().getResult();
                        List<OrderInfo> newOrders = result != null ? result.getDataList() : null;
                        if (result != null) {
                            total = result.getTotal();
                        }
                        if (mode == 1) {
                            showOrders(newOrders);
                        } else if (mode == 2) {
                            appendOrders(newOrders);
                        }
                        if (listener != null && response.getBody().getResult() != null) {
                            listener.onOrderNumLoaded(response.getBody().getResult().getOrderNumber());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        finishLoading();
                        dismissProgress();
                    }

                    @Override
                    public void onError(String retCode, String message) {
                        loading = false;
                        finishLoading();
                        dismissProgress();
                        // A failed load-more rolls the page back so the next attempt asks for the
                        // same page, e.g. pageNo went 2 to 3, the request fails, and it returns to
                        // 2.
                        if (mode == 2) {
                            pageNo--;
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }

                };
        // The same callback object fills both callback parameters.
        ApiRequest request = new ApiRequest(1, url, OrderListResponse.class, callback, callback);
        executeRequest(request.setParams(paramsNew));
    }

    /**
     * The request code comes back in onActivityResult, where 161 and 162 trigger a refresh on
     * RESULT_OK.
     */
    private void startOrderActivity(Class<?> clz, int orderId, int status, int requestCode) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra("orderId", orderId);
        intent.putExtra("sinagleStatus", status);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Replaces the whole list; a null or empty page clears the old rows and shows the empty layout
     * instead of leaving stale orders.
     */
    private void showOrders(List<OrderInfo> orders) {
        if (orders == null || orders.isEmpty()) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            orderList.clear();
            orderList.addAll(orders);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews(View v) {
        emptyLayout = (EmptyDataLayout) v.findViewById(R.id.empty_layout);
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refresh_layout);
        listView = (ListView) v.findViewById(R.id.list_view);
    }

    /**
     * A null or empty page leaves the list and adapter untouched.
     */
    private void appendOrders(List<OrderInfo> orders) {
        if (orders == null || orders.isEmpty()) {
            return;
        }
        orderList.addAll(orders);
        adapter.notifyDataSetChanged();

    }

    /**
     * Must run before setupViews, because the adapter that setupViews binds is created here.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            orderStatus = args.getInt("orderStatus");
            merchantId = args.getString("merchantId");
        }
        staffHelper = new MerchantInfoStore(activity);
        orderList = new ArrayList<OrderInfo>();
        adapter = new OrderInfoAdapter(activity, orderList);
    }

    /**
     * Shows the progress dialog before the first load; dismissProgress in onCompleted or onError
     * hides it.
     */
    private void setupViews() {
        listView.setAdapter(adapter);
        adapter.setOnOrderClickListener(this);
        refreshLayout.setListView(listView);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        adapter.setOnOrderClickListener(this);
        // 先显示加载页
        showProgress("", "", true);
        onRefresh();
    }

    /**
     * Stops both indicators, then enables load-more only while orders remain on the server, e.g.
     * total 10 with 10 loaded disables it.
     */
    private void finishLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (total > orderList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    public void setListener(OrderNumListener listener) {
        this.listener = listener;
    }

    @Override
    public void showQrcode(String pickGoodNo, String orderNo) {
        // Uses request code 163, which onActivityResult treats like the detail screens and
        // refreshes on success.
        OrderQcodeActivity.startWithOrder(getActivity(), pickGoodNo, orderNo, 163);
    }

    @Override
    public void onOrderClick(List<OrderInfo> data, int position) {
        OrderInfo order = data.get(position);
        int orderId = order.getOrderId();
        int sinagleStatus = order.getSinagleStatus();
        if (order.getSendType() == 3) {
            startOrderActivity(OrderInfoExtractActivity.class, orderId, sinagleStatus,
                    162);
        } else {
            startOrderActivity(OrderInfoDeliveryActivity.class, orderId, sinagleStatus,
                    161);
        }
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        if (total > orderList.size()) {
            pageNo++;
            loadOrders(2);
        } else {
            finishLoading();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes, and only for the three request codes this fragment uses;
        // other codes and canceled results leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 161:
                case 162:
                case 163:

                    onRefresh();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before calling super so the reference is ready for initData, which runs later in
        // onCreateView.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before setupViews binds them, and initData must create the adapter
        // before setupViews attaches it.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        initViews(view);
        initData();
        setupViews();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes orderList directly; it selects the extract or delivery screen the
        // same way as onOrderClick.
        OrderInfo order = orderList.get(position);
        int orderId = order.getOrderId();
        int sinagleStatus = order.getSinagleStatus();
        if (order.getSendType() == 3) {
            startOrderActivity(OrderInfoExtractActivity.class, orderId, sinagleStatus,
                    162);
        } else {
            startOrderActivity(OrderInfoDeliveryActivity.class, orderId, sinagleStatus,
                    161);
        }
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        pageNo = 1;
        loadOrders(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the requests started by this fragment once it is no longer visible.
        cancelRequests(this);
    }

    /**
     * Receives the per-status order counts from each successful load that returns a result.
     */
    public interface OrderNumListener {
        /**
         * 订单数加载完毕回调
         */
        public void onOrderNumLoaded(List<OrderListResult.OrderNum> orderNumList);
    }
}
