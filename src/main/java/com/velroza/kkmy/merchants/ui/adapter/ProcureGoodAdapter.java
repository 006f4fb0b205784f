/*
 * Binds procurement goods into grid cells that show an image, name, specification, a price text
 * chosen by buy state and an optional corner badge. The cell's image height is computed once from
 * the screen width so that all cells match. The constructor's mode selects the presale display:
 * any value other than 0 shows presale time and badge for goods that have a PresaleDetail. Price
 * text comes from BuyStatusHelper, which turns the buy-state code and price into a hint and a
 * text.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.BuyStatusHelper;
import com.sollavex.myclinic.util.BuyStatusHelper.BuyState;

import java.util.List;

public class ProcureGoodAdapter extends BaseListAdapter<ProcureGoodInfo> {

    private ImageLoaderHelper imageLoader;
    private MerchantInfoStore goodsHelper;
    private int gridImageSize;
    private MoneyFormatter formatter;
    private int mode;

    public ProcureGoodAdapter(Context context, List<ProcureGoodInfo> list, int mode) {
        super(context, list);
        this.mode = mode;
        goodsHelper = new MerchantInfoStore(context);
        imageLoader = new ImageLoaderHelper(context);
        // Two columns share the screen width minus 135 dp. For example, a 1080 px screen where 135
        // dp is 405 px gives (1080 - 405) / 2 = 337 px after integer division.
        gridImageSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 135)) / 2;
        formatter = MoneyFormatter.create(1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcureGoodInfo item = getItem(position);

        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_procure_medicine_grid);
        ImageView imageGood = holder.getView(R.id.item_medicine_img);
        TextView textName = holder.getView(R.id.item_medicine_name);
        TextView textPackage = holder.getView(R.id.item_medicine_package);
        TextView textPrice = holder.getView(R.id.item_medicine_price);
        TextView textUnitPrice = holder.getView(R.id.item_medicine_price_tip);

        // Setting the height to the shared size on every bind keeps all image cells the same
        // height, including recycled ones.
        imageGood.getLayoutParams().height = gridImageSize;
        ImageView iv_pre_sale = holder.getView(R.id.iv_pre_sale);           //预售
        TextView item_presale_time = holder.getView(R.id.item_presale_time); //时间
        TextView item_view = holder.getView(R.id.item_view);                //占位
        ImageView iv_corner_pic = holder.getView(R.id.iv_corner_pic);        // 角标图片

        String picUrl = "";
        // When the item is null, the text views keep their previous content and the image still
        // loads with the default placeholder.
        if (item != null) {
            picUrl = item.getDefaultPic();
            textName.setText(item.getGoods().getgName());
            textPackage.setText(item.getGoods().getgSpecifications());
            showPrice(item.getIsCanBuy(), item.getBuyPrice(), textPrice, textUnitPrice);
            // The corner badge is shown only for a non-empty URL and hidden otherwise, so recycled
            // cells do not keep an old badge.
            if (!TextUtils.isEmpty(item.getGoodsCornerPic())) {
                iv_corner_pic.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.getGoodsCornerPic(), iv_corner_pic, false);
            } else {
                iv_corner_pic.setVisibility(View.GONE);
            }
        }

        imageLoader.displayImage(picUrl, imageGood, R.drawable.mph_default_pic);
        RelativeLayout rl_content = holder.getView(R.id.rl_content);
        // In mode 0 only the background is set; the presale views are not changed.
        if (mode == 0) {
            rl_content.setBackgroundResource(R.drawable.bg_sellerhome_medicine);
        } else {
            rl_content.setBackgroundResource(R.drawable.bg_sellerhome_medicine);
            if (item != null) {
                PresaleDetail presaleDetail = item.getPresaleDetail();
                // Without presale details the spacer view takes the place of the presale time and
                // badge; with them, the sale time string is shown.
                if (presaleDetail == null) {
                    item_view.setVisibility(View.VISIBLE);
                    item_presale_time.setVisibility(View.GONE);
                    iv_pre_sale.setVisibility(View.GONE);
                } else {
                    item_view.setVisibility(View.GONE);
                    item_presale_time.setVisibility(View.VISIBLE);
                    iv_pre_sale.setVisibility(View.VISIBLE);
                    item_presale_time.setText(presaleDetail.getPdSaleTimeStr());
                }
            }
        }
        return holder.getConvertView();
    }

    /**
     * 根据购买状态显示价格及提示
     */
    private void showPrice(int isCanBuy, float buyPrice, TextView priceTextView, TextView textUnitPrice) {
        // BuyStatusHelper maps the isCanBuy code and the price to a state. Its hint goes to the
        // main price view and its text goes to the tip view below it.
        BuyState state = BuyStatusHelper.getBuyStatusByCode(getContext(), isCanBuy, buyPrice);
        priceTextView.setText(state.getHint());
        textUnitPrice.setText(state.getText());
    }
}
