/*
 * Shows the lease description through data binding. getInstance stores the text under "desc" in
 * the arguments, onAttach creates the view model with this fragment, and onCreateView binds that
 * view model to the inflated layout, so onAttach must run before onCreateView.
 */
package com.sollavex.myclinic.mvvm.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LeaseDescFragmentBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.LeaseDescFragmentViewModel;

/**
 * 租赁说明
 */

public class LeaseDescFragment extends BaseFragment {

    public final static String TAG = "LeaseDescFragment";
    private LeaseDescFragmentViewModel mLeaseDescFragmentViewModel;

    public static Fragment getInstance(String desc) {
        LeaseDescFragment fragment = new LeaseDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The view model is created in onAttach, so it already exists when onCreateView binds
            // it; a ClassCastException thrown during construction is rethrown with a message
            // naming the host class.
            mLeaseDescFragmentViewModel = new LeaseDescFragmentViewModel(LeaseDescFragment.this);
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.getClass() + " must be implemented OnFilterConditionSelectListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LeaseDescFragmentBinding leaseDescFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lease_desc, container, false);
        // The layout reads its data through the bound view model.
        leaseDescFragmentBinding.setViewModel(mLeaseDescFragmentViewModel);
        return leaseDescFragmentBinding.getRoot();
    }

}
