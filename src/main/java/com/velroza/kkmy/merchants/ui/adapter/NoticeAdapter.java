/*
 * Fills notice_center_item rows from NoticeInfoBean entries, each with an icon, a title and an
 * unread badge. Views are looked up once per inflated row and kept in a NoticeViewHolder stored as
 * the row's tag, so recycled rows skip findViewById.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.NoticeInfoBean;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private MerchantInfoStore appHelper;
	private Context context;
	private List<NoticeInfoBean> notices;
	
	public NoticeAdapter(Context context,List<NoticeInfoBean> notices) {
		this.context = context;
		this.notices = notices;
		appHelper = new MerchantInfoStore(context);
	}

	@Override
	public int getCount() {
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; otherwise the position must be within the list.
		return notices == null ? null : notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_center_item, parent, false);
			
			holder = new NoticeViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.unreadView = (TextView) convertView.findViewById(R.id.tv_unread_count);
			convertView.setTag(holder);
		}else{
			holder = (NoticeViewHolder) convertView.getTag();
		}
		
		NoticeInfoBean notice = notices.get(position);
		
		holder.iconView.setBackgroundResource(notice.getIconResId());
		holder.titleView.setText(notice.getTitle());
		// Counts above 99 are shown as 99+, so 150 becomes 99+ while 42 stays 42.
		holder.unreadView.setText(notice.getUnReadCount() > 99 ? "99+" : "" + notice.getUnReadCount());
		// The badge is made visible first because a recycled row may still carry GONE from a zero
		// count.
		holder.unreadView.setVisibility(View.VISIBLE);
		// Badge background by count: 0 hides the badge, 1 to 9 use ic_smail, 10 to 99 use ic_mid,
		// and 100 or more use ic_big. A negative count also lands on ic_smail.
		if (notice.getUnReadCount() > 9 && notice.getUnReadCount() < 100) {
			holder.unreadView.setBackgroundResource(R.drawable.ic_mid);
		} else if (notice.getUnReadCount() == 0) {
			holder.unreadView.setVisibility(View.GONE);
		} else if (notice.getUnReadCount() >= 100) {
			holder.unreadView.setBackgroundResource(R.drawable.ic_big);
		} else {
			holder.unreadView.setBackgroundResource(R.drawable.ic_smail);
		}
		return convertView;
	}

	private static final class NoticeViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView unreadView;
	}
}
