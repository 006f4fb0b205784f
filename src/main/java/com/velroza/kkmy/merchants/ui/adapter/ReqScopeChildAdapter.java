/*
 * Displays the child entries of one request scope, each as a name with start and end times
 * formatted as year-month-day. The list is passed to BaseListAdapter, which supplies getItem, and
 * rows are recycled through ItemViewHolder. ReqScopeGroupAdapter builds one of these for each
 * group row to fill its nested list.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqDetailResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReqScopeChildAdapter extends BaseListAdapter<PurchaseRelationReqDetailResult.ReqScopeDeatilChildren> {

	private Context context ;
	private List<PurchaseRelationReqDetailResult.ReqScopeDeatilChildren> childList ;
	private SimpleDateFormat dateFormat ;

	public ReqScopeChildAdapter(Context context , List<PurchaseRelationReqDetailResult.ReqScopeDeatilChildren> childList) {
		super(context, childList);
		this.context = context ;
		this.childList = childList ;
		// One formatter per adapter, with pattern "yyyy-MM-dd" in the default locale, is reused
		// for every row it binds.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd" , Locale.getDefault()) ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PurchaseRelationReqDetailResult.ReqScopeDeatilChildren children = getItem(position) ;

		ItemViewHolder holder = ItemViewHolder.get(convertView , context , R.layout.item_purchase_req_detail_childern_list);
		// Every field is written in both branches, with blank text when a value is missing. That
		// way a recycled row does not keep the previous child's name or dates.
		if(!TextUtils.isEmpty(children.getSpName())) {
			holder.getView(R.id.tv_childern_name , TextView.class).setText(children.getSpName());
		} else {
			holder.getView(R.id.tv_childern_name , TextView.class).setText("");
		}
		// Only a non-null start time reaches format. The end time below is handled the same way.
		if(children.getSmpStartTime() != null) {
			holder.getView(R.id.tv_start_time , TextView.class).setText(dateFormat.format(children.getSmpStartTime())) ;
		} else {
			holder.getView(R.id.tv_start_time , TextView.class).setText("") ;
		}
		if(children.getSmpEndTime() != null) {
			holder.getView(R.id.tv_end_time , TextView.class).setText(dateFormat.format(children.getSmpEndTime())) ;
		} else {
			holder.getView(R.id.tv_end_time , TextView.class).setText("") ;
		}

		return holder.getConvertView();
	}
}
