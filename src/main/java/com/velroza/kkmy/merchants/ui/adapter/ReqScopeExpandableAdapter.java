/*
 * Drives a two-level checklist of supply scopes in which each group holds child scopes with their
 * own selected flags. Tapping a group flips its flag and copies it to every child. Tapping a child
 * flips that child and then recomputes the group flag from all its siblings. Both paths keep
 * selectedIds, the spId strings of selected children, in step with the child flags. Each path then
 * passes that same list to SelectionListener once and refreshes the views.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqResult;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 供货范围二级可扩展列表适配器
 */
public class ReqScopeExpandableAdapter extends BaseExpandableListAdapter {


    List<PurchaseRelationReqResult.ReqScope> scopes;     //组父项

    SelectionListener listener;                                             //选择状态的改变监听器

    private LayoutInflater inflater;

    /**
     * Holds one string per selected child spId. It is the same list object handed to the listener
     * on every change, not a copy.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    public ReqScopeExpandableAdapter(Context context, List<PurchaseRelationReqResult.ReqScope> scopes, SelectionListener listener) {
        this.scopes = scopes;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return scopes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null reports zero children.
        return scopes.get(groupPosition).getChildren() == null ? 0 : scopes.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return scopes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the children list without a null check. Callers here only use positions below
        // getChildrenCount, which is zero when the list is null.
        return scopes.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The group row is inflated fresh on each call, with no use of convertView, and gets a new
        // click listener bound to this groupPosition.
        View groupView = inflater.inflate(R.layout.item_reqrelation_req_scope_group, null);

        CheckBox gorupSelect = (CheckBox) groupView.findViewById(R.id.chk_select_group_scope);
        TextView gorupName = (TextView) groupView.findViewById(R.id.tv_gruop_scope_name);
        LinearLayout groupLayout = (LinearLayout) groupView.findViewById(R.id.linear_group);
        groupView.findViewById(R.id.view_group);

        if (scopes != null && scopes.size() > 0) {
            gorupName.setText(scopes.get(groupPosition).getSpName());
            // The group flag is shown through the checkbox's selected state.
            gorupSelect.setSelected(scopes.get(groupPosition).isSelected());

            groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Flips the group's current model flag and cascades the new value to all its
                    // children.
                    setGroupSelected(groupPosition, !scopes.get(groupPosition).isSelected());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return groupView;
    }

    /**
     * 设置x分组下的子项全选或全不选
     *
     * @param groupIndex
     * @param selected
     */
    private void setGroupSelected(int groupIndex, boolean selected) {

        // The group flag is set directly, without consulting isGroupAllSelected, so a group with
        // no children can still end up selected. Example: a group with three unselected children
        // becomes selected, all three children are selected, three ids are added, and the listener
        // fires once.
        scopes.get(groupIndex).setSelected(selected);

        if (scopes.get(groupIndex).getChildren() != null && scopes.get(groupIndex).getChildren().size() > 0) {
            for (int i = 0; i < getChildrenCount(groupIndex); i++) {
                setChildSelected(groupIndex, i, selected);
            }
        }

        // The listener is told once per tap, after every child has been updated.
        listener.onSelectionChanged(selectedIds);

        notifyDataSetChanged();
    }

    /**
     * 设置分组下x子项选中状态
     *
     * @param groupIndex
     * @param childIndex
     * @param selected
     */
    private void setChildSelected(int groupIndex, int childIndex, boolean selected) {

        PurchaseRelationReqResult.ReqScopeChildren children = scopes.get(groupIndex).getChildren().get(childIndex);
        children.setSelected(selected);

        // The numeric spId is turned into a string so it can match the entries in selectedIds.
        String spId = String.valueOf(children.getSpId());

        if (selected) {
            // The contains check keeps a single copy of each id, even when a child is selected
            // once through its group and again on its own.
            if (!selectedIds.contains(spId)) {
                selectedIds.add(spId);
            }
        } else {
            // Deselecting removes the matching spId string from selectedIds.
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.get(i).contains(spId)) {
                    selectedIds.remove(spId);
                }
            }
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder = null;

        // Child rows are recycled through a ChildViewHolder kept in the view tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_reqrelation_req_scope_children, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_select_children_scope);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_children_scope_name);
            holder.childLayout = (LinearLayout) convertView.findViewById(R.id.linear_children);
            holder.divider = convertView.findViewById(R.id.view_children);
            holder.dividerTwo = convertView.findViewById(R.id.view_children_two);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final PurchaseRelationReqResult.ReqScopeChildren child = (PurchaseRelationReqResult.ReqScopeChildren) getChild(groupPosition, childPosition);

        // Only the last child shows dividerTwo and hides divider. Example: with 4 children,
        // childPosition 3 gets dividerTwo and positions 0 to 2 get divider.
        if (getChildrenCount(groupPosition) - 1 == childPosition) {
            holder.divider.setVisibility(View.GONE);
            holder.dividerTwo.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.dividerTwo.setVisibility(View.GONE);
        }

        // The checkbox mirrors the model flag. Taps are handled by childLayout rather than by the
        // checkbox.
        holder.checkBox.setChecked(child.isSelected());
        holder.nameView.setText(child.getSpName());


        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the child's flag at tap time instead of a value captured at bind time,
                // then toggles it.
                boolean checked = child.isSelected();
                updateChildSelection(groupPosition, childPosition, !checked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * 更新子项的选中状态
     *
     * @param groupPosition
     * @param childPosition
     * @param selected
     */
    private void updateChildSelection(int groupPosition, int childPosition, boolean selected) {//child被选中时，检查父项状态
        setChildSelected(groupPosition, childPosition, selected);
        // The group flag is recomputed after each child change. Example: with two of three
        // children selected, selecting the third makes the group true, and deselecting any one
        // makes it false again.
        scopes.get(groupPosition).setSelected(isGroupAllSelected(groupPosition));

        listener.onSelectionChanged(selectedIds);

        notifyDataSetChanged();
    }

    /**
     * 某个父项的子项是否被全选
     *
     * @param groupPosition
     * @return
     */
    private boolean isGroupAllSelected(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        boolean selected = false;
        // A group with no children is never counted as all selected.
        if (count == 0) {
            selected = false;
        } else {
            for (int i = 0; i < count; i++) {
                //如果子项分组中有一项未被选中，则返回false;如果都选中了，才会返回true
                if (!scopes.get(groupPosition).getChildren().get(i).isSelected()) {
                    // Exits at the first unselected child while selected is still false, so the
                    // loop only falls through when every child is selected.
                    return selected;
                }
            }

            selected = true;
        }

        return selected;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list itself treats children as not selectable, so selection changes come only from
        // the childLayout click listener.
        return false;
    }

    class ChildViewHolder {
        private CheckBox checkBox;
        private TextView nameView;
        private LinearLayout childLayout;
        private View divider;
        private View dividerTwo;
    }

    public interface SelectionListener {
        /**
         * Receives the adapter's live selectedIds list after each group or child change.
         */
        void onSelectionChanged(ArrayList<String> selectedIds);
    }
}
