/*
 * Shows the paged replies under one comment, identified by the comment id and comment area passed
 * in by start or startForResult. onCreate finds the views, reads the extras and builds the
 * adapter. It then sets up pull-to-refresh, load-more and the publish button, and loads the first
 * page behind a progress dialog. pageNo, the next page to request, is shared by the loaders and
 * finishLoading. After a reply is posted from ToCommentActivity, the list reloads from page 1, and
 * leaving the screen then reports RESULT_OK so a caller that used startForResult can refresh.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.CommentReply;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.ToCommentActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.CommentReplyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论回复列表页
 */
public class ChildCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private ListView commentListView;
    private List<CommentReply> replies;
    private TextView publishButton;
    private CommentReplyAdapter commentAdapter;
    private int commentId; // 评论的ID
    private int commentArea; // 评论区
    private int totalPages;
    private int pageNo = 1;
    // 标记是否有进行过回复
    private boolean replied = false;

    /**
     * Use this variant when the caller needs to know whether a reply was posted; the result is
     * RESULT_OK only in that case.
     */
    public static void startForResult(Activity activity, int commentId, int commentArea, int requestCode) {
        Intent intent = new Intent(activity, ChildCommentListActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentArea", commentArea);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int commentId, int commentArea) {
        Intent intent = new Intent(activity, ChildCommentListActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentArea", commentArea);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_child_comment_list);

        findViews();
        initData();
        setupViews();
    }

    private void findViews() {
        refreshLayout = (RefreshLayout) this.findViewById(R.id.refresh_layout);
        commentListView = (ListView) this.findViewById(R.id.lv_children_comment);
        publishButton = (TextView) this.findViewById(R.id.btn_publish_comment);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to -1, in which case the list still loads with comment_id -1.
            commentId = intent.getIntExtra("commentId", -1);
            commentArea = intent.getIntExtra("commentArea", -1);
        }

        replies = new ArrayList<>();
        commentAdapter = new CommentReplyAdapter(ChildCommentListActivity.this, replies);
    }

    private void setupViews() {
        setTitle(getString(R.string.title_children_comment));

        refreshLayout.setListView(commentListView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        publishButton.setVisibility(View.VISIBLE);
        publishButton.setOnClickListener(new ChildCommentClickListener(ChildCommentListActivity.this));

        commentListView.setAdapter(commentAdapter);

        loadReplies(true);
    }

    final void onPublishClick(View view) {
        // Request code 1 is the one onActivityResult reacts to, so the two values must stay in
        // step.
        ToCommentActivity.intoActivityForResult(ChildCommentListActivity.this, ToCommentActivity.CHILD_COMMENT, commentId, commentArea, 1);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // No dialog here because the refresh layout shows its own indicator; resetting pageNo
        // makes the next page replace the list and drops any older page still in flight.
        loadReplies(false);
    }

    @Override
    public void onLoad() {
        loadReplies(false);
    }

    private void loadReplies(boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        HashMap<String, Integer> params = new HashMap<>();
        // Captured so a response is ignored if pageNo has moved since the request, such as after a
        // refresh or a posted reply reset it to 1.
        final int requestedPage = pageNo;
        params.put("comment_id", commentId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        HttpCall.getApiService(this).getReplyList(params).enqueue(new HttpCallBack2<Pager<CommentReply>>(this) {
            @Override
            public void onSuccess(Pager<CommentReply> data) {
                if (requestedPage != pageNo) {
                    return;
                }
                handleReplyPage(data);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Runs after success, failure or a dropped stale page, so the refresh and
                // load-more indicators stop in every case.
                finishLoading();
            }
        });
    }

    public void handleReplyPage(Pager<CommentReply> page) {
        totalPages = page.getTotalPage();
        // The adapter's total is taken from every page, so it follows the server's current count.
        commentAdapter.setTotalCommentNum(page.getTotalCount());
        ArrayList<CommentReply> replies = page.getList();
        if (pageNo == 1) {
            replaceReplies(replies);
        } else {
            appendReplies(replies);
        }
    }

    private void replaceReplies(ArrayList<CommentReply> arrays) {
        // An empty first page keeps the current replies and leaves pageNo at 1.
        if (arrays == null || arrays.isEmpty()) {
            return;
        }
        replies.clear();
        replies.addAll(arrays);
        commentAdapter.notifyDataSetChanged();
        pageNo++;
    }

    private void appendReplies(ArrayList<CommentReply> arrays) {
        if (arrays == null || arrays.isEmpty()) {
            return;
        }
        replies.addAll(arrays);
        commentAdapter.notifyDataSetChanged();
        pageNo++;
    }

    private void finishLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Load-more stays on while pageNo has not passed totalPages; with 2 pages, once both have
        // loaded pageNo is 3 and load-more is turned off.
        if (pageNo <= totalPages) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns before reaching super.onActivityResult.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:// 评论回复成功
                replied = true;
                pageNo = 1;
                loadReplies(true);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void close(View v) {
        // Both the close button and the back key report RESULT_OK only after a reply was posted
        // from this screen; otherwise the result is left unset.
        if (replied) {
            setResult(RESULT_OK);
        }
        super.close(v);
    }

    @Override
    public void onBackPressed() {
        if (replied) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
