/*
 * Shows the favorited products for the site id held in MerchantInfoStore as a paged list, with
 * pull-to-refresh, load-more, a back-to-top button and an add-to-cart action on each row.
 * loadProducts asks for the page in currentPage, 20 rows at a time. Its callback replaces the
 * shared products list when currentPage is 1 and appends to it otherwise, and each non-empty page
 * moves currentPage on by one. When the request finishes, both spinners stop, and load-more stays
 * enabled only while currentPage has not passed totalPages. Adding to cart checks the computed
 * quantity against stock, posts through CartHelper, and reloads the cart widget when the reply
 * succeeds.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.PurchaseDrugAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteProductActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, ShoppingCartListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private ListView productList;
    private Button backToTopButton;
    private ShoppingCartView shoppingCartView;
    private PurchaseDrugAdapter productAdapter;
    private ArrayList<SearchResult.PurchaseDrugInfo> products;
    private MerchantInfoStore sessionManager;
    /**
     * The next page to request, not the last page shown. It starts at 1 and only grows after a
     * non-empty page arrives, so an empty response leaves the next load asking for the same page.
     */
    private int currentPage = 1;
    /**
     * Set from each response's pager. Until the first response it stays 0, so finishRefresh
     * compares 1 <= 0 and turns load-more off.
     */
    private int totalPages;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FavoriteProductActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_product);
        bindViews();
        initData();
        initViews();
    }

    private void bindViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        productList = (ListView) findViewById(R.id.lv_favorite_product);
        backToTopButton = (Button) findViewById(R.id.btn_back_top);
        shoppingCartView = (ShoppingCartView) findViewById(R.id.shoppingcartview);
    }

    private void initData() {
        sessionManager = new MerchantInfoStore(this);
        products = new ArrayList<>();
        // The products list is handed to the adapter here. Later loads change this same list in
        // place with clear and addAll, then call notifyDataSetChanged, rather than assigning a new
        // list.
        productAdapter = new PurchaseDrugAdapter(this, products, false);
    }

    private void initViews() {
        setTitle(getString(R.string.title_favorite_product));

        refreshLayout.setListView(productList, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnScrollListener(scrollListener);

        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(this);

        productAdapter.setCartListener(this);

        backToTopButton.setOnClickListener(this);

        // The first load runs with currentPage still 1, so its result goes down the replace
        // branch.
        showProgress();
        loadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is reloaded each time the screen comes back to the foreground, not only
        // after items are added on this screen.
        shoppingCartView.loadCartNum();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 sends the response down the replace branch, which throws away every page
        // appended so far.
        currentPage = 1;
        loadProducts();
    }

    @Override
    public void onLoad() {
        // Requests currentPage as it stands, which already points past the last page received.
        loadProducts();
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The button is hidden only once scrolling stops at the top
            // row, while onScroll can show it during a fling.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (view.getFirstVisiblePosition() == 0) {
                    backToTopButton.setVisibility(View.GONE);
                } else {
                    backToTopButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // This callback only ever shows the button. Hiding it is left to the idle state check
            // and to the back-to-top click.
            if (firstVisibleItem > 0) {
                backToTopButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_top:
                // After 100 ms, setSelection jumps straight to the first row,
                // smoothScrollToPosition targets the same row, and the button is hidden in the
                // same step.
                productList.postDelayed(() -> {
                    productList.setSelection(0);
                    productList.smoothScrollToPosition(0);
                    backToTopButton.setVisibility(View.GONE);
                }, 100);
                break;
        }
        // Placed after the switch so that every click is tracked, including views with no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResult.PurchaseDrugInfo info = products.get(position);
        // Only products whose getG_status() is 1 open the detail page. Other taps are still
        // reported to the analytics helper, which is why the tracking call appears on both paths.
        if (info.getG_status() != 1) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        ProcureDetailActivity.startWithGoodId(mContext, info.getG_id());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onAddToShoppingCart(int position) {
        SearchResult.PurchaseDrugInfo info = products.get(position);
        // The quantity to add comes from StockCalculator. If it exceeds getGcn, a toast is shown
        // and nothing is sent. For example, a quantity of 10 against a getGcn of 6 stops here,
        // while a getGcn of 10 adds 10.
        int size = StockCalculator.calculateStock(CommonUtils.toGoodInfo(info));
        if (size > info.getGcn()) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        addToCart(info.getG_id(), size);
    }

    private void loadProducts() {
        // Every value is an Integer, so siteId is sent as a number. The page size is fixed at 20.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("siteId", sessionManager.getSiteId());
        map.put("pageNo", currentPage);
        map.put("pageSize", 20);

        HttpCall.getApiService(this).getMyCollectProductList(map).enqueue(new HttpCallBack2(this){
            @Override
            public void onSuccess(Object data) {
                // An unchecked cast: the data handed to onSuccess must be a Pager of
                // PurchaseDrugInfo.
                Pager<SearchResult.PurchaseDrugInfo> pager = (Pager<SearchResult.PurchaseDrugInfo>) data;
                handlePager(pager);
            }

            public void handlePager(Pager<SearchResult.PurchaseDrugInfo> pager) {
                totalPages = pager.getTotalPage();
                // This local name shadows the field. replaceProducts and appendProducts reach the
                // field through this.products.
                ArrayList<SearchResult.PurchaseDrugInfo> products = pager.getList();
                // For example, a refresh sets currentPage to 1. Page 1 returns 20 rows, which
                // replace the list, and currentPage becomes 2. The next load-more fetches page 2,
                // appends it, and leaves currentPage at 3.
                if (currentPage == 1) {
                    replaceProducts(products);
                } else {
                    appendProducts(products);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Spinners and load-more are settled here, using currentPage and totalPages as
                // handlePager left them.
                finishRefresh();
            }
        });
    }

    private void replaceProducts(List<SearchResult.PurchaseDrugInfo> products) {
        // A null or empty first page still clears the list and notifies the adapter, so the screen
        // shows no rows. currentPage stays at 1.
        this.products.clear();
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);
            currentPage++;
        }
        productAdapter.notifyDataSetChanged();
    }

    private void appendProducts(List<SearchResult.PurchaseDrugInfo> products) {
        // A null or empty later page changes nothing: the list stays as it is, no notify is sent,
        // and currentPage does not advance.
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);
            productAdapter.notifyDataSetChanged();
            currentPage++;
        }
    }

    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // With totalPages at 3, after page 2 arrives currentPage is 3, so load-more stays on.
        // After page 3 it is 4, and 4 <= 3 turns load-more off.
        if (currentPage <= totalPages) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    private void addToCart(int goodId, int quantity) {
        CartHelper.addToCart(this, goodId, quantity, new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object result) {
                AddShoppingCartResponse response = (AddShoppingCartResponse) result;
                handleResponse(response);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                // Shows the error message from the reply. onFinished does nothing.
                Toast.makeText(FavoriteProductActivity.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }

            public void handleResponse(AddShoppingCartResponse response) {
                // A result code of 1 reloads the cart count. The result message is shown as a
                // toast whatever the code is.
                if (response.getBody().getResult().getCode() == 1) {
                    shoppingCartView.loadCartNum();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(FavoriteProductActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
