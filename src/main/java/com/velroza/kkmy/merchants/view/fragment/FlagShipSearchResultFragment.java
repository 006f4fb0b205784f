/*
 * Shows flagship store search results together with a shopping cart. newInstance stores the
 * initial search terms and filter ids, and onAttach creates a FlagshipStoreDrugViewModel and
 * attaches the host context as its filter listener. onCreateView builds the layout once and then
 * reuses it, and onResume refreshes the cart. search lets the host apply a new filter to the same
 * view model.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.viewModel.FlagshipStoreDrugViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ShoppingCartBinding;
import com.sollavex.myclinic.framework.BaseFragment;

public class FlagShipSearchResultFragment extends BaseFragment
{

    private FlagshipStoreDrugViewModel viewModel;
    private View rootView;

    public static FlagShipSearchResultFragment newInstance(String id, String key, String supplier, String classify1, String classify2, int sId, int sType)
    {
        FlagShipSearchResultFragment fragment = new FlagShipSearchResultFragment();
        Bundle bdl = new Bundle();
        bdl.putString("id", id);
        bdl.putString("s_key", key);
        bdl.putString("s_supplier", supplier);
        bdl.putString("s_classify1", classify1);
        bdl.putString("s_classify2", classify2);
        bdl.putInt("sf_id", sId);
        bdl.putInt("sf_type", sType);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        viewModel = new FlagshipStoreDrugViewModel(this);
        viewModel.attachFilterListener(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Built once; on later calls the cached root is detached from its old parent, since a View
        // can belong to only one parent at a time.
        if (rootView == null)
        {
            ShoppingCartBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flag_ship_search_result, container, false);
            viewModel.bindView(binding);
            binding.setViewModel(viewModel);
            rootView = binding.getRoot();
        } else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not only the first one.
        viewModel.refreshCart();
    }

    /**
     * The parameter order differs from newInstance, with sId and sType before supplier. This call
     * also takes classify3, ceiling and floor, which the arguments never carry.
     */
    public void search(String id, String key, int sId, int sType, String supplier, String classify1, String classify2, String classify3, int ceiling, int floor)
    {
        viewModel.applyFilter(id, key, sId, sType, supplier, classify1, classify2, classify3, ceiling, floor);
    }

}
