/*
 * Binds menu entries to function_mine_item rows in a list. Each row shows the name, an optional
 * subtitle, a divider line and an icon loaded from a URL with a default drawable. The icon view
 * also carries a red-dot flag: it is set from DotPreferences when the shown title matches one of
 * two fixed titles, and cleared for any other non-empty title.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.ui.widget.CustomImageView;
import com.sollavex.myclinic.util.DotPreferences;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	private ArrayList<Menu> menus;
	private Context context;
	private MerchantInfoStore appHelper;
	private ImageLoaderHelper imageLoader;

	public MenuAdapter(Context context, ArrayList<Menu> menus) {
		this.context = context;
		this.menus = menus;
		appHelper = new MerchantInfoStore(context);
		imageLoader = new ImageLoaderHelper(context);
	}

	@Override
	public int getCount() {
		return menus == null ? 0 : menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = ItemViewHolder.obtain(convertView, parent.getContext(), R.layout.function_mine_item);
		Menu menu = menus.get(position);

		View view = holder.findView(R.id.view_line);
		CustomImageView ivIcon = (CustomImageView) holder.findView(R.id.iv_icon);
		TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
		TextView tvSubTitle = (TextView) holder.findView(R.id.sub_title_tv);
		
		tvTitle.setText(menu.getName());
		// An empty subtitle hides its view, and the explicit VISIBLE branch restores it on a
		// recycled row that was hidden before.
		if (TextUtils.isEmpty(menu.getSubName())) {
			tvSubTitle.setVisibility(View.GONE);
		}else {
			tvSubTitle.setVisibility(View.VISIBLE);
			tvSubTitle.setText(menu.getSubName());
		}

		// The divider is hidden above the first row and on any entry whose code is 1017.
		if(position == 0 || menu.getCode() == 1017){
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		// Without a URL the default drawable is set directly; with one, the default is also passed
		// to the loader as the fallback image.
		if (!TextUtils.isEmpty(menu.getImageUrl())) {
			imageLoader.displayImage(menu.getImageUrl(), ivIcon,R.drawable.icon_mine_menu_default);
		} else {
			ivIcon.setImageResource(R.drawable.icon_mine_menu_default);
		}

		// The title is read back from the text view just set, so the dot check follows the same
		// name that menu.getName() supplied.
		String name = tvTitle.getText().toString();
		if(!TextUtils.isEmpty(name)) {
			if (name.equals("诊所信息")) {
				if(ivIcon != null && ivIcon instanceof CustomImageView) {
					ivIcon.setmSwitchRedPoint(DotPreferences.isClinicInfoDotShown());
				}
			}
			else if (name.equals("医生管理")) {
				if(ivIcon != null && ivIcon instanceof CustomImageView) {
					ivIcon.setmSwitchRedPoint(DotPreferences.isDoctorInfoDotShown());
				}
			}
			else {
				ivIcon.setmSwitchRedPoint(false);
			}
		}
		return holder.getConvertView();
	}

}
