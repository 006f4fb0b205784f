/*
 * Shows a filter panel for a store's search results. A factory packs the current facet results and
 * the already selected names and positions into the arguments. onAttach builds a fresh view model
 * and hands it the context, and onCreateView inflates the filter layout and binds it. The host
 * reaches the view model through getViewModel, and back presses go to it first so an open filter
 * can close before default handling runs. onAttach must come before onCreateView and onBackPress,
 * since both use the view model with no null check.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.viewModel.FlagShipFilterViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.AnimatedListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class FlagShipStoreFilterFragment extends BaseFragment {
    /**
     * The simple class name, usable as a tag when adding or finding this fragment in a
     * transaction.
     */
    public static final String TAG = FlagShipStoreFilterFragment.class.getSimpleName();

    private FlagShipFilterViewModel viewModel;

    /**
     * putSerializable requires SearchResult.FacetResults to be Serializable; every name may be
     * null and is then stored as a null value under its key.
     */
    public static FlagShipStoreFilterFragment newInstance(SearchResult.FacetResults filterConditions, String suDomainPrefix, String firstCategoryName, String secondCategoryName, int groupPosition, int childPosition,
        String providerName, String productorName, String jixingName, String otherName) {
        FlagShipStoreFilterFragment fragment = new FlagShipStoreFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstCategoryName", firstCategoryName);
        bundle.putString("secondCategoryName", secondCategoryName);
        bundle.putString("providerName", providerName);
        bundle.putString("productorName", productorName);
        bundle.putString("jixingName", jixingName);
        bundle.putString("otherName", otherName);
        bundle.putString("suDomainPrefix", suDomainPrefix);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putSerializable("filterConditions", filterConditions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the same keys as newInstance plus sfType under "sf_type"; any key renamed in one
     * factory has to be renamed in the other too.
     */
    public static FlagShipStoreFilterFragment newInstanceWithType(SearchResult.FacetResults filterConditions, String suDomainPrefix, String firstCategoryName, String secondCategoryName, int groupPosition, int childPosition,
                                                          String providerName, String productorName, String jixingName, String otherName, int sfType) {
        FlagShipStoreFilterFragment fragment = new FlagShipStoreFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstCategoryName", firstCategoryName);
        bundle.putString("secondCategoryName", secondCategoryName);
        bundle.putString("providerName", providerName);
        bundle.putString("productorName", productorName);
        bundle.putString("jixingName", jixingName);
        bundle.putString("otherName", otherName);
        bundle.putString("suDomainPrefix", suDomainPrefix);
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        bundle.putSerializable("filterConditions", filterConditions);
        bundle.putInt("sf_type", sfType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new view model is made on every attach, so any state held by an earlier one is dropped
        // when the fragment is reattached.
        viewModel = new FlagShipFilterViewModel(this);
        viewModel.attachListener(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnimatedListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_filter, container, false);
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    public FlagShipFilterViewModel getViewModel(){
        return viewModel;
    }

    @Override
    public boolean onBackPress() {
        // When dismissFilter reports it closed the filter, the back press is consumed; only
        // otherwise does the base class decide.
        return viewModel.dismissFilter() || super.onBackPress();
    }
}
