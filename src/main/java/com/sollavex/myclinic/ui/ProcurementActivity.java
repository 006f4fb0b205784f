/*
 * Builds the procurement home screen: a banner carousel, a grid of three banner tiles, two fixed
 * shortcut tiles, a search bar, a scan button, and a swipeable pager with one tab per supplier.
 * onCreate registers a local broadcast receiver, sizes the banner and tile views from the screen
 * width, creates the helpers and empty lists, then wires the clicks and starts two independent
 * loads: banners, which fill the carousel and tiles, and suppliers, which build the pager pages
 * and the header. The lists suppliers, supplierFragments and supplierNames share indexes with
 * pager positions, and topBanners indexes 0 to 2 map to the three tiles.
 */
package com.sollavex.myclinic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.SuppliersResponse;
import com.sollavex.myclinic.entity.SuppliersResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.ui.adapter.SelectedMerchantsAdapter;
import com.sollavex.myclinic.ui.fragment.SelectedMerchantsFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.MsgLayout;
import com.sollavex.myclinic.util.BannerLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the clicks of its own views in a single onClick switch. The public methods
 * scrollToNextPage and updateBackTopVisibility let outside code move the pager and toggle the
 * back-to-top button.
 */
public class ProcurementActivity extends BaseActivity implements View.OnClickListener {

    // 指示器在窗口中的Y值小于该值时显示返回顶部按钮
    private int backTopThreshold;

    private IntentRouter bannerRouter;
    private ImageLoaderHelper imageLoader;
    private MerchantInfoStore userSession;

    private RelativeLayout topLayout;
    private ImageView logoImage;//药店logo
    private TextView nameText;//药店名字
    private TextView goodsCountText;//药品店数量
    private TextView sendPriceText;//促销活动数量
    private LinearLayout qiqiaobanLayout;//七窍板

    private MsgLayout msgLayout;
    private RelativeLayout searchLayout;
    private ImageView scanButton;
    private CirculatoryViewPager bannerPager;
    private ImageView bannerImage;

    private RelativeLayout platformDiscountLayout;
    private RelativeLayout merchantDiscountLayout;

    private RelativeLayout type1Loc1Layout;
    private RelativeLayout type1Loc2Layout;
    private RelativeLayout type1Loc3Layout;
    private ImageView type1Icon;
    private ImageView type2Icon;
    private ImageView type3Icon;
    private FrameLayout type1DefaultLayout;
    private FrameLayout type2DefaultLayout;
    private FrameLayout type3DefaultLayout;
    private Button backTopButton;
    //显示购物车数量
    private ShoppingCartView shoppingCartView;

    private ViewPager viewPager;
    private TabPageIndicator indicator;


    private SelectedMerchantsAdapter supplierAdapter;
    /**
     * Built in the same loop as supplierNames from suppliers, so entry i in each of the three
     * lists belongs to pager page i; onClick and scrollToNextPage index into them with the pager
     * position.
     */
    private ArrayList<Fragment> supplierFragments;
    private ArrayList<String> supplierNames;
    /**
     * Carousel entries in the same order as bannerUrls, so a carousel click position picks its
     * banner directly.
     */
    private ArrayList<Banner> banners;
    /**
     * Banners for the three tiles; entry 0 goes to the tall tile, and entries 1 and 2 go to the
     * two wide tiles.
     */
    private ArrayList<Banner> topBanners;
    private ArrayList<String> bannerUrls;
    private List<SuppliersResult.SupplierInfo> suppliers;

