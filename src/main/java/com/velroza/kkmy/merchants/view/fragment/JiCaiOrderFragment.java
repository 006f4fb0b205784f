/*
 * Shows an order list driven by CentralizedOrderListViewModel. The factory stores a string under
 * "params", and onAttach creates the view model. onCreateView inflates the layout and gives the
 * binding to onDataBound before binding the view model to it. Activity results are forwarded to
 * the view model.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.CentralizedOrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListBinding3;
import com.sollavex.myclinic.framework.BaseFragment;

public class JiCaiOrderFragment extends BaseFragment {
    private CentralizedOrderListViewModel viewModel;

    public static JiCaiOrderFragment newInstance(String param) {
        JiCaiOrderFragment fragment = new JiCaiOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new view model is created on each attach, so its state does not survive a detach and
        // reattach.
        viewModel = new CentralizedOrderListViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OrderListBinding3 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_jicai_orderlist, container, false);
        viewModel.onDataBound(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for activities started from this fragment arrive here and are passed on after
        // the base class sees them; viewModel is set in onAttach.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
