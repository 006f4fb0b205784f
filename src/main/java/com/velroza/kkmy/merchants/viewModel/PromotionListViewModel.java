/*
 * Drives a paged promotion list inside a fragment, filtered by a status and domain prefix taken
 * from the fragment arguments. It loads the first page on creation, replaces the list on
 * pull-to-refresh and appends pages on load-more. Only one request runs at a time, guarded by
 * isRequesting, and each response goes to showPromotions or appendPromotions according to the mode
 * passed to loadPromotions (1 replaces, 2 appends). Comparing totalCount from the server with the
 * size of promotions decides whether more can be loaded. promotions holds the raw entries and
 * promotionItems the matching item view models the adapter shows, kept at the same length and
 * order.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.PromotionListResponse;
import com.velroza.kkmy.merchants.response.result.PromotionListResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.PromotionGoodsAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class PromotionListViewModel extends ViewModel {

    /**
     * Shown only when a replace load returns no promotions.
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    /**
     * Bound to the swipe indicator; updateLoadState resets it after each request.
     */
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBoolean loadingMore = new ObservableBoolean(false);
    /**
     * True while the server reports more rows than are held, for example totalCount 45 with 40
     * loaded.
     */
    public ObservableBoolean canLoadMore = new ObservableBoolean(false);
    /**
     * One item view model per entry in promotions, in the same order; this is the list the adapter
     * displays.
     */
    public List<PromotionItemViewModel> promotionItems = new ArrayList<>();
    public List<PromotionListResult.PromotionInfo> promotions = new ArrayList<>();
    /**
     * Page index starting at 1, sent with each request.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int status;
    /**
     * Row count the server reports for the whole query, updated on each successful response.
     */
    private int totalCount;
    /**
     * When true, loadPromotions skips the progress dialog because a refresh or load-more indicator
     * is already showing.
     */
    private boolean isRefreshing;
    /**
     * Set while a request is in flight; further loadPromotions calls return early until onError or
     * onFinished clears it.
     */
    private boolean isRequesting;
    private String domainPrefix;
    /**
     * Pull-to-refresh restarts at page 1 and replaces the list.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing.set(true);
            isRefreshing = true;
            pageNo = 1;
            loadPromotions(1);
        }
    };

    public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            if (totalCount > promotions.size()) {
                loadingMore.set(true);
                // The next page follows from what is already held: with 40 entries and pageSize
                // 20, pageNo becomes 40 / 20 + 1 = 3.
                pageNo = promotions.size() / pageSize + 1;
                isRefreshing = true;
                loadPromotions(2);
            } else {
                //全部加载完成
                updateLoadState();
            }
        }
    };

    /**
     * Opens the goods detail for the tapped promotion when it has goods; positions past the data,
     * such as footer rows, are only tracked.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position >= promotions.size()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            if (promotions.get(position).getGoods() != null) {
                ProcureDetailActivity.startWithGoodId(mContext, promotions.get(position).getGoods().getgId());
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Field initializers run after super(fragment) and in declaration order, so promotionItems
     * already exists when the adapter is built.
     */
    public PromotionGoodsAdapter promotionAdapter = new PromotionGoodsAdapter(mContext, promotionItems);

    public PromotionListViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    /**
     * Reads status and suDomainPrefix from the fragment arguments when present, then starts the
     * first replace load with the progress dialog.
     */
    private void initData() {
        if (mFragment.getArguments() != null) {
            Bundle bundle = mFragment.getArguments();
            status = (Integer) bundle.get("status");
            domainPrefix = (String) bundle.get("suDomainPrefix");
        }
        isRefreshing = false;
        loadPromotions(1);
        promotionAdapter.notifyDataSetChanged();
    }

    /**
     * type selects how the response is applied, 1 replacing the list and 2 appending to it. The
     * body carries the domain prefix, status, page number and page size, signed by RequestSigner.
     */
    private void loadPromotions(final int type) {
        // Without a connection the indicators are reset and nothing is sent; isRequesting stays
        // false, so a later call can still run.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT)
                    .show();
            updateLoadState();
            return;
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (!isRefreshing) {
            mContext.showProgress();
        }
        String url = UrlBuilder.buildGatewayUrlNoParams(mContext, "/app/shop/salesPromotionList.json");
        Map<String, Object> formMap = new HashMap<>();
        formMap.put("suDomainPrefix", domainPrefix);
        formMap.put("status", status);
        formMap.put("pageNo", pageNo);
        formMap.put("pageSize", pageSize);
        Map<String, String> params = RequestSigner.buildRequestParams(mContext, formMap);
        ResponseHandler handler = new ResponseHandler<PromotionListResponse>(mContext) {
            @Override
            public void onSuccess(PromotionListResponse response) {
                handleResponse(response);
            }

            public void handleResponse(PromotionListResponse response) {
                // Responses missing a body or result are dropped without touching the lists.
                if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                    return;
                }
                // totalCount comes from the pager info and covers all pages, not just this one.
                totalCount = response.getBody().getResult().getPagerinfo().getRowsCount();
                // This local shadows the field and holds only the page just fetched.
                List<PromotionListResult.PromotionInfo> promotions = response.getBody().getResult().getSalesPromotionList();
                if (type == 1) {
                    showPromotions(promotions);
                } else if (type == 2) {
                    appendPromotions(promotions);
                }
            }

            @Override
            public void onError(String errorCode, String alertMsg) {
                mContext.dismissProgress();
                isRequesting = false;
                updateLoadState();
                if (type == 2) {
                    // A failed append steps pageNo back by one.
                    pageNo--;
                }
                Toast.makeText(mContext, alertMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
                // Clears the indicators and recomputes canLoadMore, then frees the request guard.
                updateLoadState();
                isRequesting = false;
            }
        };

        ApiRequest requestData = new ApiRequest<PromotionListResponse>(
                Request.Method.POST, url, PromotionListResponse.class,
                handler, handler);
        executeRequest(requestData.setParams(params));
    }

    /**
     * Replaces both lists with the fetched page; an empty page shows the empty view and clears
     * everything.
     */
    private void showPromotions(List<PromotionListResult.PromotionInfo> items) {
        if (items.isEmpty()) {
            emptyVisibility.set(View.VISIBLE);
            promotions.clear();
            promotionItems.clear();
            promotionAdapter.notifyDataSetChanged();
            return;
        }

        emptyVisibility.set(View.GONE);
        promotions.clear();
        promotionItems.clear();
        promotions.addAll(items);
        PromotionItemViewModel itemVm;
        for (PromotionListResult.PromotionInfo entity : items) {
            itemVm = new PromotionItemViewModel(mContext, entity);
            promotionItems.add(itemVm);
        }
        promotionAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the page to promotions, then rebuilds every item view model from the full list, so 20
     * held plus 20 new gives 40 fresh items; an empty or null page changes nothing.
     */
    private void appendPromotions(List<PromotionListResult.PromotionInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        promotions.addAll(items);
        promotionItems.clear();
        PromotionItemViewModel itemVm;
        for (PromotionListResult.PromotionInfo entity : promotions) {
            itemVm = new PromotionItemViewModel(mContext, entity);
            promotionItems.add(itemVm);
        }
        promotionAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both indicators and sets canLoadMore by comparing totalCount with the number of
     * entries held.
     */
    private void updateLoadState() {
        refreshing.set(false);
        loadingMore.set(false);
        if (totalCount > promotions.size()) {
            canLoadMore.set(true);
        } else {
            canLoadMore.set(false);
        }
    }

}
