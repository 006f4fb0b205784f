/*
 * Builds the VIP area screen: a goods list whose header holds a rotating top banner, one middle
 * banner image, member-status texts and a message area. On view creation it binds views, sizes the
 * banner, shows banners cached in local storage, then requests member info, both banner sets, the
 * first goods page and the unread count. Banner responses replace the shown banners and are saved
 * as JSON. Goods responses fill goodList page by page, guarded by the loading flag and pageNo.
 * Pull-to-refresh repeats the member, goods and banner requests, and pull-up loads the next page.
 */
package com.sollavex.myclinic.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.ClinicVipResponse;
import com.velroza.kkmy.merchants.ui.adapter.VipGoodsAdapter;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.storage.BannerStorage;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.ProcureNewGoodInfo;
import com.sollavex.myclinic.entity.VipDataResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.activity.ProcurementActivityNew;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.OpenVipActivity;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;
import com.sollavex.myclinic.util.Analytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优享模块
 */
public class VipAreaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {


    /**
     * Set in onAttach; used as the context for starting screens, building the goods adapter and
     * sending the member-info request.
     */
    protected BaseActivity hostActivity;
    RefreshLayout refreshLayout;

    /**
     * VIP goods list layout
     */
    MyListView goodsListView;

    private View headerView;

    CirculatoryViewPager bannerPager;
    LinearLayout bannerContainer;
    ImageView bannerImage;

    ImageView vipShowImage;

    TextView checkAllText;

    TextView openImmediatelyText;

    TextView expiryDateText;

    TextView savingsText;

    TextView statusText;

    private MsgTextLayout msgLayout;

