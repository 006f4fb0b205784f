/*
 * scrollEnabled starts true and is read on every touch; while false both touch hooks return false
 * without calling RecyclerView's own handling, so the list neither scrolls nor claims the gesture.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView whose scrolling can be switched off (while a popup covers it): setScroll(false) makes it ignore
 * drags.
 */
public class MyRecycleView extends RecyclerView {
	private boolean scrollEnabled = true;

	public MyRecycleView(Context context) {
		super(context);
	}

	public MyRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScroll(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public boolean isScroll() {
		return scrollEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// The && keeps super from seeing the event at all while scrolling is off.
		return scrollEnabled && super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return scrollEnabled && super.onTouchEvent(e);
	}
}
