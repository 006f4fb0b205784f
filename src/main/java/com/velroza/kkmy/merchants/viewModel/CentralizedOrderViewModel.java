/*
 * Backs one row of the centralized purchase order list: the constructor turns a single order
 * record into observable display text, colored spans and a child list of goods view models that a
 * data-binding layout reads. The row's action buttons are built separately by setupButtons once
 * the row's binding exists, and each button's index picks its style and whether it pays the order
 * or asks to cancel it. Pay and cancel both check the network, show a progress indicator, post the
 * order's cpoId as a form request and dismiss the indicator when the handler reports an error or
 * finishes. A successful cancel switches the hosting PurchaseOrdersActivity to another tab, and a
 * successful pay opens the cashier screen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderPayResponse;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderResult;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.velroza.kkmy.merchants.view.fragment.JiCaiOrderFragment;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderListItemBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 集采订单列表项的 ViewModel
 */
public class CentralizedOrderViewModel extends BaseViewModel {

    public PurchaseOrderViewModel.VisibilityState viewState = new PurchaseOrderViewModel.VisibilityState();

    /** 订单号文字 */
    public final android.databinding.ObservableField<SpannableString> orderNoText = new android.databinding.ObservableField<>();

    /** 应付金额 */
    public final android.databinding.ObservableField<SpannableString> totalPriceText = new android.databinding.ObservableField<>();

    /** 订单状态 */
    public final android.databinding.ObservableField<String> orderStatusText = new android.databinding.ObservableField<>();

    public final android.databinding.ObservableField<String> sellerName = new android.databinding.ObservableField<>();

    /**
     * Payment method description followed directly by the pay status, with no separator between
     * them; see bindOrder.
     */
    public final android.databinding.ObservableField<String> payStatusText = new android.databinding.ObservableField<>();

    /**
     * Total quantity line, with everything from character index 4 onward drawn in the normal text
     * color.
     */
    public final android.databinding.ObservableField<SpannableString> totalNumText = new android.databinding.ObservableField<>();

    /**
     * Plain text built from the type-count format with goodsNum and totalNum as its two arguments,
     * in that order.
     */
    public final android.databinding.ObservableField<String> goodsNumText = new android.databinding.ObservableField<>();

    /**
     * Created over orderDetailItems, so refilling that list and then notifying this adapter is how
     * the horizontal goods strip updates.
     */
    public BindingListAdapter<OrderGoodsViewModel> detailAdapter;

    private MerchantInfoStore userSession;

    /**
     * Held as a Context but cast to PurchaseOrdersActivity after a successful cancel or pay, so
     * the row must be hosted by that activity.
     */
    private Context activity;
    private int highlightColor;
    private int textColor;
    private android.databinding.ObservableList<OrderGoodsViewModel> orderDetailItems = new android.databinding.ObservableArrayList<>();
    /**
     * Starts as GONE, and no code in this class changes it.
     */
    public final android.databinding.ObservableField<Integer> bottomBarVisibility = new android.databinding.ObservableField<>(View.GONE);

    /**
     * Starts as VISIBLE, and no code in this class changes it.
     */
    public final android.databinding.ObservableField<Integer> detailVisibility = new android.databinding.ObservableField<>(View.VISIBLE);

    /**
     * Format resources are read once in the constructor so that bindOrder does not look them up
     * for each field.
     */
    private String shouldPayFormat;
    private String totalNumFormat;
    private String typeNumFormat;
    private String orderNoFormat;
    private MoneyFormatter priceFormatter;
    private SimpleDateFormat dateFormat;

    private JiCaiOrderResult.CentralizedOrderVO order;
    // 按钮管理
    private LinearLayout buttonContainer;
    /** 按钮集 */
    private List<JiCaiOrderResult.ButtonVO> buttons;
    /**
     * Order id returned by a successful pay call; it is handed to the cashier screen as text.
     */
    private int payOrderId;
    /**
     * Copied from the order in bindOrder and read by the button and dialog click handlers when
     * they fire, not when they are created.
     */
    private int cpoId;
    private OrderListItemBinding binding;
    private JiCaiOrderFragment fragment;

    /**
     * Resources, formats and the adapter are all set up before bindOrder runs, because bindOrder
     * uses each of them; a null order leaves every display field at its initial value and stores
     * no buttons.
     */
    public CentralizedOrderViewModel(BaseActivity activity, JiCaiOrderResult.CentralizedOrderVO order, JiCaiOrderFragment fragment) {
        super(activity);
        this.activity = activity;
        this.order = order;

        highlightColor = mContext.getResources().getColor(R.color.color_floor3);
        textColor = mContext.getResources().getColor(R.color.black);
        shouldPayFormat = mContext.getString(R.string.purchase_should_pay_money);
        totalNumFormat = mContext.getString(R.string.lb_purchase_drug_total_number);
        typeNumFormat = mContext.getString(R.string.lb_purchase_drug_type_number);
        orderNoFormat = mContext.getString(R.string.lb_orderno);
        priceFormatter = MoneyFormatter.create(1);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The adapter wraps the same list instance that bindOrder fills, so it has to exist before
        // bindOrder is called.
        detailAdapter = new BindingListAdapter<>(mContext, R.layout.items_horizontal_jicai_list, orderDetailItems, 37);
        userSession = new MerchantInfoStore(mContext);
        this.fragment = fragment;
        bindOrder();
    }

