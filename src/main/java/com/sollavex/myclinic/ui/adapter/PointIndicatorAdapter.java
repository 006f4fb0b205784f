/*
 * Draws a row of page indicator dots, one ImageView per position, and the dot at selectedIndex
 * uses the highlighted drawable. style chooses the drawable pair: 2 and 3 use the procure arrays,
 * and any other value uses the banner pair. In each pair, index 0 is the normal dot and index 1
 * the selected one.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

public class PointIndicatorAdapter extends BaseAdapter {

	private Context context;
	private Integer[] currentDrawables;
	private Integer[] procureDrawables = { R.drawable.point_procure_default, R.drawable.point_procure_hov };
	private Integer[] bannerDrawables = { R.drawable.banner_point_default, R.drawable.banner_point_hov };
	private Integer[] procureDrawablesAlt = { R.drawable.point_procure_default, R.drawable.point_procure_hov };
	/**
	 * Set only in the constructor and never changed, so getCount always returns this number.
	 */
	private int count;
 	private int itemHeight;
 	private int selectedIndex = 0;
 	private int style = 1;

	public PointIndicatorAdapter(Context context, int count) {
		this.context = context;
		this.count = count;
		this.itemHeight = DensityUtils.dp2px(context, 8);
	}

	/**
	 * Only stores the index; the dots change the next time getView runs, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns the same resource id that getView shows: with style 2 and selectedIndex 1,
		// position 1 gives point_procure_hov.
		Integer[] drawables = style == 2 ? procureDrawables : style == 3 ? procureDrawablesAlt : bannerDrawables;
		int idx = position == selectedIndex ? 1 : 0;
		return drawables[idx];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call and convertView is ignored. The height is fixed at
		// 8dp and the width wraps the drawable.
		ImageView indicatorView = new ImageView(context);
		indicatorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, itemHeight));
		
		if(style == 2){
			currentDrawables = procureDrawables;
		}else if(style == 3){
			currentDrawables = procureDrawablesAlt;
		}else {
			currentDrawables = bannerDrawables;
		
		}
		if (position == selectedIndex) {
			indicatorView.setImageResource(currentDrawables[1]);
		} else {
			indicatorView.setImageResource(currentDrawables[0]);
		}
		indicatorView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		indicatorView.setAdjustViewBounds(true); 
		return indicatorView;
	}
	/**
	 * 设置 指示器 样式  默认：1 使用 banner 圆点，2 和 3 使用采购圆点
	 * @param style
	 */
	public void setStyle(int style) {
		this.style = style;
	}
	

}
