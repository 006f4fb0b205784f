/*
 * Backs a screen that lists the drugs of one earlier order (the "gId" intent extra) page by page
 * and lets any row be added to the shopping cart. initView attaches the adapter and starts
 * doLoadDataTask. That task's Retrofit response replaces drugList on page 1 and appends to it on
 * later pages, and onLoad asks for the next page while the server's total exceeds what is held.
 * The adapter calls back into onAddToShoppingCart, which opens a quantity dialog, posts a Volley
 * add-cart request and then reloads the cart badge. Scroll events and the MSG_BACK_TOP message
 * drive the observable fields that show or hide the title bar and the back-to-top button.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.ShopCartValidataResponse;
import com.velroza.kkmy.merchants.response.result.SearchResult.PurchaseDrugInfo;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcurementOrderMoreBinding;
import com.sollavex.myclinic.entity.Pager;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.adapter.HistoryProAdapter;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ShoppingCartListener so the row adapter can hand add-to-cart taps back here by row
 * position.
 */
public class ProcurementOrderMoreViewModel extends ViewModel implements ShoppingCartListener {

    private static final int MSG_BACK_TOP = 0;

    private ProcurementOrderMoreBinding mBinding;
    private ShoppingCartView mShoppingCartView;

    /**
     * Set when a page request starts, and doLoadDataTask drops any call made while it is true;
     * loadCompleted is what clears it.
     */
    private boolean isRefresh;//是否正在刷新数据
    private int orderId = 0;
    /**
     * total is the server's totalCount for the whole order and is compared with drugList.size() to
     * decide whether another page exists; pageNo starts at 1, and page 1 is the one that shows the
     * progress dialog and replaces the list.
     */
    private int total = 0, pageNo = 1, pageSize = 20;
    private HistoryProAdapter mAdapter;
    /**
     * The same list object is given to mAdapter, so the adapter sees every clear and addAll made
     * here once notifyDataSetChanged is called.
     */
    private ArrayList<PurchaseDrugInfo> drugList;
    private MerchantInfoStore merchantInfoPerferences;
    public TitleViewModel titleViewModel;

    public ProcurementOrderMoreViewModel(BaseActivity context) {
        super(context);
        initData();
    }

    public ProcurementOrderMoreViewModel(BaseFragment fragment) {
        super(fragment);
        initData();
    }

