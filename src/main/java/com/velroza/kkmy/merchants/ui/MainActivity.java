package com.velroza.kkmy.merchants.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.velroza.kkmy.merchants.MyApplication;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.chat.ChatLoginHelper;
import com.velroza.kkmy.merchants.net.AdNavigator;
import com.velroza.kkmy.merchants.net.PermissionManager;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.MessageUnreadNumResponse;
import com.velroza.kkmy.merchants.response.UnHandleOrderResponse;
import com.velroza.kkmy.merchants.session.LoginChecker;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.fragment.LearnFragment;
import com.velroza.kkmy.merchants.ui.fragment.MineFragment;
import com.velroza.kkmy.merchants.ui.fragment.ProcureFragment;
import com.velroza.kkmy.merchants.ui.fragment.StoreFragment;
import com.sollavex.kkmy.common.ApkUpdateHelper;
import com.sollavex.kkmy.common.PrefsManager;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.FragmentTabHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: MainActivity.java
 * @Description: 主页
 */
public class MainActivity extends BaseActivity implements StoreFragment.StoreReloadListener {

    /**
     * 点击两次退出程序
     */
    private long lastBackPressTime = 0;// 上次点击返回键的时间, 初始化为0作为初次判断
    private long backPressInterval = 2000;// 设置最大的时间间隔, 2秒之内算连续点击

    private FragmentManager fragmentManager;
    private FragmentTabHost tabHost;

    private String[] tabTitles;
    private int[] tabIcons;
    private Class<?>[] tabFragments;

    private int intoActivity; // 1（弹出首页广告）
    private String adPageParam; // 广告页参数
    private int adPageCode; // 广告页编码

    private TextView unreadBadge;

    private MerchantInfoStore userSession;
    private PermissionManager featureToggle; // 功能权限管理器
    private AdNavigator adNavigator;