    /**
     * Reloads the cart badge when the "clinic_refresh_shopcar" local broadcast arrives; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("clinic_refresh_shopcar")) {
                shoppingCartView.loadCartNum();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_procurement_home);

        IntentFilter filter = new IntentFilter();
        filter.addAction("clinic_refresh_shopcar");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);

        // Order matters: initListeners clicks the views found in initViews and starts the loads,
        // which read userSession and the lists that initData creates.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        logoImage = (ImageView) findViewById(R.id.iv_seller_logo);
        nameText = (TextView) findViewById(R.id.txt_seller_name);
        goodsCountText = (TextView) findViewById(R.id.txt_good_count);
        sendPriceText = (TextView) findViewById(R.id.txt_send_price);

        qiqiaobanLayout = (LinearLayout) findViewById(R.id.ll_qiqiaoban);

        msgLayout = (MsgLayout) findViewById(R.id.msg_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        scanButton = (ImageView) findViewById(R.id.img_saoma);
        bannerPager = (CirculatoryViewPager) findViewById(R.id.cvp_banner);
        bannerImage = (ImageView) findViewById(R.id.image_banner);
        platformDiscountLayout = (RelativeLayout) findViewById(R.id.rl_platform_discount);
        merchantDiscountLayout = (RelativeLayout) findViewById(R.id.rl_merchant_discount);

        type1Loc1Layout = (RelativeLayout) findViewById(R.id.rl_type1_loc1);
        type1Loc2Layout = (RelativeLayout) findViewById(R.id.rl_type1_loc2);
        type1Loc3Layout = (RelativeLayout) findViewById(R.id.rl_type1_loc3);

        type1Icon = (ImageView) findViewById(R.id.iv_type1);
        type2Icon = (ImageView) findViewById(R.id.iv_type2);
        type3Icon = (ImageView) findViewById(R.id.iv_type3);


        type1DefaultLayout = (FrameLayout) findViewById(R.id.fl_type1_default);
        type2DefaultLayout = (FrameLayout) findViewById(R.id.fl_type2_default);
        type3DefaultLayout = (FrameLayout) findViewById(R.id.fl_type3_default);

        backTopButton = (Button) findViewById(R.id.btn_back_top);

        shoppingCartView = (ShoppingCartView) findViewById(R.id.shoppingcartview);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);

        int screenWidth = DensityUtils.getScreenWidth(this);
        // The banner keeps a 750:280 ratio to the screen width; for example, a 1080 px wide screen
        // gives 1080 * 280 / 750 = 403.2, which is cut to 403 px.
        bannerPager.getLayoutParams().height = (int) (screenWidth * 280 / 750f);
        bannerImage.getLayoutParams().height = (int) (screenWidth * 280 / 750f);

        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.qiqiaoban_padding);

        // The tile grid is three columns wide after removing the padding; with a 1080 px screen
        // and 30 px padding each column is 350 px, the tall tile is 350 by 525 (350 * 165 / 110),
        // and a wide tile spans two columns at 700 by 248 (700 * 80 / 225, cut down).
        int itemWidth = (screenWidth - padding) / 3;
        int doubleItemWidth = itemWidth * 2;
        RelativeLayout.LayoutParams tallTileParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 165 / 110f));
        RelativeLayout.LayoutParams wideTileParams = new RelativeLayout.LayoutParams(doubleItemWidth, (int) (doubleItemWidth * 80 / 225f));
        type1Icon.setLayoutParams(tallTileParams);
        // The same params object is set on both wide tiles, so they share one size.
        type2Icon.setLayoutParams(wideTileParams);
        type3Icon.setLayoutParams(wideTileParams);
    }

    private void initData() {
        mContext = this;
        // 状态栏高度 + top高度 + 20
        backTopThreshold = (int) ((double) getTopBarHeight(mContext)
                + (double) mContext.getResources()
                .getDimensionPixelOffset(R.dimen.top)+20);

        imageLoader = new ImageLoaderHelper(mContext);
        userSession = new MerchantInfoStore(mContext);
        bannerRouter = new IntentRouter(mContext);

        supplierFragments = new ArrayList<>();
        supplierNames = new ArrayList<>();
        banners = new ArrayList<>();
        topBanners = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        suppliers = new ArrayList<>();
    }

    private void initListeners() {
        //七巧板内各个功能的点击事件
        platformDiscountLayout.setOnClickListener(this);
        merchantDiscountLayout.setOnClickListener(this);

        type1Loc1Layout.setOnClickListener(this);
        type1Loc2Layout.setOnClickListener(this);

        type1Loc3Layout.setOnClickListener(this);

        backTopButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        topLayout.setOnClickListener(this);

        loadBanners();

        supplierAdapter = new SelectedMerchantsAdapter(getSupportFragmentManager());
        // Keeps up to three supplier pages on each side alive, so their fragments are not rebuilt
        // while swiping between nearby tabs.
        viewPager.setOffscreenPageLimit(3);
        bannerPager.setPageOnClick(bannerClickListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages can report a selection before any supplier has loaded, so the header only
                // updates once the list has entries.
                if (suppliers.size() != 0) {
                    showSupplier(suppliers.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        loadSuppliers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both badges are reloaded every time the screen comes to the front, so changes made on
        // other screens show up.
        shoppingCartView.loadCartNum();
        msgLayout.loadUnreadCount();
    }

    private void loadBanners() {
        // With no site id no banner request is made, so the carousel, static image and tiles keep
        // the visibility set in the layout.
        if (userSession.getSiteId() == 0) {
            return;
        }

        showProgress();
        ArrayList<String> codes = new ArrayList<String>();
        codes.add("sales_top_banner");
        codes.add("app_multi_banner");

        BannerLoader.loadBanners(mContext, codes, userSession.getSiteId(), new BannerLoader.BannerCallback() {
            @Override
            public void onBannersLoaded(List<BannerData> datas) {
                applyBannerData(datas);
            }
        });
    }

    private void loadSuppliers() {
        // When offline it only shows a toast; nothing retries the load later.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress("", "", true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uId", userSession.getUid());
        params.put("mphsess_id", userSession.getMphId());
        params.put("siteId", userSession.getSiteId());
        // The user id, session id and site id are turned into the signed string map that the POST
        // request sends.
        Map<String, String> signedParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/clinic/purchase/wellChosenSuppliers.json");

        // The one handler acts as both the success and error listener of the request; onFinished
        // hides the progress dialog shown above.
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                Toast.makeText(ProcurementActivity.this.mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                // The cast depends on SuppliersResponse.class being the response type given to the
                // ApiRequest below.
                handleSuppliers((SuppliersResponse) response);
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };

        ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, url, SuppliersResponse.class, handler, handler).setParams(signedParams));
    }

    private void handleSuppliers(SuppliersResponse response) {
        // A null or empty supplier list returns early, so the pager gets no adapter and the header
        // keeps its layout visibility.
        if (response.getBody().getResult().getWellChosenSupplierList() == null || response.getBody().getResult().getWellChosenSupplierList().size() == 0) {
            return;
        }
        suppliers.addAll(response.getBody().getResult().getWellChosenSupplierList());
        for (int i = 0; i < suppliers.size(); i++) {
            // Each page's fragment gets its index and supplier, and the tab title is that
            // supplier's short name.
            SelectedMerchantsFragment fragment = SelectedMerchantsFragment.newInstance(i, suppliers.get(i));
            supplierFragments.add(fragment);
            supplierNames.add(suppliers.get(i).getSuReferredName());
        }
        supplierAdapter.setData(supplierFragments, supplierNames);
        viewPager.setAdapter(supplierAdapter);
        indicator.setViewPager(viewPager);
        if (suppliers.size() != 0) {
            topLayout.setVisibility(View.VISIBLE);
            viewPager.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The pager starts on page 0, so the header first shows the first supplier.
            showSupplier(suppliers.get(0));
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Moves to the page after the given index; with three pages, an index of 1 moves to page 2,
     * while an index of 2 gives 3, which is past the last page, so nothing happens.
     */
    public void scrollToNextPage(int lastVisibleItem) {
        int nextPage = lastVisibleItem + 1;
        if (nextPage > supplierFragments.size() - 1) {
            return;
        }
        viewPager.setCurrentItem(nextPage);
        // When the page actually changes, onPageSelected also fires and sets the header again with
        // the same supplier.
        showSupplier(suppliers.get(nextPage));
    }

