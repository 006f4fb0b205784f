/*
 * Shows a paged list of historical orders for the current merchant, fetched ten at a time from the
 * history endpoint and filtered by a status code. The constructor inflates the layout, wires the
 * refresh/load-more container, creates the adapter and immediately sends the first request, so
 * that first load uses the default status 300 and page 1. Pull-to-refresh goes back to page 1 and
 * replaces the rows; reaching the end asks for the next page and appends it. Request outcomes end
 * in onLoadComplete, which clears the loading flag and decides whether more pages remain, while
 * order counts go to the caller's handler as message 2.
 */
package com.velroza.kkmy.merchants.ui.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.OrderHistoryInfomResponse;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult.OrderHistoryInfo;
import com.velroza.kkmy.merchants.ui.OrderInfoDeliveryActivity;
import com.velroza.kkmy.merchants.ui.OrderInfoExtractActivity;
import com.velroza.kkmy.merchants.ui.adapter.OrderHistoryAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderHistoryPager implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        RefreshLayout.OnLoadListener {

    private View view;
    private MyListView listView;
    private MerchantInfoStore merchantSession;

    /**
     * Rows currently shown, used by both the refresh and load-more paths; its size is compared
     * with totalCount to decide whether another page exists.
     */
    private ArrayList<OrderHistoryInfo> dataList = new ArrayList<OrderHistoryInfo>();
    private OrderHistoryAdapter adapter;

    /**
     * Set just before a request is sent and cleared by onLoadComplete; it blocks overlapping
     * requests and lets onLoad tell whether loadData actually started one.
     */
    private boolean loading;
    private RefreshLayout refreshLayout;
    private EmptyDataLayout emptyLayout;
    private final int pageSize = 10;
    /**
     * One-based page number sent with the next request; onLoad raises it, and it is lowered again
     * when that load does not start or fails.
     */
    private int pageNo = 1;
    private int totalCount = 0;
    private String searchString;

    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    private Context context;
    private Handler handler;

    /**
     * Holds refreshMode or loadMoreMode; before any refresh or load-more it is 0, which
     * handleResult treats like a refresh.
     */
    private int requestMode;
    /**
     * Mapped to the request's status field in loadData: 100, 200 and 300 send 1, 2 and 3, and any
     * other value sends no status at all.
     */
    private int status = 300;

    /**
     * One-shot flag: the next onRefresh shows the progress dialog and then clears it.
     */
    private boolean needProgressOnRefresh;

    public OrderHistoryPager(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        merchantSession = new MerchantInfoStore(context);
        initViews();
        initListeners();
    }

    /**
     * Load-more appends the new page and hands the grown list to the adapter; any other mode,
     * including the initial load while requestMode is still 0, drops the old rows first. Both
     * record the server total that onLoadComplete compares against.
     */
    private void handleResult(OrderHistoryResult result) {
        if (requestMode == loadMoreMode) {
            totalCount = result.getTotal();
            if (result.getDataList() != null) {
                dataList.addAll(result.getDataList());
            }
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        } else {
            totalCount = result.getTotal();
            dataList.clear();
            if (result.getDataList() != null) {
                dataList.addAll(result.getDataList());
            }
            adapter.notifyDataSetChanged();
        }

        handleCount(result);
    }

    private void handleCount(OrderHistoryResult result) {
        // An empty page empties the whole list on refresh; a load-more keeps the rows already shown.
        if (requestMode != loadMoreMode && (result.getDataList() == null || result.getDataList().size() <= 0)) {
            dataList.clear();
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
        // Only a non-null count is forwarded; the receiving handler gets it with what set to 2 and
        // the count in obj.
        if (result.getCount() != null) {
            Message countMessage = handler.obtainMessage();
            countMessage.what = 2;
            countMessage.obj = result.getCount();
            handler.sendMessage(countMessage);
        }
    }

    private void initViews() {
        view = View.inflate(context, R.layout.view_order_history, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (MyListView) view.findViewById(R.id.listView);
        emptyLayout = (EmptyDataLayout) view.findViewById(R.id.emptyLayout);
    }

    private void initListeners() {
        refreshLayout.setListView(listView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        adapter = new OrderHistoryAdapter(context, dataList, adapterHandler);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData(true);
    }

    public View getView() {
        return view;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNeedProgressOnRefresh(boolean needProgressOnRefresh) {
        this.needProgressOnRefresh = needProgressOnRefresh;
    }

    /**
     * Called on every request outcome and on the no-network path. Example: a total of 25 with 20
     * rows shown enables load-more; with 25 shown it is disabled.
     */
    public void onLoadComplete() {
        loading = false;
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (totalCount > dataList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
        // 空布局视图
        if (dataList == null || dataList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: context must be a BaseActivity, because progress, dismissal and request
     * execution are cast to it. Without a network it shows a toast and closes the load state
     * without sending anything; while a request is in flight the call does nothing.
     */
    public void loadData(boolean showProgress) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_disable, Toast.LENGTH_LONG).show();
            onLoadComplete();
            return;
        }
        if (loading) {
            return;
        }
        if (showProgress) {
            ((BaseActivity) context).showProgress(null, null, true);
        }
        // Set before the request is built so that onLoad, checking right after this call returns,
        // can see a request was started.
        loading = true;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("merchantStaffId", merchantSession.getMerchantStaffId());
        map.put("merchantId", merchantSession.getMerchantId());
        if (status == 100) {
            map.put("status", 1);
        } else if (status == 200) {
            map.put("status", 2);
        } else if (status == 300) {
            map.put("status", 3);
        }
        // A null or empty search string is sent as an empty string, so the field is always
        // present.
        if (TextUtils.isEmpty(searchString)) {
            map.put("searchString", "");
        } else {
            map.put("searchString", searchString);
        }

        // The parameter map is turned into signed string parameters before it is attached to the
        // POST request.
        Map<String, String> params = RequestSigner.sign(context, map);

        RequestCallback callback = new RequestCallback(context) {

            @Override
            public void onSuccess(Object response) {
                handleResponse((OrderHistoryInfomResponse) response);
            }

            public void handleResponse(OrderHistoryInfomResponse response) {
                // A response whose body carries no result leaves the list as it is.
                OrderHistoryResult result = response.getBody().getResult();
                if (result != null) {
                    handleResult(result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                ((BaseActivity) context).dismissProgress();
                onLoadComplete();
                // 更新时，出错无数据，加载时，出错后pageNo仍保持原值
                if (requestMode == loadMoreMode) {
                    pageNo--;
                }
            }

            @Override
            public void onCompleted() {
                ((BaseActivity) context).dismissProgress();
                onLoadComplete();
            }
        };
        ((BaseActivity) context).executeRequest(new ApiRequest(Request.Method.POST, UrlBuilder.buildUrl(context, "/order/historyOrder.do"),
                OrderHistoryInfomResponse.class, callback, callback).setParams(params));
    }

    @Override
    public void onRefresh() {
        // Ignored while a request runs, so the page number of that request is not reset underneath
        // it.
        if (loading) {
            return;
        }
        pageNo = 1;
        requestMode = refreshMode;
        if (needProgressOnRefresh) {
            loadData(true);
            needProgressOnRefresh = false;
        } else {
            loadData(false);
        }
    }

    @Override
    public void onLoad() {
        // Asks for another page only while the server total exceeds the rows held; otherwise it
        // just closes the loading indicator.
        if (totalCount > dataList.size()) {
            if (loading) {
                return;
            }
            pageNo++;
            requestMode = loadMoreMode;
            loadData(false);
            // loadData leaves loading false only when it returned early without sending (no
            // network), so the page bump is undone here; for a sent request, onError undoes it on
            // failure.
            if (!loading) {
                pageNo--;
            }
        } else {
            onLoadComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes dataList directly; a send type of 3 opens the extract detail screen,
        // and every other type opens the delivery one.
        OrderHistoryInfo info = dataList.get(position);
        int orderId = info.getOrderId();
        if (info.getSendType() == 3) {
            OrderInfoExtractActivity.start(context, orderId);
        } else {
            OrderInfoDeliveryActivity.start(context, orderId);
        }
    }

    /**
     * Given to the adapter so it can ask for a reload: message 1 triggers a refresh, and other
     * codes are ignored.
     */
    private Handler adapterHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    OrderHistoryPager.this.onRefresh();
                    break;

                default:
                    break;
            }
        }
    };
}
