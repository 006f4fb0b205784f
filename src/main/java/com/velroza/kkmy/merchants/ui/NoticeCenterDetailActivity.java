/*
 * Shows one category of the merchant message center as a paged list and acts on taps. Creation
 * loads resources and intent extras, registers a refresh receiver, then requests page one.
 * Pull-to-refresh reloads page one, and scrolling to the end appends the next page while the
 * server total exceeds the loaded count. Tapping an unread item first marks it read on the server,
 * then routes it to another screen, an update check or a WeChat bind, chosen by business type,
 * category and a JSON push payload. The loaded list, the paging counters and the loading flag are
 * shared by every request callback, and leaving reports through isBackRefresh whether read or
 * delete state may have changed.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MessageCenterListResponse;
import com.velroza.kkmy.merchants.response.result.MessageCenterListResult;
import com.velroza.kkmy.merchants.response.result.MessageCenterListResult.MessageList;
import com.velroza.kkmy.merchants.ui.adapter.NoticeDetailAdapter;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.InvitationDetailActivity;
import com.velroza.kkmy.merchants.view.activity.MessageDetailActivity;
import com.velroza.kkmy.merchants.view.activity.MessageHandResActivity;
import com.velroza.kkmy.merchants.view.activity.OrderDetailActivity;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.VoucherListActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.share.ShareAuthHelper;
import com.sollavex.kkmy.share.WechatAuthHelper;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.update.UpdateChecker;
import com.sollavex.myclinic.update.listener.UpdateListener;
import com.sollavex.myclinic.update.model.UpdateInfo;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知中心
 */
public class NoticeCenterDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RefreshLayout.OnLoadListener {

    private Context mContext;
    private EmptyDataLayout mEmptyDataLayout;
    private RefreshLayout mRefreshLayout;
    private String mTitle = "";// 标题头名称
    private ImageLoaderHelper mImageLoader;
    /**
     * Category index kept as a decimal string; it is parsed and incremented to build msgType and
     * msgCategory, so the default "0" sends 1.
     */
    private String index = "0";
    /**
     * Index into both the title array and the icon array; it stays 0 unless an index extra is
     * present.
     */
    private int mPotition;
    private MerchantInfoStore mStaffInfo;
    private SettingPreferences mSettings;
    private WechatAuthHelper mWxHelper;//向微信发起授权请求。。
    private TextView titleTV;
    private TextView titleRightTV;
    private Button backButton;

    private NoticeReceiver noticeReceiver;
    private IntentRouter mRouter;// 广告跳转
    private UpdateChecker mUpdateChecker;//版本更新
    /*** 标识是否是反向刷新 ***/
    private boolean isBackRefresh = false;

    /**
     * Next page to request, counted from 1; onLoad advances it before a load-more, and a failed or
     * dropped load-more steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Total item count reported by the server across all pages; it is compared with
     * messages.size() to allow load-more, and it drops by one per successful delete.
     */
    private int total = 0;
    /**
     * Loaded items in display order; created once in initData and given to the adapter, then only
     * cleared, refilled or appended, each time followed by notifyDataSetChanged.
     */
    private List<MessageList> messages;
    /**
     * True while a list request is in flight, so a second refresh or load-more arriving meanwhile
     * is dropped.
     */
    private boolean loading = false;

    private String title[];

    private MyListView messageListView;
    private NoticeDetailAdapter messageAdapter;

