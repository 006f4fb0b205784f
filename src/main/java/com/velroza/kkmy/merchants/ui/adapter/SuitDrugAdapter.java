/*
 * Feeds an expandable list from two parallel lists: suits supplies the groups, and suitDrugLists
 * supplies each group's children at the same index. The counts go through null checks and drugsOf,
 * so a null or short list yields zero rows. getGroup and getChild index the lists directly, so
 * they only work for positions the counts allow. Group and child rows share the item_text_row
 * layout, and each view call writes all three text fields.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;

import java.util.List;

/**
 * The suits (drug bundles) of an order (older order screens), for their expandable list: each
 * group a suit with its price and count, its children the suit's drugs, from suitDrugLists at the
 * same position.
 */
public class SuitDrugAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<SuitInfoBean> suits;
    private List<List<DrugInfo>> suitDrugLists;

    public SuitDrugAdapter(Context context, List<SuitInfoBean> suits, List<List<DrugInfo>> suitDrugLists) {
        this.context = context;
        this.suits = suits;
        this.suitDrugLists = suitDrugLists;
    }

    @Override
    public int getGroupCount() {
        return suits != null ? suits.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // drugsOf gives null for a group past the end of suitDrugLists, so that suit shows no
        // drugs. For example, 3 suits and 2 drug lists leave group 2 with zero children.
        List<DrugInfo> drugs = drugsOf(groupPosition);
        return drugs != null ? drugs.size() : 0;
    }

    @Override
    public SuitInfoBean getGroup(int groupPosition) {
        return suits.get(groupPosition);
    }

    @Override
    public DrugInfo getChild(int groupPosition, int childPosition) {
        return drugsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds reports false, so these ids do not identify a
        // row once the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        SuitInfoBean suit = getGroup(groupPosition);
        // Title and detail are blanked so that a reused row shows no text left over from before. A
        // price of 12.5 and a count of 2 show as "¥12.5 x2".
        holder.setText(R.id.text_row_title, "");
        holder.setText(R.id.text_row_detail, "");
        holder.setText(R.id.text_row_value, "¥" + suit.getPrice() + " x" + suit.getSuitNum());
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.item_text_row);
        DrugInfo drug = getChild(groupPosition, childPosition);
        // A drug named by getNrName with num 3 shows as "name x3". String concatenation writes
        // "null" for a missing name.
        holder.setText(R.id.text_row_title, drug.getNrName() + " x" + drug.getNum());
        holder.setText(R.id.text_row_detail, "");
        holder.setText(R.id.text_row_value, "");
        return holder.getConvertView();
    }

    private List<DrugInfo> drugsOf(int groupPosition) {
        // The bound check keeps a group index beyond suitDrugLists from throwing in the counts.
        return suitDrugLists != null && groupPosition < suitDrugLists.size() ? suitDrugLists.get(groupPosition) : null;
    }
}
