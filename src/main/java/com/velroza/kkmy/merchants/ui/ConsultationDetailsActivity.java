/*
 * Shows one merchant–user consultation dialog as a chat list, lets the merchant reply with text,
 * images and voice recordings, and keeps the list current when pushes arrive. initListeners picks
 * serviceId and dialogId from a push JSON extra or plain extras, then loadDialogMessages fetches
 * the whole dialog and replaces the shared messages list behind messageAdapter. sendMessage
 * uploads one message and appends what the server returns; if userId is known, handler then sends
 * a Hyphenate chat message carrying the ids to the user. Incoming pushes arrive either as a local
 * broadcast (ResponseReceiver → onPushReceived) or as chat messages (messageListener). Both reload
 * the dialog when the push names the current serviceId and raise a notification otherwise.
 * initListeners uses the adapter built in initData and the views found in initViews, so both must
 * run before it.
 */
package com.velroza.kkmy.merchants.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.FormRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sollavex.myclinic.framework.BaseApplication;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.PushResponseBean;
import com.velroza.kkmy.merchants.conversation.message.BaseMessage;
import com.velroza.kkmy.merchants.conversation.message.MessageHandler;
import com.velroza.kkmy.merchants.conversation.message.TextMessage;
import com.velroza.kkmy.merchants.format.MessageFormatter;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.preferences.LoginStateStore;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.sollavex.kkmy.log.NotificationHelper;
import com.velroza.kkmy.merchants.ui.adapter.MessageAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.SendMessageLayout;
import com.sollavex.kkmy.media.EventTracker;
import com.sollavex.kkmy.log.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询详情
 */
@SuppressLint("NewApi")
public class ConsultationDetailsActivity extends BaseActivity implements View.OnClickListener, SendMessageLayout.RecordListener {
    private Button backButton;
    private TextView titleView;
    private SendMessageLayout sendMessageLayout;
    private ListView messageListView;
    private LinearLayout timeOutLayout;

    /**
     * Supplies the merchant id, which goes into the outgoing push bean and forms the
     * "kkmy_member_" recipient that messageListener accepts.
     */
    private MerchantInfoStore merchantInfo;
    /**
     * Registered in registerResponseReceiver and unregistered in onDestroy; the pair must stay
     * balanced.
     */
    private com.velroza.kkmy.merchants.ui.ConsultationDetailsActivity.ResponseReceiver responseReceiver;
    /**
     * Backing list handed to messageAdapter in initData; loads clear and refill it and sends
     * append to it, but the list object itself is never replaced, so the adapter always sees the
     * current contents.
     */
    private ArrayList<BaseMessage> messages;
    private MessageAdapter messageAdapter;
    /**
     * Identifies the open consultation; pushes and chat messages are compared against it to choose
     * between reloading and notifying.
     */
    private int serviceId;
    /**
     * Sent with every load and send request; replaced by the dialog id from a push for the same
     * service before reloading.
     */
    private int dialogId;
    private int screenWidth;
    private int screenHeight;
    private PopupWindow popupWindow;
    /**
     * Taken from userService.userId on every load; it stays 0 until the first load succeeds, which
     * disables the chat notification after a send. It also names the chat conversation deleted in
     * onDestroy.
     */
    private int userId;

    /**
     * Becomes true on the first successful load; later reloads then show no progress dialog and no
     * error toast.
     */
    private boolean hasLoaded;

    /**
     * Content types sent to the server: text is 1 and image is 2, while sendVoice passes 3
     * directly.
     */
    private final int sendTextType = 1;
    private final int sendImageType = 2;
    private boolean isFromNewInquiry = false;

