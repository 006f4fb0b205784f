/*
 * Shows a list of addresses from AddressDataSource, grouped by the first pinyin letter of each
 * name, with a letter side bar for jumping through it. onCreate runs initData, then initViews,
 * then setListeners, and the last one loads and sorts the list, so it depends on the views already
 * being bound. Each address is copied into a new AddrItem with a formatted name, sort letter, id
 * and code. The copies are sorted with PinyinComparator and given to AddrSortAdapter, whose
 * section lookup the side bar uses to scroll.
 */
package com.sollavex.myclinic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.AddrSortAdapter;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.db.AddressDataSource;
import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.kkmy.sortlistview.PinyinComparator;
import com.sollavex.kkmy.sortlistview.PinyinHelper;
import com.sollavex.kkmy.sortlistview.SideBar;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择省市地址
 */
public class ChoosePharmacyActivity extends BaseActivity implements View.OnClickListener {

	private ListView locationList;
	private SideBar sideBar;
	private TextView dialogTextView;
	private ArrayList<AddrItem> addrItems;
	// 去掉一些特殊数据
	private List<AddrItem> sortedItems;
	private PinyinComparator mPinyinComparator;
	private AddressDataSource addrLoader;
	private Button backButton;
	private TextView titleTextView;
	private AddrSortAdapter listAdapter;

	/**
	 * Taken from the launching Intent's "FromTag" int extra in loadFromIntent.
	 */
	private int fromTag;

	private void loadFromIntent() {

		Intent intent = getIntent();
		if (intent != null) {
			fromTag = intent.getExtras().getInt("FromTag");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
		setListeners();
	}

	protected void initData() {
		addrItems = new ArrayList<AddrItem>();
		addrLoader = new AddressDataSource(this);
		mPinyinComparator = new PinyinComparator();
		loadFromIntent();
	}

	protected void initViews() {
		setContentView(R.layout.activity_choosepharmacy);
		backButton = (Button) findViewById(R.id.back_btn);
		titleTextView = (TextView) findViewById(R.id.title_tv);
		locationList = (ListView) findViewById(R.id.location_list);
		sideBar = (SideBar) findViewById(R.id.side_bar);
		dialogTextView = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogTextView);
		titleTextView.setText("药店");

	}

	protected void setListeners() {
		loadAndSortAddrs();
		backButton.setOnClickListener(this);
		setSideBarListener();

		locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			Log.i("点击", "默认情况");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Drops the "省直辖县级行政区划" grouping entry and any name whose pinyin is empty. The display name is
	 * formatted by CommonUtils, but the sort letter comes from the pinyin of the raw name. Pinyin
	 * starting "bei" gives "B", while a first character outside A–Z, such as a digit, gets " ".
	 * Items come back in source order, and sorting happens in loadAndSortAddrs.
	 */
	private List<AddrItem> buildSortedAddrList() {
		List<AddrItem> list = new ArrayList<AddrItem>();
		for (int i = 0; i < addrItems.size(); i++) {
			if (!"省直辖县级行政区划".equals(addrItems.get(i).getAddrName())) {
				AddrItem addrItem = new AddrItem();
				addrItem.setAddrName(CommonUtils.formatAddrName(addrItems.get(i).getAddrName()));
				String pinyin = PinyinHelper.toPinyin(addrItems.get(i).getAddrName());

				// 根据拼音首字母生成SortKey
				if (TextUtils.isEmpty(pinyin) || pinyin.length() == 0) {
					continue;
				}
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					addrItem.setSortLetters(sortString.toUpperCase());
				} else {
					addrItem.setSortLetters(" ");
				}
				addrItem.setAddrId(addrItems.get(i).getAddrId());
				addrItem.setAddrCode(addrItems.get(i).getAddrCode());
				list.add(addrItem);
			}
		}
		return list;
	}

	private void loadAndSortAddrs() {

		// Replaces the empty list made in initData; buildSortedAddrList reads this field, so it
		// must be set first.
		addrItems = addrLoader.getAddrList(0);
		sortedItems = buildSortedAddrList();
		// Sorted in place, so the adapter receives the already ordered list.
		Collections.sort(sortedItems, mPinyinComparator);
		listAdapter = new AddrSortAdapter(sortedItems, this);
		locationList.setAdapter(listAdapter);
	}

	private void setSideBarListener() {
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String letter) {
				// Only the first character of the touched letter is looked up; -1 means no item
				// has that section, and the list stays where it is.
				int position = listAdapter.getPositionForSection(letter.charAt(0));
				if (position != -1) {
					locationList.setSelection(position);
				}
			}
		});
	}

}
