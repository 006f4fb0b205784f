/*
 * Lists a chain's stores that match a keyword. newInstance stores the keyword under "keyWord", and
 * onAttach creates ChainOrderViewModel3 and passes it the context. onCreateView inflates
 * fragment_store_search into a RefreshListBinding, binds the view model and starts the load.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.ChainOrderViewModel3;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.RefreshListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

/**
 * The stores tab of the head-quarter order search: the chain's stores whose name matches the
 * keyword, with their order counts (ChainOrderViewModel3 reads the keyword under "keyWord").
 */
public class StoreSearchFragment extends BaseFragment {
    private ChainOrderViewModel3 viewModel;

    public static StoreSearchFragment newInstance(String param) {
        StoreSearchFragment fragment = new StoreSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built in onAttach, so each attach gets a new view model, and it always exists before
        // onCreateView runs.
        viewModel = new ChainOrderViewModel3(this);
        viewModel.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RefreshListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_search, container, false);
        binding.setViewModel(viewModel);
        // The load starts every time the view is created, so a recreated view loads its data
        // again.
        viewModel.loadData();
        return binding.getRoot();
    }
}
