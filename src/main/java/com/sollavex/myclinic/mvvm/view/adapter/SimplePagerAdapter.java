/*
 * Pager adapter that shows one data-binding layout per list item, binding the item to the given
 * variable. destroyItem puts removed views into a pool, and instantiateItem takes from the pool
 * before it inflates, so pages are rebound rather than inflated again. getItemPosition always
 * returns POSITION_NONE, so notifyDataSetChanged destroys and recreates every page.
 */
package com.sollavex.myclinic.mvvm.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimplePagerAdapter<T> extends PagerAdapter {
    private int layoutId;

    private int variableId;

    private List<T> list;

    private LayoutInflater mInflater;

    /**
     * Its capacity is the list size at the moment the pool is created and never changes; once the
     * pool is full, views released into it are not kept.
     */
    private Pools.Pool<View> pool;

    public SimplePagerAdapter(Context context, int layoutId,
                              int variableId, List<T> list) {
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.list = list;
        // No pool is created here for a null or empty list, and getCount then returns 0;
        // instantiateItem creates it once the list has items.
        if (list != null && list.size() > 0)
            pool = new Pools.SimplePool<View>(list.size());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pool == null)
            pool = new Pools.SimplePool<View>(list.size());
        View viewPagerItem = pool.acquire();
        if (viewPagerItem == null) {
            ViewDataBinding dataBinding = DataBindingUtil.inflate(mInflater, layoutId, container, false);
            viewPagerItem = dataBinding.getRoot();
        }
        // The binding is read back from the view for both pooled and new views, so a pooled page
        // gets the item for its new position.
        ViewDataBinding dataBinding = DataBindingUtil.getBinding(viewPagerItem);
        dataBinding.setVariable(variableId, list.get(position));
        container.addView(viewPagerItem);
        return viewPagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // A released view can be reused by the next instantiateItem call at any position.
        pool.release(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }
}
