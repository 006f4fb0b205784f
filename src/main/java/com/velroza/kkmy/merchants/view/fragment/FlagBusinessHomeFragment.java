/*
 * Hosts a flagship store's home page as a scrollable fragment. The host Activity may implement
 * ShopVisibilityListener and ScrollToggleListener: onAttach picks them up, onCreate passes them to
 * a FlagHomeViewModel, and onCreateView inflates the layout once and then reuses the same root
 * view. Lifecycle calls drive the view model. Visibility toggles scrolling, resume resets the
 * scroll and pause stops the banner. The ScrollBaseFragment overrides scroll the list to the top
 * on refresh and report whether the list is at its top.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.kkmy.log.Logger;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.widget.ScrollTargetHelper;
import com.velroza.kkmy.merchants.viewModel.FlagHomeViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.EmptyRecycleBinding;

public class FlagBusinessHomeFragment extends ScrollBaseFragment
{

    private FlagHomeViewModel viewModel;
    private FlagHomeViewModel.ScrollToggleListener businessHomeListener;
    private FlagShipStoreHomeViewModel2.ShopVisibilityListener shipStoreHomeListener;
    private View rootView;
    private EmptyRecycleBinding binding;

    public static FlagBusinessHomeFragment newInstance(String id, String domain)
    {
        FlagBusinessHomeFragment fragment = new FlagBusinessHomeFragment();
        Bundle bdl = new Bundle();
        bdl.putString("id", id);
        bdl.putString("suDomainPrefix", domain);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        try
        {
            // The casts run in order: if the Activity implements only ShopVisibilityListener, that
            // field is set and the second cast fails, leaving businessHomeListener null. Failures
            // are only logged, so the view model can receive null listeners.
            shipStoreHomeListener = (FlagShipStoreHomeViewModel2.ShopVisibilityListener) activity;
            businessHomeListener = (FlagHomeViewModel.ScrollToggleListener) activity;
        } catch (Exception e)
        {
            Logger.d("FlagShipStoreHomeFragment", activity.toString());
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so whichever listeners were found there are already set.
        viewModel = new FlagHomeViewModel(this, shipStoreHomeListener, businessHomeListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreate, while viewModel is still null, so the
        // check skips that case.
        if (viewModel != null)
            viewModel.setScrollEnabled(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is built once and kept. On later calls the cached root is detached from its old
        // parent first, because a View can have only one parent and adding it again would throw.
        if (rootView == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fargment_flagship_home, container, false);
            binding.setViewModel(viewModel);
            viewModel.bindContent(binding);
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
        viewModel.resetScroll();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        viewModel.stopBanner();
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // There is nothing to scroll until onCreateView has built the binding.
        if (binding == null)
            return;
        binding.recycleView.scrollToPosition(0);
        // Only notified when the host implements ShopVisibilityListener.
        if (shipStoreHomeListener != null)
            shipStoreHomeListener.onVisibilityChanged(false, 1);
    }

    @Override
    public boolean isRefreshLayout()
    {
        // Answers true while no list exists yet; otherwise ScrollTargetHelper checks whether the
        // RecyclerView is at its top.
        if (binding == null || binding.recycleView == null)
            return true;
        return ScrollTargetHelper.isRecyclerViewAtTop(binding.recycleView);
    }


}
