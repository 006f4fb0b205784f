/*
 * Binds plain strings into item_popupwindow_goods rows, writing each one into tv_name.
 */
package com.velroza.kkmy.merchants.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class PopupWindowGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopupWindowGoodsAdapter(List data) {
        super(R.layout.item_popupwindow_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertName(helper, item);
    }

    /**
     * Protected, so a subclass can override how a row's text is shown.
     */
    protected void convertName(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
