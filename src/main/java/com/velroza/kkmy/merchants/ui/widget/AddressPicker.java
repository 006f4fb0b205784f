/*
 * A province/city/area picker's tab handler: tapping a tab refills the shared addressItems list
 * from dataSource for the chosen parent id, restores that tab's saved index in the adapter and
 * list, colours the active label green and the other two with color_2, and slides an underline
 * indicator to the tab. tabState holds the tab currently shown; each branch reads it before it is
 * overwritten, because the animation's start and end positions depend on which tab the indicator
 * is leaving. The province list always loads parent id 0, the area list always loads cityId, and
 * the city list loads cityId or provinceId depending on hasArea.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavex.kkmy.log.DensityUtils;
import com.velroza.kkmy.merchants.ui.adapter.AddrAdapter;
import com.sollavex.kkmy.db.AddressDataSource;
import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Tab positions are computed, not measured: each label's width is its character count times
 * sp2px(context, 14), and tabs are separated by dip2px(context, tabMargin).
 */
public class AddressPicker implements View.OnClickListener {

	private Dialog dialog;
	private TextView provinceText;
	private TextView areaText;
	private TextView cityText;
	private ListView listView;
	private ImageView indicatorImage;
	private AddrAdapter addressAdapter;
	private ArrayList<AddrItem> addressItems;
	private AddressDataSource dataSource;
	private Context context;
	private int cityIndex;
	private int provinceIndex;
	private int areaIndex;
	private int provinceId;
	private int cityId;
	// 0: province tab, 1: city tab, 2: area tab
	private int tabState =0;
	/**
	 * Margin between tab labels, given in dp and converted with dip2px each time it is used.
	 */
	int tabMargin;
	private boolean hasArea;
	private int provinceParentId;
	/**
	 * Pixel offsets used as the from/to x values of the indicator's TranslateAnimation.
	 */
	private  int indicatorStartX,indicatorTargetX;
	int indicatorWidth;
	private Animation tranAnim;
	/**
	 * Set inside the switch branches and read after the switch to decide whether tranAnim is
	 * started.
	 */
	private boolean animate;


