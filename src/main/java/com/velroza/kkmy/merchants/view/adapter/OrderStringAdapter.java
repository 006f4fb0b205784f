/*
 * Shows the key–value lines of order details, reusing a holder kept in each row's tag. In mode 1,
 * the value whose key is exactly 应付款 is drawn orangered and other values color_2. Any other mode
 * draws every value in color_3. Every branch sets a color, so a recycled row never keeps an
 * earlier row's highlight.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * 订单详情列表适配器
 */
public class OrderStringAdapter extends BaseAdapter {

    private Context context;
    private List<StringInfoBean> items;
    /**
     * Fixed at construction; only getView reads it, to pick value colors.
     */
    private int mode;
    private MoneyFormatter priceFormatter;

    public OrderStringAdapter(Context context, List<StringInfoBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        priceFormatter = MoneyFormatter.create(1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StringViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.items_order_string, null);
            holder = new StringViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (StringViewHolder) view.getTag();
        }
        holder.keyView.setText(items.get(position).getKey());
        holder.valueView.setText(items.get(position).getValue());
        if(mode==1){
            // Calling equals on the constant makes a null key count as no match instead of
            // throwing.
            if("应付款".equals(items.get(position).getKey())){
                holder.valueView.setTextColor(context.getResources().getColor(R.color.orangered));
            }else {
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_2));
            }
        }else {
            holder.valueView.setTextColor(context.getResources().getColor(R.color.color_3));
        }
        return view;
    }

    class StringViewHolder {
        private TextView keyView;
        private TextView valueView;

        public StringViewHolder(View view) {
            keyView = (TextView) view.findViewById(R.id.key_tv);
            valueView = (TextView) view.findViewById(R.id.value_tv);
        }
    }
}
