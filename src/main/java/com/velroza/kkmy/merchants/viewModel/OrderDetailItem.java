/*
 * Holds the bindable title, value and sub-value texts and colours of one order info row. The first
 * constructor builds a title/value row with fixed colours, and the second builds a sub-title row
 * whose sub-value colour the caller picks.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.graphics.Color;

/**
 * 订单列表项
 */
public class OrderDetailItem {
	/**
	 * Each colour starts TRANSPARENT until a constructor sets it.
	 */
	public final ObservableField<String> titleText = new ObservableField<>();
	public final ObservableField<Integer> titleColor = new ObservableField<>(Color
			.TRANSPARENT);
	public final ObservableField<String> valueText = new ObservableField<>();
	public final ObservableField<Integer> valueColor = new ObservableField<>(Color
			.TRANSPARENT);
	public final ObservableField<String> subValueText = new ObservableField<>();
	public final ObservableField<Integer> subValueColor = new ObservableField<>(Color
			.TRANSPARENT);

	/**
	 * Leaves subValueText unset but still gives it a colour.
	 */
	public OrderDetailItem(String title, String value) {
		titleText.set(title);
		valueText.set(value);
		subValueColor.set(Color.parseColor("#4390ea"));
		valueColor.set(Color.parseColor("#333333"));
		titleColor.set(Color.parseColor("#333333"));
	}

	/**
	 * Leaves valueText unset and valueColor TRANSPARENT; timeColor is an ARGB int such as one from
	 * Color.parseColor.
	 */
	public OrderDetailItem(String subTitle, String timeLabel, int timeColor) {
		titleText.set(subTitle);
		subValueText.set(timeLabel);
		subValueColor.set(timeColor);
		titleColor.set(Color.parseColor("#777777"));
	}

}
