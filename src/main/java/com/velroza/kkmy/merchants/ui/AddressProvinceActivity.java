/*
 * First step of the location picker: it lists the provinces passed in through locationList and,
 * when one is tapped, fetches that province's cities using the province id as lpid. It then opens
 * AddressCityActivity with the cities, the province's code, id and name, and the from flag. This
 * screen returns nothing itself; the later screens carry the location to the target.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.ProvincialCityResponse;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult.cityInfo;
import com.velroza.kkmy.merchants.ui.adapter.AreaListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressProvinceActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private ListView listView;
	private TextView titleText;
	private List<cityInfo> provinceList = new ArrayList<cityInfo>();
	private AreaListAdapter provinceAdapter;
	/**
	 * Only passed on to the next screen, which uses it to pick the final target.
	 */
	private int from;//0:收货地址，1：资质信息

	/**
	 * position is final so that the callback can read the tapped province; the progress dialog is
	 * closed in onCompleted and onError, and a missing network returns before it is shown.
	 */
	private void loadCities(final int position, int lpid) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgress(null, null, true);
		String url = UrlBuilder.getStaticUrl(this, "/cms/provincialCity.json");
		Map<String, Object> params = new HashMap<>();
		params.put("lpid", lpid);
		Map<String, String> signParams = RequestSigner.buildParams(this, params);
		RequestCallback<ProvincialCityResponse> listener = new RequestCallback<ProvincialCityResponse>(this) {
			@Override
			public void onSuccess(ProvincialCityResponse response) {
				openCityList(response, position);
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onError(String errorCode, String message) {
				dismissProgress();
				Toast.makeText(AddressProvinceActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest<>(com.android.volley.Request.Method.POST, url,
				ProvincialCityResponse.class, listener, listener).setParams(signParams));
	}

	/**
	 * Sends the province's code, id and name, because the later screens need the code or the id
	 * depending on from, and the name starts the address text.
	 */
	private void openCityList(ProvincialCityResponse response, int position) {
		List<ProvincialCityResult.cityInfo> locationList = response.getBody().getResult().getLocationList();
		Intent intent = new Intent(this, AddressCityActivity.class);
		intent.putExtra("provinceCode", provinceList.get(position).getlCode());
		intent.putExtra("provinceId", provinceList.get(position).getlId());
		intent.putExtra("provinceName", provinceList.get(position).getlName());
		intent.putExtra("locationList", (Serializable) locationList);
		intent.putExtra("from", from);
		startActivity(intent);
	}

	/**
	 * The locationList extra must be present, because addAll is called on it directly.
	 */
	private void loadIntentData() {
		if (getIntent()!= null) {
			List<cityInfo> locationList = (List<cityInfo>) getIntent().getSerializableExtra("locationList");
			provinceList.addAll(locationList);
			from = getIntent().getIntExtra("from", 0);
		}
	}

	@Override
	protected void initData() {
		loadIntentData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_choose_address);
		backButton = (Button) findViewById(R.id.bt_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_address);
		titleText.setText(getString(R.string.choose_position));
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		provinceAdapter = new AreaListAdapter(this, provinceList);
		listView.setAdapter(provinceAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The tapped province's id is used as lpid to fetch its cities.
				loadCities(position, provinceList.get(position).getlId());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_back:
				finish();
				break;
			default:
				break;
		}
	}

}
