/*
 * Top menu opened from the floating button: a fixed two-item list whose tap position picks the
 * next screen. Position 0, the recent API info entry, opens ApiListActivity; position 1, the
 * logged-in account switch entry, opens ChangeAccountActivity.
 */
package com.sollavex.kkmy.floattool.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RgecActivity extends ListActivity {

    public static void start(Context context) {
        Intent rgecActivity = new Intent(context, RgecActivity.class);
        // NEW_TASK lets this start from any context, such as the overlay view's. CLEAR_TOP brings
        // back an existing copy by closing the screens opened above it.
        rgecActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(rgecActivity);
    }

    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadItems();
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    private void loadItems() {
        items = new ArrayList<>();
        items.add("最近接口信息");
        items.add("已登录账号切换");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        switch (position) {
            case 0:
                ApiListActivity.start(this);
                break;
            case 1:
                ChangeAccountActivity.start(this);
                break;
        }
    }
}
