/*
 * Builds the home menu list from the bundled icons.json asset, and parses stored menu JSON into
 * key/value entries. loadMenusFromAssets reads the whole asset, takes its "app_home" array and
 * wraps each object in a Menu. parseJsonEntries uses fastjson to expose a JSON object's top-level
 * entries.
 */
package com.sollavex.myclinic.util;

import android.content.Context;

import com.sollavex.myclinic.entity.Menu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明 ：Menu加载类，负责加载本地资源文件menu配置icons.json文件
 */
public class MenuLoader {

    /**
     * 从assets目录下读取本地icon配置信息
     */
    public static ArrayList<Menu> loadMenusFromAssets(Context context) {
        ArrayList<Menu> result = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("icons.json");
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which does not affect JSON parsing because line
            // breaks are only whitespace between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            isr.close();
            try {
                JSONObject jsonObject = new JSONObject(sb.toString());
                // A missing "app_home" key or a non-object element throws JSONException, and
                // entries added before the failure stay, so the result can be partial but is never
                // null; a missing asset gives an empty list.
                JSONArray entries = jsonObject.getJSONArray("app_home");
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    result.add(new Menu(entry));
                }
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * Returns null, not an empty set, for a null or empty string and for any parse failure, so
     * callers must check for null.
     */
    public static Set<Map.Entry<String, Object>> parseJsonEntries(String menuData) {
        if (menuData == null || menuData.length() == 0) {
            return null;
        }
        try {
            return com.alibaba.fastjson.JSONObject.parseObject(menuData).entrySet();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
