/*
 * Shows location choices as check boxes whose checked state lives in a map keyed by position
 * rather than in the beans. The constructor fills the map with false for every item, and getView
 * reads it to set each box's check mark and text color: white when checked, color_5 otherwise. The
 * getter returns the live map, so changes made through it show on the next getView.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.myclinic.R;

import java.util.HashMap;
import java.util.List;

public class LocalChooseAdapter extends BaseListAdapter<LocalInfoBean> {

    private Context context;
    private List<LocalInfoBean> items;
    /**
     * Must hold a Boolean for every position drawn; a missing key yields null, and unboxing it in
     * getView throws NullPointerException.
     */
    private HashMap<Integer, Boolean> checkedStates;

    public LocalChooseAdapter(Context context, List<LocalInfoBean> items) {
        super(context, items);
        this.context = context;
        this.items = items;
        checkedStates = new HashMap<Integer, Boolean>();
        initCheckedStates();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalChooseViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching it gives the row the list's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.items_local_choose, parent, false);
            viewHolder = new LocalChooseViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LocalChooseViewHolder) convertView.getTag();
        }

        LocalInfoBean localInfoBean = items.get(position);
        viewHolder.checkBox.setText(localInfoBean.getlName());
        viewHolder.checkBox.setChecked(getCheckedStates().get(position));
        if (getCheckedStates().get(position)) {
            viewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.color_5));
        }

        return convertView;
    }

    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    private void initCheckedStates() {
        for(int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }


    class LocalChooseViewHolder{
        private CheckBox checkBox;
    }
}