    /**
     * Called only from the constructor, so it fills each observable field once per row.
     */
    private void bindOrder() {
        if (order != null) {

            // A null or empty list makes setupButtons hide the whole button row.
            buttons = order.appButtonList;
            cpoId = order.cpoId;

            String orderNoStr = String.format(orderNoFormat, order.cpoSn);
            SpannableString orderNoSpan = new SpannableString(orderNoStr);
            // Colors from character index 5 to the end; setSpan throws IndexOutOfBoundsException
            // if the formatted text has fewer than 5 characters, so the format resource must yield
            // at least that many.
            orderNoSpan.setSpan(new ForegroundColorSpan(textColor), 5, orderNoStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.orderNoText.set(orderNoSpan);

            // totalPrice must be non-null, since doubleValue is called on it directly before the
            // formatted amount goes into the should-pay format.
            String totalPriceStr = String.format(shouldPayFormat, priceFormatter.format(order.totalPrice.doubleValue()));
            SpannableString totalPriceSpan = new SpannableString(totalPriceStr);
            // Highlight starts at character index 4, so the formatted text needs at least 4
            // characters for setSpan to succeed.
            totalPriceSpan.setSpan(new ForegroundColorSpan((highlightColor)),
                    4, totalPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.totalPriceText.set(totalPriceSpan);

            // A null or empty description is replaced by an empty string so the bound field never
            // holds null.
            if (!TextUtils.isEmpty(order.orderStatusDesc)) {
                this.orderStatusText.set(order.orderStatusDesc);
            } else {
                this.orderStatusText.set("");
            }

            this.sellerName.set(order.sellerName);

            // Example: payMethodDesc "A" with payStatus "B" gives "AB"; null with "B" gives "B";
            // "A" with an empty payStatus gives "A".
            if (!TextUtils.isEmpty(order.payStatus)) {
                // A null payMethodDesc is shown as empty text in both branches.
                this.payStatusText.set((order.payMethodDesc == null ? "" : order.payMethodDesc) + order.payStatus);
            } else {
                this.payStatusText.set(order.payMethodDesc == null ? "" : order.payMethodDesc);
            }

            String totalNumStr = String.format(totalNumFormat, order.totalNum);
            SpannableString totalNumSpan = new SpannableString(totalNumStr);
            totalNumSpan.setSpan(new ForegroundColorSpan(textColor), 4, totalNumStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.totalNumText.set(totalNumSpan);

            String typeNumStr = String.format(typeNumFormat, order.goodsNum, order.totalNum);
            this.goodsNumText.set(typeNumStr);

            // The goods list is rebuilt only when the order has details; clearing first keeps
            // entries from doubling if the list already held items.
            if (order.orderDetailVOList != null && !order.orderDetailVOList.isEmpty()){
                orderDetailItems.clear();

                for (JiCaiOrderResult.CentralizedOrderDetailVO vo : order.orderDetailVOList){
                    // One child per detail, in the same order as orderDetailVOList, which
                    // openProcureDetail relies on when it maps a clicked position back to a
                    // detail.
                    OrderGoodsViewModel orderGoodsViewModel = new OrderGoodsViewModel(mContext, vo);
                    orderDetailItems.add(orderGoodsViewModel);
                }

                // Notified once after the whole loop so the strip redraws a single time.
                detailAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * Must be called after construction with the row's binding; it empties the container first, so
     * calling it again for a reused row replaces the buttons instead of adding more.
     */
    public void setupButtons(OrderListItemBinding bindings) {
        binding = bindings;
        buttonContainer = binding.buttonLayout;
        buttonContainer.removeAllViews();

        // With no buttons the container is hidden and the method returns before building anything.
        if (null != buttons && buttons.size() != 0) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < buttons.size(); i++) {
            Button button = new Button(mContext);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values rather than dp, so their size on screen
            // varies with display density.
            buttonParams.setMargins(10, 0, 0, 0);
            buttonParams.gravity = Gravity.CENTER;
            button.setLayoutParams(buttonParams);
            // Padding is set after styling because assigning a background drawable can replace the
            // view's padding with the drawable's own.
            styleButton(button, buttons.get(i));
            button.setPadding(20, 10, 20, 10);
            // TextView min width/height and View minimum width/height are separate limits, so both
            // pairs are zeroed to let the button shrink to its text.
            button.setMinWidth(0);
            button.setMinHeight(0);
            button.setMinimumWidth(0);
            button.setMinimumHeight(0);
            buttonContainer.addView(button);
        }
    }

    /**
     * Index 1 becomes the filled pay button and index 2 the outlined cancel button; any other
     * index keeps only its text and size, with no color change and no click listener.
     */
    private void styleButton(Button button, JiCaiOrderResult.ButtonVO buttonInfo) {
        button.setText(buttonInfo.getName());
        // The size is in sp, the default unit for setTextSize.
        button.setTextSize(12);

        switch (buttonInfo.getIndex()) {
            case 1:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_red_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        payOrder(cpoId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 2:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        showCancelDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 弹出确认是否取消订单的对话框
     */
    private void showCancelDialog() {
        // The dialog is not cancelable, so only the yes and no buttons close it, and only yes
        // sends the cancel request.
        CustomDialog customDialog = new CustomDialog(mContext, true);
        // 设置是否可以被取消
        customDialog.setCancelable(false);
        // 设置标题颜色
        customDialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        // 设置内容颜色
        customDialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        // 设置按钮颜色
        customDialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        // 设置标题及内容
        customDialog.setTitleAndContent(mContext.getString(R.string.string_order_cancel_title_dialog), mContext.getString(R.string.string_order_cancel_info_dialog));
        // 设置"否"按钮及点击事件
        customDialog.setNegativeButton(mContext.getResources().getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // 设置"是"按钮及点击事件
        customDialog.setPositiveButton(mContext.getResources().getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before cancelOrder runs, which may stop early with a toast
                // when offline.
                dialog.dismiss();
                cancelOrder(cpoId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        customDialog.show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int id) {
        // Offline: a toast is shown and neither the progress indicator nor the request is started.
        if (!CommonUtils.isNetworkAvailable((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show(); return;
        }
        // Dismissed in onError and onFinished of the handler below; onSuccess itself does not
        // dismiss it.
        mContext.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("cpoId", id);

        String requestUrl = ServerUrls.buildUrl(mContext, "/centralized/order/cancel");

        // The Object-valued map, holding the int id, is converted into the String map that
        // setParams takes.
        Map<String, String> requestParams = ApiRequests.buildParams(mContext, params);

        // 同一个回调同时作为成功与失败的监听
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(mContext) {

                    @Override
                    public void onSuccess(DefaultResponse response) {
                        handleCancelResponse(response);
                    }

                    @Override
                    public void onError(String statusCode, String errorMessage) {
                        mContext.dismissProgress();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };
        // The same handler is passed as both the success listener and the error listener, and the
        // reply is parsed into DefaultResponse.
        executeRequest(new ApiRequest<>(Request.Method.POST, requestUrl, DefaultResponse.class,
                responseHandler, responseHandler).setParams(requestParams));
    }

    /**
     * The response body is not inspected; the hosting PurchaseOrdersActivity is told to select tab
     * index 2, and the cast throws ClassCastException if the row lives in another activity.
     */
    private void handleCancelResponse(DefaultResponse body) {
        ((PurchaseOrdersActivity) activity).selectTab(2);
    }

    /**
     * 支付
     */
    private void payOrder(int id) {
        // Offline: a toast is shown and neither the progress indicator nor the request is started.
        if (!CommonUtils.isNetworkAvailable((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("cpoId", id);

        // Same request flow as cancelOrder, only with a different path and OrderPayResponse as the
        // parsed type.
        String requestUrl = ServerUrls.buildUrl(mContext, "/centralized/order/pay");

        Map<String, String> requestParams = ApiRequests.buildParams(mContext, params);

        // 同一个回调同时作为成功与失败的监听
        ResponseHandler<OrderPayResponse> responseHandler = new ResponseHandler<OrderPayResponse>(
                mContext) {

            @Override
            public void onSuccess(OrderPayResponse response) {
                handlePayData(response);
            }

            @Override
            public void onError(String statusCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest<>(Request.Method.POST, requestUrl,
                OrderPayResponse.class, responseHandler, responseHandler).setParams(requestParams));
    }

    /**
     * Forwards to handlePayResponse without any further work.
     */
    private void handlePayData(OrderPayResponse body) {
        handlePayResponse(body);

    }

    /**
     * Each level of body.getBody().getResult() must be non-null; when the code equals 1 the oid is
     * stored and passed as a string (oid 42 becomes "42") with the fixed arguments 3, 2 and 10 to
     * CashierDeskActivity, otherwise the result's message is shown as a toast.
     */
    private void handlePayResponse(OrderPayResponse body) {
        // 支付跳转
        if (body.getBody().getResult().getCode() == 1) {
            payOrderId = body.getBody().getResult().getOid();
            CashierDeskActivity.start((PurchaseOrdersActivity) activity, payOrderId + "",
                    3, 2, 10);
        } else {
            Toast.makeText(mContext, body.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Has the AdapterView item-click signature; position indexes orderDetailVOList directly, which
     * lines up because the goods strip holds one child per detail in that order, and order must be
     * non-null here.
     */
    public void openProcureDetail(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty detail list ends the call without navigating anywhere.
        if (null == order.orderDetailVOList || order.orderDetailVOList.size() == 0) {
            return;
        }
        int goodId = order.orderDetailVOList.get(position).getGid();
        ProcureDetailActivity.startWithGoodId(mContext, goodId);
    }
}
