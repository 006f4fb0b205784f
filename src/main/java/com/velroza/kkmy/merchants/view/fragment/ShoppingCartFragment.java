package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.ShopCartViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FragmentCartBinding;
import com.sollavex.myclinic.framework.BaseFragment;

/**
 * The cart (purchase list) tab of the home screen, and the cart page of ShoppingCartActivity.
 * ShopCartViewModel does the work; the fragment inflates fragment_cart, hands the binding and the
 * host's count listener to the view model, loads the cart when its view is created and forwards
 * activity results. The "statusVisible" argument asks for the status-bar header (the home tab).
 */
public class ShoppingCartFragment extends BaseFragment {

    private FragmentCartBinding binding;
    private ShopCartViewModel viewModel;
    private CartCountListener cartCountListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The home screen shows the cart count on its tab badge.
        if (context instanceof CartCountListener) {
            cartCountListener = (CartCountListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false);
        boolean statusVisible = getArguments() != null && getArguments().getBoolean("statusVisible", false);
        // Built after attach: the view model takes its activity from this fragment.
        viewModel = new ShopCartViewModel(this, statusVisible);
        viewModel.bind(binding, cartCountListener);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.refresh();
    }

    /**
     * Reloads the cart; ignored until the view exists.
     */
    public void refreshData() {
        if (!isAdded() || viewModel == null) {
            return;
        }
        viewModel.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.cancelLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.destroy();
        }
    }

    /**
     * Told the number of goods in the cart after each load.
     */
    public interface CartCountListener {
        void onCartCountChanged(int cartCount);
    }
}
