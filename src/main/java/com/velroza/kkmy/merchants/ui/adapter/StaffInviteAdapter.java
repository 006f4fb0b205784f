/*
 * Binds a held list of invited staff into item_staff_invite rows and routes three row actions to
 * two optional listeners. getView fills the name, mobile and time text, then attaches fresh click
 * listeners to the approve button, the reject button and the row itself. Each listener field is
 * read when the click happens, not at bind time, so a listener set after the rows are drawn still
 * receives their clicks.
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
 * Pending staff invitations of the store (EmployeeManagerFragment, status 1): each row the staff
 * name, mobile and invite time. Approve reports the staff uid to the OnAuditListener, a tap on the
 * row opens the audit page, and reject reports the invite relation id to the OnRejectListener.
 */
public class StaffInviteAdapter extends BaseAdapter {

    /**
     * Approve identifies the staff by its int uid, while the audit page gets the whole staff
     * object.
     */
    public interface OnAuditListener {
        void approveStaff(int staffId);

        void openAuditPage(MerchantStaffInfo staff);
    }

    /**
     * Reject works on the invite relation id, a String, rather than on the staff uid.
     */
    public interface OnRejectListener {
        void showRejectConfirm(String inviteId);
    }

    private Context context;
    private List<MerchantStaffInfo> staffs;
    private OnAuditListener auditListener;
    private OnRejectListener rejectListener;

    public StaffInviteAdapter(Context context, List<MerchantStaffInfo> staffs) {
        this.context = context;
        this.staffs = staffs;
    }

    public void setOnAuditListener(OnAuditListener auditListener) {
        this.auditListener = auditListener;
    }

    public void setOnRejectListener(OnRejectListener rejectListener) {
        this.rejectListener = rejectListener;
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
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_staff_invite);
        // Final so the click listeners below capture this bind's staff, and attaching them again
        // on every bind keeps a reused row from reporting an earlier staff.
        final MerchantStaffInfo staff = staffs.get(position);
        ((TextView) holder.getView(R.id.tv_staff_name)).setText(staff.getStaffName());
        ((TextView) holder.getView(R.id.tv_staff_mobile)).setText(staff.getMobile());
        ((TextView) holder.getView(R.id.tv_staff_time)).setText(staff.getCreatedTime());
        holder.getView(R.id.btn_staff_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no audit listener set, approve taps and row taps are ignored.
                if (auditListener != null) {
                    auditListener.approveStaff(staff.getUid());
                }
            }
        });
        holder.getView(R.id.btn_staff_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise, a missing reject listener leaves the reject button inert.
                if (rejectListener != null) {
                    rejectListener.showRejectConfirm(staff.getInviteRelationId());
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditListener != null) {
                    auditListener.openAuditPage(staff);
                }
            }
        });
        return holder.getConvertView();
    }
}
