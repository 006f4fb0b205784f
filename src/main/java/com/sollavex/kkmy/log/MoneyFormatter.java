/*
 * Formats amounts with exactly two decimals, rounded half up, using the default locale's grouping:
 * 0.125 gives 0.13. Mode 0 returns the bare number; any other mode puts it into a pattern built
 * through Html.fromHtml.
 */
package com.sollavex.kkmy.log;

import android.text.Html;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class MoneyFormatter {
	private NumberFormat formatter;
	private final String prefix;
	private int mode;

	private MoneyFormatter(int mode) {
		this.mode = mode;
		formatter = NumberFormat.getInstance();

		prefix = Html.fromHtml("%s").toString();

		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);
		formatter.setRoundingMode(RoundingMode.HALF_UP);
	}

	public static MoneyFormatter create(int mode) {
		return new MoneyFormatter(mode);
	}

	public String format(double value) {
		if (this.mode == 0) {
			return formatter.format(value);
		}
		return String.format(prefix, formatter.format(value));
	}

	/**
	 * Same output as format, but it rebuilds the pattern on every call instead of using prefix.
	 */
	public String formatAlternate(double value) {
		if (this.mode == 0) {
			return formatter.format(value);
		}
		return String.format(Html.fromHtml("%s").toString(),
				formatter.format(value));

	}

}
