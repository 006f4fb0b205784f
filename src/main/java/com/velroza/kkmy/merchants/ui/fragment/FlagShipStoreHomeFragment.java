/*
 * Shows a store's home page as a list of floors loaded from the shop_index endpoint. onAttach
 * keeps the activity. onCreate reads the domain prefix, creates the adapter over the shopFloors
 * list and starts the request. onCreateView inflates the layout once and reuses it after that. A
 * successful response rebuilds shopFloors in place, with a hot-products floor first and the
 * server's floors after it, and switches between the list and an empty view; a result code other
 * than 1, or an error, shows a toast instead. Outstanding requests are cancelled in onDestroy.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResponse;
import com.velroza.kkmy.merchants.response.result.SellerStoreHomeResult;
import com.velroza.kkmy.merchants.ui.adapter.ShopFloorAdapter;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 旗舰店首页
 */
public class FlagShipStoreHomeFragment extends ScrollBaseFragment {
	private Activity hostActivity;
	private MyListView listView;
	private EmptyDataLayout emptyLayout;
	private ScrollView scrollView;
	private ShopFloorAdapter adapter;
	private MerchantInfoStore userSession;
	/**
	 * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
	 * the same reference.
	 */
	private ArrayList<SellerStoreHomeResult.ShopFloor> shopFloors;
	private String suDomainPrefix;// 店铺域名前缀
	/**
	 * Kept across view re-creation so the inflated layout and the loaded data are reused.
	 */
	private View rootView;

	public static FlagShipStoreHomeFragment newInstance(String suDomainPrefix) {
		FlagShipStoreHomeFragment fragment = new FlagShipStoreHomeFragment();
		Bundle args = new Bundle();
		args.putString("suDomainPrefix", suDomainPrefix);
		fragment.setArguments(args);
		return fragment;
	}

	private void handleResponse(SellerStoreHomeResponse response) {
		// A response that arrives while rootView is null is dropped, since listView and
		// emptyLayout are only bound in onCreateView.
		if (response == null || response.getBody() == null || rootView == null) {
			return;
		}
		// Result code 1 means success; any other code shows the server's message, but only while
		// the fragment is attached.
		if (response.getBody().getResult().getCode() != 1) {
			if (isAdded()) {
				Toast.makeText(hostActivity,
						response.getBody().getResult().getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// 先清空原先数据
			shopFloors.clear();
			// 热销商品
			ArrayList<ProcureGoodInfo> listHot = response.getBody().getResult()
					.getListHot();
			// A non-empty hot list becomes an extra first floor; for example, 5 hot goods and 3
			// server floors give 4 floors, with the hot floor first.
			if (listHot != null && listHot.size() > 0) {
				SellerStoreHomeResult.ShopFloorInfo shopFloorInfo = new SellerStoreHomeResult.ShopFloorInfo("热销商品");
				SellerStoreHomeResult.ShopFloor floor = new SellerStoreHomeResult.ShopFloor(shopFloorInfo, listHot, false);
				shopFloors.add(floor);
			}
			ArrayList<SellerStoreHomeResult.ShopFloor> listFloor = response.getBody().getResult()
					.getListFloor();
			if (listFloor != null && listFloor.size() > 0) {
				shopFloors.addAll(listFloor);
			}
			// 显示内容和无内容视图
			if (shopFloors.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void loadData(boolean showDialog) {
		// With no network, a toast is shown and neither the request nor the progress dialog
		// starts.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.msg_error,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (showDialog) {
			showProgress(null, null, true);
		}

		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		// The session id, user id and shop prefix are signed by RequestSigner into the string map
		// that is sent with the request.
		requestMap.put("mphsess_id", userSession.getSessionId());
		requestMap.put("uId", userSession.getUserId());
		requestMap.put("suDomainPrefix", suDomainPrefix);
		Map<String, String> urlMap = RequestSigner.signParams(hostActivity,
				requestMap);
		final Class<SellerStoreHomeResponse> clazz = SellerStoreHomeResponse.class;
		// onCompleted and onError both dismiss the progress dialog; onSuccess casts the response
		// and forwards it to handleResponse.
		final RequestCallback callback = new RequestCallback(hostActivity) {
			public void handleResult(SellerStoreHomeResponse response) {
				handleResponse(response);
			}

			@Override
			public void onCompleted() {
				FlagShipStoreHomeFragment.this.dismissProgress();
			}

			@Override
			public void onError(final String erroCode, final String errorMsg) {
				FlagShipStoreHomeFragment.this.dismissProgress();
				if (isAdded()) {
					Toast.makeText(hostActivity, errorMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onSuccess(final Object response) {
				handleResult((SellerStoreHomeResponse) response);
			}
		};
		final ApiRequest sellerStoreRequest = new ApiRequest(
				1, UrlBuilder.buildUrl(hostActivity, "/shop/shop_index.json"), clazz, callback,
				callback).setParams(urlMap);
		// Tagged SELLER_HOME; onDestroy calls cancelRequests for this fragment.
		executeRequest(sellerStoreRequest, "SELLER_HOME");

	}

	private void initViews(View view) {
		listView = (MyListView) view.findViewById(R.id.list);
		emptyLayout = (EmptyDataLayout) view.findViewById(R.id.layout_empty);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
	}

	private void initData() {
		userSession = new MerchantInfoStore(hostActivity);
		if (getArguments() != null) {
			suDomainPrefix = getArguments().getString("suDomainPrefix");
		}
		shopFloors = new ArrayList<SellerStoreHomeResult.ShopFloor>();
		adapter = new ShopFloorAdapter(hostActivity, shopFloors,suDomainPrefix);
		loadData(true);
	}

	private void bindAdapter() {
		listView.setAdapter(adapter);
	}

	@Override
	public View getScrollableView() {
		return scrollView;
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for the session store, the adapter and the toasts, which are created once onCreate
		// runs.
		hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loading starts here, before any view exists, and is not repeated when the view is
		// recreated.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// 复用已创建的视图
			rootView = inflater.inflate(R.layout.fragment_flagship_store_home,
					container, false);
			initViews(rootView);
		} else {
			// A reused view may still be attached to its previous container; Android rejects
			// adding a view that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// The adapter is set on every call, including when the view is reused.
		bindAdapter();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelRequests(this);
	}
}
