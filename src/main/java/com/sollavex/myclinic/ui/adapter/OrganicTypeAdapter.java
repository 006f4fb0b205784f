/*
 * Lists string options and marks the one equal to the preselected value with a check icon. Rows
 * keep their holder in the view tag. The selection is fixed at construction and has no setter.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class OrganicTypeAdapter extends BaseAdapter{
	
	private Context context;
	private ArrayList<String> items;
	private String selectedItem;
	
	public OrganicTypeAdapter(Context context, ArrayList<String> items, String selectedItem) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		OrganicViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.organictype_list_items, null);
			holder = new OrganicViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (OrganicViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(items.get(position));
		// The match uses equals on selectedItem, so every row whose text matches gets a check
		// mark; an option listed twice gets two marks.
		if(selectedItem.equals(items.get(position))){
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space, so a row lays out the same
			// whether or not it is checked. It also resets a recycled row that was checked.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	class OrganicViewHolder{
		private TextView nameView;
		private ImageView checkIcon;
		
		OrganicViewHolder(View view){
			nameView = (TextView) view.findViewById(R.id.name_tv);
			checkIcon = (ImageView) view.findViewById(R.id.choose_iv);
		}
		
	}

}
