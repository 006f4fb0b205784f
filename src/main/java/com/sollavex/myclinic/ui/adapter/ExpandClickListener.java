/*
 * Passes a tap on a comment's expand toggle to CommentExpandableAdapter.onExpandClick, together
 * with the comment captured when the row was bound.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;

import com.sollavex.myclinic.entity.Comment;

final class ExpandClickListener implements View.OnClickListener {
	
	private final CommentExpandableAdapter adapter;
	private final Comment comment;

	ExpandClickListener(CommentExpandableAdapter adapter, Comment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		adapter.onExpandClick(comment, v);
	}

}
