/*
 * Binds one supplier card per GoodsInfo, showing the logo, name, goods count, an optional
 * promotion count and a three-column grid of up to three goods. The grid is backed by
 * LocalSupplierDrugsAdapter. Tapping a good opens ProcureDetailActivity for that good's id.
 * Tapping the supplier header starts the intent IntentRouter builds from the supplier's domain
 * prefix and type, then reports the click to Sensors Data tracking.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.SupplierNativeResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LocalSupplierAdapter extends BaseQuickAdapter<SupplierNativeResult.GoodsInfo, BaseViewHolder> {
    private ImageLoaderHelper imageLoader;

    @Override
    protected void convert(BaseViewHolder helper, SupplierNativeResult.GoodsInfo item) {
        bindSupplier(helper, item);
    }

    public LocalSupplierAdapter(Context context, List<SupplierNativeResult.GoodsInfo> data) {
        super(R.layout.item_local_supplier, data);
        imageLoader = new ImageLoaderHelper(context);
    }

    protected void bindSupplier(BaseViewHolder helper, final SupplierNativeResult.GoodsInfo item) {
        RelativeLayout layoutSupplier = (RelativeLayout) helper.getView(R.id.rl_supplier);
        RecyclerView recyclerDrugs = (RecyclerView) helper.getView(R.id.recycler_drugs);

        ImageView logo = (ImageView) helper.getView(R.id.iv_seller_logo);
        TextView name = (TextView) helper.getView(R.id.txt_seller_name);
        TextView count = (TextView) helper.getView(R.id.txt_good_count);
        TextView promotionCount = (TextView) helper.getView(R.id.txt_send_price);
        View line = helper.getView(R.id.view_line);

        imageLoader.displayImage(item.getSuLogo(), logo, R.drawable.icon_clinic_coop_rect);
        name.setText(item.getSuName());
        // The count is turned into text by concatenation, inserted into the string resource, and
        // rendered through Html.fromHtml, so the resource may carry HTML markup.
        count.setText(Html.fromHtml(String.format(mContext.getString(R.string.string_store_count), item.getGoodsCount() + "")));
        // The promotion line shows only for a positive count. Zero or a negative count hides it
        // with GONE.
        if (item.getPromotionActCount() > 0) {
            promotionCount.setText(Html.fromHtml(String.format(mContext.getString(R.string.string_act_count), item.getPromotionActCount() + "")));
            promotionCount.setVisibility(View.VISIBLE);
        } else {
            promotionCount.setVisibility(View.GONE);
        }

        // A fresh list holds at most the first three goods. For example, five goods give the first
        // three, and two goods give both. This copy backs both the nested adapter and the click
        // handler, so a clicked position always indexes the goods actually shown.
        if (item.getGoodsList() != null && item.getGoodsList().size() > 0) {
            final List<GoodInfo> drugs = new ArrayList<>();

            if (item.getGoodsList().size() > 3) {
                drugs.clear();
                for (int i = 0; i < 3; i++) {
                    drugs.add(item.getGoodsList().get(i));
                }
            } else {
                drugs.clear();
                drugs.addAll(item.getGoodsList());
            }

            // A new nested adapter and grid layout manager are built on every bind, including
            // rebinds of recycled rows.
            LocalSupplierDrugsAdapter adapter = new LocalSupplierDrugsAdapter(mContext, drugs);
            recyclerDrugs.setLayoutManager(new GridLayoutManager(mContext, 3));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int gId = drugs.get(position).getgId();
                    ProcureDetailActivity.startWithGoodId(mContext, gId);
                }
            });
            recyclerDrugs.setAdapter(adapter);
            recyclerDrugs.setVisibility(View.VISIBLE);
        } else {
            // Hiding the grid keeps a recycled row from showing the previous supplier's goods. Its
            // old adapter is not removed.
            recyclerDrugs.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind. It captures the final item, so a click uses this
        // row's supplier.
        layoutSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, item.getSuDomainPrefix(), item.getSuType()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
