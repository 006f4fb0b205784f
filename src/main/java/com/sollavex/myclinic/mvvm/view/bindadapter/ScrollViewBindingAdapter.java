/*
 * Static helpers that attach scroll-change listeners to a NestedScrollView or a ScrollView.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.support.v4.widget.NestedScrollView;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public final class ScrollViewBindingAdapter {
    public static void onScrollChangeCommand(NestedScrollView nestedScrollView,
                                             NestedScrollView.OnScrollChangeListener onScrollListener) {
        // The setter holds one listener, so a later call replaces it.
        nestedScrollView.setOnScrollChangeListener(onScrollListener);
    }

    public static void onScrollChangeCommand(ScrollView scrollView,
                                             ViewTreeObserver.OnScrollChangedListener onScrollListener) {
        // The tree observer reports scrolling anywhere in the view tree, not only in this
        // ScrollView, and each call adds another listener.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollListener);
    }


}
