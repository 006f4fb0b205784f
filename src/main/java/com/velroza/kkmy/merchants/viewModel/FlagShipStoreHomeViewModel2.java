/*
 * Drives a store home screen. It reads the store prefix, store type and starting tab from the
 * launching intent, takes its widgets from the data-binding object, and posts one header request.
 * The response fills the banner, notice ticker, counters and share icon, and then builds the tab
 * fragments. Types 0 and 1 get a home tab, a drug tab and up to two special-area tabs, while type
 * 2 gets only home and drug tabs. ShopState holds the observables the layout binds to plus per-tab
 * flags, and each page change rewrites the selection flags and bottom-bar visibility from them.
 * The host activity must forward its resume, pause, click, key and activity-result events to the
 * public methods here.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.velroza.kkmy.merchants.bean.FlagShipNoticeBean;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.bean.FlagShopHeader;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagShipStoreAdResponse;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.velroza.kkmy.merchants.response.result.FlagShipStoreAdResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.MyFragmentPagerAdapter;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ScrollableLayout;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.ui.widget.TipTextView;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.FlagStoreEnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.QuickPurchaseActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreDrugFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreHomeFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreSpecialAreaFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StoreHomeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreHomeViewModel2 extends ViewModel {
    public ObservableField<Drawable> leftIcon = new ObservableField<>();
    public ObservableField<Drawable> rightIcon = new ObservableField<>();
    public ObservableField<String> supplierName = new ObservableField<>();

    public ObservableField<String> goodsCountText = new ObservableField<>();
    public ObservableField<String> saleControlCountText = new ObservableField<>();
    public ObservableField<String> clinicCountText = new ObservableField<>();
    public ObservableField<String> attractCountText = new ObservableField<>();
    /**
     * Single instance shared with the layout; every tab switch, click and response handler reads
     * or writes it, so the per-tab flags must stay consistent with the fragment order built in the
     * setup methods.
     */
    public ShopState state = new ShopState();

    private TipTextView noticeTipView;
    private CirculatoryViewPager bannerPager;
    /**
     * Replaced by the header response's ad list; the banner click listener indexes into whichever
     * list is current, relying on updateBanner having built adImagePaths in the same order.
     */
    private ArrayList<FlagShipStoreAd> ads = new ArrayList<>();
    /**
     * Reused buffer that updateBanner clears and refills, one path per ad in ad order.
     */
    private ArrayList<String> adImagePaths = new ArrayList<>();

    private ViewPager tabPager;
    /**
     * Null until the header response builds the tabs; in both layouts index 0 is the home fragment
     * and index 1 the drug fragment.
     */
    private ArrayList<ScrollBaseFragment> fragments;

    private ScrollableLayout scrollableLayout;
    private IntentRouter routeHelper;
    private FragmentManager fragmentManager;
    /**
     * Set only by showFilterFragment; the filter-forwarding methods and back-key handling do
     * nothing while it is null.
     */
    private FlagShipStoreFilterFragment filterFragment;

    private MyFragmentPagerAdapter pagerAdapter;
    private ShoppingCartView cartView;
    private MerchantInfoStore sessionInfo;
    private FlagShopHeader shopHeader;
    /**
     * Share targets from the header response; when null or empty the share button shows a failure
     * toast instead of the dialog.
     */
    private ArrayList<AppShareConfigResult.AppShareConfig> shareConfigs;

    private ImageView msgIcon;
    private ShareDialog shareDialog;
    private final StoreHomeBinding binding;

    /**
     * Runs the whole setup, including firing the header network request, before returning, so the
     * binding passed in must already hold its views.
     */
    public FlagShipStoreHomeViewModel2(BaseActivity activity, StoreHomeBinding binding) {
        super(activity);
        this.binding = binding;
        initialize();
    }

    /**
     * Order matters: initIntentData sets the prefix and creates sessionInfo and pagerAdapter,
     * bindViews pulls the widgets, and only then can initViews size the banner, attach the adapter
     * and send the header request that uses all of them.
     */
    public void initialize() {
        initIntentData();
        bindViews();
        initViews();
    }

    private void initIntentData() {
        routeHelper = new IntentRouter(mContext);
        // Without a prefix a toast is shown and the activity is finished; finish only schedules
        // the close, so the rest of initialize still runs with a null prefix.
        if (mContext.getIntent().getStringExtra("suDomainPrefix") != null) {
            state.suDomainPrefix = mContext.getIntent().getStringExtra("suDomainPrefix");
        } else {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
            mContext.finish();
        }

        // The tab index arrives as a string; absent or empty leaves tabCurrent at 0, and
        // non-numeric text makes parseInt throw NumberFormatException.
        String tabCurrent = mContext.getIntent().getStringExtra("tabCurrent");
        if (!TextUtils.isEmpty(tabCurrent)) {
            state.tabCurrent = Integer.parseInt(tabCurrent);
        }

        sessionInfo = new MerchantInfoStore(mContext);
        fragmentManager = mContext.getSupportFragmentManager();
        // Stays an empty string for the life of the screen and is only passed on to the search
        // screen.
        state.suDomainPrefixTemp = "";
        // A missing extra defaults to type 0, which selects the four-tab layout and the shop
        // header endpoint.
        state.suType = mContext.getIntent().getIntExtra("suType", 0);
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
    }

    private void bindViews() {
        noticeTipView = binding.tipView;
        bannerPager = binding.circulatoryViewPager;
        tabPager = binding.flagStorePager;
        cartView = binding.shoppingCartView;
        msgIcon = binding.redPointView;
        scrollableLayout = binding.scrollableLayout;
    }

    private void initViews() {

        // Left icon is fixed at startup; the right icon is set only later, when the header
        // response allows sharing.
        leftIcon.set(mContext.getResources().getDrawable(R.drawable.btn_msg_pre));

        float screenWidth = DensityUtils.getScreenWidth(mContext);
        // Keeps the banner at a 267:100 width-to-height ratio; on a 1080 px wide screen that is
        // 1080 * 100 / 267 = 404.49, cast down to 404 px.
        int bannerHeight = (int) (screenWidth * 100f / 267f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        bannerPager.setLayoutParams(params);
        // bannerClickListener is a field initialiser, so it is already assigned here even though
        // it is declared further down; field initialisers run before the constructor body.
        bannerPager.setPageOnClick(bannerClickListener);

        // 消息未读
        mContext.doGetMsgCountUnreadTask(msgIcon);
        // The adapter starts with no fragments; they are supplied only once the header response
        // arrives.
        tabPager.setAdapter(pagerAdapter);
        requestShopHeader();

        cartView.setRequestTag("STORE_HOME_CARTNUM");
    }

    /**
     * Reloads the cart count each time the screen comes back and restarts the banner rotation that
     * onPause stopped.
     */
    public void onResume() {
        refreshShopCart();
        if (bannerPager != null) {
            bannerPager.startLoop();
        }
    }

    public void onPause() {
        if (bannerPager != null) {
            bannerPager.stopLoop();
        }
    }

    public void onDestroy() {
        if (bannerPager != null) {
            bannerPager.release();
        }
    }

    /**
     * Positions match ads one-to-one because updateBanner builds the image list in ad order; a
     * position past the current list is ignored. An ad whose page code is 1013 also finishes this
     * screen after routing.
     */
    private CirculatoryViewPager.OnBannerClickListener bannerClickListener = new CirculatoryViewPager.OnBannerClickListener() {
        @Override
        public void onPageClick(int position) {
            if (ads != null && ads.size() > position) {
                routeHelper.navigate(mContext, ads.get(position).getAdPgCode(), ads.get(position).getAdPageParam());
                if (ads.get(position).getAdPgCode() == 1013) {
                    mContext.finish();
                }
            }
        }
    };

    /**
     * 获取商铺头部信息
     */
    private void requestShopHeader() {
        // Dismissed again in onError or onFinished.
        mContext.showProgress();

        // Picked by store type: 0 and 1 use the shop header endpoint, 2 the industry shop
        // endpoint; any other type leaves it null.
        String url = null;
        Map<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", state.suDomainPrefix);
        params.put("mphsess_id", sessionInfo.getMphId());
        params.put("siteId", sessionInfo.getSiteId());
        params.put("uId", sessionInfo.getUid());

        switch (state.suType) {
            case 0:
            case 1:
                url = ServerUrls.buildGatewayUrlNoParams(mContext, "/shop/shop_header_5_3_6.json");
                break;
            case 2:
                url = ServerUrls.buildGatewayUrlNoParams(mContext, "/industryShop/industryShop_header.json");
                break;
        }


        // Raw parameters are turned by ApiRequests.buildRequestParams into the string map the
        // request actually sends.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        Class<FlagShipStoreAdResponse> clazz = FlagShipStoreAdResponse.class;
        // The same object is passed as both success and error callback; onSuccess unpacks the
        // body, onError shows the server message.
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FlagShipStoreAdResponse) response);
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

            // Each part of the header is applied only when present. The tab setup after the null
            // checks runs even when no header came back, and then all counts stay zero.
            public void handleResponse(FlagShipStoreAdResponse response) {
                if (response != null && response.getBody() != null &&
                        response.getBody().getResult() != null &&
                        response.getBody().getResult().getShopHeader() != null) {

                    FlagShipStoreAdResult result = response.getBody().getResult();
                    shopHeader = result.getShopHeader();
                    if (shopHeader.getShopAdList() != null) {
                        // The field is pointed at the response's list, so the banner click
                        // listener reads the same ads that updateBanner turns into images.
                        ads = shopHeader.getShopAdList();
                        updateBanner();
                    }
                    if (shopHeader.getSupplier() != null) {
                        FlagShipStoreInfo flagShipStoreInfo = shopHeader.getSupplier();
                        // suId and the prefix from the supplier feed every fragment and activity
                        // opened later, which is why the tabs are built only after this block.
                        state.suId = flagShipStoreInfo.getSuId();
                        state.suName = flagShipStoreInfo.getSuName();
                        if (flagShipStoreInfo.getSuName() != null) {
                            supplierName.set(flagShipStoreInfo.getSuName());
                        }
                        // Appending an empty string stores the prefix as a String and overwrites
                        // the value that came from the intent.
                        state.suDomainPrefix = flagShipStoreInfo.getSuDomainPrefix() + "";
                    }
                    if (shopHeader.getShopNoticeList() != null) {
                        List<FlagShipNoticeBean> noticeDataList = shopHeader.getShopNoticeList();
                        String smTitle = shopHeader.getSmTitle();
                        String smNotice = shopHeader.getSmNotice();

                        // Both extra notices are inserted at index 0, smNotice first and then
                        // smTitle in front of it. With both present the ticker shows smTitle (type
                        // 1), then smNotice (type 2), then the server list.
                        if (!TextUtils.isEmpty(smNotice)) {
                            FlagShipNoticeBean noticeBean = new FlagShipNoticeBean();
                            noticeBean.setSnTitle(smNotice);
                            noticeBean.setType(2);
                            if (noticeDataList == null) {
                                noticeDataList = new ArrayList<>();
                            }
                            noticeDataList.add(0, noticeBean);
                        }

                        if (!TextUtils.isEmpty(smTitle)) {
                            FlagShipNoticeBean noticeBean = new FlagShipNoticeBean();
                            noticeBean.setSnTitle(smTitle);
                            noticeBean.setType(1);
                            if (noticeDataList == null) {
                                noticeDataList = new ArrayList<>();
                            }
                            noticeDataList.add(0, noticeBean);
                        }
                        showNotices(noticeDataList);
                    }

                    //分享配置
                    shareConfigs = shopHeader.getShareAppList();
                    //是否分享
                    if (shopHeader.getIsShare() == 1) {
                        // Share allowed: the icon is visible with a 4 dp margin converted to
                        // pixels. Otherwise INVISIBLE keeps the icon's space in the layout while
                        // its margin drops to 0.
                        state.shareIconVisibility.set(View.VISIBLE);
                        state.shareIconMargin.set(DensityUtils.dip2px(mContext, 4.0F));
                        rightIcon.set(mContext.getResources().getDrawable(R.drawable.btn_share));
                    } else {
                        state.shareIconVisibility.set(View.INVISIBLE);
                        state.shareIconMargin.set(0);
                    }
                }
                // Tab layout depends only on suType, not on the response contents, so tabs are
                // built even when the header was missing; a type outside 0 to 2 builds none.
                switch (state.suType) {
                    case 0:
                    case 1:
                        setupFourTabs();
                        break;
                    case 2:
                        setupTwoTabs();
                        break;
                }
            }
        };

        // POST with the built parameters, queued through the base view model's executeRequest.
        executeRequest(new ApiRequest(Request.Method.POST, url, clazz, handler, handler).setParams(requestParams));
    }

    /**
     * 初始化两个tab
     */
    private void setupTwoTabs() {
        // Type 2 shows the goods and attract counters; their text is left unset when there is no
        // header.
        state.goodsCountVisibility.set(View.VISIBLE);
        state.attractVisibility.set(View.VISIBLE);
        if (shopHeader != null) {
            goodsCountText.set("" + shopHeader.getGoodsCount());
            attractCountText.set("" + shopHeader.getBusinessAttractCount());
        }
        // ViewPager
        fragments = new ArrayList<>();
        // Unlike the four-tab variant, the home fragment here also receives the store type.
        fragments.add(FlagShipStoreHomeFragment.newInstanceWithType(state.suId, state.suDomainPrefix, state.suType));
        fragments.add(FlagShipStoreDrugFragment.newInstance(state.suId));

        tabPager.setOffscreenPageLimit(2);
        pagerAdapter.setFragments(fragments);

        // The page listener is attached only below, so this jump fires no callback and
        // updateTabState is called by hand to sync the flags.
        tabPager.setCurrentItem(state.tabCurrent);
        if (state.showShareButton) {
            state.bottomBarVisibility.set(View.VISIBLE);
        } else {
            state.bottomBarVisibility.set(View.GONE);
        }
        updateTabState(state.tabCurrent);
        tabPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe or setCurrentItem call reapplies the selection and bottom-bar state.
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化四个tab
     */
    private void setupFourTabs() {

        state.goodsCountVisibility.set(View.VISIBLE);
        state.attractVisibility.set(View.GONE);

        // Counts default to 0 when the header is missing, which drops both special-area tabs.
        int saleControlCount = 0;
        int clinicCount = 0;
        if (shopHeader != null) {
            saleControlCount = shopHeader.getSaleControlCount();
            clinicCount = shopHeader.getClinicCount();
            goodsCountText.set("" + shopHeader.getGoodsCount());
            saleControlCountText.set("" + saleControlCount);
            clinicCountText.set("" + clinicCount);
        }

        // ViewPager
        fragments = new ArrayList<>();
        fragments.add(FlagShipStoreHomeFragment.newInstance(state.suId, state.suDomainPrefix));
        fragments.add(FlagShipStoreDrugFragment.newInstance(state.suId));

        // Special-area pages are appended only when their count is non-zero, so indexes shift:
        // with sale control the clinic page sits at 3, without it at 2. hasSaleControl records
        // which case holds for updateTabStateWithSpecial and the clinic button.
        if (saleControlCount != 0) {
            fragments.add(FlagShipStoreSpecialAreaFragment.newInstance(state.suDomainPrefix, 1));
            // 特殊专区
            state.saleControlVisibility.set(View.VISIBLE);
            state.hasSaleControl = true;
        } else {
            state.saleControlVisibility.set(View.GONE);
            state.hasSaleControl = false;
        }

        if (clinicCount != 0) {
            // Same fragment class as the sale-control page, built with area code 2 instead of 1.
            fragments.add(FlagShipStoreSpecialAreaFragment.newInstance(state.suDomainPrefix, 2));
            state.clinicVisibility.set(View.VISIBLE);
        } else {
            state.clinicVisibility.set(View.GONE);
        }
        // The limit is the page count minus one: 2 pages give 1, 3 give 2, 4 give 3, so every page
        // stays loaded.
        if (saleControlCount == 0 && clinicCount == 0) {
            tabPager.setOffscreenPageLimit(1);
        } else if (saleControlCount != 0 && clinicCount != 0) {
            tabPager.setOffscreenPageLimit(3);
        } else {
            tabPager.setOffscreenPageLimit(2);
        }

        pagerAdapter.setFragments(fragments);
        tabPager.setCurrentItem(state.tabCurrent);
        // Called directly for the same reason as in the two-tab setup: the listener is attached
        // only afterwards.
        updateTabStateWithSpecial(state.tabCurrent);
        if (state.showShareButton) {
            state.bottomBarVisibility.set(View.VISIBLE);
        } else {
            state.bottomBarVisibility.set(View.GONE);
        }
        tabPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStateWithSpecial(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 切换tab
     *
     * @param position tab position
     */
    private void updateTabState(int position) {

        // Tells the scrollable header layout which fragment now drives nested scrolling; skipped
        // when tabs are not built yet or the index is out of range.
        if (hasFragmentAt(position)) {
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        }

        // Saved so the back-to-top button refreshes the page currently shown.
        state.tabCurrent = position;
        switch (position) {
            case 0:
                state.tab1Selected.set(true);
                state.tab2Selected.set(false);
                state.specialTabSelected.set(false);

                // Index 0's bottom bar follows showShareButton and index 1's follows
                // showButtonOnTab1, both stored by setTabVisibility; index 2 always hides it.
                if (state.showShareButton) {
                    state.bottomBarVisibility.set(View.VISIBLE);
                } else {
                    state.bottomBarVisibility.set(View.GONE);
                }
                break;
            case 1:
                state.tab1Selected.set(false);
                state.tab2Selected.set(true);
                state.specialTabSelected.set(false);

                if (state.showButtonOnTab1) {
                    state.bottomBarVisibility.set(View.VISIBLE);
                } else {
                    state.bottomBarVisibility.set(View.GONE);
                }
                break;
            case 2:
                state.tab1Selected.set(false);
                state.tab2Selected.set(false);
                state.specialTabSelected.set(true);

                state.bottomBarVisibility.set(View.GONE);
                break;
        }
    }

    /**
     * @param position tab的位置
     */
    private void updateTabStateWithSpecial(int position) {

        // Same scroll-container hand-off as updateTabState.
        if (hasFragmentAt(position)) {
            scrollableLayout.getHelper().setCurrentScrollableContainer(fragments.get(position));
        }
        state.tabCurrent = position;
        switch (position) {
            case 0:
                state.tab1Selected.set(true);
                state.tab2Selected.set(false);
                state.tab3Selected.set(false);
                state.tab4Selected.set(false);
                if (state.showShareButton) {
                    state.bottomBarVisibility.set(View.VISIBLE);
                } else {
                    state.bottomBarVisibility.set(View.GONE);
                }
                break;
            case 1:
                state.tab1Selected.set(false);
                state.tab2Selected.set(true);
                state.tab3Selected.set(false);
                state.tab4Selected.set(false);
                if (state.showButtonOnTab1) {
                    state.bottomBarVisibility.set(View.VISIBLE);
                } else {
                    state.bottomBarVisibility.set(View.GONE);
                }
                break;
            // Index 2 is the sale-control page or, when there is none, the clinic page. For
            // example, with saleControlCount 0 and clinicCount 5 the pages are home, drug, clinic,
            // so position 2 selects tab4 and uses showButtonOnTab3.
            case 2:
                state.tab1Selected.set(false);
                state.tab2Selected.set(false);
                if (state.hasSaleControl) {
                    state.tab3Selected.set(true);
                    state.tab4Selected.set(false);
                    if (state.showButtonOnTab2) {
                        state.bottomBarVisibility.set(View.VISIBLE);
                    } else {
                        state.bottomBarVisibility.set(View.GONE);
                    }
                } else {
                    state.tab3Selected.set(false);
                    state.tab4Selected.set(true);
                    if (state.showButtonOnTab3) {
                        state.bottomBarVisibility.set(View.VISIBLE);
                    } else {
                        state.bottomBarVisibility.set(View.GONE);
                    }
                }

                break;
            // Reachable only when both special areas exist, which makes index 3 the clinic page.
            case 3:
                state.tab1Selected.set(false);
                state.tab2Selected.set(false);
                state.tab3Selected.set(false);
                state.tab4Selected.set(true);
                if (state.showButtonOnTab3) {
                    state.bottomBarVisibility.set(View.VISIBLE);
                } else {
                    state.bottomBarVisibility.set(View.GONE);
                }
                break;
        }
    }

    /**
     * 显示公告文字
     *
     * @param list 数据
     */
    private void showNotices(List<FlagShipNoticeBean> list) {

        // Null or empty hides the ticker; otherwise it is made visible if it was GONE and then
        // given the list.
        if (list == null || list.isEmpty()) {
            state.noticeVisibility.set(View.GONE);
        } else {
            if (state.noticeVisibility.get() == View.GONE) {
                state.noticeVisibility.set(View.VISIBLE);
            }
            noticeTipView.setTipList(list);
        }
    }

    /**
     * 更新banner内容
     */
    private void updateBanner() {
        // No ads hides the banner; otherwise it is shown, its path list is rebuilt in ad order and
        // looping restarts.
        if (ads.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            if (bannerPager.getVisibility() == View.GONE) {
                bannerPager.setVisibility(View.VISIBLE);
            }
            adImagePaths.clear();
            for (int i = 0; i < ads.size(); i++) {
                adImagePaths.add(ads.get(i).getSaImgPath());
            }
            bannerPager.setData(adImagePaths);
            bannerPager.startLoop();
        }
    }


    /**
     * Callback with the same arguments as setTabVisibility; nothing in this class implements it.
     */
    public interface ShopVisibilityListener {
        void onVisibilityChanged(boolean isVisible, int position);
    }

    /**
     * Single handler for the layout's click bindings; after the switch, every click, matched or
     * not, is reported to the Sensors analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.btn_right:
                NoticeCenterActivity.start(mContext);
                break;
            case R.id.btn_right_two:
                if (shareConfigs != null && !shareConfigs.isEmpty()) {
                    showShareDialog(shareConfigs);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.flag_share_fail), Toast.LENGTH_SHORT).show();
                }
                break;
            // Back-to-top delegates to the current page's onRefresh, guarded against tabs not yet
            // built.
            case R.id.btn_back_top:
                if (hasFragmentAt(state.tabCurrent)) {
                    fragments.get(state.tabCurrent).onRefresh();
                }
                break;
            case R.id.tv_flag_purchase:
                QuickPurchaseActivity.startWithSupplier(mContext, state.suId, state.suName);
                break;
            case R.id.ll_tip_view:
                if (shopHeader != null) {
                    routeHelper.navigate(mContext, shopHeader.getAdCode(), shopHeader.getAdParam());
                }
                break;
            // Tab buttons only move the pager; the page listener then updates the selection flags
            // and bottom bar.
            case R.id.ll_one:
                tabPager.setCurrentItem(0);
                break;
            case R.id.ll_two:
                tabPager.setCurrentItem(1);
                break;
            // Clinic button: the clinic page sits at 3 after a sale-control page, otherwise at 2.
            case R.id.ll_four:
                if (state.hasSaleControl) {
                    tabPager.setCurrentItem(3);
                } else {
                    tabPager.setCurrentItem(2);
                }
                break;
            case R.id.ll_three:
                tabPager.setCurrentItem(2);
                break;
            // Search is scoped to this store; suDomainPrefixTemp is still the empty string set at
            // startup.
            case R.id.et_keyword:
                SearchActivity.startForResultFromMid(mContext, state.suId, state.suDomainPrefixTemp,
                        state.suDomainPrefix, 1);
                break;
            case R.id.ll_flag_ship_info:
                FlagStoreEnterpriseActivity.start(mContext, state.suDomainPrefix);
                break;
            case R.id.ll_attact:
                tabPager.setCurrentItem(2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * True only when the tabs have been built and position is below their count.
     */
    private boolean hasFragmentAt(int position) {
        return fragments != null && !fragments.isEmpty() && fragments.size() > position;
    }

    // 分享
    private void showShareDialog(List<AppShareConfigResult.AppShareConfig> shareApps) {
        // Built once on first use and reused afterwards, so it keeps the share list it was first
        // created with.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, 2, shareApps);
        }
        shareDialog.show();
    }

    /**
     * Forwarded to the filter fragment's view model; ignored before showFilterFragment has run or
     * while that view model is missing.
     */
    public void applyFilter(int currentTab, int visTabYN, String suDomainPrefix, String makupPer) {
        if (filterFragment != null && filterFragment.getViewModel() != null) {
            filterFragment.getViewModel().setSelectedPosition(currentTab, visTabYN, suDomainPrefix, makupPer);
        }
    }

    public void applyFilterOption(int tabCurrent, String option) {
        if (filterFragment != null && filterFragment.getViewModel() != null) {
            filterFragment.getViewModel().setFilterNameAt(tabCurrent, option);
        }
    }

    /**
     * Index 1 holds the drug fragment in both tab layouts, so the cast matches once the header
     * response has built the tabs.
     */
    public void refreshDrugList(String suDomainPrefix, String keyWord, int priceOrderBy, int priceOrderSeq,
                                String brand, String facatArr, String fp, String tp) {
        ((FlagShipStoreDrugFragment) fragments.get(1)).applyFilter(suDomainPrefix, keyWord,
                priceOrderBy, priceOrderSeq, brand, facatArr, fp, tp);
    }

    /**
     * Each call builds a new filter fragment, adds it over fl_container and puts the transaction
     * on the back stack so a back press can pop it; filterFragment then refers to the newest one.
     */
    public void showFilterFragment(SearchResult.FacetResults facetResults,
                                   String keyWord, String suDomainPrefix, int priceOrderBy, int priceOrderSeq,
                                   String fp, String tp, String brand, String facetArr) {

        filterFragment = FlagShipStoreFilterFragment.newInstance(facetResults, state.suDomainPrefix, keyWord,
                suDomainPrefix, priceOrderBy, priceOrderSeq, fp, tp, brand, facetArr);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, filterFragment, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Null check lets this run even if cartView was never bound.
     */
    public void refreshShopCart() {
        Logger.log("com.velroza.kkmy", "refleshHomeShopCart------");
        if (cartView != null) {
            cartView.loadCartNum();
        }
    }

    /**
     * Forwards every activity result to UMShareAPI; the host must route its onActivityResult here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first event of a back press (repeat count 0) is offered to the filter fragment.
     * True means it consumed the press, and false lets the host's normal back handling run.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (filterFragment != null && filterFragment.onBackPress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position is 1-based: 1 to 4 store the flags read for pager indexes 0 to 3. For example,
     * setTabVisibility(true, 2) shows the bar now and sets showButtonOnTab1, so returning to index
     * 1 shows it again. Any other position changes only the bar.
     */
    public void setTabVisibility(boolean visible, int position) {

        if (visible) {
            state.bottomBarVisibility.set(View.VISIBLE);
        } else {
            state.bottomBarVisibility.set(View.GONE);
        }

        // 记住各tab是否显示按钮
        switch (position) {
            case 1:
                state.showShareButton = visible;
                break;
            case 2:
                state.showButtonOnTab1 = visible;
                break;
            case 3:
                state.showButtonOnTab2 = visible;
                break;
            case 4:
                state.showButtonOnTab3 = visible;
                break;
        }

    }

    /**
     * The observables feed the layout, while the private fields are plain values read and written
     * only by the outer class. Visibility fields hold View constants and start hidden, and
     * tab1Selected starts true to match the pager's first page.
     */
    public static class ShopState {
        /**
         * 分享按钮
         */
        public ObservableField<Integer> shareIconMargin = new ObservableField<>();
        public ObservableField<Integer> shareIconVisibility = new ObservableField<>(View.INVISIBLE);
        public ObservableField<Integer> noticeVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> goodsCountVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> saleControlVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> clinicVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> attractVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> bottomBarVisibility = new ObservableField<>(View.GONE);
        public ObservableBoolean tab1Selected = new ObservableBoolean(true);
        public ObservableBoolean tab2Selected = new ObservableBoolean(false);
        public ObservableBoolean tab3Selected = new ObservableBoolean(false);
        public ObservableBoolean tab4Selected = new ObservableBoolean(false);
        public ObservableBoolean specialTabSelected = new ObservableBoolean(false);
        /**
         * 首个tab是否显示按钮
         */
        private boolean showShareButton;
        /**
         * 商家id
         */
        private String suId;
        /**
         * 在tab一种是否显示按钮
         */
        private boolean showButtonOnTab1;
        /**
         * 在tab二种是否显示按钮
         */
        private boolean showButtonOnTab2;
        /**
         * 在tab三种是否显示按钮
         */
        private boolean showButtonOnTab3;
        /**
         * 店铺名称
         */
        private String suName;
        /**
         * 商家标记
         */
        private String suDomainPrefix;
        /**
         * 商铺类型
         */
        private int suType;
        /**
         * 页面切换
         */
        private int tabCurrent;

        /**
         * 是否显示特殊专区
         */
        private boolean hasSaleControl;
        /**
         * Set to an empty string at startup and read only when opening search.
         */
        private String suDomainPrefixTemp;
    }
}
