package com.velroza.kkmy.merchants.view.viewPagerIndicator;

/**
 * A pager adapter that gives each tab of a {@link TabPageIndicator} an icon (0: none).
 */
public interface TabIndicatorProvider {
	int getTabIcon(int position);

	int getCount();
}
