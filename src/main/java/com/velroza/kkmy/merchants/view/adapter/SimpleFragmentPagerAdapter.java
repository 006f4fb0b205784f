/*
 * Pages a list of fragments supplied through setData. A parallel list of wrapper objects, read by
 * index, supplies the item ids. Until setData is called the pager has no pages.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SimpleFragmentPagerAdapter<T> extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<T> wrappers;
    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(ArrayList<Fragment> datas, ArrayList<T> wrappers){
        this.fragments = datas;
        this.wrappers = wrappers;
        // Tells the pager to refresh after both lists are replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags and reuses fragments by item id, so ids follow the wrapper's
        // hashCode at that index. If wrappers is null or too short, the position is used instead:
        // with 3 wrappers, position 4 gets id 4.
        return wrappers != null && wrappers.size() > position ? wrappers.get(position).hashCode() : position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE ;//数据改变时更新 tab 标签
    }
}
