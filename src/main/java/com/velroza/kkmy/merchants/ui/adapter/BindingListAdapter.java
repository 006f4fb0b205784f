/*
 * Binds each cart entry to a bill row showing the goods picture, name, package, maker, promotional
 * price, crossed-out buy price and quantity. Rows come from ItemViewHolder with the
 * item_merch_bill layout. Prices pass through one MoneyFormatter built in the constructor. Entries
 * without goods are blanked and returned early. Other entries get their presale, goods, price and
 * count fields filled in turn.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.util.List;

public class BindingListAdapter extends BaseListAdapter<ShopCartInfo.CartWrapperInfo> {

    private ImageLoaderHelper imageLoader;

    /** 货币转换类 */
    protected MoneyFormatter priceFormatter;

    public BindingListAdapter(Context context, List<ShopCartInfo.CartWrapperInfo> data) {
        super(context, data);
        imageLoader =  new ImageLoaderHelper(context);
        // One formatter instance is shared by every row this adapter binds.
        priceFormatter = MoneyFormatter.create(1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopCartInfo.CartWrapperInfo data = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_merch_bill);

        ImageView itemImg = (ImageView) holder.getView(R.id.item_good_img);//商品大图
        TextView itemName = (TextView) holder.getView(R.id.item_good_name);//商品名称
        ImageView iv_pre_sale = (ImageView) holder.getView(R.id.iv_pre_sale);
        TextView tv_pre_sale_date = (TextView) holder.getView(R.id.tv_pre_sale_date);//预售时间
        TextView itemCoutn = (TextView) holder.getView(R.id.item_count);// 个数
        TextView itemPackage = (TextView) holder.getView(R.id.item_medicine_package);//包装
        TextView itemCJ = (TextView) holder.getView(R.id.item_medicine_cj);//厂家
        TextView itemPrice = (TextView) holder.getView(R.id.item_medicine_price);//销售价
        TextView itemPriceY = (TextView) holder.getView(R.id.item_original_price);//原价
        View itemPriceYLine = holder.getView(R.id.item_original_price_line);//原价的横线

        // Views are looked up before this check, so the holder exists even for entries without
        // goods. Such rows are cleared so a recycled row's earlier content is not shown.
        if (data.getGoods() == null) {
            itemImg.setImageResource(R.drawable.mph_default_pic);
            itemName.setText("");
            itemPackage.setText("");
            itemCJ.setText("");
            itemPrice.setText("");
            itemCoutn.setText("");
            iv_pre_sale.setVisibility(View.GONE);
            tv_pre_sale_date.setVisibility(View.GONE);
            itemPriceY.setVisibility(View.GONE);
            itemPriceYLine.setVisibility(View.GONE);
            return holder.getConvertView();
        }

        // A presale flag of 1 shows the presale icon. Any other value hides both the icon and the
        // date.
        if (data.getIsPresale() == 1) {//预售
            iv_pre_sale.setVisibility(View.VISIBLE);
            String pdSaleTimeStr = data.getPdSaleTimeStr();
            // TextUtils.isEmpty treats both null and "" as empty. In that case the date view is
            // cleared and hidden, so a recycled row cannot keep an earlier date.
            boolean emptyTime = TextUtils.isEmpty(pdSaleTimeStr);
            tv_pre_sale_date.setText(emptyTime ? "" : pdSaleTimeStr);
            tv_pre_sale_date.setVisibility(emptyTime ? View.GONE : View.VISIBLE);
        } else {
            iv_pre_sale.setVisibility(View.GONE);
            tv_pre_sale_date.setVisibility(View.GONE);
        }

        // getGoods() is non-null here because null goods returned above.
        itemName.setText(data.getGoods().getgName());
        itemPackage.setText(data.getGoods().getgSpecifications());
        itemCJ.setText(data.getGoods().getgManufacture());

        // The picture URL comes from the wrapper itself, not the goods object. The default
        // drawable is passed as the fallback picture.
        imageLoader.displayImage(data.getgPic(), itemImg, R.drawable.mph_default_pic);
        itemPrice.setText(priceFormatter.format(data.getProPrice()));

        // The original buy price shows only when the promotional price is strictly lower. For
        // example, 8.5 against 10 shows both prices with the strike line. Equal prices hide the
        // original price and its line.
        if (data.getProPrice() < data.getPrice().getBuyPrice()) {//活动了原价要显示
            itemPriceY.setText(priceFormatter.format(data.getPrice().getBuyPrice()));
            itemPriceY.setVisibility(android.view.View.VISIBLE);
            itemPriceYLine.setVisibility(View.VISIBLE);
        } else {
            itemPriceY.setVisibility(View.GONE);
            itemPriceYLine.setVisibility(View.GONE);
        }
        // The quantity is prefixed with "x", so a cart number of 3 shows "x3".
        itemCoutn.setText("x" + data.getCart().getNumber());

        return holder.getConvertView();
    }

}
