/*
 * Drives one paged voucher list for a single status taken from the fragment arguments, plus an ad
 * header that is fetched only when that status is 0. fetchVouchers requests voucher pages and
 * handleVouchers appends or replaces them. Each request's callbacks then reach finishLoading,
 * which clears the loading flag and recomputes the refresh, load-more and empty-view flags. The
 * voucher and ad lists are owned here and shared with their adapters, which are notified after
 * each change. The view must call bindListView to attach the header and the adapter.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.VoucherAdResponse;
import com.velroza.kkmy.merchants.response.VoucherResponse;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.response.result.VoucherAdResult;
import com.velroza.kkmy.merchants.ui.adapter.VoucherAdAdapter;
import com.velroza.kkmy.merchants.ui.adapter.VoucherAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherListViewModel extends ViewModel {
    /**
     * Becomes visible only for status 0, the only status for which ads are fetched.
     */
    public final ObservableField<Integer> adVisibility = new ObservableField<>(View.GONE);
    public final ObservableBoolean refreshing = new ObservableBoolean();
    public final ObservableBoolean loadingMore = new ObservableBoolean();
    public final ObservableBoolean noMoreData = new ObservableBoolean(false);
    public final ObservableBoolean loadFailed = new ObservableBoolean(false);
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    private VoucherAdAdapter adAdapter;
    private VoucherAdapter voucherAdapter;
    private IntentRouter adNavigator;

    /**
     * Blocks overlapping voucher requests. It is set in fetchVouchers and cleared only in
     * finishLoading.
     */
    private boolean loading;
    private int status;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page number captured when a request is sent. handleVouchers uses it to know whether the
     * response is page 1, even if pageNo changes while the request is in flight.
     */
    private int requestPageNo = 1;

    /**
     * Total reported by the server, compared with vouchers.size() to decide whether more pages
     * exist.
     */
    private int totalCount;
    private List<VoucherAdResult.AdListResult> adList = new ArrayList<>();
    private ArrayList<SelectVoucherResult.VoucherInfo> vouchers = new ArrayList<>();
    private MerchantInfoStore userInfo;

    public VoucherListViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    private void init() {
        userInfo = new MerchantInfoStore(mContext);
        Bundle bundle = mFragment.getArguments();

        adNavigator = new IntentRouter(mContext);

        if (bundle != null) {
            status = bundle.getInt("status");
        }
        // The adapters hold these same list instances, so the lists are only ever changed in
        // place, never reassigned.
        adAdapter = new VoucherAdAdapter(mContext, adList);
        voucherAdapter = new VoucherAdapter(mContext, vouchers, status);
        updateAdVisibility();
        // Only this first load shows the blocking progress dialog; refresh and loadMore rely on
        // the list's own indicators.
        fetchVouchers(true);
    }

    /**
     * The header-count check stops a second call from adding a second ad header. The header is
     * added before setAdapter, which older ListView versions require.
     */
    public void bindListView(ListView listView) {
        int headerCount = listView.getHeaderViewsCount();
        if (headerCount == 0) {
            listView.addHeaderView(createAdHeader());
        }
        listView.setAdapter(voucherAdapter);
    }

    private View createAdHeader() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.headerview_voucher_ad, null);
        ListView listView = (ListView) view.findViewById(R.id.list_voucher_ad);
        listView.setAdapter(adAdapter);
        listView.setOnItemClickListener(adItemClickListener);
        return view;
    }

    private void updateAdVisibility() {
        if (status == 0) {
            adVisibility.set(View.VISIBLE);
            fetchAds();
        } else {
            adVisibility.set(View.GONE);
        }
    }

    /**
     * Resetting to page 1 makes handleVouchers replace the list, and ads are fetched again for
     * status 0. If a voucher request is already running, fetchVouchers returns at once and the
     * refreshing flag stays set until that request reaches finishLoading.
     */
    public void refresh() {
        pageNo = 1;
        refreshing.set(true);
        fetchVouchers(false);
        if (status == 0) {
            fetchAds();
        }
    }

    public void loadMore() {
        if (totalCount > vouchers.size()) {
            // The next page follows from what is already loaded. With 40 vouchers and pageSize 20
            // this asks for page 3; with a partial 45 it also asks for page 3 (45 / 20 = 2, plus
            // 1).
            pageNo = vouchers.size() / pageSize + 1;
            loadingMore.set(true);
            fetchVouchers(false);
        } else {
            // Nothing is left to load, so the load-more indicator is cleared straight away.
            finishLoading();
        }
    }

    private void finishLoading() {
        refreshing.set(false);
        loadingMore.set(false);
        mContext.dismissProgress();
        loading = false;
        // The binding passes noMoreData to the list's setCanLoadMore, so it is set while more pages exist.
        if (totalCount > vouchers.size()) {
            noMoreData.set(true);
        } else {
            noMoreData.set(false);
        }
        // The empty view appears only when there are neither vouchers nor ads.
        if (vouchers.size() == 0 && adList.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
    }

    private void fetchVouchers(boolean showLoading) {
        // When offline, only the indicators are cleared. loading is left alone because it has not
        // yet been set by this call.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            refreshing.set(false);
            loadingMore.set(false);
            return;
        }
        if (loading) {
            return;
        }
        if (showLoading) {
            mContext.showProgress();
        }
        loadFailed.set(false);
        loading = true;
        requestPageNo = pageNo;
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/vouchers/vouchersList_5_1_3.json");
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userInfo.getMphId());
        params.put("uId", userInfo.getUid());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", status);

        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<VoucherResponse> handler = new ResponseHandler<VoucherResponse>(mContext) {
            @Override
            public void onSuccess(VoucherResponse response) {
                handleVouchers(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                loadFailed.set(true);
                finishLoading();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                finishLoading();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, VoucherResponse.class, handler, handler).setParams(map));
    }

    private void handleVouchers(VoucherResponse response) {
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }
        List<SelectVoucherResult.VoucherInfo> results = response.getBody().getResult().getVouchersList();
        // A null list keeps the current vouchers, but totalCount is still updated below.
        if (results != null) {
            // Page 1 replaces the list and later pages append; for example, page 2 adds its 20
            // items after the first 20.
            if (requestPageNo == 1) {
                vouchers.clear();
            }
            vouchers.addAll(results);
        }
        totalCount = response.getBody().getResult().getTotalCount();
        voucherAdapter.notifyDataSetChanged();
    }

    private void fetchAds() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/vouchers/findUserRelationAd.json");
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userInfo.getMphId());
        params.put("uId", userInfo.getUid());
        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<VoucherAdResponse> handler = new ResponseHandler<VoucherAdResponse>(mContext) {
            @Override
            public void onSuccess(VoucherAdResponse response) {
                handleAds(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Ad requests close the same progress dialog as the first voucher load.
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, VoucherAdResponse.class, handler, handler).setParams(map));
    }

    /**
     * The previous ads are cleared before new ones are added, so an empty or missing ad list
     * empties the header.
     */
    private void handleAds(VoucherAdResponse response) {
        if (response.getBody().getResult() == null) {
            return;
        }
        adList.clear();
        List<VoucherAdResult.AdListResult> results = response.getBody().getResult().getAppAdList();
        if (results != null && results.size() > 0) {
            adList.addAll(results);
        }
        adAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener adItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes adList directly because the nested ad list has no header views.
            int pageCode = adList.get(position).getAdPgCode();
            String param = adList.get(position).getAdPageParam();
            // A page code of 0 means the ad has no target, so the click is only tracked.
            if (pageCode != 0) {
                adNavigator.navigate(mContext, pageCode, param);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Unlike refresh, this shows the progress dialog, does not fetch ads and does not set the
     * refreshing flag.
     */
    public void reload() {
        pageNo = 1;
        fetchVouchers(true);
    }
}
