/*
 * Shows one purchase order fetched from the server and offers the actions its state allows.
 * initData builds the backing lists and adapters, initView looks up the views, and bindEvents
 * attaches listeners and adapters before starting the first loadOrderDetail. A successful load
 * goes to showOrderDetail, which fills every section and ends with updateActionButtons; that
 * method records in the static action-type fields what each bottom button will do. Button taps
 * open another screen or a confirmation dialog, whose positive answer sends requestOrderAction.
 * Reloads go through messageHandler, and the orderUpdated flag decides whether the caller gets
 * RESULT_OK when the page closes.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.response.OrderInfoResponse;
import com.velroza.kkmy.merchants.response.PurchaseOrdeDetailResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderGiftAdapter;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderMedicineAdapter;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderMoneyAdapter;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderPayMethodAdapter;
import com.velroza.kkmy.merchants.ui.adapter.PurchaseOrderTimeAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.utils.PriceFormatter;
import com.sollavex.kkmy.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 采购订单详情页
 */

public class PurchaseOrderDetailActivity extends BaseActivity {

    /** 订单ID */
    private int orderId;
    /** 返回按钮 */
    private Button titleRightButton;
    /** 标题 */
    private TextView titleText;
    /** 空数据提示布局 */
    private EmptyDataLayout emptyDataLayout;
    /** 内容面板 */
    private ScrollView contentScrollView;
    /** 订单号 */
    private TextView orderSnText;
    /** 支付方式 */
    private TextView payTypeText;
    /**
     * Looked up in initView; no later code in this class reads or changes it.
     */
    private View dividerView;
    /** 收货人 */
    private TextView peopleText;
    /** 联系电话 */
    private TextView telText;
    /** 收货地址 */
    private TextView addressText;
    /**
     * Made visible only when the result carries an auto-receipt notice and the page was opened
     * with orderType 1; otherwise it is hidden on every load.
     */
    private TextView autoReceiptNoticeText;
    /** 收货地址面板 */
    private RelativeLayout addressLayout;
    /** 留言面板 */
    private RelativeLayout noteLayout;
    /**
     * Shows the delivery note when one exists, otherwise the order note; its panel is hidden when
     * both are empty.
     */
    private TextView noteText;
    /** 卖家信息 */
    private TextView sellerNameText;
    /** 商品清单 */
    private MyListView medicineListView;
    /** 赠品清单 */
    private MyListView giftListView;
    /** 时间列表 */
    private MyListView timeListView;
    /** 金额列表 */
    private MyListView moneyListView;
    /**
     * Made visible only when buildTimeItems returns at least one entry.
     */
    private RelativeLayout timeLayout;
    /**
     * Made visible only when the order has at least one money row.
     */
    private RelativeLayout moneyLayout;
    /** 支付方式 */
    private MyListView payMethodListView;
    /** 支付方式 */
    private TextView payTypeNameText;
    /** 支付方式标签面板 */
    private LinearLayout payTypeLabelLayout;
    /** 支付方式标签 */
    private TextView payTypeLabelText;

    /**
     * Holds the highlighted order string; showOrderStr shows it or hides it, and an empty button
     * type also hides it.
     */
    private LinearLayout orderStrLayout;

    /** 第一个操作按钮 */
    private Button primaryButton;
    /** 第二个操作按钮 */
    private Button secondaryButton;
    /** 支付价格栏 */
    private TextView priceText;
    /**
     * Bottom action bar; hidden when the detail request fails or the result has no button type.
     */
    private LinearLayout bottomLayout;
    /** 采购订单详情数据 */
    private PurchaseOrderDetailResult orderResult;
    /**
     * Receives the formatted pay notice on each load; showOrderStr later overwrites it with the
     * order string when the button type shows one.
     */
    private TextView orderStrText;
    /**
     * The five adapters are created in initData around the list fields below and bound to their
     * list views in bindEvents.
     */
    private PurchaseOrderMedicineAdapter medicineAdapter;
    private PurchaseOrderGiftAdapter giftAdapter;
    private PurchaseOrderTimeAdapter timeAdapter;
    private PurchaseOrderMoneyAdapter moneyAdapter;
    private PurchaseOrderPayMethodAdapter payMethodAdapter;
    /**
     * Updates clear and refill this list in place, because the medicine adapter was built around
     * this same instance.
     */
    private List<PurchaseOrderDetailResult.MedicineList> medicineList;
    /**
     * Updates clear and refill this list in place, so the gift adapter keeps reading the same
     * instance.
     */
    private List<String> giftList;
    /**
     * Handed to the time adapter at construction; later loads replace the adapter's items through
     * clear and setItems instead of using this list.
     */
    private List<Map<String, String>> timeItems;
    /**
     * Handed to the money adapter at construction; later loads pass new items through setItems.
     */
    private List<PurchaseOrderDetailResult.MoneyObject> moneyItems;
    /**
     * Refilled in place only when the result's order type is 2.
     */
    private List<AppPayMethodInfo> payMethods;
    /**
     * Formats every timestamp in buildTimeItems as year-month-day hour:minute:second in the device
     * locale.
     */
    private SimpleDateFormat dateFormat;

