/*
 * Pager adapter over a list of TouchImageViews, one per page; the view itself is the page object
 * returned from instantiateItem, and removal looks the view up again by position.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.widget.TouchImageView;

import java.util.ArrayList;

public class ClinicPageAdapter extends PagerAdapter {

    private ArrayList<TouchImageView> images;
    private Context context;

    public ClinicPageAdapter(Context context, ArrayList<TouchImageView> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is skipped when the list has shrunk below this position, which avoids an
        // IndexOutOfBoundsException.
        if (images.size() > position) {
            container.removeView(images.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
