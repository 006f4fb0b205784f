/*
 * Loads a merchant's wallet records page by page from the /wallet/get_wallet_record.json endpoint
 * and shows them in a data-bound list with pull-to-refresh and load-more. The constructor sends
 * the first request. After that, refreshListener and loadListener call requestRecords with type 1
 * to replace the list or type 2 to append to it, and all calls share pageNo, totalRows, the
 * loading flag and balanceList. The response handler fills balanceList and the matching itemList
 * of row view models, and passes the available amount to the listener set by attachListener.
 * updateLoadState then sets the spinner and load-more flags by comparing totalRows with the number
 * of rows loaded.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AccountBalanceResponse;
import com.velroza.kkmy.merchants.response.result.BalanceResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BalanceUsageDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.BalanceListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Balance ViewModel - handles balance records with list management
 * Supports pagination and pull-to-refresh
 */
public class BalanceViewModel extends ViewModel {

    public android.databinding.ObservableField<Integer> emptyVisible = new android.databinding.ObservableField<>(View.GONE);
    /**
     * Whether load-more is allowed; updateLoadState sets it true while the server reports more
     * rows than balanceList holds.
     */
    public android.databinding.ObservableField<Boolean> loadMoreEnabled = new android.databinding.ObservableField<>(false);
    public android.databinding.ObservableField<Boolean> refreshLoading = new android.databinding.ObservableField<>(false);
    public android.databinding.ObservableField<Boolean> loadingMore = new android.databinding.ObservableField<>(false);

    private BalanceAmountListener balanceListener;
    /**
     * Row view models kept index-aligned with balanceList; the adapter renders this list and
     * onItemClick looks up the same position in balanceList.
     */
    private android.databinding.ObservableList<BalanceDetailViewModel> itemList = new android.databinding.ObservableArrayList<>();

    /**
     * Read from the fragment's "dataType" argument and sent unchanged with every request; stays 0
     * when the fragment has no arguments.
     */
    private int dataType; // 数据类型

    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Row count from the pager info of the last successful response; compared with
     * balanceList.size() to decide whether more pages exist.
     */
    private int totalRows;
    /**
     * When true, requestRecords skips the blocking progress dialog because a swipe or load-more
     * indicator is already showing.
     */
    private boolean isRefreshing;
    /**
     * Stops a second request from starting while one is in flight; set before sending and cleared
     * in onError and onFinished.
     */
    private boolean loading;
    private List<BalanceResult.BanlanceInfo> balanceList = new ArrayList<>();

    private MerchantInfoStore userSession;

