/*
 * Drives a paged, sortable list of chain-store orders. It posts page and sort parameters to the
 * merchant order-count endpoint and keeps the accumulated ChainOrderInfo records in chainOrders.
 * It mirrors those records as ChainOrderViewModel2 rows in orderItems for the binding adapter. The
 * constructor reads the launch intent and fires the first request. Pull-to-refresh, load-more and
 * the two sort tabs then reset or advance pageNo and call requestOrders again, while the loading
 * flag lets only one request run at a time and updateLoadState recomputes the refresh, load-more
 * and empty-view bindings when a request ends or is refused.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.ChainOrderResponse;
import com.velroza.kkmy.merchants.response.result.ChainOrderResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.HeadQuarterOrderSearchActivity;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChainOrderViewModel extends ViewModel {

    /**
     * Built in initViews over orderItems; handleOrders calls notifyDataSetChanged on it after each
     * response.
     */
    public BindingListAdapter<ChainOrderViewModel2> adapter;
    private MerchantInfoStore merchantSession;

    public TitleBarViewModel header;
    public ObservableField<Drawable> sortAllIcon = new ObservableField<>();
    public ObservableField<Drawable> sortNewIcon = new ObservableField<>();
    /**
     * Holds 0 for the all tab and 1 for the newest tab once a tab is tapped; initSortState never
     * sets it, so it stays null until the first tap.
     */
    public ObservableField<Integer> selectedSortTab = new ObservableField<>();
    /**
     * Set to VISIBLE by updateLoadState whenever chainOrders is empty.
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    public ObservableField<Boolean> loadingMore = new ObservableField<>(false);
    /**
     * True while the server total exceeds the number of records loaded so far.
     */
    public ObservableField<Boolean> loadMoreVisible = new ObservableField<>(false);

    private String merchantId;
    /**
     * When true, merchantId comes from the intent's merchantId extra; otherwise it comes from the
     * stored session.
     */
    private boolean fromChain;
    // 排序方式: 0 不排序, 1 升序, 2 降序
    private int sortAllOrder;
    /**
     * Uses the same 0/1/2 codes as sortAllOrder. After initSortState and after each tab tap at
     * most one of the two codes is non-zero, so at most one sort parameter is sent.
     */
    private int sortNewOrder;
    // 排序类型: 0 全部, 1 最新
    private int lastSortType;
    private boolean loading;//是否正在加载
    /**
     * Server-reported total, compared with chainOrders.size() to decide whether more pages exist.
     */
    private int totalCount;
    /**
     * Records accumulated across pages; cleared only when a page-1 response is handled.
     */
    private ArrayList<ChainOrderResult.ChainOrderInfo> chainOrders = new ArrayList<>();//门店信息
    /**
     * Cleared on each handled response and refilled from all of chainOrders when that response
     * carries records.
     */
    public List<ChainOrderViewModel2> orderItems = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * The header is created before initViews because initViews configures it.
     */
    public ChainOrderViewModel(BaseActivity context) {
        super(context);
        header = new TitleBarViewModel(context);
        initViews();
    }

    /**
     * The order matters: merchantSession must exist before initSortState, which may fall back to
     * it, and initSortState must run before the first request so the sort codes are set.
     */
    private void initViews() {
        merchantSession = new MerchantInfoStore(mContext);
        header.title.set(mContext.getString(R.string.title_chain_order));
        header.rightButtonVisibility.set(1);
        header.titleRightVisibility.set(DensityUtils.dipToPx(mContext, 10.0F));
        header.iconRightVisibility.set(R.drawable.ic_details_search);
        header.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }

            @Override
            public void onIconRightClick() {
                HeadQuarterOrderSearchActivity.start(mContext, merchantId);
            }
        });

        initSortState();
        adapter = new BindingListAdapter<>(mContext, R.layout.items_head_order_list, orderItems, 101);

        pageNo = 1;
        requestOrders(true);
    }

    public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // The next page is derived from what is already loaded rather than incremented. With
            // 40 records and pageSize 20 it asks for page 3. When everything is loaded it only
            // resets the indicators.
            if (totalCount > chainOrders.size()) {
                pageNo = (chainOrders.size() / pageSize) + 1;
                loadingMore.set(true);
                requestOrders(false);
            } else {
                updateLoadState();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Page 1 makes handleOrders clear chainOrders, and no progress dialog is shown because
            // the swipe indicator is already visible.
            pageNo = 1;
            refreshing.set(true);
            requestOrders(false);
        }
    };

    private void initSortState() {

        Intent intent = mContext.getIntent();
        // A null intent returns early, leaving merchantId null and both sort codes 0, so the first
        // request carries no sort parameter.
        if (intent == null) return;
        fromChain = intent.getBooleanExtra("fromChain", false);
        if (fromChain) {
            merchantId = intent.getStringExtra("merchantId");
        } else {
            merchantId = merchantSession.getMerchantId();
        }

        sortAllIcon.set(mContext.getResources().getDrawable(R.drawable.sort_down_btn));
        sortNewIcon.set(mContext.getResources().getDrawable(R.drawable.sort_grey_btn));

        // The all tab starts descending and the newest tab starts unsorted, matching the initial
        // icons.
        sortAllOrder = 2;// 默认降序
        sortNewOrder = 0;
        lastSortType = 0;

    }


    /**
     * Dispatches by view id. The two sort tabs each cycle their own code and reset the other tab
     * to 0 with a grey icon, then reload page 1 with the progress dialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_open:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.getTxsmPageUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", mContext.getString(R.string.write_info_desc));
                intent.putExtra("hideNav", false);
                mContext.startActivity(intent);
                break;
            case R.id.sort_new_text:
            case R.id.sort_new_btn:
                selectedSortTab.set(1); // ‘最新’按钮排序
                // The code goes 0 to 2 to 1 to 2, so the first tap sorts descending and later taps
                // alternate between descending and ascending.
                if (sortNewOrder == 0) { //默认ic_down
                    sortNewIcon.set(mContext.getResources().getDrawable(R.drawable.sort_down_btn));
                    sortNewOrder = 2;
                } else if (sortNewOrder == 2) {
                    sortNewIcon.set(mContext.getResources().getDrawable(R.drawable.sort_up_btn));
                    sortNewOrder = 1;
                } else if (sortNewOrder == 1) {
                    sortNewIcon.set(mContext.getResources().getDrawable(R.drawable.sort_down_btn));
                    sortNewOrder = 2;
                }

                sortAllIcon.set(mContext.getResources().getDrawable(R.drawable.sort_grey_btn));
                sortAllOrder = 0;

                // The page is reset to 1 on every tap, so handleOrders replaces the list.
                pageNo = 1;
                // Either branch requests page 1 with progress; lastSortType is recorded only
                // afterwards, so the comparison sees the previously selected tab.
                if (selectedSortTab.get() == lastSortType) {
                    requestOrders(true);
                } else {
                    pageNo = 1;
                    requestOrders(true);
                }
                lastSortType = 1; // 设置为'最新'类型排序,区分另外一个排序类型
                break;

            case R.id.sort_all_text:
            case R.id.sort_all_btn:
                selectedSortTab.set(0);

                if (sortAllOrder == 0) {  //默认ic_down
                    sortAllIcon.set(mContext.getResources().getDrawable(R.drawable.sort_down_btn));
                    sortAllOrder = 2;
                } else if (sortAllOrder == 2) {
                    sortAllIcon.set(mContext.getResources().getDrawable(R.drawable.sort_up_btn));
                    sortAllOrder = 1;

                } else if (sortAllOrder == 1) {
                    sortAllIcon.set(mContext.getResources().getDrawable(R.drawable.sort_down_btn));
                    sortAllOrder = 2;
                }

                sortNewIcon.set(mContext.getResources().getDrawable(R.drawable.sort_grey_btn));
                sortNewOrder = 0;

                // Same rule as the other tab: pageNo goes back to 1 on every tap.
                pageNo = 1;
                if (selectedSortTab.get() == lastSortType) {
                    requestOrders(true);
                } else {
                    pageNo = 1;
                    requestOrders(true);
                }
                lastSortType = 0; // 设置为“全部”类型排序,区分另外一个排序类型

                break;
        }
    }

    /**
     * The network check runs before the loading guard, so an offline call always shows the toast
     * and resets the indicators, even while another request is pending.
     */
    private void requestOrders(boolean showProgress) {
        if(!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            loading = false;
            updateLoadState();
            return;
        }

        // Overlapping calls are dropped; the flag is cleared in onError, onFinished or
        // updateLoadState.
        if (loading) return;
        loading = true;
        if (showProgress) mContext.showProgress(null, "", false);

        Map<String, Object> maps = new HashMap<>();
        // The merchant id sent here is read from the session, not from the merchantId field set in
        // initSortState.
        maps.put("merchantId", merchantSession.getMerchantId()); // 商家id
        maps.put("merchantStaffId", merchantSession.getMerchantStaffId());
        maps.put("pageNo", pageNo); // 页数
        maps.put("pageSize", pageSize); // 每一页大小

        // Only non-zero codes are sent, with 1 meaning ascending and 2 meaning descending.
        if (sortAllOrder != 0) { // 全部排序升序还是降序
            maps.put("descAll", sortAllOrder);
        }

        if (sortNewOrder != 0) { // 最新排序升序还是降序
            maps.put("descNew", sortNewOrder);
        }

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, maps);


        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getMerchantOrderCount.do");
        // Captured so the success path restores the page this request was made for, and
        // handleOrders picks clear-or-append by the fetched page even if pageNo changed while the
        // request was in flight.
        final int requestPageNo = pageNo;
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                pageNo = requestPageNo;
                handleChainOrders((ChainOrderResponse) response);
            }

            private void handleChainOrders(ChainOrderResponse response) {
                handleOrders(response);
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorDesc, Toast.LENGTH_SHORT).show();
                loading = false;
                updateLoadState();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
                loading = false;
                updateLoadState();
            }
        };
        ApiRequest<ChainOrderResponse> request = new ApiRequest<>(Request.Method.POST, url, ChainOrderResponse.class, handler, handler).withParams(params);
        executeRequest(request);
    }

    private void handleOrders(ChainOrderResponse response) {
        // A null response or body is ignored and the current list stays as it is.
        if (response == null || response.getBody() == null) return;

        if (pageNo == 1) {
            chainOrders.clear();
        }

        // Rows are rebuilt from the full chainOrders list on each response. For example, a second
        // page of 20 records recreates all 40 rows.
        orderItems.clear();

        totalCount = response.getBody().getResult().getTotal();
        ArrayList<ChainOrderResult.ChainOrderInfo> infos = response.getBody().getResult().getDataList();

        if (infos != null && infos.size() > 0) {
            chainOrders.addAll(infos);
            for (ChainOrderResult.ChainOrderInfo info : chainOrders) {
                ChainOrderViewModel2 item = new ChainOrderViewModel2(mContext, info);
                orderItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Also reached offline and on errors, so it resets every busy indicator and the loading flag.
     * For example, with a total of 45 and 40 records loaded, load-more stays visible.
     */
    private void updateLoadState() {
        refreshing.set(false);
        loadingMore.set(false);
        mContext.dismissProgress();
        loading = false;
        if (totalCount > chainOrders.size()) {
            loadMoreVisible.set(true);
        } else {
            loadMoreVisible.set(false);
        }

        if (chainOrders.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against chainOrders. The matching store's name and merchant id,
        // converted to a string, are passed to the order manager.
        if (position < chainOrders.size()) {
            OrderManagerActivity.startWithStore(1, chainOrders.get(position).getStoreName(), "" + chainOrders.get(position).getMerchantId(), mContext);
        }
    }
}
