/*
 * Drives the order detail screen: it reads the order id from the launching intent, posts an
 * order-detail request, and copies the returned result into observable fields, four list adapters
 * and a row of buttons built in code. The server-given index of each button picks its colors and
 * its click action, which either opens another screen or sends one of several order requests such
 * as confirm, delay, buy again, cancel or delete. Several of those requests end by calling
 * loadOrderDetails again, so the page redraws from the server's current state. Three boolean flags
 * remember whether anything changed, and closeOrderPage turns them into RESULT_OK for the caller
 * before finishing. The constructor assigns the list views before initViews attaches adapters to
 * them.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.CancelOrderResponse;
import com.velroza.kkmy.merchants.response.DefaultMsgResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.NewOrderDetailsResponse;
import com.velroza.kkmy.merchants.response.result.CancelOrderResult;
import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.velroza.kkmy.merchants.ui.widget.CancelReasonDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.view.activity.BankInfoActivity;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.ConfirmGoodsNumberActivity;
import com.velroza.kkmy.merchants.view.activity.OrderFollowActivity;
import com.velroza.kkmy.merchants.view.activity.OrderMessageActivity;
import com.velroza.kkmy.merchants.view.activity.ReturnGoodsRequestActivity;
import com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.adapter.OrderDetailsAdapter;
import com.velroza.kkmy.merchants.view.adapter.OrderStringAdapter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding3;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情页的 ViewModel
 **/
public class OrderDetailViewModel2 extends ViewModel {

    /**
     * Adapters keep references to the field lists below, so bindOrderDetails refills those lists
     * in place and then notifies the adapter instead of creating new lists.
     */
    private OrderStringAdapter invoiceAdapter;

    private OrderStringAdapter sendInfoAdapter;

    private OrderStringAdapter payInfoAdapter;

    private OrderDetailsAdapter packageAdapter;

    /**
     * List views taken from the binding in the constructor; initViews attaches one adapter to
     * each.
     */
    private MyListView packageListView;

    private MyListView payInfoListView;

    private MyListView sendInfoListView;

    private MyListView invoiceListView;

    /**
     * Read from the "oId" extra in initViews: -1 when the extra is missing, and left at 0 when the
     * activity has no intent. Sent with the detail, confirm and cancel requests and passed to
     * several follow-up screens.
     */
    private int orderId;

    /**
     * Built in initViews; supplies the session id and uid that most requests send.
     */
    private MerchantInfoStore userSession;

    /**
     * Result of the last detail response, null until one arrives. It is assigned before the null
     * check in bindOrderDetails, so a response without a result sets it back to null. Button
     * handlers and onClick read it.
     */
    private NewOrderDetailsResult orderResult;

    /**
     * Set after a successful delete or an OK activity result; together with messageShown and
     * actionDone it decides whether closeOrderPage reports RESULT_OK.
     */
    private boolean resultModified = false;

    public ObservableField<String> statusDesc = new ObservableField<>();

    public ObservableField<String> describe = new ObservableField<>();

    public final ObservableField<String> people = new ObservableField<>();

    public final ObservableField<String> contact = new ObservableField<>();

    public final ObservableField<String> fullAddress = new ObservableField<>();

    /**
     * Starts hidden and becomes visible only when the first receiving entry has an address other
     * than "--".
     */
    public final ObservableInt addressVisibility = new ObservableInt(View.GONE);

    public final ObservableField<String> sellerName = new ObservableField<>();

    /**
     * logInfo and logTime come from the first entry of the order logs only.
     */
    public final ObservableField<String> logInfo = new ObservableField<>();

    public final ObservableField<String> logTime = new ObservableField<>();

    /**
     * osn, addTime and payMethod are copied straight from the result on each successful load.
     */
    public final ObservableField<String> osn = new ObservableField<>();

    public final ObservableField<String> addTime = new ObservableField<>();

    public final ObservableField<String> payMethod = new ObservableField<>();

    /**
     * These visibility fields hold View constants, unlike the 0/1 integers in OrderStatusFlags.
     */
    public ObservableField<Integer> noteVisibility = new ObservableField<>(View.GONE);

    public ObservableField<String> buttonDescribe = new ObservableField<>();

