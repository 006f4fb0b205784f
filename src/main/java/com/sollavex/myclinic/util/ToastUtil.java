/*
 * Shows short toasts from a String or a resource id; the id forms load the string and go through
 * the text form, and the showToast forms call show.
 */
package com.sollavex.myclinic.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short toast; an empty message shows nothing.
 */
public class ToastUtil {

	public static void show(Context context, CharSequence message) {
		if (context == null || TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, message,
				Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		if (context == null) {
			return;
		}
		// An id whose string is empty shows nothing, since the text form checks emptiness.
		show(context, context.getString(resId));
	}

	public static void showToast(Context context, CharSequence message) {
		show(context, message);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
