/*
 * Shows a merchant's order history under three status tabs and lets the user look up a single
 * order by its number. A tab click goes through updateTabs to showTab, which sets a status on one
 * shared OrderHistoryPager, refreshes it and puts its view in the container. The pager reports
 * summary figures back through the handler, which fills the totals bar. A search posts the keyword
 * to the history endpoint and opens a detail screen for the first order returned. Both the back
 * button and the hardware back key finish with RESULT_OK.
 */
package com.velroza.kkmy.merchants.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.OrderHistoryInfomResponse;
import com.velroza.kkmy.merchants.response.result.OrderHistoryResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pager.OrderHistoryPager;
import com.sollavex.kkmy.log.MoneyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类名：查询历史订单<br/>
 * <p>
 * 详细描述：查询历史订单<br/>
 */

public class OrderHistoryActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private EditText searchInput;
    private Button searchButton;

    private TextView firstTabText;
    private TextView secondTab;
    private RelativeLayout firstTab;
    private TextView thirdTab;

    private FrameLayout pagerContainer;

    /**
     * Holds the last trimmed keyword taken from whichever search box was used.
     */
    private String keyword;

    /**
     * Holds the pager under the single key 1000; showTab recreates it under that key if the entry
     * is missing.
     */
    private SparseArray<Object> pagers = new SparseArray<Object>();

    private OrderHistoryPager historyPager;

    private View currentView;

    private TextView totalPriceText;
    private TextView cancelledNumText;
    private TextView totalNumText;
    private TextView completedNumText;
    private ImageView staffCancelIcon;
    /**
     * Last statistics object delivered by the pager through the handler.
     */
    OrderHistoryResult.OrderHistoryStatistics statistics;

    private MerchantInfoStore session;
    private AutoCompleteTextView searchAutoComplete;
    private ImageView searchIcon;

    /**
     * Created in initData and used only to format the total price in the statistics bar.
     */
    private MoneyFormatter priceFormatter;

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
        priceFormatter = MoneyFormatter.create(1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_history_layout);
        backButton = (Button) this.findViewById(R.id.back_button);
        searchInput = (EditText) this.findViewById(R.id.search_input);
        searchButton = (Button) this.findViewById(R.id.search_inventory_button);
        firstTabText = (TextView) this.findViewById(R.id.first_tab);
        secondTab = (TextView) this.findViewById(R.id.second_tab);
        firstTab = (RelativeLayout) this.findViewById(R.id.first_tab_layout);
        thirdTab = (TextView) this.findViewById(R.id.third_tab);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        cancelledNumText = (TextView) findViewById(R.id.cancelled_num_text);
        totalNumText = (TextView) findViewById(R.id.total_num_text);
        completedNumText = (TextView) findViewById(R.id.completed_num_text);
        staffCancelIcon = (ImageView) findViewById(R.id.staff_cancel_icon);
        searchAutoComplete = (AutoCompleteTextView) findViewById(R.id.actv_search_orders);
        searchIcon = (ImageView) findViewById(R.id.iv_search_orders_icon);

        pagerContainer = (FrameLayout) findViewById(R.id.history_pager_container);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        searchInput.setHint("请输入订单号");
        searchButton.setText("搜索");
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setBackgroundResource(R.drawable.asl_order_search_button);
        searchButton.setOnClickListener(this);

        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        firstTab.setSelected(true);
        searchIcon.setOnClickListener(this);

        // The pager receives this activity's handler so it can post statistics back. The view
        // added here is removed and added again by showTab when updateTabs runs below.
        historyPager = new OrderHistoryPager(OrderHistoryActivity.this, handler);
        pagers.put(1000, historyPager);
        currentView = historyPager.getView();
        pagerContainer.addView(currentView);

        // The first tab was just marked selected, so this call triggers the first load with status
        // 300.
        updateTabs();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finishWithResult();
                break;
            case R.id.search_inventory_button:
                // The text is trimmed before it is used, so the keyword never carries leading or
                // trailing spaces; both search entry points pass status 0.
                if (checkSearchInput(searchInput)) {
                    keyword = searchInput.getText().toString().trim();
                    searchOrders(keyword, 0);
                }
                break;
            // Each tab case selects its own tab and clears the other two before calling
            // updateTabs, so exactly one tab is selected and showTab runs once per click.
            case R.id.first_tab_layout:
                firstTab.setSelected(true);
                secondTab.setSelected(false);
                thirdTab.setSelected(false);
                updateTabs();
                break;
            case R.id.second_tab:
                secondTab.setSelected(true);
                thirdTab.setSelected(false);
                firstTab.setSelected(false);
                updateTabs();
                break;

            case R.id.third_tab:
                thirdTab.setSelected(true);
                secondTab.setSelected(false);
                firstTab.setSelected(false);
                updateTabs();
                break;
            case R.id.iv_search_orders_icon:// 搜索图标
                // The icon searches the auto-complete box rather than searchInput, with the same
                // empty check and status 0.
                if (checkSearchInput(searchAutoComplete)) {
                    keyword = searchAutoComplete.getText().toString().trim();
                    searchOrders(keyword, 0);
                }

                break;
        }
    }

    /**
     * Clears the search box, then points the shared pager at the given status and reloads it with
     * a progress indicator. Only 100, 200 and 300 change the status; any other value keeps the
     * pager's previous status but still refreshes it. The container is emptied before the pager's
     * view is added, so only one view is shown.
     */
    private void showTab(int state) {
        searchInput.setText("");

        if (pagers.get(1000) == null) {
            pagers.put(1000, new OrderHistoryPager(OrderHistoryActivity.this, handler));
        }
        switch (state) {
            case 100:
                ((OrderHistoryPager) pagers.get(1000)).setStatus(100);
                break;
            case 200:
                ((OrderHistoryPager) pagers.get(1000)).setStatus(200);
                break;
            case 300:
                ((OrderHistoryPager) pagers.get(1000)).setStatus(300);
                break;
        }
        ((OrderHistoryPager) pagers.get(1000)).setNeedProgressOnRefresh(true);
        ((OrderHistoryPager) pagers.get(1000)).onRefresh();
        currentView = ((OrderHistoryPager) pagers.get(1000)).getView();
        pagerContainer.removeAllViews();
        pagerContainer.addView(currentView);
    }

    /**
     * Posts the staff id, merchant id, status and keyword, signed by RequestSigner. The progress
     * shown here is hidden again in both onError and onCompleted.
     */
    private void searchOrders(String keyword, int status) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", session.getMerchantStaffId());
        params.put("merchantId", session.getMerchantId());
        params.put("status", status);
        params.put("searchString", keyword);
        String urlString = UrlBuilder.build(this, "/order/historyOrder.do");
        System.out.println("urlString=" + urlString);
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        RequestCallback callback = new RequestCallback(this) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((OrderHistoryInfomResponse) response);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(OrderHistoryActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        // 1 = POST
        executeRequest(
            new ApiRequest(Request.Method.POST, urlString, OrderHistoryInfomResponse.class, callback, callback).withParams(signedParams));
    }

    private void handleResponse(OrderHistoryInfomResponse response) {
        OrderHistoryResult result = response.getBody().getResult();
        // A null result, a null list and an empty list all end in the same history_empty toast.
        if (result != null && result.getDataList() != null && result.getDataList().size() > 0) {
            openOrderDetail(result.getDataList());
        } else {
            Toast.makeText(OrderHistoryActivity.this, R.string.history_empty, Toast.LENGTH_SHORT).show();
        }
    }

    private void openOrderDetail(ArrayList<OrderHistoryResult.OrderHistoryInfo> list) {
        // Only the first match is opened, even if several orders come back. Send type 3 goes to
        // OrderInfoExtractActivity and any other value goes to OrderInfoDeliveryActivity.
        OrderHistoryResult.OrderHistoryInfo orderInfo = list.get(0);
        int orderId = orderInfo.getOrderId();
        // 配送方式 3 为自提
        if (orderInfo.getSendType() == 3) {
            OrderInfoExtractActivity.start(this, orderId);
        } else {
            OrderInfoDeliveryActivity.start(this, orderId);
        }
    }

    /**
     * Returns true only when the trimmed text of the box searched is non-empty, and shows a toast
     * otherwise.
     */
    private boolean checkSearchInput(EditText box) {
        boolean legal = false;
        // Whitespace-only input such as "  " trims to empty and is rejected.
        if (TextUtils.isEmpty(box.getText().toString().trim())) {
            Toast.makeText(OrderHistoryActivity.this, "请输入订单号", Toast.LENGTH_SHORT).show();
        } else {
            legal = true;
        }
        return legal;
    }

    /**
     * The selected tab is disabled so clicking it again does not reload, the other two are
     * re-enabled, and its label turns light green while the others turn gray. The tabs map to
     * statuses as first 300, second 100 and third 200.
     */
    private void updateTabs() {
        if (firstTab.isSelected()) {
            firstTab.setEnabled(false);
            secondTab.setEnabled(true);
            thirdTab.setEnabled(true);
            showTab(300);
            firstTabText.setTextColor(getResources().getColor(R.color.lightgreen));
        } else {
            firstTabText.setTextColor(getResources().getColor(R.color.gray));
        }

        if (secondTab.isSelected()) {
            secondTab.setEnabled(false);
            firstTab.setEnabled(true);
            thirdTab.setEnabled(true);
            showTab(100);
            secondTab.setTextColor(getResources().getColor(R.color.lightgreen));
        } else {
            secondTab.setTextColor(getResources().getColor(R.color.gray));
        }

        if (thirdTab.isSelected()) {
            thirdTab.setEnabled(false);
            secondTab.setEnabled(true);
            firstTab.setEnabled(true);
            showTab(200);
            thirdTab.setTextColor(getResources().getColor(R.color.lightgreen));
        } else {
            thirdTab.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * messages run there and may update views. Only what == 2 is handled, and it must carry an
     * OrderHistoryStatistics in obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    statistics = (OrderHistoryResult.OrderHistoryStatistics) msg.obj;
                    // The total price passes through priceFormatter, while the three counts are
                    // shown as plain numbers.
                    totalPriceText.setText(priceFormatter.format(statistics.getOrderTotalPrice()) + "");
                    cancelledNumText.setText(statistics.getOrderCancleNum() + "");
                    totalNumText.setText(statistics.getOrderTotalNum() + "");
                    completedNumText.setText(statistics.getOrderCompleteNum() + "");
                    // The staff-cancel icon shows only for a count above zero; a count of 0 hides
                    // it with GONE.
                    if (statistics.getStaffCancleOrderNum() > 0) {
                        staffCancelIcon.setVisibility(View.VISIBLE);
                    } else {
                        staffCancelIcon.setVisibility(View.GONE);
                    }
                    break;
            }
        };
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishWithResult so the caller receives RESULT_OK, and the
        // event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back button and the back key so both exits set the same result before
     * finishing.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

}
