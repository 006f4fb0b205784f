/*
 * Backs the about screen, which shows the app version, a QR code for the app download link,
 * sharing, feedback, an update check and a contact dial-out. The constructor calls load. load
 * reads the version name and restores any cached share configuration, then wires toast feedback
 * for the UpdateChecker. It also requests the download URL to render as a QR bitmap, sizes the QR
 * slot from screen height and fetches fresh share configuration. shareConfigs and qrContent are
 * shared state that showShareDialog reads. onClick dispatches view ids, and handleActivityResult
 * forwards activity results to the Umeng share SDK.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.AppShareConfigResponse;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.view.activity.FeedBackActivity;
import com.velroza.kkmy.merchants.zxing.encoding.QrCodeEncoder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.update.UpdateChecker;
import com.sollavex.myclinic.update.listener.UpdateListener;
import com.sollavex.myclinic.update.model.UpdateInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutViewModel extends ViewModel {

    private UpdateChecker updateManager;
    private String versionName;
    private ShareDialog shareDialog;
    private MerchantInfoStore userInfo;
    /**
     * Text encoded into the QR bitmap and handed to the share dialog; createQrCode sets it even
     * when encoding fails.
     */
    private String qrContent;
    /**
     * Starts empty, then is replaced by the cached list in initVersionAndUpdate and by the server
     * list when loadShareConfig succeeds.
     */
    private List<AppShareConfigResult.AppShareConfig> shareConfigs = new ArrayList<>();

    public ObservableField<String> versionText = new ObservableField<>();
    public ObservableField<Bitmap> qrCode = new ObservableField<>();
    public ObservableField<Integer> qrSize = new ObservableField<>();

    public AboutViewModel(BaseActivity context) {
        super(context);
        load();
    }

    public void load() {
        // Must run first: it sets versionName, which the version text below formats, and userInfo,
        // which the share config response is cached into.
        initVersionAndUpdate();
        loadDownloadUrl();
        // Scales 480 by screen height over 720 and truncates to int, so a 1920-pixel-tall screen
        // gives 1280.
        qrSize.set((int) ((480f * DensityUtils.getScreenHeight(mContext) / 720f)));
        versionText.set(String.format(mContext.getString(R.string.string_about_version), versionName));
        loadShareConfig();
    }

    private void initVersionAndUpdate() {
        versionName = CommonUtils.getVersionName(mContext);

        userInfo = new MerchantInfoStore(mContext);
        updateManager = new UpdateChecker(mContext);

        // JSON saved by an earlier successful loadShareConfig, so sharing has a list before the
        // new request returns.
        String shareConfig = userInfo.getShareConfig();
        if (!TextUtils.isEmpty(shareConfig)) {
            shareConfigs = com.alibaba.fastjson.JSONObject.parseArray(shareConfig, AppShareConfigResult.AppShareConfig.class);
        }

        // The listener reports check start, a no-update result and the received update info as
        // short toasts; a found update raises no toast here.
        updateManager.setListener(new UpdateListener() {
            @Override
            public void onCheckStart() {
                Toast.makeText(mContext, "版本检测中", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCheckResult(boolean hasUpdate) {
                if (!hasUpdate) {
                    Toast.makeText(mContext, mContext.getString(R.string.soft_update_no), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpdateInfo(UpdateInfo info) {
                Toast.makeText(mContext, info.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadDownloadUrl() {
        // Every outcome ends in createQrCode: a null or empty URL and a request failure both fall
        // back to the same fixed download page address.
        HttpCall.getApiService(mContext).getVersionDownloadUrl().enqueue(new HttpCallBack2<String>(mContext) {
            @Override
            public void onSuccess(String downloadUrl) {
                onUrlLoaded(downloadUrl);
            }

            public void onUrlLoaded(String result) {
                if (result == null || result.equals("")) {
                    createQrCode("http://api.clinic.example/app/download.html?_time=1513235360868e");
                } else {
                    createQrCode(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                createQrCode("http://api.clinic.example/app/download.html?_time=1513235360868e");
            }
        });
    }

    private void createQrCode(String result) {
        // Stored before encoding, so a WriterException leaves qrContent set while qrCode keeps its
        // previous bitmap. The bitmap side is 320 times screen height over 1080, for example 568
        // on a 1920-pixel-tall screen.
        qrContent = result;
        try {
            Bitmap bitmap = QrCodeEncoder.encode(result, (int) ((320f * DensityUtils.getScreenHeight(mContext) / 1080f)));
            qrCode.set(bitmap);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
    }

    private void loadShareConfig() {
        // The progress indicator shown here is dismissed in the success, error and finished
        // callbacks.
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shareCategory", 1);
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/share/getAppShareConfig.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler callbacks = new ResponseHandler<AppShareConfigResponse>(mContext) {
            @Override
            public void onSuccess(AppShareConfigResponse response) {
                onShareConfig(response);
            }

            public void onShareConfig(AppShareConfigResponse response) {
                mContext.dismissProgress();
                AppShareConfigResult result = response.getBody().getResult();
                shareConfigs = result.getDataList();
                // Dropping the dialog makes showShareDialog rebuild it with the new list, and the
                // JSON copy is what initVersionAndUpdate restores on the next visit.
                shareDialog = null;

                String json = com.alibaba.fastjson.JSONObject.toJSONString(shareConfigs);
                userInfo.setShareConfig(json);
            }

            @Override
            public void onError(String errorCode, String reason) {
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        executeRequest(new ApiRequest(Request.Method.POST, url, AppShareConfigResponse.class, callbacks, callbacks).withParams
                (requestParams));
    }

    private void showShareDialog(List<AppShareConfigResult.AppShareConfig> shareConfigs, String qrContent) {
        // Built lazily, the dialog keeps the list and qrContent it was created with until a
        // successful loadShareConfig clears it.
        if(shareDialog == null){
            shareDialog = new ShareDialog(mContext, 8888, shareConfigs, qrContent);
        }
        shareDialog.show();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids not listed fall through, and every path reaches the tracking call after the switch
        // once.
        switch (view.getId()) {
            case R.id.back_btn: {
                mContext.finish();
                break;
            }
            case R.id.layout_share: {
                showShareDialog(shareConfigs, qrContent);
                break;
            }
            case R.id.layout_feedback: {
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            }
            case R.id.layout_version_update: {
                updateManager.checkUpdate(false);
                break;
            }
            case R.id.ll_contact: {
                // ACTION_DIAL opens the dialer with the contact number filled in rather than
                // placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContext.getString(R.string.contact_tel)));
                mContext.startActivity(intent);
                break;
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        // Every result goes to UMShareAPI first, whatever the result code, so the share SDK
        // receives its callbacks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        Logger.log("result","onActivityResult");
        switch (resultCode) {
            case Activity.RESULT_OK: {

                break;
            }
        }
    }
}
