/*
 * Turns one purchase order from the server into display state for a single row of the order list.
 * The constructor caches colours, format strings and formatters, then fills the observable fields
 * and the drug sub-list from the order. attachBinding must run after construction, because it
 * builds one styled action button per entry in the button list taken from the order. Each button
 * either opens another screen, asks for confirmation in a dialog, or posts a gateway request.
 * Every request's handler closes the progress indicator in onFinished; the delay, cancel and
 * delete handlers also refresh the owning fragment on success.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.CancelOrderResponse;
import com.velroza.kkmy.merchants.response.DefaultMsgResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.ui.widget.CancelReasonDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BankInfoActivity;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.ConfirmGoodsNumberActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodsRequestActivity;
import com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.fragment.PurchaseOrderFragment;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListBinding4;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends the project's ViewModel, whose inherited mContext serves here both as a Context and as
 * the activity that shows and dismisses the progress indicator; executeRequest is also inherited
 * from it.
 */
public class PurchaseOrderViewModel extends ViewModel {

    /**
     * Set to 1 for order type 1 and to 0 for every other type in bindOrder; it starts at 0, which
     * is what stays when the order is null.
     */
    public VisibilityState visibility = new VisibilityState();

    /**
     * Each of these fields is read by the row layout through data binding, so calling set() on one
     * is enough to update the view.
     */
    public final ObservableField<SpannableString> orderNoText = new ObservableField<>();
    public final ObservableField<SpannableString> payInfo = new ObservableField<>();
    public final ObservableField<String> orderStatusText = new ObservableField<>();
    public final ObservableField<String> sellerName = new ObservableField<>();
    public final ObservableField<String> payTypeText = new ObservableField<>();
    public final ObservableField<SpannableString> drugTotalText = new ObservableField<>();
    public final ObservableField<String> typeCountText = new ObservableField<>();
    public final ObservableField<String> addTimeText = new ObservableField<>();
    /**
     * Backing list handed to drugListAdapter in the constructor; the adapter reads this same
     * instance, so items added here are what the horizontal drug list shows.
     */
    private ObservableList<DrugListItemViewModel> drugItems = new ObservableArrayList<>();
    /**
     * Hold View visibility constants rather than booleans; both start as GONE and bindOrder opens
     * at most one of them, depending on the order type.
     */
    public final ObservableField<Integer> primaryVisible = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> secondaryVisible = new ObservableField<>(View.GONE);

    public BindingListAdapter<DrugListItemViewModel> drugListAdapter;

    /**
     * The server object this row is built from. It is only read, and is never re-fetched; changes
     * reach the screen through fragment.refresh(), which rebuilds the rows.
     */
    private PurchaseOrderResult.PurchaseOrder order;
    /**
     * Filled in attachBinding; until then there are no buttons to show.
     */
    private LinearLayout buttonContainer;
    /**
     * Taken from the order in bindOrder and left null when the order is null; attachBinding treats
     * null and empty the same way, by hiding the button row.
     */
    private List<PurchaseOrderResult.PurchaseOrder.OrderButton> orderButtons;

    /**
     * Cached order id passed to the action screens and to the cancel and delete requests; it stays
     * 0 if the order is null.
     */
    private int orderId;
    /**
     * Colour for the value part of the order number and total-count texts.
     */
    private int textColor;
    /**
     * Colour for the amount part of the payment text, including the group-order status texts that
     * can replace the amount.
     */
    private int highlightColor;
    /**
     * Format strings loaded from resources; the span offsets in bindOrder assume their fixed label
     * prefixes have the lengths used there.
     */
    private String payMoneyFormat;
    private String totalNumberFormat;
    private String typeNumberFormat;
    private String orderNoFormat;
    private MoneyFormatter moneyFormatter;
    private SimpleDateFormat dateFormat;
    private OrderListBinding4 binding;

    /**
     * Supplies the mphsess_id sent with the delay and buy-again requests.
     */
    private MerchantInfoStore session;
    /**
     * Owning list fragment; success handlers call its refresh() to reload the list after a
     * server-side change.
     */
    private PurchaseOrderFragment fragment;

