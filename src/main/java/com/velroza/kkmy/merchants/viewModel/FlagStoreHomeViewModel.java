/*
 * Drives the flagship store home screen, which has a header request, a bottom tab bar built from
 * nav entries, and a ViewPager of pages. Construction reads the domain prefix, initial tab index
 * and suType from the intent, takes views from StoreBinding, attaches an empty pager adapter and
 * posts the header request. When the header arrives, handleResponse fills the supplier and share
 * state, and setupTabs creates a tab view for each nav entry but a page fragment only for codes 1
 * to 4. Because of that, tab-to-page mapping skips every tab outside that range. Filter and cart
 * bar visibility live in HomeViewState observables, which public setters change.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagShipBusinessTopResponse;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.velroza.kkmy.merchants.response.result.FlagShipBusinessTopResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.MyFragmentPagerAdapter;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.widget.FlagStoreTabView;
import com.velroza.kkmy.merchants.ui.widget.ScrollableLayout;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.FlagStoreEnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.QuickPurchaseActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.fragment.FlagBusinessHomeFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreDrugFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreSpecialAreaFragment;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.StoreBinding;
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

public class FlagStoreHomeViewModel extends ViewModel {

    public ObservableField<String> shopName = new ObservableField<String>();

    public HomeViewState state = new HomeViewState();

    private FragmentManager fragmentManager;
    private FlagShipStoreFilterFragment filterFragment;


    /**
     * Holds observable visibilities and padding for the layout, plus plain fields for the supplier
     * and the current page. The four show flags record, per nav code 1 to 4, whether that page
     * wants the filter control. selectTab reads them on each page change.
     */
    public static class HomeViewState {
        public ObservableField<Integer> rightPadding = new ObservableField<Integer>();
        public ObservableField<Integer> shareVisibility = new ObservableField<Integer>(View.INVISIBLE);
        public ObservableField<Integer> cartVisibility = new ObservableField<Integer>(View.GONE);
        public ObservableField<Integer> filterVisibility = new ObservableField<Integer>(View.GONE);
        public ObservableField<Integer> bottomVisibility = new ObservableField<Integer>(View.GONE);
        private String supplierId;
        private String supplierName;
        private String domainPrefix;
        private String keyword;
        private int tabIndex;
        private int suType;

        private boolean showHomeTab;
        private boolean showDrugTab;
        private boolean showAreaTab;
        private boolean showSpecialTab;
    }

private IntentRouter navigator;
private MerchantInfoStore sessionStore;

private MyFragmentPagerAdapter pagerAdapter;
/**
 * One entry per tab whose nav code is 1 to 4, in tab order. A position here equals the ViewPager
 * position and state.tabIndex.
 */
private ArrayList<ScrollBaseFragment> pageFragments;
private List<FlagStoreTabView> tabViews;
private List<FlagShipBusinessTopResult.NavBean> navList;

private List<AppShareConfigResult.AppShareConfig> shareConfigs;
// 分享弹窗
private ShareDialog shareDialog;

/**
 * Set once in the constructor before init runs, because bindViews reads views from it.
 */
private final StoreBinding binding;

private ViewPager viewPager;
private ShoppingCartView cartView;
private ImageView msgImage;
private ScrollableLayout scrollLayout;
private LinearLayout tabContainer;

public FlagStoreHomeViewModel(BaseActivity context, StoreBinding binding) {
        super(context);
        this.binding = binding;
        init();
    }

/**
 * Order matters: initData creates the pager adapter and tab list, bindViews fetches the views, and
 * setupPager needs both.
 */
private void init() {
        initData();
        bindViews();
        setupPager();
    }

