/*
 * Persists account name-to-id pairs in a private SharedPreferences file, with each name as a key
 * and its id as the value, and reads them all back into a fresh map.
 */
package com.sollavex.kkmy.floattool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class AccountStorage {
    private SharedPreferences prefs;

    AccountStorage(Context context) {
        prefs = context.getSharedPreferences("float_tool_account_info", Context.MODE_PRIVATE);
    }

    void saveAccount(String name, String id) {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        // commit writes synchronously, and saving the same name again replaces the stored id.
        editor.putString(name, id).commit();
    }

    Map<String, String> getAccounts() {
        Map<String, String> accounts = new HashMap<>();
        Map<String, ?> allAccounts = prefs.getAll();
        if (null == allAccounts || allAccounts.isEmpty()) {
            // An empty file yields an empty map, never null.
            return accounts;
        }
        for (Map.Entry<String, ?> entry : allAccounts.entrySet()) {
            accounts.put(entry.getKey(), (String)entry.getValue());
        }
        return accounts;
    }
}
