/*
 * Shows a goods list through data binding: newInstance puts an int under "status" and a domain
 * prefix under "suDomainPrefix", onAttach builds a PromotionListViewModel for this fragment, and
 * onCreateView inflates the layout and sets that view model on it. Because onAttach runs before
 * onCreateView, the view model is never null when the binding receives it.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.PromotionListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.GoodsListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class ActiveGoodsFragment extends BaseFragment
{

    private PromotionListViewModel viewModel;

    public static ActiveGoodsFragment newInstance(int aId, String suDomainPrefix)
    {
        ActiveGoodsFragment fragment = new ActiveGoodsFragment();
        Bundle bdl = new Bundle();
        // The aId parameter is stored under the key "status", not "aId", so any code reading it
        // back must use "status".
        bdl.putInt("status", aId);
        bdl.putString("suDomainPrefix", suDomainPrefix);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        viewModel = new PromotionListViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GoodsListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_active_goods, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
