/*
 * Runs a checkout screen. On construction it reads the launch intent, builds a personal and a
 * business list of pay methods, and requests the checkout summary. A successful summary stores the
 * order bundle and amount and, when every pay type is allowed, requests the pay configuration,
 * which prunes and relabels the personal list and then shows the business section. Picks,
 * pay-helper results and progress changes all arrive as messages on one shared Handler.Callback.
 * Results, whether from messages, intent extras or child activities, are routed by fromType to a
 * result page or to finishing with a result. The shared state is finallyPayInfo, fromType,
 * payMethods and payRequesting, and later calls depend on those being set.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.alipay.AliPayHelper;
import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.pay.WxPayHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.CashierDeskPayMethodResponse;
import com.velroza.kkmy.merchants.response.CashierDeskResponse;
import com.velroza.kkmy.merchants.response.result.CashierDeskResult;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.ui.adapter.PayMethodAdapter2;
import com.velroza.kkmy.merchants.ui.widget.CashierDeskDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AccountbalanceActivity;
import com.velroza.kkmy.merchants.view.activity.PaySuccessActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.velroza.kkmy.merchants.view.activity.ScanQRActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.pay2.YeePayOrderHandler;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SimpleTextBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The public methods onClick, showCancelDialog, handleWxPayResult and onActivityResult are the
 * screen's entry points. Everything else runs from init or from messageCallback.
 */
public class CashierDeskViewModel extends ViewModel {
    private MerchantInfoStore userSession;
    private MoneyFormatter moneyFormatter;

    private CustomDialog cancelDialog;
    private String orderSn;
    /**
     * Chooses exit behaviour in the cancel, failure and result paths. 4 uses the wallet endpoint
     * and the balance page, 5 hides the personal section and hands a result back, and 3 just
     * finishes on cancel. Any other value takes the order-list path.
     */
    private int fromType;//来源页面类型，4:账户充值
    /**
     * Read here only to be forwarded to ScanQRActivity.
     */
    private int payActType;//支付业务类型
    /**
     * The same list instance backs personalPayAdapter, so updatePayMethod edits reach the screen
     * once notifyDataSetChanged is called.
     */
    private ArrayList<AppPayMethodInfo> payMethods;

    private WxPayHelper wxPayHelper;
    private YeePayOrderHandler yeePayHelper;
    /**
     * Guards only the Alipay path against a second tap. Messages 0, 1 and 2 clear it.
     */
    private boolean payRequesting = false;
    /**
     * Amount from the checkout response; it is shown formatted and passed to the QR dialog.
     */
    private double payMoney;
    public PayMethodAdapter2 personalPayAdapter;
    public PayMethodAdapter2 businessPayAdapter;

    private IntentRouter pageNavigator;
    //订单信息
    private SubmitOrderSuccessResult.FinallyPayInfo finallyPayInfo;
    /**
     * Every pay helper reports back through this handler, which forwards to messageCallback.
     */
    private Handler payHandler;
    /**
     * resultUrl and protogenesisFlag are stored by message 6 and read again in onActivityResult
     * request 3, once the web pay page closes.
     */
    private String resultUrl;
    private int protogenesisFlag;

    public final ObservableField<View> personalHeader = new ObservableField<>();
    public final ObservableField<View> businessHeader = new ObservableField<>();
    /**
     * The business section starts hidden and is shown only after the pay configuration succeeds.
     */
    public final ObservableField<Integer> businessSectionVisibility = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> personalSectionVisibility = new ObservableField<>(View.VISIBLE);
    public final ObservableField<String> totalPayText = new ObservableField<>();

