/*
 * Shows one seller's drug catalogue page by page from a search endpoint, with sort tabs, facet
 * filters, pull-to-refresh, load-more and an add-to-cart dialog. onAttach stores the host
 * activity, which must also implement FilterListener; onCreateView then runs initArguments,
 * bindViews and setupViews, and the last of these requests the first page. loadDrugs merges
 * session fields, the fragment arguments, the sort mode and the chosen filters into signed
 * parameters; its callback replaces or extends drugList, and onCompleted calls finishLoading to
 * clear the busy flags. pageNo, loading, totalCount and the two filter-type fields are shared by
 * every load path, so each caller sets pageNo before calling loadDrugs.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.FilterSelectionListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.CartFormatter;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.ProcureDetailActivity;
import com.velroza.kkmy.merchants.ui.adapter.SearchResultAdapter;
import com.velroza.kkmy.merchants.ui.base.ScrollBaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list's refresh, load-more, item-click and buy-click listener; filter choices go out
 * through the host's FilterListener and come back in through updateFilter.
 */
public class FlagShipStoreDrugFragment extends ScrollBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AdapterView.OnItemClickListener, FilterSelectionListener, RefreshLayout.OnLoadListener {

	private ShoppingCartView cartView;
	/**
	 * The same list instance backs drugAdapter, so it is only cleared or appended to, never
	 * reassigned, and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
	private SearchResultAdapter drugAdapter;

	private Button backToTopButton;
	private EmptyDataLayout emptyLayout;
	private ListView listView;
	private RefreshLayout refreshLayout;

	private Activity activity;
	/**
	 * Set when a search request starts and cleared in finishLoading; loadDrugs and onLoadMore
	 * check it so that two searches never run at once.
	 */
	private boolean loading;

	private String sellerId;
	private String searchKey;
	private String initialClassify;
	/**
	 * One-based page to fetch; page 1 replaces the list and later pages append, and failed loads
	 * step it back so the same page is retried.
	 */
	private int pageNo = 1;
	/**
	 * Match count from the last successful search; finishLoading and onLoadMore compare it with
	 * drugList.size() to decide whether more pages exist.
	 */
	private int totalCount;

	private String classify1;
	private String classify2;
	private String classify3;
	private String maker;
	private String goodsKeyword;
	private String storeId;

	/**
	 * Sort mode of the last search that returned a response, set in updateTabSelection; onClick
	 * compares it with the tapped tab to skip reloading an unchanged sort.
	 */
	private int lastFilterType;
	/**
	 * Sort mode for the next search, 0 to 4, turned into parameters by applyTabParams; onClick in
	 * this class sets only 0, 2 or 4.
	 */
	private int filterType;
	/**
	 * Category positions are kept only while classify2 is set; otherwise both are -1.
	 */
	private int classifyIndex1;
	private int classifyIndex2;

	private LinearLayout facetButton;
	private TextView defaultTab;
	private LinearLayout priceTab;
	private LinearLayout salesTab;

	private SearchResult.FacetResults facetResults;

	private FilterListener filterListener;
	private MerchantInfoStore session;

