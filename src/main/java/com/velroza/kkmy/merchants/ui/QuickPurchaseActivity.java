/*
 * Lists the member's frequently purchased goods with pull-to-refresh and paging, and lets the user
 * add an item to the cart. initListeners starts the first load through onRefresh. loadData fetches
 * a page and turns each MemberGoodsPrice into a SearchResult.PurchaseDrugInfo, so
 * SearchResultAdapter can show the same row type it uses for search results. Mode 161 replaces the
 * list and 162 appends to it, and the loading flag keeps requests from overlapping. The buy path
 * runs onBuyClick, then a ChangeCountDialog, then addToCart, and refreshes the cart badge on
 * success. Header clicks open search, the notice center or scroll back to the top.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.FilterSelectionListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CartFormatter;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.QuickPurchaseResponse;
import com.velroza.kkmy.merchants.response.result.QuickPurchaseResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.SearchResultAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用商品列表页
 * 
 * 
 */
public class QuickPurchaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, AdapterView.OnItemClickListener, FilterSelectionListener, RefreshLayout.OnLoadListener
{

	private Button backButton;
	private LinearLayout searchArea;
	private EditText searchEdit;
	private Button searchButton;
	private ImageView headerIcon;
	private EmptyDataLayout emptyLayout;
	private RefreshLayout refreshLayout;
	private ListView listView;
	private Button backToTopButton;
	private ShoppingCartView cartView;

	/**
	 * Backing list shared with the adapter; it is only cleared and refilled in place, and
	 * onBuyClick and onItemClick index into it by list position.
	 */
	private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
	private SearchResultAdapter adapter;
	private ImageLoader imageLoader;
	/**
	 * Set from every successful page response; while it is still 0, loadMore sends no request and
	 * only stops the indicator.
	 */
	private int totalCount = 0;
	private MerchantInfoStore userSession;

	/**
	 * Set at the start of loadData and cleared in onCompleted or onError; onRefresh and loadMore
	 * return early while it is set.
	 */
	private boolean loading = false;

	@Override
	protected void initData()
	{
		// Ten rows per page, sent as pageSize by loadData.
		pageSize = 10;
		cancelRequestAfterDestory  = true;
		userSession = new MerchantInfoStore(this);
		imageLoader = ImageLoader.getInstance();
		drugList = new ArrayList<SearchResult.PurchaseDrugInfo>();
		adapter = new SearchResultAdapter(this, drugList);
	}

