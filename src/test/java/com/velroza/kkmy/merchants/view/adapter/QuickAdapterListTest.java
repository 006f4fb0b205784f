package com.velroza.kkmy.merchants.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The flagship store's goods popup list (PopupWindowGoodsAdapter on the BaseQuickAdapter stand-in) in a
 * real RecyclerView: rows under a header show the names, a tap reports the data index (header not
 * counted), and reaching the end asks for the next page once until loadMoreEnd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickAdapterListTest {

    @Test
    public void listsNamesUnderHeaderReportsTapsAndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        List<String> names = new ArrayList<>(Arrays.asList("Aspirin", "Ibuprofen", "Vitamin C"));
        PopupWindowGoodsAdapter adapter = new PopupWindowGoodsAdapter(names);
        adapter.addHeaderView(new TextView(activity));
        final List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                taps.add(position);
            }
        });
        final int[] pageRequests = {0};
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageRequests[0]++;
            }
        }, list);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Aspirin", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(0), taps);
        assertEquals(1 + 3 + 1, adapter.getItemCount());

        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.getLayoutManager().findViewByPosition(3);
        assertEquals("Vitamin C", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, pageRequests[0]);

        adapter.loadMoreEnd(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1 + 3, adapter.getItemCount());
        assertEquals(1, pageRequests[0]);
    }
}
