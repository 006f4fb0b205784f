/*
 * Binds ProcureGoodInfo grid cells for a BaseQuickAdapter list. convert casts each item and passes
 * it to bindGoods, which fills the name, specification, manufacturer, picture, presale tag and
 * corner badge, and hands the price and cart button to bindBuyState. The buy price is shown as it
 * is, with no promotion price or old price. Each cart button gets an AddToCartListener holding the
 * adapter's ShoppingCartListener and the cell's data index as they were at bind time, so a
 * listener set later reaches a cell only after it rebinds.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Items are raw Objects because the base adapter type is raw; convert assumes each one is a
 * ProcureGoodInfo.
 */
public class FloorGoodsGridAdapter extends BaseQuickAdapter {

    private final MerchantInfoStore merchantInfoStore;

    /**
     * Formats the buy price for every cell.
     */
    private final MoneyFormatter priceFormatter;
    private final ImageLoaderHelper imageLoader;
    /**
     * 购物车监听事件
     */
    private ShoppingCartListener shoppingCartListener;

    /**
     * mContext, the base adapter's field, is set before the image loader is created from it.
     */
    public FloorGoodsGridAdapter(Context context, List<ProcureGoodInfo> data) {
        super(R.layout.item_flagship_floors_goods, data);
        mContext = context;
        imageLoader = new ImageLoaderHelper(mContext);
        merchantInfoStore = new MerchantInfoStore(mContext);
        priceFormatter = MoneyFormatter.create(1);
    }

    /**
     * Any item that is not a ProcureGoodInfo makes the cast throw ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        ProcureGoodInfo procureGoodInfo = (ProcureGoodInfo) item;
        bindGoods(baseViewHolder, procureGoodInfo);
    }

    /**
     * Read only when cells bind, so cells that are already bound keep the previous listener.
     */
    public void setShoppingCartListener(ShoppingCartListener listener) {
        this.shoppingCartListener = listener;
    }

    /**
     * Text, cart state and presale tag are set only for non-null info. The picture and badge calls
     * run for every cell.
     */
    protected void bindGoods(BaseViewHolder holder, ProcureGoodInfo info) {
        String imageUrl = "";

        TextView txtBuyPrice = (TextView) holder.getView(R.id.tv_buy_price);
        TextView txtPermission = (TextView) holder.getView(R.id.tv_permission);

        ImageView imgPromotion = (ImageView) holder.getView(R.id.iv_promotion);
        ImageView tagImageView = (ImageView) holder.getView(R.id.iv_tag_icon);

        if (info != null) {
            imageUrl = info.getDefaultPic();
            holder.setText(R.id.tv_drug_name, info.getGoods().getgName());
            holder.setText(R.id.tv_drug_rule, info.getGoods().getgSpecifications());
            holder.setText(R.id.tv_manufacture, info.getGoods().getgManufacture());

            // Header rows are subtracted: with two headers, layout position 5 gives data index 3.
            AddToCartListener listener = new AddToCartListener(shoppingCartListener, holder.getLayoutPosition() - getHeaderLayoutCount());
            bindBuyState(info, txtBuyPrice, txtPermission, (ImageView) holder.getView(R.id.iv_buy), listener);

            // Clearing the bitmap keeps a recycled cell from showing a previous presale icon.
            if (info.getPresaleDetail() == null) {
                tagImageView.setVisibility(View.GONE);
                tagImageView.setImageBitmap(null);
            } else {
                tagImageView.setVisibility(View.VISIBLE);
                tagImageView.setImageResource(R.drawable.pre_sale_icon);
            }
        }
        // The default drawable is the placeholder for the product picture.
        imageLoader.displayImage(imageUrl, (ImageView) holder.getView(R.id.iv_drug_pic), R.drawable.mph_default_pic);
        // Checking for null first means a missing item only hides the badge.
        if (info == null || TextUtils.isEmpty(info.getGoodsCornerPic())) {
            imgPromotion.setVisibility(View.GONE);
        } else {
            imgPromotion.setVisibility(View.VISIBLE);
            imageLoader.displayImage(info.getGoodsCornerPic(), imgPromotion, false);
        }
    }

