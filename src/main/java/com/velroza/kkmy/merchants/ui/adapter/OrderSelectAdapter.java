/*
 * Lists SimpleOrderForSelected orders as rows with the order number, a check image and a bottom
 * divider. Tapping a row only reports its order number to the OnOrderClickListener, and the
 * adapter never changes the selected flag itself. The listener side must update the orders and
 * call notifyDataSetChanged for the check images to change.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.SimpleOrderForSelected;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

public class OrderSelectAdapter extends BaseAdapter{
    Context context;
    ArrayList<SimpleOrderForSelected> orders;
    OnOrderClickListener listener;

    public OrderSelectAdapter(Context context, ArrayList<SimpleOrderForSelected> orders, OnOrderClickListener listener){
        this.orders = orders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_code,null);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (OrderViewHolder) convertView.getTag();
        }

        final SimpleOrderForSelected order = orders.get(position);
        holder.orderNoView.setText("订单号 ："+order.getOrderno());
        // The check image follows each order's isSelected flag and is set in both branches because
        // rows are recycled.
        if(order.isSelected()){
            holder.checkView.setImageResource(R.drawable.selector_checked_pic);
        }else {
            holder.checkView.setImageResource(R.drawable.bg_protocol_selector);
        }
        // A new listener is set on each bind so a recycled row reports the order it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onOrderSelected(order.getOrderno());
            }
        });



        // Only the last row hides its divider; with 3 orders, position 2 has none.
        if(position == orders.size() - 1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class OrderViewHolder{
        private TextView orderNoView;
        private ImageView checkView;
        private View lineView;

        public OrderViewHolder(View view){
            orderNoView = (TextView)view.findViewById(R.id.tv_name);
            checkView = (ImageView) view.findViewById(com.sollavex.kkmy.R.id.iv_selected);
            lineView = view.findViewById(R.id.line_bottom);
        }
    }

    /**
     * Callback for row taps, receiving the order number of the tapped row.
     */
    public interface OnOrderClickListener{
        void onOrderSelected(String orderno);
    }
}
