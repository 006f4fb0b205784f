/*
 * A fragment pager that also keeps the titles list passed to setData, so getPageTitle can return
 * the title for each tab position.
 */
package com.sollavex.myclinic.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velroza.kkmy.merchants.view.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;

public class SelectedMerchantsAdapter extends SimpleFragmentPagerAdapter<String> {

    private ArrayList<String> titles;

    public SelectedMerchantsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setData(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super.setData(fragments, titles);
        // The caller's list is kept as is, so it must have an entry for every page. Until setData
        // has run, titles is null and getPageTitle throws.
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
