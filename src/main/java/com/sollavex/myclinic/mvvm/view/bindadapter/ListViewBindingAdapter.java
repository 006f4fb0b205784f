/*
 * Static helpers that attach scroll and item-click listeners to a ListView and scroll a list
 * smoothly to a position.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListViewBindingAdapter {
    public static void onScrollChangeCommand(ListView listView,
                                             AbsListView.OnScrollListener onScrollListener) {
        // The setter keeps a single listener, so a later call replaces this one.
        listView.setOnScrollListener(onScrollListener);

    }

    public static void onItemClickCommand(ListView listView,
                                          AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Takes an AbsListView, so it works for grid views as well as list views.
     */
    public static void smoothScrollToPosition(AbsListView listView, int position) {
        listView.smoothScrollToPosition(position);
    }
}
