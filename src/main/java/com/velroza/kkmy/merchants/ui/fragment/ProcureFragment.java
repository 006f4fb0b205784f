/*
 * Builds a procurement home page from one signed POST request and keeps it in step with the chosen
 * site. onCreate creates the shared lists and their adapters. If a site id is stored it loads the
 * home data; otherwise it asks the server for a default site and falls back to a site picker
 * opened with request code 1. handleHomeResponse refills those lists in place and shows or hides
 * each section, and turns on the empty page when all content lists are empty. Scroll position
 * drives the title bar's alpha, its icon style and a back-to-top button. The first popup ad is
 * shown at most once, as tracked by AdDisplayRecorder.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.data.AdDisplayRecorder;
import com.velroza.kkmy.merchants.bean.FlagShipStore;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddressListResponse;
import com.velroza.kkmy.merchants.response.ProcureHomeResponse;
import com.velroza.kkmy.merchants.response.result.AddressListResult.AddressResult;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.FloorListInfo;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.ProcureHomeAd;
import com.velroza.kkmy.merchants.ui.FlagShipStoreHomeActivity;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.activity.SelectSiteActivity;
import com.velroza.kkmy.merchants.ui.adapter.BrandAdapter;
import com.velroza.kkmy.merchants.ui.adapter.FloorAdapter;
import com.velroza.kkmy.merchants.ui.adapter.FlagShipStoreAdapter;
import com.velroza.kkmy.merchants.ui.adapter.ProcureGridAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.widget.AdPopupDialog;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the swipe-refresh listener and as the single click listener for the header icons, the
 * three ad images, back-to-top, the flagship "more" text and the back area; onClick dispatches on
 * view id.
 */
