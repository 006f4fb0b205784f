/*
 * Shows a scrolling list of local suppliers under a header that holds a banner carousel (or a
 * static image) and a grid of hot suppliers, all loaded from the server. onCreate finds the views,
 * then builds the lists and adapters, then starts the banner load and the first supplier page.
 * Later pages come through onLoadMoreRequested, which calls loadSuppliers again. Each successful
 * page is appended to supplierList, fills the hot grid only while it is empty, advances pageNo and
 * re-enables or disables load-more by comparing the loaded count with the server's totalCount.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.BannerLoader;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.SupplierNativeResponse;
import com.sollavex.myclinic.entity.SupplierNativeResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.ui.adapter.HotSupplierAdapter;
import com.sollavex.myclinic.ui.adapter.LocalSupplierAdapter;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.myclinic.ui.widget.MsgLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:本地供应商列表
 */
public class LocalSupplierActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;

    private MsgLayout msgLayout;
    private View headerView;
    private MyGridView supplierGrid;
    private CirculatoryViewPager bannerPager;
    private ImageView bannerImage;

    private List<Banner> banners;
    private ArrayList<String> bannerUrls;
    private List<SupplierNativeResult.HotSupplier> hotSuppliers;
    private HotSupplierAdapter hotAdapter;


    private LocalSupplierAdapter supplierAdapter;
    private List<SupplierNativeResult.GoodsInfo> supplierList;


    private MerchantInfoStore merchantInfo;

    /**
     * Next page to request; it only advances after a successful response, so a failed page is
     * retried with the same number.
     */
    private int pageNo = 1;
    private int pageSize = 25;

    /**
     * Row count reported by the most recent response; it stays 0 until the first page arrives, so
     * load-more stays off until then.
     */
    private int totalCount;

    public static void start(Context context) {
        Intent intent = new Intent(context, LocalSupplierActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_procurement_local_supplier);

        initViews();
        initData();
        setupViews();
    }

    private void initViews() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_local_supplier, null);
        supplierGrid = (MyGridView) headerView.findViewById(R.id.gv_supplier);
        bannerPager = (CirculatoryViewPager) headerView.findViewById(R.id.cvp_banner);
        bannerImage = (ImageView) headerView.findViewById(R.id.image_banner);
        msgLayout = (MsgLayout) findViewById(R.id.msg_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // Keeps the banner at a 750:220 width-to-height ratio of the screen, e.g. a 1080 px wide
        // screen gives 1080 * 220 / 750 = 316.8, truncated to 316 px.
        int height = (int) (DensityUtils.getScreenWidth(this) * 220 / 750f);
        bannerPager.getLayoutParams().height = height;
        bannerImage.getLayoutParams().height = height;

        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SearchActivity.start(mContext, null, 4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.img_saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OrderQcodeActivity.startFromTag(mContext,1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        // mContext is set to this activity here, and the adapters and click listeners created
        // below use it.
        mContext = this;

        merchantInfo = new MerchantInfoStore(mContext);

        banners = new ArrayList<>();
        hotSuppliers = new ArrayList<>();
        supplierList = new ArrayList<>();
        bannerUrls = new ArrayList<>();

        // The hot grid adapter and the click listener below share hotSuppliers, so a grid position
        // indexes straight into this list.
        hotAdapter = new HotSupplierAdapter(mContext, hotSuppliers);
        supplierGrid.setAdapter(hotAdapter);


        supplierAdapter = new LocalSupplierAdapter(mContext, supplierList);
        LinearLayoutManager gridlayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridlayoutManager);
        recyclerView.setAdapter(supplierAdapter);
        // Adding the header to the list adapter makes the banner and hot grid scroll together with
        // the supplier rows.
        supplierAdapter.addHeaderView(headerView);
        supplierAdapter.notifyDataSetChanged();

        supplierGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, hotSuppliers.get(position).getSuDomainPrefix(), hotSuppliers.get(position).getSuType()));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


    }

    private void setupViews() {
        // The listener must be registered before the first load so that updateLoadMore can switch
        // load-more on once the first page sets totalCount.
        supplierAdapter.setOnLoadMoreListener(this, recyclerView);

        loadBanners();
        loadSuppliers(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        msgLayout.loadUnreadCount();
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends a request only while the server reports more rows than are loaded, e.g. totalCount
        // 60 with 50 loaded asks for the next page; with 60 of 60 it just closes the load-more
        // state.
        if (totalCount > supplierList.size()) {
            loadSuppliers(false);
        } else {
            updateLoadMore();
        }
    }


    /**
     * Always ends the current load-more spinner first, then keeps load-more enabled only while
     * rows remain on the server.
     */
    private void updateLoadMore() {
        supplierAdapter.loadMoreComplete();
        if (totalCount > supplierList.size()) {
            supplierAdapter.setEnableLoadMore(true);
        } else {
            supplierAdapter.setEnableLoadMore(false);
        }
    }

    private void loadBanners() {
        // Without a site id no banner request is made and the header keeps its layout's default
        // visibility.
        if (merchantInfo.getSiteId() == 0) return;

        showProgress();
        ArrayList<String> tags = new ArrayList<>();
        tags.add("app_local_supplier");

        BannerLoader.loadBanners(mContext, tags, merchantInfo.getSiteId(), new BannerLoader.BannerCallback() {
            @Override
            public void onBannersLoaded(List<BannerData> bannerData) {
                // Only the first BannerData entry is used, matching the single tag requested
                // above.
                showBanners(bannerData.get(0).bannerList);
            }
        });
    }


    /**
     * showProgress is true only for the first load; load-more pages rely on the adapter's own
     * footer instead.
     */
    private void loadSuppliers(boolean showProgress) {
        // When offline, no request is sent; marking load-more as failed lets the adapter offer a
        // retry.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            supplierAdapter.loadMoreFail();
            return;
        }

        if (showProgress) {
            showProgress();
        }

        // The merchant's uid, session id and site id are sent with every page, together with the
        // current pageNo and pageSize of 25.
        Map<String, Object> params = new HashMap<>();
        params.put("uId", merchantInfo.getUid());
        params.put("mphsess_id", merchantInfo.getMphId());
        params.put("siteId", merchantInfo.getSiteId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);


        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/clinic/purchase/nativeSupplierIndex.json");

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object responseData) {
                handleResponse((SupplierNativeResponse) responseData);
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(LocalSupplierActivity.this.mContext, message, Toast.LENGTH_SHORT).show();
                supplierAdapter.loadMoreFail();
            }

            public void handleResponse(SupplierNativeResponse responseData) {

                // A missing response or result counts as a failed page: totalCount and pageNo stay
                // unchanged, so the same page is requested again.
                if (null == responseData || null == responseData.getBody().getResult()) {
                    supplierAdapter.loadMoreFail();
                    return;
                }

                totalCount = responseData.getBody().getResult().getPage().getRowsCount();

                // pageNo 1 means a fresh first load, so anything from an earlier load is dropped
                // before the new rows are added.
                if (pageNo == 1) {
                    supplierList.clear();
                    hotSuppliers.clear();
                }

                // Hot suppliers are taken only from the first response after a reset; later pages
                // never replace them.
                if (hotSuppliers.size() == 0) {
                    hotSuppliers.addAll(responseData.getBody().getResult().getHotSupplierList());
                    hotAdapter.notifyDataSetChanged();
                }

                supplierList.addAll(responseData.getBody().getResult().getSupplierList());
                supplierAdapter.notifyDataSetChanged();


                // Advancing after the append makes the next request ask for the following page,
                // e.g. page 1 with 25 rows leads to page 2.
                pageNo++;
                updateLoadMore();

            }


            @Override
            public void onFinished() {
                // Dismisses the progress indicator that was shown for the initial load.
                dismissProgress();
            }

        };

        // The same handler serves as both the success and the error listener, so its onSuccess and
        // onError both run on this activity's state.
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, SupplierNativeResponse.class, handler, handler);
        ApiRequests.sendRequest(mContext, apiRequest.withParams(requestParams));
    }

    private void showBanners(List<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            this.banners.clear();
            this.banners.addAll(banners);
            bannerUrls.clear();
            for (int i = 0; i < banners.size(); i++) {
                // Each image URL is rewritten to fit the pager's current layout width and height,
                // so the banners arrive already sized for the carousel.
                bannerUrls.add(QiniuUploader.buildFitScaledUrl(banners.get(i).imageUrl,
                        bannerPager.getLayoutParams().width,
                        bannerPager.getLayoutParams().height));
            }
            // When banners exist, the static image is hidden and the carousel shown and
            // auto-played; otherwise the static image replaces the carousel and the previous
            // banner lists are left as they were.
            bannerImage.setVisibility(View.GONE);
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.setData(bannerUrls);
            bannerPager.startAutoPlay();
        } else {
            bannerPager.setVisibility(View.GONE);
            bannerImage.setVisibility(View.VISIBLE);
        }
    }

}
