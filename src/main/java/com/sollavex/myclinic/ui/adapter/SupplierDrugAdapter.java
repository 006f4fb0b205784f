/*
 * RecyclerView adapter built on BaseQuickAdapter for a supplier's goods: each row shows the
 * product image, name, shop, specification and either a price or a purchase-status tip, plus a
 * corner picture and a presale or promotion tag. convert casts each item to GoodsInfo and hands it
 * to convertGoods, which sets divider widths and corner margins by row parity, fills the views and
 * calls updatePriceView to choose between price and tip. Pixel sizes are read from dimension
 * resources once in the constructor and shared by every bind. Tapping a row opens
 * ProcureDetailActivity for that goods id.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.SupplierResult;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SupplierDrugAdapter extends BaseQuickAdapter {

    private MoneyFormatter priceFormatter;
    private Context context;
    private ImageLoaderHelper imageLoader;
    /**
     * The two divider widths swap between the left and right lines by row parity; dividerWidth2
     * also shifts the corner picture on odd rows.
     */
    private int dividerWidth;
    private int dividerWidth2;
    private MerchantInfoStore priceHelper;
    /**
     * Used as both width and height of the corner picture.
     */
    private int marginBottomGuideBtn;
    /**
     * Left margin of the corner picture on even rows.
     */
    private int footerPadding;

    public SupplierDrugAdapter(Context context, ArrayList<SupplierResult.GoodsInfo> data) {
        super(R.layout.item_procurement_drug, data);
        this.context = context;
        imageLoader = new ImageLoaderHelper(this.context);
        priceHelper = new MerchantInfoStore(this.context);
        priceFormatter = MoneyFormatter.create(1);
        dividerWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.divider);
        dividerWidth2 = this.context.getResources().getDimensionPixelOffset(R.dimen.divider2);
        marginBottomGuideBtn = this.context.getResources().getDimensionPixelOffset(R.dimen.magin_bottom_guide_btn);
        footerPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.footer_padding);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be GoodsInfo; any other type throws ClassCastException here.
        convertGoods(helper, (SupplierResult.GoodsInfo) item);
    }

    protected void convertGoods(BaseViewHolder helper, final SupplierResult.GoodsInfo goods) {
        // Layout position minus one, so layout position 1 counts as 0 (even) and 2 as 1 (odd);
        // this parity drives the dividers and corner margins below.
        int position = helper.getLayoutPosition() - 1;

        View lineLeft = helper.getView(R.id.left);
        View lineRight = helper.getView(R.id.right);

        RelativeLayout rl_content = (RelativeLayout) helper.getView(R.id.rl_content);
        ImageView ivDrugIcon = (ImageView) helper.getView(R.id.item_medicine_img);
        TextView tvDrugName = (TextView) helper.getView(R.id.item_medicine_name);
        TextView tvDrugShop = (TextView) helper.getView(R.id.item_medicine_cs);
        TextView tvDrugStandard = (TextView) helper.getView(R.id.item_medicine_guige);
        TextView tvDrugPrice = (TextView) helper.getView(R.id.item_medicine_price);
        TextView tvPriceTip = (TextView) helper.getView(R.id.item_medicine_price_tip);
        RelativeLayout priceLayout = (RelativeLayout) helper.getView(R.id.rl_price);
        TextView tv_sign = (TextView) helper.getView(R.id.tv_sign);
        ImageView ivCornerView = (ImageView) helper.getView(R.id.iv_corner_pic);
        ImageView iv_sale_tag = (ImageView) helper.getView(R.id.iv_tag_yushou);/**预售标识*/
        // Even rows get dividerWidth on the left and dividerWidth2 on the right; odd rows swap
        // them.
        if (position % 2 == 0) {
            lineLeft.getLayoutParams().width = dividerWidth;
            lineRight.getLayoutParams().width = dividerWidth2;
        } else {
            lineLeft.getLayoutParams().width = dividerWidth2;
            lineRight.getLayoutParams().width = dividerWidth;
        }
        // The image is requested at the view's layout width and height through buildScaledUrl,
        // with the drug icon drawable passed as the last argument.
        imageLoader.displayImage(QiniuUploader.buildScaledUrl(goods.getDefaultPic(), ivDrugIcon.getLayoutParams().width, ivDrugIcon.getLayoutParams().height), ivDrugIcon, R.drawable.icon_clinic_coop_drug);
        tvDrugName.setText(goods.getGoods().getgName());
        tvDrugShop.setText(goods.getSupplier().getSuShopName());
        tvDrugStandard.setText(goods.getGoods().getgSpecifications());
        // Sets the currency sign by turning an HTML character entity into its text.
        tv_sign.setText(String.format(Html.fromHtml("&#165;").toString()));
        updatePriceView(goods.getIsCanBuy(), goods.getBuyPrice(), tvDrugPrice, tvPriceTip, null, priceLayout);
        /**角标*/
        if(goods.getGoodsCornerPic() != null && goods.getGoodsCornerPic().length() != 0) {
            ivCornerView.setVisibility(View.VISIBLE);
            if (position % 2 == 0) {
                // New params on each bind: a square of marginBottomGuideBtn pixels, 30 pixels from
                // the top, left margin footerPadding; odd rows subtract dividerWidth2 from that
                // margin, so 40 minus 2 gives 38.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginBottomGuideBtn, marginBottomGuideBtn);
                layoutParams.setMargins(footerPadding, 30, 0, 0);
                ivCornerView.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginBottomGuideBtn, marginBottomGuideBtn);
                layoutParams.setMargins(footerPadding - dividerWidth2, 30, 0, 0);
                ivCornerView.setLayoutParams(layoutParams);
            }
            imageLoader.displayImage(QiniuUploader.buildScaledUrl(goods.getGoodsCornerPic(),ivCornerView.getLayoutParams().width,ivCornerView.getLayoutParams().height), ivCornerView, false);
        }else {
            // Hiding covers null and empty corner URLs and stops a reused row from showing the
            // previous row's picture.
            ivCornerView.setVisibility(View.GONE);
        }
        /**预售标签 and 活动标签 统一处理方式及背景图*/
        if (goods.getPresaleDetail() != null && goods.getPromotionMessage() == null) {
            // Presale alone shows the presale icon and promotion alone shows a promotion
            // background; when both or neither are present the tag is hidden.
            iv_sale_tag.setVisibility(View.VISIBLE);
            iv_sale_tag.setImageResource(R.drawable.pre_sale_icon);
        } else if(goods.getPresaleDetail() == null && goods.getPromotionMessage() != null){
            iv_sale_tag.setVisibility(View.VISIBLE);
            // Member status 3 selects the background for pactType plus 10, so type 2 becomes 12;
            // other statuses use pactType as is.
            if(goods.getPromotionMessage().getPactMemberStatus() == 3){
                iv_sale_tag.setImageResource(CommonUtils.getProcureBackground(context, goods.getPromotionMessage().getPactType() + 10));
            }else {
                iv_sale_tag.setImageResource(CommonUtils.getProcureBackground(context, goods.getPromotionMessage().getPactType()));
            }
        }else {
            iv_sale_tag.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so the row opens its current goods id; tracking
        // runs after the activity is started.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ProcureDetailActivity.startWithGoodId(context, goods.getGoods().getgId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 设置卖家可卖商品的价格信息<br/>
     * <p>
     * 根据购买权限，显示价格或提示文字<br/>
     */
    private void updatePriceView(final int isCanBuy, float buyPrice, TextView tvPrice, TextView tvTip, ImageView ivTip, RelativeLayout rl_price) {
        // Every case sets both texts and all three visibilities, so a reused row keeps nothing
        // from its last state.
        switch (isCanBuy) {
            case 1: //可购买
                // A buyable item with price 0 shows the null-price tip instead of a zero price.
                if (buyPrice == 0) {
                    tvPrice.setText("");
                    tvTip.setText(R.string.string_procure_price_tip_null);
                    tvPrice.setVisibility(View.GONE);
                    rl_price.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    String pricePart = priceFormatter.formatAlternate(buyPrice);
                    tvPrice.setText(pricePart);
                    tvTip.setText("");
                    tvPrice.setVisibility(View.VISIBLE);
                    rl_price.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                }
                break;
            // Codes 6 and 8 share the cannot-buy tip, as does any unlisted code through default.
            case 6:  //不可购买
            case 8:
                tvPrice.setText("");
                tvTip.setText(R.string.string_procure_cannot_buy);
                tvPrice.setVisibility(View.GONE);
                rl_price.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                break;
            // Codes 2 and 3 both show the no-authority tip.
            case 2:
            case 3:
                tvPrice.setText("");
                tvTip.setText(R.string.string_procure_no_authority);
                tvPrice.setVisibility(View.GONE);
                rl_price.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvPrice.setText("");
                tvTip.setText(R.string.string_procure_approve);
                tvPrice.setVisibility(View.GONE);
                rl_price.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvPrice.setText("");
                // Code 5 uses fixed text rather than a string resource.
                tvTip.setText("专供商品");
                tvPrice.setVisibility(View.GONE);
                rl_price.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 9:  //不采购
                // Code 9 is the only case besides 1 that keeps the price layout visible, showing
                // the not-procure text where the price would be.
                tvPrice.setText(R.string.text_not_procure);
                tvTip.setText("");
                tvPrice.setVisibility(View.VISIBLE);
                rl_price.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                break;
            default:
                tvPrice.setText("");
                tvTip.setText(R.string.string_procure_cannot_buy);
                tvPrice.setVisibility(View.GONE);
                rl_price.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                break;
        }
    }
}
