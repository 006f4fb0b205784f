package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;

import java.util.List;

/**
 * The suits (drug bundles) of an order (older order screens): each row the names of the suit's
 * drugs, from suitDrugLists at the same position, and the suit's price and count.
 */
public class SuitDrugAdapter extends BaseAdapter {

    private Context context;
    private List<SuitInfoBean> suits;
    private List<List<DrugInfo>> suitDrugLists;

    public SuitDrugAdapter(Context context, List<SuitInfoBean> suits, List<List<DrugInfo>> suitDrugLists) {
        this.context = context;
        this.suits = suits;
        this.suitDrugLists = suitDrugLists;
    }

    @Override
    public int getCount() {
        return suits != null ? suits.size() : 0;
    }

    @Override
    public SuitInfoBean getItem(int position) {
        return suits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_c4_text_row);
        SuitInfoBean suit = suits.get(position);
        StringBuilder names = new StringBuilder();
        if (suitDrugLists != null && position < suitDrugLists.size() && suitDrugLists.get(position) != null) {
            for (DrugInfo drug : suitDrugLists.get(position)) {
                if (names.length() > 0) {
                    names.append("\n");
                }
                names.append(drug.getNrName()).append(" x").append(drug.getNum());
            }
        }
        holder.setText(R.id.c4_row_title, names);
        holder.setText(R.id.c4_row_detail, "");
        holder.setText(R.id.c4_row_value, "¥" + suit.getPrice() + " x" + suit.getSuitNum());
        return holder.getConvertView();
    }
}
