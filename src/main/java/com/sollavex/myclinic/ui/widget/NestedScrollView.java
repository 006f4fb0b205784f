/*
 * Extends the support library's NestedScrollView under the same simple name and passes each scroll
 * offset change to a single optional ScrollViewListener. The parent class is therefore referred to
 * by its full package name.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A support NestedScrollView that reports every scroll change to its {@link ScrollViewListener}.
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {

	public interface ScrollViewListener {
		void onScroll(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public NestedScrollView(Context context) {
		super(context);
	}

	public NestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		this.scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The base handling runs first, then the listener gets the new and old offsets. With no
		// listener set, the view scrolls exactly as its parent does.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScroll(this, x, y, oldx, oldy);
		}
	}
}
