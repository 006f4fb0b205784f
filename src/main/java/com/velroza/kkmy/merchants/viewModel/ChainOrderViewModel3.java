/*
 * Loads a paged list of merchant order summaries for a fragment, filtered by an optional keyword
 * taken from the fragment arguments. The list is exposed through an adapter, plus observable flags
 * for refreshing, loading more, has-more and the empty view. loadData starts the first request
 * with a progress dialog. The pull-down listener resets to page 1, and the pull-up listener works
 * out the next page from how many rows are already held. Each response is appended to orderInfos
 * (cleared on page 1), the item view models are rebuilt from all held rows, and the total is
 * passed to the host activity, which onAttach must have stored first.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.ChainOrderResponse;
import com.velroza.kkmy.merchants.response.result.ChainOrderResult.ChainOrderInfo;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChainOrderViewModel3 extends ViewModel {
	private MerchantInfoStore userSession;
	private OnTotalCountListener totalListener;
	public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
	public ObservableList<OrderItemViewModel> items = new ObservableArrayList<>();
	public ObservableField<Boolean> refreshing = new ObservableField<>(false);
	public ObservableField<Boolean> loadingMore = new ObservableField<>(false);
	public ObservableField<Boolean> hasMore = new ObservableField<>(false);
	/**
	 * Every row received since the last page-1 response; it is the source for the item view
	 * models, the has-more check and the next page number.
	 */
	private ArrayList<ChainOrderInfo> orderInfos = new ArrayList<>();
	public BindingListAdapter<ChainOrderViewModel2> orderAdapter;
	/**
	 * Rebuilt from orderInfos on each successful response; this same list is handed to
	 * orderAdapter in initData.
	 */
	public List<ChainOrderViewModel2> itemViewModels = new ArrayList<>();
	/**
	 * Guards against overlapping requests; it is set before sending and cleared on every finishing
	 * path.
	 */
	private boolean loading;
	private String keyWord;

	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Server-reported total from the last response, compared with orderInfos.size() to decide
	 * whether more pages exist.
	 */
	private int totalCount;

	public ChainOrderViewModel3(BaseFragment fragment) {
		super(fragment);
		Bundle args = fragment.getArguments();
		if(args != null) {
			keyWord = args.getString("keyWord");
		}
		initData();
	}

	/**
	 * Must run with the host activity before any response arrives, because bindOrderResponse calls
	 * totalListener without a null check. A host that does not implement OnTotalCountListener gets
	 * a ClassCastException here.
	 */
	public void onAttach(Context activity) {
		try {
			totalListener = (OnTotalCountListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.getClass() + " must implements setStoreInfoNum.");
		}
	}

	private void initData() {
		userSession = new MerchantInfoStore(mContext);
		orderAdapter = new BindingListAdapter<>(mContext, R.layout.items_head_order_list, itemViewModels,
				101);
	}

	public void loadData() {
		requestOrderList(true);
	}

	private void requestOrderList(boolean withProgressBar) {
		// With no connection the request is skipped, but finishLoading still runs so the refresh
		// and load-more spinners stop.
		if (!CommonUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
			loading = false;
			finishLoading();
			return;
		}
		// If a request is already in flight, this call is dropped; a refreshing or loadingMore
		// flag set by the caller stays on until the earlier request finishes.
		if (loading == true) {
			return;
		}
		loading = true;

		if (withProgressBar) {
			mContext.showProgress(null, "", true);
		}

		Map<String,Object> bodyParams = new HashMap<>();
		bodyParams.put("merchantId", userSession.getMerchantId());
		bodyParams.put("merchantStaffId", userSession.getMerchantStaffId());
		bodyParams.put("pageNo", pageNo);
		bodyParams.put("pageSize", pageSize);
		bodyParams.put("merchantName", keyWord);

		Map<String,String> params = ApiRequests.buildRequestParams(mContext, bodyParams);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getMerchantOrderCount.do");

		// Captures the page at send time; onSuccess writes it back before binding, so the page-1
		// check in bindOrderResponse matches the page this response was for.
		final int requestPageNo = pageNo;
		ResponseHandler<ChainOrderResponse> handler = new ResponseHandler<ChainOrderResponse>(mContext) {
					@Override
					public void onFinished() {
						mContext.dismissProgress();
						loading = false;
						finishLoading();
					}

					@Override
					public void onError(String errorCode, String msg) {
						mContext.dismissProgress();
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
						loading = false;
						finishLoading();
					}

					@Override
					public void onSuccess(ChainOrderResponse resultValue) {
						pageNo = requestPageNo;
						bindOrderResponse(resultValue);
					}
				};
		// the handler serves as both the success and the error listener
		ApiRequest request = new ApiRequest(Request.Method.POST, url, ChainOrderResponse.class, handler, handler).setParams(params);

		executeRequest(request, "tagStoreInfo");
	}

	/**
	 * Stops both spinners, clears the guard, then derives the flags from the held rows: a total of
	 * 45 with 40 held sets hasMore; 0 held shows the empty view.
	 */
	private void finishLoading() {
		refreshing.set(false);
		loadingMore.set(false);
		mContext.dismissProgress();
		loading = false;

		if (totalCount > orderInfos.size()) {
			hasMore.set(true);
		} else {
			hasMore.set(false);
		}
		if (orderInfos.size() == 0) {
			emptyVisibility.set(View.VISIBLE);
		} else {
			emptyVisibility.set(View.GONE);
		}
	}

	private void bindOrderResponse(ChainOrderResponse resultValue) {
		// A null response or body leaves the list and total unchanged.
		if(resultValue == null || resultValue.getBody() == null) {
			return;
		}
		// Page 1 replaces the held rows; later pages append to them.
		if (pageNo == 1) {
			orderInfos.clear();
		}
		// View models are rebuilt from all held rows, not only the new page, so the old ones are
		// cleared first to avoid duplicates.
		itemViewModels.clear();

		totalCount = resultValue.getBody().getResult().getTotal();
		totalListener.onTotalCountChanged(totalCount);
		ArrayList<ChainOrderInfo> infos = resultValue.getBody().getResult().getDataList();
		if(infos != null && infos.size() > 0) {
			orderInfos.addAll(infos);
			for (ChainOrderInfo orderInfo : orderInfos) {
				ChainOrderViewModel2 itemViewModel = new ChainOrderViewModel2(mContext, orderInfo);
				itemViewModels.add(itemViewModel);
			}
		}
		orderAdapter.notifyDataSetChanged();
	}

	// 上拉监听
	public RefreshLayout.OnLoadListener loadMoreListener = new RefreshLayout.OnLoadListener() {

		@Override
		public void onLoad() {
			if (totalCount > orderInfos.size()) {
				// The next page follows from the rows held: 40 rows with pageSize 20 gives 40 / 20
				// + 1 = 3.
				pageNo = orderInfos.size() / pageSize + 1;
				loadingMore.set(true);
				requestOrderList(false);
			} else {
				// Nothing left to fetch, so only the spinner and flag state is reset.
				finishLoading();
			}
		}
	};

	// 下拉监听
	public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Going back to page 1 makes the next response replace the list instead of appending.
			pageNo = 1;
			refreshing.set(true);
			requestOrderList(false);
		}
	};

	public void onOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks at positions past the held rows are ignored.
		if (position < orderInfos.size()) {
			OrderManagerActivity.startWithStore(1, orderInfos.get(position).getStoreName(), orderInfos.get(position).getMerchantId()+"", mContext);
		}
	}

	/**
	 * Implemented by the host activity to receive the total order count from each successful
	 * response.
	 */
	public interface OnTotalCountListener {
		void onTotalCountChanged(int total);
	}
}
