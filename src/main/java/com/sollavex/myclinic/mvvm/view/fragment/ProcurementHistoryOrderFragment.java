/*
 * Hosts one purchase-history list chosen by order status. getInstance stores the status in the
 * arguments. onAttach builds the view model with this fragment, so the view model can read those
 * arguments. onCreateView inflates the layout, binds the view model and hands the binding to
 * initView. The fragment itself issues no load call.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementHistoryOrderBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementHistoryOrderViewModel;

/**
 * Purchase history by order (the view model reads orderStatus from the arguments and loads the first page).
 */
public class ProcurementHistoryOrderFragment extends BaseFragment {

    private ProcurementHistoryOrderViewModel viewModel;

    public static ProcurementHistoryOrderFragment getInstance(int status) {
        ProcurementHistoryOrderFragment fragment = new ProcurementHistoryOrderFragment();
        Bundle bundle = new Bundle();
        // This key must match the one ProcurementHistoryOrderViewModel reads; renaming only one
        // side loses the filter.
        bundle.putInt("orderStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach, which runs before onCreateView, so the binding below always finds a
        // view model.
        viewModel = new ProcurementHistoryOrderViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProcurementHistoryOrderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_order, container, false);
        binding.setViewModel(viewModel);
        viewModel.initView(binding);
        return binding.getRoot();
    }
}
