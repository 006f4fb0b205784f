/*
 * Shows a two-level product category browser: a list of top-level categories loaded once, and for
 * the chosen category a grid of its child categories and a grid of recommended products fetched
 * from the server. A list tap goes through selectCategory, which sends a tagged request whose
 * response refills both grids in place. A tap on a child category opens search results by category
 * name, and a tap on a product opens its detail page. The header search field only launches the
 * separate search screen.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.RecommendProductResponse;
import com.velroza.kkmy.merchants.response.WholeCategoryResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo;
import com.velroza.kkmy.merchants.ui.adapter.ChildCategoryAdapter;
import com.velroza.kkmy.merchants.ui.adapter.FirstLevelCategoryAdapter;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseDrugAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WholeCategoryActivity extends BaseActivity implements OnClickListener,OnItemClickListener{

	private Button backButton;
	private EditText searchInput;
	private Button noticeButton;
	private LinearLayout searchLayout;
	private ImageView searchIcon;
	private LinearLayout contentLayout;
	private ListView categoryList;
	private MyGridView childCategoryGrid;
	private MyGridView productGrid;
	
	/**
	 * Row the user last asked for; compared with currentIndex so that a category already shown is
	 * not loaded again.
	 */
	private int selectedIndex = 0;
	/**
	 * Index of the category whose products were last requested; it starts at -1 so the first
	 * selectCategory(0) always loads, and child-category taps use it to find the parent.
	 */
	private int currentIndex = -1;
	
	private List<FirstLevelCategoryInfo> firstLevelCategories;
	private List<CategoryInfo> childCategories;
	private List<PurchaseDrugInfo> products;
	
	private FirstLevelCategoryAdapter firstLevelAdapter;
	private ChildCategoryAdapter childCategoryAdapter;
	private PurchaseDrugAdapter productAdapter;
	
	@Override
	protected void initData() {
		// These list objects, handed to the adapters below, are later cleared and refilled in
		// place, never reassigned.
		firstLevelCategories = new ArrayList<FirstLevelCategoryInfo>();
		childCategories = new ArrayList<CategoryInfo>();
		products = new ArrayList<PurchaseDrugInfo>();
		
		firstLevelAdapter = new FirstLevelCategoryAdapter(WholeCategoryActivity.this, firstLevelCategories);
		childCategoryAdapter = new ChildCategoryAdapter(WholeCategoryActivity.this, childCategories);
		productAdapter = new PurchaseDrugAdapter(WholeCategoryActivity.this, products);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_whole_category);
		
		backButton = (Button) findViewById(R.id.back);
		searchLayout = (LinearLayout) findViewById(R.id.input_layout);
		searchInput = (EditText) findViewById(R.id.input_edit);
		// TYPE_NULL keeps the keyboard from opening; tapping the field opens the search screen
		// instead.
		searchInput.setInputType(InputType.TYPE_NULL);
		noticeButton = (Button) findViewById(R.id.button);
		searchIcon = (ImageView) findViewById(R.id.icon);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		categoryList = (ListView) findViewById(R.id.category_list);
		childCategoryGrid = (MyGridView) findViewById(R.id.child_category_gridview);
		productGrid = (MyGridView) findViewById(R.id.product_gridview);
		
	}

	@Override
	protected void initListeners() {
		categoryList.setAdapter(firstLevelAdapter);
		childCategoryGrid.setAdapter(childCategoryAdapter);
		productGrid.setAdapter(productAdapter);

		backButton.setOnClickListener(this);
		noticeButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		categoryList.setOnItemClickListener(this);
		childCategoryGrid.setOnItemClickListener(this);
		productGrid.setOnItemClickListener(this);
		
		// Categories are requested only after the adapters and listeners are attached, so the
		// first selection has a list to highlight.
		loadCategories();
	}
    
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// Results other than RESULT_OK are not passed to the superclass.
		if (resultCode == Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.button:
			NoticeCenterActivity.startForResult(WholeCategoryActivity.this, 161);
			break;
		case R.id.input_layout:
		case R.id.input_edit:
			SearchActivity.start(WholeCategoryActivity.this, null,5);
			break;
		}
	}
	
	/**
	 * Example: with category 2 shown, tapping row 2 does nothing; tapping row 4 highlights and
	 * scrolls to it, requests its products and sets currentIndex to 4, even if that request later
	 * fails.
	 */
	private void selectCategory(int which) {
		this.selectedIndex = which;
		if (currentIndex != selectedIndex) {
			firstLevelAdapter.setSelectedIndex(which);
			categoryList.setSelection(which);
			FirstLevelCategoryInfo categoryInfo = this.firstLevelCategories.get(which);
			loadRecommendProducts(categoryInfo);
			currentIndex = selectedIndex;
		}
	}
	
	/***************************************************** 网络请求 *************************************************************/
	private void loadCategories() {
		// The indicator is closed in onCompleted and again in onError; no body parameters are
		// signed for this request.
		showProgress(null, null, true);
		String url = UrlBuilder.buildGoodsUrl(WholeCategoryActivity.this, "/index/cate.json");
		Map<String, String> headerParams = RequestSigner.sign(WholeCategoryActivity.this, null);
		RequestCallback<WholeCategoryResponse> listener = new RequestCallback<WholeCategoryResponse>(WholeCategoryActivity.this) {

			@Override
			public void onSuccess(WholeCategoryResponse response) {
				handleResponse(response);
			}

			@Override
			public void onError(String getCode, String getMessage) {
				Toast.makeText(WholeCategoryActivity.this, getMessage, Toast.LENGTH_SHORT).show();
				dismissProgress();
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			public void handleResponse(WholeCategoryResponse response) {
				List<FirstLevelCategoryInfo> dataList = response.getBody().getResult().getCategoryList();
				// A null or empty category list leaves the previous list untouched and the content
				// area hidden.
				if (dataList != null && !dataList.isEmpty()) {
					firstLevelCategories.clear();
					firstLevelCategories.addAll(dataList);
					// Selecting index 0 starts loading the first category's grids before the
					// content area is shown.
					selectCategory(0);
					contentLayout.setVisibility(View.VISIBLE);
				}
			}
		};

		com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, WholeCategoryResponse.class, listener, listener);
		executeRequest(request.setParams(headerParams));
	}
	
	private void loadRecommendProducts(final FirstLevelCategoryInfo category) {
		// drop any still pending request for the previous category
		cancelRequest("recommend_product");
		HashMap<String, Object> params = new HashMap<String,Object>();
		// Recommended products are requested by the category's name.
		params.put("gcName", category.getGcName());
		String recommendUrl = UrlBuilder.buildGoodsUrl(WholeCategoryActivity.this, "");
		Map<String, String> recommendParams = RequestSigner.sign(WholeCategoryActivity.this, params);
		
		RequestCallback<RecommendProductResponse> recommendProductListener = new RequestCallback<RecommendProductResponse>(WholeCategoryActivity.this) {

			@Override
			public void onSuccess(RecommendProductResponse response) {
				handleResponse(response);
			}

			@Override
			public void onError(String getCode, String getMessage) {
				Toast.makeText(WholeCategoryActivity.this, getMessage, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
			}

			public void handleResponse(RecommendProductResponse response) {
				List<PurchaseDrugInfo> dataList = response.getBody().getResult().getGoodsT();
				// Products are cleared before refilling, so a null or empty result leaves the grid
				// empty instead of showing the previous category's items.
				products.clear();
				if (dataList != null && !dataList.isEmpty()) {
					products.addAll(dataList);
				}
				productAdapter.notifyDataSetChanged();
				childCategories.clear();
				// Child categories come from the selected category object already loaded, not from
				// this response, and are refreshed only when products succeed; on error both grids
				// keep their earlier contents.
				childCategories.addAll(category.getChildGoodsCateList());
				childCategoryAdapter.notifyDataSetChanged();
			}
		};

		com.callevik.lee.androidcommon.http.request.ApiRequest recommendProductRequest = new com.callevik.lee.androidcommon.http.request.ApiRequest(1, recommendUrl, RecommendProductResponse.class,recommendProductListener, recommendProductListener);
		// The tag must match the one cancelled at the start of this method for that cancellation
		// to reach this request.
		executeRequest(recommendProductRequest.setParams(recommendParams), "recommend_product");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		switch (parent.getId()) {
		case R.id.category_list:
			selectCategory(position);
			break;
		case R.id.child_category_gridview:
			// The parent is looked up by currentIndex, the category whose children fill this grid.
			FirstLevelCategoryInfo firstLevelCategoryInfo = this.firstLevelCategories.get(currentIndex);
			CategoryInfo categoryInfo = this.childCategories.get(position);
			SearchResultActivity.startByCategory(WholeCategoryActivity.this, firstLevelCategoryInfo.getGcName(), categoryInfo.getGcName());
			break;
		case R.id.product_gridview:
			PurchaseDrugInfo purchaseDrugInfo = this.products.get(position);
			// Opens the detail page by the product's g_id.
			ProcureDetailActivity.launch(WholeCategoryActivity.this, purchaseDrugInfo.getG_id());
			break;
		}

	}

}