private void initData() {
        navigator = new IntentRouter(mContext);
        // The prefix is only taken when present. Otherwise it stays null until the header response
        // supplies one.
        if (mContext.getIntent().getStringExtra("suDomainPrefix") != null) {
        state.domainPrefix = mContext.getIntent().getStringExtra("suDomainPrefix");
        }
        // tabCurrent must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException on anything else. For example, "2" starts on the third page.
        String domain = mContext.getIntent().getStringExtra("tabCurrent");
        if (!TextUtils.isEmpty(domain)) {
        state.tabIndex = Integer.parseInt(domain);
        }
        sessionStore = new MerchantInfoStore(mContext);
        fragmentManager = mContext.getSupportFragmentManager();
        state.keyword = "";
        state.suType = mContext.getIntent().getIntExtra("suType", 0);
        // The adapter starts with no fragments. Pages appear only after setupTabs calls
        // setFragments.
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
         tabViews = new ArrayList<>();
        }

private void bindViews() {
        viewPager = binding.vpFlagStore;
        cartView = binding.shoppingCartView;
        msgImage = binding.redPoint;
        scrollLayout = binding.scrollableLayout;
        tabContainer = binding.layoutBottom;
        }

private void setupPager() {
        // Unread messages are fetched against the red-dot image view.
        mContext.doGetMsgCountUnreadTask(msgImage);
        viewPager.setAdapter(pagerAdapter);
        requestHeader();
        cartView.setRequestTag("STORE_HOME_CARTNUM");
        }

/**
 * Posts the domain prefix with the session, site and user ids. Success goes to handleResponse,
 * errors dismiss progress and toast the message, and onFinished also dismisses progress.
 */
private void requestHeader() {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("suDomainPrefix", state.domainPrefix);
        params.put("mphsess_id", sessionStore.getMphId());
        params.put("siteId", sessionStore.getSiteId());
        params.put("uId", sessionStore.getUid());
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/app/shop/header.json");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<FlagShipBusinessTopResponse> handler = new ResponseHandler<FlagShipBusinessTopResponse>(mContext) {
@Override
public void onSuccess(FlagShipBusinessTopResponse response) {
        handleResponse(response);
        }
@Override
public void onError(String errorCode, String errorMessage) {
        mContext.dismissProgress();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        }

@Override
public void onFinished() {
        mContext.dismissProgress();
        }
        };
        // the handler serves as both the success and the error listener
        ApiRequest<FlagShipBusinessTopResponse> request = new ApiRequest<FlagShipBusinessTopResponse>(Request.Method.POST, url,
        FlagShipBusinessTopResponse.class, handler, handler);
        executeRequest(request.withParams(requestParams));
        }

public void handleResponse(FlagShipBusinessTopResponse response) {
        // A missing body or result returns silently, so no tabs or pages are ever built and the
        // share button stays invisible.
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
        return;
        }
        FlagShipBusinessTopResult result = response.getBody().getResult();
        if (result.getSupplier() != null) {
        FlagShipStoreInfo storeInfo = result.getSupplier();
        state.supplierId = storeInfo.getSuId();
        state.supplierName = storeInfo.getSuName();
        if (storeInfo.getEshortName() != null) {
        shopName.set(storeInfo.getEshortName());
        }
        // Concatenating with "" turns the value into a String, and a null becomes the text "null".
        state.domainPrefix = storeInfo.getSuDomainPrefix() + "";
        }
        // May be null. The share click handler checks for null or empty before opening the dialog.
        shareConfigs = result.getShopShareList();
        // Only 1 shows the share button. rightPadding holds a padding in pixels, not a View
        // constant: 4dp at density 2.0 gives 8px, and it is 0 when sharing is off.
        if (result.getIsShare() == 1) {
        state.shareVisibility.set(View.VISIBLE);
        state.rightPadding.set(DensityUtils.dipToPx(mContext, 4.0F));
        } else {
        state.shareVisibility.set(View.INVISIBLE);
        state.rightPadding.set(0);
        }
        setupTabs(result);
        }

