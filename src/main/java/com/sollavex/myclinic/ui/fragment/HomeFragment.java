/*
 * Drives a home screen that shows a site label, a top carousel, an ad carousel, an icon grid, a
 * background image with tip-text colors and an optional popup dialog. The first lazy load fills
 * each part from local storage or bundled assets. It then sends network requests whose responses
 * overwrite the cache and the views only when the data differs; a pull to refresh repeats just the
 * network half. userInfo, created in initSite, supplies the site id that every request uses, and
 * banners load only once that id is nonzero. Picking a site goes through SelectSiteActivity with
 * request code 1 and ends by reloading banners.
 */
package com.sollavex.myclinic.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Process;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.ImageLoader;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.AddressListResponse;
import com.velroza.kkmy.merchants.response.result.AddressListResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.activity.SelectSiteActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.storage.BannerStorage;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseLazyLoadFragment;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.HomeIconsView;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;
import com.sollavex.myclinic.ui.widget.BannerDialog;
import com.sollavex.myclinic.update.prefs.AppUpdatePreferences;
import com.sollavex.myclinic.util.Analytics;
import com.sollavex.myclinic.util.BannerLoader;
import com.sollavex.myclinic.util.DotPreferences;
import com.sollavex.myclinic.util.HomeIconStorage;
import com.sollavex.myclinic.util.MenuLoader;
import com.sollavex.myclinic.util.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered as the refresh_layout listener in onViewCreated, so a pull gesture lands in
 * onRefresh.
 */
