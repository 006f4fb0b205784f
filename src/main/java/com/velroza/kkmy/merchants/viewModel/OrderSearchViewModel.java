/*
 * Drives a merchant order search screen. The merchant id and an optional starting keyword come
 * from the launching intent. A search button tap, pull-to-refresh or load-more each call search,
 * which posts one paged request to the order list endpoint at a time. A successful reply either
 * replaces orderList (load type 1) or appends to it (type 2), and in both cases items is rebuilt
 * with one OrderItemViewModel per order before the adapter is notified. The total in the latest
 * reply, set against the size of orderList, decides whether more pages exist, and the shared
 * requesting flag stops a second request from starting while one is pending.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.OrderManagerAdapter;
import com.velroza.kkmy.merchants.view.fragment.OrderManagerFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderSearchBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchViewModel extends ViewModel {

    /**
     * merchantId is read once from the intent and sent with every search. keyword holds the term
     * of the last successful replacing search, and load-more pages reuse it instead of the text
     * box contents.
     */
    private String merchantId;
    private String keyword;

    private EditText searchInput;

    /**
     * requesting stays true from the start of a search until its handler's onFinished or onError
     * clears it. pageNo is the 1-based page sent next, pageSize is the page length, and totalCount
     * is the server total from the latest reply.
     */
    private boolean requesting;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalCount;

    public OrderManagerAdapter adapter;
    /**
     * orderList holds the raw orders in display order, and items mirrors it as view models bound
     * to the adapter. Both are rebuilt together after each reply, so their sizes match.
     */
    private List<OrderInfo> orderList = new ArrayList<>();

    public ObservableList<OrderItemViewModel> items = new ObservableArrayList<>();
    public ClearButtonState clearState = new ClearButtonState();

    public ObservableField<Boolean> refreshing = new ObservableField<>(false);
    public ObservableField<Boolean> loadingMore = new ObservableField<>(false);
    public ObservableField<Boolean> hasMore = new ObservableField<>(false);
    public ObservableInt clearVisibility = new ObservableInt(View.VISIBLE);

    public RefreshLayout.OnLoadListener onLoadListener = new RefreshLayout.OnLoadListener(){
        @Override
        public void onLoad() {
            // Another page is requested only while the server total exceeds the loaded count.
            // Otherwise the loading indicators are reset and hasMore becomes false.
            if (totalCount > orderList.size()) {
                loadingMore.set(true);
                // The page is derived from the loaded count. With 20 orders and pageSize 10 this
                // gives 20/10 + 1 = 3. With 15 orders, integer division gives 1 + 1 = 2, so page 2
                // is requested and appended.
                pageNo = orderList.size()/pageSize + 1;
                search(keyword, 2);
            } else {
                updateLoadingState();
            }
        }
    };

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1 with the current text of the box, which may differ from
            // the stored keyword. If a request is pending, search returns at once and the
            // indicator stays on until that request's handler calls updateLoadingState.
            refreshing.set(true);
            pageNo = 1;
            search(searchInput.getText().toString(), 1);
        }
    };

    private MerchantInfoStore session;

    public OrderSearchViewModel(BaseActivity context, OrderSearchBinding2 binding) {
        super(context);

        // The text field is captured here because initViews, the refresh listener and every button
        // search read it.
        searchInput = binding.etKeywd;

        initViews();
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) return;
        merchantId = intent.getStringExtra("merchantId");
        keyword = intent.getStringExtra("keyword");
    }

    private void initViews() {
        readIntent();
        session = new MerchantInfoStore(mContext);

        // A keyword passed in is shown in the box with the clear icon. Otherwise the hint is shown
        // and the icon hidden. No search is started here, so results appear only after a tap or a
        // refresh.
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            clearVisibility.set(View.VISIBLE);
        } else {
            searchInput.setHint(R.string.order_search_hint);
            clearVisibility.set(View.GONE);
        }

        adapter = new OrderManagerAdapter(mContext, items);
        adapter.notifyDataSetChanged();

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the text: hidden when the box is empty, shown
                // otherwise.
                if (TextUtils.isEmpty(s.toString())) {
                    clearVisibility.set(View.GONE);
                } else {
                    clearVisibility.set(View.VISIBLE);
                }
            }
        });
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.btn_right:
                // An empty box shows the hint as a toast instead of searching. A non-empty one
                // shows the progress dialog, resets to page 1 and replaces the list.
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    mContext.showProgress("", "", true);
                    pageNo = 1;
                    search(searchInput.getText().toString(), 1);
                } else {
                    Toast.makeText(mContext, R.string.order_search_hint, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.cancel_iv:
                // Clearing the text fires the watcher, which hides the clear icon. The shown
                // results are left as they are.
                searchInput.setText("");
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // loadType 1 replaces the list, 2 appends the next page
    private void search(final String keyword, final int loadType) {
        // A call made while a request is pending is dropped, not queued.
        if (requesting) return;

        requesting = true;

        // Besides the keyword and paging, the request carries the merchant id from the intent, the
        // staff id from the stored session and two fixed zero values.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("merchantStaffId", session.getMerchantStaffId());
        params.put("isDianzhang", 0);
        params.put("status", 0);
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getOrderList.do");

        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler<OrderListResponse> handler = new ResponseHandler<OrderListResponse>(mContext) {
                    @Override
                    public void onSuccess(OrderListResponse response) {
                        List<OrderInfo> result = response.getBody().getResult().getDataList();
                        // The total is stored on every success, so later updateLoadingState calls
                        // compare it with the new list size.
                        totalCount = response.getBody().getResult().getTotal();
                        if (loadType == 1) {
                            // Only a replacing search records its term, so later load-more pages
                            // ask for the same keyword that produced the first page.
                            OrderSearchViewModel.this.keyword = keyword;
                            showOrders(result);
                        } else if (loadType == 2) {
                            appendOrders(result);
                        }

                        hideKeyboard(searchInput);
                    }

                    @Override
                    public void onFinished() {
                        requesting = false;
                        updateLoadingState();
                        mContext.dismissProgress();
                    }

                    @Override
                    public void onError(String code, String message) {
                        requesting = false;
                        updateLoadingState();

                        mContext.dismissProgress();
                        // A failed append steps pageNo back by one. onLoad also recomputes pageNo
                        // from the list size before each append.
                        if (loadType == 2) {
                            pageNo--;
                        }

                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                };

        // the same handler serves as response and error listener
        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                url,
                OrderListResponse.class,
                handler,
                handler);

        executeRequest(request.setParams(map));
    }

    private void showOrders(List<OrderInfo> result) {
        // An empty or missing replace result shows a toast, sets clearState visible and empties
        // both lists, so results from an earlier keyword do not stay on screen.
        if (result == null || result.isEmpty()) {
            Toast.makeText(mContext, R.string.tip_no_order, Toast.LENGTH_SHORT).show();
            clearState.visible.set(View.VISIBLE);
            orderList.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        clearState.visible.set(View.GONE);
        orderList.clear();
        orderList.addAll(result);

        items.clear();
        for (OrderInfo order : orderList) {
            OrderItemViewModel model = new OrderItemViewModel(mContext, (OrderManagerFragment)mFragment, order);
            items.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    private void appendOrders(List<OrderInfo> result) {
        // An empty page leaves the list unchanged. A non-empty one is added to orderList, and
        // items is then rebuilt from the whole list, not just the new orders.
        if (result == null || result.isEmpty()) {
            return;
        }

        orderList.addAll(result);

        items.clear();
        for (OrderInfo order : orderList) {
            OrderItemViewModel model = new OrderItemViewModel(mContext, (OrderManagerFragment)mFragment, order);
            items.add(model);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when a request ends and when load-more finds nothing left. It stops both indicators and
     * sets hasMore while the server total exceeds the loaded count; for example, a total of 23
     * with 20 loaded gives true.
     */
    private void updateLoadingState() {
        refreshing.set(false);
        loadingMore.set(false);

        if (totalCount > orderList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports itself active, using the
        // search field's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public class ClearButtonState {

        /**
         * Starts as GONE. showOrders sets it VISIBLE when a replacing search finds no orders and
         * GONE when it finds some.
         */
        public ObservableField<Integer> visible = new ObservableField<Integer>(View.GONE);

    }
}
