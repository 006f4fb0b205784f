/*
 * Shows a message of one of four types chosen by the intent's "type" extra, with title, body and
 * action button picked per type. Types two and four can also start the auto-login service.
 * bindView marks the message read on the server as soon as the screen is built. The button opens a
 * follow-up screen for types one and three, and a RESULT_OK from that screen closes this one. The
 * back paths close with RESULT_OK.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.MessageHandResActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class MessageHandViewModel extends ViewModel {
    public TitleBarViewModel titleBar;
    public final ObservableField<String> buttonText = new ObservableField<String>();
    /**
     * Starts hidden; only types one and three make the action button visible.
     */
    public final ObservableInt buttonVisibility = new ObservableInt(View.GONE);
    public final ObservableField<String> headerText = new ObservableField<String>();
    public final ObservableField<String> contentText = new ObservableField<String>();

    private MerchantInfoStore userInfo;
    /**
     * Set from the "type" extra, which gives -1 when the extra is missing; with no intent at all
     * it keeps the field default of 0.
     */
    private int handType;

    private String headerValue = "", contentValue = "", titleValue = "";
    /**
     * 0 means no message id; markMessageRead skips the server call in that case.
     */
    private int msgId = 0;
    private boolean autoLogin = false;

    public MessageHandViewModel(BaseActivity context) {
        super(context);
        readIntent();
        bindView();
    }

    /**
     * Also creates the merchant store, which the type branches, the button handler and
     * markMessageRead all depend on, so it must run before bindView.
     */
    private void readIntent() {
        userInfo = new MerchantInfoStore(mContext);
        Intent intent = mContext.getIntent();
        if (intent != null) {
            autoLogin = intent.getBooleanExtra("isAutoLogin", false);
            msgId = intent.getIntExtra("msgId", 0);
            headerValue = intent.getStringExtra("str1");
            contentValue = intent.getStringExtra("str2");
            handType = intent.getIntExtra("type", -1);
        }
        // Types one and three overwrite the body from the "str2" extra with a fixed string and
        // show the button. For any type not listed here the title stays empty, the body keeps the
        // extra's text, and the button stays hidden.
        if (handType == MessageHandResActivity.TYPE_ONE) {
            titleValue = mContext.getString(R.string.title_message_hand1);
            contentValue = mContext.getString(R.string.lb_message_hand_content1);
            buttonText.set(mContext.getString(R.string.lb_btn_message_hand));
            buttonVisibility.set(View.VISIBLE);
        } else if (handType == MessageHandResActivity.TYPE_TWO) {
            // The auto-login service starts only when the store says the user is logged in and the
            // intent asked for auto-login; otherwise only the text is set.
            if (userInfo.isLoginState() && autoLogin) {
                Intent serviceIntent = new Intent(mContext, AutoLoginService.class);
                mContext.startService(serviceIntent);
            }
            titleValue = mContext.getString(R.string.title_message_hand2);
            contentValue = mContext.getString(R.string.lb_message_hand_content2);
            buttonVisibility.set(View.GONE);
        }
        else if (handType == MessageHandResActivity.TYPE_THREE) {
            titleValue = mContext.getString(R.string.title_message_hand3);
            contentValue = mContext.getString(R.string.lb_message_hand_content3);
            buttonText.set(mContext.getString(R.string.lb_btn_message_hand));
            buttonVisibility.set(View.VISIBLE);
        }
        else if (handType == MessageHandResActivity.TYPE_FOUR) {
            if (userInfo.isLoginState() && autoLogin) {
                Intent serviceIntent = new Intent(mContext, AutoLoginService.class);
                mContext.startService(serviceIntent);
            }
            // Type four reuses the type-two title string but has its own body text.
            titleValue = mContext.getString(R.string.title_message_hand2);
            contentValue = mContext.getString(R.string.lb_message_hand_content4);
            buttonVisibility.set(View.GONE);
        }
    }

    private void bindView() {
        titleBar = new TitleBarViewModel(mContext);
        titleBar.title.set(titleValue);
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishWithResult();
            }
        });
        headerText.set(headerValue);
        contentText.set(contentValue);
        // Runs on every construction, so opening the screen counts as reading the message.
        markMessageRead();
    }

    /**
     * Opens the enterprise form for type one and the information screen for type three. Other
     * types do nothing on the button, though the click is still reported to analytics.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (handType == MessageHandResActivity.TYPE_ONE) {
                    EnterpriseWriteActivity.start(mContext);
                } else if (handType == MessageHandResActivity.TYPE_THREE) {
                    PerfectInformActivity.startForResult(mContext, 1, 1, userInfo.getMerchantStaffId(), false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void finishWithResult() {
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * Any RESULT_OK from the screen opened by the button closes this one, without setting a result
     * of its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mContext.finish();
        }
    }

    /**
     * Same back-key rule as the title bar: the first press closes with RESULT_OK, and repeated key
     * events and other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finishWithResult();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Fire-and-forget POST of the message id. There is no progress dialog, and only an error shows
     * up, as a toast.
     */
    private void markMessageRead() {
        if (!CommonUtils.isNetworkAvailable(mContext) || msgId == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msgId", msgId);
        Map<String, String> headerParams = RequestSigner.buildParams(mContext, params);
        String url = UrlBuilder.getApiUrl(mContext, "/messageCenter/readMsg.do");
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
                    @Override
                    public void onSuccess(DefaultResponse defaultResponse) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Toast.makeText(MessageHandViewModel.this.mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                };
        executeRequest(new ApiRequest<DefaultResponse>(
                Request.Method.POST, url, DefaultResponse.class,
                handler, handler).setParams(headerParams));
    }
}
