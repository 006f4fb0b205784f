/*
 * Adapts a list of seller groups, each holding cart rows, to an expandable list whose groups are
 * forced open when bound. Seller headers get a selection button and a minimum-order tip, and goods
 * rows get price, quantity stepper, promotion and gift views. Each group and row carries two
 * selection flags. The edit-mode flag is flipped locally and then the list is refreshed. Rows'
 * normal flag is never written here; normal-mode changes go to the host as a list of
 * cid/defaultChecked maps. All user actions reach the host through synchronous Handler.Callback
 * calls, told apart by the message's what code, with positions, counts or objects in arg1, arg2
 * and obj.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCartAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter keeps this reference rather than a copy and writes selection flags onto its
     * objects in place, so the caller's list sees every edit-mode change.
     */
    private ArrayList<ShopCartInfo> cartList;
    private Context context;
    /**
     * Called directly on the clicking thread, not posted through a Handler, so the host's handler
     * runs before the click listener returns.
     */
    private Handler.Callback callback;
    /**
     * Kept only so getGroupView can expand each group as it is bound.
     */
    private ExpandableListView listView;
    /**
     * Most recently opened quantity dialog; its button handlers read the count from this field and
     * dismiss through it.
     */
    private ChangeCountDialog buyNumberDialog;
    private ImageLoaderHelper imageLoader;
    /**
     * Row prices and struck-through original prices go through priceFormatter; the shortfall to a
     * seller's minimum order goes through amountFormatter.
     */
    protected MoneyFormatter priceFormatter;
    protected MoneyFormatter amountFormatter;
    /**
     * Chooses which selection flag the views show and the toggles change; it changes only through
     * setEditMode, which also resets or re-syncs selection.
     */
    private boolean editMode = false;

    /**
     * Builds one image loader and the two money formatters per adapter; the list, callback and
     * list view are kept as given.
     */
    public ShopCartAdapter(Context context, ExpandableListView listView, ArrayList<ShopCartInfo> cartList,
                           Handler.Callback callback) {
        this.context = context;
        this.callback = callback;
        this.cartList = cartList;
        this.listView = listView;
        this.imageLoader = new ImageLoaderHelper(context);
        priceFormatter = MoneyFormatter.create(1);
        amountFormatter = MoneyFormatter.create(0);
    }

    @Override
    public int getGroupCount() {
        // A null list shows as an empty cart here, although the other methods index cartList
        // without this check.
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose row list is null reports no children; the group itself must exist at that
        // position.
        return cartList.get(groupPosition).getCartWrapperList() == null ? 0 : cartList.get(groupPosition)
                .getCartWrapperList()
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartList.get(groupPosition).getCartWrapperList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and the child id restarts at 0 in every group, so they are not
        // unique across groups, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ShopCartInfo shopCart = (ShopCartInfo) getGroup(groupPosition);
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_shopcart_group);
        // 设置 group 始终处于展开状态
        listView.expandGroup(groupPosition);
        // The header view is fetched from the recycled holder, so every state below is set again
        // on each bind.
        TextView tvSellerName = (TextView) holder.findView(R.id
                .item_seller_name);
        // A null or empty seller name leaves the text view as it is.
        if (tvSellerName != null && shopCart.getSellerName() != null && !shopCart.getSellerName().equals("")) {
            tvSellerName.setText(shopCart.getSellerName());
        }
        Button cbSelected = (Button) holder.findView(R.id
                .chk_select_shop);
        RelativeLayout rlCoudan = (RelativeLayout) holder.findView(R.id.rl_coudan);
        TextView txtCoudan = (TextView) holder.findView(R.id.txt_coudan);
        TextView btnCoudan = (TextView) holder.findView(R.id.btn_coudan);
        // In edit mode the button mirrors the stored group edit flag; in normal mode the group
        // state is recomputed from its rows on every bind.
        if (editMode) {
            cbSelected.setSelected(shopCart.getSelectInfo().isEditSelected());
            cbSelected.setVisibility(View.VISIBLE);
        } else {
            // The derived result is written back to the group's select info below, because
            // toggleGroupSelect inverts that stored value when the button is tapped.
            boolean isGroupAllSelected = false;
            if (hasBuyableItem(shopCart)) {
                isGroupAllSelected = isGroupAllSelected(groupPosition);
                cbSelected.setVisibility(View.VISIBLE);
            } else {
                // 一组商品全部失效时显示为选中状态，并隐藏选择按钮
                isGroupAllSelected = true;
                cbSelected.setVisibility(View.INVISIBLE);
            }
            shopCart.getSelectInfo().setSelected(isGroupAllSelected);
            cbSelected.setSelected(isGroupAllSelected);
        }
        // Position is captured at bind time; the next bind installs a new listener.
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleGroupSelect(groupPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping the seller name and tapping the minimum-order tip send the same message: what 4,
        // the seller's domain prefix in obj and its type in arg1.
        tvSellerName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Message message = new Message();
                message.what = 4;
                message.obj = shopCart.getSuDomainPrefix();
                message.arg1 = shopCart.getSuType();
                callback.handleMessage(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The tip sums the group's currently selected buyable rows, so it only changes after the
        // host updates selection or quantities and the list is refreshed.
        updateDistributionTip(rlCoudan, txtCoudan, btnCoudan, shopCart, groupPosition);
        rlCoudan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Message message = new Message();
                message.what = 4;
                message.obj = shopCart.getSuDomainPrefix();
                message.arg1 = shopCart.getSuType();
                callback.handleMessage(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder.getConvertView();
    }

    /**
     * Shows how far the selected goods are from the seller's minimum order amount, picking one of
     * four templates by whether the total reaches the minimum and whether the limit flag is 1. The
     * minimum is printed truncated to int and the shortfall is formatted by amountFormatter.
     * Example: minimum 200 and selected total 150.5 fill a below-minimum template with 200 and the
     * formatted 49.5, and the button reads string_coudan; a total of 230 picks an above-minimum
     * template and string_to_shopping.
     */
    private void updateDistributionTip(RelativeLayout rlCoudan, TextView txtCoudan, TextView btnCoudan,
                                       ShopCartInfo info, int groupPosition) {
        if (info == null || info.getSuDistributionAmount() == 0) {
            // 如果未配置起送金额，隐藏凑单提示
            rlCoudan.setVisibility(View.GONE);
            return;
        }
        rlCoudan.setVisibility(View.VISIBLE);
        float totalPrice = getSelectedTotalPrice(groupPosition);
        Spanned txtTip;
        // Equality counts as reaching the minimum, so a total of exactly 200 against 200 already
        // shows the above-minimum text.
        if (totalPrice >= info.getSuDistributionAmount()) {
            if (info.getSuIsLimit() == 1) {
                // 禁止提交限制时
                txtTip = Html.fromHtml(String.format(context.getResources().getString(R.string
                        .string_coudan_content4), ((int) info.getSuDistributionAmount())));
            } else {
                // 超过起送后提示文案
                txtTip = Html.fromHtml(String.format(context.getResources().getString(R.string
                        .string_coudan_content2), ((int) info.getSuDistributionAmount())));
            }
            btnCoudan.setText(R.string.string_to_shopping);
        } else {
            if (info.getSuIsLimit() == 1) {
                // 禁止提交限制时
                txtTip = Html.fromHtml(String.format(context.getResources().getString(R.string
                                .string_coudan_content3),
                        ((int) info.getSuDistributionAmount()), amountFormatter.format(info.getSuDistributionAmount() -
                                totalPrice)));
            } else {
                // 未超过起送，计算差额，显示提示文案
                txtTip = Html.fromHtml(String.format(context.getResources().getString(R.string
                                .string_coudan_content1),
                        ((int) info.getSuDistributionAmount()), amountFormatter.format(info.getSuDistributionAmount() -
                                totalPrice)));
            }
            btnCoudan.setText(R.string.string_coudan);
        }
        txtCoudan.setText(txtTip);
    }

    /**
     * Binds one cart row. A row with null goods returns the fetched view with nothing bound.
     * Buyable rows show price, an optional struck original price and the stepper; other rows hide
     * those and show the lost-effect label. Dividers, selection, promotion, gifts and the detail
     * tap are then wired for every row with goods.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final ShopCartInfo.CartWrapperInfo cartWrapper = (ShopCartInfo.CartWrapperInfo) getChild(groupPosition,
                childPosition);
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_shopcart_child);
        Button cbSelected = (Button) holder.findView(R.id
                .chk_select_good);
        ImageView ivImage = (ImageView) holder.findView(R.id
                .item_good_img);
        TextView txtTitle = (TextView) holder.findView(R.id
                .item_medicine_name);
        TextView txtManufacturer = (TextView) holder.findView(R.id
                .item_medicine_cj);
        TextView txtSpecification = (TextView) holder
                .findView(R.id.item_medicine_package);
        TextView txtPrice = (TextView) holder.findView(R.id
                .item_medicine_price);
        TextView itemOriginalPrice = (TextView) holder.findView(R.id.item_original_price);
        View lineView = holder.findView(R.id.item_original_price_line);
        RelativeLayout layoutCount = (RelativeLayout) holder.findView(R.id
                .rl_count);
        ImageView imgMinus = (ImageView) holder.findView(R.id
                .btn_minus);
        ImageView imgPlus = (ImageView) holder.findView(R.id
                .btn_plus);
        final TextView txtCount = (TextView) holder.findView(R.id
                .txt_count);
        MyListView lvGift = (MyListView) holder.findView(R.id
                .lv_gift);
        View lineGood = holder.findView(R.id
                .ling_good);
        View spacePadding = holder.findView(R.id
                .view_space);
        TextView tvLoseEffective = (TextView) holder.findView(R.id
                .item_lose_effective);
        RelativeLayout rlPromotion = (RelativeLayout) holder.findView(R.id
                .rl_promotion);
        ImageView imgActivityType = (ImageView) holder
                .findView(R.id.txt_activity_type);
        TextView txtActivityName = (TextView) holder
                .findView(R.id.txt_activity_name);
        ImageView imgPreSale = (ImageView) holder.findView(R.id
                .img_pre_sale);

        TextView tvSaleTimeStr = (TextView) holder.findView(R.id
                .tv_pre_sale_time);

        if (cartWrapper.getGoods() == null) {
            // 商品实体为空时不做任何显示
            return holder.getConvertView();
        }
        // Pre-sale rows show the badge and the sale time text together; other rows hide both.
        if (imgPreSale != null) {
            if (cartWrapper.getIsPresale() == 1) {
                imgPreSale.setVisibility(View.VISIBLE);
                tvSaleTimeStr.setVisibility(View.VISIBLE);
                tvSaleTimeStr.setText(cartWrapper.getPdSaleTimeStr());
            } else {
                imgPreSale.setVisibility(View.GONE);
                tvSaleTimeStr.setVisibility(View.GONE);
            }
        }
        // A null stock record leaves buyNumber at 0 for both the buyability check and the
        // plus-button limit.
        int buyNumber = 0;
        if (cartWrapper.getStock() != null) {
            buyNumber = cartWrapper.getStock().getBuyNumber();
        }
        txtTitle.setText(cartWrapper.getGoods().getgName());
        txtManufacturer.setText(cartWrapper.getGoods().getgManufacture());
        txtSpecification.setText(cartWrapper.getGoods().getgSpecifications());
        imageLoader.displayImage(cartWrapper.getgPic(), ivImage, R.drawable.mph_default_pic);
        // 可以正常购买时，显示购物车中的数量和价格
        if (StockCalculator.isBuyable(cartWrapper.getGoods().getgStatus(),
                cartWrapper.getIsCanBuy(),
                buyNumber,
                cartWrapper.getPrice().getBuyPrice())) {
            txtPrice.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.VISIBLE);
            tvLoseEffective.setVisibility(View.GONE);
            // The shown price is the promotion price; the buy price is only the comparison value
            // below.
            txtPrice.setText(priceFormatter.format(cartWrapper.getProPrice()));

            // The buy price appears as a struck original only when the promotion price is strictly
            // lower: promotion 8.5 against buy price 10 shows both, while equal prices hide the
            // original and its line.
            boolean isPurchasePrice = cartWrapper.getProPrice() < cartWrapper.getPrice().getBuyPrice();
            if (isPurchasePrice) {
                itemOriginalPrice.setText(priceFormatter.format(cartWrapper.getPrice().getBuyPrice()));
                itemOriginalPrice.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                itemOriginalPrice.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // Final so the count-dialog listener below can capture the quantity as it was at bind
            // time.
            final int number = cartWrapper.getCart().getNumber();
            txtCount.setText(number + "");
            final int minNumber = StockCalculator.getMinNumber(cartWrapper.getGoods());
            final int stepNumber = StockCalculator.getStepNumber(cartWrapper.getGoods());
            // Rows split out for a promotion get a frozen stepper with default icons and a
            // disabled count, and in normal mode their select button is hidden. Stepper listeners
            // are still attached below, but disabled views do not deliver clicks.
            if (cartWrapper.getIsSplit4Promotion() == 1) {
                imgMinus.setEnabled(false);
                imgPlus.setEnabled(false);
                txtCount.setEnabled(false);
                imgPlus.setImageResource(R.drawable.plus_detault);
                imgMinus.setImageResource(R.drawable.minus_default);
                layoutCount.setBackgroundResource(R.drawable.shape_count_edit_false);
                if (editMode) {
                    cbSelected.setVisibility(View.VISIBLE);
                } else {
                    cbSelected.setVisibility(View.INVISIBLE);
                }
            } else {
                layoutCount.setBackgroundResource(R.drawable.shape_count_edit);
                txtCount.setEnabled(true);
                cbSelected.setVisibility(View.VISIBLE);
                imgPlus.setImageResource(R.drawable.selector_plus);
                imgMinus.setImageResource(R.drawable.selector_minus);
                // Minus stays enabled only if one step down is still at or above the minimum:
                // number 10, step 5, minimum 5 gives 5, so enabled; number 8 gives 3, so disabled.
                if ((number - stepNumber) < minNumber) {
                    imgMinus.setEnabled(false);
                } else {
                    imgMinus.setEnabled(true);
                }
                // A negative buyNumber lifts the upper limit; otherwise plus is enabled only if
                // one more step fits: number 10, step 5, buyNumber 12 gives 15, above 12, so
                // disabled.
                if (buyNumber < 0 || (number + stepNumber) <= buyNumber) {
                    imgPlus.setEnabled(true);
                } else {
                    imgPlus.setEnabled(false);
                }
            }
            // When the next row in the group shares this row's cid, its quantity is added so the
            // requested total covers both rows. Example: this row 4, next row 2 with the same cid,
            // step 1 gives a minus target of 5 and a plus target of 7.
            int nextCartNumber = getNextCartNumber(groupPosition, childPosition);
            imgMinus.setOnClickListener(new QuantityClickListener(nextCartNumber + number - stepNumber, groupPosition,
                    childPosition));
            imgPlus.setOnClickListener(new QuantityClickListener(nextCartNumber + number + stepNumber,
                    groupPosition, childPosition));
            // Before opening the dialog the shared goods object is changed to carry the promotion
            // price and the row image, so the dialog shows those values.
            txtCount.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    GoodInfo goods = cartWrapper.getGoods();
                    // 购买价格需要显示当前价格
                    goods.setgPrice(cartWrapper.getProPrice());
                    goods.setDrugPic(cartWrapper.getgPic());
                    showBuyNumberDialog(number, cartWrapper.getGoods(), cartWrapper.getStock(), groupPosition,
                            childPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The selected look follows the flag of the current mode; only normal mode's flag is
            // set by the host.
            if (editMode) {
                cbSelected.setSelected(cartWrapper.getSelectInfo().isEditSelected());
            } else {
                cbSelected.setSelected(cartWrapper.getSelectInfo().isSelected());
            }
        } else {
            // Rows that fail the buyability check can be picked only in edit mode; in normal mode
            // their select button is hidden.
            txtPrice.setVisibility(View.GONE);
            itemOriginalPrice.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            layoutCount.setVisibility(View.GONE);
            tvLoseEffective.setVisibility(View.VISIBLE);
            if (editMode) {
                cbSelected.setSelected(cartWrapper.getSelectInfo().isEditSelected());
                cbSelected.setVisibility(View.VISIBLE);
            } else {
                cbSelected.setVisibility(View.INVISIBLE);
            }
        }
        // The last row of the last group gets neither the spacer nor a line; every other non-final
        // row shows the thin line.
        if ((childPosition == getChildrenCount(groupPosition) - 1) && groupPosition != getGroupCount() - 1) {
            // 每个分组的最后一个商品显示空白分割线
            spacePadding.setVisibility(View.VISIBLE);
            lineGood.setVisibility(View.INVISIBLE);
        } else {
            spacePadding.setVisibility(View.GONE);
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                lineGood.setVisibility(View.INVISIBLE);
            } else {
                lineGood.setVisibility(View.VISIBLE);
            }
        }
        // Set on every row with goods, including hidden buttons, so the toggle always addresses
        // the currently bound position.
        cbSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleChildSelect(groupPosition, childPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The seller id comes from the enclosing group and is forwarded with promotion taps.
        ProcureDetailResult.PromotionUrlMap urlInfo = cartWrapper.getPromotionUrlMap();
        int sellerId = cartList.get(groupPosition).getSellerId();
        String gUnit = cartWrapper.getGoods().getgUnit();
        bindPromotion(rlPromotion, imgActivityType, txtActivityName, cartWrapper.getPromotionMessage(),
                cartWrapper.getPromotionPriceWrapper(), urlInfo, sellerId, gUnit);
        // 有赠品信息时显示赠品列表，否则隐藏
        if (cartWrapper.getPromotionPriceWrapper() != null && cartWrapper.getPromotionPriceWrapper().getPactType() == 2
                && cartWrapper.getPromotionPriceWrapper().getGiftWrapper() != null
                && !TextUtils.isEmpty(cartWrapper.getPromotionPriceWrapper().getGiftWrapper().getGift_name())) {
            // A row holds one gift at most, wrapped into a one-element list because the gift
            // adapter takes a list.
            ArrayList<ShopCartInfo.GiftInfo> gifts = new ArrayList<>();
            gifts.add(cartWrapper.getPromotionPriceWrapper().getGiftWrapper());
            bindGiftList(lvGift, gifts);

        } else {
            lvGift.setVisibility(View.GONE);
        }
        // Tapping the row body sends what 5 with the goods id in arg1.
        holder.findView(R.id.rl_good).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Message message = new Message();
                message.what = 5;
                message.arg1 = cartWrapper.getGoods().getgId();
                callback.handleMessage(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row is selectable, so the list's own child click handling stays active alongside
        // the views' listeners.
        return true;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Sends what 2 with group in arg1, row in arg2 and the requested total quantity boxed as an
     * Integer in obj. The adapter does not change the cart count itself; the shown count changes
     * only after the host updates the data and refreshes.
     */
    private void notifyQuantityChanged(int number, int groupPosition, int childPosition) {
        Message message = new Message();
        message.what = 2;
        message.arg1 = groupPosition;
        message.arg2 = childPosition;
        message.obj = number;
        callback.handleMessage(message);
    }

    /**
     * Entering edit mode clears every edit flag through selectAll(false), which refreshes and
     * sends what 7. Leaving it refreshes and sends what 1 with arg1 set to 1 and no cid list in
     * obj, unlike the selection messages that carry one.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            selectAll(false);
        } else {
            notifyDataSetChanged();
            Message message = new Message();
            message.what = 1;
            message.arg1 = 1;
            callback.handleMessage(message);
        }
    }

    /**
     * Carries a target quantity computed at bind time, so a click sends that value; each bind
     * creates new listeners with fresh targets.
     */
    private class QuantityClickListener implements View.OnClickListener {
        private int quantity;
        private int groupPosition;
        private int childPosition;

        public QuantityClickListener(int quantity, int groupPosition, int childPosition) {
            this.quantity = quantity;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            notifyQuantityChanged(quantity, groupPosition, childPosition);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 全选/全不选
     *
     * @param isAdd 是否选中
     */
    public void selectAll(boolean isAdd) {
        // Edit mode sets every group and row flag locally, refreshes, then sends what 7. Normal
        // mode changes nothing locally and sends one entry per buyable row in all groups, with
        // defaultChecked 1 for select and 0 for clear.
        if (editMode) {
            for (int i = 0; i < cartList.size(); i++) {
                cartList.get(i).getSelectInfo().setEditSelected(isAdd);
                for (int j = 0; j < getChildrenCount(i); j++) {
                    cartList.get(i).getCartWrapperList().get(j).getSelectInfo().setEditSelected(isAdd);
                }
            }
            this.notifyDataSetChanged();
            sendSelectionMessage(null);
        } else {
            ArrayList<Map<String, Integer>> cidList = new ArrayList<Map<String, Integer>>();
            for (int i = 0; i < cartList.size(); i++) {
                addGroupSelections(cidList, i, isAdd);
            }
            sendSelectionMessage(cidList);
        }
    }

    /**
     * Edit mode inverts the group's edit flag and copies it to all its rows. Normal mode inverts
     * the group flag last written by getGroupView and requests that value for every buyable row in
     * the group, so a partly selected group asks for all of them to be selected.
     */
    private void toggleGroupSelect(final int groupPosition) {
        ShopCartInfo shopCart = cartList.get(groupPosition);
        if (editMode) {
            boolean isEditSelected = !shopCart.getSelectInfo().isEditSelected();
            cartList.get(groupPosition).getSelectInfo().setEditSelected(isEditSelected);
            for (int j = 0; j < getChildrenCount(groupPosition); j++) {
                cartList.get(groupPosition).getCartWrapperList().get(j).getSelectInfo().setEditSelected(isEditSelected);
            }
            this.notifyDataSetChanged();
            sendSelectionMessage(null);
        } else {
            boolean isSelected = !shopCart.getSelectInfo().isSelected();
            ArrayList<Map<String, Integer>> cidList = new ArrayList<Map<String, Integer>>();
            addGroupSelections(cidList, groupPosition, isSelected);
            sendSelectionMessage(cidList);
        }
    }

    /**
     * Edit mode flips the row flag and recomputes the group flag, so the group turns selected once
     * its last buyable row is selected. Normal mode requests the inverse of the row's flag for its
     * cid only if the row is buyable; for any other row an empty list is still sent.
     */
    private void toggleChildSelect(final int groupPosition, final int childPosition) {
        ShopCartInfo.CartWrapperInfo cartWrapperInfo = cartList.get(groupPosition).getCartWrapperList()
                .get(childPosition);
        if (editMode) {
            boolean isEditSelected = !cartWrapperInfo.getSelectInfo().isEditSelected();
            cartWrapperInfo.getSelectInfo().setEditSelected(isEditSelected);
            cartList.get(groupPosition).getSelectInfo().setEditSelected(isGroupAllSelected(groupPosition));
            this.notifyDataSetChanged();
            sendSelectionMessage(null);
        } else {
            boolean isSelected = !cartWrapperInfo.getSelectInfo().isSelected();
            ArrayList<Map<String, Integer>> cidList = new ArrayList<>();
            ShopCartInfo.CartWrapperInfo childItem = cartList.get(groupPosition).getCartWrapperList()
                    .get(childPosition);
            if (StockCalculator.isBuyable(childItem.getGoods().getgStatus(),
                    childItem.getIsCanBuy(),
                    childItem.getStock().getBuyNumber(),
                    childItem.getPrice().getBuyPrice())) {
                int cid = cartList.get(groupPosition).getCartWrapperList().get(childPosition).getCart().getCid();
                Map<String, Integer> item = new HashMap<>();
                item.put("cid", cid);
                item.put("defaultChecked", isSelected ? 1 : 0);
                cidList.add(item);
            }
            sendSelectionMessage(cidList);
        }
    }

    /**
     * Appends to the caller's list, so selectAll collects entries from every group into a single
     * message. Each entry is a map with the keys cid and defaultChecked.
     */
    private void addGroupSelections(ArrayList<Map<String, Integer>> cidList, int groupPosition, boolean isAdd) {
        for (int k = 0; k < getChildrenCount(groupPosition); k++) {
            ShopCartInfo.CartWrapperInfo childItem = cartList.get(groupPosition).getCartWrapperList().get(k);
            if (StockCalculator.isBuyable(childItem.getGoods().getgStatus(),
                    childItem.getIsCanBuy(),
                    childItem.getStock().getBuyNumber(),
                    childItem.getPrice().getBuyPrice())) {
                int cid = cartList.get(groupPosition).getCartWrapperList().get(k).getCart().getCid();
                Map<String, Integer> item = new HashMap<>();
                item.put("cid", cid);
                item.put("defaultChecked", isAdd ? 1 : 0);
                cidList.add(item);
            }
        }
    }

    /**
     * An empty group is never all selected. Otherwise any buyable row whose flag for the current
     * mode is off returns false; rows that fail the buyability check never block, so a group of
     * only such rows counts as selected.
     */
    private boolean isGroupAllSelected(int groupPosition) {
        if (getChildrenCount(groupPosition) == 0) {
            return false;
        }
        for (int k = 0; k < getChildrenCount(groupPosition); k++) {
            ShopCartInfo.CartWrapperInfo childInfo = cartList.get(groupPosition).getCartWrapperList().get(k);
            if (StockCalculator.isBuyable(childInfo.getGoods().getgStatus(),
                    childInfo.getIsCanBuy(),
                    childInfo.getStock().getBuyNumber(),
                    childInfo.getPrice().getBuyPrice()) &&
                    ((editMode && !childInfo.getSelectInfo().isEditSelected())
                            || (!editMode && !childInfo.getSelectInfo().isSelected()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds quantities, not rows, of buyable rows, and only selected ones when isHasSelected is
     * true, using the normal flag in both modes. The text is capped: a total of 12000 becomes
     * "9999+", while 9999 stays "9999".
     */
    public String getCartCountText(boolean isHasSelected) {
        if (cartList.size() == 0) {
            return 0 + "";
        }
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            for (int k = 0; k < getChildrenCount(i); k++) {
                ShopCartInfo.CartWrapperInfo cartInfo = cartList.get(i).getCartWrapperList().get(k);
                if ((isHasSelected && !cartInfo.getSelectInfo().isSelected()) || !StockCalculator.isBuyable(cartInfo
                                .getGoods().getgStatus(),
                        cartInfo.getIsCanBuy(),
                        cartInfo.getStock().getBuyNumber(),
                        cartInfo.getPrice().getBuyPrice())) {
                    continue;
                }
                count += cartInfo.getCart().getNumber();
            }
        }
        if (count > 9999) {
            return "9999+";
        } else {
            return count + "";
        }
    }

    /**
     * Counts every row in every group, buyable or not, which equals the sum of getChildrenCount
     * over all groups.
     */
    public int getTotalChildCount() {
        if (cartList.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            for (int k = 0; k < getChildrenCount(i); k++) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums promotion price times quantity for the selected buyable rows of one group, as float,
     * using the normal flag in both modes. A position past the end gives 0. Example: rows at 12.5
     * x 2 and 3 x 4, both selected, give 37.0.
     */
    public float getSelectedTotalPrice(int groupPosition) {
        if (cartList.size() == 0 || cartList.size() <= groupPosition) {
            return 0;
        }
        float count = 0;
        for (int k = 0; k < getChildrenCount(groupPosition); k++) {
            ShopCartInfo.CartWrapperInfo cartInfo = cartList.get(groupPosition).getCartWrapperList().get(k);
            if (!cartInfo.getSelectInfo().isSelected()
                    || !StockCalculator.isBuyable(cartInfo.getGoods()
                            .getgStatus(), cartInfo.getIsCanBuy(), cartInfo
                            .getStock().getBuyNumber(), cartInfo.getPrice()
                            .getBuyPrice())) {
                continue;
            }
            count += (cartInfo.getProPrice()) * cartInfo.getCart().getNumber();
        }
        return count;
    }

    /**
     * Always false in edit mode; otherwise true as soon as one selected buyable row is found.
     */
    public boolean hasSelectedChild(int groupPosition) {
        if (getChildrenCount(groupPosition) == 0) {
            return false;
        }
        boolean isSelected = false;
        for (int k = 0; k < getChildrenCount(groupPosition); k++) {
            ShopCartInfo.CartWrapperInfo childInfo = cartList.get(groupPosition).getCartWrapperList().get(k);
            if (!editMode && childInfo.getSelectInfo().isSelected() && StockCalculator.isBuyable(childInfo.getGoods()
                            .getgStatus(),
                    childInfo.getIsCanBuy(),
                    childInfo.getStock().getBuyNumber(),
                    childInfo.getPrice().getBuyPrice())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Edit mode needs every row's edit flag, buyable or not; normal mode only checks buyable rows.
     * An empty cart returns true. The break only leaves the inner loop, but once false the result
     * stays false.
     */
    public boolean isAllSelected() {
        boolean allSelected = true;

        for (int i = 0; i < cartList.size(); i++) {
            ShopCartInfo group = cartList.get(i);
            for (int k = 0; k < getChildrenCount(i); k++) {
                ShopCartInfo.CartWrapperInfo cartInfo = group.getCartWrapperList().get(k);
                boolean isBuyable = StockCalculator.isBuyable(cartInfo.getGoods().getgStatus(),
                        cartInfo.getIsCanBuy(),
                        cartInfo.getStock().getBuyNumber(),
                        cartInfo.getPrice().getBuyPrice());
                if ((editMode && !cartInfo.getSelectInfo().isEditSelected()) || (!editMode && isBuyable
                        && !cartInfo.getSelectInfo().isSelected())) {
                    allSelected = false;
                    break;
                }
            }
        }
        return allSelected;
    }

    /**
     * Edit mode sends what 7 without the list, because the flags were already set locally; normal
     * mode sends what 1 with the cid list in obj.
     */
    private void sendSelectionMessage(ArrayList<Map<String, Integer>> cidList) {
        Message message = new Message();
        if (editMode) {
            message.what = 7;
        } else {
            message.what = 1;
            message.obj = cidList;
        }
        callback.handleMessage(message);
    }

    /**
     * Without stock info no dialog opens. The dialog gets the current quantity, the goods, the
     * purchase limit and the stock text; confirm sends the dialog's count through the same what 2
     * message as the stepper, and cancel dismisses it.
     */
    private void showBuyNumberDialog(final int cartNumber, final GoodInfo mGoodInfo,
                                     ShopCartInfo.StockInfo mStockInfo,
                                     final int groupPosition, final int childPosition) {
        if (mStockInfo == null) {
            return;
        }
        buyNumberDialog = new ChangeCountDialog(context, cartNumber, mGoodInfo, mStockInfo.getBuyNumber(), mStockInfo
                .getStockStr());
        buyNumberDialog.setPositiveButton(context.getResources().getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // 点击确定更新数量
                notifyQuantityChanged(buyNumberDialog.getCount(), groupPosition, childPosition);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        buyNumberDialog.setNegativeButton(context.getResources().getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                buyNumberDialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        buyNumberDialog.show();
    }

    /**
     * 绑定促销信息
     */
    private void bindPromotion(final RelativeLayout promotionLayout, ImageView imgActivityType,
                               TextView txtActivityName, final ShopCartInfo.PromotionInfo promotionInfo,
                               ShopCartInfo.PromotionWrapper promotionWrapper,
                               final ProcureDetailResult.PromotionUrlMap urlInfo, final int sellerId,
                               String gUnit) {
        if (promotionInfo == null) {
            promotionLayout.setVisibility(View.GONE);
            return;
        }
        promotionLayout.setVisibility(View.VISIBLE);
        String txtCoudan = "";
        if (TextUtils.isEmpty(promotionInfo.getRules())) {
            txtCoudan = promotionInfo.getPactTitle();
        } else {
            txtCoudan = promotionInfo.getRules();
        }
        if (promotionWrapper != null && (promotionWrapper.getPactType() == 3 || promotionWrapper.getPactType() == 4
                || promotionWrapper.getPactType() == 5)) {

            if (promotionWrapper.getPactType() == 5 && promotionWrapper.getCanBuyNum() == 0) {
                txtCoudan = context.getResources().getString(R.string.string_miaosha_des);
            }
            if (promotionWrapper.getCanBuyNum() > 0) {
                // The limit template is filled with the purchasable count and the goods unit, and
                // the result is appended to the text chosen above.
                txtCoudan += String.format(context.getResources().getString(R.string.string_xiangou_des),
                        promotionWrapper.getCanBuyNum(), gUnit);
            }
        }
        txtActivityName.setVisibility(View.VISIBLE);
        txtActivityName.setText(txtCoudan);
        if (promotionInfo.getPactMemberStatus() == 3) {
            imgActivityType.setImageResource(CommonUtils.getProcureBackground(context, promotionInfo.getPactType() +
                    10));
        } else {
            imgActivityType.setImageResource(CommonUtils.getProcureBackground(context, promotionInfo.getPactType()));
        }
        promotionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (urlInfo != null && !TextUtils.isEmpty(urlInfo.getUrl())) {
                    Message message = new Message();
                    message.what = 6;
                    message.obj = urlInfo;
                    message.arg1 = sellerId;
                    message.arg2 = promotionInfo.getPactId();
                    callback.handleMessage(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 绑定赠品
     */
    private void bindGiftList(MyListView lvGift, ArrayList<ShopCartInfo.GiftInfo> giftList) {
        if (giftList != null && giftList.size() != 0) {
            lvGift.setVisibility(View.VISIBLE);
            GiftAdapter adapter = new GiftAdapter(context, giftList);
            lvGift.setAdapter(adapter);
        } else {
            lvGift.setVisibility(View.GONE);
        }
    }

    /**
     * Looks only at the immediately following row of the same group: returns that row's quantity
     * when its cid matches this row's, otherwise 0, which is also the answer for a group's last
     * row.
     */
    public int getNextCartNumber(int groupPosition, int childPosition) {
        if (cartList.get(groupPosition).getCartWrapperList().size() > childPosition + 1
                && cartList.get(groupPosition).getCartWrapperList().get(childPosition + 1).getCart().getCid() ==
                cartList.get(groupPosition).getCartWrapperList().get(childPosition).getCart().getCid()) {
            return cartList.get(groupPosition).getCartWrapperList().get(childPosition + 1).getCart().getNumber();
        } else {
            return 0;
        }
    }

    /**
     * True as soon as any row passes the buyability check; a null group or row list gives false,
     * which makes getGroupView hide the group button and show it selected.
     */
    private boolean hasBuyableItem(ShopCartInfo group) {
        if (group == null || group.getCartWrapperList() == null) {
            return false;
        }
        for (int i = 0; i < group.getCartWrapperList().size(); i++) {
            if (StockCalculator.isBuyable(group.getCartWrapperList().get(i).getGoods().getgStatus(),
                    group.getCartWrapperList().get(i).getIsCanBuy(),
                    group.getCartWrapperList().get(i).getStock().getBuyNumber(),
                    group.getCartWrapperList().get(i).getPrice().getBuyPrice())) {
                return true;
            }
        }
        return false;
    }

    // The cart view model (ShopCartViewModel) names these operations differently; each delegates
    // to the method above that does the work.

    public void setAllSelected(boolean selected) {
        selectAll(selected);
    }

    /** The number of goods rows in the cart (the home tab's badge). */
    public int getCartCount() {
        return getTotalChildCount();
    }

    public String getSelectedCount(boolean isHasSelected) {
        return getCartCountText(isHasSelected);
    }

    /**
     * Uses the normal selection flags even while edit mode is on.
     */
    public float getSelectedAmount(int groupPosition) {
        return getSelectedTotalPrice(groupPosition);
    }

    public boolean hasSelectedGoods(int groupPosition) {
        return hasSelectedChild(groupPosition);
    }

    /**
     * Same offset getChildView adds to the stepper targets.
     */
    public int getNumberOffset(int groupPosition, int childPosition) {
        return getNextCartNumber(groupPosition, childPosition);
    }
}
