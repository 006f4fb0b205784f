/*
 * Turns one OrderInfo into observable strings, colors and a drug thumbnail list for a single order
 * row, and handles that row's buttons. bindView stores the binding and runs refreshView, which
 * first rebuilds formatters and pixel sizes through initFields, then maps status, send type and
 * logistics status to labels and sizes the drug grid from the item count. The label held in
 * actionButtonText is state shared with onClick: the QR-code label opens the code screen, and any
 * other label posts a completion request. Completion and refusal both post to the merchant server
 * and, on success, ask the owning fragment, when there is one, to reload.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.activity.OrderDetailActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.fragment.OrderManagerFragment;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding4;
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
 * 订单信息
 */
public class OrderItemViewModel extends ViewModel {

    /**
     * These string fields stay null until refreshView sets them, and refreshView only runs through
     * bindView; some, such as leftTimeText, are set only for certain statuses.
     */
    public android.databinding.ObservableField<String> pickGoodNo = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> statusText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> payStatusText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> deliveryTypeText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> userName = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> orderTime = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> payTypeText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> addressName = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> addressPhone = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> address = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> goodsCountText = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> finalPrice = new android.databinding.ObservableField<>();
    /**
     * 药品列表
     */
    public android.databinding.ObservableList<DrugImageViewModel> drugItems = new android.databinding.ObservableArrayList<>();
    /**
     * Holds the drug list last copied from the order, so the count given to updateDrugGrid matches
     * what was added to drugItems.
     */
    private List<DrugInfo> drugList;

    /**
     * 剩余时间 文本
     */
    public android.databinding.ObservableField<String> leftTimeText = new android.databinding.ObservableField<>();
    /**
     * 物流状态 文本
     */
    public android.databinding.ObservableField<String> logisticsStatusText = new android.databinding.ObservableField<>();
    /**
     * Recreated on every refreshView whose order has a non-null drug list, wrapping drugItems with
     * the item layout, so anything holding it should reread it after each bind.
     */
    public BindingListAdapter<DrugImageViewModel> drugAdapter;

    /**
     * Java runs the ViewModel constructor before this initializer, so mContext is usable here.
     * refreshView overwrites this label only for status 1 with send type 3 or 1, so every other
     * row keeps the QR-code label.
     */
    public android.databinding.ObservableField<String> actionButtonText = new android.databinding.ObservableField<>(mContext.getString(R.string.string_order_qcode));


    /**
     * refreshView always calls bindPayStatus, which replaces the initial resource id in this
     * holder with a resolved color value.
     */
    public ColorHolder payColor = new ColorHolder();

    /**
     * Thumbnail width and gap in pixels, converted from 70 dp and 10 dp in initFields and used by
     * updateDrugGrid to size the grid.
     */
    private int itemWidth;
    private int itemSpacing;
    private OrderInfo orderInfo;
    private MerchantInfoStore staffSession;
    private SimpleDateFormat dateFormat;
    private MoneyFormatter priceFormatter;
    /**
     * Null when the two-argument constructor is used; in that case detail opens through
     * OrderDetailActivity.start and no reload follows a request.
     */
    private OrderManagerFragment fragment;


    private OrderDetailBinding4 binding;

    /**
     * Nothing is mapped here; labels appear only after bindView.
     */
    public OrderItemViewModel(BaseActivity context, OrderInfo orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
    }

    public OrderItemViewModel(BaseActivity context, OrderManagerFragment fragment, OrderInfo orderInfo) {
        super(context);
        this.orderInfo = orderInfo;
        this.fragment = fragment;
    }


    /**
     * Can be called again with another binding, which reruns the full mapping from the same order.
     */
    public void bindView(OrderDetailBinding4 binding) {
        this.binding = binding;
        refreshView();
    }


    /**
     * Runs at the start of every refreshView, so the session store, formatters and pixel sizes are
     * recreated each time, and sendType and status are copied from the order at that moment.
     */
    private void initFields() {
        staffSession = new MerchantInfoStore(mContext);
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        priceFormatter = MoneyFormatter.create(1);
        itemWidth = DensityUtils.dip2px(mContext, 70.0F);
        itemSpacing = DensityUtils.dip2px(mContext, 10.0F);
        sendType = orderInfo.getSendType();
        status = orderInfo.getStatus();
    }