    /**
     * Java runs field initializers, including messageCallback and the observables, after super
     * returns and before init. So payHandler and the adapters never get a null callback.
     */
    public CashierDeskViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * 读取Intent
     */
    private void readIntent() {
        // With no intent, orderSn stays null and fromType and payActType stay 0, so the default
        // order-list paths apply.
        Intent intent = mContext.getIntent();
        if (intent == null)
            return;
        orderSn = intent.getStringExtra("sn");
        fromType = intent.getIntExtra("from", 0);
        payActType = intent.getIntExtra("payActType", 0);
        //存在vcFromType时以其为准，并据此确定支付业务类型
        int vcFromType = intent.getIntExtra("vcFromType", 0);
        // A non-zero vcFromType replaces fromType and recomputes payActType. For example,
        // vcFromType 3 gives fromType 3 and payActType 2. A value outside 1 to 5 keeps the
        // payActType extra.
        if (vcFromType != 0) {
            this.fromType = vcFromType;
            switch (fromType) {
                case 1:
                case 2:
                case 5:
                    payActType = 1;
                    break;
                case 3:
                    payActType = 2;
                    break;
                case 4://账户充值
                    payActType = 3;
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        userSession = new MerchantInfoStore(mContext);
        pageNavigator = new IntentRouter(mContext);
        moneyFormatter = MoneyFormatter.create(1);

        // new Handler(callback) binds to the Looper of the thread running the constructor.
        payHandler = new Handler(messageCallback);

        // readIntent must come first: initPayUIConfig uses fromType for section visibility, and
        // requestCashierDesk needs orderSn and fromType.
        readIntent();
        initPayUIConfig();
        requestCashierDesk();
    }

    private void initPayUIConfig() {
        //读取支付方式
        payMethods = new ArrayList<>();
        personalHeader.set(createHeadView(R.string.string_person_pay));
        // The built list is copied into payMethods, and that field is the list handed to the
        // adapter and later edited.
        payMethods.addAll(buildPayMethods(mContext, true));
        personalPayAdapter = new PayMethodAdapter2(mContext, payMethods, messageCallback);

        if (fromType == 5) {
            personalSectionVisibility.set(View.GONE);
        } else {
            personalSectionVisibility.set(View.VISIBLE);
        }

        businessHeader.set(createHeadView(R.string.string_business_pay));
        // The business list is not kept in a field, so pay configuration never edits it. It always
        // holds only the company account entry (id 102).
        businessPayAdapter = new PayMethodAdapter2(mContext, buildPayMethods(mContext, false), messageCallback);
    }

    private View createHeadView(int headStrId) {
        // Inflated with a null parent so the root can be handed to the adapter as a header.
        SimpleTextBinding simpleTextBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.headview_cashier_desk, null, false);
        simpleTextBinding.setText(mContext.getString(headStrId));
        return simpleTextBinding.getRoot();
    }


    /**
     * @param isPersonal true为个人入账的支付方式，false为公司入账
     */
    private ArrayList<AppPayMethodInfo> buildPayMethods(Context context, boolean isPersonal) {
        ArrayList<AppPayMethodInfo> payMethods = new ArrayList<>();
        if (isPersonal) {//个人入账
            AppPayMethodInfo zfbPay = new AppPayMethodInfo(3, R.drawable.icon_alipay,
                    context.getResources().getString(R.string.string_alipay_name), "");
            payMethods.add(zfbPay);

            AppPayMethodInfo wxPay = new AppPayMethodInfo(5, R.drawable.ic_wechatpay,
                    context.getResources().getString(R.string.string_wxpay_name),
                    context.getResources().getString(R.string.string_wxpay_dec));
            payMethods.add(wxPay);

            AppPayMethodInfo yeepay = new AppPayMethodInfo(4, R.drawable.ic_yee_pay,
                    context.getResources().getString(R.string.string_yeepay_name), "");
            payMethods.add(yeepay);

            AppPayMethodInfo accountPayMethod = new AppPayMethodInfo(101, R.drawable.icon_person_account,
                    context.getResources().getString(R.string.string_person_pay_title),
                    context.getResources().getString(R.string.string_person_pay_dec));
            payMethods.add(accountPayMethod);

        } else {//公司入账
            AppPayMethodInfo accountPayMethod = new AppPayMethodInfo(102, R.drawable.icon_business_account,
                    context.getResources().getString(R.string.string_person_pay_enter_title),
                    context.getResources().getString(R.string.string_business_pay_dec));
            payMethods.add(accountPayMethod);
        }
        return payMethods;
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_btn:
                showCancelDialog();
                break;
            case R.id.btn_order_center:
                // Request code 1 is answered in onActivityResult by finishing with RESULT_OK,
                // whatever the order list returns.
                this.mContext.startActivityForResult(new Intent(
                        this.mContext, PurchaseOrdersActivity.class), 1);
                break;
        }
    }

