/*
 * Shows one supplier's storefront: an auto-scrolling ad banner, a paged product list with sort
 * tabs and a slide-in filter panel, and a cart badge. bindListeners ends by calling loadAds, whose
 * response also carries the supplier record; only when that record arrives are supplierId and
 * domainPrefix set and the first product search started, and an ad request error closes the
 * screen. Every refresh, sort, filter or new keyword sets pageNo to 1 and goes through
 * loadSearchResults, where the loading and reloadPending flags allow one search at a time and
 * replay the latest change once the current one ends. A quantity dialog feeds addToCart, which
 * posts a signed request and refreshes the cart badge on success.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.listener.FilterChangeListener;
import com.velroza.kkmy.merchants.listener.FilterSelectionListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.AdNavigator;
import com.velroza.kkmy.merchants.utils.CartFormatter;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.FlagShipStoreAdResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.SearchResultAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.FlagShipStoreFilterFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list adapter's add-to-cart listener, the filter fragment's listener (applyFilter,
 * closeFilter) and the click handler for the three sort tabs.
 */
public class FlagShipStoreActivity extends BaseActivity implements View.OnClickListener, FilterSelectionListener, FilterChangeListener {
    private LinearLayout enterpriseLayout;
    private Button backButton;
    private Button noticeButton;
    private EditText searchInput;

    private TextView supplierName;

    private LinearLayout headerLayout;
    private TextView tabDefault;
    private LinearLayout tabSecond;
    private LinearLayout tabThird;
    private LinearLayout filterButtonLayout;
    private View filterMask;

    private RefreshLayout refreshLayout;
    private EmptyDataLayout emptyLayout;
    private Button backToTopButton;
    private ListView listView;

    private ShoppingCartView cartView;
    private ImageView headerImage;

    private CirculatoryViewPager adPager;

    /**
     * Created once in initData and handed to the adapter as the same instance, so it is only
     * cleared and appended in place and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
    private SearchResultAdapter adapter;

    /**
     * Replaced by the server list in loadAds; adImageUrls is rebuilt from it in the same order, so
     * a banner page index is also an index into this list.
     */
    private ArrayList<FlagShipStoreAd> adList = new ArrayList<FlagShipStoreAd>();
    private ArrayList<String> adImageUrls = new ArrayList<String>();

    /**
     * Total match count reported by the last successful search; comparing it with drugList.size()
     * decides whether more pages can be loaded.
     */
    private int totalCount;
    /**
     * Taken from the launching intent; when it is 1, leaving by the back button or back key sets
     * RESULT_OK before finishing.
     */
    private int fromPage;

    /**
     * loading is true while a search request is in flight; reloadPending records that another
     * search was asked for meanwhile, so the in-flight result is dropped and a new search runs
     * from onListLoadFinished.
     */
    private boolean loading;
    private boolean reloadPending;
    /**
     * 0 is the default order, 1 and 2 use the s_t2 key, 3 and 4 use the s_t4 key (see
     * applySortParams); the tabs in this file only set 0, 2 or 4.
     */
    private int sortType;
    private String filterClassify1, filterClassify2;
    /**
     * Indexes passed back by the filter fragment; kept only while a second-level classification is
     * chosen, otherwise reset to -1.
     */
    private int filterIndex1, filterIndex2;
    private String filterParam, filterMaker, filterGoods, filterStore;

    /**
     * Copy of sortType taken after each successful search, so onClick can skip reloading a sort
     * that is already showing.
     */
    private int selectedTab;
    private String keyword;

    private MerchantInfoStore userSession;
    /**
     * Filled from the supplier record in the ad response and sent as sellerId; it is null until
     * that response arrives.
     */
    private String supplierId;
    private String domainPrefix;

    /**
     * Facets from the latest successful search; the filter button does nothing while this is still
     * null.
     */
    private SearchResult.FacetResults facetResults;

    private FragmentManager fragmentManager;
    private Animation fadeInAnim, fadeOutAnim;

