/*
 * Shows a paged list of flagship stores under an auto-scrolling ad banner, loaded with signed POST
 * requests to the shop index endpoint. requestData sends the site id and current page; its
 * callback replaces the banner ads, clears the list on page one, appends the returned suppliers
 * and records the server's total row count. onLoadFinished then resets the spinners and loading
 * flag, and uses that total against the list size to decide whether load-more stays enabled and
 * whether the empty view shows. Pull-to-refresh resets to page one, while load-more advances the
 * page only while rows remain and no request is in flight.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStore;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.FlagShipStoreHomeResponse;
import com.velroza.kkmy.merchants.response.result.FlagShipStoreHomeResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.FlagShipStoreAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.log.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 我的旗舰店
 */
public class FlagShipStoreHomeActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter in initListeners, so it is cleared and appended in place
     * rather than reassigned, keeping the adapter's reference valid.
     */
    private ArrayList<FlagShipStore> stores;
    // Adapter;
    private FlagShipStoreAdapter adapter;
    /**
     * Total rows the server reports; comparing it with stores.size() decides whether more pages
     * exist.
     */
    private int totalCount;
    // 是否正在网络请求;
    private boolean loading;

    /**
     * Replaced wholesale by each successful response and may then be null, which is why readers
     * check it before use.
     */
    private ArrayList<FlagShipStoreAd> ads = new ArrayList<>();
    /**
     * Image paths derived from ads, rebuilt on every banner update.
     */
    private ArrayList<String> adImagePaths = new ArrayList<String>();
    private String title;

    // 控件;
    private ListView listView;
    private EmptyDataLayout emptyView;
    private RefreshLayout refreshLayout;

    // userSession;
    MerchantInfoStore userSession;

    // super banner
    private CirculatoryViewPager bannerPager;
    private IntentRouter navigator;

    private ImageView noticeButton;
    private ImageView placeholderImage;

    private Button backButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, FlagShipStoreHomeActivity.class);
        context.startActivity(intent);
    }

    private CirculatoryViewPager.PageClickListener bannerClickListener = new CirculatoryViewPager.PageClickListener() {
        @Override
        public void onPageClick(int selectedPosition) {
            // 跳转
            if (ads != null && ads.size() > selectedPosition) {
                // Index is checked against ads first because the banner and the ad list can
                // briefly disagree in size after a response replaces ads.
                navigator.navigate(FlagShipStoreHomeActivity.this,
                        ads.get(selectedPosition).getAdPgCode(),
                        ads.get(selectedPosition).getAdPageParam());
            }
        }
    };

    @Override
    protected void initData() {
        // The store list and session are created here because initListeners and requestData use
        // them.
        stores = new ArrayList<FlagShipStore>();
        userSession = new MerchantInfoStore(this);
        navigator = new IntentRouter(FlagShipStoreHomeActivity.this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("titleStr");
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.act_flag_ship_store);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (EmptyDataLayout) findViewById(R.id.empty_view);
        placeholderImage = (ImageView) findViewById(R.id.iv_placeholder);

        // Adding the header makes it list position 0, shifting every store row down by one for
        // item clicks.
        listView.addHeaderView(createHeaderView());
        backButton = (Button) findViewById(R.id.left_btn);
        noticeButton = (ImageView) findViewById(R.id.iv_notice);
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeCenterActivity.start(FlagShipStoreHomeActivity.this);
            }
        });
        TextView titleTv = (TextView) findViewById(R.id.center_tv);
        // The title comes from initData's intent extra; with no extra or an empty one, the default
        // string resource is used.
        if (TextUtils.isEmpty(title)) {
            titleTv.setText(getString(R.string.title_activity_flag_ship_store));
        } else {
            titleTv.setText(title);
        }
    }

    @Override
    protected void initListeners() {
        refreshLayout.setListView(listView);
        adapter = new FlagShipStoreAdapter(FlagShipStoreHomeActivity.this, stores);
        listView.setAdapter(adapter);
        // bannerPager exists only after createHeaderView ran inside initViews, so this setup
        // depends on views being built first.
        bannerPager.setPageOnClick(bannerClickListener);
        // 刷新和加载更多的监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page one so the success callback clears the old rows
                // before adding new ones.
                pageNo = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // 加载更多数据;
                if (totalCount > stores.size() && !loading) {
                    pageNo++;
                    requestData();
                } else {
                    // 已经加载完成;
                    onLoadFinished();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the banner header; for example position 1 maps to stores.get(0),
                // and anything outside 1..size is ignored.
                if (position < 1 || position > stores.size()) {
                    return;
                }
                startActivity(IntentRouter.createFlagShipIntent(FlagShipStoreHomeActivity.this,
                        stores.get(position - 1).getSupplier().getSuDomainPrefix(), stores.get((position - 1)).getSupplier().getSuType()));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page number, reusing the same request path as the
                // initial load.
                requestData();
            }
        });
        // Starts the first page load once the adapter and listeners are in place.
        requestData();
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_view_flagship_store, null);
        bannerPager = (CirculatoryViewPager) headerView.findViewById(R.id.banner_view_pager);
        // Keeps the banner at a 338:100 width-to-height ratio, e.g. a 1080-pixel-wide screen gives
        // (int) 319.53 = 319 pixels tall.
        bannerPager.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(this) * 100 / 338f);
        return headerView;
    }

    private void updateBanner() {
        if (ads != null && ads.size() != 0) {
            if (bannerPager.getVisibility() == View.GONE) {
                bannerPager.setVisibility(View.VISIBLE);
            }
            // Cleared first so repeated responses do not stack duplicate images onto the banner.
            adImagePaths.clear();
            for (int i = 0; i < ads.size(); i++) {
                adImagePaths.add(ads.get(i).getaImgPath());
            }
            bannerPager.setData(adImagePaths);
            bannerPager.startAutoScroll();
        } else {
            // With no ads, whether null or empty, the banner is hidden instead of showing an empty
            // pager.
            bannerPager.setVisibility(View.GONE);
        }
    }

    /**
     * 请求数据;
     */
    private void requestData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_noconnect, Toast.LENGTH_SHORT).show();
        }
        // Set before sending so a load-more gesture during the request does not fire a second
        // request for the next page.
        loading = true;
        if (stores.size() == 0) {
            // The blocking progress dialog appears only when nothing is on screen yet; refreshes
            // and later pages rely on the list's own spinners.
            showProgress("", "", true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", userSession.getSiteId());
        params.put("pageNo", pageNo);
        // Pages are ten rows each, so page n covers rows 10(n-1)+1 to 10n of the server total.
        params.put("pageSize", 10);
        Map<String, String> urlParams = RequestSigner.buildParams(FlagShipStoreHomeActivity.this, params);
        String url = UrlBuilder.buildUrl(this, "/shop/index.json");
        // 同一个回调同时处理成功和失败
        RequestCallback<FlagShipStoreHomeResponse> callback = new RequestCallback<FlagShipStoreHomeResponse>(this) {

            @Override
            public void onSuccess(FlagShipStoreHomeResponse response) {
                // The total is refreshed from every response that carries page info, so a changed
                // server count is picked up on later pages too.
                FlagShipStoreHomeResult result = response.getBody().getResult();
                if (totalCount == 0 && result.getPage() != null) {
                    totalCount = result.getPage().getRowsCount();
                }
                if (result.getPage() != null) {
                    totalCount = result.getPage().getRowsCount();
                }
                // Banner ads are replaced on every page, not only the first.
                ads = result.getListBigAd();
                updateBanner();
                // Page one means a fresh load or refresh, so previous rows are dropped; higher
                // pages append.
                if (pageNo == 1) {
                    // 刷新的时候，清除之前的数据;
                    stores.clear();
                }
                if (result.getListSupplier() != null) {
                    stores.addAll(result.getListSupplier());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                onLoadFinished();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                onLoadFinished();
                if (pageNo > 1) {
                    // Rolls back the page advanced by load-more, e.g. a failed page 3 returns
                    // pageNo to 2 so the next load-more asks for page 3 again.
                    pageNo--;
                }
                Toast.makeText(FlagShipStoreHomeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        };
        // The one callback object serves as both the success and error listener.
        ApiRequest<FlagShipStoreHomeResponse> request = new ApiRequest<FlagShipStoreHomeResponse>(Request.Method.POST, url,
                FlagShipStoreHomeResponse.class, callback, callback).setParams(urlParams);
        executeRequest(request);
    }

    /**
     * 网络加载完成;
     */
    public void onLoadFinished() {
        // Both the refresh and load-more indicators are stopped because either gesture may have
        // started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        dismissProgress();
        loading = false;
        // For example 25 total rows with 20 loaded keeps load-more on; at 25 of 25 it is turned
        // off.
        if (totalCount > stores.size()) {
            // 可以继续加载更多;
            refreshLayout.setCanLoadMore(true);
        } else {
            // 不可以继续加载;
            refreshLayout.setCanLoadMore(false);
        }
        // The empty view only appears when no rows are loaded, and tapping it calls requestData
        // again.
        if (stores.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