    /**
     * Everything that needs resources is resolved before bindOrder runs, because bindOrder formats
     * with these cached strings, colours and formatters.
     */
    public PurchaseOrderViewModel(BaseActivity activity, PurchaseOrderResult.PurchaseOrder order, PurchaseOrderFragment fragment) {
        super(activity);
        this.order = order;
        this.highlightColor = mContext.getResources().getColor(R.color.color_floor3);
        this.textColor = mContext.getResources().getColor(R.color.black);
        this.payMoneyFormat = mContext.getString(R.string.purchase_should_pay_money);
        this.totalNumberFormat = mContext.getString(R.string.lb_purchase_drug_total_number);
        this.typeNumberFormat = mContext.getString(R.string.lb_purchase_drug_type_number);
        this.orderNoFormat = mContext.getString(R.string.lb_orderno);
        this.moneyFormatter = MoneyFormatter.create(1);
        // Dates show only the day; bindOrder feeds this the order's add time as epoch milliseconds
        // through new Date(long).
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The adapter wraps drugItems itself, so bindOrder only has to fill that list and notify
        // the adapter.
        this.drugListAdapter = new BindingListAdapter<>(mContext,
                R.layout.items_horizontal_drug_list, drugItems, 37);

        this.session = new MerchantInfoStore(mContext);
        this.fragment = fragment;
        // Must stay last: bindOrder reads every field assigned above.
        bindOrder();
    }

