/*
 * Shows the confirmation after a centralized order, loading the payment and delivery times as soon
 * as it is built. The order id comes from the intent's "cpoId" extra and is posted to the success
 * endpoint. The reply fills three bound fields, the times formatted as dates inside HTML string
 * resources. The hardware back key is swallowed, so the two buttons are the only ways out: one to
 * the home screen, one to the orders list.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.JiCaiOrderDetailsResponse;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderDetailsResult;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class OrderSuccessViewModel extends BaseViewModel {
    /**
     * Holds the parsed "cpoId" order id, not an order status; it is sent back as "cpoId" in
     * loadOrderDetails.
     */
    private int orderStatus;
    private String payTime;
    private String sendTime;
    /**
     * Day-only pattern, so any time of day in the reply values is dropped from the displayed text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ObservableField<Spanned> payTimeText = new ObservableField<Spanned>();
    public ObservableField<String> titleText = new ObservableField<String>();
    public ObservableField<Spanned> sendTimeText = new ObservableField<Spanned>();

    public OrderSuccessViewModel(BaseActivity context) {
        super(context);

        // The network request is started from the constructor through readIntent.
        readIntent();
    }

    private void readIntent() {
        final Intent intent = mContext.getIntent();
        if (intent != null) {
            String orderStatusValue = intent.getStringExtra("cpoId");
            try {
                // A missing or non-numeric extra makes Integer.valueOf throw, and the id falls
                // back to 0. The request below is still sent with that 0, as it is when there is
                // no intent.
                orderStatus = Integer.valueOf(orderStatusValue);
            } catch (Exception e) {
                orderStatus = 0;
            }
        }

        loadOrderDetails(orderStatus);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回首页
            case R.id.btn_back_home:
                goHome();
                break;
            // Opens the orders list with a filter value of 6, for a result with request code 1,
            // and leaves this screen open.
            case R.id.btn_finish:
                Intent intent = new Intent(mContext, PurchaseOrdersActivity.class);
                intent.putExtra("orderStatus", 6);
                mContext.startActivityForResult(intent, 1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadOrderDetails(int orderStatus) {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.no_connector,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed by onFinished or onError in the handler.
        mContext.showProgress(null, null, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cpoId", orderStatus);
        String url = UrlBuilder.getWebUrl(mContext, "/centralizedOrder/success");
        Map<String, String> headerParams = RequestSigner.buildParams(mContext, params);

        ResponseHandler<JiCaiOrderDetailsResponse> handler = new ResponseHandler<JiCaiOrderDetailsResponse>(mContext) {
            @Override
            public void onSuccess(JiCaiOrderDetailsResponse response) {
                bindDetails(response);
            }

            @Override
            public void onFinished() {
                OrderSuccessViewModel.this.mContext.dismissProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                OrderSuccessViewModel.this.mContext.dismissProgress();
                Toast.makeText(OrderSuccessViewModel.this.mContext, errorMsg, Toast.LENGTH_SHORT)
                        .show();
            }

        };
        // the handler serves as both the success and the error listener
        executeRequest(new ApiRequest<JiCaiOrderDetailsResponse>(Request.Method.POST, url,
                JiCaiOrderDetailsResponse.class, handler, handler).setParams(headerParams));
    }

    /**
     * Does nothing unless the response, its body and its result are all present, so the three
     * fields stay empty on a partial reply.
     */
    private void bindDetails(JiCaiOrderDetailsResponse response) {
        if (response != null && response.getBody() != null && response.getBody().getResult() != null) {
            JiCaiOrderDetailsResult result = response.getBody().getResult();
            payTime = dateFormat.format(result.startPayTime);
            sendTime = dateFormat.format(result.sendTime);
            String payTimeHtml = String.format(mContext.getString(R.string.order_order_str1), payTime);
            String title = mContext.getString(R.string.order_order_str2);
            String sendTimeHtml = String.format(mContext.getString(R.string.order_order_str3), sendTime);


            // The string resources carry HTML markup, so the formatted text is parsed into styled
            // Spanned values before binding.
            payTimeText.set(Html.fromHtml(payTimeHtml));
            titleText.set(title);
            sendTimeText.set(Html.fromHtml(sendTimeHtml));
        }
    }

    /**
     * Opens the home screen and finishes this one so that it is not left behind in the back stack.
     */
    private void goHome() {
        HomeActivity.start(mContext);
        mContext.finish();
    }

    /**
     * Every back press is consumed and does nothing; other keys are left to default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }
}
