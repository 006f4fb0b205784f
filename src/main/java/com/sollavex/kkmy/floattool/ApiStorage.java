/*
 * Records the latest request parameters and response for each URL in a private SharedPreferences
 * file, storing the pair as one JSON string keyed by the URL. It reads them back either decoded
 * for a single URL or as the raw map of all entries. A later save for the same URL overwrites the
 * earlier one.
 */
package com.sollavex.kkmy.floattool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiStorage {
    private SharedPreferences prefs;

    ApiStorage(Context context) {
        prefs = context.getSharedPreferences("float_tool_api_info", Context.MODE_PRIVATE);
    }

    void saveApi(String url, String params, String responseData) {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("params", params);
            object.put("responseData", responseData);
            // apply writes asynchronously, unlike the commit used for accounts.
            editor.putString(url, object.toString()).apply();
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    String[] getApi(String url) {
        // Slot 0 holds params and slot 1 holds responseData. Both stay null when the URL was never
        // saved or its JSON fails to parse.
        String[] params = new String[2];
        String json = prefs.getString(url, "");
        if ("".equals(json)) {
            return params;
        }
        try {
            JSONObject object = new JSONObject(json);
            params[0] = object.getString("params");
            params[1] = object.getString("responseData");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return params;
    }

    Map<String, String> getAllApis() {
        Map<String, String> apis = new HashMap<>();
        Map<String, ?> allApis = prefs.getAll();
        if (null == allApis || allApis.isEmpty()) {
            return apis;
        }
        for (Map.Entry<String, ?> entry : allApis.entrySet()) {
            // Values here remain the raw JSON text written by saveApi, not the decoded pair.
            apis.put(entry.getKey(), (String)entry.getValue());
        }
        return apis;
    }
}
