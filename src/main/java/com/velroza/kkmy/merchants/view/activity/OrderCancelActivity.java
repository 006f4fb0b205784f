/*
 * Hosts the cancel-order screen. start passes the order id and an OrderInfo and launches for a
 * result. onCreate creates OrderCancelViewModel, lets it bind to the views and then attaches it,
 * and touches that reach the activity are reported to it.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.viewModel.OrderCancelViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding2;
import com.sollavex.myclinic.framework.BaseActivity;

public class OrderCancelActivity extends BaseActivity {

    /**
     * putExtra accepts OrderInfo only as a Serializable or Parcelable. context is cast to
     * Activity, and the argument named resultCode is used as the request code.
     */
    public  static void start(Context context, int orderId, OrderInfo info,int resultCode) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderInfo",info);
        ((Activity)context).startActivityForResult(intent,resultCode);

    }

    private OrderDetailBinding2 binding;
    private OrderCancelViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orders_cancel);
        viewModel = new OrderCancelViewModel(this);
        viewModel.bindViews( binding );
        binding.setViewModel(viewModel);
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed. The view model is told of
     * each one, and the default handling still runs afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewModel.onScreenTouch( event );
        return super.onTouchEvent(event);
    }
}
