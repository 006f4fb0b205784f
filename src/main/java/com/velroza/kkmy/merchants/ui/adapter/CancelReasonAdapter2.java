/*
 * Shows a list of CancelReasonBean entries as text rows, and styles each row by its selected flag:
 * a highlighted text color and bordered background when selected, a gray one otherwise. The list
 * is held by reference, so a caller that flips a bean's selected flag must have the adapter redraw
 * before the row style changes.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.CancelReasonBean;
import com.sollavex.myclinic.R;

import java.util.List;

public class CancelReasonAdapter2 extends BaseAdapter {
    private Context context;
    private List<CancelReasonBean> cancels;

    public CancelReasonAdapter2(Context context, List<CancelReasonBean> cancels) {
        this.context = context;
        this.cancels = cancels;
    }

    @Override
    public int getCount() {
        return cancels.size();
    }

    @Override
    public Object getItem(int position) {
        return cancels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder;
        // Inflates a row only when no recycled view is given, and keeps its holder in the view tag
        // so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.items_cancel_reason, null);
            holder = new ReasonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }
        holder.reasonView.setText(cancels.get(position).getReason());
        // Both branches set color, background and padding, so a recycled row never keeps the other
        // state's look. Padding is reapplied after the background because a background drawable
        // can replace the view's padding; the values are in pixels.
        if (cancels.get(position).isSelected()) {
            holder.reasonView.setTextColor(context.getResources().getColor(R.color.color_floor1));
            holder.reasonView.setBackgroundResource(R.drawable.bg_blue_stroke_kuang);
            holder.reasonView.setPadding(0, 15, 0, 15);
        } else {
            holder.reasonView.setTextColor(context.getResources().getColor(R.color.color_2));
            holder.reasonView.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
            holder.reasonView.setPadding(0, 15, 0, 15);
        }
        return convertView;
    }

    class ReasonViewHolder {
        ReasonViewHolder(View convertView) {
            reasonView = (TextView) convertView.findViewById(R.id.reason_tv);
        }
        private TextView reasonView;
    }
}
