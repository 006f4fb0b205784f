/*
 * Splash screen that asks for storage and camera permissions, may show a banner ad with a
 * countdown, then opens the guide, home or login screen and finishes itself. Once permissions are
 * granted, onGranted posts message 3 to the handler after a delay. Message 3 turns into message 1
 * (show the ad and start the countdown) when the stored banner has an image URL, or into message 2
 * (navigate) when it does not. The end of the countdown, a tap on the skip control and a tap on
 * the ad all lead to navigateNext. onDestroy stops the countdown and clears pending messages so
 * that none of them run after the activity is gone.
 */
package com.sollavex.myclinic.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.PermissionRequester;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.storage.BannerStorage;
import com.sollavex.myclinic.framework.BaseApplication;
import com.sollavex.myclinic.mvvm.view.activity.GuideActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.ui.widget.CircleProgressView;
import com.sollavex.myclinic.util.Prefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WelcomeActivity extends FragmentActivity implements PermissionRequester.PermissionCallback {
    private BannerStorage bannerStorage;
    private PermissionRequester permissionRequester;
    private CustomDialog customDialog;
    private ImageView adView;
    private CircleProgressView progressView;

    /**
     * Message codes: 1 shows the ad, 2 navigates, 3 decides between those two. The handler is
     * built during field initialisation on the activity's thread, so it runs these view updates on
     * that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adView.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    // The banner URL is rebuilt for the ad view's current pixel width and height
                    // before the image is loaded into it.
                    ImageLoader.getInstance().displayImage(QiniuUploader.buildFitScaledUrl(bannerStorage.getImageUrl(), adView.getWidth(),
                            adView.getHeight()), adView, ImageLoaderHelper.createBitmapOptions(R.drawable.icon_clinic_default));
                    Animation onePhotoAlphaAnim = AnimationUtils.loadAnimation(WelcomeActivity.this, R.anim.welcome_left_out);
                    // Fill-after keeps the view in the animation's end state once the animation
                    // ends, instead of letting it snap back.
                    onePhotoAlphaAnim.setFillEnabled(true);
                    onePhotoAlphaAnim.setFillAfter(true);
                    adView.startAnimation(onePhotoAlphaAnim);
                    // The countdown starts only on the ad path, so the finish listener that sends
                    // message 2 fires only when an ad was shown.
                    progressView.setStartCountDown(true);
                    break;
                case 2:
                    navigateNext(false);
                    break;
                case 3:
                    // A null or empty image URL skips the ad and navigates right away; otherwise
                    // the ad is shown first.
                    if (TextUtils.isEmpty(bannerStorage.getImageUrl()))
                        handler.sendEmptyMessage(2);
                    else
                        handler.sendEmptyMessage(1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAndSet(false) clears the flag as it reads it, so only the first onCreate after the
        // flag was set can start the auto-login service, and only when the user is logged in.
        if (BaseApplication.getInstance().autoLoginPending.getAndSet(false)) {
            if (CommonUtils.isLoggedIn(this)) {
                Intent service = new Intent(this, AutoLoginService.class);
                startService(service);
            }
        }
        // The window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.welcome);

        adView = (ImageView) findViewById(R.id.ad_view);
        progressView = (CircleProgressView) findViewById(R.id.pass_bar);
        bannerStorage = new BannerStorage(this);
        new MerchantInfoStore(this).setAutoLogin(false);
        BaseApplication.startupFlag = false;
        com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
        //如果没有授予，注册权限
        requestPermissions();
        PushManager.startWork(getApplicationContext(), 0, DensityUtils.getMetaValue(this, "api_key"));

        // The skip control and the ad area share one listener, which dispatches on the view id.
        progressView.setOnClickListener(clickListener);
        findViewById(R.id.ad_relative).setOnClickListener(clickListener);
        progressView.setFinishListener(finishListener);
    }

    public CircleProgressView.OnFinishListener finishListener = new CircleProgressView.OnFinishListener() {
        @Override
        public void onFinished() {
            handler.sendEmptyMessage(2);
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pass_bar:
                    // Dropping any queued message 2 first stops the handler from launching the
                    // next screen a second time after this navigation.
                    handler.removeMessages(2);
                    navigateNext(false);
                    break;
                case R.id.ad_relative:
                    // Tapping the ad stops the countdown and drops both the pending decide and
                    // navigate messages. It then navigates with clicked=true, which reaches
                    // HomeActivity through the "clicked" extra.
                    progressView.setStartCountDown(false);
                    handler.removeMessages(2);
                    handler.removeMessages(3);
                    navigateNext(true);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        progressView.setStartCountDown(false);
        // The null token removes every pending message and callback, so a delayed message 3 cannot
        // start the ad or navigation after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // The requester is created lazily and reused on later calls from onRestart, with this
        // activity re-registered as its callback each time.
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(this);
        }
        permissionRequester.setCallback(this);
        permissionRequester.requestPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.permission_store),
                Manifest.permission.CAMERA, getResources().getString(R.string.permission_camera)
        );
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequester != null) {
            // Passes the system result to the requester so it can report the outcome back through
            // onGranted or onDenied.
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Picks the target screen. If the guideShow preference is unset or false, the guide opens.
     * Otherwise a logged-in user goes to HomeActivity with isShowAdDialog=true and the clicked
     * flag, and anyone else goes to LoginActivity. Example: on a first launch guideShow defaults
     * to false, so the guide opens whatever the login state. The countdown is stopped first so its
     * finish listener cannot send a later navigate message.
     */
    private void navigateNext(boolean clicked) {
        // 关闭倒计时
        progressView.setStartCountDown(false);
        // 页面跳转
        Intent intent = new Intent();
        if (!Prefs.getBoolean("guideShow", false)) {
            intent.setClass(this, GuideActivity.class);
        } else {
            if (new MerchantInfoStore(this).isLoginState()) {
                intent.putExtra("isShowAdDialog", true);
                intent.putExtra("clicked", clicked);
                intent.setClass(this, HomeActivity.class);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
        }
        startActivity(intent);
        overridePendingTransition(-1, -1);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requesting again on restart means that coming back from the system settings page
        // re-checks permissions and continues the flow if they are now granted.
        requestPermissions();
    }

    @Override
    public void onGranted() {
        // The image loader is set up before message 3 is posted, because that message can lead to
        // displayImage in message 1.
        if (!ImageLoaderHelper.isLoaderReady()) {
            ImageLoaderHelper.initImageLoader(this);
        }
        // The 1200 ms delay keeps the splash on screen before the ad-or-navigate decision.
        handler.sendEmptyMessageDelayed(3, 1200);
    }

    @Override
    public void onDenied(String lackedPermissions) {
        // An empty lacked-permissions string shows no dialog and leaves the flow stalled until the
        // next request.
        if (!TextUtils.isEmpty(lackedPermissions)) {
            // The dialog is built once and reused. Because it cannot be cancelled, the user has to
            // choose one of its two buttons.
            if (customDialog == null) {
                customDialog = new CustomDialog(WelcomeActivity.this, true);
                customDialog.setCancelable(false);
            }
            customDialog.setContent(getResources().getString(R.string.permission_remind),
                    getResources().getString(R.string.permission_current_lack) + lackedPermissions + getResources().getString(R.string.permission_settting_open));
            customDialog.setOkButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //跳到设置界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI for this app's own name makes the settings intent open this
                    // app's details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            customDialog.setCancelButton(getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    // Cancelling closes the activity and ends this process rather than going on
                    // without the permissions.
                    Process.killProcess(Process.myPid());
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            customDialog.show();
        }
    }
}
