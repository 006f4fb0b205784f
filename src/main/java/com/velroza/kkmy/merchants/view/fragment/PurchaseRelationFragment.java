/*
 * Shows a purchase relation list for one status stored by the factory. The view model is created
 * in onCreateView, so each new view gets a fresh view model bound to it. Activity results are
 * forwarded to it after the base class.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.PurchaseRelationViewModel3;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentPurchaseRelationBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class PurchaseRelationFragment extends BaseFragment {

    /**
     * Replaced on every onCreateView, together with the view model.
     */
    private FragmentPurchaseRelationBinding binding;
    private PurchaseRelationViewModel3 viewModel;

    public static PurchaseRelationFragment newInstance(int orderStatus){
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        PurchaseRelationFragment fragment = new PurchaseRelationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_relation, container, false);
        viewModel = new PurchaseRelationViewModel3(this);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // viewModel is set only in onCreateView, so this relies on the view having been created
        // before a result arrives.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
