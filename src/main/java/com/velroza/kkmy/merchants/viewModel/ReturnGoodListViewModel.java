/*
 * Drives the returned-goods order list screen: it pages orders from the orderBackPage endpoint and
 * exposes them through an adapter plus observable flags for the layout. Construction builds the
 * adapter over orderList, wires the toolbar and starts the first page load behind a progress
 * dialog. refresh and loadMore both lead into requestOrders, whose handler replaces or appends
 * rows by type code and then recomputes hasMore from totalCount. The loading flag is the shared
 * guard that keeps one request in flight at a time.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.GoodsReturnedResponse;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult;
import com.velroza.kkmy.merchants.ui.adapter.ReturnedOrderAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodDetailActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodSearchActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodListViewModel extends ViewModel {

    /**
     * Built over orderList, which is cleared and refilled in place rather than replaced, so
     * notifyDataSetChanged reflects each change.
     */
    public ReturnedOrderAdapter adapter;

    public EmptyStateView toolbarViewModel;

    /*空列表提示的可见性*/
    public ObservableField<Integer> emptyVisibility = new ObservableField<Integer>(View.GONE);

    public ObservableBoolean hasMore = new ObservableBoolean(false);
    public ObservableBoolean showLoading = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean(false);

    /**
     * Server-reported total across all pages, updated on each successful response and compared
     * with orderList.size() to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * Set when a request starts and cleared in onFinished or onError; refresh, loadMore and
     * requestOrders all return early while it is set, so taps during a request are dropped, not
     * queued.
     */
    private boolean loading = false;

    /**
     * 1-based page sent to the server; loadMore increments it before requesting and onError undoes
     * the increment.
     */
    public int pageNo = 1;
    public int pageSize = 20;

    private MerchantInfoStore userSession;
    private ArrayList<GoodsReturnedResult.OrderBackList> orderList;

    public ReturnGoodListViewModel(BaseActivity activity) {
        super(activity);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Created before setupToolbar runs, because that method configures it straight away.
        toolbarViewModel = new EmptyStateView(mContext);
        userSession = new MerchantInfoStore(mContext);
        orderList = new ArrayList<>();
        adapter = new ReturnedOrderAdapter(mContext, orderList);

        setupToolbar();
    }

    /**
     * 顶部标题
     */
    private void setupToolbar() {
        // The search box here is not editable; tapping it opens the separate search screen
        // instead.
        toolbarViewModel.setEditable(false);
        toolbarViewModel.setHint(mContext.getResources().getString(R.string.goods_returned_search_str));
        toolbarViewModel.setOnSearchClickListener(new EmptyStateView.OnSearchClickListener() {

            @Override
            public void onSearchClicked(View view) {
                Intent intent = new Intent(mContext, ReturnGoodSearchActivity.class);
                mContext.startActivity(intent);
            }
        });
        toolbarViewModel.setOnBackClickListener(new EmptyStateView.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                mContext.finish();
            }
        });

        // The first load starts from the constructor, so the progress dialog appears during
        // activity setup; dismissProgress in the handler closes it.
        mContext.showProgress("", "", true);
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (loading) {
            return;
        }
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        pageNo = 1;
        requestOrders(1);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        // Example with pageSize 20 and totalCount 45: after two pages the list holds 40, so page 3
        // is requested; once it holds 45 the else branch only refreshes the footer flags, leaving
        // hasMore false.
        if (totalCount > orderList.size()) {
            pageNo++;
            requestOrders(2);
        } else {
            updateLoadState();
        }
    }

    /**
     * 更新列表底部加载更多的状态
     */
    private void updateLoadState() {
        // Both indicators are switched off on every call, so this also serves as end-of-request
        // cleanup; notifyChange after set makes bound views update even when the stored value did
        // not change.
        showLoading.set(false);
        refreshing.set(false);
        if (totalCount > orderList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }
        showLoading.notifyChange();
        refreshing.notifyChange();
        hasMore.notifyChange();
    }

    /**
     * 显示获取到的列表数据
     *
     * @param data 列表数据
     */
    private void showOrders(List<GoodsReturnedResult.OrderBackList> data) {
        // A null or empty first page clears the old rows and shows the empty-state hint.
        if (data == null || data.isEmpty()) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
            orderList.clear();
            orderList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加列表数据
     *
     * @param data 列表数据
     */
    private void appendOrders(List<GoodsReturnedResult.OrderBackList> data) {
        // An empty extra page adds nothing and leaves the empty hint as it was.
        if (data != null && !data.isEmpty()) {
            orderList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表点击
     *
     * @param view     视图
     * @param position 点击项的索引
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions past the end of orderList are ignored instead of throwing on get.
        if(orderList.size()<=position)return;
        ReturnGoodDetailActivity.start(mContext, orderList.get(position).getObId());
    }

    /**
     * 调用接口获取或加载更多退货列表数据
     *
     * @param type 1 刷新，2 加载更多
     */
    private void requestOrders(final int type) {
        if (loading) {
            return;
        }

        loading = true;

        // Session id, user id and paging values go into a map that ApiRequests converts to the
        // string parameters sent with the POST.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String requestUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/orderBackPage.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object data) {
                GoodsReturnedResponse response = (GoodsReturnedResponse) data;
                List<GoodsReturnedResult.OrderBackList> orderBackList = response.getBody().getResult().getOrderBackList();
                // totalCount is stored on every success, so the updateLoadState call in onFinished
                // compares against the latest total.
                totalCount = response.getBody().getResult().getTotalCount();
                if (type == 1) {
                    showOrders(orderBackList);
                } else if (type == 2) {
                    appendOrders(orderBackList);
                }
            }

            @Override
            public void onFinished() {
                loading = false;
                updateLoadState();
                ReturnGoodListViewModel.this.mContext.dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                loading = false;
                updateLoadState();
                ReturnGoodListViewModel.this.mContext.dismissProgress();
                // Rolling back the increment lets the next loadMore ask for the same page again; a
                // failed refresh keeps the previous rows on screen.
                if (type == 2) {
                    pageNo--;
                }
                Toast.makeText(ReturnGoodListViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, requestUrl, GoodsReturnedResponse.class, handler, handler).setParams(requestParams));
    }
}
