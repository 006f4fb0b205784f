/*
 * Pager adapter for balance pages that keeps the titles given to setData for getPageTitle and
 * supplies no distinct icon per tab.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabIndicatorProvider;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class BalanceAdapter extends SimpleFragmentPagerAdapter<String> implements TabIndicatorProvider {

    private ArrayList<String> titles;

    public BalanceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setData(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super.setData(fragments, titles);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Every position returns the transparent colour resource, so all tabs share one empty icon
     * value.
     */
    @Override
    public int getTabIcon(int position) {
        return R.color.transparent;
    }
}
