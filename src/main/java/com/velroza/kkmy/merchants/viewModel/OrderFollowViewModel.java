/*
 * Shows an order's tracking log on a follow screen. The constructor sets the title bar, takes the
 * list view from the binding, and then calls loadData. loadData fills the adapter from the
 * launching intent's orderLogInfo list and shows its orderNo extra.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;

import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.velroza.kkmy.merchants.view.adapter.OrderFollowAdapter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderStatusBinding;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderFollowViewModel extends BaseViewModel {

    public TitleBarViewModel titleBar;
    public ObservableField<String> orderNoText = new ObservableField<String>();
    public ObservableField<String> secondaryText = new ObservableField<String>();
    public ObservableField<String> tertiaryText = new ObservableField<String>();

    private List<NewOrderDetailsResult.orderLogInfo> logList = new ArrayList<>();//订单物流状态
    private OrderFollowAdapter logAdapter;//订单物流状态适配器
    private MyListView logListView;

    private String orderNo;//订单号

    public OrderFollowViewModel(BaseActivity activity, OrderStatusBinding binding) {
        super(activity);
        titleBar = new TitleBarViewModel(activity);
        titleBar.title.set(mContext.getString(R.string.order_follow_title));
        // Back from the title bar only finishes the activity.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }
        });
        // Must be assigned before loadData, which attaches the adapter to this list view.
        logListView = binding.orderStatusList;
        loadData();
    }

    private void loadData(){
        Intent intent = mContext.getIntent();
        if(intent!=null){//设定订单物流数据
            // The serializable extra is cast to a list of log entries and copied into logList, the
            // list the adapter is built on.
            List<NewOrderDetailsResult.orderLogInfo> orderLogInfo =(List<NewOrderDetailsResult.orderLogInfo>) intent.getSerializableExtra("orderLogInfo");
            logList.addAll(orderLogInfo);
            orderNo = intent.getStringExtra("orderNo");
        }
        logAdapter = new OrderFollowAdapter(mContext,logList);
        logListView.setAdapter(logAdapter);
        orderNoText.set(orderNo);
    }
}