    /** 支付方式标签格式 */
    private String payTypeLabelFormat;
    /**
     * The pay-type label after formatting; kept in a field, but only the spanned copy is shown.
     */
    private String payTypeLabel;
    /**
     * One map per medicine, filled by buildAcceptList; the medicine adapter gets it, and a
     * confirm-receipt request sends it as a JSON array.
     */
    List<Object> acceptList;
    /** 支付提示格式 */
    private String payNoticeFormat;
    /**
     * The pay notice after formatting, before colouring.
     */
    private String payNotice;

    /**
     * Format resource for the price bar; showPrice styles the text from index 4 on, so the
     * resource's fixed prefix must keep that length.
     */
    private String priceFormat;
    /**
     * Last formatted price text, rebuilt by each showPrice call.
     */
    private String priceValue;
    /**
     * Created in initData with argument 1 and used to format numeric prices in showPrice.
     */
    private PriceFormatter priceFormatter;
    /**
     * Supplies the session id and user id that every request here sends.
     */
    private MerchantInfoStore session;
    /** 主要操作类型 */
    private static int primaryActionType = 0;
    /**
     * Both action types are static, so the values belong to the class rather than to one page and
     * stay until updateActionButtons sets them again. Secondary values: 1 opens the scan screen, 2
     * opens the cashier screen, and 3 asks to confirm a return. Primary values go straight to
     * showConfirmDialog.
     */
    private static int secondaryActionType = 0;
    /** 操作成功后订单是否更新过 */
    private boolean orderUpdated = false;

    /**
     * Read from the "typeorder" extra, default 0; only the value 1 lets the auto-receipt notice
     * show.
     */
    private int orderType = 0;

    /**
     * One listener serves the back button, the note panel and both action buttons, and branches on
     * the view id.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch reads orderResult, so a tap before the first successful load would find
            // it still null.
            switch (v.getId()) {
                case R.id.bt_title_right: // 返回
                    finishWithResult();
                    break;
                // Passes the delivery note and the order note so the message screen can show both.
                case R.id.rl_fileorder_deailytel: // 留言
                    OrderMessageActivity.start(PurchaseOrderDetailActivity.this, orderResult.getOrder().getDeliveryNote(),
                            orderResult.getOrder().getoNote());
                    break;
                case R.id.bt_fileorder_deail_secondary: // 第二个操作按钮

                    // Acts on whatever updateActionButtons last stored, so the button label and
                    // the action stay matched only when both come from the same call.
                    if (secondaryActionType == 1) {

                        // Uses the order id as a string, with the fixed arguments 2 and 0.
                        ScanToLoginActivity.start(PurchaseOrderDetailActivity.this, orderResult.getOrder().getoId() + "", 2, 0);
                    } else if (secondaryActionType == 2) {
                        // 去支付订单
                        CashierDeskActivity.start(PurchaseOrderDetailActivity.this, orderResult.getOrder().getoId() + "", 3, 2, 1);
                    } else if (secondaryActionType == 3) {

                        // The return request needs the seller id and note from the order, so
                        // nothing happens without an order.
                        if (orderResult.getOrder() != null) {

                            showConfirmDialog(orderResult.getOrder(), 3);

                        }

                    }

                    break;
                case R.id.bt_fileorder_deail_primary: // 第一个操作按钮
                    // Whatever primaryActionType holds is passed on; showConfirmDialog handles
                    // only 1, 2 and 3.
                    if (orderResult.getOrder() != null) {
                        showConfirmDialog(orderResult.getOrder(), primaryActionType);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @description 构造支付方式列表
     */
    private ArrayList<AppPayMethodInfo> buildPayMethods(String bankNo, String bank) {
        // Always returns a list with exactly one entry with id 1. It uses the server's two strings
        // when both are non-null and non-empty, and the default chain-pay name and description
        // strings otherwise.
        ArrayList<AppPayMethodInfo> payMethodList = new ArrayList<AppPayMethodInfo>();

        if (bankNo != null && !bankNo.equals("") && bank != null && !bank.equals("")) {
            payMethodList.add(new AppPayMethodInfo(1, R.drawable.aliyun, bankNo, bank));
        } else {
            payMethodList.add(new AppPayMethodInfo(1, R.drawable.aliyun, getString(R.string.chain_pay),
                    getString(R.string.chain_pay_description)));
        }
        return payMethodList;
    }

