/*
 * Shows the outcome of an audit or authentication message. The static start method packs a name,
 * content, type and auto-login flag into an intent, and initListener reads them back, picks a
 * fixed title and body text for the type and fills the three text views. For the two success types
 * it may start AutoLoginService, and for the two failure types it shows an action button that
 * opens the matching screen to reapply. After filling the views it asks the server to mark the
 * message read. Leaving through the back button or the back key sets RESULT_OK, and a RESULT_OK
 * from a screen started for result closes this one too.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.UserInfoManager;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class MessageHandResActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initListener and onClick compare the type extra against these values. Any other value,
     * including the default -1 when the extra is missing, leaves the title empty and the action
     * button as the layout defines it.
     */
    public static int TYPE_AUDIT_FAILED = 1;
    public static int TYPE_AUTH_SUCCESS = 2;
    public static int TYPE_AUTH_FAILED = 3;
    public static int TYPE_SHOP_SUCCESS = 4;

    private Button btnBack, btnAction;
    private TextView tvTitle, tvName, tvContent;
    private int type;
    private UserInfoManager sessionManager;
    /**
     * The intent overwrites name and content, and each of the four known types then replaces
     * content again.
     */
    private String name = "", content = "", title = "";
    //消息ID
    private int msgId = 0;

    private boolean isAutoLogin = false;

    /**
     * The extra keys here must match the ones initListener reads. msgId is read separately and
     * stays 0 unless the intent carries it.
     */
    public static void start(Context context, String name, String content, int type, boolean isAutoLogin) {
        Intent intent = new Intent(context, MessageHandResActivity.class);
        intent.putExtra("str1", name);
        intent.putExtra("str2", content);
        intent.putExtra("type", type);
        intent.putExtra("isAutoLogin", isAutoLogin);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        sessionManager = new UserInfoManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_hand_result);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnAction = (Button) findViewById(R.id.btn_action);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnBack.setText("");
    }

    @Override
    protected void initListener() {
        // Runs in initListener, so it relies on sessionManager from initData and on the views from
        // initView already being set.
        Intent intent = getIntent();
        if (intent != null) {
            isAutoLogin = intent.getBooleanExtra("isAutoLogin", false);
            msgId = intent.getIntExtra("msgId", 0);
            name = intent.getStringExtra("str1");
            content = intent.getStringExtra("str2");
            type = intent.getIntExtra("type", -1);
        }
        btnBack.setOnClickListener(this);
        btnAction.setOnClickListener(this);
        if (type == TYPE_AUDIT_FAILED) {
            title = "审核未通过";
            content = "可点击下方按钮,进入企业信息页面重新发起申请";
            btnAction.setText("重新申请");
            btnAction.setVisibility(View.VISIBLE);
        } else if (type == TYPE_AUTH_SUCCESS) {
            // The auto-login service starts only when the session is logged in and the caller
            // asked for it; TYPE_SHOP_SUCCESS repeats the same check.
            if (sessionManager.isLogin() && isAutoLogin) {
                Intent serviceIntent = new Intent(MessageHandResActivity.this, AutoLoginService.class);
                startService(serviceIntent);
            }
            title = "认证成功";
            content = "可进行更多功能,如采购药品,建立微店,豪礼兑换,快来体验吧!";
            btnAction.setVisibility(View.GONE);
        } else if (type == TYPE_AUTH_FAILED) {
            title = "认证失败";
            content = "可点击下方按钮,进入完善信息页面重新发起申请";
            btnAction.setText("重新申请");
            btnAction.setVisibility(View.VISIBLE);
        } else if (type == TYPE_SHOP_SUCCESS) {
            if (sessionManager.isLogin() && isAutoLogin) {
                Intent serviceIntent = new Intent(MessageHandResActivity.this, AutoLoginService.class);
                startService(serviceIntent);
            }
            title = "认证成功";
            content = "可使用店铺订单管理,和咨询管理\n,可在知识频道使用积分兑换你喜欢的商品!";
            btnAction.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvName.setText(name);
        tvContent.setText(content);
        // Sent after the views are filled, so the screen's content does not depend on how the
        // request turns out.
        markMessageRead();
    }

    /**
     * @Description 将消息标志为已阅查看
     */
    private void markMessageRead() {
        // The request goes out only for a real msgId while the network is available.
        if (NetworkUtils.isNetworkAvailable(this) && msgId != 0) {
            // The body carries only the message id; RequestSigner.buildParams turns it into the
            // string map the request sends.
            Map<String, Object> maps = new HashMap<>();
            maps.put("msgId", msgId);

            Map<String, String> params = RequestSigner.buildParams(this, maps);

            String url = UrlBuilder.getServerUrl(this, "/messageCenter/readMsg.do");

            RequestCallback responseListener = new RequestCallback(this) {
                // A successful reply needs no handling; only errors reach the user, as a toast
                // with the error message.
                public void handleResponse(DefaultResponse response) {

                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    Toast.makeText(MessageHandResActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((DefaultResponse) o);
                }
            };
            executeRequest(new ApiRequest(1, url, DefaultResponse.class, responseListener, responseListener).setParams(params));

        }
    }

    /**
     * 操作完成返回调用这里
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from any screen started for result closes this screen as well; other results
        // leave it open.
        if (resultCode == RESULT_OK) {
          finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishWithResult();
                break;
            case R.id.btn_action:
                // Only the two failure types show the button and act on it; for other types a
                // click does nothing.
                if (type == TYPE_AUDIT_FAILED) {
                    EnterpriseQualificationInfoActivity.launch(this);
                } else if (type == TYPE_AUTH_FAILED) {
                    PerfectInformActivity.start(this, 1, 1, sessionManager.getMerchantId(), false);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down event, so holding the key does not
        // set the result again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back button and the back key share this, so both report RESULT_OK to a caller that
     * started this screen for result.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
