/*
 * Loads a merchant's special-area names with one POST request and shows them as a horizontal tab
 * strip paired with a ViewPager of pages. The constructor reads the fragment arguments and builds
 * both adapters around one shared list, so refilling that list feeds both. bindLayout must run
 * after construction: it attaches the adapters and only then starts the load, because the response
 * handler touches the ViewPager. Tab clicks move the pager, and each page change updates the
 * description, the selected tab and the strip's scroll position, then asks the host fragment to
 * refresh. The observable fields drive visibility, padding and margins in the bound layout.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.SpecialAreaName;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.SpecialAreaNameListResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.AreaNameAdapter;
import com.velroza.kkmy.merchants.view.adapter.SpecialAreaPagerAdapter;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreSpecialAreaFragment;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.databinding.DrugsViewPagerBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpecialAreaViewModel extends ViewModel implements AreaNameAdapter.OnItemClickListener {
    public final android.databinding.ObservableField<String> description = new android.databinding.ObservableField<>();
    public final ObservableInt indicatorVisibility = new ObservableInt(View.GONE);
    public final ObservableInt descVisibility = new ObservableInt(View.GONE);
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableInt placeholderVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableInt paddingStart = new ObservableInt();
    public final ObservableInt paddingEnd = new ObservableInt();
    public final ObservableInt marginStart = new ObservableInt();
    public final ObservableInt marginEnd = new ObservableInt();

    private ViewPager viewPager;

    private String domainPrefix;
    private ArrayList<SpecialAreaName> specialAreaNames;
    private AreaNameAdapter nameAdapter;
    private RecyclerView recyclerView;

    private SpecialAreaPagerAdapter pagerAdapter;
    private MerchantInfoStore userSession;

    /**
     * Stays 0 when the fragment has no arguments, and becomes 1 when the arguments lack the key;
     * setTabMode maps any value other than 1 to the second tab mode.
     */
    private int specialAreaType;
    /**
     * These initializers run after the superclass constructor, so mContext is already set when the
     * dp values are converted to pixels.
     */
    public final int itemWidth = DensityUtils.dp2px(mContext, 28.0F);
    private final int narrowMargin = DensityUtils.dp2px(mContext, 5.0F);
    private final int wideSpacing = DensityUtils.dp2px(mContext, 15.0F);
    private final int narrowSpacing = DensityUtils.dp2px(mContext, 5.0F);

    public SpecialAreaViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    private void initData() {

        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            domainPrefix = bundle.getString("domainPrefix");
            specialAreaType = bundle.getInt("specialAreaType", 1);
        }
        userSession = new MerchantInfoStore(mContext);
        // The same instance is handed to both adapters, so showAreaNames clears and refills it in
        // place instead of assigning a new list.
        specialAreaNames = new ArrayList<>();
        nameAdapter = new AreaNameAdapter(mContext, specialAreaNames);
        nameAdapter.setOnItemClickListener(this);
        pagerAdapter = new SpecialAreaPagerAdapter(mFragment.getChildFragmentManager(), domainPrefix, specialAreaNames);
    }

    public void bindLayout(DrugsViewPagerBinding binding) {
        recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(nameAdapter);

        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The load starts here rather than in the constructor, because showAreaNames needs
        // viewPager to be set.
        loadSpecialAreas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on the tab that is already selected does nothing. Any other click only moves the
        // pager, and pageChangeListener then updates the tab selection.
        int selected = nameAdapter.getSelectedPosition();
        if (position != selected) {
            viewPager.setCurrentItem(position);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Starts at 0 and holds the previously selected page, so scrollTabIntoView can tell
        // whether the user moved forward or backward.
        private int lastPosition;

        @Override
        public void onPageSelected(int position) {
            updateDescription(position);
            ((FlagShipStoreSpecialAreaFragment) mFragment).onRefresh();
            scrollTabIntoView(position);
            nameAdapter.setSelectedPosition(position);

        }

        // Scrolls the name list so that the selected tab stays roughly centred.
        private void scrollTabIntoView(int position) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = layoutManager.getItemCount();
            int itemFirst = layoutManager.findFirstVisibleItemPosition();
            int itemLast = layoutManager.findLastVisibleItemPosition();
            // This is half the visible span. For example, with items 3 to 9 visible, moveStep is
            // 3, and selecting position 5 gives firstItem 2 and lastItem 8. Moving forward from 4
            // then smooth-scrolls to 8, which brings the tab near the middle.
            int moveStep = (itemLast - itemFirst) / 2;
            int firstItem = position - moveStep;
            if (firstItem < 0) {
                firstItem = 0;
            }
            int lastItem = position + moveStep;
            if (lastItem > itemCount) {
                lastItem = itemCount;
            }
            // A tab inside the visible range is scrolled by direction. A tab outside it is first
            // jumped to so that it is on screen, then smooth-scrolled to bring its neighbours into
            // view.
            if (position >= itemFirst && position < itemLast) {
                if (position - lastPosition > 0)
                    recyclerView.smoothScrollToPosition(lastItem);
                else
                    recyclerView.smoothScrollToPosition(firstItem);
            } else if (position < itemFirst) {
                recyclerView.scrollToPosition(position);
                recyclerView.smoothScrollToPosition(firstItem);
            } else {
                recyclerView.scrollToPosition(position);
                recyclerView.smoothScrollToPosition(lastItem);
            }
            // Recorded after scrolling so that the next call compares against this page.
            lastPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void loadSpecialAreas() {
        // A response could arrive after the fragment is detached, so no request is sent in that
        // case.
        if (!mFragment.isAdded() || mContext == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        params.put("scgType", specialAreaType);
        params.put("mphsess_id", userSession.getSessionId());
        params.put("uId", userSession.getUserId());

        final String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/wdzs/shopSaleControlApply/saleControl_1_4_2.json");
        // The converted map is sent as the request's parameters through setParams below.
        Map<String, String> headers = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<SpecialAreaNameListResponse> handler = new ResponseHandler<SpecialAreaNameListResponse>(mContext) {

            @Override
            public void onSuccess(SpecialAreaNameListResponse response) {
                showAreaNames(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failure only shows the server message. The visibility fields and the pager are
                // left unchanged.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        };
        // The handler serves as both the success and the error listener.
        executeRequest(new ApiRequest<SpecialAreaNameListResponse>(Request.Method.POST, url, SpecialAreaNameListResponse.class,
                handler, handler).setParams(headers));
    }

    private void showAreaNames(SpecialAreaNameListResponse response) {
        // This chain assumes the body and the result are present, and throws if either is null.
        ArrayList<SpecialAreaName> areaNames = response.getBody().getResult().getScgNameList();
        // No areas: the empty view replaces the placeholder and the pager. The shared list is not
        // cleared, so the tabs keep any earlier content.
        if (areaNames == null || areaNames.isEmpty()) {
            emptyVisibility.set(View.VISIBLE);
            placeholderVisibility.set(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        emptyVisibility.set(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // With several areas, the wider spacing is used and the indicator is shown. A single area
        // gets narrow, symmetric spacing and no indicator.
        if (areaNames.size() > 1) {
            paddingStart.set(0);
            paddingEnd.set(wideSpacing);
            marginStart.set(itemWidth);
            marginEnd.set(itemWidth);
            indicatorVisibility.set(View.VISIBLE);
        } else {
            paddingStart.set(narrowSpacing);
            paddingEnd.set(narrowSpacing);
            marginStart.set(narrowMargin);
            marginEnd.set(narrowMargin);
            indicatorVisibility.set(View.GONE);
        }
        specialAreaNames.clear();
        specialAreaNames.addAll(areaNames);
        // The selection resets to the first area. updateDescription must run before the check
        // below, because that check reads descVisibility.
        nameAdapter.setSelectedPosition(0);
        updateDescription(0);
        // The placeholder is hidden only when neither the indicator nor a description is shown.
        // Otherwise it keeps its current value, which starts as VISIBLE.
        if (indicatorVisibility.get() == View.GONE && descVisibility.get() == View.GONE) {
            placeholderVisibility.set(View.GONE);

        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateDescription(int position) {
        if (specialAreaNames == null || specialAreaNames.isEmpty()) {
            return;
        }
        // position must lie within the list, or get throws. An empty description only hides the
        // view, so description keeps its previous text.
        String desc = specialAreaNames.get(position).getScgDesc();
        if (TextUtils.isEmpty(desc)) {
            descVisibility.set(View.GONE);
        } else {
            description.set(desc);
            descVisibility.set(View.VISIBLE);
        }

    }

    public boolean canGoBack() {
        // With no current page, going back is allowed. Otherwise the current page decides.
        return pagerAdapter.getCurrentFragment() == null || pagerAdapter.getCurrentFragment().canGoBack();
    }

    public void setTabMode(FlagShipStoreHomeViewModel2.ShopVisibilityListener flagHomeView, boolean isShow) {
        // The tab mode passed on is 3 when specialAreaType is 1 and 4 for any other value.
        flagHomeView.onVisibilityChanged(isShow, specialAreaType == 1 ? 3 : 4);
    }

    public void refreshCurrentPage() {
        // Does nothing until the pager has a current page.
        if (pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().refresh();
        }
    }
}
