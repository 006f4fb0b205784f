/*
 * Shows a full-width dialog at the bottom of the screen where a merchant enters a voucher redeem
 * code and sends it to the server. A convert tap checks for input and a network connection, shows
 * a progress dialog, builds request params from the session id, user id and code, and queues a
 * POST. The reply ends in handleResponse, which closes this dialog and shows the server's message;
 * when the result code is 1 it also tells the registered ConvertCallback. The progress dialog is
 * owned here and is hidden on error and on finish.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.ShopCartValidataResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class VoucherConvertDialog extends Dialog implements View.OnClickListener {

    /**
     * 进度条dialog
     */
    private ProgressDialog progressDialog;

    protected View contentView;
    private Button convertButton, cancelButton;
    private EditText voucherNumEdit;

    /**
     * Supplies the session and user ids that go into every redeem request.
     */
    private MerchantInfoStore sessionManager;
    /**
     * Optional; it is notified only when the server returns result code 1.
     */
    private ConvertCallback callback;

    /**
     * Serves as the context for toasts, the progress dialog, the network check and the request
     * queue.
     */
    private BaseActivity activity;

    public VoucherConvertDialog(BaseActivity activity) {
        super(activity, com.sollavex.kkmy.R.style.ShareDialog);
        this.activity = activity;

        sessionManager = new MerchantInfoStore(activity);

        initView();
    }

    private void initView() {
        contentView = this.getLayoutInflater().inflate(R.layout.dialog_convert_voucher, null);
        convertButton = (Button) contentView.findViewById(R.id.btn_convert);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        voucherNumEdit = (EditText) contentView.findViewById(R.id.edit_voucher_num);

        this.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.shareAnimation);
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口的宽度
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        this.setCanceledOnTouchOutside(true);

        cancelButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Closes without sending anything; the typed code stays in the field unless
                // clearInput is called.
                this.cancel();
                break;
            case R.id.btn_convert:
                submitConvert();
                break;
        }
    }

    public void clearInput() {
        voucherNumEdit.setText("");
    }

    private void submitConvert() {
        // Surrounding spaces are trimmed, so a code made only of spaces counts as empty and shows
        // the prompt toast.
        String voucherNum = voucherNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(voucherNum)) {
            Toast.makeText(activity, R.string.edit_voucher_num, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!CommonUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        // Passing true lets the back key close the progress dialog while the request runs.
        showProgress(null, null, true);

        HashMap<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("mphsess_id", sessionManager.getMphId());
        bodyMap.put("uId", sessionManager.getUid());
        bodyMap.put("redeemCode", voucherNum);
        // ApiRequests.generateParams turns the body map into the string params that go with the
        // POST.
        Map<String, String> signedParams = ApiRequests.generateParams(activity, bodyMap);

        String url = ServerUrls.getUrl(activity, "/vouchers/redeemVouchers.json");

        // Success hands the reply to handleResponse, and error hides the progress and shows the
        // error message. onFinished hides the progress again, which hideProgress allows because it
        // returns when nothing is showing.
        RequestCallback<ShopCartValidataResponse> cartValidataResponseListener = new RequestCallback<ShopCartValidataResponse>(activity) {
            @Override
            public void onSuccess(ShopCartValidataResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                hideProgress();
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                hideProgress();
            }
        };

        // The same callback object acts as both the success and the error listener.
        ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, ShopCartValidataResponse.class,
                cartValidataResponseListener, cartValidataResponseListener);
        ApiRequests.addRequest(activity, apiRequest.setParams(signedParams));
    }

    private void handleResponse(ShopCartValidataResponse response) {
        // Dismisses before looking at the reply, so the dialog also closes on failure codes and on
        // an empty reply; an empty reply shows no message.
        dismiss();
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }

        // Both branches show the server's message; only code 1 reaches the callback.
        if (response.getBody().getResult().getCode() != 1) { //失败
            Toast.makeText(activity, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
        } else {//成功
            Toast.makeText(activity, response.getBody().getResult().getMsg(), Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onConvertSuccess();
            }
        }

    }

    /**
     * 显示进度条 dialog
     * <p/>
     * 1 msg为空时，不显示文字，否则显示文字
     * <p/>
     * 2 isCancel：是否可用back键取消
     */
    public void showProgress(String title, String msg, boolean isCancel) {
        try {
            // A progress dialog already on screen is kept, so repeated convert taps do not stack
            // several of them.
            if (progressDialog != null && progressDialog.isShowing())
                return;
            progressDialog = new ProgressDialog(activity);
            progressDialog.show();
            // The custom layout is set after show(), because ProgressDialog builds its own view
            // when first shown and would otherwise replace it.
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.setCancelable(isCancel);
            TextView progressMsg = (TextView) progressDialog.findViewById(R.id.progress_msg);
            if (TextUtils.isEmpty(msg)) {
                // submitConvert passes a null message, so on that path the text view is always
                // hidden.
                progressMsg.setVisibility(View.GONE);
            } else {
                progressMsg.setVisibility(View.VISIBLE);
                progressMsg.setText(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条 dialog
     */
    public void hideProgress() {
        // Returns quietly when there is no progress dialog or it is already closed, so onError and
        // onFinished may both call it.
        if (progressDialog == null || !progressDialog.isShowing())
            return;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered through setCallback and called from handleResponse after a successful redemption.
     */
    public interface ConvertCallback {
        void onConvertSuccess();
    }

    public void setCallback(ConvertCallback callback) {
        this.callback = callback;
    }
}
