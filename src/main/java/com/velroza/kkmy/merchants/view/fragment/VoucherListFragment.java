package com.velroza.kkmy.merchants.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.VoucherListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentVoucherListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

/**
 * One tab of the voucher list (VoucherPagerViewModel): the vouchers of one state, with the ads above the
 * unused ones. The list, paging and ads are done by VoucherListViewModel.
 */
public class VoucherListFragment extends BaseFragment {

    private VoucherListViewModel viewModel;

    /**
     * @param status the tab index, read by VoucherListViewModel under "status"
     */
    public static VoucherListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        VoucherListFragment fragment = new VoucherListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new VoucherListViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVoucherListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voucher_list, container, false);
        binding.setViewModel(viewModel);
        binding.refreshLayout.setListView(binding.couponList);
        viewModel.bindListView(binding.couponList);
        return binding.getRoot();
    }

    public void reload() {
        if (viewModel != null) {
            viewModel.reload();
        }
    }
}
