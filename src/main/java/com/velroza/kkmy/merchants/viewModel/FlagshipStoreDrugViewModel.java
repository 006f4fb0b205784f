/*
 * Loads one seller's goods page by page from the shop search endpoint and shows them in a list and
 * a grid that share one backing list. Sorting, filtering and grid/list switching come from a
 * ProductFilterViewModel, and goods are added to the cart through a count dialog. The constructor
 * only reads fragment arguments. bindView must run before any request, because requestDrugs reads
 * the sort from drugFilter and the result callbacks use the footers and scroll helpers that
 * bindView creates. Page 1 replaces the shared list and later pages append to it, while the
 * server's totalCount decides whether another page exists. attachFilterListener must be called
 * before onFilterClick.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.velroza.kkmy.merchants.response.result.SearchResult.FacetResults;
import com.velroza.kkmy.merchants.response.result.SearchResult.GoodsSearchResult;
import com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreScrollListener;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreView;
import com.sollavex.kkmy.widget.MyGridView;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ShoppingCartBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagshipStoreDrugViewModel extends ViewModel implements ShoppingCartListener, ProductFilterViewModel
      .OnFilterClickListener, ProductFilterViewModel.OnGridChangeListener, ProductFilterViewModel.OnSortChangeListener {

    /**
     * Both adapters hold this same list instance, so it is cleared and refilled in place rather
     * than replaced; assigning a new list would leave the adapters showing the old one.
     */
    private ArrayList<PurchaseDrugInfo> drugList;

    private PurchaseDrugAdapter2 listAdapter;
    private PurchaseDrugAdapter2 gridAdapter;

    private LoadMoreView listFooter;
    private LoadMoreView gridFooter;

    /**
     * Set only by attachFilterListener; onFilterClick calls it without a null check.
     */
    private FilterChangeListener filterListener;
    /**
     * Facets from the latest page that returned results; stays null until then, which makes
     * onFilterClick do nothing.
     */
    private FacetResults facetResults;

    private MerchantInfoStore userSession;
    private ShoppingCartBinding binding;
    private ShoppingCartView cartView;

    public ProductFilterViewModel drugFilter;
    private LoadMoreScrollListener listScrollHelper, gridScrollHelper;

    /**
     * Read from the fragment arguments in initData and sent on every search request.
     */
    private String sellerId;//商家ID
    private String keyword;
    private String supplierId;// 企业ID
    private String classify1Id;
    private String classify2Id;

    /**
     * Set by applyFilter and sent only when non-empty; classify1Filter and classify2Filter then
     * overwrite the s_classify1 and s_classify2 values taken from the arguments.
     */
    private String classify1Filter;
    private String classify2Filter;
    private String supplierFilter;
    private String makerFilter;
    private String goodsFilter;
    private String storeFilter;

    /**
     * -1 whenever classify2Filter is empty; these prices are not put into the search request and
     * are only handed back through onFilterClick.
     */
    private int minPrice;
    private int maxPrice;

    /**
     * Total hit count reported by the server; more pages exist while it exceeds drugList.size().
     */
    private int totalCount = 0;
    /**
     * Page 1 means replace the list and show the progress indicator; higher pages append.
     */
    private int pageNo = 1;
    private int pageSize = 30;

    /**
     * -1 and 0 are the same defaults initData uses when the arguments lack sf_id or sf_type.
     */
    private int filterId = -1;
    private int filterType = 0;
    /**
     * Set when a search starts and cleared in onError and onFinished; while true, requestDrugs
     * returns at once, so repeated load-more triggers do not send overlapping pages.
     */
    private boolean requestInFlight = false;

    //------databinding property
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean progressVisible = new ObservableBoolean();
    public final ObservableBoolean loadingFlag = new ObservableBoolean();
    public final ObservableBoolean hasMore = new ObservableBoolean();
    public final ObservableInt backTopVisibility = new ObservableInt(View.GONE);
    public final ObservableInt scrollPosition = new ObservableInt();
    public final ObservableBoolean refreshing = new ObservableBoolean();

    public FlagshipStoreDrugViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    /**
     * 让Context实现FilterChangeListener接口方法
     */
    public void attachFilterListener(Context context) {
        try {
            filterListener = (FilterChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(mContext.getClass() + " must implements OnFilterClickedListener.");
        }
    }

    /**
     * Runs from the constructor, before any view exists: creates the session store, the shared
     * list and the two adapters (default layout for the list, grid item layout for the grid), and
     * registers this object as their cart listener.
     */
    private void initData() {
        userSession = new MerchantInfoStore(mContext);
        drugList = new ArrayList<>();
        listAdapter = new PurchaseDrugAdapter2(mContext, drugList);
        listAdapter.setListener(this);
        gridAdapter = new PurchaseDrugAdapter2(mContext, R.layout.activity_search_result_grid_item, drugList);
        gridAdapter.setListener(this);

        // With no arguments every search field stays null and the filter id and type keep their
        // defaults.
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            sellerId = bundle.getString("id");
            keyword = bundle.getString("s_key");
            supplierId = bundle.getString("s_supplier");
            classify1Id = bundle.getString("s_classify1");
            classify2Id = bundle.getString("s_classify2");
            filterId = bundle.getInt("sf_id", -1);
            filterType = bundle.getInt("sf_type", 0);
        }
    }

    /**
     * 把ListView和GridView绑定到对象
     */

    public void bindView(ShoppingCartBinding binding) {
        this.binding = binding;
        drugFilter = new ProductFilterViewModel(mContext, true);
        drugFilter.setOnSortChangeListener(this);
        drugFilter.setOnFilterClickListener(this);
        drugFilter.setOnGridChangeListener(this);
        cartView = binding.cartView;
        cartView.setRequestTag("FLAGSHIP_STORE_DRUG");
        // Sort type 1 is the one putSearchType maps to s_t1 = "default".
        drugFilter.selectSort(1);

        listFooter = new LoadMoreView(mContext);
        gridFooter = new LoadMoreView(mContext);
        listFooter.setMessageLoading(R.string.string_loading_more);
        listFooter.setMessageLoadCompleted(R.string.string_loading_complete);
        gridFooter.setMessageLoading(R.string.string_loading_more);
        gridFooter.setMessageLoadCompleted(R.string.string_loading_complete);
        listFooter.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                FlagshipStoreDrugViewModel.this.onLoadMore();
            }
        });
        // The grid footer first posts message 1 so the handler moves the grid selection to the
        // last item, then loads the next page.
        gridFooter.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                scrollHandler.sendEmptyMessage(1);
                FlagshipStoreDrugViewModel.this.onLoadMore();
            }
        });
        binding.listView.addFooterView(listFooter);
        binding.listView.setAdapter(listAdapter);
        // A 0.5dp-high header added to the grid; it is one reason grid click positions are shifted
        // in onDrugItemClick.
        LinearLayout emptyView = new LinearLayout(mContext);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext
              .getResources().getDimensionPixelSize(R.dimen.dp_0_5)));
        binding.gridView.addHeaderView(emptyView);
        binding.gridView.addFooterView(gridFooter);
        binding.gridView.setAdapter(gridAdapter);
        // gridScrollHelper wraps the list footer and list adapter and is installed on the list
        // view, while listScrollHelper wraps the grid's and is installed on the grid; both forward
        // to scrollListener for the back-to-top button.
        gridScrollHelper = new LoadMoreScrollListener(listFooter, scrollListener, listAdapter);
        listScrollHelper = new LoadMoreScrollListener(gridFooter, scrollListener, gridAdapter);
        // PauseOnScrollListener is created with pauseOnScroll false and pauseOnFling true, so
        // image loading stops only while flinging; it passes scroll events on to the wrapped
        // helper.
        binding.listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true,
              gridScrollHelper));
        binding.gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), false, true,
              listScrollHelper));
    }

    public void refreshCart() {
        cartView.loadCartNum();
    }

    @Override
    public void onFilterClick() {
        if (facetResults == null) return;
        if (TextUtils.isEmpty(classify2Filter)) {
            minPrice = -1;
            maxPrice = -1;
        }
        filterListener.onFilterChanged(facetResults, classify1Filter, classify2Filter, minPrice, maxPrice, supplierFilter, makerFilter,
              goodsFilter, storeFilter);
    }

    @Override
    public void onSortChanged(int sort) {
        pageNo = 1;
        requestDrugs();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // resetScroll both scrolls the bound view to the top and hides the back-to-top button.
            case R.id.btn_back_top:
                resetScroll();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps an adapter position to a drugList index by subtracting the view's header offset, and
     * ignores positions outside the goods (headers, footer). In the grid the offset is the header
     * count plus one, so if getHeaderViewCount() returns 1, positions 2 to size+1 map to indexes 0
     * to size-1. In the list, with no headers, positions 0 to size-1 map directly and the footer
     * at position size is rejected.
     */
    public void onDrugItemClick(AdapterView<?> parent, View view, int position, long id) {
        int offset = 0;
        int maxIndex = 0;
        switch (parent.getId()) {
            case R.id.gdv_flag_ship_store_drug:
                offset = ((MyGridView) parent).getHeaderViewCount() + 1;
                maxIndex = drugList.size() + 1;
                break;
            case R.id.lv_flag_ship_store_drug:
                offset = ((ListView) parent).getHeaderViewsCount();
                maxIndex = drugList.size() - 1;
                break;
        }
        if (position < offset || position > maxIndex) return;
        int gid = drugList.get(position - offset).getG_id();
        ProcureDetailActivity.startWithGoodId(mContext, gid);
    }

    /**
     * Requests the next page only while the server reports more hits than are loaded. For example,
     * totalCount 75 with 60 loaded moves pageNo from 2 to 3; with all 75 loaded, the footers
     * switch to the completed state instead.
     */
    public void onLoadMore() {
        if (totalCount > drugList.size()) {
            pageNo++;
            requestDrugs();
        } else {
            finishLoading();
            setLoadFinished(false);
        }
    }

    @Override
    public void onAddToShoppingCart(int position) {
        final PurchaseDrugInfo info = drugList.get(position);
        GoodInfo goodInfo = CommonUtils.toGoodInfo(info);
        int stock = StockCalculator.getAvailableCount(goodInfo);
        int purchaseCount = info.getGcn();
        if (stock > purchaseCount) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured as a final local so the dialog's click listener can use it after this method
        // returns.
        final int goodId = info.getG_id();
        final ChangeCountDialog dialog = new ChangeCountDialog(mContext, stock, goodInfo, purchaseCount, info.getStockStr());
        dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int which) {
                addToCart(goodId, dialog.getCount());
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            }
        });
        dialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        dialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                binding.gridView.setSelection(drugList.size() - 1);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns without requesting if the fragment is detached, the context is gone, or a search is
     * already running. Otherwise it builds the POST parameters from the session, the arguments,
     * the sort and the filters, and sends them to the shop search endpoint. The progress indicator
     * is shown only for page 1.
     */
    private void requestDrugs() {
        if (!mFragment.isAdded() || mContext == null) return;
        if (requestInFlight) return;
        requestInFlight = true;
        if (pageNo == 1) {
            progressVisible.set(true);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("siteId", userSession.getSiteId());
        params.put("sellerId", sellerId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("s_key", keyword);
        params.put("s_classify1", classify1Id);
        params.put("s_classify2", classify2Id);
        params.put("s_supplier", supplierId);
        params.put("sf_id", filterId);
        params.put("sf_type", filterType);
        // putFilterParams must run after the argument values are put, so non-empty classify
        // filters replace s_classify1 and s_classify2 in the same map.
        putSearchType(params);
        putFilterParams(params);
        String url = ServerUrls.buildGatewayUrl(mContext, "/wdzs/shop/search.json", params);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<SearchResultResponse> handler = new ResponseHandler<SearchResultResponse>(mContext) {
            @Override
            public void onSuccess(SearchResultResponse response) {
                // totalCount is updated even when it is 0, which keeps onLoadMore from asking for
                // further pages. An empty or missing result clears the list only when it answers
                // page 1, so a failed append keeps the rows already shown.
                GoodsSearchResult goodsSearchResult = response.getBody().getResult().getGoodsSearchResult();
                if (goodsSearchResult != null) {
                    totalCount = goodsSearchResult.getCount();
                    if (totalCount > 0 && goodsSearchResult.getSearchResults() != null) {
                        List<PurchaseDrugInfo> results = goodsSearchResult.getSearchResults();
                        facetResults = goodsSearchResult.getFacetResults();
                        if (pageNo == 1) {
                            showResults(results);
                        } else {
                            appendResults(results);
                        }
                    } else {
                        if (pageNo == 1) showResults(null);
                    }
                } else {
                    if (pageNo == 1) showResults(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Steps pageNo back on a failed append so the next load-more asks for the same
                // page again. For example, a failed page 3 leaves pageNo at 2, and onLoadMore then
                // retries 3.
                requestInFlight = false;
                finishLoading();
                setLoadFinished(true);
                if (pageNo != 1) pageNo--;
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                requestInFlight = false;
                finishLoading();
                setLoadFinished(true);
            }
        };
        executeRequest(new ApiRequest<SearchResultResponse>(Request.Method.POST, url, SearchResultResponse.class, handler, handler)
              .setParams(requestParams));
    }

    /**
     * Shows the activity's progress and posts the good id and count to the add-cart endpoint. The
     * progress is hidden in onError and onFinished.
     */
    private void addToCart(int gid, int goodsCount) {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("gId", gid);
        params.put("gTrackid", 10);
        params.put("goodsCount", goodsCount);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<AddShoppingCartResponse> handler = new ResponseHandler<AddShoppingCartResponse>(mContext) {
            @Override
            public void onSuccess(AddShoppingCartResponse response) {
                // Result code 1 triggers a reload of the cart badge count; the server's message is
                // shown as a toast whatever the code.
                if (response.getBody().getResult().getCode() == 1) {
                    cartView.loadCartNum();
                }
                String message = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest<AddShoppingCartResponse>(Request.Method.POST, url, AddShoppingCartResponse.class, handler, handler)
              .setParams(requestParams));
    }

    /**
     * Stores every filter value and starts a fresh page-1 search. The price range is kept only
     * when a second-level class is chosen; otherwise both bounds become -1.
     */
    public void applyFilter(String classify1Filter, String classify2Filter, int minPrice, int maxPrice, String supplierFilter, String
          makerFilter, String goodsFilter, String storeFilter, int filterId, int filterType) {
        this.classify1Filter = classify1Filter;
        this.classify2Filter = classify2Filter;
        this.supplierFilter = supplierFilter;
        this.makerFilter = makerFilter;
        this.goodsFilter = goodsFilter;
        this.storeFilter = storeFilter;
        if (!TextUtils.isEmpty(classify2Filter)) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        } else {
            this.minPrice = -1;
            this.maxPrice = -1;
        }
        this.filterId = filterId;
        this.filterType = filterType;
        pageNo = 1;
        requestDrugs();
    }

    /**
     * Clears the shared list before filling it, so a null or empty page 1 leaves no stale rows and
     * shows the empty view. It then scrolls back to the top.
     */
    private void showResults(List<PurchaseDrugInfo> results) {
        drugList.clear();
        if (results == null || results.isEmpty()) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
            drugList.addAll(results);
        }
        refreshAdapters();
        resetScroll();
    }

    /**
     * Null or empty pages change nothing, so the adapters are not refreshed for them.
     */
    private void appendResults(List<PurchaseDrugInfo> result) {
        if (result != null && !result.isEmpty()) {
            drugList.addAll(result);
            refreshAdapters();
        }
    }

    private void refreshAdapters() {
        // Both scroll helpers receive the server's total hit count through setPageSize, not the
        // page size of 30.
        gridScrollHelper.setPageSize(totalCount);
        listScrollHelper.setPageSize(totalCount);
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * ObservableBoolean.set notifies only when the value changes, so notifyChange is called
     * explicitly so that bound views update even when loadingFlag, or hasMore in the no-more case,
     * already had that value.
     */
    private void finishLoading() {
        progressVisible.set(false);
        loadingFlag.set(false);
        loadingFlag.notifyChange();
        if (totalCount > drugList.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
            hasMore.notifyChange();
        }
    }

    /**
     * The flag is applied to both footers, so list and grid always show the same footer state.
     */
    private void setLoadFinished(boolean hasMore) {
        listFooter.setLoadFinished(hasMore);
        gridFooter.setLoadFinished(hasMore);
    }

    /**
     * Maps sort 1 to s_t1 = "default", sort 2 to s_t2 = 2, and sort 3 to s_t4 = 2, putting null
     * for the other two keys. Any other sort value adds none of these keys.
     */
    private void putSearchType(HashMap<String, Object> params) {
        switch (drugFilter.getSortType()) {
            case 1: //综合排序
                params.put("s_t1", "default");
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

    /**
     * Adds each filter only when it is non-empty. supplierFilter is not sent here, so the
     * request's s_supplier always comes from the fragment arguments.
     */
    private void putFilterParams(HashMap<String, Object> params) {
        //生产厂商筛选
        if (!TextUtils.isEmpty(makerFilter)) {
            params.put("s_maker", makerFilter);
        }
        if (!TextUtils.isEmpty(classify1Filter)) {
            params.put("s_classify1", classify1Filter);
        }
        if (!TextUtils.isEmpty(classify2Filter)) {
            params.put("s_classify2", classify2Filter);
        }
        if (!TextUtils.isEmpty(goodsFilter)) {
            params.put("s_goods", goodsFilter);
        }
        if (!TextUtils.isEmpty(storeFilter)) {
            params.put("store", storeFilter);
        }
    }

    /**
     * ObservableInt.set ignores an unchanged value, so passing through -1 makes setting 0 notify
     * the bound view and scroll it to the top even when scrollPosition is already 0.
     */
    public void resetScroll() {
        scrollPosition.set(-1);
        scrollPosition.set(0);
        backTopVisibility.set(View.GONE);
    }

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The back-to-top button appears once the first visible row is no longer row 0.
            if (firstVisibleItem > 0) {
                backTopVisibility.set(View.VISIBLE);
            } else {
                backTopVisibility.set(View.GONE);
            }
        }
    };

    @Override
    public void onGridChanged(boolean isGrid) {
        refreshing.set(isGrid);
    }

    /**
     * Implemented by the Context passed to attachFilterListener; it receives the latest facets and
     * the current filter values.
     */
    public interface FilterChangeListener {
        public void onFilterChanged(FacetResults facetResults, String classify1Filter, String classify2Filter, int minPrice, int
              maxPrice, String supplierFilter, String makerFilter, String goodsFilter, String storeFilter);
    }
}
