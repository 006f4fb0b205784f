/*
 * Feeds a fixed list of fragments to a ViewPager by position, with page state saved by
 * FragmentStatePagerAdapter.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments ;
    private FragmentManager fragmentManager;



    public MyFragmentAdapter(FragmentManager fm,List<Fragment>fragments) {
        super(fm);
        this.fragmentManager = fm ;
        this.fragments = fragments ;
    }

    @Override
    public Fragment getItem(int position) {

            return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on each notifyDataSetChanged,
        // so all pages are rebuilt from the list.
        return POSITION_NONE ;
    }
}
