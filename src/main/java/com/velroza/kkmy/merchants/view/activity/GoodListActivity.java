/*
 * Shows the goods in one shopping cart entry: start puts the ShopCartInfo into the intent, and
 * onCreate binds the layout to a new ShoppingCartInfoViewModel.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.viewModel.ShoppingCartInfoViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.MerchantListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class GoodListActivity extends BaseActivity {

    private ShoppingCartInfoViewModel viewModel;

    public static void start(Context context, ShopCartInfo info) {
        Intent intent = new Intent(context, GoodListActivity.class);
        // putExtra takes the ShopCartInfo object itself, so the type must be Parcelable or
        // Serializable to fit in the intent.
        intent.putExtra("cartInfo", info);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MerchantListBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_good_list);
        viewModel = new ShoppingCartInfoViewModel(this);
        // This is the binding's only use, so it stays a local variable.
        viewBinding.setViewModel(viewModel);
    }
}
