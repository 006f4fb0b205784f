package com.velroza.kkmy.merchants.ui.pulltoreflesh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A SwipeRefreshLayout whose content may be a container of scrolling views (the cart): the pull starts only when
 * no scrollable descendant can scroll further up.
 */
public class MySwipeLayout extends SwipeRefreshLayout {
	public MySwipeLayout(Context context) {
		super(context);
	}

	public MySwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp() {
		for (int i = 0; i < getChildCount(); i++) {
			if (canScrollUp(getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	private static boolean canScrollUp(View view) {
		if (view.getVisibility() != VISIBLE) {
			return false;
		}
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScrollUp(group.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
