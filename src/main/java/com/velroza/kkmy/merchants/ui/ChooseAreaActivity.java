/*
 * Lists the districts of one city, sorted by pinyin with a letter sidebar, and forwards the chosen
 * district. Ids, names and fromTag arrive as extras from ChooseCityActivity, and the rows come
 * from AddressDataSource using the city id as their parent. With fromTag 2, a tap opens the
 * pharmacy search with the province, city and district ids. Any other value returns to
 * RegisterActivity carrying the codes and names.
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
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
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
 * 市内具体区县选择界面
 * 
 */

public class ChooseAreaActivity extends BaseActivity {

	/** 返回按钮 */
	private Button backBtn;
	/** 标题 */
	private TextView titleTxt;
	/** 区县列表 */
	private ListView lvCountry;
	/** 字母侧边栏 */
	private SideBar sideBar;
	/** 字母提示文本 */
	private TextView sideBarLetter;

	/** 上个页面传来的省份ID */
	private int provinceID;
	/** 上个页面传来的城市ID */
	private int cityID;
	/** 上个页面传来的城市名称 */
	private String cityName;
	/** 区县的集合 */
	private ArrayList<AddrItem> addrList;
	/** 区县的适配器 */
	private AddrSortAdapter addrAdapter;
	/** 区县数据库 操作类 */
	private AddressDataSource addressDao;
	/** 按首字母大致排序后的集合 */
	private List<AddrItem> sectorAddrList;
	/** 汉字拼音的排序比较 */
	private PinyinComparator comparator;
	/** 上个页面传来的省份编号 */
	private int provinceCode;
	/** 区县省份名称 */
	private String addrsName;
	/** 判断上个页面是从 哪里 跳转而来 */
	private int fromTag;

	@Override
	protected void initData() {
		Intent intent = getIntent();
		addressDao = new AddressDataSource(this);
		addrList = new ArrayList<AddrItem>();
		comparator = new PinyinComparator();
		if (null != intent) {
			// Absent int extras read as 0 and absent string extras as null. ChooseCityActivity
			// leaves out provinceCode and addrsName on its fromTag 2 path, so those stay 0 and
			// null there.
			provinceID = intent.getExtras().getInt("provinceId");
			cityID = intent.getExtras().getInt("cityId");
			cityName = intent.getExtras().getString("cityName");
			fromTag = intent.getExtras().getInt("fromTag");
			provinceCode = intent.getExtras().getInt("provinceCode");
			addrsName = intent.getExtras().getString("addrsName");
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_choose_address);
		backBtn = (Button) findViewById(R.id.btn_back);
		titleTxt = (TextView) findViewById(R.id.header_text);
		lvCountry = (ListView) findViewById(R.id.lv_address);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBarLetter = (TextView) findViewById(R.id.sidebar_letter);
		sideBar.setTextView(sideBarLetter);
	}

	@Override
	protected void initListeners() {
		// cityName must already have been filled in by initData, because the title is set from it
		// here.
		titleTxt.setText(cityName);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String letter) {

				// The adapter returns -1 when no row starts with the touched letter, and in that
				// case the list is not moved.
				int position = addrAdapter.getPositionForSection(letter
						.charAt(0));
				if (position != -1) {
					lvCountry.setSelection(position);
				}

			}
		});
		// The query needs cityID, which initData sets. District rows are those whose parent is
		// that city.
		addrList = addressDao.queryAddrList(cityID);
		sectorAddrList = filledData();
		// Sorting happens before the adapter is built, so adapter positions equal indexes in
		// sectorAddrList. The click handler depends on this.
		Collections.sort(sectorAddrList, comparator);
		addrAdapter = new AddrSortAdapter(sectorAddrList,
				ChooseAreaActivity.this);
		lvCountry.setAdapter(addrAdapter);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Values are read from the sorted list, not from addrList, because only the sorted
				// list matches the row positions on screen.
				int areaID = sectorAddrList.get(position).getAddrId();
				int addrCode = sectorAddrList.get(position).getAddrCode();
				String addrsName = sectorAddrList.get(position).getAddrName();
				if (fromTag == 2) {
					Intent intent = new Intent(ChooseAreaActivity.this,
							SearchPharmacyActivity.class);
					intent.putExtra("provinceId", provinceID);
					intent.putExtra("cityId", cityID);
					intent.putExtra("areaId", areaID);
					startActivity(intent);
				}else {
					Intent intent = new Intent(ChooseAreaActivity.this,
							RegisterActivity.class);
					// CLEAR_TOP together with SINGLE_TOP reuses a RegisterActivity already in the
					// task. It removes the picker screens above it and hands this intent to that
					// instance instead of stacking a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("provinceCode", provinceCode);
					// The district's code and name are sent under the cityCode and cityName keys.
					intent.putExtra("cityCode", addrCode);
					intent.putExtra("cityName", addrsName);
					// The qualified this is needed to reach the field, because the local addrsName
					// above holds the district name instead.
					intent.putExtra("addrsName", ChooseAreaActivity.this.addrsName);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 为ListView填充数据
	 */
	private List<AddrItem> filledData() {
		List<AddrItem> mSortList = new ArrayList<AddrItem>();
		for (int i = 0; i < addrList.size(); i++) {
			// Rows whose raw name equals this fixed grouping label are left out of the district
			// list.
			if (!"省直辖县级行政区划".equals(addrList.get(i).getAddrName())) {
				AddrItem sortModel = new AddrItem();
				// The display name is formatted by formatAddrName, but the pinyin is computed from
				// the raw name.
				sortModel.setAddrName(NetworkUtils.formatAddrName(addrList
						.get(i).getAddrName()));
				String pinyin = PinyinHelper.getPinyin(addrList.get(i)
						.getAddrName());
				// A row with no pinyin is dropped entirely and never appears in the list.
				if (TextUtils.isEmpty(pinyin) || pinyin.length() == 0)
					continue;
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// Pinyin "chaoyang" gives the sort letter "C". A first character outside A–Z gives
				// "#".
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				sortModel.setAddrId(addrList.get(i).getAddrId());
				sortModel.setAddrCode(addrList.get(i).getAddrCode());
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

}
