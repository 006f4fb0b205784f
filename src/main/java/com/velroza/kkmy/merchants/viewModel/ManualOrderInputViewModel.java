/*
 * Backs a screen where staff type or pick an order number and then mark that order complete on the
 * server. The constructor reads the launching intent for a preset order number and a send type.
 * When no preset number exists, it fetches the candidate orders into the adapter. Tapping a listed
 * order writes its number into the bound input field and flags the matching entries as selected.
 * The submit button checks the field against any preset number before posting the completion
 * request. bindInput must run before any click or list selection, because both paths read the
 * input field.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.SimpleOrderForSelected;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderCodeListForInputResponse;
import com.velroza.kkmy.merchants.ui.adapter.OrderSelectAdapter;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description : 手工输入订单号</p>
 */
public class ManualOrderInputViewModel extends ViewModel {

    public final ObservableField<String> orderNoText = new ObservableField<>();
    /**
     * The clear icon's visibility, toggled by inputWatcher on each text change, so the icon shows
     * only while the field holds text.
     */
    public final ObservableInt clearVisibility = new ObservableInt(View.INVISIBLE);
    /**
     * Backing list shared with the adapter; it is refilled in place with clear and addAll so the
     * adapter's reference stays valid.
     */
    private ArrayList<SimpleOrderForSelected> orderList;
    public OrderSelectAdapter orderAdapter;
    /**
     * Null until bindInput runs; onClick, submitOrder and the adapter listener all dereference it.
     */
    private EditText orderInput;

    /**
     * From the "order_number" extra. When it is non-empty the order list is not loaded, and submit
     * is accepted only if the trimmed input equals it.
     */
    private String presetOrderNumber;
    /**
     * From the "sendType" extra, defaulting to 0. The value 3 pre-fills the input in bindInput,
     * and the value picks the success message in completeSuccess.
     */
    private int sendType;
    private String selectedOrderNo;

    /**
     * setText fires inputWatcher, so selecting an order also reveals the clear icon before
     * selectOrder syncs the selection flags.
     */
    private OrderSelectAdapter.OnOrderClickListener adapterListener = new OrderSelectAdapter.OnOrderClickListener() {
        @Override
        public void onOrderSelected(String orderNo) {
            selectedOrderNo = orderNo;
            orderInput.setText(selectedOrderNo);
            selectOrder(orderNo);
        }
    };

    /**
     * readIntent must run before init, because init decides whether to load the list from
     * presetOrderNumber.
     */
    public ManualOrderInputViewModel(BaseActivity activity) {
        super(activity);
        readIntent();
        init();
    }

    private void init() {
        orderNoText.set(mContext.getString(R.string.order_scan_by_hand));

        orderList = new ArrayList<>();
        orderAdapter = new OrderSelectAdapter(mContext, orderList, adapterListener);
        // Example: launched with order_number "A1", no list request is made and the adapter stays
        // empty.
        if (TextUtils.isEmpty(presetOrderNumber)) {
            loadOrderList();
        }
    }

    /**
     * The watcher is attached before the pre-fill below, so pre-filled text also makes the clear
     * icon visible.
     */
    public void bindInput(EditText editText) {
        editText.addTextChangedListener(inputWatcher);
        this.orderInput = editText;
        // The field is pre-filled only when sendType is 3. With a preset number and any other send
        // type, the field starts empty and the user must type that exact number.
        if(!TextUtils.isEmpty(presetOrderNumber) && sendType == 3) {
            this.orderInput.setText(presetOrderNumber);
        }
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        // A null intent leaves presetOrderNumber null and sendType 0, so the list loads and any
        // non-empty input can be submitted.
        if (intent == null) {
            return;
        }
        presetOrderNumber = intent.getStringExtra("order_number");
        sendType = intent.getIntExtra("sendType", 0);
    }

