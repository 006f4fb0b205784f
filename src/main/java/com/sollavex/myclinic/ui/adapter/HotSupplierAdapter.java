/*
 * Builds one row per hot supplier with three parts: the supplier name, a goods count inserted into
 * a formatted string resource and shown as HTML, and one promotion line. bindActivityInfo shows
 * only the first promotion in the supplier's list and hides the whole promotion area when there is
 * none.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.SupplierNativeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门供应商 适配器
 * 
 */
public class HotSupplierAdapter extends BaseListAdapter<SupplierNativeResult.HotSupplier> {
	
	/**
	 * The same context is also passed to the base class; this copy is used for the CommonUtils
	 * icon lookups.
	 */
	private Context context;

	public HotSupplierAdapter(Context context, List<SupplierNativeResult.HotSupplier> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupplierNativeResult.HotSupplier supplier = getItem(position);
		
		ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_local_supplier_company);

		TextView nameView = (TextView) holder.findViewById(R.id.tv_company_name);
		TextView countView = (TextView) holder.findViewById(R.id.tv_total_num);
		TextView infoView = (TextView) holder.findViewById(R.id.tv_activity_desc);
		ImageView imageView = (ImageView) holder.findViewById(R.id.iv_activity_type);
		LinearLayout llTypeContainer = (LinearLayout) holder.findViewById(R.id.ll_act);
		
		nameView.setText(supplier.getSuName());
		// The count is made into a string before String.format fills string_store_count, and
		// Html.fromHtml then parses any markup in the formatted text.
		countView.setText(Html.fromHtml(String.format(getContext().getString(R.string.string_store_count), "" + supplier.getGoodsCount())));
		bindActivityInfo(supplier.getPromotionActList(), llTypeContainer, imageView, infoView);
		return holder.getConvertView();
	}
	/**
	 *  
	 * @param actList 列表
	 * @param llTypeContainer 容器
	 * @param imageView 图标
	 * @param infoView 活动信息
	 */
	private void bindActivityInfo(ArrayList<FlagShipStoreActivityInfo> actList, LinearLayout llTypeContainer, ImageView imageView, TextView infoView) {
		// Hiding the container on a null or empty list also clears a promotion left by a recycled
		// row; the line below shows it again when there is one.
		if (actList == null || actList.isEmpty()) {
			llTypeContainer.setVisibility(View.GONE);
			return;
		}
		llTypeContainer.setVisibility(View.VISIBLE);
		FlagShipStoreActivityInfo activity = actList.get(0);
		infoView.setText(activity.getPactTitle());
		// 会员状态为 3 时，图标类型需要 +10
		if (activity.getPactMemberStatus() == 3) {
			// For example, type 2 with member status 3 looks up icon 12, while any other status
			// looks up 2.
			imageView.setImageResource(CommonUtils.getProcureBackground(context, activity.getPactType() + 10));
		} else {
			imageView.setImageResource(CommonUtils.getProcureBackground(context, activity.getPactType()));
		}
	}

}