    private AdNavigator adNavigator;

    /**
     * 添加到购物车
     */
    @Override
    public void showAddToCartDialog(int position) {
        // The cart amount is checked against getGcn() before the dialog opens, so a product
        // already over that limit only shows a toast.
        final SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
        if (CartFormatter.parseAmount(NetworkUtils.getCartAmount(drugInfo)) > drugInfo.getGcn()) {
            Toast.makeText(this, getString(R.string.edit_exceed_upper_amount), Toast.LENGTH_SHORT).show();
            return;
        }
        final int id = drugInfo.getG_id();
        final ChangeCountDialog dialog = new ChangeCountDialog(this,
                drugInfo.getMinNum(), NetworkUtils.getCartAmount(drugInfo), drugInfo.getGcn(), drugInfo.getStockStr());
        dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The quantity is read when OK is pressed, not when the dialog is built, so the
                // value the user edited is the one sent.
                addToCart(position, id, dialog.getQuantity());
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.show();
    }


    @Override
    protected void initData() {
        drugList = new ArrayList<SearchResult.PurchaseDrugInfo>();
        adNavigator = new AdNavigator(this);
        // Without the supplier domain prefix the ad request cannot be built, so the screen shows a
        // toast and finishes instead.
        if (getIntent().getStringExtra("suDomainPrefix") != null) {
            domainPrefix = getIntent().getStringExtra("suDomainPrefix");
        } else {
            Toast.makeText(this, "\u53c2\u6570\u9519\u8bef", Toast.LENGTH_SHORT).show();
            finish();
        }
        // fromPage stays 0 when the extra is absent, which leaves the RESULT_OK branch on exit
        // unused.
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getIntExtra("fromPage", 0);
        }
        fragmentManager = getSupportFragmentManager();
        fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        userSession = new MerchantInfoStore(this);
        // Starts empty so the first search sends an empty s_key rather than null.
        keyword = "";
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_flagship_store);
        supplierName = (TextView) findViewById(R.id.tv_supplier_name);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_container);
        listView = (ListView) findViewById(R.id.list_view);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.layout_empty_data);
        enterpriseLayout = (LinearLayout) findViewById(R.id.ly_enterprise_desc);
        headerImage = (ImageView) findViewById(R.id.iv_flagship_header);
        backButton = (Button) findViewById(R.id.btn_back_to_product);
        searchInput = (EditText) findViewById(R.id.edt_search_input);
        noticeButton = (Button) findViewById(R.id.btn_navigate_notice_center);
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeCenterActivity.start(FlagShipStoreActivity.this);
            }
        });
        enterpriseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlagStoreEnterpriseActivity.start(FlagShipStoreActivity.this, domainPrefix);
            }
        });
        cartView = (ShoppingCartView) findViewById(R.id.shopping_cart_view);
        backToTopButton = (Button) findViewById(R.id.btn_back_to_top);
        headerLayout = (LinearLayout) findViewById(R.id.ly_header_selection);
        tabDefault = (TextView) findViewById(R.id.tv_filter_default);
        tabSecond = (LinearLayout) findViewById(R.id.ll_filter_second);
        tabThird = (LinearLayout) findViewById(R.id.ll_filter_third);
        filterButtonLayout = (LinearLayout) findViewById(R.id.ll_filter_more);
        filterMask = findViewById(R.id.view_selection_filter_mask);
        adPager = (CirculatoryViewPager) findViewById(R.id.pager_flagship_store_ad);
        // 广告栏宽高比 267:100
        int height = (int) (DensityUtils.getScreenWidth(this) * 100.0F / 267.0F);
        // -1 is LayoutParams.MATCH_PARENT, so the banner spans the full width with the computed
        // height.
        LinearLayout.LayoutParams parames=new LinearLayout.LayoutParams(-1, height);
        adPager.setLayoutParams(parames);
    }

    @Override
    protected void bindListeners() {
        refreshLayout.setListView(listView);
        adapter = new SearchResultAdapter(this, drugList);
        adapter.setOnAddCartListener(this);
        listView.setAdapter(adapter);

        adPager.setPageOnClick(adClickListener);

        // 返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the back-key path in onKeyDown, so both ways out return the same result
                // to a caller that set fromPage to 1.
                if (fromPage == 1) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // 进入搜索界面
        searchInput.setHint(getString(R.string.app_search_hint));
        // TYPE_NULL keeps the soft keyboard from opening; the field acts as a button that opens
        // the search screen, and onActivityResult handles the keyword it sends back under request
        // code 1.
        searchInput.setInputType(InputType.TYPE_NULL);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startWithMid(FlagShipStoreActivity.this, supplierId, keyword, 1);
            }
        });
        // 进入通知中心
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeCenterActivity.start(FlagShipStoreActivity.this);
            }
        });
        // 刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page; the success handler clears
                // drugList when pageNo is 1.
                pageNo = 1;
                loadSearchResults();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Loads the next page only if the server reported more items than are shown and no
                // request is running; e.g. totalCount 75 with 60 items shown moves pageNo from 2
                // to 3. Otherwise onListLoadFinished stops the load indicator.
                if (totalCount > drugList.size() && !loading) {
                    pageNo++;
                    loadSearchResults();
                } else {
                    onListLoadFinished();
                }
            }
        });
        // 点击列表里面的某一个item,进入某一个产品的详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions outside drugList, such as rows the list may add that
                // are not backed by data.
                if (position >= 0 && position <= drugList.size() - 1) {
                    int goodsId = drugList.get(position).getG_id();
                    ProcureDetailActivity.launch(FlagShipStoreActivity.this, goodsId);
                }
            }
        });

        listView.setOnTouchListener(listTouchListener);

        // 返回顶部并隐藏自己
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setSelection jumps to the top at once and smoothScrollToPosition then settles
                // there; the button hides itself because the touch listener only shows it again on
                // a new upward swipe.
                listView.setSelection(0);
                listView.smoothScrollToPosition(0);

                backToTopButton.setVisibility(View.GONE);
            }
        });
        // 筛选遮罩淡入淡出
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The mask is shown when the fade-in starts and hidden only when the fade-out
                // ends, so it is visible for the whole of both animations.
                filterMask.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                filterMask.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        filterButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // facetResults is set only by a successful search, so the filter panel cannot open
                // before the first product list has loaded.
                if (facetResults != null) {
                    filterMask.startAnimation(fadeInAnim);
                    showFilterFragment();
                }
            }
        });
        // 切换tab
        tabDefault.setSelected(true);
        tabDefault.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);

        filterMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFilter();
            }
        });
        // Only the ads are requested here; the first product search waits for the supplier data in
        // the ad response.
        loadAds();
    }

    /**
     * 轮播广告栏点击监听
     */
    private CirculatoryViewPager.PageClickListener adClickListener = new CirculatoryViewPager.PageClickListener() {
        @Override
        public void onPageClick(int index) {
            // The ad list can be replaced after the pager was filled, so an index past its end is
            // ignored.
            if (adList == null || adList.size() <= index) {
                return;
            }
            FlagShipStoreAd selectedAd = adList.get(index);
            adNavigator.navigate(FlagShipStoreActivity.this, selectedAd.getAdPgCode(), selectedAd.getAdPageParam());

        }
    };
    /**
     * 添加至购物车
     */
    private void addToCart(int position, int id, int quantity) {
        // The progress indicator is cleared in onCompleted, which runs after both success and
        // error.
        showProgress(null, null, true);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getSessionId());
        params.put("uId", userSession.getUserId());

        params.put("gId", id);
        params.put("gTrackid", 10);
        params.put("goodsCount", quantity);
        String url = UrlBuilder.buildUrl(this, "/cms/add_cart.json");
        // The parameters are signed as a whole and the signed map, not the raw one, is sent as the
        // request body.
        Map<String, String> bodyValues = RequestSigner.signParams(this, params);
        RequestCallback<AddShoppingCartResponse> callback = new RequestCallback<AddShoppingCartResponse>(this) {
            @Override
            public void onSuccess(AddShoppingCartResponse response) {
                // Only result code 1 refreshes the cart badge, but the server message is shown for
                // any code so failures are reported too.
                if (response.getBody().getResult().getCode() == 1) {
                    cartView.refreshCount();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(FlagShipStoreActivity.this, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(FlagShipStoreActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest<AddShoppingCartResponse>(
                1, url, AddShoppingCartResponse.class, callback, callback).setParams(bodyValues));
    }
    /**
     * 筛选条件参数
     *
     * @param queryParams
     * @return
     */
    private HashMap<String, Object> applyFilterParams(HashMap<String, Object> queryParams) {
        // Empty or null values are left out, so after clearFilters, which sets every field to "",
        // no filter keys are sent; filterParam is not sent here and is only passed to the filter
        // fragment.
        if (!TextUtils.isEmpty(filterMaker)) {
            queryParams.put("s_maker", filterMaker);
        }
        if (!TextUtils.isEmpty(filterClassify1)) {
            queryParams.put("s_classify1", filterClassify1);
        }

        if (!TextUtils.isEmpty(filterClassify2)) {
            queryParams.put("s_classify2", filterClassify2);
        }
        if (!TextUtils.isEmpty(filterGoods)) {
            queryParams.put("s_goods", filterGoods);
        }
        if (!TextUtils.isEmpty(filterStore)) {
            queryParams.put("store", filterStore);
        }
        return queryParams;
    }
    /**
     * 排序参数
     *
     * @param queryParams
     * @return
     */
    private HashMap<String, Object> applySortParams(HashMap<String, Object> queryParams) {
        // Exactly one of s_t1, s_t2 and s_t4 carries a value and the other two are sent blank;
        // e.g. sortType 4 gives s_t1 "", s_t2 "", s_t4 "2". A sortType outside 0 to 4 adds none of
        // the three keys.
        switch (sortType) {
            case 0: // 默认
                queryParams.put("s_t1", "0");
                queryParams.put("s_t2", "");
                queryParams.put("s_t4", "");
                break;
            case 1:
                queryParams.put("s_t1", "");
                queryParams.put("s_t2", "1");
                queryParams.put("s_t4", "");
                break;
            case 2:
                queryParams.put("s_t1", "");
                queryParams.put("s_t2", "2");
                queryParams.put("s_t4", "");
                break;
            case 3:
                queryParams.put("s_t1", "");
                queryParams.put("s_t2", "");
                queryParams.put("s_t4", "1");
                break;
            case 4:
                queryParams.put("s_t1", "");
                queryParams.put("s_t2", "");
                queryParams.put("s_t4", "2");
                break;
            default:
                break;
        }
        return queryParams;
    }
    /**
     * 轮播广告
     */
    private void loadAds() {
        // The progress shown here is dismissed in onCompleted, or in onError before the screen
        // finishes.
        showProgress("", "", true);
        HashMap<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("suDomainPrefix", domainPrefix);
        String url = UrlBuilder.buildUrl(this, "/shop/shop_index_ad.json");
        Map<String, String> bodyValues = RequestSigner.signParams(this, queryParams);
        RequestCallback<FlagShipStoreAdResponse> callback = new RequestCallback<FlagShipStoreAdResponse>(this) {
            @Override
            public void onSuccess(FlagShipStoreAdResponse response) {
                if (null != response && response.getBody() != null
                        && response.getBody().getResult() != null) {
                    // A null ad list leaves the banner as it is, while an empty list hides it in
                    // refreshAdBanner.
                    if (response.getBody().getResult().getListAd() != null) {
                        adList = response.getBody().getResult().getListAd();
                        refreshAdBanner();
                    }
                    if (response.getBody().getResult().getSupplier() != null) {
                        FlagShipStoreInfo flagShipStoreInfo = response.getBody().getResult().getSupplier();
                        supplierId = flagShipStoreInfo.getSuId();
                        if (flagShipStoreInfo.getSuName() != null) {
                            supplierName.setText(flagShipStoreInfo.getSuName());
                        }
                        // The prefix from the server replaces the one from the intent and is what
                        // the filter fragment and the enterprise page receive afterwards.
                        domainPrefix = flagShipStoreInfo.getSuDomainPrefix() + "";
                        //加载列表
                        loadSearchResults();
                    }
                }
            }
            @Override
            public void onCompleted() {
                dismissProgress();
            }
            @Override
            public void onError(String code, String message) {
                // 请求商家信息出错，关闭页面
                dismissProgress();
                Toast.makeText(FlagShipStoreActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        executeRequest(new ApiRequest<FlagShipStoreAdResponse>(
                1, url, FlagShipStoreAdResponse.class, callback, callback).setParams(bodyValues));
    }
    private void loadSearchResults() {
        // A search asked for while one is running is not sent now; the flag makes the running one
        // drop its result and onListLoadFinished start a fresh search with the latest pageNo,
        // sort, filters and keyword.
        if (loading) {
            reloadPending = true;
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            loading = true;
            // Only a first-page load shows the pull-down spinner; later pages use the load-more
            // indicator.
            if (pageNo == 1) {
                refreshLayout.setRefreshing(true);
            }
            HashMap<String, Object> queryParams = new HashMap<String, Object>();
            queryParams.put("mphsess_id", userSession.getSessionId());
            queryParams.put("uId", userSession.getUserId());
            queryParams.put("siteId", userSession.getSiteId());
            queryParams.put("sellerId", supplierId);
            queryParams.put("pageNo", pageNo);
            // Pages are 30 items; e.g. totalCount 75 needs three pages (30, 30, 15) before
            // load-more is disabled.
            queryParams.put("pageSize", 30);
            queryParams.put("s_key", keyword);
            applySortParams(queryParams);
            applyFilterParams(queryParams);

            Logger.debug(">>>>>>", "==========================");
            // Keys are sorted so the debug log lists parameters in a stable order, with the
            // session id masked.
            Object[] keys = queryParams.keySet().toArray();
            Arrays.sort(keys);
            for (Object key : keys) {
                // 会话标识不写入日志
                Object value = "mphsess_id".equals(key) ? "***" : queryParams.get(key);
                Logger.debug(">>>>>>    " + key, value + "");
            }


            // The parameters go both into the URL query and, after signing, into the request body.
            String url = UrlBuilder.buildUrlWithParams(this, "/shop/search.json", queryParams);

            Map<String, String> bodyValues = RequestSigner.signParams(this, queryParams);
            RequestCallback<SearchResultResponse> callback = new RequestCallback<SearchResultResponse>(this) {
                @Override
                public void onSuccess(SearchResultResponse response) {
                    // A newer search is queued, so this result is stale and dropped; onCompleted
                    // still runs and starts the queued search.
                    if (reloadPending) {
                        return;
                    }
                    // A zero count or any missing level is treated as no results; only page 1 then
                    // shows the empty view, and a later page leaves the shown items untouched.
                    if (null != response && response.getBody() != null
                            && response.getBody().getResult() != null
                            && response.getBody().getResult().getGoodsSearchResult() != null
                            && response.getBody().getResult().getGoodsSearchResult().getCount() > 0
                            && response.getBody().getResult().getGoodsSearchResult().getSearchResults() != null) {
                        SearchResult.GoodsSearchResult searchResult = response.getBody().getResult().getGoodsSearchResult();
                        List<SearchResult.PurchaseDrugInfo> newResults = searchResult.getSearchResults();
                        facetResults = searchResult.getFacetResults();
                        totalCount = searchResult.getCount();
                        // Page 1 replaces the list and scrolls to the top; later pages append
                        // after the existing items.
                        if (pageNo == 1) {
                            drugList.clear();
                            listView.smoothScrollToPosition(0);
                        }
                        drugList.addAll(newResults);
                        adapter.notifyDataSetChanged();
                    } else if (pageNo == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        drugList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Runs after every handled response, so the highlighted tab follows the sort
                    // that produced the shown data.
                    updateTabState();
                }

                @Override
                public void onCompleted() {
                    onListLoadFinished();
                }

                @Override
                public void onError(String code, String message) {
                    if (reloadPending) {
                        return;
                    }
                    // Code "1001" only shows the server message and keeps the current list; other
                    // errors on page 1 clear it and show the empty view.
                    if (code.equals("1001")) {
                        Toast.makeText(FlagShipStoreActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else if (pageNo == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        drugList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A failed later page rolls pageNo back so the next load-more asks for the
                    // same page again; e.g. page 3 fails, pageNo returns to 2 and the next onLoad
                    // sets it to 3.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            };
            executeRequest(new ApiRequest<SearchResultResponse>(
                    1, url, SearchResultResponse.class, callback, callback).setParams(bodyValues));
        } else {
            Toast.makeText(this, R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
            // Without a network no request is made, so the page counter is rolled back the same
            // way and the indicators are stopped directly.
            if (pageNo > 1) {
                pageNo--;
            }
            onListLoadFinished();
        }
    }
    /**
     * 刷新轮播条
     */
    private void refreshAdBanner() {
        // An empty list hides the banner; otherwise the URL list is rebuilt in adList order so
        // click indexes line up.
        if (adList.size() == 0) {
            adPager.setVisibility(View.GONE);
        } else {
            if (adPager.getVisibility() == View.GONE) {
                adPager.setVisibility(View.VISIBLE);
            }
            adImageUrls.clear();
            for (int i = 0; i < adList.size(); i++) {
                adImageUrls.add(adList.get(i).getSaImgPath());
            }
            adPager.setData(adImageUrls);
            adPager.startAutoScroll();
        }
    }
    private void updateTabState() {
        // Sort types 1 and 2 both light the second tab and 3 and 4 the third, so each tab stands
        // for one sort field in either direction.
        selectedTab = sortType;
        tabDefault.setSelected(false);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);
        switch (selectedTab) {
            case 0:
                tabDefault.setSelected(true);
                break;
            case 1:
                tabSecond.setSelected(true);
                break;
            case 2:
                tabSecond.setSelected(true);
                break;
            case 3:
                tabThird.setSelected(true);
                break;
            case 4:
                tabThird.setSelected(true);
                break;
        }
    }

    /**
     * Called from onCompleted, from onLoad when there is nothing to load, and when the network is
     * down; it always clears both spinners, the progress and the loading flag.
     */
    public void onListLoadFinished() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        dismissProgress();
        loading = false;
        // A queued search starts here and returns early, leaving load-more and the empty view for
        // that search's own completion.
        if (reloadPending) {
            reloadPending = false;
            loadSearchResults();
            return;
        }
        // Load-more stays enabled only while fewer items are shown than the server reported.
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

    private void showFilterFragment() {
        // With no second-level classification the stored indexes are reset to -1 before being
        // passed to the fragment.
        if (TextUtils.isEmpty(filterClassify2)) {
            filterIndex1 = -1;
            filterIndex2 = -1;
        }
        FlagShipStoreFilterFragment filterFragment = FlagShipStoreFilterFragment.newInstance(
                facetResults, domainPrefix, filterClassify1, filterClassify2, filterIndex1, filterIndex2,
                filterParam, filterMaker, filterGoods, filterStore);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_left_in, 0, 0, R.anim.push_right_out); // 设置Fragment入栈、出栈动画
        // The fragment is added over the list and put on the back stack, so the back key and
        // closeFilter remove it by popping.
        transaction.add(R.id.layout_flagship_store_filters, filterFragment, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null); // 设置 返回键 调出Fragment
        transaction.commit();
    }

    @Override
    public void closeFilter() {
        // The mask fades out only when the last stacked fragment is being removed, since the count
        // is read before the pop.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            filterMask.startAnimation(fadeOutAnim);
        }
        fragmentManager.popBackStack();
    }

    /**
     * Sets the default sort and its tab together, so a later tap on the default tab sees
     * selectedTab 0 and does not reload.
     */
    private void resetTabs() {
        selectedTab = 0;
        sortType = 0;
        tabDefault.setSelected(true);
        tabSecond.setSelected(false);
        tabThird.setSelected(false);
    }

    /**
     * Empty strings rather than null, which applyFilterParams skips the same way.
     */
    private void clearFilters() {
        filterClassify1 = "";
        filterClassify2 = "";
        filterParam = "";
        filterMaker = "";
        filterGoods = "";
        filterStore = "";
    }

    /**
     * 应用筛选条件并重新加载第一页
     */
    @Override
    public void applyFilter(String classify1, String classify2, int index1, int index2,
                            String param, String maker, String goods, String store) {
        // Every filter field is replaced, so a value the fragment passes as empty removes that
        // filter from the next search.
        filterClassify1 = classify1;
        filterClassify2 = classify2;
        filterParam = param;
        filterMaker = maker;
        filterGoods = goods;
        filterStore = store;
        if (!TextUtils.isEmpty(classify2)) {
            filterIndex1 = index1;
            filterIndex2 = index2;
        } else {
            filterIndex1 = -1;
            filterIndex2 = -1;
        }
        // New filters always restart from the first page.
        pageNo = 1;
        loadSearchResults();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String newKeyword = data.getStringExtra("keyword");
                // A null or blank keyword leaves the current search unchanged; a real one resets
                // filters and sort and reloads page 1.
                if (newKeyword != null && newKeyword.trim().length() > 0) {
                    keyword = newKeyword;
                    searchInput.setText(keyword);
                    pageNo = 1;
                    clearFilters();
                    resetTabs();
                    loadSearchResults();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_default:
                // Tapping the tab of the sort already showing does nothing; selectedTab changes
                // only after a successful search, so after a failed one the same tap retries.
                if (selectedTab != 0) {
                    sortType = 0;
                    pageNo = 1;
                    loadSearchResults();
                }
                break;
            case R.id.ll_filter_second:
                if (selectedTab != 2) {
                    sortType = 2;
                    pageNo = 1;
                    loadSearchResults();
                }
                break;
            case R.id.ll_filter_third:
                if (selectedTab != 4) {
                    sortType = 4;
                    pageNo = 1;
                    loadSearchResults();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeats from a held key, so one press closes at most
        // one filter level.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                closeFilter();
                // Consuming the key keeps the activity open while a filter panel is being closed.
                return true;
            }
            if (fromPage == 1) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed each time the screen comes to the foreground, so it shows the
        // current cart count.
        cartView.refreshCount();
    }

    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        private int lastY;
        // Minimum vertical movement in pixels between two move events before the back-to-top
        // button reacts.
        private int threshold = 10;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            AbsListView listView = (AbsListView) view;
            View lastView = listView.getChildAt(listView.getCount() - 1);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = (int) motionEvent.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentY = (int) motionEvent.getY();
                    // Positive when the finger moves up; e.g. lastY 500 and currentY 485 give 15,
                    // which passes the threshold of 10.
                    int delta = lastY - currentY;
                    lastY = currentY;
                    if (delta > threshold) {
                        // An upward swipe shows the button only if the list is scrolled past its
                        // first item and lastView is null.
                        if (lastView == null && listView.getFirstVisiblePosition() > 0) {
                            backToTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (delta < -threshold) {
                        backToTopButton.setVisibility(View.GONE);
                    }
                    break;
            }
            // Returning false lets the list handle the same event, so scrolling and item clicks
            // still work.
            return false;
        }
    };
}
