/*
 * Static helper that adds an optional header and footer to a ListView and then sets its adapter.
 * Null arguments are skipped.
 */
package com.velroza.kkmy.merchants.adapter;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewBinder {
    public static void bindHeaderFooterAdapter(ListView view,
                                               ListAdapter adapter, View header, View footer) {
        if (header != null) {
            view.addHeaderView(header);
        }
        if (footer != null) {
            view.addFooterView(footer);
        }
        // The header and footer are added before setAdapter, so the adapter the ListView wraps
        // includes them.
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }
}