    /**
     * Written only by a group button entry or by buttons with index 3 or 5. The last of these
     * bound decides the text and visibility, and a button set without them leaves the previous
     * value in place.
     */
    public ObservableField<Integer> buttonDescribeVisibility = new ObservableField<>(View.GONE);

    public ObservableField<Integer> logVisibility = new ObservableField<>(View.GONE);

    /**
     * These four lists are shared with the adapters created in initViews and must keep their
     * identity; bindOrderDetails clears and refills them.
     */
    private List<NewOrderDetailsResult.PackageInfo> packageList = new ArrayList<>();

    private List<StringInfoBean> payInfoList = new ArrayList<>();

    private List<StringInfoBean> sendInfoList = new ArrayList<>();

    private List<StringInfoBean> invoiceList = new ArrayList<>();

    /**
     * Layout that bindButtons empties and refills with Button views created at runtime.
     */
    private LinearLayout buttonContainer;

    public final TitleBarViewModel titleBar;

    /**
     * Integer 0/1 flags for the layout; the load callbacks switch errorVisible, contentVisible and
     * refreshable between the error state and the content state.
     */
    public final OrderStatusFlags statusFlags = new OrderStatusFlags();

    public final ObservableField<String> tipText = new ObservableField<>();

    public final ObservableField<String> note = new ObservableField<>();

    public final ObservableList<DialogEvent> dialogEvents = new ObservableArrayList<>();

    public final ObservableList<ToastEvent> toastEvents = new ObservableArrayList<>();

    public final ObservableList<NavigationEvent> navigationEvents = new ObservableArrayList<>();

    public final ObservableList<FinishEvent> finishEvents = new ObservableArrayList<>();

    public final ObservableList<Object> progressEvents = new ObservableArrayList<>();

    public final ObservableField<SpannableString> highlightText = new ObservableField<>();

    /**
     * Set when the handler shows a message; closeOrderPage counts it as a change.
     */
    private boolean messageShown = false;

