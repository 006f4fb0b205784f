/*
 * Shows the screen after a successful payment, asks the server for sweepstakes ads for the paid
 * orders, and lets the user leave, open a purchase order or go to the purchase list. start passes
 * the order ids as the "suIds" extra. initData loads the merchant session and reads that extra.
 * bindListeners wires the four buttons and then calls loadSweepstakes, which needs both of those
 * already set. If the sweepstakes reply carries ads, they open in an AdDialog. Every way out
 * except the purchase-list button sets RESULT_OK before finishing.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.SweepstakesResponse;
import com.velroza.kkmy.merchants.response.result.SubmitOrderSuccessResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.AdDialog;
import com.sollavex.myclinic.ui.PurchaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    
    private Button btnBack;
    private Button btnClose;
    private Button btnPurchaseOrder;
    private Button btnViewPurchase;
    
    private MerchantInfoStore userSession;
    /**
     * Order ids from the "suIds" extra, sent unchanged as the suIds request parameter; null when
     * the extra is absent.
     */
    private String suIds;
    private AdDialog adDialog;
    
    /**
     * 启动界面
     * @param activity
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int requestCode, String suIds) {
        // The caller gets this screen's result under its own requestCode, so it can react to
        // RESULT_OK when the user leaves.
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("suIds", suIds);
        activity.startActivityForResult(intent, requestCode);
    }
    
    /**
     * 显示广告对话框
     * @param adList
     */
    private void showAdDialog(ArrayList<SubmitOrderSuccessResult.OrderAdInfo> adList) {
        // A null or empty list opens no dialog, so a reply without ads leaves the screen
        // unchanged.
        if (adList == null || adList.size() == 0) {
            return;
        }
        
        adDialog = new AdDialog(this, adList);
        adDialog.show();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            suIds = intent.getStringExtra("suIds");
        }
    }
    
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
    
    /**
     * Finishes without calling setResult, so the caller sees Android's default canceled result
     * rather than RESULT_OK.
     */
    private void goToPurchase() {
        PurchaseActivity.start(this);
        finish();
    }
    
    /**
     * 加载意外惊喜
     */
    private void loadSweepstakes() {
        // Without a network, nothing is sent and only a toast is shown; the progress indicator is
        // never started, so nothing needs dismissing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, 2131165689, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);

        // Session id and user id come from userSession, which initData must have created before
        // this runs.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getSessionId());
        params.put("uId", userSession.getUserId());
        params.put("suIds", suIds);
        
        // The signed map, not params, is what goes into the request.
        Map<String, String> signedParams = RequestSigner.signParams(this, params);
        
        String url = UrlBuilder.buildUrl(this, "/order/activity.json");
        RequestCallback callback = new RequestCallback(this) {
            
            public void onResponse(SweepstakesResponse response) {
                // Any missing level of the reply counts as no ads; the progress indicator is
                // closed separately, in onCompleted or onError.
                if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                    return;
                }
                
                showAdDialog(response.getBody().getResult().getAdList());
            }
            
            @Override
            public void onError(String code, String errMsg) {
            	dismissProgress();
                Toast.makeText(PaySuccessActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onSuccess(Object o) {
                // The reply is cast to SweepstakesResponse, the class the request was built with,
                // before onResponse handles it.
                onResponse((SweepstakesResponse) o);
            }
        };
        
        // The same callback object serves as both the success and the error listener of the
        // request.
        executeRequest(new ApiRequest(1, url, SweepstakesResponse.class, callback, callback).setParams(signedParams));
    }
    
    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(this);
        
        readIntentExtras();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.ui_activity_pay_success);
        
        btnBack = (Button) findViewById(R.id.btn_back);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnPurchaseOrder = (Button) findViewById(R.id.btn_purchaseorder);
        btnViewPurchase = (Button) findViewById(R.id.btn_viewpurchase);
    }

    @Override
    protected void bindListeners() {
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnPurchaseOrder.setOnClickListener(this);
        btnViewPurchase.setOnClickListener(this);
        
        loadSweepstakes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request code 1 is the one onClick uses for PurchaseOrderActivity; whatever that screen
        // returns, this one then finishes with RESULT_OK.
        if (requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Back and close share one path, which sets RESULT_OK and finishes.
        case R.id.btn_back:
        case R.id.btn_close:
            finishWithResult();
            break;

        case R.id.btn_purchaseorder:
        	Intent intent = new Intent(PaySuccessActivity.this, PurchaseOrderActivity.class);
            startActivityForResult(intent, 1);
            break;

        case R.id.btn_viewpurchase:
            goToPurchase();
            break;

        default:
            break;
        }
    }
    
}