private void setupTabs(FlagShipBusinessTopResult result) {
        // The cart is shown as soon as a header result arrives, whether or not any nav entries
        // exist.
        state.cartVisibility.set(View.VISIBLE);
        navList = result.getNavList();
        pageFragments = new ArrayList<ScrollBaseFragment>();
        // Keeps up to 3 pages on each side of the current one alive, so switching among nearby
        // pages does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        if (navList != null && !navList.isEmpty()) {
        // Zero width with weight 1 gives every tab an equal share of the bar, for example a
        // quarter each with 4 tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < navList.size(); ++i) {
        FlagStoreTabView storeTabView = createTab(navList.get(i));
        tabViews.add(storeTabView);
        tabContainer.addView(storeTabView, params);
        // Codes 3 and 4 both create a special-area fragment, with types 1 and 2. Any other code,
        // such as 5, adds a tab without a page, so pageFragments can be shorter than the tab bar.
        switch (storeTabView.getNavCode()) {
        case 1:
        pageFragments.add(FlagBusinessHomeFragment
        .newInstance(state.supplierId, state.domainPrefix));
        break;
        case 2:
        pageFragments.add(FlagShipStoreDrugFragment.newInstance(state.supplierId));
        break;
        case 3:
        pageFragments.add(FlagShipStoreSpecialAreaFragment.newInstance(state.domainPrefix, 1));
        break;
        case 4:
        pageFragments.add(FlagShipStoreSpecialAreaFragment.newInstance(state.domainPrefix, 2));
        break;
        }
        }
        }
        pagerAdapter.setFragments(pageFragments);
        // tabIndex comes from the intent's tabCurrent extra and defaults to 0.
        viewPager.setCurrentItem(state.tabIndex);
        selectTab(state.tabIndex);
        // This runs after selectTab, so the home flag alone decides the filter visibility on first
        // display, whichever page is selected.
        if (state.showHomeTab) {
        state.filterVisibility.set(View.VISIBLE);
        } else {
        state.filterVisibility.set(View.GONE);
        }
        // Swiping resyncs the highlighted tab, the scroll container and the filter visibility
        // through selectTab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
@Override
public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

@Override
public void onPageSelected(int position) {
        selectTab(position);
        }

@Override
public void onPageScrollStateChanged(int state) {

        }
        });
        }

/**
 * Nav type 1 shows an icon, type 2 shows number text, and other types show neither. Code 1 gets
 * the home selector drawable and code 5 gets its nav colour. Every tab stores the ad page code and
 * parameter, which only the code-5 click uses.
 */
