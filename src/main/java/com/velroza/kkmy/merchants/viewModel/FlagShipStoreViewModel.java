/*
 * Drives a product list screen for one seller. It reads the seller and the product type from the
 * launching Intent, sets the toolbar title and the sort/filter bar, and pages results from the
 * gateway search endpoint into a list adapter. Sort changes and filter applies restart at page 1,
 * and loadMore moves to the next page only while the server's total exceeds the rows held. A
 * sequence counter lets only the newest search response update the list and its loading state.
 * Products go to the cart through a quantity dialog, and a filter fragment is pushed over the
 * list, with back presses routed to it through onBackKey.
 */
package com.velroza.kkmy.merchants.viewModel;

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
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter2;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProductListBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreViewModel extends ViewModel implements ShoppingCartListener,
        ProductFilterViewModel.OnFilterClickListener, ProductFilterViewModel.OnSortChangeListener {
    /**
     * A value of 1 selects the new-product title and its request parameters. Any other value takes
     * the other branch in both initViews and loadProducts.
     */
    private int productType;
    public TitleBarViewModel toolbarHelper;
    public ProductFilterViewModel listController;
    private ShoppingCartView cartView;
    /**
     * The server-reported match count from the last accepted response. It is compared with
     * products.size() to decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * Backing list shared with productAdapter. It is cleared and refilled in place, never
     * reassigned, so the adapter always sees the same instance.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> products;
    private PurchaseDrugAdapter2 productAdapter;

    /**
     * The 1-based page to request. Sort and filter changes reset it to 1, loadMore raises it, and
     * a failed later page lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 30;

    private String domainPrefix;
    private boolean loading = false;
    /**
     * Raised on each search. Each response handler captures its own value, and only the handler
     * whose value still matches may touch the list or the loading state.
     */
    private int requestSeq = 0;

    private FragmentManager fragmentManager;
    private MerchantInfoStore userSession;

    /**
     * This filter state is sent with every search and handed back to the filter fragment, so the
     * fragment opens with the current selections.
     */
    private String maker;
    private String classifyFirst;
    private String classifySecond;
    /**
     * Holds -1 whenever no second-level classify is chosen, as set in onFilterClick and
     * applyFilters.
     */
    private int minPrice;
    private int maxPrice;
    private String filterExtra;
    private String goodsName;
    private String storeId;
    private FlagShipStoreFilterFragment filterFragment;
    /**
     * Taken from the last non-empty search response. Until one arrives, onFilterClick does
     * nothing.
     */
    private SearchResult.FacetResults facetResults;
    private int sellerId;

    /**
     * These observables are bound by the layout. Each holds either a View visibility constant or a
     * flag.
     */
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableInt backToTopVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean refreshing = new ObservableBoolean();
    public final ObservableBoolean hasMore = new ObservableBoolean();
    public final ObservableInt contentVisibility = new ObservableInt();

    public FlagShipStoreViewModel(BaseActivity context){
        super(context);
        // Runs in the constructor, so the adapter already exists when initViews attaches it to the
        // list view.
        initFromIntent();
    }

    private void initFromIntent() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // With no extra, the type defaults to 1 and the seller id to 0.
            productType = intent.getIntExtra("productType", 1);
            sellerId = intent.getIntExtra("suId", 0);
            domainPrefix = intent.getStringExtra("suDomainPrefix");
        }
        fragmentManager = mContext.getSupportFragmentManager();
        userSession = new MerchantInfoStore(mContext);
        products = new ArrayList<>();
        productAdapter = new PurchaseDrugAdapter2(mContext, products);
        // The adapter reports add-to-cart taps back through this class's onAddToShoppingCart.
        productAdapter.setListener(this);
    }

    public void initViews(ProductListBinding binding){
        toolbarHelper = new TitleBarViewModel(mContext);
        if(productType == 1) {
            toolbarHelper.title.set(mContext.getString(R.string.lb_flag_ship_store_act_new_product));
        }else {
            toolbarHelper.title.set(mContext.getString(R.string.clinic_lb_flag_ship_store_act_special_product));
        }
        listController = new ProductFilterViewModel(mContext);
        listController.setOnSortChangeListener(this);
        listController.setOnFilterClickListener(this);
        cartView = binding.shoppingCartView;
        binding.listView.setAdapter(productAdapter);
        // Called after both listeners are registered, so any sort-change callback it raises
        // reaches this class.
        listController.selectSort(1);
    }

    public void refreshCart(){
        cartView.loadCartNum();
    }

    @Override
    public void onFilterClick() {
        if (facetResults == null) {
            return;
        }

        // Also covers the state before any apply, when both prices still hold the int default of
        // 0; here they become -1.
        if (TextUtils.isEmpty(classifySecond)) {
            // 下一层无分类，不按照价格过滤
            minPrice = -1;
            maxPrice = -1;
        }

        // The fragment is added into fl_container and pushed on the back stack, so a back press
        // pops it off and shows the list again.
        filterFragment = FlagShipStoreFilterFragment.newInstance(facetResults, domainPrefix, classifyFirst,
                classifySecond, minPrice, maxPrice, filterExtra, maker, goodsName, storeId);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_container, filterFragment, FlagShipStoreFilterFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onSortChanged(int newSortType) {
        // Page 1 is never blocked by the in-flight guard in loadProducts, so a sort change always
        // sends a fresh request.
        pageNo = 1;
        loadProducts();
    }

    public void loadMore() {
        // For example, with totalCount 75 and 60 rows held, page 3 is requested. Once 75 rows are
        // held, only finishLoading runs, which stops the refresh indicator.
        if (totalCount > products.size()) {
            pageNo++;
            loadProducts();
        } else {
            finishLoading();
        }
    }

    @Override
    public void onAddToShoppingCart(final int position) {
        final SearchResult.PurchaseDrugInfo product = products.get(position);
        final GoodInfo goodInfo = CommonUtils.toGoodInfo(product);
        // The minimum purchase count is checked against stock before the dialog opens. With a
        // minimum of 10 and a stock of 6, only the toast is shown.
        final int maxCount = StockCalculator.getMinPurchaseCount(goodInfo);
        int stockCount = product.getGcn();
        if (maxCount > stockCount) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }

        // Captured as finals so the dialog listener can use them after this method returns.
        final int goodId = product.getG_id();

        final ChangeCountDialog changeCountDialog = new ChangeCountDialog(mContext,
                maxCount, goodInfo, stockCount, product.getStockStr());
        changeCountDialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The count is read from the dialog when the button is clicked, so it
                        // reflects the user's edits.
                        FlagShipStoreViewModel.this.addToCart(goodId, changeCountDialog.getCount());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        // With a null listener, Cancel only closes the dialog.
        changeCountDialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        changeCountDialog.show();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Posts message 0 with a 100 ms delay. hideTopHandler then shows the content and hides the
        // back-to-top button.
        hideTopHandler.sendEmptyMessageDelayed(0, 100L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onProductClick(AdapterView<?> parent, View view, int position, long id) {
        // 查看商品详情
        if (position >= products.size()) {
            return;
        }

        int goodId = products.get(position).getG_id();
        ProcureDetailActivity.startWithGoodId(mContext, goodId);
    }

    /**
     * This method and selectFilterOption forward to the filter fragment's view model. They need
     * onFilterClick to have created filterFragment first.
     */
    public void selectFilterItem(int level, int position, String maker, String classifySecond) {
        filterFragment.getViewModel().setSelectedPosition(level, position, maker, classifySecond);
    }

    public void selectFilterOption(int level, String classifyFirst) {
        filterFragment.getViewModel().setFilterNameAt(level, classifyFirst);
    }

    public void applyFilters(String classifyFirst, String classifySecond, int minPrice, int maxPrice,
                             String extra, String maker, String goodsName, String storeId) {
        this.classifyFirst = classifyFirst;
        this.classifySecond = classifySecond;
        this.filterExtra = extra;
        this.maker = maker;
        this.goodsName = goodsName;
        this.storeId = storeId;

        // A price range is kept only when a second-level classify is chosen; otherwise both prices
        // become -1.
        if (!TextUtils.isEmpty(classifySecond)) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        } else {
            this.minPrice = -1;
            this.maxPrice = -1;
        }
        pageNo = 1;
        loadProducts();
    }

    /**
     * A later-page call made while a request is in flight is dropped, not queued. A first-page
     * call, from a sort change or filter apply, is sent at once and any earlier response is
     * ignored. The flag is cleared again in both onError and onFinished.
     */
    private void loadProducts() {
        // For example, if page 2 is in flight, a loadMore for page 3 returns here. A filter apply
        // for page 1 still goes ahead and raises requestSeq, so the late page-2 response is then
        // ignored.
        if (loading && pageNo > 1) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;

        // The progress dialog shows only for first-page loads; finishLoading dismisses it.
        if (pageNo == 1) {
            // 显示等待对话框
            mContext.showProgress();
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("siteId", userSession.getSiteId());
        params.put("sellerId", sellerId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("s_t5", "2");
        if (productType == 1) {
            params.put("g_type", "1,2");
            params.put("filterClinicGoods", "0");
        } else {
            params.put("filterClinicGoods", "1");
        }

        // Sort keys and filter fields are added last, so they reflect the state at the time of
        // sending.
        putSearchTypeParams(params);
        putFilterParams(params);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/shop/search.json");
        // The mixed-type map is turned into the string map the request sends.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<SearchResultResponse> handler = new ResponseHandler<SearchResultResponse>(mContext) {
            @Override
            public void onSuccess(SearchResultResponse response) {
                // Success only updates the list. The loading flag and indicators are reset in
                // onFinished.
                if (seq == requestSeq) {
                    handleSearchResponse(response);
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                finishLoading();
                // Lowering the page back means the next loadMore asks for the same page again.
                if (pageNo > 1) {
                    pageNo--;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // A superseded request leaves the loading flag alone, since the newer request's
                // callbacks will clear it.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                finishLoading();
            }
        };
        // method 1 = POST
        ApiRequest<SearchResultResponse> request = new ApiRequest<SearchResultResponse>(Request.Method.POST, url,
                SearchResultResponse.class, handler, handler).setParams(requestParams);
        executeRequest(request);
    }

    private void addToCart(int goodId, int count) {
        // The progress dialog is dismissed in onFinished whatever the outcome.
        mContext.showProgress();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("uId", userSession.getUid());
        params.put("gId", goodId);
        params.put("gTrackid", 10);
        params.put("goodsCount", count);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<AddShoppingCartResponse> handler = new ResponseHandler<AddShoppingCartResponse>(mContext) {
            @Override
            public void onSuccess(AddShoppingCartResponse response) {
                handleAddCartResponse(response);
            }

            @Override
            public void onError(String errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // method 1 = POST
        ApiRequest<AddShoppingCartResponse> request = new ApiRequest<AddShoppingCartResponse>(Request.Method.POST, url,
                AddShoppingCartResponse.class, handler, handler).setParams(requestParams);
        executeRequest(request);
    }

    private void handleAddCartResponse(AddShoppingCartResponse response) {
        // The server's message is shown as a toast, whether or not the item was added.
        String msg = response.getBody().getResult().getMsg();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void handleSearchResponse(SearchResultResponse response) {
        SearchResult.GoodsSearchResult goodsSearchResult = response.getBody().getResult().getGoodsSearchResult();
        // With no result, page 1 shows the empty state, and on later pages the rows already held
        // stay as they are.
        if (goodsSearchResult == null) {
            if (pageNo == 1) {
                showProducts(null);
            }
            return;
        }

        // totalCount is updated even when no rows come back, so loadMore stops once the server
        // reports zero.
        totalCount = goodsSearchResult.getCount();
        if (totalCount > 0 && goodsSearchResult.getSearchResults() != null) {
            List<SearchResult.PurchaseDrugInfo> products = goodsSearchResult.getSearchResults();
            // Facets are replaced only by responses that carry rows, so the filter keeps the last
            // non-empty facets.
            facetResults = goodsSearchResult.getFacetResults();

            if (pageNo == 1) {
                showProducts(products);
            } else {
                appendProducts(products);
            }
        } else if (pageNo == 1) {
            showProducts(null);
        }
    }

    private void putSearchTypeParams(HashMap<String, Object> params) {
        // Sort types 1, 2 and 3 each give a value to exactly one of s_t1, s_t2 and s_t4 and put
        // null in the other two. Any other sort type adds none of these keys.
        switch (listController.getSortType()) {
            case 1:
                params.put("s_t1", "0");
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
            default:
                break;
        }
    }

    private void putFilterParams(HashMap<String, Object> params) {
        // Filter fields that were never applied go in as null.
        params.put("s_maker", maker);
        params.put("s_classify1", classifyFirst);
        params.put("s_classify2", classifySecond);
        params.put("s_goods", goodsName);
        params.put("store", storeId);
    }

    private void showProducts(List<SearchResult.PurchaseDrugInfo> products) {
        // A null or empty list clears the rows and shows the empty view, without touching
        // contentVisibility.
        if (products == null || products.isEmpty()) {
            this.products.clear();
            productAdapter.notifyDataSetChanged();
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
            // The list is cleared before showContent and the add, so a first page always replaces
            // earlier rows instead of adding to them.
            this.products.clear();
            showContent();
            this.products.addAll(products);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty or null later page leaves the list and the adapter untouched.
     */
    private void appendProducts(List<SearchResult.PurchaseDrugInfo> products) {
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the progress and refresh state, then recomputes hasMore. For example, with totalCount
     * 75 and 60 rows held, hasMore becomes true.
     */
    private void finishLoading() {
        mContext.dismissProgress();
        refreshing.set(false);
        refreshing.notifyChange();
        if (totalCount > products.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
            hasMore.notifyChange();
        }
    }

    private void showContent(){
        contentVisibility.set(View.VISIBLE);
        contentVisibility.notifyChange();
    }

    public boolean onBackKey(int keyCode, KeyEvent event) {
        // Returns true only when the filter fragment exists and consumes the press. Otherwise it
        // returns false, so the activity handles back as usual.
        return keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && filterFragment != null
                && filterFragment.onBackPress();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view model.
     */
    private Handler hideTopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showContent();
                backToTopVisibility.set(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shown as the layout's scroll listener. It toggles the back-to-top button based only on the
     * first visible row.
     */
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The button appears as soon as the first row has scrolled out of view and hides again
            // at the top.
            if (firstVisibleItem > 0) {
                backToTopVisibility.set(View.VISIBLE);
            } else {
                backToTopVisibility.set(View.GONE);
            }
        }
    };

    @Override
    public void destroy(){
        super.destroy();
    }
}
