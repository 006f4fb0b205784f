/*
 * Lets staff complete an order by typing or picking its number instead of scanning it. When
 * started with the order_number extra, the field is prefilled and submission accepts only that
 * exact number. Otherwise the screen loads the staff member's pending orders into a list, and
 * tapping a row fills the field and marks that row selected. Submission posts the trimmed number
 * with the staff id to the same completion endpoint the scanner uses. A confirmed success returns
 * RESULT_OK, so the scanning screen that opened this one also finishes.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.SimpleOrderForSelected;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderCodeListForInputResponse;
import com.velroza.kkmy.merchants.ui.adapter.OrderCodeAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.callevik.lee.androidcommon.http.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderScanByHandActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private Button backButton, submitButton;
    private ListView orderListView;
    private EditText orderNoInput;
    /**
     * Set only when order_number was passed; non-null means the number may not be changed before
     * submitting.
     */
    private String initialOrderNo;
    private String selectedOrderNo;
    /**
     * Exists only in list mode; like orderAdapter, it stays null when an order number was passed.
     */
    private ArrayList<SimpleOrderForSelected> orders;
    private OrderCodeAdapter orderAdapter;

    /**
     * The context must be an Activity, since it is cast in order to start for a result.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, OrderScanByHandActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startWithOrderNo(Context context, String orderNo, int requestCode) {
        Intent intent = new Intent(context, OrderScanByHandActivity.class);
        intent.putExtra("order_number", orderNo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.ac_order_scan_by_hand);
        titleView = (TextView) findViewById(R.id.tv_left_title);
        backButton = (Button) findViewById(R.id.bt_left_back);
        submitButton = (Button) findViewById(R.id.bt_submit_order_info);
        orderListView = (ListView) findViewById(R.id.lv_orderlist);
        orderNoInput = (EditText) findViewById(R.id.et_ordernumber_input);
    }

    // 订单编号的选择监听
    private OrderCodeAdapter.OnOrderNoSelectedListener orderSelectListener = new OrderCodeAdapter.OnOrderNoSelectedListener() {
        @Override
        public void onOrderNoSelected(String orderNo) {
            selectedOrderNo = orderNo;
            orderNoInput.setText(selectedOrderNo);
            orderNoInput.setSelection(orderNoInput.getText().length());//设置光标放到最后
            selectOrderByNo(orderNo);
        }
    };

    /**
     * Only rows whose number equals orderNo end up selected and every other row is cleared; one
     * notifyDataSetChanged then redraws the list.
     */
    private void selectOrderByNo(String orderNo) {
        for (SimpleOrderForSelected order : orders) {
            // Prefixing "" turns the order number into text whatever its type, so it can be
            // compared with the string from the adapter.
            if (("" + order.getOrderno()).equals(orderNo)) {
                order.setSelected(true);
            } else {
                order.setSelected(false);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupViews() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleView.setText(R.string.barcode_scan_title);
        // The presence of the extra, not its content, picks the mode: even an empty string takes
        // the fixed-number branch.
        String orderNo = getIntent().getStringExtra("order_number");
        if (orderNo != null) { // 代表扫一扫的订单号是存在的
            orderNoInput.setText(orderNo);
            initialOrderNo = orderNo;// 设置初始值
            orderNoInput.setSelection(orderNoInput.getText().length());//设置光标放到最后
        } else { // 不存在的订单号从待完成订单中选取
            orders = new ArrayList<>();
            orderAdapter = new OrderCodeAdapter(OrderScanByHandActivity.this, orders, orderSelectListener);
            orderListView.setAdapter(orderAdapter);
            // 获取全部待完成订单
            loadPendingOrders();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.bt_submit_order_info:
                // 提交手动输入的订单编号
                if (orderNoInput.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, getString(R.string.barcode_input_tips), Toast.LENGTH_SHORT).show();
                } else {
                    // In fixed mode the trimmed input must equal the passed number; the break
                    // leaves the switch, so no request is sent.
                    if (initialOrderNo != null) { // 如果编号从扫一扫传过来,就不能改变编号
                        if (!initialOrderNo.equals(orderNoInput.getText().toString().trim())) {
                            Toast.makeText(this, getString(R.string.barcode_input_prompt), Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    completeOrderByNo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载所有的待完成订单
     **/
    private void loadPendingOrders() {
        // Fetches the orders waiting for completion for the current staff id; without a network, a
        // toast is the only effect.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.err_network_disable, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            MerchantInfoStore staffSession = new MerchantInfoStore(this);
            params.put("merchantStaffId", staffSession.getMerchantStaffId());
            Map<String, String> staffParams = RequestSigner.sign(OrderScanByHandActivity.this, params);
            String requestUrl = UrlBuilder.buildUrl(OrderScanByHandActivity.this, "/merchantOrder/getOrderListToCompleteStatus.do");
            RequestCallback<OrderCodeListForInputResponse> callback = new RequestCallback<OrderCodeListForInputResponse>(this) {

                @Override
                public void onSuccess(OrderCodeListForInputResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(OrderCodeListForInputResponse resp) {
                    // An empty reply leaves the current rows in place; otherwise the list is
                    // cleared and refilled, never appended to.
                    if (resp.getBody().getResult().getDatalist().size() > 0) {
                        orders.clear();
                        orders.addAll(resp.getBody().getResult().getDatalist());
                        orderAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    // Errors only show the message; the screen stays open, so the user can still
                    // type a number.
                    dismissProgress();
                    Toast.makeText(OrderScanByHandActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }

            };
            ApiRequest<OrderCodeListForInputResponse> httpRequest = new ApiRequest<OrderCodeListForInputResponse>(1, requestUrl, OrderCodeListForInputResponse.class, callback, callback);
            httpRequest.setParams(staffParams);
            executeRequest(httpRequest);
        }
    }

    // 服务器返回成功处理
    private void showSuccessDialog() {
        // A new dialog is built for each success, unlike the scanner's cached one.
        CustomDialog dialog = new CustomDialog(OrderScanByHandActivity.this, false);
        dialog.setTitleAndMessage(getString(R.string.title_dialog_tips), getString(R.string.tips_success));
        dialog.setDialogCancelable(false);
        dialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The caller receives RESULT_OK; OrderQcodeActivity opens this screen with request
                // code 0 and then closes with RESULT_OK as well.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.showDialog();
    }

    /**
     * onClick has already checked that the input is not empty; the trimmed text is sent, so in
     * fixed mode it equals initialOrderNo.
     */
    private void completeOrderByNo() {//注意：输入订单号是，是不为空的
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.err_network_disable, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderNo", orderNoInput.getText().toString().trim());
            MerchantInfoStore staffSession = new MerchantInfoStore(this); //获取staffId
            params.put("merchantStaffId", staffSession.getMerchantStaffId());
            Map<String, String> staffParams = RequestSigner.sign(this, params);
            String requestUrl = UrlBuilder.buildUrl(this, "/merchantOrder/updateOrderStatusToComplete.do");
            RequestCallback<DefaultResponse> callback = new RequestCallback<DefaultResponse>(this) {
                public void handleResponse(DefaultResponse resp) {
                    showSuccessDialog();
                }

                @Override
                public void onSuccess(DefaultResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onError(String code, String msg) {
                    // On failure the screen stays open with the input unchanged, so the user can
                    // correct it and submit again.
                    dismissProgress();
                    Toast.makeText(OrderScanByHandActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            ApiRequest<DefaultResponse> httpRequest = new ApiRequest<DefaultResponse>(1, requestUrl, DefaultResponse.class, callback, callback);
            httpRequest.setParams(staffParams);
            executeRequest(httpRequest);
        }
    }

}
