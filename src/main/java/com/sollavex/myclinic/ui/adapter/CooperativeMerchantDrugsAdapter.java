/*
 * Binds each GoodsInfoList entry into a cooperative-merchant drug cell. The cell shows a picture,
 * a presale flag, an optional corner badge, the goods name and a price line whose wording comes
 * from BuyStatusHelper. BaseQuickAdapter calls convert once for each row, and convert hands the
 * row to bindDrug. The image loader used while binding is created once in the constructor from the
 * given Context.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.GoodsInfo;
import com.sollavex.myclinic.entity.GoodsInfoList;
import com.sollavex.myclinic.util.BuyStatusHelper;

import java.util.List;

public class CooperativeMerchantDrugsAdapter extends BaseQuickAdapter<GoodsInfoList, BaseViewHolder> {
    private ImageLoaderHelper imageLoader;
    private MoneyFormatter priceHelper;
    private MerchantInfoStore contextHelper;

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoList item) {
        bindDrug(helper, item);
    }

    public CooperativeMerchantDrugsAdapter(Context context, List<GoodsInfoList> data) {
        super(R.layout.item_cooperative_merchant_drugs, data);

        imageLoader = new ImageLoaderHelper(context);
        priceHelper = MoneyFormatter.create(1);
        contextHelper = new MerchantInfoStore(context);
    }

    protected void bindDrug(BaseViewHolder helper, GoodsInfoList item) {
        ImageView drugImage = (ImageView) helper.getView(R.id.image_drug);
        TextView specialFlag = (TextView) helper.getView(R.id.text_special_flag);
        TextView name = (TextView) helper.getView(R.id.text_drug_title);
        TextView price = (TextView) helper.getView(R.id.text_drug_price);
        ImageView cornerImage = (ImageView) helper.getView(R.id.iv_activity);

        imageLoader.displayImage(item.getDefaultPic(), drugImage, R.drawable.icon_clinic_coop_drug);
        GoodsInfo goodsInfo = item.getGoods();
        // The presale flag uses INVISIBLE rather than GONE, so it keeps its layout space and the
        // other views do not shift between rows with and without a presale detail.
        if (null != item.getPresaleDetail()) {
            specialFlag.setVisibility(View.VISIBLE);
        } else {
            specialFlag.setVisibility(View.INVISIBLE);
        }
        // TextUtils.isEmpty treats null as empty, so a missing corner URL also hides the badge.
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's state.
        if (TextUtils.isEmpty(item.getGoodsCornerPic())) {
            cornerImage.setVisibility(View.GONE);
        } else {
            cornerImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.getGoodsCornerPic(), cornerImage, R.drawable.icon_clinic_default);
        }
        // getGoods must return non-null here, since getgName is called on it directly.
        name.setText(goodsInfo.getgName());
        // The can-buy code and the promotion price go to BuyStatusHelper. A returned state of type
        // 0 shows its hint, and any other type shows its text, so the price view never stays
        // unset.
        int merchantEntryStatusCode = item.getIsCanBuy();
        BuyStatusHelper.BuyState merchant = BuyStatusHelper.getBuyStatusByCode(mContext, merchantEntryStatusCode, item.getPromotionPrice());
        if (merchant.getType() == 0) {
            price.setText(merchant.getHint());
        } else {
            price.setText(merchant.getText());
        }


    }

}
