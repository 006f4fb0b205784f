/*
 * Supplies dot indicators for a carousel: count rows, each an ImageView of fixed height showing
 * the highlighted icon at selectedPosition and the default icon elsewhere. setStyle picks the icon
 * pair. Styles 2 and 3 both use the procure dots, and any other value, including the default 1,
 * uses the banner dots.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

/**
 * 圆点轮播图标适配器
 */
public class PointIndicatorAdapter extends BaseAdapter{

	// 图片集合
	private Integer[] procureAltIcons;
	private Integer[] procureIcons;
	private Integer[] bannerIcons;
	private Integer[] currentIcons;
	// 上下文
	private Context context;
	// 图标高度、当前索引
	private int itemHeight, selectedPosition = 0;
	// 样式 2-采购首页 3-采购首页备选 其他-banner
	private int style = 1;
	// 图片总数
	private int count;

	/**
	 * Only stores the index; views change when the list calls getView again, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 构造方法
	 *
	 * @param context 上下文
	 * @param count   项总数量
	 */
	public PointIndicatorAdapter(Context context, int count) {
		// 采购首页图标
		procureIcons = new Integer[]{R.drawable.point_procure_default, R.drawable.point_procure_hov};
		// banner图标
		bannerIcons = new Integer[]{R.drawable.banner_point_default, R.drawable.banner_point_hov};
		// 采购首页备选图标
		procureAltIcons = new Integer[]{R.drawable.point_procure_default, R.drawable.point_procure_hov};

		this.context = context;
		this.count = count; // 项个数
		// Height is 8 dp converted to pixels; the width wraps the image.
		itemHeight = DensityUtils.dipToPx(context, 8.0F);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Uses the same style and selection rule as getView and returns the drawable resource ID:
		// index 1 for the selected position and 0 otherwise.
		Integer[] icons = (style == 2) ? procureIcons : (style == 3) ? procureAltIcons : bannerIcons;
		return icons[(position == selectedPosition) ? 1 : 0];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imgView = new ImageView(context);
		imgView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, itemHeight));
		// 判断所用样式的图标
		if(style == 2){
			currentIcons = procureIcons;
		}else if(style == 3){
			currentIcons = procureAltIcons;
		}else {
			currentIcons = bannerIcons;
		}
		// For example, with style 2 and selectedPosition 1, position 1 gets point_procure_hov and
		// every other position gets point_procure_default.
		if (position == selectedPosition) {
			imgView.setImageResource(currentIcons[1]);
		} else {
			imgView.setImageResource(currentIcons[0]);
		}
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgView.setAdjustViewBounds(true);
		return imgView;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
