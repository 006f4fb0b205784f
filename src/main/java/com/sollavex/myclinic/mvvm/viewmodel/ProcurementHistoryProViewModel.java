/*
 * Backs a fragment screen that lists previously procured products in pages and lets the user open
 * an item or add it to the shopping cart. doLoadDataTask fetches pages: page 1 replaces the shared
 * drugList, later pages are appended, and the server's total count decides whether onLoad asks for
 * more. The isRefresh flag allows only one page request in flight, and loadCompleted clears it.
 * Cart additions go through a count dialog and a POST, after which the cart view reloads its
 * badge. Scroll and click events set observable fields that show or hide the header and the
 * back-to-top button, and mHandler performs the jump to the top.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.ShopCartValidataResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementHistoryProBinding;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.adapter.HistoryProAdapter;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes observable fields and listeners for a data-bound layout, and acts as the adapter's
 * add-to-cart listener.
 */
public class ProcurementHistoryProViewModel extends ViewModel implements ShoppingCartListener {

    /**
     * Passed by the swipe-to-refresh and load-more paths; doLoadDataTask only checks for action 0,
     * which shows a progress dialog, so these two load without one.
     */
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_LOAD_MORE = 2;
    /**
     * sort is read from the fragment's "status" argument and sent unchanged as the sort parameter
     * of each page request.
     */
    private int sort, from;
    private MerchantInfoStore merchantInfoPerferences;
    private HistoryProAdapter mAdapter;
    /**
     * 当前总记录数
     */
    private int total = 0;
    /**
     * isRefresh is the in-flight guard: set on entry to doLoadDataTask and cleared only in
     * loadCompleted.
     */
    private String keyword, barCode;
    private boolean isRefresh;
    /**
     * 当前请求的页数
     */
    private int pageNo = 1, pageSize = 20;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it here changes
     * what the adapter shows once notifyDataSetChanged runs.
     */
    private ArrayList<SearchResult.PurchaseDrugInfo> drugList;
    /**
     * Assigned in initView; onResume and the add-to-cart success path dereference it, so initView
     * must run first.
     */
    private ShoppingCartView mShoppingCartView;

    public ViewStyle viewStyle = new ViewStyle();

    private ProcurementHistoryProBinding mBinding;

    /**
     * setRefreshing drives the swipe indicator: the refresh listener sets it to true and
     * loadCompleted sets it back to false.
     */
    public static class ViewStyle {
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
        public final ObservableField<Boolean> setRefreshing = new ObservableField<>(false);
    }

    /**
     * Both constructors run initData, which reads arguments from mFragment.
     */
    public ProcurementHistoryProViewModel(BaseActivity activity) {
        super(activity);
        initData();
    }

    public ProcurementHistoryProViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    /**
     * Reads the sort value from the fragment arguments when present; otherwise sort stays 0.
     */
    private void initData() {
        Bundle arguments = mFragment.getArguments();
        if (arguments != null) {
            sort = arguments.getInt("status");
        }
        merchantInfoPerferences = new MerchantInfoStore(mContext);
        drugList = new ArrayList<>();
        mAdapter = new HistoryProAdapter(mContext, drugList);
        mAdapter.setOnAddToShoppingCartListener(this);
    }

    /**
     * Attaches the adapter to the bound list and keeps the cart widget for later badge reloads.
     */
    public void initView(ProcurementHistoryProBinding binding) {
        binding.listView.setAdapter(mAdapter);
        mShoppingCartView = binding.shoppingCartView;
    }

    /**
     * Shows the header, animated only when requested; the back-to-top path asks for no animation.
     */
    private void showNavigation(boolean isAnim) {
        if (isAnim) {
            enableAnim.set(true);
        } else {
            enableAnim.set(false);
        }
        isShowHead.set(true);
    }

    private void hideNavigation() {
        isShowHead.set(false);
        enableAnim.set(false);
    }

    /**
     * Reloads the cart badge each time the screen resumes, so counts changed elsewhere are picked
     * up.
     */
    public void onResume() {
        mShoppingCartView.loadCartNum();
    }

    /**
     * Never consumes a key event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Posts the back-to-top message with a 100 ms delay rather than handling it at once.
     */
    public void onClick(View v) {
        mHandler.sendEmptyMessageDelayed(MSG_BACK_TOP, 100);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (drugList != null && drugList.size() > 0) {
            // Positions at or past the end of drugList are ignored instead of being read from the
            // list.
            if (position >= drugList.size()) {
                return;
            }
            ProcureDetailActivity.startWithGoodId(mContext, drugList.get(position).getG_id());
        }
    }

