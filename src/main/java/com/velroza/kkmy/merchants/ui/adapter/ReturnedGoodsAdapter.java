/*
 * Shows one product image per returned-goods entry, starting from an adapter-owned empty list.
 * Callers append entries with addItems and empty the list with clear, and both refresh the view.
 * Images are loaded through ImageLoaderHelper, which is also given a default picture resource.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult;
import com.sollavex.myclinic.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnedGoodsAdapter extends BaseAdapter {
    private List<GoodsReturnedResult.OrderBackList.OrderBackInfo> orderBackInfos;
    private Context context;
    private ImageLoaderHelper imageLoader;

    public ReturnedGoodsAdapter(Context context) {
        imageLoader = new ImageLoaderHelper(context);
        this.context = context;
        // The adapter owns this list. addItems copies incoming entries into it, so it does not
        // hold the caller's list.
        orderBackInfos = new ArrayList<GoodsReturnedResult.OrderBackList.OrderBackInfo>();
    }

    /**
     * Empties the adapter's own list and refreshes, leaving zero rows.
     */
    public void clear(){
        orderBackInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderBackInfos == null ? 0 : orderBackInfos.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list. Otherwise it indexes directly, so the position must
        // be below getCount.
        return orderBackInfos == null ? null : orderBackInfos.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null) {
            // Inflates against the parent with attachToRoot false, so the parent's layout params
            // apply without adding the view twice.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_image , parent , false) ;
            holder = new ViewHolder() ;
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product) ;
            convertView.setTag(holder) ;
        }else {
            holder = (ViewHolder) convertView.getTag() ;
        }
        // Passes the entry's getGPIc value, the target ImageView and the default picture resource
        // to the loader.
        imageLoader.displayImage(orderBackInfos.get(position).getGPIc() , holder.productImage , R.drawable.mph_default_pic);
        return convertView;
    }

    public void addItems(List<GoodsReturnedResult.OrderBackList.OrderBackInfo> orderBackInfos) {
        // Appends to the current rows rather than replacing them, then refreshes once for the
        // whole batch.
        this.orderBackInfos.addAll(orderBackInfos) ;
        notifyDataSetChanged();
    }

    class ViewHolder{
        ImageView productImage ;
    }

}