	/**
	 * Clears the shared list and refills it in place with the children of the given parent id;
	 * callers follow with notifyDataSetChanged so the list view redraws.
	 */
	private void initListData(int index){
		addressItems.clear();
		addressItems.addAll(dataSource.getAddrItems(index));
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.province_text:
			if (tabState==1) {
				// Indicator width equals the label's pixel width; for example, a 2-character label
				// with sp2px(14) = 42 gives 84 px.
				indicatorWidth =provinceText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				// Coming from the city tab: the city label starts one province-label width plus
				// one margin from the left, e.g. 84 + 60 = 144, and the indicator slides from
				// there back to 0.
				indicatorStartX =DensityUtils.dip2px(context, tabMargin)+indicatorWidth;
				tranAnim=new TranslateAnimation(indicatorStartX, 0.0f, 0.0f, 0.0f);
				animate = true;
			}else if (tabState==2) {
				indicatorWidth =provinceText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				// Coming from the area tab, the start is past the province and city labels plus
				// two margins.
				indicatorStartX =cityText.length()* DensityUtils.sp2px(context, 14)+indicatorWidth+2*DensityUtils.dip2px(context, tabMargin);
				tranAnim=new TranslateAnimation(indicatorStartX, 0.0f, 0.0f, 0.0f);
				animate = true;
			}else {
				animate = false;
			}
			provinceParentId = 0;
			initListData(provinceParentId);
			addressAdapter.notifyDataSetChanged();
			addressAdapter.setSelectedIndex(provinceIndex);
			// An index of zero or less, such as before any pick, scrolls the list to the top.
			if (provinceIndex<=0) {
				listView.setSelection(0);
			}else {
				listView.setSelection(provinceIndex);
			}
			tabState = 0;
			provinceText.setTextColor(context.getResources().getColor(R.color.tab_green_color));
			cityText.setTextColor(context.getResources().getColor(R.color.color_2));
			areaText.setTextColor(context.getResources().getColor(R.color.color_2));
			break;
		case R.id.city_text:
			if (tabState==0) {
				indicatorWidth =cityText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				indicatorStartX =provinceText.length()* DensityUtils.sp2px(context, 14)+DensityUtils.dip2px(context, tabMargin);
				// From the province tab the indicator slides right from 0 to the city tab's left
				// edge.
				tranAnim=new TranslateAnimation(0.0f, indicatorStartX, 0.0f, 0.0f);
				animate = true;
			}else if (tabState==2) {
				indicatorWidth =cityText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				indicatorStartX =provinceText.length()* DensityUtils.sp2px(context, 14)+DensityUtils.dip2px(context, tabMargin);
				// The area tab's left edge: province and city label widths plus two margins.
				indicatorTargetX = provinceText.length()* DensityUtils.sp2px(context, 14)+indicatorWidth+2*DensityUtils.dip2px(context, tabMargin);
				tranAnim=new TranslateAnimation(indicatorTargetX, indicatorStartX, 0.0f, 0.0f);
				animate = true;
			}else{
				animate = false;
			}
			// With hasArea set the city list holds the children of cityId; otherwise it holds the
			// children of provinceId.
			if (hasArea) {
				initListData(cityId);
			}else {
				initListData(provinceId);
			}
			addressAdapter.notifyDataSetChanged();
			addressAdapter.setSelectedIndex(cityIndex);
			if (cityIndex<=0) {
				listView.setSelection(0);
			}else {
				listView.setSelection(cityIndex);
			}
			tabState=1;
			provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
			cityText.setTextColor(context.getResources().getColor(R.color.tab_green_color));
			areaText.setTextColor(context.getResources().getColor(R.color.color_2));
			break;
		case R.id.area_text:
			if (tabState==0) {
				indicatorWidth =areaText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				// From the province tab the indicator moves straight from 0 past both earlier
				// labels and two margins.
				indicatorStartX =provinceText.length()* DensityUtils.sp2px(context, 14)+cityText.length()* DensityUtils.sp2px(context, 14)+2*DensityUtils.dip2px(context, tabMargin);
				tranAnim=new TranslateAnimation(0.0f, indicatorStartX, 0.0f, 0.0f);
				animate = true;
			}else if (tabState==1) {
				indicatorWidth =areaText.length()* DensityUtils.sp2px(context, 14);
				ViewGroup.LayoutParams layoutParams = indicatorImage.getLayoutParams();
				layoutParams.width=indicatorWidth;
				layoutParams.height=10;
				indicatorImage.setLayoutParams(layoutParams);
				indicatorStartX =provinceText.length()* DensityUtils.sp2px(context, 14)+DensityUtils.dip2px(context, tabMargin);
				indicatorTargetX = provinceText.length()* DensityUtils.sp2px(context, 14)+cityText.length()* DensityUtils.sp2px(context, 14)+2*DensityUtils.dip2px(context, tabMargin);
				tranAnim=new TranslateAnimation(indicatorStartX, indicatorTargetX, 0.0f, 0.0f);
				animate = true;
			}else{
				animate = false;
			}
			// The area list is always keyed by cityId, whatever hasArea holds.
			initListData(cityId);
			addressAdapter.notifyDataSetChanged();
			addressAdapter.setSelectedIndex(areaIndex);
			if (areaIndex<=0) {
				listView.setSelection(0);
			}else {
				listView.setSelection(areaIndex);
			}
			tabState=2;
			provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
			cityText.setTextColor(context.getResources().getColor(R.color.color_2));
			areaText.setTextColor(context.getResources().getColor(R.color.tab_green_color));

			break;
		case R.id.cancel_btn:
			dialog.dismiss();
			break;
		default:
			animate = false;
			break;
		}
		if (animate) {
			// fillAfter keeps the indicator at the end position after the 300 ms slide instead of
			// snapping back.
			tranAnim.setFillAfter(true);
			tranAnim.setDuration(300);
			indicatorImage.startAnimation(tranAnim);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Two callback forms; the four-argument one also carries the previously selected position.
	 */
	public interface AddressSelectedListener {
		void onAddressSelected(int index, int position, int oldPosition, String name);

		void onAddressSelected(int index, int position, String name);
	}
	

}
