/*
 * Hosts a store's drug list inside a scrolling container. The factory stores the caller's value
 * under the "id" argument key. onAttach creates and wires the view model, and onCreateView
 * inflates the layout once and hands the binding to that view model. The root view is cached and
 * reused, so the view model and its bound views outlive view recreation. The scroll-container
 * hooks and applyFilter all pass through to the view model, and they do nothing or return null or
 * false before it exists.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreDrugViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentFlagShipStoreDrugBinding;

/**
 * 药品整店铺搜索
 */

public class FlagShipStoreDrugFragment extends ScrollBaseFragment {

    /**
     * Cached across onCreateView calls and null until the first inflation; nothing here clears it.
     */
    private View rootView;
    private FlagShipStoreDrugViewModel viewModel;

    /**
     * The value goes into the arguments bundle, so it survives the framework recreating the
     * fragment.
     */
    public static FlagShipStoreDrugFragment newInstance(String param) {
        FlagShipStoreDrugFragment fragment = new FlagShipStoreDrugFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is created on the first attach, before onCreateView, so onCreateView can
        // use it without a null check. It is kept with the cached root view on later attaches.
        if (viewModel == null) {
            viewModel = new FlagShipStoreDrugViewModel(this);
            viewModel.bindListeners(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds; later calls return the same view, so the list keeps
        // its content and scroll state.
        if (rootView == null) {
            FragmentFlagShipStoreDrugBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flag_ship_store_drug, container, false);
            viewModel.bindView(binding);
            binding.setViewModel(viewModel);
            rootView = binding.getRoot();
        } else {
            // 从父容器中脱离出当前View
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (viewModel != null) {
            viewModel.resetFilterState();
        }
    }

    @Override
    public View getScrollView() {
        // Returns null before attach, telling the scrolling parent there is no scroll target yet.
        return viewModel == null ? null : viewModel.listView;
    }

    @Override
    public boolean isRefreshLayout() {
        return viewModel != null && viewModel.isListScrollable();
    }

    /**
     * 应用搜索筛选条件
     */
    public void applyFilter(String firstCategory, String secondCategory, int groupPosition, int childPosition, String brand, String manufacture, String specification, String specialTag) {
        if (viewModel != null) {
            // Positions and names are passed through unchanged; a call made before the fragment is
            // attached is silently dropped.
            viewModel.setSearchParams(firstCategory,secondCategory, groupPosition, childPosition, brand, manufacture, specification, specialTag);
        }
    }
}
