/*
 * Renders product rows through the BindingListAdapter base, then toggles two divider views so the
 * first row shows neither line and every later row shows both.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.databinding.ProductItemBinding2;

import java.util.List;

public class DividerListAdapter extends BindingListAdapter {

	public DividerListAdapter(Context context, int itemLayoutId, List items, int itemVariableId) {
		super(context, itemLayoutId, items, itemVariableId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		// The layout passed as itemLayoutId must bind to ProductItemBinding2, or this assignment
		// fails with a ClassCastException.
		ProductItemBinding2 binding = android.databinding.DataBindingUtil.getBinding(view);
		
		if(position == 0) {
			binding.lineView.setVisibility(View.GONE);
			binding.topLine.setVisibility(View.GONE);
		}else {
			binding.topLine.setVisibility(View.VISIBLE);
			binding.lineView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
}
