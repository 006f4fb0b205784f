/*
 * Turns order codes into display text and runs the merchant's order actions for one activity. The
 * text getters map integer send types, pay types, pay statuses and order statuses to string
 * resources, and the build methods assemble that text into rows for an order detail screen.
 * showConfirmDialog asks the user first, then calls updateOrderState or
 * updateOrderStatusToFailure. Those two methods and completeOrder each check the network, show
 * progress, POST the order id or pickup code with the staff id from MerchantInfoStore, and on
 * success send message code 0 to the optional Handler.Callback before showing a result toast.
 */
package com.velroza.kkmy.merchants.util;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.model.LogisticItemInfo;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.viewModel.OrderDetailItem;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every text lookup, dialog, toast and progress call goes through the held activity, so these
 * methods need that activity to still be able to show dialogs and toasts.
 */
public class OrderActionHelper {
    private BaseActivity activity;
    /**
     * Optional listener for finished actions; null is allowed and turns sendCallback into a no-op.
     */
    private Handler.Callback callback;
    /**
     * Built once in the constructor from the activity; each request reads the merchant staff id
     * from it when the request is built.
     */
    private MerchantInfoStore merchantInfoStore;

    public OrderActionHelper(BaseActivity activity, Handler.Callback callback) {
        this.activity = activity;
        this.callback = callback;
        merchantInfoStore = new MerchantInfoStore(activity);
    }

    /**
     * Calls the callback directly on the current thread with a new Message that carries only what;
     * the message is not posted through a Handler queue. Every call in this class passes 0, either
     * after a successful action or when the user asks for a refresh.
     */
    private void sendCallback(int what) {
        if (callback == null) {
            return;
        }
        Message message = new Message();
        message.what = what;
        callback.handleMessage(message);
    }

    /**
     * Maps send types 1, 3 and 5 to delivery, pick-up and other text; any other value returns an
     * empty string.
     */
    public String getSendTypeText(int i) {
        String sendTypeString = "";
        switch (i) {
            case 1:
                sendTypeString = activity.getString(R.string.item_string_delivery);
                break;

            case 3:
                sendTypeString = activity.getString(R.string.item_string_pick_up);
                break;

            case 5:
                sendTypeString = activity.getString(R.string.item_string_other);
                break;
        }

        return sendTypeString;
    }

    /**
     * Only 0 counts as offline payment; every other value, negative ones included, shows as
     * online.
     */
    public String getPayTypeText(int payType) {
        if (payType == 0) {
            return activity.getString(R.string.item_pay_offline);
        } else {
            return activity.getString(R.string.item_pay_online);
        }
    }

    /**
     * Pay statuses 0, 1 and 2 become unpaid, paid and refunded; anything else returns an empty
     * string.
     */
    public String getPayStatusText(int i) {
        String payStatusString = "";
        switch (i) {
            case 0:
                payStatusString = activity.getString(R.string.item_pay_status_unpaid);
                break;
            case 1:
                payStatusString = activity.getString(R.string.item_pay_status_paid);
                break;
            case 2:
                payStatusString = activity.getString(R.string.item_pay_status_refunded);
                break;
        }

        return payStatusString;
    }

