/*
 * Base for the app's SharedPreferences stores. The constructor opens a private file by name, and
 * the getters return "", 0 or the given default when a key is missing or preferences is null.
 * saveValues writes a ContentValues batch in one commit.
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * SharedPreferences 读写基类
 * */
public class PreferenceStore {

	protected SharedPreferences preferences;
	
	public PreferenceStore(Context context,String name) {
		if (context == null){
			throw new NullPointerException("context is null!");
		}
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	public String getString(String key) {
		return preferences != null ? preferences.getString(key,"") : ""; 
	}
	
	public int getInt(String key) {
		return preferences != null ? preferences.getInt(key, 0) : 0;
	}
	
	public long getLong(String key) {
		return preferences != null ? preferences.getLong(key, 0) : 0;
	}
	
	public boolean getBoolean(String key, boolean defValue) {
		return preferences != null ? preferences.getBoolean(key, defValue) : defValue;
	}
	
	/**
	 * Writes each entry by its runtime type: Short and Byte become int, Double is narrowed to
	 * float, and null or other types such as byte arrays are skipped, so putting a null String
	 * leaves the old value. Returns false when there is no editor, otherwise the synchronous
	 * commit result.
	 */
	public boolean saveValues(ContentValues values){
		if (preferences == null) {
			return false;
		}
		SharedPreferences.Editor editor = preferences.edit();
		if (editor == null) {
			return false;
		}
		Iterator<Map.Entry<String, Object>> iterator = values.valueSet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String, Object> entry = iterator.next();
			String key = entry.getKey();
			Object value = entry.getValue();
			if(value instanceof String){
				editor.putString(key, String.valueOf(value));
			}else if(value instanceof Integer || value instanceof Short || value instanceof Byte){
				editor.putInt(key, ((Number) value).intValue());
			}else if(value instanceof Long){
				editor.putLong(key, (Long) value);
			}else if(value instanceof Float || value instanceof Double){
				editor.putFloat(key, ((Number) value).floatValue());
			}else if(value instanceof Boolean){
				editor.putBoolean(key, (Boolean) value);
			}
		}
		return editor.commit();
	}
}
