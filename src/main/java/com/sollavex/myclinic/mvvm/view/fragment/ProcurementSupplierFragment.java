/*
 * Lists local suppliers through ProcurementSupplierFragmentViewModel. onAttach creates the view
 * model. onCreateView inflates the layout, binds the view model, gives it the binding through
 * setAttribute and then requests data with ACTION_REFRESH.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementSupplierFragmentBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementSupplierFragmentViewModel;

/**
 * The procurement tab's local suppliers, page by page; the first page loads with the view.
 */
public class ProcurementSupplierFragment extends BaseFragment {

    private ProcurementSupplierFragmentViewModel viewModel;

    public static ProcurementSupplierFragment getInstance() {
        ProcurementSupplierFragment fragment = new ProcurementSupplierFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new ProcurementSupplierFragmentViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProcurementSupplierFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_procurement_supplier, container, false);
        binding.setViewModel(viewModel);
        viewModel.setAttribute(binding);
        // Issued only after setAttribute has given the view model the binding. It is repeated
        // every time the view is re-created.
        viewModel.getDataInfo(ProcurementSupplierFragmentViewModel.ACTION_REFRESH);
        return binding.getRoot();
    }
}
