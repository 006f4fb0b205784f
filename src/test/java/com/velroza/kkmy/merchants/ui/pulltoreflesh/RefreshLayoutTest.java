/*
 * Wraps a 60-row ListView in a RefreshLayout inside a real Robolectric activity, counts the onLoad
 * calls, and moves the list with scrollToEnd to check when a load starts, when the footer shows
 * and how the switches block it. The checks form one sequence in one test: each step starts from
 * the state the previous one left, so reordering them changes the expected counts.
 */
package com.velroza.kkmy.merchants.ui.pulltoreflesh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.myclinic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * RefreshLayout around a real list: scrolling to the last row loads the next page once, with a "loading" footer,
 * until the load ends; no load while refreshing or when no more can be loaded; a failed load shows the failure
 * in the footer and a tap on it retries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshLayoutTest {

    @Test
    public void loadsOncePerScrollToEndAndRespectsItsSwitches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        ListView list = new ListView(activity);
        List<String> rows = new ArrayList<>();
        // Sixty rows give the list something to scroll past, and the first check expects no load
        // while the list sits at its top.
        for (int i = 0; i < 60; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        layout.addView(list);
        activity.setContentView(layout);
        layout.setListView(list);
        // A one-element array lets the anonymous listener raise a count that the test reads,
        // because a captured local must be effectively final.
        final int[] loads = {0};
        layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loads[0]++;
            }
        });
        // Runs the posted main-thread work, such as layout, before the first count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("top of the list: no load", 0, loads[0]);

        scrollToEnd(list);
        assertEquals(1, loads[0]);
        assertEquals("the loading footer shows", 1, list.getFooterViewsCount());
        scrollToEnd(list);
        assertEquals("no second load while one runs", 1, loads[0]);

        // Ending the load removes the footer, and it also lets a later scroll start the next load.
        layout.setLoading(false);
        assertEquals(0, list.getFooterViewsCount());
        layout.setRefreshing(true);
        scrollToEnd(list);
        assertEquals("no load while refreshing", 1, loads[0]);
        layout.setRefreshing(false);

        layout.setCanLoadMore(false);
        scrollToEnd(list);
        assertEquals("no load when nothing more", 1, loads[0]);

        layout.setCanLoadMore(true);
        scrollToEnd(list);
        assertEquals(2, loads[0]);
        layout.setLoadError(true);
        // The footer sits at the last position of the adapter that the ListView wraps around its
        // own adapter once a footer is added, so getCount() - 1 reaches the footer rather than a
        // row.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(activity.getString(R.string.widget_load_failed), footer.getText().toString());
        footer.performClick();
        assertEquals("a tap on the failed footer retries", 3, loads[0]);
    }

    /**
     * Going back to row 0 and idling first makes each call a fresh move from the top to the last
     * row, even when the previous call left the list at its end.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
