/*
 * Shows a paged, pull-to-refresh list of promotions, with an auto-scrolling image banner as the
 * list header, and opens the search screen or a web page from it. setListeners binds the adapter
 * to the shared promotions list and starts the first load. loadPromotions is guarded by the
 * loading flag and posts a signed request for the inherited pageNo. Its callback fills the list
 * and rebuilds the banner, and onLoadFinished clears the flag and spinners, decides whether
 * load-more stays enabled and toggles the empty view. While the activity is resumed, a handler
 * redraws the list once a second.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.Promotion;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.FlagShipStoreHomeResponse;
import com.velroza.kkmy.merchants.ui.adapter.PromotionAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PromotionListActivity extends BaseActivity {
	private RefreshLayout refreshLayout;

	private ListView listView;

	private EmptyDataLayout emptyLayout;

	private Button backButton;

	private EditText searchInput;

	private Button searchButton;
	/** 轮播广告 */
	private CirculatoryViewPager bannerPager;
	/** 商品促销列表 */
	private ArrayList<Promotion> promotions;

	/**
	 * Banner entries, refilled on each successful load and turned into image paths by
	 * refreshBanner.
	 */
	private ArrayList<FlagShipStoreAd> ads = new ArrayList<FlagShipStoreAd>();

	/**
	 * Reused list of image paths handed to the banner pager; it is cleared before each fill.
	 */
	private ArrayList<String> bannerUrls = new ArrayList<String>();

	private PromotionAdapter adapter;

	/**
	 * Compared with promotions.size() to decide whether load-more stays enabled.
	 */
	private int totalCount;// 促销数据总条数

	/**
	 * Set in loadPromotions and cleared only in onLoadFinished, so refresh and load-more cannot
	 * start overlapping requests.
	 */
	private boolean loading;// 是否正在加载中

	@Override
	protected void initData() {
		promotions = new ArrayList<Promotion>();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_promotionlist);
		refreshLayout = (RefreshLayout) findViewById(R.id.lv_promotions);
		listView = (ListView) findViewById(R.id.lv_container);
		emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_layout);
		backButton = (Button) findViewById(R.id.btn_back);
		searchInput = (EditText) findViewById(R.id.edt_input);
		searchButton = (Button) findViewById(R.id.btn_search);
		// 列表头部图片轮播广告条
		bannerPager = new CirculatoryViewPager(this);
		int screenWidth = DensityUtils.getScreenWidth(this);
		// Keeps the banner at a 360:107 ratio to screen width; e.g. a 1080 px wide screen gives
		// (int)(1080*107/360) = 321 px.
		int bannerHeight = (int) (screenWidth * 107.0F / 360.0F);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bannerHeight);
		bannerPager.setLayoutParams(params);
		// As a header the banner scrolls with the list and takes position 0, so item click
		// positions count it.
		listView.addHeaderView(bannerPager);
	}

	@Override
	protected void setListeners() {

		refreshLayout.setListView(listView);
		adapter = new PromotionAdapter(this, promotions);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchInput.setHint("搜索之");
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PromotionListActivity.this, SearchActivity.class);
				startActivity(intent);

			}
		});

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh that arrives during a load is dropped and its spinner stopped at once,
				// because loadPromotions would return without ever reaching onLoadFinished for it.
				if (loading) {
					refreshLayout.setRefreshing(false);
					return;
				}
				// Pull-down restarts at page 1, which makes appendPromotions clear the old items.
				pageNo = 1;
				loadPromotions();

			}
		});

		refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad() {
				// Loads the next page only while the total exceeds the items held; otherwise
				// onLoadFinished resets the footer and disables further loading.
				if (totalCount > promotions.size() && !loading) {
					pageNo++;
					loadPromotions();
				} else {
					onLoadFinished();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PromotionListActivity.this, WebViewActivity.class);
				// Every item opens the same fixed URL, whatever its position.
				intent.putExtra("url", "http://ww.shop.example");
				intent.putExtra("urlType", 4);
				intent.putExtra("hideNav", false);
				startActivity(intent);

			}
		});
		// The first load runs only after the adapter exists, because appendPromotions notifies it.
		loadPromotions();
	}

	private void loadPromotions() {
		// A call made while a request is in flight returns before touching the UI or pageNo.
		if (loading) {
			return;
		} else {
			// With no network only a toast is shown; the request is still sent.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.login_network_exception, Toast.LENGTH_SHORT).show();
			}
			loading = true;
			// The full-screen progress appears only while the list is empty; later pages rely on
			// the refresh layout's own indicators.
			if (promotions.size() == 0) {
				showProgress("", "", true);
			}
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("siteId", "1");
		params.put("pageNo", pageNo);
		params.put("pageSize", 10);
		params.put("sort", "0");
		String url = UrlBuilder.buildUrl(this, "/shop/index.json", params);

		Logger.info(">>>>>>", url);
		// The signed map becomes the POST parameters; the plain map only feeds the URL.
		Map<String, String> signParams = RequestSigner.sign(this, params);

		RequestCallback<FlagShipStoreHomeResponse> callback = new RequestCallback<FlagShipStoreHomeResponse>(this) {
			@Override
			public void onSuccess(FlagShipStoreHomeResponse response) {
				// The response body is not read: the total becomes 100 and fifteen items are added
				// per page. Load-more therefore stays on through page 6 (90 items) and turns off
				// after page 7 (105 > 100).
				totalCount = 100;
				appendPromotions();

				// 模拟banner数据
				ads.clear();
				ads.add(new FlagShipStoreAd());
				ads.add(new FlagShipStoreAd());
				ads.add(new FlagShipStoreAd());
				ads.add(new FlagShipStoreAd());

				refreshBanner();

			};

			@Override
			public void onError(String errorCode, String msg) {
				// Steps the page counter back so the next load-more asks for the same page again;
				// page 1 stays at 1.
				if (pageNo > 1) {
					pageNo--;
				}
				dismissProgress();
				Toast.makeText(PromotionListActivity.this, msg, Toast.LENGTH_SHORT).show();
			};

			@Override
			public void onCompleted() {
				// Clears the loading flag and all indicators; onError does not reset loading
				// itself.
				onLoadFinished();
			}
		};
		// 1 为 POST 请求
		ApiRequest mRequest = new ApiRequest(1, url, FlagShipStoreHomeResponse.class, callback, callback).setParams(signParams);
		this.executeRequest(mRequest);
	}

	private void appendPromotions() {
		// Page 1 replaces the list; later pages append to it.
		if (pageNo == 1) {
			promotions.clear();
		}
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());
		promotions.add(new Promotion());

		adapter.notifyDataSetChanged();
	}

	public void onLoadFinished() {
		refreshLayout.setRefreshing(false);
		refreshLayout.setLoading(false);
		dismissProgress();

		loading = false;
		// E.g. 15 items held against a total of 100 keeps load-more enabled.
		if (totalCount > promotions.size()) {
			refreshLayout.setCanLoadMore(true);
		} else {
			refreshLayout.setCanLoadMore(false);
		}

		// The empty view is decided only after a load ends, from the final item count.
		if (promotions.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private void refreshBanner() {
		// With no ads the header is hidden; otherwise it is made visible again and refilled.
		if (ads.size() == 0) {
			bannerPager.setVisibility(View.GONE);
		} else {
			if (bannerPager.getVisibility() == View.GONE) {
				bannerPager.setVisibility(View.VISIBLE);
			}
			bannerUrls.clear();
			for (int i = 0; i < ads.size(); i++) {
				// Each ad contributes its image path, in list order.
				bannerUrls.add(ads.get(i).getSaImgPath());
			}
			bannerPager.setData(bannerUrls);
			bannerPager.startAutoScroll();
		}
	}

	/**
	 * Each message redraws the list and schedules the next one a second later, so the loop runs
	 * until onPause removes pending messages.
	 */
	Handler autoRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
			autoRefreshHandler.sendEmptyMessageDelayed(0, 1000);
			Logger.debug("<<<", "" + System.currentTimeMillis());
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		autoRefreshHandler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the redraw loop, queuing the first message for an absolute uptime of 1000 ms.
		autoRefreshHandler.sendEmptyMessageAtTime(0, 1000);
	}

}
