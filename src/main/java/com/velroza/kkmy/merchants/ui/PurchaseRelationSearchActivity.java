/*
 * Lets the user search supplier relations by merchant name, page through the matches and open a
 * screen for a chosen one. A search click stores the trimmed keyword and calls onRefresh, which
 * resets pageNo to 1 and runs loadData in replace mode. A pull-up calls loadMore, which advances
 * pageNo and runs loadData in append mode. loadData posts a signed request, and its callback sends
 * the rows to showResults or appendResults. The shared loading flag blocks overlapping requests
 * until onCompleted or onError clears it. Row taps reach messageHandler as messages with what ==
 * 1, and the handler picks which screen to start.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.PurchaseRelationResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseRelationAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商搜索
 * 
 */
public class PurchaseRelationSearchActivity extends
		BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener
{

	private Button backButton;
	private Button searchButton;
	private EditText keywordEdit;
	private MyListView listView;
	/**
	 * Backing list shared with the adapter; it is only cleared and refilled in place, so the
	 * adapter always sees the current rows after notifyDataSetChanged.
	 */
	private List<PurchaseRelationResult.PurchaseRelation> relations;
	private PurchaseRelationAdapter adapter;
	private EmptyDataLayout emptyLayout;
	private RefreshLayout refreshLayout;
	private MerchantInfoStore userSession;
	/**
	 * Compared with relations.size() in loadMore and finishRefresh to decide whether another page
	 * may be requested.
	 */
	private int totalCount;
	private String keyword;
	/**
	 * One-based page index sent with each request: reset to 1 by onRefresh, raised by loadMore,
	 * lowered again when an append fails.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * True from the start of loadData until the callback's onCompleted or onError, so a second
	 * refresh or load-more in between is ignored.
	 */
	private boolean loading = false;
	private AutoCompleteTextView suggestView;
	private ImageView searchIcon;
	
	@Override
	protected void initData()
	{
		userSession = new MerchantInfoStore(this);
		relations = new ArrayList<PurchaseRelationResult.PurchaseRelation>();
		// The adapter gets messageHandler so that row taps come back to this activity as messages.
		adapter = new PurchaseRelationAdapter(this, relations, messageHandler);
	}

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_purchase_relation_search);
		backButton = (Button)findViewById(R.id.head_left_btn);
		searchButton = (Button)findViewById(R.id.head_right_btn);
		keywordEdit = (EditText)findViewById(R.id.head_search_btn);
		refreshLayout = (RefreshLayout)findViewById(R.id.myswiperefreshlayout);
		listView = (MyListView)findViewById(R.id.myListView);
		emptyLayout = (EmptyDataLayout)findViewById(R.id.no_data);
		suggestView = (AutoCompleteTextView)findViewById(R.id.auto_searchview);
		searchIcon = (ImageView)findViewById(R.id.iv_search_icon);
		backButton.setText("");
		searchButton.setText("搜索");
		keywordEdit.setHint("请输入商家名称");
	}

	@Override
	protected void initListeners()
	{
		searchButton.setBackgroundResource(R.drawable.search_btn_bg);
		backButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		searchIcon.setOnClickListener(clickListener);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadListener(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Passes suId, status and mprId as extras and uses pos as the request code; every caller here
	 * passes 0.
	 */
	private void startDetailActivity(Class<?> targetClass, int suId,
			String status, int mprId, int pos)
	{
		Intent intent = new Intent(this, targetClass);
		intent.putExtra("suId", suId);
		intent.putExtra("status", status);
		intent.putExtra("mprId", mprId);
		startActivityForResult(intent, pos);
	}

	/**
	 * mode 1 replaces the list, mode 2 appends the next page
	 */
	private void loadData(String searchValue, final int mode)
	{
		if(loading)
		{
			return ;
		}
		loading = true;
		showProgress("", "", true);
		// Sends the search text as suName with a fixed status of 0 and the current paging values;
		// only the signed map from RequestSigner goes on the wire.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", userSession.getSessionId());
		params.put("uId", userSession.getUserId());
		params.put("status", 0);
		params.put("suName", searchValue);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		String url = UrlBuilder.buildUrl(this, "/purchase/index.json");
		Map<String, String> realParams = RequestSigner.sign(this, params);
		RequestCallback<PurchaseRelationResponse> callback = new RequestCallback<PurchaseRelationResponse>(this)
		{

			public void handleResponse(PurchaseRelationResponse object)
			{
				List<PurchaseRelationResult.PurchaseRelation> results = object.getBody().getResult().getCooperationList();
				// Mode 1 comes from onRefresh and replaces the list, mode 2 comes from loadMore
				// and appends; any other value drops the rows.
				if(mode==1)
				{
					showResults(results);
				}
				else if(mode==2)
				{
					appendResults(results);
				}
			}

			@Override
			public void onCompleted()
			{
				loading =false;
				finishRefresh();
				dismissProgress();
			}

			@Override
			public void onError(String code, String error)
			{
				loading = false;
				finishRefresh();
				dismissProgress();
				// Undoes loadMore's increment, so a failed request for page 3 leaves pageNo at 2
				// and the next pull-up asks for page 3 again.
				if(mode == 2)
				{
					pageNo--;
				}
				Toast.makeText(PurchaseRelationSearchActivity.this, error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(PurchaseRelationResponse response)
			{
				handleResponse(response);
			}
		};
		ApiRequest request = new ApiRequest(1, url, PurchaseRelationResponse.class,
				callback, callback).setParams(realParams);
		executeRequest(request);
	}
	
	private void showResults(List<PurchaseRelationResult.PurchaseRelation> results)
	{
		// No rows clears the old results so rows from a previous keyword do not linger, and swaps
		// the list area for the empty view.
		if (results == null || results.isEmpty())
		{
			relations.clear();
			adapter.notifyDataSetChanged();
			emptyLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		relations.clear();
		relations.addAll(results);
		adapter.notifyDataSetChanged();
	}
	
	private void appendResults(List<PurchaseRelationResult.PurchaseRelation> results)
	{
		// An empty page changes nothing; finishRefresh then decides from totalCount whether to
		// keep load-more enabled.
		if (results == null || results.isEmpty())
		{
			return;
		}
		relations.addAll(results);
		adapter.notifyDataSetChanged();
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.head_left_btn:
				finish();
				break;
			case R.id.head_right_btn:
			case R.id.iv_search_icon:
				// On empty input the toast is shown and the previous keyword and list stay as they
				// were.
				if (isKeywordValid())
				{
					keyword = keywordEdit.getText().toString().trim();
					onRefresh();
				}
				break;
			default:
				break;
			}
		}
	};
	
	private Handler messageHandler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				PurchaseRelationResult.PurchaseRelation relation = (PurchaseRelationResult.PurchaseRelation) msg.obj;
				int suId = relation.getSuId();
				int mprId = relation.getMprId();
				String status = relation.getStatus();
				// A relation whose status is empty or anything other than "已合作" opens the request
				// screen; a cooperating one opens the detail screen only when it has a positive
				// mprId, otherwise a toast is shown.
				if (TextUtils.isEmpty(status) || !status.equals("已合作"))
				{
					startDetailActivity(PurchaseRelationReqActivity.class, suId, status, mprId,
							0);
				}
				else
				{
					if (mprId > 0)
					{
						startDetailActivity(PurchaseRelationReqDetailActivity.class,
								suId, status, mprId, 0);
					}
					else
					{
						Toast.makeText(PurchaseRelationSearchActivity.this, "暂时获取不到合作详情", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	private boolean isKeywordValid()
	{
		if (TextUtils.isEmpty(keywordEdit.getText().toString().trim()))
		{
			Toast.makeText(this, "请输入商家名称", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onRefresh()
	{
		// Each new search or pull-down starts again from the first page.
		pageNo = 1;
		loadData(keyword, 1);
	}

	@Override
	public void loadMore()
	{
		if (loading)
		{
			return;
		}
		// Requests another page only while the server total exceeds the rows held; otherwise it
		// just stops the loading indicator.
		if (totalCount > relations.size())
		{
			pageNo++;
			loadData(keyword, 2);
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
		if (totalCount > relations.size())
		{
			refreshLayout.setCanLoadMore(true);
		}
		else
		{
			refreshLayout.setCanLoadMore(false);
		}
		
	}
	
}
