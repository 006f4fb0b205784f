/*
 * Binds each notice category row and builds an unread badge for it: the count becomes the badge
 * text, capped at 99+, and its size picks one of three backgrounds or hides the badge at zero.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.NoticeInfoBean;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.NoticeItemBinding;

public class NoticeAdapter extends BindingListAdapter<NoticeInfoBean> {

	/**
	 * Gives the superclass no context, layout or list; being protected, it can be reached only
	 * from subclasses and this package.
	 */
	protected NoticeAdapter() {
		super(null, 0, null, 0);
	}

	/** The notice center's categories, one notice_center_item row each (68: the row's noticeInfo variable). */
	public NoticeAdapter(android.content.Context context, java.util.List<NoticeInfoBean> items) {
		super(context, R.layout.notice_center_item, items, 68);
	}

	public static class NoticeBadgeState {
		public String badgeText;
		public int badgeBackground;
		public int unreadVisibility;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		NoticeItemBinding binding = android.databinding.DataBindingUtil.getBinding(view);
		
		NoticeBadgeState badgeState = new NoticeBadgeState();
		binding.setItem(badgeState);
		
		NoticeInfoBean infoBean = this.getItem(position);
		int count = infoBean.getUnReadCount();
		String badgeText = count > 99 ? "99+" : String.valueOf(count);
		badgeState.badgeText = badgeText;
		badgeState.unreadVisibility = View.VISIBLE;
		// Counts of 10 to 99 get the mid background, 0 hides the badge, and 100 and up get the big
		// one; anything else, such as 5 or a negative count, gets the small one. For 150 the badge
		// reads 99+ on the big background.
		if(count > 9 && count < 100) {
			//两位数
			badgeState.badgeBackground = R.drawable.ic_mid;
		}else if(count == 0) {
			//隐藏
			badgeState.unreadVisibility = View.GONE;
		}else if(count >= 100) {
			//三位数
			badgeState.badgeBackground = R.drawable.ic_big;
		}else {
			//绑定一位数背景  
			badgeState.badgeBackground = R.drawable.ic_smail;
		}
		return view;
	}
	
}
