/*
 * Hosts the drug-based purchase history. getInstance stores the sort status. onAttach creates the
 * view model. onCreateView binds it and starts the first load. onResume forwards each return to
 * the page to the view model.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementHistoryProBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ProcurementHistoryProViewModel;

/**
 * Purchase history by drug, sorted by the status argument (0 recommended, 1 frequency, 2 time).
 */
public class ProcurementHistoryProFragment extends BaseFragment {

    private ProcurementHistoryProViewModel viewModel;

    public static ProcurementHistoryProFragment getInstance(int status) {
        ProcurementHistoryProFragment fragment = new ProcurementHistoryProFragment();
        Bundle bundle = new Bundle();
        // Stored under "status", unlike the order fragment's "orderStatus".
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new ProcurementHistoryProViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProcurementHistoryProBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_pro, container, false);
        binding.setViewModel(viewModel);
        viewModel.initView(binding);
        // Called only after initView has the binding. It runs on every view creation, so a
        // re-created view loads again.
        viewModel.doLoadDataTask(0);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after the view is created.
        viewModel.onResume();
    }
}
