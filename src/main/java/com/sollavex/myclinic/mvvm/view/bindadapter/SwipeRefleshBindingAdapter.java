/*
 * Static helpers that attach a refresh listener to a SwipeRefreshLayout and link a RefreshLayout
 * to a list view found inside it by id.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;

public class SwipeRefleshBindingAdapter {
    public static void onRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    public static void bindListView(RefreshLayout refreshLayout, int vId, boolean enableLoad) {
        // The view with this id must be an AbsListView; if no view is found, the layout is left
        // unchanged.
        AbsListView absListView = (AbsListView) refreshLayout.findViewById(vId);
        if (absListView != null) {
            refreshLayout.setListView(absListView, enableLoad);
        }
    }
}
