/*
 * Backs the page shown after an order is submitted. Construction reads the suIds extra and
 * immediately posts it, with the stored session, user and site ids, to an activity endpoint. If
 * the response carries a non-empty ad list, an OrderAdDialog shows it. onClick routes the buttons:
 * home opens HomeActivity and finishes, back and complete both finish with RESULT_OK, and view
 * order opens PurchaseOrdersActivity for a result.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.SweepstakesResponse;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.ui.widget.OrderAdDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.PurchaseOrdersActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubmitOrderSuccessViewModel extends ViewModel {

    /**
     * The raw suIds extra, sent unchanged as the suIds parameter; it is null when the extra is
     * absent or there is no intent.
     */
    private String orderIds;

    private MerchantInfoStore session;

    public SubmitOrderSuccessViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    /**
     * session and orderIds must be set before loadAdList, which reads both when it builds the
     * request.
     */
    private void init() {
        session = new MerchantInfoStore(mContext);
        loadIntentExtras();
        loadAdList();
    }


    private void loadIntentExtras() {
        Intent intent = mContext.getIntent();
        if (intent == null) return;
        orderIds = intent.getStringExtra("suIds");
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_home:
                goHome();
                break;
            case R.id.back_btn:
                // back_btn and btn_complete behave the same way: the caller receives RESULT_OK.
                mContext.setResult(BaseActivity.RESULT_OK);
                mContext.finish();
                break;
            case R.id.btn_complete:
                mContext.setResult(BaseActivity.RESULT_OK);
                mContext.finish();
                break;
            case R.id.btn_view_order:
                Intent intent = new Intent(mContext, PurchaseOrdersActivity.class);
                // Uses request code 1; this class does not handle that result itself.
                mContext.startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * This page finishes after starting HomeActivity, so pressing back from home does not return
     * here.
     */
    private void goHome() {
        HomeActivity.start(mContext);
        mContext.finish();
    }

    private void loadAdList() {
        // When offline, the no_connector toast is shown and nothing is sent, so no dialog can
        // appear.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());
        params.put("siteId", session.getSiteId());
        params.put("suIds", orderIds);
        Map<String,String> newParams = ApiRequests.buildRequestParams(mContext,params);
        String apiUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/order/activity.json");
        // onError dismisses the progress and shows the server message, and onFinished dismisses
        // the progress as well.
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SweepstakesResponse) response);
            }

            public void handleResponse(SweepstakesResponse response) {
                // A response without a body or result is dropped with no message.
                if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                    return;
                }
                showAdDialog(response.getBody().getResult().getAdList());
            }

            @Override
            public void onError(String code, String msg) {
                SubmitOrderSuccessViewModel.this.mContext.dismissProgress();
                Toast.makeText(SubmitOrderSuccessViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                SubmitOrderSuccessViewModel.this.mContext.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        ApiRequest request = new ApiRequest(Request.Method.POST, apiUrl, SweepstakesResponse.class, handler, handler);
        executeRequest(request.setParams(newParams));
    }

    private void showAdDialog(ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adList) {
        // The dialog is also skipped for a null or empty ad list, or if mContext is null.
        if (adList == null || adList.size() == 0||mContext==null) return;
        OrderAdDialog orderAdDialog = new OrderAdDialog(mContext, adList);
        orderAdDialog.show();
    }

}
