/*
 * Shows a seller's flagship-store promotions: counts of promoted and controlled goods, plus a list
 * of activities fetched from "/shop/shopActivity.json". onAttach keeps the host activity, then
 * onCreateView runs initData, initViews and bindListeners in that order; the last of these sends a
 * signed POST request. handleResponse then chooses which blocks to show. Tapping a row opens
 * WebViewActivity on that activity's URL, and the two new-product blocks launch
 * FindNewProductActivity.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.FlagShipActivityResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.FindNewProductActivity;
import com.velroza.kkmy.merchants.ui.WebViewActivity;
import com.velroza.kkmy.merchants.ui.adapter.ActivityInfoAdapter;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreActFragment extends ScrollBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set in onAttach and used as the context for the session store, the adapter, the request and
	 * the launches.
	 */
	private Activity activity;

	private LinearLayout promoLayout;
	private LinearLayout newProductLayout;
	private LinearLayout secondNewProductLayout;
	private TextView promoCountView;
	private TextView controlCountView;
	private LinearLayout actListLayout;
	private EmptyDataLayout emptyLayout;
	private ScrollView scrollView;
	private ListView listView;

	/**
	 * Shared with the adapter; refreshActList replaces its contents in place.
	 */
	private ArrayList<FlagShipStoreActivityInfo> actList;
	private ActivityInfoAdapter adapter;

	private String sellerId;
	private String domainPrefix;

	private MerchantInfoStore userSession;

	public static FlagShipStoreActFragment newInstance(String id, String domainPrefix) {
		FlagShipStoreActFragment fragment = new FlagShipStoreActFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("domainPrefix", domainPrefix);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Each string resource is a format with one integer, and the result goes through
	 * Html.fromHtml, so any markup in the resource is rendered rather than shown.
	 */
	private void showCounts(int goodsCount, int controlGoodsCount) {
		String promoStr = String.format(getString(R.string.promo_count), goodsCount);
		String controlPromoStr = String.format(getString(R.string.control_promo_count), controlGoodsCount);
		promoCountView.setText(Html.fromHtml(promoStr));
		controlCountView.setText(Html.fromHtml(controlPromoStr));
	}

	/**
	 * Only called with a list that has items; the list height is set after the adapter has been
	 * notified of the new rows.
	 */
	private void refreshActList(List<FlagShipStoreActivityInfo> list) {
		actList.clear();
		actList.addAll(list);
		adapter.notifyDataSetChanged();
		NetworkUtils.setListViewHeight(listView);
	}

	private void initViews(View view) {
		promoLayout = (LinearLayout) view.findViewById(R.id.promo_layout);
		actListLayout = (LinearLayout) view.findViewById(R.id.act_layout);
		newProductLayout = (LinearLayout) view.findViewById(R.id.new_product);
		secondNewProductLayout = (LinearLayout) view.findViewById(R.id.second_new_product);
		promoCountView = (TextView) view.findViewById(R.id.promo_count);
		controlCountView = (TextView) view.findViewById(R.id.control_promo_count);
		emptyLayout = (EmptyDataLayout) view.findViewById(R.id.el_empty);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		listView = (ListView) view.findViewById(R.id.listView);
	}

	/**
	 * Must run before bindListeners, because requestActivities reads sellerId and userSession;
	 * without arguments, sellerId and domainPrefix stay null.
	 */
	private void initData() {
		userSession = new MerchantInfoStore(activity);
		actList = new ArrayList<FlagShipStoreActivityInfo>();
		adapter = new ActivityInfoAdapter(activity, actList);
		if(getArguments() != null) {
			Bundle args = getArguments();
			sellerId = args.getString("id");
			domainPrefix = args.getString("domainPrefix");
		}
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		newProductLayout.setOnClickListener(this);
		secondNewProductLayout.setOnClickListener(this);
		// The request is sent last, after the adapter and listeners are attached.
		requestActivities();
	}

	private void requestActivities() {
		// The seller id and the session's id and user id are signed by RequestSigner into the
		// string map that is actually sent.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sellerId", sellerId);
		params.put("mphsess_id", userSession.getSessionId());
		params.put("uId", userSession.getUserId());
		Map<String, String> map = RequestSigner.sign(activity, params);

		String url = UrlBuilder.buildUrl(activity, "/shop/shopActivity.json");
		RequestCallback<FlagShipActivityResponse> callback = new RequestCallback<FlagShipActivityResponse>(activity) {

			@Override
			public void onSuccess(FlagShipActivityResponse response) {
				handleResponse(response);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				emptyLayout.setVisibility(View.VISIBLE);
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
			}
		};
		// 1 = POST
		ApiRequest request = new ApiRequest(1, url, FlagShipActivityResponse.class, callback, callback);
		executeRequest(request.setParams(map));
	}

	/**
	 * Chooses from four cases, based on the total count and whether the list has items: counts
	 * only, counts and list, list only, or else the empty layout. E.g. goodsCount 3,
	 * controlGoodsCount 0 and two activities give a total of 3 with a non-empty list, so both
	 * blocks show.
	 */
	private void handleResponse(FlagShipActivityResponse response) {
		int goodsCount = response.getBody().getResult().getGoodsCount();
		int controlGoodsCount = response.getBody().getResult().getControlGoodsCount();
		List<FlagShipStoreActivityInfo> list = response.getBody().getResult().getActList();
		int totalCount = goodsCount + controlGoodsCount;
		boolean emptyFlag = list == null || list.isEmpty();
		
		if(totalCount > 0 && emptyFlag) {
			showCounts(goodsCount, controlGoodsCount);
			emptyLayout.setVisibility(View.GONE);
			promoLayout.setVisibility(View.VISIBLE);
			actListLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else if(totalCount > 0 && !emptyFlag) {
			showCounts(goodsCount, controlGoodsCount);
			emptyLayout.setVisibility(View.GONE);
			promoLayout.setVisibility(View.VISIBLE);
			actListLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			refreshActList(list);
		} else if(totalCount == 0 && !emptyFlag) {
			emptyLayout.setVisibility(View.GONE);
			promoLayout.setVisibility(View.GONE);
			actListLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			refreshActList(list);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			promoLayout.setVisibility(View.GONE);
			actListLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getScrollableView() {
		return scrollView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_product:
			// The first block passes 1 and the second passes 2, each with the seller id and domain
			// prefix from the arguments.
			FindNewProductActivity.launch(activity, 1, sellerId, domainPrefix);
			break;
		case R.id.second_new_product:
			FindNewProductActivity.launch(activity, 2, sellerId, domainPrefix);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flagship_store_act, container, false);
		initData();
		initViews(view);
		bindListeners();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FlagShipStoreActivityInfo info = actList.get(position);
		FlagShipStoreActivityInfo.PromotionMap map = info.getPromotionMap();
		// Appends the ids as a query, e.g. url "u" with suId 7 and pactId 9 gives
		// "u?suId=7&pactId=9".
		String url = String.format("%1$s?suId=%2$s&pactId=%3$s", map.getUrl(), info.getSuId(), info.getPactId());
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("titleStr", map.getTitle());
		// The promotion's hasTitle value is passed as the hideNav extra.
		intent.putExtra("hideNav", map.getHasTitle());
		startActivity(intent);
	}

}
