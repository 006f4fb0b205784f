/*
 * Shows the detail of one returned-goods record. start() passes an int "obId" extra, and onCreate
 * inflates the layout through data binding, builds ReturnedGoodsDetailViewModel with the activity
 * and binding, and attaches the view model to that binding.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.ReturnedGoodsDetailViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PriceTimeListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ReturnGoodDetailActivity extends BaseActivity {

    /**
     * The id travels under the key "obId" as an int, so any reader of this extra must use that
     * exact key and an int getter.
     */
    public static void start(Context context, int obId) {
        Intent intent = new Intent(context, ReturnGoodDetailActivity.class);
        intent.putExtra("obId", obId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriceTimeListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_good_rerurn_detail);
        ReturnedGoodsDetailViewModel viewModel = new ReturnedGoodsDetailViewModel(this, binding);
        binding.setViewModel(viewModel);
    }
}
