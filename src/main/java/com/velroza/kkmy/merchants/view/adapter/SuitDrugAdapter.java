/*
 * Lists the member drugs of a combination purchase. Every row shows one shared count label, built
 * from a string resource followed by the suit number.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugItemBinding2;

/**
 * 组合购买, 显示所有组合成员
 */
public class SuitDrugAdapter extends BindingListAdapter<DrugInfo> {
    private String countText;

    public SuitDrugAdapter(Context context, SuitInfoBean suitInfoBean) {
        super(context, R.layout.item_order_detail_suitdrug, suitInfoBean.getSuitDrugList(), 21);
        // Built once, so all rows show the same text: the resource prefix followed by the number,
        // for example the prefix plus 3.
        countText = context.getResources().getString(R.string.string_suit_count)
                + suitInfoBean.getSuitNum();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        // The binding must be DrugItemBinding2, which means the row layout has to produce that
        // binding class.
        DrugItemBinding2 binding = DataBindingUtil.getBinding(convertView);
        binding.setUnit(countText);

        return convertView;
    }
}