    private void initData() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing, and is sent as the "oid" parameter of every
            // page request.
            orderId = intent.getIntExtra("gId", 0);
        }

        merchantInfoPerferences = new MerchantInfoStore(mContext);
        drugList = new ArrayList<>();
        mAdapter = new HistoryProAdapter(mContext, drugList);
        mAdapter.setOnAddToShoppingCartListener(this);
        titleViewModel = new TitleViewModel(mContext);
        titleViewModel.title.set("常购清单");
    }

    public void initView(ProcurementOrderMoreBinding binding) {
        binding.listView.setAdapter(mAdapter);
        // mShoppingCartView is assigned only here, so onResume and the add-cart success path
        // depend on initView having run first.
        mShoppingCartView = binding.shoppingCartView;
        doLoadDataTask();
    }

    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public final ObservableInt listVisibility = new ObservableInt(View.GONE);
    public final ObservableInt btnTopVisibility = new ObservableInt(View.GONE);
    /**
     * Bound to the list's selection; MSG_BACK_TOP writes 0 to it to jump to the first row.
     */
    public final ObservableInt selectedItemPosition = new ObservableInt();

    public final ObservableBoolean enableAnim = new ObservableBoolean(true);
    public final ObservableBoolean isShowHead = new ObservableBoolean(true);

    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean canLoadMore = new ObservableBoolean();

    /**
     * Created without a looper argument, so it uses the constructing thread's looper, and
     * MSG_BACK_TOP work, including the delayed post from onClick, runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BACK_TOP) {
                showNavigation(false);
                // ObservableInt only notifies when its value changes, so writing -1 first makes
                // the following 0 reach the view even when the selection is already 0.
                selectedItemPosition.set(-1);
                selectedItemPosition.set(0);
                btnTopVisibility.set(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    // 消息2：同步药品数量，obj为数量，arg1为位置
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                syncDrugCount((Integer) msg.obj, msg.arg1);
            }
            return false;
        }
    };

    /**
     * The animation flag follows isSmoothScroll, and the head is shown in both cases.
     */
    private void showNavigation(boolean isSmoothScroll) {
        if (isSmoothScroll) {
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
     * Reloads the cart count each time the screen resumes, so the badge reflects the current cart.
     */
    public void onResume() {
        mShoppingCartView.loadCartNum();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // The 100 ms delay posts the jump to the top after the click has
        // been handled.
        mHandler.sendEmptyMessageDelayed(MSG_BACK_TOP, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        // Index of the first visible row at the previous callback; it is used to tell the scroll
        // direction.
        private int lastFirstVisibleItem;
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //List滚动到顶部时，Top按钮不可见，否则可见
            if (firstVisibleItem > 0) {
                btnTopVisibility.set(View.VISIBLE);
            } else {
                btnTopVisibility.set(View.GONE);
            }
            //向上滑动时，隐藏Title
            if (firstVisibleItem > lastFirstVisibleItem) {
                hideNavigation();
            } else if (firstVisibleItem < lastFirstVisibleItem) {
                showNavigation(true);
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    };

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The emptiness guard keeps a tap from reaching get() when no rows are held; the adapter
        // position is used directly as the list index.
        if (drugList != null && drugList.size() > 0) {
            ProcureDetailActivity.startWithGoodId(mContext, drugList.get(position).getG_id());
        }
    }

    @Override
    public void onAddToShoppingCart(final int position) {
        if (drugList == null || drugList.size() <= 0) {
            return;
        }
        // The row is converted to a GoodInfo so StockCalculator can work out the available count,
        // which the dialog takes together with the item's gcn and stock text.
        PurchaseDrugInfo info = drugList.get(position);
        GoodInfo goodInfo = CommonUtils.toGoodInfo(info);
        final int stock = StockCalculator.getAvailableCount(goodInfo);
        final int goodsGct = info.getGcn();
        // When the available count exceeds gcn, only the stock tip is shown and no dialog opens.
        if (stock > goodsGct) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }
        final int goodId = info.getG_id();
        final ChangeCountDialog dialog = new ChangeCountDialog(mContext, stock, goodInfo, goodsGct, info.getStockStr());
        dialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog1, int which) {
                // The count is read when the button is pressed, so it is whatever the user set in
                // the dialog rather than the starting value.
                doAddToShoppingCartTask(goodId, dialog.getCount());
                SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
            }
        });
        dialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        dialog.show();
    }

    public void onLoad() {
        // Example: a total of 45 with 40 rows held means another page exists, so pageNo goes from
        // 2 to 3 and that page is requested; at 45 of 45 only loadCompleted runs.
        if (total > drugList.size()) {
            pageNo++;
            doLoadDataTask();
        } else {
            loadCompleted();
        }
    }

    private void loadCompleted() {
        isRefresh = false;
        mContext.dismissProgress();
        loading.set(false);
        // set(false) does nothing when loading is already false, so notifyChange forces the bound
        // view to update anyway.
        loading.notifyChange();
        // canLoadMore stays true while the server reports more rows than drugList holds.
        if (total > drugList.size()) {
            canLoadMore.set(true);
        } else {
            canLoadMore.set(false);
            canLoadMore.notifyChange();
        }
    }

    public void doLoadDataTask() {
        if (isRefresh) return;//如果正在刷新数据，避免重复请求
        isRefresh = true;
        // Only the first page shows the blocking progress dialog; later pages load without it.
        if (pageNo == 1) mContext.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("siteId", merchantInfoPerferences.getSiteId());
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpCall.getApiService(mContext).getHistoryOrderFindMore(map).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object result) {
                // The callback result is cast to a pager of PurchaseDrugInfo, whose totalCount and
                // list drive the update.
                handlePagerResult((Pager<PurchaseDrugInfo>) result);
            }

            private void handlePagerResult(Pager<PurchaseDrugInfo> pager) {
                total = pager.getTotalCount();
                ArrayList<PurchaseDrugInfo> purchaseDrugInfoList = pager.getList();
                // Page 1 is a fresh load and replaces the rows; any other page is appended.
                if (pageNo == 1) {
                    doHandleSearchResponse(purchaseDrugInfoList);
                } else {
                    doHandleLoadMoreResponse(purchaseDrugInfoList);
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                loadCompleted();
                if (pageNo != 1) {
                    // Undoes the increment made in onLoad so the same page is requested again next
                    // time; a failed first page stays at 1.
                    pageNo -= 1;
                }
                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加入购物车
    private void doAddToShoppingCartTask(final int goodId, final int goodNum) {
        mContext.showProgress();
        Map<String, Object> dataParams = new HashMap<>();
        // The session and user ids come from the merchant store, while gId and goodsCount carry
        // the item and the quantity chosen in the dialog.
        dataParams.put("mphsess_id", merchantInfoPerferences.getMphId());
        dataParams.put("uId", merchantInfoPerferences.getUid());
        dataParams.put("gId", goodId);
        dataParams.put("gTrackid", 10);
        dataParams.put("goodsCount", goodNum);
        final String addCartUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");
        // ApiRequests turns the object map into the String map that setParams takes for the POST
        // body.
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, dataParams);
        ResponseHandler responseHandler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object result) {
                AddShoppingCartResponse response = (AddShoppingCartResponse) result;
                handleAddCartResponse(response);
            }

            private void handleAddCartResponse(AddShoppingCartResponse response) {
                // A result code of 1 counts as success and reloads the cart badge; the server
                // message is toasted in both cases.
                if (response.getBody().getResult().getCode() == 1) {
                    mShoppingCartView.loadCartNum();
                }
                String msg = response.getBody().getResult().getMsg();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String code, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Dismisses the progress dialog opened at the start of this method.
                mContext.dismissProgress();
            }
        };
        // 1 = POST
        executeRequest(new ApiRequest(Request.Method.POST, addCartUrl, AddShoppingCartResponse.class, responseHandler, responseHandler).setParams(params));
    }

    private void doHandleSearchResponse(List<PurchaseDrugInfo> list) {
        // A null or empty first page shows the empty view and hides the list, leaving drugList
        // untouched; otherwise the new rows replace the current ones.
        boolean isEmpty = list == null || list.isEmpty();
        if (isEmpty) {
            emptyVisibility.set(View.VISIBLE);
            listVisibility.set(View.GONE);
        } else {
            emptyVisibility.set(View.GONE);
            drugList.clear();
            drugList.addAll(list);
            notifyListDataSetChanged();
        }
        // Sent in both cases, so a fresh first page is shown scrolled to the top with the title
        // visible.
        mHandler.sendEmptyMessage(MSG_BACK_TOP);
    }

    private void doHandleLoadMoreResponse(List<PurchaseDrugInfo> list) {
        if (list != null && !list.isEmpty()) {
            drugList.addAll(list);
            notifyListDataSetChanged();
        }
    }

    private void notifyListDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        // The list is made visible after the first data set and stays visible while pages are
        // appended.
        listVisibility.set(View.VISIBLE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clears the rows and drops both the list and adapter references when the view model is
        // destroyed.
        if (drugList != null) {
            drugList.clear();
            drugList = null;
            mAdapter = null;
        }
    }

    // 同步药品数量
    private void syncDrugCount(int number, int position) {
        final PurchaseDrugInfo info = drugList.get(position);
        // A count of 0 sends nothing, and without a network only a toast is shown.
        if (number == 0) return;
        if (!CommonUtils.isNetworkConnected(mContext)){
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> dataParams = new HashMap<>();
        dataParams.put("mphsess_id", merchantInfoPerferences.getMphId());
        dataParams.put("uId", merchantInfoPerferences.getUid());
        // The request carries only the session, the user and the new number; on result code 1 the
        // current page is reloaded through doLoadDataTask, otherwise the server message is
        // toasted.
        dataParams.put("number", number);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, dataParams);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/updateNumber.json");
        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object result) {
                ShopCartValidataResponse response = (ShopCartValidataResponse) result;
                handleValidateResponse(response);
            }

            private void handleValidateResponse(ShopCartValidataResponse response) {
                if (response.getBody().getResult().getCode() == 1) {
                    doLoadDataTask();
                } else {
                    showToast(response.getBody().getResult().getMsg());
                }
            }

            @Override
            public void onError(String code, String errMsg) {
                mContext.dismissProgress();
                showToast(errMsg);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // 1 = POST
        executeRequest(new ApiRequest(Request.Method.POST, url, ShopCartValidataResponse.class, handler, handler).setParams(params));
    }

    private void showToast(String msg) {
        // Toasts only while the fragment is added and the message is non-empty, so an empty server
        // message shows nothing.
        if (mFragment.isAdded() && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static class ViewStyle {
        public final ObservableField<Boolean> failed = new ObservableField<>(false);
    }

    /**
     * Returning false leaves every key event unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
