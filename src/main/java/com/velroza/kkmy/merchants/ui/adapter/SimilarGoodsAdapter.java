/*
 * Shows similar goods as grid cells with a name, a spec, price texts from BuyStatusHelper, a main
 * image, an optional corner image and an optional presale time. The image height is worked out
 * once in the constructor from the screen width and applied to every cell on each bind. A cell
 * whose good has presale details swaps the plain item_view for the presale icon and time.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.bean.SimilarGoods;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.BuyStatusHelper;

import java.util.List;

public class SimilarGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<SimilarGoods> goods;

    private ImageLoaderHelper imageLoader;

    private MerchantInfoStore presaleHelper;

    /**
     * Half of the screen width left after 135dp. On a 1080px screen where dip2px gives 405 for
     * 135dp, the height is (1080 - 405) / 2 = 337px, after integer division.
     */
    private final int itemImageHeight;

    private MoneyFormatter priceHelper;

    public SimilarGoodsAdapter(Context context, List<SimilarGoods> goods) {
        this.context = context;
        this.imageLoader = new ImageLoaderHelper(context);
        this.priceHelper = MoneyFormatter.create(1);
        this.itemImageHeight = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 135.0F)) / 2;

        this.goods = goods;
        this.presaleHelper = new MerchantInfoStore(context);
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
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
        // Rows are inflated with the parent's context, not the context field.
        ItemViewHolder holder = ItemViewHolder.get(convertView, parent.getContext(), R.layout.item_procure_medicine_grid);
        SimilarGoods good = goods.get(position);
        ImageView img = (ImageView) holder.getView(R.id.item_medicine_img);
        TextView name = (TextView) holder.getView(R.id.item_medicine_name);
        TextView spec = (TextView) holder.getView(R.id.item_medicine_package);
        TextView price = (TextView) holder.getView(R.id.item_medicine_price);
        TextView priceTip = (TextView) holder.getView(R.id.item_medicine_price_tip);

        ViewGroup.LayoutParams imgParams = img.getLayoutParams();
        // The fixed height is written into the image's own layout params on each bind, so recycled
        // cells keep the same size.
        imgParams.height = itemImageHeight;
        ImageView iv_preSaleIcon = (ImageView) holder.getView(R.id.iv_pre_sale);
        TextView tt_preSaleTime = (TextView) holder.getView(R.id.item_presale_time);
        TextView view = (TextView) holder.getView(R.id.item_view);
        final ImageView ivCornerPic = (ImageView) holder.getView(R.id.iv_corner_pic);
        // A null entry skips all content binding, so the row keeps whatever its view showed last.
        if (good != null) {
            // getGoods must be non-null for any good that is bound here.
            name.setText(good.getGoods().getGname());
            spec.setText(good.getGoods().getGspecifications());
            showPrice(good.getIsCanBuy(), good.getBuyPrice(), price, priceTip);
            imageLoader.displayImage(good.getDefaultPic(), img, R.drawable.mph_default_pic);
            // The corner image is shown only for a non-empty URL and set to GONE otherwise.
            if(!TextUtils.isEmpty(good.getGoodsCornerPic())){
                ivCornerPic.setVisibility(View.VISIBLE);
                imageLoader.displayImage(good.getGoodsCornerPic(), ivCornerPic, false);
            } else {
                ivCornerPic.setVisibility(View.GONE);
            }
            PresaleDetail presale = good.getPresaleDetail();
            // With no presale detail, the plain item_view is shown and both presale views are
            // hidden; otherwise the reverse happens and the sale time text is filled in.
            if (presale == null) {
                view.setVisibility(View.VISIBLE);
                tt_preSaleTime.setVisibility(View.GONE);
                iv_preSaleIcon.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);
                tt_preSaleTime.setVisibility(View.VISIBLE);
                iv_preSaleIcon.setVisibility(View.VISIBLE);
                tt_preSaleTime.setText(presale.getPdSaleTimeStr());
            }
        }

        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_content);
        // The background is set again on each bind, whatever the entry holds.
        rl.setBackgroundResource(R.drawable.bg_sellerhome_medicine);
        return holder.getConvertView();
    }

    private void showPrice(int buyStatus, float salePrice, TextView price, TextView priceTip) {

        // BuyStatusHelper maps the buy status code and price to a state. The price view gets the
        // state's hint and the tip view gets its text.
        BuyStatusHelper.BuyState curBuyState = BuyStatusHelper.getBuyStatusByCode(context, buyStatus, salePrice);
        price.setText(curBuyState.getHint());
        priceTip.setText(curBuyState.getText());
    }
}
