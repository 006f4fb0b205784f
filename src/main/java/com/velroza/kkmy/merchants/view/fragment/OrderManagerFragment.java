/*
 * Shows one order list for a given status and merchant, both stored by the factory. onAttach
 * creates and attaches OrderListViewModel2, and onCreateView only binds it to the inflated layout.
 * refresh lets a host reload the list, and activity results are forwarded to the view model.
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

import com.velroza.kkmy.merchants.viewModel.OrderListViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListRefreshBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class OrderManagerFragment extends BaseFragment {
    /**
     * Public so hosts can reach it directly; null until onAttach.
     */
    public OrderListViewModel2 viewModel;

    public static OrderManagerFragment newInstance(int orderStatus, String merchantId) {
        OrderManagerFragment fragment = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        bundle.putString("merchantId", merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new OrderListViewModel2(this);
        viewModel.attach(context);
    }

    /**
     * Must only be called after onAttach; before that viewModel is null and the call throws a
     * NullPointerException.
     */
    public void refresh() {
        viewModel.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        ListRefreshBinding bind = DataBindingUtil.inflate(inflater, R.layout.fragment_order_manager, container, false);

        bind.setViewModel(viewModel);

        return bind.getRoot();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class handles the result, so the view model can react to
        // screens opened from this list.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
