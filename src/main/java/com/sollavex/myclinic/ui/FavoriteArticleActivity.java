/*
 * Lists the user's favourited articles in pages of 20, with pull-to-refresh and load-more.
 * loadArticles requests the page held in pageNo. showFirstPage replaces the list and appendPage
 * adds to it, and each advances pageNo only when the page contained items. finishRefresh stops
 * both indicators and allows load-more while pageNo does not exceed totalPage. Like and comment
 * taps arrive from the adapter through handlerCallback, which records the row in currentPosition.
 * A like response updates that row directly, and the comment count returned under request code 768
 * updates it in onActivityResult.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentDetailActivity;
import com.sollavex.myclinic.mvvm.view.adapter.ClinicContentListAdapter;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏文章
 */
public class FavoriteArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private ListView listView;
    private List<ContentModel> contentList;
    private ClinicContentListAdapter adapter;

    /**
     * The next page to request; it starts at 1 and onRefresh resets it to 1.
     */
    private int pageNo = 1;
    private int totalPage;
    /**
     * Written by handlerCallback and read later by onActivityResult; any newer like or comment tap
     * overwrites it.
     */
    private int currentPosition;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FavoriteArticleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_article);

        initViews();
        initAdapter();
        initRefreshAndList();
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.lv_favorite_article);
    }

    private void initAdapter() {
        contentList = new ArrayList<>();
        adapter = new ClinicContentListAdapter(this, contentList, handlerCallback);
    }

    private void initRefreshAndList() {
        setTitle(getString(R.string.title_favorite_article));

        // Pull-down calls onRefresh and reaching the bottom calls onLoad, and both go through
        // loadArticles.
        refreshLayout.bindListView(listView, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        showProgress();
        loadArticles();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response take the showFirstPage path, which replaces the list.
        pageNo = 1;
        loadArticles();
    }

    @Override
    public void onLoad() {
        loadArticles();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards only against an empty list; the position itself is not range-checked.
        if (contentList != null && contentList.size() > 0) {
            ClinicContentDetailActivity.intoActivity(this, contentList.get(position));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * The adapter must put the row position, as an Integer, into message.obj; the callback returns
     * false for every message.
     */
    private Handler.Callback handlerCallback=message -> {
        currentPosition = (Integer) message.obj;
        switch (message.what) {
            case ClinicContentListAdapter.MSG_WHAT_LIKE:  //点赞
                likeArticle(currentPosition);
                break;
            case ClinicContentListAdapter.MSG_WHAT_COMMENT: //评论
                if (contentList != null && contentList.size() > 0) {
                    int aid = contentList.get(currentPosition).getAid();
                    // The result arrives in onActivityResult under case 768, which uses
                    // currentPosition to find the row.
                    MainCommentListActivity.startForResult(mContext, aid, 1, 768);
                }
                break;
            default:
                break;
        }
        return false;
    };

    private void loadArticles() {
        HashMap<String, Integer> params = new HashMap<>();
        // Captured so that a response for a page that is no longer current is dropped. For
        // example, two onLoad calls made while pageNo is 3 both request page 3. The first response
        // advances pageNo to 4, so the second finds 3 != 4 and returns without appending
        // duplicates.
        final int requestedPage = pageNo;
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        HttpCall.getApiService(this).getMyCollectArticleList(params).enqueue(new HttpCallBack2<Pager<ContentModel>>(this) {
            @Override
            public void onSuccess(Pager<ContentModel> response) {
                if (requestedPage != pageNo) {
                    return;
                }
                totalPage = response.getTotalPage();
                ArrayList<ContentModel> articles = response.getList();

                if (pageNo == 1) {
                    showFirstPage(articles);
                } else {
                    appendPage(articles);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the refresh and load indicators and recomputes whether more pages can be
                // loaded.
                finishRefresh();
            }


        });
    }

    private void showFirstPage(List<ContentModel> articles) {
        // The list is cleared even when the response is empty; pageNo then stays at 1, so the next
        // load asks for page 1 again.
        contentList.clear();

        if (articles != null && !articles.isEmpty()) {
            contentList.addAll(articles);
            pageNo++;
        }
        adapter.notifyDataSetChanged();
    }

    private void appendPage(List<ContentModel> articles) {
        if (articles != null && !articles.isEmpty()) {
            contentList.addAll(articles);
            adapter.notifyDataSetChanged();
            pageNo++;
        }
    }

    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // For example, with totalPage 3, loading page 3 moves pageNo to 4, and since 4 <= 3 is
        // false, load-more is turned off.
        if (pageNo <= totalPage) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    /**
     * The parameter shadows the field, so the callback updates the row that was tapped even if
     * currentPosition changes before the response arrives.
     */
    private void likeArticle(int currentPosition) {
        if (contentList != null && contentList.size() > 0) {
            int aid = contentList.get(currentPosition).getAid();
            HashMap<String, Integer> likesMap = new HashMap<>();
            likesMap.put("typeId", aid);
            likesMap.put("likeType", 1);
            HttpCall.getApiService(mContext).likes(likesMap).enqueue(new HttpCallBack2<Likes>(mContext) {
                @Override
                public void onSuccess(Likes response) {
                    // The row takes the like count and status returned by the server rather than
                    // toggling them locally.
                    contentList.get(currentPosition).setLikesNumber(response.count);
                    contentList.get(currentPosition).setLikesStatus(response.status);
                    adapter.notifyDataSetChanged();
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
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 768:  //提交评论
                if (data != null) {
                    // Only a positive count is applied; a missing extra defaults to 0 and leaves
                    // the row unchanged.
                    int commentNumber = data.getIntExtra("commentCount", 0);
                    if (commentNumber > 0) {
                        contentList.get(currentPosition).setCommentNumber(commentNumber);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

}
