/*
 * Feeds a list view with one row per AddrItem, showing its address name. It also lets a
 * fast-scroll index jump to the first item whose sort letters start with a given character. Rows
 * are inflated once and reused through a holder kept in the view's tag. Section numbers are the
 * char values of the first sort letter.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.myclinic.R;

import java.util.List;

public class AddrListAdapter extends BaseAdapter implements SectionIndexer {

    private List<AddrItem> addrList;
    private Context context;

    public AddrListAdapter(List<AddrItem> list, Context context) {
        addrList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing in size().
        if (addrList == null) {
            return 0;
        }
        return addrList.size();
    }

    @Override
    public Object getItem(int position) {
        return addrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddrViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.location_list_items, null);
            holder = new AddrViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddrViewHolder) convertView.getTag();
        }

        AddrItem area = addrList.get(position);
        holder.locationText.setText(area.getAddrName());
        return convertView;
    }

    class AddrViewHolder {

        private TextView locationText;

        public AddrViewHolder(View itemView) {
            locationText = (TextView) itemView.findViewById(R.id.location_text);
        }

    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw char value of the first sort letter, not uppercased here: "bj"
        // gives 98. An empty sort string makes charAt throw.
        return addrList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan in list order, so the first match wins. The first letter is
        // uppercased before comparing: section 66 matches an item sorted "bj". If nothing matches,
        // the result is -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = addrList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied, so only the position/section mapping above is
        // available.
        return null;
    }
}