private FlagStoreTabView createTab(FlagShipBusinessTopResult.NavBean navBean) {
        FlagStoreTabView storeTabView = new FlagStoreTabView(mContext);
        switch (navBean.getNavType()) {
        case 1:
        storeTabView.setIvTab(navBean.getNavIcon());
        break;
        case 2:
        storeTabView.setTvNumber(navBean.getNavContent());
        break;
        default:
        break;
        }
        if (navBean.getNavCode() == 1) {
        storeTabView.setResourceTab(R.drawable.bt_flag_ship_home_selector);
        storeTabView.setNavCode(navBean.getNavCode());
        } else if (navBean.getNavCode() == 5) {
        storeTabView.setNavCodeAndColor(navBean.getNavCode(), navBean.getNavColor());
        } else {
        storeTabView.setNavCode(navBean.getNavCode());
        }
        storeTabView.setTvTitle(navBean.getNavTitle());
//,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,<,,广告,>,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,
        storeTabView.setAdPgCode(navBean.getAdPgCode());
        storeTabView.setAdPageParam(navBean.getAdPageParam());
//,,,,,,,,,,,,,,,,,,,,,,,,,,<,广告,>,,,,,,,,,,,,,,,,,,,,,,,,,
        storeTabView.setAddListener(tabClickListener);
        return storeTabView;
    }

    /**
     * A code-5 tab navigates through IntentRouter instead of switching pages. Any other tab is
     * turned into a page index by counting earlier tabs with codes 1 to 4. For tabs with codes [1,
     * 5, 2], clicking the code-2 tab counts code 1 but skips code 5, which gives page 1. The first
     * tab with a matching code wins.
     */
    FlagStoreTabView.OnTabClickListener tabClickListener = new FlagStoreTabView.OnTabClickListener() {
        @Override
        public void onTabClick(FlagStoreTabView selectTabView) {
            if (selectTabView.getNavCode() == 5) {
                navigator.navigate(mContext, selectTabView.getAdPgCode(), selectTabView.getAdPageParam());
            } else {
                if (tabContainer == null) return;
                int page = 0;
                for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                    int code = ((FlagStoreTabView) tabContainer.getChildAt(i)).getNavCode();
                    if (code == selectTabView.getNavCode()) {
                        state.tabIndex = page;
                        viewPager.setCurrentItem(state.tabIndex);
                        selectTab(state.tabIndex);
                        return;
                    }
                    if (code >= 1 && code <= 4) {
                        page++;
                    }
                }
            }
        }
    };

    /**
     * Points the ScrollableLayout at the selected page's fragment, when one exists, so that page's
     * content scrolls with the header. It then walks the tab views, counting only page-bearing
     * tabs. With codes [1, 5, 2] and index 1, the third view is selected and the other two are
     * deselected.
     */
    private void selectTab(int index) {
        if (hasFragment(index)) {
            scrollLayout.getHelper().setCurrentScrollableContainer(pageFragments.get(index));
        }
        state.tabIndex = index;
        // index is a page index: tabs without a page, such as the code-5 link tab, are not counted.
        int page = 0;
        for (int i = 0; i < tabContainer.getChildCount(); ++i) {
            FlagStoreTabView storeTabView = (FlagStoreTabView) tabContainer.getChildAt(i);
            boolean hasPage = storeTabView.getNavCode() >= 1 && storeTabView.getNavCode() <= 4;
            if (hasPage && page == index) {
                storeTabView.setSelected(true);
                // Filter visibility follows the flag last recorded by setTabVisible for the
                // selected page's nav code.
                switch (storeTabView.getNavCode()) {
                    case 1:
                        if (state.showHomeTab) {
                            state.filterVisibility.set(View.VISIBLE);
                        } else {
                            state.filterVisibility.set(View.GONE);
                        }
                        break;
                    case 2:
                        if (state.showDrugTab) {
                            state.filterVisibility.set(View.VISIBLE);
                        } else {
                            state.filterVisibility.set(View.GONE);
                        }
                        break;
                    case 3:
                        if (state.showAreaTab) {
                            state.filterVisibility.set(View.VISIBLE);
                        } else {
                            state.filterVisibility.set(View.GONE);
                        }
                        break;
                    case 4:
                        if (state.showSpecialTab) {
                            state.filterVisibility.set(View.VISIBLE);
                        } else {
                            state.filterVisibility.set(View.GONE);
                        }
                        break;
                }
            } else {
                storeTabView.setSelected(false);
            }
            if (hasPage) {
                page++;
            }
        }
    }

@SensorsDataInstrumented
public void onClick(View view) {
    switch (view.getId()) {
        // 返回按钮
        case R.id.back_btn:
            mContext.finish();
            break;
        case R.id.ll_flag_ship_info:
            FlagStoreEnterpriseActivity.start(mContext, state.domainPrefix);
            break;
        case R.id.et_keyword:
            // Opens search with the supplier, current keyword and domain prefix, passing 1 as the
            // final argument.
            SearchActivity.startForResultFromMid(mContext, state.supplierId, state.keyword, state.domainPrefix, 1);
            break;
        case R.id.btn_back_top:
            // Calls onRefresh on the current page fragment, but only if a fragment exists at that
            // index.
            if (hasFragment(state.tabIndex)) {
                pageFragments.get(state.tabIndex).onRefresh();
            }
            break;
        case R.id.btn_right:
            NoticeCenterActivity.start(mContext);
            break;
        case R.id.btn_right_two:
            // With no share configs from the header, a failure toast appears instead of the
            // dialog.
            if (shareConfigs == null || shareConfigs.isEmpty()) {
                Toast.makeText(mContext, mContext.getString(R.string.flag_share_fail), Toast.LENGTH_SHORT).show();
                break;
            }
            showShareDialog(shareConfigs);
            break;
        case R.id.tv_flag_purchase:
            QuickPurchaseActivity.startWithSupplier(mContext, state.supplierId, state.supplierName);
            break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
}

private void showShareDialog(List<AppShareConfigResult.AppShareConfig> shareConfigs) {
        // The dialog is built once with the first configs, and later clicks reuse it as built.
        if (shareDialog == null) {
        shareDialog = new ShareDialog(mContext, 2, shareConfigs);
        }
        shareDialog.show();
        }

/**
 * Returns false before pages exist or when there are none, and otherwise true whenever index is
 * below the page count.
 */
private boolean hasFragment(int index) {
        if (pageFragments == null || pageFragments.isEmpty()) {
        return false;
        }
        return pageFragments.size() > index;
        }

public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to UMShareAPI so share flows started from the dialog can
        // complete.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        }

/**
 * Returns true only on the first back event when the filter fragment exists and consumes it.
 * Otherwise it returns false and the activity handles back.
 */
public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0
        && (filterFragment != null && filterFragment.onBackPress())) {
        return true;
        } else {
        return false;
        }
        }

        // update the shoppingcart's goods amount
