/*
 * Feeds a list of ScrollBaseFragment pages to a ViewPager through FragmentPagerAdapter. The list
 * is null and the count is zero until setFragments installs a list and notifies the pager.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<ScrollBaseFragment> fragments;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);

	}

	public void setFragments(List<ScrollBaseFragment> list) {
		this.fragments = list;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls this only for positions whose fragment the FragmentManager
		// does not already hold.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

}
