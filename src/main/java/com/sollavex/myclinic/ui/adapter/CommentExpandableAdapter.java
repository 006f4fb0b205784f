/*
 * Shows comments grouped under section titles in an ExpandableListView, binding each comment's
 * avatar, text, image grid, like count and reply count. Taps are caught by small listener classes
 * in this package, which call back into the package-private methods here. Those methods pass like,
 * reply and image-preview events to the supplied Handler.Callback as Message objects with what 1,
 * 2 and 3; the expand toggle is handled locally. Expansion state and grid height are stored on
 * each Comment, not on the row view, so they survive view recycling; toggleExpand changes them and
 * calls notifyDataSetChanged to rebind.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Comment;

import java.util.List;

public class CommentExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Kept so that getGroupView can force each group open.
	 */
	private ExpandableListView listView;
	// 父条目
	private List<String> groups;
	// 子条目
	private List<List<Comment>> children;
	private ImageLoaderHelper imageLoader;
	// 收起时的图片区域高度, 只显示一行
	private int collapsedGridHeight;
	// 图片数量为 4 到 6 时展开后的图片区域高度
	private int midGridHeight;
	// 其余情况展开后的图片区域高度
	private int fullGridHeight;
	/**
	 * handleMessage is called directly from the click handlers, so each message is handled at once
	 * on the clicking thread rather than queued.
	 */
	private Handler.Callback messageCallback;

	/**
	 * 
	 * @param context
	 * @param listView
	 * @param groups
	 * @param children
	 * @param messageCallback
	 *            负责向 activity 发送消息, 消息类型： <li>1：点击 点赞商品, 参数： groupPosition,
	 *            childPosition</li> <li>2：点击 回复, 参数： 评论 id</li> <li>3：点击 查看图片,
	 *            参数： 图片位置, 图片地址列表</li>
	 * 
	 */
	public CommentExpandableAdapter(Context context, ExpandableListView listView, List<String> groups, List<List<Comment>> children, Handler.Callback messageCallback) {
		super();
		this.context = context;
		this.listView = listView;
		this.groups = groups;
		this.children = children;
		imageLoader = new ImageLoaderHelper(context);
		// The three heights are converted from dp once here, so every bind and every toggle reuses
		// the same pixel values.
		collapsedGridHeight = DensityUtils.dp2px(context, 103);
		midGridHeight = DensityUtils.dp2px(context, 216);
		fullGridHeight = DensityUtils.dp2px(context, 329);
		this.messageCallback = messageCallback;
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children != null && children.get(groupPosition) != null ? children.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupTitle(groupPosition);
	}

	public String getGroupTitle(int groupPosition) {
		return groups != null ? groups.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildComment(groupPosition, childPosition);
	}

	public Comment getChildComment(int groupPosition, int childPosition) {
		return children != null && children.get(groupPosition) != null ? children.get(groupPosition).get(
				childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds returns false, so an item's id changes when it
		// moves.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * expandGroup runs on every bind, so a group the user collapses opens again the next time its
	 * header is drawn.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// 自动打开 group
		listView.expandGroup(groupPosition);

		// 复用 group view
		CommentGroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_group_item, parent, false);
			holder = new CommentGroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentGroupHolder) convertView.getTag();
		}

		holder.titleView.setText(getGroupTitle(groupPosition));

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CommentChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_child_item, parent, false);
			holder = new CommentChildHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentChildHolder) convertView.getTag();
		}

		final Comment comment = getChildComment(groupPosition, childPosition);

		imageLoader.displayImage(comment.avatar, holder.headImage, R.drawable.ic_default_comment_head);
		holder.nicknameView.setText(comment.nickName);
		holder.contentView.setText(comment.contents);
		
		final List<String> imageUrls = comment.imageUrl;
		if (imageUrls != null && !imageUrls.isEmpty()) {
			// A gridHeight of 0 marks a comment that has never been sized, so it starts collapsed
			// at one row; later binds keep whatever toggleExpand stored.
			if (comment.gridHeight == 0) {
				comment.gridHeight = collapsedGridHeight;
			}
			// The height is written into the existing layout params, so a recycled row takes this
			// comment's height instead of keeping the previous one.
			holder.picGrid.getLayoutParams().height = comment.gridHeight;
			holder.picGrid.setAdapter(new CommentImageAdapter(context, imageUrls, imageLoader));
			holder.picGrid.setOnItemClickListener(new ImagePreviewClickListener(this, imageUrls));
		}
		else {
			// With no images the grid drops to zero height and loses its adapter and listener,
			// which clears anything a recycled row carried over.
			holder.picGrid.getLayoutParams().height = 0;
			holder.picGrid.setAdapter(null);
			holder.picGrid.setOnItemClickListener(null);
		}
		
		// The toggle appears only when there are more images than one collapsed row holds: 3
		// images hide it, 4 show it.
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
		// The listener is set even while the toggle is hidden, so it replaces the listener left on
		// a recycled row.
		holder.expandView.setOnClickListener(new ExpandClickListener(this, comment));

		holder.timeView.setText(comment.showTime);
		holder.likeView.setText(String.valueOf(comment.likesNumber));
		// Only likesStatus 1 shows the liked icon; any other value shows the unliked one.
		if (comment.likesStatus == 1) {
			holder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_liked, 0);
		} else {
			holder.likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unlike, 0);
		}
		holder.likeView.setOnClickListener(new LikeClickListener(this, groupPosition, childPosition));

		int childCommentNumber = comment.childCommentNumber;
		// Counts above 99 are capped to the lb_comment_num_99_plus string: 150 shows that string,
		// while 99 shows "99".
		if (childCommentNumber > 99) {
			holder.replyCountView.setText(context.getString(R.string.lb_comment_num_99_plus));
		} else {
			holder.replyCountView.setText(String.valueOf(childCommentNumber));
		}
		holder.replyCountView.setOnClickListener(new ReplyClickListener(this, comment));

		if (childPosition == getChildrenCount(groupPosition) - 1) {
			holder.splitLine.setVisibility(View.GONE);
		}
		else {
			holder.splitLine.setVisibility(View.VISIBLE);
		}
		
		// The bottom separator shows only under the last child of a group that is not the last
		// group. With 3 groups, the last children of groups 0 and 1 show it and the last child of
		// group 2 does not.
		if (childPosition == getChildrenCount(groupPosition) -1 && groupPosition != getGroupCount() -1) {
			holder.splitBottom.setVisibility(View.VISIBLE);
		}
		else {
			holder.splitBottom.setVisibility(View.GONE);
		}

		return convertView;
	}

	final void previewImages(List imageUrl, AdapterView<?> parent, View view, int position, long id) {
		// Message what 3: arg1 is the tapped image position, arg2 is -1 and obj is the URL list.
		// The parent, view and id arguments are not used.
		messageCallback.handleMessage(Message.obtain(null, 3, position, -1, imageUrl));
	}
	
	final void onExpandClick(Comment comment, View v) {
		toggleExpand(comment);
	}

	final void onLikeClick(int groupPosition, int childPosition, View v) {
		// Message what 1: arg1 is groupPosition and arg2 is childPosition; the comment itself is
		// not sent.
		messageCallback.handleMessage(Message.obtain(null, 1, groupPosition,
				childPosition));
	}

	final void onReplyClick(Comment comment, View v) {
		// Message what 2, with the comment id boxed as obj.
		messageCallback.handleMessage(Message.obtain(null, 2, Integer.valueOf(comment.id)));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Flips comment.isExpand and sets gridHeight for the new state. Collapsing uses
	 * collapsedGridHeight; expanding chooses by image count, so 5 images get midGridHeight (216dp)
	 * and 8 get fullGridHeight (329dp). notifyDataSetChanged then rebinds the rows, and
	 * getChildView applies the stored height.
	 */
	private void toggleExpand(Comment comment) {
		boolean isExpand = comment.isExpand;
		if (isExpand) {
			// 收起, 只显示一行图片
			comment.gridHeight = collapsedGridHeight;
		} else {
			int size = comment.imageUrl.size();
			if (size > 3 && size <= 6) {
				// 4 到 6 张图片时的展开高度
				comment.gridHeight = midGridHeight;
			} else {
				// 其余情况使用最大的展开高度
				comment.gridHeight = fullGridHeight;
			}
		}
		comment.isExpand = !isExpand;
		notifyDataSetChanged();
	}

	private static final class CommentGroupHolder {
		TextView titleView;

		CommentGroupHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.tv_title);
		}
	}

	private static final class CommentChildHolder {
		ImageView headImage;
		TextView nicknameView;
		TextView contentView;
		GridView picGrid;
		TextView expandView;
		TextView timeView;
		TextView likeView;
		TextView replyCountView;
		View splitLine;
		View splitBottom;

		CommentChildHolder(View convertView) {
			headImage = (ImageView) convertView.findViewById(R.id.iv_head_pic);
			nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
			picGrid = (GridView) convertView.findViewById(R.id.gv_comment_pics);
			expandView = (TextView) convertView.findViewById(R.id.tv_expand);
			timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
			likeView = (TextView) convertView.findViewById(R.id.tv_like);
			replyCountView = (TextView) convertView.findViewById(R.id.tv_child_comment_number);
			splitLine = convertView.findViewById(R.id.v_split_line);
			splitBottom = convertView.findViewById(R.id.v_split);
		}
	}

}