public class HomeFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Ad carousel entries, kept index-aligned with adBannerImageUrls so that a page position from
     * cvpAdBanner picks the matching Banner in adBannerClickListener.
     */
    private List<Banner> adBannerList;
    private IntentRouter navigator;
    /**
     * Local banner cache. The cached top and ad banners seed the carousels before the network
     * answers, and the saved popup banner supplies the code, parameters or url that onCreate
     * replays when the fragment is launched with clicked set.
     */
    private BannerStorage userPreference;
    /**
     * Read from the isShowAdDialog argument; showPopupBanner shows nothing while it is false,
     * which is also its value when the fragment has no arguments.
     */
    private boolean showAdDialog;

    @BindView(R.id.linearAd)
    RelativeLayout linearAd;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.homeIconView)
    HomeIconsView homeIconView;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.activity_home)
    RelativeLayout activityHome;
    @BindView(R.id.cvpBanner)
    CirculatoryViewPager cvpBanner;
    @BindView(R.id.cvpAdBanner)
    CirculatoryViewPager cvpAdBanner;
    @BindView(R.id.v_bottom)
    LinearLayout vBottom;
    @BindView(R.id.image_banner)
    ImageView imageBanner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.image_home_background)
    ImageView imageHomeBackground;
    @BindView(R.id.textHomeTipsFrist)
    TextView textHomeTipsFrist;
    @BindView(R.id.textHomeTipsSecond)
    TextView textHomeTipsSecond;
    @BindView(R.id.home_scroll)
    ScrollView homeScroll;
    @BindView(R.id.iv_tips_right)
    ImageView iv_tips_right;
    @BindView(R.id.msg_layout)
    MsgTextLayout msgLayout;
    @BindView(R.id.title_search)
    ConstraintLayout titleSearch;
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity. Used for the
     * progress dialog, the HttpCallBack2 callbacks and finishing on a forced update.
     */
    protected BaseActivity activity;
    /**
     * True from a pull to refresh until a finish callback clears it. While set, requestSiteList
     * and loadBanners skip the progress dialog because the swipe spinner is already showing.
     */
    private boolean isRefreshing = false;
    /**
     * Icon menus currently on screen; stays null until initIcons runs. handleHomeMenus compares
     * the server menus against it element by element.
     */
    private ArrayList<Menu> iconMenus;
    /**
     * Top carousel entries, index-aligned with bannerImageUrls so that bannerClickListener can map
     * a page position back to its Banner.
     */
    private ArrayList<Banner> bannerList;
    private ArrayList<String> bannerImageUrls;
    private ArrayList<String> adBannerImageUrls;
    /**
     * Created in initSite. Every loader reads getSiteId from it, so initSite has to run before any
     * of them; a site id of 0 means no site has been chosen yet.
     */
    private MerchantInfoStore userInfo;
    private BannerDialog bannerDialog;
    private ImageLoaderHelper cacheManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new IntentRouter(mContext);
        userPreference = new BannerStorage(mContext);
        cacheManager = new ImageLoaderHelper(mContext);
        // When clicked is true, the saved popup banner is opened right away. A nonzero code goes
        // through IntentRouter with its parameters; otherwise a non-empty url opens a web view
        // with urlType 0, showing a navigation bar only when getHasNaviBar() is 1.
        if (getArguments() != null) {
            showAdDialog = getArguments().getBoolean("isShowAdDialog", false);
            boolean adClicked = getArguments().getBoolean("clicked", false);
            if (adClicked) {
                if (userPreference.getCode() != 0) {
                    navigator.navigate(mContext, userPreference.getCode(), userPreference.getParameters());
                } else if (userPreference.getUrl() != null
                        && userPreference.getUrl().length() != 0) {
                    openWebView(userPreference.getUrl(), 0, userPreference.getName(), userPreference.getHasNaviBar() == 1);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Setting the flag before reloadData keeps the loaders from stacking a progress dialog on
        // top of the swipe spinner.
        isRefreshing = true;
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon view and both carousels are resumed here and paused in onPause, so autoplay
        // runs only while the fragment is resumed; showIcons redraws the grid from iconMenus.
        homeIconView.resume();
        showIcons();
        cvpBanner.startAutoPlay();
        cvpAdBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeIconView.pause();
        cvpBanner.stopAutoPlay();
        cvpAdBanner.stopAutoPlay();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_home, container, false);
        // Binding fills every @BindView field, and all later view access, including inside network
        // callbacks, depends on it having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh_layout.setOnRefreshListener(this);
        tv_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSite();
            }
        });
        titleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start((Activity) mContext, null, 4);
            }
        });
        // The unread count is requested each time the view is created, not on refresh.
        msgLayout.loadUnreadCount();
    }

    @Override
    public void onLazyLoad() {
        // Runs the full cache-then-network load; onRefresh uses reloadData instead, which skips
        // the local init steps.
        loadAllData();
    }

    private void loadAllData() {
        // Order matters here. initSite creates userInfo before any request reads the site id.
        // initBanner and initAdBanner allocate the lists and url arrays that the banner callbacks
        // clear and refill. initIcons creates iconMenus before loadHomeMenus compares against it.
        initSite();
        initBanner();
        initAdBanner();

        // 加载图标菜单
        initIcons();

        // 从网络加载最新的图标菜单
        loadHomeMenus();

        // 从网络加载ClinicInfo
        loadClinicInfo();

        // 从网络加载banner
        loadBanners();

        // 从网络加载背景
        loadHomeBackground();
    }

    /**
     * 刷新数据，去掉initView
     */
    private void reloadData() {
        // 从网络加载最新的图标菜单
        loadHomeMenus();

        // 从网络加载ClinicInfo
        loadClinicInfo();

        // 从网络加载banner
        loadBanners();

        // 从网络加载背景
        loadHomeBackground();
    }

    private void loadHomeBackground() {
        // Requests the menus in group app_home_background for the current site and uses only the
        // first entry: its image becomes the scroll background, and its parameters JSON may set
        // the tip text color.
        HttpCall.getApiService(mContext)
                .getMenus("app_home_background", userInfo.getSiteId()+"")
                .enqueue(new HttpCallBack2(activity) {
                    @Override
                    public void onSuccess(Object responseBody) {
                        handleMenus((ArrayList<Menu>) responseBody);
                    }

                    public void handleMenus(ArrayList<Menu> menus) {
                        if (menus != null && menus.size() > 0) {
                            String backgroundUrl = menus.get(0).getImageUrl();
                            // An empty or missing image url falls back to a white background
                            // instead of keeping the previous one.
                            if (backgroundUrl != null && !backgroundUrl.equals("")) {
                                ImageLoader.loadImage(backgroundUrl, new ImageLoader.ImageLoadListener() {
                                    @Override
                                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                                        homeScroll.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                    }
                                });
                            } else {
                                homeScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                            }
                            // With no parameters the method returns after setting the background,
                            // leaving the tip colors as they were.
                            Set entries = MenuLoader.parseJsonEntries(menus.get(0).getParameters());
                            if(entries == null || entries.size() <=0 ){
                                return;
                            }
                            String key;
                            String value;
                            for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                key = (String) entry.getKey();
                                value = entry.getValue().toString();
                                // Colors are accepted with or without a leading hash: 333333
                                // becomes #333333 before parsing, while #ff3333 is used as is. A
                                // value that Color.parseColor rejects throws
                                // IllegalArgumentException, which is caught and logged, so the
                                // colors stay unchanged.
                                if (key.equals("textColor") && !TextUtils.isEmpty(value)) {
                                    try {
                                        if (value.contains("#")) {
                                            textHomeTipsFrist.setTextColor(Color.parseColor(value));
                                            textHomeTipsSecond.setTextColor(Color.parseColor(value));

                                        } else {
                                            value = "#" + value;
                                            textHomeTipsFrist.setTextColor(Color.parseColor(value));
                                            textHomeTipsSecond.setTextColor(Color.parseColor(value));
                                        }
                                    } catch (IllegalArgumentException e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                } else {
                                    // Each entry whose key is not textColor resets both tips to
                                    // #cccccc, so with several keys the final color depends on
                                    // which entry the iteration visits last.
                                    textHomeTipsFrist.setTextColor(Color.parseColor("#cccccc"));
                                    textHomeTipsSecond.setTextColor(Color.parseColor("#cccccc"));
                                }

                            }
                        } else {
                            // A null or empty response is handled like a failed call: grey tips
                            // and a white background.
                            onFailure(null, null);
                        }


                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        textHomeTipsFrist.setTextColor(Color.parseColor("#cccccc"));
                        textHomeTipsSecond.setTextColor(Color.parseColor("#cccccc"));
                        homeScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                    // Each request callback clears isRefreshing and the spinner in onFinish, so
                    // whichever request finishes first ends the visible refresh.
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        isRefreshing = false;
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    private void loadClinicInfo() {
        // Fetches clinic info to store its approveState and, while DotPreferences reports no
        // earlier request, to seed the dot flags.
        HttpCall.getApiService(mContext)
                .getClinicInfo()
                .enqueue(new HttpCallBack2(activity) {
                    @Override
                    public void onSuccess(Object responseBody) {
                        handleClinicInfo((ClinicInfo) responseBody);
                    }

                    public void handleClinicInfo(ClinicInfo clinicInfo) {
                        if (clinicInfo != null) {
                            Prefs.putString("appprove_status", clinicInfo.approveState);
                            // The dot flags are written only once. The clinic-info dot shows
                            // unless approveState is created, and the doctor-info dot shows when
                            // the doctors list is null or empty. setDotRequested(true) then stops
                            // later responses from overwriting them.
                            if (!DotPreferences.isDotRequested()) {
                                DotPreferences.setClinicInfoDotShown(!clinicInfo.approveState.equals("created"));
                                DotPreferences.setDoctorInfoDotShown(clinicInfo.doctors == null
                                        || clinicInfo.doctors.size() == 0);
                                DotPreferences.setDotRequested(true);
                            }
                            // Redraws the icon grid from iconMenus after the stored state changes.
                            showIcons();
                        } else {
                            // A null body goes to the base class's no-argument failure handler.
                            onFailure();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        isRefreshing = false;
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    private void showIcons() {
        homeIconView.refreshIcons(iconMenus);
    }

    private void loadHomeMenus() {
        // Fetches the menus in group app_home and replaces the cached icon set only when it
        // differs from iconMenus.
        HttpCall.getApiService(mContext)
                .getMenus("app_home", userInfo.getSiteId()+"")
                .enqueue(new HttpCallBack2(activity) {
                    @Override
                    public void onSuccess(Object responseBody) {
                        handleHomeMenus((ArrayList<Menu>) responseBody);
                    }

                    public void handleHomeMenus(ArrayList<Menu> menus) {
                        if (menus != null && menus.size() > 0) {
                            // When the lengths match, items are compared in order with equals, and
                            // the first mismatch replaces the cache and the view wholesale and
                            // then breaks. For example, 8 cached menus against 8 new ones with the
                            // fifth changed are all replaced at i equal to 4, while identical
                            // lists change nothing. A different length always replaces.
                            if (iconMenus.size() == menus.size()) {
                                for (int i = 0; i < menus.size(); i++) {
                                    Logger.log("MV", "iconInfo.hashEquals==" + (iconMenus.get(i).hashCode() == menus.get(i).hashCode()));
                                    Logger.log("MV", "iconInfo.equals==" + iconMenus.get(i).equals(menus.get(i)));
                                    if (!iconMenus.get(i).equals(menus.get(i))) {
                                        // The cache is cleared and then rewritten with the encoded
                                        // list, so the next initIcons starts from this set.
                                        HomeIconStorage.clearHomeIconData(mContext);
                                        String json = HomeIconStorage.encodeMenus(menus);
                                        HomeIconStorage.saveHomeIconData(mContext, json);
                                        iconMenus.clear();
                                        iconMenus.addAll(menus);
                                        homeIconView.setIconsData(iconMenus);
                                        break;
                                    }
                                }
                            } else {
                                HomeIconStorage.clearHomeIconData(mContext);
                                String json = HomeIconStorage.encodeMenus(menus);
                                HomeIconStorage.saveHomeIconData(mContext, json);
                                iconMenus.clear();
                                iconMenus.addAll(menus);
                                homeIconView.setIconsData(iconMenus);
                            }
                        }
                    }

                    // A failure leaves the cached icons on screen.
                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        isRefreshing = false;
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    private void initSite() {
        // Reads the stored site. An id of 0 means none was chosen, so the default site is
        // requested from the server instead of showing a name.
        userInfo = new MerchantInfoStore(mContext);
        if (userInfo.getSiteId() != 0) {
            tv_site.setText(userInfo.getSiteName());
        } else {
            requestSiteList();
        }
    }

    private void initIcons() {
        // A fresh list is created on every call, so earlier icons are never appended to.
        iconMenus = new ArrayList<Menu>();

        // 读取上次保存在本地的图标菜单
        String jsonStr = HomeIconStorage.loadHomeIconData(mContext);
        // Cached JSON wins. When it does not decode to a list, the bundled asset menus are used
        // and written to the cache so the next launch reads them from there. With neither,
        // iconMenus stays empty and the view gets no data.
        ArrayList<Menu> cachedHomeIconMenus = HomeIconStorage.decodeMenus(jsonStr);
        if (cachedHomeIconMenus != null) {
            iconMenus.clear();
            iconMenus.addAll(cachedHomeIconMenus);
            homeIconView.setIconsData(iconMenus);
        } else {
            // 使用默认图标菜单
            ArrayList<Menu> defaultIcons = MenuLoader.loadMenusFromAssets(mContext);
            if (defaultIcons != null && defaultIcons.size() > 0) {
                HomeIconStorage.clearHomeIconData(mContext);
                String json = HomeIconStorage.encodeMenus(defaultIcons);
                HomeIconStorage.saveHomeIconData(mContext, json);
                iconMenus.clear();
                iconMenus.addAll(defaultIcons);
                homeIconView.setIconsData(iconMenus);
            }
        }
    }

    public void initBanner() {
        bannerImageUrls = new ArrayList<>();
        bannerList = new ArrayList<>();
        int width = DensityUtils.getScreenWidth(mContext);
        // The banner box keeps a 750 by 360 ratio of the screen width using integer division: a
        // 1080 px wide screen gives 1080 * 360 / 750 = 518 px of height.
        int height = width * 360 / 750;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llBanner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        cvpBanner.setPageOnClick(bannerClickListener);
        // Cached top banners replace the placeholder image at once, with thumbnail urls sized to
        // the box. Without a cache, nothing here changes visibility, and the views wait for
        // applyBannerGroup.
        if (userPreference.getTopBanners() != null && userPreference.getTopBanners().size() != 0) {
            bannerList.addAll(userPreference.getTopBanners());
            imageBanner.setVisibility(View.GONE);
            cvpBanner.setVisibility(View.VISIBLE);
            for (int i = 0; i < userPreference.getTopBanners().size(); i++) {
                bannerImageUrls.add(QiniuUploader.buildThumbnailUrl(userPreference.getTopBanners().get(i).imageUrl, llBanner.getLayoutParams().width, llBanner.getLayoutParams().height));
            }
            cvpBanner.setData(bannerImageUrls);
            cvpBanner.startAutoPlay();
        }
    }

    /**
     * 初始化广告位
     */
    public void initAdBanner() {
        adBannerImageUrls = new ArrayList<>();
        adBannerList = new ArrayList<>();
        int width = DensityUtils.getScreenWidth(mContext);
        linearAd.getLayoutParams().width = width;
        // The ad strip height is width * 122 / 360, so a 1080 px screen gives 366 px.
        linearAd.getLayoutParams().height = width * 122 / 360;

        cvpAdBanner.setPageOnClick(adBannerClickListener);
        // With no cached ad banners, the carousel keeps its layout visibility, and the list and
        // url array stay empty for applyAdBanners to fill.
        if (userPreference == null || userPreference.getAdBanners() == null
                || userPreference.getAdBanners().size() < 1) {
            Logger.log("HomeFragment", "mUserInfoPreference.getHomeAdBanners():" +
                    userPreference.getAdBanners());
            return;
        }
        adBannerList.addAll(userPreference.getAdBanners());
        Logger.log("HomeFragment", "initAdBanner mAdBannerList:" + adBannerList);
        cvpAdBanner.setVisibility(View.VISIBLE);
        for (int i = 0; i < adBannerList.size(); i++) {
            adBannerImageUrls.add(QiniuUploader.buildThumbnailUrl(adBannerList.get(i).imageUrl, linearAd
                    .getLayoutParams().width, linearAd.getLayoutParams().height));
        }
        cvpAdBanner.setData(adBannerImageUrls);
        cvpAdBanner.startAutoPlay();
    }

    private void requestSiteList() {
        // Without a connection only a toast is shown. The site stays unset, and banners do not
        // load until a later attempt or a manual pick.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isRefreshing) {
            activity.showProgress();
        }
        // Sends the mphsess_id and uId values from userInfo as POST parameters to the findAllSite
        // gateway path, tagged PROCURE_HOME_GET_SITE.
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userInfo.getMphId());
        params.put("uId", userInfo.getUid());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/findAllSite.json");
        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {
                handleSiteResponse((AddressListResponse) response);
            }

            public void handleSiteResponse(AddressListResponse response) {
                HomeFragment.this.handleSiteResponse(response);
            }

            // Any error falls back to the site picker.
            @Override
            public void onError(String errorCode, String errorMessage) {
                selectSite();
            }

            // Runs after either outcome and ends both the progress dialog and the refresh state.
            @Override
            public void onFinished() {
                activity.dismissProgress();
                isRefreshing = false;
            }
        };
        ApiRequests.sendRequestWithTag(mContext,
                new ApiRequest(Request.Method.POST, url, AddressListResponse.class, handler, handler).setParams(requestParams),
                "PROCURE_HOME_GET_SITE");
    }

    private void handleSiteResponse(AddressListResponse response) {
        // A missing response, body or default site sends the user to the picker.
        if (response == null || response.getBody() == null || response.getBody().getResult().getDefaultSit() == null) {
            selectSite();
            return;
        }
        AddressListResult.AddressResult result = response.getBody().getResult().getDefaultSit();
        // Only a nonzero site id is saved. Banners then load, because the earlier loadBanners call
        // did nothing while the id was still 0.
        if (result.getSiteId() != 0) {
            userInfo.saveAddress(result);
            tv_site.setText(userInfo.getSiteName());
            loadBanners();
        } else {
            selectSite();
        }
    }

    private void loadBanners() {
        // Skipped while no site is set; handleSiteResponse and onActivityResult call it again once
        // an id exists. Its callback stops the swipe spinner but leaves isRefreshing to the other
        // requests.
        if (userInfo.getSiteId() != 0) {
            if (!isRefreshing) {
                activity.showProgress();
            }
            BannerLoader.loadHomeBanners(mContext, userInfo.getSiteId(), new BannerLoader.BannerCallback() {
                @Override
                public void onBannersLoaded(List<BannerData> bannerDataList) {
                    Logger.log("HomeFragment", "bannerDataList:" + bannerDataList);
                    handleBannerData(bannerDataList);
                    refresh_layout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Banner groups are read by position, so the list needs at least four entries. Index 2 feeds
     * the top carousel, index 0 is the popup saved for later launches with its image prefetched,
     * index 1 is the popup shown now, and index 3 feeds the ad strip.
     */
    private void handleBannerData(List<BannerData> bannerDataList) {
        // 顶部banner
        BannerData bannerData = bannerDataList.get(2);
        applyBannerGroup(bannerData);

        // 弹框
        bannerData = bannerDataList.get(0);
        if (bannerData.bannerList != null && bannerData.bannerList.size() != 0) {
            Banner banners = bannerData.bannerList.get(0);
            String imageUrl = banners.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                // The saved banner is what onCreate replays when the fragment is started with
                // clicked set.
                userPreference.saveBanner(banners);
                ImageLoader imageLoader =  new ImageLoader(mContext);
                imageLoader.prefetchImage(imageUrl);
            }
        } else {
            userPreference.clear();
        }
        BannerData bannerDatas = bannerDataList.get(1);
        if (bannerDatas.bannerList != null && bannerDatas.bannerList.size() != 0) {
            Banner banner = bannerDatas.bannerList.get(0);
            showPopupBanner(banner);
        }

        // 广告位
        bannerData = bannerDataList.get(3);
        applyAdBanners(bannerData.bannerList);
    }

    private void applyBannerGroup(BannerData bannerData) {
        ArrayList<Banner> bannersInfo = bannerData.bannerList;
        if (bannersInfo != null && bannersInfo.size() > 0) {
            // Lists are compared by their toString output, so the carousel is rebuilt and
            // restarted only when the server data differs from the cache; a match leaves the
            // cache-seeded carousel running.
            if (userPreference.getTopBanners() == null || !userPreference.getTopBanners().toString().equals(bannersInfo.toString())) {
                bannerList.clear();
                userPreference.saveTopBanner(new Gson().toJson(bannersInfo));
                bannerList.addAll(bannersInfo);
                bannerImageUrls.clear();
                for (int i = 0; i < bannersInfo.size(); i++) {
                    bannerImageUrls.add(QiniuUploader.buildThumbnailUrl(bannersInfo.get(i).imageUrl, llBanner.getLayoutParams().width, llBanner.getLayoutParams().height));
                }
                imageBanner.setVisibility(View.GONE);
                cvpBanner.setVisibility(View.VISIBLE);
                cvpBanner.setData(bannerImageUrls);
                cvpBanner.startAutoPlay();
            }
        } else {
            // An empty group hides the carousel and shows the static placeholder image.
            cvpBanner.setVisibility(View.GONE);
            imageBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示首页弹框
     */
    private void showPopupBanner(Banner bannerInfo) {
        // Shows only when the launch arguments asked for it. The previous dialog reference is
        // dropped, not dismissed, and show is skipped while the activity is finishing.
        if (!showAdDialog) {
            return;
        }
        if (bannerDialog != null) {
            bannerDialog = null;
        }
        bannerDialog = new BannerDialog(mContext, bannerInfo);
        if (!activity.isFinishing()) {
            bannerDialog.show();
        }
    }


    /**
     * 展示广告位
     */
    private void applyAdBanners(List<Banner> bannersInfo) {

        Logger.log("HomeFragment", "showAdMenu bannersInfo:" + bannersInfo);
        if (bannersInfo != null && bannersInfo.size() > 0) {
            // Uses the same toString comparison as the top carousel. An equal list returns early
            // without changing visibility and relies on initAdBanner having shown the cached copy.
            if (userPreference.getAdBanners() != null && userPreference.getAdBanners().toString().equals(bannersInfo.toString())) {
                Logger.log("HomeFragment", "mUserInfoPreference.getHomeAdBanners():" +
                        userPreference.getAdBanners());
                return;
            }
            adBannerList.clear();
            userPreference.saveAdBanner(new Gson().toJson(bannersInfo));
            adBannerList.addAll(bannersInfo);
            adBannerImageUrls.clear();
            for (int i = 0; i < adBannerList.size(); i++) {
                adBannerImageUrls.add(QiniuUploader.buildThumbnailUrl(adBannerList.get(i).imageUrl, linearAd.getLayoutParams().width, linearAd.getLayoutParams().height));
            }
            cvpAdBanner.setVisibility(View.VISIBLE);
            cvpAdBanner.setData(adBannerImageUrls);
            cvpAdBanner.startAutoPlay();
        } else {
            // An empty or null list hides the ad strip.
            cvpAdBanner.setVisibility(View.GONE);
        }
    }


    /**
     * 轮播逻辑
     */
    private CirculatoryViewPager.OnPageClickListener bannerClickListener = new CirculatoryViewPager.OnPageClickListener() {

        @Override
        public void onPageClick(int position) {
            // Guards against a position past the end of the list. A nonzero code takes precedence
            // over the url, and a url opens the web view with urlType 4. The click is tracked
            // whether or not anything opened, and a null name is sent as the text null through
            // string concatenation.
            if (bannerList == null || bannerList.size() <= position) {
                return;
            }
            String url = bannerList.get(position).url;
            Banner bannerInfo = bannerList.get(position);
            if (bannerInfo.code != 0) {
                navigator.navigate(mContext, bannerInfo.code, bannerInfo.parameters);
            } else if (bannerInfo.url != null
                    && bannerInfo.url.length() != 0) {
                openWebView(bannerInfo.url, 4, bannerInfo.name, bannerInfo.hasNaviBar == 1);
            }
            Map<String, Object> properties = new HashMap<>();
            properties.put("index", position);
            properties.put("url", url);
            properties.put("title", bannerList.get(position).name + "");
            Analytics.trackEvent(mContext, "click_home_banner", properties);
        }
    };


    /**
     * 广告推广位轮播逻辑
     */
    private CirculatoryViewPager.OnPageClickListener adBannerClickListener = new CirculatoryViewPager.OnPageClickListener() {
        // Uses the same routing as the top carousel, including urlType 4, but adds a null-entry
        // check and sends no analytics event.
        @Override
        public void onPageClick(int position) {
            Logger.log("HomeFragment", "adBannerListener mAdBannerList:" + String.valueOf(adBannerList));
            if (adBannerList == null || adBannerList.size() <= position) {
                return;
            }
            Banner clickBanner = adBannerList.get(position);
            Logger.log("HomeFragment", "clickBanner:" + clickBanner);
            if (clickBanner == null) {
                return;
            }
            // 设置点击事件
            if (clickBanner.code != 0) {
                navigator.navigate(mContext, clickBanner.code, clickBanner.parameters);
            } else if (clickBanner.url != null && clickBanner.url.length() != 0) {
                openWebView(clickBanner.url, 4, clickBanner.name, clickBanner.hasNaviBar == 1);
            }
        }
    };


    //首页banner点击
    private void openWebView(String mUrl, int advertise, String name, boolean hasNavTile) {
        // hideNav is the inverse of hasNavTile, so callers pass true when the web page should keep
        // its navigation bar.
        Intent webView = new Intent(mContext, WebViewActivity.class);
        webView.putExtra("url", mUrl);
        webView.putExtra("urlType", advertise);
        webView.putExtra("titleStr", name);
        webView.putExtra("hideNav", !hasNavTile);
        mContext.startActivity(webView);
    }

    public void selectSite() {
        Intent siteIntent = new Intent(mContext, SelectSiteActivity.class);
        // Request code 1 is the code onActivityResult matches to handle the picked site.
        startActivityForResult(siteIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 carries the update flow. On RESULT_OK the apk at the stored
        // download_file_path is installed. Whatever the result, a true version_isforce flag
        // finishes the activity and kills the process, so leaving a forced update exits the app.
        // Other codes besides 1 return here with nothing done.
        if (requestCode != 1) {
            if(requestCode == 100){
                if (resultCode == Activity.RESULT_OK) {
                    AppUpdatePreferences prefAppUpdate = AppUpdatePreferences.getInstance(activity);
                    String apkSDCardPath = prefAppUpdate.getString("download_file_path", "");
                    File apkFile = FileUtils.toFile(apkSDCardPath);
                    CommonUtils.installApk(activity, apkFile);
                }
                AppUpdatePreferences prefAppUpdate = AppUpdatePreferences.getInstance(activity);
                if (prefAppUpdate.getBoolean("version_isforce", false)) {
                    activity.finish();
                    Process.killProcess(Process.myPid());
                    com.umeng.analytics.MobclickAgent.onKillProcess(activity);
                }
            }
            return;
        }
        // On RESULT_OK with data, the picked site is saved and shown; RESULT_OK without data keeps
        // the old site. Every request-code-1 result ends by reloading banners.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                AddressListResult.AddressResult addressList = (AddressListResult.AddressResult) data.getSerializableExtra("site");
                userInfo.saveAddress(addressList);
                tv_site.setText(userInfo.getSiteName());
            }
        } else {
            // Cancelling with no site ever saved stores a fixed default with id 3 and a built-in
            // name, so later requests have a nonzero site id. Cancelling while a site is set keeps
            // that site.
            if (userInfo.getSiteId() == 0) {
                AddressListResult.AddressResult address = new AddressListResult.AddressResult();
                address.setSiteId(3);
                address.setSiteName("湖北");
                userInfo.saveAddress(address);
                tv_site.setText(userInfo.getSiteName());
            }
        }
        // 加载Banner
        loadBanners();
    }
}
