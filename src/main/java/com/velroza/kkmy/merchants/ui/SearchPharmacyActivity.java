/*
 * Lists merchants in one region, paging through a signed POST to the merchant-by-region service
 * with pull-to-refresh, load-more and a keyword filter. Province, city and area ids from the
 * intent are turned into region codes by AddressDataSource, and those codes go into every request,
 * the suggestion adapter and the detail screen. pageNo, loading and requestSeq together manage
 * paging: page 1 requests always go out, later pages wait for the current one, and any reply that
 * is not from the latest request is dropped. A tapped merchant opens PerfectInformActivity with
 * its id, name and the region codes.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.GetMerchantByRgionResponse;
import com.velroza.kkmy.merchants.response.result.MerchantByRegionResult.MerchantResult;
import com.velroza.kkmy.merchants.ui.adapter.MerchantListAdapter;
import com.velroza.kkmy.merchants.ui.adapter.SuggestionAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.LeftSlipListView;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.db.AddressDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchPharmacyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

	private SuggestionAdapter suggestionAdapter;
	private MerchantListAdapter merchantAdapter;
	private AddressDataSource regionRepository;
	private Button backButton;
	private AutoCompleteTextView keywordInput;
	private LinearLayout inputLayout;
	private ImageButton searchButton;
	private ArrayList<String> suggestions;
	/**
	 * Accumulated pages of results shown by merchantAdapter; cleared only when a page-1 reply
	 * arrives.
	 */
	private ArrayList<MerchantResult> merchants;

	private RefreshLayout refreshLayout;
	private LeftSlipListView listView;

	private int cityCode;
	private int provinceCode;
	private int regionCode;

	private String regionName;
	private TextView regionNameView;

	private Button newPharmacyButton;
	private String keyword;
	private boolean loading = false;
	private EmptyDataLayout emptyLayout;
	/**
	 * Total count reported by the server, compared with merchants.size() to decide whether more
	 * pages exist.
	 */
	private int totalCount = 0;
	/**
	 * Incremented for every request sent; a callback acts only if its captured number still equals
	 * this.
	 */
	private int requestSeq = 0;


	@Override
	protected void initData() {
		regionRepository = new AddressDataSource(this);

		suggestions = new ArrayList<String>();
		merchants = new ArrayList<MerchantResult>();

		Intent intent = getIntent();
		if(intent != null){
			// getInt returns 0 for a missing id. The codes read from AddressDataSource are parsed as
			// integers, so a non-numeric code throws NumberFormatException.
			int provinceId = intent.getExtras().getInt("provinceId");
			int cityId = intent.getExtras().getInt("cityId");
			int areaId = intent.getExtras().getInt("areaId");

			provinceCode = Integer.parseInt(regionRepository.getCodeById(provinceId));
			cityCode = Integer.parseInt(regionRepository.getCodeById(cityId));
			regionCode = Integer.parseInt(regionRepository.getCodeById(areaId));
			// The area name is shown as the region label in bindListeners.
			regionName = regionRepository.getNameById(areaId);
		}
	}

	/**
	 * Puts the chosen text in the field and closes the suggestion list; the search itself only
	 * runs on the search-row click.
	 */
	public void fillKeyword(String content) {
		keywordInput.setText(content);
		keywordInput.dismissDropDown();
	}

	public void loadMerchants(boolean showProgress) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_disable, Toast.LENGTH_SHORT).show();
		}
		// A page 1 request replaces one in flight; otherwise only one page request runs at a time.
		// loading is cleared on success or on error.
		if (loading && pageNo != 1) {
			return;
		}
		if (showProgress) {
			showProgress(null, null, true);
		}
		loading = true;
		// Example: a page-2 request holds seq 3; a refresh sets pageNo to 1 and sends seq 4, so
		// the late reply for 3 is ignored and cannot append stale rows.
		final int seq = ++requestSeq;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("provinceCode", provinceCode);
		params.put("cityCode", cityCode);
		params.put("regionCode", regionCode);
		// keyword stays null until the first search-row click.
		params.put("keyword", keyword);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		String url = UrlBuilder.buildServiceUrl(this, "/merchant/getMerchantByRegion.do");

		Map<String, String> params2 = RequestSigner.sign(this, params);
		RequestCallback callback = new RequestCallback(this) {
			public void handleResponse(GetMerchantByRgionResponse response) {
				if (seq != requestSeq) {
					return;
				}
				ArrayList<MerchantResult> dataList = response.getBody().getResult().getDataList();
				totalCount = response.getBody().getResult().getTotal();
				if (dataList != null) {
					// Only a page-1 reply replaces the list; later pages append.
					if(pageNo == 1) {
						merchants.clear();
					}
					merchants.addAll(dataList);
				}
				loading = false;
				// pageNo advances after every accepted reply, so the next load-more asks for the
				// following page.
				pageNo++;
				merchantAdapter.notifyDataSetChanged();
				dismissProgress();
				updateListState();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				if (seq != requestSeq) {
					return;
				}
				loading = false;
				dismissProgress();
				refreshLayout.setRefreshing(false);
				refreshLayout.setLoading(false);
				Toast.makeText(SearchPharmacyActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
				// Runs for stale replies too, so the progress dialog closes even when the reply is
				// discarded.
				dismissProgress();
			}

			@Override
			public void onSuccess(Object result) {
				handleResponse((GetMerchantByRgionResponse) result);
			}
		};
		// method 1 is POST; the callback serves as both success and error listener
		executeRequest(new ApiRequest(1, url, GetMerchantByRgionResponse.class, callback, callback).setParams(params2));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_search_pharmacy);
		backButton = (Button) findViewById(R.id.button_back_header);
		newPharmacyButton = (Button) findViewById(R.id.button_right_common_header);
		emptyLayout = (EmptyDataLayout) findViewById(R.id.layout_merchants_list_empty);
		keywordInput = (AutoCompleteTextView) findViewById(R.id.edittext_keyword_input); // 关键词输入框
		searchButton = (ImageButton) findViewById(R.id.imagebutton_pharmacy_search); // 搜索按钮
		inputLayout = (LinearLayout) findViewById(R.id.layout_search_pharmacy_keyword);
		refreshLayout = (RefreshLayout) findViewById(R.id.layout_swipe_refresh);
		listView = (LeftSlipListView) findViewById(R.id.listview_merchants);
		regionNameView = (TextView) findViewById(R.id.textview_region_name);

		newPharmacyButton.setText("新建药店");
		newPharmacyButton.setBackgroundResource(R.drawable.button_red_selector);
		newPharmacyButton.setPadding(25, 15, 25, 15);
		newPharmacyButton.setTextSize(14f);
		newPharmacyButton.setVisibility(View.VISIBLE);

		// The image button itself takes no clicks; searching is triggered by clicks on the
		// surrounding inputLayout.
		searchButton.setClickable(false);
	}

	@Override
	protected void bindListeners() {
		regionNameView.setText(regionName);
		// Sent before merchantAdapter is created, so the adapter must exist before the reply's
		// callback calls notifyDataSetChanged.
		reloadFirstPage();

		newPharmacyButton.setOnClickListener(this);
		refreshLayout.setListView(listView);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		merchantAdapter = new MerchantListAdapter(this, merchants);
		listView.setAdapter(merchantAdapter);
		// The suggestion adapter receives the same region codes, presumably to scope its lookups
		// to this region.
		suggestionAdapter = new SuggestionAdapter(this, suggestions, provinceCode, cityCode, regionCode);
		keywordInput.setAdapter(suggestionAdapter);
		keywordInput.setDropDownAnchor(R.id.layout_main_pharmacy_search); // 显示在树上的哪个元素的正下方
		keywordInput.setDropDownBackgroundResource(R.color.dialog_bg);
		keywordInput.setThreshold(0); // 只需输入1个字符即可
		keywordInput.setDropDownWidth((int) getDropDownWidth()); // 弹出框宽度为屏幕宽度
		backButton.setOnClickListener(this);
		inputLayout.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchPharmacyActivity.this, PerfectInformActivity.class);
				// The merchant id is passed as a string, and the region codes are also passed as
				// strings built by concatenation.
				String merchantId = String.valueOf(merchants.get(position).getMerchantId());
				String merchantName = merchants.get(position).getMerchantName();
				intent.putExtra("merchantId", merchantId);
				intent.putExtra("merchantName", merchantName);
				intent.putExtra("from", SearchPharmacyActivity.class.getSimpleName());
				intent.putExtra("provinceCode", "" + provinceCode);
				intent.putExtra("cityCode", "" + cityCode);
				intent.putExtra("regionCode", "" + regionCode);
				// CLEAR_TOP with SINGLE_TOP reuses an existing PerfectInformActivity in the task
				// instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onLoadMore() {
		// Example: with total 25 and 20 loaded another page is requested; with 20 of 20 the load
		// indicator is just reset and load-more disabled.
		if (totalCount > merchants.size()) {
			loadMerchants(false);
		}
		else {
			updateListState();
		}
	}

	public float getDropDownWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Always starts from page 1 with a progress dialog, which also bypasses the loading guard.
	 */
	public void reloadFirstPage(){
		pageNo = 1;
		loadMerchants(true);
	}

	public void updateListState() {
		refreshLayout.setRefreshing(false);
		refreshLayout.setLoading(false);
		// Load-more stays enabled only while fewer rows are held than the server's total.
		if (totalCount > merchants.size()) {
			refreshLayout.setCanLoadMore(true);
		}
		else {
			refreshLayout.setCanLoadMore(false);
		}
		if (merchants.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		}
		else {
			emptyLayout.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back_header:
			SearchPharmacyActivity.this.finish();
			break;
		case R.id.button_right_common_header:
			EnterpriseQualificationInfoActivity.launchFromSourceOne(this);
			break;
		case R.id.layout_search_pharmacy_keyword:
			// The keyword is read only here, so text typed without clicking the row does not
			// affect refreshes or load-more.
			keyword = keywordInput.getText().toString();
			merchantAdapter.setKeyword(keyword);
			reloadFirstPage();//实现刷新操作
			break;
		default:
			Log.i("outprint", "默认打印");
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Same as reloadFirstPage but without the dialog, since the swipe indicator already shows
		// progress.
		pageNo = 1;
		loadMerchants(false);
	}
}
