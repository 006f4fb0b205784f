/*
 * Builds a grid of similar goods with a placeholder text for a null or empty list. Tapping a cell
 * opens the product detail screen for that good and records the click for analytics. As in the
 * drug detail page, the grid's scroll position decides through ScrollCallback whether the outer
 * container may scroll.
 */
package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.SimilarGoods;
import com.velroza.kkmy.merchants.ui.adapter.SimilarGoodsAdapter;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RecommendPage {

    private View rootView;
    public GridView gridView;

    public RecommendPage(final Context context, final ScrollCallback callback, final List<SimilarGoods> list) {
        rootView = LayoutInflater.from(context).inflate(R.layout.page_recommend, null);
        gridView = (GridView) rootView.findViewById(R.id.mgv_drug_detail);
        TextView tv_drug_detail=(TextView)rootView.findViewById(R.id.tv_drug_norm);
        // The adapter receives the list as passed, before the emptiness check below decides
        // whether the placeholder is shown.
        SimilarGoodsAdapter adapter = new SimilarGoodsAdapter(context, list);
        if (null!=list&&!list.isEmpty()) {
            tv_drug_detail.setVisibility(View.GONE);
        }else{
            tv_drug_detail.setVisibility(View.VISIBLE);
        }
        // Touching the placeholder re-enables outer scrolling; returning false lets the touch
        // continue to the view's own handling.
        tv_drug_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callback.setScrollEnabled(true);
                return false;
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, and the good's
                // gid selects which product ProcureDetailActivity opens.
                final int gid = list.get(position).getGoods().getGid();
                ProcureDetailActivity.startWithGoodId(context,gid);
                // Reports the tapped grid cell to the Sensors Data tracker after navigation
                // starts.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                /**
                 * 如果GridView的第一个元素不在顶部，通知回调不可滚动，反之可以滚动
                 */
                View firstChild = gridView.getChildAt(0);
                // The first child's top is compared with 0, not with the grid's padding. For
                // example, item 0 with a top of 0 enables outer scrolling, while a top of -15
                // after a small scroll disables it.
                if (firstChild != null&&(firstVisibleItem != 0 || firstChild.getTop() != 0 )){
                    callback.setScrollEnabled(false);
                }else {
                    callback.setScrollEnabled(true);
                }

            }
        });

    }

    /**
     * Returns the view inflated without a parent, for the caller to place in its container.
     */
    public View getRootView() {
        return rootView;
    }

}