    /**
     * Created while the activity is constructed, so it runs on that thread's looper. what 1
     * reloads the dialog (posted by switchDialog) and what 2 notifies the user over chat after a
     * successful send.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadDialogMessages();
                    break;
                case 2:
                    // 发送成功后，通过环信通知对方
                    PushResponseBean pushBean = new PushResponseBean();
                    pushBean.setDialogId(dialogId);
                    pushBean.setServiceId(serviceId);
                    // 商家ID
                    pushBean.setMerchantId(Integer.parseInt(merchantInfo.getMerchantId()));
                    pushBean.setMessageId("");
                    // 推送消息
                    String pushJson = JSON.toJSONString(pushBean);

                    // 创建一条消息
                    EMMessage message = EMMessage.createTxtSendMessage("", userId + "");
                    message.setAttribute("hx_serviceId", serviceId + "");
                    message.setAttribute("hx_dialogId", dialogId + "");
                    message.setAttribute("hx_pushMessageStr", pushJson);

                    EMClient.getInstance().chatManager().sendMessage(message);

                    break;

            }
            super.handleMessage(msg);
        }

    };

    /**
     * Any touch on the message list closes the extra panel, the popup and the keyboard. Returning
     * false leaves the event to the list, so scrolling and item clicks still work.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (sendMessageLayout.isExtraPanelVisible()) {
                sendMessageLayout.hideExtraPanel();
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            hideKeyboard(sendMessageLayout);
            return false;
        }
    };

    /**
     * The extra keys written here are the ones initListeners reads; pushContent is not set, so ids
     * come from serviceId and dialogId.
     */
    public static void launch(Activity activity, boolean isFromNewInquiry, int serviceId, int dialogId) {
        Intent intent = new Intent(activity, ConsultationDetailsActivity.class);
        intent.putExtra("fromNewInquiry", isFromNewInquiry);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("dialogId", dialogId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        merchantInfo = new MerchantInfoStore(this);
        cancelRequestAfterDestory = true;
        screenWidth = DensityUtils.getScreenWidth(this);
        screenHeight = DensityUtils.getScreenHeight(this);
        messages = new ArrayList<BaseMessage>();
        // The adapter wraps the same list instance that loads and sends modify.
        messageAdapter = new MessageAdapter(this, messages);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_installread);
        backButton = (Button) findViewById(R.id.button_left);
        titleView = (TextView) findViewById(R.id.tv_listview_title);
        messageListView = (ListView) findViewById(R.id.lv_consul_details);
        sendMessageLayout = (SendMessageLayout) findViewById(R.id.layout_send_message);
        timeOutLayout = (LinearLayout) findViewById(R.id.ll_consul_details_time_out);
    }

    @Override
    protected void initListeners() {
        // A non-empty pushContent that parses to a bean wins; otherwise the ids come from plain
        // extras, defaulting to 0. Example: launch(activity, false, 12, 34) without pushContent
        // gives serviceId 12 and dialogId 34.
        Intent intent = getIntent();
        if (intent != null) {
            String pushContent = intent.getStringExtra("pushContent");
            isFromNewInquiry = intent.getBooleanExtra("fromNewInquiry", false);
            if (isFromNewInquiry) {
                Toast.makeText(this, R.string.new_inquiry_reply_tip, Toast.LENGTH_LONG).show();
            }
            PushResponseBean responseBean = parsePushResponse(pushContent);
            // 推送接收
            if (parsePushResponse(pushContent) == null) {
                serviceId = intent.getIntExtra("serviceId", 0);
                dialogId = intent.getIntExtra("dialogId", 0);
            } else {
                serviceId = responseBean.getServiceId();
                dialogId = responseBean.getDialogId();
            }
            // The first load runs only when an intent is present; without one, serviceId and
            // dialogId keep their default of 0.
            loadDialogMessages();
        }

        messageListView.setAdapter(messageAdapter);
        // The Universal Image Loader listener pauses image loading only while the list is flung,
        // not during a normal scroll.
        messageListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        messageListView.setOnTouchListener(touchListener);
        backButton.setOnClickListener(this);
        sendMessageLayout.setOnSendClickListener(this);
        sendMessageLayout.setOnRecordCompletedListener(this);
        // Registered last, after the ids are set, because onPushReceived compares incoming pushes
        // against serviceId.
        registerResponseReceiver();
    }

    @Override
    public void onRecordCompleted(File recordFile, int seconds) {
        // The recording's path is sent as the uploaded file, and its length in seconds becomes
        // voiceTime.
        sendVoice(seconds, recordFile.getAbsolutePath());
    }