    /**
     * Only isCanBuy code 1 can enable the button. Every branch sets the visibility of both text
     * views and the click listener, resetting recycled state.
     */
    private void bindBuyState(ProcureGoodInfo info,
                              TextView txtBuyPrice, TextView txtPermission,
                              ImageView imgBuy, AddToCartListener listener) {
        switch (info.getIsCanBuy()) {
            case 1:
                // A zero buy price shows the no-price label and disables the button before stock
                // is checked.
                if (info.getBuyPrice() == 0) {
                    txtBuyPrice.setText(R.string.lb_no_price);
                    imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                    imgBuy.setOnClickListener(null);
                } else {
                    txtBuyPrice.setText(priceFormatter.format(info.getBuyPrice()));
                    // A price is shown, but with zero stock the button stays disabled.
                    if (info.getStock() == 0) {
                        imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                        imgBuy.setOnClickListener(null);
                    } else {
                        // When gCanSplit is 0, the whole middle package must be in stock: package
                        // 12 with stock 8 is disabled, while stock 12 is enabled.
                        if (info.getGoods().getgCanSplit() == 0) {
                            if (info.getGoods().getgMiddlePackage() > info.getStock()) {
                                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                                imgBuy.setOnClickListener(null);
                            } else {
                                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_normal);
                                imgBuy.setOnClickListener(listener);
                            }
                        } else {
                            imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_normal);
                            imgBuy.setOnClickListener(listener);
                        }
                    }
                }
                txtBuyPrice.setVisibility(View.VISIBLE);
                txtPermission.setVisibility(View.GONE);
                break;
            // Codes 2 and 3 share one layout: the price is hidden and the no-permission text is
            // shown.
            case 2:
            case 3:
                txtBuyPrice.setText("");
                txtPermission.setText(R.string.lb_no_buy_permission);
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.GONE);
                txtPermission.setVisibility(View.VISIBLE);
                imgBuy.setOnClickListener(null);
                break;
            case 4:
                txtBuyPrice.setText("");
                txtPermission.setText(R.string.lb_visible_after_permission);
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.GONE);
                txtPermission.setVisibility(View.VISIBLE);
                imgBuy.setOnClickListener(null);
                break;
            case 5:
                txtBuyPrice.setText("");
                txtPermission.setText(R.string.lb_special_product);
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.GONE);
                txtPermission.setVisibility(View.VISIBLE);
                imgBuy.setOnClickListener(null);
                break;
            case 6:
            case 8:
                txtBuyPrice.setText("");
                txtPermission.setText(R.string.lb_can_not_buy);
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.GONE);
                txtPermission.setVisibility(View.VISIBLE);
                imgBuy.setOnClickListener(null);
                break;
            // Code 9 shows its message in the price view and empties the permission text.
            case 9:
                txtBuyPrice.setText(R.string.text_not_procure);
                txtPermission.setText("");
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.VISIBLE);
                txtPermission.setVisibility(View.GONE);
                imgBuy.setOnClickListener(null);
                break;
            // Unlisted codes display the same as codes 6 and 8.
            default:
                txtBuyPrice.setText("");
                txtPermission.setText(R.string.lb_can_not_buy);
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.GONE);
                txtPermission.setVisibility(View.VISIBLE);
                imgBuy.setOnClickListener(null);
                break;
        }
    }

    /**
     * Carries one cell's callback and data index, both fixed when the cell binds.
     */
    private static class AddToCartListener implements View.OnClickListener {

        private ShoppingCartListener listener;

        private int position;

        AddToCartListener(ShoppingCartListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        /**
         * The click is tracked even when no callback is set.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddToShoppingCart(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
