/*
 * Hosts the head-office order search screen: onCreate inflates the layout through data binding and
 * gives both the activity and the binding to HeadOrderSearchViewModel, which then runs the screen.
 * The activity also listens to two list view models and passes the store count and order count
 * they report into its own view model.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel3;
import com.velroza.kkmy.merchants.viewModel.HeadOrderSearchViewModel;
import com.velroza.kkmy.merchants.viewModel.OrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchHeaderBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class HeadQuarterOrderSearchActivity extends BaseActivity implements OrderListViewModel.OrderNumListener, ChainOrderViewModel3.OnTotalCountListener{

    private SearchHeaderBinding binding;
    private HeadOrderSearchViewModel viewModel;

    /**
     * The merchant id goes under the "merchantId" extra. The screen opens with startActivity, so
     * no result returns to the caller.
     */
    public static final void start(Activity activity, String merchantId) {
        Intent intent = new Intent(activity, HeadQuarterOrderSearchActivity.class);
        intent.putExtra("merchantId", merchantId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_headquarter_order);
        viewModel = new HeadOrderSearchViewModel( this, binding);

        binding.setViewModel(viewModel);
    }

    /**
     * viewModel is set only in onCreate, so this callback and onOrderNumChanged must not fire
     * before onCreate has run.
     */
    @Override
    public void onTotalCountChanged(int count) {
        viewModel.setStoreCount(count);
    }

    @Override
    public void onOrderNumChanged(int num) {
        viewModel.setOrderCount(num);
    }
}
