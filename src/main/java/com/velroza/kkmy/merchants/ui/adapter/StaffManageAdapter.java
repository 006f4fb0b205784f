/*
 * Binds a held list of staff accounts into item_staff_manage rows and routes four buttons to one
 * optional listener set after construction. getView fills the name, role and mobile text, shows or
 * hides the disable button by status, and attaches a fresh listener to every button on each bind.
 * Three actions pass the staff's int uid, while edit passes the whole staff object. The listener
 * field is read at click time, so setting it after rows are drawn still takes effect.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.MerchantStaffInfo;

import java.util.List;

/**
 * The store's staff accounts (EmployeeManagerFragment, staff list): each row the staff name, role
 * and mobile, with change password, disable (only for an active account, staffStatus 0), delete
 * and edit, all reported to the OnStaffOperateListener. Not the delivery-staff picker
 * (StaffListAdapter).
 */
public class StaffManageAdapter extends BaseAdapter {

    public interface OnStaffOperateListener {
        void showPasswordDialog(int staffId);

        void showDisableConfirm(int staffId);

        void showDeleteConfirm(int staffId);

        void openEditPage(MerchantStaffInfo staff);
    }

    private Context context;
    private List<MerchantStaffInfo> staffs;
    private OnStaffOperateListener listener;

    public StaffManageAdapter(Context context, List<MerchantStaffInfo> staffs) {
        this.context = context;
        this.staffs = staffs;
    }

    public void setOnStaffOperateListener(OnStaffOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return staffs != null ? staffs.size() : 0;
    }

    @Override
    public MerchantStaffInfo getItem(int position) {
        return staffs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_staff_manage);
        final MerchantStaffInfo staff = staffs.get(position);
        ((TextView) holder.getView(R.id.tv_staff_name)).setText(staff.getStaffName());
        ((TextView) holder.getView(R.id.tv_staff_role)).setText(staff.getRoleName());
        ((TextView) holder.getView(R.id.tv_staff_mobile)).setText(staff.getMobile());
        // Visibility is set in both directions, so a reused row that last showed an active account
        // hides the button for any other status, e.g. 1.
        holder.getView(R.id.btn_staff_disable).setVisibility(staff.getStaffStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.btn_staff_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showPasswordDialog(staff.getUid());
                }
            }
        });
        // The listener is attached even when the button is hidden, but a gone view takes no taps,
        // so it fires only for status 0.
        holder.getView(R.id.btn_staff_disable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showDisableConfirm(staff.getUid());
                }
            }
        });
        // Delete has no status check here, and any confirmation is left to the listener.
        holder.getView(R.id.btn_staff_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showDeleteConfirm(staff.getUid());
                }
            }
        });
        holder.getView(R.id.btn_staff_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves every button of the row inert.
                if (listener != null) {
                    listener.openEditPage(staff);
                }
            }
        });
        return holder.getConvertView();
    }
}
