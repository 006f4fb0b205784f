/*
 * Shows the returned-order list. Each row gives the order and return codes, a colored status, the
 * seller, goods figures, a formatted total price and a horizontal strip of returned goods. Each
 * row owns one ReturnedGoodsAdapter, made when the row is first inflated. On every bind that
 * adapter is cleared and refilled with the current order's goods. Tapping a goods item opens
 * ProcureDetailActivity for that goods id.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult;
import com.velroza.kkmy.merchants.ui.widget.HorizontalListView;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ReturnedOrderAdapter extends BaseAdapter {
    private final MoneyFormatter priceFormatter;
    List<GoodsReturnedResult.OrderBackList> orderBackList;
    Context context;

    public ReturnedOrderAdapter(Context context, ArrayList<GoodsReturnedResult.OrderBackList> orderBackList) {
        this.orderBackList = orderBackList;
        this.context = context;
        priceFormatter = MoneyFormatter.create(1);
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the list passed to the constructor must not be null.
        return orderBackList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderBackList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReturnedOrderViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params. The list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_order_returned, parent, false);
            holder = new ReturnedOrderViewHolder();
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.returnedNum = (TextView) convertView.findViewById(R.id.tv_order_returned_num);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.company = (TextView) convertView.findViewById(R.id.tv_company);
            holder.totalNum = (TextView) convertView.findViewById(R.id.tv_total_num);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.preSaleIcon = (ImageView) convertView.findViewById(R.id.img_pre_sale);
            holder.goodsList = (HorizontalListView) convertView.findViewById(R.id.myHorizontalListView);
            // Made once per inflated row and kept through recycling. Later binds only swap its
            // contents.
            ReturnedGoodsAdapter goodsAdapter = new ReturnedGoodsAdapter(context);
            holder.goodsList.setAdapter(goodsAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ReturnedOrderViewHolder) convertView.getTag();
        }
        final GoodsReturnedResult.OrderBackList orderBack = orderBackList.get(position);
        // Order type 5 shows the presale icon. Every other type hides it, so a recycled row does
        // not keep it.
        if (orderBack.getOrderType() == 5) {
            holder.preSaleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.preSaleIcon.setVisibility(View.GONE);
        }
        holder.orderNum.setText(orderBack.getoSn());
        holder.returnedNum.setText(orderBack.getObCode());

        // Status 0 shows "not confirmed" in orange, and 1 shows "confirmed". Any other value is
        // treated as cancelled.
        if (orderBack.getObStatus() == 0) {
            holder.status.setText(context.getResources().getString(R.string.return_detail_not_confirm));
            holder.status.setTextColor(context.getResources().getColor(R.color.text_orange_1));
        } else if (orderBack.getObStatus() == 1) {
            holder.status.setText(context.getResources().getString(R.string.return_detail_confirm));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_2));
        } else {
            holder.status.setText(context.getResources().getString(R.string.return_detail_cancel));
            holder.status.setTextColor(context.getResources().getColor(R.color.color_2));
        }

        holder.company.setText(orderBack.getoSellerName());
        // The resource format takes two arguments, filled with the two goods figures in this
        // order.
        holder.totalNum.setText(String.format(
                context.getString(R.string.goods_return_total_num),
                orderBack.getOrderBackGoodsCont(),
                orderBack.getOrderBackGoodsTotal()
        ));

        String totalPriceTarget = String.format(
                context.getString(R.string.goods_retrun_price_total),
                priceFormatter.format(orderBack.getTotal())
        );
        // The formatted string goes through Html.fromHtml, so markup in the resource is rendered
        // as styled text.
        holder.totalPrice.setText(Html.fromHtml(totalPriceTarget));
        // This cast holds because every inflated row was given a ReturnedGoodsAdapter above.
        ReturnedGoodsAdapter adapter = (ReturnedGoodsAdapter) holder.goodsList.getAdapter();

        // Clearing first stops goods of the order previously bound to this row from staying in the
        // strip.
        adapter.clear();
        adapter.addItems(orderBack.getOrderBackInfoList());
        // The listener is replaced on each bind so it captures the current orderBack. Its position
        // parameter shadows the row position and indexes the goods list.
        holder.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProcureDetailActivity.startWithGoodId(context, orderBack.getOrderBackInfoList().get(position).getgId());
                // The tap is reported to Sensors Data analytics after the detail screen is
                // started.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        return convertView;
    }

    class ReturnedOrderViewHolder {
        TextView orderNum;
        TextView status;
        TextView returnedNum;
        TextView time;
        TextView company;
        TextView totalNum;
        HorizontalListView goodsList;
        TextView totalPrice;
        ImageView preSaleIcon;
    }
}
