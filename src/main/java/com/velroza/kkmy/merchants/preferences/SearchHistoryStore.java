/*
 * Keeps search keywords in a private file named serach_preference, each under a key the caller
 * chooses. Saving with the same key replaces the earlier keyword, and reading an unknown key gives
 * "".
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.ContentValues;
import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 商家搜索历史缓存类
 */
public class SearchHistoryStore  extends PreferenceStore {

	private  Context context;

	public SearchHistoryStore(Context context) {
		super(context, "serach_preference");
		// The context is kept only for the null checks in the two writing methods.
		this.context = context;
	}

	public void saveSearchKeyword(String searchKeyword,String key) {
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("Context is null");
		}

		ContentValues values = new ContentValues();
		values.put(key, searchKeyword);
		try {
			saveValues(values);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}


	public String getSearchKeyword(String key){
		return getString(key);
	}


	public void removeSearchKeyword(String key){
		if (preferences == null) {
			throw new NullPointerException("SharedPreferences is null!");
		}

		if (context == null) {
			throw new NullPointerException("Context is null");
		}

		// Removes only the given key and commits synchronously; keywords under other keys stay.
		preferences.edit().remove(key).commit();

	}


}
