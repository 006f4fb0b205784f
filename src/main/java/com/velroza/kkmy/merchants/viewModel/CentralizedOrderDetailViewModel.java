/*
 * Shows the detail page of one centralized purchase order and runs its cancel and pay actions. The
 * constructor takes the two list views and the button container from the binding, then init()
 * reads the order id from the launching intent and attaches the adapters; init must run first
 * because later steps use orderId and both adapters. refresh() posts the id to the detail
 * endpoint, and handleDetail pushes the result into the observable fields, rebuilds the drug rows,
 * the five summary rows and the server-supplied buttons. The cancel and pay buttons each send
 * their own request, and on success both set orderChanged and go through closePage, which returns
 * RESULT_OK to the caller.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.StringInfoBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.JiCaiOrderDetailsResponse;
import com.velroza.kkmy.merchants.response.OrderPayResponse;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderDetailsResult;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderResult;
import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.CashierDeskActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.OrderStringAdapter;
import com.velroza.kkmy.merchants.view.adapter.PurchaseDrugAdapter;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentralizedOrderDetailViewModel extends BaseViewModel {
    /**
     * Set to VISIBLE (with content GONE) when the detail request fails; handleDetail switches the
     * pair back before reading the result.
     */
    public android.databinding.ObservableField<Integer> loadingVisibility = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<Integer> contentVisibility = new android.databinding.ObservableField<>();

    public android.databinding.ObservableField<String> orderStatus = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> payStatus = new android.databinding.ObservableField<>();
    /**
     * GONE only when people, tel and address are all empty; otherwise the address block shows all
     * three values.
     */
    public android.databinding.ObservableField<Integer> addressVisibility = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> people = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> tel = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> address = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> sellerName = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> cpoSn = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> addTime = new android.databinding.ObservableField<>();
    public android.databinding.ObservableField<String> payMethod = new android.databinding.ObservableField<>();

    private List<JiCaiOrderResult.CentralizedOrderDetailVO> orderDetails = new ArrayList<>();

    private PurchaseDrugAdapter goodsAdapter;
    private OrderStringAdapter amountAdapter;

    /**
     * Backing list shared with goodsAdapter; fillDrugInfos changes it in place so the adapter sees
     * the new rows, and replacing the reference would leave the adapter showing the old list.
     */
    private List<NewOrderDetailsResult.DrugInfo> drugInfos = new ArrayList<>();
    /**
     * Backing list shared with amountAdapter; buildSummary clears and refills it in place for the
     * same reason.
     */
    private List<StringInfoBean> summaryItems = new ArrayList<>();

    /**
     * Set only after a successful cancel or pay, so closePage reports RESULT_OK only when the
     * order was actually changed.
     */
    private boolean orderChanged;

    public TitleBarViewModel titleBar = new TitleBarViewModel(mContext);

    private JiCaiOrderDetailsResult detailResult;

    private MyListView goodsListView;
    private MyListView amountListView;
    private LinearLayout buttonContainer;
    /**
     * The "cpoId" intent extra, or 0 when there is no intent; it is sent as "cpoId" in the detail,
     * cancel and pay requests.
     */
    private int orderId;
    private MerchantInfoStore userSession;
    private MoneyFormatter priceFormatter;
    /**
     * Id returned by a successful pay call; it is passed to the cashier desk as a string.
     */
    private int payOrderId;

    public CentralizedOrderDetailViewModel(final BaseActivity context, OrderDetailBinding binding) {
        super(context);

        titleBar.title.set("");
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                closePage();
                super.onBackClick();
            }
        });

        // The views are taken from the binding before init() because init attaches the adapters
        // and the item click listener to them.
        goodsListView = binding.lvDrugs;
        amountListView = binding.lvMoneys;
        buttonContainer = binding.linearJicaiOrder;
        init();
    }

    public void init() {
        userSession = new MerchantInfoStore(mContext);
        priceFormatter = MoneyFormatter.create(1);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0 when the extra is missing.
            orderId = intent.getIntExtra("cpoId",0);
        }
        goodsAdapter = new PurchaseDrugAdapter(mContext, drugInfos, 13, 1);
        amountAdapter = new OrderStringAdapter(mContext, summaryItems, 1);

        goodsListView.setAdapter(goodsAdapter);
        amountListView.setAdapter(amountAdapter);

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the end of drugInfos are ignored, so a click can only open
                // the detail page of a drug that is listed.
                if (position < drugInfos.size()) {
                    ProcureDetailActivity.startWithGoodId(mContext, drugInfos.get(position).getOdGId());
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void refresh() {
        loadDetail();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling only the first key-down (repeat count 0) means a held back key closes the page
        // once; returning true consumes the event so closePage is the only path that finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePage();
            return true;
        }
        return false;
    }
    private void closePage() {
        // The result is set only when orderChanged is true, so the caller gets RESULT_OK only
        // after a cancel or pay has succeeded.
        if (orderChanged) {
            mContext.setResult(Activity.RESULT_OK);
        }
        mContext.finish();
    }

    private void fillDrugInfos(List<JiCaiOrderResult.CentralizedOrderDetailVO> list) {
        // A null or empty list returns before the clear, so the drug rows from an earlier load
        // stay in place.
        if (list == null || list.isEmpty()) { return; }
        // Clearing first makes a refresh replace the rows instead of appending a second copy.
        drugInfos.clear();
        NewOrderDetailsResult.DrugInfo drugInfo;
        for (int i = 0; i < list.size(); i++) {
            drugInfo = new NewOrderDetailsResult.DrugInfo();
            drugInfo.setOdGId(list.get(i).getGid());
            drugInfo.setOdName(list.get(i).getGname());
            drugInfo.setOdManufacture(list.get(i).getManufacture());
            drugInfo.setGoodsDefaultPic(list.get(i).getGoodsDefaultPic());
            drugInfo.setOdSpecifications(list.get(i).getGspecifications());
            drugInfo.setOdPrice(list.get(i).getGprice());
            drugInfo.setOdNumber(list.get(i).getGnum());
            drugInfos.add(drugInfo);
        }
    }

    private void loadDetail() {
        // When offline, only a toast is shown: no progress dialog appears and no request is sent.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress("", "", true);
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("cpoId", orderId);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, queryParams);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/centralized/order/detail");
        ResponseHandler<JiCaiOrderDetailsResponse> handler = new ResponseHandler<JiCaiOrderDetailsResponse>(mContext) {
            @Override
            public void onSuccess(JiCaiOrderDetailsResponse jiCaiOrderDetailsResponse) {
                handleDetail(jiCaiOrderDetailsResponse);
            }

            @Override
            public void onError(String code, String message) {
                // On failure the content is hidden and the loading placeholder shown, so fields
                // from an earlier load are no longer visible.
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(CentralizedOrderDetailViewModel.this.mContext, message, Toast.LENGTH_LONG).show();
                loadingVisibility.set(View.VISIBLE);
                contentVisibility.set(View.GONE);
            }

            @Override
            public void onFinished() {
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, JiCaiOrderDetailsResponse.class, handler, handler).setParams(params));
    }

    private void handleDetail(JiCaiOrderDetailsResponse response) {
        // The visibility is switched before the null check, so a response with a null result shows
        // the content area with whatever values were set earlier.
        loadingVisibility.set(View.GONE);
        contentVisibility.set(View.VISIBLE);
        detailResult = response.getBody().getResult();
        if (detailResult == null) { return; }
        orderStatus.set(detailResult.orderStatusDesc);
        payStatus.set(detailResult.payStatus);
        // The block is hidden only when all three are empty; if any one is present, all three
        // fields are set, including empty ones.
        if (TextUtils.isEmpty(detailResult.people)
                && TextUtils.isEmpty(detailResult.tel)
                && TextUtils.isEmpty(detailResult.address)) {
            addressVisibility.set(View.GONE);
        } else {
            addressVisibility.set(View.VISIBLE);
            people.set(detailResult.people);
            tel.set(detailResult.tel);
            address.set(detailResult.address);
        }
        sellerName.set(detailResult.sellerName);
        cpoSn.set(detailResult.cpoSn);
        addTime.set(detailResult.addTime);
        payMethod.set(detailResult.payMethodDesc);

        fillDrugInfos(detailResult.orderDetailVOList);
        // The adapter must be notified after fillDrugInfos has changed its shared list, or the
        // list view keeps drawing the old rows.
        goodsAdapter.notifyDataSetChanged();

        buildSummary();
        buildButtons(detailResult.appButtonList);
    }

    /**
     * Rebuilds five rows in a fixed order: the first and last hold the formatted totalPrice, and
     * the three middle rows hold a formatted 0.0; every key is set to an empty string.
     */
    private void buildSummary() {
        summaryItems.clear();
        StringInfoBean item1 = new StringInfoBean();
        item1.setKey("");
        item1.setValue(priceFormatter.format(detailResult.totalPrice.doubleValue()));
        summaryItems.add(item1);
        StringInfoBean item2 = new StringInfoBean();
        item2.setKey("");
        item2.setValue(priceFormatter.format(0.0));
        summaryItems.add(item2);

        StringInfoBean item3 = new StringInfoBean();
        item3.setKey("");
        item3.setValue(priceFormatter.format(0.0));
        summaryItems.add(item3);

        StringInfoBean item4 = new StringInfoBean();
        item4.setKey("");
        item4.setValue(priceFormatter.format(0.0));
        summaryItems.add(item4);

        StringInfoBean item5 = new StringInfoBean();
        item5.setKey("");
        item5.setValue(priceFormatter.format(detailResult.totalPrice.doubleValue()));
        summaryItems.add(item5);
        amountAdapter.notifyDataSetChanged();
    }

    private void buildButtons(List<JiCaiOrderResult.ButtonVO> appButtonList) {
        // A null or empty list hides the container and returns before removeAllViews, so buttons
        // from an earlier load remain inside it while it is hidden.
        if (appButtonList == null || appButtonList.size() == 0) {
            buttonContainer.setVisibility(View.GONE);
            return;
        }
        buttonContainer.setVisibility(View.VISIBLE);
        // Old buttons are removed first so that each refresh does not add a duplicate set.
        buttonContainer.removeAllViews();
        for (int i = 0; i < appButtonList.size(); i++) {
            Button button = new Button(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are in pixels; the 10 left margin spaces each button from the
            // one before it.
            params.setMargins(10, 0, 0, 0);
            button.setLayoutParams(params);
            styleButton(button, appButtonList.get(i));
            // Padding is set after styleButton because setting a background drawable can replace
            // the view's padding.
            button.setPadding(20, 10, 20, 10);
            buttonContainer.addView(button);
        }
    }

    private void styleButton(Button button, JiCaiOrderResult.ButtonVO buttonVO) {
        button.setText(buttonVO.getName());
        button.setTextSize(13);
        // Index 1 gets the gray outline style and opens the cancel confirmation, and index 2 gets
        // white text on the red style and starts payment. Any other index keeps its label but gets
        // the default style and no click listener.
        switch (buttonVO.getIndex()) {
            case 1:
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
            case 2:
                button.setTextColor(mContext.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.btn_red_kuang_normal);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        payOrder(orderId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

    private void showCancelDialog() {
        CustomDialog dialog = new CustomDialog(mContext, true);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setTitleColor(mContext.getResources().getColor(R.color.dialog_title_txtcolor));
        dialog.setContentColor(mContext.getResources().getColor(R.color.dialog_content_txtcolor));
        dialog.setButtonColor(mContext.getResources().getColor(R.color.dialog_button_txtcolor));
        dialog.setContent(mContext.getString(R.string.string_order_cancel_title_dialog),
                mContext.getString(R.string.string_order_cancel_info_dialog));
        dialog.setCancelButton(mContext.getResources().getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.setOkButton(mContext.getResources().getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the cancel request starts its own progress
                // dialog.
                dialog.dismiss();

                cancelOrder(orderId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        dialog.show();
    }

    private void cancelOrder(int orderId) {
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress(null, null, true);
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("cpoId", orderId);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/centralized/order/cancel");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, queryParams);
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse data) {
                // orderChanged is set before closePage, so the page finishes with RESULT_OK and
                // the caller can reload.
                orderChanged = true;
                closePage();
            }

            @Override
            public void onError(String returnCode, String errorInfo) {
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(CentralizedOrderDetailViewModel.this.mContext, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(params));
    }

    private void payOrder(int orderId) {
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress(null, null, true);
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("cpoId", orderId);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/centralized/order/pay");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, queryParams);
        ResponseHandler<OrderPayResponse> handler = new ResponseHandler<OrderPayResponse>(mContext) {
            @Override
            public void onSuccess(OrderPayResponse res) {
                handlePayResult(res);
            }

            @Override
            public void onError(String returnCode, String errorInfo) {
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
                Toast.makeText(CentralizedOrderDetailViewModel.this.mContext, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                CentralizedOrderDetailViewModel.this.mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, OrderPayResponse.class, handler, handler).setParams(params));
    }

    private void handlePayResult(OrderPayResponse res) {
        // A result code of 1 takes the success path: the returned oid is passed to the cashier
        // desk and this page closes with RESULT_OK. Any other code shows the server's message, and
        // the page stays open.
        if (res.getBody().getResult().getCode() == 1) {
            payOrderId = res.getBody().getResult().getOid();
            // The order id is converted to a string by concatenation; the three trailing int
            // arguments are passed unchanged to CashierDeskActivity.start.
            CashierDeskActivity.start(mContext, payOrderId + "", 3, 2, 1);
            orderChanged = true;
            closePage();
        } else {
            Toast.makeText(mContext, res.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
