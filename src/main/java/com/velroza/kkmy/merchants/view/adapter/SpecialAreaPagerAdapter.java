/*
 * Creates one SpecialAreaDrugListFragment per area name when the pager asks for it. Each gets the
 * shared area code plus that name's scgId and scgType. The adapter also tracks the page the pager
 * marks as primary, so callers can reach the fragment currently shown.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.SpecialAreaName;
import com.velroza.kkmy.merchants.view.fragment.SpecialAreaDrugListFragment;

import java.util.ArrayList;

public class SpecialAreaPagerAdapter extends FragmentStatePagerAdapter {
    private String areaCode;
    private ArrayList<SpecialAreaName> areaNames;
    /**
     * Last fragment the pager made primary. It stays null until the first setPrimaryItem call.
     */
    private Fragment currentFragment = null;

    public SpecialAreaPagerAdapter(FragmentManager fm, String areaCode, ArrayList<SpecialAreaName> areaNames) {
        super(fm);
        this.areaCode = areaCode;
        this.areaNames = areaNames;
    }

    /**
     * Acts only when the primary page changes. The old fragment loses its menu and user-visible
     * flags and the new one gains them, which lets each page know whether it is showing.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    /**
     * Returns null before any page becomes primary. The cast holds because getItem only creates
     * SpecialAreaDrugListFragment.
     */
    public SpecialAreaDrugListFragment getCurrentDrugList() {
        return (SpecialAreaDrugListFragment) currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        SpecialAreaName areaName = areaNames.get(position);
        return SpecialAreaDrugListFragment.newInstance(areaCode, areaName.getScgId(), areaName.getScgType());
    }

    @Override
    public int getCount() {
        return areaNames == null ? 0 : areaNames.size();
    }

    /**
     * Gives the same result as getCurrentDrugList.
     */
    public SpecialAreaDrugListFragment getCurrentFragment() {
        return getCurrentDrugList();
    }
}
