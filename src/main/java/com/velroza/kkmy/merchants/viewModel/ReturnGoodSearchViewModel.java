/*
 * Backs the returned-goods search screen: the user types a keyword into the toolbar's edit box and
 * matching orders are paged from the orderBackPage endpoint. The toolbar's back and message-click
 * listeners and onKeyDown handle closing and searching; searching calls refresh, which restarts at
 * page 1, while loadMore appends later pages. refresh and loadMore read the keyword from
 * searchEditText at call time, so it has to be taken from the binding before the toolbar is set
 * up. The requesting flag, cleared in the handler's onFinished and onError, keeps one request in
 * flight.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityGoodRerurnSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodSearchViewModel extends ViewModel {

    public ReturnedOrderAdapter adapter;

    /**
     * Holds the toolbar state; it stays null until setupToolbar creates it from the constructor.
     */
    public EmptyStateView toolbarViewModel;

    /*空列表提示的可见性*/
    public ObservableField<Integer> emptyVisibility = new ObservableField<Integer>(View.GONE);

    public ObservableBoolean hasMore = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean showFooter = new ObservableBoolean(false);

    /**
     * Taken from the inflated search title so the current keyword can be read and the keyboard
     * hidden from it.
     */
    private EditText searchEditText;

    private MerchantInfoStore userSession;
    private ArrayList<GoodsReturnedResult.OrderBackList> orderList;

    /**
     * 1-based page number; loadMore increments it before requesting and onError reverts the
     * increment.
     */
    private int pageNo = 1;
    /**
     * Six rows per page: with totalCount 14, pages bring the list to 6, 12 and then 14, after
     * which hasMore turns false.
     */
    private int pageSize = 6;
    private int totalCount = 0;
    /**
     * Set when requestOrders starts and cleared in onFinished or onError; while set, new refresh,
     * loadMore and requestOrders calls return without sending anything.
     */
    private boolean requesting = false;

    public ReturnGoodSearchViewModel(BaseActivity activity, ActivityGoodRerurnSearchBinding binding) {
        super(activity);
        initViews(binding);
    }

    /**
     * 初始化视图
     */
    private void initViews(ActivityGoodRerurnSearchBinding binding) {
        // Read first because the listeners set up in setupToolbar use it.
        searchEditText = binding.searchTitle.etSearch;
        userSession = new MerchantInfoStore(mContext);
        orderList = new ArrayList<>();
        adapter = new ReturnedOrderAdapter(mContext, orderList);

        setupToolbar();
    }

    /**
     * 顶部标题栏
     */
    private void setupToolbar() {
        toolbarViewModel = new EmptyStateView(mContext);

        toolbarViewModel.setSearchButtonText(mContext.getResources().getString(R.string.search_shop));
        // The box accepts typing and the search button is made visible so a keyword can be entered
        // and submitted.
        toolbarViewModel.setEditable(true);
        toolbarViewModel.setSearchButtonBackground(R.drawable.bg_search_blue_selector);
        toolbarViewModel.setHint(mContext.getResources().getString(R.string.goods_returned_search_str));
        toolbarViewModel.setSearchButtonVisibility(View.VISIBLE);

        toolbarViewModel.setOnBackClickListener(new EmptyStateView.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                mContext.hideKeyboard(searchEditText);
                mContext.finish();
            }
        });

        toolbarViewModel.setOnMessageClickListener(new EmptyStateView.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v) {
                // Starts a new search from page 1 with whatever is in the box, then hides the
                // keyboard.
                mContext.showProgress("", "", true);
                refresh();
                mContext.hideKeyboard(searchEditText);
            }
        });
    }

    /**
     * 按键处理
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event acts; repeats from a held key, with repeat count above
        // zero, are ignored. The keyboard is hidden before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            mContext.hideKeyboard(searchEditText);
            mContext.finish();
        }
    }

    /**
     * 调用接口刷新页面
     */
    public void refresh() {
        // Unless a request is running, refresh restarts from page 1 and replaces the list. A blank
        // keyword becomes null, so no strKey is sent.
        if (requesting) {
            return;
        }
        pageNo = 1;
        requestOrders(TextUtils.isEmpty(searchEditText.getText().toString()) ? null : searchEditText.getText().toString(), 1);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The total check comes before the requesting check, so when no pages remain the footer
        // state is refreshed even while a request is running.
        if (totalCount > orderList.size()) {
            if (requesting) {
                return;
            }
            pageNo++;
            // The keyword is re-read here, so text edited in the box without searching becomes the
            // filter for the next page.
            requestOrders(TextUtils.isEmpty(searchEditText.getText().toString()) ? null : searchEditText.getText().toString(), 2);
        } else {
            updateLoadState();
        }
    }

    /**
     * 更新列表底部加载更多的状态
     */
    private void updateLoadState() {
        // Clears both indicator flags and recomputes hasMore; notifyChange forces observers to
        // update even when set stored an unchanged value.
        isLoading.set(false);
        showFooter.set(false);
        if (totalCount > orderList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }
        isLoading.notifyChange();
        showFooter.notifyChange();
        hasMore.notifyChange();
    }

    /**
     * 显示列表数据
     *
     * @param data 列表数据源
     */
    private void showOrders(List<GoodsReturnedResult.OrderBackList> data) {
        // A null or empty result, such as a keyword with no matches, clears the old rows and shows
        // the empty hint.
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
     * 处理加载更多
     *
     * @param data 列表数据源
     */
    private void appendOrders(List<GoodsReturnedResult.OrderBackList> data) {
        // Empty follow-up pages leave the list and adapter untouched.
        if (data != null && !data.isEmpty()) {
            orderList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求接口
     *
     * @param strKey 搜索关键字
     * @param type   1 刷新，2 加载更多
     */
    private void requestOrders(String strKey, final int type) {
        if (requesting) {
            return;
        }
        requesting = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userSession.getMphId());
        // strKey is sent only when the keyword is non-empty; pageSize is 6 on both branches.
        if (!TextUtils.isEmpty(strKey)) {
            params.put("strKey", strKey);
            params.put("pageSize", 6);
        } else {
            params.put("pageSize", pageSize);
        }
        params.put("uId", userSession.getUid());
        params.put("pageNo", pageNo);

        String requestUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/orderBackPage.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object data) {
                GoodsReturnedResponse response = (GoodsReturnedResponse) data;
                List<GoodsReturnedResult.OrderBackList> orderBackList = response.getBody().getResult().getOrderBackList();
                // Updated on each success so hasMore follows the total for the current keyword.
                totalCount = response.getBody().getResult().getTotalCount();
                if (type == 1) {
                    showOrders(orderBackList);
                } else if (type == 2) {
                    appendOrders(orderBackList);
                }
            }

            @Override
            public void onFinished() {
                requesting = false;
                updateLoadState();
                ReturnGoodSearchViewModel.this.mContext.dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                requesting = false;
                updateLoadState();
                ReturnGoodSearchViewModel.this.mContext.dismissProgress();
                // Reverting the increment makes a retry request the same page.
                if (type == 2) {
                    pageNo--;
                }
                Toast.makeText(ReturnGoodSearchViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, requestUrl, GoodsReturnedResponse.class, handler, handler).setParams(requestParams));
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into orderList to find the order's obId.
        ReturnGoodDetailActivity.start(mContext, orderList.get(position).getObId());
    }
}
