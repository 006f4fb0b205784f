/*
 * Shows one voucher list, filtered by the status passed to newInstance, with pull-to-refresh and
 * paged load-more, plus an ad list that is shown and fetched only when status is 0. onCreateView
 * binds the views, reads the arguments and sets up the adapters, then starts the first page load.
 * Voucher pages come from a signed POST to vouchersList_5_1_3.json. pageNo tracks the next page,
 * loadingMore keeps only one request in flight, and notUsedCount from the response decides whether
 * more pages can load. The empty view appears only while both the voucher list and the ad list are
 * empty.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.AdNavigator;
import com.velroza.kkmy.merchants.response.VoucherAdResponse;
import com.velroza.kkmy.merchants.response.VoucherResponse;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.response.result.VoucherAdResult;
import com.velroza.kkmy.merchants.ui.adapter.VoucherAdapter;
import com.velroza.kkmy.merchants.ui.adapter.VoucherAdAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代金券Fragment
 */
public class VoucherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    //代金券列表
    private List<SelectVoucherResult.VoucherInfo> vouchers=new ArrayList<>();
    //广告列表
    private List<VoucherAdResult.AdListResult> adList = new ArrayList<>();

    private VoucherAdapter voucherAdapter;
    private VoucherAdAdapter adAdapter;

    private RefreshLayout refreshLayout;
    private MyListView voucherListView;
    private MyListView adListView;
    private EmptyDataLayout emptyLayout;

    private MerchantInfoStore session;

    private AdNavigator navigator;

    /**
     * Next page to request, starting at 1. It advances after each accepted response and is reset
     * to 1 by onRefresh or resetAndLoad.
     */
    private int pageNo=1;
    /**
     * Voucher status from the arguments. It is sent with each page request and given to the
     * voucher adapter; status 0 also enables the ad list.
     */
    private int status;
    /**
     * Not-used total reported by the server; while it is larger than the loaded voucher count,
     * load-more stays enabled.
     */
    private int notUsedCount;

    /**
     * Blocks overlapping voucher requests. It is set before sending and cleared on success or
     * error; a call made while a request is in flight is dropped, except that a reset to page 1
     * is sent once the pending response returns.
     */
    private boolean loadingMore;

    /**
     * Fixed page size sent with every voucher request.
     */
    private int pageSize=20;

    /**
     * 创建一个新的实例 VoucherFragment.
     */
    public static VoucherFragment newInstance(int status) {
        // The status travels in the arguments bundle so that initArguments can read it back under
        // the same "status" key.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        VoucherFragment fragment = new VoucherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 处理服务端返回的优惠券广告
     * @param response
     */
    private void onAdResponse(VoucherAdResponse response){
        // The ad list is replaced on each response; a missing result or list leaves it empty.
        adList.clear();
    	VoucherAdResult result = response.getBody().getResult();
    	if(result!=null) {
        List<VoucherAdResult.AdListResult> list = result.getAppAdList();
        if(list!=null) {
      	  adList.addAll(list);
        }
    	}
      adAdapter.notifyDataSetChanged();
      // The empty view is checked here as well as after voucher loads, because it depends on both
      // lists.
      updateEmptyView();
    }
    
    
    
    /**
     * 初始化需要显示的view
     * @param view
     */
    private void bindViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        voucherListView = (MyListView) view.findViewById(R.id.listview);
        adListView = (MyListView) view.findViewById(R.id.listview_my);
        emptyLayout=(EmptyDataLayout) view.findViewById(R.id.empty_layout);
        //设置空视图的文字颜色
        emptyLayout.setText1Color(getResources().getColor(R.color.text_offline_text));
    }
    /**
     * 初始化session、广告跳转和代金券状态
     */
	private void initArguments() {
		session = new MerchantInfoStore(getActivity());
        Bundle args = getArguments();
        // Without arguments, status stays 0, which shows the ad list.
        if (args != null) {
            status = args.getInt("status");
        }
        navigator = new AdNavigator(getActivity());
	}
	/**
	 * 初始化UI元素
	 */
	private void setupViews() {
        // Uses status, so it must run after initArguments; with status 0 it makes the ad list
        // visible and starts the ad request.
        updateListVisibility();
        refreshLayout.setListView(voucherListView);
        refreshLayout.setOnRefreshListener(VoucherFragment.this);
        refreshLayout.setOnLoadListener(VoucherFragment.this);

        voucherAdapter = new VoucherAdapter(getActivity(), vouchers, status, -1);
        adAdapter = new VoucherAdAdapter(getActivity(), adList);

        adListView.setAdapter(adAdapter);
        voucherListView.setAdapter(voucherAdapter);
        //加载代金券数据
        loadVouchers(true);

        adListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            	// A page code of 0 marks an ad without a target, so nothing is opened.
            	int adPgCode = adList.get(position).getAdPgCode();
            	String adPageParam = adList.get(position).getAdPageParam();
              if(adPgCode != 0){
            	  navigator.navigate(getActivity(), adPgCode, adPageParam);
              }
            }
         });
	}
	
	
	/**
	 * 更新广告列表的显示状态
	 */
	private void updateListVisibility(){
		if(status==0){
			adListView.setVisibility(View.VISIBLE);
			loadAds();
		} else {
			adListView.setVisibility(View.GONE);
		}
	}
	
	
	/**加载广告,只有status为0时才显示广告*/
	private void loadAds() {
		// When offline, only a toast is shown and the current ads stay in place.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.error_network,
					Toast.LENGTH_SHORT).show();
		} else {
		  //代金券广告
			String url = UrlBuilder.buildJsonUrl(getActivity(),
					"/vouchers/findUserRelationAd.json");
			HashMap<String, Object> payload = new HashMap<String, Object>();
			// 获取会话session
			String sessId = session.getSessionId();
			// The request carries the session id and the user id; the signed form of this payload
			// is what gets posted.
			payload.put("mphsess_id", sessId);
			payload.put("uId", session.getUserId());
			// 获取签名
			Map<String, String> params = RequestSigner
					.sign(getActivity(), payload);
			RequestCallback callback = new RequestCallback(
					getActivity()) {
				public void handleResponse(VoucherAdResponse response) {
					onAdResponse(response);
				}
				@Override
				public void onCompleted() {
					VoucherFragment.this.dismissProgress();
				}
				@Override
				public void onError(String code, String message) {
					VoucherFragment.this.dismissProgress();
					Toast.makeText(VoucherFragment.this.getActivity(), message, Toast.LENGTH_SHORT)
							.show();
				}
				@Override
				public void onSuccess(Object o) {
					handleResponse((VoucherAdResponse) o);
				}
			};

			ApiRequest request = new ApiRequest(
					1, url, VoucherAdResponse.class, callback,
					callback);
			addRequest(request.setParams(params));
		}
	}
	

    private void onVoucherResponse(VoucherResponse response) {
    	// Page 1 replaces the list and later pages append to it. A null list changes nothing, but
    	// pageNo still advances. Example: page 1 with 20 items sets pageNo to 2.
    	List<SelectVoucherResult.VoucherInfo> list = response.getBody().getResult().getVouchersList();
		if(list!=null) {
			if (pageNo == 1) {
				vouchers.clear();
				
			}
			vouchers.addAll(list);
		}
		//未使用数量
        if(response.getBody().getResult().getCount()!=null){
            notUsedCount = response.getBody().getResult().getCount().getNotUsed();
        }else{
            notUsedCount = 0;
        }
        pageNo++;
        voucherAdapter.notifyDataSetChanged();
    }
    
    private void finishLoading() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Example: with 45 not used and 40 loaded, load-more stays on; once 40 are loaded of 40
        // not used, it is switched off.
        if (notUsedCount > vouchers.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (vouchers.size() == 0 && adList.size() == 0) {
      	    emptyLayout.setVisibility(View.VISIBLE);
        }else{
      	  emptyLayout.setVisibility(View.GONE);
        }
    }

    /**获取代金券列表*/
    private void loadVouchers(boolean showProgress) {
        // When offline, both indicators are stopped and loadingMore is left untouched, since no
        // request was sent.
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }else {
            if (showProgress) {
                showProgress("", "", true);
            }
        	// A call made while loadingMore is set is dropped. requestedPage records which page
        	// this response belongs to.
        	if (!loadingMore) {
        		loadingMore = true;
        		final int requestedPage = pageNo;
        		String url = UrlBuilder.buildJsonUrl(getActivity(), "/vouchers/vouchersList_5_1_3.json");
        		HashMap<String, Object> payload = new HashMap<String, Object>();
        		String sessId = session.getSessionId();
        		payload.put("mphsess_id", sessId);
        		payload.put("uId", session.getUserId());
        		payload.put("pageNo", pageNo);
        		payload.put("pageSize", pageSize);
        		payload.put("status", status);

        		Map<String, String> params = RequestSigner.sign(getActivity(), payload);
                RequestCallback callback = new RequestCallback(getActivity()) {
                    public void handleResponse(VoucherResponse response) {
                        // Example: page 3 is in flight when a refresh sets pageNo to 1, and that
                        // refresh's own call is dropped. When page 3 returns, 1 != 3, so the
                        // response is discarded and page 1 is requested instead.
                        if (pageNo != requestedPage) {
                            loadingMore = false;
                            loadVouchers(false);
                            return;
                        }
                        onVoucherResponse(response);
                        finishLoading();
                        loadingMore = false;
                    }
                    @Override
                    public void onCompleted() {
                        VoucherFragment.this.dismissProgress();
                    }
                    @Override
                    public void onError(String code, String message) {
                        VoucherFragment.this.dismissProgress();
                        // Clearing the flag lets the next call through. pageNo is not advanced, so
                        // a retry asks for the same page.
                        loadingMore = false;
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        Toast.makeText(VoucherFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((VoucherResponse) o);
                    }
                };

                ApiRequest request = new ApiRequest(
                        1, url, VoucherResponse.class, callback, callback);
                addRequest(request.setParams(params));
        	}
        }
    }

    /**
     * 重新加载（外部方式）
     */
    public void resetAndLoad(){
        // Public reset: goes back to page 1 and shows the progress dialog; ads are not reloaded
        // here.
        pageNo = 1;
        loadVouchers(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews, initArguments and setupViews must run in this order, because setupViews needs
        // both the bound views and the status.
        View rootview=inflater.inflate(R.layout.trade_account_balance_voucher_layout, null);
        bindViews(rootview);
        initArguments();
        setupViews();
        return rootview;
    }
    
    @Override
    public void onRefresh() {
      // A refresh restarts from page 1 without the progress dialog and also fetches the ads again
      // when status is 0.
      pageNo = 1;
      loadVouchers(false);
      if(status==0){
          loadAds();
      }
    }
    
    @Override
    public void onLoad() {
        // Another page is requested only while the server reports more not-used vouchers than are
        // loaded; otherwise finishLoading just stops the loading indicator.
        if(notUsedCount > vouchers.size()){
            loadVouchers(false);
        }else{
            finishLoading();
        }
    }

}
