/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each position's page object is the
 * view itself: it is added to the pager when instantiated and removed when destroyed, so
 * isViewFromObject can match pages by identity.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class GuidePageAdapter extends PagerAdapter {
	
	private ArrayList<View> pages;
	
	@SuppressWarnings("unused")
	private Context context;

	public GuidePageAdapter(Context context, ArrayList<View> pages) {
		this.context = context;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		// A null page list counts as zero pages.
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
