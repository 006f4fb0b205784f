/*
 * Shows one delivery order's detail to merchant staff and lets them move it forward. The order id
 * comes from the launching Intent, either as a plain extra or inside a push-notification JSON
 * payload. loadOrderDetail fetches the order, and renderOrderInfo fills the customer, drug, price
 * and status views and picks the visible action buttons from the order status and send type. The
 * action buttons send signed requests to mark stock ready, delivery complete or delivery failed.
 * On success a non-cancelable dialog appears whose confirm button reloads the detail, and
 * orderChanged is set so finishWithResult reports RESULT_OK to the caller.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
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
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderInfoResponse;
import com.velroza.kkmy.merchants.ui.adapter.DrugListAdapter;
import com.velroza.kkmy.merchants.ui.adapter.SuitDrugAdapter;
import com.velroza.kkmy.merchants.view.activity.OrderCancelActivity;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明： 配送订单详情页面
 */
public class OrderInfoDeliveryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Flat list of the order's single drugs; renderOrderInfo hides it when the order has none.
     */
    private MyListView drugListView;
    /**
     * One group per suit, each holding that suit's drugs; groups are expanded after every render
     * and cannot be collapsed.
     */
    private MyExpandableListView expandableListView;
    private Button backButton;
    private TextView titleText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView userNameText;
    private TextView statusText;
    private TextView pickGoodNoText;
    private TextView createTimeText;
    private TextView totalPriceText;
    private TextView sendTypeText;
    private TextView drugNumText;
    private TextView finalPriceText;
    private TextView payMoneyText;
    private TextView couponPriceText;
    /**
     * Holds the complete and failure buttons; only status 1 with a send type other than 5 makes it
     * visible.
     */
    private LinearLayout deliveryLayout;
    private LinearLayout cancelLayout;
    private RelativeLayout cancelInfoLayout;
    private TextView cancelReasonText;
    private TextView cancelUserText;
    private Button completeButton;
    private Button failureButton;
    private Button deliverButton;
    private EmptyDataLayout emptyLayout;
    private ScrollView contentScroll;
    private Button cancelButton;         //订单取消
    private LinearLayout bottomLayout;   //底部操作按钮布局
    private View drugEmptyView;          //单品或套药为空时隐藏
    /**
     * 剩余时间提示
     */
    private TextView tipText;
    /**
     * 配送订单还剩多长时间关闭
     */
    private TextView countdownText;

    /**
     * Created in initData and used for the final, paid, coupon and total price texts.
     */
    private MoneyFormatter priceFormatter;
    /**
     * Supplies the merchantStaffId sent with every state-changing request.
     */
    private MerchantInfoStore staffSession;

    /**
     * Read from the Intent before the first load, and 0 when no id is found; every request except
     * completeOrder sends it.
     */
    private int orderId;
    /**
     * Set after any successful stock, delivery or failure update and after a cancellation comes
     * back with RESULT_OK; read only by finishWithResult.
     */
    private boolean orderChanged;
    /**
     * Copied from the order on each render; until the first render it is 0, so the deliver button
     * takes the non-5 branch.
     */
    private int sendType;

    /**
     * suitInfos and suitDrugLists are kept parallel: entry i of suitDrugLists is the drug list of
     * suit i.
     */
    private List<SuitInfoBean> suitInfos = new ArrayList<SuitInfoBean>();
    private List<List<DrugInfo>> suitDrugLists = new ArrayList<List<DrugInfo>>();
    private List<DrugInfo> drugList = new ArrayList<DrugInfo>();
    private SuitDrugAdapter suitAdapter;
    private DrugListAdapter drugAdapter;
    /**
     * Null until a detail response with a body has been rendered; passed as-is to the cancel
     * screen.
     */
    private OrderInfo orderInfo;
    /**
     * Holds the most recent state dialog; each showStateDialog call replaces it.
     */
    private CustomDialog dialog;
    /**
     * Taken from the last rendered order, and the only order key completeOrder sends, so
     * completing depends on a prior successful load.
     */
    private String pickGoodNo;

    /**
     * Launches with only the orderId extra, so readOrderIdFromIntent takes the plain-extra branch
     * because isFromNotice defaults to false.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderInfoDeliveryActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 将套药数据提取出套药内对应的药品信息
     */
    private void addSuitDrugs(List<SuitInfoBean> suitInfos) {
        // Clearing first stops a reload from appending new groups after the old ones, which keeps
        // the indexes aligned with suitInfos. For a null or empty input the list is left empty.
        suitDrugLists.clear();
        if (suitInfos != null && suitInfos.size() > 0) {
            for (int i = 0; i < suitInfos.size(); i++) {
                suitDrugLists.add(suitInfos.get(i).getSuitDrugList());
            }
        }
    }

    /***
     * 确认备货
     */
    private void updateOrderState(final int state) {
        // The state argument only chooses the success dialog (1 or 4); the request itself carries
        // just orderId and merchantStaffId. Without a network it shows a toast and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        // The signer turns the object map into the string map that is attached as the request
        // parameters.
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.getUrl(this, "/merchantOrder/updateOrderState.do");
        RequestCallback requestCallback = new RequestCallback(this) {

            // orderChanged is set as soon as the server accepts the update, so the caller gets
            // RESULT_OK even if the user leaves without pressing the dialog's confirm button.
            public void handleResponse(DefaultResponse response) {
                showStateDialog(state);
                orderChanged = true;
            }

            @Override
            public void onCompleted() {
                // Progress is dismissed both here and in onError, so it closes whichever way the
                // request ends.
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgress();
                // For error code 101003 the server message goes into a dialog instead of a toast.
                // Confirming it reloads the detail, so the status and buttons are redrawn from the
                // server's current data.
                if ("101003".equals(errorCode)) {
                    final CustomDialog dialog = new CustomDialog(OrderInfoDeliveryActivity.this, false);
                    dialog.setContent(errorMessage, getString(R.string.order_has_changed));
                    dialog.setConfirmButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                            loadOrderDetail();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(OrderInfoDeliveryActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }

        };
        // The same callback object fills both callback slots of the request, and its onSuccess
        // casts the parsed DefaultResponse before handling it.
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, DefaultResponse.class, requestCallback,
                requestCallback).setParams(signedParams));
    }

    /**
     * 包含四种对话框的提示
     * 
     * @param state
     */
    private void showStateDialog(final int state) {
        // Callers pass 1 or 4 from the deliver button, 2 from completeOrder and 3 from
        // markOrderFailure. Each case sets a title and message and a confirm button that dismisses
        // the dialog and reloads the order.
        dialog = new CustomDialog(this, false);
        switch (state) {
            case 1:
                // 确认备货完成
                dialog.setContent("完成备货", "备货已完成，信息已发送至顾客");
                // Making the dialog non-cancelable forces the confirm button, which guarantees the
                // screen is reloaded after the state change.
                dialog.setCancelable(false);
                dialog.setConfirmButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadOrderDetail();
                    }
                });
                break;
            case 2:
                // 订单配送成功
                dialog.setContent("订单完成", "配送成功，订单完成");
                dialog.setCancelable(false);
                dialog.setConfirmButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadOrderDetail();
                        dialog.dismiss();
                    }
                });
                break;
            case 3:
                // 拒收
                dialog.setContent("拒收", "订单会自动关闭，可在已关闭栏查看");
                dialog.setCancelable(false);
                dialog.setConfirmButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadOrderDetail();
                        dialog.dismiss();
                    }
                });
                break;
            case 4:
                // 备货已完成，等待物流取货
                dialog.setContent("备货已完成", "请等待物流取货");
                dialog.setCancelable(false);
                dialog.setConfirmButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadOrderDetail();
                    }
                });
                break;
        }
        dialog.show();
    }

    /**
     * 订单配送失败
     */
    private void markOrderFailure() {
        // Follows the same network check, signing and callback flow as updateOrderState. Every
        // error is shown as a long toast, with no special case, and success shows dialog 3.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.getUrl(this, "/merchantOrder/updateOrderStatusToFailure.do");
        RequestCallback requestCallback = new RequestCallback(this) {

            public void handleResponse(DefaultResponse response) {
                showStateDialog(3);
                orderChanged = true;
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgress();
                Toast.makeText(OrderInfoDeliveryActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }

        };
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, DefaultResponse.class, requestCallback,
                requestCallback).setParams(signedParams));
    }

    /**
     * 确认配送完成
     */
    private void completeOrder() {
        // Unlike the other updates, this sends pickGoodNo instead of orderId. It therefore relies
        // on renderOrderInfo having stored a pick number from a loaded order.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        params.put("pickGoodNo", pickGoodNo);
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.getUrl(this, "/merchantOrder/updateOrderStatusToComplete.do");
        RequestCallback requestCallback = new RequestCallback(this) {

            public void handleResponse(DefaultResponse response) {
                showStateDialog(2);
                orderChanged = true;
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgress();
                Toast.makeText(OrderInfoDeliveryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }

        };
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, DefaultResponse.class, requestCallback,
                requestCallback).setParams(signedParams));
    }

    /**
     * Sets RESULT_OK only when this screen changed the order, so the caller can use the result to
     * decide whether to refresh its own list.
     */
    private void finishWithResult() {
        if (orderChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /****
     * 获取Intent传值
     */
    private void readOrderIdFromIntent() {
        // For a notification launch, pushContent is parsed as a JSON object and its orderId read
        // with getIntValue, which gives 0 when the key is absent. Otherwise the int extra is used,
        // also defaulting to 0.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromNotice = intent.getBooleanExtra("isFromNotice", false);
            if (isFromNotice) {
                String content = intent.getStringExtra("pushContent");
                orderId = com.alibaba.fastjson.JSON.parseObject(content).getIntValue("orderId");
            } else {
                orderId = intent.getIntExtra("orderId", 0);
            }
        }
    }

    @Override
    protected void initData() {
        // Both objects must exist before a render or a state update, since those read
        // priceFormatter and staffSession.
        priceFormatter = MoneyFormatter.create(1);
        staffSession = new MerchantInfoStore(this);
    }

    /**
     * Does nothing when the response body is null, so the previous content stays on screen. Each
     * call replaces the list fields with the server's lists and builds new adapters rather than
     * updating the old ones.
     */
    public void renderOrderInfo(OrderInfoResponse response) {
        if (response.getBody() != null) {
            orderInfo = response.getBody().getResult();

            suitInfos = orderInfo.getDrugSultVoList();
            drugList = orderInfo.getMphDrugVoList();

            pickGoodNo = orderInfo.getPickGoodNo();

            addSuitDrugs(suitInfos);
            drugAdapter = new DrugListAdapter(this, drugList);

            // With no single drugs, both the list and the shared empty view are hidden. With no
            // suits only the empty view is hidden, because an empty adapter already shows no
            // groups.
            if (drugList == null || drugList.size() == 0) {
                drugEmptyView.setVisibility(View.GONE);
                drugListView.setVisibility(View.GONE);
            }

            if (suitInfos == null || suitInfos.size() == 0) {
                drugEmptyView.setVisibility(View.GONE);
            }

            /* 单品和套药设置Adapter */
            suitAdapter = new SuitDrugAdapter(this, suitInfos, suitDrugLists);
            expandableListView.setAdapter(suitAdapter);
            drugListView.setAdapter(drugAdapter);

            // 默认打开
            if (suitInfos != null && suitInfos.size() > 0) {
                for (int i = 0; i < suitInfos.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            // 顾客信息
            nameText.setText(orderInfo.getName());
            phoneText.setText(orderInfo.getPhone());
            addressText.setText(orderInfo.getAddress());
            userNameText.setText(String.format(getString(R.string.about_user_name_str), orderInfo.getUserName()));

            // Stored in a field so the deliver button's handler can later choose between dialog 4
            // and dialog 1.
            sendType = orderInfo.getSendType();

            // Status 0 awaits stock and shows the countdown and bottom buttons; 1 is in delivery;
            // 2 and 3 both read as completed; 4 is closed and shows the cancel reason and user; 5
            // awaits receipt. Any other value leaves the views as the layout or the previous
            // render left them.
            switch (orderInfo.getStatus()) {
                case 0:
                    statusText.setText("待备货");
                    bottomLayout.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.VISIBLE);
                    cancelLayout.setVisibility(View.GONE);
                    cancelInfoLayout.setVisibility(View.GONE);
                    // leftTime is in milliseconds and is split into whole hours and remaining
                    // minutes. For example, 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour, and
                    // 1,800,000 / 60,000 = 30 minutes, shown as 1小时30分.
                    long hour = orderInfo.getLeftTime() / (60 * 60 * 1000);
                    long min = orderInfo.getLeftTime() % (60 * 60 * 1000) / (60 * 1000);
                    tipText.setText(R.string.remainder_time);
                    // The formatted resource string is passed through Html.fromHtml, so markup in
                    // the resource is rendered as styled text.
                    countdownText
                            .setText(Html.fromHtml(String.format(getString(R.string.about_countdown), hour + "小时"
                                    + min + "分")));
                    deliverButton.setVisibility(View.VISIBLE);// 确认备货完成
                    deliveryLayout.setVisibility(View.GONE);// 订单配送完成，确认收货
                    // 该订单是否能够取消
                    if (orderInfo.getIsToCancleOrder() == 0) {
                        deliverButton.setBackgroundResource(R.drawable.btn_order_disable_shape);
                        cancelButton.setBackgroundResource(R.drawable.btn_order_disable_shape);
                        cancelButton.setTextColor(getResources().getColor(R.color.color_Bcb8bd));
                        cancelButton.setEnabled(false);
                        deliverButton.setEnabled(false);
                    }
                    break;
                case 1:
                    // For send type 5 the label comes from logisticsStatus 0, 1 or 2, and any
                    // other value keeps the previous label. All three action areas are hidden.
                    if (sendType == 5) {
                        if (orderInfo.getLogisticsStatus() == 0) {
                            statusText.setText("待快递接单");
                        } else if (orderInfo.getLogisticsStatus() == 1) {
                            statusText.setText("待快递取件");
                        } else if (orderInfo.getLogisticsStatus() == 2) {
                            statusText.setText("配送中");
                        }

                        deliverButton.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.GONE);

                    } else {
                        statusText.setText("配送中");
                        bottomLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                    }
                    tipText.setVisibility(View.GONE);
                    countdownText.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.GONE);
                    cancelInfoLayout.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    statusText.setText("交易成功");
                    bottomLayout.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    countdownText.setVisibility(View.GONE);
                    deliveryLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.GONE);
                    cancelInfoLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    statusText.setText("订单关闭");
                    bottomLayout.setVisibility(View.GONE);
                    deliveryLayout.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    countdownText.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                    cancelReasonText.setText(orderInfo.getSpecificReason());
                    cancelInfoLayout.setVisibility(View.VISIBLE);
                    cancelUserText.setText(orderInfo.getCancelUser());
                    break;
                case 5:
                    statusText.setText("待确认收货");
                    bottomLayout.setVisibility(View.GONE);
                    tipText.setVisibility(View.GONE);
                    countdownText.setVisibility(View.GONE);
                    deliveryLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.GONE);
                    cancelInfoLayout.setVisibility(View.GONE);
                    break;
            }
            pickGoodNoText.setText(String.format(getString(R.string.about_pick_number_str), orderInfo.getPickGoodNo()));
            // createdate is epoch milliseconds, formatted in the device's default time zone as
            // year-month-day and 24-hour time.
            Date createDate = new Date();
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            createDate.setTime(orderInfo.getCreatedate());
            createTimeText.setText(dateFormat.format(createDate));
            // Appending an empty string passes a String; an int passed to setText would be read as
            // a resource id.
            drugNumText.setText(orderInfo.getMerchantDrugNum() + "");
            finalPriceText.setText(priceFormatter.format(orderInfo.getFinalPrice()));
            // The paid amount is prefixed with "+" and the coupon amount with "-", so the two read
            // as additions to and deductions from the total.
            payMoneyText.setText("+ " + priceFormatter.format(orderInfo.getPayMoney()));
            couponPriceText.setText("- " + priceFormatter.format(orderInfo.getCouponPrice()));
            // Only send types 1, 3 and 5 have labels; any other value keeps whatever text the view
            // already had.
            if (orderInfo.getSendType() == 1) {
                sendTypeText.setText("店送订单");
            } else if (orderInfo.getSendType() == 3) {
                sendTypeText.setText("自提订单");
            } else if (orderInfo.getSendType() == 5) {
                sendTypeText.setText("第三方配送订单");
            }
            totalPriceText.setText(priceFormatter.format(orderInfo.getTotalPrice()));
        }
    }

    @Override
    protected void initViews() {
        // Every view field is looked up here, so the load started from initListeners finds the
        // views already bound.
        setContentView(R.layout.activity_orderinfo_delivery);
        drugListView = (MyListView) findViewById(R.id.drug_list);
        expandableListView = (MyExpandableListView) findViewById(R.id.info_drug_list);
        backButton = (Button) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        nameText = (TextView) findViewById(R.id.name_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        addressText = (TextView) findViewById(R.id.address_text);
        userNameText = (TextView) findViewById(R.id.about_user_name);
        statusText = (TextView) findViewById(R.id.status_text);
        pickGoodNoText = (TextView) findViewById(R.id.pick_good_no_text);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        sendTypeText = (TextView) findViewById(R.id.send_type_text);
        drugNumText = (TextView) findViewById(R.id.drug_num_text);
        finalPriceText = (TextView) findViewById(R.id.final_price_text);
        payMoneyText = (TextView) findViewById(R.id.pay_money_text);
        couponPriceText = (TextView) findViewById(R.id.coupon_price_text);
        deliveryLayout = (LinearLayout) findViewById(R.id.deliver_layout);
        completeButton = (Button) findViewById(R.id.complete_btn);
        failureButton = (Button) findViewById(R.id.failture_btn);
        deliverButton = (Button) findViewById(R.id.deliver_btn);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_layout);
        contentScroll = (ScrollView) findViewById(R.id.content_scroll);
        cancelButton = (Button) findViewById(R.id.cancle_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.cancel_btn_layout);
        drugEmptyView = findViewById(R.id.drug_emty);
        tipText = (TextView) findViewById(R.id.tip_text);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        cancelInfoLayout = (RelativeLayout) findViewById(R.id.cancel_info_layout);
        cancelReasonText = (TextView) findViewById(R.id.cancel_reason_text);
        cancelUserText = (TextView) findViewById(R.id.cancel_user_text);

        titleText.setText(getResources().getString(R.string.about_order_details_str));
        // Passing null removes the default expand arrow, since the groups stay expanded anyway.
        expandableListView.setGroupIndicator(null);
    }

    @Override
    protected void initListeners() {
        // The id must be read before loadOrderDetail, because the load sends orderId.
        readOrderIdFromIntent();
        loadOrderDetail();
        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        failureButton.setOnClickListener(this);
        deliverButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Returning true consumes the group click, so the list never toggles a group and every
        // suit stays expanded.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 防止用户点击收起
                return true;
            }
        });
    }

    /***
     * 获取订单详情的信息
     */
    public void loadOrderDetail() {
        // Without a network it shows a toast and also dismisses any progress still showing, then
        // returns without sending a request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            dismissProgress();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.getUrl(this, "/merchantOrder/getOrderDetail.do");
        // Logs the full request URL built from the unsigned parameters.
        Logger.debug("com.velroza.kkmy",
                "配送订单详情：" + UrlBuilder.getFullUrl(this, "/merchantOrder/getOrderDetail.do", params));
        RequestCallback requestCallback = new RequestCallback(this) {

            // On success the scroll content is shown and the empty layout hidden before rendering.
            // An error only shows a toast and leaves both views as they were.
            public void handleResponse(OrderInfoResponse response) {
                contentScroll.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                renderOrderInfo(response);
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgress();
                Toast.makeText(OrderInfoDeliveryActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((OrderInfoResponse) response);
            }

        };
        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, OrderInfoResponse.class,
                requestCallback, requestCallback).setParams(signedParams));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 matches the one passed to OrderCancelActivity.start below. A successful
        // cancellation marks the order changed and reloads it, and other codes or results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // 取消订单完成
                    orderChanged = true;
                    loadOrderDetail();
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finishWithResult();
                break;
            case R.id.phone_text:
                // 拨打用户手机号
                String phone = phoneText.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // on Android requires the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            case R.id.complete_btn:
                completeOrder();
                break;
            case R.id.pre_office_btn:
                OrderDeliveryActivity.start(this, orderId, 1, 2);
                break;
            case R.id.failture_btn:
                // 配送失败
                markOrderFailure();
                break;
            case R.id.deliver_btn:
                // 确认备货完成
                if (sendType == 5) {
                    updateOrderState(4);
                } else {
                    updateOrderState(1);
                }
                break;
            case R.id.cancle_btn:
                // 取消订单
                OrderCancelActivity.start(this, orderId, orderInfo, 3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back key-down (a held key's repeats are ignored) the result is set and
        // finish requested before the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
