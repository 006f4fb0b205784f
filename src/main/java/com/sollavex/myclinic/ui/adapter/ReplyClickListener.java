/*
 * Passes a tap on a comment's reply count to CommentExpandableAdapter.onReplyClick, which sends
 * message 2 with that comment's id to the callback.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;

import com.sollavex.myclinic.entity.Comment;

/**
 * <P>
 * 评论回复监听器
 * </P>
 * 
 */
final class ReplyClickListener implements View.OnClickListener {
	private final CommentExpandableAdapter adapter;
	private final Comment comment;

	ReplyClickListener(CommentExpandableAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		adapter.onReplyClick(comment, v);
	}

}