	@Override
	public void onBuyClick(int position)
	{
		SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
		GoodInfo goodInfo = NetworkUtils.toGoodInfo(drugInfo);
		// Blocks buying when even the minimum purchase quantity exceeds stock, e.g. a minimum of 5
		// against a stock of 3 shows the stock toast and opens no dialog.
		int quantity = CartFormatter.getMinBuyCount(goodInfo);
		int stock = drugInfo.getGcn();
		if (quantity > stock)
		{
			Toast.makeText(this, getString(R.string.stock_not_enough),
					Toast.LENGTH_SHORT).show();
			return;
		}
		final int goodsId = drugInfo.getG_id();
		// Final copies let the dialog's anonymous listener use the position and goods id after
		// this method returns.
		final int POS = position;
		final ChangeCountDialog dialog = new ChangeCountDialog(this,
				drugInfo.getMinNum(), goodInfo, stock,
				drugInfo.getStockStr());
		dialog.setConfirmButton(getString(R.string.ok),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						// The quantity is read when confirm is pressed, so it reflects what the
						// user set in the dialog.
						addToCart(POS, goodsId, dialog.getQuantity());
					}
				});
		dialog.setCancelButton(getString(R.string.cancel), null);
		dialog.show();
	}

	private void addToCart(final int position, final int goodsId,
			int goodsCount)
	{
		showProgress(null, null, true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", userSession.getSessionId());
		params.put("uId", userSession.getUserId());
		params.put("gId", goodsId);
		// gTrackid is always 10 here, and goodsCount is the quantity chosen in the dialog.
		params.put("gTrackid", 10);
		params.put("goodsCount", goodsCount);
		String url = UrlBuilder.buildUrl(this, "/cms/add_cart.json");
		Map<String, String> realParams = RequestSigner.sign(this, params);
		RequestCallback<AddShoppingCartResponse> callback = new RequestCallback<AddShoppingCartResponse>(
				this)
		{

			public void handleResponse(AddShoppingCartResponse object)
			{
				// Only result code 1 refreshes the cart badge, but the server's message is shown
				// in a toast either way.
				if (object.getBody().getResult().getCode() == 1)
				{
					cartView.refreshCount();
				}
				String msg = object.getBody().getResult().getMsg();
				Toast.makeText(QuickPurchaseActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted()
			{
				dismissProgress();
			}

			@Override
			public void onError(String code, String error)
			{
				// The progress dialog is not closed here; only onCompleted calls dismissProgress.
				Toast.makeText(QuickPurchaseActivity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(AddShoppingCartResponse response)
			{
				handleResponse(response);
			}
		};
		ApiRequest request = new ApiRequest(1, url,
				AddShoppingCartResponse.class, callback, callback)
				.setParams(realParams);
		executeRequest(request);
	}

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_quick_purchase);
		backButton = (Button) findViewById(R.id.head_left_btn);
		searchArea = (LinearLayout) findViewById(R.id.head_search_area);
		searchEdit = (EditText) findViewById(R.id.head_search_btn);
		// TYPE_NULL keeps the keyboard from opening; the field works only as a button that opens
		// SearchActivity.
		searchEdit.setInputType(InputType.TYPE_NULL);
		searchButton = (Button) findViewById(R.id.head_right_btn);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		emptyLayout = (EmptyDataLayout) findViewById(R.id.no_data);
		refreshLayout = (RefreshLayout) findViewById(R.id.myswiperefreshlayout);
		listView = (ListView) findViewById(R.id.lv_quick_purchase);
		backToTopButton = (Button) findViewById(R.id.back_to_top);
		cartView = (ShoppingCartView) findViewById(R.id.shopping_cart_number);
	}

	@Override
	protected void initListeners()
	{
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchArea.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		backToTopButton.setOnClickListener(this);
		refreshLayout.setListView(listView);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		listView.setOnTouchListener(scrollListener);
		listView.setOnItemClickListener(this);
		adapter.setFilterSelectionListener(this);
		// loadData never shows a progress dialog itself, so the first load shows one here and
		// onCompleted or onError closes it.
		showProgress(null, null, true);
		onRefresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refreshes the badge on every return to this screen, so items added elsewhere are
		// counted.
		cartView.refreshCount();
	}

	/**
	 * 用Handle实现滚回顶部
	 */
	private Handler scrollHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				// The jump to position 0 is followed by a smooth scroll, and the button hides once
				// the list is back at the top.
				listView.setSelection(0);
				listView.smoothScrollToPosition(0);
				backToTopButton.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Reached for every message, including what == 0.
			super.handleMessage(msg);
		}
	};

	/**
	 * 监听ListView滚动事件
	 */
	private View.OnTouchListener scrollListener = new View.OnTouchListener()
	{
		private int lastY;
		private int threshold = 10;
		
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				lastY = (int)event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int)event.getY();
				// lastY is updated on every move, so dy is the change since the last event; a
				// positive value means the finger moved up.
				int dy = lastY - y;
				lastY = y;
				if (dy  > threshold)
				{
					// getChildAt returns null when the index count-1 is past the attached child
					// views, so the button appears only if that view is not attached and the list
					// is not at its first row.
					View lastChild = ((AbsListView) v).getChildAt(((AbsListView)v).getCount()-1);
					if (null == lastChild && ((AbsListView)v).getFirstVisiblePosition()>0)
					{
						backToTopButton.setVisibility(View.VISIBLE);
					}
				}
				else if (dy < - threshold)
				{
					// A downward move of more than 10 pixels hides the button again.
					backToTopButton.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}

			return false;
		}
	};

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.head_left_btn:
			finish();
			break;
		case R.id.head_search_area:
		case R.id.head_search_btn:
			SearchActivity.start(this, null, 3);
			break;
		case R.id.head_right_btn:
			NoticeCenterActivity.startForResult(this,
					161);
			break;
		case R.id.back_to_top:
			// The back-to-top button posts message 0 with a 100 ms delay, and scrollHandler does
			// the scroll.
			scrollHandler.sendEmptyMessageDelayed(0, 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK never reach the base class here.
		if (resultCode == RESULT_OK)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Positions outside drugList are ignored; the rest open the detail screen for that row's
		// goods id.
		if (position < drugList.size())
		{
			ProcureDetailActivity.launch(this,
					drugList.get(position).getG_id());
		}
	}

	/**
	 * mode 161 replaces the list, any other mode appends the next page
	 */
	private void loadData(final int mode)
	{
		if(loading)
		{
			return ;
		}
		loading = true;
		// This request carries only the session, user and paging values, with no search filter.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", userSession.getSessionId());
		params.put("uId", userSession.getUserId());
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		String url = UrlBuilder.buildUrl(this, "/goodsSearch/quickPurchase.json");
		Map<String, String> realParams = RequestSigner.sign(this, params);
		RequestCallback<QuickPurchaseResponse> callback = new RequestCallback<QuickPurchaseResponse>(
				this)
		{

			public void handleResponse(QuickPurchaseResponse object)
			{
				List<QuickPurchaseResult.MemberGoodsPrice> results = object.getBody().getResult()
						.getMemberGoodsPriceWrapper();
				// totalCount is updated before the rows are applied, so finishRefresh in
				// onCompleted compares against the new total.
				totalCount = object.getBody().getResult().getTotalCount();
				if (mode == 161)
				{
					showResults(results);
				}
				else
				{
					appendResults(results);
				}
			}

			@Override
			public void onCompleted()
			{
				loading = false;
				finishRefresh();
				dismissProgress();
			}

			@Override
			public void onError(String code, String error)
			{
				loading = false;
				finishRefresh();
				dismissProgress();
				// Undoes loadMore's increment, so a failed request for page 4 leaves pageNo at 3
				// and the next pull-up asks for page 4 again.
				if(mode==162)
				{
					pageNo--;
				}
				Toast.makeText(QuickPurchaseActivity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(QuickPurchaseResponse response)
			{
				handleResponse(response);
			}
		};
		ApiRequest request = new ApiRequest(1, url, QuickPurchaseResponse.class,
				callback, callback).setParams(realParams);
		executeRequest(request);
	}
	
	private void showResults(List<QuickPurchaseResult.MemberGoodsPrice> results)
	{
		// No rows clears the list and shows the empty view; the refresh layout stays visible, so a
		// pull-down can still reload.
		if (results == null || results.isEmpty())
		{
			drugList.clear();
			adapter.notifyDataSetChanged();
			emptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		ArrayList<SearchResult.PurchaseDrugInfo> addList = toDrugInfoList(results);
		drugList.clear();
		drugList.addAll(addList);
		adapter.notifyDataSetChanged();
	}
	
	private void appendResults(List<QuickPurchaseResult.MemberGoodsPrice> results)
	{
		if (results == null || results.isEmpty())
		{
			return;
		}
		ArrayList<SearchResult.PurchaseDrugInfo> addList = toDrugInfoList(results);
		drugList.addAll(addList);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Converts the entries one by one in server order, so list positions match the response.
	 */
	private ArrayList<SearchResult.PurchaseDrugInfo> toDrugInfoList(List<QuickPurchaseResult.MemberGoodsPrice> memberGoodsPrices)
	{
		ArrayList<SearchResult.PurchaseDrugInfo> list = new ArrayList<>();
		for (int i=0; i<memberGoodsPrices.size(); i++)
		{
			QuickPurchaseResult.MemberGoodsPrice memberGoodsPrice = memberGoodsPrices.get(i);
			SearchResult.PurchaseDrugInfo drugInfo = toDrugInfo(memberGoodsPrice);
			list.add(drugInfo);
		}
		return list;
	}
	
	/**
	 * Stock goes into gcn and buy price into gcp; onBuyClick reads gcn as the stock limit, so this
	 * mapping sets how many units the dialog allows.
	 */
	private SearchResult.PurchaseDrugInfo toDrugInfo(QuickPurchaseResult.MemberGoodsPrice memberGoodsPrice)
	{
		SearchResult.PurchaseDrugInfo purchaseDrugInfo = new SearchResult.PurchaseDrugInfo();
		GoodInfo goodInfo = memberGoodsPrice.getGoods();
		purchaseDrugInfo.setG_id(goodInfo.getgId());
		purchaseDrugInfo.setG_name(goodInfo.getgName());
		purchaseDrugInfo.setG_specifications(goodInfo.getgSpecifications());
		purchaseDrugInfo.setG_manufacture(goodInfo.getgManufacture());
		purchaseDrugInfo.setG_type(goodInfo.getgType());
		purchaseDrugInfo.setGcp(memberGoodsPrice.getBuyPrice());
		purchaseDrugInfo.setG_pic(memberGoodsPrice.getDefaultPic());
		purchaseDrugInfo.setGcn(memberGoodsPrice.getStock());
		purchaseDrugInfo.setStockStr(memberGoodsPrice.getStockStr());
		purchaseDrugInfo.setG_can_split(goodInfo.getgCanSplit());
		purchaseDrugInfo.setMinNum(goodInfo.getMinNum());
		purchaseDrugInfo.setSu_name(memberGoodsPrice.getSupplier().getSuName());
		purchaseDrugInfo.setG_middle_package(goodInfo.getgMiddlePackage());
		purchaseDrugInfo.setIs_can_buy(memberGoodsPrice.getIsCanBuy());
		return purchaseDrugInfo;
	}

	@Override
	public void onRefresh()
	{
		// A pull-down during a load returns at once, so the new request never starts.
		if (loading)
		{
			return;
		}
		pageNo = 1;
		loadData(161);
	}

	@Override
	public void loadMore()
	{
		if (loading)
		{
			return;
		}
		// Requests another page only while more rows exist, e.g. a totalCount of 25 with 20 rows
		// held asks for page 3.
		if (totalCount > drugList.size())
		{
			pageNo++;
			loadData(162);
		}
		else
		{
			finishRefresh();
		}
	}
	
	private void finishRefresh()
	{
		refreshLayout.setRefreshing(false);
		refreshLayout.setLoading(false);
		// Load-more stays enabled only while fewer rows are held than totalCount.
		if (totalCount > drugList.size())
		{
			refreshLayout.setCanLoadMore(true);
		}
		else
		{
			refreshLayout.setCanLoadMore(false);
		}
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the image loader's in-memory bitmaps when the screen is destroyed.
		imageLoader.clearMemoryCache();
	}
}
