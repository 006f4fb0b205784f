/*
 * Shows the filter panel for general search results with FilterConditionViewModel. It uses the
 * same layout and binding class as the store filter, but takes no position, domain or type
 * arguments. The factory stores the facet results and the selected names, onAttach creates the
 * view model and gives it the context, and onCreateView binds the layout to it. Back presses first
 * try to dismiss the filter, and the host reaches the view model through getViewModel.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.viewModel.FilterConditionViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.AnimatedListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class SearchResultFilterFragment extends BaseFragment {
    /**
     * The simple class name, usable as a tag when adding or finding this fragment in a
     * transaction.
     */
    public static final String TAG = SearchResultFilterFragment.class.getSimpleName();

    private FilterConditionViewModel viewModel;

    /**
     * Any name may be null and is then stored as a null value under its key; FacetResults must be
     * Serializable for putSerializable.
     */
    public static SearchResultFilterFragment newInstance(SearchResult.FacetResults filterConditions, String firstCategoryName, String secondCategoryName, String providerName, String productorName, String jixingName, String otherName) {
        SearchResultFilterFragment fragment = new SearchResultFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstCategoryName", firstCategoryName);
        bundle.putString("secondCategoryName", secondCategoryName);
        bundle.putString("providerName", providerName);
        bundle.putString("productorName", productorName);
        bundle.putString("jixingName", jixingName);
        bundle.putString("otherName", otherName);
        bundle.putSerializable("filterConditions", filterConditions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new FilterConditionViewModel(this);
        // Runs on every attach with the current context, since the view model is recreated each
        // time.
        viewModel.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnimatedListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_filter, container, false);
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    public FilterConditionViewModel getViewModel(){
        return viewModel;
    }

    @Override
    public boolean onBackPress() {
        // When dismissFilter returns true the base handler is never called, so one back press only
        // closes the filter.
        return viewModel.dismissFilter() || super.onBackPress();
    }
}
