package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;

/**
 * A tab of a supplier store's header: an icon (a picture from the server, or a selector drawable) or a number,
 * above a title. It carries the tab's nav code and, for an ad tab (code 5), the ad's page code and parameter. A
 * click reports the tab to its OnTabClickListener.
 */
public class FlagStoreTabView extends LinearLayout implements View.OnClickListener {

	public interface OnTabClickListener {
		void onTabClick(FlagStoreTabView tabView);
	}

	private final ImageView ivTab;
	private final TextView tvNumber;
	private final TextView tvTitle;
	private int navCode;
	private int adPgCode;
	private String adPageParam;
	private OnTabClickListener listener;
	private int titleColor = 0xFF333333;

	public FlagStoreTabView(Context context) {
		this(context, null);
	}

	public FlagStoreTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int size = (int) (22 * getResources().getDisplayMetrics().density);
		ivTab = new ImageView(context);
		ivTab.setDuplicateParentStateEnabled(true);
		addView(ivTab, new LayoutParams(size, size));
		tvNumber = new TextView(context);
		tvNumber.setGravity(Gravity.CENTER);
		tvNumber.setVisibility(GONE);
		addView(tvNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
		tvTitle = new TextView(context);
		tvTitle.setTextSize(12);
		tvTitle.setTextColor(titleColor);
		addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	/** Shows the picture at the url as the tab's icon. */
	public void setIvTab(String url) {
		ivTab.setVisibility(VISIBLE);
		tvNumber.setVisibility(GONE);
		new ImageLoaderHelper(getContext()).displayImage(url, ivTab);
	}

	/** Shows the icon drawable (a selector follows the tab's selection). */
	public void setResourceTab(int resId) {
		ivTab.setVisibility(VISIBLE);
		tvNumber.setVisibility(GONE);
		ivTab.setImageResource(resId);
	}

	/** Shows a number (e.g. a count of goods) in place of the icon. */
	public void setTvNumber(String number) {
		ivTab.setVisibility(GONE);
		tvNumber.setVisibility(VISIBLE);
		tvNumber.setText(number);
	}

	public void setTvTitle(String title) {
		tvTitle.setText(title);
	}

	public void setNavCode(int navCode) {
		this.navCode = navCode;
	}

	/** The nav code, and the title colour sent by the server ("#rrggbb"; an unreadable colour is ignored). */
	public void setNavCodeAndColor(int navCode, String color) {
		this.navCode = navCode;
		if (!TextUtils.isEmpty(color)) {
			try {
				titleColor = Color.parseColor(color);
				tvTitle.setTextColor(titleColor);
			} catch (IllegalArgumentException ignored) {
				// keep the default colour
			}
		}
	}

	public int getNavCode() {
		return navCode;
	}

	public void setAdPgCode(int adPgCode) {
		this.adPgCode = adPgCode;
	}

	public int getAdPgCode() {
		return adPgCode;
	}

	public void setAdPageParam(String adPageParam) {
		this.adPageParam = adPageParam;
	}

	public String getAdPageParam() {
		return adPageParam;
	}

	public void setAddListener(OnTabClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		tvTitle.setTextColor(selected ? 0xFFF23030 : titleColor);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onTabClick(this);
		}
	}
}
