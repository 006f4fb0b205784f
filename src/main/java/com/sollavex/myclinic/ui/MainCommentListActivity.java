/*
 * Shows the comments for one item, identified by typeId and commentArea, in an expandable list
 * with up to two groups: featured comments (commentType 0, one request of up to 100) and normal
 * comments (commentType 1, pages of 20). An initial load or a refresh clears both groups when the
 * featured response arrives and then chains the first normal page, so the normal group always
 * comes after the featured one. Pulling up appends further normal pages. Adapter events arrive
 * through messageCallback, which handles likes, opening replies and image preview. After a new
 * comment is published the list reloads, and the incremented count is returned to the caller when
 * the user leaves.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.entity.PhotoPreviewInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.ToCommentActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.CommentExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 主评论列表页
 */
public class MainCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Request codes for the publish screens; onActivityResult uses them to decide how to react.
     */
    private static final int PUBLISH_COMMENT = 1;
    private static final int PUBLISH_REPLY = 2;

    private int typeId;
    private int commentArea;

    /**
     * Next normal-comment page. The featured request also sends this value, so it must be reset to
     * 1 before any full reload.
     */
    private int pageNo = 1;
    /**
     * Page total from the latest normal-comment response; updateLoadState compares pageNo with it.
     */
    private int totalPages;
    private int totalCount;

    private RefreshLayout refreshLayout;
    private ExpandableListView commentListView;
    private TextView publishCommentBtn;

    /**
     * groups and comments are parallel lists shared with the adapter: groups.get(i) is the title
     * shown above the comments in comments.get(i).
     */
    private List<String> groups;
    private List<List<Comment>> comments;

    private CommentExpandableAdapter commentAdapter;

    public static void startForResult(Activity activity, int typeId, int commentArea, int requestCode) {
        Intent intent = new Intent(activity, MainCommentListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("commentArea", commentArea);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_comment_list);

        findViews();
        initData();
        setupViews();
    }

    private void findViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        commentListView = (ExpandableListView) findViewById(R.id.elv_comment_list);
        publishCommentBtn = (TextView) findViewById(R.id.btn_publish_comment);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both values fall back to -1 when the extras are missing and are sent as they are in
            // every request.
            typeId = intent.getIntExtra("typeId", -1);
            commentArea = intent.getIntExtra("commentArea", -1);
        }

        groups = new ArrayList<>();
        comments = new ArrayList<>();
        commentAdapter = new CommentExpandableAdapter(MainCommentListActivity.this, commentListView, groups, comments, messageCallback);
    }

    private void setupViews() {
        setTitle(getString(R.string.title_main_comment));

        refreshLayout.setListView(commentListView, true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        publishCommentBtn.setVisibility(View.VISIBLE);
        publishCommentBtn.setOnClickListener(this::onPublishClick);

        loadMainComments(true);
    }

    final void onPublishClick(View view) {
        ToCommentActivity.intoActivityForResult(this, ToCommentActivity.PARENT_COMMENT, typeId, commentArea, PUBLISH_COMMENT);
    }

    @Override
    public void onRefresh() {
        // Resetting the page means both the featured request and the first normal request ask for
        // page 1 again.
        pageNo = 1;
        loadMainComments(false);
    }

    @Override
    public void onLoad() {
        loadMoreComments();
    }

    private void loadMainComments(boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        // Featured comments come first, with commentType 0 and a page size of 100, read from a
        // single page.
        HttpCall.getApiService(this)
                .getMainCommentList(buildQueryParams(0, 100))
                .enqueue(new HttpCallBack2(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handlePager((Pager<Comment>) data);
                    }

                    public void handlePager(Pager<Comment> pager) {
                        // Both groups are cleared only once the featured response arrives, so a
                        // failed refresh keeps the old list on screen.
                        groups.clear();
                        comments.clear();

                        ArrayList<Comment> wonderfulComments = pager.getList();
                        if (wonderfulComments != null && !wonderfulComments.isEmpty()) {
                            groups.add(getString(R.string.title_wonderful_comment));
                            comments.add(wonderfulComments);

                            // The adapter is attached again each time a group is added, which
                            // makes the expandable list rebuild with the new groups.
                            commentListView.setAdapter(commentAdapter);
                        }

                        // Chaining the normal request here keeps the featured group in front; if
                        // the featured list is empty, the normal group becomes group 0.
                        loadNormalComments();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        dismissProgress();
                        updateLoadState();
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * commentType selects the group (callers use 0 for featured, 1 for normal), and the current
     * pageNo is always the page sent.
     */
    private HashMap<String, Integer> buildQueryParams(int commentType, int pageSize) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("commentArea", commentArea);
        params.put("commentType", commentType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    private void loadNormalComments() {
        HttpCall.getApiService(this)
                .getMainCommentList(buildQueryParams(1, 20))
                .enqueue(new HttpCallBack2(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handlePager((Pager<Comment>) data);
                    }

                    public void handlePager(Pager<Comment> pager) {
                        // Both totals come from the normal-comment pager; totalCount is later
                        // returned to the caller, plus one for each newly published comment.
                        totalPages = pager.getTotalPage();
                        totalCount = pager.getTotalCount();

                        ArrayList<Comment> normalComments = pager.getList();
                        if (normalComments != null && !normalComments.isEmpty()) {
                            groups.add(getString(R.string.title_normal_comment));
                            comments.add(normalComments);

                            commentListView.setAdapter(commentAdapter);

                            // The page advances only when rows arrived, so an empty first page
                            // leaves pageNo at 1 and load-more turns off once totalPages is 0.
                            pageNo++;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateLoadState();
                    }
                });
    }

    private void loadMoreComments() {
        // The page is captured when the request is sent; if a refresh or another append changes
        // pageNo before the reply, that reply is dropped. For example, a request for page 3
        // followed by a refresh that moves pageNo to 2 is ignored.
        final int requestedPage = pageNo;
        HttpCall.getApiService(this)
                .getMainCommentList(buildQueryParams(1, 20))
                .enqueue(new HttpCallBack2(this) {
                    @Override
                    public void onSuccess(Object data) {
                        if (requestedPage != pageNo) {
                            return;
                        }
                        handlePager((Pager<Comment>) data);
                    }

                    public void handlePager(Pager<Comment> pager) {
                        totalPages = pager.getTotalPage();

                        ArrayList<Comment> normalComments = pager.getList();
                        appendComments(normalComments);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateLoadState();
                    }
                });
    }

    private void appendComments(List<Comment> newComments) {
        if (newComments != null && !newComments.isEmpty()) {
            // With one group the new rows go into group 0, with two groups into group 1; with no
            // groups nothing is added, but pageNo still advances.
            if (comments.size() > 0 && comments.size() < 2) {
                List<Comment> normalComments = comments.get(0);
                normalComments.addAll(newComments);
            } else if (comments.size() == 2) {
                List<Comment> normalComments = comments.get(1);
                normalComments.addAll(newComments);
            }
            commentAdapter.notifyDataSetChanged();

            pageNo++;
        }
    }


    /**
     * Stops both the refresh and the load-more spinners, then allows loading while pages remain:
     * with totalPages 3 and pageNo 3, load-more stays on; after page 3 loads, pageNo is 4 and it
     * turns off.
     */
    private void updateLoadState() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (pageNo <= totalPages) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    // what: 1 = like clicked, 2 = comment clicked, 3 = image clicked
    private Handler.Callback messageCallback = new Handler.Callback() {
        // arg1 and arg2 carry the group and child positions for a like; obj holds the comment id
        // when a comment is opened, and the image list (with arg1 as the start index) for a
        // preview. Returning false lets the Handler's own handleMessage run as well.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    likeComment(msg.arg1, msg.arg2);
                    break;
                case 2:
                    int commentId = (Integer) msg.obj;
                    ChildCommentListActivity.startForResult(MainCommentListActivity.this, commentId, commentArea, PUBLISH_REPLY);
                    break;
                case 3:
                    int position = msg.arg1;
                    ArrayList<String> images = (ArrayList<String>) msg.obj;
                    PictureViewerActivity.start(MainCommentListActivity.this, PhotoPreviewInfo.createPhotoPreviewInfo(position, images));
                    break;
            }
            return false;
        }
    };

    /**
     * Sends the tapped comment's id as typeId with likeType 0, then updates that same comment in
     * place with the server's returned count and status.
     */
    private void likeComment(final int groupPosition, final int childPosition) {
        showProgress();

        HashMap<String, Integer> params = new HashMap<>();
        params.put("typeId", comments.get(groupPosition).get(childPosition).id);
        params.put("likeType", 0);

        HttpCall.getApiService(this)
                .likes(params)
                .enqueue(new HttpCallBack2(MainCommentListActivity.this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleLikes((Likes) data);
                    }

                    public void handleLikes(Likes likes) {
                        if (likes != null) {
                            Comment comment = comments.get(groupPosition).get(childPosition);
                            comment.likesNumber = likes.count;
                            comment.likesStatus = likes.status;
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Set once a new top-level comment is published; it decides whether leaving the screen returns
     * RESULT_OK.
     */
    private boolean replied = false;
    /**
     * Carries the updated commentCount back to the caller when the screen closes.
     */
    private final Intent resultIntent = new Intent();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early, before the super call.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PUBLISH_COMMENT:
                replied = true;

                // Adds the new comment to the last known total, e.g. 12 becomes 13, then reloads
                // from page 1 so the new comment appears.
                int commentCount = ++totalCount;
                resultIntent.putExtra("commentCount", commentCount);
                pageNo = 1;
                loadMainComments(true);
                break;
            case PUBLISH_REPLY:
                // A new reply also reloads the list, but it does not set replied, so no result is
                // sent back for replies alone.
                pageNo = 1;
                loadMainComments(true);
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void close(View view) {
        // Both the close button and the back key set the result, so the caller receives the count
        // whichever way the user leaves.
        if (replied) {
            setResult(RESULT_OK, resultIntent);
        }
        super.close(view);
    }

    @Override
    public void onBackPressed() {
        if (replied) {
            setResult(RESULT_OK, resultIntent);
        }
        super.onBackPressed();
    }

}
