/*
 * Resolves the app's channel name, looking in three places in order: a value cached in a static
 * field, then a value saved in default shared preferences under the current version code, then the
 * name of the first APK entry starting with kkmychannel. A channel found in the APK is saved with
 * the version code, so later launches of the same build skip the zip scan, while a build with
 * another version code scans again. When every source is empty nothing is cached, so each call
 * repeats the lookup and returns the caller's default.
 */
package com.sollavex.kkmy.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道号：先读取已保存的渠道，否则从apk中以 kkmychannel 开头的文件名解析
 */
public class ChannelUtils {
	/**
	 * Never cleared; once non-empty it answers every later call.
	 */
	private static String cachedChannel;

	public static String getChannel(Context context) {
		return getChannel(context, "");
	}

	public static String getChannel(Context context, String defaultChannel) {
		if (!TextUtils.isEmpty(cachedChannel)) {
			return cachedChannel;
		}
		cachedChannel = readSavedChannel(context);
		if (!TextUtils.isEmpty(cachedChannel)) {// 如果获得就直接返回
			return cachedChannel;
		}
		// 在apk中找
		cachedChannel = readChannelFromApk(context, "kkmychannel");
		if (!TextUtils.isEmpty(cachedChannel)) {
			saveChannel(context, cachedChannel);
			return cachedChannel;
		}
		return defaultChannel;
	}

	/**
	 * Keeps the first entry name starting with key and returns what follows its first underscore:
	 * kkmychannel_a_b gives a_b, while a bare kkmychannel, no match or an unreadable APK gives an
	 * empty string.
	 */
	private static String readChannelFromApk(Context context, String key) {
		String srcDir = context.getApplicationInfo().sourceDir;
		String result = "";
		ZipFile file = null;
		try {
			file = new ZipFile(srcDir);
			Enumeration<? extends ZipEntry> entries = file.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(key)) {
					result = name;
					break;
				}
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		// The split only tests that a non-empty part follows an underscore; substring keeps later
		// underscores intact.
		String[] split = result.split("_");
		if (split != null && split.length >= 2) {
			return result.substring(split[0].length() + 1);
		}
		return "";
	}

	private static void saveChannel(Context context, String channel) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("kkmychannel", channel);
		// The version code lets readSavedChannel reject a value saved by another build; a failed
		// lookup stores -1, which it also rejects.
		edit.putInt("kkmychannel_version", getVersionCode(context));
		edit.commit();
	}

	/**
	 * Returns the saved channel only when the current and saved version codes are both known and
	 * equal.
	 */
	private static String readSavedChannel(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		int ver = getVersionCode(context);
		if (ver == -1) {
			return "";
		}
		int savedVer = pref.getInt("kkmychannel_version", -1);
		if (savedVer == -1) {
			return "";
		}
		if (ver != savedVer) {
			return "";
		}
		return pref.getString("kkmychannel", "");
	}

	/**
	 * Callers read -1 as an unknown version.
	 */
	private static int getVersionCode(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm
					.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return -1;
	}
}
