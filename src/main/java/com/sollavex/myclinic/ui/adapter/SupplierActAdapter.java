/*
 * ListView adapter for a supplier's promotion activities: each row shows a type icon, a
 * type-coloured background and label, the title, description and time, plus a link that opens the
 * promotion page in WebViewActivity. Row views are inflated once and reused, with their
 * ButterKnife-bound ViewHolder kept in the view tag. The activity list and a typed array of icon
 * drawables, both set in the constructor, are shared by every getView call.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SupplierActAdapter extends BaseAdapter {

    ArrayList<FlagShipStoreActivityInfo> activities;
    Context context;
    /**
     * Icon drawables indexed by promotion type minus one and read with getResourceId on each bind.
     */
    private TypedArray activityBgs;

    public SupplierActAdapter(Context context, ArrayList<FlagShipStoreActivityInfo> activities) {
        this.activities = activities;
        this.context = context;
        activityBgs = context.getResources().obtainTypedArray(R.array.clinic_procure_activity_bgs);
    }

    @Override
    public int getCount() {
        return this.activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow list order rather than the activity itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse: inflate one and store its holder in
        // the tag; otherwise the stored holder is fetched instead of finding views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_procurement_act, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FlagShipStoreActivityInfo activity = activities.get(position);
        // Promotion types start at 1, so pactType 1 gives index 0, the first icon, and the type1
        // colour and label below.
        int imgResIndex = activity.getPactType() - 1;
        viewHolder.iv_activity_type.setImageResource(activityBgs.getResourceId(imgResIndex, 0));
        // Cases 0 to 4 pick the row background colour and the type label; other indexes change
        // neither.
        switch (imgResIndex){
            case 0:
                viewHolder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.color_clinicpact_type1));
                viewHolder.tv_activity_type_name.setText("满减");
                break;
            case 1:
                viewHolder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.color_clinicpact_type2));
                viewHolder.tv_activity_type_name.setText("买赠");
                break;
            case 2:
                viewHolder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.color_clinicpact_type3));
                viewHolder.tv_activity_type_name.setText("换购");
                break;
            case 3:
                viewHolder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.color_clinicpact_type4));
                viewHolder.tv_activity_type_name.setText("特价");
                break;
            case 4:
                viewHolder.rl_main.setBackgroundColor(context.getResources().getColor(R.color.color_clinicpact_type5));
                viewHolder.tv_activity_type_name.setText("秒杀");
                break;
        }

        viewHolder.tv_activity_name.setText(activity.getPactTitle());
        viewHolder.tv_activity_desc.setText(activity.getPactContent());
        viewHolder.tv_activity_time.setText(activity.getTime());
        // A new listener is set on each bind so a reused row opens the activity it now shows,
        // captured in the final local.
        viewHolder.tv_go_special.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                FlagShipStoreActivityInfo.PromotionMap map = activity.getPromotionMap();
                // With no promotion map there is no page to open, so the click is only tracked.
                if (map == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // For example a map URL of base with suId 12 and pactId 7 gives
                // base?suId=12&pactId=7.
                String url  = String.format("%1$s?suId=%2$s&pactId=%3$s",map.getUrl(),activity.getSuId(),activity.getPactId());
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("titleStr",map.getTitle());
                // The page header is hidden unless hasTitle is exactly "1"; a null value also
                // hides it.
                intent.putExtra("hideNav", !"1".equals(map.getHasTitle()));
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        @BindView(R.id.iv_activity_type)
        ImageView iv_activity_type;

        @BindView(R.id.tv_activity_type_name)
        TextView tv_activity_type_name;

        @BindView(R.id.tv_activity_name)
        TextView tv_activity_name;

        @BindView(R.id.tv_activity_desc)
        TextView tv_activity_desc;

        @BindView(R.id.tv_activity_time)
        TextView tv_activity_time;

        @BindView(R.id.tv_go_special)
        TextView tv_go_special;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
