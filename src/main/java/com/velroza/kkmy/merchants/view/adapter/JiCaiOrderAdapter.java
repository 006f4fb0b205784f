/*
 * Shows centralized purchase orders as bound rows and, after the base class binds each row, passes
 * its OrderListItemBinding to that row's view model through setupButtons.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.CentralizedOrderViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListItemBinding;

import java.util.List;

public class JiCaiOrderAdapter extends BindingListAdapter<CentralizedOrderViewModel> {

	private List<CentralizedOrderViewModel> items;
	private OrderListItemBinding binding;

	public JiCaiOrderAdapter(Context context, List<CentralizedOrderViewModel> items) {
		super(context, R.layout.items_jicaiorderlist, items, 58);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The field is overwritten on every call, so it holds only the binding of the most
		// recently drawn row.
		binding = android.databinding.DataBindingUtil.getBinding(view);
		CentralizedOrderViewModel model = items.get(position);
		model.setupButtons(binding);
		return view;
	}
}
