/*
 * Shows a searchable list of filter conditions for one filter group. newInstance stores the title,
 * keyword hint, selected name, candidate items and group position. onAttach requires the host to
 * implement OnFilterConditionSelectListener and passes it into a FilterSearchViewModel, which
 * onCreateView binds to the inflated layout. onDestroy has the view model release its state once
 * the fragment is destroyed.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.viewModel.FilterSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CityListBinding;
import com.sollavex.myclinic.framework.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionFragment extends BaseFragment
{

    /**
     * The simple class name, usable as a tag when adding or finding this fragment.
     */
    public static final String TAG = FilterConditionFragment.class.getSimpleName();
    private FilterSearchViewModel viewModel;

    /**
     * items is copied into an ArrayList so that a Serializable list is stored whatever List type
     * the caller passes. Null items means no "list" key at all.
     */
    public static FilterConditionFragment newInstance(String title, String hint, String key, List<FilterCondition> items, int groupPosition)
    {
        FilterConditionFragment fragment = new FilterConditionFragment();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("keywordHint", hint);
        // The key parameter is stored under "selectedItemName".
        bdl.putString("selectedItemName", key);
        if (items != null)
            bdl.putSerializable("list", new ArrayList<>(items));
        bdl.putInt("groupPosition", groupPosition);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host Context is cast to the listener; if it does not implement it, the exception
            // is rethrown with the host class name, so the failure points to the class that must
            // change.
            viewModel = new FilterSearchViewModel(this, (OnFilterConditionSelectListener) context);
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.getClass() + " must be implemented OnFilterConditionSelectListener.");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        CityListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_condition, container, false);
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy, so the view model is torn down only after the fragment
        // itself has finished destroying.
        viewModel.destroy();
    }

    /**
     * Implemented by the host Activity; it receives an int position and the chosen string value.
     */
    public interface OnFilterConditionSelectListener {
        void onConditionSelected(int position, String value);
    }

}
