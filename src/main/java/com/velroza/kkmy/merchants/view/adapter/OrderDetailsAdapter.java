/*
 * Lists the packages of an order, each row showing a logistics header, the latest delivery message
 * and a nested list of the package's goods. getView reuses a DetailsViewHolder kept in the row's
 * tag. It picks the header from the number of packages in the order, whether the package has
 * logistics entries and its logistics type. It then builds a new PurchaseDrugAdapter for the
 * goods, using the mode from setDisplayMode. Tapping a goods line opens that good's detail screen,
 * and tapping the delivery area opens the package's delivery info; both use the row position
 * captured when the row was bound.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.velroza.kkmy.merchants.view.activity.DeliveryInfoActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OrderDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<NewOrderDetailsResult.PackageInfo> packages;
    /**
     * Passed to each nested goods adapter when a row is bound, so a change reaches only rows bound
     * after it.
     */
    private int displayMode;

    public OrderDetailsAdapter(Context context, List<NewOrderDetailsResult.PackageInfo> packages) {
        this.packages = packages;
        this.context = context;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DetailsViewHolder holder;
        // Inflates only when no recycled view is given; otherwise the holder stored in the tag
        // spares repeated findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.items_order_details, null);
            holder = new DetailsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DetailsViewHolder) view.getTag();
        }

        // The logistics entries of this row's package; a null list and an empty list are treated
        // the same below.
        List<NewOrderDetailsResult.LogisticsInfo> logistics = this.packages.get(position).getPackageLogistics().getLogisticsDetails();
        // With a single package, type 1 always shows the header titled as own logistics. Other
        // types show the company name and tracking number only when logistics entries exist, and
        // otherwise hide the header and divider.
        if (this.packages.size() == 1) { //1个包裹
            if (logistics == null || logistics.size() == 0) { //无物流信息
                if (this.packages.get(position).getPackageLogistics().getLogisticsType() == 1) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText("自有物流");
                } else {
                    holder.infoLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                }
            } else { //有物流信息
                if (this.packages.get(position).getPackageLogistics().getLogisticsType() == 1) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText("自有物流");
                } else {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText(packages.get(position).getPackageLogistics().getLogisticsCompanyName());
                    holder.subtitleView.setText(packages.get(position).getPackageLogistics().getLogisticsNo());
                }
            }
        } else if (this.packages.size() > 1) { //多个包裹
            if (logistics == null || logistics.size() == 0) {
                if (this.packages.get(position).getPackageLogistics().getLogisticsType() == 1) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText(packages.get(position).getPackageName());
                    holder.subtitleView.setText("自有物流 " + packages.get(position).getPackageLogistics().getLogisticsNo());
                } else {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText(packages.get(position).getPackageName());
                    holder.subtitleView.setText("");
                }
            } else {
                if (this.packages.get(position).getPackageLogistics().getLogisticsType() == 1) {
                    // 自有物流
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText(packages.get(position).getPackageName());
                    holder.subtitleView.setText("自有物流 " + packages.get(position).getPackageLogistics().getLogisticsNo());
                } else {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.titleView.setText(packages.get(position).getPackageName());
                    holder.subtitleView.setText(packages.get(position).getPackageLogistics().getLogisticsCompanyName() + packages.get(position).getPackageLogistics().getLogisticsNo());
                }
            }
        } else {
            holder.infoLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // The delivery strip appears only when entries exist, and it shows the content of the
        // first entry only.
        if (logistics == null || logistics.isEmpty()) {
            holder.deliveryLayout.setVisibility(View.GONE);
        } else {
            holder.deliveryLayout.setVisibility(View.VISIBLE);
            holder.deliveryText.setText(logistics.get(0).getMolContent());
        }

        //订单数据列表
        PurchaseDrugAdapter adapter = new PurchaseDrugAdapter(context, packages.get(position).getOrderDetails(), displayMode, 0);
        // A new goods adapter is set on every bind, so a recycled row always lists this package's
        // goods in the current display mode.
        holder.drugList.setAdapter(adapter);
        // detailPosition indexes this package's getOrderDetails(), which relies on the nested list
        // showing them in the same order.
        holder.drugList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int detailPosition, long id) {
                //跳转商品详情
                ProcureDetailActivity.startWithGoodId(context, packages.get(position).getOrderDetails().get(detailPosition).getOdGId());
                SensorsDataAutoTrackHelper.trackListView(parent, view, detailPosition);
            }
        });

        // Both click listeners are replaced on every bind, so they act on the package at the
        // current position rather than on the one this recycled view showed before.
        holder.deliveryLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                //跳转物流详情界面
                DeliveryInfoActivity.start(context, packages.get(position).getPackageId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    /**
     * Caches the row's views; it is stored in the row view's tag.
     */
    class DetailsViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private View divider;
        private LinearLayout infoLayout;
        private TextView deliveryText;
        private LinearLayout deliveryLayout;
        private MyListView drugList;

        public DetailsViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.left_tv);
            subtitleView = (TextView) view.findViewById(R.id.right_tv);
            divider = view.findViewById(R.id.line);
            infoLayout = (LinearLayout) view.findViewById(R.id.tv_linear);
            deliveryText = (TextView) view.findViewById(R.id.tv_delivery);
            deliveryLayout = (LinearLayout) view.findViewById(R.id.delivery_linear);
            drugList = (MyListView) view.findViewById(R.id.drug_list);
        }
    }
}
