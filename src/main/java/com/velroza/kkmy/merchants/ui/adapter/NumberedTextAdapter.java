/*
 * Lists strings as numbered rows of the items_active_goods_info layout, showing a one-based number
 * and the text. Each inflated row keeps its two text views in a NumberedItemViewHolder stored as
 * its tag, so recycled rows reuse them.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 带序号的ListView的Adapter
 *
 */
public class NumberedTextAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;

	public NumberedTextAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberedItemViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.items_active_goods_info, null);
			holder = new NumberedItemViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NumberedItemViewHolder)convertView.getTag();
		}
		// Numbers are one-based and follow the list position, so position 0 shows 1. and position
		// 4 shows 5.
		holder.numView.setText((position + 1) + ".");
		holder.infoView.setText(items.get(position));
		return convertView;
	}


	/**
	 * Finds tv_num and tv_info once, when a row is inflated.
	 */
	class NumberedItemViewHolder {
		private TextView numView;
		private TextView infoView;

		public NumberedItemViewHolder(View convertView) {
			numView = (TextView)convertView.findViewById(R.id.tv_num);
			infoView = (TextView)convertView.findViewById(R.id.tv_info);
		}
	}
}
