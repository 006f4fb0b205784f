package com.sollavex.kkmy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * A ViewPager as tall as its current page: pages register their root view with setObjectForPosition, and the
 * pager measures itself to the height of the page it shows.
 */
public class MyViewPager extends ViewPager {
	private final SparseArray<View> pages = new SparseArray<View>();

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectForPosition(View view, int position) {
		pages.put(position, view);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View page = pages == null ? null : pages.get(getCurrentItem());
		if (page != null) {
			page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			if (page.getMeasuredHeight() > 0) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
