/*
 * Builds the account balance screen: newInstance stores a data type in the arguments, and onAttach
 * creates a BalanceViewModel around this fragment and hands it the host context. onCreateView then
 * inflates the data-bound layout, lets the view model bind its views, and sets the view model as
 * the binding variable. The view model is created in onAttach, so it already exists when
 * onCreateView uses it.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.BalanceViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.BalanceListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class AccountBalanceFragment extends BaseFragment
{

    private BalanceViewModel   viewModel;

    public static AccountBalanceFragment newInstance(int dataType)
    {
        AccountBalanceFragment fragment = new AccountBalanceFragment();
        Bundle bdl = new Bundle();
        // The value is stored under the key "dataType"; nothing in this class reads it back.
        bdl.putInt("dataType", dataType);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.viewModel = new BalanceViewModel(this);
        viewModel.attachListener(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        BalanceListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_balance, container, false);
        viewModel.bindViews(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
