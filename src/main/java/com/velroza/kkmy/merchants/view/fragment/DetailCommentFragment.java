/*
 * Shows a product's comment section inside a detail page. newInstance packs the product id, a
 * total count and an initial comment list into the arguments, and onCreateView reads them back and
 * finds the views. updateCommentView then either shows an empty state with a link to write a
 * comment, or fills a ListView through CommentAdapter with a footer that opens the full list. Taps
 * on buttons inside list rows come back through mMessageCallback, which sends a like request and
 * refreshes the row from the reply, or opens the reply list or the picture viewer.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.CommentAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.entity.PhotoPreviewInfo;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.activity.ToCommentActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.ChildCommentListActivity;
import com.sollavex.myclinic.ui.MainCommentListActivity;
import com.sollavex.myclinic.ui.PictureViewerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailCommentFragment extends BaseFragment {
    private int gId;//商品ID
    private int commentTotal;//分享数
    /**
     * Starts empty and is filled only from the arguments; likeComment and the adapter both index
     * into this same list by row position.
     */
    private List<Comment> comments = new ArrayList<>();

    private ListView commentListView;
    private CommentAdapter commentAdapter;
    private TextView commentNumTv;
    private LinearLayout commentNumLinear,commentLinear;
    private TextView toCommentTv;

    public static DetailCommentFragment newInstance(int gId, int commentTotal,List<Comment> datas)
    {
        DetailCommentFragment fragment = new DetailCommentFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("gId", gId);
        bdl.putInt("commentTotal", commentTotal);
        // The cast requires the caller's list object itself to be Serializable, such as an
        // ArrayList; any other list type throws ClassCastException here.
        bdl.putSerializable("commentList",(Serializable)datas);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_detail_comment, container, false);

        // Must run before initContent, because updateCommentView chooses between the empty and
        // list layouts from the comments loaded here.
        loadArguments();//加载传递过来的参数

        // Must run before initContent, since updateCommentView uses every view field assigned
        // here.
        initViews(layout);
        initContent();
        return layout;
    }

    /**
     * 加载Fragment从上一个页面传递过来的参数
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            gId = bundle.getInt("gId");
            commentTotal = bundle.getInt("commentTotal");
            // An empty or missing list leaves comments as it was, which on a new instance means
            // empty, so the empty state is shown; missing int keys read as 0.
            List<Comment> dataList = (List<Comment>) bundle.getSerializable("commentList");
            if(dataList != null && dataList.size() != 0) {
                comments.clear();
                comments.addAll(dataList);
            }

        }
    }

    private void initViews(View layout) {
        commentListView = (ListView)layout.findViewById(R.id.lv_comment);
        commentNumTv = (TextView) layout.findViewById(R.id.comment_num_tv);
        commentNumLinear = (LinearLayout) layout.findViewById(R.id.comment_num_linear);
        commentLinear = (LinearLayout) layout.findViewById(R.id.comment_linear);
        toCommentTv = (TextView) layout.findViewById(R.id.to_comment_tv);

    }

    private void initContent() {
        updateCommentView();
    }
    /**
     * 创建底部查看全部分享视图
     */
    private View createHeadView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.head_view_page, null);
        TextView moreTv = (TextView) layout.findViewById(R.id.more_tv);
        moreTv.setText("查看全部分享");
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full comment list for this product and expects a result, so mContext
                // must be an Activity or the cast throws.
                MainCommentListActivity.startForResult((Activity)mContext,gId, 0,100);
            }
        });
        return layout;
    }
    /**
     * 更新内容列表
     */
    private void updateCommentView() {
        // The layout is chosen from the list size, not from commentTotal: a commentTotal of 12
        // with an empty passed list still shows the empty state.
        if(comments.size() == 0) {
            commentNumLinear.setVisibility(View.GONE);
            commentListView.setVisibility(View.GONE);
            commentLinear.setVisibility(View.VISIBLE);
            toCommentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToCommentActivity.intoActivityForResult((Activity) mContext, ToCommentActivity.PARENT_COMMENT, gId, 0, 10);
                }
            });

        }else {
            commentNumLinear.setVisibility(View.VISIBLE);
            // The header shows commentTotal, which need not match the rows listed, for example 3
            // rows under a count of 40.
            commentNumTv.setText("分享("+ commentTotal +")");
            commentListView.setVisibility(View.VISIBLE);

            // The adapter shares the comments list itself, so changes made by likeComment appear
            // once notifyDataSetChanged is called.
            commentAdapter = new CommentAdapter(mContext, comments,mMessageCallback);
            commentListView.setAdapter(commentAdapter);

            commentLinear.setVisibility(View.GONE);
            // The footer sits after the last comment, at position comments.size().
            commentListView.addFooterView(createHeadView());
        }
    }

    /**
     * ListView Item 中点赞按钮被点击事件
     * @param position ListView中按钮点击位置编号
     */
    private void likeComment(final int position) {
        HashMap<String, Integer> contentBodyMap = new HashMap<>();
        //按照接口要求需要把“帖子的ID”作为参数
        contentBodyMap.put("typeId", comments.get(position).id);
        contentBodyMap.put("likeType", 0);

        // The request runs asynchronously; onSuccess casts the body to Likes and passes it to
        // updateLikesStatus, which does nothing when it is null.
        HttpCall.getApiService(mContext).likes(contentBodyMap).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                Likes likes = (Likes) data;
                updateLikesStatus(likes);
            }


            public void updateLikesStatus(Likes likes) {
                if (likes != null) {
                    // position was captured at tap time, so it indexes the list as it stood then;
                    // the count and status from the reply overwrite that comment's fields before
                    // the list is redrawn.
                    Comment comment = comments.get(position);
                    comment.likesNumber = likes.count;
                    comment.likesStatus = likes.status;
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });

    }





    /**
     * Adapter 中按钮回调统一处理的地方
     */
    private Handler.Callback mMessageCallback = (msg) -> {
        // msg.what selects the action, and any value other than 1, 2 or 3 falls to default and
        // does nothing. Cases 1 and 2 need msg.obj to hold an Integer (a row position or a comment
        // id); case 3 reads the starting image index from arg1 and the image list from obj.
        switch (msg.what) {
            //点赞
            case 1:
                int position = (int) msg.obj;
                likeComment(position);
                break;
            //回复
            case 2:
                int commentId = (int) msg.obj;
                ChildCommentListActivity.start((Activity) mContext, commentId, 0);
                break;
            //点击大图
            case 3:
                int imageIndex= msg.arg1;
                ArrayList bigImages = (ArrayList) msg.obj;

                PictureViewerActivity.start(mContext, PhotoPreviewInfo.createPhotoPreviewInfo(imageIndex, bigImages));
                break;
            default:
        }

        // Returning false leaves the message unhandled, so a Handler dispatching it would still
        // run its own handleMessage.
        return false;
    };

}
