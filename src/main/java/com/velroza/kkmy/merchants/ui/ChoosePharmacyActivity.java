/*
 * Opens the pharmacy region picker. It lists top-level address rows (parent 0), sorted by pinyin
 * with a letter sidebar. A tap opens ChooseCityActivity with that row's id, name and code, plus
 * the fromTag given to start. The flow continues through ChooseCityActivity and
 * ChooseAreaActivity, where fromTag 2 ends at SearchPharmacyActivity.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.ui.adapter.AddrAdapter;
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
 * 选择省份/直辖市 界面
 */
public class ChoosePharmacyActivity extends BaseActivity implements View.OnClickListener {

	/** 返回按钮 */
	private Button backButton;
	/** 头部的文本 */
	private TextView titleView;
	/** 显示数据的ListView */
	private ListView listView;
	/** 字母侧边栏 */
	private SideBar sideBar;
	/** 字母提示文本 **/
	private TextView letterHint;
	/** 跳转而来，被标记的编号 */
	private int fromTag;

	/** 省份的集合 */
	private ArrayList<AddrItem> addrList;
	/** 地址的适配器 */
	private AddrAdapter addrAdapter;
	/** 地址数据库，操作类 */
	private AddressDataSource addressDao;
	/** 按首字母大致排序后的集合 */
	private List<AddrItem> sortedAddrs;
	/** 汉字拼音的排序比较 */
	private PinyinComparator pinyinComparator;

	/**
	 * 启动本界面
	 * 
	 * @param context
	 * @param fromTag
	 */
	public static void start(Context context, int fromTag) {
		Intent intent = new Intent(context, ChoosePharmacyActivity.class);
		// "FromTag" is the key read by readIntentExtras and passed on to ChooseCityActivity.
		intent.putExtra("FromTag", fromTag);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
		addrList = new ArrayList<AddrItem>();
		addressDao = new AddressDataSource(this);
		pinyinComparator = new PinyinComparator();
		readIntentExtras();
	}

	/**
	 * 读取启动本Activity时，传入的数据
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (null != intent) {
			// A missing int extra reads as 0, which selects the non-pharmacy path in the later
			// screens.
			fromTag = intent.getExtras().getInt("FromTag");
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_choose_address);
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.header_text);
		listView = (ListView) findViewById(R.id.lv_address);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		letterHint = (TextView) findViewById(R.id.sidebar_letter);
		sideBar.setTextView(letterHint);
		// The title is fixed text and is not taken from the intent.
		titleView.setText("药店");
	}

	@Override
	protected void setupViews() {
		// The adapter is built here, before setupSideBar installs the listener that calls
		// getPositionForSection on it.
		loadAndSortAddrs();
		backButton.setOnClickListener(this);
		setupSideBar();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int addrCodeID = sortedAddrs.get(position).getAddrId();
				int provinceCode = sortedAddrs.get(position).getAddrCode();
				String addrsName = sortedAddrs.get(position).getAddrName();
				Intent intent = new Intent(ChoosePharmacyActivity.this, ChooseCityActivity.class);
				// The row id is sent as "addrsId", which ChooseCityActivity uses as its province
				// id when querying cities.
				intent.putExtra("addrsId", addrCodeID);
				intent.putExtra("addrsName", addrsName);
				intent.putExtra("provinceCode", provinceCode);
				intent.putExtra("FromTag", fromTag);
				startActivity(intent);
			}
		});
	}

	private void loadAndSortAddrs() {
		// Parent id 0 selects the top-level rows, which are the provinces and municipalities.
		addrList = addressDao.queryAddrList(0);
		sortedAddrs = buildAddrItems();
		Collections.sort(sortedAddrs, pinyinComparator);
		addrAdapter = new AddrAdapter(sortedAddrs, this);
		listView.setAdapter(addrAdapter);
	}

	private void setupSideBar() {
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				int position = addrAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
	}

	/**
	 * 为ListView填充数据
	 */
	private List<AddrItem> buildAddrItems() {
		List<AddrItem> sortList = new ArrayList<AddrItem>();
		for (int i = 0; i < addrList.size(); i++) {
			// The grouping label row is skipped here, just as it is in the district list.
			if ("省直辖县级行政区划".equals(addrList.get(i).getAddrName()))
				continue;
			AddrItem sortModel = new AddrItem();
			sortModel.setAddrName(NetworkUtils.formatAddrName(addrList.get(i).getAddrName()));
			String pinyin = PinyinHelper.getPinyin(addrList.get(i).getAddrName());
			if (TextUtils.isEmpty(pinyin) || pinyin.length() == 0)
				continue;
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				// A first pinyin character outside A–Z gets a space as its sort letter here,
				// whereas the city and district pickers use "#".
				sortModel.setSortLetters(" ");
			}
			sortModel.setAddrId(addrList.get(i).getAddrId());
			sortModel.setAddrCode(addrList.get(i).getAddrCode());
			sortList.add(sortModel);
		}
		return sortList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			// Any click other than the back button is only logged.
			Log.i("点击", "默认情况");
			break;
		}
	}
}
