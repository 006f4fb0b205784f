/*
 * Lists request-scope groups, each row showing the group name over a nested MyListView of its
 * children. Every bind creates a new ReqScopeChildAdapter for that group's children list.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqDetailResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;

import java.util.List;

public class ReqScopeGroupAdapter extends BaseListAdapter<PurchaseRelationReqDetailResult.ReqScopeDetail> {

	private Context context ;
	private List<PurchaseRelationReqDetailResult.ReqScopeDetail> groupList ;

	public ReqScopeGroupAdapter(Context context , List<PurchaseRelationReqDetailResult.ReqScopeDetail> groupList) {
		super(context , groupList) ;
		this.context = context ;
		this.groupList  = groupList ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PurchaseRelationReqDetailResult.ReqScopeDetail scopeDetail = getItem(position) ;

		// Rows are recycled through ItemViewHolder, so the nested list view may still hold the
		// adapter of an earlier group.
		ItemViewHolder holder = ItemViewHolder.get(convertView , context , R.layout.item_purchase_req_detail_group_list) ;
		holder.getView(R.id.tv_gruop_name , TextView.class).setText(scopeDetail.getSpName());
		MyListView listView = (MyListView) holder.getView(R.id.lv_childern) ;

		// A fresh child adapter is set whenever the group has children. Otherwise the adapter is
		// set to null, which clears child rows a recycled view may still show.
		if(scopeDetail.getChildren() != null && !scopeDetail.getChildren().isEmpty()) {
			ReqScopeChildAdapter adapter = new ReqScopeChildAdapter(context , scopeDetail.getChildren()) ;
			if(adapter != null) {
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		} else {
			listView.setAdapter(null);
		}

		return holder.getConvertView();
	}
}
