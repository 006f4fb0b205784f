package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages, one above the other, each as tall as the layout (the product page: goods above, details below). A
 * drag up at the bottom of the upper page snaps to the lower page; a drag down on the lower page, while it allows
 * it (isEnabled), snaps back to the upper one.
 */
public class SnapPageLayout extends ViewGroup {

	public interface SnapPage {
		View getRootView();

		/** For the lower page: whether a downward drag may leave it. */
		boolean isEnabled();

		/** For the upper page: whether it shows its bottom. */
		boolean isScrolledToBottom();
	}

	private SnapPage topPage;
	private SnapPage bottomPage;
	private final Scroller scroller;
	private final int touchSlop;
	private boolean onBottom;
	private float downY;
	private float lastY;

	public SnapPageLayout(Context context) {
		this(context, null);
	}

	public SnapPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSnapPages(SnapPage top, SnapPage bottom) {
		removeAllViews();
		topPage = top;
		bottomPage = bottom;
		addView(top.getRootView());
		addView(bottom.getRootView());
		onBottom = false;
		scrollTo(0, 0);
	}

	public boolean isOnBottomPage() {
		return onBottom;
	}

	public void scrollToTop() {
		onBottom = false;
		smoothTo(0);
	}

	public void scrollToBottom() {
		onBottom = true;
		smoothTo(getHeight());
	}

	private void smoothTo(int y) {
		scroller.abortAnimation();
		scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		if (changed && onBottom) {
			scrollTo(0, height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (topPage == null || bottomPage == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) > touchSlop) {
				if (!onBottom && dy < 0 && topPage.isScrolledToBottom()) {
					return true;
				}
				if (onBottom && dy > 0 && bottomPage.isEnabled()) {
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
			int target = getScrollY() + (int) (lastY - ev.getY());
			scrollTo(0, Math.max(0, Math.min(target, getHeight())));
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past a sixth of the height the drag snaps to the other page, else back.
			int offset = onBottom ? getHeight() - getScrollY() : getScrollY();
			if (offset > getHeight() / 6) {
				if (onBottom) {
					scrollToTop();
				} else {
					scrollToBottom();
				}
			} else if (onBottom) {
				scrollToBottom();
			} else {
				scrollToTop();
			}
			return true;
		default:
			return true;
		}
	}
}
