package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content does: dragging up first
 * hides the header, then the current page's list scrolls; dragging down first scrolls the page's list back to its
 * top, then shows the header again. The page is set with getHelper().setCurrentScrollableContainer(...).
 */
public class ScrollableLayout extends LinearLayout {
	private final ScrollTargetHelper helper = new ScrollTargetHelper();
	private final int touchSlop;
	private float lastY;
	private float downY;
	private boolean dragging;
	private int maxY;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollTargetHelper getHelper() {
		return helper;
	}

	/** How far the header can scroll away (its height). */
	public int getMaxY() {
		return maxY;
	}

	public boolean isHeaderHidden() {
		return getScrollY() >= maxY;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View header = getChildCount() > 0 ? getChildAt(0) : null;
		if (header != null) {
			measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
			maxY = header.getMeasuredHeight();
		}
		// The content gets the full height, so with the header hidden it fills the layout.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) > touchSlop) {
				boolean up = dy < 0;
				// Up while the header shows, or down while the page is at its top and the header is hidden.
				if ((up && !isHeaderHidden()) || (!up && getScrollY() > 0 && helper.isTop())) {
					dragging = true;
					lastY = ev.getY();
					return true;
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			scrollBy(0, (int) (lastY - y));
			lastY = y;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		default:
			return dragging || super.onTouchEvent(ev);
		}
	}
}
