/*
 * Hosts the order list with five status tabs, shown as one OrderFragment for the selected tab, and
 * shows count badges on the first three tabs. readIntent picks the merchant id and the starting
 * tab; selectTab then highlights that tab and swaps in a new fragment for its status. The fragment
 * reports order counts through OrderNumListener, and onOrderNumLoaded spreads them over the
 * badges. The search box opens a separate search screen for the same merchant id.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.OrderFragment;

import java.util.List;

public class OrderManagerActivity extends BaseActivity implements View.OnClickListener, OrderFragment.OrderNumListener {

    private Button backButton;

    private FragmentManager fragmentManager;

    private MerchantInfoStore userSession;

    private EditText searchEdit;// 搜索框

    /**
     * Replaced with a new instance on every tab switch; only the current one has this activity as
     * its listener.
     */
    private OrderFragment orderFragment;

    private TextView allTabText;

    private TextView allTabBadge;

    private TextView pendingTabText;

    private TextView pendingTabBadge;

    private TextView shippedTabText;

    private TextView shippedTabBadge;

    private TextView doneTabText;

    private TextView refundTabText;

    /**
     * 是否是连锁店点击到这个页面
     */
    private boolean fromChain;

    /**
     * Merchant whose orders are listed. It is passed to every new fragment and to the search
     * screen.
     */
    private String merchantId;

    /**
     * 切换标签并显示对应状态的订单列表
     * 
     * @param index
     */
    private void selectTab(int index) {
        int status = 1;
        switch (index) {
            case 1:
                allTabText.setTextColor(getResources().getColor(R.color.trans_blue));
                allTabText.setBackgroundResource(R.drawable.trans_line_blue);
                status = 1;

                pendingTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                pendingTabText.setBackgroundResource(R.color.white);

                shippedTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                shippedTabText.setBackgroundResource(R.color.white);

                doneTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                doneTabText.setBackgroundResource(R.color.white);

                refundTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                refundTabText.setBackgroundResource(R.color.white);
                break;
            case 2:
                allTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                allTabText.setBackgroundResource(R.color.white);

                pendingTabText.setTextColor(getResources().getColor(R.color.trans_blue));
                pendingTabText.setBackgroundResource(R.drawable.trans_line_blue);
                status = 2;

                shippedTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                shippedTabText.setBackgroundResource(R.color.white);

                doneTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                doneTabText.setBackgroundResource(R.color.white);

                refundTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                refundTabText.setBackgroundResource(R.color.white);
                break;
            case 3:
                allTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                allTabText.setBackgroundResource(R.color.white);

                pendingTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                pendingTabText.setBackgroundResource(R.color.white);

                shippedTabText.setTextColor(getResources().getColor(R.color.trans_blue));
                shippedTabText.setBackgroundResource(R.drawable.trans_line_blue);
                status = 3;

                doneTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                doneTabText.setBackgroundResource(R.color.white);

                refundTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                refundTabText.setBackgroundResource(R.color.white);
                break;
            case 4:
                allTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                allTabText.setBackgroundResource(R.color.white);

                pendingTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                pendingTabText.setBackgroundResource(R.color.white);

                shippedTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                shippedTabText.setBackgroundResource(R.color.white);

                doneTabText.setTextColor(getResources().getColor(R.color.trans_blue));
                doneTabText.setBackgroundResource(R.drawable.trans_line_blue);
                status = 4;

                refundTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                refundTabText.setBackgroundResource(R.color.white);
                break;
            case 5:
                allTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                allTabText.setBackgroundResource(R.color.white);

                pendingTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                pendingTabText.setBackgroundResource(R.color.white);

                shippedTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                shippedTabText.setBackgroundResource(R.color.white);

                doneTabText.setTextColor(getResources().getColor(R.color.upper_text_color));
                doneTabText.setBackgroundResource(R.color.white);

                refundTabText.setTextColor(getResources().getColor(R.color.trans_blue));
                refundTabText.setBackgroundResource(R.drawable.trans_line_blue);
                status = 5;
                break;
        }

        // A new fragment is created for each selection, even when the same tab is tapped again, so
        // the list reloads.
        orderFragment = OrderFragment.newInstance(status, merchantId);
        showFragment(orderFragment);
        orderFragment.setListener(this);

    }

    /**
     * Opens the screen for the signed-in merchant, starting on the given tab index (1 to 5).
     */
    public static final void start(int selectedTab, Activity activity) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        intent.putExtra("tab", selectedTab);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for the given merchant id instead of the session's merchant, and sets the
     * fromChain flag.
     */
    public static final void startFromChain(int selectedTab, Activity activity, String merchantId) {
        Intent intent = new Intent(activity, OrderManagerActivity.class);
        intent.putExtra("tab", selectedTab);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("fromChain", true);
        activity.startActivity(intent);
    }

    /**
     * 设置订单数量提示
     * 
     * @param badge
     * @param count
     */
    private void setBadgeCount(TextView badge, int count) {
        if (count == 0) {
            badge.setVisibility(View.INVISIBLE);
        } else if (count < 10 && count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count + "");
            badge.setBackgroundResource(R.drawable.ic_broader_small_red);
        } else if (count >= 10 && count < 100) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count + "");
            badge.setBackgroundResource(R.drawable.ic_main_red_btn);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText("99+");
            badge.setBackgroundResource(R.drawable.ic_main_red_btn);
        }
    }

    /**
     * 显示订单列表
     * 
     * @param fragment
     */
    private void showFragment(OrderFragment fragment) {
        // Replace swaps out the previous tab's fragment, so only one list is hosted in ll_content
        // at a time.
        FragmentTransaction tran = fragmentManager.beginTransaction();
        tran.replace(R.id.ll_content, fragment);
        tran.commit();
    }

    /**
     * 接收intent参数
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("tag", -1);
            // Defaults to tab 1 when no "tab" extra was passed.
            int selectedTab = intent.getIntExtra("tab", 1);
            // 是否是连锁店点击到这个页面
            fromChain = intent.getBooleanExtra("fromChain", false);
            if (fromChain) {
                merchantId = intent.getStringExtra("merchantId");
            } else {
                merchantId = userSession.getMerchantId();
            }
            selectTab(selectedTab);
        }
    }

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(this);

        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onOrderNumLoaded(List<OrderListResult.OrderNum> orderNumList) {
        if (orderNumList == null || orderNumList.size() == 0) {
            return;
        }
        for (OrderListResult.OrderNum orderNum : orderNumList) {
            if (orderNum.getId() == 1) {
                setBadgeCount(allTabBadge, orderNum.getValue());
            } else if (orderNum.getId() == 2) {
                setBadgeCount(pendingTabBadge, orderNum.getValue());
            } else if (orderNum.getId() == 3) {
                setBadgeCount(shippedTabBadge, orderNum.getValue());
            } else {
                System.out.print("返回状态statusId" + orderNum.getId());
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_manager);
        backButton = (Button) findViewById(R.id.btn_menu);
        searchEdit = (EditText) findViewById(R.id.et_search);

        allTabText = (TextView) findViewById(R.id.tv_all);
        allTabBadge = (TextView) findViewById(R.id.tv_all_badge);

        pendingTabText = (TextView) findViewById(R.id.tv_pending);
        pendingTabBadge = (TextView) findViewById(R.id.tv_pending_badge);

        shippedTabText = (TextView) findViewById(R.id.tv_shipped);
        shippedTabBadge = (TextView) findViewById(R.id.tv_shipped_badge);

        doneTabText = (TextView) findViewById(R.id.tv_done);
        refundTabText = (TextView) findViewById(R.id.tv_refunded);

        searchEdit.setHint(getResources().getString(R.string.ordersearch_hint));
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        allTabText.setOnClickListener(this);
        pendingTabText.setOnClickListener(this);
        shippedTabText.setOnClickListener(this);
        doneTabText.setOnClickListener(this);
        refundTabText.setOnClickListener(this);
        readIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                finish();
                break;
            case R.id.et_search:
                // Searches within the same merchant id this screen lists, which for a chain launch
                // is the passed-in id.
                OrderSearchActivity.start(this, merchantId, null);
                break;
            case R.id.tv_all:
                selectTab(1);
                break;
            case R.id.tv_pending:
                selectTab(2);
                break;
            case R.id.tv_shipped:
                selectTab(3);
                break;
            case R.id.tv_done:
                selectTab(4);
                break;
            case R.id.tv_refunded:
                selectTab(5);
                break;
        }
    }
}
