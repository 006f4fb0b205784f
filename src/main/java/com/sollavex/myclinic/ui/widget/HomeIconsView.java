/*
 * Shows a list of Menu entries as a five-column grid built in code, each cell an icon above its
 * name. setIconsData copies the given list into the one list that the adapter, the click handler
 * and getIcons all share, then tells the grid to rebuild. A tap looks up the menu at the tapped
 * position and hands its code and parameters to IntentRouter. pause and resume act on the shared
 * ImageLoader singleton, so they hold or restart all of its loads, not just this grid's.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollavex.kkmy.widget.MyGridView;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's menu icons: a grid of five columns (icon above name); a tap opens the menu's route through the
 * IntentRouter. pause/resume hold and restart the icons' image loading while the tab is hidden.
 */
public class HomeIconsView extends LinearLayout implements AdapterView.OnItemClickListener {
	private static final int COLUMNS = 5;
	private final MyGridView gridView;
	private final IconAdapter adapter = new IconAdapter();
	private final ImageLoaderHelper imageLoader;
	/**
	 * Owned by this view. The adapter's count and cells and the click lookup all read it, so it
	 * must change only through setIconsData, followed by notifyDataSetChanged.
	 */
	private final List<Menu> menus = new ArrayList<Menu>();

	public HomeIconsView(Context context) {
		this(context, null);
	}

	public HomeIconsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		imageLoader = new ImageLoaderHelper(context);
		gridView = new MyGridView(context);
		gridView.setNumColumns(COLUMNS);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setIconsData(List<Menu> icons) {
		menus.clear();
		// A null list leaves the grid empty instead of failing.
		if (icons != null) {
			menus.addAll(icons);
		}
		adapter.notifyDataSetChanged();
	}

	public void refreshIcons(List<Menu> icons) {
		setIconsData(icons);
	}

	/**
	 * Returns the live list, not a copy. Edits made through it are not shown until the next
	 * notifyDataSetChanged.
	 */
	public List<Menu> getIcons() {
		return menus;
	}

	public void pause() {
		// The isInited guard makes these calls no-ops before the loader has been set up.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().pause();
		}
	}

	public void resume() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's positions index menus directly, so the tapped position is the list index.
		Menu menu = menus.get(position);
		new IntentRouter(getContext()).navigate(getContext(), menu.getCode(), menu.getParameters());
	}

	private class IconAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return menus.size();
		}

		@Override
		public Menu getItem(int position) {
			return menus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout cell;
			ImageView icon;
			TextView name;
			// The icon is 40dp square, with a fifth of that as top and bottom padding. At density
			// 3 that gives a 120px icon and 24px padding.
			int size = (int) (40 * getResources().getDisplayMetrics().density);
			// Cells are built in code. A recycled cell is read back by child index, so the icon
			// must stay child 0 and the name child 1.
			if (convertView == null) {
				cell = new LinearLayout(parent.getContext());
				cell.setOrientation(VERTICAL);
				cell.setGravity(Gravity.CENTER_HORIZONTAL);
				int pad = size / 5;
				cell.setPadding(0, pad, 0, pad);
				icon = new ImageView(parent.getContext());
				cell.addView(icon, new LayoutParams(size, size));
				name = new TextView(parent.getContext());
				name.setGravity(Gravity.CENTER);
				name.setTextSize(12);
				name.setTextColor(0xFF333333);
				cell.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			} else {
				cell = (LinearLayout) convertView;
				icon = (ImageView) cell.getChildAt(0);
				name = (TextView) cell.getChildAt(1);
			}
			// Name and image are set on every bind, including recycled cells, so a reused cell
			// always shows the menu at this position.
			Menu menu = menus.get(position);
			name.setText(menu.getName());
			imageLoader.displayImage(menu.getImageUrl(), icon, R.drawable.widget_empty_image);
			return cell;
		}
	}
}
