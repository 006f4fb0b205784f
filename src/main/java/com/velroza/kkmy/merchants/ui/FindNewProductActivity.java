/*
 * Shows a seller's products in a paged list from a search endpoint, with three mode tabs, a
 * slide-in filter panel and a buy button that adds to the cart. bindListeners reads the intent
 * extras and calls selectTab(1), which resets paging and calls loadProducts; that method merges
 * session, tab and filter values into a signed request and replaces or appends rows on success.
 * The filter panel opens only once a search has supplied facetResults, and its choices return
 * through updateFilter, which reruns the current tab from page one. searchGeneration lets replies
 * from an older search be dropped.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.FilterChangeListener;
import com.velroza.kkmy.merchants.listener.FilterSelectionListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.CartFormatter;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult.FacetResults;
import com.velroza.kkmy.merchants.response.result.SearchResult.GoodsSearchResult;
import com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo;
import com.velroza.kkmy.merchants.ui.adapter.SearchResultAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreFilterFragment;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreController;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreView;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreView.OnLoadMoreListener;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindNewProductActivity extends BaseActivity implements OnClickListener, FilterSelectionListener,
        FilterChangeListener {
    private Button backButton;
    private TextView titleView;

    private TextView tabOne;
    private LinearLayout tabTwo;
    private LinearLayout tabThree;
    private LinearLayout filterButton;

    private EmptyDataLayout emptyLayout;

    private ListView listView;
    private LoadMoreView loadMoreView;
    private LoadMoreController loadMoreController;

    private View filterMask;

    private Animation fadeIn;
    private Animation fadeOut;

    /**
     * Same list instance the adapter is built with in initData, so rows change by mutating it in
     * place and then calling notifyDataSetChanged.
     */
    private ArrayList<PurchaseDrugInfo> products;
    private SearchResultAdapter adapter;

    /**
     * Facets from the latest non-empty search; stays null until one succeeds, and while null the
     * filter tab does nothing.
     */
    private FacetResults facetResults;
    /**
     * Set only from a search that returned rows; an empty result leaves the previous count in
     * place.
     */
    private int totalCount = 0;
    /**
     * Current tab, 1 to 3; applyTabParams and the tab click guards in onClick read it.
     */
    private int selectedTab;
    /**
     * Read from the intent with default 1; 1 searches g_type "1,2", any other value searches "3".
     */
    private int productType;
    /**
     * Raised by every selectTab; each request captures it and its callbacks compare against it, so
     * a reply to a search that has since been replaced is ignored.
     */
    private int searchGeneration;

    private String maker;
    private String classify1;
    private String classify2;
    private String goodsKeyword;
    private String storeId;
    private String providerName;
    private String sellerId;

    /**
     * Positions of the chosen categories in the filter panel, kept only while classify2 is set and
     * -1 otherwise.
     */
    private int classifyIndex1;
    private int classifyIndex2;
    
    private String domainPrefix;

    private FragmentManager fragmentManager;
    private ImageLoader imageLoader;

    private MerchantInfoStore session;
    /**
     * Sent as s_t2 when tab 2 is selected.
     */
    private int typeTwoValue = 2;
    /**
     * Sent as s_t4 when tab 3 is selected; neither value is changed in this class.
     */
    private int typeFourValue = 2;

    /**
     * Posts one cart addition for goods gId with the chosen quantity, showing progress until the
     * request completes; the server's message is shown as a toast on success, the error message on
     * failure.
     */
    private void addToCart(int gId, int goodsCount) {
        showProgress(null, null, true);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", session.getSessionId());
        params.put("uId", session.getUserId());
        params.put("gId", gId);
        params.put("gTrackid", 10);
        params.put("goodsCount", goodsCount);

        String url = UrlBuilder.build(this, "/cms/add_cart.json");

        // Signing covers the whole param map, so every value has to be put before this call.
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        // The callback serves as both the response and the error listener
        RequestCallback<AddShoppingCartResponse> callback = new RequestCallback<AddShoppingCartResponse>(this) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String message) {
                Toast.makeText(FindNewProductActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AddShoppingCartResponse response) {
                // The toast text comes from the result inside the response body.
                String message = response.getBody().getResult().getMsg();
                Toast.makeText(FindNewProductActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        ApiRequest<AddShoppingCartResponse> request = new ApiRequest<AddShoppingCartResponse>(1, url,
                AddShoppingCartResponse.class, callback, callback).withParams(signedParams);

        executeRequest(request);
    }

    /**
     * Launch helper; the extra keys here must match those read in bindListeners, where id becomes
     * sellerId and a missing productType falls back to 1.
     */
    public static void start(Context context, int productType, String id, String domainPrefix) {
        Intent intent = new Intent(context, FindNewProductActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("id", id);
        intent.putExtra("domainPrefix", domainPrefix);
        context.startActivity(intent);
    }

    /**
     * Sets exactly one of s_t1, s_t2 and s_t4 for the selected tab and puts the other two as null.
     * Example: tab 2 yields s_t1 null, s_t2 typeTwoValue, s_t4 null; a tab value outside 1 to 3
     * adds none of the keys.
     */
    private void applyTabParams(HashMap<String, Object> params) {
        switch (selectedTab) {
            case 1:
                params.put("s_t1", "0");
                params.put("s_t2", null);
                params.put("s_t4", null);
                break;

            case 2:
                params.put("s_t1", null);
                params.put("s_t2", typeTwoValue);
                params.put("s_t4", null);
                break;

            case 3:
                params.put("s_t1", null);
                params.put("s_t2", null);
                params.put("s_t4", typeFourValue);
                break;

            default:
                break;
        }
    }

    /**
     * Used for a first page. A null or empty page only swaps in the empty layout and leaves
     * products as they were; a non-empty one refills products and scrolls back to the top.
     */
    private void showResults(List<PurchaseDrugInfo> results) {
        if (results == null || results.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            products.clear();
            products.addAll(results);

            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        }
    }

    /**
     * Starts a fresh search for the given tab: page 1, a new generation, the tab highlighted, then
     * the load. updateFilter also calls it with the current tab to rerun the search.
     */
    private void selectTab(int tab) {
        showProgress(null, null, true);
        pageNo = 1;
        // Must change before loadProducts captures it, so replies to requests already sent no
        // longer match.
        searchGeneration++;
        selectedTab = tab;

        clearTabSelection();

        switch (tab) {
            case 1:
                tabOne.setSelected(true);
                break;

            case 2:
                tabTwo.setSelected(true);
                break;

            case 3:
                tabThree.setSelected(true);
                break;

            default:
                break;
        }

        loadProducts();
    }

    /**
     * Filter values are sent as they stand; any never set by updateFilter go in as null.
     */
    private void applyFilterParams(HashMap<String, Object> params) {
        params.put("s_maker", maker); // 制造商
        params.put("s_classify1", classify1); // 一级分类
        params.put("s_classify2", classify2); // 二级分类
        params.put("s_goods", goodsKeyword);
        params.put("store", storeId);
    }

    /**
     * Adds a later page after the existing rows; a null or empty page changes nothing.
     */
    private void appendResults(List<PurchaseDrugInfo> results) {
        if (results != null && !results.isEmpty()) {
            products.addAll(results);
            adapter.notifyDataSetChanged();
        }
    }

    private void clearTabSelection() {
        tabOne.setSelected(false);
        tabTwo.setSelected(false);
        tabThree.setSelected(false);
    }

    private void openFilter() {
        // Without a second-level category the panel gets -1 for both indices, so no stale position
        // is preselected.
        if (TextUtils.isEmpty(classify2)) {
            classifyIndex1 = -1;
            classifyIndex2 = -1;
        }
        FlagShipStoreFilterFragment filter = FlagShipStoreFilterFragment.newInstance(facetResults, domainPrefix, classify1, classify2, classifyIndex1,
                classifyIndex2, providerName, maker, goodsKeyword, storeId);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_right, 0, 0, R.anim.out_to_right);
        transaction.add(R.id.search_filter_container, filter, FlagShipStoreFilterFragment.TAG);
        // Put on the back stack so closeFilter and the back key can pop it; the mask fade-out
        // depends on the stack count.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Builds and sends one search page for the current pageNo, tab, product type and filters.
     */
    private void loadProducts() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", session.getSessionId());
        params.put("uId", session.getUserId());
        params.put("siteId", session.getSiteId());
        params.put("sellerId", sellerId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Captured so the callbacks can tell whether selectTab has started a newer search since
        // this request was made.
        final int generation = searchGeneration;
        if (productType == 1) {
            params.put("g_type", "1,2");
        } else {
            params.put("g_type", "3");
        }
        
        applyTabParams(params);
        applyFilterParams(params);

        String url = UrlBuilder.build(this, "/shop/search.json");
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        // The callback serves as both the response and the error listener
        RequestCallback<SearchResultResponse> callback = new RequestCallback<SearchResultResponse>(this) {

            @Override
            public void onCompleted() {
                dismissProgress();
                // Marks the current load as done on the load-more footer.
                loadMoreView.setLoadFinished(true);
            }

            @Override
            public void onError(String errorCode, String message) {
                dismissProgress();
                loadMoreView.setLoadFinished(true);
                // Undoes the increment from onLoadMore so the failed page is asked for again; e.g.
                // page 3 fails, pageNo goes back to 2, and the next load-more requests 3 again.
                // Page 1 and replaced searches are left alone.
                if (generation == searchGeneration && pageNo > 1) {
                    pageNo--;
                }
                Toast.makeText(FindNewProductActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SearchResultResponse response) {
                // Without this, rows from an old tab or filter could be shown in or appended to
                // the new list.
                if (generation != searchGeneration) {
                    return;
                }
                GoodsSearchResult searchResult = response.getBody().getResult().getGoodsSearchResult();

                // Only a positive count with a result list counts as data; totalCount and
                // facetResults are updated only then.
                if (searchResult != null && searchResult.getCount() > 0 && searchResult.getSearchResults() != null) {
                    totalCount = searchResult.getCount();

                    List<PurchaseDrugInfo> results = searchResult.getSearchResults();
                    facetResults = searchResult.getFacetResults();

                    loadMoreController.setTotalCount(totalCount);
                    
                    if (pageNo == 1) {
                        showResults(results);
                    } else {
                        appendResults(results);
                    }
                } else {
                    // An empty later page leaves the rows already shown untouched.
                    if (pageNo == 1) {
                        showResults(null);
                    }
                }
            }
        };

        ApiRequest<SearchResultResponse> request = new ApiRequest<SearchResultResponse>(1, url,
                SearchResultResponse.class, callback, callback).withParams(signedParams);

        executeRequest(request);
    }

    /**
     * Opens the procurement detail screen for a tapped product row.
     */
    private final class ProductItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The load-more footer sits at position products.size(), so taps on it are ignored
            // here.
            if (position < products.size()) {
                int goodsId = products.get(position).getG_id();
                ProcureDetailActivity.launch(FindNewProductActivity.this, goodsId);
            }
        }
    }

    @Override
    protected void initData() {
        // Each search page asks for 30 items.
        this.pageSize = 30;
        fragmentManager = getSupportFragmentManager();

        imageLoader = ImageLoader.getInstance();
        session = new MerchantInfoStore(this);

        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        products = new ArrayList<PurchaseDrugInfo>();
        adapter = new SearchResultAdapter(this, products);
    }

    @Override
    public void onBuyClick(int position) {
        final PurchaseDrugInfo info = products.get(position);
        
        GoodInfo goodInfo = NetworkUtils.toGoodInfo(info);
        int cartCount = CartFormatter.getCartCount(goodInfo);

        final int maxCount = info.getGcn();
        if (cartCount > maxCount) {
            Toast.makeText(this, getString(R.string.message_exceed_stock), Toast.LENGTH_SHORT).show();
        } else {
            final int goodsId = info.getG_id();

            final ChangeCountDialog dialog = new ChangeCountDialog(this, info.getMinNum(), goodInfo, maxCount, info.getStockStr());
            dialog.setPositiveButton(getString(R.string.action_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    addToCart(goodsId, dialog.getQuantity());
                }
            });
            dialog.setNegativeButton(getString(R.string.action_cancel), null);
            dialog.show();
        }
    }

    @Override
    public void updateFilter(String classify1, String classify2, int classifyIndex1, int classifyIndex2, String providerName, String maker, String goodsKeyword,
            String storeId) {
        this.classify1 = classify1;
        this.classify2 = classify2;
        this.providerName = providerName;
        this.maker = maker;
        this.goodsKeyword = goodsKeyword;
        this.storeId = storeId;

        // Indices are kept only alongside a second-level category, matching the reset in
        // openFilter.
        if (!TextUtils.isEmpty(classify2)) {
            this.classifyIndex1 = classifyIndex1;
            this.classifyIndex2 = classifyIndex2;
        } else {
            this.classifyIndex1 = -1;
            this.classifyIndex2 = -1;
        }
        selectTab(selectedTab);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_new_product);
        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        tabOne = (TextView) findViewById(R.id.tab_one);
        tabTwo = (LinearLayout) findViewById(R.id.tab_two_host);
        tabThree = (LinearLayout) findViewById(R.id.tab_three_host);
        filterButton = (LinearLayout) findViewById(R.id.tab_four_host);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_layout);
        listView = (ListView) findViewById(R.id.list_view);
        filterMask = findViewById(R.id.mask);

        loadMoreView = new LoadMoreView(this);
        loadMoreView.setMessageLoading(R.string.loading);
        loadMoreView.setMessageLoadCompleted(R.string.load_completed);
        // The footer is added here, before bindListeners sets the adapter; older ListView versions
        // accept footers only before setAdapter.
        listView.addFooterView(loadMoreView);
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        // Extras are read before selectTab(1) at the end, because loadProducts sends sellerId and
        // productType. With no intent productType stays 0 and the search uses g_type "3".
        if (intent != null) {
            productType = intent.getIntExtra("productType", 1);
            if (productType == 1) {
                titleView.setText(getString(R.string.text_find_new_product));
            } else {
                titleView.setText(getString(R.string.text_purchase_search));
            }
            
            sellerId = intent.getStringExtra("id");
            domainPrefix = intent.getStringExtra("domainPrefix");
        }
        
        listView.setAdapter(adapter);

        backButton.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

        filterMask.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        adapter.setBuyClickListener(this);

        // Each load-more request advances one page; onError steps it back if that page fails.
        loadMoreView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                pageNo++;
                loadProducts();
            }
        });

        loadMoreController = new LoadMoreController(loadMoreView, adapter);

        // Image loading continues while scrolling but pauses during flings; scroll events are also
        // passed on to loadMoreController.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, loadMoreController));
        listView.setOnItemClickListener(new ProductItemClickListener());

        fadeIn.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The mask is made visible when the fade-in starts so it shows for the whole
                // animation.
                filterMask.setVisibility(View.VISIBLE);
            }
        });

        fadeOut.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The mask is hidden only after the fade-out finishes, so it does not vanish
                // before the animation runs.
                filterMask.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        // Opens on tab 1 and runs the first search.
        selectTab(1);
    }

    @Override
    public void closeFilter() {
        if (fragmentManager.getBackStackEntryCount() == 1) {
            filterMask.startAnimation(fadeOut);
        }
        fragmentManager.popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.mask:
                closeFilter();
                break;

            case R.id.tab_one:
                // Tapping the tab that is already selected does not reload.
                if (selectedTab != 1) {
                    selectTab(1);
                }
                break;

            case R.id.tab_two_host:
                if (selectedTab != 2) {
                    selectTab(2);
                }
                break;

            case R.id.tab_three_host:
                if (selectedTab != 3) {
                    selectTab(3);
                }
                break;

            case R.id.tab_four_host:
                // Without facets from a successful search the filter panel is not opened.
                if (facetResults != null) {
                    filterMask.startAnimation(fadeIn);
                    openFilter();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the memory cache of the shared ImageLoader instance, so other screens using it
        // lose their cached images too.
        imageLoader.clearMemoryCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A first back press closes an open filter panel instead of leaving; repeats from a held
        // key and presses with no panel open go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && fragmentManager.getBackStackEntryCount() > 0) {
            closeFilter();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