public class ProcureFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private View rootView;
    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private ObservableScrollView scrollView;
    private CirculatoryViewPager adViewPager;
    private MyGridView adGrid;
    private RelativeLayout threeAdLayout;
    private ImageView leftAdImage;
    private ImageView rightTopAdImage;
    private ImageView rightBottomAdImage;
    private HorizontalScrollView logoScrollView;
    private GridView logoGrid;
    private MyListView floorListView;
    private RelativeLayout searchBar, titleBar;
    private TextView headerText, addressText;
    private ImageView logoImage;
    private ImageView noticeIcon, messageIcon, addressIcon, qrcodeIcon;
    private ImageView backToTopButton;
    private ShoppingCartView cartView;
    private LinearLayout emptyLayout;
    /**
     * Pixel height of the title bar, set in setupViews from 48dp. It is a float, so the division
     * in updateTitleAlpha is done in floating point.
     */
    private float titleBarHeight = 0;
    /**
     * titleAlpha stays in 0..240 and is applied to the title bar background. bannerHeight is in
     * pixels and is recomputed in setupViews from the screen width.
     */
    private int titleAlpha = 0, bannerHeight;
    /**
     * titleDarkStyle records which icon set setTitleStyle last applied, so scrolling only swaps
     * resources when the style changes. hasBanner enables alpha changes driven by scrolling.
     */
    private boolean titleDarkStyle = false, hasBanner = false;
    private MerchantInfoStore siteStore;
    private IntentRouter pageJumper;
    private AdPopupDialog adPopup;
    private View placeholderView;
    private LinearLayout backLayout;
    private ImageView scanIcon;

    /**
     * These lists are handed by reference to the adapters in onCreate and are cleared and refilled
     * in place, never reassigned, so the adapters see new data. threeAdList holds left, right top
     * and right bottom in that order, which matches click indexes 0, 1 and 2.
     */
    private ArrayList<ProcureHomeAd> bannerAdList, threeAdList, logoList, gridAdList;
    private ArrayList<FloorListInfo> floorList;
    private ArrayList<FlagShipStore> flagShipList;
    /**
     * Kept parallel to bannerAdList: the image at index i belongs to bannerAdList item i, so a
     * pager click position maps straight back to its ad.
     */
    private ArrayList<String> bannerUrls;

    private ProcureGridAdapter adGridAdapter;
    private BrandAdapter logoGridAdapter;
    private FloorAdapter floorAdapter;
    private FlagShipStoreAdapter flagShipAdapter;

    private MyGridView flagShipGrid;
    private RelativeLayout flagShipHeader;
    private TextView flagShipMoreText;

    private com.velroza.kkmy.merchants.image.ImageLoaderHelper imageHelper;

    /**
     * Tracks which popup ads have already been shown; closed in onDestroy.
     */
    private AdDisplayRecorder adRecord;

    /** 滚动广告点击事件 */
    private CirculatoryViewPager.PageClickListener bannerClickListener = new CirculatoryViewPager.PageClickListener() {
        @Override
        public void onPageClick(int position) {
            // Bounds check, because a refresh can clear bannerAdList while the pager still reports
            // an old position.
            if (bannerAdList != null && bannerAdList.size() > position) {
                // 执行页面跳转
                pageJumper.navigate(activity, bannerAdList.get(position).getAdPgCode(), bannerAdList.get(position).getAdPageParam());
            }
        }
    };

    /**
     * 广告gridView点击事件
     */
    private AdapterView.OnItemClickListener adGridItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid adapter is backed by gridAdList, so the clicked position indexes it
            // directly.
            pageJumper.navigate(activity, gridAdList.get(position).getAdPgCode(), gridAdList.get(position).getAdPageParam());
        }
    };

    /**
     * 品牌gridView点击事件
     */
    private AdapterView.OnItemClickListener logoGridItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // logoGridAdapter wraps logoList, so the position maps one-to-one to a brand ad.
            pageJumper.navigate(activity, logoList.get(position).getAdPgCode(), logoList.get(position).getAdPageParam());
        }
    };

    /**
     * 滚动监听：控制返回顶部按钮和标题栏透明度
     */
    private ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            // The button appears once the scroll passes the banner height and hides above it.
            // Visibility is checked first so setVisibility runs only on a transition.
            if (y > bannerHeight) {
                if (backToTopButton.getVisibility() == View.GONE) {
                    backToTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (backToTopButton.getVisibility() == View.VISIBLE) {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
            // 滚动偏移量
            if (hasBanner) {
                // Without a banner the bar stays at the fixed alpha 240 set in setBannerAds, so
                // scrolling does not change it.
                updateTitleAlpha(y);
            }
        }
    };

    /**
     * 旗舰店点击事件
     */
    private AdapterView.OnItemClickListener flagShipItemListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (flagShipList != null && flagShipList.size() > position) {
                // Builds the store intent from the clicked supplier's domain prefix and type.
                startActivity(IntentRouter.createFlagShipIntent(activity, flagShipList.get(position).getSupplier().getSuDomainPrefix(), flagShipList.get(position).getSupplier()
                        .getSuType()));
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // Cached so onCreate, the listeners and the request callbacks can use the activity without
        // calling getActivity.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers, lists and adapters are created once per fragment instance, while views may be
        // recreated. The adapters wrap the same list objects that the response setters refill.
        adRecord = AdDisplayRecorder.getInstance(activity);
        imageHelper = new com.velroza.kkmy.merchants.image.ImageLoaderHelper(activity);
        siteStore = new MerchantInfoStore(activity);
        pageJumper = new IntentRouter(activity);

        bannerAdList = new ArrayList<ProcureHomelResult.ProcureHomeAd>();
        bannerUrls = new ArrayList<String>();
        threeAdList = new ArrayList<ProcureHomelResult.ProcureHomeAd>();
        logoList = new ArrayList<ProcureHomelResult.ProcureHomeAd>();
        floorList = new ArrayList<ProcureHomelResult.FloorListInfo>();
        gridAdList = new ArrayList<ProcureHomelResult.ProcureHomeAd>();
        flagShipList = new ArrayList<FlagShipStore>();

        adGridAdapter = new ProcureGridAdapter(activity, gridAdList);
        logoGridAdapter = new BrandAdapter(activity, logoList);
        floorAdapter = new FloorAdapter(activity, floorList);
        flagShipAdapter = new FlagShipStoreAdapter(activity, flagShipList);

        // A stored site id of 0 means no site has been chosen yet. Loading starts here, before any
        // view exists; handleHomeResponse ignores a result that arrives while rootView is still
        // null.
        if (siteStore.getSiteId() != 0) {
            loadHomeData(true);
        } else {
            loadSites();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused. On later calls it is detached from its old
        // parent first, because a view cannot be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_procure, container, false);
            initViews(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setEnabled(false);
                refreshLayout.setEnabled(true);
            }
        }
        // Runs on both new and reused views, so listeners, sizes, adapters and the site label are
        // applied again each time.
        setupViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openSiteSelector. Code 2, from the notice center, falls
        // through to default.
        switch (requestCode) {
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker returns the chosen site as the serializable extra "site"; the
                    // site is saved before reloading so the request uses the new id.
                    AddressResult address = (AddressResult) data.getSerializableExtra("site");
                    if (address != null) {
                        siteStore.saveSite(address);
                        showSiteName();
                        loadHomeData(true);
                    }
                }
            } else {
                // 未选择站点时，默认选择湖北站点
                if (siteStore.getSiteId() == 0) {
                    // The fallback only applies when no site is stored, so cancelling the picker
                    // after a site was already chosen keeps that site. It saves site id 3 with its
                    // display name and loads the page for it.
                    AddressResult address = new AddressResult();
                    address.setSiteId(3);
                    address.setSiteName("湖北");
                    siteStore.saveSite(address);
                    showSiteName();
                    loadHomeData(true);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * 执行首页数据访问
     *
     * @param isEmpty 是否显示加载框
     */
    private void loadHomeData(boolean isEmpty) {
        // 网络异常处理
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // When offline it only shows a toast; the caller's refresh spinner is not touched
            // here, which is why onRefresh makes its own network check.
            Toast.makeText(getActivity(), R.string.network_unavailable_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // true shows a blocking progress dialog for first or site-change loads; pull-to-refresh
        // passes false because the swipe spinner is already visible.
        if (isEmpty) {
            showProgressDialog(null, null, true);
        }

        // 访问服务器
        Map<String, Object> params = new HashMap<String, Object>();
        // Site, session and user ids go into the raw map, which RequestSigner turns into the
        // string map actually sent as request params.
        params.put("siteId", siteStore.getSiteId());
        params.put("mphsess_id", siteStore.getSessionId());
        params.put("uId", siteStore.getUserId());
        Map<String, String> header = RequestSigner.sign(activity, params);
        String url = UrlBuilder.buildUrl(activity, "/index/index.json");
        Logger.debug("com.velroza.kkmy", "采药首页全部数据：" + url);
        RequestCallback<ProcureHomeResponse> callback = new RequestCallback<ProcureHomeResponse>(
                activity) {
            @Override
            public void onSuccess(ProcureHomeResponse response) {
                // onSuccess only applies the data; the dialog and spinner are cleared in
                // onCompleted and onError.
                handleHomeResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgressDialog();
                stopRefreshing();
                // The error may arrive after the fragment is detached, so a toast is only shown
                // while it is still added.
                if (isAdded() && activity != null) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                stopRefreshing();
            }
        };
        ApiRequest<ProcureHomeResponse> request = new ApiRequest<ProcureHomeResponse>(Request.Method.POST, url, ProcureHomeResponse.class, callback, callback);
        request = request.setParams(header);
        // The tag lets this request be told apart from the site-list and cart-count requests when
        // requests are cancelled.
        executeRequest(request, "PROCURE_HOME");
    }

    /**
     * 处理服务器返回数据
     *
     * @param response
     */
    private void handleHomeResponse(ProcureHomeResponse response) {
        // A response that arrives before onCreateView or after detach is dropped, so the lists
        // keep their previous contents.
        if (response != null && response.getBody() != null && rootView != null && isAdded()) {
            // 设置/隐藏按分类滚动广告
            setBannerAds(response.getBody().getResult().getAdFocusBannerList());
            // 设置/隐藏图片广告网格
            setGridAds(response.getBody().getResult().getAdFocusImgList());
            // 设置/隐藏三个广告位
            setThreeAds(response.getBody().getResult());
            // 设置/隐藏品牌区
            setBrands(response.getBody().getResult().getAdBrandsList());
            // 设置/隐藏旗舰店区域
            setFlagShipStores(response.getBody().getResult().getTjSupplier(), response.getBody().getResult().getSuLogos());
            // 设置/隐藏楼层区
            setFloors(response.getBody().getResult().getFloorWrapperList());
            // 设置弹框
            handlePopupAds(response.getBody().getResult().getHomeAdList());
            // 显示/隐藏缺省页
            if (bannerAdList.size() == 0 && gridAdList.size() == 0 && threeAdList.size() == 0 && logoList.size() == 0 && floorList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                flagShipGrid.setVisibility(View.GONE);
                flagShipHeader.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理弹框
     *
     * @param list
     */
    private void handlePopupAds(ArrayList<ProcureHomeAd> list) {
        // Only the first popup ad in the list is considered.
        if (list != null && list.size() != 0) {
            final ProcureHomeAd ad = list.get(0);
            // 校验是否需要显示本次弹框
            if (!adRecord.hasShown(ad)) {
                showAdPopup(ad);
            }
        }
    }

    /**
     * 处理分类滚动广告
     *
     * @param list
     */
    private void setBannerAds(ArrayList<ProcureHomelResult.ProcureHomeAd> list) {
        // Cleared first, so a response with no banners also removes the banners from the last
        // load.
        bannerAdList.clear();
        bannerUrls.clear();
        if (list != null && list.size() > 0) {
            bannerAdList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                bannerUrls.add(list.get(i).getaImgPath());
            }
            // With banners, the bar starts fully transparent (alpha 0) with light icons over the
            // image. Without them, it is fixed at 240 with dark icons, and the placeholder keeps
            // content from sliding under the bar.
            hasBanner = true;
            setTitleStyle(false);
            titleAlpha = 0;
            titleBar.getBackground().setAlpha(titleAlpha);
            adViewPager.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        } else {
            hasBanner = false;
            setTitleStyle(true);
            titleAlpha = 240;
            titleBar.getBackground().setAlpha(titleAlpha);
            adViewPager.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
        // Called in both branches, so an empty URL list replaces the pager's previous images.
        adViewPager.setData(bannerUrls);
        adViewPager.startAutoScroll();
    }

    /**
     * 处理图片广告网格
     *
     * @param list
     */
    private void setGridAds(ArrayList<ProcureHomeAd> list) {
        gridAdList.clear();
        if (list != null && list.size() != 0) {
            gridAdList.addAll(list);
            adGrid.setVisibility(View.VISIBLE);
        } else {
            adGrid.setVisibility(View.GONE);
        }
        // Notified even when hidden, so the adapter never holds rows from the last response.
        adGridAdapter.notifyDataSetChanged();
    }

    /** 进入站点选择界面 */
    private void openSiteSelector() {
        // Request code 1 is the case onActivityResult handles.
        startActivityForResult(new Intent(activity, SelectSiteActivity.class), 1);
    }

    /**
     * 处理品牌区域
     *
     * @param list
     */
    private void setBrands(ArrayList<ProcureHomelResult.ProcureHomeAd> list) {
        logoList.clear();
        if (list != null && list.size() != 0) {
            logoScrollView.setVisibility(View.VISIBLE);
            logoList.addAll(list);
            logoGridAdapter.notifyDataSetChanged();
            // Widens the grid to one column per logo so the horizontal scroll view can scroll
            // through them.
            setGridWidth(logoGrid, logoList.size());
            Logger.info("test", "logo:" + com.alibaba.fastjson.JSON.toJSONString(logoList));
        } else {
            logoScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 处理楼层区域
     *
     * @param list
     */
    private void setFloors(ArrayList<ProcureHomelResult.FloorListInfo> list) {
        // The floor list has no visibility toggle; an empty list just renders no rows.
        floorList.clear();
        if (list != null && list.size() > 0) {
            floorList.addAll(list);
        }
        floorAdapter.notifyDataSetChanged();
    }

    /** 初始化组件 */
    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        adViewPager = (CirculatoryViewPager) view.findViewById(R.id.adViewPager);
        adGrid = (MyGridView) view.findViewById(R.id.adGrid);
        titleBar = (RelativeLayout) view.findViewById(R.id.title);
        threeAdLayout = (RelativeLayout) view.findViewById(R.id.threeAdLayout);
        leftAdImage = (ImageView) view.findViewById(R.id.leftAdImage);
        rightTopAdImage = (ImageView) view.findViewById(R.id.rightTopAdImage);
        rightBottomAdImage = (ImageView) view.findViewById(R.id.rightBottomAdImage);
        logoScrollView = (HorizontalScrollView) view.findViewById(R.id.logoScrollView);
        logoGrid = (GridView) view.findViewById(R.id.logoGrid);
        floorListView = (MyListView) view.findViewById(R.id.floorListView);
        searchBar = (RelativeLayout) view.findViewById(R.id.searchBar);
        headerText = (TextView) view.findViewById(R.id.headerText);
        logoImage = (ImageView) view.findViewById(R.id.logoImage);
        addressText = (TextView) view.findViewById(R.id.addressText);
        noticeIcon = (ImageView) view.findViewById(R.id.noticeIcon);
        messageIcon = (ImageView) view.findViewById(R.id.messageIcon);
        addressIcon = (ImageView) view.findViewById(R.id.addressIcon);
        qrcodeIcon = (ImageView) view.findViewById(R.id.qrcodeIcon);
        backToTopButton = (ImageView) view.findViewById(R.id.backToTopButton);
        cartView = (ShoppingCartView) view.findViewById(R.id.cartView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        flagShipGrid = (MyGridView) view.findViewById(R.id.flagShipGrid);
        flagShipHeader = (RelativeLayout) view.findViewById(R.id.flagShipHeader);
        flagShipMoreText = (TextView) view.findViewById(R.id.flagShipMoreText);
        placeholderView = view.findViewById(R.id.placeholderView);
        backLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        scanIcon = (ImageView) view.findViewById(R.id.scanIcon);
    }

    /** 设置相关属性、挂载监听事件 */
    private void setupViews() {
        // 设置地址文本
        showSiteName();
        addressIcon.setOnClickListener(this);
        headerText.setOnClickListener(this);
        searchBar.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        qrcodeIcon.setOnClickListener(this);
        leftAdImage.setOnClickListener(this);
        rightTopAdImage.setOnClickListener(this);
        rightBottomAdImage.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        flagShipMoreText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        flagShipGrid.setOnItemClickListener(flagShipItemListener);
        titleBar.getBackground().setAlpha(titleAlpha);
        refreshLayout.setOnRefreshListener(this);
        scrollView.setScrollViewListener(scrollListener);
        // 48dp converted to pixels; it is used as the refresh spinner offset and to shorten the
        // alpha range.
        titleBarHeight = DensityUtils.dpToPx(activity, 48.0F);
        // 计算图片广告高度
        bannerHeight = (int) (DensityUtils.getScreenWidth(getActivity()) * 360.0F / 750.0F);
        adViewPager.setPageOnClick(bannerClickListener);
        adViewPager.getLayoutParams().height = bannerHeight;
        adViewPager.setData(bannerUrls);
        adViewPager.startAutoScroll();
        // 计算两边三个广告的高度
        threeAdLayout.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(getActivity()) * 300.0F / 750.0F);
        leftAdImage.setOnClickListener(this);
        rightTopAdImage.setOnClickListener(this);
        rightBottomAdImage.setOnClickListener(this);
        adGrid.setAdapter(adGridAdapter);
        adGrid.setOnItemClickListener(adGridItemListener);
        logoGrid.setAdapter(logoGridAdapter);
        // On the first view creation logoList is still empty, so setGridWidth returns without
        // changes until setBrands sizes the grid.
        setGridWidth(logoGrid, logoList.size());
        logoGrid.setOnItemClickListener(logoGridItemListener);
        floorListView.setAdapter(floorAdapter);
        // 初始化旗舰店组件
        flagShipGrid.setAdapter(flagShipAdapter);
        // 设置下拉刷新起始位置
        refreshLayout.setProgressViewOffset(false, 0, (int) titleBarHeight);
    }

    /** 刷新完成 */
    private void stopRefreshing() {
        // Null check because callbacks can finish before views are created or after they are gone.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 设置/隐藏旗舰店列表
     *
     * @param flagShipResult
     * @param suLogoResult
     */
    private void setFlagShipStores(ArrayList<FlagShipStore> flagShipResult, ArrayList<ProcureHomelResult.SuLogoInfo> suLogoResult) {
        flagShipList.clear();
        if (flagShipResult == null || flagShipResult.size() == 0) {
            flagShipGrid.setVisibility(View.GONE);
            flagShipHeader.setVisibility(View.GONE);
        } else {
            flagShipGrid.setVisibility(View.VISIBLE);
            flagShipHeader.setVisibility(View.VISIBLE);
            flagShipList.addAll(flagShipResult);
            // Supplier logos go to the adapter separately from the store list and are only updated
            // when stores are present.
            flagShipAdapter.setSuLogos(suLogoResult);
            flagShipAdapter.notifyDataSetChanged();
        }
    }

    /** 获取全部站点 */
    private void loadSites() {
        // 网络异常处理
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.network_unavailable_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Site lookup always shows the blocking dialog, since nothing can load without a site.
        showProgressDialog(null, null, true);
        // 访问服务器
        Map<String, Object> param = new HashMap<String, Object>();
        // No siteId is sent because none is stored yet.
        param.put("mphsess_id", siteStore.getSessionId());
        param.put("uId", siteStore.getUserId());
        Map<String, String> header = RequestSigner.sign(activity, param);
        String url = UrlBuilder.buildUrl(activity, "/cms/findAllSite.json");
        RequestCallback<AddressListResponse> callback = new RequestCallback<AddressListResponse>(
                activity) {
            @Override
            public void onSuccess(AddressListResponse response) {
                handleSiteResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgressDialog();
                // On failure the user picks a site by hand, and onActivityResult then loads the
                // page.
                openSiteSelector();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        };
        ApiRequest<AddressListResponse> request = new ApiRequest<AddressListResponse>(Request.Method.POST, url, AddressListResponse.class, callback, callback);
        request = request.setParams(header);
        executeRequest(request, "PROCURE_HOME_GET_SITE");
    }

    /**
     * 处理站点列表
     *
     * @param response
     */
    private void handleSiteResponse(AddressListResponse response) {
        // The server's default site is used only when it is present and has a non-zero id; every
        // other case opens the picker.
        if (response != null && response.getBody() != null && response.getBody().getResult().getDefaultSit() != null) {
            AddressResult address = response.getBody().getResult().getDefaultSit();
            if (address.getSiteId() != 0) {
                siteStore.saveSite(address);
                loadHomeData(true);
                showSiteName();
            } else {
                openSiteSelector();
            }
        } else {
            openSiteSelector();
        }
    }

    /** 设置站点文本 */
    private void showSiteName() {
        // Site id 0 shows placeholder text instead of a stored name.
        if (siteStore.getSiteId() == 0) {
            headerText.setText("未选");
        } else {
            headerText.setText(siteStore.getSiteName());
        }
    }

    /**
     * 处理三个广告
     *
     * @param result
     */
    private void setThreeAds(ProcureHomelResult result) {
        // If any of the three lists is null the block is hidden and threeAdList is emptied.
        if (result == null || result.getAdLeftList() == null || result.getAdRightBottomList() == null || result.getAdRightTopList() == null) {
            threeAdList.clear();
            threeAdLayout.setVisibility(View.GONE);
        } else {
            threeAdList.clear();
            // Takes the first item of each list. The block is shown only when all three lists are
            // non-empty, which keeps indexes 0, 1 and 2 aligned with the left, right top and right
            // bottom images.
            if (result.getAdLeftList().size() > 0) {
                threeAdList.add(result.getAdLeftList().get(0));
            }
            if (result.getAdRightTopList().size() > 0) {
                threeAdList.add(result.getAdRightTopList().get(0));
            }
            if (result.getAdRightBottomList().size() > 0) {
                threeAdList.add(result.getAdRightBottomList().get(0));
            }
            if (threeAdList.size() == 3) {
                threeAdLayout.setVisibility(View.VISIBLE);
                imageHelper.displayImage(threeAdList.get(0).getaImgPath(), leftAdImage, false);
                imageHelper.displayImage(threeAdList.get(1).getaImgPath(), rightTopAdImage, false);
                imageHelper.displayImage(threeAdList.get(2).getaImgPath(), rightBottomAdImage, false);
            } else {
                threeAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 三个广告的点击事件
     *
     * @param index
     */
    private void onThreeAdClick(int index) {
        // Bounds check, since threeAdList can hold fewer than three ads while the block is hidden.
        if (threeAdList.size() > index) {
            pageJumper.navigate(activity, threeAdList.get(index).getAdPgCode(), threeAdList.get(index).getAdPageParam());
        }
    }

    /**
     * 根据滚动偏移量设置标题栏透明度
     *
     * @param offset
     */
    private void updateTitleAlpha(int offset) {
        // Negative offsets from overscroll are ignored.
        if (offset >= 0) {
            if (offset <= bannerHeight - titleBarHeight) {
                // Alpha scales linearly with offset over (bannerHeight - titleBarHeight). For
                // example, with 518 and 144 the range is 374, and offset 187 gives (187/374)*240 =
                // 120. The icon style flips at the range's midpoint.
                titleAlpha = (int) ((offset / (bannerHeight - titleBarHeight)) * 240);
                titleBar.getBackground().setAlpha(titleAlpha);
                if (offset <= (bannerHeight - titleBarHeight) / 2) {
                    if (titleDarkStyle) {
                        setTitleStyle(false);
                    }
                } else {
                    if (!titleDarkStyle) {
                        setTitleStyle(true);
                    }
                }
            } else {
                // Once scrolled past the range, alpha is pinned at 240.
                titleAlpha = 240;
                titleBar.getBackground().setAlpha(titleAlpha);
            }
        }
    }

    /**
     * 根据广告透明度改变搜索框样式
     *
     * @param dark
     */
    private void setTitleStyle(boolean dark) {
        // Dark means red-tinted assets for the opaque bar; light means white assets over a
        // transparent bar on the banner. The flag is stored so callers can skip redundant swaps.
        if (dark) {
            searchBar.setBackgroundResource(R.drawable.login_edit_bg);
            headerText.setTextColor(getResources().getColor(R.color.red));
            noticeIcon.setImageResource(R.drawable.notice_icon_red);
            qrcodeIcon.setImageResource(R.drawable.scan_icon_red);
            addressIcon.setImageResource(R.drawable.btn_addr_more);
            scanIcon.setBackgroundResource(R.drawable.scan_icon_red_v2);
        } else {
            searchBar.setBackgroundResource(R.drawable.search_bar_bg);
            headerText.setTextColor(getResources().getColor(R.color.white));
            noticeIcon.setImageResource(R.drawable.notice_icon);
            addressIcon.setImageResource(R.drawable.btn_addr_more_v2);
            qrcodeIcon.setImageResource(R.drawable.scan_icon);
            scanIcon.setBackgroundResource(R.drawable.scan_icon_v2);
        }
        titleDarkStyle = dark;
    }

    /**
     * 设置品牌区Grid宽度
     *
     * @param grigView
     * @param num
     */
    private void setGridWidth(GridView grigView, int num) {
        // With no logos it returns early and leaves the previous width and column count.
        if (num < 1) {
            return;
        }
        // Layout params and screen size need a live view and activity.
        if (!isAdded() || rootView == null) {
            return;
        }
        ViewGroup.LayoutParams params = grigView.getLayoutParams();
        // Each column is one third of the screen width. For example, 1080px and 5 logos give 360px
        // columns and an 1800px-wide grid inside the horizontal scroll view.
        int columnWidth = DensityUtils.getScreenWidth(activity) / 3;
        params.width = columnWidth * num;
        grigView.setColumnWidth(columnWidth);
        grigView.setStretchMode(GridView.NO_STRETCH);
        grigView.setNumColumns(num);
    }

    @Override
    public void onRefresh() {
        // 网络异常处理
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Offline: the spinner is stopped here because neither loader runs.
            Toast.makeText(getActivity(), R.string.network_unavailable_error, Toast.LENGTH_SHORT).show();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        // Without a site it fetches the site list; otherwise it reloads the home data without the
        // blocking dialog. The cart count refreshes in both cases.
        if (siteStore.getSiteId() == 0) {
            loadSites();
        } else {
            loadHomeData(false);
        }
        cartView.refreshCount();
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's pending requests and closes the popup record once the fragment
        // is destroyed.
        super.onDestroy();
        cancelRequests(this);
        adRecord.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the page is not in the foreground and restarts in onResume.
        adViewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        adViewPager.startAutoScroll();
        cartView.refreshCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels requests tagged GET_CART_NUM when the fragment stops.
        cancelRequest("GET_CART_NUM");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 左侧三合一广告
        case R.id.leftAdImage:
            onThreeAdClick(0);
            break;
        // 右上广告
        case R.id.rightTopAdImage:
            onThreeAdClick(1);
            break;
        // 右下广告
        case R.id.rightBottomAdImage:
            onThreeAdClick(2);
            break;
        // 返回顶部
        case R.id.backToTopButton:
            // Scrolling to the top resets the title bar alpha through the scroll listener, but the
            // icon style is reset here directly.
            scrollView.smoothScrollTo(0, 0);
            if (hasBanner && titleDarkStyle) {
                setTitleStyle(false);
            }
            break;
        // 选择站点
        case R.id.addressIcon:
        case R.id.headerText:
            openSiteSelector();
            break;
        // 进入消息公告
        case R.id.noticeIcon:
            // Request code 2 has no branch in onActivityResult.
            startActivityForResult(new Intent(activity, NoticeCenterActivity.class), 2);
            break;
        // 搜索框
        case R.id.searchBar:
            SearchActivity.start(activity, null, 4);
            break;
        // 终端扫码
        case R.id.qrcodeIcon:
            OrderQcodeActivity.startFromTag(activity, 1);
            break;
        // 旗舰店查看更多
        case R.id.flagShipMoreText:
            FlagShipStoreHomeActivity.start(activity);
            break;
        // 返回
        case R.id.backLayout:
            // The back area finishes the host activity rather than popping the fragment.
            getActivity().finish();
            break;
        default:
            break;
        }
    }

    /**
     * 弹窗处理
     *
     * @param ad
     */
    private void showAdPopup(final ProcureHomelResult.ProcureHomeAd ad) {
        // The dialog is built only after the ad image finishes loading; failed or cancelled loads
        // show nothing.
        ImageLoader.getInstance().loadImage(ad.getaImgPath(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The load may finish after the fragment is detached or its activity is finishing,
                // so no dialog is created then.
                if (!isAdded() || activity == null || activity.isFinishing()) {
                    return;
                }
                if (adPopup != null) {
                    adPopup = null;
                }
                adPopup = new AdPopupDialog(activity, ad);
                // Marked only after show, so an ad whose popup never appeared is not recorded.
                adPopup.show();
                // 记录该弹框已显示
                adRecord.markShown(ad);
            }
        });
    }
}