    private boolean actionDone = false;

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * builds this view model. Message 0 shows msg.obj as a toast and then posts 256 (1 << 8),
     * whose handling reloads the order details. The toast and the reload therefore run one after
     * the other on that looper.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    messageHandler.sendEmptyMessage(1 << 8);
                    messageShown = true;
                    break;
                case 273:
                    break;
                case 1 << 8:
                    loadOrderDetails();
                    break;
            }
        }
    };

    /**
     * Passed as it stands to BankInfoActivity when a cancel response returns status 2.
     */
    List<Object> bankInfoList = new ArrayList<>();

    /**
     * Takes the button container and the four list views from the binding before initialize runs,
     * because initViews attaches adapters to them. The constructor does not fetch the order; a
     * load starts through refresh, the handler or an action callback.
     */
    public OrderDetailViewModel2(BaseActivity activity, OrderDetailBinding3 binding) {
        super(activity);
        titleBar = new TitleBarViewModel(activity);
        // The back action goes through closeOrderPage first, so the result code is set before the
        // super call runs.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                closeOrderPage();
                super.onBackClick();
            }
        });
        this.buttonContainer = binding.linearOrder;
        this.packageListView = binding.lvDrugs;
        this.payInfoListView = binding.lvMoneys;
        this.sendInfoListView = binding.peisongList;
        this.invoiceListView = binding.fapiaoList;
        initialize();
    }

    /**
     * Sets RESULT_OK only when at least one of the three change flags is true; otherwise no result
     * code is set here before the activity finishes.
     */
    private void closeOrderPage() {
        if (messageShown || actionDone || resultModified)
            mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    private void initialize() {
        initViews();
    }

    /**
     * Reads the order id, sets the title text and attaches one adapter per list view, each holding
     * its matching field list.
     */
    private void initViews() {
        userSession = new MerchantInfoStore(mContext);
        if (mContext.getIntent() != null)
            orderId = mContext.getIntent().getIntExtra("oId", -1);
        titleBar.title.set(mContext.getString(R.string.string_order_detail));
        packageAdapter = new OrderDetailsAdapter(mContext, packageList);
        payInfoAdapter = new OrderStringAdapter(mContext, payInfoList, 1);
        sendInfoAdapter = new OrderStringAdapter(mContext, sendInfoList, 0);
        invoiceAdapter = new OrderStringAdapter(mContext, invoiceList, 0);
        packageListView.setAdapter(packageAdapter);
        payInfoListView.setAdapter(payInfoAdapter);
        sendInfoListView.setAdapter(sendInfoAdapter);
        invoiceListView.setAdapter(invoiceAdapter);
    }

    /**
     * In-place exchange sort by getIndex, ascending. With indexes 3, 1, 2, the pass for i=0 swaps
     * 3 and 1, giving 1, 3, 2, and the pass for i=1 swaps 3 and 2, giving 1, 2, 3. Lists of zero
     * or one item skip the outer loop because size() - 1 is at most 0. Ties can change order: 2a,
     * 2b, 1 becomes 1, 2b, 2a.
     */
    private void sortPayInfo() {
        //按 index 升序排序
        for (int i = 0; i < payInfoList.size() - 1; i++) {
            for (int j = i + 1; j < payInfoList.size(); j++) {
                if (payInfoList.get(i).getIndex() > payInfoList.get(j).getIndex()) {
                    StringInfoBean temp = payInfoList.get(i);
                    payInfoList.set(i, payInfoList.get(j));
                    payInfoList.set(j, temp);
                }
            }
        }
    }

    /**
     * Without a connection it shows a toast and leaves the current content untouched. Otherwise it
     * posts the session id, uid and order id to the detail endpoint; success goes to
     * bindOrderDetails, and an error switches the page to its error state.
     */
    private void loadOrderDetails() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress shown here is dismissed in the onError and onFinished callbacks.
        mContext.showProgress("", "", true);

        Map<String, Object> raw = new HashMap<String, Object>();
        raw.put("mphsess_id", userSession.getMphId());
        raw.put("uId", userSession.getUid());
        raw.put("oId", orderId);
        // The object map is converted to string parameters by ApiRequests.buildRequestParams
        // before it is attached to the POST request.
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, raw);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/orderDetail.json");
        ResponseHandler<NewOrderDetailsResponse> responseListener = new ResponseHandler<NewOrderDetailsResponse>(mContext) {
            @Override
            public void onSuccess(NewOrderDetailsResponse response) {
                bindOrderDetails(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                // Error state: errorVisible 1, content hidden and refresh turned off. The next
                // successful bindOrderDetails sets all three back.
                statusFlags.errorVisible.set(1);
                statusFlags.contentVisible.set(0);
                statusFlags.refreshable.set(0);
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, NewOrderDetailsResponse.class, responseListener, responseListener);
        executeRequest(request.withParams(params));
    }

    /**
     * The flags switch to the content state before the null check, so a response without a result
     * shows the content area with the values of any earlier load.
     */
    private void bindOrderDetails(NewOrderDetailsResponse response) {
        statusFlags.errorVisible.set(0);
        statusFlags.contentVisible.set(1);
        statusFlags.refreshable.set(1);
        orderResult = response.getBody().getResult();
        if (orderResult == null) {
            return;
        }
        statusDesc.set(orderResult.getStatusDesc());
        describe.set(orderResult.getDescribe());

        // Only the first receiving entry and the first seller entry are read. When the address is
        // "--" the block is hidden, and people, contact and fullAddress keep their earlier values.
        if ("--".equals(orderResult.getReciveInformation().get(0).getFullAddress())) {
            addressVisibility.set(View.GONE);
        } else {
            addressVisibility.set(View.VISIBLE);
            people.set(orderResult.getReciveInformation().get(0).getPeople());
            contact.set(orderResult.getReciveInformation().get(0).getContact());
            fullAddress.set(orderResult.getReciveInformation().get(0).getFullAddress());
        }

        sellerName.set(orderResult.getSellerInformation().get(0).getName());

        if (orderResult.getNote() == null || orderResult.getNote().isEmpty()) {
            noteVisibility.set(View.GONE);
        } else {
            noteVisibility.set(View.VISIBLE);
            note.set(orderResult.getNote());
        }

        // Only the first log entry appears on this page; onClick passes the full list to
        // OrderFollowActivity.
        List<NewOrderDetailsResult.orderLogInfo> logInfos = orderResult.getOrderLogs();
        if (logInfos == null || logInfos.isEmpty()) {
            logVisibility.set(View.GONE);
        } else {
            logVisibility.set(View.VISIBLE);
            logInfo.set(logInfos.get(0).getInfo());
            logTime.set(logInfos.get(0).getTime());
        }

        osn.set(orderResult.getOsn());
        addTime.set(orderResult.getAddTime());
        payMethod.set(orderResult.getPayMethod());

        // Each list is replaced only when the response carries a non-empty one; a missing or empty
        // list leaves the rows from the previous load in place.
        List<NewOrderDetailsResult.PackageInfo> packageInfos = orderResult.getOrderPackages();
        if (packageInfos != null && !packageInfos.isEmpty()) {
            packageList.clear();
            packageList.addAll(packageInfos);
            // The display mode comes from the order type and is set before the notify, so the rows
            // redraw with it.
            packageAdapter.setDisplayMode(orderResult.getOrderType());
            packageAdapter.notifyDataSetChanged();
        }
        if (orderResult.getPayInfo() != null && !orderResult.getPayInfo().isEmpty()) {
            payInfoList.clear();
            payInfoList.addAll(orderResult.getPayInfo());
            // Sorting runs after the copy and before the notify, so the adapter only ever shows
            // the sorted order.
            sortPayInfo();
            payInfoAdapter.notifyDataSetChanged();
        }

        if (orderResult.getSendInfo() != null && !orderResult.getSendInfo().isEmpty()) {
            sendInfoList.clear();
            sendInfoList.addAll(orderResult.getSendInfo());
            sendInfoAdapter.notifyDataSetChanged();
        }

        if (orderResult.getInvoices() != null && !orderResult.getInvoices().isEmpty()) {
            invoiceList.clear();
            invoiceList.addAll(orderResult.getInvoices());
            invoiceAdapter.notifyDataSetChanged();
        }
        // Buttons are rebuilt last, from the same result.
        bindButtons(orderResult.getButtonArray());
    }

    /**
     * If the first entry is a group button, only its sub buttons are drawn and the other entries
     * are ignored; otherwise every entry becomes a button through bindButton. A null or empty list
     * hides the container and returns before removeAllViews, so the old views stay inside the
     * hidden container.
     */
    private void bindButtons(List<NewOrderDetailsResult.ButtonInfo> buttonInfos) {
        if (buttonInfos == null || buttonInfos.size() == 0) {
            buttonContainer.setVisibility(View.GONE);
            return;
        }
        buttonContainer.setVisibility(View.VISIBLE);
        // Old buttons are removed so that repeated loads do not stack new buttons after them.
        buttonContainer.removeAllViews();

        if (buttonInfos.get(0).isGroupButton()) {
            if (TextUtils.isEmpty(buttonInfos.get(0).getDescribe())) {
                buttonDescribeVisibility.set(View.GONE);
            } else {
                buttonDescribeVisibility.set(View.VISIBLE);
                buttonDescribe.set(buttonInfos.get(0).getDescribe());
            }
            List<NewOrderDetailsResult.ButtonInfo> buttons = buttonInfos.get(0).getSubButtons();
            for (int i = 0; i < buttons.size(); i++) {
                Button button = new Button(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // LayoutParams margins and setPadding take raw pixels, so the 10 px left gap and
                // the 20/10 px padding do not scale with screen density.
                layoutParams.setMargins(10, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                bindGroupButton(button, buttons.get(i));
                button.setPadding(20, 10, 20, 10);
                // Button, as a TextView, has its own minimum width and height besides the View
                // minimum; both pairs are zeroed so the button can shrink to its text plus
                // padding.
                button.setMinWidth(0);
                button.setMinHeight(0);
                button.setMinimumWidth(0);
                button.setMinimumHeight(0);
                buttonContainer.addView(button);
            }
        } else {
            for (int i = 0; i < buttonInfos.size(); i++) {
                Button button = new Button(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 0, 0);
                button.setLayoutParams(layoutParams);
                bindButton(button, buttonInfos.get(i));
                button.setPadding(20, 10, 20, 10);
                button.setMinWidth(0);
                button.setMinHeight(0);
                button.setMinimumWidth(0);
                button.setMinimumHeight(0);
                buttonContainer.addView(button);

            }
        }
    }

    /**
     * Every group button gets white text on the blue background. Index 4001 sends confirmRequest
     * with confirmation 2 and index 4002 with confirmation 1; any other index gives a button with
     * no click action.
     */
    private void bindGroupButton(Button button, final NewOrderDetailsResult.ButtonInfo info) {
        button.setText(info.getButtonText());
        button.setTextSize(13);
        button.setTextColor(mContext.getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
        switch (info.getIndex()) {
            case 4001:
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmRequest(info.getUrl(), 2);
                    }
                });
                break;
            case 4002:
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmRequest(info.getUrl(), 1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The index picks style and action. Indexes 1, 7, 8, 9 and 17 get color_3 text on gray, index
     * 0 white on red, and 3, 5, 6 and 18 white on blue. Any other index keeps only its text, with
     * no color, background or listener set here.
     */
    private void bindButton(Button button, final NewOrderDetailsResult.ButtonInfo info) {
        button.setText(info.getButtonText());
        button.setTextSize(13);
        switch (info.getIndex()) {
            case 0:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_red_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order id is sent as a string built from the loaded result's
                        // getOid().
                        CashierDeskActivity.start(mContext, orderResult.getOid() + "", 3, 2, 1);
                    }
                });
                break;
            case 1:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
                break;
            case 3:
                // Indexes 3 and 5 behave alike: they update the describe text above the buttons,
                // then open the button's url in WebViewActivity with the "hideNav" extra set to
                // true.
                if (TextUtils.isEmpty(info.getDescribe())) {
                    buttonDescribeVisibility.set(View.GONE);
                } else {
                    buttonDescribeVisibility.set(View.VISIBLE);
                    buttonDescribe.set(info.getDescribe());
                }
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("hideNav", true);
                        intent.putExtra("url", info.getUrl());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                if (TextUtils.isEmpty(info.getDescribe())) {
                    buttonDescribeVisibility.set(View.GONE);
                } else {
                    buttonDescribeVisibility.set(View.VISIBLE);
                    buttonDescribe.set(info.getDescribe());
                }
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("hideNav", true);
                        intent.putExtra("url", info.getUrl());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 6:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This action and the return actions use the orderId field from the
                        // intent, while indexes 0 and 18 use the id from the loaded result.
                        ConfirmGoodsNumberActivity.start(mContext, orderId, 11);
                    }
                });
                break;
            case 7:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelayDialog();
                    }
                });
                break;
            case 8:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indexes 8 and 9 both open ReturnGoodsRequestActivity and differ only in
                        // the boolean and the last number passed.
                        ReturnGoodsRequestActivity.start(mContext, orderId, false, 20);
                    }
                });
                break;
            case 9:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReturnGoodsRequestActivity.start(mContext, orderId, true, 30);
                    }
                });
                break;
            case 17:
                button.setTextColor(mContext.getResources().getColor(R.color.color_3));
                button.setBackgroundResource(R.drawable.btn_gray_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain();
                    }
                });
                break;
            case 18:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_blue_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes with the id from the loaded result; on success the page closes
                        // instead of reloading.
                        deleteOrder(orderResult.getOid());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reached only from the OK button of showDelayDialog. Posts the order id and session id, and
     * on success reloads the details so the new state shows.
     */
    private void delayReceive() {
        mContext.showProgress("", "", true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", orderResult.getOid());
        params.put("mphsess_id", userSession.getMphId());

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/delay");
        Map<String, String> request = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<DefaultResponse> listener = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                loadOrderDetails();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, listener, listener);
        executeRequest(apiRequest.withParams(request));
    }

    /**
     * Sends the order id, session id and source 2. A successful response shows the server's
     * message in showResultDialog together with its result code.
     */
    private void buyAgain() {
        mContext.showProgress("", "", true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", orderResult.getOid());
        params.put("mphsess_id", userSession.getMphId());
        params.put("source", 2);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/buyAgain");
        Map<String, String> request = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<DefaultMsgResponse> listener = new ResponseHandler<DefaultMsgResponse>(mContext) {
            @Override
            public void onSuccess(DefaultMsgResponse response) {
                DefaultMsgResponse.Body.MsgResult msgResult = response.getBody().getResult();
                if (msgResult.getResult() == -1) {
                    showResultDialog(msgResult.getMessage(), msgResult.getResult());
                } else {
                    showResultDialog(msgResult.getMessage(), msgResult.getResult());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, DefaultMsgResponse.class, listener, listener);
        executeRequest(apiRequest.withParams(request));
    }

    /**
     * The dialog is not cancelable, so one of its two buttons must be chosen. OK opens the
     * shopping cart when status is 0 or more; a negative status such as -1 only closes the dialog.
     * Cancel always only closes it.
     */
    private void showResultDialog(String msg, final int status) {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent("", msg);
        dialog.setCancelButton(mContext.getResources().getString(R.string.pickerview_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.pickerview_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (status >= 0) {
                    dialogInterface.dismiss();
                    ShoppingCartActivity.start(mContext);
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Confirmation step before delayReceive; the cancel button sends nothing.
     */
    private void showDelayDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent(mContext.getString(R.string.order_delay_recive_str), mContext.getString(R.string.do_delay_recive_str));
        dialog.setCancelButton(mContext.getResources().getString(R.string.pickerview_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.pickerview_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                delayReceive();
            }
        });
        dialog.show();
    }

    /**
     * Click handler for the fixed views of the layout. The analytics tracking call runs after
     * every click, whether or not an id matched.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                closeOrderPage();
                break;
            case R.id.message_relative:
                // The message and follow rows read orderResult, which a successful load fills.
                OrderMessageActivity.start(mContext, "", orderResult.getNote());
                break;
            case R.id.fllow_relative:
                // The follow screen opens only when the result has a log list.
                if (orderResult.getOrderLogs() != null)
                    OrderFollowActivity.start(mContext, orderResult.getOrderLogs(), orderResult.getOsn());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shown after a confirmation-1 request succeeds. OK reloads the details; cancel leaves the
     * page as it is.
     */
    private void showAgreeDialog() {
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent("", mContext.getResources().getString(R.string.do_agree_request));
        dialog.setCancelButton(mContext.getResources().getString(R.string.pickerview_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.pickerview_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                loadOrderDetails();

            }
        });
        dialog.show();
    }

    /**
     * The url argument is a path from the button info and is turned into a full gateway URL. Posts
     * session id, uid, order id and the confirmation type. On success type 1 opens the agree
     * dialog and type 2 shows the server message and reloads; any other type does nothing on
     * success. On error it shows a toast and reloads, so the buttons match the server again.
     */
    private void confirmRequest(String url, final int type) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress("", "", true);
        Map<String, Object> raw = new HashMap<String, Object>();
        raw.put("mphsess_id", userSession.getMphId());
        raw.put("uId", userSession.getUid());
        raw.put("oId", orderId);
        raw.put("confirmation", type);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, raw);

        url = ServerUrls.buildGatewayUrlNoParams(mContext, url);
        ResponseHandler<DefaultResponse> listener = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                if (type == 1) {
                    showAgreeDialog();
                } else if (type == 2) {
                    String msg = response.getBody().getMessage();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    loadOrderDetails();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                loadOrderDetails();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, listener, listener);
        executeRequest(apiRequest.withParams(params));
    }

    /**
     * Cancelling takes two steps: a yes/no dialog, then CancelReasonDialog. Picking a reason
     * closes that dialog and calls cancelOrder with orderId and the chosen text. Answering no
     * sends nothing.
     */
    private void showCancelDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent(mContext.getString(R.string.string_order_cancel_title_dialog), mContext.getString(R.string.string_order_cancel_info_dialog));
        String sure = mContext.getResources().getString(R.string.dialog_btn_yes);
        dialog.setCancelButton(mContext.getResources().getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setOkButton(sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                final CancelReasonDialog cancelDialog = new CancelReasonDialog(mContext);
                cancelDialog.show();
                cancelDialog.setReasonSelectedListener(new CancelReasonDialog.OnReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(String reason) {
                        cancelDialog.dismiss();
                        cancelOrder(orderId, reason);
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Posts only the order id and the reason. Status 1 reloads the page, and status 2 opens
     * BankInfoActivity with the result, bankInfoList, the id and the reason. Any other status
     * leaves the page unchanged.
     */
    private void cancelOrder(final int oid, final String reason) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);
        Map<String, Object> raw = new HashMap<String, Object>();
        raw.put("oid", oid);
        raw.put("reason", reason);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/cancelOrder5_4_6");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, raw);
        ResponseHandler<CancelOrderResponse> listener = new ResponseHandler<CancelOrderResponse>(mContext) {
            @Override
            public void onSuccess(CancelOrderResponse response) {
                if (response != null) {
                    CancelOrderResult result = response.getBody().getResult();
                    if (result.getStatus() == 1) {
                        loadOrderDetails();
                    } else if (result.getStatus() == 2) {
                        BankInfoActivity.startWithList(mContext, result, 2, bankInfoList, oid, reason, 2);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, CancelOrderResponse.class, listener, listener);
        executeRequest(apiRequest.withParams(params));
    }

    /**
     * 删除订单
     *
     * @param oid 订单 id
     */
    private void deleteOrder(int oid) {
        // When offline, the toast is the only effect.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);
        Map<String, Object> raw = new HashMap<String, Object>();
        raw.put("oId", oid);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/v1/deteleOrder.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, raw);
        ResponseHandler<DefaultResponse> listener = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                // Marking the result modified before closing makes closeOrderPage return
                // RESULT_OK, so the caller sees that something changed.
                resultModified = true;
                closeOrderPage();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, listener, listener);
        executeRequest(apiRequest.withParams(params));
    }

    @Override
    public void destroy() {
    }

    /**
     * Integer 0/1 flags and drawables for the layout. Within this class only errorVisible,
     * contentVisible and refreshable are written; the others keep their initial values unless they
     * are set from outside.
     */
    public static class OrderStatusFlags {
        public final ObservableField<Integer> errorVisible = new ObservableField<>(0);
        public final ObservableField<Integer> loadingVisible = new ObservableField<>(0);
        public final ObservableField<Integer> contentVisible = new ObservableField<>(0);
        public final ObservableField<Integer> cancelVisible = new ObservableField<>(0);
        public final ObservableField<Integer> agreeVisible = new ObservableField<>(0);
        public final ObservableField<Integer> deleteVisible = new ObservableField<>(0);
        public final ObservableField<Integer> delayVisible = new ObservableField<>(0);
        public final ObservableField<Integer> buyAgainVisible = new ObservableField<>(0);
        public final ObservableField<Integer> confirmVisible = new ObservableField<>(0);
        public final ObservableField<Integer> payVisible = new ObservableField<>(0);
        public final ObservableField<Integer> refundVisible = new ObservableField<>(0);
        public final ObservableField<Integer> signVisible = new ObservableField<>(0);
        public final ObservableField<Integer> rejectVisible = new ObservableField<>(0);
        /**
         * refreshable and buttonsEnabled start at 1; every other integer flag starts at 0.
         */
        public final ObservableField<Integer> refreshable = new ObservableField<>(1);
        public final ObservableField<Integer> buttonsEnabled = new ObservableField<>(1);
        public final ObservableField<Integer> progressVisible = new ObservableField<>(0);
        public final ObservableField<Drawable> iconDrawable = new ObservableField<>();
        public final ObservableField<Integer> titleVisible = new ObservableField<>(0);
        public final ObservableField<Drawable> backDrawable = new ObservableField<>();

        public final ObservableField<Integer> dividerVisible = new ObservableField<>(0);
    }

    /**
     * Handles only the first KEYCODE_BACK event (repeat count 0): it closes the page and returns
     * true to consume the event. Repeats while the key is held, and all other keys, return false
     * so the activity handles them.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeOrderPage();
            return true;
        }
        return false;
    }

    /**
     * Public way to reload, with the same network check and state switching as loadOrderDetails.
     */
    public void refresh() {
        loadOrderDetails();
    }

    /**
     * Non-OK results are ignored. Request codes 1, 2 and 11 mark resultModified, so the caller
     * receives RESULT_OK when the page closes. The page itself is not reloaded here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 1) {
            resultModified = true;
        } else if (requestCode == 2) {
            resultModified = true;
        } else if (requestCode == 11) {
            resultModified = true;
        }
    }

    // Element types of the event lists above (the lists are declared for the screen and carry no data yet).
    public static class DialogEvent {}
    public static class ToastEvent {}
    public static class NavigationEvent {}
    public static class FinishEvent {}
}
