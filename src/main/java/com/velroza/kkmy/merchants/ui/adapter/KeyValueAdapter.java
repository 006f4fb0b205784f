/*
 * Renders key/value pairs as title and detail rows, with the key as the title and the value as the
 * detail. Row reuse is handed to ItemViewHolder.get with the item_procure_drug_content layout.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.NormRelations;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter{

	private final Context context ; 
	private final List<NormRelations.KeyValueBean> keyValueBeans ; 
	
	public KeyValueAdapter(Context context , List<NormRelations.KeyValueBean> keyValueBeans) {
		this.context = context ; 
		this.keyValueBeans = keyValueBeans ; 
	}
	

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView never indexes a missing list.
		return keyValueBeans == null ? 0 : keyValueBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NormRelations.KeyValueBean bean = keyValueBeans.get(position) ; 
		
		ItemViewHolder holder = ItemViewHolder.get(convertView , context , R.layout.item_procure_drug_content) ; 
		holder.getView(R.id.tv_drug_content_title , TextView.class).setText(bean.getKey()) ;
		// A null or empty value shows the fixed placeholder "暂无". TextUtils.isEmpty covers both
		// cases, and the detail text is always overwritten, so a recycled row never keeps the
		// previous value.
		holder.getView(R.id.tv_drug_content_detail , TextView.class).setText(TextUtils.isEmpty(bean.getValue()) ? "暂无" : bean.getValue()) ;
		
		return holder.getConvertView();
	}
}