    /**
     * Receives adapter events: what 0 with arg1 as the row position asks to delete that row;
     * returning false lets the Handler's own handleMessage run as well.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int position = msg.arg1;
            if (msg.what == 0) {
                deleteMessage(position);
            }
            return false;
        }
    };
    //bind weixin
    private ShareAuthHelper.AuthCallback wxBindListener = new ShareAuthHelper.AuthCallback() {

        @Override
        public void onStart() {
            // This progress dialog is closed by onError, onCancel or by the bindWechat handlers.
            showProgress("", getString(R.string.pdlg_msg_binding), false);
        }

        @Override
        public void onError(Throwable error) {
            Toast.makeText(NoticeCenterDetailActivity.this, getString(R.string.err_wxbind_fail), Toast.LENGTH_SHORT).show();
            dismissProgress();
        }

        @Override
        public void onComplete(Map<String, String> authData) {
            // Both ids come from the auth result map; a missing key yields null, which is passed
            // on to bindWechat unchanged.
            String openId = authData.get("openid");
            String unionId = authData.get("unionid");
            bindWechat(openId, unionId);
        }

        @Override
        public void onCancel() {
            dismissProgress();
        }
    };

    /**
     * With an index extra, index and potition come from the intent; without one they keep "0" and
     * 0. If there is no intent at all, mTitle stays empty.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("index"))) {
            index = intent.getStringExtra("index");
            mPotition = intent.getIntExtra("potition", 0);
        }
        // Precondition: mPotition must be a valid index into the titles array, which the default 0
        // is.
        mTitle = title[mPotition];
    }

    protected void initData() {
        // Loaded before readIntentExtras because that method indexes this array.
        title = getResources().getStringArray(R.array.notice_center_info_titles);
        readIntentExtras();
        registerNoticeReceiver();
        mImageLoader = new ImageLoaderHelper(this);
        mStaffInfo = new MerchantInfoStore(this);
        mSettings = new SettingPreferences(this);
        mRouter = new IntentRouter(this);// 广告跳转
        mWxHelper = new WechatAuthHelper(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");//向微信发起授权请求。。
        messages = new ArrayList<MessageList>();
        TypedArray icons = getResources().obtainTypedArray(R.array.notice_center_info_icons);
        // Icon for this category, passed to the adapter as errorResId; it is -1 when the array has
        // no resource at that index.
        int errorResId = icons.getResourceId(mPotition, -1);
        // The TypedArray is recycled once its single value has been read.
        icons.recycle();
        messageAdapter = new NoticeDetailAdapter(this, messages, messageCallback, errorResId);
        // mContext is already non-null here because onCreate assigns it before super.onCreate and
        // initData.
        mUpdateChecker = new UpdateChecker(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned first so that initData and every later request see a non-null context.
        this.mContext = this;
        super.onCreate(savedInstanceState);
        // Order matters: initData builds the title and adapter, initViews inflates the layout, and
        // setupViews needs both.
        initData();
        initViews();
        setupViews();
    }

    protected void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_notice_center);
        backButton = (Button) findViewById(R.id.back_btn);
        titleTV = (TextView) findViewById(R.id.title_tv);
        titleRightTV = (TextView) findViewById(R.id.title_right);
        mEmptyDataLayout = (EmptyDataLayout) findViewById(R.id.ll_empty_data);
        messageListView = (MyListView) findViewById(R.id.lv_function_info);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    }

    protected void setupViews() {
        titleTV.setText(mTitle);
        titleRightTV.setText("编辑");
        backButton.setOnClickListener(this);
        titleRightTV.setOnClickListener(this);
        mWxHelper.setAuthListener(wxBindListener);

        mRefreshLayout.setListView(messageListView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new MessageItemClickListener());
        // A blocking progress dialog covers the first page; the list callbacks dismiss it.
        showProgress(null, null, true);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // The read-all request is sent and not awaited; finish() follows at once.
                readAllMessages();  //发送消息已读状态的接口
                Intent intent = new Intent();
                // With the network up, readAllMessages has just set isBackRefresh, so the caller
                // receives true; offline it is true only if a delete or read happened earlier.
                intent.putExtra("isBackRefresh", isBackRefresh);
                NoticeCenterDetailActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.title_right:
                //点击编辑按钮
                if (messages.size() == 0) {
                    return;
                }
                // The button label itself holds the mode: "编辑" means delete buttons are hidden,
                // "完成" means they are shown.
                if (("编辑").equals(titleRightTV.getText().toString())) {
                    titleRightTV.setText("完成");
                    messageAdapter.setShowDelete(true);
                } else {
                    titleRightTV.setText("编辑");
                    messageAdapter.setShowDelete(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * type 1 replaces the list with page pageNo and type 2 appends it. The anonymous handler
     * writes the results into the shared fields.
     */
    private void loadMessages(final int type) {
        if (loading) {
            // A dropped load-more gives back the page step taken in onLoad.
            if (type == 2) {
                pageNo--;
            }
            return;
        }
        loading = true;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("merchantStaffId", mStaffInfo.getMerchantStaffId());
        // For example, index "2" sends msgType 3.
        requestParams.put("msgType", Integer.parseInt(index) + 1);
        requestParams.put("type", 0);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/messageCenter/getMessageCenterList.do");
        Map<String, String> params = ApiRequests.buildRequestParams(this, requestParams);
        ResponseHandler responseHandler = new ResponseHandler(this) {

            @Override
            public void onSuccess(Object response) {
                handleListResponse((MessageCenterListResponse) response);
            }

            public void handleListResponse(MessageCenterListResponse response) {
                // loading is not cleared on this success path; onFinished does that.
                List<MessageList> messageList = response.getBody().getResult().getDataList();
                // total is updated on every successful page, so the load-more decision follows the
                // latest server count.
                total = response.getBody().getResult().getTotal();
                if (type == 1) {
                    showMessages(messageList);
                } else if (type == 2) {
                    appendMessages(messageList);
                }
            }

            @Override
            public void onError(String code, String message) {
                // Clears the guard, and for a load-more rolls back the page step, so the same page
                // is requested again on the next scroll.
                loading = false;
                finishRefreshing();// 加载数据完成后调用
                dismissProgress();
                if (type == 2) {
                    pageNo--;
                }
                Toast.makeText(NoticeCenterDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // loading is cleared only here and in onError, so a further load can start only
                // after one of them runs.
                loading = false;
                finishRefreshing();// 加载数据完成后调用
                dismissProgress();
            }

        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url, MessageCenterListResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(mContext, request);
    }

    @Override
    public void onLoad() {
        // Example: total 45 with 40 loaded moves pageNo from 2 to 3 and requests it; total 40 with
        // 40 loaded only stops the footer.
        if (total > messages.size()) {
            pageNo++;
            loadMessages(2);
        } else {
            finishRefreshing();// 加载数据完成后调用
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page one and replaces the list.
        pageNo = 1;
        loadMessages(1);
    }

    private void finishRefreshing() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setLoading(false);
        // For example, total 20 with 20 loaded turns load-more off.
        if (total > messages.size()) {
            mRefreshLayout.setCanLoadMore(true);
        } else {
            mRefreshLayout.setCanLoadMore(false);
        }
    }

    private void showMessages(List<MessageList> messageList) {
        // An empty first page clears old rows, shows the empty view and hides the edit button, so
        // edit mode cannot be entered.
        if (messageList == null || messageList.isEmpty()) {
            messages.clear();
            messageAdapter.notifyDataSetChanged();
            mEmptyDataLayout.setVisibility(View.VISIBLE);
            titleRightTV.setVisibility(View.GONE);
            return;
        }
        titleRightTV.setVisibility(View.VISIBLE);
        mEmptyDataLayout.setVisibility(View.GONE);
        messages.clear();
        messages.addAll(messageList);
        messageAdapter.notifyDataSetChanged();
    }

    private void appendMessages(List<MessageList> messageList) {
        // An empty extra page leaves the list unchanged.
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        messages.addAll(messageList);
        messageAdapter.notifyDataSetChanged();
    }

    private void deleteMessage(final int position) {
        // Set before the network check, so even a delete refused for lack of network reports a
        // change to the caller.
        isBackRefresh = true;
        // 检查当前网络是否可用。。。。
        if (!CommonUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> requestParams = new HashMap<>();
        // The msgId is taken from the row at position when the request is built; the same position
        // is used to remove the row in onDeleteResult.
        requestParams.put("msgId", messages.get(position).getMsgId());
        Map<String, String> params = ApiRequests.buildRequestParams(this, requestParams);
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/messageCenter/deleteCenterMsg.do");
        ResponseHandler responseHandler = new ResponseHandler(this) {

            @Override
            public void onSuccess(Object response) {
                handleDeleteResponse((DefaultResponse) response);
            }

            public void handleDeleteResponse(DefaultResponse response) {
                onDeleteResult(response, position);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                finishRefreshing();
                Toast.makeText(NoticeCenterDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
                finishRefreshing();
            }

        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(mContext, request);
    }

    /**
     * Removes the deleted row locally instead of reloading; a response without a body changes
     * nothing.
     */
    private void onDeleteResult(DefaultResponse response, int position) {
        if (response == null || response.getBody() == null) {
            return;
        }
        // The size check keeps an out-of-range position from throwing; total drops with the row so
        // the load-more check stays consistent.
        if (messages.size() > position) {
            total--;
            messages.remove(position);
            messageAdapter.notifyDataSetChanged();
        }
        // Deleting the last visible row reloads page one: with 1 of 25 loaded, a delete leaves 0
        // rows and total 24, and the refresh fetches the rest.
        if (messages != null && messages.size() == 0) {
            showProgress(null, null, true);
            onRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before this activity's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one used to open InvitationDetailActivity; a RESULT_OK from it
        // reloads page one.
        if (requestCode == 3) {
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                pageNo = 1;
                onRefresh();
            }
        }
    }

    /**
     * 一条消息条目点击
     *
     * @param status 0 -- 未读，1 --- 已读
     */
    private void markMessageRead(final int position, int status, final int msgId) {
        // Only unread items (status 0) are sent, and only when online; an unread item tapped
        // offline therefore opens nothing.
        if (status != 0 || !CommonUtils.isNetworkConnected(this)) {
            return;
        }
        // Set only once the request is really going out.
        isBackRefresh = true;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("msgId", msgId);
        Map<String, String> params = ApiRequests.buildRequestParams(this, requestParams);
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/messageCenter/readMsg.do");
        ResponseHandler responseHandler = new ResponseHandler(this) {

            @Override
            public void onSuccess(Object response) {
                handleReadResponse((DefaultResponse) response);
            }

            public void handleReadResponse(DefaultResponse response) {
                // The tap is carried out only after the server accepts the read: the row is marked
                // 1 locally and then passed to onMessageClick.
                messages.get(position).setMsgReadStatus(1);
                messageAdapter.notifyDataSetChanged();
                onMessageClick(messages.get(position));
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }

        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(mContext, request);
    }

    /**
     * Read items open at once; unread ones go through markMessageRead, which opens them after the
     * server call succeeds.
     */
    private class MessageItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position past the loaded rows, such as a footer row, is ignored.
            if (messages.size() <= position) {
                return;
            }
            MessageList message = messages.get(position);
            if (message.getMsgReadStatus() != 0) {
                onMessageClick(messages.get(position));
            } else {
                markMessageRead(position, message.getMsgReadStatus(), message.getMsgId());
            }
        }

    }

    /**
     * 进行跳转执行
     */
    public void onMessageClick(MessageCenterListResult.MessageList messageDetail) {
        Logger.log("com.velroza.kkmy", "MessageList:" + messageDetail.getPushContent());
        // Business type "700" takes priority over the category: pushContent is parsed as JSON,
        // adPgCode picks the target, and adPageParam is passed as a string, or "" when absent.
        if ("700".equals(messageDetail.getBussinessType())) {//广告跳转
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(messageDetail.getPushContent());
            int adPageCode = jsonObject.getIntValue("adPgCode");
            mRouter.navigate(this, adPageCode, jsonObject.containsKey("adPageParam") ? jsonObject.getJSONObject("adPageParam").toString() : "");
        } else if (Integer.parseInt(index) == 0) {
            if (messageDetail.getMsgCategory() == 1 && messageDetail.getMsgType() == 4 && messageDetail.getInviteStatus() == 3) {
                MessageHandResActivity.start(this, messageDetail.getMsgContent(), "", MessageHandResActivity.TYPE_FOUR, true);
            } else if (messageDetail.getMsgCategory() == 1 && messageDetail.getMsgType() == 4 && messageDetail.getInviteStatus() == 2) {
                MessageHandResActivity.start(this, messageDetail.getMsgContent(), "", MessageHandResActivity.TYPE_THREE, false);
            } else if (messageDetail.getMsgCategory() == 1 && messageDetail.getMsgType() == 1) {// 邀请好友
                int merchantId = messageDetail.getMerchantId();
                int inviteStatus = messageDetail.getInviteStatus();
                int msgId = messageDetail.getMsgId();
                messageDetail.getMsgReadStatus();
                Intent intent = new Intent(this, InvitationDetailActivity.class);
                intent.putExtra("merchantId", merchantId);
                intent.putExtra("msgStatus", inviteStatus);
                intent.putExtra("msgId", msgId);
                // The result comes back in onActivityResult with requestCode 3, which reloads the
                // list on RESULT_OK.
                startActivityForResult(intent, 3);
            } else {
                handlePushContent(messageDetail);
            }
        } else if (Integer.parseInt(index) == 1) {
            // Category 1 messages open a plain title-and-content view.
            MessageDetailActivity.start(this, messageDetail.getMsgTitle(), messageDetail.getMsgContent());
        } else {
            // Every other category, and category-0 items no earlier branch matched, are routed by
            // the pushContent payload.
            handlePushContent(messageDetail);
        }

    }

    /**
     * 根据pushContent中的type进行跳转
     */
    private void handlePushContent(MessageCenterListResult.MessageList messageDetail) {
        // Without a payload there is nothing to route on.
        if (TextUtils.isEmpty(messageDetail.getPushContent())) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(messageDetail.getPushContent());
        String type;
        // "type" is compared as a string; types 1 and 3, and any value not listed below, do
        // nothing.
        type = jsonObject.getString("type");
        if ("1".equals(type)) {
            // 不处理
        } else if ("2".equals(type)) {
            MessageHandResActivity.start(this, messageDetail.getMsgContent(), "", MessageHandResActivity.TYPE_ONE, false);
        } else if ("3".equals(type)) {
            // 不处理
        } else if ("4".equals(type) || "5".equals(type)) {
            // Example: sendType present with value 123 opens order 123; a value of 0 or a missing
            // key opens the order list on tab 1.
            if (jsonObject.containsKey("sendType") && jsonObject.containsKey("value") && jsonObject.getIntValue("value") != 0) {
                OrderDetailActivity.start(this, jsonObject.getIntValue("value"));
            } else {
                OrderManagerActivity.startWithTab(1, this);
            }
        } else if ("6".equals(type)) {//使用webview打开地址
            // The payload's value is the URL, opened with urlType 0 and the navigation bar shown.
            String url = jsonObject.getString("value");
            Intent intent = new Intent(NoticeCenterDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("urlType", 0);
            intent.putExtra("hideNav", false);
            startActivity(intent);
        } else if ("7".equals(type)) {//版本检测
            // A new listener replaces the old one on each tap; only the no-update result shows a
            // toast here.
            mUpdateChecker.setUpdateListener(new UpdateListener() {

                @Override
                public void onChecking() {
                    Toast.makeText(NoticeCenterDetailActivity.this, "版本检测中", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUpdateInfo(UpdateInfo updateInfo) {

                }

                @Override
                public void onCheckResult(boolean hasUpdate) {
                    if (!hasUpdate) {
                        Toast.makeText(NoticeCenterDetailActivity.this, getString(R.string.soft_update_no), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            });
            // The check runs on the checker built in initData.
            mUpdateChecker.checkUpdate(false);
        } else if ("8".equals(type)) {
            // An already bound account opens the upgrade page with urlType 5; otherwise the WeChat
            // bind flow starts instead.
            if (mSettings.isBindWeixin()) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.getUpgradeUrl());
                intent.putExtra("urlType", 5);
                intent.putExtra("hideNav", false);
                startActivity(intent);
            } else {
                // Starts WeChat auth; wxBindListener.onComplete then calls bindWechat, and once
                // the bound flag is saved, the next tap on this message opens the upgrade page.
                mWxHelper.loginWithWechat();//绑定微信
            }
        } else if ("9".equals(type)) {//领券中心
            startActivity(new Intent(this, VoucherListActivity.class));
        } else if ("10".equals(type)) {
            MessageHandResActivity.start(this, messageDetail.getMsgContent(), "", MessageHandResActivity.TYPE_TWO, true);
        }
    }

    /**
     * Sends the staff id with the WeChat openId and unionId. The progress dialog opened in
     * wxBindListener.onStart is closed by whichever callback runs here.
     */
    private void bindWechat(String openId, String unionId) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("merchantStaffId", mStaffInfo.getMerchantStaffId());
        requestParams.put("openId", openId);
        requestParams.put("unionId", unionId);
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/merchantStaff/bindWechat.do");
        Map<String, String> params = ApiRequests.buildRequestParams(this, requestParams);
        ResponseHandler responseHandler = new ResponseHandler(this) {

            @Override
            public void onSuccess(Object response) {
                handleBindResponse((DefaultResponse) response);
            }

            public void handleBindResponse(DefaultResponse response) {
                dismissProgress();
                // The binding is recorded twice: in the settings flag that the type 8 branch
                // checks, and as state 1 through CommonUtils.
                mSettings.setBindWeixin(NoticeCenterDetailActivity.this, true);
                CommonUtils.setWechatBindState(NoticeCenterDetailActivity.this, 1);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(NoticeCenterDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                dismissProgress();
            }

        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler).setParams(params);
        ApiRequests.sendRequest(mContext, request);
    }

    /**
     * 注册反向刷新通知的Receiver
     */
    private void registerNoticeReceiver() {
        // Registered from initData, before the views exist; the receiver only posts to handler,
        // and handler reloads page one.
        noticeReceiver = new NoticeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velroza.kkmy.merchants.getinvite");
        registerReceiver(noticeReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver runs only when a receiver was created.
        if(noticeReceiver != null) {
            unregisterReceiver(noticeReceiver);
        }
    }

    /**
     * 通知收到的Receiver
     *
     */
    private class NoticeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of three action strings triggers a reload, though the filter registered above
            // lists only the getinvite action.
            if ("com.velroza.kkmy.merchants.getinvite".equals(intent.getAction()) || "com.velroza.kkmy.merchants.CheckSuccess".equals(intent.getAction()) || "com.velroza.kkmy.merchants.CheckFailure".equals(intent.getAction())) {
                Logger.log("com.velroza.kkmy", "NoticesReceiver ====");
                // The reload is posted to handler rather than started here.
                handler.sendEmptyMessage(1);
            }
            // Stops an ordered broadcast from reaching receivers of lower priority.
            abortBroadcast();// 终止有序广播
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there; what 1 reloads
     * page one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pageNo = 1;
                onRefresh();
            }
        }
    };

    /**
     * 告诉后台当前分类下的消息全部已读
     */
    private void readAllMessages() {
        // Offline, nothing is sent and isBackRefresh keeps its earlier value.
        if (!CommonUtils.isNetworkConnected(this)) {
            return;
        }
        isBackRefresh = true;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("merchantStaffId", mStaffInfo.getMerchantStaffId());
        // Uses the same index-plus-one mapping as msgType in loadMessages.
        requestParams.put("msgCategory", Integer.parseInt(index) + 1);
        Map<String, String> params = ApiRequests.buildRequestParams(this, requestParams);
        String url = ServerUrls.buildMerchantUrlNoParams(this, "/messageCenter/readMsgByCategory.do");
        // Every callback is empty: the activity finishes right after this call, so there is
        // nothing to update.
        ResponseHandler responseHandler = new ResponseHandler(this) {

            @Override
            public void onSuccess(Object response) {
                handleReadAllResponse((DefaultResponse) response);
            }

            @Override
            public void onFinished() {}

            public void handleReadAllResponse(DefaultResponse response) {}

            @Override
            public void onError(String code, String message) {}

        };

        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, responseHandler, responseHandler).setParams(params);
        // Sent through sendRequestWithTag with the tag READ_ALL_MSG instead of the untagged
        // sendRequest used elsewhere.
        ApiRequests.sendRequestWithTag(mContext, request, "READ_ALL_MSG");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Same exit path as the back button; checking for a repeat count of 0 keeps a held key
            // from sending the read request and the result more than once.
            readAllMessages();
            Intent intent = new Intent();
            intent.putExtra("isBackRefresh", isBackRefresh);
            NoticeCenterDetailActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
