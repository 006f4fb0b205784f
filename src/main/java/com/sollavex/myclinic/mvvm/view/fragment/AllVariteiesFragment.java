/*
 * Shows the drug class tree by handing all the work to WholeCategoryViewModel. onAttach builds the
 * view model and passes it the optional area type from the arguments. onCreateView then inflates
 * the layout, binds the view model to it and lets the view model set up the views.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WholeCategoryBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.WholeCategoryViewModel;

/**
 * All drug classes (procurement tab, drug classification, an area's classes when the arguments hold areaType): first-level classes and their children, from WholeCategoryViewModel.
 */
public class AllVariteiesFragment extends BaseFragment {

    private WholeCategoryViewModel viewModel;

    /**
     * No arguments are set here, so onAttach skips the area type; to get an area's classes, a
     * caller must set a bundle holding "areaType".
     */
    public static AllVariteiesFragment getInstance() {
        AllVariteiesFragment fragment = new AllVariteiesFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new WholeCategoryViewModel(this);
        if (getArguments() != null) {
            // A bundle without "areaType" passes -1.
            viewModel.setAreaType(getArguments().getInt("areaType", -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WholeCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_variteies, container, false);
        binding.setViewModel(viewModel);
        viewModel.initView(binding);
        return binding.getRoot();
    }
}