    @Override
    public void onRecordCanceled() {
        Toast.makeText(this, R.string.record_audio_too_short, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. requestCode 161 compresses the camera file held by
        // sendMessageLayout, and 162 resolves the picked Uri; both then close the extra panel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 161:
                    sendCameraImage();
                    sendMessageLayout.hideExtraPanel();
                    break;
                case 162:
                    handleGalleryResult(data);
                    sendMessageLayout.hideExtraPanel();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Brings the consultation manager forward before super closes this screen, matching the
        // back button branch in onClick.
        openConsultationManager();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_send:
                // The input is trimmed, so whitespace-only text reaches sendTextMessage as empty
                // and is rejected there.
                sendTextMessage(sendMessageLayout.getInputText().trim());
                break;
            case R.id.button_left:
                openConsultationManager();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initListeners and onResume, frees cached images and
        // deletes the local chat conversation with userId, including its messages.
        unregisterReceiver(responseReceiver);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        ImageLoader.getInstance().clearMemoryCache();
        EMClient.getInstance().chatManager().deleteConversation(userId + "", true);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // When the flag is set, the screen is rebuilt for the pushed dialog: a fresh instance
            // is started with the push's ids and this one finishes.
            boolean isFromPush = intent.getBooleanExtra("", false);
            if (isFromPush) {
                String pushContent = intent.getStringExtra("pushContent");
                PushResponseBean responseBean = parsePushResponse(pushContent);
                Intent chatIntent = new Intent(ConsultationDetailsActivity.this, ConsultationDetailsActivity.class);
                chatIntent.putExtra("serviceId", responseBean.getServiceId());
                chatIntent.putExtra("dialogId", responseBean.getDialogId());
                startActivity(chatIntent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Incoming chat messages are handled only after the screen has resumed.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.getInstance("").stop();
    }

    /**
     * The title shows the patient name, or a formatted account when the name is empty. The timeout
     * and follow-up flags then choose the bottom bar through updateBottomView.
     */
    private void bindServiceInfo(JSONObject jsonObject) {
        String patName = jsonObject.getString("name");
        String account = jsonObject.getString("");

        if (TextUtils.isEmpty(patName)) {
            titleView.setText(NetworkUtils.formatDisplayName(account));
        } else {
            titleView.setText(patName);
        }
        boolean isTimeout = "".equalsIgnoreCase(jsonObject.getJSONObject("userService").getString("isTimeOut"));

        boolean isFinished = false;
        JSONObject dialogInfo = jsonObject.getJSONObject("dialogInfo");
        // A missing or empty dialogInfo leaves isFinished false, so only the timeout flag decides
        // the bottom bar.
        if (dialogInfo != null && !dialogInfo.isEmpty()) {
            // 会话是否有后续
            isFinished = !"".equalsIgnoreCase(dialogInfo.getString("isFollow")) ? false : true;
        }

        updateBottomView(isTimeout, isFinished);
    }

    /**
     * Walks the server array from its end to its start, so the order is reversed: [a, b, c] yields
     * [c, b, a]. Entries with contentType 5 are skipped, and localFile and voiceTime are passed to
     * every parsed message.
     */
    private List<BaseMessage> parseMessageList(JSONObject jsonObject, String localFile, int voiceTime) {
        List<BaseMessage> messages = new ArrayList<BaseMessage>();

        JSONArray messageArray = jsonObject.getJSONArray("messageList");

        for (int i = messageArray.size() - 1; i >= 0; i--) {
            JSONObject messageJson = messageArray.getJSONObject(i);
            int contentType = messageJson.getIntValue("contentType");
            if (contentType != 5) { // 过滤
                BaseMessage message = MessageHandler.parseMessageFromJson(messageJson, localFile, voiceTime);
                messages.add(message);
            }
        }

        return messages;
    }

    private void loadDialogMessages() {
        if (!hasLoaded) {
            // The progress dialog is shown only before the first successful load, so background
            // reloads triggered by pushes stay silent.
            showProgress("", "", true);
        }
        String url = UrlBuilder.buildUrl(this, "/message/getDialogMessageList.do");

        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("userType", "Merchant");
        map.put("dialogId", dialogId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The signed string map returned here is posted as form fields.
        Map<String, String> params = RequestSigner.sign(this, map);

        RequestCallback<String> callback = new RequestCallback<String>(this) {

            @Override
            public void onSuccess(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject body = jsonObject.getJSONObject("body");
                // Set as soon as the response body is read, before the messages are parsed.
                hasLoaded = true;
                JSONObject result = body.getJSONObject("result");
                bindServiceInfo(result);
                // History comes only from the server, so no local file or voice length is
                // attached.
                List<BaseMessage> messages = loadMessagesFromJson(result, null, 0);
                ConsultationDetailsActivity.this.messages.clear();
                ConsultationDetailsActivity.this.messages.addAll(messages);
                // The whole list was replaced, so the adapter is invalidated rather than just
                // notified; the list then scrolls to the newest message.
                messageAdapter.notifyDataSetInvalidated();
                messageListView.setSelection(ConsultationDetailsActivity.this.messages.size() - 1);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissProgress();
                // Errors are shown only if nothing has loaded yet; a failed reload keeps the old
                // list without a message.
                if (!hasLoaded) {
                    Toast.makeText(ConsultationDetailsActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };

        executeRequest(new FormRequest(Request.Method.POST, url, callback, callback).setParams(params));
    }

    /**
     * Besides parsing, this sets userId as a side effect, and sendMessage depends on that value.
     * The first message, if it is a TextMessage, also receives the service's publish time and the
     * user's sex and age for display.
     */
    private List<BaseMessage> loadMessagesFromJson(JSONObject jsonObject, String localFile, int voiceTime) {
        JSONObject userService = jsonObject.getJSONObject("userService");
        long sendTime = userService.getLongValue("publishTime");
        String sex = "".equals(userService.getString("")) ? "" : "";
        int age = userService.getIntValue("age");

        userId = userService.getIntValue("userId");

        List<BaseMessage> messages = parseMessageList(jsonObject, localFile, voiceTime);

        // Attach brief user information to the first text message
        if (!messages.isEmpty() && messages.get(0) instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messages.get(0);
            textMessage.setSendTime(sendTime);
            textMessage.setSex(sex);
            textMessage.setAge(age);
        }

        return messages;
    }

    private void openConsultationManager() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing manager instance and delivers tag 1 to
        // it, instead of stacking a new one.
        Intent intent = new Intent(this, ConsultationManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tag", 1);
        startActivity(intent);
    }

    private void sendTextMessage(String content) {
        // Empty text and text flagged by NetworkUtils.isInvalidContent each show a toast and send
        // nothing. The input is cleared before the request is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ConsultationDetailsActivity.this, R.string.msg_text_empty, Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isInvalidContent(content)) {
            Toast.makeText(this, R.string.msg_dangerous_content, Toast.LENGTH_SHORT).show();
        } else {
            sendMessageLayout.setInputText("");
            sendMessage(sendTextType, content, null, 0, false);
        }
    }

    private void sendImageMessage(String photoFile) {
        // The image path is deleted after a successful send (deleteAfterLoaded is true).
        sendMessage(sendImageType, null, photoFile, 0, true);
    }

    private void sendVoice(int time, String voiceFile) {
        // Voice files are kept after sending. Their path and length are handed to the messages
        // parsed from the response.
        EventTracker.getInstance("").stop();
        sendMessage(3, null, voiceFile, time, false);
    }

    private void sendCameraImage() {
        sendImageMessage(BitmapUtils.compress(sendMessageLayout.getCameraFile(), screenWidth, screenHeight));
    }

    /**
     * One upload carries every content type. Only the signed dataJson field is sent, plus a
     * fileData part when localFile is non-empty. Text goes in messageContent, and voiceTime is 0
     * for anything but voice.
     */
    private void sendMessage(int messageType, String content, final String localFile, final int voiceTime, final boolean deleteAfterLoaded) {
        showProgress("", "", true);
        String url = UrlBuilder.buildUrl(this, "/message/sendMessage.do");

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", serviceId);
        map.put("dialogId", dialogId);
        map.put("userType", "Merchant");
        map.put("userId", NetworkUtils.getUserId(this));
        map.put("contentType", messageType);
        map.put("messageContent", content);
        map.put("voiceTime", voiceTime);
        // The flag is "1" when the merchant is logged in. onPushReceived ignores broadcast pushes
        // that carry "1" while logged in.
        map.put("isSendByEasemob", LoginStateStore.isLoggedIn(this) ? "1" : "0");

        Map<String, String> params = RequestSigner.sign(this, map);

        MultipartParams multipartParams = new MultipartParams();
        // Fields other than dataJson in the signed map are not sent.
        multipartParams.put("dataJson", params.get("dataJson"));
        if (!TextUtils.isEmpty(localFile)) {
            multipartParams.put("fileData", new File(localFile));
        }

        RequestCallback<org.json.JSONObject> callback = new RequestCallback<org.json.JSONObject>(this) {

            @Override
            public void onSuccess(org.json.JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(org.json.JSONObject response) {
                JSONObject jsonObject = JSON.parseObject(response.toString());
                JSONObject bodyObject = jsonObject.getJSONObject("body");

                // 发送成功后，通过环信通知对方
                if (userId != 0) {
                    handler.sendEmptyMessage(2);
                }
                // Local files are deleted only for image sends, and only after the server has
                // accepted the upload.
                if (deleteAfterLoaded && !TextUtils.isEmpty(localFile)) {
                    new File(localFile).delete();
                }
                JSONObject resultObject = bodyObject.getJSONObject("result");

                // The response's result holds the newly sent message(s). They are appended after
                // the existing history instead of replacing it.
                List<BaseMessage> messages = parseMessageList(resultObject, localFile, voiceTime);
                ConsultationDetailsActivity.this.messages.addAll(messages);
                messageAdapter.notifyDataSetChanged();
                messageListView.setSelection(ConsultationDetailsActivity.this.messages.size() - 1);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissProgress();
                Toast.makeText(ConsultationDetailsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };

        UploadRequest request = new UploadRequest(url, multipartParams, callback, callback);

        executeRequest(request);
    }

    /**
     * Resolves the picked image to a file path. It first reads the MediaStore DATA column through
     * the content resolver; if no cursor is returned, it treats the Uri path as a file. If it
     * finds no usable path it returns without sending; otherwise the image is compressed to screen
     * size and sent.
     */
    private void handleGalleryResult(Intent data) {
        if (data != null) {
            final Uri uri = data.getData();
            if (uri != null) {
                String picturePath = null;
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst() && dataIndex >= 0) {
                        picturePath = cursor.getString(dataIndex);
                    }
                    cursor.close();
                    // A missing column, an empty cursor or the literal text "null" all end the
                    // method silently.
                    if (picturePath == null || "null".equals(picturePath)) {
                        return;
                    }
                } else {
                    File file = new File(uri.getPath());
                    if (!file.exists()) {
                        return;
                    }
                    picturePath = file.getAbsolutePath();
                }
                sendImageMessage(BitmapUtils.compress(picturePath, screenWidth, screenHeight));
            }
        }
    }

    private void registerResponseReceiver() {
        responseReceiver = new ConsultationDetailsActivity.ResponseReceiver();
        IntentFilter filter = new IntentFilter("com.velroza.kkmy.merchants.getresponse");
        // From Android 13, runtime receivers must declare whether they are exported;
        // RECEIVER_NOT_EXPORTED limits this one to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(responseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(responseReceiver, filter);
        }
    }

    private PushResponseBean parsePushResponse(String pushContent) {
        // Null or empty content returns null, which callers treat as "no push".
        return TextUtils.isEmpty(pushContent) ? null : JSON.parseObject(pushContent, PushResponseBean.class);
    }

    private void onPushReceived(String pushContent, String msgTitle, String msgContent) {
        PushResponseBean responseBean = parsePushResponse(pushContent);

        // A push sent over chat while the merchant is logged in is ignored here.
        if (LoginStateStore.isLoggedIn(ConsultationDetailsActivity.this) && responseBean != null && "1".equals(responseBean.getIsSendByEasemob())) {
            // 这里不做任何处理
        } else {// 推送接收处理
            // Without a bean, pushServiceId stays 0, which always takes the notification branch.
            int pushDialogId = -1;
            int pushServiceId = 0;
            if (responseBean != null) {
                pushDialogId = responseBean.getDialogId();
                pushServiceId = responseBean.getServiceId();
            }

            // Example: with serviceId 12, a push for service 12 and dialog 40 sets dialogId to 40
            // and reloads, while a push for service 13 posts a notification if dialog
            // notifications are enabled in settings.
            if (pushServiceId != 0 && serviceId == pushServiceId) {
                // 推送的是当前对话
                BaseApplication.onPushHandled(ConsultationDetailsActivity.this);
                dialogId = pushDialogId;// 更新推送中的对话ID
                loadDialogMessages();
            } else { // 推送的是别的对话 通知栏提示
                if (new SettingPreferences(this).isDialogEnabled()) {
                    NotificationHelper.showNotification(ConsultationDetailsActivity.this, msgTitle, msgContent, 0xD3, pushContent, 0xD3,
                            ConsultationDetailsActivity.this.getPackageName() + ".ui.ConsultationDetailsActivity", true);
                }
            }
        }
    }

    /**
     * A finished flag beats a timeout: isFinished true shows the input bar even when isTimeout is
     * true. The timeout bar appears only when the dialog is not finished and has timed out.
     */
    private void updateBottomView(boolean isTimeout, boolean isFinished) {
        if (isFinished) {
            sendMessageLayout.setVisibility(View.VISIBLE);
            timeOutLayout.setVisibility(View.GONE);
        } else if (isTimeout) {
            timeOutLayout.setVisibility(View.VISIBLE);
            sendMessageLayout.setVisibility(View.GONE);
        } else {
            sendMessageLayout.setVisibility(View.VISIBLE);
            timeOutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only one-to-one messages addressed to "kkmy_member_" plus the merchant id are considered.
     * Their service and dialog ids are parsed from attributes, and a zero service id or a dialog
     * id of -1 is dropped. Parse failures are caught and printed, so a bad message never reaches
     * the chat client.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 收到消息
            for (EMMessage message : messages) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    break;
                } else if (message.getTo().equals("kkmy_member_" + merchantInfo.getMerchantId())) {
                    try {
                        int serviceId = Integer.parseInt(message.getStringAttribute("hx_serviceId"));
                        int dialogId = Integer.parseInt(message.getStringAttribute("hx_dialogId"));
                        if (serviceId != 0 && dialogId != -1) {
                            if (ConsultationDetailsActivity.this.serviceId == serviceId) {
                                // Same service: switchDialog posts the reload through handler, so
                                // it runs on the handler's thread rather than the listener's.
                                switchDialog(serviceId, dialogId);
                            } else {// 不是当前查看的就发出通知
                                // Current conversation 推送的不是当前对话
                                showPushNotification(message.getStringAttribute("hx_pushMessageStr"), message.getStringAttribute("hx_title"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 收到透传消息
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    private void switchDialog(int serviceId, int dialogId) {
        // onPushHandled runs only when BaseActivity.counter equals 1. The dialog id is stored
        // before the reload message is posted, so loadDialogMessages reads the new id.
        if (BaseActivity.counter == 1) {
            BaseApplication.onPushHandled(this);
        }

        this.dialogId = dialogId;
        handler.sendEmptyMessage(1);

    }

    private void showPushNotification(String pushMessageStr, String title) {
        // The chat notification is built only when BaseActivity.counter equals 1; otherwise the
        // message is dropped without notice.
        if (BaseActivity.counter == 1) {
            // 构建通知栏消息
            NotificationHelper.showChatNotification(this, getString(R.string.push_title), MessageFormatter.format(title), 0xD3, pushMessageStr, 0xD3,
                    getPackageName() + ".ui.ConsultationDetailsActivity", true);
        }
    }

    /**
     * Accepts only the getresponse action and forwards its pushContent, title and content extras
     * to onPushReceived.
     */
    private class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 通知更新对话消息内容
            if ("com.velroza.kkmy.merchants.getresponse".equals(action)) {
                String pushContent = intent.getStringExtra("pushContent");
                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");
                onPushReceived(pushContent, title, content);
            }
        }
    }
}
