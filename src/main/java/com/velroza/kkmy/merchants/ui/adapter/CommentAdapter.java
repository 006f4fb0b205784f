/*
 * Binds a list of Comment objects into reusable rows that show the avatar, nickname, text, an
 * image grid, a like count and a reply count. getView fills a cached CommentViewHolder for each
 * row and attaches small listener objects that call back into the package-level on*Click methods.
 * Those methods either toggle grid expansion locally or forward a Message to the Handler.Callback
 * the owner supplies. Expansion state and grid height are stored on each Comment rather than the
 * view, so they survive view recycling; toggleExpand changes them and then asks the list to
 * rebind.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.ui.adapter.CommentImageAdapter;

import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Comment> comments;
    private int collapsedGridHeight;
    private int mediumGridHeight;
    private int expandedGridHeight;
    /**
     * Receives every click that is not handled locally: what 1 comes from like taps, 2 from
     * reply-count taps and 3 from picture taps.
     */
    private Handler.Callback callback;

    private ImageLoaderHelper imageLoader;

    public CommentAdapter(Context context, List<Comment> comments, Handler.Callback callback) {
        this.context = context;
        this.comments = comments;
        imageLoader = new ImageLoaderHelper(context);
        // Grid heights for one row, two rows and the full grid: 103 dp, 216 dp and 329 dp,
        // converted to pixels once here. toggleExpand chooses among them.
        collapsedGridHeight = DensityUtils.dpToPx(context, 110 - 7);
        mediumGridHeight = DensityUtils.dpToPx(context, 217 - 1);
        expandedGridHeight = DensityUtils.dpToPx(context, 329);
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and keeps its child views in a holder stored as the view's
        // tag, while a recycled row reuses that tag. Every view below is therefore set on every
        // call so that no earlier comment's state stays visible.
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_child_item, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final Comment comment = comments.get(position);
        imageLoader.displayImage(comment.avatar, holder.avatarView, R.drawable.ic_default_comment_head);
        holder.nicknameView.setText(comment.nickName);
        holder.contentView.setText(comment.contents);

        // Zero means no height has been chosen yet, so a newly seen comment starts collapsed. The
        // value is written back to the Comment so that later binds and toggleExpand see it.
        if (comment.gridHeight == 0) {
            comment.gridHeight = collapsedGridHeight;
        }
        // The grid's adapter and item listener are recreated on each bind because a recycled row
        // may now belong to a different comment.
        if (comment.imageUrl != null && !comment.imageUrl.isEmpty()) {
            holder.picGrid.setVisibility(View.VISIBLE);
            // Changing the existing LayoutParams height is how expansion resizes the grid; the new
            // height takes effect on the next layout.
            holder.picGrid.getLayoutParams().height = comment.gridHeight;
            holder.picGrid.setAdapter(new CommentImageAdapter(context, comment.imageUrl, imageLoader));
            holder.picGrid.setOnItemClickListener(new CommentPicClickListener(this, comment));
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }

        // The toggle appears only when there are more than three images, which matches
        // toggleExpand's thresholds. With two images, for example, it is hidden and its text and
        // arrow are cleared.
        if (comment.imageUrl != null && comment.imageUrl.size() > 3) {
            if (comment.isExpand) {
                holder.expandView.setText(R.string.lb_collapse);
                holder.expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_normal, 0);
            } else {
                holder.expandView.setText(R.string.lb_expand);
                holder.expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_normal, 0);
            }
            holder.expandView.setVisibility(View.VISIBLE);
        } else {
            holder.expandView.setText("");
            holder.expandView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.expandView.setVisibility(View.GONE);
        }
        holder.expandView.setOnClickListener(new CommentExpandClickListener(this, comment));

        holder.timeView.setText(comment.showTime);
        holder.likeView.setText(String.valueOf(comment.likesNumber));
        // A likesStatus of exactly 1 shows the liked icon; any other value shows the unliked icon.
        if (comment.likesStatus == 1) {// 点赞
            holder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_liked, 0);
        } else {
            holder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlike, 0);
        }
        // The like listener carries the row position rather than the Comment, so the callback has
        // to look the comment up by index.
        holder.likeView.setOnClickListener(new CommentLikeClickListener(this, position));

        // For example, 100 replies shows "99+" and 99 shows "99".
        if (comment.childCommentNumber > 99) {
            holder.childCountView.setText("99+");
        } else {
            holder.childCountView.setText(String.valueOf(comment.childCommentNumber));
        }
        holder.childCountView.setOnClickListener(new CommentChildClickListener(this, comment));

        // Only the last row hides its separator line.
        if (position == getCount() - 1) {
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Sends what 3 with the tapped image index in arg1, -1 in arg2 and the comment's whole URL
     * list in obj.
     */
    final void onGridItemClick(Comment comment, AdapterView parent, View view, int position, long id) {
        callback.handleMessage(Message.obtain(null, 3,
                position, -1, comment.imageUrl));
    }

    final void onExpandClick(Comment comment, View v) {
        toggleExpand(comment);
    }

    /**
     * The three-argument Message.obtain takes an Object, so the position arrives boxed as an
     * Integer in obj, not in arg1.
     */
    final void onLikeClick(int position, View v) {
        callback.handleMessage(Message.obtain(null, 1, position));
    }

    /**
     * The comment id travels in obj through the same three-argument overload.
     */
    final void onChildCommentClick(Comment comment, View v) {
        callback.handleMessage(Message.obtain(null, 2, comment.id));
    }

    /**
     * Flips isExpand and sets the grid height for the new state. Collapsing always returns to one
     * row. Expanding uses the two-row height for 4 to 6 images and the full height otherwise, so 5
     * images gives mediumGridHeight and 8 gives expandedGridHeight. notifyDataSetChanged makes
     * getView apply the height, label and arrow.
     */
    private void toggleExpand(Comment comment) {
        boolean isExpand = comment.isExpand;
        if (isExpand) {
            comment.gridHeight = collapsedGridHeight;
        } else {
            int imgNum = comment.imageUrl.size();
            if (imgNum > 3 && imgNum <= 6) {// 行数>1，行数<=2
                comment.gridHeight = mediumGridHeight;
            } else {
                comment.gridHeight = expandedGridHeight;
            }
        }
        comment.isExpand = !isExpand;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once by id when the row is inflated.
     */
    private static final class CommentViewHolder {
        ImageView avatarView;
        TextView nicknameView;
        TextView contentView;
        GridView picGrid;
        TextView expandView;
        TextView timeView;
        TextView likeView;
        TextView childCountView;
        View splitLine;
        View split;

        CommentViewHolder(View v) {
            avatarView = (ImageView) v.findViewById(R.id.iv_head_pic);
            nicknameView = (TextView) v.findViewById(R.id.tv_nickname);
            contentView = (TextView) v.findViewById(R.id.tv_comment_content);
            picGrid = (GridView) v.findViewById(R.id.gv_comment_pics);
            expandView = (TextView) v.findViewById(R.id.tv_expand);
            timeView = (TextView) v.findViewById(R.id.tv_comment_time);
            likeView = (TextView) v.findViewById(R.id.tv_like);
            childCountView = (TextView) v.findViewById(R.id.tv_child_comment_number);
            splitLine = v.findViewById(R.id.v_split_line);
            split = v.findViewById(R.id.v_split);
        }
    }

}
