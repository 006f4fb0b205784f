/*
 * Backs a flagship-store product list with paged search, sort and filter, add-to-cart, and
 * bottom-bar visibility driven by list drags. Sort and filter changes, refresh and setSearchParams
 * all reset to page 1 and call requestSearch. loadMore advances the page only while the server's
 * total exceeds the items held. Each search gets a sequence number, and only the callbacks of the
 * newest request touch state. Both results and filter facets feed back to the host through two
 * listener interfaces. bindListeners must succeed before any search completes, because
 * resetFilterState and the touch handler call the bottom-bar listener unconditionally.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ScrollTargetHelper;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentFlagShipStoreDrugBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreDrugViewModel extends ViewModel implements ShoppingCartListener,
        ProductFilterViewModel.OnFilterClickListener,
        ProductFilterViewModel.OnSortChangeListener {
    
    /**
     * Public so the layout binding can reach the sort and filter controls; it is created in
     * bindView.
     */
    public ProductFilterViewModel sortHelper;
    private String searchKey;
    private String classifyId;
    private String sellerId;
    private PurchaseDrugAdapter2 adapter;
    private ArrayList<SearchResult.PurchaseDrugInfo> purchaseItems;
    /**
     * Item count the server last reported, compared against purchaseItems.size() to decide whether
     * another page exists.
     */
    private int totalCount = 0;
    /**
     * A 1-based page index; it is reset to 1 by each new search and stepped back when a later page
     * fails.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * The price bounds hold -1 whenever classify2 is empty, as enforced in setSearchParams and
     * onFilterClick.
     */
    private int minPrice;
    private int maxPrice;
    private String classify1;
    private String classify2;
    private String brandName;
    private String maker;
    private String goodsName;
    private String storeName;
    /**
     * Stays null until a search returns items, which keeps onFilterClick a no-op before then.
     */
    private SearchResult.FacetResults facetResults;
    private OnSearchParamsChangedListener filterListener;
    private boolean loading = false;
    /**
     * Incremented per request and captured by its handler, so a response from a superseded request
     * is recognised and dropped.
     */
    private int requestSeq = 0;
    private MerchantInfoStore sessionInfo;
    public ListView listView;
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean loadingVisible = new ObservableBoolean();
    public final ObservableBoolean hasMore = new ObservableBoolean();
    public final ObservableBoolean noMoreVisible = new ObservableBoolean();
    public final ObservableInt resultCount = new ObservableInt();
    private FlagShipStoreHomeViewModel2.ShopVisibilityListener bottomBarListener;
    /**
     * The Y position of the previous touch event, used to compute the drag delta between move
     * events.
     */
    private int lastTouchY;

    public FlagShipStoreDrugViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }
    
    /**
     * The host context must implement both listener interfaces; otherwise the cast failure is
     * rethrown with a message naming the context class.
     */
    public void bindListeners(Context context) {
        try {
            filterListener = (OnSearchParamsChangedListener) context;
            bottomBarListener = (FlagShipStoreHomeViewModel2.ShopVisibilityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(mContext.getClass()
                    + " must implements OnFilterClickedListener and onShowTopButtomListener.");
        }
    }
    
    private void initData() {
        sessionInfo = new MerchantInfoStore(mContext);
        purchaseItems = new ArrayList<SearchResult.PurchaseDrugInfo>();
        adapter = new PurchaseDrugAdapter2(mContext, purchaseItems);
        adapter.setListener(this);
        // The seller id, keyword and first-level category come from fragment arguments and stay
        // fixed for this view model's life.
        Bundle args = mFragment.getArguments();
        if (args != null) {
            sellerId = args.getString("id");
            searchKey = args.getString("s_key");
            classifyId = args.getString("s_classify1");
        }
    }
    
    public void bindView(FragmentFlagShipStoreDrugBinding binding) {
        sortHelper = new ProductFilterViewModel(mContext);
        sortHelper.setOnSortChangeListener(this);
        sortHelper.setOnFilterClickListener(this);
        
        listView = binding.listView;
        listView.setAdapter(adapter);
        // Starts on sort type 1, which putSortParams maps to the default ordering.
        sortHelper.selectSort(1);
    }
    
    @Override
    public void onFilterClick() {
        // Without facets from a completed search, there is nothing to offer the filter screen.
        if (facetResults == null) {
            return;
        }
        // Clears the price bounds before handing the state to the host, matching the rule in
        // setSearchParams.
        if (TextUtils.isEmpty(classify2)) {
            minPrice = -1;
            maxPrice = -1;
        }
        filterListener.onSearchParamsChanged(facetResults, classify1, classify2, 
                minPrice, maxPrice, brandName, maker, goodsName, storeName);
    }

    @Override
    public void onSortChanged(int sortType) {
        // A new ordering makes the current pages meaningless, so the search restarts at page 1.
        pageNo = 1;
        requestSearch();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the loaded items are ignored instead of throwing.
        if (position < 0 || position > purchaseItems.size() - 1) {
            return;
        }
        int goodId = purchaseItems.get(position).getG_id();
        ProcureDetailActivity.startWithGoodId(mContext, goodId);
    }

    public void refresh() {
        pageNo = 1;
        requestSearch();
    }
    
    public void loadMore() {
        // For example, with totalCount 75 and 60 items loaded, pageNo goes from 2 to 3 and up to
        // 30 more items are requested. With 75 loaded, only the loading indicators are reset.
        if (totalCount > purchaseItems.size()) {
            pageNo++;
            requestSearch();
        } else {
            finishLoading();
        }
    }
    
    public boolean isListScrollable() {
        // Delegates to ScrollTargetHelper, which judges whether the list is at its top.
        return ScrollTargetHelper.isListViewAtTop(listView);
    }

    @Override
    public void onAddToShoppingCart(int position) {
        final SearchResult.PurchaseDrugInfo item = purchaseItems.get(position);
        final GoodInfo goodInfo = CommonUtils.toGoodInfo(item);
        int stock = StockCalculator.calculate(goodInfo);
        int gcn = item.getGcn();
        // When the stock computed from the item exceeds its gcn value, a toast is shown and no
        // dialog opens.
        if (stock > gcn) {
            Toast.makeText(mContext, 
                    mContext.getString(R.string.tip_not_enough_stock), 
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The id and dialog are final so the anonymous button listener can capture them.
        final int goodsId = item.getG_id();
        final ChangeCountDialog dialog = new ChangeCountDialog(mContext, stock, goodInfo, gcn, item.getStockStr());
        dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart),
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Sends whatever count the dialog holds when the positive button is
                        // pressed.
                        addToCart(goodsId, dialog.getCount());
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                });
        dialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        dialog.show();
    }
    
    private void requestSearch() {
        // Skips requests once the fragment is detached, so no callback touches views that are
        // gone.
        if (!mFragment.isAdded() || mContext == null) {
            return;
        }
        // A later-page call made while a search is in flight is dropped, not queued. A first-page
        // call, from a refresh, sort change or filter apply, is sent at once and any earlier
        // response is ignored.
        if (loading && pageNo > 1) {
            return;
        }
        loading = true;
        // The sequence value is taken after the loading check, so dropped calls never advance
        // requestSeq.
        final int seq = ++requestSeq;
        if (pageNo == 1) {
            // Only a first-page search shows the full loading indicator; later pages load without
            // it.
            loadingVisible.set(true);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", sessionInfo.getMphId());
        params.put("uId", sessionInfo.getUid());
        params.put("siteId", sessionInfo.getSiteId());
        params.put("sellerId", sellerId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("s_key", searchKey);
        params.put("s_classify1", classifyId);
        params.put("s_t5", "2");
        putSortParams(params);
        // Filter params go in after the base params, so a non-empty classify1 replaces the
        // s_classify1 taken from the arguments.
        putFilterParams(params);
        String url = ServerUrls.buildGatewayUrl(mContext, "/wdzs/shop/search.json", params);
        // The same map feeds both the URL builder and the request body builder.
        Map<String, String> lastParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                // Late responses from older requests are discarded, so a slow earlier page cannot
                // overwrite a newer first page.
                if (seq == requestSeq) {
                    handleSearchResponse((SearchResultResponse) response);
                }
            }

            public void handleSearchResponse(SearchResultResponse response) {
                SearchResult result = response.getBody().getResult();
                SearchResult.GoodsSearchResult searchResult = 
                        result.getGoodsSearchResult();
                if (searchResult != null) {
                    // totalCount is updated even when the list is empty, which lets finishLoading
                    // and loadMore see a count of 0.
                    totalCount = searchResult.getCount();
                    if (totalCount > 0 && searchResult.getSearchResults() != null) {
                        List<SearchResult.PurchaseDrugInfo> results = 
                                searchResult.getSearchResults();
                        // Facets are refreshed only when items came back, so an empty search keeps
                        // the previous facets.
                        facetResults = searchResult.getFacetResults();
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageNo == 1) {
                            showResults(results);
                        } else {
                            appendResults(results);    
                        }
                    } else {
                        // An empty later page leaves the loaded items as they are; only page 1
                        // switches to the empty state.
                        if (pageNo == 1) {
                            showResults(null);
                        }
                    }
                } else {
                    if (pageNo == 1) {
                        showResults(null);
                    }
                }
            }
            
            @Override
            public void onError(String code, String msg) {
                // Errors from superseded requests are ignored, just like their successes.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                finishLoading();
                // The page is stepped back so the next loadMore retries the same page. For
                // example, a failed page 3 leaves pageNo at 2.
                if (pageNo != 1) {
                    pageNo--;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFinished() {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                finishLoading();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, 
                SearchResultResponse.class, handler, handler);
        executeRequest(request.setParams(lastParams));
    }
    
    private void addToCart(int goodId, int count) {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", sessionInfo.getMphId());
        params.put("uId", sessionInfo.getUid());
        params.put("gId", goodId);
        params.put("gTrackid", 10);
        params.put("goodsCount", count);
        // The URL carries no query here; the parameters travel only through the request body map.
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");
        Map<String, String> lastParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleAddCartResponse((AddShoppingCartResponse) response);
            }

            public void handleAddCartResponse(AddShoppingCartResponse response) {
                // The home cart is refreshed only when the result code is 1, while the server's
                // message is toasted in every successful response.
                if (response.getBody().getResult().getCode() == 1) {
                    mContext.refleshHomeShopCart();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onError(String code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, 
                AddShoppingCartResponse.class, handler, handler);
        executeRequest(request.setParams(lastParams));
    }
    
    public void setSearchParams(String classify1, String classify2, int minPrice,
            int maxPrice, String brandName, String maker, String goodsName, String storeName) {
        this.classify1 = classify1;
        this.classify2 = classify2;
        this.brandName = brandName;
        this.maker = maker;
        this.goodsName = goodsName;
        this.storeName = storeName;
        // Price bounds are kept only with a second-level category; otherwise both become -1. Every
        // call then restarts at page 1.
        if (!TextUtils.isEmpty(classify2)) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        } else {
            this.minPrice = -1;
            this.maxPrice = -1;
        }
        pageNo = 1;
        requestSearch();
    }
    
    private void showResults(List<SearchResult.PurchaseDrugInfo> results) {
        // Null and empty results both clear the list and show the empty view.
        if (results == null || results.isEmpty()) {
            purchaseItems.clear();
            adapter.notifyDataSetChanged();
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
            purchaseItems.clear();
            purchaseItems.addAll(results);
            adapter.notifyDataSetChanged();
        }
        // Runs after every first-page result, empty or not, so the count and bottom bar are reset
        // on each new search.
        resetFilterState();
    }
    
    private void appendResults(List<SearchResult.PurchaseDrugInfo> results) {
        // Empty pages add nothing and skip the adapter refresh.
        if (results != null && !results.isEmpty()) {
            purchaseItems.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    private void finishLoading() {
        loadingVisible.set(false);
        hasMore.set(false);
        // notifyChange fires observers even when hasMore was already false.
        hasMore.notifyChange();
        // noMoreVisible is set true while the server reports more items than are loaded, and false
        // otherwise, with a forced notify in the false case.
        if (totalCount > purchaseItems.size()) {
            noMoreVisible.set(true);
        } else {
            noMoreVisible.set(false);
            noMoreVisible.notifyChange();
        }
    }
    
    private void putSortParams(HashMap<String, Object> params) {
        switch (sortHelper.getSortType()) {
        case 1:
            params.put("s_t1", "default");
            // Each case sets the other sort keys to null so only one sort key carries a value. An
            // unlisted sort type adds no sort keys at all.
            params.put("s_t2", null);
            params.put("s_t4", null);
            break;
        case 2:
            params.put("s_t1", null);
            params.put("s_t2", 2);
            params.put("s_t4", null);
            break;
        case 3:
            params.put("s_t1", null);
            params.put("s_t2", null);
            params.put("s_t4", 2);
            break;
        }
    }
    
    private void putFilterParams(HashMap<String, Object> params) {
        // Only non-empty filter values are sent, so cleared filters simply drop out of the
        // request.
        if (!TextUtils.isEmpty(maker)) {
            params.put("s_maker", maker);
        }
        if (!TextUtils.isEmpty(classify1)) {
            params.put("s_classify1", classify1);
        }
        if (!TextUtils.isEmpty(classify2)) {
            params.put("s_classify2", classify2);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            params.put("s_goods", goodsName);
        }
        if (!TextUtils.isEmpty(storeName)) {
            params.put("store", storeName);
        }
    }
    
    public void resetFilterState() {
        // ObservableInt notifies only on a real change, so setting -1 first guarantees that
        // observers see the set to 0 even when the count was already 0.
        resultCount.set(-1);
        resultCount.set(0);
        // Sends false with code 2 to the host's bottom bar after each first-page result.
        bottomBarListener.onVisibilityChanged(false, 2);
    }

    public interface OnSearchParamsChangedListener {
        void onSearchParamsChanged(SearchResult.FacetResults facetResults,
                                   String classify1, String classify2,
                                   int minPrice, int maxPrice,
                                   String brandName, String maker,
                                   String goodsName, String storeName);
    }
    
    /**
     * Tracks vertical drags to show or hide the host's bottom bar, and always returns false so the
     * list still scrolls normally.
     */
    public boolean onListTouch(View view, MotionEvent event) {
        boolean passOnEvent = false;
        final int action = event.getAction();
        AbsListView listView = (AbsListView) view;
        // getChildAt indexes only the views on screen while getCount counts every item, so this is
        // null whenever fewer views are attached than the last item's index needs.
        View lastItemView = listView.getChildAt(listView.getCount() - 1);
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            lastTouchY = (int) event.getY();
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            int currentY = (int) event.getY();
            int dy = lastTouchY - currentY;
            lastTouchY = currentY;
            // dy is positive when the finger moves up. A move of more than 10 pixels shows the
            // bar, but only when the list is past its first item and the lookup above is null. A
            // move of more than 10 pixels down hides it, and smaller moves do nothing.
            if (dy > 10) {
                if (lastItemView == null && listView.getFirstVisiblePosition() > 0) {
                    bottomBarListener.onVisibilityChanged(true, 2);
                }
            } else if (dy < -10) {
                bottomBarListener.onVisibilityChanged(false, 2);
            }
            break;
        }
        }
        return passOnEvent;
    }
}
