/*
 * Backs the pharmacy-study screen with three lists: a menu grid, a paged hot-article list and an
 * open-lessons video list. Each list's data sits in an ArrayList handed to its adapter and is
 * refreshed in place, then notifyDataSetChanged is called, from a Retrofit callback. The
 * constructor only builds the adapters and title; setAttribute must be called afterwards to attach
 * click handlers and fire the first three requests. Article paging state (mPageNum, mTotalPage,
 * isLoadMore) is advanced by scrollListener and reset by refreshListener, and every article
 * request ends by posting to mHandler, which removes the load-more footer and re-enables
 * pull-to-refresh.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicStudyBinding;
import com.sollavex.myclinic.entity.Article;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.entity.OpenLessons;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.entity.VideoBean;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyAdapter;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyHotAdapter;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicStudyVideoAdapter;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @DESC 开课啦  药学
 */
public class ClinicStudyViewModel extends ViewModel {

    /**
     * Created in initData and read by every request to supply the siteId parameter.
     */
    private MerchantInfoStore mMerchantInfoPerferences;

    /**
     * Values passed as the type argument of getClinicStudyInfo; the first load passes 0, which is
     * neither of these and only shows the progress dialog.
     */
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;

    /**
     * Vertical scrolling is turned off for the list using this manager, so the list never scrolls
     * by itself; reaching the end is detected by scrollListener on an ObservableScrollView
     * instead.
     */
    public LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    /**
     * Same non-scrolling setup as layoutManager, used for the open-lessons video list.
     */
    public LinearLayoutManager layoutVideoManager = new LinearLayoutManager(mContext) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    /**
     * 网格布局，每行4列
     */
    public GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

    public ClinicStudyAdapter mStudyAdapter;

    public ClinicStudyHotAdapter mStudyHotAdapter;

    public ClinicStudyVideoAdapter mStudyVideoAdapter;

    /**
     * Click handlers index these lists with the adapter position, so they are only changed in
     * place (clear/addAll) and each change is followed by notifyDataSetChanged on the matching
     * adapter.
     */
    private ArrayList<Menu> mStudyDataList = new ArrayList<>();

    private ArrayList<Article> mStudyHotDataList = new ArrayList<>();

    private ArrayList<OpenLessons.ContentBean> mStudyVideoDataList = new ArrayList<>();

    public final TitleViewModel titleViewModel;

    /**
     * 是否正在刷新，初始化为false，下拉刷新时设置为true，在网络请求completed时设置为false
     */
    public ObservableField<Boolean> setRefreshing = new ObservableField<>(false);
    /**
     * 是否允许使用下拉刷新默认设置为false，在网络请求completed时设置为true
     */
    public ObservableField<Boolean> setRefreshingEnabled = new ObservableField<>(false);

    /**
     * 开课啦 栏目是否可见，有内容时显示，没有内容时隐藏
     */
    public ObservableField<Integer> openLessonsVisibility = new ObservableField<>(View.GONE);

    /**
     * Set to true when the article request fails and back to false on any non-null article
     * response.
     */
    public ObservableField<Boolean> isError = new ObservableField<>(false);

    /**
     * One-based page of hot articles; incremented before a load-more request, reset to 1 on
     * refresh and overwritten by the server's pageNo on success.
     */
    private int mPageNum = 1;

    private int mPageSize = 10;
    /**
     * Stays 0 until the first article response arrives, so onLoadMoreRequested does nothing before
     * then (1 < 0 is false).
     */
    private int mTotalPage;

    /**
     * Blocks overlapping load-more requests; set when a load-more starts, cleared in showArticles
     * and again in mHandler.
     */
    private boolean isLoadMore;

    /**
     * No network request is made here; the three loads start in setAttribute.
     */
    public ClinicStudyViewModel(BaseActivity activity) {
        super(activity);
        titleViewModel = new TitleViewModel(activity);
        titleViewModel.title.set("药学习");
        titleViewModel.rightMsgVisible.set(View.VISIBLE);
        initData();
    }

    private void initData() {
        mMerchantInfoPerferences = new MerchantInfoStore(mContext);

        mStudyAdapter = new ClinicStudyAdapter(mContext, mStudyDataList);

        mStudyHotAdapter = new ClinicStudyHotAdapter(mContext, mStudyHotDataList);

        mStudyVideoAdapter = new ClinicStudyVideoAdapter(mContext, mStudyVideoDataList);
    }

