/*
 * Shows one clinic article: a header with title, author, counts, favourite and like toggles, and
 * either body text in a WebView, a PPT image carousel or a video, above a paged list of
 * recommended goods that can be added to the cart. onCreateView inflates the header, wires the
 * list and refresh layout, then sends the article detail request and the request for the first
 * goods page. Each detail response replaces contentBean and redraws the header; the favourite,
 * like and comment-result paths all request the detail again rather than changing counts locally.
 * Goods paging shares currentPage and totalPage between the request, the refresh and append
 * handlers, and onLoadComplete. The hosting activity drives video state through the public
 * tiny-window, full-screen and pause methods.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.util.WebViewHelper;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Banner;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.MainCommentListActivity;
import com.sollavex.myclinic.ui.adapter.PurchaseDrugAdapter;
import com.sollavex.myclinic.ui.widget.MyJZVideoPlayerStandard;
import com.sollavex.myclinic.ui.widget.PreviewDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容详情
 */
public class ClinicContentDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, ShoppingCartListener, WebViewHelper.WebCallback, RefreshLayout.OnLoadListener {

    private static final String TAG = ClinicContentDetailFragment.class.getSimpleName();
    /**
     * Starts as the bundle argument and is replaced by every detail response, so the click
     * handlers and later requests always use the aid of the most recently loaded article.
     */
    private ContentModel contentBean;
    private CirculatoryViewPager cvpBanner;
    /**
     * Holds the scaled image URLs, and is shared by the carousel and the preview dialog, so a
     * carousel page index is also a valid dialog page index.
     */
    private ArrayList<String> bannerPics;//轮播banner
    /**
     * Next page to request, not the last page loaded: it starts at 1 and is advanced only after a
     * non-empty page arrives.
     */
    private int currentPage = 1;
    private ArrayList<SearchResult.PurchaseDrugInfo> mRecommendGoods;
    private PurchaseDrugAdapter mRecommendAdapter;
    private ListView lvRecommend;
    private RefreshLayout mRefreshLayout;
    private View mHeader;
    private TextView tv_ppt_author, tv_favorite, tv_creatred, tv_content_browse, tv_content_praise, tv_content_com, tv_title;
    private RelativeLayout rl_video_lease, relative_content, relative_tui;
    private MyJZVideoPlayerStandard jz_video_lease;
    private WebView webview_introduction;
    private ImageLoaderHelper imageLoader;
    /**
     * Page count reported by the last goods response; onLoadComplete compares it with currentPage
     * to decide whether more can be loaded.
     */
    private int totalPage;
    private OnProgressListener mOnProgressListener;
    private MerchantInfoStore mPerferences;
    private static final int PAGE_SIZE = 20;

