/*
 * onMeasure and onLayout walk the visible children with the same rule, so the measured height
 * matches the lines laid out: a child starts a new line when the current line already holds one
 * and the child would pass the inner width. GONE children take no room. onMeasure wraps only when
 * the width spec bounds it; with an unspecified width everything stays on one line.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit, with a small gap
 * between children and between lines (labels and tags).
 */
public class LineSpaceLayout extends ViewGroup {
	private int horizontalSpacing;
	private int verticalSpacing;

	public LineSpaceLayout(Context context) {
		this(context, null);
	}

	public LineSpaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default gap of 5 dp, turned into pixels by the screen density.
		int gap = (int) (5 * getResources().getDisplayMetrics().density);
		horizontalSpacing = gap;
		verticalSpacing = gap;
	}

	public void setSpacing(int horizontal, int vertical) {
		this.horizontalSpacing = horizontal;
		this.verticalSpacing = vertical;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			// The x > 0 test puts a child wider than the whole line on a line of its own instead
			// of moving it down forever. Example: inner width 300, children 120 wide, gap 10: the
			// first ends x at 130, the second fits (250) and ends it at 260, the third would reach
			// 380 and starts the next line.
			if (bounded && x > 0 && x + childWidth > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			x += childWidth + horizontalSpacing;
			widest = Math.max(widest, x - horizontalSpacing);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			if (x > 0 && x + childWidth > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + childWidth,
					getPaddingTop() + y + child.getMeasuredHeight());
			x += childWidth + horizontalSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
