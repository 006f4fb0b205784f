/*
 * Shows a paged, pull-to-refresh list of return orders, optionally filtered by a typed keyword,
 * and opens the detail screen for a tapped row. A refresh (mode 1) resets to page 1 and replaces
 * the list, and load-more (mode 2) advances the page and appends. The `loading` flag drops any
 * request started while another is in flight. The server's total count, compared with the rows
 * held, decides whether load-more stays enabled. The page number and page size are used but not
 * declared in this class.
 */
package com.velroza.kkmy.merchants.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.GoodsReturnedResponse;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.ReturnSearchAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

    /** 搜索结果列表 */
    private ListView    resultList;

    private Button      backButton;
    private Button      searchButton;
    private EditText    keywordInput;
    private RefreshLayout  refreshLayout;
    private EmptyDataLayout emptyLayout;

    private MerchantInfoStore         session;
    /**
     * Shared by the adapter and the load logic; refreshes clear and refill it in place so the
     * adapter keeps the same instance.
     */
    private ArrayList<GoodsReturnedResult.OrderBackList> orders;
    private ReturnSearchAdapter                  searchAdapter;
    /** 搜索结果总数 */
    private int                 totalCount  = 0;
    /**
     * True from the start of a request until its completion or error callback; while set,
     * `searchOrders` does nothing.
     */
    private boolean             loading     = false;

    /**
     *
     * @param key
     *            搜索关键词
     * @param what
     *            刷新方式
     */
    private void searchOrders(String key, final int what) {
        // A call made while a request is pending is dropped entirely, with no callbacks and no
        // page change.
        if (!loading) {
            loading = true;
            Map<String, Object> params0 = new HashMap<String, Object>();
            params0.put("mphsess_id", session.getSessionId());
            if (!TextUtils.isEmpty(key)) {
                // A keyword search asks for pages of 6, while an empty keyword uses the general
                // page size and sends no key.
                params0.put("strKey", key);
                params0.put("pageSize", 6);
            }else {
            	params0.put("pageSize", pageSize);
    		}
            params0.put("uId",   session.getUserId());
            params0.put("pageNo",  pageNo);
            String orderSearchUrl = UrlBuilder.buildUrl(this, "/fileOrder/thdcx.json");
            Map<String, String> nParams = RequestSigner.signParams(this, params0);
            RequestCallback<GoodsReturnedResponse> callback = new RequestCallback<GoodsReturnedResponse>(this) {

                @Override
                public void onCompleted() {
                    loading = false;
                    finishLoading();
                    dismissProgress();
                }

                @Override
                public void onError(String rsponseCode, String message) {
                    loading = false;
                    finishLoading();
                    dismissProgress();
                    // A failed load-more rolls the page back, so the next attempt asks for the
                    // same page again; for example page 3 failing returns the counter to 2.
                    if (what == 2) {
                        pageNo--;
                    }
                    Toast.makeText(ReturnGoodSearchActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(GoodsReturnedResponse date) {
                	List<GoodsReturnedResult.OrderBackList> success = date.getBody().getResult().getOrderBackList();
                	// The total is stored before the rows are applied; `finishLoading` compares it
                	// with the row count to enable or disable load-more.
                	totalCount = date.getBody().getResult().getTotalCount();
                	if (what == 1) {
                        showOrders(success);
                    } else if (what == 2) {
                        appendOrders(success);
                    }
                }
            };
            // the callback serves as both the response and the error listener
            executeRequest(new ApiRequest(1, orderSearchUrl, GoodsReturnedResponse.class, callback, callback).setParams(nParams));
        }
    }

    private void showOrders(List<GoodsReturnedResult.OrderBackList> orderList) {
        // A null or empty first page clears the old results and shows the empty-data view.
        if (orderList == null || orderList.isEmpty()) {
            orders.clear();
            searchAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            orders.clear();
            orders.addAll(orderList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void appendOrders(List<GoodsReturnedResult.OrderBackList> orderList) {
        // An empty or null extra page is ignored and leaves the current rows unchanged.
        if (orderList != null && !orderList.isEmpty()) {
            orders.addAll(orderList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    private void finishLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Load-more stays enabled only while the server total exceeds the rows held; for example
        // 14 total with 6 loaded allows more, and 14 loaded does not.
        if (totalCount > orders.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
        orders = new ArrayList<GoodsReturnedResult.OrderBackList>();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_good_search);
        backButton = (Button) findViewById(R.id.titlebar_back_btn);
        searchButton = (Button) findViewById(R.id.titlebar_right_btn);
        searchButton.setText("搜索");
        // The resource text replaces the literal set on the previous line.
        searchButton.setText(getResources().getString(R.string.search));
        searchButton.setBackgroundResource(R.drawable.btn_round_green);
        keywordInput = (EditText) findViewById(R.id.et_keyword);
        keywordInput.setHint(R.string.order_no_promt);
        keywordInput.setHintTextColor(getResources().getColor(R.color.gray_hint));
        refreshLayout = (RefreshLayout) findViewById(R.id.pulltofreshlayout);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.edl_data_empty);
        resultList = (ListView) findViewById(R.id.lv_check_order);
        searchAdapter = new ReturnSearchAdapter(this, orders);
        resultList.setAdapter(searchAdapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setListView(resultList);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        resultList.setOnItemClickListener(new OrderItemClickListener());
        // Shows a progress dialog and loads page 1 at once with the current, normally empty,
        // keyword.
        showProgress(null, null, true);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // With every row already loaded, only the refresh indicators are stopped and no request is
        // sent.
        if (totalCount > orders.size()) {
            // The page advances only when a request can actually start, so a dropped call does not
            // skip a page.
            if (!loading) {
                pageNo++;
            }
            searchOrders(TextUtils.isEmpty(keywordInput.getText().toString())?null: keywordInput.getText().toString(), 2);
        } else {
            finishLoading();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back_btn:
                finish();
                break;
            case R.id.titlebar_right_btn:
                showProgress(null, null, true);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            // The page is reset only when idle, so an in-flight load-more keeps its page number
            // for its error rollback.
            pageNo = 1;
        }
        // An empty input is sent as null, so no keyword is added and the general page size is
        // used.
        searchOrders(TextUtils.isEmpty(keywordInput.getText().toString())?null: keywordInput.getText().toString(), 1);
    }

    public class OrderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// The row position indexes `orders` directly, the same list the adapter draws from,
        	// and its order id opens the detail screen.
        	ReturnGoodDetailActivity
                              .start(ReturnGoodSearchActivity.this, orders.get(position).getObId());
        }

    }

}