    private int sendType;

    /**
     * Returns 0 until bindView has run, because initFields is what copies the value from the
     * order.
     */
    public int getSendType() {
        return sendType;
    }

    private int status;

    /**
     * Like getSendType, this stays 0 until bindView has run.
     */
    public int getStatus() {
        return status;
    }

    /**
     * initFields must run first: the price and date formatting and updateDrugGrid depend on the
     * formatters and pixel sizes it sets.
     */
    private void refreshView() {
        initFields();

        switch (orderInfo.getStatus()) {
            case 0:            //待处理
                statusText.set(mContext.getString(R.string.lb_handle));
                // leftTime is in milliseconds; the first value is whole hours and the second the
                // minutes left over. Example: 5,400,000 ms gives 1 and 30, shown as "1小时30分".
                long dayL = orderInfo.getLeftTime() / (1000 * 60 * 60);
                long  hourL = (orderInfo.getLeftTime() % (1000 * 60 * 60)) / (60 * 1000);
                leftTimeText.set(dayL + "小时" + hourL + "分");
                break;
            case 1:            //配送中
                // Send type 3 shows the pending label with the QR-code button; send type 1 shows
                // the finish button only when the order has no delivery code; other send types get
                // a logistics line instead of a button change.
                if(orderInfo.getSendType() == 3){
                    statusText.set(mContext.getString(R.string.lb_handle));
                    actionButtonText.set(mContext.getString(R.string.string_order_qcode));
                } else if(orderInfo.getSendType() == 1){
                    statusText.set(mContext.getString(R.string.peisonging));
                    if(TextUtils.isEmpty(orderInfo.getDeliverCode())){
                        actionButtonText.set(mContext.getString(R.string.string_order_finish));
                    } else {
                        actionButtonText.set(mContext.getString(R.string.string_order_qcode));
                    }
                } else {
                    statusText.set(mContext.getString(R.string.peisonging));
                    // Logistics status values outside 0 to 3 leave logisticsStatusText unchanged.
                    switch (orderInfo.getLogisticsStatus()){
                        case 0:
                        case 1:
                            logisticsStatusText.set(mContext.getString(R.string.wati_take_string));
                            break;
                        case 2:
                            logisticsStatusText.set(mContext.getString(R.string.peisong_tishi_string));
                            break;
                        case 3:
                            logisticsStatusText.set(mContext.getString(R.string.string_logistics_fourth));
                            break;
                    }
                }
                break;
            case 2:   //已完成
            case 5:   //已完成
            case 3:   //已完成
                statusText.set(mContext.getString(R.string.string_successful_deal));
                // Among finished orders, only send type 5 with logistics status 3 gets a logistics
                // line.
                if(orderInfo.getSendType() == 5){
                    if(orderInfo.getLogisticsStatus() == 3){
                        logisticsStatusText.set(mContext.getString(R.string.string_logistics_fourth));
                    }
                }
                break;
            case 4:            //已关闭
                statusText.set(mContext.getString(R.string.string_status_close));
                break;
        }


        // Everything from here on is set for every status.
        pickGoodNo.set(orderInfo.getPickGoodNo());
        finalPrice.set(priceFormatter.format(orderInfo.getFinalPrice()));
        bindPayStatus();
        bindDeliveryType();
        if (orderInfo.getPayType() == 1) {
            payTypeText.set(mContext.getString(R.string.pay_type_online));
        } else {
            payTypeText.set(mContext.getString(R.string.pay_type_downline));
        }
        // createdate is treated as epoch milliseconds and shown as "yyyy.MM.dd HH:mm" in the
        // device locale, after the order-time label.
        orderTime.set(mContext.getString(R.string.item_string_order_time) + dateFormat.format(new Date(orderInfo.getCreatedate())));
        userName.set(mContext.getString(R.string.item_string_order_account) + orderInfo.getUserName());
        addressName.set(mContext.getString(R.string.item_order_address_name) + orderInfo.getName());
        addressPhone.set(mContext.getString(R.string.item_order_address_phone) + orderInfo.getPhone());
        address.set(orderInfo.getAddress());
        // A null drug list leaves drugItems, the adapter and goodsCountText as they were before.
        if (orderInfo.getMphDrugVoList() != null) {
            // Clearing before refilling keeps a repeated bind from duplicating thumbnails.
            drugItems.clear();
            drugList = orderInfo.getMphDrugVoList();
            drugAdapter = new BindingListAdapter<DrugImageViewModel>(mContext, R.layout.items_mphdrug_list, drugItems, 22);
            DrugImageViewModel drugImageViewModel;
            for (DrugInfo drugInfo : drugList) {
                drugImageViewModel = new DrugImageViewModel(mContext, drugInfo);
                drugItems.add(drugImageViewModel);
            }
            // Sets one grid column per drug so the thumbnails lie in a single horizontal row.
            updateDrugGrid(drugList.size());
            drugAdapter.notifyDataSetChanged();

            goodsCountText.set("共" + orderInfo.getMphDrugVoList().size() + "件商品");
        }
        // Without a binding, the touch handling below is skipped, but the observable fields above
        // are already filled.
        if (binding == null) {
            return;
        }
        // Taps on the drug strip open the order detail here: a press and release less than 10 raw
        // pixels apart horizontally counts as a tap, and larger moves are left as scrolls.
        binding.drugScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawTouchX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getRawX() - rawTouchX) <= 10) {
                            if (fragment != null) {
                                startOrderDetail(OrderDetailActivity.class, orderInfo.getOrderId(), 1);
                            } else {
                                OrderDetailActivity.start(mContext, orderInfo.getOrderId());
                            }
                        }
                        break;
                }
                // Returning false passes the event on to the scroll view, so horizontal scrolling
                // keeps working.
                return false;
            }
        });
    }


    /**
     * Raw X of the last ACTION_DOWN, compared with the X at ACTION_UP to tell a tap from a scroll.
     */
    private float rawTouchX;


    /**
     * Click handler for the row and its buttons; every branch falls through to the analytics
     * tracking call.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                showRefuseDialog();
                break;
            case R.id.btn_sao:
                // The current button label decides the action, so the label chosen in refreshView
                // is what switches between opening the code screen and completing directly.
                if(mContext.getString(R.string.string_order_qcode).equals(actionButtonText.get())){
                    // Self-pickup (send type 3) passes the pick-up number and other types pass the
                    // delivery code; 163 is the request code the fragment receives back.
                    OrderQcodeActivity.startFromFragment(fragment, orderInfo.getSendType() == 3 ? orderInfo.getPickGoodNo() : orderInfo.getDeliverCode(),orderInfo.getSendType(), 163);
                } else {
                    // Completion is keyed by the pick-up number, not the order id.
                    completeOrder(orderInfo.getPickGoodNo());
                }
                break;
            // With a fragment, the detail screen starts for a result with request code 1; without
            // one, OrderDetailActivity.start is used.
            case R.id.all_linear:
                if (fragment != null) {
                    startOrderDetail(OrderDetailActivity.class, orderInfo.getOrderId(), 1);
                } else {
                    OrderDetailActivity.start(mContext, orderInfo.getOrderId());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The refusal request is sent only from the confirm button; cancel just dismisses.
     */
    private void showRefuseDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        dialog.setContent(mContext.getString(R.string.dialog_title_defeat), mContext.getString(R.string.dialog_content_defeat));
        dialog.setOkButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                failOrder(orderInfo.getOrderId());
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.setCancelButton(mContext.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * Needs fragment to be non-null; both callers check this before calling.
     */
    private void startOrderDetail(Class<?> target, int orderId, int requestCode) {
        Intent intent = new Intent(mContext, target);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Lays the drug thumbnails out as one horizontal row, and does nothing without a binding or
     * with zero drugs.
     */
    private void updateDrugGrid(int drugCount) {
        if (binding == null) {
            return;
        }
        if (drugCount < 1) {
            return;
        }

        GridView drugGridView = binding.drugGridView;
        // Example: 3 drugs with 70 dp items and 10 dp gaps give 3*70 + 2*10 = 230 dp, converted to
        // pixels.
        int gridWidth = itemWidth * drugCount + itemSpacing * (drugCount - 1);
        drugGridView.getLayoutParams().width = gridWidth;
        drugGridView.setColumnWidth(itemWidth);
        // NO_STRETCH keeps every column at itemWidth, so the computed total width holds.
        drugGridView.setStretchMode(GridView.NO_STRETCH);
        drugGridView.setNumColumns(drugCount);
    }

    /**
     * 完成订单
     *
     * @param pickGoodNo
     */
    private void completeOrder(String pickGoodNo) {
        // When offline, only a toast is shown and no request or progress starts.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress shown here is hidden in onFinished and also in onError.
        mContext.showProgress(null, null, true);
        Map params = new HashMap();
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        params.put("pickGoodNo", pickGoodNo);
        // The raw params become the string map sent as the POST body, and the URL carries no
        // query; the URL built with params below is only written to the log.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/updateOrderStatusToComplete.do");
        Logger.log("com.velroza.kkmy", "订单扫一扫params：" + params.toString());
        Logger.log("com.velroza.kkmy", "订单扫一扫：" + ServerUrls.buildMerchantUrl(mContext, "/merchantOrder/updateOrderStatusToComplete.do", params));
        // One handler serves as both the success and the error listener of the request.
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {

            @Override
            public void onSuccess(DefaultResponse response) {
                // On success the server message is shown and the fragment reloads, so the row
                // picks up the new status.
                Toast.makeText(mContext, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                if (fragment != null) {
                    fragment.refresh();
                }
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler);
        executeRequest(request.setParams(requestParams));

    }

    /**
     * Follows the same flow as completeOrder, but is keyed by order id and reaches the failure
     * endpoint; it is called from the refusal dialog's confirm button.
     */
    public void failOrder(int orderId) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("merchantStaffId", staffSession.getMerchantStaffId());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/updateOrderStatusToFailure.do");
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {

            @Override
            public void onSuccess(DefaultResponse response) {
                Toast.makeText(mContext, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                if (fragment != null) {
                    fragment.refresh();
                }
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler);
        executeRequest(request.setParams(requestParams));
    }

    /**
     * Pay status 1 is paid and 0 unpaid, and any other value shows the refunding label; only the
     * paid state uses color_2.
     */
    private void bindPayStatus() {
        if (orderInfo.getPayStatus() == 1) {
            payStatusText.set(mContext.getString(R.string.item_pay_status_paid));
            payColor.color.set(mContext.getResources().getColor(R.color.color_2));
        } else if (orderInfo.getPayStatus() == 0) {
            payStatusText.set(mContext.getString(R.string.item_pay_status_unpaid));
            payColor.color.set(mContext.getResources().getColor(R.color.text_red));
        } else {
            payStatusText.set(mContext.getString(R.string.item_pay_status_refunding));
            payColor.color.set(mContext.getResources().getColor(R.color.text_red));
        }
    }

    /**
     * Send types 3 and 5 have their own labels; all other values, including 1, share the remaining
     * label.
     */
    private void bindDeliveryType() {
        if (orderInfo.getSendType() == 3) {
            deliveryTypeText.set(mContext.getString(R.string.delievery_type_ziti));
        } else if(orderInfo.getSendType() == 5){
            deliveryTypeText.set(mContext.getString(R.string.delievery_type_peisong));
        }else{
            deliveryTypeText.set(mContext.getString(R.string.delievery_type_song));
        }
    }

    /**
     * Wraps a single observable color so layouts can bind to payColor.color.
     */
    public class ColorHolder {
        public android.databinding.ObservableField<Integer> color = new android.databinding.ObservableField<Integer>(R.color.color_2);
    }
}
