/*
 * Each floor row nests its own grid. getView sets the floor title, hands the floor's goods list to
 * a fresh ProcureGoodAdapter, and wires the grid's clicks to that same list so a tapped cell maps
 * back to its goods.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.response.result.ProcureHomelResult.FloorListInfo;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.widget.MyGridView;

import java.util.List;

/**
 * 采购首页楼层: each floor shows its name and its goods; a goods click opens that goods' detail.
 */
public class FloorAdapter extends BaseListAdapter<FloorListInfo> {

    public FloorAdapter(Context context, List<FloorListInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FloorListInfo floor = getItem(position);
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_procure_floor);
        // Uses the floor object's own name when one is present and falls back to the category name
        // otherwise.
        holder.setText(R.id.item_procure_floor_name, floor.getFloor() != null ? floor.getFloor().getfName() : floor.getCategoryName());
        MyGridView grid = holder.getView(R.id.item_procure_floor_grid);
        // A new grid adapter and click listener are attached on every bind, so a reused row never
        // keeps the previous floor's goods.
        grid.setAdapter(new ProcureGoodAdapter(getContext(), floor.getAppFloorGoodsList(), 0));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the grid cell's, not the floor's, and indexes the same list
                // given to the grid adapter, so cell 2 opens the third goods.
                ProcureGoodInfo goods = floor.getAppFloorGoodsList().get(position);
                ProcureDetailActivity.startWithGoodId(getContext(), goods.getGoods().getgId());
            }
        });
        return holder.getConvertView();
    }
}
