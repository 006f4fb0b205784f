/*
 * Builds a page that lists a drug's key-value detail entries, leaving out the first one, or shows
 * a placeholder text when there is nothing to list. It also tells the given ScrollCallback whether
 * the outer container may scroll. Scrolling is allowed only while the list sits at its very top,
 * or has no rows, or while the placeholder is being touched. Callers attach the view returned by
 * getRootView.
 */
package com.velroza.kkmy.merchants.ui.snapscrollview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.NormRelations;
import com.velroza.kkmy.merchants.ui.adapter.KeyValueAdapter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.List;

public class DrugDetailPage{
    private View rootView;
    public ListView detailListView;

    public DrugDetailPage(Context context, final ScrollCallback callback,NormRelations normRelations) {
        // Inflated without a parent, so nothing is shown until a caller adds getRootView() to a
        // container.
        rootView = LayoutInflater.from(context).inflate(R.layout.page_drug_content,null);
        detailListView = (ListView)rootView.findViewById(R.id.mlv_drug_detail);
        TextView tv_drug_norm = (TextView)rootView.findViewById(R.id.tv_drug_norm);

        // The placeholder text shows when there is no relation object or when its list holds no
        // entry past the first.
        if (null!=normRelations) {
            tv_drug_norm.setVisibility(View.GONE);
            List<NormRelations.KeyValueBean> keyValueBeans=normRelations.getKeyValueBeanList();
            if (keyValueBeans == null || keyValueBeans.size() <= 1 || keyValueBeans.isEmpty()){
                tv_drug_norm.setVisibility(View.VISIBLE);
            }else {
                // 去掉第一项后再显示
                keyValueBeans = new ArrayList<NormRelations.KeyValueBean>(keyValueBeans);
                keyValueBeans.remove(0);
                // The first entry is removed from a copy, so the list held by normRelations
                // keeps all of its entries.
                KeyValueAdapter adapter = new KeyValueAdapter(context, keyValueBeans);
                detailListView.setAdapter(adapter);
            }

        }else{
            tv_drug_norm.setVisibility(View.VISIBLE);
        }
        // A touch on the placeholder re-enables outer scrolling, because there is no list to
        // scroll instead; returning false leaves the event unconsumed so the view's normal
        // handling still runs.
        tv_drug_norm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callback.setScrollEnabled(true);
                return false;
            }
        });
        detailListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 首个子项未贴顶时通知回调不可滚动，反之可以滚动
                View firstChild = detailListView.getChildAt(0);
                Logger.log("test","firstVisibleItem = "+firstVisibleItem+"    childAt = "+firstChild);
                // Outer scrolling stays on only when the first adapter row is showing and its top
                // equals the list's top padding. For example, with a padding of 8, a child top of
                // 8 at item 0 enables it, while a top of -20 disables it. An empty list has no
                // child, so it falls to the else branch and enables scrolling.
                if (firstChild != null &&( firstVisibleItem != 0 || firstChild.getTop() != detailListView.getPaddingTop())){
                    Logger.log("test",""+firstChild == null ? "" : "     childAt.getTop = "+firstChild.getTop());
                    callback.setScrollEnabled(false);
                }else {
                    callback.setScrollEnabled(true);
                }
            }
        });
    }

    public View getRootView() {
        return rootView;
    }
}
