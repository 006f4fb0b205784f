/*
 * Shows the drugs of one special-area category inside a pager of tabs. newInstance packs the
 * domain prefix, area id and area type into the arguments, and onCreate builds the view model from
 * this fragment. onCreateView inflates the layout, binds it and passes the binding to the view
 * model, which runs the list. The host asks canGoBack whether the list is at its top, and calls
 * refresh to reload it.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.widget.ScrollTargetHelper;
import com.velroza.kkmy.merchants.viewModel.SpecialAreaDrugListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentSpecialAreaDrugListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

/**
 * One tab of a store's special area: the drugs of one area category (SpecialAreaPagerAdapter pages).
 */
public class SpecialAreaDrugListFragment extends BaseFragment {

    private SpecialAreaDrugListViewModel viewModel;
    private FragmentSpecialAreaDrugListBinding binding;

    /**
     * The keys are the ones SpecialAreaDrugListViewModel reads.
     */
    public static SpecialAreaDrugListFragment newInstance(String domainPrefix, int specialAreaId, int specialAreaType) {
        Bundle bundle = new Bundle();
        bundle.putString("domainPrefix", domainPrefix);
        bundle.putInt("specialAreaId", specialAreaId);
        bundle.putInt("specialAreaType", specialAreaType);
        SpecialAreaDrugListFragment fragment = new SpecialAreaDrugListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the same view model is rebound each time
        // onCreateView makes a new view.
        viewModel = new SpecialAreaDrugListViewModel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_special_area_drug_list, container, false);
        binding.setViewModel(viewModel);
        viewModel.bindDrugList(binding);
        return binding.getRoot();
    }

    /**
     * True while the list shows its first row, so the host may pull to refresh.
     */
    public boolean canGoBack() {
        // Before the view is created the binding is null and the answer is true.
        return binding == null || ScrollTargetHelper.isListViewAtTop(binding.listView);
    }

    public void refresh() {
        // Calls made before onCreate, while the view model is still null, are ignored.
        if (viewModel != null) {
            viewModel.refreshDrugList();
        }
    }
}