    private VipGoodsAdapter goodsAdapter;
    private ArrayList<ProcureNewGoodInfo> goodList;
    private BannerStorage localCache;
    private MerchantInfoStore userInfo;
    private ImageLoaderHelper imageLoader;
    /**
     * Thumbnail URLs kept in the same order as topBanners, so a pager page position is also an
     * index into topBanners.
     */
    private ArrayList<String> bannerImageUrls;
    private ArrayList<Banner> topBanners; //头部banner
    /**
     * Banners from the middle slot; only the first is displayed and opened on click.
     */
    private ArrayList<Banner> middleBanners;
    private IntentRouter bannerNavigator;
    //当前页面是否处于正在加载数据
    private boolean loading = false;
    /**
     * Page number of the latest goods request, starting at 1; requestGoodList moves it before
     * sending and puts it back on failure.
     */
    private int pageNo = 1;
    /**
     * Member state copied from the member-info response by showVipState; stays 0 until that
     * response arrives.
     */
    private int vipState = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException when the
        // fragment is attached.
        hostActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_home_vip, container, false);
        // The header layout is inflated on its own; bindViews looks up most views in it and then
        // adds it to the list.
        headerView = inflater.inflate(R.layout.activity_home_vip_header, goodsListView, false);
        // bindViews must come before initViews, which uses the bound views and starts requests
        // whose callbacks update them.
        bindViews(rootView);
        initViews();
        return rootView;
    }

    private void bindViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout_vip);
        goodsListView = (MyListView) view.findViewById(R.id.lv_vip_goods_list);
        // Everything except the refresh layout and the list lives in the header view, so it is
        // looked up there rather than in rootView.
        checkAllText = (TextView) headerView.findViewById(R.id.tv_home_vip_check_all);
        bannerPager = (CirculatoryViewPager) headerView.findViewById(R.id.cvp_banner_vip);
        bannerContainer = (LinearLayout) headerView.findViewById(R.id.linear_banner_vip);
        bannerImage = (ImageView) headerView.findViewById(R.id.image_banner_vip);
        vipShowImage = (ImageView) headerView.findViewById(R.id.iv_home_vip_show);
        openImmediatelyText = (TextView) headerView.findViewById(R.id.tv_vip_open_immediately);
        expiryDateText = (TextView) headerView.findViewById(R.id.tv_vip_expiry_date);
        savingsText = (TextView) headerView.findViewById(R.id.tv_vip_savings);
        statusText = (TextView) headerView.findViewById(R.id.tv_home_vip_status);
        bannerImage = (ImageView) headerView.findViewById(R.id.image_banner_vip);
        msgLayout = (MsgTextLayout) headerView.findViewById(R.id.vip_msg_layout);
        int bannerHeight;
        int bannerWidth = DensityUtils.getScreenWidth(mContext);
        // Keeps the banner at a 750:360 aspect ratio with integer division, e.g. a 1080-pixel-wide
        // screen gives 1080*360/750 = 518 pixels high.
        bannerHeight = (int) (bannerWidth * 360 / 750);
        // The container's layout params are changed in place; showTopBanners later reads this
        // width and height to size banner thumbnails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        // The header becomes list row 0, so clicks on goods arrive at position 1 and up.
        goodsListView.addHeaderView(headerView);
        refreshLayout.setListView(goodsListView, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        // Loading more starts enabled; updateLoadState turns it off once the list holds the
        // reported total.
        refreshLayout.setCanLoadMore(true);

    }

    private void initViews() {
        // Created before any request starts, since the goods callback clears and fills this list
        // and the adapter wraps this same list.
        goodList = new ArrayList<ProcureNewGoodInfo>();
        bannerNavigator = new IntentRouter(mContext);
        userInfo = new MerchantInfoStore(mContext);
        imageLoader = new ImageLoaderHelper(mContext);
        // userInfo, bannerNavigator and imageLoader are created above because the member request,
        // banner clicks and the middle banner use them.
        requestVipInfo();
        // Must run before loadData: it creates localCache and the banner lists that the banner
        // callbacks read and fill.
        loadCachedBanners();
        loadData();
        goodsAdapter = new VipGoodsAdapter(hostActivity, goodList);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnItemClickListener(goodItemClickListener);
        checkAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.log("VipAreaFragment", "vipCheckAll");
                Intent intent = new Intent(hostActivity, ProcurementActivityNew.class);
                intent.putExtra("areaType", 5);
                intent.putExtra("navTitle", String.valueOf("VIP专享"));
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //立即开通
        openImmediatelyText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.log("VipAreaFragment", "ivOpenImmediately");
                Intent intent = new Intent(hostActivity, OpenVipActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        vipShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.log("VipAreaFragment", "ivHomeVipShow");
                // Only the first middle banner is used; with an empty list nothing opens, but the
                // click is still tracked below.
                if (null != middleBanners && middleBanners.size() >= 1) {
                    Banner clickBanner = middleBanners.get(0);
                    Logger.log("VipAreaFragment", "clickBanner:" + clickBanner);
                    if (clickBanner == null) {
                        // Tracked before the early return so a null banner entry still records the
                        // click.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A non-zero code takes priority and is routed with its parameters; otherwise
                    // a non-empty URL opens in the web view with urlType 4, showing the navigation
                    // bar only when hasNaviBar is 1.
                    if (clickBanner.code != 0) {
                        bannerNavigator.navigate(mContext, clickBanner.code, clickBanner.parameters);
                    } else if (clickBanner.url != null && clickBanner.url.length() != 0) {
                        openWebView(clickBanner.url, 4, clickBanner.name, clickBanner.hasNaviBar == 1);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void loadData() {
        // Both banner requests, the first goods page and the unread count are started without
        // waiting for each other.
        requestBanners();
        requestGoodList(1);
        msgLayout.loadUnreadCount();
    }

    /**
     * Shows what an earlier response saved, so banners appear before the network answers; an empty
     * or missing cache leaves the lists empty.
     */
    public void loadCachedBanners() {
        localCache = new BannerStorage(mContext);
        bannerImageUrls = new ArrayList<>();
        topBanners = new ArrayList<>();
        middleBanners = new ArrayList<>();
        // The pager's click listener indexes topBanners, so it is set once that list exists.
        bannerPager.setPageOnClick(bannerClickListener);

        // topBanners is filled here and then cleared and refilled by showTopBanners with the same
        // cached data.
        if (null != localCache.getVipTopBanners() && localCache.getVipTopBanners().size() != 0) {
            topBanners.addAll(localCache.getVipTopBanners());
            showTopBanners(localCache.getVipTopBanners());

        }
        if (null != localCache.getVipMiddleAdBanners() && localCache.getVipMiddleAdBanners().size() != 0) {
            middleBanners.addAll(localCache.getVipMiddleAdBanners());
            showMiddleBanner(localCache.getVipMiddleAdBanners());
        }
    }

    /**
     * isOpen means the navigation bar should be shown, so it is inverted into the hideNav extra;
     * the activity is started from mContext.
     */
    private void openWebView(String url, int urlType, String title, boolean isOpen) {
        Intent intentWeb = new Intent(mContext, WebViewActivity.class);
        intentWeb.putExtra("url", url);
        intentWeb.putExtra("urlType", urlType);
        intentWeb.putExtra("titleStr", title);
        intentWeb.putExtra("hideNav", !isOpen);
        mContext.startActivity(intentWeb);
    }

    /**
     * on banner page click listener
     */
    private CirculatoryViewPager.OnPageClickListener bannerClickListener = new CirculatoryViewPager.OnPageClickListener() {
        @Override
        public void onPageClick(int position) {
            // Ignores a position outside topBanners; with 3 banners, position 3 returns without
            // navigating or tracking.
            if (topBanners == null || topBanners.size() <= position) return;
            String url = topBanners.get(position).url;
            Banner clickBanner = topBanners.get(position);
            // Same routing as the middle banner: code first, then a non-empty URL.
            if (clickBanner.code != 0) {
                bannerNavigator.navigate(mContext, clickBanner.code, clickBanner.parameters);
            } else if (clickBanner.url != null && clickBanner.url.length() != 0) {
                openWebView(clickBanner.url, 4, clickBanner.name, clickBanner.hasNaviBar == 1);
            }
            // Reports the click as click_home_banner with its index, URL and title; a null name is
            // sent as the text null because of the string concatenation.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("index", position);
            map.put("url", url);
            map.put("title", topBanners.get(position).name + "");
            Analytics.trackEvent(mContext, "click_home_banner", map);
        }
    };

    private void requestBanners() {
        // siteId is sent as a string in both banner requests.
        String siteId = userInfo.getSiteId() + "";
        //优享专区顶部广告
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // Top slot request; it also sends pos 2, which the middle request does not.
        requestParams.put("position", "top_banner");
        requestParams.put("pos", "2");
        requestParams.put("siteId", siteId + "");
        HttpCall.getApiService(mContext).getVipBannerData(requestParams)
                .enqueue(new HttpCallBack2<List<BannerData>>(mContext) {
                    @Override
                    public void onSuccess(List<BannerData> bannerDataList) {
                        handleTopBanners(bannerDataList);
                    }

                    public void handleTopBanners(List<BannerData> bannerDataList) {
                        Logger.log("VipAreaFragment", "top bannerDataList：" + bannerDataList);
                        // An empty response leaves the cached banners on screen.
                        if (bannerDataList == null || bannerDataList.size() < 1) {
                            return;
                        }
                        // Returns when the cached banners and the response have equal toString
                        // output, so unchanged data is neither redrawn nor saved again.
                        if (null != localCache.getVipTopBanners() && localCache.getVipTopBanners().toString().equals(bannerDataList.toString())) {
                            Logger.log("VipAreaFragment", "local VipTopAdBanners equal net VipTopAdBanners,return!");
                            return;
                        }
                        // Only the first BannerData entry supplies the pager's banners.
                        BannerData bannerData = bannerDataList.get(0);
                        ArrayList<Banner> bannerList = bannerData.bannerList;
                        if (bannerList == null || bannerList.size() < 1) {
                            return;
                        }
                        showTopBanners(bannerData.bannerList);
                        // The whole response list, not just the first entry's banners, is saved as
                        // JSON after display.
                        Gson gson = new Gson();
                        String bannerJson = gson.toJson(bannerDataList);
                        localCache.saveVipTopBanner(bannerJson);
                    }
                });
        //优享专区商品上面广告
        HashMap<String, String> requestParamsMiddle = new HashMap<String, String>();
        // Middle slot request; its result drives vipShowImage.
        requestParamsMiddle.put("position", "vip_renewal");
        requestParamsMiddle.put("siteId", siteId + "");
        HttpCall.getApiService(mContext).getVipBannerData(requestParamsMiddle)
                .enqueue(new HttpCallBack2<List<BannerData>>(mContext) {
                    @Override
                    public void onSuccess(List<BannerData> bannerDataList) {
                        handleMiddleBanners(bannerDataList);
                    }

                    public void handleMiddleBanners(List<BannerData> bannerDataList) {
                        Logger.log("VipAreaFragment", "middle middleBannerData：" + bannerDataList);
                        if (bannerDataList == null || bannerDataList.size() < 1) {
                            return;
                        }
                        // Same equality check as the top banners: equal toString output skips
                        // display and saving.
                        if (null != localCache.getVipMiddleAdBanners() && localCache.getVipMiddleAdBanners().toString().equals(bannerDataList.toString())) {
                            Logger.log("VipAreaFragment", "getVipMiddleAdBanners():" + localCache.getVipMiddleAdBanners());
                            return;
                        }
                        ArrayList<Banner> bannerList = bannerDataList.get(0).bannerList;
                        if (bannerList == null || bannerList.size() < 1) {
                            return;
                        }
                        showMiddleBanner(bannerList);
                        Gson gson = new Gson();
                        String bannerJson = gson.toJson(bannerDataList);
                        localCache.saveVipMiddleAdBanner(bannerJson);
                    }
                });
    }

    private void showTopBanners(List<Banner> bannerDataList) {
        // Both lists are cleared first so new data replaces the pages instead of adding to them.
        topBanners.clear();
        bannerImageUrls.clear();
        topBanners.addAll(bannerDataList);
        // The pager replaces the single banner image once there is banner data.
        bannerImage.setVisibility(View.GONE);
        int width = 0;
        int height = 0;
        bannerPager.setVisibility(View.VISIBLE);
        // Uses the size set in bindViews so each thumbnail URL asks for an image that fits the
        // banner, e.g. 1080 by 518.
        width = bannerContainer.getLayoutParams().width;
        height = bannerContainer.getLayoutParams().height;
        for (int i = 0; i < topBanners.size(); i++) {
            // Reads imageUrl from bannerDataList, which holds the same entries in the same order
            // as topBanners.
            String thumbnailUrl = QiniuUploader.buildThumbnailUrl(bannerDataList.get(i).imageUrl, width, height);
            bannerImageUrls.add(thumbnailUrl);
        }
        bannerPager.setData(bannerImageUrls);
        bannerPager.startAutoPlay();
    }

    private void showMiddleBanner(List<Banner> bannerList) {
        middleBanners.clear();
        middleBanners.addAll(bannerList);
        // Only the first banner is shown; the drawable image_vip_home_goods is passed in the
        // display options.
        imageLoader.displayImageOrGif(bannerList.get(0).getImageUrl(), vipShowImage, ImageLoaderHelper.createBitmapOptions(R.drawable.image_vip_home_goods));

    }

    private void requestVipInfo() {
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        // Member info is looked up by merchant id.
        map1.put("eId", userInfo.getMerchantId());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(hostActivity, map1);
        String url = ServerUrls.buildGatewayUrlNoParams(hostActivity, "/clinic/vip/getVipInfo");
        ResponseHandler handler = new ResponseHandler<ClinicVipResponse>(hostActivity) {

            @Override
            public void onSuccess(ClinicVipResponse response) {
                handleVipResponse(response);
            }

            public void handleVipResponse(ClinicVipResponse response) {
                Logger.log("VipAreaFragment", "getClinicVipInfo response：" + response);
                // A missing response, body or result leaves the status texts as they were and
                // vipState unchanged.
                if (response == null || response.getBody() == null || response.getBody().result == null) {
                    return;
                }
                showVipState(response.getBody().result);
            }

            // Both the error and the finish callback dismiss the progress indicator.
            @Override
            public void onError(String errorCode, String message) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }
        };
        // The same handler object is passed for both of the request's callback arguments.
        ApiRequests.sendRequest(hostActivity, new ApiRequest<ClinicVipResponse>(1,
                url, ClinicVipResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * {1：会员已开通，2：会员已过期，其他：会员未开通}
     *
     * @param vipInfo 会员信息
     */
    private void showVipState(ClinicVipResponse.ClinicVipInfo vipInfo) {
        // Stored so the goods callback knows whether to show the savings amount.
        vipState = vipInfo.clinicVipState;
        switch (vipInfo.clinicVipState) {
            case 1://1：会员已开通
                statusText.setText(mContext.getResources().getString(R.string.vip_is_open_str));
                expiryDateText.setVisibility(View.VISIBLE);
                statusText.setBackgroundResource(R.drawable.bg_home_vip_black);
                statusText.setTextColor(Color.parseColor("#EAC188"));
                break;
            case 2://2：会员已过期
                statusText.setText(mContext.getResources().getString(R.string.vip_open_expire_str));
                expiryDateText.setVisibility(View.VISIBLE);
                statusText.setBackgroundResource(R.drawable.bg_home_vip_white);
                statusText.setTextColor(Color.parseColor("#999999"));
                break;
            // Any state other than 1 or 2, including 0, hides the expiry date and replaces the
            // savings text with the open-membership hint.
            default://其他：会员未开通
                statusText.setText(mContext.getString(R.string.vip_open_not));
                expiryDateText.setVisibility(View.GONE);
                savingsText.setText(hostActivity.getText(R.string.vip_open_hint));
                statusText.setBackgroundResource(R.drawable.bg_home_vip_white);
                statusText.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * 请求Vip商品数据
     *
     * @param type 1：刷新，2：加载更多
     */
    private void requestGoodList(int type) {
        // Drops the call while another goods request is pending, so a pull-up during a refresh, or
        // a second refresh, sends nothing.
        if (loading) {
            return;
        }
        loading = true;
        // Saved so a failed refresh can restore the page that the current list ends at.
        final int prevPageNo = pageNo;
        // Refresh restarts at page 1; load more asks for the next page, e.g. from 2 to 3.
        if (type == 1) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        int siteId = userInfo.getSiteId();

        HashMap<String, Integer> requestParams = new HashMap<String, Integer>();
        requestParams.put("siteId", siteId);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 10);
        HttpCall.getApiService(mContext).getVipGoodData(requestParams).enqueue(new HttpCallBack2<VipDataResult>(mContext) {
            @Override
            public void onSuccess(VipDataResult goodListInfo) {
                handleGoodResult(goodListInfo);
            }

            public void handleGoodResult(VipDataResult goodListInfo) {
                Logger.log("VipAreaFragment", "getVipGoodData onSuccess pageNo:" + pageNo);
                // The flag and refresh indicator are reset here as well as in onFinish and
                // onFailure.
                loading = false;
                refreshLayout.setRefreshing(false);
                if (goodListInfo != null) {
                    Logger.log("VipAreaFragment", "getVipGoodData goodListInfo：" + goodListInfo);
                    // Savings are shown only when the amount is non-empty and vipState is
                    // non-zero; if the goods response comes before the member-info response,
                    // vipState is still 0 and the text is not set.
                    if (!TextUtils.isEmpty(goodListInfo.getMoney()) && vipState != 0) {
                        savingsText.setText(mContext.getString(R.string.store_vip_saved, goodListInfo.getMoney()));
                    }
                    // The expiry date is set for any non-null result; whether it shows depends on
                    // showVipState.
                    expiryDateText.setText(mContext.getString(R.string.store_vip_end_date, goodListInfo.getDate()));
                    // A refresh clears the list just before adding page 1, so the old goods stay
                    // visible until new ones arrive; load more only appends.
                    if (type == 1) {
                        goodList.clear();
                    }
                    // getCount is passed as the total that updateLoadState compares with the list
                    // size.
                    appendGoods(goodListInfo.getItemVOS(), goodListInfo.getCount());
                } else {
                    Logger.log("VipAreaFragment", "getVipGoodData goodListInfo is null");
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                Logger.log("VipAreaFragment", "getVipGoodData onFinish");
                loading = false;
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                Logger.log("VipAreaFragment", "getVipGoodData onFailure");
                loading = false;
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Undoes the page change: a failed load more steps back, e.g. from 3 to 2.
                if (type == 2) {
                    pageNo--;
                } else if (type == 1) {
                    // A failed refresh keeps the old list, so its page number is kept too.
                    pageNo = prevPageNo;
                }
            }
        });
    }

    private void appendGoods(List<ProcureNewGoodInfo> list, int totalNumber) {
        goodList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
        updateLoadState(totalNumber);
    }

    /**
     * More loading stays on while fewer goods are held than the total: with a total of 25, 20
     * goods after two pages allow a third, and 25 turn it off.
     */
    private void updateLoadState(int number) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (null != goodList && goodList.size() < number) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    private AdapterView.OnItemClickListener goodItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.log("VipAreaFragment", "OnItemClickListener position:" + position);
            // Position 0 is the header view, so it opens nothing; goods start at position 1 and
            // map to goodList index position - 1.
            if (position < 1) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            ProcureNewGoodInfo good = goodList.get(position - 1);
            // A null good or an empty productId opens the detail screen with id 0.
            int spId = 0;
            if (null != good && !TextUtils.isEmpty(good.itemGoods.productId)) {
                spId = Integer.parseInt(good.itemGoods.productId);
            }
            ProcureDetailActivity.startWithGoodId(mContext, spId);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * RefreshLayout下拉刷新
     */
    @Override
    public void onRefresh() {
        Logger.log("VipAreaFragment", "getVipGoodData onRefresh：");
        // Pull-to-refresh reloads the member state (it changes once a VIP order is paid), the
        // goods and the banners.
        requestVipInfo();
        // Unlike loadData, refresh does not reload the unread message count.
        requestGoodList(1);
        requestBanners();

    }

    /**
     * RefreshLayout上拉加载
     */
    @Override
    public void onLoad() {
        Logger.log("VipAreaFragment", "getVipGoodData onLoad：");
        // Asks for the next page; requestGoodList ignores it while another goods request is
        // pending.
        requestGoodList(2);
    }
}
