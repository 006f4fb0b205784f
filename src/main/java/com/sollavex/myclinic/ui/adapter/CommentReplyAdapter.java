/*
 * ListView adapter for comment replies: each row shows the replier's avatar, nickname and text,
 * and only the first row also shows the total comment count. The count is set through
 * setTotalCommentNum and read in getView, so a new total appears only when rows are redrawn.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.CommentReply;

import java.util.List;

/**
 * 评论回复adapter
 */
public class CommentReplyAdapter extends BaseListAdapter<CommentReply> {

    private ImageLoaderHelper imageLoader;
    private int totalCommentNum;

    public CommentReplyAdapter(Context context, List<CommentReply> items) {
        super(context, items);
        this.imageLoader = new ImageLoaderHelper(context);
    }

    public void setTotalCommentNum(int totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = ItemViewHolder.obtain(convertView, getContext(), R.layout.children_comment_list_item);
        TextView totalCommentNum = (TextView) itemViewHolder.findView(R.id.tv_total_comment_num);
        ImageView ivHeader = (ImageView) itemViewHolder.findView(R.id.iv_head_pic);
        TextView tvName = (TextView) itemViewHolder.findView(R.id.tv_nickname);
        TextView tvReply = (TextView) itemViewHolder.findView(R.id.tv_comment_content);
        CommentReply reply = getItem(position);
        if (position == 0) {// 显示总评论数量
            // The stored total fills the lb_total_comment_number format string, for example 12
            // becomes that string with 12 in it.
            totalCommentNum.setText(getContext().getString(R.string.lb_total_comment_number, this.totalCommentNum));
            totalCommentNum.setVisibility(View.VISIBLE);
        } else {
            // Clearing and hiding on other rows matters because a reused view that was row 0 would
            // otherwise keep showing the count.
            totalCommentNum.setText("");
            totalCommentNum.setVisibility(View.GONE);
        }
        imageLoader.displayImage(reply.avatar, ivHeader, R.drawable.ic_default_comment_head);
        tvName.setText(reply.nickName);
        tvReply.setText(reply.content);
        return itemViewHolder.getConvertView();
    }
}
