package com.sollavex.kkmy.sortlistview;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin (Latin letters without tone marks), for sorting and searching by the first
 * letter: "北京" gives "beijing". Other characters pass through.
 */
public class PinyinHelper {
	private static Transliterator transliterator;

	private static synchronized Transliterator transliterator() {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator;
	}

	public static String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		return transliterator().transliterate(text).replace(" ", "");
	}

	public static String getPinyin(String text) {
		return toPinyin(text);
	}
}
