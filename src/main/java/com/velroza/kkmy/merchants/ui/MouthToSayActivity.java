/*
 * Lists speak activities in a paged, pull-to-refresh list, with a banner carousel inside the list
 * header. loadSpeakList posts the current pageNo and pageSize. onSpeakListLoaded appends the page
 * (replacing the list and banners on page 1), stores the total and advances pageNo.
 * finishRefreshing then decides whether load-more stays enabled. A loading flag blocks overlapping
 * requests, and a sequence number lets only the latest request's callbacks touch state, so a
 * refresh can cut in on a running load. Pull-to-refresh, load-more and a RESULT_OK with request
 * code 1 all lead back into loadSpeakList.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.SpeakListResponse;
import com.velroza.kkmy.merchants.ui.adapter.SpeakListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 开口说界面
 */
public class MouthToSayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

    private Button btnBack;
    private TextView tvTitle;
    private CirculatoryViewPager bannerPager;
    private RefreshLayout refreshLayout;
    private MyListView listView;
    private SpeakListAdapter adapter;
    private MerchantInfoStore sessionManager;
    private ArrayList<String> bannerPics = new ArrayList<>();
    private List<SpeakListResponse.Body.SpeakListResult.Banner> banners = new ArrayList<>();
    private List<SpeakListResponse.Body.SpeakListResult.PageObject.SpeakList> speakList = new ArrayList<>();
    /**
     * True while a request is outstanding. loadSpeakList skips calls while it is set, and
     * onRefresh clears it to force a new request.
     */
    private boolean loading;
    /**
     * Incremented for each request sent. Callbacks compare their captured copy with it and ignore
     * themselves once a newer request has started.
     */
    private int requestSeq;
    //总记录数
    private int totalCount = 0;

    @Override
    protected void initData() {
        sessionManager = new MerchantInfoStore(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_mouth_to_say);
        btnBack = (Button) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        bannerPager = (CirculatoryViewPager) findViewById(R.id.banner_pager);
        listView = (MyListView) findViewById(R.id.listview);
        // createHeaderView replaces bannerPager with the pager inside the header, so every later
        // banner call acts on the header's pager, not the one found just above.
        listView.addHeaderView(createHeaderView());
        tvTitle.setText("开口说");
        refreshLayout.setListView(listView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        adapter = new SpeakListAdapter(this, speakList);
        listView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        loadSpeakList(true);
        btnBack.setOnClickListener(this);
        bannerPager.setPageOnClick(bannerClickListener);
        // Keeps a 750:306 ratio against screen width: on a 1080 px wide screen the height is 306 *
        // 1080 / 750 = 440.64, cut to 440.
        bannerPager.getLayoutParams().height = (int) (306.0f * DensityUtils.getScreenWidth(this) / 750.0f);
        // On this first call banners is empty unless a response has already been handled, so the
        // pager starts hidden until data arrives.
        updateBanners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list rows start at position 1 and map to
                // speakList index position - 1; tapping row 3 opens the item at index 2.
                if (position == 0 || speakList == null || speakList.size() == 0) {
                    return;
                }
                int speakId = speakList.get(position - 1).getId();
                SpeechActivity.start(MouthToSayActivity.this, 1, speakId);
            }
        });
    }

    /**
     * @Description 创建HeaderView
     */
    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_mouth_to_say, null);
        bannerPager = (CirculatoryViewPager) headerView.findViewById(R.id.banner_pager);
        return headerView;
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo makes the response replace the list. Clearing loading lets this request
        // go out even if an earlier one is still pending, and requestSeq then makes the earlier
        // one's callbacks ignore themselves.
        pageNo = 1;
        loading = false;
        loadSpeakList(false);
    }

    private CirculatoryViewPager.PageClickListener bannerClickListener = new CirculatoryViewPager.PageClickListener() {

        @Override
        public void onPageClick(int position) {
        }
    };

    /**
     * @Description 从网络加载开口说列表
     */
    public void loadSpeakList(boolean showProgress) {
        // Without network no request is made and loading is cleared; with a request already
        // pending the call does nothing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(MouthToSayActivity.this, R.string.text_network_disabled, Toast.LENGTH_SHORT).show();
            loading = false;
        } else if (!loading) {
            if (showProgress) {
                showProgress(null, null, true);
            }
            loading = true;
            // Captured for this request's callbacks; if requestSeq moves on before they run, they
            // return without touching the list, the indicators or loading.
            final int seq = ++requestSeq;
            String url;
            Map<String, Object> pageParams = new HashMap<>();
            pageParams.put("pageNo", pageNo);
            pageParams.put("pageSize", pageSize);

            Map<String, String> params = RequestSigner.buildParams(this, pageParams);

            UrlBuilder.getFullUrl(this, "/speak/getNewSpeakActivityList2.do", pageParams);

            url = UrlBuilder.getServerUrl(this, "/speak/getNewSpeakActivityList2.do");
            // Logs the full URL with the page parameters; the request itself sends them as the
            // params built by RequestSigner.buildParams.
            Logger.debug("com.velroza.kkmy.merchants", "获取开口说列表：" + UrlBuilder.getFullUrl(this, "/speak/getNewSpeakActivityList2.do", pageParams));
            RequestCallback responseListener = new RequestCallback(this) {

                public void handleResponse(SpeakListResponse response) {
                    if (seq == requestSeq) {
                        onSpeakListLoaded(response);
                    }
                }

                @Override
                public void onCompleted() {
                    // Only the latest request clears the indicators and the loading flag; a stale
                    // callback doing so would unlock the loading flag while a newer request is
                    // still in flight.
                    if (seq != requestSeq) {
                        return;
                    }
                    finishRefreshing();
                    MouthToSayActivity.this.dismissProgress();
                    loading = false;
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (seq != requestSeq) {
                        return;
                    }
                    loading = false;
                    finishRefreshing();
                    MouthToSayActivity.this.dismissProgress();
                    Toast.makeText(MouthToSayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((SpeakListResponse) response);
                }
            };
            executeRequest(new ApiRequest(
                    Request.Method.POST, url,
                    SpeakListResponse.class, responseListener, responseListener).setParams(params));
        }
    }

    /**
     * 请求成功时从json获取数据并展示
     */
    public void onSpeakListLoaded(SpeakListResponse response) {
        // When the page object is missing, nothing changes, pageNo included.
        if (response.getBody().getResult().getProducerPage() != null) {
            List<SpeakListResponse.Body.SpeakListResult.PageObject.SpeakList> contents = response.getBody().getResult().getProducerPage().getList();
            if (contents != null) {
                // Page 1 replaces the list and later pages append; banners are replaced only on
                // page 1.
                if (pageNo == 1) {
                    speakList.clear();
                }
                speakList.addAll(contents);
            }
            List<SpeakListResponse.Body.SpeakListResult.Banner> bannerList = response.getBody().getResult().getBannerList();
            if (bannerList != null && pageNo == 1) {
                banners.clear();
                banners.addAll(bannerList);
            }
            totalCount = response.getBody().getResult().getProducerPage().getTotal();
            // Advanced after each handled page, so the next loadSpeakList asks for the following
            // page; refresh and onActivityResult reset it to 1.
            pageNo ++;
            adapter.notifyDataSetChanged();
            updateBanners();
        }
    }

    /**
     * @Description 更新顶部横幅的内容
     */
    private void updateBanners() {
        // An empty banner list hides the pager. Otherwise the picture list is rebuilt from banners
        // in order and scrolling restarts.
        if (banners.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            if (bannerPager.getVisibility() == View.GONE) {
                bannerPager.setVisibility(View.VISIBLE);
            }
            bannerPics.clear();
            for (int i = 0; i < banners.size(); i++) {
                bannerPics.add(banners.get(i).getBannerPic());
            }
            bannerPager.setData(bannerPics);
            bannerPager.startScroll();
        }
    }

    @Override
    public void onLoad() {
        // Example: with totalCount 25 and 20 items loaded, another page is requested; once 25 or
        // more are loaded, only the indicators are stopped.
        if (totalCount > speakList.size()) {
            loadSpeakList(false);
        } else {
            finishRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the carousel from advancing while the screen is not in the foreground; onResume
        // restarts it.
        bannerPager.stopScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerPager.startScroll();
    }

    public void finishRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Load-more stays enabled only while the server's total exceeds the number of items held.
        if (totalCount > speakList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK for request code 1 reloads from page 1, replacing the list. loading is not
        // cleared here, so loadSpeakList skips the reload while a request is still pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNo = 1;
                    loadSpeakList(false);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
