/*
 * Lists the URLs recorded through FloatTool. On a tap it reads that URL's stored parameters and
 * response and opens ApiDetailsActivity with the URL and query joined. The list is read once in
 * onCreate, so calls saved while the screen is open appear only after it is reopened.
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
import java.util.Map;

public class ApiListActivity extends ListActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApiListActivity.class));
    }

    private ArrayList<String> apiNames;
    private Map<String, String> apiMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadApis();
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apiNames));
    }

    private void loadApis() {
        apiNames = new ArrayList<>();
        apiMap = FloatTool.getInstance().getAllApis();
        // FloatTool returns null before attach or when disabled, which leaves the list empty.
        if (null == apiMap) {
            return;
        }
        for (Map.Entry<String, String> api : apiMap.entrySet()) {
            apiNames.add(api.getKey());
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (null == apiNames || apiNames.isEmpty()) {
            return;
        }

        String url = apiNames.get(position);
        String responseData = "";
        String[] info = FloatTool.getInstance().getApi(url);
        // For example, URL api/login stored with params id=3 becomes api/login?id=3, and the
        // details screen shows the stored response text.
        if (null != info && 0 != info.length) {
            url += "?" + info[0];
            responseData = info[1];
        }
        ApiDetailsActivity.start(this, url, responseData);
    }
}
