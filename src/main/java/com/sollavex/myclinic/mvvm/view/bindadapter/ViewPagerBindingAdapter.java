/*
 * Binding helpers for ViewPager: one adds a page-change listener, the other reports overscroll
 * past the last page. lastPagerScroll reads the pager's private right edge effect once, by
 * reflection. Its page listener then calls onLastPagerScroll on each scroll callback while that
 * effect is still running. It also calls setCurrentPosition on each page selection.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.support.v4.view.ViewPager;
import android.widget.EdgeEffect;

import java.lang.reflect.Field;

public class ViewPagerBindingAdapter {
    public static void onPageChangeListener(final ViewPager viewPager, final ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public static void lastPagerScroll(ViewPager viewPager, LastPagerSrcollListener listener) {
        try {
            // getDeclaredField throws rather than returning null when the field is absent; that
            // exception, or a failed cast, goes to the catch, and then no listener is added, so
            // setCurrentPosition is not called either.
            Field field = ViewPager.class.getDeclaredField("mRightEdge");
            EdgeEffect edgeEffect = null;
            if (field != null) {
                field.setAccessible(true);
                //通过反射拿到当前的EdgeEffect
                edgeEffect = (EdgeEffect) field.get(viewPager);
            }
            final EdgeEffect finalEdgeEffect = edgeEffect; //注意内部类访问要拿final修饰
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    //判断当前的EdgeEffect不为空并且没有完成就是展开了
                    if (finalEdgeEffect != null && !finalEdgeEffect.isFinished()) {
                        listener.onLastPagerScroll();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    listener.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for lastPagerScroll; onLastPagerScroll can fire many times in one overscroll, once
     * per scroll callback.
     */
    public interface LastPagerSrcollListener {
        void onLastPagerScroll();

        void setCurrentPosition(int position);
    }

}
