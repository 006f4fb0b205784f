/*
 * Adds a scroll listener to a RecyclerView; earlier listeners stay, so each call adds one more.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.support.v7.widget.RecyclerView;

public class RecyclerBindingAdapter {
    public static void onScrollChangeCommand(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }
}
