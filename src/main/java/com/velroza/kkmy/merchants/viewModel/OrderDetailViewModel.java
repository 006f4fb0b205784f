/*
 * Loads one order's detail from the merchant server and maps it onto observable fields and list
 * adapters for a detail screen. The constructor reads the order id from the launching intent and
 * starts the request. handleOrderResponse then derives sendType, status and codes, picks the
 * action codes for the two bottom buttons, and refreshes the countdown, info, address, logistics,
 * drug and price sections in turn. bindViews must run before a response arrives, because the
 * address and logistics updates write into the footer binding and status view it supplies. Order
 * actions report back through messageCallback, which sets resultOk and reloads the detail.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.OrderInfoResponse;
import com.velroza.kkmy.merchants.ui.widget.OrderLogisticsStatusView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.OrderActionHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.adapter.OrderDetailAdapter;
import com.velroza.kkmy.merchants.view.activity.OrderCancelActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ItemPriceBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailViewModel extends ViewModel {

    /**
     * Set by onOrderUpdated once an action on this order succeeds; the back button then sets
     * RESULT_OK before finishing.
     */
    public boolean resultOk;

    private MerchantInfoStore userConfig;
    private MoneyFormatter priceFormatter;
    private OrderActionHelper orderDataManager;

    private OrderInfo orderInfo;
    private int orderId;
    /**
     * Taken from each response; it selects the button actions, whether the address section and
     * logistics view show, and which delivery-fee row the price list gets.
     */
    private int sendType;
    /**
     * Code handed to the QR screen by action 4: the pick-up number when sendType is 3, otherwise
     * the order's deliver code. When it is empty, status 1 with sendType 1 gets action 5 instead
     * of 4.
     */
    private String deliverCode;
    private String pickGoodNo;
    private List<DrugInfo> drugList;
    private List<SuitInfoBean> suitList;

    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left as of countStartTime; onResume subtracts the wall-clock time passed since
     * then before restarting the timer.
     */
    private long leftTime = 0;//剩余时间
    private long countStartTime = 0;//开始计时时间

    private int orderStatus;

    /**
     * Action codes run by the white (primary) and blue (secondary) buttons, where -1 hides the
     * button. In performAction, 0 opens the cancel screen, 1 to 3 go through the helper's confirm
     * dialog, 4 opens the QR screen and 5 completes the order directly.
     */
    private int primaryAction = -1;
    private int secondaryAction = -1;

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<Integer> countdownVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<String> countdownText = new ObservableField<>();
    public final ObservableField<Integer> infoVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<String> remarkText = new ObservableField<>();
    public final ObservableField<String> cancelReasonText = new ObservableField<>();
    public final ObservableField<Integer> cancelReasonVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> listVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<Integer> primaryButtonVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<String> primaryButtonText = new ObservableField<>();
    public final ObservableField<Integer> secondaryButtonVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<String> secondaryButtonText = new ObservableField<>();
    public final ObservableField<Spanned> drugCountText = new ObservableField<>();
    public final ObservableField<String> finalPriceText = new ObservableField<>();
    public final ObservableField<Integer> logisticsVisibility = new ObservableField<>(View.GONE);

    /**
     * Backing lists handed to the adapters below; they are cleared and refilled in place so each
     * adapter keeps seeing the same list object.
     */
    private ArrayList<OrderDetailItem> infoItems;
    private ArrayList<OrderDetailItem> detailItems;
    private ArrayList<OrderDetailItem> priceItems;

    private OrderLogisticsStatusView logisticsView;
    /**
     * Created in bindViews; updateDetailItems puts the last address item here so it shows below
     * the detail list instead of inside it.
     */
    private ItemPriceBinding footerBinding;

    public BindingListAdapter<OrderDetailItem> infoAdapter;
    private BindingListAdapter<OrderDetailItem> detailAdapter;
    public BindingListAdapter<OrderDetailItem> priceAdapter;
    public OrderDetailAdapter drugAdapter;

    public OrderDetailViewModel(BaseActivity activity) {
        super(activity);
        initData();
    }

    private void initData() {
        userConfig = new MerchantInfoStore(mContext);
        priceFormatter = MoneyFormatter.create(1);
        // messageCallback is a field initializer, so it is already assigned when the constructor
        // body calls initData and passes it here.
        orderDataManager = new OrderActionHelper(mContext, messageCallback);

        //初始化界面数据
        titleText.set(mContext.getString(R.string.string_order_detail));
        if(userConfig.getIschain() == 1){//判断是否连锁店 连锁不需要物流状态
            listVisibility.set(View.GONE);
        }else{//非连锁显示物流状态
            listVisibility.set(View.VISIBLE);
        }
        //读取参数
        readIntent();
        // The request is issued before the lists and adapters below are created, so the response
        // handling depends on the response being delivered after initData returns.
        loadOrderDetail();


        infoItems = new ArrayList<>();
        detailItems = new ArrayList<>();
        suitList=new ArrayList<>();
        drugList = new ArrayList<>();
        priceItems = new ArrayList<>();

        //订单总体情况
        infoAdapter = new BindingListAdapter<OrderDetailItem>(mContext,
                R.layout.item_order_detail_info, infoItems,
                51);
        //订单物流、自提明细
        detailAdapter = new BindingListAdapter<OrderDetailItem>(mContext,
                R.layout.item_order_detail_info, detailItems,
                51);
        //药品
        drugAdapter = new OrderDetailAdapter(mContext, drugList,suitList);
        //价格明细
        priceAdapter = new BindingListAdapter<OrderDetailItem>(mContext,
                R.layout.item_order_detail_info, priceItems,
                51);
    }

    //加载物流明细列表底部的view
    public void bindViews(OrderLogisticsStatusView logistics, MyListView detailsList) {
        // Both the logistics view and the footer binding must exist before handleOrderResponse
        // runs, since updateLogistics and updateDetailItems write into them.
        logisticsView = logistics;
        View footer = createFooter();
        detailsList.addFooterView(footer);
        detailsList.setAdapter(detailAdapter);
    }

    private void readIntent(){
        Intent intent = mContext.getIntent();
        if(intent == null)
            return;
        //是否从推送通知启动
        boolean cameFromNotice = intent.getBooleanExtra("isFromNotice", false);
        // A screen launched from a push gets the id inside the JSON string under pushContent;
        // otherwise the plain orderId extra is read, defaulting to 0 when absent.
        if(cameFromNotice){
            String json = intent.getStringExtra("pushContent");
            orderId = com.alibaba.fastjson.JSON.parseObject(json).getIntValue("orderId");
        }else{
            orderId = intent.getIntExtra("orderId", 0);
        }
    }

    //Handle Runtime Click Event
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                // Any successful action on this screen sets resultOk, so going back reports
                // RESULT_OK to the caller.
                if(resultOk){
                    mContext.setResult(Activity.RESULT_OK);
                }
                mContext.finish();
                break;
            case R.id.btn_blue:
                performAction(secondaryAction);
                break;
            case R.id.btn_white:
                performAction(primaryAction);
                break;
        }
    }

    private void performAction(int action){
        // A value of -1 or any unlisted code matches no case, so a hidden button's action does
        // nothing.
        switch (action){
            case 0:
                OrderCancelActivity.start(mContext, orderId, orderInfo, 1);
                break;
            case 1:
                orderDataManager.showConfirmDialog(sendType, orderId, action);
                break;
            case 2:
                orderDataManager.showConfirmDialog(sendType, orderId, action);
                break;
            case 3:
                orderDataManager.showConfirmDialog(sendType, orderId, action);
                break;
            case 4:
                OrderQcodeActivity.startWithPickGoodNo(mContext, deliverCode, sendType, 2);
                break;
            case 5:
                orderDataManager.completeOrder(pickGoodNo, sendType, action);
                break;
        }
    }

    //Request API
    //加载订单详情 从服务器拿数据
    private void loadOrderDetail(){
        // Without a network the request is skipped before showProgress, so no progress dialog is
        // left open.
        if(!CommonUtils.isNetworkConnected(mContext)){
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, String> qParams = ApiRequests.buildRequestParams(mContext, params);

        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getOrderDetail.do");
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((OrderInfoResponse)response);
            }

            public void handleResponse(OrderInfoResponse response){
                handleOrderResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // onError also dismisses the progress dialog, so the dialog closes whether or not
                // onFinished follows.
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

        };

        executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, OrderInfoResponse.class, handler, handler).setParams(qParams));
    }

    //处理订单详情返回数据
    private void handleOrderResponse(OrderInfoResponse response){
        // A null response or body is ignored, leaving the screen as it was.
        if(response == null || response.getBody() == null)
            return;

        orderInfo = response.getBody().getResult();
        sendType = orderInfo.getSendType();
        orderStatus = orderInfo.getStatus();
        pickGoodNo = orderInfo.getPickGoodNo();
        if(sendType == 3){
            deliverCode = orderInfo.getPickGoodNo();
        }else{
            deliverCode = orderInfo.getDeliverCode();
        }

        // updateButtons only chooses the action codes; the buttons' text and visibility are
        // applied by updateButtonStates at the end of this method.
        updateButtons(orderStatus);
        updateCountdown(orderInfo.getStatus(), orderInfo.getLeftTime());
        updateInfoItems(orderInfo);
        updateDetailItems(orderInfo);
        // An empty remark falls back to the string_null text after the remark label.
        remarkText.set(mContext.getString(R.string.item_order_remark) + (TextUtils.isEmpty(orderInfo.getRemarks()) ? mContext.getString(R.string.string_null) : orderInfo.getRemarks()));

        if(orderInfo.getStatus() == 4){
            cancelReasonVisibility.set(View.VISIBLE);
            cancelReasonText.set(mContext.getString(R.string.string_order_cancel_reason) + orderInfo.getSpecificReason());
        }else{
            cancelReasonVisibility.set(View.GONE);
        }

        updateLogistics(orderInfo, orderInfo.getLogisticsStatus());

        // drugAdapter holds these same two lists, so they are cleared and refilled in place before
        // notifyDataSetChanged.
        suitList.clear();
        drugList.clear();
        if(orderInfo.getDrugSultVoList()!=null){
            suitList.addAll(orderInfo.getDrugSultVoList());
        }
        if(orderInfo.getMphDrugVoList()!=null) {
            drugList.addAll(orderInfo.getMphDrugVoList());
        }
        // The drug total is formatted into an HTML resource string and parsed with Html.fromHtml,
        // so the count can carry markup.
        drugCountText.set(Html.fromHtml(String.format(mContext.getString(R.string.string_drug_count), orderInfo.getDrugTotal())));
        drugAdapter.notifyDataSetChanged();


        updatePriceItems(orderInfo);

        updateButtonStates();
    }

    //lifecyle callbacks
    public void onPause() {
        cancelCountdown();
    }

    public void onResume() {
        // Deducts all wall-clock time since countStartTime. Example: 600000 ms left at start,
        // resumed 120000 ms later, gives 480000 ms. If no countdown was ever set, countStartTime
        // is 0, the result goes negative and startCountdown returns.
        long now = System.currentTimeMillis();
        long difference = now - countStartTime;
        leftTime = leftTime - difference;
        countStartTime = now;
        startCountdown();
    }

    //倒计时操作
    private void updateCountdown(int orderStatus, long leftTime){
        this.leftTime = leftTime;
        this.countStartTime = System.currentTimeMillis();
        // Only status 0 with a nonzero leftTime shows the countdown; this also overrides the
        // VISIBLE that updateButtons set for status 0.
        if(orderStatus == 0 && leftTime != 0){
            countdownVisibility.set(View.VISIBLE);
            startCountdown();
        }else{
            countdownVisibility.set(View.GONE);
        }
    }

    private void startCountdown(){
        // Cancelling first keeps a single timer writing countdownText when detail reloads or
        // onResume restart it.
        cancelCountdown();

        if(leftTime <= 0)
            return;

        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive every 1000 ms; millisUntilFinished is cut to whole seconds before
                // formatting.
                String timeStr = mContext.getString(R.string.string_order_time_des) + OrderActionHelper.formatDuration(millisUntilFinished/1000);
                countdownText.set(timeStr);
            }

            @Override
            public void onFinish() {
                countdownVisibility.set(View.GONE);
                // When time runs out the countdown hides and the detail reloads, so the status the
                // server now reports replaces the stale one.
                loadOrderDetail();
            }
        };

        countDownTimer.start();
    }

    private void cancelCountdown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //根据订单状态和配送方式确定底部按钮的操作
    private void updateButtons(int status){
        // Example: status 1 with sendType 1 and an empty deliverCode gives primary 1 and secondary
        // 5. Status 0 always gets primary 0 (the cancel screen), plus secondary 3 for sendType 1
        // and 2 otherwise.
        switch (status){
            case 0:
                countdownVisibility.set(View.VISIBLE);
                if(sendType == 1)
                    secondaryAction = 3;
                else
                    secondaryAction = 2;
                primaryAction = 0;
                break;
            case 1:
                if(sendType == 1){
                    primaryAction = 1;
                    if(TextUtils.isEmpty(deliverCode)){
                        secondaryAction = 5;
                    }else{
                        secondaryAction = 4;
                    }
                }else if(sendType == 3){
                    primaryAction = -1;
                    secondaryAction = 4;
                }else{
                    primaryAction = -1;
                    secondaryAction = -1;
                }

                break;
            case 2:
            case 3:
            case 5:
                primaryAction = -1;
                secondaryAction = -1;
                break;
            case 4:
                primaryAction = -1;
                secondaryAction = -1;
                break;
            default:
                // Any unlisted status leaves both action codes as the previous load set them.
                break;
        }
    }

    //刷新订单详情item
    private void updateInfoItems(OrderInfo orderInfo){
        if(orderInfo == null)
            return;

        infoItems.clear();
        List<OrderDetailItem> items = orderDataManager.buildOrderInfoItems(orderInfo);
        infoItems.addAll(items);
        infoAdapter.notifyDataSetChanged();
    }


    //刷新详细item
    private void updateDetailItems(OrderInfo orderInfo){
        // sendType 3 orders, or a missing order, hide the whole info section and keep the old
        // detail items.
        if(orderInfo == null || sendType == 3){
            infoVisibility.set(View.GONE);
            return;
        }
        infoVisibility.set(View.VISIBLE);
        detailItems.clear();

        ArrayList<OrderDetailItem> items = orderDataManager.buildAddressItems(orderInfo);
        // Example: four address items put the first three into the list and bind the fourth to the
        // footer. An empty result changes neither.
        for(int i = 0 ; i < items.size(); i++){
            if(i == items.size() - 1){
                footerBinding.setViewModel(items.get(i));
            }else{
                detailItems.add(items.get(i));
            }
        }
        detailAdapter.notifyDataSetChanged();
    }

    //inflate item footer layout
    private View createFooter(){
        footerBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.item_order_detail_info, null, false);
        return footerBinding.getRoot();
    }

    //刷新价格item
    private void updatePriceItems(OrderInfo orderInfo){
        priceItems.clear();

        // Rows are: total, activity discount and coupon, each prefixed with the minus string, then
        // an optional fee row prefixed with the plus string.
        OrderDetailItem total = new OrderDetailItem(mContext.getString(R.string.item_total_price), priceFormatter.format(orderInfo.getTotalPrice()), Color.parseColor("#e35c3c"));
        priceItems.add(total);
        OrderDetailItem activity = new OrderDetailItem(mContext.getString(R.string.item_activity_price), mContext.getString(R.string.string_minus) + priceFormatter.format(orderInfo.getActivitiesPrice()), Color.parseColor("#666666"));
        priceItems.add(activity);
        OrderDetailItem coupon = new OrderDetailItem(mContext.getString(R.string.item_coupon_price), mContext.getString(R.string.string_minus) + priceFormatter.format(orderInfo.getTicketPrice()), Color.parseColor("#666666"));
        priceItems.add(coupon);
        // Only sendType 1 and 5 add a fee row, each with its own label and the order's pay money.
        switch (sendType){
            case 1:
                OrderDetailItem sendStore = new OrderDetailItem(mContext.getString(R.string.item_send_price_store), mContext.getString(R.string.string_plus) + priceFormatter.format(orderInfo.getPayMoney()), Color.parseColor("#e35c3c"));
                priceItems.add(sendStore);
                break;
            case 5:
                OrderDetailItem sendOther = new OrderDetailItem(mContext.getString(R.string.item_send_price_other), mContext.getString(R.string.string_plus) + priceFormatter.format(orderInfo.getPayMoney()), Color.parseColor("#e35c3c"));
                priceItems.add(sendOther);
                break;
            default:
                break;
        }
        priceAdapter.notifyDataSetChanged();
        // The final price is the server's figure, not a sum of the rows above.
        finalPriceText.set(priceFormatter.format(orderInfo.getFinalPrice()));
    }

    //刷新底部按钮
    private void updateButtonStates(){
        primaryButtonText.set(orderDataManager.getDetailButtonText(primaryAction));
        secondaryButtonText.set(orderDataManager.getDetailButtonText(secondaryAction));

        // -1 hides a button; any other code shows it with the helper's text for that code.
        int primaryVisibility = primaryAction == -1 ? View.GONE : View.VISIBLE;
        int secondaryVisibility = secondaryAction == -1 ? View.GONE : View.VISIBLE;

        primaryButtonVisibility.set(primaryVisibility);
        secondaryButtonVisibility.set(secondaryVisibility);
    }

    //刷新物流信息
    private void updateLogistics(OrderInfo orderInfo, int logisticStatus){
        // Logistics show only for sendType 5 orders whose status is neither 0 nor 4.
        if(sendType != 5 || orderStatus == 4 || orderStatus == 0){
            logisticsVisibility.set(View.GONE);
            return;
        }

        int status;
        // Example: server statuses 0 and 1 map to step 0, 2 to step 1, and any other value to step
        // 2.
        switch (logisticStatus){
            case 0:
            case 1:
                status = 0;
                break;
            case 2:
                status = 1;
                break;
            default:
                status = 2;
                break;
        }

        //物流状态描述文字：收货人姓名和电话
        String pickingText = "";
        // The receiver's name and phone are appended only past step 0 and only when a receiver
        // name is present.
        if(status > 0 && !TextUtils.isEmpty(orderInfo.getReceivePerson()))
            pickingText = mContext.getString(R.string.string_logistics_addons) + orderInfo.getReceivePerson() + " " + orderInfo.getReceivePersonTell();

        logisticsVisibility.set(View.VISIBLE);
        logisticsView.setLogisticsStatus(orderDataManager.buildLogisticsSteps(pickingText), status);
    }

    //二次刷新订单详情
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the only one acted on; any other what is ignored here.
            if(msg.what == 0){
                onOrderUpdated();
            }
            // Returning false lets the Handler's own handleMessage also receive the message.
            return false;
        }
    };

    public void onOrderUpdated(){
        // Sets resultOk before reloading, so the back button reports RESULT_OK even if the reload
        // fails.
        resultOk = true;
        loadOrderDetail();
    }
}
