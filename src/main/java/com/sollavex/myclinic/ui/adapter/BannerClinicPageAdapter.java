/*
 * Pager adapter that shows a caller-supplied list of ImageViews, one per page; each view is added
 * to the pager when its page is created and also serves as the page key object.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class BannerClinicPageAdapter extends PagerAdapter {

    private ArrayList<ImageView> images;
    private Context context;

    public BannerClinicPageAdapter(Context context, ArrayList<ImageView> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list means zero pages rather than an exception.
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's own view, which may no longer be in the current list.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and rebuild all pages on
        // notifyDataSetChanged, so a changed list is shown in full.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
