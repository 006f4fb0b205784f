/*
 * Shows a tabbed list of purchase orders. OrderTabViewModel is bound to the views in onCreate,
 * receives activity results after the superclass and is destroyed with the activity, while
 * selectTab lets other code switch tabs.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.OrderTabViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.RecyclerContentBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class PurchaseOrdersActivity extends BaseActivity {
    private RecyclerContentBinding binding;
    /**
     * Public, so code holding this activity can reach the view model directly.
     */
    public OrderTabViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchaseorders_list);
        viewModel = new OrderTabViewModel(this);
        viewModel.bindViews(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    public void selectTab(int index) {
        // Passes the index to loadTabs with no range check here.
        viewModel.loadTabs(index);
    }
}
