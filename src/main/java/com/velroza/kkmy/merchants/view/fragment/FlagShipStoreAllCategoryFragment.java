/*
 * Shows a flagship store's full category list for picking a category. newInstance stores the
 * title, selected name, domain prefix, and group and child positions. onAttach requires the host
 * to implement OnCategorySelectListener and passes it into a FlagShipStoreCategoryViewModel.
 * onCreateView inflates the layout, lets the view model bind it and sets the view model on the
 * binding.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.FlagShipStoreCategoryViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterConditionBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class FlagShipStoreAllCategoryFragment extends BaseFragment
{
    public static final String TAG = FlagShipStoreAllCategoryFragment.class.getSimpleName();
    private FlagShipStoreCategoryViewModel viewModel;

    public static FlagShipStoreAllCategoryFragment newInstance(String title, String selectedItemName, String suDomainPrefix, int groupPosition, int childPosition)
    {
        FlagShipStoreAllCategoryFragment fragment = new FlagShipStoreAllCategoryFragment();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("selectedItemName", selectedItemName);
        bdl.putString("suDomainPrefix", suDomainPrefix);
        bdl.putInt("groupPosition", groupPosition);
        bdl.putInt("childPosition", childPosition);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host Context is cast to the listener. A host that does not implement it fails at
            // attach time, with its class name in the message, rather than later when a category
            // is picked.
            viewModel = new FlagShipStoreCategoryViewModel(this, (OnCategorySelectListener) context);
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.getClass() + " must be implemented OnCategorySelectListener.");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FilterConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flagshipstore_filter_all_category, container, false);
        viewModel.bindView(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Implemented by the host; it receives the group and child positions plus two strings,
     * template and value.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(int groupPosition, int childPosition, String template, String value);
    }
}
