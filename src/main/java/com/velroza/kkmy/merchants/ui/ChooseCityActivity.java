/*
 * Lists the cities of one province, sorted by pinyin with a letter sidebar, and decides where a
 * tap leads. fillData reads the province id, code, name and fromTag from the extras sent by
 * ChoosePharmacyActivity. With fromTag 2, every city opens ChooseAreaActivity. Otherwise the fixed
 * grouping entry also opens ChooseAreaActivity, and any other city returns straight to
 * RegisterActivity with its code.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.ui.adapter.AddrSortAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.db.AddressDataSource;
import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.kkmy.sortlistview.PinyinComparator;
import com.sollavex.kkmy.sortlistview.PinyinHelper;
import com.sollavex.kkmy.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省内具体市区选择界面
 * 
 */

public class ChooseCityActivity extends BaseActivity {

	/** 返回按钮 */
	private Button backBtn;
	/** 标题 */
	private TextView titleTxt;
	/** 市区域 */
	private ListView lvCity;
	/** 字母侧边栏 */
	private SideBar sideBar;
	/** 字母提示文本 */
	private TextView sideBarLetter;

	/** 上个页面传来的省份ID */
	private int provinceID;
	/** 上个页面传来的省份编号 */
	private int provinceCode;
	/** 上个页面传来的省份名称 */
	private String provinceName;
	/** 判断上个页面是从 哪里 跳转而来 */
	private int fromTag;
	/** 市的集合 */
	private ArrayList<AddrItem> addrList;
	/** 市的适配器 */
	private AddrSortAdapter addrAdapter;
	/** 市数据库 操作类 */
	private AddressDataSource addressDao;
	/** 按首字母大致排序后的集合 */
	private List<AddrItem> sectorCityList;
	/** 汉字拼音的排序比较 */
	private PinyinComparator comparator;

	@Override
	protected void initData() {
		addressDao = new AddressDataSource(this);
		addrList = new ArrayList<AddrItem>();
		comparator = new PinyinComparator();
		// fillData runs in initData so that provinceID and provinceName are set before
		// initListeners uses them to query and to set the title.
		fillData();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_choose_address);
		backBtn = (Button) findViewById(R.id.btn_back);
		titleTxt = (TextView) findViewById(R.id.header_text);
		lvCity = (ListView) findViewById(R.id.lv_address);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBarLetter = (TextView) findViewById(R.id.sidebar_letter);
		sideBar.setTextView(sideBarLetter);
	}

	@Override
	protected void initListeners() {
		titleTxt.setText(provinceName);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				int position = addrAdapter.getPositionForSection(letter
						.charAt(0));
				if (position != -1) {
					lvCity.setSelection(position);
				}

			}
		});
		// City rows are those whose parent id equals the province id read from the extras.
		addrList = addressDao.queryAddrList(provinceID);
		sectorCityList = filledData();
		Collections.sort(sectorCityList, comparator);
		addrAdapter = new AddrSortAdapter(sectorCityList,
				ChooseCityActivity.this);
		lvCity.setAdapter(addrAdapter);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sorting happened before the adapter was built, so position indexes
				// sectorCityList directly.
				int provinceId = provinceID;
				int cityId = sectorCityList.get(position).getAddrId();
				int addrCode = sectorCityList.get(position).getAddrCode();
				String cityName = sectorCityList.get(position).getAddrName();
				if (fromTag == 2) {
					Intent intent = new Intent(ChooseCityActivity.this,
							ChooseAreaActivity.class);
					// provinceCode and addrsName are not sent on this path, so ChooseAreaActivity
					// reads them as 0 and null.
					intent.putExtra("provinceId", provinceId);
					intent.putExtra("cityId",cityId);
					intent.putExtra("cityName",cityName);
					// ChooseAreaActivity reads this under the lower-case key "fromTag", while this
					// screen reads "FromTag".
					intent.putExtra("fromTag",fromTag);
					startActivity(intent);
				}else {
					// The comparison uses the name as stored by filledData, which is the value
					// formatAddrName returned.
					if ("省直辖县级行政区划".equals(cityName)) {
						Intent intent = new Intent(ChooseCityActivity.this,
								ChooseAreaActivity.class);
						intent.putExtra("provinceId", provinceId);
						intent.putExtra("cityId",cityId);
						intent.putExtra("provinceCode",provinceCode);
						intent.putExtra("cityName",cityName);
						intent.putExtra("fromTag",fromTag);
						// The province name travels on so that ChooseAreaActivity can pass it to
						// RegisterActivity as addrsName.
						intent.putExtra("addrsName", provinceName);
						startActivity(intent);
					}else {
						Intent intent = new Intent(ChooseCityActivity.this,
								RegisterActivity.class);
						// These flags reuse an existing RegisterActivity and clear the picker
						// screens stacked above it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("provinceCode", provinceCode);
						intent.putExtra("cityCode", addrCode);
						intent.putExtra("cityName",cityName);
						intent.putExtra("addrsName", provinceName);
						startActivity(intent);
					}
				}
			}
		});
	}

	private void fillData() {
		Intent intent = getIntent();
		if (null != intent && intent.getExtras() != null) {
			// These keys match what ChoosePharmacyActivity sends, including "FromTag" with a
			// capital F. If there is no extras bundle, every field stays 0 or null.
			provinceID = intent.getExtras().getInt("addrsId");
			provinceCode = intent.getExtras().getInt("provinceCode");
			provinceName = intent.getExtras().getString("addrsName");
			fromTag = intent.getExtras().getInt("FromTag");
		}
	}

	/**
	 * 为ListView填充数据
	 */
	private List<AddrItem> filledData() {
		List<AddrItem> mSortList = new ArrayList<AddrItem>();
		// Unlike the province and district pickers, this list keeps the grouping entry, so a tap
		// on it can lead into its districts.
		for (int i = 0; i < addrList.size(); i++) {
			AddrItem sortModel = new AddrItem();
			sortModel.setAddrName(NetworkUtils.formatAddrName(addrList.get(i)
					.getAddrName()));
			String pinyin = PinyinHelper.getPinyin(addrList.get(i).getAddrName());
			if (TextUtils.isEmpty(pinyin) || pinyin.length() == 0)
				continue;
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// A first pinyin letter outside A–Z is grouped under "#".
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setAddrId(addrList.get(i).getAddrId());
			sortModel.setAddrCode(addrList.get(i).getAddrCode());
			mSortList.add(sortModel);
		}
		return mSortList;
	}

}
