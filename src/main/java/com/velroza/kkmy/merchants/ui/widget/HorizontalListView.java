/*
 * Each data change or new bounds rebuilds every child, one per adapter row, each at its natural
 * width and the inner height, placed end to end from the left padding. Scrolling does not lay out
 * again: scrollContentBy shifts the existing children and records the total in offsetX, which
 * onLayout subtracts so a rebuild keeps the same scroll. The data observer, setAdapter and
 * onLayout share dataChanged to force that rebuild, and dispatchTouchEvent feeds every touch to
 * the gesture detector that scrolls and reports taps.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out from left to right (an order's goods pictures): every row of the adapter is shown side by side,
 * as tall as the view; a horizontal drag scrolls it, and a tap on a row calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Starts true so the first layout builds the children even when the bounds did not change.
	 */
	private boolean dataChanged = true;
	/**
	 * Scroll position in pixels, kept by scrollContentBy between 0 and contentWidth minus the view
	 * width.
	 */
	private int offsetX;
	/**
	 * Width of all children plus both horizontal paddings, set in onLayout; scrollContentBy uses
	 * it as the limit, so it is 0 until the first layout.
	 */
	private int contentWidth;
	private final GestureDetector gestureDetector;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down is what makes the detector go on to report scrolls and taps
				// for this gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				scrollContentBy((int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// Child i is row i, because onLayout adds one child per adapter row in
						// order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offsetX = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			scrollContentBy(getChildAt(position).getLeft());
		}
	}

	private void scrollContentBy(int dx) {
		// Example: contentWidth 900 and width 400 give max 500; with offsetX 450 and dx 100 the
		// target is clamped to 500, so the children move left by only 50.
		int max = Math.max(0, contentWidth - getWidth());
		int target = Math.max(0, Math.min(max, offsetX + dx));
		int delta = target - offsetX;
		offsetX = target;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(-delta);
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (adapter == null) {
			removeAllViewsInLayout();
			return;
		}
		if (dataChanged || changed) {
			removeAllViewsInLayout();
			int height = b - t - getPaddingTop() - getPaddingBottom();
			int x = getPaddingLeft();
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
				child.layout(x - offsetX, getPaddingTop(), x - offsetX + child.getMeasuredWidth(), getPaddingTop() + height);
				x += child.getMeasuredWidth();
			}
			contentWidth = x + getPaddingRight();
			dataChanged = false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		// Once a move is seen the parent may no longer take the gesture away, so a drag stays with
		// this view.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled;
	}
}