    private void selectOrder(String orderNo) {
        for (SimpleOrderForSelected order : orderList) { //同步选中状态
            // String concatenation turns the order number into text whatever its type, so it can
            // be compared with the selected string; each entry is set true or false, never left as
            // before.
            if (("" + order.getOrderno()).equals(orderNo)) {
                order.setSelected(true);
            } else {
                order.setSelected(false);
            }
        }
        // Redraws the whole list, since both the old and the new selection may change.
        orderAdapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submit:
                // 界面中输入了号码的处理
                String orderId = orderInput.getText().toString().trim();
                // The input is trimmed first, so whitespace-only input counts as empty and shows
                // the prompt toast.
                if (orderId.length() == 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.please_input_order_id),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with preset "1001", typing "1002" shows the mismatch toast and
                    // sends nothing, while " 1001 " trims to "1001" and is submitted. With no
                    // preset number, any non-empty input passes.
                    if (!TextUtils.isEmpty(presetOrderNumber) && !presetOrderNumber.equals(orderId)) {
                        String toastContent = mContext.getString(R.string.no_order_incorrect);
                        Toast.makeText(mContext,
                                toastContent, Toast.LENGTH_SHORT).show();
                    } else {
                        submitOrder();
                    }
                }
                break;

            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.user_cancel_image:
                // Clearing the text fires inputWatcher, which hides the clear icon again.
                orderInput.setText("");
                break;

            default:
                break;
        }
        // Runs after the switch, so every click, including unmatched ids, is reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadOrderList() {
        // The network check comes before showProgress, so an offline start shows a toast without
        // leaving a spinner up.
        if (!CommonUtils.isNetworkConnected(this.mContext)) {
            Toast.makeText(this.mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        MerchantInfoStore merchantInfo = new MerchantInfoStore(mContext);
        paramsMap.put("merchantStaffId", merchantInfo.getMerchantStaffId());
        Map<String, String> postParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String requestPath = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/getOrderListToCompleteStatus.do");

        // one handler serves as both the result and the error listener
        ResponseHandler<OrderCodeListForInputResponse> handler = new ResponseHandler<OrderCodeListForInputResponse>(mContext) {
            @Override
            public void onSuccess(OrderCodeListForInputResponse response) {
                // An empty datalist leaves the current list and adapter untouched.
                if (response.getBody().getResult().getDatalist().size() > 0) {
                    orderList.clear();
                    orderList.addAll(response.getBody().getResult().getDatalist());
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String code, String message) {
                // Hides the spinner itself before showing the server's message text.
                ManualOrderInputViewModel.this.mContext.dismissProgress();
                Toast.makeText(ManualOrderInputViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ManualOrderInputViewModel.this.mContext.dismissProgress();
            }
        };

        // The same handler is passed as both the success and the error listener.
        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                requestPath,
                OrderCodeListForInputResponse.class,
                handler,
                handler
        );
        executeRequest(request.setParams(postParams));
    }

    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "12" sets VISIBLE; deleting back to length 0 sets INVISIBLE.
            if (s.length() > 0) {
                clearVisibility.set(View.VISIBLE);
            } else {
                clearVisibility.set(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
    };

    /**
     * sendType 1 and 3 each get their own message, and any other value, including the default 0,
     * gets the generic one. RESULT_OK is set before finishing so the launching screen sees
     * success.
     */
    private void completeSuccess() {
        String successMessage;
        switch (sendType) {
            case 1:
                successMessage = mContext.getString(R.string.delivery_order_success);
                break;
            case 3:
                successMessage = mContext.getString(R.string.ziti_order_success);
                break;
            default:
                successMessage = mContext.getString(R.string.string_order_success);
                break;
        }
        Toast.makeText(mContext, successMessage, Toast.LENGTH_LONG).show();
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * Reads the input again and trims it, then sends it as pickGoodNo together with the staff id
     * from MerchantInfoStore. Like loadOrderList, it bails out before showing progress when
     * offline.
     */
    private void submitOrder() {
        if (!CommonUtils.isNetworkConnected(this.mContext)) {
            Toast.makeText(this.mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pickGoodNo", orderInput.getText().toString().trim());
        MerchantInfoStore merchantInfo = new MerchantInfoStore(mContext);
        paramsMap.put("merchantStaffId", merchantInfo.getMerchantStaffId());
        Map<String, String> postParams = ApiRequests.buildRequestParams(mContext, paramsMap);
        String requestPath = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantOrder/updateOrderStatusToComplete.do");

        // one handler serves as both the result and the error listener
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                // On success the activity is finished through completeSuccess. Unlike onError,
                // this path does not call dismissProgress itself.
                completeSuccess();
            }

            @Override
            public void onError(String code, String message) {
                ManualOrderInputViewModel.this.mContext.dismissProgress();
                Toast.makeText(ManualOrderInputViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ManualOrderInputViewModel.this.mContext.dismissProgress();
            }
        };

        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                requestPath,
                DefaultResponse.class,
                handler,
                handler
        );
        executeRequest(request.setParams(postParams));
    }
}
