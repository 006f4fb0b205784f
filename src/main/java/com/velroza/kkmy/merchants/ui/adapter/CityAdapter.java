/*
 * Shows one city name per row from a list of cityInfo entries. Each recycled row keeps its
 * ViewHolder in the view tag, so the text view is looked up only once.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.sollavex.myclinic.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<ProvincialCityResult.cityInfo> cityInfos ;
    public CityAdapter(Context context , List<ProvincialCityResult.cityInfo> cityInfos) {
        this.context = context ;
        this.cityInfos = cityInfos ;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which index the list directly,
        // are not reached for it.
        return cityInfos == null ? 0 : cityInfos.size() ;
    }

    @Override
    public Object getItem(int position) {
        return cityInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null) {
            // A new row is inflated only when nothing is recycled. Its holder is stored as the tag
            // so that reuse skips findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.items_area , null) ;
            holder = new ViewHolder(convertView) ;

            convertView.setTag(holder) ;
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        // The row text is the getlName value of the entry at this position.
        holder.locationText.setText(cityInfos.get(position).getlName());

        return convertView;
    }
    /**
     * Caches the location_text view of one inflated row.
     */
    class ViewHolder{
        private TextView locationText;
    	ViewHolder(View view){
    		locationText = (TextView) view.findViewById(R.id.location_text) ;
    	}

    }
}
