/*
 * Fills the procurement menu: each cell shows an icon, a title and a count badge. The badge counts
 * orders at the stage named by the menu's parameters string: "1" to "4" select the wait-pay,
 * wait-send, wait-accept and already-accept counts. Those counts come from the
 * MineProcureMsgResult passed to setProcureMsg. Badges need the shop permission code
 * "APP-DY-20545". Enterprise users also need a bound shop, merchant state 2 and purchasing
 * enabled.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.MineProcureMsgResult;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Menu;

import java.util.ArrayList;

/**
 * 采购部分adapter
 */
public class MineProcureAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<Menu> menus;
	private ImageLoaderHelper imageLoader;
	/**
	 * Checked on every bind, both for the permission code and, for enterprises, for a bound shop.
	 */
	private final PermissionChecker2 featureSwitch;
    private final MerchantInfoStore userInfo;//用户信息
    private MineProcureMsgResult procureMsg;
	
	public MineProcureAdapter(Context context, ArrayList<Menu> menus) {
		this.context = context;
		this.menus = menus;
		featureSwitch = new PermissionChecker2(context);
		userInfo = new MerchantInfoStore(context);
		imageLoader = new ImageLoaderHelper(context);
	}

	@Override
	public int getCount() {
		return menus == null ? 0 : menus.size();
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
		ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.mine_procure_item);
        // The parameters string selects which order count this cell's badge shows.
        String paramters = menus.get(position).getParameters();
		imageLoader.displayImage(menus.get(position).getImageUrl(), holder.getViewAs(R.id.img_item_icon, ImageView.class), R.drawable.icon_mine_menu_order_default);
		holder.getViewAs(R.id.txt_item_content, TextView.class).setText(menus.get(position).getName());
        TextView tv = (TextView) holder.getView(R.id.txt_cart_num);
        boolean hasPermission = featureSwitch.containsShop("APP-DY-20545");
        //待付款、待出库、待收货、已收货
        int total = 0;
        // User type 0 is an individual, who needs only the permission, data and a non-empty
        // parameters string.
        if(userInfo.getUserInfoType() == 0){//个人
            if(hasPermission && procureMsg != null && (paramters != null && !paramters.equals(""))){
                if (paramters.equals("1")) {//待付款
                    total = procureMsg.getWaitPayCount();
                }
                else if(paramters.equals("2")){//待出库
                    total = procureMsg.getWaitSendCount();
                }
                else if(paramters.equals("3")){//待收货
                    total = procureMsg.getWaitAcceptCount();
                }
                else if(paramters.equals("4")){//已收货
                    total = procureMsg.getAlreadyAcceptCount();
                }
                else if(paramters.equals("5")){//已完成
                }
            }
		}else{//企业
			// An enterprise additionally needs a bound shop, merchant state 2 and getCanPurchase()
			// equal to 1 before any count is read.
			if(hasPermission && featureSwitch.hasBoundShop() && userInfo.getMerchantState()==2 && userInfo.getCanPurchase()==1  && procureMsg != null && //正常和配置有采购
					(paramters != null && !paramters.equals(""))){
				if (paramters.equals("1")) {//待付款
                    total = procureMsg.getWaitPayCount();
                }
                else if(paramters.equals("2")){//待出库
                    total = procureMsg.getWaitSendCount();
                }
                else if(paramters.equals("3")){//待收货
                    total = procureMsg.getWaitAcceptCount();
                }
                else if(paramters.equals("4")){//已收货
                    total = procureMsg.getAlreadyAcceptCount();
                }
                else if(paramters.equals("5")){//已完成
                }
			}
		}
        // For example, 7 shows "7", 42 shows "42" and 150 shows "99+". INVISIBLE keeps the badge's
        // space so the cell layout does not shift.
        if(total != 0) {
            tv.setVisibility(View.VISIBLE);
            if(total < 10) {
                tv.setText(total + "");
            } else {
                tv.setText(total + "");
            }
            if(total > 99) {
                tv.setText("99+");
            }
        } else {
            tv.setVisibility(View.INVISIBLE);
        }

        return holder.getConvertView();
	}

    public void setProcureMsg(MineProcureMsgResult procureMsg) {
        // Redraws every cell so the badges reflect the new counts.
        this.procureMsg = procureMsg;
        notifyDataSetChanged();
    }
}
