/*
 * Shows the account balance page with pager tabs, letting an AccountBalanceViewModel build its
 * views from the binding. As a BalanceViewModel.BalanceAmountListener, the activity receives
 * balance amounts and passes them to the view model for display. Launching it again while an
 * instance is on the back stack reuses that instance, and onNewIntent rebuilds its views.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.viewModel.AccountBalanceViewModel;
import com.velroza.kkmy.merchants.viewModel.BalanceViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PagerTabsBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class AccountbalanceActivity extends BaseActivity implements BalanceViewModel.BalanceAmountListener{

    private AccountBalanceViewModel viewModel;
    private PagerTabsBinding binding;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AccountbalanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_balance);
        // The view model gets the binding so setupViews can configure its views before the binding
        // is given the view model.
        viewModel = new AccountBalanceViewModel(this, binding);
        viewModel.setupViews();
        binding.setViewModel(viewModel);
    }

    @Override
    public void onAmountUpdated(double amount) {
        viewModel.showBalance(amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        viewModel.setupViews();
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to the view model first, but the default handling still runs afterwards
        // because its result is what gets returned.
        viewModel.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