    private OrderRefreshReceiver orderRefreshReceiver;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshHomeData();
                    break;
                case 1:
                    ChatLoginHelper.login(MainActivity.this, "kkmy_member_" + userSession.getMerchantStaffId());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 接收消息实时响应
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            MyApplication.playAlert(MainActivity.this);
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void initData() {
        readIntentExtras();

        adNavigator = new AdNavigator(this);
        featureToggle = new PermissionManager(this);
        userSession = new MerchantInfoStore(this);

        registerDownloadReceiver();
        fetchEasemobId();

        // 首次进入，检查一次是否需要更新
        checkApkUpdate(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        initTabs();
    }

    @Override
    protected void bindData() {
        handleTagIntent();
        // 首页弹出广告
        if (intoActivity == 1 && adPageCode != 1002 && adPageCode != 0) {
            adNavigator.showAd(this, adPageCode, adPageParam);
        }
    }

    @Override
    public void reloadStore() {
        loadUnreadMessageCount();
    }

    public boolean isVerified() {
        return !"0".equals(userSession.getCertifyStatus());
    }

    public boolean isPrimaryStaff() {
        return "1".equals(userSession.getStaffType());
    }

    protected void fetchEasemobId() {
        if (!LoginChecker.isLoggedIn(this)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("merchantStaffId", userSession.getMerchantStaffId());
            Map<String, String> params = RequestSigner.signParams(this, map);
            String url = UrlBuilder.buildUrl(this, "/merchantStaff/getEasemobId.do");
            RequestCallback<DefaultResponse> callback = new RequestCallback<DefaultResponse>(MainActivity.this) {

                @Override
                public void onSuccess(DefaultResponse result) {
                    handleResponse(result);
                }

                @Override
                public void onError(String code, String msg) {
                }

                @Override
                public void onCompleted() {
                }

                public void handleResponse(DefaultResponse response) {
                    handler.sendEmptyMessage(1);
                }
            };
            // 1 为 POST
            ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(1, url, DefaultResponse.class,
                    callback, callback);
            executeRequest(request.setParams(params));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                    case 2:
                    case 3:
                        if (isVerified() && isPrimaryStaff()) {
                            tabHost.setCurrentTab(requestCode);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(downloadReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 获取第一次按键事件
            if (tabHost.getCurrentTab() != 0) {
                // 1、当前页不是首页，先交给当前fragment处理，未处理则回到首页
                BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentById(R.id.container);
                boolean handleBack = fragment.handleBackPressed();
                if (!handleBack) {
                    tabHost.setCurrentTab(0);
                }
            } else {
                // 2、当前页是首页，则退出应用
                long currenttime = System.currentTimeMillis();// 获取系统时间
                if (currenttime - lastBackPressTime > backPressInterval) {
                    Toast.makeText(this, getResources().getString(R.string.text_main_exit_app), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currenttime;
                } else {
                    finish();
                    userSession.setAppRunning(false);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        handleTagIntent();
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (orderRefreshReceiver != null) {
            unregisterReceiver(orderRefreshReceiver);
            orderRefreshReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orderRefreshReceiver == null) {
            orderRefreshReceiver = new OrderRefreshReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.velroza.kkmy.merchants.getinquiry");
            filter.addAction("com.velroza.kkmy.merchants.getresponse");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(orderRefreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(orderRefreshReceiver, filter);
            }
        }

        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        // 刷新首页/消息数据
        refreshHomeData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {
        tabTitles = getResources().getStringArray(R.array.tabTitles);
        tabIcons = new int[]{
                R.drawable.tab_flowBuy,
                R.drawable.tab_shop,
                R.drawable.tab_learn,
                R.drawable.tab_mine
        };
        tabFragments = new Class<?>[]{
                ProcureFragment.class,
                StoreFragment.class,
                LearnFragment.class,
                MineFragment.class
        };
        fragmentManager = getSupportFragmentManager();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, fragmentManager, R.id.container);

        for (int i = 0; i < tabTitles.length; i++) {
            View tabIndicator = createTabView(tabTitles[i], tabIcons[i]);
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tabIndicator);
            tabHost.addTab(tabSpec, tabFragments[i], null);
            if (i != 0) {
                tabIndicator.setOnTouchListener(new TabTouchListener(i));
            }
        }

        unreadBadge = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.badge);
    }

    private View createTabView(String title, int icon) {
        View tabIndicator = getLayoutInflater().inflate(R.layout.layout_tab_indicator, null, false);
        ImageView iconView = (ImageView) tabIndicator.findViewById(R.id.imgStore);
        TextView titleView = (TextView) tabIndicator.findViewById(R.id.txtTitle);
        iconView.setImageResource(icon);
        titleView.setText(title);
        return tabIndicator;
    }

    @SuppressLint("ClickableViewAccessibility")
    private class TabTouchListener implements View.OnTouchListener {

        private int position;

        public TabTouchListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            return false;
        }

    }

    private void switchTab(int index) {
        if (tabHost.getCurrentTab() != index) {
            tabHost.setCurrentTab(index);
        }
    }

    /**
     * @Description: 监听下载完成，会反复被调用
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @TargetApi(9)
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("test1", "apkDownLoadReceiver====");
            if ("UPDATE_NOTIN_WIFI".equals(intent.getAction())) {
                // 网络非wifi状态
                checkApkUpdate(false);
            } else {
                long downloadId = PrefsManager.getInstance(context).getLong("downloadId", -1L);
                long completelyDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId != -1 && downloadId == completelyDownloadId) {
                    checkApkUpdate(true);
                }
            }
        }
    };

    // APK更新
    private void checkApkUpdate(boolean prompt) {
        if (MyApplication.isMuted) {
            PrefsManager prefsManager = PrefsManager.getInstance(this);
            boolean hasNewVersion = prefsManager.getBoolean("has_new_version", false);
            if (hasNewVersion && ApkUpdateHelper.getDownloadStatus(this) != 2) {
                boolean downloadSilence = prefsManager.getBoolean("download_silence", false);
                if (!downloadSilence && prompt) {
                    ApkUpdateHelper.promptInstall(this);
                } else {
                    showUpdateDialog();
                }
            }
        }
    }

    private void refreshOrderBadge(final int total) {
        int isServiceOpen = featureToggle.getServiceStatus();
        int isStoreOpen = featureToggle.getStoreStatus();
        if (featureToggle.hasFunction("APP-DY-20530")
                && !((userSession.getMerchantType() == 0 && isStoreOpen != 1) || (userSession.getMerchantType() == 1 && isServiceOpen != 1))) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("merchantId", userSession.getMerchantId());
            String url = UrlBuilder.buildUrl(this, "/shop/unHandleOrder.do");
            Map<String, String> requestParams = RequestSigner.signParams(this, params);
            RequestCallback<UnHandleOrderResponse> callback = new RequestCallback<UnHandleOrderResponse>(MainActivity.this) {

                @Override
                public void onSuccess(UnHandleOrderResponse result) {
                    handleResponse(result);
                }

                @Override
                public void onError(String code, String msg) {

                }

                @Override
                public void onCompleted() {

                }

                public void handleResponse(UnHandleOrderResponse response) {
                    int unreadNum = response.getBody().getResult().getOrder() + total;
                    if (unreadNum > 0) {
                        unreadBadge.setVisibility(View.VISIBLE);
                    } else {
                        unreadBadge.setVisibility(View.INVISIBLE);
                    }
                }
            };
            ApiRequest<UnHandleOrderResponse> request = new ApiRequest<UnHandleOrderResponse>(1, url,
                    UnHandleOrderResponse.class, callback, callback);
            executeRequest(request.setParams(requestParams));
        }
    }

    /**
     * 刷新首页/消息数据
     */
    private void refreshHomeData() {
        if (!TextUtils.isEmpty(userSession.getMerchantStaffId())) {
            if (tabHost.getCurrentTab() == 1) {
                Fragment fragment = fragmentManager.findFragmentByTag(tabTitles[1]);
                if (fragment != null) {
                    ((StoreFragment) fragment).onRefresh();
                }
            } else {
                loadUnreadMessageCount();
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            intoActivity = intent.getIntExtra("intoActivity", 0);
            adPageParam = intent.getStringExtra("adPageParam");
            adPageCode = intent.getIntExtra("adPgCode", 0);
        }
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction("UPDATE_NOTIN_WIFI");
        registerReceiver(downloadReceiver, filter);
    }

    private class OrderRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.velroza.kkmy.merchants.getinquiry".equals(action)
                    || "com.velroza.kkmy.merchants.getresponse".equals(action)
                    || "com.velroza.kkmy.merchants.neworder".equals(action)) {
                // 有新询价单，消息更新处理

                if (tabHost.getCurrentTab() == 1) {
                    // 1、在当前页面刷新；
                    Fragment fragment = fragmentManager.findFragmentByTag(tabTitles[1]);
                    if (fragment != null) {
                        ((StoreFragment) fragment).onRefresh();
                    }
                } else {
                    // 2、其他页面时更新未读数
                    loadUnreadMessageCount();
                }
            }
            this.abortBroadcast();
        }
    }

    private void handleTagIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int tag = intent.getIntExtra("tag", -1);
            Logger.log("com.velroza.kkmy", " tag = " + tag);
            switch (tag) {
                case 161:
                    switchTab(0);
                    break;
                case 162:
                    switchTab(1);
                    break;
                case 163:
                    switchTab(2);
                    break;
                case 164:
                    switchTab(3);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadUnreadMessageCount() {
        int isServiceOpen = featureToggle.getServiceStatus(); // 服务开放
        int isStoreOpen = featureToggle.getStoreStatus(); // 门店开放
        if (featureToggle.hasFunction("APP-DY-20531")
                && !((userSession.getMerchantType() == 0 && isStoreOpen != 1) || (userSession.getMerchantType() == 1 && isServiceOpen != 1))) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("merchantStaffId", userSession.getMerchantStaffId());
            String url = UrlBuilder.buildUrl(this, "/homePage/getUnReadNum.do");
            Map<String, String> params = RequestSigner.signParams(this, map);
            RequestCallback<MessageUnreadNumResponse> callback = new RequestCallback<MessageUnreadNumResponse>(this) {

                @Override
                public void onError(String code, String msg) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(MessageUnreadNumResponse result) {
                    handleResponse(result);
                }

                public void handleResponse(MessageUnreadNumResponse response) {
                    int unreadNum = response.getBody().getResult().getUnReadNum();
                    if (unreadNum > 0) {
                        unreadBadge.setVisibility(View.VISIBLE);
                    } else {
                        refreshOrderBadge(unreadNum);
                    }

                }

            };
            ApiRequest<MessageUnreadNumResponse> r = new ApiRequest<MessageUnreadNumResponse>(1, url,
                    MessageUnreadNumResponse.class, callback, callback);
            executeRequest(r.setParams(params));
        } else {
            refreshOrderBadge(0);
        }
    }
}
