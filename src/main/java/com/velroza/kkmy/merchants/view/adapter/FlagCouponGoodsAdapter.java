/*
 * Binds promotion types into item_flag_coupon_goods rows as a title with a leading icon. The seven
 * icons are loaded and sized once, in the constructor, through loadIcons, and bindPromotion picks
 * one by pactType. Enabled types get their icon and orange text; disabled types get no icon and
 * black text. The selected state mirrors the same flag.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.model.SalesPromotion;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

import java.util.List;

public class FlagCouponGoodsAdapter extends BaseQuickAdapter<SalesPromotion, BaseViewHolder> {

    /**
     * One icon per promotion type, shared by every row; beginsoonIcon serves type -1.
     */
    private Drawable allIcon;//全部图标
    private Drawable miaoshaIcon;//秒杀图标
    private Drawable tejiaIcon;//特价图标
    private Drawable manjianIcon;//满减图标
    private Drawable manzengIcon;//满赠图标
    private Drawable huangouIcon;//换购图标
    private Drawable beginsoonIcon;

    /**
     * mContext must be set before loadIcons, which reads resources through it.
     */
    public FlagCouponGoodsAdapter(Context mContext, List<SalesPromotion> data) {
        super(R.layout.item_flag_coupon_goods, data);
        this.mContext = mContext;
        loadIcons();
    }

    /**
     * Drawables are loaded once per adapter, not once per bind, and the same instances are reused
     * across rows.
     */
    private void loadIcons() {
        allIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item0);
        miaoshaIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item1);
        tejiaIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item2);
        manjianIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item3);
        manzengIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item4);
        huangouIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item5);
        beginsoonIcon = mContext.getResources().getDrawable(R.drawable.icon_coupon_item6);

        // setCompoundDrawables draws with each drawable's existing bounds, so without these calls
        // the icons would have zero size and not appear. Each bound uses the drawable's minimum
        // width and height.
        allIcon.setBounds(0, 0, allIcon.getMinimumWidth(), allIcon.getMinimumHeight());
        miaoshaIcon.setBounds(0, 0, miaoshaIcon.getMinimumWidth(), miaoshaIcon.getMinimumHeight());
        tejiaIcon.setBounds(0, 0, tejiaIcon.getMinimumWidth(), tejiaIcon.getMinimumHeight());
        manjianIcon.setBounds(0, 0, manjianIcon.getMinimumWidth(), manjianIcon.getMinimumHeight());
        manzengIcon.setBounds(0, 0, manzengIcon.getMinimumWidth(), manzengIcon.getMinimumHeight());
        huangouIcon.setBounds(0, 0, huangouIcon.getMinimumWidth(), huangouIcon.getMinimumHeight());
        beginsoonIcon.setBounds(0, 0, beginsoonIcon.getMinimumWidth(), beginsoonIcon.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SalesPromotion item) {
        bindPromotion(baseViewHolder, item);
    }

    /**
     * Sets text, selected state and padding first, then chooses icon and colour by type.
     */
    protected void bindPromotion(BaseViewHolder holder, SalesPromotion promotion) {

        // The title TextView is found by this id inside the item layout.
        TextView titleView = holder.getView(android.support.design.R.id.action_bar_title);
        titleView.setText(promotion.getPactTypeName());

        boolean enable = promotion.isEnable();
        // The selected state follows enable, independent of the icon and colour set below.
        titleView.setSelected(enable);
        // 8dp between icon and text; this has no visible effect when the icon is cleared.
        titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(mContext, 8));

        // Each case pairs one type with one icon: -1 beginsoonIcon, 0 allIcon, 1 manjianIcon, 2
        // manzengIcon, 3 huangouIcon, 4 tejiaIcon, 5 miaoshaIcon. Any other value matches no case
        // and leaves the icon and text colour as they were.
        switch (promotion.getPactType()) {
            case -1:
                if (enable) {
                    titleView.setCompoundDrawables(beginsoonIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    // Disabled rows clear the icon explicitly so that a recycled view does not
                    // keep an icon from an earlier enabled row.
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            // Type 0 and every case below follow the same enabled and disabled pattern as type -1.
            case 0://全部
                if (enable) {
                    titleView.setCompoundDrawables(allIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            case 1://满减
                if (enable) {
                    titleView.setCompoundDrawables(manjianIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            case 2://满赠
                if (enable) {
                    titleView.setCompoundDrawables(manzengIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            case 3://换购
                if (enable) {
                    titleView.setCompoundDrawables(huangouIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            case 4://特价
                if (enable) {
                    titleView.setCompoundDrawables(tejiaIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;
            case 5://秒杀
                if (enable) {
                    titleView.setCompoundDrawables(miaoshaIcon, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_orange_1));
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.text_black));
                }
                break;

        }
    }


}
