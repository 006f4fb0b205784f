/*
 * Shows one content group's articles as a paged list under a banner header row, with
 * pull-to-refresh, load-more, likes and comment counts. setAttribute starts the first request;
 * getClinicContent asks for currentPage, a reply for page 1 replaces the rows and a later page
 * appends, and each non-empty reply advances currentPage. onLoadComplete then stops both
 * indicators and allows load-more while currentPage has not passed totalPage. Like and comment
 * taps arrive from the adapter through mCallback, which stores the tapped index in position so
 * onActivityResult can update that same row.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.BannerLoader;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentDetailActivity;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicContentListAdapter;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.MainCommentListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 诊所内容 fragment
 */

public class ClinicContentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    /**
     * Sent as pageSize with every content request.
     */
    private static final int PAGE_SIZE = 20;

    private CirculatoryViewPager cvpBanner;

    private IntentRouter openActivityManager;//打开其他页面管理类

    private ArrayList<ContentModel> mRecommendGoods;
    private ClinicContentListAdapter mClinicContentListAdapter;
    private RefreshLayout mRefreshLayout;
    private ListView lvContent;
    private View mHeader;

    /**
     * Next page to request, starting at 1. onRefresh sets it back to 1 and each non-empty reply
     * adds one, so after page 1 is shown it holds 2.
     */
    private int currentPage = 1;
    /**
     * Taken from the latest accepted reply and 0 before any reply, so onLoadComplete disables
     * load-more until a reply reports pages.
     */
    private int totalPage;
    private int gid;//诊所内容的分组id
    /**
     * Data index from the latest adapter message, without the header offset; onActivityResult
     * reads it to pick the row to update.
     */
    private int position;//现在点击的item的position
    private MerchantInfoStore mPerferences;
    /**
     * Kept index-aligned with bannerDatas, so a pager click position selects the matching Banner.
     */
    private ArrayList<String> bannerPics;          //banner 图片url
    private ArrayList<Banner> bannerDatas;

    /**
     * The group id travels in the arguments Bundle, which onAttach reads back.
     */
    public static ClinicContentListFragment getInstance(int gid){
        ClinicContentListFragment fragment = new ClinicContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gid",gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments gid stays 0 and that value is sent in every request.
        if (bundle!=null){
            gid = bundle.getInt("gid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clinic_content,container,false);
        // Inflated before initView because initView looks up the banner pager inside this header;
        // lvContent is still null here, so the header gets no layout params from a parent.
        mHeader = inflater.inflate(R.layout.head,lvContent,false);
         // initView and initData must both run before setAttribute, which uses the found views and
         // the created adapter.
         initView(view);
        initData();
        setAttribute();
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        lvContent = (ListView)view.findViewById(R.id.lv_content);

        cvpBanner = (CirculatoryViewPager) mHeader.findViewById(R.id.cvp_banner);
        // Keeps a 280:750 height-to-width ratio; a 1080 px wide screen gives 1080 * 280 / 750 =
        // 403.2, cast to 403 px.
        int height = (int) (DensityUtils.getScreenWidth(mContext) * 280 / 750f);
        cvpBanner.getLayoutParams().height = height;
        // Stays hidden until showBanner receives a non-empty list.
        cvpBanner.setVisibility(View.GONE);
        // Added before setAttribute calls setAdapter, an order that older ListView versions
        // require for header views.
        lvContent.addHeaderView(mHeader);
    }

    private void initData() {
        openActivityManager = new IntentRouter(mContext);
        mPerferences = new MerchantInfoStore(mContext);
        bannerPics = new ArrayList<>();
        bannerDatas =new ArrayList<>();
        mRecommendGoods = new ArrayList<>();
        // The adapter holds the same list object, so every change to mRecommendGoods is followed
        // by notifyDataSetChanged. mCallback is a field initializer and is therefore already set
        // here.
        mClinicContentListAdapter = new ClinicContentListAdapter(mContext,mRecommendGoods,mCallback);
    }

    private void setAttribute() {
        cvpBanner.setPageOnClick(bannerListener);
        mRefreshLayout.setChildView(lvContent,true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        lvContent.setAdapter(mClinicContentListAdapter);
        lvContent.setOnItemClickListener(this);
        // The loading indicator is shown before the first request is sent.
        showLoading();
        getClinicContent();
    }

    private void getClinicContent() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("pageNo", currentPage);
        map.put("pageSize", PAGE_SIZE);
        // Captured because currentPage can change before the reply arrives, when onRefresh resets
        // it or another success increments it.
        final int requestedPage = currentPage;
        // The same request serves both first load/refresh and load-more; onSuccess picks the
        // branch from the page that was requested.
        HttpCall.getApiService(mContext).getProductsArticle(map).enqueue(new HttpCallBack2<Pager<ContentModel>>(mContext){

            @Override
            public void onSuccess(Pager<ContentModel> pager) {
                // A response for a page other than the one now expected is out of date.
                if (requestedPage != currentPage) {
                    return;
                }
                // Only replies that pass the staleness check update totalPage.
                totalPage = pager.getTotalPage();
                ArrayList<ContentModel> list = pager.getList();
                // The requested page is 1 only on the first load or after onRefresh resets it.
                if (requestedPage == 1) {
                    doHandleRefresh(list);
                } else {
                    doHandleLoadMore(list);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Runs in onFinish, so the refresh and load indicators are cleared and load-more
                // is recomputed from currentPage and totalPage.
                onLoadComplete();
            }
        });
    }

    /**
     * 处理刷新请求回来的数据
     *
     * @param list
     */
    private void doHandleRefresh(List<ContentModel> list) {
        // A null or empty page leaves the old rows and currentPage unchanged, so a refresh that
        // returns nothing keeps the list it had.
        if (list != null && !list.isEmpty()) {
            mRecommendGoods.clear();
            mRecommendGoods.addAll(list);
            mClinicContentListAdapter.notifyDataSetChanged();
            // After a refresh currentPage becomes 2, so the next load-more asks for the second
            // page.
            currentPage++;
        }
    }

    /**
     * 处理加载更多请求回来的数据
     *
     * @param list
     */
    private void doHandleLoadMore(List<ContentModel> list) {
        if (list != null && !list.isEmpty()) {
            mRecommendGoods.addAll(list);
            mClinicContentListAdapter.notifyDataSetChanged();
            // Advancing only on non-empty pages means an empty page is asked for again on the next
            // load-more.
            currentPage++;
        }
    }

    /**
     * 刷新完成控制
     */
    private void onLoadComplete() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        // With totalPage 3, after page 3 is appended currentPage is 4, so load-more is turned off;
        // after page 2 it is 3 and stays on.
        if (currentPage <= totalPage) {
            mRefreshLayout.setCanLoadMore(true);
        } else {
            mRefreshLayout.setCanLoadMore(false);
        }
    }

    /**
     * 请求banner数据
     */
    private void getBannerDatas() {
        // A site id of 0 sends no banner request, so the banner stays hidden.
        int siteId = mPerferences.getSiteId();
        if (siteId != 0) {
            ArrayList<String> bannerTagList = new ArrayList<>();
            bannerTagList.add("app_device_top");

            BannerLoader.loadBanners(mContext, bannerTagList, siteId, new BannerLoader.BannerCallback(){
                @Override
                public void onBannersLoaded(List<BannerData> bannerDatas) {
                    // Only one tag is requested, and only the first returned group's banners are
                    // shown.
                    showBanner(bannerDatas.get(0).bannerList);
                }
            });
        }
    }

    /**
     * 刷新banner 数据
     *
     * @param banners
     */
    private void showBanner(List<Banner> banners) {
        if (banners != null && banners.size() > 0) {
            bannerDatas.clear();
            bannerDatas.addAll(banners);
            bannerPics.clear();
            for (int i = 0; i < banners.size(); i++) {
                // Each image URL is built for the pager's current pixel width and height.
                bannerPics.add(QiniuUploader.buildFitScaledUrl(banners.get(i).imageUrl, cvpBanner.getWidth(), cvpBanner.getHeight()));
            }
            cvpBanner.setVisibility(View.VISIBLE);
            cvpBanner.setData(bannerPics);
            cvpBanner.startAutoScroll();
        } else {
            cvpBanner.setVisibility(View.GONE);
        }
    }

    /**
     * banner 数据的点击回调
     */
    private CirculatoryViewPager.OnBannerClickListener bannerListener = new CirculatoryViewPager.OnBannerClickListener() {
        @Override
        public void onPageClick(int position) {
            // Ignores click positions that have no matching banner entry.
            if (bannerDatas != null && bannerDatas.size() > position) {
                Banner banner = bannerDatas.get(position);
                // A non-zero code is routed through IntentRouter; otherwise a non-empty url opens
                // the web page, and a banner with neither does nothing.
                if (banner.code != 0) {//code 不等于0 跳转相应页面
                    openActivityManager.navigate(mContext, banner.code, banner.parameters);
                } else if (banner.url != null && banner.url.length() != 0) {
                    // hasNaviBar 1 passes true here, and intoWebViewActivity inverts it, so the
                    // hideNav extra becomes false.
                    intoWebViewActivity(banner.url, 4, banner.name, banner.hasNaviBar == 1);
                }
            }
        }
    };

    private void intoWebViewActivity(String url, int urlType, String titleStr, boolean hideNav) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        intent.putExtra("titleStr", titleStr);
        // The extra is the negation of the argument: passing true stores false.
        intent.putExtra("hideNav", !hideNav);
        mContext.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next reply a replace rather than an append, and causes any
        // load-more reply still in flight to be dropped as stale.
        currentPage = 1;
        getClinicContent();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The header row itself (position 0) is no content row and opens nothing.
        if (mRecommendGoods != null && mRecommendGoods.size() > 0 && position >= lvContent.getHeaderViewsCount()) {
            ContentModel contentModel;
            // This fragment adds one header, so list row 3 maps to data index 2.
            if (lvContent.getHeaderViewsCount() > 0) {
                 contentModel = mRecommendGoods.get(position - 1);
            } else {
                 contentModel = mRecommendGoods.get(position);
            }
            ClinicContentDetailActivity.intoActivity(mContext,contentModel);
        }
        // Tracking runs for every click, including clicks on the header row.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * 列表上拉加载
     */
    @Override
    public void onLoad() {
        getClinicContent();
    }

    /**
     * Adapter messages carry the data index in obj, with no header offset. MSG_WHAT_LIKE toggles a
     * like; MSG_WHAT_COMMENT opens the comment list with request code 768. The index is kept in position so
     * onActivityResult can update that same row.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj must hold an Integer data index; it is saved before the switch so both cases
            // and a later onActivityResult use the same index.
            position = (int) msg.obj;
            switch (msg.what) {
                case ClinicContentListAdapter.MSG_WHAT_LIKE:
                    commentLikes(position);
                    break;
                case ClinicContentListAdapter.MSG_WHAT_COMMENT:
                    if (mRecommendGoods != null && mRecommendGoods.size() > 0) {
                        int aid = mRecommendGoods.get(position).getAid();
                        // The comment screen is started from the host activity, which must be a
                        // BaseActivity, with request code 768, the same code onActivityResult
                        // handles.
                        MainCommentListActivity.startForResult((BaseActivity) mContext
                                , aid, 1, 768);
                    }
                    break;
            }
            // Returning false means the Handler still passes the message to its own handleMessage.
            return false;
        }
    };

    /**
     * 评论点赞
     *
     * @param index
     */
    private void commentLikes(final int index) {
        if (mRecommendGoods != null && mRecommendGoods.size() > 0) {

            // The content id is sent as typeId, the item the like applies to.
            int aid = mRecommendGoods.get(index).getAid();//内容的id

            HashMap<String, Integer> map = new HashMap<>();
            map.put("typeId", aid);
            map.put("likeType", 1);
            //点赞或取消点赞
            HttpCall.getApiService(mContext).likes(map)
                    .enqueue(new HttpCallBack2<Likes>(mContext) {

                        @Override
                        public void onSuccess(Likes likes) {
                            // The server's count and status replace the local values, so the row
                            // shows what the server returned rather than a locally toggled guess.
                            mRecommendGoods.get(index).setLikesNumber(likes.count);
                            mRecommendGoods.get(index).setLikesStatus(likes.status);
                            mClinicContentListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();

                        }

                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 768:
                if (data != null) {
                    int commentCount = data.getIntExtra("commentCount", 0);
                    // A missing extra reads as 0, and 0 leaves the row's comment count unchanged.
                    if (commentCount > 0) {
                        // Uses the index saved by the latest adapter message, which must be the
                        // row whose comment screen returned.
                        mRecommendGoods.get(position).setCommentNumber(commentCount);
                        mClinicContentListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