    /**
     * Copies the order into the observable fields and the drug list. Called once, from the
     * constructor.
     */
    private void bindOrder() {
        // With no order, every field keeps its default, orderId stays 0 and orderButtons stays
        // null.
        if (order == null) {
            return;
        }
        orderButtons = order.getOrderButtonList();
        orderId = order.getoId();
        //订单号
        final String orderNo = String.format(orderNoFormat, order.getoSn());
        // The colour span starts at index 5, so the first five characters of the formatted string
        // keep the layout's colour and the rest takes textColor; the formatted text must be at
        // least five characters long, or setSpan throws.
        SpannableString orderNoSpannable = new SpannableString(orderNo);
        orderNoSpannable.setSpan(new ForegroundColorSpan(textColor), 5, orderNo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderNoText.set(orderNoSpannable);
        //应付金额
        final String moneyString = moneyFormatter.format(order.getPayMoney());
        // Built before the order-type branch because most branches reuse it; the span from index 4
        // colours the amount after the label.
        String payMoneyText = String.format(payMoneyFormat, moneyString);
        SpannableString payMoneySpannable = new SpannableString(payMoneyText);
        payMoneySpannable.setSpan(new ForegroundColorSpan(highlightColor), 4, payMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Group orders (type 1) switch VisibilityState to 1, hide both extra views, and choose the
        // payment text from the order status.
        if (order.getOrderType() == 1) {
            visibility.visibility.set(1);
            primaryVisible.set(View.GONE);
            secondaryVisible.set(View.GONE);
            // Status 0 replaces the amount with a resource text; the span here starts at index 3,
            // not 4, so one more character of the prefix is coloured.
            if (order.getoStatus() == 0){
                String payMoneyStr = String.format(payMoneyFormat, mContext.getResources().getString(R.string.lb_tuan_noSure));
                SpannableString payMoneySpan = new SpannableString(payMoneyStr);
                payMoneySpan.setSpan(new ForegroundColorSpan(highlightColor), 3, payMoneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                payInfo.set(payMoneySpan);
            }else if (order.getoStatus() < 0){
                String payMoneyStr = String.format(payMoneyFormat, mContext.getResources().getString(R.string.lb_tuan_noSuccess));
                SpannableString payMoneySpan = new SpannableString(payMoneyStr);
                payMoneySpan.setSpan(new ForegroundColorSpan(highlightColor), 3, payMoneyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                payInfo.set(payMoneySpan);
            }else if (order.getoStatus() > 0) {
                payInfo.set(payMoneySpannable);
            }
        } else if (order.getOrderType() == 5){
            visibility.visibility.set(0);
            primaryVisible.set(View.VISIBLE);
            secondaryVisible.set(View.GONE);
            payInfo.set(payMoneySpannable);
        } else if (order.getOrderType() == 13) {
            visibility.visibility.set(0);
            primaryVisible.set(View.GONE);
            secondaryVisible.set(View.VISIBLE);
            payInfo.set(payMoneySpannable);
        }else {
            visibility.visibility.set(0);
            primaryVisible.set(View.GONE);
            secondaryVisible.set(View.GONE);
            payInfo.set(payMoneySpannable);
        }
        //订单状态及支付状态

        if (!TextUtils.isEmpty(order.getOrderStatusStr())) {
            orderStatusText.set(order.getOrderStatusStr());
        } else {
            orderStatusText.set("");
        }
        sellerName.set(order.getoSellerName());
        // The pay-status text is appended straight after the pay-type name with no separator; when
        // it is empty, only the name is shown.
        if (!TextUtils.isEmpty(order.getPayStatusStr())) {
            payTypeText.set(order.getAppPayTypeName() + order.getPayStatusStr());
        } else {
            payTypeText.set(""+order.getAppPayTypeName());
        }

        //商品总数
        final String totalNumber = String.format(totalNumberFormat, order.getCount());
        // The span from index 4 colours the count that follows the label.
        SpannableString totalNumberSpannable = new SpannableString(totalNumber);
        totalNumberSpannable.setSpan(new ForegroundColorSpan(textColor), 4, totalNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        drugTotalText.set(totalNumberSpannable);
        //药品种数
        final String typeNumber = String.format(typeNumberFormat, order.getTypeCount(), order.getCount());
        // The format takes two arguments in order: the number of drug types, then the total item
        // count. For example, 3 types and 12 items fill the placeholders as 3 and 12.
        typeCountText.set(typeNumber);
        //下单时间
        addTimeText.set(dateFormat.format(new Date(order.getoAddTime())));
        /**
         * 加载药品列表
         */
        if (order.getOrderDetailList() == null || order.getOrderDetailList().isEmpty()) {
            // An absent or empty detail list leaves drugItems empty, so the horizontal list shows
            // nothing.
            return;
        }

        // drugItems is already empty when this runs from the constructor; clearing keeps a second
        // call from appending duplicates.
        drugItems.clear();
        // Items are added in the order of the detail list, which onDrugItemClick relies on when it
        // maps a clicked position back to the list.
        for (final PurchaseOrderResult.DrugListInfo drug : order.getOrderDetailList()) {
            final DrugListItemViewModel model = new DrugListItemViewModel(mContext, drug);
            drugItems.add(model);
        }

        // Tells the adapter to redraw after the whole list has been filled, rather than after each
        // item.
        drugListAdapter.notifyDataSetChanged();
    }

    /**
     * Call after construction, once the row's binding exists. Each call rebuilds the action
     * buttons from orderButtons.
     */
    public void attachBinding(OrderListBinding4 binding) {
        this.binding = binding;
        buttonContainer = binding.linearBtn;
        // Clears buttons from any earlier call, so binding the same container again does not stack
        // duplicate buttons.
        buttonContainer.removeAllViews();

        // With no buttons the whole row is GONE, which also removes its space from the layout.
        if (orderButtons == null || orderButtons.size() == 0){
            buttonContainer.setVisibility(View.GONE);
        }else{
            buttonContainer.setVisibility(View.VISIBLE);
            // One Button per server entry, laid out in the order the server sent them.
            for (int i = 0; i < orderButtons.size(); i++) {
                Button button = new Button(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 10-pixel left margin spaces neighbouring buttons; values are raw pixels, not
                // dp.
                params.setMargins(10, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                button.setLayoutParams(params);

                // Text, colour, background and click action are set before padding and sizes, and
                // nothing here depends on that order.
                setupButton(button, orderButtons.get(i));
                button.setPadding(20, 10, 20, 10);
                // Both the TextView and the View minimum sizes are zeroed, so the button shrinks
                // to its text plus padding instead of the platform's default size.
                button.setMinWidth(0);
                button.setMinHeight(0);
                button.setMinimumWidth(0);
                button.setMinimumHeight(0);
                buttonContainer.addView(button);
            }
        }
    }

    /**
     * Styles the button and wires its click by the server-provided index; an index not listed in
     * the switch keeps its text and size but gets default styling and no click action.
     */
    private void setupButton(Button button, PurchaseOrderResult.PurchaseOrder.OrderButton orderButton) {
        button.setText(orderButton.getName());
        button.setTextSize(12);
        // After each action, the click is also recorded with the analytics helper.
        switch (orderButton.getIndex()) {
            case 0:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_red_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 0 opens the cashier screen for this order, passing the id as a
                        // string.
                        CashierDeskActivity.start(mContext, orderId + "", 3, 2, 1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 1:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 1 starts the two-step cancel flow: confirm, then pick a reason.
                        showCancelDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 6:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 6 opens the goods-count confirmation screen for this order.
                        ConfirmGoodsNumberActivity.start(mContext, orderId, 11);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 7:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 7 asks for confirmation before posting the delay request.
                        showDelayDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 8:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Indexes 8 and 9 open the same return-goods screen with different flag
                        // and number arguments.
                        ReturnGoodsRequestActivity.start(mContext, orderId, false, 20);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 9:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ReturnGoodsRequestActivity.start(mContext, orderId, true, 30);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 17:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 17 posts buy-again straight away and shows the server's message in
                        // a dialog.
                        buyAgain();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 18:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Index 18 deletes on tap; unlike cancel and delay, no confirmation dialog
                        // is shown first.
                        deleteOrder(orderId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }


    /**
     * Posts the delay request for this order. There is no network check first, so connection
     * errors arrive through onError.
     */
    private void delayReceive() {
        // The progress indicator stays up until onFinished or onError dismisses it.
        mContext.showProgress("", "", true);

        HashMap<String, Object> body = new HashMap<>();
        body.put("oid", order.getoId());
        body.put("mphsess_id", session.getMphId());
        // The gateway path is fixed; buildRequestParams turns the body map into the string
        // parameters the POST carries.
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/delay");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, body);
        // onSuccess casts to DefaultResponse, which must match the response class given to
        // ApiRequest below, or the cast fails.
        ResponseHandler handler = new ResponseHandler(mContext) {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((DefaultResponse) response);
                    }
                    public void handleResponse(DefaultResponse response) {
                        // A successful delay only reloads the list, which rebuilds this row with
                        // the new state.
                        fragment.refresh();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Dismisses progress and shows the server's error text as a short toast.
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        // The same handler is passed as both the success and the error listener.
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(params));
    }

    /**
     * Confirmation dialog for the delay. It cannot be cancelled by back or by touching outside, so
     * the user must press one of its buttons.
     */
    private void showDelayDialog() {
        final CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent(mContext.getString(R.string.order_delay_recive_str), mContext.getString(R.string.do_delay_recive_str));
        dialog.setCancelButton(mContext.getResources().getString(R.string.pickerview_cancel), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.pickerview_submit), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so the progress indicator is
                // not stacked over it.
                delayReceive();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }


    /**
     * 再次购买
     */
    private void buyAgain() {
        // Asks the server to add this order's goods to the cart again. The outcome, including a -1
        // result, comes back in the message body rather than as an error.
        mContext.showProgress("", "", true);

        HashMap<String, Object> body = new HashMap<>();
        body.put("oid", order.getoId());
        body.put("mphsess_id", session.getMphId());
        body.put("source", 2);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/buyAgain");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, body);
        ResponseHandler handler = new ResponseHandler(mContext) {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((DefaultMsgResponse) response);
                    }
                    public void handleResponse(DefaultMsgResponse response) {
                        // The result code and message travel together into showResultDialog, which
                        // decides what OK does.
                        DefaultMsgResponse.Body.MsgResult msgResult = response.getBody().getResult();
                        if (msgResult.getResult() == -1) {
                            showResultDialog(msgResult.getMessage(), msgResult.getResult());
                        } else {
                            showResultDialog(msgResult.getMessage(), msgResult.getResult());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultMsgResponse.class, handler, handler).setParams(params));
    }

    /**
     * 显示加入购买车的结果
     */
    private void showResultDialog(String message, final int code) {
        // Shows the buy-again message with an empty title; code is final so the OK listener can
        // read it.
        final CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        // The first argument is the title and the second the body, matching the other dialogs
        // here.
        dialog.setContent("", message);
        dialog.setCancelButton(mContext.getResources().getString(R.string.pickerview_cancel), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.pickerview_submit), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // A code of 0 or more means the goods went into the cart, so OK opens the cart; a
                // negative code only closes the dialog.
                if (code >= 0) {
                    dialog.dismiss();
                    //跳转去购物车
                    ShoppingCartActivity.start(mContext);
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * First step of cancelling. "Yes" opens the reason picker and does not send anything by
     * itself.
     */
    private void showCancelDialog() {
        final CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent(mContext.getString(R.string.string_order_cancel_title_dialog), mContext.getString(R.string.string_order_cancel_info_dialog));
        dialog.setCancelButton(mContext.getResources().getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The reason dialog is shown before its listener is set; a reason can only be
                // picked after the user interacts with it, so the listener is in place by then.
                final CancelReasonDialog reasonDialog = new CancelReasonDialog(mContext);
                reasonDialog.show();
                reasonDialog.setReasonSelectedListener(new CancelReasonDialog.OnReasonSelectedListener() {
                            @Override
                            public void onReasonSelected(String reason) {
                                reasonDialog.dismiss();
                                // The picker is closed before the request starts; cancelOrder runs
                                // its own network check.
                                cancelOrder(orderId, reason);
                            }
                        }
                );
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * 取消订单
     *
     * @param id 订单 id
     * @param reason 取消原因
     */
    private void cancelOrder(final int id, final String reason) {
        // Offline, it shows a toast and returns before the progress indicator appears, so there is
        // nothing to dismiss.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // Null title and message here, where the other requests pass empty strings.
        mContext.showProgress(null, null, true);

        final Map<String, Object> param = new HashMap<>();
        // The keys oid and reason are sent exactly as written; the server reads these names.
        param.put("oid", id);
        param.put("reason", reason);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/cancelOrder5_4_6");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, param);
        ResponseHandler handler = new ResponseHandler(mContext) {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((CancelOrderResponse) response);
                    }
                    public void handleResponse(CancelOrderResponse response) {
                        // Status 1 means the cancel is done and the list reloads. Status 2 opens
                        // the bank-info screen with the result, id and reason so the user can
                        // continue from there. Any other status changes nothing besides closing
                        // the progress indicator.
                        if (response != null) {
                            CancelOrderResult result = response.getBody().getResult();
                            if (result.getStatus() == 1) {
                                fragment.refresh();
                            } else if (result.getStatus() == 2) {
                                BankInfoActivity.startWithFromList(mContext, result, 2, id, reason, 2, 1);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Failure keeps the row as it was and shows the server's text.
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, apiUrl,
                CancelOrderResponse.class, handler, handler).setParams(params));

    }

    /**
     * 删除订单
     *
     * @param id 订单 id
     */
    private void deleteOrder(final int id) {
        // Same offline guard as cancelOrder: a toast, then no request and no progress indicator.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);

        final Map<String, Object> param = new HashMap<>();
        // This endpoint takes the id under the key oId, spelled differently from the oid used by
        // the other requests.
        param.put("oId", id);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/deteleOrder.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, param);
        ResponseHandler handler = new ResponseHandler(mContext) {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((DefaultResponse) response);
                    }
                    public void handleResponse(DefaultResponse response) {
                        // Any successful response reloads the list; the response body is not
                        // inspected.
                        fragment.refresh();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        executeRequest(new ApiRequest(Request.Method.POST, apiUrl,
                DefaultResponse.class, handler, handler).setParams(params));
    }

    /**
     * Click handler for the horizontal drug list. position indexes the order's detail list
     * directly, which works because bindOrder adds items in that same order.
     */
    public void onDrugItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For group orders, an item with a non-empty group URL opens in the web view, titled with
        // the item name; every other click opens the product detail screen.
        if (order.getOrderType() == 1 && !TextUtils.isEmpty(order.getOrderDetailList().get(position).getGoodsGroupUrl())) {
            String goodsGroupUrl = order.getOrderDetailList().get(position).getGoodsGroupUrl();
            String title = order.getOrderDetailList().get(position).getOdName();
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", goodsGroupUrl);
            intent.putExtra("urlType", 7);
            intent.putExtra("titleStr", title);
            intent.putExtra("hideNav", false);
            mContext.startActivity(intent);
        } else {
            // Uses the item's goods id from the detail list entry, not from the item view model.
            final int goodsGroupId = order.getOrderDetailList().get(position).getOdGId();
            ProcureDetailActivity.startWithGoodId(mContext, goodsGroupId);
        }
    }

    /**
     * A wrapper holding a single observable int, so the layout can bind to visibility.visibility.
     */
    public static class VisibilityState {
        public ObservableField<Integer> visibility = new ObservableField<>(0);
    }

}
