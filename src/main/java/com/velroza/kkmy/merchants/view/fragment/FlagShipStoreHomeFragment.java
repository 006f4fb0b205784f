/*
 * Shows a store's home page in a scroll view whose list is filled by FlagShipStoreHomeViewModel.
 * onAttach tries to take the activity as a ShopVisibilityListener, and onCreate passes that
 * listener, possibly null, into a new view model. onCreateView inflates once, tying view model,
 * binding and list adapter together. Later calls only detach and return the cached view. The
 * scroll hooks read the cached binding's scroll view, and onDestroy cancels requests registered
 * under this fragment.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.widget.ScrollTargetHelper;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipStoreHomeViewModel2;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScrollListBinding;

public class FlagShipStoreHomeFragment extends ScrollBaseFragment {
    
    private FlagShipStoreHomeViewModel viewModel;
    /**
     * Kept so the scroll hooks can reach the scroll view; null until the first onCreateView.
     */
    private ScrollListBinding binding;
    
    private View rootView;
    /**
     * Stays null when the activity does not implement the interface.
     */
    private FlagShipStoreHomeViewModel2.ShopVisibilityListener listener;
    
    public static FlagShipStoreHomeFragment newInstance(String param, String domainPrefix) {
        FlagShipStoreHomeFragment fragment = new FlagShipStoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", param);
        bundle.putString("suDomainPrefix", domainPrefix);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    public static FlagShipStoreHomeFragment newInstanceWithType(String param, String domainPrefix, int suType) {
        FlagShipStoreHomeFragment fragment = new FlagShipStoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", param);
        bundle.putString("suDomainPrefix", domainPrefix);
        bundle.putInt("suType", suType);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        try {
            // The listener is resolved before super.onAttach; a cast failure is only logged, so
            // the view model may be built with a null listener.
            listener = (FlagShipStoreHomeViewModel2.ShopVisibilityListener) activity;
        } catch (Exception e) {
            Logger.d(FlagShipStoreHomeFragment.class.getSimpleName(), activity.toString());
        }
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so listener is already resolved
        // when the view model is built.
        viewModel = new FlagShipStoreHomeViewModel(this, listener);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seller_home, container, false);
            binding.setViewModel(viewModel);
            viewModel.setBinding(binding);
            // The adapter is owned by the view model, and it is set once here together with the
            // cached view.
            binding.listView.setAdapter(viewModel.adapter);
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
    public View getScrollView() {
        return binding == null ? null : binding.scrollView;
    }
    
    @Override
    public boolean isRefreshLayout() {
        // Before the view exists a null scroll view is passed, and the helper decides the result
        // for that case.
        return ScrollTargetHelper.isScrollViewAtTop(binding == null ? null : binding.scrollView);
    }
    
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (binding == null) {
            return;
        }
        // Refresh here only scrolls the page back to the top; no data is reloaded by this
        // fragment.
        binding.scrollView.smoothScrollTo(0,0);

    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered with this fragment as their tag.
        ApiRequests.cancelRequest(this);
    }
}