public void refreshCartCount() {
        Logger.log("com.velroza.kkmy", "refleshHomeShopCart------");
        // cartView is null until bindViews runs, so an early call does nothing.
        if (cartView != null) {
        cartView.loadCartNum();
        }
        }

/**
 * Does nothing until showFilterFragment has created the panel and its view model exists.
 */
public void dispatchFilterChange(int filterId, int filterType, String filterLabel, String filterValue) {
        if (filterFragment != null && filterFragment.getViewModel() != null) {
        filterFragment.getViewModel().setSelectedPosition(filterId, filterType, filterLabel, filterValue);
        }
        }

public void dispatchFilterSelect(int filterId, String filterLabel) {
        if (filterFragment != null && filterFragment.getViewModel() != null) {
        filterFragment.getViewModel().setFilterNameAt(filterId, filterLabel);
        }
        }

/**
 * Needs the header to have loaded, because pageFragments is only built in setupTabs. Only the
 * first drug page receives the filter.
 */
public void applyDrugFilter(String keyword, String supplier, int goodsDrug, int goodsClassify,
        String brand, String drugClass, String goodsFunction, String sort) {
        for (ScrollBaseFragment fragment : pageFragments) {
        if (fragment instanceof FlagShipStoreDrugFragment) {
        ((FlagShipStoreDrugFragment) fragment).applyFilter(keyword, supplier, goodsDrug,
        goodsClassify, brand, drugClass, goodsFunction, sort);
        return;
        }
        }
        }

public void showFilterFragment(SearchResult.FacetResults filterData, String remark, String suId, int goodsDrug,
int goodsClassify, String brand, String drugClass, String goodsFunction, String sort) {
// The panel is created without a filter type and gets the header's domain prefix. add and
// addToBackStack let a system back pop it.
filterFragment = FlagShipStoreFilterFragment.newInstance(filterData, state.domainPrefix, remark, suId,
goodsDrug, goodsClassify, brand, drugClass, goodsFunction, sort);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, filterFragment, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        }

/**
 * Showing the bottom bar also reloads the cart count, while hiding it does not.
 */
public void setCartVisible(boolean visible) {
        if (visible) {
        state.bottomVisibility.set(View.VISIBLE);
        refreshCartCount();
        } else {
        state.bottomVisibility.set(View.GONE);
        }
        }

/**
 * Visibility changes immediately for any type. Only types 1 to 4 also record the flag that
 * selectTab restores on later page changes.
 */
public void setTabVisible(boolean visible, int type) {
        if (visible) {
        state.filterVisibility.set(View.VISIBLE);
        } else {
        state.filterVisibility.set(View.GONE);
        }
        switch (type) {
        case 1:
        state.showHomeTab = visible;
        break;
        case 2:
        state.showDrugTab = visible;
        break;
        case 3:
        state.showAreaTab = visible;
        break;
        case 4:
        state.showSpecialTab = visible;
        break;
        }
        }

        }
