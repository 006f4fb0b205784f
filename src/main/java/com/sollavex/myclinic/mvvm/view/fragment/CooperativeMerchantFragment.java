package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CooperativeMerchantBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.CooperativeMerchantViewModel;

/**
 * The procurement tab of the cooperative merchants: CooperativeMerchantViewModel lists
 * them page by page (the partners, with the store ads above; "fromFlag" lists the user's own
 * suppliers instead), and a row opens its store.
 */
public class CooperativeMerchantFragment extends BaseFragment {

    private CooperativeMerchantViewModel viewModel;

    public static CooperativeMerchantFragment getInstance(boolean fromFlag) {
        CooperativeMerchantFragment fragment = new CooperativeMerchantFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromFlag", fromFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new CooperativeMerchantViewModel(this, getArguments() != null && getArguments().getBoolean("fromFlag"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CooperativeMerchantBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cooperative_merchant, container, false);
        binding.setViewModel(viewModel);
        viewModel.setAttribute(binding);
        return binding.getRoot();
    }
}