    public BindingListAdapter<BalanceDetailViewModel> adapter;

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshLoading.set(true);
            isRefreshing = true;
            pageNo = 1;
            requestRecords(1);
        }
    };

    public RefreshLayout.OnLoadListener loadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (totalRows > balanceList.size()) {
                loadingMore.set(true);
                // The next page is derived from how many rows are loaded, e.g. 40 loaded with
                // pageSize 20 gives 40 / 20 + 1 = 3.
                pageNo = (balanceList.size() / pageSize) + 1;
                isRefreshing = true;
                requestRecords(2);
            } else {
                updateLoadState();
            }
        }
    };

    public BalanceViewModel(BaseFragment fragment) {
        super(fragment);
        userSession = new MerchantInfoStore(mContext);
        adapter = new BindingListAdapter<>(mContext, R.layout.items_balance_info, itemList,
                58);
        initData();
    }

    /**
     * Must be called with the hosting context for the available amount to be reported; a context
     * that does not implement BalanceAmountListener makes this rethrow a ClassCastException naming
     * its class.
     */
    public void attachListener(Context context) {
        try {
            this.balanceListener = (BalanceAmountListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass() + " must implements setBalanceAmount.");
        }
    }

    private void initData() {
        if (mFragment.getArguments() != null) {
            dataType = (int) mFragment.getArguments().get("dataType");
        }
        isRefreshing = false;
        requestRecords(1);
    }

    private void requestRecords(final int type) {
        // With no network the request is dropped, and updateLoadState clears any spinner the
        // caller has already started.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            updateLoadState();
            return;
        }
        // If a request is already in flight, this call is ignored and its spinner is cleared later
        // by the running request's updateLoadState.
        if (loading) return;

        loading = true;
        if (!isRefreshing) {
            mContext.showProgress();
        }

        final Map<String, Object> request = new HashMap<>();
        request.put("mphsess_id", userSession.getMphId());
        request.put("dataType", dataType);
        request.put("pageSize", pageSize);
        request.put("pageNo", pageNo);
        final Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, request);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/wallet/get_wallet_record.json");
        // the handler serves as both the success and the error listener
        ResponseHandler<AccountBalanceResponse> handler = new ResponseHandler<AccountBalanceResponse>(mContext) {
            @Override
            public void onSuccess(AccountBalanceResponse result) {
                // A response without a result or pager info changes nothing, so the previous list
                // and totalRows stay in place.
                if (result.getBody().getResult() != null && result.getBody().getResult().getPagerInfo() != null) {
                    totalRows = result.getBody().getResult().getPagerInfo().getRowsCount();
                    List<BalanceResult.BanlanceInfo> data = result.getBody().getResult().getRecordList();
                    if (type == 1) {
                        setRecords(data);
                    } else if (type == 2) {
                        appendRecords(data);
                    }
                    if (balanceListener != null) {
                        balanceListener.onAmountUpdated(result.getBody().getResult().getAvailableAmount());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                loading = false;
                updateLoadState();
                if (type == 2) {
                    // Steps back the page number that loadListener advanced before this append
                    // request.
                    pageNo--; // Revert page number on failure
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // The progress dialog is dismissed here and in onError, not in onSuccess.
                loading = false;
                updateLoadState();
                mContext.dismissProgress();
            }
        };
        ApiRequest<AccountBalanceResponse> apiRequest = new ApiRequest<>(Request.Method.POST, url,
                AccountBalanceResponse.class, handler, handler);
        executeRequest(apiRequest.setParams(requestParams));
    }

    /**
     * Replaces both lists with the first page; a null or empty page clears them and shows the
     * empty view.
     */
    private void setRecords(List<BalanceResult.BanlanceInfo> data) {
        if (data == null || data.isEmpty()) {
            emptyVisible.set(View.VISIBLE);
            balanceList.clear();
            itemList.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        emptyVisible.set(View.GONE);
        balanceList.clear();
        itemList.clear();
        balanceList.addAll(data);
        for (BalanceResult.BanlanceInfo item : data) {
            BalanceDetailViewModel viewModel = new BalanceDetailViewModel(mContext, item);
            itemList.add(viewModel);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the new page to balanceList, then rebuilds itemList from all of balanceList so the two
     * stay the same length; a null or empty page changes nothing.
     */
    private void appendRecords(List<BalanceResult.BanlanceInfo> data) {
        if (data != null && data.size() > 0) {
            balanceList.addAll(data);
            itemList.clear();
            for (BalanceResult.BanlanceInfo item : balanceList) {
                BalanceDetailViewModel viewModel = new BalanceDetailViewModel(mContext, item);
                itemList.add(viewModel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void updateLoadState() {
        refreshLoading.set(false);
        loadingMore.set(false);
        // e.g. totalRows 45 with 40 loaded enables load-more, while 45 loaded disables it.
        if (totalRows > balanceList.size()) {
            loadMoreEnabled.set(true);
        } else {
            loadMoreEnabled.set(false);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight onto balanceList because itemList mirrors it; out-of-range
        // positions are ignored.
        if (position < balanceList.size()) {
            BalanceResult.BanlanceInfo item = balanceList.get(position);
            if (item != null) {
                BalanceUsageDetailActivity.start(mContext, item, 10);
            }
        }
    }

    public void bindViews(BalanceListBinding binding) {
    }

    /**
     * Implemented by the hosting context to receive the wallet's available amount after each
     * successful response that carries pager info.
     */
    public interface BalanceAmountListener {
        void onAmountUpdated(double amount);
    }
}
