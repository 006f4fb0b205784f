package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStore;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.SuLogoInfo;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 旗舰店: one cell per flagship store of the procurement home page, with the supplier's name and
 * its goods count; the fragment opens the store on click.
 */
public class FlagShipStoreAdapter extends BaseListAdapter<FlagShipStore> {
    private ArrayList<SuLogoInfo> suLogos;

    public FlagShipStoreAdapter(Context context, List<FlagShipStore> list) {
        super(context, list);
    }

    /** The suppliers' logo entries sent with the stores. */
    public void setSuLogos(ArrayList<SuLogoInfo> suLogos) {
        this.suLogos = suLogos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlagShipStore store = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_procure_flagship);
        holder.setText(R.id.item_procure_flagship_name, store.getSupplier() != null ? store.getSupplier().getSuName() : null);
        holder.setText(R.id.item_procure_flagship_count, String.valueOf(store.getGoodsCount()));
        return holder.getConvertView();
    }
}
