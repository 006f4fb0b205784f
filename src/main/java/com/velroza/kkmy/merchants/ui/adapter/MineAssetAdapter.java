/*
 * Fills the asset grid of menu cells. Each cell shows an icon and name, plus a figure for three
 * menu codes: a point count for 1056, a voucher count for 1017 and a balance-pay amount for 1061.
 * The figures depend on data pushed in later through setProcureMsg and setBalancePayLimits, each
 * of which redraws the grid. They also depend on merchant fields read from MerchantInfoStore.
 * Cells with other codes show only their icon and name.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.BalancePayLimitsResult;
import com.velroza.kkmy.merchants.response.result.MineProcureMsgResult;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Menu;

import java.util.ArrayList;

public class MineAssetAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<Menu> menus;
	/**
	 * Told the 1056 route each time a 1056 cell is bound; may be left unset.
	 */
	private OnMenuClickListener listener;//点击事件
	/**
	 * Read on every bind, so changes to the stored merchant data appear at the next redraw.
	 */
	private final MerchantInfoStore userInfo;//用户信息
    private MineProcureMsgResult procureMsg;
    private final MoneyFormatter priceFormatter;//金额转换
    private BalancePayLimitsResult balancePayLimits;//余额代付额度
    private final ImageLoaderHelper imageLoader;//图片加载
    public interface OnMenuClickListener {
		 void onMenuClick(int type, String image, String title, String parameters);
	}
	
	public MineAssetAdapter(Context context, ArrayList<Menu> menus) {
		this.context = context;
		this.menus = menus;
		userInfo = new MerchantInfoStore(context);
		imageLoader = new ImageLoaderHelper(context);
        priceFormatter = MoneyFormatter.create(1);//金额转换
	}

	@Override
	public int getCount() {
		return menus != null ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No menu is exposed through getItem, and every id is 0, so callers must keep their own
		// menu list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.mine_asset_item);
		ImageView ivAsset = (ImageView) holder.getView(R.id.iv_asset);
		TextView tvAsset = (TextView) holder.getView(R.id.tv_asset);
		TextView tvAssetNum = (TextView) holder.getView(R.id.tv_asset_num);
    	
		imageLoader.displayImage(menus.get(position).getImageUrl(), ivAsset, R.drawable.icon_mine_menu_order_default);
		tvAsset.setText(menus.get(position).getName());
		// The menu code picks which figure, if any, the cell shows.
		switch (menus.get(position).getCode()) {
		case 1056://健康币
			if(procureMsg != null) {
				// User type 0 is an individual, who sees the count only with merchant state 2. An
				// enterprise also needs isBind equal to "1". Failing either rule shows "0".
				if(userInfo.getUserInfoType() == 0){//个人
					if(userInfo.getMerchantState()!=2) tvAssetNum.setText("0");
					else tvAssetNum.setText((procureMsg.getPoint().getCount()==0?0:procureMsg.getPoint().getCount())+"");
				}else{//企业
					if(!(userInfo.getMerchantState()==2) || !("1".equals(userInfo.getIsBind()))) tvAssetNum.setText("0");
					else tvAssetNum.setText((procureMsg.getPoint().getCount()==0?0:procureMsg.getPoint().getCount())+"");
				}
			}
			else tvAssetNum.setText("0");
			// This reports the 1056 route on every bind, not on a click: MineFragment keeps it for the
			// sign-gold button. It is skipped while no listener is set.
			if (listener != null) listener.onMenuClick(menus.get(position).getCode(), menus.get(position).getImageUrl(), menus.get(position).getName(), menus.get(position).getParameters());
			// Text color is set after the text, so the 1056 cell is colored whichever branch
			// filled it.
			tvAssetNum.setTextColor(ContextCompat.getColor(context, R.color.textColorOrag));
			break;
		case 1017://我的优惠券
			// The voucher count gets a 张 suffix: 3 shows "3张", and missing data shows "0张".
			if(procureMsg != null) tvAssetNum.setText(((procureMsg.getVoucher().getCount()==0)?0:procureMsg.getVoucher().getCount())+"张");
			else tvAssetNum.setText("0张");
			tvAssetNum.setTextColor(ContextCompat.getColor(context, R.color.num_text_blue));
			break;
		case 1061://余额代付
			// Nothing is written to the number field until setBalancePayLimits has supplied data.
			if (balancePayLimits == null) {
				return holder.getConvertView();
			}

			// An individual needs merchant state 2 and a merchant id other than "0". Otherwise
			// "未开通" is shown and the cell returns early.
			if (userInfo.getUserInfoType() == 0) {//个人
				if(userInfo.getMerchantState()!=2 || "0".equals(userInfo.getMerchantId())) {
					tvAssetNum.setText("未开通");
					return holder.getConvertView();
				}
			} else {
				// An enterprise must be bound and have a merchant id other than "0" first, then
				// also have merchant state 2. Each failure shows "未开通".
				if (!"1".equals(userInfo.getIsBind())|| "0".equals(userInfo.getMerchantId())){
					tvAssetNum.setText("未开通");
					return holder.getConvertView();
				}

				if(userInfo.getMerchantState()!=2) {
					tvAssetNum.setText("未开通");
					return holder.getConvertView();
				}
			}

			// Even an eligible merchant sees "未开通" while the limits report the feature as not
			// open.
			if (!balancePayLimits.is_open()) {
				tvAssetNum.setText("未开通");
				return holder.getConvertView();
			}

			//显示余额代付额度
			if (!balancePayLimits.isHas_view_unauthorized()) {
				tvAssetNum.setText("未开通");
			} else {
				// The amount is shown in red only when the view flag is true. The balance is
				// converted to double before formatting.
				tvAssetNum.setText(priceFormatter.format(balancePayLimits.getBalance().doubleValue()));
				tvAssetNum.setTextColor(ContextCompat.getColor(context, R.color.textColorRed));
			}
			break;
		default:
			break;
		}
		return holder.getConvertView();
	}

    public void setProcureMsg(MineProcureMsgResult procureMsg) {
        this.procureMsg = procureMsg;
        // Redraws every visible cell so the 1056 and 1017 figures pick up the new data.
        notifyDataSetChanged();
    }
    
	public void setBalancePayLimits(BalancePayLimitsResult balancePayLimits){
        this.balancePayLimits = balancePayLimits;
        notifyDataSetChanged();
    }
	
	//设置菜单点击事件
	public void setOnMenuClickListener(OnMenuClickListener listener) {
		// Only stores the listener without redrawing, so it gets its first call at the next bind
		// of a 1056 cell.
		this.listener = listener;
	}
	
}
