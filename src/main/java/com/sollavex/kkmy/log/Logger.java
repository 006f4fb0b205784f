package com.sollavex.kkmy.log;

import android.util.Log;

/**
 * The app's log helper: writes to logcat under the given tag. {@link #setEnabled(boolean)} turns logging off.
 */
public class Logger {
	private static boolean enabled = true;

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	private static String text(Object msg) {
		return String.valueOf(msg);
	}

	public static void log(String tag, Object msg) {
		debug(tag, msg);
	}

	public static void log(Object msg) {
		debug("Logger", msg);
	}

	public static void d(String tag, Object msg) {
		debug(tag, msg);
	}

	public static void debug(String tag, Object msg) {
		if (enabled) {
			Log.d(tag, text(msg));
		}
	}

	public static void debug(Object msg) {
		debug("Logger", msg);
	}

	public static void info(String tag, Object msg) {
		if (enabled) {
			Log.i(tag, text(msg));
		}
	}

	public static void verbose(String tag, Object msg) {
		if (enabled) {
			Log.v(tag, text(msg));
		}
	}

	public static void warn(String tag, Object msg) {
		if (enabled) {
			Log.w(tag, text(msg));
		}
	}

	public static void error(String tag, Object msg) {
		if (enabled) {
			Log.e(tag, text(msg));
		}
	}

	public static void error(String tag, Object msg, Throwable t) {
		if (enabled) {
			Log.e(tag, text(msg), t);
		}
	}
}
