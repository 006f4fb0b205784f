/*
 * Fills drug list rows from search results and decides each row's buy controls. getView binds the
 * name, maker, spec, supplier and a scaled picture, and optionally a capped comment count. It then
 * asks BuyStatusHelper for a buy state that drives the hint text, the permission label and the
 * add-to-cart button. Off-shelf items instead get a disabled button and a mask. Each button gets a
 * listener that calls back into addToCart with its row position, which reaches the
 * ShoppingCartListener set by setCartListener.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.util.BuyStatusHelper;

import java.util.List;

public class PurchaseDrugAdapter extends BaseListAdapter<SearchResult.PurchaseDrugInfo> {
    private ImageLoaderHelper imageLoader;
    /**
     * Optional; while it is null, add-to-cart clicks do nothing beyond the click tracking in the
     * listener.
     */
    private ShoppingCartListener cartListener;
    /**
     * Fixed at construction; when false, the comment count view is hidden for every row.
     */
    private boolean showCommentNum;

    public PurchaseDrugAdapter(Context context, List<SearchResult.PurchaseDrugInfo> items, boolean showCommentNum) {
        super(context, items);
        imageLoader = new ImageLoaderHelper(context);
        this.showCommentNum = showCommentNum;
    }

    public void setCartListener(ShoppingCartListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取ViewHolder对象
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext()
                , R.layout.drug_list_item);

        // 找到关心的控件
        ImageView ivDrugPic = (ImageView) holder.findView(R.id.iv_drug_pic);
        TextView tvDrugName = (TextView) holder.findView(R.id.tv_drug_name);
        TextView tvCompany = (TextView) holder.findView(R.id.tv_company);
        TextView tvDrugRule = (TextView) holder.findView(R.id.tv_drug_rule);
        TextView tvSupplierName = (TextView) holder.findView(R.id.tv_supplier_name);
        TextView tvPermission = (TextView) holder.findView(R.id.tv_permission);
        TextView tvCommentNum = (TextView) holder.findView(R.id.tv_comment_num);
        TextView btnAddToCart = (TextView) holder.findView(R.id.btn_add_to_cart);
        TextView tvPrice = (TextView) holder.findView(R.id.tv_price);
        View vMask = holder.findView(R.id.v_mask);

        // 获取数据
        SearchResult.PurchaseDrugInfo drug = getItem(position);

        // 填充数据
        imageLoader.displayImage(
                QiniuUploader.buildFitScaledUrl(
                        drug.getG_pic()
                        , ivDrugPic.getLayoutParams().width
                        , ivDrugPic.getLayoutParams().height)
                , ivDrugPic
                , R.drawable.icon_clinic_coop_drug);
        tvDrugName.setText(drug.getG_name());
        tvCompany.setText(drug.getG_manufacture());
        tvDrugRule.setText(drug.getG_specifications());
        tvSupplierName.setText(drug.getSu_name());

        // 是否显示当前商品的评论数
        if (showCommentNum) {
            // Anything above 99 shows the capped label, so 150
            // shows the 99-plus string while 99 shows "99".
            int commentCount = drug.getGcn_10();
            if (commentCount > 99) {
                tvCommentNum.setText(getContext().getString(R.string.lb_comment_num_99_plus));
            } else {
                tvCommentNum.setText(String.valueOf(commentCount));
            }
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }

        // 当前商品是否可以添加到购物车
        BuyStatusHelper.BuyState buyState = BuyStatusHelper.getBuyStatus(getContext(), drug);
        // 获取辅助信息文字
        String hint = buyState.getHint();
        // Rows are recycled, so each branch here and below explicitly sets visibility, text,
        // enabled state, mask and label position; leaving one out would let a row show another
        // item's state. Clearing the text also drops an earlier item's hint.
        if (TextUtils.isEmpty(hint)) {
            tvPrice.setVisibility(View.GONE);
            tvPrice.setText("");
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(hint);
        }

        // 判定按钮状态
        tvPermission.setText(buyState.getText());
        // getStatus is passed straight to setVisibility, so it must hold one of the View
        // visibility constants.
        tvPermission.setVisibility(buyState.getStatus());
        // These params are changed in place below; the cast assumes the label sits in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvPermission.getLayoutParams();
        if (drug.getG_status() == 1) { // 正常上架
            int buyType = buyState.getType();
            // 0：按钮可用；1：按钮显示但不可用；其他：隐藏按钮
            if (buyType == 0) {
                btnAddToCart.setVisibility(View.VISIBLE);
                btnAddToCart.setEnabled(true);
            } else if (buyType == 1) {
                btnAddToCart.setVisibility(View.VISIBLE);
                btnAddToCart.setEnabled(false);
            } else {
                btnAddToCart.setVisibility(View.GONE);
                btnAddToCart.setEnabled(true);
            }
            btnAddToCart.setText(R.string.lb_add_to_cart);
            vMask.setVisibility(View.GONE);
            // On-shelf rows put the label back in the center with no top margin, undoing the
            // off-shelf placement that a recycled row may still carry.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 0;
        } else { // 商品下架
            // Off-shelf: the label moves to the top center, 12 dp down, instead of dead center.
            // The button stays visible but disabled and shows the off-shelf text, while the mask
            // covers the row.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 12.0F);
            btnAddToCart.setVisibility(View.VISIBLE);
            btnAddToCart.setEnabled(false);
            btnAddToCart.setText(R.string.lb_product_get_down);
            vMask.setVisibility(View.VISIBLE);
        }

        // 监听事件
        btnAddToCart.setOnClickListener(new AddToCartClickListener(this, position));

        return holder.getConvertView();
    }

    /**
     * Passes only the position to the cart listener; the clicked view is not forwarded.
     */
    final void addToCart(int position, View v) {
        if (cartListener != null) {
            cartListener.onAddToShoppingCart(position);
        }
    }
}
