/*
 * Hosts a special-area page inside a scrolling container. The factory stores a domain prefix and
 * an area type. onAttach builds the view model and requires the host context to implement
 * ShopVisibilityListener, and onCreateView inflates the layout and binds it both ways. Refresh and
 * the refresh-allowed check go to the view model, and setTopButtonVisible passes the stored
 * listener and the flag to it.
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
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.velroza.kkmy.merchants.viewModel.SpecialAreaViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugsViewPagerBinding;

/**
 * 特殊专区
 */

public class FlagShipStoreSpecialAreaFragment extends ScrollBaseFragment{

    private SpecialAreaViewModel viewModel;
    /**
     * Held so setTopButtonVisible can hand it to the view model on each call.
     */
    private FlagShipStoreHomeViewModel2.ShopVisibilityListener listener;

    public static FlagShipStoreSpecialAreaFragment newInstance(String param, int specialAreaType) {
        Bundle bundle = new Bundle();
        bundle.putString("domainPrefix", param);
        bundle.putInt("specialAreaType", specialAreaType);
        FlagShipStoreSpecialAreaFragment fragment = new FlagShipStoreSpecialAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new SpecialAreaViewModel(this);

        // A host without the interface fails at attach with a message naming its class, rather
        // than failing later when the listener is used.
        try {
            listener = (FlagShipStoreHomeViewModel2.ShopVisibilityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass() + " must implements FlagShipSupplierViewModel.onShowTopButtomListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DrugsViewPagerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flag_ship_store_special_area, container, false);
        viewModel.bindLayout(binding);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public boolean isRefreshLayout() {
        // Pull-to-refresh permission follows canGoBack; false before attach.
        return viewModel != null && viewModel.canGoBack();
    }

    @Override
    public void onRefresh() {
        if (viewModel != null) {
            // Reloads only the page the view model is currently showing.
            viewModel.refreshCurrentPage();
        }
    }

    /**
     * 设置回到首页按钮的是否可见
     */
    public void setTopButtonVisible(boolean flag) {
        // Calls before attach are ignored, so the visibility set then is not applied later.
        if (viewModel != null) {
            viewModel.setTabMode(listener, flag);
        }
    }
}