    /**
     * @description 构造订单时间清单
     */
    private List<Map<String, String>> buildTimeItems(PurchaseOrderDetailResult orderObj) {
        // Each timestamp that is present becomes a single-key map of label to formatted time,
        // added in a fixed order: created, shipped, completed, paid, closed. For example, an order
        // with only a creation time and a pay time gives two maps, created then paid, even though
        // payment comes before completion in real time.
        List<Map<String, String>> timeItemList = new ArrayList<Map<String, String>>();
        timeItemList.clear();
        // The creation time sits on the nested order, so a missing order skips it; the other four
        // times are read from the result itself.
        if (orderObj.getOrder() != null && orderObj.getOrder().getoAddTime() != null) {
            Map<String, String> timeItem = new HashMap<String, String>();
            timeItem.put("创建时间", dateFormat.format(orderObj.getOrder().getoAddTime()));
            timeItemList.add(timeItem);
        }
        if (orderObj.getOsAddTime() != null) {
            Map<String, String> timeItem = new HashMap<String, String>();
            timeItem.put("发货时间", dateFormat.format(orderObj.getOsAddTime()));
            timeItemList.add(timeItem);
        }
        if (orderObj.getOaAddTime() != null) {
            Map<String, String> timeItem = new HashMap<String, String>();
            timeItem.put("完成时间", dateFormat.format(orderObj.getOaAddTime()));
            timeItemList.add(timeItem);
        }
        if (orderObj.getPayTime() != null) {
            Map<String, String> timeItem = new HashMap<String, String>();
            timeItem.put("付款时间", dateFormat.format(orderObj.getPayTime()));
            timeItemList.add(timeItem);
        }
        if (orderObj.getCloseTime() != null) {
            Map<String, String> timeItem = new HashMap<String, String>();
            timeItem.put("关闭时间", dateFormat.format(orderObj.getCloseTime()));
            timeItemList.add(timeItem);
        }

        return timeItemList;
    }

    /**
     * @param operateId 采购订单ID
     * @description 取得采购订单详情
     */