    /**
     * Each call starts all three requests again, so it is meant to run once after the binding is
     * created.
     */
    public void setAttribute(ClinicStudyBinding binding) {
        // 前两项占用2个单元格，其余占用1个
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1; // 1:占用一个单元格
                // 第一个和第二个 占用2个单元格
                if (position == 0 || position == 1) {
                    spanSize = 2;
                }
                return spanSize;
            }
        });

        // 药学堂中的菜单列表
        mStudyAdapter.setOnClickListenerClinicStudy(new ClinicStudyAdapter.OnClickListenerClinicStudy() {
            @Override
            public void onClickStudy(int position) {
                // The clicked menu's code and parameters are handed to IntentRouter, which picks
                // the destination screen.
                Menu menu = mStudyDataList.get(position);
                IntentRouter intentRouter = new IntentRouter(mContext);
                intentRouter.navigate(mContext, menu.getCode(), menu.getParameters());
            }
        });

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 热点推荐列表
        mStudyHotAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mStudyHotAdapter.setStudyHotListener(new ClinicStudyHotAdapter.StudyHotListener() {
            @Override
            public void onClick(int position) {
                // The article URL opens in WebViewActivity with the title 热点推荐.
                Article article = mStudyHotDataList.get(position);
                // 打开网页
                String url = article.getUrl();
                openClinicStudyWeb(url, "热点推荐");
            }
        });

        layoutVideoManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 开课啦 的设置
        mStudyVideoAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mStudyVideoAdapter.setStudyVideoListener(new ClinicStudyVideoAdapter.StudyVideoListener() {
            @Override
            public void onClick(int position) {
                // Navigation happens only when the item has a video with a non-empty code; the
                // code is parsed as an integer route code, and a non-numeric code makes parseInt
                // throw.
                OpenLessons.ContentBean contentBean = mStudyVideoDataList.get(position);
                VideoBean videoBean = contentBean.video;
                if (videoBean != null) {
                    if (videoBean.code != null && !videoBean.code.equals("")) {
                        IntentRouter intentRouter = new IntentRouter(mContext);
                        intentRouter.navigate(mContext,
                                Integer.parseInt(videoBean.code),
                                videoBean.parameters);
                    }
                }
            }
        });

        // 获得药学习的 热门推荐文章列表信息
        getClinicStudyInfo(0);
        // 获取药 学堂的 菜单信息
        fetchStudyMenus();
        // 开课啦的视频
        getOpenLessons();
    }

    /**
     * 获取药学习的菜单信息
     */
    private void fetchStudyMenus() {
        String siteStr = "" + mMerchantInfoPerferences.getSiteId();
        // Requests the menu group "app_article" for the current site.
        HttpCall.getApiService(mContext).getMenus("app_article", siteStr)
                .enqueue(new HttpCallBack2<ArrayList<Menu>>(mContext) {
                    @Override
                    public void onSuccess(final ArrayList<Menu> data) {
                        showMenus(data);
                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        // On failure the grid is emptied rather than left showing earlier menus.
                        mStudyDataList.clear();
                        mStudyAdapter.notifyDataSetChanged();
                    }

                    /**
                     * 显示菜单列表信息
                     * @param data 药学堂的 模块数据
                     */
                    private void showMenus(final List<Menu> data) {
                        // Replaces the whole menu list with the response.
                        mStudyDataList.clear();
                        mStudyDataList.addAll(data);
                        mStudyAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取开课啦界面内容
     */
    private void getOpenLessons() {
        HashMap<String, String> params = new HashMap<>();
        // The "article_home" position selects which videos the server returns.
        params.put("position", "article_home");
        params.put("siteId", "" + mMerchantInfoPerferences.getSiteId());
        HttpCall.getApiService(mContext).getArticleVideos(params)
                .enqueue(new HttpCallBack2<List<OpenLessons.ContentBean>>(mContext) {
                    @Override
                    public void onSuccess(List<OpenLessons.ContentBean> data) {
                        showVideos(data);
                    }

                    @Override
                    public void onFailure(retrofit2.Call call, Throwable t) {
                        mStudyVideoDataList.clear();
                        mStudyVideoAdapter.notifyDataSetChanged();
                        // A failed request hides the whole open-lessons section.
                        openLessonsVisibility.set(View.GONE);
                    }

                    /**
                     * 显示开课啦视频列表
                     *
                     * @param data 开课啦 模块数据
                     */
                    private void showVideos(final List<OpenLessons.ContentBean> data) {
                        // A null or empty result changes nothing, so whatever list and visibility
                        // were set before stay as they are.
                        if (data != null && !data.isEmpty()) {
                            mStudyVideoDataList.clear();
                            mStudyVideoDataList.addAll(data);
                            mStudyVideoAdapter.notifyDataSetChanged();
                            openLessonsVisibility.set(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 获得药学习热点推荐文章
     *
     * @param type 0 为首次获得数据，需要打开LoaddingProgress
     */
    private void getClinicStudyInfo(final int type) {
        if (type == 0) mContext.showProgress();
        // Load-more shows a footer inflated from quick_view_load_more; mHandler removes it when
        // the request completes or fails.
        if (type == ACTION_LOAD_MORE) {
            isLoadMore = true;
            View view = LayoutInflater.from(mContext).inflate(R.layout.quick_view_load_more, null);
            mStudyHotAdapter.addFooterView(view);
        }
        HashMap<String, String> params = new HashMap<>();
        // Sends the current mPageNum, so callers must set it before calling (onLoadMoreRequested
        // increments it, onSetRefresh resets it to 1).
        params.put("page", "" + mPageNum);
        params.put("siteId", "" + mMerchantInfoPerferences.getSiteId());
        HttpCall.getApiService(mContext).getArticles(params)
                .enqueue(new HttpCallBack2<Pager<Article>>(mContext) {
                    @Override
                    public void onSuccess(Pager<Article> allArticle) {
                        // A successful call with no body is routed to the callback's no-argument
                        // failure path.
                        if (allArticle != null) {
                            isError.set(false);
                            showArticles(allArticle, type);
                        } else {
                            onFailure();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        isError.set(true);
                        // ERROR and COMPLETED get the same handling in mHandler, so either one
                        // ends the loading state.
                        mHandler.sendEmptyMessage(ERROR);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Posted after every article request finishes, whether it succeeded or
                        // not.
                        mHandler.sendEmptyMessage(COMPLETED);
                    }
                });
    }

    /**
     * 显示热点推荐文章列表
     *
     * @param allArticle 药学堂的 模块数据
     * @param fromWhere  从何处调用而来
     */
    private void showArticles(final Pager<Article> allArticle, int fromWhere) {
        // Only a refresh clears the list; the first load and load-more append. Example: a refresh
        // returning 10 articles gives 10 rows, then loading page 2 with 10 more gives 20.
        if (fromWhere == ACTION_REFRESH) {
            mStudyHotDataList.clear();
        }

        if (allArticle != null) {
            isLoadMore = false;
            mTotalPage = allArticle.getTotalPage();
            // The page counter follows the server's pageNo, not the number that was requested.
            mPageNum = allArticle.getPageNo();
            if (allArticle.getList() != null && allArticle.getList().size() > 0) {
                mStudyHotDataList.addAll(allArticle.getList());
            }
            mStudyHotAdapter.notifyDataSetChanged();
        }
    }

    private static final int ERROR = 0x1000;
    private static final int COMPLETED = 0x2000;
    /**
     * Created without a Looper argument, so it runs on the thread that built the view model; the
     * state reset after the switch runs for every message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ERROR:
                case COMPLETED:
                    if (mStudyHotAdapter.getFooterLayout() != null) {
                        mStudyHotAdapter.removeAllFooterView();
                        mStudyHotAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            // Clears the load guard, stops the refresh spinner and allows pull-to-refresh again.
            isLoadMore = false;
            setRefreshing.set(false);
            setRefreshingEnabled.set(true);
        }
    };

    /**
     * Requests the next page only while pages remain and no load-more is running. Example:
     * mPageNum 1 and mTotalPage 3 request page 2; at page 3 nothing happens. Pull-to-refresh is
     * off only for the length of this call.
     */
    public void onLoadMoreRequested() {
        setRefreshingEnabled.set(false);
        if (mPageNum < mTotalPage && !isLoadMore) {
            mPageNum++;
            getClinicStudyInfo(ACTION_LOAD_MORE);
        }
        setRefreshingEnabled.set(true);
    }

    public void onSetRefresh() {
        isLoadMore = false;
        // Shows the spinner until mHandler clears it after the response.
        setRefreshing.set(true);
        mPageNum = 1;
        getClinicStudyInfo(ACTION_REFRESH);
    }

    private void openClinicStudyWeb(String url, String title) {
        // Extras read by WebViewActivity: the page URL, urlType 0, the screen title and hideNav
        // false so the navigation bar stays visible.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", 0);
        intent.putExtra("titleStr", title);
        intent.putExtra("hideNav", false);
        mContext.startActivity(intent);
    }

    /**
     * 滑动到底部时加载更多
     */
    public ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {

        @Override
        public void onScrollChanged(ObservableScrollView scrollView,
                                    int x, int y, int oldx, int oldy) {
            // Only the sign of the direction counts, so 150 checks downward scrolling; the check
            // is false once the view is at the bottom, which triggers load-more unless a load-more
            // is already running.
            if (!scrollView.canScrollVertically(150)
                    && !isLoadMore) {
                onLoadMoreRequested();
            }
        }

    };

    /**
     * 下拉刷新
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads all three sections, not only the articles.
            onSetRefresh();
            fetchStudyMenus();
            getOpenLessons();
        }
    };
}
