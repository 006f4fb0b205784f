/*
 * Binds ProcureGoodInfo rows for a BaseQuickAdapter list. convert casts each item and passes it to
 * bindGoods, which fills the name, specification, manufacturer, picture, presale tag and corner
 * badge. bindGoods then hands the price text and cart button to bindBuyState, and the promotion
 * strip to bindPromotion. Each row's cart button gets an AddToCartListener that captures, at bind
 * time, the adapter's ShoppingCartListener and the row's data index. Rows are recycled, so every
 * bindBuyState branch sets the visibility of both text views and the button's click listener
 * again, clearing whatever the previous row left.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.bean.PromotionMessage;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.ActiveGoodsDialog;
import com.velroza.kkmy.merchants.ui.widget.ProgressBarView;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Its items arrive as raw Objects because the adapter extends the raw BaseQuickAdapter type;
 * convert assumes every item is a ProcureGoodInfo.
 */
public class FlagHeaderGoodsAdapter extends BaseQuickAdapter {

    private final MerchantInfoStore contextHelper;

    /**
     * Formats both the buy price and the promotion price in bindBuyState; one instance serves all
     * rows.
     */
    private final MoneyFormatter priceFormatter;
    /**
     * Loads both the main product picture and the corner badge image.
     */
    private final ImageLoaderHelper imageLoader;
    private int layoutMode;
    /**
     * 购物车监听事件
     */
    private ShoppingCartListener shoppingCartListener;

