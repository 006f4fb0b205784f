/*
 * Draws an order's tracking log as a vertical timeline, one row per entry, with the time and
 * status text beside a circle and connecting lines. getView reuses a holder from the row tag and
 * then styles the row by its place in the list. The first entry gets the prominent circle and
 * orange text, and later entries get the normal circle and grey colors. The lines above and below
 * the circle are hidden at the list's ends, so the timeline starts and stops at the outer circles.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 订单跟踪适配器
 */
public class OrderFollowAdapter extends BaseAdapter {

    private Context context;
    private List<NewOrderDetailsResult.orderLogInfo> orderLogs;

    public OrderFollowAdapter(Context context, List<NewOrderDetailsResult.orderLogInfo> orderLogs) {
        this.context = context;
        this.orderLogs = orderLogs;
    }

    @Override
    public int getCount() {
        return orderLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return orderLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        FollowViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.items_order_follow, null);
            holder = new FollowViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FollowViewHolder) view.getTag();
        }

        // A single entry is checked first because it is both first and last: no lines, and
        // highlighted.
        if (orderLogs.size() == 1) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.circleImage.setImageResource(R.drawable.ic_prominent_circle);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.text_orange));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_orange));
        } else if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.circleImage.setImageResource(R.drawable.ic_prominent_circle);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.text_orange));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_orange));
        } else if (position == orderLogs.size() - 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.circleImage.setImageResource(R.drawable.icon_normal_circle);
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_2));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.color_3));
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.circleImage.setImageResource(R.drawable.icon_normal_circle);

            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_2));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.color_3));
        }
        // Every branch above sets both lines, the circle and both colors, so a recycled row never
        // keeps another position's styling.
        holder.timeView.setText(orderLogs.get(position).getTime());
        holder.statusView.setText(orderLogs.get(position).getInfo());
        return view;
    }

    class FollowViewHolder {
        private TextView timeView; //时间
        private TextView statusView; //订单状态
        private ImageView topLine; //圆圈上面的线
        private ImageView bottomLine; //圆圈下面的线
        private ImageView circleImage; //圆图标

        public FollowViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.time_tv);
            statusView = (TextView) view.findViewById(R.id.status_tv);
            topLine = (ImageView) view.findViewById(R.id.line_top);
            bottomLine = (ImageView) view.findViewById(R.id.line_bottom);
            circleImage = (ImageView) view.findViewById(R.id.circle_img);
        }
    }
}
