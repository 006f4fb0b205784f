/*
 * Shows a list of AMap search results (PoiItem), one row per item. Each row has the place title on
 * the first line and, on the second, the city, getAdName() and snippet strings joined together.
 * Rows keep a cached holder in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

/**
 * 地址摘要适配器
 */
public class ClinicLocationAdapter extends BaseAdapter {

	private Context context;
	//地址摘要列表
	private ArrayList<PoiItem> poiItems;

	public ClinicLocationAdapter(Context context, ArrayList<PoiItem> poiItems) {
		this.context = context;
		this.poiItems = poiItems;
	}

	@Override
	public int getCount() {
		return poiItems !=null ? poiItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return poiItems!= null ? poiItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the id does not depend on the item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LocationViewHolder holder = null;
		if (convertView == null) {
			holder = new LocationViewHolder();
			convertView = View.inflate(context, R.layout.item_clinic_location_layout, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_poititle);
			holder.snippetView = (TextView) convertView.findViewById(R.id.txt_poisnippet);
			convertView.setTag(holder);
		} else {
			holder = (LocationViewHolder) convertView.getTag();
		}
		PoiItem item = poiItems.get(position);
		holder.titleView.setText(item.getTitle());
		// The three parts are joined with no separator, so city "A", getAdName() "B" and snippet
		// "C" become "ABC".
		holder.snippetView.setText(item.getCityName() + item.getAdName() + item.getSnippet());

		return convertView;
	}
	
	
	private class LocationViewHolder{
		TextView titleView;
		TextView snippetView;
	}

}
