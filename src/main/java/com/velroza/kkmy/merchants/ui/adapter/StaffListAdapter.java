/*
 * Binds a held list of delivery staff into the enterprise_type_item layout, whose R comes from the
 * com.sollavex.myclinic package. getView sets each name, sets its checked state from the staff's
 * selected flag, sets the divider, and hands taps to the listener.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.velroza.kkmy.merchants.bean.DeliveryStaff;

import java.util.List;

/**
 * The store's delivery staff to pick from (OrderDeliveryActivity): each row the staff name,
 * checked when selected. A tap reports the staff to the OnStaffSelectListener, which marks it.
 */
public class StaffListAdapter extends BaseAdapter {

    public interface OnStaffSelectListener {
        void onStaffSelected(DeliveryStaff staff);
    }

    private Context context;
    private List<DeliveryStaff> staffs;
    private OnStaffSelectListener listener;

    public StaffListAdapter(Context context, List<DeliveryStaff> staffs, OnStaffSelectListener listener) {
        this.context = context;
        this.staffs = staffs;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return staffs != null ? staffs.size() : 0;
    }

    @Override
    public DeliveryStaff getItem(int position) {
        return staffs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.enterprise_type_item);
        CheckedTextView name = (CheckedTextView) holder.getView(R.id.ctv_enterprise_type);
        // Hides the divider under the last row only, e.g. with three staff, row 2 hides it, and
        // both states are set because the row view may be a reused one.
        holder.getView(R.id.line).setVisibility(position == staffs.size() - 1 ? View.GONE : View.VISIBLE);
        final DeliveryStaff staff = staffs.get(position);
        name.setText(staff.getName());
        // The check mark only mirrors isSelected, and the adapter never changes the flag itself,
        // so a tap shows only after the listener updates the staff and the list is redrawn.
        name.setChecked(staff.isSelected());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStaffSelected(staff);
                }
            }
        });
        return holder.getConvertView();
    }
}
