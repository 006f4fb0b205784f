/*
 * Pager adapter for promotion pages that also supplies a tab title and a tab icon for each page.
 * setPageData hands fragments and titles to the base adapter and keeps titles and type info, which
 * getPageTitle and getTabIcon read by position.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velroza.kkmy.merchants.response.result.PromotionListResult;
import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabIndicatorProvider;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class ActiveGoodsAdapter extends SimpleFragmentPagerAdapter<String> implements TabIndicatorProvider {

    private ArrayList<String> titles;
    private ArrayList<PromotionListResult.TypeInfo> typeInfos;

    public ActiveGoodsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * titles and typeInfos are read at the same position as the pages, so both lists need at least
     * as many entries as there are fragments. Calling either getter before this throws a
     * NullPointerException.
     */
    public void setPageData(ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<PromotionListResult.TypeInfo> typeInfos) {
        super.setData(fragments, titles);
        this.titles = titles;
        this.typeInfos = typeInfos;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getTabIcon(int position) {
        // Values -1 through 5 each select their own selector drawable; any other value falls back
        // to the one used for 0.
        switch (typeInfos.get(position).getPactType()) {
            case -1:
                return R.drawable.beginsoon_goods_selector;

            case 0:
                return R.drawable.active_all_goods_selector;

            case 1:
                return R.drawable.manjian_goods_selector;

            case 2:
                return R.drawable.manzeng_goods_selector;

            case 3:
                return R.drawable.huangou_goods_selector;

            case 4:
                return R.drawable.tejia_goods_selector;

            case 5:
                return R.drawable.miaosha_goods_selector;
            default:
                return R.drawable.active_all_goods_selector;
        }
    }
}
