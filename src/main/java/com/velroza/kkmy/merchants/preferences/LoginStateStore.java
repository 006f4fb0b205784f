/*
 * Reads a login flag from a private preferences file named saveInfo, defaulting to false; the
 * static preferences field is reassigned on every isLoggedIn call.
 */
package com.velroza.kkmy.merchants.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户登录状态的类
 * */
public class LoginStateStore {

	private static SharedPreferences preferences;
	private static String loginStateKey = "shared_key_loginstate";
	private static String usernameKey = "SHARED_KEY_CURRENTUSER_USERNAME";
	
	/**
	 * 判断用户的登录状态
	 */
	public static boolean isLoggedIn(Context context) {
		preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
		return preferences.getBoolean(loginStateKey, false);
	}
}
