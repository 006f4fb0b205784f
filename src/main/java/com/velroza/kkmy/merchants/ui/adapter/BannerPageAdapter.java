/*
 * Serves a list of ready-made RegionGifImageView pages to a ViewPager. instantiateItem attaches
 * the view for a position to the container and returns that same view as the page key, destroyItem
 * detaches it, and isViewFromObject compares by identity.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.widget.RegionGifImageView;

import java.util.ArrayList;

/***
 * 轮播adapter
 */
public class BannerPageAdapter extends PagerAdapter {

    private ArrayList<RegionGifImageView> pageViews;
    private Context context;

    /**
     * 构造方法
     */
    public BannerPageAdapter(Context context, ArrayList<RegionGifImageView> pageViews) {
        super();
        this.context = context;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page view must be detached before it is added
        // again.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }


}
