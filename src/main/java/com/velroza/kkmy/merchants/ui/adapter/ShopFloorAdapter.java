/*
 * Renders store floors, each with an icon, a name, a grid of goods built through
 * ProcureGoodAdapter, and an optional "more" entry. The icon is chosen by matching the floor name
 * against the procure_floor string array and taking the icon at the same index in
 * procure_floor_icons. Both arrays must therefore stay in the same order, and the icon array must
 * be at least as long as the name array. Tapping a good opens ProcureDetailActivity with its goods
 * id. Tapping the floor header opens FlagShipSearchResultActivity with the floor's suId and the
 * searchSource given to the constructor.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResult;
import com.velroza.kkmy.merchants.view.activity.FlagShipSearchResultActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 采购单楼层适配器
 */
public class ShopFloorAdapter extends BaseListAdapter<SellerStoreHomeResult.ShopFloor> {
    /**
     * Holds only the grid adapter of the floor bound most recently, because a new one is assigned
     * on each bind.
     */
    private ProcureGoodAdapter floorGoodsAdapter;
    private Context context;
    /**
     * Passed unchanged to the search result screen when "more" is tapped.
     */
    private String searchSource;

    public ShopFloorAdapter(Context context, List<SellerStoreHomeResult.ShopFloor> floors, String searchSource) {
        super(context, floors);
        this.context = context;
        this.searchSource = searchSource;

        // The resource arrays are read once here, and getFloorIconRes uses them on every bind.
        floorNames = context.getResources().getStringArray(R.array.procure_floor);
        floorIcons = context.getResources().obtainTypedArray(R.array.procure_floor_icons);
        floorColors = context.getResources().obtainTypedArray(R.array.procure_floor_colors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SellerStoreHomeResult.ShopFloor floor = getItem(position);
        final ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_seller_floor);
        TextView floor_name = (TextView) holder.getView(R.id.item_floor_name);
        MyGridView myGridView = (MyGridView) holder.getView(R.id.item_floor_grid);
        // A floor without ShopFloor data gets a null name, which gives an empty title and the
        // default icon at index 0.
        final String floorName = floor.getShopFloor() != null ? floor.getShopFloor().getSfName() : null;
        ((ImageView) holder.getView(R.id.item_floor_icon)).setImageResource(this.getFloorIconRes(floorName));
        floor_name.setText(floorName);
        // 获取商品
        floorGoodsAdapter = new ProcureGoodAdapter(getContext(), floor.getListGoods(), 1);
        myGridView.setAdapter(floorGoodsAdapter);

        //楼层内商品点击
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the grid position. It indexes the captured floor's goods list,
                // so that list must match what the grid shows when the tap happens.
                ProcureDetailActivity.startWithGoodId(getContext(), floor.getListGoods().get(position).getGoods().getgId());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //查看更多按钮显示与隐藏
        TextView more = (TextView) holder.getView(R.id.item_floor_more);
        // "More" is shown only when the floor has more goods, has ShopFloor data and its sfType is
        // not 1.
        if (floor.isHasMore() && floor.getShopFloor() != null && floor.getShopFloor().getSfType() != 1) {
            more.setVisibility(View.VISIBLE);
            //点击查看更多
            holder.getView(R.id.rl_floor).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The adapter's context is cast to Activity, so it must be an Activity or this
                    // tap throws ClassCastException.
                    FlagShipSearchResultActivity.start((Activity) getContext(), "", floor.getShopFloor().getSuId() + "", searchSource, 2, floorName);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE keeps the label's space. The header listener is cleared so that a recycled
            // row does not open the floor it showed before.
            more.setVisibility(View.INVISIBLE);
            holder.getView(R.id.rl_floor).setOnClickListener(null);
        }
        return holder.getConvertView();
    }

    String[] floorNames;
    TypedArray floorIcons;
    TypedArray floorColors;

    /**
     * Starts from the icon at index 0. The first entry of floorNames found inside the name picks
     * the icon at the same index: if floorNames[2] is the first entry contained in the name, icon
     * 2 is used. A null or empty name keeps index 0, and a missing resource gives -1.
     */
    private int getFloorIconRes(String name) {
        TypedArray icons = floorIcons;

        int resId = icons.getResourceId(0, -1);
        for (int i = 0; i < floorNames.length; i++) {
            if (!TextUtils.isEmpty(name) && name.contains(floorNames[i])) {
                resId = floorIcons.getResourceId(i, -1);
                break;
            }
        }
        return resId;
    }

}
