/*
 * A thin host for the purchase-history switcher. getInstance sets no arguments. onAttach creates
 * ProcurementListFragmentViewModel with this fragment. onCreateView inflates the layout, binds the
 * view model and hands the binding to setAttribute. Nothing is loaded from the fragment itself.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementListFragmentBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementListFragmentViewModel;

/**
 * The procurement tab's purchase history: it switches between ProcurementHistoryProFragment (drugs) and ProcurementHistoryOrderFragment (orders).
 */
public class ProcurementListFragment extends BaseFragment {

    private ProcurementListFragmentViewModel viewModel;

    public static ProcurementListFragment getInstance() {
        ProcurementListFragment fragment = new ProcurementListFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must exist before onCreateView binds it; onAttach always precedes that call.
        viewModel = new ProcurementListFragmentViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProcurementListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_procurement_list, container, false);
        binding.setViewModel(viewModel);
        // setAttribute gets the binding only after the view model is bound to the layout.
        viewModel.setAttribute(binding);
        return binding.getRoot();
    }
}
