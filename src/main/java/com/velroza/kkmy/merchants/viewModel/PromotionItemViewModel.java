/*
 * Fills the observable fields of one promotion row from a PromotionInfo as soon as the object is
 * constructed, so there is no separate bind step. bindPromotion sets the goods text and the buy
 * button, then uses the promotion message to pick a display: discount rules, a countdown to the
 * end, or a countdown to the start within a fixed 30-day window. formatRemainingTime turns the
 * millisecond gaps into the relative countdown text.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableLong;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velroza.kkmy.merchants.response.result.PromotionListResult;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 促销信息
 */
public class PromotionItemViewModel extends BaseViewModel {

    public android.databinding.ObservableField<String> imageUrl = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> goodsName = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> specifications = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> manufacturer = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> promotionRules = new android.databinding.ObservableField<>();
    /**
     * Both values are in milliseconds and stay 0 unless a countdown branch runs.
     */
    public ObservableLong durationTime = new ObservableLong();
    public ObservableLong gapTime = new ObservableLong();
    public android.databinding.ObservableField<String> countdownText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> subtitleText = new android.databinding.ObservableField<>();
    /**
     * These defaults (label hidden, discount hidden, disabled button, canBuy true) remain when
     * promotionInfo is null.
     */
    public android.databinding.ObservableField<Integer> promoLabelVisibility = new android.databinding.ObservableField<Integer>(View.GONE);
    /**
     * Starts as a resource id; the countdown branches replace it with a resolved color value.
     */
    public android.databinding.ObservableField<Integer> promoTextColor = new android.databinding.ObservableField<>(R.color.orangered);
    public android.databinding.ObservableField<Integer> discountVisibility = new android.databinding.ObservableField<>(View.GONE);
    public android.databinding.ObservableField<Drawable> buyButtonDrawable = new android.databinding.ObservableField<>(mContext.getResources().getDrawable(R.drawable.btn_add_shopping_flagship_disabled));
    public android.databinding.ObservableField<Boolean> canBuy = new android.databinding.ObservableField<>(true);

    private PromotionListResult.PromotionInfo promotionInfo;

    public PromotionListResult.PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public PromotionItemViewModel(BaseActivity context, PromotionListResult.PromotionInfo promotionInfo) {
        super(context);
        this.promotionInfo = promotionInfo;
        //绑定促销活动
        bindPromotion();
    }



    private void bindPromotion() {
        // A null info keeps the defaults, but getGoods() is read without a check, so a non-null
        // info must carry goods.
        if(promotionInfo == null) return ;
        imageUrl.set(promotionInfo.getDefaultPic());
        goodsName.set(promotionInfo.getGoods().getgName());
        specifications.set(promotionInfo.getGoods().getgSpecifications());
        manufacturer.set(promotionInfo.getGoods().getgManufacture());
        // Only the value 1 makes the item buyable; any other value disables the button.
        if (promotionInfo.getIsCanBuy() == 1) {
            canBuy.set(true);
            buyButtonDrawable.set(mContext.getResources().getDrawable(R.drawable.btn_add_shopping_flagship_normal));
        } else {
            canBuy.set(false);
            buyButtonDrawable.set(mContext.getResources().getDrawable(R.drawable.btn_add_shopping_flagship_disabled));
        }
        // With no promotion message, neither the label nor the discount line is shown.
        if (promotionInfo.getPromotionMessage() != null) {
            if (promotionInfo.getPromotionMessage().getActStarted() == 1) {
                switch (promotionInfo.getPromotionMessage().getPactType()) {
                    case 1:
                    case 2:
                    case 3:
                        // Types 1 to 3 show the rule text in the discount area; types 4 and 5
                        // count down to gapEndTime with the suffix "结束"; unlisted types leave the
                        // defaults.
                        promoLabelVisibility.set(View.GONE);
                        discountVisibility.set(View.VISIBLE);
                        promotionRules.set( promotionInfo.getPromotionMessage().getRules());
                        break;
                    case 4:
                    case 5:
                        promoLabelVisibility.set(View.VISIBLE);
                        promoTextColor.set( mContext.getResources().getColor(R.color.orangered));
                        discountVisibility.set( View.GONE);
                        durationTime.set(promotionInfo.getPromotionMessage().getDurationTime());
                        gapTime.set(promotionInfo.getPromotionMessage().getGapEndTime());
                        countdownText.set( formatRemainingTime(promotionInfo.getPromotionMessage().getGapEndTime())+"结束");
                        break;
                    // Type -1 gets the same start countdown as an activity that has not started,
                    // even though actStarted is 1.
                    case -1: {
                        // 与未开始的活动显示相同
                        promoLabelVisibility.set( View.VISIBLE);
                        promoTextColor.set( mContext.getResources().getColor(R.color.color_3));
                        discountVisibility.set( View.GONE);
                        // 30*24*60*60 fits in an int, and the final 1000L widens the product to
                        // long: 2,592,000,000 ms.
                        long duration = 30 * 24 * 60 * 60 * 1000L;
                        durationTime.set( duration);
                        // Stores the part of the 30-day window already elapsed. Example: a start 2
                        // days away gives 28 days in ms.
                        gapTime.set( duration - promotionInfo.getPromotionMessage().getGapStartTime());
                        countdownText.set( formatRemainingTime(promotionInfo.getPromotionMessage().getGapStartTime())+"开始");
                        break;
                    }
                    default:

                        break;
                }
            } else {
                // An activity that has not started uses the same display as type -1.
                promoLabelVisibility.set( View.VISIBLE);
                promoTextColor.set( mContext.getResources().getColor(R.color.color_3));
                discountVisibility.set( View.GONE);
                long duration = 30 * 24 * 60 * 60 * 1000L;
                durationTime.set( duration);
                gapTime.set( duration - promotionInfo.getPromotionMessage().getGapStartTime());
                countdownText.set( formatRemainingTime(promotionInfo.getPromotionMessage().getGapStartTime())+"开始");
            }
        }
    }


    /**
     * Returns a relative time. Examples: 90 minutes gives hours 1, so "1小时后"; 30 minutes gives
     * "30分钟后"; 50 hours gives days 2, so "2天后". Values under one hour, including negative ones,
     * fall to the minutes branch.
     */
    private String formatRemainingTime(long gapStartTime) {
        long days = gapStartTime / (1000 * 60 * 60 * 24L);
        long minutes = gapStartTime / 1000 / 60;
        long hours = minutes / 60;
        if (hours < 24 && hours >= 1) {
            return hours + "小时后";
        } else if (hours >= 24) {
            return days + "天后";
        } else {
            return minutes + "分钟后";
        }
    }
}
