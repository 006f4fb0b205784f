/*
 * A horizontally scrolling strip of text tabs kept in step with a ViewPager. setViewPager
 * subscribes to the pager's page changes and builds the tabs, and notifyDataSetChanged rebuilds
 * them from the adapter. setCurrentItem is where the pager is moved, the chosen tab is colored and
 * selected, and that tab is scrolled toward the middle. Page events go to the optional listener
 * only after the indicator has updated itself.
 */
package com.velroza.kkmy.merchants.view.viewPagerIndicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (the adapter's page titles, and icons when the adapter is a
 * {@link TabIndicatorProvider}): a tap on a tab shows its page, and the tab of the shown page is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Fill-viewport stretches the tab row to the scroll view's width, so the weight-1 tabs
		// share that width when they fit.
		setFillViewport(true);
	}

	public void setViewPager(ViewPager view) {
		// Passing the same pager again is ignored, so the listener is not registered twice.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = view;
		view.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		// Icons are used only when the adapter also implements TabIndicatorProvider.
		TabIndicatorProvider iconAdapter = adapter instanceof TabIndicatorProvider ? (TabIndicatorProvider) adapter : null;
		int count = adapter.getCount();
		// 12 dp converted to pixels, for example 36 px at density 3.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			if (iconAdapter != null && iconAdapter.getTabIcon(i) != 0) {
				// The icon is placed above the text, in the top drawable slot.
				tab.setCompoundDrawablesWithIntrinsicBounds(0, iconAdapter.getTabIcon(i), 0, 0);
			}
			// A final copy is needed because the click listener captures the index.
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the row.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		if (selectedIndex >= count) {
			selectedIndex = count - 1;
		}
		// Re-marks the selected tab from the page the pager is currently showing.
		setCurrentItem(viewPager.getCurrentItem());
		requestLayout();
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			return;
		}
		selectedIndex = item;
		// Moving the pager calls onPageSelected, which calls back here with the same item. This
		// check then stops the loop.
		if (viewPager.getCurrentItem() != item) {
			viewPager.setCurrentItem(item);
		}
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View child = tabLayout.getChildAt(i);
			child.setSelected(i == item);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == item ? 0xFFF23030 : 0xFF333333);
			}
			if (i == item) {
				// Centers the tab. With a view 1080 wide, a tab at left 1500 and width 200, the
				// target is 1500 - (1080 - 200) / 2 = 1060. Before layout, the left and width are
				// 0.
				smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
			}
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getTabCount() {
		return tabLayout.getChildCount();
	}

	public View getTabAt(int index) {
		return tabLayout.getChildAt(index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The indicator updates before the outside listener hears of the new page.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
