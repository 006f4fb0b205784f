/*
 * Last step of a province, city and district picker: it lists the districts passed in by the city
 * screen and, when one is tapped, sends the full location onward. The from flag chooses the
 * target: 1 sends string codes to EnterpriseQualificationInfoActivity, and any other value sends
 * integer ids to NewReceiveAddressActivity. Both intents use CLEAR_TOP with SINGLE_TOP, so an
 * instance of the target already in the task receives the intent and the picker screens above it
 * are closed.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult.cityInfo;
import com.velroza.kkmy.merchants.ui.adapter.AreaListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressAreaActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleText;
	private ListView listView;
	private List<cityInfo> areaList = new ArrayList<cityInfo>();
	private AreaListAdapter areaAdapter;
	/**
	 * The name prefix built by the city screen from the province and city names.
	 */
	private String address;
	private int from;//0:收货地址，1：资质信息
	/**
	 * The integer ids are used for the receive-address target and the string codes for the
	 * qualification target.
	 */
	private int provinceId;
	private int cityId;
	private String provinceCode;
	private String cityCode;


	/**
	 * The locationList extra must be present, because addAll is called on it directly.
	 */
	private void loadIntentData() {
		if (getIntent()!= null) {
			List<cityInfo> locationList = (List<cityInfo>) getIntent().getSerializableExtra("locationList");
			areaList.addAll(locationList);
			address = getIntent().getStringExtra("address");
			provinceId = getIntent().getIntExtra("provinceId", 0);
			cityId = getIntent().getIntExtra("cityId", 0);
			from = getIntent().getIntExtra("from",0);
			provinceCode = getIntent().getStringExtra("provinceCode");
			cityCode = getIntent().getStringExtra("cityCode");

		}
	}

	@Override
	protected void initData() {
		// Fills areaList, which is the same list the adapter built in initListener wraps.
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
		areaAdapter = new AreaListAdapter(this, areaList);
		listView.setAdapter(areaAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The full address is the prefix plus the district name; for example, prefix "AB"
				// and district "C" give "ABC".
				String address = AddressAreaActivity.this.address + areaList.get(i).getlName();
				// The qualification target gets the district's code, while the other target gets
				// the district's id.
				if(from==1){
					Intent intentAreas = new Intent(AddressAreaActivity.this, EnterpriseQualificationInfoActivity.class);
					intentAreas.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intentAreas.putExtra("provinceid", provinceCode);
					intentAreas.putExtra("cityid", cityCode);
					intentAreas.putExtra("areaid", areaList.get(i).getlCode());
					intentAreas.putExtra("address",address);
					startActivity(intentAreas);
				}else{
					Intent intentAreas = new Intent(AddressAreaActivity.this, NewReceiveAddressActivity.class);
					intentAreas.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intentAreas.putExtra("provinceid", provinceId);
					intentAreas.putExtra("cityid", cityId);
					intentAreas.putExtra("areaid",areaList.get(i).getlId());
					intentAreas.putExtra("address",address);
					startActivity(intentAreas);
				}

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
