/*
 * Middle step of the location picker: it lists the cities passed in by the province screen and,
 * when one is tapped, fetches that city's districts using the city id as lpid. If the city has no
 * districts, the chain ends here and the province and city go straight to the target screen with
 * an empty areaid. Otherwise AddressAreaActivity opens with the districts, the name prefix, the
 * ids and codes, and the from flag. The from flag picks the same targets as the district screen.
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

public class AddressCityActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleText;
	private ListView listView;
	private List<cityInfo> cityList = new ArrayList<cityInfo>();
	private AreaListAdapter cityAdapter;
	/**
	 * Rebuilt on each tap as the province name plus the tapped city's name.
	 */
	private String address;
	private int from;//0:收货地址，1：资质信息
	private int provinceId;
	private String provinceCode;
	private String provinceName;

	/**
	 * position is final so that the callback can look up the tapped city; the progress dialog is
	 * closed in onCompleted and onError, and a missing network returns before the dialog is shown.
	 */
	private void loadAreas(final int position, int lpid) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgress(null, null, true);
		// Uses the same static location endpoint as the province screen, filtered by the lpid
		// parameter.
		String url = UrlBuilder.getStaticUrl(this, "/cms/provincialCity.json");
		Map<String, Object> params = new HashMap<>();
		params.put("lpid", lpid);
		Map<String, String> signParams = RequestSigner.buildParams(this, params);
		RequestCallback<ProvincialCityResponse> listener = new RequestCallback<ProvincialCityResponse>(this) {
			@Override
			public void onSuccess(ProvincialCityResponse response) {
				openAreaList(response, position);
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onError(String errorCode, String message) {
				dismissProgress();
				Toast.makeText(AddressCityActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest<>(com.android.volley.Request.Method.POST, url,
				ProvincialCityResponse.class, listener, listener).setParams(signParams));
	}

	/**
	 * A null or empty district list means the tapped city is a leaf, and the picker ends here.
	 */
	private void openAreaList(ProvincialCityResponse response, int position) {
		List<ProvincialCityResult.cityInfo> locationList = response.getBody().getResult().getLocationList();
		if (locationList == null || locationList.size() == 0) {
			// With no district, the province and city names make up the whole address.
			address = provinceName + cityList.get(position).getlName();
			// A from value of 1 sends string codes to the qualification screen; any other value
			// sends integer ids to the receive-address screen, with areaid as an empty string in
			// both cases.
			if(from ==1){
				Intent intent = new Intent(this, EnterpriseQualificationInfoActivity.class);
				// CLEAR_TOP with SINGLE_TOP closes the picker screens above an existing target
				// instance instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("provinceid", provinceCode);
				intent.putExtra("cityid", cityList.get(position).getlCode());
				intent.putExtra("areaid", "");
				intent.putExtra("address",address);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, NewReceiveAddressActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("provinceid", provinceId);
				intent.putExtra("cityid", cityList.get(position).getlId());
				intent.putExtra("areaid","");
				intent.putExtra("address",address);
				startActivity(intent);
			}
		} else {
			// Passed on as a prefix; the district screen appends the district name to it.
			address = provinceName + cityList.get(position).getlName();
			Intent intent = new Intent(this, AddressAreaActivity.class);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityList.get(position).getlId());
			intent.putExtra("address", address);
			// The list is cast to Serializable so that it can travel as an extra.
			intent.putExtra("locationList", (Serializable) locationList);
			intent.putExtra("from",from);
			// Both the code and the id of the province and city are passed on, because the
			// district screen needs the pair that matches its from value.
			intent.putExtra("provinceCode",provinceCode);
			intent.putExtra("cityCode",cityList.get(position).getlCode());
			startActivity(intent);
		}


	}

	private void loadIntentData() {
		if (getIntent()!= null) {
			// The locationList extra must be present, because addAll is called on it directly.
			List<cityInfo> locationList = (List<cityInfo>) getIntent().getSerializableExtra("locationList");
			cityList.addAll(locationList);
			provinceName = getIntent().getStringExtra("provinceName");
			provinceId = getIntent().getIntExtra("provinceId", 0);
			provinceCode = getIntent().getStringExtra("provinceCode");
			from = getIntent().getIntExtra("from",0);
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
		cityAdapter = new AreaListAdapter(this, cityList);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The tapped city's id is used as lpid to fetch its districts.
				loadAreas(i, cityList.get(i).getlId());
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
