/*
 * Shows order search results for a keyword, which the factory stores under "keyWord". onAttach
 * creates and attaches the order list view model, and onCreateView inflates, binds and at once
 * starts a load. onDestroy cancels requests under the "tagOrderInfo" tag.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.OrderListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListBinding2;
import com.sollavex.myclinic.framework.BaseFragment;

public class HeadOrderSearchFragment extends BaseFragment {
    private OrderListViewModel viewModel;

    public static HeadOrderSearchFragment newInstance(String param){
        HeadOrderSearchFragment fragment = new HeadOrderSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord",param);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new OrderListViewModel(this);
        viewModel.attach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        OrderListBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_head_order_search,container,false);
        binding.setViewModel(viewModel);
        // Every view creation starts a new load, including a return from the back stack, since the
        // view is not cached.
        viewModel.refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests registered under this tag are cancelled.
        viewModel.cancelRequest("tagOrderInfo");
    }
}
