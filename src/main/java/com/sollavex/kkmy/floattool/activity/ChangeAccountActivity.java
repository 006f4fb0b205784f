/*
 * Lists stored account names from FloatTool. When one is tapped, it passes that name and its
 * stored id to the account listener registered on FloatTool, leaving the switch itself to that
 * listener.
 */
package com.sollavex.kkmy.floattool.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollavex.kkmy.floattool.FloatTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeAccountActivity extends ListActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeAccountActivity.class));
    }

    private List<String> accountNames;
    private Map<String, String> accountMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names follow the iteration order of a HashMap, which is unspecified, so the list is in
        // no particular order.
        loadAccounts();
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accountNames));
    }

    private void loadAccounts() {
        accountNames = new ArrayList<>();
        accountMap = FloatTool.getInstance().getAccounts();
        if (accountMap == null) {
            return;
        }
        for (Map.Entry<String, String> account : accountMap.entrySet()) {
            accountNames.add(account.getKey());
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        FloatTool.AccountListener accountListener = FloatTool.getInstance().getAccountListener();
        if (null != accountListener) {
            // The id comes from the map loaded in onCreate, so it is the value stored at that
            // time. With no listener set, a tap does nothing and the screen stays open.
            accountListener.onAccountSelected(accountNames.get(position),
                    accountMap.get(accountNames.get(position)));
        }
    }
}
