/*
 * Drives a paged product search screen: it reads the query, barcode, categories and filters from
 * the launching intent, sends them with sort and paging parameters to a search endpoint, and puts
 * the results into one list that both a list adapter and a grid adapter show. bind must run before
 * any search, because response handling uses the scroll loaders, load-more footers and cart view
 * that bind creates. Filters chosen in the facet fragment come back through setSearchFilters and
 * sort changes through onSortChanged, and both restart at page 1, while loadMore moves to the next
 * page. A sequence number makes each callback ignore responses from requests that a newer one
 * replaced. Adding to the cart opens a count dialog and then posts the chosen count to the cart
 * endpoint.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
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
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.velroza.kkmy.merchants.view.fragment.SearchResultFilterFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchResultPageBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultViewModel extends ViewModel implements ShoppingCartListener,
        SearchBarViewModel.OnSearchClickListener,
        ProductFilterViewModel.OnFilterClickListener,
        ProductFilterViewModel.OnGridChangeListener,
        ProductFilterViewModel.OnSortChangeListener {
    /**
     * Both are public so the page layout can bind to them; they are null until bind runs.
     */
    public SearchBarViewModel searchBarViewModel;
    public ProductFilterViewModel sortViewModel;

    /**
     * Created in bind to slide by the header height over 300 ms, and cancelled and cleared in
     * destroy.
     */
    public Animation showAnimation;
    public Animation hideAnimation;

    public final ObservableInt emptyVisible = new ObservableInt(View.GONE);
    public final ObservableInt loadMoreVisible = new ObservableInt(View.GONE);
    public final ObservableInt scrollTopVisible = new ObservableInt(View.GONE);
    /**
     * The layout observes this to scroll the result views; message 0 of the handler resets it to
     * the top.
     */
    public final ObservableInt scrollPosition = new ObservableInt();

    /**
     * Starts true so the page shows as refreshing until the first result is handled.
     */
    public final ObservableBoolean refreshing = new ObservableBoolean(true);
    public final ObservableBoolean listEnabled = new ObservableBoolean(true);
    public final ObservableBoolean loadFinishedFlag = new ObservableBoolean();
    public final ObservableBoolean noMoreFlag = new ObservableBoolean();
    public final ObservableBoolean emptyFlag = new ObservableBoolean();

    /**
     * Both adapters receive this same list, so clear and addAll here followed by
     * notifyDataSetChanged update the list and grid views together.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> purchaseDrugs = new ArrayList<SearchResult.PurchaseDrugInfo>();
    private SearchResultPageBinding binding;
    private ShoppingCartView shoppingCartView;
    private SearchResultFilterFragment filterFragment;

    private PurchaseDrugAdapter2 listAdapter;
    private PurchaseDrugAdapter2 gridAdapter;
    private String firstCategory;
    private String secondCategory;
    private String supplier;
    private String maker;
    private String goodsName;
    private String store;
    /**
     * True while a search is in flight; it blocks further page requests but not a new first-page
     * search.
     */
    private boolean loading;
    /**
     * Raised by one for each request; a callback whose captured value no longer matches belongs to
     * an older request and returns at once.
     */
    private int searchSeq;
    private int totalCount = 0;
    /**
     * One-based page number sent to the server; it is reset to 1 for a new search and moved back
     * on a failed page load.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * -1 means the intent carried no area type, and requestSearch then leaves the parameter out.
     */
    private int areaType = -1;
    private MerchantInfoStore userSession;
    private LoadMoreView listLoadMoreView;
    private LoadMoreView gridLoadMoreView;
    private LoadMoreScrollListener listScrollLoader;
    private LoadMoreScrollListener gridScrollLoader;
    private SearchResult.FacetResults facetResults;
    private String searchKey;
    private String barCode;
    /**
     * A value of 3 switches requestSearch to the quick-purchase endpoint; -1 when the intent has
     * no "from" extra.
     */
    private int fromSource;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setRefreshing(false);
                    // ObservableInt notifies only when its value changes, so it is set to -1 first
                    // to make sure the binding sees a change even if the position was already 0.
                    scrollPosition.set(-1);
                    scrollPosition.set(0);
                    scrollTopVisible.set(View.GONE);
                    break;
                case 1:
                    binding.gridView.setSelection(purchaseDrugs.size() - 1);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    public SearchResultViewModel(BaseActivity context) {
        super(context);
        initData();
    }

    /**
     * Runs in the constructor, before bind, so the search filters are known before the first
     * request.
     */
    private void initData() {
        emptyFlag.set(false);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            searchKey = intent.getStringExtra("s_key");
            barCode = intent.getStringExtra("barCode");
            fromSource = intent.getIntExtra("from", -1);
            areaType = intent.getIntExtra("areaType", -1);
            firstCategory = intent.getStringExtra("firstCategoryName");
            secondCategory = intent.getStringExtra("secondCategoryName");

            // The category names fall back to the classify extras when the launching intent did
            // not pass names.
            if (TextUtils.isEmpty(firstCategory)) {
                firstCategory = intent.getStringExtra("s_classify1");
            }

            if (TextUtils.isEmpty(secondCategory)) {
                secondCategory = intent.getStringExtra("s_classify2");
            }

            supplier = intent.getStringExtra("s_supplier");
            maker = intent.getStringExtra("s_maker");
            goodsName = intent.getStringExtra("s_goods");
            store = intent.getStringExtra("store");
        }
        userSession = new MerchantInfoStore(mContext);
        // The list adapter uses its default layout and the grid adapter a grid item layout; both
        // report cart clicks back through onAddToShoppingCart.
        listAdapter = new PurchaseDrugAdapter2(mContext, purchaseDrugs);
        listAdapter.setListener(this);

        gridAdapter = new PurchaseDrugAdapter2(mContext, R.layout.activity_search_result_grid_item, purchaseDrugs);
        gridAdapter.setListener(this);
    }

    public void bind(SearchResultPageBinding pageBinding) {
        binding = pageBinding;
        searchBarViewModel = new SearchBarViewModel(mContext);
        searchBarViewModel.setFilterMode(false);
        searchBarViewModel.setLeftIcon(R.drawable.btn_msg_selector);
        searchBarViewModel.setOnSearchClickListener(this);
        // A barcode, when present, is shown in the bar instead of the text query.
        if (!TextUtils.isEmpty(barCode)) {
            searchBarViewModel.setSearchText(barCode);
        } else {
            searchBarViewModel.setSearchText(searchKey);
        }
        sortViewModel = new ProductFilterViewModel(mContext, true);
        sortViewModel.setOnSortChangeListener(this);
        sortViewModel.setOnFilterClickListener(this);
        sortViewModel.setOnGridChangeListener(this);

        // Combined height of the title bar and the sort bar; it sizes the blank header rows and
        // the slide distance of both animations.
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.nav_title_height)
                + mContext.getResources().getDimensionPixelSize(R.dimen.drug_result_list_sort_height);

        listLoadMoreView = new LoadMoreView(mContext);
        gridLoadMoreView = new LoadMoreView(mContext);
        listLoadMoreView.setMessageLoading(R.string.string_loading_more);
        listLoadMoreView.setMessageLoadCompleted(R.string.string_loading_complete);
        gridLoadMoreView.setMessageLoading(R.string.string_loading_more);
        gridLoadMoreView.setMessageLoadCompleted(R.string.string_loading_complete);

        listLoadMoreView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        gridLoadMoreView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The grid first selects its last loaded item, then requests the next page.
                messageHandler.sendEmptyMessage(1);
                loadMore();
            }
        });

        // The empty header pushes the first result row down by the bar height in both views.
        LinearLayout listHeader = new LinearLayout(mContext);
        listHeader.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, height));
        pageBinding.listView.addHeaderView(listHeader);
        pageBinding.listView.addFooterView(listLoadMoreView);
        pageBinding.listView.setAdapter(listAdapter);

        LinearLayout gridHeader = new LinearLayout(mContext);
        gridHeader.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, height));
        pageBinding.gridView.addHeaderView(gridHeader);
        pageBinding.gridView.addFooterView(gridLoadMoreView);
        pageBinding.gridView.setAdapter(gridAdapter);

        shoppingCartView = pageBinding.shoppingCartView;

        showAnimation = new TranslateAnimation(0, 0, -height, 0);
        showAnimation.setDuration(300);

        hideAnimation = new TranslateAnimation(0, 0, 0, -height);
        hideAnimation.setDuration(300);

        searchBarViewModel.loadUnreadCount();
        sortViewModel.selectSort(1);

        listScrollLoader = new LoadMoreScrollListener(listLoadMoreView, scrollListener, listAdapter);
        gridScrollLoader = new LoadMoreScrollListener(gridLoadMoreView, scrollListener, gridAdapter);

        // PauseOnScrollListener keeps images loading during a normal scroll, pauses them during a
        // fling, and forwards events to the load-more listener.
        pageBinding.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true, listScrollLoader));

        pageBinding.gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true, gridScrollLoader));
    }

    /**
     * Both branches also re-enable the list, so any state that disabled it is undone whenever
     * refreshing changes.
     */
    private void setRefreshing(boolean flag) {
        if (flag) {
            refreshing.set(true);
        } else {
            refreshing.set(false);
        }
        listEnabled.set(true);
    }

    public void refreshCart() {
        shoppingCartView.loadCartNum();
    }

    @Override
    public void onSearchClicked(View view) {
        // Opens the search screen with the current query, supplier, area type and source so the
        // user can edit the search.
        SearchActivity.startWithSupplierArea(mContext, searchKey, supplier, areaType, fromSource);
    }

    @Override
    public void onFilterClick() {
        // facetResults is set only by a successful response with results, so the filter panel
        // cannot open before one arrives.
        if (facetResults == null) {
            return;
        }

        filterFragment = SearchResultFilterFragment.newInstance(facetResults,
                firstCategory, secondCategory, supplier, maker, goodsName, store);

        FragmentManager fm = mContext.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The filter fragment is added on top of the results and put on the back stack;
        // commitAllowingStateLoss avoids an exception if the activity state was already saved.
        ft.add(R.id.fl_container, filterFragment, SearchResultFilterFragment.TAG);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Forwards to the open filter fragment's view model; filterFragment stays set after the first
     * open, so later calls still reach that instance.
     */
    public void applyFacetFilter(int bindingCode, String keyword, String value) {
        if (filterFragment != null) {
            filterFragment.getViewModel().onCategoryChanged(bindingCode, keyword, value);
        }
    }

    public void applyFacetFilterItem(int bindingCode, String value) {
        if (filterFragment != null) {
            filterFragment.getViewModel().onConditionChanged(bindingCode, value);
        }
    }

    /**
     * Replaces all six filters, nulls included, and starts over at page 1.
     */
    public void setSearchFilters(String firstCategory, String secondCategory,
                                 String supplier, String maker, String name, String store) {
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.supplier = supplier;
        this.maker = maker;
        this.goodsName = name;
        this.store = store;
        pageNo = 1;
        requestSearch();
    }

    @Override
    public void onSortChanged(int sort) {
        pageNo = 1;
        requestSearch();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Queues message 0 after 100 ms to scroll to the top and hide the scroll-top button; the
        // click is also reported to the analytics helper.
        messageHandler.sendEmptyMessageDelayed(0, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Converts the adapter position to a list index by subtracting the leading rows. For example,
     * a list with one header row maps position 1 to index 0, while the grid subtracts one more
     * than its header count.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int id_local = parent.getId();
        int start = 0;
        int end = 0;

        switch (id_local) {
            case R.id.lv_search_result:
                start = ((ListView) parent).getHeaderViewsCount();
                end = purchaseDrugs.size();
                break;

            case R.id.gdv_search_result:
                start = ((MyGridView) parent).getHeaderViewCount() + 1;
                end = purchaseDrugs.size() + 1;
                break;

            default:
                break;
        }

        // Positions before the first result, such as a header row, are ignored, as are parent ids
        // other than the two result views, which keep start and end at 0.
        if (position < start || position > end) {
            return;
        }

        int goodId = purchaseDrugs.get(position - start).getG_id();
        ProcureDetailActivity.startWithGoodId(mContext, goodId);
    }

    @Override
    public void onAddToShoppingCart(int position) {
        final SearchResult.PurchaseDrugInfo data = purchaseDrugs.get(position);
        GoodInfo goodInfo = CommonUtils.toGoodInfo(data);
        int stock = StockCalculator.calculateStock(goodInfo);
        final int maxStock = data.getGcn();
        if (stock > maxStock) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }

        final int goodId = data.getG_id();
        // The dialog gets both stock values and the stock text; its count is read only when the
        // positive button is pressed.
        final ChangeCountDialog dialog = new ChangeCountDialog(mContext, stock, goodInfo,maxStock,data.getStockStr());
        dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart),
                new DialogInterface.OnClickListener() {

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

    /**
     * Shows the scroll-top button once the first visible row is past index 0, which includes the
     * blank header row.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (firstVisibleItem > 0) {
                scrollTopVisible.set(View.VISIBLE);
            } else {
                scrollTopVisible.set(View.GONE);
            }
        }

    };

    /**
     * Asks for another page only while the server total exceeds the loaded rows, e.g. total 75
     * with 60 loaded requests page 3; otherwise it just refreshes the footer state.
     */
    public void loadMore() {
        if (totalCount > purchaseDrugs.size()) {
            pageNo++;
            requestSearch();
        } else {
            updateLoadState();
            setLoadFinished(false);
        }
    }

    /**
     * loadFinishedFlag is reset with an explicit notifyChange so observers hear it even if it was
     * already false. noMoreFlag becomes true while rows remain to load, and is set false and
     * notified otherwise.
     */
    private void updateLoadState() {
        loadFinishedFlag.set(false);
        loadFinishedFlag.notifyChange();
        if (totalCount > purchaseDrugs.size()) {
            noMoreFlag.set(true);
        } else {
            noMoreFlag.set(false);
            noMoreFlag.notifyChange();
        }
    }

    private void setLoadFinished(boolean flag) {
        listLoadMoreView.setLoadFinished(flag);
        gridLoadMoreView.setLoadFinished(flag);
    }

    /**
     * A new first-page search always goes through, and the sequence check drops the older reply;
     * later pages wait until loading is cleared.
     */
    private void requestSearch() {
        if (loading && pageNo != 1) {
            return;
        }

        loading = true;
        final int seq = ++searchSeq;
        // The blocking progress dialog is shown only for a first page; later pages rely on the
        // footer.
        if (pageNo == 1) {
            mContext.showProgress();
        }

        String api;
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("s_key", searchKey);
        mapParam.put("barCode", barCode);
        mapParam.put("mphsess_id", userSession.getMphId());
        mapParam.put("uId", userSession.getUid());
        mapParam.put("siteId", userSession.getSiteId());
        mapParam.put("pageNo", pageNo);
        mapParam.put("pageSize", pageSize);
        mapParam.put("s_t5", "2");
        if (areaType != -1) {
            mapParam.put("areaType", areaType);
        }

        // Sort and filter values are read at request time, so each page request carries the
        // current sort bar choice and filters.
        putSortParams(mapParam);
        putFilterParams(mapParam);

        // Source 3 uses the quick-purchase list endpoint; every other source uses the general
        // goods search.
        if (fromSource == 3) {
            api = ServerUrls.buildGatewayUrlNoParams(mContext, "/goods/quickPurchaseList_5_3_10.json");
        } else {
            api = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/goodsSearch.json");
        }

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, mapParam);

        // The handler serves as both the success and the error listener of the request
        ResponseHandler handler = new ResponseHandler(mContext) {

                    @Override
                    public void onSuccess(Object response) {
                        // Ignores a reply from a request that a newer search has replaced.
                        if (seq != searchSeq) {
                            return;
                        }
                        handleSearchResponse((SearchResultResponse) response);
                    }

                    @Override
                    public void onFinished() {
                        if (seq != searchSeq) {
                            return;
                        }
                        // Clears the in-flight flag, refreshes the footer state and hides the
                        // progress dialog for the current request.
                        loading = false;
                        updateLoadState();
                        setLoadFinished(true);
                        mContext.dismissProgress();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        if (seq != searchSeq) {
                            return;
                        }
                        loading = false;
                        updateLoadState();
                        setLoadFinished(true);
                        mContext.dismissProgress();
                        // Moves the page back so the next loadMore asks for the same page again,
                        // e.g. a failed page 3 leaves pageNo at 2, and the next loadMore asks for
                        // 3 again.
                        if (pageNo != 1) {
                            pageNo--;
                        }
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    // The server count is stored whenever a search result is present. Rows replace
                    // the list on page 1 and are appended on later pages. An empty or missing
                    // result shows the empty view on page 1 and leaves later pages unchanged.
                    public void handleSearchResponse(SearchResultResponse response) {
                        SearchResult.GoodsSearchResult searchResult = response.getBody().getResult()
                                .getGoodsSearchResult();
                        if (searchResult != null) {
                            totalCount = searchResult.getCount();
                            if (totalCount > 0 && searchResult.getSearchResults() != null) {
                                List<SearchResult.PurchaseDrugInfo> results = searchResult
                                        .getSearchResults();
                                facetResults = searchResult.getFacetResults();
                                if (pageNo == 1) {
                                    showResults(results);
                                } else {
                                    appendResults(results);
                                }
                            } else {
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

                };
        executeRequest(new ApiRequest(Request.Method.POST, api, SearchResultResponse.class, handler, handler).setParams(params));
    }

    /**
     * Shows progress until the request finishes. A result code of 1 reloads the cart count, and
     * the server's message is shown as a toast in either case.
     */
    private void addToCart(int goodId, int count) {
        mContext.showProgress();
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("mphsess_id", userSession.getMphId());
        mapParam.put("uId", userSession.getUid());
        mapParam.put("gId", goodId);
        mapParam.put("gTrackid", 10);
        mapParam.put("goodsCount", count);

        String api = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, mapParam);

        // The handler serves as both the success and the error listener of the request
        ResponseHandler handler = new ResponseHandler(mContext) {

                    @Override
                    public void onSuccess(Object response) {
                        handleAddCartResponse((AddShoppingCartResponse) response);
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    public void handleAddCartResponse(AddShoppingCartResponse response) {
                        int code = response.getBody().getResult().getCode();
                        if (code == 1) {
                            shoppingCartView.loadCartNum();
                        }
                        String msg = response.getBody().getResult().getMsg();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                };
        executeRequest(new ApiRequest(Request.Method.POST, api, AddShoppingCartResponse.class, handler, handler).setParams(params));
    }

    /**
     * Each known sort type puts all three sort keys, the unused ones as null: type 1 sends
     * "default" under s_t1, type 2 sends 2 under s_t2, and type 3 sends 2 under s_t4. Any other
     * type adds no sort keys.
     */
    private void putSortParams(HashMap<String, Object> mapParam) {
        int sortType = sortViewModel.getSortType();
        switch (sortType) {
            case 1:
                mapParam.put("s_t1", "default");
                mapParam.put("s_t2", null);
                mapParam.put("s_t4", null);
                break;
            case 2:
                mapParam.put("s_t1", null);
                mapParam.put("s_t2", 2);
                mapParam.put("s_t4", null);
                break;
            case 3:
                mapParam.put("s_t1", null);
                mapParam.put("s_t2", null);
                mapParam.put("s_t4", 2);
                break;

            default:
                break;
        }
    }

    /**
     * All six filter values are put every time, including null ones.
     */
    private void putFilterParams(HashMap<String, Object> mapParam) {
        mapParam.put("s_classify1", firstCategory);
        mapParam.put("s_classify2", secondCategory);
        mapParam.put("s_supplier", supplier);
        mapParam.put("s_maker", maker);
        mapParam.put("s_goods", goodsName);
        mapParam.put("store", store);
    }

    /**
     * Replaces the whole list; a null or empty result shows the empty view. Message 0 then ends
     * refreshing and scrolls back to the top.
     */
    private void showResults(List<SearchResult.PurchaseDrugInfo> results) {
        purchaseDrugs.clear();
        if (results != null && !results.isEmpty()) {
            emptyVisible.set(View.GONE);
            purchaseDrugs.addAll(results);
        } else {
            emptyVisible.set(View.VISIBLE);
        }
        refreshViews();
        messageHandler.sendEmptyMessage(0);
    }

    /**
     * An empty page leaves the list and the views unchanged.
     */
    private void appendResults(List<SearchResult.PurchaseDrugInfo> results) {
        if (results != null && !results.isEmpty()) {
            purchaseDrugs.addAll(results);
            refreshViews();
        }
    }

    /**
     * The server's total count, not the page size of 30, is passed to both scroll loaders before
     * both adapters are notified.
     */
    private void refreshViews() {
        listScrollLoader.setPageSize(totalCount);
        gridScrollLoader.setPageSize(totalCount);
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (purchaseDrugs != null) {
            purchaseDrugs.clear();
        }
        if (facetResults != null) {
            facetResults = null;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
            showAnimation = null;
        }
        if (hideAnimation != null) {
            hideAnimation.cancel();
            hideAnimation = null;
        }
    }

    /**
     * The back key is consumed only when a filter fragment exists and reports that it handled the
     * press; every other key returns false.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return filterFragment != null && filterFragment.onBackPress();
        }
        return false;
    }

    @Override
    public void onGridChanged(boolean flag) {
        emptyFlag.set(flag);
    }

}