    /**
     * The cast throws ClassCastException if the data list holds anything other than
     * ProcureGoodInfo.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        ProcureGoodInfo procureGoodInfo = (ProcureGoodInfo) item;
        bindGoods(baseViewHolder, procureGoodInfo);

    }

    /**
     * mContext is the base adapter's field; it is set before the image loader is built because the
     * loader and the promotion colour lookups read it.
     */
    public FlagHeaderGoodsAdapter(Context context, List<ProcureGoodInfo> data, int layoutMode) {
        super(R.layout.item_header_flag_home_goods, data);
        mContext = context;
        this.layoutMode = layoutMode;
        imageLoader = new ImageLoaderHelper(mContext);
        contextHelper = new MerchantInfoStore(context);
        priceFormatter = MoneyFormatter.create(1);
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * The order matters: bindBuyState hides and shows the old-price view that is strike-styled at
     * the top, and the picture is requested after the text fields are filled.
     */
    protected void bindGoods(BaseViewHolder holder, ProcureGoodInfo info) {
        String imageUrl = "";

        TextView txtOldPrice = (TextView) holder.getView(R.id.tv_buy_old_price);
        // The strike-through bit is ORed into the existing paint flags, so other flags survive,
        // and repeating it on every rebind has no further effect.
        txtOldPrice.getPaint().setFlags(txtOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView txtBuyPrice = (TextView) holder.getView(R.id.tv_buy_price);
        TextView txtPermission = (TextView) holder.getView(R.id.tv_permission);

        ImageView imgPromotion = (ImageView) holder.getView(R.id.iv_promotion);
        ImageView imgTag = (ImageView) holder.getView(R.id.iv_tag_icon);

        if (info != null) {
            imageUrl = info.getDefaultPic();
            holder.setText(R.id.tv_drug_name, info.getGoods().getgName());
            holder.setText(R.id.tv_drug_rule, info.getGoods().getgSpecifications());
            holder.setText(R.id.tv_manufacture, info.getGoods().getgManufacture());

            // Data index = layout position minus header count. For example, with one header, the
            // row at layout position 3 reports index 2. The value is fixed when the row binds.
            AddToCartListener listener = new AddToCartListener(shoppingCartListener, holder.getLayoutPosition() - getHeaderLayoutCount());

            bindBuyState(info, txtBuyPrice, txtPermission, txtOldPrice, (ImageView) holder.getView(R.id.iv_buy), listener);

            // A presale detail shows the presale icon; otherwise the bitmap is cleared as well, so
            // a recycled row cannot keep a stale icon.
            if (info.getPresaleDetail() == null) {
                imgTag.setVisibility(View.GONE);
                imgTag.setImageBitmap(null);
            } else {
                imgTag.setVisibility(View.VISIBLE);
                imgTag.setImageResource(R.drawable.pre_sale_icon);
            }
        }
        // The default drawable serves as the placeholder for this picture.
        imageLoader.displayImage(imageUrl, (ImageView) holder.getView(R.id.iv_drug_pic), R.drawable.mph_default_pic);

        // 药品促销信息
        bindPromotion(holder, info);

        // The corner badge is visible only when its URL is non-empty; otherwise it is hidden
        // without loading anything.
        if (TextUtils.isEmpty(info.getGoodsCornerPic())) {
            imgPromotion.setVisibility(View.GONE);
        } else {
            imgPromotion.setVisibility(View.VISIBLE);
            imageLoader.displayImage(info.getGoodsCornerPic(), imgPromotion, false);
        }
    }

    /**
     * Fills the promotion strip from the promotion message's pactType: the rules text, a
     * remaining-time label and a progress bar. With no promotion message, the rules text is
     * removed and the other two views are made invisible.
     */
    private void bindPromotion(BaseViewHolder holder, final ProcureGoodInfo info) {
        ProgressBarView progressBar = (ProgressBarView) holder.getView(R.id.pbv);
        TextView txtInfo = (TextView) holder.getView(R.id.tv_poicy_rule);
        TextView activateTime = (TextView) holder.getView(R.id.tv_activate_time);

        // 点击弹窗
        txtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Gathers each policy's text in list order; the dialog shows them under the pact
                // title.
                List<PromotionMessage.PoicyInfo> poicyInfoList = info.getPromotionMessage().getPoicyList();
                List<String> policies = new ArrayList<String>();
                for (int i = 0; i < poicyInfoList.size(); i++) {
                    policies.add(poicyInfoList.get(i).getPoicy());
                }
                ActiveGoodsDialog policyDialog = new ActiveGoodsDialog(mContext, policies, info.getPromotionMessage().getPactTitle());
                policyDialog.show();
                // Analytics tracking runs after the dialog is shown.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Types 1, 2 and 3 show only the rules text. Types 4 and 5 show time left until the end.
        // Type -1 shows time left until the start, against a fixed 30-day bar.
        if (info.getPromotionMessage() != null) {
            long gapStartTime = info.getPromotionMessage().getGapStartTime();
            long gapEndTime = info.getPromotionMessage().getGapEndTime();
            switch (info.getPromotionMessage().getPactType()) {
                // INVISIBLE rather than GONE keeps the space of the time label and the bar, so the
                // strip's height stays the same.
                case 1:
                    txtInfo.setVisibility(View.VISIBLE);
                    activateTime.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    txtInfo.setText(info.getPromotionMessage().getRules());
                    break;
                case 2:
                    txtInfo.setVisibility(View.VISIBLE);
                    activateTime.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    txtInfo.setText(info.getPromotionMessage().getRules());
                    break;
                case 3:
                    txtInfo.setVisibility(View.VISIBLE);
                    activateTime.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    txtInfo.setText(info.getPromotionMessage().getRules());
                    break;
                // The bar's maximum is the promotion's duration and its progress is the time left,
                // so the bar shrinks as the end nears.
                case 4:
                    txtInfo.setVisibility(View.GONE);
                    activateTime.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressColor(mContext.getResources().getColor(R.color.text_orange_1));
                    progressBar.setMax(info.getPromotionMessage().getDurationTime());
                    progressBar.setProgress(gapEndTime);
                    // gapEndTime is treated as milliseconds. For example, 90,000,000 ms gives 1500
                    // minutes and 25 hours; since 25 > 24, the label reads "1 天后 结束". 7,200,000 ms
                    // gives 120 minutes, which shows "2 小时后". Exactly 24 hours stays in the hours
                    // branch, and exactly 60 minutes shows "60 分钟后".
                    long minutes = gapEndTime / 1000 / 60;
                    long hours = minutes / 60;
                    String remain = "";
                    if (hours > 24) {
                        remain = hours / 24 + " 天后 结束";
                    } else {
                        if (minutes > 60) {
                            remain = hours + " 小时后 结束";
                        } else {
                            remain = minutes + " 分钟后 结束";
                        }
                    }
                    activateTime.setText(remain);
                    break;
                // Same display as type 4: the bar uses durationTime as its maximum, the time left
                // as its progress, and the same day/hour/minute thresholds.
                case 5:
                    txtInfo.setVisibility(View.GONE);
                    activateTime.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    long duration = info.getPromotionMessage().getDurationTime();
                    progressBar.setProgressColor(mContext.getResources().getColor(R.color.text_orange_1));
                    progressBar.setMax(duration);
                    progressBar.setProgress(gapEndTime);
                    long endMinutes = gapEndTime / 1000 / 60;
                    long endHours = endMinutes / 60;
                    String endText = "";
                    if (endHours > 24) {
                        endText = endHours / 24 + " 天后 结束";
                    } else {
                        if (endMinutes > 60) {
                            endText = endHours + " 小时后 结束";
                        } else {
                            endText = endMinutes + " 分钟后 结束";
                        }
                    }
                    activateTime.setText(endText);
                    break;
                case -1:
                    progressBar.setVisibility(View.VISIBLE);
                    txtInfo.setVisibility(View.GONE);
                    // 30*24*60*60 = 2,592,000 fits in an int; multiplying by 1000L then promotes
                    // the result to the long 2,592,000,000 ms.
                    long preSaleDuration = 30 * 24 * 60 * 60 * 1000L;//一个月
                    progressBar.setMax(preSaleDuration);
                    // The filled part grows as the start approaches. For example, a start 10 days
                    // away fills 20 of the 30 days.
                    progressBar.setProgress(preSaleDuration - gapStartTime);
                    progressBar.setProgressColor(mContext.getResources().getColor(R.color.color_3));
                    activateTime.setVisibility(View.VISIBLE);

                    // Uses the same thresholds as the end countdown, but counts down to
                    // gapStartTime and says "开始".
                    long startMinutes = gapStartTime / 1000 / 60;
                    long startHours = startMinutes / 60;
                    String startText = "";
                    if (startHours > 24) {
                        startText = startHours / 24 + " 天后 开始";
                    } else {
                        if (startMinutes > 60) {
                            startText = startHours + " 小时后 开始";
                        } else {
                            startText = startMinutes + " 分钟后 开始";
                        }
                    }
                    activateTime.setText(startText);
                    break;
                default:

            }
        } else {
            // Same layout as types 1–3, but the rules text is removed entirely.
            txtInfo.setVisibility(View.GONE);
            activateTime.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the price text, the permission text and the cart button state from isCanBuy. Only
     * code 1 can show a price and enable the button; every other code disables it and sets its
     * click listener to null.
     */
    private void bindBuyState(ProcureGoodInfo info,
                              TextView txtBuyPrice, TextView txtPermission, TextView txtOldPrice,
                              ImageView imgBuy, AddToCartListener listener) {
        // Hidden first, so only the promotion branch below can show the old price again.
        txtOldPrice.setVisibility(View.GONE);
        switch (info.getIsCanBuy()) {
            case 1:
                // A zero buy price shows the no-price label and disables the button, whatever the
                // stock.
                if (info.getBuyPrice() == 0) {
                    txtBuyPrice.setText(R.string.lb_no_price);
                    imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                    imgBuy.setOnClickListener(null);
                } else {
                    // A positive promotion price becomes the main price. The struck-out buy price
                    // appears only when it is higher: buy 12.5 with promo 10 shows 10 and a
                    // struck-out 12.5, while promo 15 shows only 15.
                    if (info.getPromotionPrice() > 0) {
                        txtBuyPrice.setText(priceFormatter.format(info.getPromotionPrice()));
                        if (info.getBuyPrice() > info.getPromotionPrice()) {
                            txtOldPrice.setText(priceFormatter.format(info.getBuyPrice()));
                            txtOldPrice.setVisibility(View.VISIBLE);
                        } else {
                            txtOldPrice.setVisibility(View.GONE);
                        }
                    } else {
                        txtBuyPrice.setText(priceFormatter.format(info.getBuyPrice()));
                        txtOldPrice.setVisibility(View.GONE);
                    }
                    // No stock disables the button even though the price is shown.
                    if (info.getStock() == 0) {
                        imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                        imgBuy.setOnClickListener(null);
                    } else {
                        // When gCanSplit is 0, the middle package must fit in stock: middle
                        // package 10 with stock 6 disables the button, while stock 10 enables it.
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
            // Codes 2 and 3 clear and hide the price and show the no-permission label in its
            // place.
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
            // Code 9 puts its message in the price view itself and empties the permission view.
            case 9:
                txtBuyPrice.setText(R.string.text_not_procure);
                txtPermission.setText("");
                imgBuy.setImageResource(R.drawable.btn_add_shopping_flagship_disabled);
                txtBuyPrice.setVisibility(View.VISIBLE);
                txtPermission.setVisibility(View.GONE);
                imgBuy.setOnClickListener(null);
                break;
            // Any unlisted code looks the same as codes 6 and 8.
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
     * Rows already bound keep the listener captured when they were bound; a change reaches them
     * only after they rebind.
     */
    public void setShoppingCartListener(ShoppingCartListener shoppingCartListener) {
        this.shoppingCartListener = shoppingCartListener;
    }

    /**
     * Holds the callback and data index captured for one row at bind time.
     */
    private static class AddToCartListener implements View.OnClickListener {

        private ShoppingCartListener listener;

        private int position;

        AddToCartListener(ShoppingCartListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        /**
         * With a null callback the click is still tracked, but nothing is added to the cart.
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
