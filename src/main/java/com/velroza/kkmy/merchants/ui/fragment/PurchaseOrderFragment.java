/*
 * Shows a paged, pull-to-refresh list of purchase orders for one order status, which is passed in
 * when the fragment is created. onCreateView runs findViews, initData and setupViews in that
 * order, and setupViews starts the first refresh. onRefresh calls requestOrders with type 1 to
 * replace the list, and onLoad calls it with type 2 to append the next page. The request callbacks
 * and both handlers share isRequesting, pageNo and totalCount, so a new request is not started
 * while one is pending, and "load more" stays enabled only while the server total is larger than
 * the number of rows held. Tapping a row opens the order detail screen, and an OK result from that
 * screen refreshes the list.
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
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.manager.UserInfoManager;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.PurchaseOrdeInfoResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.ui.PurchaseOrderActivity;
import com.velroza.kkmy.merchants.ui.PurchaseOrderDetailActivity;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    private EmptyDataLayout emptyLayout;
    private RefreshLayout rtListView;
    private ListView listView;

    private UserInfoManager userMessageManager;
    private PurchaseOrderAdapter adapter;

    /**
     * One-based page number sent to the server. It is reset to 1 on refresh, raised by one before
     * a load-more request, and lowered again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total order count from the last successful response. It is compared with result.size() to
     * decide whether another page can be requested.
     */
    private int totalCount;

    /**
     * Status filter read from the arguments and sent as "status". When it is 2, onItemClick opens
     * the detail screen in a different way. If the fragment has no arguments, it stays 0.
     */
    private int oStatus;

    /**
     * Backing list handed to the adapter in initData. It is changed in place (clear/addAll), so
     * the adapter keeps seeing it, and it must not be replaced by a new list.
     */
    private List<PurchaseOrderResult.PurchaseOrder> result;

    /**
     * Set by requestOrders and cleared only in onError and onCompleted. onRefresh and onLoad also
     * check it, so a pull gesture made while a request is pending is ignored.
     */
    private boolean isRequesting = false; // 是否正在请求数据

    /**
     * 创建 PurchaseOrderFragment
     */
    public static PurchaseOrderFragment newInstance(int status) {
        // The key "orderStatus" must match the key read in initData.
        Bundle args = new Bundle();
        args.putInt("orderStatus", status);
        PurchaseOrderFragment f = new PurchaseOrderFragment();
        f.setArguments(args);
        return f;
    }

    private void findViews(View v) {
        emptyLayout = (EmptyDataLayout) v.findViewById(R.id.foodDetailEmptyLayout);
        rtListView = (RefreshLayout) v.findViewById(R.id.rtListView);
        listView = (ListView) v.findViewById(R.id.orderListView);
    }

    /**
     * Must run after findViews, because it binds the adapter to listView. It creates the empty
     * result list that later responses fill.
     */
    private void initData() {

        Bundle args = getArguments();
        if (args != null) {
            oStatus = args.getInt("orderStatus");
        }
        userMessageManager = new UserInfoManager(getActivity());
        result = new ArrayList<PurchaseOrderResult.PurchaseOrder>();
        adapter = new PurchaseOrderAdapter(getActivity(), result);
        listView.setAdapter(adapter);
    }

    private void setupViews() {

        listView.setOnItemClickListener(this);

        rtListView.setListView(listView);
        rtListView.setOnRefreshListener(this);
        rtListView.setOnLoadListener(this);

        // The dialog opened here is closed by dismissLoading in onError or onCompleted of the
        // first request.
        showLoading("", "", true);

        onRefresh();
    }

    /**
     * 请求列表数据
     */
    private void requestOrders(final int type) {

        // Rejects overlapping calls so two responses cannot both replace or append to result.
        if (isRequesting) {
            return;
        } else {
            isRequesting = true;
        }

        // Page, size and status select the slice of orders. The session id and user id come from
        // UserInfoManager.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", oStatus);
        params.put("mphsess_id", userMessageManager.getSessionId());
        params.put("uId", userMessageManager.getUserId());
        // Place holder
        params.put("oAddTimeEnd", "");
        params.put("oAddTimeBegin", "");
        params.put("oSellerName", "");
        params.put("oSn", "");

        String url = UrlBuilder.getUrl(getActivity(), "/fileOrder/index.json");
        // The object-valued params are turned into the string map that is attached to the request
        // with withParams.
        Map<String, String> re = RequestSigner.buildRequestParams(getActivity(), params);
        RequestCallback<PurchaseOrdeInfoResponse> listener =
                new RequestCallback<PurchaseOrdeInfoResponse>(getActivity()) {
                    @Override
                    public void onSuccess(final PurchaseOrdeInfoResponse o) {

                        // When the body has no result, the list, totalCount and the empty view are
                        // all left unchanged.
                        if (o.getBody().getResult() != null) {

                            // “订单自动确认收货”通知
                            PurchaseOrderResult.OrderAutoReceiptNotice notice =
                                    o.getBody().getResult().getOrderAutoReceiptNotice();
                            handleAutoReceiptNotice(notice);

                            List<PurchaseOrderResult.PurchaseOrder> orderList =
                                    o.getBody().getResult().getOrderList();
                            // totalCount is updated before the list changes, so the
                            // updateLoadState call in onCompleted compares the new total with the
                            // new size.
                            totalCount = o.getBody().getResult().getTotalCount();

                            // 刷新，加载
                            if (type == 1) {
                                // Type 1 (refresh) replaces the whole list. Type 2 (load more)
                                // adds the page to the end.
                                refreshList(orderList);
                            } else if (type == 2) {
                                appendList(orderList);
                            }
                        }
                    }

                    @Override
                    public void onError(String status, String msg) {

                        // Clears the flag and resets both indicators, so the user can retry by
                        // pulling again.
                        isRequesting = false;
                        updateLoadState();
                        dismissLoading();

                        // 如果是加载更多结果，请求失败
                        if (type == 2) {
                            // Undoes the increment from onLoad. For example, pageNo goes from 2 to
                            // 3 for the load, drops back to 2 on failure, and the next load asks
                            // for page 3 again.
                            pageNo -= 1;
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                        isRequesting = false;
                        updateLoadState();
                        dismissLoading();
                    }
                };
        // The same callback object is passed as both the success listener and the error listener.
        ApiRequest<PurchaseOrdeInfoResponse> req = new ApiRequest<PurchaseOrdeInfoResponse>(1,
                url, PurchaseOrdeInfoResponse.class, listener, listener);

        executeRequest(req.withParams(re));
    }

    /**
     * 列表数据更新
     *
     * @param orders
     */
    private void refreshList(List<PurchaseOrderResult.PurchaseOrder> orders) {

        // A null or empty page clears the old rows and shows the empty-data view instead of
        // keeping stale orders.
        if (orders == null || orders.isEmpty()) {
            result.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            result.clear();
            result.addAll(orders);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty or null page changes nothing, so the rows already loaded stay in place.
     */
    private void appendList(List<PurchaseOrderResult.PurchaseOrder> list) {
        if (list != null && !list.isEmpty()) {
            result.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both indicators. For example, with totalCount 25 and 20 rows held, load more stays
     * enabled; with 25 of 25, it is disabled.
     */
    private void updateLoadState() {
        rtListView.setRefreshing(false);
        rtListView.setLoading(false);

        if (totalCount > result.size()) {
            rtListView.setCanLoadMore(true);
        } else {
            rtListView.setCanLoadMore(false);
        }
    }

    /*
     * 订单自动收货通知
     */
    private void handleAutoReceiptNotice(PurchaseOrderResult.OrderAutoReceiptNotice notice) {
        // The notice, which may be null, is passed on only when the host activity is a
        // PurchaseOrderActivity. Under any other host it is dropped.
        if (getActivity() != null && getActivity() instanceof PurchaseOrderActivity) {
            ((PurchaseOrderActivity) getActivity()).showAutoReceiptNotice(notice);
        }
    }

    /**
     * The order id goes in the "oId" extra. Because the screen is started for a result,
     * onActivityResult can refresh the list afterwards.
     */
    private void startDetailActivity(Class<?> c, int oId, int requestCode) {

        Intent i = new Intent(getActivity(), c);
        i.putExtra("oId", oId);
        startActivityForResult(i, requestCode);
    }

    // /////////////////////////////////事件处理////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        if (isRequesting) {
            return;
        }
        // A refresh always starts again from the first page, whatever was loaded before.
        pageNo = 1;
        requestOrders(1);
    }

    @Override
    public void onLoad() {
        if (isRequesting) {
            return;
        }
        // A request is sent only when the server reported more orders than are held. For example,
        // with totalCount 12 and 10 rows, page 2 is requested. Otherwise only the loading
        // indicator is reset.
        if (totalCount > result.size()) {
            pageNo += 1;
            requestOrders(2);
        } else {
            updateLoadState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position is used directly as an index into result, which is the list the adapter
        // displays.
        PurchaseOrderResult.PurchaseOrder item = result.get(position);
        if (item != null) {
            int orderId = item.getoId();
            if (oStatus == 2) { // 状态为2的订单用另一种方式打开订单详情界面
                PurchaseOrderDetailActivity.start(getActivity(), orderId, 0, 1);
            } else {
                startDetailActivity(PurchaseOrderDetailActivity.class, orderId, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any OK result reloads page 1, whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent.
        View v = inflater.inflate(R.layout.fragment_purchase_order, null);

        findViews(v);
        initData();
        setupViews();

        return v;
    }

}
