/*
 * Binds VIP goods cards for the home page: picture, price, name, maker and specification. Each
 * card shows either the price or a no-permission label, depending on the goods' permission code.
 * Price falls back to the original price when the buy price parses as zero or below. Views come
 * from ItemViewHolder with the home_vip_item layout, inflated through the parent's context.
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
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.ProcureNewGoodInfo;
import com.sollavex.myclinic.ui.widget.PriceView;

import java.util.ArrayList;

/**
 * 首页vip模块商品列表适配器
 */

public class VipGoodsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProcureNewGoodInfo> goodsList;
    private MerchantInfoStore userInfo;//用户信息
    private ImageLoaderHelper imageLoader;


    public VipGoodsAdapter(Context context, ArrayList<ProcureNewGoodInfo> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        userInfo = new MerchantInfoStore(context);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the goods itself, while getItemId gives 0 for every row.
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent's context is used here, while the stored context is used only for the label
        // string.
        ItemViewHolder holder = ItemViewHolder.get(convertView, parent.getContext(), R.layout.home_vip_item);

        ProcureNewGoodInfo procureNewGoodInfo = goodsList.get(position);

        ImageView iv_vip_good_pic = (ImageView) holder.getView(R.id.iv_vip_good_pic);
        PriceView tv_vip_good_price = (PriceView) holder.getView(R.id.tv_vip_good_price);
        TextView tv_vip_permission = (TextView) holder.getView(R.id.tv_vip_permission);
        ImageView iv_vip_icon_tag = (ImageView) holder.getView(R.id.iv_vip_icon_tag);
        TextView tv_vip_good_name = (TextView) holder.getView(R.id.tv_vip_good_name);
        TextView tv_vip_exclusive = (TextView) holder.getView(R.id.tv_vip_exclusive);
        TextView tv_vip_good_company = (TextView) holder.getView(R.id.tv_vip_good_company);
        TextView tv_vip_good_unit = (TextView) holder.getView(R.id.tv_vip_good_unit);

        // A null entry skips all binding and returns the row as ItemViewHolder supplied it.
        if (procureNewGoodInfo != null) {
            String imagUrl = procureNewGoodInfo.itemGoods.defaultPic;
            imageLoader.displayImage(imagUrl, iv_vip_good_pic, R.drawable.mph_default_pic);
            // The buy price is a string parsed as a float. "0" or "-1" shows the original price,
            // while "12.50" is shown as given. A null or non-numeric string makes the parse throw.
            if (Float.parseFloat(procureNewGoodInfo.itemPrice.buyPrice) <= 0) {
                tv_vip_good_price.setPrice(procureNewGoodInfo.itemPrice.originalPrice);
            } else {
                tv_vip_good_price.setPrice(procureNewGoodInfo.itemPrice.buyPrice);
            }
            tv_vip_good_name.setText(procureNewGoodInfo.itemGoods.commonName);
            tv_vip_good_company.setText(procureNewGoodInfo.itemGoods.manufacture);
            tv_vip_good_unit.setText(procureNewGoodInfo.itemGoods.specification);
            // The label is always set but is seen only when the price is hidden below.
            tv_vip_permission.setText(context.getString(R.string.lb_no_buy_permission));

            // Permission code 1 shows the price. Any other code shows the label instead, and
            // INVISIBLE keeps both slots sized so the card keeps its height.
            boolean needDisplayPrice = procureNewGoodInfo.itemPermission.pmCode == 1;

            if (needDisplayPrice) {
                tv_vip_good_price.setVisibility(View.VISIBLE);
                tv_vip_permission.setVisibility(View.INVISIBLE);
            } else {
                tv_vip_good_price.setVisibility(View.INVISIBLE);
                tv_vip_permission.setVisibility(View.VISIBLE);
            }

        }
        return holder.getConvertView();
    }

}
