/*
 * Shows purchase orders for one status, which the factory stores under "orderStatus". onAttach
 * creates the view model, and onCreateView passes the binding to onBinding before setting it as
 * the layout's view model. Activity results go to handleActivityResult, and refresh lets a host
 * reload through reload.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.PurchaseOrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EmptyListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class PurchaseOrderFragment extends BaseFragment {

    private PurchaseOrderListViewModel viewModel;
    
    public static PurchaseOrderFragment newInstance(int orderStatus) {
        PurchaseOrderFragment fragment = new PurchaseOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new view model per attach; onCreateView, result handling and refresh all use it
        // without a null check.
        viewModel = new PurchaseOrderListViewModel(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmptyListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_orderlist, container, false);
        viewModel.onBinding(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must only be called after onAttach, since viewModel is null before that.
     */
    public void refresh(){
        viewModel.reload();
    }
}
