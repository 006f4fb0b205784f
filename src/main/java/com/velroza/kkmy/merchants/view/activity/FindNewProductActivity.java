/*
 * Product list screen run by a single FlagShipStoreViewModel, created in onCreate and used by
 * every later callback. Category and condition picks from the two filter fragments, submitted
 * filter sets, resume, the back key and destroy all pass straight through to that view model.
 * Because the view model is assigned in onCreate before any of these callbacks can fire, none of
 * them checks for null.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.listener.OnOrderSubmitListener;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProductListBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FindNewProductActivity extends BaseActivity implements OnOrderSubmitListener,
        FilterConditionFragment.OnFilterConditionSelectListener, FlagShipStoreAllCategoryFragment.OnCategorySelectListener {

    private FlagShipStoreViewModel viewModel;

    /**
     * Packs the launch arguments into the intent. suId is converted here with Integer.parseInt, so
     * "42" is stored as the int 42, while a null or non-numeric string throws
     * NumberFormatException before the activity starts.
     */
    public static void start(Context context, int productType, String suId, String suDomainPrefix) {
        Intent intent = new Intent(context, FindNewProductActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("suId", Integer.parseInt(suId));
        intent.putExtra("suDomainPrefix", suDomainPrefix);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_find_new_product);
        viewModel = new FlagShipStoreViewModel(this);
        // initViews gets the binding before setViewModel is called, so the view model can set up
        // its views before the layout reads from it.
        viewModel.initViews(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCategorySelected(int selectType, int sortType, String supplierId, String classifyFirstId) {
        viewModel.selectFilterItem(selectType, sortType, supplierId, classifyFirstId);
    }

    @Override
    public void onConditionSelected(int selectType, String value) {
        viewModel.selectFilterOption(selectType, value);
    }

    @Override
    public void onSubmit(String fromPage, String supplierId,int fromType, int orderFavored,
                         String productNameOrStander, String classifyFirstId,String classifyId,String sign) {
        viewModel.applyFilters(fromPage, supplierId,  fromType,  orderFavored,
                 productNameOrStander,  classifyFirstId, classifyId,  sign);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart on every return to the foreground, so changes made on other screens
        // appear here.
        viewModel.refreshCart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The view model sees the key first. Only when it returns false does the default handling,
        // such as closing the screen on back, run.
        return viewModel.onBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the view model releases its resources as the last step of
        // teardown.
        viewModel.destroy();
    }
}
