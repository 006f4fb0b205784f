/*
 * Shows the full category list used to pick first and second categories in a search filter. The
 * factory stores the title, the currently selected names and the group position. onAttach passes
 * the host context to the view model as an OnCategorySelectListener, and onCreateView hands the
 * binding to the view model before binding it. The host receives choices through that listener,
 * which the view model holds.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.CategoryFilterViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterConditionBinding2;
import com.sollavex.myclinic.framework.BaseFragment;

public class SearchFilterAllCategoryFragment extends BaseFragment{
    public static final String TAG = SearchFilterAllCategoryFragment.class.getSimpleName();

    private CategoryFilterViewModel viewModel;

    public static SearchFilterAllCategoryFragment newInstance(String params, String firstCategoryName, String secondCategoryName, int groupPosition){
        SearchFilterAllCategoryFragment fragment = new SearchFilterAllCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", params);
        bundle.putString("firstCategorySelectedName", firstCategoryName);
        bundle.putString("secondCategorySelectedName", secondCategoryName);
        bundle.putInt("groupPosition", groupPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast is made inline so a host without the interface fails at attach with a
            // message naming its class.
            viewModel = new CategoryFilterViewModel(this, (OnCategorySelectListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass() + " must be implemented OnCategorySelectListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FilterConditionBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_filter_all_category, container, false);
        viewModel.bindView(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Implemented by the host context; it receives an int type plus the chosen first and second
     * category names.
     */
    public interface OnCategorySelectListener{
        void onCategorySelected(int type, String firstCategoryName, String secondCategoryName);
    }
}
