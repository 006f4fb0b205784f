/*
 * Shows paged product search results in a list or a grid that share one backing list, and lets the
 * user re-sort, filter through a slide-in fragment, open item details and add items to the cart.
 * Every load starts in switchTab, loadNextPage or onFilterChanged and goes through requestResults,
 * which adds session and paging fields to the shared requestParams map, signs it and posts it. The
 * loadBy* helpers in between set the sort keys. A successful refresh replaces purchaseList and
 * scrolls to the top, while an append extends it; both then notify only the visible adapter. The
 * pageNo, sortMode, gridMode and requestParams fields carry state between calls, and initEvents
 * fills the filter values into requestParams before its first switchTab. Touch and scroll
 * listeners hide or show the search bar and the back-to-top button as the user scrolls.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.FilterCloseListener;
import com.velroza.kkmy.merchants.listener.FilterSelectionListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.CartFormatter;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.SearchResultResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.GridResultAdapter;
import com.velroza.kkmy.merchants.ui.adapter.SearchResultAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.SearchResultFilterFragment;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.GridViewExtension;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreController;
import com.velroza.kkmy.merchants.ui.widget.LoadMoreView;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener,
        FilterSelectionListener, FilterCloseListener {

    /**
     * Supplies the session id and user id sent with every request made here, plus the site id sent
     * with searches.
     */
    private MerchantInfoStore userSession;

    /**
     * Both come from the launching intent and are sent with every search; barCode only takes
     * precedence over searchKey for the text shown in the search box.
     */
    private String searchKey;
    private String barCode;

    /**
     * One map reused by every search request, so a key set by an earlier call stays until it is
     * overwritten; the loadBy* methods rely on this by nulling the sort keys they don't use.
     */
    private HashMap<String, Object> requestParams;

    private LinearLayout searchBarLayout;
    private Button backButton;
    private Button noticeButton;
    private LinearLayout searchEntry;
    private EditText searchInput;
    private ImageView searchIcon;

    private TextView defaultSortTab;
    private LinearLayout secondSortTab;
    private LinearLayout thirdSortTab;
    private LinearLayout filterButton;

    private ImageButton gridToggleButton;

    private Button backToTopButton;

    private ShoppingCartView cartView;

    private EmptyDataLayout emptyLayout;

    private ListView listView;
    private GridViewExtension gridView;
    private View maskView;
    private LoadMoreView listFooter;
    private LoadMoreView gridFooter;

    /**
     * Result count from the last non-empty response, handed to both LoadMoreControllers each time
     * the list is refreshed.
     */
    private int totalCount = 0;

    /**
     * Selects which view is shown and which adapter is notified, and changes which header offset
     * and last-row index the listeners use.
     */
    private boolean gridMode = false;
    /**
     * Holds the id of the selected sort tab so loadNextPage repeats the same sort; stays 0 until
     * initEvents calls switchTab(SORT_DEFAULT).
     */
    private int sortMode = 0;

    /**
     * Sent as the s_t2 and s_t4 request values when the second or third tab is active.
     */
    private int secondSortValue = COLUMN_2_RECENT;
    private int thirdSortValue = COLUMN_4_INC;

    /**
     * Read from the "from" extra, -1 when absent; a value of 3 switches requestResults to the
     * quick purchase endpoint, and it is passed back to SearchActivity.
     */
    private int source; // 搜索来源
    /**
     * Taken from the latest non-empty response; the filter tab does nothing while this is null.
     */
    private SearchResult.FacetResults facetResults;

    /**
     * Current filter selections, mirrored into requestParams and passed to the filter fragment so
     * it opens with them preselected; makerName is only ever set by onFilterChanged.
     */
    private String firstCategoryName;
    private String secondCategoryName;
    private String supplierName;
    private String makerName;
    private String goodsName;
    private String storeName;

    private ImageLoader imageLoader;
    private FragmentManager fragmentManager;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;

    private SearchResultAdapter listAdapter;
    private GridResultAdapter gridAdapter;
    private LoadMoreController listScrollController;
    private LoadMoreController gridScrollController;

    /**
     * Shared by both adapters, so clearing or adding to it changes the data behind the list and
     * the grid at once.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> purchaseList;

    /**
     * The value 2 serves both as the id of the second tab, compared against sortMode, and as the
     * initial s_t2 value.
     */
    private static final int SORT_DEFAULT = 1;
    private static final int SORT_THIRD = 3;
    private static final int COLUMN_2_RECENT = 2;
    private static final int COLUMN_4_INC = 2;

    /**
     * REFRESH_MODE replaces the shown results and shows a progress dialog; APPEND_MODE adds a page
     * below them without one.
     */
    private static final int REFRESH_MODE = 1;
    private static final int APPEND_MODE = 2;

    /**
     * Minimum finger travel in pixels between two move events before the search bar is hidden or
     * shown.
     */
    private static final int SCROLL_HIDE_SEARCH_BAR_THRESHOLD = 10;

    /**
     * Message 0 scrolls the visible view back to the top and restores the search bar; message 1
     * moves the grid selection to the last loaded item before the next page is fetched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Passing false shows the bar at once without the slide animation.
                    showSearchBar(false);
                    if (gridMode) {
                        // setSelection jumps straight to the first row and smoothScrollToPosition
                        // then settles the view there.
                        gridView.setSelection(0);
                        gridView.smoothScrollToPosition(0);
                    } else {
                        listView.setSelection(0);
                        listView.smoothScrollToPosition(0);
                    }
                    backToTopButton.setVisibility(View.GONE);
                    break;
                case 1:
                    gridView.setSelection(purchaseList.size() - 1);
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Shared by the list and the grid; it returns false, so the views still scroll and take clicks
     * normally.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private int lastY;
        private int scrollThreshold = SCROLL_HIDE_SEARCH_BAR_THRESHOLD;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int actionType = event.getAction();
            AbsListView listView = (AbsListView) v;
            View lastItem;

            if (gridMode) {
                // getChildAt takes an index among the attached children, so it is non-null only
                // when the whole adapter fits on screen. With 32 rows and 8 attached children,
                // getChildAt(31) returns null.
                lastItem = listView.getChildAt(listView.getCount() - 2); // GridViewExtension中最后一行是footerView
            } else {
                lastItem = listView.getChildAt(listView.getCount() - 1);
            }

            switch (actionType) {
                case MotionEvent.ACTION_MOVE:
                    int positionY = (int) event.getY();
                    // Positive when the finger moves up. Going from y 500 to 480 gives 20 and
                    // passes the threshold of 10, but a drag of 5 does nothing, and because lastY
                    // is updated on every move, a slow drag never crosses it.
                    int deltaY = lastY - positionY;
                    lastY = positionY;

                    if (deltaY > scrollThreshold) {
                        // Hides the bar only when the content is longer than the screen and the
                        // first row has already scrolled away.
                        if (lastItem == null && listView.getFirstVisiblePosition() > 0) {
                            hideSearchBar();
                            backToTopButton.setVisibility(View.VISIBLE);
                        }
                    } else if (deltaY < -scrollThreshold) {
                        showSearchBar(true);
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    lastY = (int) event.getY();
                    break;
            }
            return false;
        }
    };

    /**
     * Handed to both LoadMoreControllers as the listener they wrap.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) { // 滚动停止
                View topItem = view.getChildAt(0);
                // Child 0 is the first attached view, so the button is hidden once that view's top
                // edge sits exactly at 0 after scrolling stops.
                if (topItem != null && topItem.getTop() == 0) { // 检查是否到顶了
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The list has one header row, so adapter position 1 maps to purchaseList index 0; the header
     * at 0 and the footer at size + 1 are ignored.
     */
    private final class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position >= 1 && position <= purchaseList.size()) { // 列表有一个头部视图
                int goodsId = purchaseList.get(position - 1).getG_id();
                ProcureDetailActivity.launch(SearchResultActivity.this, goodsId);
            }
        }
    }

    /**
     * The grid's header takes positions 0 and 1, so position 2 maps to purchaseList index 0 and
     * size + 1 maps to the last item.
     */
    private final class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position >= 2 && position <= purchaseList.size() + 1) {
                int goodsId = purchaseList.get(position - 2).getG_id();
                ProcureDetailActivity.launch(SearchResultActivity.this, goodsId);
            }
        }
    }

    /**
     * Starts a category browse with no search key, bar code or source, so source falls back to -1.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
     */
    public static void startByCategory(Activity activity, String firstCategoryName,
            String secondCategoryName) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("firstCategoryName", firstCategoryName);
        intent.putExtra("secondCategoryName", secondCategoryName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts a keyword or bar code search; source later chooses the endpoint in requestResults.
     */
    public static void startBySearch(Activity activity, String searchKey, String barCode, int source){
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("s_key", searchKey);
        intent.putExtra("barCode", barCode);
        intent.putExtra("from", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Both adapters get the same purchaseList instance, which is what lets refreshList switch
     * views without copying data.
     */
    @Override
    protected void initData() {
        pageSize = 10;
        cancelRequestAfterDestory = true;
        userSession = new MerchantInfoStore(this);
        requestParams = new HashMap<String, Object>();
        imageLoader = ImageLoader.getInstance();
        fragmentManager = getSupportFragmentManager();
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        purchaseList = new ArrayList<SearchResult.PurchaseDrugInfo>();
        listAdapter = new SearchResultAdapter(this, purchaseList);
        gridAdapter = new GridResultAdapter(this, purchaseList);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_result);
        searchBarLayout = (LinearLayout) findViewById(R.id.search_bar);
        backButton = (Button) findViewById(R.id.button_back);
        searchEntry = (LinearLayout) findViewById(R.id.entry_search);
        searchInput = (EditText) findViewById(R.id.edittext_input);
        // TYPE_NULL keeps the soft keyboard from opening; a tap on the box opens SearchActivity
        // instead.
        searchInput.setInputType(InputType.TYPE_NULL);
        noticeButton = (Button) findViewById(R.id.button_notice);
        searchIcon = (ImageView) findViewById(R.id.image_search);
        defaultSortTab = (TextView) findViewById(R.id.tab_default);
        secondSortTab = (LinearLayout) findViewById(R.id.tab_2);
        thirdSortTab = (LinearLayout) findViewById(R.id.tab_3);
        filterButton = (LinearLayout) findViewById(R.id.tab_filter);
        gridToggleButton = (ImageButton) findViewById(R.id.tab_grid);
        backToTopButton = (Button) findViewById(R.id.tab_top);
        cartView = (ShoppingCartView) findViewById(R.id.shopping_cart);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.layout_empty_data);
        listView = (ListView) findViewById(R.id.list_view);
        gridView = (GridViewExtension) findViewById(R.id.grid_view);
        maskView = findViewById(R.id.drawer_container);

        listFooter = new LoadMoreView(this);
        gridFooter = new LoadMoreView(this);
        listFooter.setMessageLoading(R.string.message_load_more);
        listFooter.setMessageLoadCompleted(R.string.message_load_completed);
        gridFooter.setMessageLoading(R.string.message_load_more);
        gridFooter.setMessageLoadCompleted(R.string.message_load_completed);

        // 调整数据列表头尾大小
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.main_search_bar_height)
                + getResources().getDimensionPixelSize(R.dimen.search_result_tab_height);

        // Each view gets an empty spacer header whose height is the search bar height plus the tab
        // row height, so the first row starts below them.
        LinearLayout listHeader = new LinearLayout(this);
        listHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                headerHeight));
        listView.addHeaderView(listHeader);
        listView.addFooterView(listFooter);

        LinearLayout gridHeader = new LinearLayout(this);
        gridHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                headerHeight));
        gridView.addHeaderView(gridHeader);
        gridView.addFooterView(gridFooter);

        // Both animations move the bar its full header height in 300 ms: down from -headerHeight
        // to 0 when showing, and up from 0 to -headerHeight when hiding.
        slideDownAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -headerHeight, Animation.ABSOLUTE, 0);
        slideDownAnimation.setDuration(300);
        slideUpAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -headerHeight);
        slideUpAnimation.setDuration(300);
    }

    @Override
    protected void initEvents() {
        // Filter extras that are missing are stored as null, so requestParams always holds all
        // five filter keys before the first load.
        Intent intent = getIntent();
        if (intent != null) {
            searchKey = intent.getStringExtra("s_key");
            barCode = intent.getStringExtra("barCode");
            source = intent.getIntExtra("from", -1);
            // A non-empty bar code is shown in place of the search key; both are still sent with
            // each request.
            if (!TextUtils.isEmpty(barCode)) {
                searchInput.setText(barCode);
            }else{
                searchInput.setText(searchKey);
            }
            firstCategoryName = intent.getStringExtra("firstCategoryName");
            secondCategoryName = intent.getStringExtra("secondCategoryName");
            supplierName = intent.getStringExtra("s_supplier");
            goodsName = intent.getStringExtra("s_goods");
            storeName = intent.getStringExtra("store");

            requestParams.put("s_classify1", firstCategoryName);
            requestParams.put("s_classify2", secondCategoryName);
            requestParams.put("s_supplier", supplierName);
            requestParams.put("s_goods", goodsName);
            requestParams.put("store", storeName);
        }

        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);

        /**
         * 顶部搜索栏
         */
        backButton.setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        searchEntry.setOnClickListener(this);
        searchInput.setOnClickListener(this);

        /**
         * 筛选
         */
        defaultSortTab.setOnClickListener(this);
        secondSortTab.setOnClickListener(this);
        thirdSortTab.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        gridToggleButton.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);

        maskView.setOnClickListener(this);

        /**
         * 列表点击监听
         */
        listAdapter.setOnAddClickListener(this);

        /**
         * 加载更多监听
         */
        listFooter.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage(APPEND_MODE);
            }
        });
        // Message 1 is sent before the request so the grid stays on the last loaded item while the
        // next page arrives.
        gridFooter.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.sendEmptyMessage(1);
                loadNextPage(APPEND_MODE);
            }
        });
        // The totals these controllers need are set later by refreshList, after each load.
        listScrollController = new LoadMoreController(listFooter, scrollListener, listAdapter);
        gridScrollController = new LoadMoreController(gridFooter, scrollListener, gridAdapter);

        /**
         * List和Gridview点击进入详情
         */
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, listScrollController));
        listView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(new ListItemClickListener());
        gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true, gridScrollController));
        gridView.setOnTouchListener(touchListener);
        gridView.setOnItemClickListener(new GridItemClickListener());

        // The mask becomes visible when the fade-in starts and is hidden only when the fade-out
        // ends, so it covers the screen for both fades.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskView.setVisibility(View.GONE);
            }
        });

        // First load of the screen, done after all listeners and the filter parameters are in
        // place.
        switchTab(SORT_DEFAULT);
    }

    /**
     * Each tab change starts again from page 1 and replaces the results; an unknown target only
     * clears the tab highlights.
     */
    private void switchTab(int target) {
        pageNo = 1;
        sortMode = target;

        resetTabs();

        switch (target) {
            case SORT_DEFAULT:
                defaultSortTab.setSelected(true);
                loadByDefaultSort(REFRESH_MODE);
                break;

            case COLUMN_2_RECENT:
                secondSortTab.setSelected(true);
                loadBySecondSort(REFRESH_MODE);
                break;

            case SORT_THIRD:
                thirdSortTab.setSelected(true);
                loadByThirdSort(REFRESH_MODE);
                break;

            default:
                break;
        }
    }

    private void resetTabs() {
        defaultSortTab.setSelected(false);
        secondSortTab.setSelected(false);
        thirdSortTab.setSelected(false);
    }

    /**
     * pageNo is advanced before the request; if an append fails, onError steps it back so the same
     * page is asked for next time. Any sortMode other than 1 or 2 reloads with the third sort.
     */
    private void loadNextPage(int mode) {
        // 加载下一页
        pageNo += 1;
        if (sortMode == SORT_DEFAULT) {
            loadByDefaultSort(mode);
        } else if (sortMode == COLUMN_2_RECENT) {
            loadBySecondSort(mode);
        } else {
            loadByThirdSort(mode);
        }
    }

    /**
     * Each loader sets exactly one of s_t1, s_t2 and s_t4 and nulls the other two, because values
     * left in requestParams by the previous sort would otherwise still be sent.
     */
    private void loadByDefaultSort(int mode) {
        requestParams.put("s_t1", "default");
        requestParams.put("s_t2", null);
        requestParams.put("s_t4", null);
        requestResults(mode);
    }

    private void loadBySecondSort(int mode) {
        requestParams.put("s_t1", null);
        requestParams.put("s_t2", secondSortValue);
        requestParams.put("s_t4", null);
        requestResults(mode);
    }

    private void loadByThirdSort(int mode) {
        requestParams.put("s_t1", null);
        requestParams.put("s_t2", null);
        requestParams.put("s_t4", thirdSortValue);
        requestResults(mode);
    }

    private void requestResults(final int mode) {

        // 仅在刷新模式下才显示进度条
        if (mode != APPEND_MODE) {
            showProgress(null, null, true);
        }

        // These fields are rewritten on every call, so each request carries the current page and
        // session. The page size sent is always 30.
        requestParams.put("s_key", searchKey);
        requestParams.put("barCode", barCode);
        requestParams.put("mphsess_id", userSession.getSessionId());
        requestParams.put("uId", userSession.getUserId());
        requestParams.put("siteId", userSession.getSiteId());
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", 30);

        String url = null;
        // Both endpoints receive the same parameters; only a source of 3 selects the quick
        // purchase list.
        if(source == 3){
            url = UrlBuilder.build(this, "/goods/quickPurchaseList.json");
        }else{
            url = UrlBuilder.build(this, "/goods/search.json");
        }

        // Signing happens after every field is set, so the signed map holds the final values for
        // this page.
        Map<String, String> params = RequestSigner.sign(this, requestParams);

        RequestCallback<SearchResultResponse> callback = new RequestCallback<SearchResultResponse>(
                this) {
            @Override
            public void onSuccess(SearchResultResponse response) {
                SearchResult.GoodsSearchResult goodsSearchResult = response.getBody().getResult().getGoodsSearchResult();
                // A response counts as results only with a positive count and a non-null list;
                // totalCount and facetResults keep their old values otherwise.
                if (goodsSearchResult != null && goodsSearchResult.getCount() > 0 && goodsSearchResult.getSearchResults() != null) {
                    totalCount = goodsSearchResult.getCount();
                    List<SearchResult.PurchaseDrugInfo> results = goodsSearchResult.getSearchResults();
                    facetResults = goodsSearchResult.getFacetResults();

                    if (mode == REFRESH_MODE) {
                        showResults(results);
                    } else if (mode == APPEND_MODE) {
                        appendResults(results);
                    }
                } else {
                    // An empty refresh shows the empty layout, while an empty append changes
                    // nothing and leaves pageNo advanced.
                    if (mode == REFRESH_MODE) {
                        showResults(null);
                    }
                }
            }

            @Override
            public void onError(String code, String detailMessage) {
                // Marks both footers finished and shows the server message; the rollback keeps
                // pageNo in step with the pages actually loaded.
                dismissProgress();
                listFooter.setLoadFinished(true);
                gridFooter.setLoadFinished(true);
                if (mode == APPEND_MODE) {
                    pageNo -= 1;
                }
                Toast.makeText(SearchResultActivity.this, detailMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                // Both footers are reset whichever view is visible, since a load can be triggered
                // from either.
                listFooter.setLoadFinished(true);
                gridFooter.setLoadFinished(true);
                dismissProgress();
            }
        };

        ApiRequest request = new ApiRequest(1, url, SearchResultResponse.class, callback, callback).params(params);
        executeRequest(request);
    }

    /**
     * Both controllers get the new total, but only the visible adapter is notified and only its
     * view is shown.
     */
    private void refreshList() {
        listScrollController.setTotalCount(totalCount);
        gridScrollController.setTotalCount(totalCount);

        if (gridMode) {
            gridAdapter.notifyDataSetChanged();
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty results hide both views behind the empty layout and leave purchaseList
     * unchanged. Other results replace the list and post message 0 to return to the top.
     */
    private void showResults(List<SearchResult.PurchaseDrugInfo> results) {
        if (results == null || results.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            purchaseList.clear();
            purchaseList.addAll(results);
            refreshList();
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Only adds rows; the scroll position is kept so the user keeps reading where they were.
     */
    private void appendResults(List<SearchResult.PurchaseDrugInfo> results) {
        if (results != null && !results.isEmpty()) {
            purchaseList.addAll(results);
            refreshList();
        }
    }

    /**
     * Only swaps visibility and the toggle icon; the data is already shared by both adapters.
     */
    private void showGridView(boolean show) {
        if (show) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridToggleButton.setImageResource(R.drawable.icon_bt_list_green);
        } else {
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            gridToggleButton.setImageResource(R.drawable.icon_bt_gridview);
        }
    }

    /**
     * Does nothing when the bar is already visible; the smooth flag only decides whether the
     * slide-down animation plays.
     */
    private void showSearchBar(boolean smooth) {
        if (searchBarLayout.getVisibility() == View.GONE) {
            if (smooth) {
                searchBarLayout.startAnimation(slideDownAnimation);
            }
            searchInput.requestFocus();
            searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the bar is already hidden, so repeated upward drags don't restart the
     * animation.
     */
    private void hideSearchBar() {
        if (searchBarLayout.getVisibility() == View.VISIBLE) {
            searchBarLayout.startAnimation(slideUpAnimation);
            searchBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new fragment is built each time from the latest facets and current selections. It is added
     * with a back stack entry so closeFilter can remove it with popBackStack, sliding in from the
     * right and sliding back out on pop.
     */
    private void showFilter() {
        SearchResultFilterFragment searchFragment = SearchResultFilterFragment.newInstance(
                facetResults, firstCategoryName, secondCategoryName, supplierName, makerName,
                goodsName, storeName);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, 0, 0, R.anim.slide_right_out);
        transaction.add(R.id.drawer_layout, searchFragment,
                SearchResultFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Keeps the selections so the next showFilter opens with them. It also restarts from page 1
     * with whatever sort keys are already in requestParams, and it does not close the filter
     * itself.
     */
    @Override
    public void onFilterChanged(String firstCategoryName, String secondCategoryName,
            String supplierName, String makerName, String goodsName, String storeName) {
        this.firstCategoryName = firstCategoryName;
        this.secondCategoryName = secondCategoryName;
        this.supplierName = supplierName;
        this.makerName = makerName;
        this.goodsName = goodsName;
        this.storeName = storeName;
        pageNo = 1;
        requestParams.put("s_supplier", supplierName);
        requestParams.put("s_maker", makerName);
        requestParams.put("s_classify1", firstCategoryName);
        requestParams.put("s_classify2", secondCategoryName);
        requestParams.put("s_goods", goodsName);
        requestParams.put("store", storeName);
        requestResults(REFRESH_MODE);
    }

    @Override
    public void closeFilter() {
        // The mask fades out only when the entry being popped is the last one on the back stack.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            maskView.startAnimation(fadeOutAnimation);
        }
        fragmentManager.popBackStack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are not forwarded to the base class.
        if (resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back: // 返回键
                finish();
                break;
            case R.id.entry_search:
            case R.id.edittext_input:
                // Only the search key and source are passed on; the bar code is not.
                SearchActivity.start(this, searchKey, source);
                break;
            case R.id.button_notice: // 消息中心
                NoticeCenterActivity.startForResult(this, 161);
                break;
            case R.id.tab_default:
                // Tapping the tab that is already selected does nothing, so it never reloads the
                // same sort.
                if (sortMode != SORT_DEFAULT) {
                    switchTab(SORT_DEFAULT);
                }
                break;
            case R.id.tab_2:
                if (sortMode != COLUMN_2_RECENT) {
                    switchTab(COLUMN_2_RECENT);
                }
                break;
            case R.id.tab_3:
                if (sortMode != SORT_THIRD) {
                    switchTab(SORT_THIRD);
                }
                break;
            case R.id.tab_filter:
                // Ignored until a non-empty response has supplied facets.
                if (facetResults != null) {
                    maskView.startAnimation(fadeInAnimation);
                    showFilter();
                }
                break;
            case R.id.tab_grid: // 列表-网格切换
                gridMode = !gridMode;
                showGridView(gridMode);
                break;
            case R.id.tab_top:
                // The short delay lets the tap finish before the scroll to the top starts.
                handler.sendEmptyMessageDelayed(0, 100);
                break;
            // Tapping the dim mask behind the filter closes it just like the back key.
            case R.id.drawer_container:
                closeFilter();
                break;
            default:
                break;
        }
    }

    /**
     * The position is used directly as an index into purchaseList. Only a cart quantity strictly
     * greater than stock is blocked: with stock 5, a cart count of 6 shows the out-of-stock toast,
     * while 5 still opens the dialog.
     */
    @Override
    public void onAddClick(int position) {
        SearchResult.PurchaseDrugInfo drugInfo = purchaseList.get(position);
        GoodInfo goodInfo = NetworkUtils.convertToGoodInfo(drugInfo);
        int cartQuantity = CartFormatter.calculateQuantity(goodInfo);
        int stockQuanity = drugInfo.getGcn();
        if (cartQuantity > stockQuanity) {
            Toast.makeText(this, getString(R.string.no_out_stock), Toast.LENGTH_SHORT).show();
        } else {
            final int goodsId = drugInfo.getG_id();
            final ChangeCountDialog dialog = new ChangeCountDialog(this, drugInfo.getMinNum(), goodInfo,
                    stockQuanity, drugInfo.getStockStr());
            dialog.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The quantity is read when OK is pressed, so it is the value the user
                            // settled on in the dialog.
                            addToCart(goodsId, dialog.getQuantity());
                        }
                    });
            dialog.setNegativeButton(getString(R.string.cancel), null);
            dialog.show();
        }
    }

    private void addToCart(int goodsId, int quantity) {
        showProgress(null, null, true);

        // A separate map is used so adding to the cart leaves the search parameters in
        // requestParams untouched.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getSessionId());
        params.put("uId", userSession.getUserId());
        params.put("gId", goodsId);
        params.put("gTrackid", 10);
        params.put("goodsCount", quantity);

        String url = UrlBuilder.build(this, "/cms/add_cart.json");
        Map<String, String> requestParams = RequestSigner.sign(this, params);
        RequestCallback<AddShoppingCartResponse> callback = new RequestCallback<AddShoppingCartResponse>(this) {
            @Override
            public void onSuccess(AddShoppingCartResponse body) {
                String message;
                // The cart view is refreshed only when the result code is 1, but the server
                // message is shown either way.
                if (body.getBody().getResult().getCode() == 1) {
                    cartView.refresh(); // 刷新购物车
                }
                message = body.getBody().getResult().getMsg();
                Toast.makeText(SearchResultActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String code, String detailMessage) {
                Toast.makeText(SearchResultActivity.this, detailMessage,
                        Toast.LENGTH_SHORT).show();
            }
        };
        ApiRequest request = new ApiRequest<AddShoppingCartResponse>(1, url,
                AddShoppingCartResponse.class, callback, callback).params(requestParams);
        executeRequest(request);
    }

    /**
     * ImageLoader.getInstance returns one shared loader, so this clears cached images for the
     * whole app, not just this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.clearMemoryCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A back press without auto-repeat closes the open filter first; the activity only handles
        // back itself once the back stack is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && fragmentManager.getBackStackEntryCount() > 0) {
            closeFilter();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume so the cart reflects items added on other screens, such as the
        // detail page.
        cartView.refresh();
    }
}
