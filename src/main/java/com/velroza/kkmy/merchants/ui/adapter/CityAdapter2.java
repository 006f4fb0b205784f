/*
 * Binds cityInfo entries into the area_list_items layout as a single-choice list. getView compares
 * each position with selectedIndex to show the check icon and set the text colour, and keeps a
 * holder in each view's tag so views can be reused. Changing the selection does not redraw
 * anything by itself, so the caller decides when the list refreshes.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class CityAdapter2 extends BaseAdapter {
    private ArrayList<ProvincialCityResult.cityInfo> cities;
    private Context context = null;
    /**
     * -1 matches no position, so no city is marked until an index is set.
     */
    private int selectedIndex = -1;

    public CityAdapter2(Context context, ArrayList<ProvincialCityResult.cityInfo> cities) {
        super();
        this.context = context;
        this.cities = cities;
    }

    public void setSelectedIndex(int sindex) {
        // Nothing is refreshed here, so the caller must call notifyDataSetChanged before the check
        // mark moves on screen.
        this.selectedIndex = sindex;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        CityViewHolder holder;

        // A layout is inflated only when there is no view to reuse; a reused view already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.area_list_items, null);
            holder = new CityViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(pos).getlName());
        // Both branches reset the check icon and colour, since a recycled view keeps the last
        // row's state; the chosen row uses color_clinic_text.
        if (selectedIndex == pos) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_5));
        }

        return convertView;
    }

    class CityViewHolder {

        private TextView nameView;
        private ImageView checkView;

        CityViewHolder(View base) {
            nameView = (TextView) base.findViewById(R.id.name_tv);
            checkView = (ImageView) base.findViewById(R.id.choose_iv);
        }
    }

}
