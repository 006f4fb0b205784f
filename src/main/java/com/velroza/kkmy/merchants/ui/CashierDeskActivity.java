/*
 * Cashier screen for a submitted order. It loads the amount due for the order number and routes
 * the user to the pay method they pick. initData reads the "sn", "from" and "payActType" extras.
 * setupView builds two lists, one with Alipay and WeChat and one with offline payment, then calls
 * loadCashierDesk; on code 1 that call stores finallyPay and shows the total. Both adapters post
 * messages to messageCallback, and a what of 101 passes the pay type in arg1 to dispatchAction.
 * Type 1 starts PaymentHelper.pay with the comma-joined order ids, and types 2 and 3 open a
 * confirm dialog that leads to ScanToLoginActivity. The paying flag blocks a second PaymentHelper
 * call until a reply message with what 0, 1 or 2 arrives.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.pay.PaymentHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.CashierDeskResponse;
import com.velroza.kkmy.merchants.response.result.CashierDeskResult;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.ui.adapter.PayMethodAdapter2;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PayConfirmDialog;
import com.sollavex.kkmy.utils.PriceFormatter;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashierDeskActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton, orderButton;
    private TextView totalPriceView;

    private MerchantInfoStore session;

    private MyListView onlinePayListView, offlinePayListView;

    private PayMethodAdapter2 onlinePayAdapter, offlinePayAdapter;

    /**
     * Formats finallyPay's total for totalPriceView.
     */
    private PriceFormatter dataManager;
    /**
     * When this is 3, giving up payment only closes this screen; any other value also opens
     * PurchaseOrderActivity. It defaults to 0.
     */
    private int fromType;
    private String orderSn;
    /**
     * Passed unchanged to ScanToLoginActivity.
     */
    private int payActType;

    /**
     * Null until a successful load. Every pay action and both id joins check it first, so no
     * choice does anything before the cashier data arrives.
     */
    private SubmitOrderSuccessResult.FinallyPayInfo finallyPay;
    private CustomDialog exitDialog;

    /**
     * Set when PaymentHelper.pay starts and cleared by reply messages 0, 1 and 2, so repeated taps
     * on pay type 1 are ignored in between.
     */
    private boolean paying = false;

    /**
     * Uses startActivityForResult so the caller receives the RESULT_OK codes set on the exit paths
     * here.
     */
    public static void start(Activity context, String orderSn, int fromType, int payActType, int requestCode) {
        Intent intent = new Intent(context, CashierDeskActivity.class);
        intent.putExtra("sn", orderSn);
        intent.putExtra("from", fromType);
        intent.putExtra("payActType", payActType);
        context.startActivityForResult(intent, requestCode);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderSn = intent.getStringExtra("sn");
            fromType = intent.getIntExtra("from", 0);
            payActType = intent.getIntExtra("payActType", 0);
        }
    }

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
        dataManager = PriceFormatter.getInstance(1);
        readIntent();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cashier_desk);
        backButton = (Button) findViewById(R.id.back_btn);
        orderButton = (Button) findViewById(R.id.cashier_pay_order_btn);
        totalPriceView = (TextView) findViewById(R.id.cashier_total_price_tv);
        onlinePayListView = (MyListView) findViewById(R.id.online_pay_list_plv);
        offlinePayListView = (MyListView) findViewById(R.id.offline_pay_list_plv);
    }

    @Override
    protected void setupView() {
        backButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);

        // Header views are added before setAdapter; older ListView versions reject addHeaderView
        // after an adapter is set.
        onlinePayListView.addHeaderView(buildHeaderView(R.string.online_pay_title));
        // Both adapters share messageCallback, so selections from either list reach the same
        // switch.
        onlinePayAdapter = new PayMethodAdapter2(this, getPayMethods(this, true), messageCallback);
        onlinePayListView.setAdapter(onlinePayAdapter);

        offlinePayListView.addHeaderView(buildHeaderView(R.string.offline_pay_title));
        offlinePayAdapter = new PayMethodAdapter2(this, getPayMethods(this, false), messageCallback);
        offlinePayListView.setAdapter(offlinePayAdapter);

        loadCashierDesk();
    }

    /**
     * Ids 1 (Alipay), 2 (WeChat) and 3 (offline) match the cases in dispatchAction. The online
     * list gets the first two and the offline list gets only the third.
     */
    private ArrayList<AppPayMethodInfo> getPayMethods(Context context, boolean isOnlinePay) {
        ArrayList<AppPayMethodInfo> payMethods = new ArrayList<>();
        AppPayMethodInfo onLinePay = new AppPayMethodInfo(1, R.drawable.icon_pay_alipay,
                context.getResources().getString(R.string.alipay_des), "");
        AppPayMethodInfo wxPay = new AppPayMethodInfo(2, R.drawable.icon_pay_weixin,
                context.getResources().getString(R.string.weixin_des), context.getResources().getString(R.string.weixin_tip));
        AppPayMethodInfo offLinePay = new AppPayMethodInfo(3, R.drawable.icon_pay_offline,
                context.getResources().getString(R.string.offline_pay_title), context.getResources().getString(R.string.offline_pay_tip));
        if (isOnlinePay) {
            payMethods.add(onLinePay);
            payMethods.add(wxPay);
        } else {
            payMethods.add(offLinePay);
        }
        return payMethods;
    }

    private View buildHeaderView(int titleId) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pay_method_title, null);
        TextView titleView = (TextView) view.findViewById(R.id.pay_method_title_tv);
        titleView.setText(titleId);
        return view;
    }

    /**
     * Code 101 carries the pay type in arg1, and codes 4 and 5 show and hide progress. Code 0
     * shows obj as text, opens PaySuccessActivity with the joined seller ids and clears paying;
     * codes 1 and 2 only clear paying. It returns false so the Handler's own handleMessage still
     * runs.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 101:
                    dispatchAction(message.arg1);
                    break;
                case 4:
                    showProgress(null, null, true);
                    break;
                case 5:
                    dismissProgress();
                    break;
                case 0:
                    Toast.makeText(CashierDeskActivity.this, String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
                    PaySuccessActivity.start(CashierDeskActivity.this, 2, getSellerIds());
                    paying = false;
                    break;
                case 1:
                    paying = false;
                    break;
                case 2:
                    paying = false;
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Type 1 pays in-app, and only when data is loaded and no payment is running. The new Handler
     * wraps messageCallback, so PaymentHelper's replies reach the same switch.
     */
    private void dispatchAction(int payType) {
        switch (payType) {
            case 1:
                if (finallyPay != null && !paying) {
                    paying = true;
                    PaymentHelper.pay(this, new Handler(messageCallback), getOrderIds());
                }
                break;
            case 3:
                showPayDialog(3);
                break;
            case 2:
                showPayDialog(2);
                break;
        }
    }

    private void showPayDialog(final int type) {
        if (finallyPay != null) {
            final PayConfirmDialog dialog = new PayConfirmDialog(this, type == 2, finallyPay.getOtPrice());
            // Maps the list id to the pay type for the scan page: 2 (WeChat) becomes 1 and 3
            // (offline) becomes 2. The dialog's boolean is true only for WeChat.
            final int payType = type == 2 ? 1 : 2;
            dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ScanToLoginActivity.start(CashierDeskActivity.this, getOrderIds(), payActType, payType);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Joins the order ids in list order with commas, so ids 12 and 15 give "12,15". It returns
     * null when nothing is loaded or the list is empty, and callers pass that null on.
     */
    private String getOrderIds() {
        String orders = null;
        if (finallyPay == null || finallyPay.getOrderList() == null || finallyPay.getOrderList().size() == 0) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < finallyPay.getOrderList().size(); i++) {
                if (i != 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(finallyPay.getOrderList().get(i).getoId());
            }
            orders = stringBuffer.toString();
        }
        return orders;
    }

    /**
     * Same join for seller ids, with duplicates kept: two orders from seller 7 give "7,7".
     */
    private String getSellerIds() {
        String ids = null;
        if (finallyPay == null || finallyPay.getOrderList() == null || finallyPay.getOrderList().size() == 0) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < finallyPay.getOrderList().size(); i++) {
                if (i != 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(finallyPay.getOrderList().get(i).getoSellerId());
            }
            ids = stringBuffer.toString();
        }
        return ids;
    }

    /**
     * The system back key goes through the same confirmation as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                showExitDialog();
                break;
            case R.id.cashier_pay_order_btn:
                startActivityForResult(new Intent(this, PurchaseOrderActivity.class), 1);
                break;
        }
    }

    /**
     * The dialog is created once and reused, but its text and listeners are set again on every
     * call.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CustomDialog(this, true);
        }
        exitDialog.setContent(getResources().getString(R.string.give_up_pay_tips),
                getResources().getString(R.string.cashier_exit_text));
        exitDialog.setPositiveButton(getResources().getString(R.string.give_up_pay_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismissDialog();
                        // With fromType 3 the screen closes without a result; otherwise it opens
                        // PurchaseOrderActivity and returns RESULT_OK.
                        if (fromType == 3) {
                            finish();
                        } else {
                            Intent intent = new Intent(CashierDeskActivity.this,
                                    PurchaseOrderActivity.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                });
        exitDialog.setNegativeButton(getResources().getString(R.string.continue_pay_tips),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismissDialog();
                    }
                });
        exitDialog.showDialog();
    }

    /**
     * If the response, body or result is null, nothing happens and no message is shown. A code
     * other than 1 only shows msg and leaves finallyPay unchanged. The online list is visible only
     * when allPayType is 1, and the offline list is never hidden here.
     */
    private void showCashierInfo(CashierDeskResponse deskResponse) {
        if (null != deskResponse && null != deskResponse.getBody()
                && null != deskResponse.getBody().getResult()) {
            CashierDeskResult result = deskResponse.getBody().getResult();
            if (result.getCode() != 1) { // 失败
                Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else { // 成功
                if (result.getAllPayType() == 1) {
                    onlinePayListView.setVisibility(View.VISIBLE);
                } else {
                    onlinePayListView.setVisibility(View.GONE);
                }
                finallyPay = result.getFinallyPay();
                if (finallyPay != null) {
                    // The total is updated only when finallyPay is present, so otherwise the
                    // previous text remains.
                    totalPriceView.setText(dataManager.format(finallyPay.getOtPrice()));
                }
            }
        }
    }

    /**
     * With no network it only shows a toast, so finallyPay stays null and every pay choice does
     * nothing until the screen is opened again. On a request, onError or onCompleted dismisses the
     * progress dialog.
     */
    private void loadCashierDesk() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mphsess_id", session.getSessionId());
            params.put("sn", orderSn);
            Map<String, String> encryptParams = RequestSigner.signParams(this, params);
            String url = UrlBuilder.buildMallUrl(this, "/order/checkoutCounter.json");
            RequestCallback<CashierDeskResponse> deleteListener = new RequestCallback<CashierDeskResponse>(this) {

                @Override
                public void onSuccess(CashierDeskResponse response) {
                    showCashierInfo(response);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    dismissProgress();
                    Toast.makeText(CashierDeskActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };

            // The reply is parsed into CashierDeskResponse before onSuccess receives it.
            ApiRequest deleteRequest = new ApiRequest(1, url, CashierDeskResponse.class, deleteListener, deleteListener).setParams(encryptParams);
            executeRequest(deleteRequest);
        }
    }


}
