/*
 * Static access to one private SharedPreferences file, "my_clinic", shared by the whole app once
 * initPreferences has run. Reads return the caller's default for missing keys. Each write commits
 * synchronously, so it blocks the calling thread until the file is saved.
 */
package com.sollavex.myclinic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装类
 * 
 */
public class Prefs {
	/**
	 * Stays null until initPreferences runs. Only getString and putString check for that, so
	 * initPreferences must be called before any other accessor.
	 */
	private static SharedPreferences preferences;
	
	/**
	 * 初始化SharedPreferences
	 */
	public static void initPreferences(Context context) {
		preferences = context.getSharedPreferences("my_clinic", Context.MODE_PRIVATE);
	}
	
	public static String getString(String key){
		// Missing keys, and any read before initialization, give an empty string.
		return getString(key, "");
	}
	
	public static String getString(String key, String value){
		if(preferences != null){
			return preferences.getString(key, value);
		}else{
			return value;
		}
	}
	
	public static int getInt(String key, int defValue){
		return preferences.getInt(key, defValue);
	}
	
	public static boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}
	
	public static boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
	
	public static void putString(String key, String value) {
		if(preferences != null){
			// Before initialization the value is silently dropped, and the boolean that commit
			// returns is ignored.
			preferences.edit().putString(key, value).commit();
		}
	}
	
	public static void putInt(String key, int value){
		preferences.edit().putInt(key, value).commit();
	}
	
	public static void putBoolean(String key, boolean value){
		preferences.edit().putBoolean(key, value).commit();
	}
}