    /**
     * Status picks the action. Status 1 shows the reject wording, and confirming calls
     * updateOrderStatusToFailure. Status 2 or 3 chooses delivery, pick-up or other wording by
     * sendType, and confirming calls updateOrderState. For any other status, or for status 2 or 3
     * with an unmapped sendType, the title and content stay empty.
     */
    public void showConfirmDialog(int sendType, int orderId, int status) {
        CustomDialog dialog = new CustomDialog(activity, true);
        String title = "";
        String content = "";

        switch (status) {
            case 1:
                title = activity.getString(R.string.dialog_title_reject);
                content = activity.getString(R.string.dialog_content_reject);
                break;
            case 2:
            case 3:
                switch (sendType) {
                    case 1:
                        title = activity.getString(R.string.dialog_title_delivery);
                        content = activity.getString(R.string.dialog_content_delivery);
                        break;
                    case 3:
                        title = activity.getString(R.string.dialog_title_pick_up);
                        content = activity.getString(R.string.dialog_content_pick_up);
                        break;
                    case 5:
                        // Send type 5 reuses the pick-up title but has its own content text.
                        title = activity.getString(R.string.dialog_title_pick_up);
                        content = activity.getString(R.string.dialog_content_other);
                        break;
                }
                break;
        }
        dialog.setContent(title, content);
        dialog.setOkButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // This repeats the status switch above, so the button runs the request that
                // matches the text just shown; status, orderId and sendType are captured from the
                // enclosing call. Any other status only dismisses the dialog.
                switch (status) {
                    case 1:
                        updateOrderStatusToFailure(orderId, sendType, status);
                        break;
                    case 2:
                    case 3:
                        updateOrderState(sendType, orderId);
                        break;
                }
                // This dialog is the DialogInterface passed to onClick, which shadows the
                // CustomDialog local declared above.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        dialog.setCancelButton(activity.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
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
     * Posts the state update for orderId. sendType is not sent to the server; it only selects the
     * success toast. Without a network connection the method shows a short toast and returns
     * before any progress indicator appears.
     */
    public void updateOrderState(int sendType, int orderId) {
        if (!CommonUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress shown here is dismissed in onError and onFinished; onSuccess does not
        // dismiss it itself.
        activity.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("merchantStaffId", merchantInfoStore.getMerchantStaffId());

        // The request carries the string map that ApiRequests.buildRequestParams builds from
        // orderId and the staff id.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);

        final String url = ServerUrls.buildMerchantUrlNoParams(activity, "/merchantOrder/updateOrderState.do");
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(activity) {
            @Override
            public void onSuccess(DefaultResponse response) {
                // The callback fires before the toast, so a listener that reloads the order starts
                // its reload before the user sees the message.
                sendCallback(0);
                showUpdateToast(sendType);
            }

            @Override
            public void onError(String errorCode, String msg) {
                activity.dismissProgress();
                // An empty error code gets a dialog with the server message and a refresh button,
                // and that button sends callback 0 so the screen can reload. Any other code shows
                // only a long toast.
                if ("".equals(errorCode)) {
                    final CustomDialog dialog = new CustomDialog(activity, false);
                    dialog.setContent(msg, activity.getString(R.string.refresh_order_string));
                    dialog.setOkButton(activity.getString(R.string.refresh_string), new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                            sendCallback(0);
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(Request.Method.POST,
                url, DefaultResponse.class, responseHandler, responseHandler);
        ApiRequests.sendRequest(activity, request.setParams(requestParams));
    }

    /**
     * Send types 1 and 3 share the store message and 5 has its own; any other value hands an empty
     * string to ToastUtil.
     */
    private void showUpdateToast(int sendType) {
        String message = "";
        switch (sendType) {
            case 1:
            case 3:
                message = activity.getString(R.string.toast_order_detail_store);
                break;
            case 5:
                message = activity.getString(R.string.toast_order_detail_other);
                break;
        }
        ToastUtil.show(activity, message);
    }

    /**
     * Rejects the order with the same network check, progress and parameters as updateOrderState,
     * but on its own endpoint. sendType and status serve only the success toast; when called from
     * showConfirmDialog, status is 1, which gives the reject message.
     */
    public void updateOrderStatusToFailure(int orderId, final int sendType, final int status) {
        if (!CommonUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("merchantStaffId", merchantInfoStore.getMerchantStaffId());

        Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);

        final String url = ServerUrls.buildMerchantUrlNoParams(activity, "/merchantOrder/updateOrderStatusToFailure.do");
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(activity) {
            @Override
            public void onSuccess(DefaultResponse response) {
                sendCallback(0);
                showCompleteToast(sendType, status);
            }

            @Override
            public void onError(String errorCode, String msg) {
                activity.dismissProgress();
                // Errors here always show a long toast, with no refresh dialog.
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(Request.Method.POST,
                url, DefaultResponse.class, responseHandler, responseHandler);
        ApiRequests.sendRequest(activity, request.setParams(requestParams));
    }


    /**
     * Completes an order by its pickup code instead of by order id; the request carries the staff
     * id and pickGoodNo. sendType and status only choose the success toast.
     */
    public void completeOrder(String pickGoodNo, final int sendType, final int status) {
        if (!CommonUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        activity.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<>();
        params.put("merchantStaffId", merchantInfoStore.getMerchantStaffId());
        params.put("pickGoodNo", pickGoodNo);

        Map<String, String> requestParams = ApiRequests.buildRequestParams(activity, params);

        final String url = ServerUrls.buildMerchantUrlNoParams(activity, "/merchantOrder/updateOrderStatusToComplete.do");
        ResponseHandler<DefaultResponse> responseHandler = new ResponseHandler<DefaultResponse>(activity) {
            @Override
            public void onSuccess(DefaultResponse response) {
                sendCallback(0);
                showCompleteToast(sendType, status);
            }

            @Override
            public void onError(String errorCode, String msg) {
                activity.dismissProgress();
                // Unlike the other two requests, errors here show a short toast.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                activity.dismissProgress();
            }
        };
        ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(Request.Method.POST,
                url, DefaultResponse.class, responseHandler, responseHandler);
        ApiRequests.sendRequest(activity, request.setParams(requestParams));
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds joined by colons. Only seconds get
     * a leading zero, because both ternary branches for hours and for minutes give the plain
     * number. For 3725 seconds: h = 1, m = 2, s = 5, which gives "1:2:05". Hours are not wrapped
     * at 24.
     */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = (seconds / 60) % 60;
        long s = seconds % 60;
        return (new StringBuilder()).append((h < 10) ? h+"" : h+"").append(":")
                .append(m < 10 ? m+"" : m+"").append(":")
                .append(s < 10 ? ("0"+s) : (s+"")).toString();
    }

    /**
     * Returns seven rows in display order: order number with the status text as sub-value, send
     * type, pay type, pay status, creation time, user account and source. The text comes from the
     * getters in this class, so unmapped codes show as empty values.
     */
    public ArrayList<OrderDetailItem> buildOrderInfoItems(OrderInfo orderInfo) {
        ArrayList<OrderDetailItem> detailItems = new ArrayList<>();
        OrderDetailItem firstOrderDetailItem = new OrderDetailItem(activity.getString(R.string.item_string_order_code),
                orderInfo.getOrderno());
        // The status text depends on both status and send type; see getOrderStatusText.
        firstOrderDetailItem.subValueText.set(getOrderStatusText(orderInfo.getStatus(), orderInfo.getSendType()));
        detailItems.add(firstOrderDetailItem);
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_string_send_type), getSendTypeText(orderInfo.getSendType())));
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_string_pay_type), getPayTypeText(orderInfo.getPayType())));
        OrderDetailItem item = new OrderDetailItem(activity.getString(R.string.item_string_pay_status), getPayStatusText(orderInfo.getPayStatus()));
        // Unpaid orders, pay status 0, have their pay status value drawn in the red color
        // resource.
        if (orderInfo.getPayStatus() == 0) {
            item.valueColor.set(activity.getResources().getColor(R.color.red));
        }

        detailItems.add(item);
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_string_order_time),
                CommonUtils.formatDate(orderInfo.getCreatedate(), "yyyy.MM.dd HH:mm:ss")));
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_string_order_account), orderInfo.getUserName()));
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_string_order_source), orderInfo.getSource()));
        return detailItems;
    }

    /**
     * Three rows for recipient name, phone and address, taken from the order as they are.
     */
    public ArrayList<OrderDetailItem> buildAddressItems(OrderInfo orderInfo) {
        ArrayList<OrderDetailItem> detailItems = new ArrayList<>();
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_order_address_name), orderInfo.getName()));
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_order_address_phone), orderInfo.getPhone()));
        detailItems.add(new OrderDetailItem(activity.getString(R.string.item_order_address_address), orderInfo.getAddress()));
        return detailItems;
    }

    /**
     * Three fixed steps. Only the middle one carries a value, the picking text; the first and last
     * have empty values.
     */
    public ArrayList<LogisticItemInfo> buildLogisticItems(String pickingText) {
        ArrayList<LogisticItemInfo> items = new ArrayList<>();
        items.add(new LogisticItemInfo(activity.getString(R.string.string_logistics_first), ""));
        items.add(new LogisticItemInfo(activity.getString(R.string.string_logistics_third), pickingText));
        items.add(new LogisticItemInfo(activity.getString(R.string.string_logistics_fourth), ""));
        return items;
    }

    /** The delivery steps as shown by OrderLogisticsStatusView: each step's title followed by its text. */
    public ArrayList<String> buildLogisticsSteps(String pickingText) {
        ArrayList<String> steps = new ArrayList<>();
        // Title and value are joined with no separator. So the first and last steps are just their
        // titles, and the middle one is its title followed directly by pickingText.
        for (LogisticItemInfo item : buildLogisticItems(pickingText)) {
            steps.add(item.getTitle() + item.getValue());
        }
        return steps;
    }

    /**
     * Status 0 reads as on hand. Status 1 reads as waiting for pickup for send type 3 and as in
     * distribution for any other send type. Statuses 2, 3 and 5 all read as complete, 4 reads as
     * closed, and anything else gives an empty string.
     */
    private String getOrderStatusText(int status, int sendType) {
        String statusString = "";
        switch (status) {
            case 0:
                statusString = activity.getString(R.string.string_status_on_hand);
                break;
            case 1:
                switch (sendType) {
                    case 1:
                        statusString = activity.getString(R.string.string_in_distribution);
                        break;
                    case 3:
                        statusString = activity.getString(R.string.string_wait_pick);
                        break;
                    default:
                        statusString = activity.getString(R.string.string_in_distribution);
                }
                break;
            case 2:
            case 3:
            case 5:
                statusString = activity.getString(R.string.string_status_complete);
                break;
            case 4:
                statusString = activity.getString(R.string.string_status_close);
                break;
        }
        return statusString;
    }

    /**
     * -1 means no button and returns an empty string. Any other value indexes the
     * array_order_detail_btn resource directly, so a value outside its bounds throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getDetailButtonText(int reversed) {
        String[] buttons = activity.getResources().getStringArray(R.array.array_order_detail_btn);
        if(reversed == -1) {
            return "";
        } else {
            return buttons[reversed];
        }
    }

    /**
     * 配送订单成功显示
     *
     */
    private void showCompleteToast(int sendType, int status) {
        // Status 1 gives the reject message. Status 2 gives the other message for send type 5 and
        // the pick-up message otherwise. Status 3 always gives the pick-up message, and 4 and 5
        // give the scan message. Any other status shows an empty short toast.
        String message = "";
        switch (status) {
            case 1:
                message = activity.getString(R.string.toast_reject_complete);
                break;
            case 2:
                if(sendType == 5) {
                    message = activity.getString(R.string.toast_other_complete);
                } else {
                    message = activity.getString(R.string.toast_pick_up_complete);
                }
                break;
            case 3:
                message = activity.getString(R.string.toast_pick_up_complete);
                break;
            case 4:
            case 5:
                message = activity.getString(R.string.toast_scan_complete);
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