    /**
     * 请求收银台所需的信息
     */
    private void requestCashierDesk() {
        // With no network only a toast appears: no progress, no request, and the amount stays
        // blank.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress shown here is dismissed in both onError and onFinished, so either callback
        // ends it.
        mContext.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("mphsess_id", userSession.getMphId());
        map.put("uId", userSession.getUid());
        map.put("sn", orderSn);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);

        String pageUrl;
        // Recharge (fromType 4) queries the wallet checkout endpoint; every other source uses the
        // order checkout endpoint.
        if (fromType == 4) {//账户充值
            pageUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/wallet/checkout_pay_info.json");
        } else {
            pageUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/checkoutCounter.json");
        }
        //同一个回调同时处理成功与失败
        ResponseHandler<CashierDeskResponse> responseHandler = new ResponseHandler<CashierDeskResponse>(mContext) {
            @Override
            public void onSuccess(CashierDeskResponse response) {
                handleCashierDesk(response);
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
        // The one handler object serves as both the success listener and the error listener of the
        // request.
        executeRequest(new ApiRequest(Request.Method.POST, pageUrl, CashierDeskResponse.class, responseHandler, responseHandler).setParams(params));
    }

    /**
     * 请求支付方式配置信息
     */
    private void requestPayConfig() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("mphsess_id", userSession.getMphId());
        map.put("uId", userSession.getUid());
        map.put("terminalType", 1);
        // The order ids come from finallyPayInfo, so this request only makes sense after
        // handleCashierDesk has stored it; that method is the only caller.
        map.put("oIds", joinOrderIds(2));
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);

