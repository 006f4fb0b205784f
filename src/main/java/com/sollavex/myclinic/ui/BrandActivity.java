/*
 * Shows a screen of selected products: a banner carousel in the list header above a paged product
 * list. The screen supports pull-to-refresh, load-more, a back-to-top button and add-to-cart from
 * each row. onCreate finds the views and builds the list, adapter and helpers, then wires the
 * listeners and starts the first banner and product requests behind a progress dialog. Product
 * pages are fetched through HttpCallBack2. pageNo, the next page to request, is shared by the
 * loaders, the refresh handler and finishRefresh, which compares it with totalPage to decide
 * whether more can be loaded.
 */
package com.sollavex.myclinic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.BannerLoader;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.PurchaseDrugAdapter;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;
import com.sollavex.kkmy.log.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, ShoppingCartListener, RefreshLayout.OnLoadListener {

    private MsgTextLayout msgLayout;
    private RefreshLayout refreshLayout;
    private ListView brandListView;
    private LinearLayout emptyDataLayout;
    private CirculatoryViewPager bannerPager;
    private Button backButton;
    private Button backTopButton;
    private ShoppingCartView cartView;
    private PurchaseDrugAdapter adapter;
    private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
    /**
     * Set from each successful page and 0 until then, so a failed first load leaves load-more
     * disabled because pageNo 1 already exceeds it.
     */
    private int totalPage;
    /**
     * Number of the next page to request; it advances only when a non-empty page is applied and is
     * reset to 1 by pull-to-refresh.
     */
    private int pageNo = 1;
    private MerchantInfoStore siteManager;
    private IntentRouter actionRouter;
    private ArrayList<String> bannerUrls;
    private ArrayList<Banner> banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);


        // Order matters: initObjects needs bannerPager from initViews, and bindListeners needs the
        // adapter and views before it starts loading.
        initViews();
        initObjects();
        bindListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is stopped in onPause and restarted here, and the cart count and unread badge
        // are reloaded each time the screen returns to the foreground.
        bannerPager.startAutoPlay();
        cartView.loadCartNum();
        msgLayout.loadUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopAutoPlay();
    }

    public void initBannerState() {
        bannerUrls = new ArrayList<>();
        banners = new ArrayList<>();
        bannerPager.setPageOnClick(pageClickListener);
    }

    private CirculatoryViewPager.OnPageClickListener pageClickListener = new CirculatoryViewPager.OnPageClickListener() {

        @Override
        public void onPageClick(int position) {

            // Ignores positions with no matching banner, for example a click before any banner has
            // loaded.
            if (banners == null || banners.size() <= position) {
                return;
            }

            Banner banner = banners.get(position);
            // A non-zero code is an in-app route handled by IntentRouter with the banner's
            // parameters; code 0 falls back to the banner's web page, opened as URL type 4 with
            // the navigation bar shown only when hasNaviBar is 1.
            if (banner.code != 0) {
                actionRouter.navigate(mContext, banner.code, banner.parameters);
            } else {
                //打开广告页面
                if (banner.url != null && banner.url.length() != 0) {
                    openWebView(banner.url, 4, banner.name, banner.hasNaviBar == 1);
                }
            }
        }

    };


    private void initViews() {
        setTitle("选优品");

        backButton = (Button) this.findViewById(R.id.back_btn);
        msgLayout = (MsgTextLayout) findViewById(R.id.msg_layout);
        refreshLayout = (RefreshLayout) this.findViewById(R.id.swipe_ly);
        brandListView = (ListView) this.findViewById(R.id.lv_brand);
        emptyDataLayout = (LinearLayout) this.findViewById(R.id.ll_empty_data);
        // The header is inflated without a parent and added to the list, so the banner scrolls
        // with the items and shifts every list position by one.
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_brand_header, null);
        bannerPager = (CirculatoryViewPager) header.findViewById(R.id.cvp_banner);
        backTopButton = (Button) this.findViewById(R.id.btn_back_top);
        cartView = (ShoppingCartView) this.findViewById(R.id.shoppingcartview);

        int screenWidth = DensityUtils.getScreenWidth(this);
        // Keeps a 750:280 aspect ratio across screen widths; for a 1080-pixel screen, 1080 * 280 /
        // 750 = 403.2, truncated to 403.
        int height = (int) (screenWidth * 280 / 750f);
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        layoutParams.height = height;

        brandListView.addHeaderView(header);
    }

    /**
     * 初始化对象
     */
    private void initObjects() {
        actionRouter = new IntentRouter(mContext);
        siteManager = new MerchantInfoStore(mContext);
        drugList = new ArrayList<>();
        adapter = new PurchaseDrugAdapter(mContext, drugList, true);
        initBannerState();
    }

    private void bindListeners() {
        msgLayout.setVisibility(View.VISIBLE);
        refreshLayout.setListView(brandListView, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnScrollListener(scrollListener);
        brandListView.setAdapter(adapter);
        brandListView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        backTopButton.setOnClickListener(this);
        adapter.setCartListener(this);

        // The dialog is dismissed by the base onFinish of the product request's callback, which
        // receives this activity as its context.
        showProgress("", "", true);

        loadBanners();
        loadBrands();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next product page replace the list, and any older page still in
        // flight is dropped by the requestedPage check.
        pageNo = 1;
        loadBanners();
        loadBrands();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_back_top:
                // Posted with a 100 ms delay; setSelection jumps straight to the top,
                // smoothScrollToPosition settles there, and the button is hidden because the list
                // is back at position 0.
                brandListView.postDelayed(() -> {
                    brandListView.setSelection(0);
                    brandListView.smoothScrollToPosition(0);
                    backTopButton.setVisibility(View.GONE);
                }, 100);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the banner header, so with one header a position of 1 maps to
        // drugList index 0; a click on the header gives a negative index and opens nothing, though
        // it is still tracked.
        int index = position - brandListView.getHeaderViewsCount();
        if (index < 0 || index >= drugList.size()) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        ProcureDetailActivity.startWithGoodId(mContext, drugList.get(index).getG_id());
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onLoad() {
        loadBrands();
    }

    /**
     * Load-more stays enabled while pageNo has not passed totalPage; with totalPage 3, loading
     * pages 1 to 3 moves pageNo to 4 and disables it.
     */
    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (pageNo <= totalPage) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only the idle state may hide the button, once the list has come to rest at the top;
            // onScroll only ever shows it.
            if (scrollState != SCROLL_STATE_IDLE) {
                return;
            }
            if (view.getFirstVisiblePosition() == 0) {
                backTopButton.setVisibility(View.GONE);
            } else {
                backTopButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem > 0) {
                backTopButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onAddToShoppingCart(int position) {
        SearchResult.PurchaseDrugInfo info = drugList.get(position);
        // num is the quantity StockCalculator derives for this product; if it exceeds getGcn, the
        // add is refused with the not-enough-stock toast.
        int num = StockCalculator.calculate(CommonUtils.toGoodInfo(info));
        if (num > info.getGcn()) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        addToCart(info.getG_id(), num);
    }

    private void loadBanners() {
        ArrayList<String> types = new ArrayList<>();
        types.add("product_top_banner");
        // Only one banner type is requested, so the first group of the result holds this screen's
        // banners.
        BannerLoader.loadBanners(mContext, types, siteManager.getSiteId(), new BannerLoader.BannerCallback() {
            @Override
            public void onBannersLoaded(List<BannerData> data) {
                List<Banner> banners = data.get(0).bannerList;
                showBanners(banners);
            }
        });
    }

    private void showBanners(List<Banner> data) {
        // A missing or empty list hides the carousel; otherwise the banner objects and their image
        // URLs are both replaced in the same order, so a clicked page index matches its banner.
        if (data != null && data.size() > 0) {
            banners.clear();
            banners.addAll(data);
            bannerUrls.clear();
            for (int i = 0; i < data.size(); i++) {
                String bannerUrl = data.get(i).imageUrl;
                // Each image URL is rebuilt to fit the pager's current pixel size.
                String largeUrl = QiniuUploader.buildFitScaledUrl(bannerUrl, bannerPager.getWidth(), bannerPager.getHeight());
                bannerUrls.add(largeUrl);
            }
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.setData(bannerUrls);
            bannerPager.startAutoPlay();
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    private void loadBrands() {
        HashMap<String, Integer> params = new HashMap<>();
        // The page number is captured so a response can be ignored if pageNo changed while it was
        // in flight, for example after a refresh reset it to 1.
        final int requestedPage = pageNo;
        params.put("siteId", siteManager.getSiteId());
        params.put("page", pageNo);
        params.put("pageSize", 20);
        // Passing the activity as context lets the base onFinish dismiss the progress dialog; the
        // overridden onFinish then ends the refresh or load-more indicator after success, failure
        // or a dropped stale page alike.
        HttpCall.getApiService(mContext).getSelectBrands(params).enqueue(new HttpCallBack2<Pager<SearchResult.PurchaseDrugInfo>>(this) {
            @Override
            public void onSuccess(Pager<SearchResult.PurchaseDrugInfo> data) {
                if (requestedPage != pageNo) {
                    return;
                }
                handleBrandPage(data);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                finishRefresh();
            }
        });
    }

    public void handleBrandPage(Pager<SearchResult.PurchaseDrugInfo> page) {
        totalPage = page.getTotalPage();
        ArrayList<SearchResult.PurchaseDrugInfo> brands = page.getList();
        // pageNo is still the page just loaded here, because it is only incremented after the
        // items are applied.
        if (pageNo == 1) {
            replaceBrands(brands);
        } else {
            appendBrands(brands);
        }
    }

    private void replaceBrands(List<SearchResult.PurchaseDrugInfo> brands) {
        // An empty first page shows the empty-data view and leaves pageNo at 1, so finishRefresh
        // then compares 1 with totalPage.
        if (brands == null || brands.isEmpty()) {
            emptyDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        emptyDataLayout.setVisibility(View.GONE);
        drugList.clear();
        drugList.addAll(brands);
        adapter.notifyDataSetChanged();
        pageNo++;
    }

    private void appendBrands(List<SearchResult.PurchaseDrugInfo> brands) {
        // An empty later page changes nothing and leaves pageNo where it was.
        if (brands == null || brands.isEmpty()) {
            return;
        }
        drugList.addAll(brands);
        adapter.notifyDataSetChanged();
        pageNo++;
    }

    private void addToCart(int id, int num) {
        ResponseHandler<AddShoppingCartResponse> handler = new ResponseHandler<AddShoppingCartResponse>(mContext) {
            @Override
            public void onSuccess(AddShoppingCartResponse response) {
                showCartResult(response);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(String code, String msg) {
                Toast.makeText(BrandActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }
        };
        CartHelper.addToCart(mContext, id, num, handler);

    }

    void showCartResult(AddShoppingCartResponse response) {
        // A result code of 1 refreshes the cart badge; the server's message is shown whatever the
        // code.
        if (response.getBody().getResult().getCode() == 1) {
            cartView.loadCartNum();
        }
        String msg = response.getBody().getResult().getMsg();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void openWebView(String url, int urlType, String titleStr, boolean hasNavi) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", titleStr);
        // The web view takes a hide flag, so it receives the inverse of hasNavi.
        intent.putExtra("hideNav", !hasNavi);
        mContext.startActivity(intent);
    }

}
