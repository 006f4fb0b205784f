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
        return cityInfos == null ? 0 : cityInfos.size() ;
    }

    @Override
    public Object getItem(int i) {
        return cityInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.items_area , null) ;
            holder = new ViewHolder(view) ;

            view.setTag(holder) ;
        }else {
            holder = (ViewHolder) view.getTag() ;
        }
        holder.locationText.setText(cityInfos.get(i).getlName());

        return view;
    }
    class ViewHolder{
        private TextView locationText;
    	ViewHolder(View view){
    		locationText = (TextView) view.findViewById(R.id.location_text) ;
    	}

    }
}
