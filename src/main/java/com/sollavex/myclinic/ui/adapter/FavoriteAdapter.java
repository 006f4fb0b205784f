/*
 * Lists favorite names as plain strings, one per row, using the shared BaseListAdapter and
 * ItemViewHolder helpers.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 我的收藏 适配器
 */
public class FavoriteAdapter extends BaseListAdapter<String> {

	public FavoriteAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.activity_my_favorite_list_item);
		
		TextView nameView = (TextView) holder.findViewById(R.id.tv_name);
		View splitLine = holder.findViewById(R.id.v_split_line);
		
		nameView.setText(getItem(position));
		// Only the final row hides its split line. The else branch shows it again, because a
		// recycled view may have been the old last row; with 4 items, only position 3 hides it.
		if (position == getCount() -1) {
			splitLine.setVisibility(View.GONE);
		}
		else {
			splitLine.setVisibility(View.VISIBLE);
		}
		
		return holder.getConvertView();
	}

}
