/*
 * Shows the detail screen for one pickup order, and lets the merchant accept it, cancel it or go
 * on to the pickup code screen. readIntent finds the order id, and loadOrderDetail sends a signed
 * request for the order. showOrderInfo then fills the views, and updateStatusView picks which
 * buttons, hints and cancel rows fit the order status. Accepting the order, or a successful result
 * from the cancel or pickup screens, sets orderChanged. finishWithResult turns that flag into
 * RESULT_OK or RESULT_CANCELED for the caller. The loaded orderInfo is shared state: the button
 * handlers read its status and cancel flag to decide what a tap does.
 */
package com.velroza.kkmy.merchants.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderInfoResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.DrugListAdapter;
import com.velroza.kkmy.merchants.ui.adapter.SuitDrugAdapter;
import com.velroza.kkmy.merchants.view.activity.OrderCancelActivity;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提货订单详情
 * 
 */
public class OrderInfoExtractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Session store, created in initData; updateOrderState reads the merchant staff id from it.
     */
    private MerchantInfoStore userSession;

    private Button backButton;

    private Button cancelOrderButton;

    private TextView titleText;

    private TextView userNameText;

    private TextView orderNoText;

    private TextView createTimeText;

    private TextView statusText;

    private TextView cancelReasonText;

    private TextView cancelUserText;

    private RelativeLayout cancelUserLayout;

    private LinearLayout cancelReasonLayout;

    private TextView totalPriceText;

    private TextView sendTypeText;

    private TextView drugNumText;

    private TextView finalPriceText;

    private TextView payMoneyText;

    private TextView couponText;

    private MyListView drugListView;

    private MyExpandableListView suitListView;

    private Button actionButton;

    private EmptyDataLayout emptyLayout;

    /**
     * Last order loaded from the server; it stays null until the first successful detail response,
     * and onClick checks for that before using it.
     */
    private OrderInfo orderInfo;

    private List<DrugInfo> drugList;

    private List<SuitInfoBean> suitList;

    /**
     * Set by readIntent before the first load, then sent with every detail and accept request.
     */
    private int orderId;

    /**
     * Becomes true once the order has been accepted, cancelled or picked up from this screen;
     * finishWithResult reports it to the caller.
     */
    private boolean orderChanged;

    private DrugListAdapter drugAdapter;

    private SuitDrugAdapter suitAdapter;

    /**
     * Parallel to suitList, where entry i holds the drug list of suit i; SuitDrugAdapter receives
     * both lists.
     */
    private List<List<DrugInfo>> suitDrugLists;

    private ScrollView scrollView;

    private View emptyView;

    private TextView hintText;

    private TextView countdownText;

    /**
     * Puts the order id under the "orderId" extra, which readIntent reads on the normal path.
     */
    public static void start(final Context context, int orderId) {
        Intent intent = new Intent(context, OrderInfoExtractActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Renders a detail response. When the result is null, nothing is changed on screen.
     */
    @SuppressLint("SimpleDateFormat")
    private void showOrderInfo(final OrderInfoResponse response) {
        // Kept in a field because updateStatusView and onClick both read it later.
        orderInfo = response.getBody().getResult();
        if (orderInfo != null) {
            scrollView.setVisibility(View.VISIBLE);
            // 状态
            updateStatusView();
            // 用户名
            userNameText.setText(String.format(getString(R.string.merchant_user_name), orderInfo.getUserName()));
            orderNoText.setText(String.format(getString(R.string.merchant_order_no), orderInfo.getOrderno()));
            // Formats the creation time as a full date and time, seconds included.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            createTimeText.setText(sdf.format(orderInfo.getCreatedate()));
            // A single formatter is used for every money field below, so all amounts display
            // alike.
            MoneyFormatter formatter = MoneyFormatter.create(1);
            // 药品数量
            drugNumText.setText(orderInfo.getMerchantDrugNum() + "");
            finalPriceText.setText(formatter.format(orderInfo.getFinalPrice()));
            // The pay amount gets a plus sign and the coupon a minus sign, showing how the final
            // price is built up.
            payMoneyText.setText("+ " + formatter.format(orderInfo.getPayMoney()));
            // 优惠劵
            couponText.setText("- " + formatter.format(orderInfo.getCouponPrice()));
            // 药品列表
            drugList = orderInfo.getMphDrugVoList();

            // Only send types 1, 3 and 5 get a label; any other value leaves the view's existing
            // text.
            if (orderInfo.getSendType() == 1) {
                sendTypeText.setText("店送订单");
            } else if (orderInfo.getSendType() == 3) {
                sendTypeText.setText("自提订单");
            } else if (orderInfo.getSendType() == 5) {
                sendTypeText.setText("第三方配送订单");
            }
            totalPriceText.setText(formatter.format(orderInfo.getTotalPrice()));
            // The adapter is built even when drugList is null or empty; the list view is just
            // hidden in that case.
            drugAdapter = new DrugListAdapter(this, drugList);
            if (drugList == null || drugList.size() == 0) {
                drugListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
            drugListView.setAdapter(drugAdapter);
            // Suit groups come from a separate field of the result, and their child drug lists are
            // gathered by collectSuitDrugs before the adapter is built.
            suitList = orderInfo.getDrugSultVoList();
            collectSuitDrugs(suitList);
            suitAdapter = new SuitDrugAdapter(this, suitList, suitDrugLists);
            if (suitList == null || suitList.size() == 0) {
                emptyView.setVisibility(View.GONE);

            }
            suitListView.setAdapter(suitAdapter);
            // Expands every suit group. Group clicks are consumed in initListeners, so the groups
            // stay open.
            if (suitList != null && suitList.size() > 0) {
                for (int i = 0; i < suitList.size(); i++) {
                    suitListView.expandGroup(i);
                }
            }

        }
    }

    /**
     * Fills suitDrugLists with one child list per suit, in the same order as the suits. When
     * suitList is null or empty, the field keeps its previous value.
     */
    private void collectSuitDrugs(List<SuitInfoBean> suitList) {
        if (suitList != null && suitList.size() > 0) {
            suitDrugLists = new ArrayList<List<DrugInfo>>();
            for (int i = 0; i < suitList.size(); i++) {
                suitDrugLists.add(suitList.get(i).getSuitDrugList());
            }
        }
    }

    /**
     * Resolves orderId. A launch from a notification carries the id inside a JSON string under
     * "pushContent". A normal launch carries it as an int extra, with a fixed fallback when the
     * extra is absent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromNotice = intent.getBooleanExtra("isFromNotice", false);
            if (isFromNotice) {
                String pushContent = intent.getStringExtra("pushContent");
                // Parses the push payload as JSON and reads its integer "orderId" key.
                orderId = com.alibaba.fastjson.JSON.parseObject(pushContent).getIntValue("orderId");
            } else
                // 订单ID
                orderId = intent.getIntExtra("orderId", 0x00000a0e);
        }
    }

    /**
     * 加载订单详情数据
     */
    private void loadOrderDetail() {
        // Without a network, only a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_no_net, Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", orderId);
            // The signed map is what gets sent. The unsigned params only build a URL that is
            // logged.
            Map<String, String> signedParams = RequestSigner.sign(this, params);
            String url = UrlBuilder.getUrl(this, "/merchantOrder/getOrderDetail.do");
            String paramsUrl = UrlBuilder.getUrlWithParams(this, "/merchantOrder/getOrderDetail.do", params);
            Logger.debug("test", paramsUrl);
            Class<OrderInfoResponse> clazz = OrderInfoResponse.class;
            
            RequestCallback<OrderInfoResponse> callback;
            // The same callback object serves as both the success and the error listener of the
            // request. A success hands the response to showOrderInfo.
            callback = new RequestCallback<OrderInfoResponse>(this) {

                @Override
                public void onSuccess(OrderInfoResponse response) {
                    showOrderInfo(response);
                }

                @Override
                public void onCompleted() {
                    OrderInfoExtractActivity.this.dismissProgress();
                }

                @Override
                public void onError(String errorCode, String message) {
                    OrderInfoExtractActivity.this.dismissProgress();
                    Toast.makeText(OrderInfoExtractActivity.this, message, Toast.LENGTH_LONG).show();
                }
            };
            // Queues the request through the base activity with the signed parameters attached.
            executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, clazz, callback, callback).setParams(signedParams));
        }
    }

    /**
     * 更新订单状态
     */
    private void updateStatusView() {
        // Maps the order status to the visible controls. Status 0 is awaiting acceptance, 1
        // awaiting pickup, 2 and 3 done, and 4 and 5 cancelled. Any other value leaves the views
        // as they were.
        switch (orderInfo.getStatus()) {
            case 0:
                // 待接单
                statusText.setText(R.string.order_status_un_take);
                // Status 0 shows both the accept button and the cancel button, plus a countdown to
                // the deadline.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.order_btn_text_take);
                cancelOrderButton.setVisibility(View.VISIBLE);
                cancelOrderButton.setText(R.string.order_cancel_btn_text);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(R.string.order_countdown);
                countdownText.setVisibility(View.VISIBLE);
                cancelReasonLayout.setVisibility(View.GONE);
                cancelUserLayout.setVisibility(View.GONE);
                // 剩余时间(毫秒数)
                long leftTimeHour = orderInfo.getLeftTime() / 3600000L;
                long leftTimeMin = orderInfo.getLeftTime() % 3600000L / 60000L;
                countdownText.setText(Html.fromHtml(String.format(getString(R.string.order_left_time), leftTimeHour + "小时"
                        + leftTimeMin + "分")));
                // 是否可以取消订单 0:不可以; 1:可以
                if (orderInfo.getIsToCancleOrder() == 0) {
                    // When the order may not be acted on, both buttons get the greyed background
                    // and are disabled. onClick also checks this flag before sending the accept
                    // request.
                    actionButton.setBackgroundResource(R.drawable.bg_btn_take_order);
                    actionButton.setEnabled(false);
                    cancelOrderButton.setBackgroundResource(R.drawable.bg_btn_take_order);
                    cancelOrderButton.setTextColor(getResources().getColor(R.color.white_f));
                    cancelOrderButton.setEnabled(false);
                } else {
                    actionButton.setBackgroundResource(R.drawable.bg_btn_order_info);
                    cancelOrderButton.setBackgroundResource(R.drawable.bg_select_take_btn);
                    cancelOrderButton.setTextColor(getResources().getColor(R.color.color_518cff));
                }
                break;
            // Status 1 turns the action button into the pickup action. onClick sends it to the
            // pickup code screen.
            case 1:
                // 待取货
                statusText.setText(R.string.order_status_to_fetch);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setBackgroundResource(R.drawable.bg_btn_order_info);
                actionButton.setText(R.string.order_btn_text_pick);
                cancelOrderButton.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                cancelReasonLayout.setVisibility(View.GONE);
                cancelUserLayout.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                statusText.setText(R.string.order_status_done);
                cancelOrderButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
                cancelReasonLayout.setVisibility(View.GONE);
                cancelUserLayout.setVisibility(View.GONE);
                break;
            // Status 4 is the only case that shows the cancel reason and who cancelled the order.
            case 4:
                statusText.setText(R.string.order_status_cancel);
                cancelOrderButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
                cancelReasonLayout.setVisibility(View.VISIBLE);
                cancelReasonText.setText(orderInfo.getSpecificReason());
                cancelUserLayout.setVisibility(View.VISIBLE);
                cancelUserText.setText(orderInfo.getCancelUser());
                break;
            // Status 5 shows the same cancelled label as status 4, but leaves the reason and user
            // rows hidden.
            case 5:
                statusText.setText(R.string.order_status_cancel);
                cancelOrderButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                cancelReasonLayout.setVisibility(View.GONE);
                cancelUserLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 接单
     */
    private void updateOrderState() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_no_net, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", orderId);
            params.put("merchantStaffId", userSession.getMerchantStaffId());
            Map<String, String> signedParams = RequestSigner.sign(this, params);
            String url = UrlBuilder.getUrl(this, "/merchantOrder/updateOrderState.do");
            
            Class<DefaultResponse> clazz = DefaultResponse.class;
            RequestCallback<DefaultResponse> callback;
            callback = new RequestCallback<DefaultResponse>(this) {

                @Override
                public void onSuccess(DefaultResponse response) {
                    // On success, a blocking dialog is shown and the change is recorded, so the
                    // caller will get RESULT_OK.
                    showOrderStateDialog();
                    orderChanged = true;
                }

                @Override
                public void onCompleted() {
                    OrderInfoExtractActivity.this.dismissProgress();
                }

                @Override
                public void onError(String errorCode, String message) {
                    OrderInfoExtractActivity.this.dismissProgress();
                    // Error code "101003" gets a dialog instead of a toast. Its button reloads the
                    // detail, so the screen shows the order's current state.
                    if ("101003".equals(errorCode)) {
                        final CustomDialog confirmDialog = new CustomDialog(OrderInfoExtractActivity.this, false);
                        confirmDialog.setContent(message, OrderInfoExtractActivity.this.getString(R.string.text_hint));
                        confirmDialog.setPositiveButton(OrderInfoExtractActivity.this.getString(R.string.merchant_wrong_order_status),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmDialog.dismiss();
                                        loadOrderDetail();
                                    }
                                });
                        confirmDialog.show();
                    } else {
                        Toast.makeText(OrderInfoExtractActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }
            };
            executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, clazz, callback, callback).setParams(signedParams));
        }
    }

    /**
     * Confirms the acceptance with a dialog that cannot be dismissed by back or outside taps. Only
     * its OK button closes it, and that also reloads the detail so the status view moves on from
     * status 0.
     */
    private void showOrderStateDialog() {

        final CustomDialog confirmDialog = new CustomDialog(this, false);
        confirmDialog.setContent(getString(R.string.order_take_dialog_title), getString(R.string.order_take_dialog_content));
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(getString(R.string.order_take_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadOrderDetail();
            }
        });
        confirmDialog.show();
    }

    /**
     * The single exit path for the back button and the back key. It reports whether anything
     * changed so the calling screen can refresh.
     */
    private void finishWithResult() {
        if (orderChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_extract_order_info);
        backButton = (Button) findViewById(R.id.btn_menu);
        titleText = (TextView) findViewById(R.id.tv_title);
        cancelOrderButton = (Button) findViewById(R.id.btn_cancel_order);

        userNameText = (TextView) findViewById(R.id.tv_username);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        statusText = (TextView) findViewById(R.id.tv_status);
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        sendTypeText = (TextView) findViewById(R.id.tv_send_type);
        drugNumText = (TextView) findViewById(R.id.tv_drug_num);

        finalPriceText = (TextView) findViewById(R.id.tv_final_price);
        couponText = (TextView) findViewById(R.id.tv_coupon);
        drugListView = (MyListView) findViewById(R.id.sdv_drug_list);
        suitListView = (MyExpandableListView) findViewById(R.id.sdv_suit_list);
        actionButton = (Button) findViewById(R.id.btn_action);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_data_layout);
        scrollView = (ScrollView) findViewById(R.id.sc_scrollview);
        emptyView = (View) findViewById(R.id.tv_suit);

        hintText = (TextView) findViewById(R.id.tv_hint);
        countdownText = (TextView) findViewById(R.id.tv_countdown);

        cancelReasonLayout = (LinearLayout) findViewById(R.id.ll_cancel_reason);
        cancelUserLayout = (RelativeLayout) findViewById(R.id.rl_cancel_user);

        cancelReasonText = (TextView) findViewById(R.id.tv_cancel_reason);
        cancelUserText = (TextView) findViewById(R.id.tv_cancel_user);
    }

    @Override
    protected void initListeners() {
        titleText.setText(getString(R.string.order_info_title));
        backButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        suitListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the suit groups expanded in showOrderInfo
        // cannot be collapsed.
        suitListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        readIntent();
        loadOrderDetail();
    }

    /**
     * Handles the request codes passed in onClick. 100 comes back from the cancel screen and 200
     * from the pickup code screen. Non-OK results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 订单取消成功
                    orderChanged = true;
                    // After a cancellation, the detail is fetched again so the cancelled state and
                    // its reason come from the server.
                    loadOrderDetail();
                    break;
                case 200:
                    // 确认取药后
                    statusText.setText(R.string.order_status_done);
                    cancelOrderButton.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    orderChanged = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                finishWithResult();
                break;
            case R.id.btn_cancel_order:
                // Request code 100 routes the cancel screen's result to onActivityResult.
                OrderCancelActivity.start(this, orderId, orderInfo, 100);
                break;
            case R.id.btn_action:
                // 可以取消订单 0:不可以; 1:可以
                if (orderInfo != null) {
                    // Accepting requires status 0 and a non-zero cancel flag, which matches the
                    // enabled state set in updateStatusView. Status 1 opens the pickup code screen
                    // with request code 200.
                    if ((orderInfo.getStatus() == 0) && (orderInfo.getIsToCancleOrder() != 0)) {
                        updateOrderState();
                    } else if (orderInfo.getStatus() == 1) {
                        OrderQcodeActivity.startWithPickGoodNo(this, orderInfo.getPickGoodNo(), orderInfo.getSendType(), 200);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event sets the result and finishes, so a held key does not
        // repeat it. The event is still passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
