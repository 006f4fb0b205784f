/*
 * Shows roles as a single-choice list of CheckedTextView rows. A row is checked when its role id
 * equals selectedId, so the selection follows an id and not a position. getSelectedRole uses the
 * same id match to return the chosen role. getItem returns null, so callers work with positions or
 * with getSelectedRole.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.response.result.RoleResult;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.List;

public class RoleAdapter extends BaseAdapter{
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount
     * treats null as empty.
     */
    private List<RoleResult.RoleInfo> roles = new ArrayList<RoleResult.RoleInfo>();
    private int selectedId = 0; //当前用户所选择身份
    private Context context;

    public RoleAdapter(Context context, List<RoleResult.RoleInfo> roles, int selectedId){
        this.context = context;
        this.selectedId = selectedId;
        this.roles = roles;
    }
    /**设置选中身份id**/
    public void setSelectedId(int selectedId) {
        // This does not refresh the list; call notifyDataSetChanged to move the check mark.
        this.selectedId = selectedId;
    }
    /**返回当前选择的身份**/
    public RoleResult.RoleInfo getSelectedRole(){
        // selectedId is matched against each role's id, the same way getView checks a row.
        for (RoleResult.RoleInfo role : roles) {
            // If several roles share the id, the first one wins. Null is returned when none
            // matches; for example, with the default id 0, null comes back unless some role has id
            // 0.
            if (selectedId == role.getId()) {
                return role;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return roles != null ? roles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.enterprise_type_item);
        CheckedTextView enterprise = (CheckedTextView)holder.getView(R.id.ctv_enterprise_type);
        ImageView enterpriseLine  = (ImageView)holder.getView(R.id.line);
        enterprise.setText(roles.get(position).getRoleName());
        // The separator line is hidden only under the last row.
        if(position == (roles.size() - 1)){
            enterpriseLine.setVisibility(View.GONE);
        }else{
            enterpriseLine.setVisibility(View.VISIBLE);
        }
        // Both branches set the checked state, because a recycled CheckedTextView keeps the last
        // row's state.
        if (selectedId == roles.get(position).getId()) {
            enterprise.setChecked(true);
        } else {
            enterprise.setChecked(false);
        }
        return holder.getConvertView();
    }
}