    /**
     * Called by the adapter with the row index and converts the row into a GoodInfo so the stock
     * can be computed.
     */
    @Override
    public void onAddToShoppingCart(int position) {
        if (drugList != null && drugList.size() > 0) {
            final SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
            final GoodInfo goodInfo = CommonUtils.toGoodInfo(drugInfo);
            final int stockCount = StockCalculator.calculateStock(goodInfo);
            final int gcn = drugInfo.getGcn();
            // When the computed stock exceeds the row's gcn value, only a "not enough stock" toast
            // is shown and no dialog opens.
            if (stockCount > gcn) {
                Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
                return;
            }
            final int goodId = drugInfo.getG_id();
            // The dialog receives the stock, gcn and stock text so it can bound and display the
            // chosen count.
            final ChangeCountDialog dialog = new ChangeCountDialog(mContext, stockCount, goodInfo, gcn, drugInfo.getStockStr());
            dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Reads the count at the moment the positive button is pressed, not when the
                    // dialog was built.
                    doAddToShoppingCartTask(goodId, dialog.getCount());
                }
            });
            dialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
            dialog.show();
        }
    }

    /**
     * Message code handled by mHandler; the value 0 matches its check of msg.what == 0.
     */
    private static final int MSG_BACK_TOP = 0;

    /**
     * Callback for message 2: msg.obj carries the new count and msg.arg1 the list position; it
     * returns false so the message is not marked as consumed.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2://修改数量

                    syncDrugCount((Integer) msg.obj, msg.arg1);
                    break;
            }
            return false;
        }
    };
    private void syncDrugCount(int number, final int position) {
        final SearchResult.PurchaseDrugInfo drugInfo = drugList.get(position);
        // The number is sent as the new count; zero sends no request.
        if (number == 0)
            return;
        // Stops with a toast when there is no connection, before any progress dialog is shown.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", merchantInfoPerferences.getMphId());
        params.put("uId", merchantInfoPerferences.getUid());
        params.put("number", number);

        // The raw parameters are passed through ApiRequests.buildRequestParams before being posted
        // to the gateway URL.
        Map<String, String> allParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/updateNumber.json");
        Class<ShopCartValidataResponse> clazz = ShopCartValidataResponse.class;
        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object result) {
                handleUpdateNumberResponse((ShopCartValidataResponse) result);
            }

            public void handleUpdateNumberResponse(ShopCartValidataResponse response) {
                // A result code of 1 counts as success and reloads the current page with a
                // progress dialog; any other code shows the server message.
                if (response.getBody().getResult().getCode() == 1) {
                    doLoadDataTask(0);
                } else {
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            // Dismisses the progress dialog on error as well, then shows the description through
            // showToast.
            @Override
            public void onError(String code, String desc) {
                mContext.dismissProgress();
                showToast(desc);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url, clazz,
                handler, handler).withParams(allParams);
        executeRequest(request);
    }

    /**
     * Toasts only while the fragment is still added and the message is non-empty, so late
     * responses after detach stay silent.
     */
    private void showToast(String message) {
        if (mFragment.isAdded() && !TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Load-more trigger: with total 45 and 40 rows loaded it moves to the next page; with total 40
     * and 40 rows it only finishes loading and turns off load-more.
     */
    public void onLoad() {
        if (total > drugList.size()) {
            pageNo++;
            doLoadDataTask(ACTION_LOAD_MORE);
        } else {
            loadCompleted();
        }
    }

    /**
     * Runs after every page result, success or failure, to release the isRefresh guard and reset
     * the loading indicators.
     */
    private void loadCompleted() {
        viewStyle.setRefreshing.set(false);
        isRefresh = false;
        mContext.dismissProgress();
        // notifyChange forces bound views to update even when loading was already false, because
        // set alone does not notify for an unchanged value.
        loading.set(false);
        loading.notifyChange();

        if (total > drugList.size()) {
            canLoadMore.set(true);
        } else {
            canLoadMore.set(false);
            canLoadMore.notifyChange();
        }
    }

    /**
     * Returns early while a request is in flight, so a second refresh or load-more is dropped
     * rather than queued.
     */
    public void doLoadDataTask(int action) {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        if (action == 0) mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("siteId", merchantInfoPerferences.getSiteId());
        params.put("sort", sort);
        HttpCall.getApiService(mContext)
                .getHistoryProducts(params)
                .enqueue(new HttpCallBack2(mContext) {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to a pager of PurchaseDrugInfo; its total count and
                        // list feed handleResult.
                        handleResult((Pager<SearchResult.PurchaseDrugInfo>) result);
                    }

                    public void handleResult(Pager<SearchResult.PurchaseDrugInfo> pager) {
                        total = pager.getTotalCount();
                        ArrayList<SearchResult.PurchaseDrugInfo> data = pager.getList();
                        // The branch depends on pageNo, not on the action, so a refresh must reset
                        // pageNo to 1 before calling this.
                        if (pageNo == 1)
                            doHandleSearchResponse(data);
                        else
                            doHandleLoadMoreResponse(data);
                        loadCompleted();
                    }

                    // On failure the page counter is rolled back (unless it is page 1) so the next
                    // onLoad asks for the same page again.
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        loadCompleted();
                        if (pageNo != 1) {
                            pageNo--;
                        }
                        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the chosen count for one good and dismisses the progress dialog in onFinished for
     * every outcome.
     */
    private void doAddToShoppingCartTask(int goodId, int goodsCount) {
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("mphsess_id", merchantInfoPerferences.getMphId());
        params.put("uId", merchantInfoPerferences.getUid());
        params.put("gId", goodId);
        params.put("gTrackid", 10);
        params.put("goodsCount", goodsCount);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");

        Map<String, String> allParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object result) {
                handleAddToCartResponse((AddShoppingCartResponse) result);
            }

            public void handleAddToCartResponse(AddShoppingCartResponse response) {
                // Only a result code of 1 reloads the cart badge, but the server message is
                // toasted either way.
                if (response.getBody().getResult().getCode() == 1) {
                    mShoppingCartView.loadCartNum();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String code, String desc) {
                Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, AddShoppingCartResponse.class, handler, handler).withParams(allParams);
        executeRequest(request);
    }

    /**
     * An empty or null first page shows the empty view and hides the list; otherwise it replaces
     * the list contents.
     */
    private void doHandleSearchResponse(List<SearchResult.PurchaseDrugInfo> drugInfos) {
        if (drugInfos == null || drugInfos.isEmpty()) {

            emptyVisibility.set(View.VISIBLE);
            listVisibility.set(View.GONE);

        } else {
            emptyVisibility.set(View.GONE);
            drugList.clear();
            drugList.addAll(drugInfos);
            notifyListDataSetChanged();
        }
        // Scrolls back to the top after every first-page result, including an empty one.
        mHandler.sendEmptyMessage(MSG_BACK_TOP);
    }

    /**
     * Appends a later page; a null or empty page leaves the list and adapter unchanged.
     */
    private void doHandleLoadMoreResponse(List<SearchResult.PurchaseDrugInfo> drugInfos) {
        if (drugInfos != null && !drugInfos.isEmpty()) {
            drugList.addAll(drugInfos);
            notifyListDataSetChanged();
        }
    }


    /**
     * Public observable state bound by the layout: visibilities take View constants, and
     * selectedItemPosition moves the list.
     */
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableInt listVisibility = new ObservableInt(View.GONE);
    public final ObservableInt btnTopVisibility = new ObservableInt(View.GONE);
    public final ObservableInt selectedItemPosition = new ObservableInt();
    public final ObservableBoolean enableAnim = new ObservableBoolean(true);
    public final ObservableBoolean isShowHead = new ObservableBoolean(true);
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean canLoadMore = new ObservableBoolean();

    /**
     * Refreshes the adapter from drugList and makes the list visible in one step, since an earlier
     * empty page may have hidden it.
     */
    private void notifyListDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        listVisibility.set(View.VISIBLE);
    }

    /**
     * Pull-to-refresh resets to page 1 so the response replaces the list instead of appending to
     * it.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            viewStyle.setRefreshing.set(true);
            pageNo = 1;
            doLoadDataTask(ACTION_REFRESH);
        }
    };

    /**
     * Handles MSG_BACK_TOP by showing the header without animation, jumping the list to row 0 and
     * hiding the top button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showNavigation(false);
                // Setting -1 before 0 makes sure a change notification fires even when the
                // position is already 0, because ObservableInt only notifies on a changed value.
                selectedItemPosition.set(-1);
                selectedItemPosition.set(0);
                btnTopVisibility.set(View.GONE);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Uses the first visible row to drive the top button and the header direction.
     */
    public final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        // Holds the previous first visible row, so each scroll event can be compared with the one
        // before it.
        private int lastFirstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The top button appears as soon as the first row has scrolled out of view.
            if (firstVisibleItem > 0) {
                btnTopVisibility.set(View.VISIBLE);
            } else {
                btnTopVisibility.set(View.GONE);
            }

            // An increase in the first visible row hides the header and a decrease shows it with
            // animation; an unchanged value leaves it alone.
            if (firstVisibleItem > lastFirstVisibleItem) { //1.往上滑
                hideNavigation();
            } else if (firstVisibleItem < lastFirstVisibleItem) {//2.往下滑
                showNavigation(true);
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    };

    /**
     * Clears and drops the list and adapter after the base cleanup, so neither may be used after
     * destroy.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (drugList != null) {
            drugList.clear();
            drugList = null;
            mAdapter = null;
        }
    }
}