    private void loadOrderDetail(final int operateId) {
        // 检测网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {

            Toast.makeText(this, R.string.no_network_connected, Toast.LENGTH_SHORT).show();

        } else {
            // The progress dialog is dismissed in onCompleted.
            showProgress(null, null, true);// 显示进度条
            // 构建请求参数
            Map<String, Object> params = new HashMap<String, Object>();
            // The session id, user id and order id go into the parameters, which RequestSigner
            // then turns into signed string parameters.
            params.put("mphsess_id", this.session.getMphsessId());
            params.put("uId", this.session.getUserId());
            params.put("oId", operateId);

            // Signing happens after every parameter is in place, so nothing may be added to params
            // after this line.
            Map<String, String> signed_params = RequestSigner.sign(this, params);
            // 构建URL
            String url = UrlBuilder.build(this, "/fileOrder/orderDetail.json");
            // Logs the full request URL at info level on every load.
            Log.i("test", "采购订单详情：-------------" + url);
            // Success goes to showOrderDetail with the cast response. An error shows the server
            // message, shows the empty-data layout and hides both the content and the bottom bar.
            RequestCallback callback = new RequestCallback(this) {
                @Override
                public void onSuccess(Object response) {
                    // 显示订单详情
                    showOrderDetail((PurchaseOrdeDetailResponse) response);
                }

                @Override
                public void onError(String errorCode, String errorDesc) {
                    // 提示错误信息
                    Toast.makeText(PurchaseOrderDetailActivity.this, errorDesc, Toast.LENGTH_LONG).show();
                    emptyDataLayout.setVisibility(View.VISIBLE);
                    contentScrollView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }

                @Override
                public void onCompleted() {
                    PurchaseOrderDetailActivity.this.dismissProgress();
                }
            };
            // 构建请求
            executeRequest(new ApiRequest(1, url, PurchaseOrdeDetailResponse.class,
                    callback, callback).withParams(signed_params));
        }
    }

    /**
     * @param context 上下文
     * @param orderId 采购订单ID
     * @param requestCode 请求标识码
     * @description 启动采购订单详情页
     */
    public static void start(Activity context, int orderId, int requestCode) {
        // Sets no "typeorder" extra, so orderType stays 0 and the auto-receipt notice never shows
        // for pages started this way.
        Intent intent = new Intent(context, PurchaseOrderDetailActivity.class);
        intent.putExtra("oId", orderId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start, but also passes the order type that decides whether the auto-receipt notice
     * may appear.
     */
    public static void startWithType(Activity context, int orderId, int requestCode, int orderType) {
        Intent intent = new Intent(context, PurchaseOrderDetailActivity.class);
        intent.putExtra("oId", orderId);
        intent.putExtra("typeorder", orderType);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Switches to the content view first, then fills each section only when its data is present.
     * Sections with missing data keep whatever they showed before. The steps on prices and buttons
     * come last, so they act on the result just stored.
     */
    private void showOrderDetail(PurchaseOrdeDetailResponse response) {
        emptyDataLayout.setVisibility(View.GONE);
        contentScrollView.setVisibility(View.VISIBLE);

        // The result replaces orderResult, the field the click listener later reads.
        orderResult = response.getBody().getResult();

        if (orderResult != null) {

            // The notice needs both a notice object and orderType 1; every other case hides the
            // text.
            if (orderResult.getOrderAutoReceiptNotice() != null) {

                if (orderType == 1) {
                    autoReceiptNoticeText.setVisibility(View.VISIBLE);
                    autoReceiptNoticeText.setText(orderResult.getOrderAutoReceiptNotice().getValue());
                } else {
                    autoReceiptNoticeText.setVisibility(View.GONE);
                }

            } else {

                autoReceiptNoticeText.setVisibility(View.GONE);
            }

            if (orderResult.getOrder() != null) {

                PurchaseOrderDetailResult.Order order = orderResult.getOrder();

                // Inserts the order number into the order-number format resource.
                String str = String.format(getString(R.string.order_fix_format), order.getoSn());
                SpannableString spanStr = new SpannableString(str);

                // Colours from index 5 to the end, so only the order number turns red if the
                // resource's leading text is five characters long.
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.velroza_red)), 5, str.length(),

                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                orderSnText.setText(spanStr);

                payTypeText.setText(order.getAppPayType());

                peopleText.setText(order.getoPeople());

                telText.setText(order.getoTel());

                // The panel is shown only when at least one of the two notes is non-empty.
                if (TextUtils.isEmpty(order.getDeliveryNote()) && TextUtils.isEmpty(order.getoNote())) {

                    noteLayout.setVisibility(View.GONE);
                } else {

                    noteLayout.setVisibility(View.VISIBLE);

                    // The delivery note wins; the order note shows only when the delivery note is
                    // empty.
                    if (!TextUtils.isEmpty(order.getDeliveryNote())) {

                        noteText.setText(order.getDeliveryNote());

                    } else {

                        noteText.setText(order.getoNote());
                    }
                }

                // The address is shown, as province, town, area and street joined with no
                // separator, only when all four parts are non-empty; otherwise the panel keeps its
                // layout visibility.
                if (!TextUtils.isEmpty(order.getoProvince()) && !TextUtils.isEmpty(order.getoTown()) && !TextUtils.isEmpty(order.getoArea())
                    && !TextUtils.isEmpty(order.getoAddress())) {

                    addressLayout.setVisibility(View.VISIBLE);

                    addressText.setText(order.getoProvince() + order.getoTown() + order.getoArea() + order.getoAddress());
                }

                sellerNameText.setText(order.getoSellerName());

                // A null or empty detail list leaves the previous medicine rows in place.
                if (order.getOrderDetailList() != null && !order.getOrderDetailList().isEmpty()) {

                    List<PurchaseOrderDetailResult.MedicineList> orderDetailList = order.getOrderDetailList();

                    medicineList.clear();

                    medicineList.addAll(orderDetailList);

                    // The adapter gets the status, payment method, platform, pay status and accept
                    // list before the refresh, so its rows can depend on the order state.
                    medicineAdapter.setOrderStatus(order.getoStatus());
                    medicineAdapter.setPaymentMethod(order.getoPaymentMethod());
                    medicineAdapter.setPayPlatform(order.getPayPlatform());
                    medicineAdapter.setPayStatus(order.getPayStatus());
                    // buildAcceptList appends one map per medicine now in medicineList, and this
                    // must run after the list has been refilled.
                    medicineAdapter.setAcceptList(buildAcceptList());
                    medicineAdapter.setOrderType(order.getOrderType());
                    medicineAdapter.notifyDataSetChanged();

                }
                //赠品
                if (order.getOrderAppGiftsList() != null) {

                    List<String> orderGiftList = order.getOrderAppGiftsList();

                    giftList.clear();

                    giftList.addAll(orderGiftList);

                    giftAdapter.notifyDataSetChanged();
                }

                // buildTimeItems never returns null, so the check below only tests for an empty
                // result.
                List<Map<String, String>> newTimeItems = buildTimeItems(orderResult);

                if (newTimeItems != null && newTimeItems.size() > 0) {

                    timeLayout.setVisibility(View.VISIBLE);

                    timeAdapter.clear();

                    timeAdapter.setItems(newTimeItems);

                    timeAdapter.notifyDataSetChanged();
                }
                //金额
                if (order.getAppOrderDetail() != null && order.getAppOrderDetail().size() > 0) {

                    List<PurchaseOrderDetailResult.MoneyObject> newMoneyItems = order.getAppOrderDetail();

                    moneyAdapter.clear();

                    moneyAdapter.setItems(newMoneyItems);

                    moneyAdapter.setOrder(order);

                    moneyAdapter.notifyDataSetChanged();
                    moneyLayout.setVisibility(View.VISIBLE);

                }

                // Checks the order type of the result, not the orderType field read from the
                // intent.
                if (orderResult.getOrderType() == 2) {

                    ArrayList<AppPayMethodInfo> newPayMethods = buildPayMethods(orderResult

                        .getStr1(), orderResult.getStr2());

                    payMethods.clear();

                    payMethods.addAll(newPayMethods);

                    payMethodAdapter.notifyDataSetChanged();
                }

                payTypeNameText.setText(order.getAppPayTypeName());

                // Colours the label from index 6 on, which assumes the format's fixed text before
                // the pay-type name is six characters long.
                payTypeLabel = String.format(payTypeLabelFormat, order.getAppPayTypeName());

                // The notice format is filled with the literal "48".
                payNotice = String.format(payNoticeFormat, "48");

                SpannableString spanPayTypeLabel = new SpannableString(payTypeLabel);

                spanPayTypeLabel.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.velroza_red)), 6, spanPayTypeLabel.length(),

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                payTypeLabelText.setText(spanPayTypeLabel);

                SpannableString spanPayNotice = new SpannableString(payNotice);

                // Colours only indices 3 and 4 of the notice, so the inserted two-character value
                // must fall there in the format resource.
                spanPayNotice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.money_add)), 3, 5,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // updateActionButtons may replace this text with the order string right after.
                orderStrText.setText(spanPayNotice);

                // The price bar shows the amount the result gives as still to pay.
                showPrice(orderResult.getPaySfkPrice());

                // Runs last, so the buttons and static action types match the result just shown.
                updateActionButtons(orderResult);

            }

        }

    }

    /**
     * @param order 采购订单
     * @param actionType 操作类型
     * @description 确认收货、取消订单或申请退货的确认提示对话框
     */
    private void showConfirmDialog(final PurchaseOrderDetailResult.Order order, final int actionType) {
        // Button texts stay null, and the dialog has no content, when actionType is not 1, 2 or 3.
        String positvieText = null;
        String negtiveText = null;
        CustomDialog dialog = new CustomDialog(this, true);
        // The dialog cannot be cancelled, so it closes only through one of its buttons.
        dialog.setCancelable(false);
        dialog.setTitleColor(getResources().getColor(R.color.standard_light_gray));
        dialog.setMessageColor(getResources().getColor(R.color.standard_dark_gray));
        dialog.setButtonColor(getResources().getColor(R.color.velroza_blue));

        // 1 asks to confirm receipt (yes/no), 2 asks to cancel the order (exit/cancel texts), 3
        // asks to apply for a return (yes/no).
        if (actionType == 1) { // 确认收货
            dialog.setContent(getString(R.string.fileorder_confirm_receipt_title),
                    getString(R.string.fileorder_confirm_receipt_prompt));
            positvieText = getResources().getString(R.string.yes);
            negtiveText = getResources().getString(R.string.no);
        } else if (actionType == 2) { // 取消订单
            dialog.setContent(getString(R.string.fileorder_cancel_order_title),
                    getString(R.string.fileorder_cancel_order_prompt));
            positvieText = getResources().getString(R.string.exit);
            negtiveText = getResources().getString(R.string.cancel_bt);
        } else if (actionType == 3) { // 申请退货
            dialog.setContent(getString(R.string.fileorder_apply_returns_title),
                    getString(R.string.fileorder_apply_returns_prompt));
            positvieText = getResources().getString(R.string.yes);
            negtiveText = getResources().getString(R.string.no);
        }

        dialog.setNegativeButton(negtiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The positive button dismisses the dialog and sends requestOrderAction with the same
        // type; other types do nothing.
        dialog.setPositiveButton(positvieText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (actionType == 1) {
                    requestOrderAction(order, 1);
                } else if (actionType == 2) {
                    requestOrderAction(order, 2);
                } else if (actionType == 3) {
                    requestOrderAction(order, 3);
                }
            }
        });

        dialog.show();
    }

    /**
     * A null or empty string hides the order-string panel; otherwise the highlighted text is shown
     * in orderStrText.
     */
    private void showOrderStr(String str) {

        if (str != null && !str.equals("")) {

            SpannableString prederPayStr = highlightOrderStr(str);
            orderStrLayout.setVisibility(View.VISIBLE);
            orderStrText.setVisibility(View.VISIBLE);
            orderStrText.setText(prederPayStr);

        } else {
            orderStrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param order 采购订单
     * @param actionType 操作类型
     * @description 提交订单操作（确认收货、取消订单、申请退货）
     */

    private void requestOrderAction(final PurchaseOrderDetailResult.Order order, int actionType) {

        // The URL depends on the action type; each branch adds only the extra parameters that
        // endpoint needs.
        String url = null;
        // 检测网络是否可用

        if (!NetworkUtils.isNetworkAvailable(this)) {

            // As in loadOrderDetail, the request is skipped, with a toast, when the network is
            // down.
            Toast.makeText(this, R.string.no_network_connected, Toast.LENGTH_SHORT).show();

        } else {

            showProgress(null, null, true);

            Map<String, Object> params = new HashMap<String, Object>();

            params.put("mphsess_id", session.getMphsessId());
            params.put("uId", session.getUserId());
            params.put("oId", order.getoId());
            // Confirming receipt sends the accept list as a JSON array and the seller id.
            if (actionType == 1) {
                params.put("array", new JSONArray(acceptList));
                params.put("suId", order.getoSellerId());
                url = UrlBuilder.build(this, "/fileOrder/ddshSave.json");
            } else if (actionType == 2) {
                url = UrlBuilder.build(this, "/fileOrder/ddqx.json");
            } else if (actionType == 3) {
                // A return request sends the seller id and the order note, or an empty string when
                // there is no note.
                params.put("suId", order.getoSellerId());
                if (!TextUtils.isEmpty(order.getoNote())) {
                    params.put("obNote", order.getoNote());
                } else {
                    params.put("obNote", "");
                }
                url = UrlBuilder.build(this, "/fileOrder/returnAll.json");
            }

            // Signed last, after every branch has added its parameters.
            Map<String, String> signed_params = RequestSigner.sign(this, params);

            RequestCallback callback = new RequestCallback(this) {

                @Override
                public void onSuccess(Object response) {

                    // The outcome is judged from the result code in the response body, not just
                    // from the request succeeding.
                    handleOrderResponse((OrderInfoResponse) response);
                }

                @Override
                public void onError(String errorCode, String errorDesc) {

                    PurchaseOrderDetailActivity.this.dismissProgress();

                    Toast.makeText(PurchaseOrderDetailActivity.this, errorDesc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {

                    PurchaseOrderDetailActivity.this.dismissProgress();
                }
            };

            executeRequest(new ApiRequest(1, url, OrderInfoResponse.class,

                callback, callback).withParams(signed_params));
        }
    }

    /**
     * @description 判断操作状态
     */

    private void handleOrderResponse(OrderInfoResponse response) {

        // A result code of 0 only shows the server message, when there is one. Any other code
        // sends message 256, which reloads the detail so the new state and buttons appear.
        if (response.getBody().getResult().getCode() == 0) {

            String errMsg = response.getBody().getResult().getMsg();
            if (errMsg != null && !errMsg.equals("")) {
                Toast.makeText(PurchaseOrderDetailActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        } else {

            // 刷新页面
            messageHandler.sendEmptyMessage(256);
        }
    }

    /**
     * @description 更新按钮状态
     */

    private void updateActionButtons(PurchaseOrderDetailResult orderObj) {

        // A value with a comma is matched by substring in this order: "100,103", then "100,104",
        // then "101,102". Either of the first two shows cancel and pay, and the last shows confirm
        // receipt and return. A value without a comma goes through Integer.parseInt, so
        // non-numeric text throws NumberFormatException. An unknown number leaves the buttons as
        // they were.
        String buttonType = orderObj.getButtonType();

        if (buttonType != null && !buttonType.equals("")) {

            if (buttonType.contains(",")) {
                // In the two-button cases the layout parameters are not changed, so both buttons
                // share the bar as the layout defines.
                if (buttonType.contains("100,103")) {

                    primaryActionType = 2;
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setBackgroundResource(R.drawable.short_btn_black_selector);
                    primaryButton.setTextColor(getResources().getColor(R.color.standard_white));
                    primaryButton.setText("取消订单");

                    secondaryActionType = 2;
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("去付款");
                    secondaryButton.setBackgroundResource(R.drawable.short_btn_red_selector);
                    // Pay cases also show the server's order string under the buttons.
                    showOrderStr(orderObj.getOrderStr());
                } else if (buttonType.contains("100,104")) {
                    primaryActionType = 2;
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setBackgroundResource(R.drawable.short_btn_black_selector);
                    primaryButton.setTextColor(getResources().getColor(R.color.standard_white));
                    primaryButton.setText("取消订单");

                    secondaryActionType = 2;
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("去付款");
                    secondaryButton.setBackgroundResource(R.drawable.short_btn_red_selector);
                    showOrderStr(orderObj.getOrderStr());
                } else if (buttonType.contains("101,102")) {

                    // Sets no background for the primary button here, so it keeps the one from the
                    // layout or from an earlier call.
                    primaryActionType = 1;
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText("确认收货");

                    secondaryActionType = 3;
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText("申请退货");
                    secondaryButton.setBackgroundResource(R.drawable.short_btn_green_selector);
                }
            } else {
                // Each single value hides one button and stretches the other to full width,
                // dropping its left margin when it is the secondary button.
                switch (Integer.parseInt(buttonType)) {
                    case 100: // 取消订单
                        secondaryButton.setVisibility(View.GONE);
                        primaryActionType = 2;
                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setBackgroundResource(R.drawable.short_btn_black_selector);
                        primaryButton.setTextColor(getResources().getColor(R.color.standard_white));
                        primaryButton.setText("取消订单");
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) primaryButton.getLayoutParams();
                        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        primaryButton.setLayoutParams(layoutParams);
                        break;
                    case 101: // 确认收货
                        secondaryButton.setVisibility(View.GONE);
                        primaryActionType = 1;
                        primaryButton.setVisibility(View.VISIBLE);
                        primaryButton.setText("确认收货");
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) primaryButton.getLayoutParams();
                        layoutParams1.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        primaryButton.setLayoutParams(layoutParams1);
                        break;
                    case 102: // 申请退货
                        primaryButton.setVisibility(View.GONE);
                        secondaryActionType = 3;
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("申请退货");
                        secondaryButton.setBackgroundResource(R.drawable.short_btn_green_selector);
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) secondaryButton.getLayoutParams();
                        layoutParams2.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams2.leftMargin = 0;
                        secondaryButton.setLayoutParams(layoutParams2);
                        break;
                    case 103: // 去支付
                        primaryButton.setVisibility(View.GONE);
                        secondaryActionType = 2;
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("去付款");
                        secondaryButton.setBackgroundResource(R.drawable.short_btn_red_selector);
                        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) secondaryButton.getLayoutParams();
                        layoutParams3.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams3.leftMargin = 0;
                        secondaryButton.setLayoutParams(layoutParams3);
                        showOrderStr(orderObj.getOrderStr());
                        break;
                    case 104: // 去支付
                        primaryButton.setVisibility(View.GONE);
                        // The second assignment wins, so the secondary button opens the cashier
                        // screen, as it does for 103.
                        secondaryActionType = 1;
                        secondaryActionType = 2;
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText("去付款");
                        secondaryButton.setBackgroundResource(R.drawable.short_btn_red_selector);
                        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) secondaryButton.getLayoutParams();
                        layoutParams4.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams4.leftMargin = 0;
                        secondaryButton.setLayoutParams(layoutParams4);

                        showOrderStr(orderObj.getOrderStr());

                        break;
                    default:
                        break;
                }
            }

        } else {

            // A null or empty button type hides the whole action bar and the order-string panel.
            bottomLayout.setVisibility(View.GONE);
            orderStrLayout.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * @param priceStr 价格
     * @description 显示格式化价格
     */
    private void showPrice(String priceStr) {

        // A price with a currency symbol loses its first character and is parsed as a double. For
        // example, a leading symbol followed by "12.5" gives 12.5, which is formatted and shown. A
        // negative value changes nothing, and non-numeric text throws NumberFormatException. A
        // price without a symbol is shown as given.
        if (priceStr != null && !priceStr.equals("")) {

            if (NetworkUtils.hasCurrencySymbol(priceStr)) {// 去除货币符号

                double price = Double.parseDouble(priceStr.substring(1, priceStr.length()));

                if (price >= 0) {

                    String formatPrice = priceFormatter.format(price);
                    priceValue = String.format(priceFormat, formatPrice);
                    SpannableString sp = new SpannableString(priceValue);
                    // The money style covers index 4 to the end, meant to be the number after the
                    // format's fixed prefix.
                    sp.setSpan(new TextAppearanceSpan(this, R.style.money_style), 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(sp);
                }

            } else {
                priceValue = String.format(priceFormat, priceStr);
                SpannableString sp = new SpannableString(priceValue);
                sp.setSpan(new TextAppearanceSpan(this, R.style.money_style), 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(sp);
            }
        } else {

            // A null or empty price hides the price bar.
            priceText.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first occurrence of the text that stripCurrencySymbol returns and colours just
     * that span. A string without a currency symbol is wrapped with no span.
     */
    private SpannableString highlightOrderStr(String originalStr) {

        SpannableString highlightStr = null;

        if (NetworkUtils.hasCurrencySymbol(originalStr)) {// 去除货币符号

            String temp = NetworkUtils.stripCurrencySymbol(originalStr);

            int start = originalStr.indexOf(temp);

            int end = originalStr.indexOf(temp) + temp.length();

            highlightStr = new SpannableString(originalStr);

            highlightStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.money_add)), start, end,

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            highlightStr = new SpannableString(originalStr);
        }

        return highlightStr;

    }

    /**
     * The caller gets RESULT_OK only after an action set orderUpdated; otherwise no result is set
     * before finishing.
     */
    private void finishWithResult() {
        if (orderUpdated) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * The first back press, not its repeats, goes through finishWithResult so the result is set,
     * and then the key still goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handler
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(PurchaseOrderDetailActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    messageHandler.sendEmptyMessage(256);
                    orderUpdated = true; // 操作成功，标记已修改订单
                    break;
                case 256:
                    loadOrderDetail(orderId);
                    break;
                case 273:
                    medicineAdapter.setAcceptList(acceptList);
                    medicineAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds each medicine's entry with the sent quantity as the accepted amount and an empty
     * batch. isRebut is 0 when the sent quantity is above zero and 1 otherwise. For example, a
     * line sent 3 gives acceptNumber 3 and isRebut 0, while a line sent 0 gives isRebut 1.
     */
    private List<Object> buildAcceptList() {
        for (PurchaseOrderDetailResult.MedicineList medicineInfo : medicineList) {

            Map<String, Object> medicineMap = new HashMap<String, Object>();

            medicineMap.put("acceptNumber", medicineInfo.getOdSendNumber());
            medicineMap.put("odId", medicineInfo.getOdId());
            medicineMap.put("batch", "");
            if (medicineInfo.getOdSendNumber() > 0) {
                medicineMap.put("isRebut", 0);
            } else {
                medicineMap.put("isRebut", 1);
            }
            acceptList.add(medicineMap);
        }
        return acceptList;
    }

    /**
     * The lists must exist before the adapters are built, because each adapter is handed its list
     * here.
     */
    @Override
    protected void initData() {

        session = new MerchantInfoStore(this);
        medicineList = new ArrayList<PurchaseOrderDetailResult.MedicineList>();
        giftList = new ArrayList<String>();
        timeItems = new ArrayList<Map<String, String>>();
        moneyItems = new ArrayList<PurchaseOrderDetailResult.MoneyObject>();
        payMethods = new ArrayList<AppPayMethodInfo>();
        acceptList = new ArrayList<Object>();

        payTypeLabelFormat = getString(R.string.fileorder_pay_type_label_format);
        payNoticeFormat = getString(R.string.fileorder_pay_notice_format);
        priceFormat = getString(R.string.unit_price_format);
        // The shared price formatter comes from getInstance with argument 1.
        priceFormatter = PriceFormatter.getInstance(1);

        medicineAdapter = new PurchaseOrderMedicineAdapter(this, medicineList, messageHandler);
        giftAdapter = new PurchaseOrderGiftAdapter(this, giftList);
        timeAdapter = new PurchaseOrderTimeAdapter(this, timeItems);
        moneyAdapter = new PurchaseOrderMoneyAdapter(this, moneyItems);
        payMethodAdapter = new PurchaseOrderPayMethodAdapter(PurchaseOrderDetailActivity.this, payMethods);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // 获取传递的参数
        Intent receiveIntent = getIntent();
        // Without an "oId" extra the order id is -1, and the first load still sends it.
        if (receiveIntent != null) {
            orderId = receiveIntent.getIntExtra("oId", -1);
            orderType = receiveIntent.getIntExtra("typeorder", 0);
        }
    }

    /**
     * Only looks up views and sets the title; listeners and adapters are attached in bindEvents.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_purchase_order_detail);
        titleRightButton = (Button)findViewById(R.id.bt_title_right);
        titleText = (TextView)findViewById(R.id.tv_title_name);
        emptyDataLayout = (EmptyDataLayout)findViewById(R.id.el_fileorder_detail);
        autoReceiptNoticeText = (TextView)findViewById(R.id.tv_fileorder_auto_receipt_notice);
        contentScrollView = (ScrollView)findViewById(R.id.sv_fileorder_detail);
        orderSnText = (TextView)findViewById(R.id.tv_fileorder_info_ordersn);
        payTypeText = (TextView)findViewById(R.id.tv_fileorder_info_paytype);
        dividerView = findViewById(R.id.device_fileorder_deailyinfo);
        peopleText = (TextView)findViewById(R.id.tv_fileorder_deailypeople);
        telText = (TextView)findViewById(R.id.tv_fileorder_deailytel);
        addressText = (TextView)findViewById(R.id.tv_fileorder_deailyadress);
        addressLayout = (RelativeLayout)findViewById(R.id.rl_fileorder_deailyadress);
        sellerNameText = (TextView)findViewById(R.id.tv_fileorder_sellername);
        medicineListView = (MyListView)findViewById(R.id.lv_fileorder_medicinelist);
        giftListView = (MyListView)findViewById(R.id.lv_fileorder_giftlist);
        payTypeNameText = (TextView)findViewById(R.id.tv_fileorder_pay_type_name);
        timeListView = (MyListView)findViewById(R.id.lv_fileorder_timelist);
        moneyListView = (MyListView)findViewById(R.id.lv_fileorder_moneylist);
        payMethodListView = (MyListView)findViewById(R.id.lv_fileorder_paymethodlist);
        primaryButton = (Button)findViewById(R.id.bt_fileorder_deail_primary);
        secondaryButton = (Button)findViewById(R.id.bt_fileorder_deail_secondary);
        payTypeLabelLayout = (LinearLayout)findViewById(R.id.ll_fileorder_deailyinfo);
        payTypeLabelText = (TextView)findViewById(R.id.tv_fileorder_deailyinfo);
        orderStrLayout = (LinearLayout)findViewById(R.id.ll_fileorder_order_str);
        orderStrText = (TextView)findViewById(R.id.tv_fileorder_order_str);
        priceText = (TextView)findViewById(R.id.tv_fileorder_deailyprice);
        // Clears the text of the right title button, which acts as the back button.
        titleRightButton.setText("");
        titleText.setText("订单详情");

        moneyLayout = (RelativeLayout)findViewById(R.id.rl_fileorder_moneylist);
        timeLayout = (RelativeLayout)findViewById(R.id.rl_fileorder_timelist);

        bottomLayout = (LinearLayout)findViewById(R.id.ll_fileorder_two_btn);

        noteLayout = (RelativeLayout)findViewById(R.id.rl_fileorder_deailytel);

        noteText = (TextView)findViewById(R.id.tv_fileorder_deailynote);

    }

    /**
     * Needs the views from initView and the adapters from initData, since it attaches both and
     * then starts the first load.
     */
    @Override
    protected void bindEvents() {

        titleRightButton.setOnClickListener(buttonClickListener);

        primaryButton.setOnClickListener(buttonClickListener);

        noteLayout.setOnClickListener(buttonClickListener);

        secondaryButton.setOnClickListener(buttonClickListener);

        // Puts the scroll view back at its top before any content arrives.
        contentScrollView.smoothScrollTo(0, 0);

        medicineListView.setAdapter(medicineAdapter);

        giftListView.setAdapter(giftAdapter);

        timeListView.setAdapter(timeAdapter);

        moneyListView.setAdapter(moneyAdapter);

        payMethodListView.setAdapter(payMethodAdapter);

        loadOrderDetail(orderId);
    }

    /**
     * Reloads the detail when a screen started with request code 1 returns RESULT_OK; other
     * request codes and results change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 1:

                    loadOrderDetail(orderId);

                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