    private void applyBannerData(List<BannerData> datas) {
        // Entry 0 feeds the carousel and entry 1 feeds the tiles, in the order the codes were
        // requested in loadBanners. A missing entry or list leaves that part empty.
        showBanners(datas.size() > 0 ? datas.get(0).bannerList : null);
        if (datas.size() > 1 && datas.get(1).bannerList != null) {
            topBanners.addAll(datas.get(1).bannerList);
        }
        showCooperationIcons();
    }


    /**
     * The parameter shadows the field of the same name; a non-empty list replaces the field's
     * contents and the image URLs, then shows and starts the carousel, while null or an empty list
     * hides it and shows the static bannerImage instead.
     */
    private void showBanners(List<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            this.banners.clear();
            this.banners.addAll(banners);
            bannerUrls.clear();
            for (int i = 0; i < banners.size(); i++) {
                // Each image URL is built for the pager's layout size, so images are requested at
                // the size they are shown.
                bannerUrls.add(QiniuUploader.buildFitScaledUrl(banners.get(i).imageUrl, bannerPager.getLayoutParams().width, bannerPager.getLayoutParams().height));
            }

            bannerImage.setVisibility(View.GONE);
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.setData(bannerUrls);
            bannerPager.startAutoPlay();
        } else {
            bannerPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks are nested, so a tile is only filled when every tile before it was filled; for
     * example, two banners fill the tall tile and the first wide tile, and the third tile keeps
     * its default layout. Each image is loaded with a placeholder drawable.
     */
    private void showCooperationIcons() {
        if (topBanners == null || topBanners.size() == 0) {
            qiqiaobanLayout.setVisibility(View.GONE);
        } else {
            qiqiaobanLayout.setVisibility(View.VISIBLE);
            if (topBanners.size() >= 1 && topBanners.get(0) != null) {
                type1DefaultLayout.setVisibility(View.GONE);
                imageLoader.displayImage(QiniuUploader.buildFitScaledUrl(topBanners.get(0).imageUrl, type1Icon.getWidth(), type1Icon.getHeight()), type1Icon, R.drawable.icon_clinic_coop_drug);

                if (topBanners.size() >= 2 && topBanners.get(1) != null) {
                    type2DefaultLayout.setVisibility(View.GONE);
                    imageLoader.displayImage(QiniuUploader.buildFitScaledUrl(topBanners.get(1).imageUrl, type2Icon.getWidth(), type2Icon.getHeight()), type2Icon, R.drawable.icon_clinic_coop_rect);
                    if (topBanners.size() >= 3 && topBanners.get(2) != null) {
                        type3DefaultLayout.setVisibility(View.GONE);
                        imageLoader.displayImage(QiniuUploader.buildFitScaledUrl(topBanners.get(2).imageUrl, type3Icon.getWidth(), type3Icon.getHeight()), type3Icon, R.drawable.icon_clinic_coop_rect);
                    }
                }
            }
        }
    }

    /**
     * A nonzero code is routed natively with its parameters; otherwise a non-empty url opens the
     * web view with url type 4, and the navigation bar is shown only when hasNaviBar is 1. A
     * banner with neither does nothing.
     */
    private void handleBannerClick(Banner banner) {
        if (banner.code != 0) {
            bannerRouter.navigate(mContext, banner.code, banner.parameters);
        } else if (banner.url != null && banner.url.length() != 0) {
            openWebView(banner.url, 4, banner.name, banner.hasNaviBar == 1 ? true : false);
        }
    }

    private CirculatoryViewPager.OnPageClickListener bannerClickListener = new CirculatoryViewPager.OnPageClickListener() {
        @Override
        public void onPageClick(int position) {
            // Ignores positions beyond the loaded banners, including every click before any
            // banners arrive.
            if (banners == null || banners.size() <= position) {
                return;
            }
            handleBannerClick(banners.get(position));
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_platform_discount:
                LocalSupplierActivity.start(this);
                break;
            case R.id.rl_merchant_discount:
                DrugClassificationActivity.intoActivity(this);
                break;
            // Each tile click first checks that a banner exists at that tile's index, so tapping a
            // tile that has no data does nothing.
            case R.id.rl_type1_loc1:
                if (topBanners != null && topBanners.size() >= 1) {
                    handleBannerClick(topBanners.get(0));
                }
                break;
            case R.id.rl_type1_loc2:
                if (topBanners != null && topBanners.size() >= 2) {
                    handleBannerClick(topBanners.get(1));
                }
                break;
            case R.id.rl_type1_loc3:
                if (topBanners != null && topBanners.size() >= 3) {
                    handleBannerClick(topBanners.get(2));
                }
                break;
            case R.id.rl_search:
                SearchActivity.start(mContext, null, 4);
                break;
            case R.id.img_saoma:
                OrderQcodeActivity.startFromTag(mContext, 1);
                break;
            case R.id.btn_back_top:
                // Asks the fragment on the current page to scroll to its top; the cast holds
                // because handleSuppliers only adds SelectedMerchantsFragment instances.
                SelectedMerchantsFragment fragment = (SelectedMerchantsFragment) supplierFragments.get(viewPager.getCurrentItem());
                fragment.scrollToTop();
                break;
            case R.id.rl_top:
                // Opens the storefront of the supplier on the current page, using its domain
                // prefix and type.
                if (suppliers != null && suppliers.size() != 0) {
                    startActivity(IntentRouter.createFlagShipIntent(mContext,
                            suppliers.get(viewPager.getCurrentItem()).getSuDomainPrefix(),
                            suppliers.get(viewPager.getCurrentItem()).getSuType()));
                }
                break;
        }
        // The click is reported to analytics after the switch for every view, including ids that
        // no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openWebView(String url, int urlType, String title, boolean hasNavi) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", title);
        // The web view reads the flag the other way round, so hideNav is the negation of hasNavi.
        intent.putExtra("hideNav", !hasNavi);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Matches the registration in onCreate, so the receiver no longer refers to this
            // activity once it is destroyed.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
    }

    /**
     * Reads the indicator's position in the window and shows the button once the indicator has
     * scrolled above the threshold; with a threshold of 245, an indicator at y 150 shows it and
     * one at y 300 hides it. INVISIBLE keeps the button's layout space.
     */
    public void updateBackTopVisibility() {
        int location[] = new int[2];
        indicator.getLocationInWindow(location);
        //根据指示器位置决定是否显示返回顶部按钮
        if (location[1] < backTopThreshold) {
            backTopButton.setVisibility(View.VISIBLE);
        } else {
            backTopButton.setVisibility(View.INVISIBLE);
        }
    }

    private double getTopBarHeight(Context context) {
        // Estimates the status bar as 25 dp rounded up to whole pixels; at density 2.75 this is
        // 68.75, which becomes 69.
        return Math.ceil(25 * context.getResources().getDisplayMetrics().density);
    }

    private void showSupplier(SuppliersResult.SupplierInfo supplier) {
        // A null supplier leaves the header unchanged.
        if (supplier != null) {
            imageLoader.displayImage(QiniuUploader.buildScaledUrl(supplier.getSuLogo(),
                    logoImage.getWidth(), logoImage.getHeight()), logoImage, R.drawable.icon_clinic_coop_rect);  //店铺logo

            nameText.setText(supplier.getSuName());//店铺名称
            // The count is turned into a string and put into the format resource, then the text is
            // parsed as HTML so the resource can style it.
            goodsCountText.setText(Html.fromHtml(String.format(mContext.getString(R.string.string_store_count), "" + supplier.getGoodsCount())));//商品数量
            // The promotion line is shown only for a count above zero, and is hidden otherwise so
            // no empty line remains.
            if (supplier.getPromotionActCount() > 0) {
                sendPriceText.setVisibility(View.VISIBLE);
                sendPriceText.setText(Html.fromHtml(String.format(mContext.getString(R.string.string_act_count), "" + supplier.getPromotionActCount())));//促销活动总数量
            } else {
                sendPriceText.setVisibility(View.GONE);
            }
        }
    }
}
