/*
 * Lists store categories that can open into a grid of child categories. getView binds a
 * CategoryItemHandler to each row: a selected category gets the up arrow and a child grid built on
 * a new BindingListAdapter, and an unselected one gets the down arrow, hidden children and a
 * FlagShipStoreExpandInfo tag on the row root. Clicking a selected row collapses it here, clicking
 * an unselected row goes to the expand click listener, and nothing in this class sets a category
 * to selected. Child cell selections reach the item child listener with both the parent and the
 * child position.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;
import com.velroza.kkmy.merchants.bean.FlagShipStoreExpandInfo;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ShopGridBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @Description 全品分类适配器
 */
public class FlagShipCategoryAdapter extends BindingListAdapter<FlagShipStoreCategoryInfo> {
	private Context context;
	private OnItemPositionListener itemChildClickListener;
	private android.view.View.OnClickListener expandClickListener;

	public FlagShipCategoryAdapter(Context context, List<FlagShipStoreCategoryInfo> items) {
		super(context, R.layout.flag_ship_store_filter_all_category_list_item, items, 13);
		this.context = context;
	}

	public void setItemChildClickListener(OnItemPositionListener itemChildClickListener) {
		this.itemChildClickListener = itemChildClickListener;
	}

	public void setExpandClickListener(android.view.View.OnClickListener expandClickListener) {
		this.expandClickListener = expandClickListener;
	}

	/**
	 * Not static, because onClick reads the outer adapter's items, its expand listener and its
	 * refresh method.
	 */
	public class CategoryItemHandler {
		private int position;
		private OnItemPositionListener childClickListener;

		public CategoryItemHandler(int position, OnItemPositionListener childClickListener) {
			this.position = position;
			this.childClickListener = childClickListener;
		}
		public int childVisibility;// 是否显示子分类
		public Drawable icon;
		
		public void onChildItemSelected(AdapterView<?> parent, View view, int childPosition, long id) {
			if(childClickListener != null){
				childClickListener.onItemClick(view, position, childPosition);
			}
		}
		
		@SensorsDataInstrumented
		public void onClick(View view) {
			
			final FlagShipStoreCategoryInfo category = getItem(position);
			
			// Collapsing changes the shared category object and redraws all rows, so the next
			// getView takes the unselected branch for this row.
			if (category.isSelected()) {
				category.setSelected(false);
				notifyDataSetChanged();
			}else{
				if(expandClickListener != null){
					expandClickListener.onClick(view);
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		final FlagShipStoreCategoryInfo category = getItem(position);
		ShopGridBinding binding = android.databinding.DataBindingUtil.getBinding(view);
		CategoryItemHandler cateHandler = new CategoryItemHandler(position, itemChildClickListener);
		binding.setAdapterItem(cateHandler);
		if (category.isSelected()) {
			cateHandler.childVisibility = View.VISIBLE;
			cateHandler.icon = context.getResources().getDrawable(R.drawable.ic_up_arrow_selector);
			if (category.getShopChildCate() != null) {
				BindingListAdapter adapter = new BindingListAdapter<>(context, R.layout.flag_ship_store_filter_all_category_grid_item, category.getShopChildCate(),
						23);
				binding.myCategoryChildGv.setAdapter(adapter);

			} else {
				// Clearing the adapter keeps a recycled row from showing the children of another
				// category.
				binding.myCategoryChildGv.setAdapter(null);
			}
		} else {
			cateHandler.childVisibility = View.GONE;
			cateHandler.icon = context.getResources().getDrawable(R.drawable.ic_down_arrow_selector);

			FlagShipStoreExpandInfo flagShipStoreExpandInfo = new FlagShipStoreExpandInfo();
			flagShipStoreExpandInfo.setPosition(position);
			// The numeric id becomes a string by concatenation, so an id of 42 is stored as "42".
			flagShipStoreExpandInfo.setCategoryId(category.getSgcId() + "");
			binding.getRoot().setTag(flagShipStoreExpandInfo);
		}
		return view;
	}

}
