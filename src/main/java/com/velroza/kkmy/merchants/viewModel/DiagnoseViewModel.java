/*
 * Collects device, app, network, login and build facts into observable string fields for a
 * diagnostics screen to bind to, and handles that screen's buttons. The constructor creates every
 * field and then calls fillDiagnoseInfo once, so the values are a snapshot taken when the view
 * model is built and are not refreshed later. onClick sends each button to its action: closing,
 * resetting the guide flag, taking a screenshot or opening a web page. Every click is then
 * reported to the Sensors Data analytics helper.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.SignatureUtils;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.ChannelUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.util.StateDrawables;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DiagnoseViewModel extends ViewModel {

    public final ObservableField<String> titleText;
    public final ObservableField<String> screenShotText;
    public final ObservableField<String> deviceModel;
    /**
     * deviceId and deviceToken actually hold the API server URL and the web server URL, as
     * fillDiagnoseInfo sets them.
     */
    public final ObservableField<String> deviceId;
    public final ObservableField<String> deviceToken;
    public final ObservableField<String> networkInfo;
    public final ObservableField<String> osVersion;
    public final ObservableField<String> appVersion;
    public final ObservableField<String> channelId;
    public final ObservableField<String> memoryInfo;
    public final ObservableField<String> userInfo;
    public final ObservableField<String> memberInfo;
    public final ObservableField<String> pushId;
    public final ObservableField<String> buildType;
    public final ObservableField<String> deviceUuid;
    public final ObservableField<String> signatureHash;
    public final ObservableField<String> sdCardSize;
    public final ObservableField<String> screenSize;
    public final ObservableField<String> ipAddress;
    public final ObservableField<String> proxyInfo;
    public final ObservableField<Drawable> backgroundDrawable;

    /**
     * Supplies the merchant user and member identity shown in userInfo and memberInfo.
     */
    private MerchantInfoStore userManager;

    // build signature
    private static String releaseSignature = "b3c692f76a4b52d8de51e04835705a31";
    // 获取api测试地址
    private static String apiTestUrl = "http://img.test.example/upload/activity/static/apitest/index.html";
    // diagnose path
    public static String diagnosePath = "/?rgecdiag";

    public DiagnoseViewModel(BaseActivity context) {
        super(context);

        this.titleText = new ObservableField<>();
        this.screenShotText = new ObservableField<>();
        this.deviceModel = new ObservableField<>();
        this.deviceId = new ObservableField<>();
        this.deviceToken = new ObservableField<>();
        this.networkInfo = new ObservableField<>();
        this.osVersion = new ObservableField<>();
        this.appVersion = new ObservableField<>();
        this.channelId = new ObservableField<>();
        this.memoryInfo = new ObservableField<>();
        this.userInfo = new ObservableField<>();
        this.memberInfo = new ObservableField<>();
        this.pushId = new ObservableField<>();
        this.buildType = new ObservableField<>();
        this.deviceUuid = new ObservableField<>();
        this.signatureHash = new ObservableField<>();
        this.sdCardSize = new ObservableField<>();
        this.screenSize = new ObservableField<>();
        this.ipAddress = new ObservableField<>();
        this.proxyInfo = new ObservableField<>();
        this.backgroundDrawable = new ObservableField<>();
        // The store must exist before fillDiagnoseInfo runs, because that method reads login and
        // member state from it.
        this.userManager = new MerchantInfoStore(mContext);

        fillDiagnoseInfo();
    }

    private void fillDiagnoseInfo() {
        titleText.set(mContext.getString(R.string.title_diagnose));
        screenShotText.set(mContext.getString(R.string.string_screen_shot));
        deviceModel.set(Build.MANUFACTURER + "/" + Build.MODEL);
        // Despite the field names, these two lines show the configured API and web server base
        // URLs.
        deviceId.set(ServerUrls.getApiServerUrl());
        deviceToken.set(ServerUrls.getWebServerUrl());
        networkInfo.set(CommonUtils.getNetworkType(mContext));
        osVersion.set(Build.VERSION.RELEASE);
        appVersion.set(CommonUtils.getVersionName(mContext));
        channelId.set(CommonUtils.getChannel(mContext));
        // Joins the default display's width and height with an asterisk, for example 1080 and 1920
        // give "1080*1920".
        screenSize.set(mContext.getWindowManager().getDefaultDisplay().getWidth() + "*" + mContext.getWindowManager().getDefaultDisplay().getHeight());
        memoryInfo.set(CommonUtils.getMemoryInfo(mContext));

        if (!userManager.isLoggedIn()) {
            userInfo.set(mContext.getString(R.string.string_not_login));
        } else {
            userInfo.set(userManager.getUserName() + "(" + userManager.getUserId() + ")");
        }

        // A member id of 0 counts as no member and shows the literal "not logged in" text, for
        // example name "shop" with id 42 gives "shop(42)".
        if (userManager.getMemberId() == 0) {
            memberInfo.set("未登录");
        } else {
            memberInfo.set(userManager.getMemberName() + "(" + userManager.getMemberId() + ")");
        }

        // The signature is computed once and reused, both to pick the build label and to fill
        // signatureHash.
        String signature = SignatureUtils.computeSignature(mContext, CommonUtils.getAppIdentifier(mContext, true));

        // Only an exact match with releaseSignature is labelled as the release build; a null,
        // empty or different signature falls to the debug label.
        if (!TextUtils.isEmpty(signature) && signature.equals(releaseSignature)) {
            buildType.set("正式版");
        } else {
            buildType.set("调试版");
        }

        pushId.set(ChannelUtils.getChannel(mContext));
        deviceUuid.set(CommonUtils.getAppIdentifier(mContext, true));
        signatureHash.set(signature);

        // When no SD card is available, sdCardSize is never set and stays null. It also stays null
        // if a NumberFormatException is caught while reading the size.
        if (CommonUtils.isSdCardAvailable()) {
            if (CommonUtils.getSdCardDirectory() != null) {
                try {
                    sdCardSize.set(CommonUtils.getSdCardSize(CommonUtils.getSdCardDirectory()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                sdCardSize.set(mContext.getString(R.string.string_not_used));
            }
        }

        ipAddress.set(CommonUtils.getIpAddress(mContext));
        proxyInfo.set(CommonUtils.getProxyInfo(mContext));
        // The button background is red normally and turns to the accent colour when pressed, with
        // an accent stroke and a corner radius of 20.
        backgroundDrawable.set(StateDrawables.newGradientBuilder()
                .setNormalColor(ContextCompat.getColor(mContext, R.color.red))
                .setPressedColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .setStrokeColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .setCornerRadius(20)
                .build());
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // A view id that matches no case does nothing here, but the click is still tracked below.
        switch (view.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.btn_reset_guide:
                // Clears the stored flag under "guideShow", so whatever reads that flag sees
                // false.
                Prefs.putBoolean("guideShow", false);
                break;
            case R.id.title_right:
                takeScreenshot();
                break;
            // Opens the in-app web view on the API test page, with the extra fromTest set to true.
            case R.id.web_btn:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", apiTestUrl);
                intent.putExtra("fromTest", true);
                mContext.startActivity(intent);
                break;
        }
        // Runs after the switch for every click, including the back button that has already called
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Saves a screenshot only when storage is available; otherwise it shows a short toast saying
     * no storage card was found.
     */
    private void takeScreenshot() {
        if (CommonUtils.isSdCardAvailable()) {
            final Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // 截屏并且保存
                    CommonUtils.saveScreenShot(mContext);
                }
            };
            // run() is called directly, so the screenshot is saved on the calling thread before
            // onClick returns, not on a separate thread.
            runnable.run();
        } else {
            Toast.makeText(mContext, "没有找到存储卡无法截屏", Toast.LENGTH_SHORT).show();
        }
    }
}
