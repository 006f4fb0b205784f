/*
 * A ScrollView that forwards over-scroll events to one registered listener, passing whether the
 * vertical scroll was clamped at an edge. Events are forwarded only while the vertical offset is
 * above zero, and nothing is sent until a listener is set.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyListenerScrollview extends ScrollView {
	private ScrollListener scrollListener;

	public interface ScrollListener {
		void onScrolled(boolean clampedY);
	}

	public MyListenerScrollview(Context context) {
		this(context, null);
	}

	public MyListenerScrollview(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyListenerScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// At the top the offset is zero, so events there, including a clamp at the top edge, never
		// reach the listener.
		if (scrollY > 0) {
			if (null != scrollListener) {
				scrollListener.onScrolled(clampedY);
			}
		}
	}

	/**
	 * set ScrollListener
	 */
	public void setScrollViewListener(ScrollListener scrollviewListener) {
		this.scrollListener = scrollviewListener;
	}
}
