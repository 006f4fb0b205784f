/*
 * Backs a screen that lists a shop's claimable vouchers and lets the user claim one. Construction
 * sets up the title bar, reads the shop id from the craSuId extra, attaches an adapter to a shared
 * voucher list, and fetches the list from the coupon gateway. The adapter calls back into
 * onVoucherReceive, which posts a claim request, shows the server's message and then calls
 * fetchVouchers again so the list reflects the new state. Both requests are skipped with a toast
 * when no network is connected.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.FlagShipVoucherBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.FlagShipVoucherResponse;
import com.velroza.kkmy.merchants.response.GetVoucherResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.FlagShipVoucherAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enterprise - Voucher View model
 */

public class ShopVoucherViewModel extends ViewModel implements FlagShipVoucherAdapter.VoucherActionListener{

    private MerchantInfoStore userSession;
    private String suId;

    public TitleBarViewModel headerBar;

    public FlagShipVoucherAdapter adapter;

    /**
     * Set while a claim request is in flight and cleared in its onFinished, so repeated taps on
     * receive buttons start no second claim.
     */
    private boolean loadVouchers = false;
    /**
     * Initialised true and not reassigned in this class, so both requests show the progress
     * dialog.
     */
    private boolean showProgressDialog = true;

    /**
     * The adapter is built over this same list instance, so showVouchers updates it in place with
     * clear and addAll instead of replacing the reference.
     */
    private List<FlagShipVoucherBean> vouchers = new ArrayList<FlagShipVoucherBean>();

    public ShopVoucherViewModel(BaseActivity context) {
        super(context);

        init();
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if(null != intent) {
            // suId stays null when there is no intent; it is sent as craSuId in every list
            // request.
            suId = intent.getStringExtra("craSuId");
        }
    }

    private void init() {
        headerBar = new TitleBarViewModel(mContext);
        userSession = new MerchantInfoStore(mContext);

        readIntent();

        headerBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                ShopVoucherViewModel.this.mContext.finish();
                super.onBackClick();
            }
        });
        headerBar.title.set("领券");

        // The adapter must be created before fetchVouchers runs, because showVouchers calls
        // notifyDataSetChanged on it when the response arrives.
        adapter = new FlagShipVoucherAdapter(mContext, vouchers);
        adapter.setListener(this);

        fetchVouchers();
    }

    private void fetchVouchers() {
        // Without a network connection only a toast is shown and no progress dialog is opened, so
        // there is nothing to dismiss.
        if(!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        if(showProgressDialog) {
            mContext.showProgress(); //显示进度条
        }

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/coupon/shopCouponReceiveActivitys");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("craSuId", suId);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // the same handler serves as success and error listener
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FlagShipVoucherResponse)response);
            }

            public void handleResponse(FlagShipVoucherResponse response) {
                showVouchers(response);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The server's error message is shown as is; progress is dismissed separately in
                // onFinished.
                Toast.makeText(ShopVoucherViewModel.this.mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ShopVoucherViewModel.this.mContext.dismissProgress(); //关闭进度条
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, FlagShipVoucherResponse.class, handler, handler).setParams(requestParams));
    }

    private void showVouchers(FlagShipVoucherResponse response) {
        // On a missing body or result the method returns before notifying the adapter, leaving the
        // shown list unchanged.
        if(null == response || null == response.getBody() || null == response.getBody().getResult()) {
            return;
        }

        //获取结果集合
        List<FlagShipVoucherBean> result = response.getBody().getResult().getResult();

        // A null or empty result does not clear the list: if three vouchers were shown and the
        // refresh returns zero, the three remain and the adapter is still notified.
        if(null != result && result.size() != 0) {
            vouchers.clear();
            vouchers.addAll(result);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVoucherReceive(int craId, String mvaCode) {
        if(!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        // A second tap while a claim is pending returns here without a toast.
        if(loadVouchers) { //正在领取券中
            return;
        }

        if(showProgressDialog) {
            mContext.showProgress(); //显示进度条
        }

        // Set only after the network check and before the request is queued, so a failed
        // connectivity check never leaves the flag stuck.
        loadVouchers = true;

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/coupon/receiveActivity/receive");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphId());
        params.put("craId", craId);
        params.put("mvaCode", mvaCode);
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // the same handler serves as success and error listener
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResult((GetVoucherResponse) response);
            }

            public void handleResult(GetVoucherResponse entity) {
                if(null != entity && null != entity.getBody() && null != entity.getBody().getResult()) {
                    int code = entity.getBody().getResult().getCode();
                    String message = entity.getBody().getResult().getMsg();

                    // The server's message is shown whatever the code is; code 1 and any other
                    // value lead to the same toast and refresh.
                    if(code == 1) {
                        Toast.makeText(ShopVoucherViewModel.this.mContext, message, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ShopVoucherViewModel.this.mContext, message, Toast.LENGTH_SHORT).show(); //领取失败的提示
                    }

                    // Refreshes the list after a claim that returned a result, so voucher states
                    // come from the server rather than being changed locally; a claim response
                    // without a result does not refresh.
                    fetchVouchers(); //重新请求一次后台来更新状态
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(ShopVoucherViewModel.this.mContext, errorMessage, Toast.LENGTH_SHORT).show(); //领取失败的提示
            }

            @Override
            public void onFinished() {
                ShopVoucherViewModel.this.mContext.dismissProgress(); //关闭进度条
                // Clearing the flag re-enables claiming once the request finishes.
                loadVouchers = false;
            }
        };
        executeRequest(new ApiRequest(Request.Method.POST, url, GetVoucherResponse.class, handler, handler).setParams(requestParams));
    }
}