	// Shows the back-to-top button while moving down the list and hides it while moving back up
	private View.OnTouchListener scrollListener = new View.OnTouchListener() {

		// Y position of the previous touch event, used to measure finger travel between move
		// events.
		private int lastY;
		// 变化临界值
		private int threshold = 10;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			AbsListView view = (AbsListView) v;
			// getCount() counts adapter items while getChildAt indexes only laid-out rows, so
			// child is null whenever the list holds more items than there are rows on screen.
			View child = view.getChildAt(view.getCount() - 1);
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastY = (int) event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				// Positive when the finger moves up: lastY 500 and y 480 give 20, which passes the
				// threshold of 10 and may show the button.
				int distance = lastY - y;
				lastY = y;
				if (distance > threshold) {
					if (child == null) {
						// The button appears only once the first row has scrolled off screen.
						if (view.getFirstVisiblePosition() > 0) {
							backToTopButton.setVisibility(View.VISIBLE);
						}
					}

				} else if (distance < -threshold) {
					backToTopButton.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}

			// Returning false leaves the event to the ListView, so scrolling still works.
			return false;
		}
	};

	/**
	 * Only "id" is set, so initArguments reads null for the search key and initial category.
	 */
	public static FlagShipStoreDrugFragment newInstance(String id) {
		FlagShipStoreDrugFragment fragment = new FlagShipStoreDrugFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static FlagShipStoreDrugFragment newInstanceWithSearch(String sellerId, String searchKey,
			String initialClassify) {
		FlagShipStoreDrugFragment fragment = new FlagShipStoreDrugFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", sellerId);
		bundle.putString("s_key", searchKey);
		bundle.putString("s_classify1", initialClassify);
		fragment.setArguments(bundle);
		return fragment;
	}

	// Sort parameters for the selected tab
	private HashMap<String, Object> applyTabParams(HashMap<String, Object> params) {
		switch (filterType) {
		case 0:
			params.put("s_t1", "0");
			params.put("s_t2", "");
			params.put("s_t4", "");
			break;
		case 1:
			params.put("s_t1", "");
			params.put("s_t2", "1");
			params.put("s_t4", "");
			break;
		case 2:
			params.put("s_t1", "");
			params.put("s_t2", "2");
			params.put("s_t4", "");
			break;
		case 3:
			params.put("s_t1", "");
			params.put("s_t2", "");
			params.put("s_t4", "1");
			break;
		case 4:
			params.put("s_t1", "");
			params.put("s_t2", "");
			params.put("s_t4", "2");
			break;
		}
		return params;
	}

	/**
	 * Posts one goods id and quantity to the cart endpoint; the progress dialog shown here is
	 * dismissed in onCompleted whatever the outcome.
	 */
	private void addToCart(int id, int quantity) {
		showProgressDialog(null, null, true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", session.getSessionId());
		params.put("uId", session.getUserId());
		params.put("gId", id);
		params.put("gTrackid", 10);
		params.put("goodsCount", quantity);

		String url = UrlBuilder.getUrl(activity, "/cms/add_cart.json");
		Map<String, String> paramsMap = RequestSigner.sign(activity, params);

		RequestCallback callback = new RequestCallback(activity) {

			public void handleResponse(AddShoppingCartResponse response) {
				// Only result code 1 refreshes the cart badge; the server message is shown either
				// way.
				if (response.getBody().getResult().getCode() == 1) {
					cartView.refreshCount();
				}
				String msg = response.getBody().getResult().getMsg();
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
				FlagShipStoreDrugFragment.this.dismissProgressDialog();
			}

			@Override
			public void onError(String code, String msg) {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object response) {
				handleResponse((AddShoppingCartResponse) response);
			}
		};

		executeRequest(new ApiRequest(1, url, AddShoppingCartResponse.class, callback, callback)
				.setParams(paramsMap));
	}

	/**
	 * Adds only filters that are non-empty. Because loadDrugs calls this after putting
	 * initialClassify, a chosen classify1 overwrites s_classify1, while an empty one keeps the
	 * initial category.
	 */
	private HashMap<String, Object> applyFilterParams(HashMap<String, Object> params) {
		if (!TextUtils.isEmpty(maker)) {
			params.put("s_maker", maker);
		}
		if (!TextUtils.isEmpty(classify1)) {
			params.put("s_classify1", classify1);
		}
		if (!TextUtils.isEmpty(classify2)) {
			params.put("s_classify2", classify2);
		}
		if (!TextUtils.isEmpty(goodsKeyword)) {
			params.put("s_goods", goodsKeyword);
		}
		if (!TextUtils.isEmpty(storeId)) {
			params.put("store", storeId);
		}
		return params;
	}

	private void bindViews(View view) {
		refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout_flagshipstore);
		listView = (ListView) view.findViewById(R.id.list_view_flagshipstore);
		emptyLayout = (EmptyDataLayout) view.findViewById(R.id.empty_layout);
		cartView = (ShoppingCartView) view.findViewById(R.id.community_cart_view);
		backToTopButton = (Button) view.findViewById(R.id.button_back_to_top);
		defaultTab = (TextView) view.findViewById(R.id.button_tab_popular);
		salesTab = (LinearLayout) view.findViewById(R.id.button_tab_sales);
		priceTab = (LinearLayout) view.findViewById(R.id.button_tab_price);
		facetButton = (LinearLayout) view.findViewById(R.id.button_flagshipstore_filter);
	}

	/**
	 * Must run before setupViews, which hands drugList to the adapter; without arguments the
	 * seller, key and category stay null.
	 */
	private void initArguments() {
		drugList = new ArrayList<SearchResult.PurchaseDrugInfo>();
		session = new MerchantInfoStore(activity);

		if (getArguments() != null) {
			Bundle bundle = getArguments();
			sellerId = bundle.getString("id");
			searchKey = bundle.getString("s_key");
			initialClassify = bundle.getString("s_classify1");
		}
	}

	/**
	 * The popular tab is marked selected to match the default filterType of 0, and the first page
	 * is requested last, once every view and listener is in place.
	 */
	private void setupViews() {
		refreshLayout.setListView(listView);

		drugAdapter = new SearchResultAdapter(activity, drugList);
		drugAdapter.setFilterSelectionListener(this);

		listView.setAdapter(drugAdapter);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(scrollListener);

		backToTopButton.setOnClickListener(this);
		facetButton.setOnClickListener(this);

		defaultTab.setSelected(true);
		defaultTab.setOnClickListener(this);
		salesTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);

		loadDrugs();
	}

	private void updateTabSelection() {
		// Records the mode the finished search used; modes 1 and 2 both highlight the sales tab,
		// and modes 3 and 4 the price tab.
		lastFilterType = filterType;

		defaultTab.setSelected(false);
		salesTab.setSelected(false);
		priceTab.setSelected(false);

		switch (lastFilterType) {
		case 0:
			defaultTab.setSelected(true);
			break;
		case 1:
			salesTab.setSelected(true);
			break;
		case 2:
			salesTab.setSelected(true);
			break;
		case 3:
			priceTab.setSelected(true);
			break;
		case 4:
			priceTab.setSelected(true);
			break;
		}
	}

	private void loadDrugs() {
		// A call made while a search is running is dropped, although any pageNo change the caller
		// made stays in place.
		if (loading) {
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.check_network, Toast.LENGTH_SHORT).show();
			// Offline: undo the increment made by onLoadMore so the same page is fetched next
			// time; finishLoading stops the spinners.
			if (pageNo > 1) {
				pageNo--;
			}
			finishLoading();
			return;
		}

		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
		}

		loading = true;

		// Only a first-page load shows the pull spinner; later pages use the load-more state of
		// the refresh layout.
		if (pageNo == 1) {
			refreshLayout.setRefreshing(true);
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", session.getSessionId());
		params.put("uId", session.getUserId());
		params.put("siteId", session.getSiteId());
		params.put("sellerId", sellerId);
		params.put("pageNo", pageNo);
		params.put("pageSize", 30);
		params.put("s_key", searchKey);
		params.put("s_classify1", initialClassify);
		applyTabParams(params);
		applyFilterParams(params);

		// The same parameter map goes into the URL and into the signed body.
		String url = UrlBuilder.getUrl(activity, "/shop/search.json", params);
		Map<String, String> paramsMap = RequestSigner.sign(activity, params);

		RequestCallback callback = new RequestCallback(activity) {

			public void handleResponse(SearchResultResponse response) {
				SearchResult.GoodsSearchResult goodsSearchResult;
				List<SearchResult.PurchaseDrugInfo> drugList;
				// Any missing level or a count of zero or less counts as no results; page 1 then
				// shows the empty view, while a later page leaves the rows already loaded.
				if (response == null || response.getBody() == null || response.getBody().getResult() == null
						|| response.getBody().getResult().getGoodsSearchResult() == null
						|| response.getBody().getResult().getGoodsSearchResult().getCount() <= 0
						|| response.getBody().getResult().getGoodsSearchResult().getSearchResults() == null) {
					if (pageNo == 1) {
						emptyLayout.setVisibility(View.VISIBLE);
						FlagShipStoreDrugFragment.this.drugList.clear();
						drugAdapter.notifyDataSetChanged();
					}
					updateTabSelection();
					return;
				}
				goodsSearchResult = response.getBody().getResult().getGoodsSearchResult();

				// This local drugList shadows the field, which is why the field is reached through
				// FlagShipStoreDrugFragment.this below.
				drugList = goodsSearchResult.getSearchResults();
				facetResults = goodsSearchResult.getFacetResults();
				totalCount = goodsSearchResult.getCount();

				// Page 1 replaces the rows and scrolls to the top; later pages append. With
				// totalCount 75 and pageSize 30, pages 1 to 3 bring 30, 30 and 15 rows, and at 75
				// rows finishLoading turns load-more off.
				if (pageNo == 1) {
					FlagShipStoreDrugFragment.this.drugList.clear();
					listView.smoothScrollToPosition(0);
				}
				FlagShipStoreDrugFragment.this.drugList.addAll(drugList);

				drugAdapter.notifyDataSetChanged();
				updateTabSelection();
			}

			@Override
			public void onCompleted() {
				FlagShipStoreDrugFragment.this.finishLoading();
			}

			@Override
			public void onError(String code, String msg) {
				// Code "1001" only shows the server message and leaves the list alone; any other
				// error on page 1 clears the list and shows the empty view.
				if (code.equals("1001")) {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				} else if (pageNo == 1) {
					emptyLayout.setVisibility(View.VISIBLE);
					drugList.clear();
					drugAdapter.notifyDataSetChanged();
				}
				if (pageNo > 1) {
					pageNo--;
				}
			}

			@Override
			public void onSuccess(Object response) {
				handleResponse((SearchResultResponse) response);
			}
		};

		executeRequest(new ApiRequest(1, url, SearchResultResponse.class, callback, callback)
				.setParams(paramsMap));
	}

	@Override
	public void onBuyClick(int index) {
		SearchResult.PurchaseDrugInfo goodInfo = drugList.get(index);
		// If the default purchase quantity, parsed by CartFormatter, exceeds getGcn(), only a
		// stock warning is shown and no dialog opens.
		if (CartFormatter.parseNumber(NetworkUtils.getPurchaseQuantity(goodInfo)) > goodInfo.getGcn()) {
			Toast.makeText(activity, getString(R.string.good_beyond_stock), Toast.LENGTH_SHORT).show();
		}else{
			// The id is captured when the dialog opens, and the quantity is read from the dialog
			// only when confirm is pressed.
			final int goodsId = goodInfo.getG_id();
			final ChangeCountDialog quantityDialog = new ChangeCountDialog(activity,
					goodInfo.getMinNum(), NetworkUtils.getPurchaseQuantity(goodInfo), goodInfo.getGcn(),
					goodInfo.getStockStr());
			quantityDialog.setPositiveButton(getString(R.string.confirm),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							addToCart(goodsId, quantityDialog.getQuantity());
						}
					});
	
			quantityDialog.setNegativeButton(getString(R.string.cancel), null);
			quantityDialog.show();
		}
	}

	/**
	 * Replaces every filter, restarts at page 1 and reloads. The sellerId argument is stored as
	 * storeId and sent as "store", separate from the fragment's own sellerId field.
	 */
	public void updateFilter(String classify1, String classify2, int classify1Index,
			int classify2Index, String classify3, String maker, String goodsKeyword,
			String sellerId) {
		this.classify1 = classify1;
		this.classify2 = classify2;
		this.classify3 = classify3;
		this.maker = maker;
		this.goodsKeyword = goodsKeyword;
		this.storeId = sellerId;
		if (!TextUtils.isEmpty(classify2)) {
			this.classifyIndex1 = classify1Index;
			this.classifyIndex2 = classify2Index;
		} else {
			this.classifyIndex1 = -1;
			this.classifyIndex2 = -1;
		}
		pageNo = 1;
		loadDrugs();
	}

	@Override
	public View getRefreshView() {
		return refreshLayout;
	}

	@Override
	public void onLoadMore() {
		// Fetches the next page only while the server reported more matches than are loaded and no
		// search is running; otherwise finishLoading hides the load-more footer.
		if (totalCount > drugList.size() && !loading) {
			pageNo++;
			loadDrugs();
		} else {
			finishLoading();
		}
	}

    /**
     * Runs after every search and on the offline path. Load-more stays enabled only while
     * totalCount exceeds the loaded rows, and the empty view finally follows the list size,
     * overriding what the callbacks set.
     */
    public void finishLoading() {
    	refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        dismissProgressDialog();
        loading = false;
        if (totalCount > drugList.size()) {
        	refreshLayout.setCanLoadMore(true);
        } else {
        	refreshLayout.setCanLoadMore(false);
        }
        
        if (drugList.size() == 0) {
        	emptyLayout.setVisibility(View.VISIBLE);
        } else {
        	emptyLayout.setVisibility(View.GONE);
	    }
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.activity = activity;
		try {
			// The host activity must implement FilterListener; if it does not, attaching throws a
			// ClassCastException.
			filterListener = (FilterListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.getClass() + " must implements OnFilterClickedListener.");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_flagshipstore_filter:
			// Filtering is possible only after a search has returned facetResults; the index reset
			// follows the same classify2 rule as updateFilter.
			if (facetResults != null) {
				if (TextUtils.isEmpty(classify2)) {
					classifyIndex1 = -1;
					classifyIndex2 = -1;
				}
				filterListener.applyFacetFilter(facetResults, classify1, classify2, classifyIndex1,
						classifyIndex2, classify3, maker, goodsKeyword, storeId);
			}
			break;
		case R.id.button_back_to_top:
			// setSelection jumps to the first row at once, and the smooth scroll then settles the
			// list there.
			listView.setSelection(0);
			listView.smoothScrollToPosition(0);
			backToTopButton.setVisibility(View.GONE);
			break;
		case R.id.button_tab_popular:
			// A tab reloads only when its mode differs from the last one applied, and it resets
			// pageNo so the new order replaces the list.
			if (lastFilterType != 0) {
				filterType = 0;
				pageNo = 1;
				loadDrugs();
			}
			break;
		case R.id.button_tab_sales:
			if (lastFilterType != 2) {
				pageNo = 1;
				filterType = 2;
				loadDrugs();
			}
			break;
		case R.id.button_tab_price:
			if (lastFilterType != 4) {
				pageNo = 1;
				filterType = 4;
				loadDrugs();
			}
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.layout_flagshipstore_drug_list, container, false);

		// Order matters: arguments and the list are created first, views bound next, and
		// setupViews, which starts the first load, runs last.
		initArguments();
		bindViews(view);
		setupViews();

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside drugList are ignored, so get() is never called out of range.
		if (position < 0 || position > drugList.size() - 1) {
			return;
		}
		int drugId = drugList.get(position).getG_id();
		ProcureDetailActivity.launch(activity, drugId);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadDrugs();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the cart badge each time the fragment resumes.
		cartView.refreshCount();
	}

	/**
	 * Implemented by the host activity; it receives the facets from the last search and the
	 * current selection, and can send new choices back through updateFilter.
	 */
	public interface FilterListener {

		void applyFacetFilter(SearchResult.FacetResults facetResults, String classify1, String classify2,
				int classify1Index, int classify2Index, String classify3, String maker,
				String goodsKeyword, String sellerId);
	}

}
