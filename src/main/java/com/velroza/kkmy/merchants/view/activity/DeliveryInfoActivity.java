/*
 * Shows delivery information for the package whose id is passed under packageId. A
 * DeliveryInfoViewModel is bound to a list-page layout. The view model is created before the
 * layout and takes only the activity, not the binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.DeliveryInfoViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListPageBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class DeliveryInfoActivity extends BaseActivity {
    private ListPageBinding binding;
    private DeliveryInfoViewModel viewModel;

    public static void start(Context context, int packageId) {
        Intent intent = new Intent(context, DeliveryInfoActivity.class);
        intent.putExtra("packageId",packageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new DeliveryInfoViewModel(this);
        binding = (ListPageBinding) DataBindingUtil.setContentView(this, R.layout.activity_delivery_infos);
        binding.setViewModel(viewModel);

    }
}