        String pageUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/pay/get_config_info.json");
        //同一个回调同时处理成功与失败
        ResponseHandler<CashierDeskPayMethodResponse> responseHandler = new ResponseHandler<CashierDeskPayMethodResponse>(mContext) {
            @Override
            public void onSuccess(CashierDeskPayMethodResponse response) {
                handlePayConfig(response);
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
        executeRequest(new ApiRequest(Request.Method.POST, pageUrl, CashierDeskPayMethodResponse.class, responseHandler, responseHandler).setParams(params));
    }

    /**
     * 处理收银台信息
     *
     * @param response 收银台接口返回
     */
    private void handleCashierDesk(CashierDeskResponse response) {
        // A missing body or result returns silently, leaving the amount empty and the business
        // section hidden.
        if (response == null
                || response.getBody() == null
                || response.getBody().getResult() == null)
            return;
        CashierDeskResult cashierDeskResult = response.getBody().getResult();
        // Code 1 means success; any other code only toasts the server message.
        if (cashierDeskResult.getCode() == 1) {
            finallyPayInfo = cashierDeskResult.getFinallyPay();
            payMoney = cashierDeskResult.getPayMoney();
            //展示应付金额
            totalPayText.set(moneyFormatter.format(payMoney));
            // Only allPayType 1 leads to the configuration request. Otherwise the business section
            // stays hidden and the personal list keeps its built-in labels.
            if (cashierDeskResult.getAllPayType() == 1) {//所有支付方式
                requestPayConfig();
            } else {
                businessSectionVisibility.set(View.GONE);
            }
        } else {
            Toast.makeText(mContext, cashierDeskResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 处理支付配置
     *
     * @param response 支付配置接口返回
     */
    private void handlePayConfig(CashierDeskPayMethodResponse response) {
        if (response == null
                || response.getBody() == null
                || response.getBody().getResult() == null)
            return;
        // A non-1 code changes nothing, so the built-in personal list stays as it was.
        if (response.getBody().getResult().getCode() == 1) {
            ArrayList<AppPayMethodInfo> payInfoArrayList = response.getBody().getResult().getPayWayConfig();
            AppPayMethodInfo zfbPay = null, wxPay = null, yeepay = null;
            // If the configuration lists a type twice, the later entry wins, because each match
            // overwrites the local.
            if (payInfoArrayList != null && payInfoArrayList.size() > 0) {
                int size = payInfoArrayList.size();
                for (int index = 0; index < size; index++) {
                    switch (payInfoArrayList.get(index).getPayType()) {
                        case 3://支付宝
                            zfbPay = payInfoArrayList.get(index);
                            break;
                        case 5://微信
                            wxPay = payInfoArrayList.get(index);
                            break;
                        case 4://易宝
                            yeepay = payInfoArrayList.get(index);
                            break;
                    }
                }
            }
            // A type missing from the configuration is removed from the personal list. For
            // example, a configuration with only 3 and 5 drops Yeepay (4); the account entry 101
            // is never touched.
            updatePayMethod(3, zfbPay);
            updatePayMethod(5, wxPay);
            updatePayMethod(4, yeepay);
            personalPayAdapter.notifyDataSetChanged();
            businessSectionVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Only the first entry with a matching id is handled. Breaking right after remove keeps the
     * loop from reading past the shrunken list.
     */
    private void updatePayMethod(int type, AppPayMethodInfo payMethodInfo) {
        int size = payMethods.size();
        for (int index = 0; index < size; index++) {
            if (payMethods.get(index).getId() == type) {
                if (payMethodInfo == null) {
                    payMethods.remove(index);
                } else {
                    payMethods.get(index).setPayAvailability(payMethodInfo.getPayAvailability());
                    payMethods.get(index).setPayName(payMethodInfo.getPayName());
                    payMethods.get(index).setPayDesc(payMethodInfo.getPayDesc());
                }
                break;
            }
        }
    }

    /**
     * 获取支付方式
     *
     * @param id 支付方式id
     * @return 没有找到时返回null
     */
    private AppPayMethodInfo findPayMethod(int id) {
        // Only the personal list is searched, so id 102 always yields null.
        if (payMethods == null || payMethods.size() == 0)
            return null;
        int size = payMethods.size();
        for (int index = 0; index < size; index++) {
            if (payMethods.get(index).getId() == id) {
                return payMethods.get(index);
            }
        }
        return null;
    }

    /**
     * 处理返回支付成功的ResultUrl
     *
     * @param resultUrl 支付结果页地址
     */
    private void handleResultUrl(String resultUrl, int isProtogenesis) {
        // isProtogenesis 1 opens a titled web result page through the router with page id 1001.
        // For fromType 5 the router waits on request 274, which onActivityResult answers with
        // success=true; other sources finish at once.
        if (isProtogenesis == 1) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", resultUrl);
            jsonObject.put("hasTitle", "1");
            jsonObject.put("title", "");
            if (fromType == 5) {
                pageNavigator.startForResult(mContext, 274, 1001, jsonObject.toJSONString());
            } else {
                pageNavigator.start(mContext, 1001, jsonObject.toJSONString());
                mContext.finish();
            }
        } else {
            // Recharge returns RESULT_OK and opens the balance page. Source 5 returns
            // success=true. Any other source opens the success page with seller ids and keeps this
            // screen open.
            if (fromType == 4) {//充值
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
                AccountbalanceActivity.start(mContext);
            } else if (fromType == 5) {
                Intent intent = new Intent();
                intent.putExtra("success", true);
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            } else {
                PaySuccessActivity.startWithSuIdsAndSn(mContext, 2, joinOrderIds(1), orderSn);
            }
        }
    }

    /**
     * On confirm, source 5 hands the success flag back to the caller, sources other than 3 open
     * the order list and finish, and source 3 only dismisses the dialog.
     */
    private void showPayFailDialog(String orderState, final boolean success) {
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setContent(null, orderState);
        dialog.setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (fromType == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("success", success);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else if (fromType != 3) {
                    mContext.startActivity(new Intent(
                            mContext, PurchaseOrdersActivity.class));
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
                // Analytics tracking of the button press; it runs after the navigation above.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }


    /**
     * 获取订单ID
     *
     * @param type 获取的ID类型
     * @return 逗号分隔的ID，没有订单时返回null
     */
    private String joinOrderIds(int type) {
        // Returns null when there are no orders, and callers pass that null on to the pay helpers
        // and requests unchanged.
        if (finallyPayInfo == null
                || finallyPayInfo.getOrderList() == null
                || finallyPayInfo.getOrderList().size() == 0)
            return null;
        // Joins with commas. For example, orders with oId 11 and 12 and type 2 give "11,12". A
        // type other than 1 or 2 appends only the separators, so two orders give ",".
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < finallyPayInfo.getOrderList().size(); index++) {
            if (index != 0) {
                sb.append(",");
            }
            switch (type) {
                case 1://卖家Id
                    sb.append(finallyPayInfo.getOrderList().get(index).getoSellerId());
                    break;
                case 2://订单Id
                    sb.append(finallyPayInfo.getOrderList().get(index).getoId());
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 支付逻辑
     *
     * @param payMethodKey 支付方式
     */
    private void dispatchPay(int payMethodKey) {
        // The WeChat and Yeepay helpers are created once and reused. Only the Alipay branch checks
        // finallyPayInfo and payRequesting first.
        switch (payMethodKey) {
            case 5://微信支付
                if (wxPayHelper == null) {
                    wxPayHelper = new WxPayHelper(mContext);
                }
                wxPayHelper.payOrder(payHandler, joinOrderIds(2));
                break;
            case 3://支付宝支付
                if (finallyPayInfo == null)
                    return;
                if (payRequesting)
                    return;
                // Set before the call; it is cleared when the helper posts message 0, 1 or 2 back.
                payRequesting = true;
                AliPayHelper.payOrder(mContext, payHandler, joinOrderIds(2));
                break;
            case 4://易宝支付
                if (yeePayHelper == null) {
                    yeePayHelper = new YeePayOrderHandler(mContext);
                }
                yeePayHelper.requestPayOrder(payHandler, joinOrderIds(2));
                break;
            case 101://个人入账
                // The account ids open a QR dialog instead of calling a payment SDK.
                showScanQRDialog(101);
                break;
            case 102://公司入账
                showScanQRDialog(102);
                break;
        }
    }

    /**
     * @param payMethodKey 101:个人入账 102:公司入账
     */
    private void showScanQRDialog(int payMethodKey) {
        // Does nothing until the checkout summary has arrived. Id 101 maps to scanType 1, and
        // anything else to 2.
        if (finallyPayInfo == null)
            return;
        int scanType = payMethodKey == 101 ? 1 : 2;
        CashierDeskDialog dialog = new CashierDeskDialog(mContext, payMethodKey == 101, payMoney);
        dialog.setScanLoginListener(new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Both scanType and dialog are effectively final locals, which lets the listener
                // use them. Pressing the button starts scanning before the dialog closes.
                ScanQRActivity.start(mContext, joinOrderIds(2), payActType, scanType);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
            }
        });
        dialog.show();
    }

    /**
     * The dialog is built once, but both buttons are re-registered on every show, so the listeners
     * always see the current fromType.
     */
    public void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new CustomDialog(mContext, true);
        }
        cancelDialog.setContent(this.mContext.getString(R.string.title_pay_cancel),
                this.mContext.getString(R.string.content_pay_cancel));
        cancelDialog.setNegativeButton(this.mContext.getString(R.string.title_pay_cancel),
                new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDialog.dismiss();
                        // Cancel sources 3 and 5 return RESULT_OK, recharge (4) finishes with no
                        // result, and every other source opens the order list first.
                        if (fromType == 3) {
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        } else if (fromType == 4) {
                            mContext.finish();
                        } else if (fromType == 5) {
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        } else {
                            mContext.startActivity(new Intent(
                                    mContext, PurchaseOrdersActivity.class));
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        cancelDialog.setPositiveButton(mContext.getString(R.string.string_pay_continue), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The continue button only closes the dialog and leaves the checkout as it was.
                cancelDialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        cancelDialog.show();
    }

    public void handleWxPayResult() {
        // Reads the activity's current intent. Without the wxPayResult flag, or with an errCode
        // other than 0 (a missing errCode defaults to -1), nothing happens.
        boolean wxPayResult = this.mContext.getIntent().getBooleanExtra("wxPayResult", false);
        if (!wxPayResult)
            return;
        int errCode = this.mContext.getIntent().getIntExtra("errCode", -1);
        String resultUrl = this.mContext.getIntent().getStringExtra("resultAppUrl");
        int protogenesis = this.mContext.getIntent().getIntExtra("isProtogenesis", 0);
        if (errCode == 0) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            handleResultUrl(resultUrl, protogenesis);
        }
    }

    //----------------------------------------------------------message callback----------------------------------------------------------//
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 0 success with a result page, 1 and 2 end a pay attempt, 101 a method
            // pick whose id is in arg1, 4 and 5 progress on and off, 6 a web pay page.
            switch (msg.what) {
                case 0: {
                    Bundle dataBundle = msg.getData();
                    String message = dataBundle.getString("msg", "");
                    String resultUrl = dataBundle.getString("resultAppUrl", "");
                    int protogenesis = dataBundle.getInt("isProtogenesis", 0);
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    // payRequesting is cleared only after handleResultUrl, which may already have
                    // finished the activity.
                    handleResultUrl(resultUrl, protogenesis);
                    payRequesting = false;
                    break;
                }
                case 1:
                    payRequesting = false;
                    break;
                case 2:
                    payRequesting = false;
                    // arg1 24001 passes false and 24002 passes true as the success flag of the
                    // failure dialog. Any other arg1 only clears payRequesting.
                    switch (msg.arg1) {
                        case 24001:
                            showPayFailDialog((String) msg.obj, false);
                            break;
                        case 24002:
                            showPayFailDialog((String) msg.obj, true);
                            break;
                    }
                    break;
                case 101://选择支付方式
                    // arg1 carries a pay-method id from buildPayMethods, which dispatchPay
                    // matches.
                    dispatchPay(msg.arg1);
                    break;
                case 4:
                    mContext.showProgress();
                    break;
                case 5:
                    mContext.dismissProgress();
                    break;
                case 6://打开网页支付
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("payUrl");
                    // Stored in fields because the outcome only arrives later, when the web page
                    // returns on request 3.
                    resultUrl = bundle.getString("resultAppUrl");
                    protogenesisFlag = bundle.getInt("isProtogenesis");
                    // The page title comes from the Yeepay entry. If configuration removed that
                    // entry, the title is empty.
                    AppPayMethodInfo appPayMethodInfo = findPayMethod(4);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("titleStr", appPayMethodInfo == null ? "" : appPayMethodInfo.getPayName());
                    intent.putExtra("hideNav", false);
                    intent.putExtra("urlType", 8);
                    mContext.startActivityForResult(intent, 3);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well. The plain Handler built in
            // init does nothing there.
            return false;
        }
    };
    //-----------------------------------------------------------onActivityResult-----------------------------------------------------------//

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 1 and 274 finish with RESULT_OK whatever the child returned. Requests 2 and 3
        // act only on RESULT_OK.
        switch (requestCode) {
            case 1:
                mContext.setResult(Activity.RESULT_OK);
                mContext.finish();
                break;
            case 3://网页关闭时
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the resultUrl and flag stored by message 6. If that message never ran,
                    // resultUrl is null and protogenesisFlag is 0.
                    handleResultUrl(resultUrl, protogenesisFlag);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }
                break;
            case 274://结果页返回
                // Answers the result page started with request 274 in handleResultUrl for source
                // 5.
                Intent intent = new Intent();
                intent.putExtra("success", true);
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
                break;
        }
    }


}