    /**
     * Packs the model into the arguments bundle, which onAttach reads back, so the fragment can be
     * rebuilt from its arguments.
     */
    public static ClinicContentDetailFragment getInstance(ContentModel openId) {
        ClinicContentDetailFragment fragment = new ClinicContentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentBean", openId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is expected to implement OnProgressListener; if it does not, the cast failure
        // is only logged and mOnProgressListener stays null, which onProgressChanged checks before
        // use.
        try {
            mOnProgressListener = (OnProgressListener) context;
        } catch (ClassCastException e) {
            Logger.d(TAG, context.getClass().getName() + " must be implement ClinicContentDetailActivity.OnProgressListener");
        }
        Bundle args = getArguments();
        if (args != null) {
            contentBean = (ContentModel) args.getSerializable("contentBean");
        } else {
            contentBean = new ContentModel();
        }
        imageLoader = new ImageLoaderHelper(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_detail, container, false);
        // The header is inflated before initView because initView looks up most of its views
        // inside mHeader.
        mHeader = inflater.inflate(R.layout.fragment_content_detail_head, lvRecommend, false);
        initView(view);
        // initData must run before setAttribute, which attaches mRecommendAdapter to the list and
        // calls getArticleProduct, which reads mPerferences.
        initData();
        setAttribute();
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        lvRecommend = (ListView) view.findViewById(R.id.lv_recommend);
        cvpBanner = (CirculatoryViewPager) mHeader.findViewById(R.id.cvp_banner);
        rl_video_lease = (RelativeLayout) mHeader.findViewById(R.id.rl_video_lease);
        relative_content = (RelativeLayout) mHeader.findViewById(R.id.relative_content);
        jz_video_lease = (MyJZVideoPlayerStandard) mHeader.findViewById(R.id.jz_video_lease);
        tv_ppt_author = (TextView) mHeader.findViewById(R.id.tv_ppt_author);
        tv_favorite = (TextView) mHeader.findViewById(R.id.tv_favorite);
        tv_favorite.setOnClickListener(onClickListener);
        tv_creatred = (TextView) mHeader.findViewById(R.id.tv_creatred);
        tv_content_browse = (TextView) mHeader.findViewById(R.id.tv_content_browse);
        tv_content_praise = (TextView) mHeader.findViewById(R.id.tv_content_praise);
        tv_content_praise.setOnClickListener(onClickListener);
        tv_content_com = (TextView) mHeader.findViewById(R.id.tv_content_com);
        tv_content_com.setOnClickListener(onClickListener);
        tv_title = (TextView) mHeader.findViewById(R.id.tv_title);

        webview_introduction = (WebView) mHeader.findViewById(R.id.webview_introduction);
        relative_tui = (RelativeLayout) mHeader.findViewById(R.id.relative_tui);
        // The video box keeps a 16:9 shape from the screen width minus the margin, e.g. a 1080 px
        // screen with a 30 px margin gives width 1050 and height 1050 * 9 / 16 = 590 after integer
        // division.
        int width = DensityUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.video_margin);
        rl_video_lease.getLayoutParams().width = width;
        rl_video_lease.getLayoutParams().height = width * 9 / 16;
        // The banner height keeps a 750:280 ratio to the screen width, e.g. 1080 * 280 / 750 =
        // 403.2, truncated to 403 px.
        int bannerHeight = (int) (DensityUtils.getScreenWidth(mContext) * 280 / 750f);
        cvpBanner.getLayoutParams().height = bannerHeight;
        // Adding the header makes it list position 0, which is why onItemClick shifts positions by
        // one.
        lvRecommend.addHeaderView(mHeader);
    }

    private void initData() {
        mPerferences = new MerchantInfoStore(mContext);
        bannerPics = new ArrayList<>();
        mRecommendGoods = new ArrayList<>();
        mRecommendAdapter = new PurchaseDrugAdapter(mContext, mRecommendGoods, false);
    }

    private void setAttribute() {
        cvpBanner.setPageOnClick(bannerListener);
        // The layout is disabled, which on a SwipeRefreshLayout turns off the pull gesture, while
        // bindListView and the load listener still drive paging at the list bottom.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.bindListView(lvRecommend, true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        lvRecommend.setAdapter(mRecommendAdapter);
        lvRecommend.setOnItemClickListener(this);
        mRecommendAdapter.setCartListener(this);

        initWebView();
        // Both requests start here in parallel; the detail fills the header and getArticleProduct
        // fills page 1 of the goods list.
        showLoading();
        getClinicContentDetail(contentBean.getAid());
        getArticleProduct();
    }

    private void initWebView() {
        // The cast requires the fragment's context to be a BaseActivity; the helper's callbacks
        // come back to this fragment through the WebCallback methods below.
        WebViewHelper webViewHelper = new WebViewHelper((BaseActivity) mContext);
        webViewHelper.configure(webview_introduction);
        webViewHelper.setCallback(this);
    }

    private void setContentDetail(ContentModel contentBean) {
        tv_ppt_author.setText(contentBean.getAuthor());
        // Favourite and like states come from the server model, so the icons follow the last
        // detail response rather than the last click.
        setFavorite(contentBean.getCollectStatus());
        setPraise(contentBean.getLikesStatus());
        tv_creatred.setText(contentBean.getShowTime());
        tv_content_browse.setText("" + contentBean.getBrowseNumber());
        tv_content_praise.setText("" + contentBean.getLikesNumber());
        tv_content_com.setText("" + contentBean.getCommentNumber());
        tv_title.setText(contentBean.getTitle());
        // The WebView loads the article URL only when the stored model's introduction text is
        // non-empty; otherwise it keeps whatever it last showed.
        if (!TextUtils.isEmpty(this.contentBean.getIntroduction())) {
            webview_introduction.loadUrl(this.contentBean.getArticleUrl());
        }

    }

    private void setFavorite(int favorite) {
        Drawable drawable;
        // A status of 1 selects the filled icon; any other value, including 0, shows the empty one
        // on the left of the text.
        if (favorite == 1) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_clinic_f_has);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_clinic_f);
        }
        if (drawable != null) {
            tv_favorite.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 5.0f));
            tv_favorite.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void setPraise(int praise) {
        Drawable drawable;
        // A status of 1 selects the liked icon; any other value shows the unliked one, placed on
        // the right of the count.
        if (praise == 1) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_liked);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_unlike);
        }
        if (drawable != null) {
            tv_content_praise.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 5.0f));
            tv_content_praise.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is paired with onPause so the carousel only advances while the fragment is
        // visible.
        cvpBanner.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        cvpBanner.stopAutoScroll();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response go through doHandleRefresh, which replaces the
        // list instead of appending.
        currentPage = 1;
        getArticleProduct();
    }

    @Override
    public void onLoad() {
        // Uses currentPage as is, which already points past the last loaded page; if the first
        // page came back empty it is still 1, and the response is then handled as a refresh.
        getArticleProduct();
    }

    //-----------------------------------------------加入购物车 ----------------------------------------------------

    /**
     * 加入购物车
     */
    @Override
    public void onAddToShoppingCart(int position) {
        // The position indexes mRecommendGoods directly, which the adapter's cart listener is
        // expected to pass without the header offset.
        SearchResult.PurchaseDrugInfo drug = mRecommendGoods.get(position);
        int count = StockCalculator.calculate(CommonUtils.toGoodInfo(drug));
        // The computed quantity is compared with the item's gcn value; when it is larger, only a
        // toast is shown and no cart request is sent.
        if (count > drug.getGcn()) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
        } else {
            doAddToShoppingCartTask(drug.getG_id(), count);
        }
    }

    /**
     * banner 展示
     */
    private void showBanner(ContentModel contentBean) {
        if (contentBean != null) {
            // Type 0 shows the text block, 1 the image carousel and 2 the video player; any other
            // type leaves every block's visibility unchanged.
            switch (contentBean.getArticleType()) {
                case 0:
                    relative_content.setVisibility(View.VISIBLE);
                    cvpBanner.setVisibility(View.GONE);
                    rl_video_lease.setVisibility(View.GONE);
                    break;
                case 1:
                    // PPT: 轮播图片
                    if (contentBean.getPptUrl() != null && contentBean.getPptUrl().size() > 0) {
                        bannerPics.clear();
                        for (int i = 0; i < contentBean.getPptUrl().size(); i++) {
                            Banner banner = new Banner();
                            banner.imageUrl = contentBean.getPptUrl().get(i);
                            // Each URL is rebuilt by QiniuUploader.buildFitScaledUrl from the
                            // banner's current measured width and height, so the carousel and the
                            // preview dialog both show these scaled URLs.
                            bannerPics.add(QiniuUploader.buildFitScaledUrl(contentBean.getPptUrl().get(i), cvpBanner.getWidth(), cvpBanner.getHeight()));
                        }
                        cvpBanner.setVisibility(View.VISIBLE);
                        cvpBanner.setData(bannerPics);
                        cvpBanner.startAutoScroll();
                        rl_video_lease.setVisibility(View.GONE);
                        relative_content.setVisibility(View.GONE);
                        // The dialog is built or refreshed here, so it exists before any carousel
                        // page can be clicked.
                        createPreviewDialog(bannerPics);
                    }
                    break;
                case 2:
                    // 视频
                    rl_video_lease.setVisibility(View.VISIBLE);
                    relative_content.setVisibility(View.GONE);
                    cvpBanner.setVisibility(View.GONE);
                    imageLoader.displayImage(contentBean.getCoverImage(), jz_video_lease.thumbImageView, R.drawable.icon_clinic_coop_rect);
                    // The empty extra-argument array passes no additional options to the player
                    // setup.
                    jz_video_lease.setUp(contentBean.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[0]);
                    jz_video_lease.setVideo_flags(MyJZVideoPlayerStandard.VideoType.ArticleVideo);
                    break;
            }
        }

    }

    /**
     * Built once by createPreviewDialog and then reused, with only its URL list replaced on later
     * detail responses.
     */
    private PreviewDialog previewDialog;

    private void createPreviewDialog(final ArrayList<String> bannerPics) {
        if (!bannerPics.isEmpty() && bannerPics.size() > 0) {
            // Reusing the existing dialog keeps its click listener, which closes the dialog when
            // any image in it is tapped.
            if (previewDialog != null) {
                previewDialog.setImageUrls(bannerPics);
            } else if (previewDialog == null) {
                previewDialog = new PreviewDialog(mContext, bannerPics);
                previewDialog.setListener(new PreviewDialog.OnPreviewClickListener() {
                    @Override
                    public void onImageClick(int position) {
                        if (previewDialog != null && previewDialog.isShowing()) {
                            previewDialog.cancel();
                        }
                    }
                });
            }
        }
    }

    private void showPreviewDialog(int position) {
        // If no PPT has been loaded, or the dialog has not been built yet, the click is ignored.
        if (bannerPics.size() > 0) {
            // 显示图片预览组件
            if (previewDialog != null) {
                previewDialog.setCurrentPage(position);
                previewDialog.show();
            }
        }
    }

    /**
     * 收藏或取消收藏
     *
     * @param typeId       文章id
     * @param collectIType 收藏类型
     */
    private void commentCollectAddOrCancel(final int typeId, int collectIType) {
        // The same request both adds and cancels a favourite; which one happens is decided by the
        // server from the item's current state.
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("collectType", collectIType);
        HttpCall.getApiService(mContext).commentCollectAddOrCancel(map).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                // The returned integer is ignored; the detail is fetched again so the icon and
                // counts reflect the server's state.
                onCollectResult((Integer) data);
            }

            public void onCollectResult(Integer result) {
                getClinicContentDetail(typeId);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取推荐商品
     */
    private void getArticleProduct() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the next page number with a fixed size of 20, e.g. a third load-more request asks
        // for pageNo 3.
        params.put("articleId", contentBean.getAid());
        params.put("siteId", mPerferences.getSiteId());
        params.put("pageNo", currentPage);
        params.put("pageSize", PAGE_SIZE);
        HttpCall.getApiService(mContext).getArticleProduct(params).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                onArticleProductLoaded((Pager<SearchResult.PurchaseDrugInfo>) data);
            }

            public void onArticleProductLoaded(Pager<SearchResult.PurchaseDrugInfo> purchasePager) {
                totalPage = purchasePager.getTotalPage();
                ArrayList<SearchResult.PurchaseDrugInfo> goodsList = purchasePager.getList();
                // currentPage is still 1 only for the first load, after a refresh, or after
                // earlier page-1 responses came back empty, so those responses replace the list
                // and all others append.
                if (currentPage == 1) {
                    doHandleRefresh(goodsList);
                } else {
                    doHandleLoadMore(goodsList);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Whatever the branch above, this stops the refresh and load indicators and
                // recomputes whether more pages are available.
                onLoadComplete();
            }
        });
    }

    /**
     * 点赞
     */
    private void commentLikes(final int type, int likeType) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("typeId", type);
        params.put("likeType", likeType);
        HttpCall.getApiService(mContext).likes(params).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                // The Likes payload is not read; like status and count come from the detail
                // reloaded for the same article id.
                onLikesResult((Likes) data);
            }

            public void onLikesResult(Likes likes) {
                getClinicContentDetail(type);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 用户查看文章
     */
    private void getClinicContentDetail(int articleId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpCall.getApiService(mContext).getArticleDetail(params).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                onContentDetailLoaded((ContentModel) data);
            }

            public void onContentDetailLoaded(ContentModel contentBean) {
                // The response replaces the fragment's model, so later favourite, like and comment
                // actions use its aid.
                ClinicContentDetailFragment.this.contentBean = contentBean;
                setContentDetail(ClinicContentDetailFragment.this.contentBean);
                // setContentDetail runs before showBanner, so the text fields are filled even when
                // the article type leaves the banner area unchanged.
                showBanner(ClinicContentDetailFragment.this.contentBean);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    private void doHandleRefresh(List<SearchResult.PurchaseDrugInfo> goods) {
        // An empty first page hides the whole recommendation section and leaves currentPage at 1
        // and the old list untouched.
        if (goods == null || goods.isEmpty()) {
            // 隐藏推荐区域
            relative_tui.setVisibility(View.GONE);
        } else {
            relative_tui.setVisibility(View.VISIBLE);
            mRecommendGoods.clear();
            mRecommendGoods.addAll(goods);
            mRecommendAdapter.notifyDataSetChanged();
            // After page 1 is shown, the next request asks for page 2.
            currentPage++;
        }
    }

    private void doHandleLoadMore(List<SearchResult.PurchaseDrugInfo> goods) {
        // An empty or null page adds nothing and does not advance currentPage, so the next load
        // asks for the same page again.
        if (goods != null && !goods.isEmpty()) {
            mRecommendGoods.addAll(goods);
            mRecommendAdapter.notifyDataSetChanged();
            currentPage++;
        }
    }

    private void onLoadComplete() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        // More loading stays allowed while the next page number does not exceed the total, e.g.
        // with totalPage 3, after page 3 currentPage becomes 4 and load-more is switched off.
        if (currentPage <= totalPage) {
            mRefreshLayout.setCanLoadMore(true);
        } else {
            mRefreshLayout.setCanLoadMore(false);
        }
    }

    // 添加到购物车
    private void doAddToShoppingCartTask(int gId, int count) {
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                onAddCartResponse((AddShoppingCartResponse) response);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            public void onAddCartResponse(AddShoppingCartResponse response) {
                String resultMessage = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
            }
        };
        // The cast requires the host context to be a BaseActivity.
        CartHelper.addToCart((BaseActivity) mContext, gId, count, handler);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mRecommendGoods != null && mRecommendGoods.size() > 0) {
            // 列表带有header时下标需减一
            int index = lvRecommend.getHeaderViewsCount() > 0 ? position - 1 : position;
            if (index >= 0 && index < mRecommendGoods.size()) {
                int gId = mRecommendGoods.get(index).getG_id();
                ProcureDetailActivity.startWithGoodId(mContext, gId);
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void openTinyWindow() {
        // The small floating window is opened only while this player is actually playing.
        if (jz_video_lease != null && jz_video_lease.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            jz_video_lease.startWindowTiny();
        }
    }

    public void closeTinyWindow() {
        if (jz_video_lease != null) {
            // Moves playback from the floating window back into this fragment's player.
            jz_video_lease.playOnThisJzvd();
        }
    }

    public void resetIsClickTinyClose() {
        if (jz_video_lease != null) {
            // Clears the player's flag that records the tiny window's close button was tapped.
            jz_video_lease.isClickTinyClose = false;
        }
    }

    public boolean isFullScreenPlay() {
        // This reads whether the current player is in full-screen, so it is not tied to this
        // particular player.
        return jz_video_lease != null && (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
    }

    public void backPress() {
        if (jz_video_lease != null) {
            // Runs before the base back handling so any floating player window is removed first.
            jz_video_lease.clearFloatScreen();
        }
    }

    public void pauseVideoPlay() {
        // Only acts when the video block is visible, i.e. for video articles.
        if (rl_video_lease != null && rl_video_lease.getVisibility() == View.VISIBLE) {
            if (jz_video_lease != null && JZVideoPlayerManager.getCurrentJzvd() != null) {
                // If playback is in the tiny window, it is first moved back into this player, then
                // paused if it is playing.
                if (JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_TINY) {
                    jz_video_lease.playOnThisJzvd();
                }
                if (JZVideoPlayerManager.getCurrentJzvd().currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                    JZVideoPlayer.goOnPlayOnPause();
                }
            }
        }
    }

    @Override
    public boolean onBackPress() {
        backPress();
        return super.onBackPress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including cancelled, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 768 is the 0x300 request code used to open the comment list, so this handles that
            // screen's result.
            case 768:
                if (data != null) {
                    int commentCount = data.getIntExtra("commentCount", 0);
                    // The detail is reloaded only when the comment screen reports at least one
                    // comment, so the header count updates.
                    if (commentCount > 0 && contentBean != null) {
                        getClinicContentDetail(contentBean.getAid());
                    }
                }
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback, String acceptType) {

    }

    @Override
    public void onProgressChanged(int progress) {
        // Forwards WebView load progress to the host when it implements the listener.
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgressChange(progress);
        }
    }

    @Override
    public void jsInterface(int requestCode, String currentUrl, String param, String imgUrl) {
        // Only request code 0 is handled, as a photo preview from the page; other codes do
        // nothing.
        if (requestCode == 0) {
            WebViewHelper.handlePhotoPreview(mContext, currentUrl, param, imgUrl);
        }
    }

    public interface OnProgressListener {
        public void onProgressChange(int progress);
    }

    /**
     * Every branch checks contentBean first; each action uses the current article's aid with type
     * value 1.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_favorite:
                    if (contentBean != null) {
                        commentCollectAddOrCancel(contentBean.getAid(), 1);
                    }
                    break;
                case R.id.tv_content_praise:
                    if (contentBean != null) {
                        commentLikes(contentBean.getAid(), 1);
                    }
                    break;
                case R.id.tv_content_com:
                    if (contentBean != null) {
                        // 0x300 is 768, the code onActivityResult matches to reload the detail
                        // after commenting.
                        MainCommentListActivity.startForResult((BaseActivity) mContext, contentBean.getAid(), 1, 0x300);
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private CirculatoryViewPager.OnBannerClickListener bannerListener = new CirculatoryViewPager.OnBannerClickListener() {
        @Override
        public void onPageClick(int position) {
            // Rejects positions past the end of bannerPics, e.g. position 4 with 4 images, before
            // indexing the preview dialog.
            if (bannerPics == null || bannerPics.size() <= position) {
                return;
            }

            showPreviewDialog(position);
        }
    };
}
