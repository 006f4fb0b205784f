/*
 * Lets the user pick a site from two lists: all sites fetched from the server, and recent picks
 * stored locally as JSON under "last_search". Each list starts with a label row at position 0 that
 * item clicks ignore. A pick is moved to the front of the stored history and returned under the
 * "site" extra with RESULT_OK. initData must run before setupViews, which uses the lists and
 * adapters it creates.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.storage.LocalStorage;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddressListResponse;
import com.velroza.kkmy.merchants.response.result.AddressListResult.AddressResult;
import com.velroza.kkmy.merchants.ui.adapter.AddressAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SwitchAddressActivity extends BaseActivity implements OnClickListener {
	private Button backButton;
	private TextView titleText;
	private MyListView historyListView, allSiteListView;
	private AddressAdapter historyAdapter, allSiteAdapter;
	/**
	 * Back the two adapters and are refilled in place so the adapters see every change.
	 */
	private List<AddressResult> allSiteList, historyList;
	private LocalStorage localStore;
	private MerchantInfoStore userSession;
	
	/**
	 * Rebuilds the list as a label row holding only a name, followed by the server's sites, e.g.
	 * three sites give four rows, of which rows 1 to 3 can be picked.
	 */
	private void handleSiteList(AddressListResponse response) {
		allSiteList.clear();
		List<AddressResult> allSiteInfoList = response.getBody().getResult().getList();
		AddressResult defaultAddress = new AddressResult();
		defaultAddress.setSiteName(getResources().getString(R.string.str_site_all));
		allSiteList.add(defaultAddress);
		allSiteList.addAll(allSiteInfoList);
		allSiteAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initData() {
		historyList = new ArrayList<AddressResult>();
		allSiteList = new ArrayList<AddressResult>();
		historyAdapter = new AddressAdapter(this, historyList);
		allSiteAdapter = new AddressAdapter(this, allSiteList);
		localStore = new LocalStorage(this);
		userSession = new MerchantInfoStore(this);
	}
	
	/**
	 * Rereads the stored history, removes entries whose name equals the pick, and inserts the pick
	 * at the front. With A to E stored, picking F drops E and gives F, A, B, C, D; picking C
	 * instead gives C, A, B, D, E.
	 */
	public void saveRecentSite(AddressResult saveSiteInfo) {
		String last_search = localStore.getString("last_search");
		List<AddressResult> searchList = null;
		if (TextUtils.isEmpty(last_search)) {
			searchList = new ArrayList<AddressResult>();
		} else {
			searchList = JSON.parseArray(last_search, AddressResult.class);
		}
		Iterator<AddressResult> it = searchList.iterator();
		while (it.hasNext()) {
			AddressResult searchedSite = it.next();
			if (saveSiteInfo.getSiteName().equals(searchedSite.getSiteName())) {
				it.remove();
			}
		}
		if (searchList.size() > 4) {
			searchList.remove(searchList.size() - 1);
			searchList.add(0, saveSiteInfo);
		} else {
			searchList.add(0, saveSiteInfo);
		}
		String saveStr = JSON.toJSONString(searchList);
		// Stored under "last_search", the same key loadHistory reads. The label row is never saved
		// because both click handlers skip position 0.
		localStore.saveString(saveStr, "last_search");
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_switch_address);
		backButton = (Button) findViewById(R.id.button_left);
		titleText = (TextView) findViewById(R.id.head_title);
		allSiteListView = (MyListView) findViewById(R.id.all_site_list_view);
		historyListView = (MyListView) findViewById(R.id.history_list_view);
		titleText.setText(getString(R.string.string_title31));
	}

	@Override
	protected void setupViews() {
		// loadAllSites fills its list when the reply arrives, while loadHistory fills its list at
		// once, before the adapter is attached.
		loadAllSites();
		loadHistory();
		historyListView.setAdapter(historyAdapter);
		allSiteListView.setAdapter(allSiteAdapter);
		backButton.setOnClickListener(this);
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the label row, so only later rows are returned.
				if (historyList.size() > 0 && position > 0) {
					AddressResult site = historyList.get(position);
					saveRecentSite(site);
					Intent data = new Intent();
					data.putExtra("site", site);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
		allSiteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same label-row rule as the history list.
				if (position > 0 && allSiteList.size() > 0) {
					AddressResult site = allSiteList.get(position);
					saveRecentSite(site);
					Intent data = new Intent();
					data.putExtra("site", site);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}
	
	/**
	 * Without a network only a toast is shown, and the list stays empty with no label row. Only
	 * the session id and user id are sent.
	 */
	public void loadAllSites() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
	        Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
        } else {
	        showProgress(null, null, true);
	        Map<String, Object> params = new HashMap<String, Object>();
	        params.put("mphsess_id", userSession.getSessionId());
	        params.put("uId", userSession.getUserId());
	        Map<String, String> param = RequestSigner.sign(this, params);
	        String url = UrlBuilder.buildUrl(this, "/cms/findAllSite.json");
	        RequestCallback<AddressListResponse> callback = new RequestCallback<AddressListResponse>(this) {

				@Override
                public void onSuccess(AddressListResponse response) {
					handleSiteList(response);
                }
				
				@Override
                public void onCompleted() {
					dismissProgress();
                }
				
				@Override
                public void onError(String errorCode, String errorMsg) {
					dismissProgress();
					Toast.makeText(SwitchAddressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
			};
	        ApiRequest request = new ApiRequest(1, url, AddressListResponse.class, callback, callback);
	        executeRequest(request.setParams(param));
        }
	}
	
	/**
	 * Nothing changes when no history is stored, so the list then has no label row. If parsing
	 * fails, the label row has already been added and stays alone. No adapter notify is needed
	 * because setupViews attaches the adapter after this call.
	 */
	public void loadHistory(){
		String last_search = localStore.getString("last_search");
		if(!TextUtils.isEmpty(last_search)){
			historyList.clear();
			try {
				AddressResult defaultSite = new AddressResult();
				defaultSite.setSiteName(getResources().getString(R.string.str_nearest_site));
				historyList.add(defaultSite);
				historyList.addAll(JSON.parseArray(last_search, AddressResult.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Finishes without setResult, so the caller receives a cancelled result and no site.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_left:
			finish();
			break;
		default:
			break;
		}
	}
}
