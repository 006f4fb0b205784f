/*
 * The footer starts hidden with loadFinished true; showLoading and showNoMore each make it visible
 * and switch between spinner with loading text and text alone. loadFinished is only a flag the
 * caller sets and reads, the view never changes it itself. Both texts come from string resources
 * and can be replaced before they are shown.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavex.myclinic.R;

/**
 * The footer of a list that loads page by page (driven by {@link LoadMoreScrollListener}): a spinner with
 * "loading" while a page loads, or the "all loaded" text. loadFinished is true while no load is running, so the
 * next one may start.
 */
public class LoadMoreView extends LinearLayout {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private final ProgressBar progressBar;
	private final TextView messageView;
	private OnLoadMoreListener onLoadMoreListener;
	/**
	 * True means no page load is running; starting as true lets the first load begin.
	 */
	private boolean loadFinished = true;
	private CharSequence loadingMessage;
	private CharSequence completedMessage;

	public LoadMoreView(Context context) {
		this(context, null);
	}

	public LoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		// AbsListView layout params let the view be added to a list as a footer spanning its full
		// width.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar);
		messageView = new TextView(context);
		messageView.setPadding(pad / 2, 0, 0, 0);
		addView(messageView);
		loadingMessage = context.getString(R.string.widget_loading_more);
		completedMessage = context.getString(R.string.widget_load_complete);
		// Hidden until the first showLoading or showNoMore, so a list with nothing to load shows
		// no footer.
		setVisibility(GONE);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.onLoadMoreListener = listener;
	}

	public OnLoadMoreListener getOnLoadMoreListener() {
		return onLoadMoreListener;
	}

	public boolean isLoadFinished() {
		return loadFinished;
	}

	public void setLoadFinished(boolean loadFinished) {
		this.loadFinished = loadFinished;
	}

	/**
	 * Changes only the text used by the next showLoading; a message already on screen stays until
	 * then.
	 */
	public void setMessageLoading(int resId) {
		loadingMessage = getContext().getString(resId);
	}

	public void setMessageLoadCompleted(int resId) {
		completedMessage = getContext().getString(resId);
	}

	public void showLoading() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		messageView.setText(loadingMessage);
	}

	public void showNoMore() {
		setVisibility(VISIBLE);
		progressBar.setVisibility(View.GONE);
		messageView.setText(completedMessage);
	}

	public CharSequence getMessage() {
		return messageView.getText();
	}
}
