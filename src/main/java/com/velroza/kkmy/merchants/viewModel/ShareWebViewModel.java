/*
 * Hosts H5 pages in a web view screen and answers the calls those pages make to the app. The
 * constructor reads the intent extras, sets the title and the nav bar visibility, and asks the
 * WebViewCallback host to load the URL, with the staff id appended when the user is logged in.
 * Page requests arrive through handleJsCall, handlePlatformCall and handleAppCall. Each reply is a
 * JSON envelope sent to webMutual.platformCallback through callback.executeJs. Camera, album,
 * login, share and child-page flows start activities with request codes 0 to 7, and
 * onActivityResult routes their results back. Between a start and its result, callbackId,
 * shareCallbackId, photoFile and the two upload callbacks hold the pending state.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.JsShopcartBean;
import com.velroza.kkmy.merchants.bean.RefleshNvHeaderBean;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.ActivityDetailResponse;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.MenuPopup;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.util.WebViewHelper;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.LogFileWriter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.ShareHelper;
import com.sollavex.kkmy.share.ShareAuthHelper;
import com.sollavex.kkmy.share.WechatAuthHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WebViewBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWebViewModel extends ViewModel {

    /**
     * Host screen; every page load, JavaScript execution, refresh and back navigation in this
     * class goes through it.
     */
    private WebViewCallback callback;
    /**
     * Supplies the staff id, login state, session ids, location and site data that go into URLs,
     * requests and page replies.
     */
    private MerchantInfoStore userInfoManager;
    /**
     * Holds whether WeChat is already bound; showBindWechatIfNeeded reads it and onBindSuccess
     * sets it.
     */
    private SettingPreferences bindManager;
    /**
     * Created lazily on the first doLogin and reused afterwards, with its listener replaced on
     * every login.
     */
    private LoginHelper loginManager;

    /**
     * Created lazily on the first direct share, when openShareView is called without the dialog,
     * and reused for later direct shares.
     */
    private ShareHelper shareHelper = null;
    private ShareDialog shareDialog;
    /**
     * Built by refreshNavHeader only when the page sends at least one button; the same call makes
     * the menu icon visible.
     */
    private MenuPopup buttonListDialog = null;


    /**
     * Anchor view for the button menu popup; setBinding assigns it.
     */
    private ImageView imageView;

    /**
     * Camera output file, shared by openCamera (request 2) and the file chooser camera option
     * (request 7); both write to the same path.
     */
    private File photoFile;

    /**
     * Callback id of the pending camera or album request from the page; sendImageData replies to
     * it.
     */
    private String callbackId;
    /**
     * Callback id of the latest share request, from either OpenShareView or SendShareData;
     * shareListener replies to it.
     */
    private String shareCallbackId;

    /**
     * Screen size in pixels, passed to BitmapUtils.compress as the bound for photos sent to the
     * page or the chooser.
     */
    private int imageWidth;
    private int imageHeight;

    private String pageTitle;

    /**
     * When true, appendLog collects text and flushLog writes it to the H5_log directory; when
     * false, both do nothing.
     */
    private boolean fromTest;
    StringBuffer logBuffer;
    /**
     * 传入的url基础参数
     */
    // 传入的url
    private String url = "";
    /**
     * Stays -1 when no extra is given. Value 2 makes GetUrlParameter send activityId instead of
     * couponId, and value 8 is the only one for which isYeePayFinished can return true.
     */
    private int urlType = -1;
    private boolean isMyCoupon = false;
    private String merchantId;
    private String couponId;
    private boolean hideNav = false;

    /**
     * Comes from the "activityId" extra (default 0), or from the data URI query when hanleType is
     * "active".
     */
    private int activityId;
    /**
     * Set by the page through ActionCallback with action "ActivePlatform"; the host reads this
     * public field.
     */
    public boolean activePlatform = false;
    /**
     * Set only by the YeePayCallback platform action, just before the activity finishes.
     */
    private boolean yeePayFinished = false;
    /**
     * Set after a successful add-to-cart response; the host reads it through isCartAdded.
     */
    private boolean cartAdded = false;

    /**
     * 导航隐藏显示
     */
    public final ObservableInt navVisibility = new ObservableInt(View.VISIBLE);

    /**
     * 标题
     */
    public final ObservableField<String> titleText = new ObservableField<>();
    /**
     * 标题图标的隐藏显示
     */
    public final ObservableInt closeButtonVisibility = new ObservableInt(View.VISIBLE);
    /**
     * 按钮的隐藏显示
     */
    public final ObservableInt buttonsVisibility = new ObservableInt(View.INVISIBLE);

    /**
     * 显示导航按钮菜单
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        // Opens the button menu anchored on the right header image, then reports the click to
        // analytics.
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            buttonListDialog.showMenu(imageView);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    /**
     * Pending WebView file-chooser callbacks, in single-Uri and Uri-array form. cancelFileChooser
     * and onImageCompressed each invoke whichever is set and then null it, so each receives one
     * value.
     */
    protected ValueCallback<Uri> uploadMessage;
    protected ValueCallback<Uri[]> uploadMessageArray;


    /**
     * Builds the helper stores, measures the screen, then reads the intent before loading. The
     * order matters because loadUrlByType depends on url, urlType, pageTitle and hideNav, which
     * initIntentParams sets.
     */
    public ShareWebViewModel(BaseActivity context, WebViewCallback callback) {
        super(context);

        this.callback = callback;
        userInfoManager = new MerchantInfoStore(mContext);
        bindManager = new SettingPreferences(mContext);

        imageWidth = DensityUtils.getScreenWidth(mContext);
        imageHeight = DensityUtils.getScreenHeight(mContext);

        initIntentParams();
        loadUrlByType();
    }

    /**
     * With no intent, every field keeps its default and url stays "". A data URI whose hanleType
     * parameter is "active" forces urlType 2, takes activityId from the query and starts the
     * activity-info request. That request's success later reloads the page with the content URL.
     */
    private void initIntentParams() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        // url
        url = intent.getStringExtra("url");
        urlType = intent.getIntExtra("urlType", -1);
        isMyCoupon = intent.getBooleanExtra("isMyCoupon", false);
        merchantId = intent.getStringExtra("merchantId");
        couponId = intent.getStringExtra("couponId");
        activityId = intent.getIntExtra("activityId", 0);
        pageTitle = intent.getStringExtra("titleStr");
        hideNav = intent.getBooleanExtra("hideNav", false);
        fromTest = intent.getBooleanExtra("fromTest", false);
        Logger.log("", "url = " + url);
        Uri data = intent.getData();
        // Checked before reading query parameters; hierarchical URIs are required for
        // getQueryParameter.
        if (data != null && intent.getDataString() != null) {
            String type = data.getQueryParameter("hanleType");
            if ("active".equals(type)) {
                urlType = 2;
                String id = data.getQueryParameter("activityId");

                try {
                    // If the id is missing or not numeric, the exception is caught and activityId
                    // keeps the value from the extra, or 0.
                    activityId = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                requestActivityInfo();
            }
        }

        // Records the user phone and start URL only when fromTest is set, which was read a few
        // lines above.
        appendLog("User:" + CommonUtils.getUserPhone(mContext)
                + "\nH5 address:" + url);
    }

    /**
     * Sets the nav bar and the title, then loads the URL. When hideNav is true the nav bar is
     * GONE, so it takes no layout space.
     */
    private void loadUrlByType() {
        if (hideNav) {
            navVisibility.set(View.GONE);
        } else {
            navVisibility.set(View.VISIBLE);
        }

        // A non-empty titleStr extra wins; otherwise the generic web view title is used, and some
        // url types below replace it.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleText.set(pageTitle);
        } else {
            titleText.set(mContext.getString(R.string.title_web_view));
        }

        // Every branch loads appendUserId(url). Types 3 and 5 switch the title to the red packet
        // title, 6 to the introduction title, and 3 also starts requestActivityInfo, whose success
        // loads a second URL over this one.
        switch (urlType) {
            case 0:
                callback.loadUrl(appendUserId(url));
                break;
            case 1:
                callback.loadUrl(appendUserId(url));
                break;
            case 2:
                callback.loadUrl(appendUserId(url));
                break;
            case 3:
                requestActivityInfo();
                titleText.set(mContext.getString(R.string.title_red_packet));
                callback.loadUrl(appendUserId(url));
                break;
            case 4:
                callback.loadUrl(appendUserId(url));
                break;
            case 5:
                titleText.set(mContext.getString(R.string.title_red_packet));
                callback.loadUrl(appendUserId(url));
                break;
            case 6:
                titleText.set(mContext.getString(R.string.kk_introduce));
                callback.loadUrl(appendUserId(url));
                break;
            case 7:
                callback.loadUrl(appendUserId(url));
                break;
            default:
                callback.loadUrl(appendUserId(url));
                break;
        }
    }

    /**
     * The header's right image becomes the popup anchor; call this before the page can send
     * RefreshNvHeader buttons.
     */
    public void setBinding(WebViewBinding binding) {
        imageView = binding.rightImage;
    }


    /**
     * 拼接用户id
     */
    private String appendUserId(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        StringBuffer stringBuffer = new StringBuffer(url);

        if (userInfoManager.isLoginState()) {
            // Adds the query start only when the URL has no '?' at all.
            if (stringBuffer.indexOf("?") < 0) {
                stringBuffer.append("?");
            }

            // Adds a separator unless the URL already ends with '&' or '?', so no empty parameter
            // is produced.
            if (stringBuffer.lastIndexOf("&") != stringBuffer.length() - 1 &&
                    stringBuffer.lastIndexOf("?") != stringBuffer.length() - 1) {
                stringBuffer.append("&");
            }

            // Skips the append when "userId=" already appears anywhere in the URL, so an id is
            // never added twice.
            if (stringBuffer.indexOf("userId=") < 0) {
                stringBuffer.append("userId=" + userInfoManager.getMerchantStaffId());
            }

        }

        Logger.log("", "" + stringBuffer.toString());

        return  stringBuffer.toString();
    }

    /**
     * Stores both WebView callbacks, then asks the user for a source. Item 0 opens the gallery
     * with request 6, and any other item opens the camera into photoFile with request 7.
     * Cancelling the dialog sends null through cancelFileChooser, so the pending callbacks still
     * get a result.
     */
    public  void openFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgArray) {
        uploadMessage = uploadMsg;
        uploadMessageArray = uploadMsgArray;
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelFileChooser();
            }
        });
        // Empty title; only the option list from R.array.options is shown.
        dialog.setTitle("");
        dialog.setItems(R.array.options, new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    mContext.startActivityForResult(intent, 6);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoFile = new File(FileUtils.getOrCreateDir("image"), "webcamera.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    mContext.startActivityForResult(intent, 7);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialog.show();
    }

    /**
     * Sends null to whichever upload callbacks are pending and clears them. Calling it again, or
     * with nothing pending, does nothing.
     */
    public void cancelFileChooser () {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }

        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }


    /**
     * Without a network connection it only shows a toast. Otherwise it POSTs activityId to
     * getActivityInfo.do, and onActivityInfoLoaded builds and loads the page URL. The progress
     * shown here is dismissed in onError and onFinished.
     */
    private void requestActivityInfo() {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // Request parameters are built from the map by ApiRequests.buildRequestParams and set as
        // the POST params.
        Map<String, String> headerParams = ApiRequests.buildRequestParams(mContext, params);
        String actionUrl = ServerUrls.buildMerchantUrlNoParams(mContext, "/activityInfo/getActivityInfo.do");

        ResponseHandler<ActivityDetailResponse> handler = new ResponseHandler<ActivityDetailResponse>(mContext) {
            @Override
            public void onSuccess(ActivityDetailResponse activityDetailResponse) {
                onActivityInfoLoaded(activityDetailResponse);
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest<ActivityDetailResponse> request
                = new ApiRequest<ActivityDetailResponse>(Request.Method.POST,
                actionUrl, ActivityDetailResponse.class, handler, handler);

        request.setParams(headerParams);

        executeRequest(request);
    }

    private void onActivityInfoLoaded(ActivityDetailResponse activityInfoResponse) {
        if (activityInfoResponse == null || activityInfoResponse.getBody() == null
                || activityInfoResponse.getBody().getResult() == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(activityInfoResponse.getBody().getResult().getContentUrl());
        sb.append("?activityId=");
        sb.append(activityId);
        sb.append("&userId=");
        sb.append(userInfoManager.getMerchantStaffId());
        sb.append("&isLogin=");
        sb.append(userInfoManager.isLoginState() ? "1" : "0");
        sb.append("&appType=1");
        url = sb.toString();
        callback.loadUrl(url);
    }


    /**
     * Only collects text when fromTest is set. The buffer is created on first use, and each entry
     * ends with a newline.
     */
    public void appendLog(String log) {
        if (!fromTest) {
            return;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuffer();
        }
        logBuffer.append(log).append("\n");
    }

    /**
     * Routes a page call by action name. Login starts with request 1 and carries callbackId so the
     * result can answer the page. Camera uses request 2, album 3 and user center 4, and the media
     * actions save callbackId for sendImageData. OpenShareView shows the share dialog.
     */
    public void handleJsCall(String action, String jsonData, String callbackId) {
        if ("OpenLoginView".equals(action)) {
            String account = getJsonString(jsonData, "account");
            LoginActivity.start(mContext, 1, callbackId, account);
        } else if ("OpenWebView".equals(action)) {
            openWebView(jsonData);
        } else if ("BackToView".equals(action)) {
            backToPrevious(jsonData);
        } else if ("OpenCameraView".equals(action)) {
            this.callbackId = callbackId;
            openCamera(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if ("OpenPhotoAlbumView".equals(action)) {
            this.callbackId = callbackId;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            mContext.startActivityForResult(intent, 3);
        } else if ("OpenShareView".equals(action)) {
            shareCallbackId = callbackId;
            openShareView(jsonData, true);
        } else if ("OpenUserCenterView".equals(action)) {
            PerfectInformActivity.startForResult(mContext, 4, 0,
                    userInfoManager.getMerchantStaffId(), false);
        }else if ("TalentUploadCB".equals(action)) {
            handleTalentUpload(jsonData);
        }else if ("RefreshNvHeader".equals(action)) {
            refreshNavHeader(jsonData);
        }else if ("ShoppingCartView".equals(action)) {
            openShoppingCart(jsonData);
        }else if (WebViewHelper.handlePhotoPreview(mContext, action,
                jsonData, callbackId)) {
            // 已由WebViewHelper处理
        }else {
            // Any action no branch recognises gets a failure reply with an empty message and no
            // data.
            callbackToJs(false, "", callbackId, null);
        }

    }

    /**
     * Returns "" when the key is absent or the JSON cannot be parsed; otherwise it returns the
     * key's value as a string.
     */
    private String getJsonString(String jsonData, String key) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has(key)) {
                value = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return value;
    }

    /**
     * Opens a child WebViewActivity with urlType 0 and request code 0. Keys missing from the JSON
     * default to empty or false, and a parse error keeps whatever was read before it.
     * onActivityResult case 0 refreshes this page when the child sends "reflesh" true.
     */
    private void openWebView(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        String title = "";
        String url = "";
        boolean hideNav = false;

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }
            if (jsonObject.has("hideNav")) {
                hideNav = jsonObject.getBoolean("hideNav");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleStr", title);
        intent.putExtra("hideNav", hideNav);
        intent.putExtra("urlType", 0);
        mContext.startActivityForResult(intent, 0);
    }

    /**
     * Finishes this screen with RESULT_OK and a "reflesh" extra, which a parent web view reads in
     * its case 0. Empty jsonData returns without finishing, and a missing needRefresh key falls
     * into the catch, leaving reflesh false.
     */
    private void backToPrevious(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        boolean reflesh = false;

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            reflesh = jsonObject.getBoolean("needRefresh");

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        Intent intent = new Intent();
        intent.putExtra("reflesh", reflesh);
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

    /**
     * Writes the capture to image/webcamera.jpg, replacing any earlier capture. The result comes
     * back as request 2 and is sent to the page as base64.
     */
    private void openCamera(String action) {
        Intent intent = new Intent(action);
        photoFile = new File(FileUtils.getOrCreateDir("image"), "webcamera.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        mContext.startActivityForResult(intent, 2);
    }

    /**
     * Reads shareTitle, shareText, sharePic, shareUrl and platform, with "" or 0 for missing keys.
     * With the dialog the user picks the platform. Without it, the content goes straight to
     * performShareAction; both paths report through shareListener.
     */
    private void openShareView(String jsonData, boolean shouldShowDialog) {
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }

        String title = "";
        String content = "";
        String picUrl = "";
        String targetUrl = "";
        int platformOption = 0;

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("shareTitle")) {
                title = jsonObject.getString("shareTitle");
            }
            if (jsonObject.has("shareText")) {
                content = jsonObject.getString("shareText");
            }
            if (jsonObject.has("sharePic")) {
                picUrl = jsonObject.getString("sharePic");
            }
            if (jsonObject.has("shareUrl")) {
                targetUrl = jsonObject.getString("shareUrl");
            }
            if (jsonObject.has("platform")) {
                platformOption = jsonObject.getInt("platform");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        Logger.log("", "" + title + "  " + content + " " + picUrl);

        if (shouldShowDialog) {
            showShareDialog(title, content, targetUrl, picUrl);
        } else {
            if (shareHelper == null) {
                shareHelper = new ShareHelper(mContext, R.drawable.merchant_share_icon,
                        "", "");
                shareHelper.setCallback(shareListener);
            }
            shareHelper.setShareContent(title, content, targetUrl, picUrl);
            performShareAction(platformOption);
        }
    }

    /**
     * Platform codes: 1 SMS, 2 Sina, 3 WeChat, 4 WeChat moments; any other code shares nothing and
     * sends no reply.
     */
    private void performShareAction(int platformOption) {
        if (shareHelper == null) {
            return;
        }
        switch (platformOption) {
            case 1:
                shareHelper.shareSms();
                break;
            case 2:
                shareHelper.shareSina();
                break;
            case 3:
                shareHelper.shareWeixin();
                break;
            case 4:
                shareHelper.shareWeixinCircle();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses one dialog instance, but resets its callback and content on every call so the latest
     * data is shared.
     */
    private void showShareDialog(String title, String content, String shareUrl, String picUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, 3);
        }
        shareDialog.setShareCallback(shareListener);
        shareDialog.setShareContent(title, content, shareUrl, picUrl);
        shareDialog.show();
    }

    /**
     * Closes the dialog if it is open and maps the platform back to the same codes
     * performShareAction uses. Only errCode 0 counts as success. Example: WEIXIN with errCode 0
     * replies isSuccess true and data {"platform":3} to shareCallbackId. Platforms outside the
     * four map to 0.
     */
    private ShareHelper.ShareCallback shareListener = new ShareHelper.ShareCallback() {
        @Override
        public void onShareFinished(SHARE_MEDIA platform, int errCode) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }

            boolean isSuccess = true;
            String message = "";

            int platformCode = 0;
            switch (platform) {
                case SINA:
                    platformCode = 2;
                    break;
                case WEIXIN:
                    platformCode = 3;
                    break;
                case WEIXIN_CIRCLE:
                    platformCode = 4;
                    break;
                case SMS:
                    platformCode = 1;
                    break;
                default:
                    break;
            }

            if (errCode == 0) {
                message = "";
            } else {
                isSuccess = false;
            }

            JSONObject data = null;
            try {
                data = new JSONObject();
                data.put("platform", platformCode);
                callbackToJs(isSuccess, message, shareCallbackId, data);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }


        }
    };


    /**
     * Builds {callbackId, message, isSuccess, data} and passes it as a single-quoted string to
     * webMutual.platformCallback. Putting a null data value removes the key in org.json, so
     * failure replies carry no "data" field. Any exception is caught and only printed.
     */
    private void callbackToJs(boolean isSuccess, String message, String callbackId, JSONObject data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("callbackId", callbackId);
            jsonObject.put("message", message);
            jsonObject.put("isSuccess", isSuccess);
            jsonObject.put("data", data);
            Logger.log("", "" + jsonObject.toString());
            callback.executeJs("javascript:webMutual.platformCallback('" + jsonObject.toString() + "')");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    private void handleTalentUpload(String jsonData) {
        TextUtils.isEmpty(getJsonString(jsonData, "subjectId"));
    }

    /**
     * Parses the header description with fastjson and returns if it is null. A non-empty title
     * replaces the current one, and the close button follows isShowCloseBtn. Without buttons, the
     * menu icon turns INVISIBLE, keeping its space, and an open popup is dismissed.
     */
    private void refreshNavHeader(String jsonData) {
        RefleshNvHeaderBean refleshNvHeaderBean = JSON.parseObject(jsonData, RefleshNvHeaderBean.class);
        if (refleshNvHeaderBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(refleshNvHeaderBean.getTitle())) {
            titleText.set(refleshNvHeaderBean.getTitle());
        }
        if (refleshNvHeaderBean.isShowCloseBtn()) {
            closeButtonVisibility.set(View.VISIBLE);
        } else {
            closeButtonVisibility.set(View.GONE);
        }

        final ArrayList<RefleshNvHeaderBean.BtnInfo> buttons = refleshNvHeaderBean.getButtons();

        if (buttons == null || buttons.size() == 0) {

            if (buttonListDialog != null) {
                buttonListDialog.dismissMenu();
            }

            buttonsVisibility.set(View.INVISIBLE);

            return;
        }

        buttonsVisibility.set(View.VISIBLE);

        // A new popup is built on every refresh, replacing the old one. The final buttons list
        // captured below is the one this popup shows, so positions line up.
        buttonListDialog = new MenuPopup(mContext, buttons);
        buttonListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped button's action string to the page through
                // webMutual.platformCall, then closes the menu.
                String jsCallback = buttons.get(position).getBtnAction();
                callback.executeJs("javascript:webMutual.platformCall('" + jsCallback + "')");
                buttonListDialog.dismissMenu();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Returns when the bean or its goods are missing. The unit price uses the promotion price only
     * when it is nonzero and below the buy price. Example: buy 10 and promo 8 gives 8; promo 0 or
     * promo 12 gives 10.
     */
    private void openShoppingCart(String jsonData) {
        final JsShopcartBean bean = JSON.parseObject(jsonData, JsShopcartBean.class);
        if (bean == null || bean.getGoods() == null) {
            return;
        }

        int maxCount = bean.getStock();
        GoodInfo goodInfo = bean.getGoods();
        if (goodInfo != null) {
            double price = bean.getPromotionPrice();

            if (price != 0 && bean.getBuyPrice() > bean.getPromotionPrice()) {
                goodInfo.setgPrice(bean.getPromotionPrice());
            }else {
                goodInfo.setgPrice(bean.getBuyPrice());
            }

            goodInfo.setDrugPic(bean.getDefaultPic());
        }

        // Stops with a not-enough-stock toast when the StockCalculator value for this item is more
        // than the page's stock figure.
        if (StockCalculator.calculateStock(goodInfo) > maxCount) {
            Toast.makeText(mContext, mContext.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
            return;
        }

        // The count dialog is given the page's stock and stock text; its positive button adds the
        // chosen count to the cart.
        final ChangeCountDialog changeCountDialog = new ChangeCountDialog(mContext, 0,
                goodInfo, bean.getStock(), bean.getStockStr());
        changeCountDialog.setPositiveButton(mContext.getString(R.string.dlg_btn_add_to_shopping_cart), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                addToCart(bean.getGoods().getgId(), changeCountDialog.getCount());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        changeCountDialog.setNegativeButton(mContext.getString(R.string.cancel_string), null);
        changeCountDialog.show();
    }

    /**
     * Shows progress and POSTs session id, uid, goods id, the fixed gTrackid and the count to the
     * gateway add_cart.json. Success goes to onAddCartSuccess, and progress is dismissed in
     * onError and onFinished.
     */
    private void addToCart(int goodsId, int goodsCount) {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mphsess_id", userInfoManager.getMphId());
        params.put("uId", userInfoManager.getUid());
        params.put("gId", goodsId);
        params.put("gTrackid", 10);

        params.put("goodsCount", goodsCount);

        String actionUrl = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/add_cart.json");
        Map<String, String> headerParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler<AddShoppingCartResponse> handler = new ResponseHandler<AddShoppingCartResponse>(mContext) {
            @Override
            public void onSuccess(AddShoppingCartResponse addShoppingCartResponse) {
                onAddCartSuccess(addShoppingCartResponse);
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest<AddShoppingCartResponse> request
                = new ApiRequest<AddShoppingCartResponse>(Request.Method.POST,
                actionUrl, AddShoppingCartResponse.class, handler, handler);

        request.setParams(headerParams);

        executeRequest(request);
    }



    /**
     * Shows the server's message as a toast and marks the cart as changed for the host.
     */
    private void onAddCartSuccess(AddShoppingCartResponse response) {
        String result = response.getBody().getResult().getMsg();
        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
        cartAdded = true;
    }

    /**
     * Two actions finish the screen at once without answering the page. All others start from a
     * success envelope carrying callbackId, and each branch adds its "data". GetRegionCode and
     * unknown actions get the envelope with no data. A missing rechargeResult, or malformed JSON,
     * throws JSONException to the caller.
     */
    public void handlePlatformCall(String action, String jsonData, String callbackId) throws JSONException {

        if ("YeePayCallback".equals(action)) {
            yeePayFinished = true;
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
            return;
        }else if ("BalanceRechargeCallback".equals(action)) {
            // A rechargeResult of 1 finishes with RESULT_OK; any other value finishes with
            // RESULT_CANCELED.
            int rechargeResult = new JSONObject(jsonData).getInt("rechargeResult");

            if (rechargeResult == 1) {
                mContext.setResult(Activity.RESULT_OK);
            } else {
                mContext.setResult(Activity.RESULT_CANCELED);
            }

            mContext.finish();

            return;
        }

        String userId = userInfoManager.getMerchantStaffId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("callbackId", callbackId);
        jsonObject.put("message", "获取数据成功");
        jsonObject.put("isSuccess", true);
        if ("GetRegionCode".equals(action)) {

        } else if ("GetBaseHost".equals(action)) {
            JSONObject baseHostObject = new JSONObject();
            baseHostObject.put("baseHost", ServerUrls.getApiBase());
            jsonObject.put("data", baseHostObject);


        } else if ("IsUserLogin".equals(action)) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("isLogin", CommonUtils.isLoggedIn(mContext));
            // userInfo is added only when a stored login string exists, and it is parsed as a JSON
            // object.
            if (!TextUtils.isEmpty(userInfoManager.getLoginInfoString())) {
                dataObject.put("userInfo", new JSONObject(userInfoManager.getLoginInfoString()));
            }
            jsonObject.put("data", dataObject);
            Logger.log("", "用户登录数据：" + jsonObject.toString());
        } else if ("GetOSInfo".equals(action)) {


            // Starts from the request header JSON and then sets the OS fields; a key of the same
            // name in the header is overwritten.
            JSONObject dataObject = new JSONObject(ApiRequests.buildHeadJson(mContext));
            dataObject.put("OSName", "Android");
            dataObject.put("OSVersion", Build.VERSION.RELEASE);
            dataObject.put("imei", CommonUtils.getAndroidId(mContext));
            dataObject.put("AppVersion", CommonUtils.getVersionName(mContext));
            jsonObject.put("data", dataObject);
        } else if ("GetLocationInfo".equals(action)) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("latitude", userInfoManager.getLatitude());
            dataObject.put("longitude", userInfoManager.getLongitude());
            dataObject.put("regionCode", userInfoManager.getAreaCode());
            dataObject.put("addr", userInfoManager.getLocationAddr());
            dataObject.put("siteId", userInfoManager.getSiteId());
            jsonObject.put("data", dataObject);
        } else if ("GetUrlParameter".equals(action)) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("isMyCoupon", isMyCoupon);
            dataObject.put("merchantId", merchantId);
            // An activity page (urlType 2) gets activityId; every other type gets couponId.
            if (urlType == 2) {
                dataObject.put("activityId", activityId);
            } else {
                dataObject.put("couponId", couponId);
            }

            dataObject.put("baseHost", ServerUrls.getApiBase());
            dataObject.put("userId", userId);
            jsonObject.put("data", dataObject);
        } else if ("GetStandardDataFromApp".equals(action)) {
            String result = "";
            try {
                // If signing fails, the page still gets a success reply, with data set to "".
                result = ApiRequests.buildSignedBody(mContext, jsonData);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            jsonObject.put("data", result);
            Logger.log("", "" + jsonObject.toString());

            // Replies here and returns, so the shared reply at the end of the method is not sent a
            // second time.
            callback.executeJs("javascript:webMutual.platformCallback('"
                    + CommonUtils.escapeBackslash(jsonObject.toString()) + "')");

            return;

        } else if ("GetOrderInfo".equals(action)) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("siteId", userInfoManager.getSiteId());
            dataObject.put("mphsessId", userInfoManager.getMphId());
            dataObject.put("uId", userInfoManager.getUid());
            dataObject.put("siteName", userInfoManager.getSiteName());
            dataObject.put("siteProvince", userInfoManager.getSiteProvince());
            dataObject.put("siteCode", userInfoManager.getSiteCode());
            dataObject.put("siteOpen", userInfoManager.getSiteOpen());
            dataObject.put("siteStatus", userInfoManager.getSiteStatus());
            jsonObject.put("data", dataObject);

        } else if ("AppLoginForH5".equals(action)) {
            // Login replies on its own through doLogin's listener, or not at all when credentials
            // are missing.
            loginForH5(jsonData, callbackId);
            return;
        }

        // Backslashes in the JSON are escaped before it is embedded in the single-quoted
        // JavaScript string.
        callback.executeJs("javascript:webMutual.platformCallback('"
                + CommonUtils.escapeBackslash(jsonObject.toString()) + "')");
    }

    /**
     * Reads account and password. If either is empty the method returns without a reply, so the
     * page's callback stays unanswered.
     */
    private void loginForH5(String jsonData, String callbackId) {
        String account = "";
        String pwd = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("account")) {
                account = jsonObject.getString("account");
            }
            if (jsonObject.has("password")) {
                pwd = jsonObject.getString("password");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            return;
        }

        doLogin(account, pwd, callbackId);
    }

    /**
     * In this listener, onComplete only shows progress and onCancel carries the success path. That
     * path replies with the stored login info, broadcasts KKMYM_LOGIND_SUCCESS, opens HomeActivity
     * with CLEAR_TOP in a new task, and finishes this screen. onError shows the message and sends
     * a failure reply.
     */
    private void doLogin(String account, String pwd, final String callbackId) {
        if (loginManager == null) {
            loginManager = new LoginHelper(mContext);
        }
        loginManager.setListener(new LoadCallback() {
            @Override
            public void onComplete() {
                mContext.showProgress();
            }

            @Override
            public void onCancel() {
                mContext.dismissProgress();
                try {
                    callbackLoginInfo(true, "获取数据成功", callbackId,
                            new JSONObject(userInfoManager.getLoginInfoString()));
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    Logger.log("com.velroza.kkmy.merchants", "JSONException = " + e.getMessage());
                }
                mContext.sendBroadcast(new Intent("KKMYM_LOGIND_SUCCESS"));
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                mContext.finish();
            }

            @Override
            public void onError(String errorCode, String msg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                callbackToJs(false, "", callbackId, null);
            }
        });
        loginManager.login(account, pwd, true);
    }

    /**
     * Wraps the login info as data.userInfo. dataObject is attached before it is filled, which
     * still works because the same object is serialized afterwards.
     */
    private void callbackLoginInfo(boolean isSuccess, String message, String callbackId,
                                   JSONObject loginInfoObject) {
        try {
            JSONObject callbackObject = new JSONObject();
            callbackObject.put("callbackId", callbackId);
            callbackObject.put("message", message);
            callbackObject.put("isSuccess", isSuccess);
            JSONObject dataObject = new JSONObject();
            callbackObject.put("data", dataObject);
            dataObject.put("userInfo", loginInfoObject);
            callback.executeJs("javascript:webMutual.platformCallback('"
                    + CommonUtils.escapeBackslash(callbackObject.toString()) + "')");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Handles app-level page calls. SendLog is only logged. ActionCallback is passed on to
     * handleActionCallback. SendShareData shares directly to the given platform with no dialog and
     * saves callbackId for the share reply.
     */
    public void handleAppCall(String action, String jsonData,  String callbackId) {
        if ("SendLog".equals(action)) {
            Logger.log("", "sendLog jsonData =" +jsonData );
        }else if ("ActionCallback".equals(action)) {
            Logger.log("", "jsonData =" +jsonData );
            handleActionCallback(jsonData);
        }else if ("SendShareData".equals(action)) {
            shareCallbackId = callbackId;
            openShareView(jsonData, false);
        }else if ("".equals(action)) {
            showBindWechatIfNeeded(callbackId);
        }
    }

    /**
     * Reads "result" (default false) and "action". For CanHandleBack, a false result means the
     * page did not handle back, so native goBack runs. For ActivePlatform, the result is stored in
     * activePlatform.
     */
    private void handleActionCallback(String jsonData) {
        String action = "";
        boolean canHandelBack = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.has("result")) {
                canHandelBack = jsonObject.getBoolean("result");
            }
            if (jsonObject.has("action")) {
                action = jsonObject.getString("action");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        if ("CanHandleBack".equals(action)) {
            if (!canHandelBack) {
                callback.goBack();
            }

        }else if ("ActivePlatform".equals(action)) {
            activePlatform = canHandelBack;
        }
    }

    /**
     * Starts WeChat authorisation only when binding is not yet recorded; when already bound, the
     * method sends no reply.
     */
    private void showBindWechatIfNeeded(String callbackId) {
        if (!bindManager.isBindWeixin()) {
            WechatAuthHelper authHelper =
                    new WechatAuthHelper(mContext, "", "");
            authHelper.setAuthListener(new LoginResultListener(callbackId));
            authHelper.loginWithWechat();
        }
    }

    /**
     * 登录授权接口回调
     */
    private class LoginResultListener implements ShareAuthHelper.AuthCallback {
        private String callbackId;

        public LoginResultListener(String callbackId){
            this.callbackId = callbackId;

        }


        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Map<String, String> map) {
            String openId = map.get("openid");
            String unionId = map.get("unionid");
            bindWechat(openId, unionId, callbackId);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * POSTs the staff id with openId and unionId to bindWechat.do. Success goes to onBindSuccess
     * with the captured callbackId, and errors show a toast.
     */
    private void bindWechat(String openId, String unionId, final String callbackId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantStaffId", userInfoManager.getMerchantStaffId());
        params.put("openId", openId);
        params.put("unionId", unionId);

        String actionUrl = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchantStaff/bindWechat.do");
        Map<String, String> headerParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {

            @Override
            public void onSuccess(DefaultResponse defaultResponse) {
                onBindSuccess(defaultResponse, callbackId);
            }

            @Override
            public void onError(String code, String message) {
                mContext.dismissProgress();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest<DefaultResponse> request
                = new ApiRequest<DefaultResponse>(Request.Method.POST, actionUrl, DefaultResponse.class, handler, handler);

        request.setParams(headerParams);

        executeRequest(request);
    }

    /**
     * Records the binding both in bindManager and through CommonUtils, then sends a success reply
     * without data.
     */
    private void onBindSuccess(DefaultResponse response, String callbackId) {
        bindManager.setBindWeixin(mContext, true);
        CommonUtils.setWechatBindState(mContext, 1);
        callbackToJs(true, "获取数据成功", callbackId, null);
    }

    /**
     * Shows the page's "message" in a cancelable dialog with a single confirm button; a missing or
     * empty message shows nothing.
     */
    public void showAlertMessage(String jsonData) {
        String message = getJsonString(jsonData, "message");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CustomDialog dialog = new CustomDialog(mContext, false);
        dialog.setContent(mContext.getString(R.string.tishi_string), message);
        dialog.setOkButton(mContext.getString(R.string.confirm_string),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * API 11 and later use the clip-based ClipboardManager, and older versions use the text one;
     * both end with a success toast.
     */
    @SuppressLint("NewApi")
    public void copyToClipboard(String text) {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }

        Toast.makeText(mContext, R.string.copy_string_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request codes: 0 child web view, 1 login, 2 camera for the page, 3 album for the page, 4
     * user center, 5 refresh-only, 6 chooser gallery, 7 chooser camera. Codes 4 and 5 refresh only
     * on RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean reflesh = data.getBooleanExtra("reflesh", false);
                    if (reflesh) {
                        callback.refresh();
                    }
                }
                break;
            case 2:
                // Compresses the capture, sends it as base64 to the saved callbackId, then deletes
                // the original capture file.
                if (resultCode == Activity.RESULT_OK && photoFile != null) {
                    try {
                        String path = BitmapUtils.compress(photoFile, imageWidth, imageHeight);
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        sendImageData(bitmap);
                        photoFile.delete();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    handlePickedImage(data, false);
                }
                break;

            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    callback.refresh();
                }
                break;
            case 1:
                // The login screen returns the callback id in its result data; without data it
                // stays "".
                String callbackId = "";
                if (data != null) {
                    callbackId = data.getStringExtra("callbackId");
                }

                if (resultCode == Activity.RESULT_OK) {
                    // On success the login screen's jsonData becomes data.userInfo in the reply to
                    // the page.
                    String jsonData = data.getStringExtra("jsonData");
                    try {
                        callbackLoginInfo(true, "获取数据成功", callbackId, new JSONObject(jsonData));
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    callbackToJs(false, "", callbackId, null);
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    callback.refresh();
                }
                break;

            case  6:
                // Runs whatever the result code is; handlePickedImage turns null data into a
                // chooser cancel.
                handlePickedImage(data, true);
                break;
            case  7:
                if (resultCode == Activity.RESULT_OK && photoFile != null) {
                    try {
                        String path = BitmapUtils.compress(photoFile, imageWidth, imageHeight);
                        // Decoding and re-saving run on a background thread, and onImageCompressed
                        // then hands the file to the chooser. A compress failure or a non-OK
                        // result cancels the chooser.
                        new ImageCompressTask().execute(path);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);

                        cancelFileChooser();

                    }
                } else {
                    cancelFileChooser();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the bitmap as base64 under "imageData" to the callback id saved by the camera or album
     * request, then recycles the bitmap after encoding.
     */
    private void sendImageData(Bitmap bitmap) {
        JSONObject imageDataObject = new JSONObject();

        try {
            imageDataObject.put("imageData", CommonUtils.bitmapToBase64(bitmap));
            bitmap.recycle();
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        callbackToJs(true, "获取数据成功", callbackId, imageDataObject);
    }

    /**
     * Finds a file path for the picked URI. It reads the MediaStore DATA column when the resolver
     * returns a cursor, and otherwise uses the URI path as a file. Null data always cancels the
     * chooser. A missing path, or the literal string "null", cancels only for the chooser path.
     */
    private void handlePickedImage (Intent data, boolean isForChooser) {
        if (data == null) {
            cancelFileChooser();
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            if (isForChooser) {
                cancelFileChooser();
            }
            return;
        }

        try {
            String sourceFile = null;
            Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0) {
                    sourceFile = cursor.getString(idx);
                }
                cursor.close();
                if (sourceFile == null || "null".equals(sourceFile)) {
                    if (isForChooser) {
                        cancelFileChooser();
                    }
                    return;
                }
            } else {
                File file = new File(uri.getPath());
                if (!file.exists()) {
                    if (isForChooser) {
                        cancelFileChooser();
                    }
                    return;
                }
                sourceFile = file.getAbsolutePath();
            }


            // The chooser path re-encodes in the background and answers the upload callback. The
            // page path decodes right away, sends base64, and deletes the compressed file.
            sourceFile = BitmapUtils.compress(sourceFile, imageWidth, imageHeight);
            if (isForChooser) {
                new ImageCompressTask().execute(sourceFile);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(sourceFile);
                sendImageData(bitmap);
                new File(sourceFile).delete();
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (isForChooser) {
                cancelFileChooser();
            }
        }
    }

    /**
     * Ignores results when no upload callback is pending. A missing file sends null to both
     * callbacks. Otherwise the array form is preferred, and only one callback receives the file
     * URI.
     */
    private void onImageCompressed(String sourcePath) {
        if (uploadMessage == null && uploadMessageArray == null) {
            return;
        }
        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
            Logger.log("test", "sourcePath empty or not exists.");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
            return;
        }

        Uri result = Uri.fromFile(new File(sourcePath));

        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(new Uri[] {result});
            uploadMessageArray = null;
        } else if (uploadMessage != null){
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * Writes the collected log to H5_log only when fromTest is set and the buffer has content,
     * then empties the buffer so entries are not written twice.
     */
    public void flushLog() {
        if (fromTest) {
            if (logBuffer != null && logBuffer.length() > 0) {
                LogFileWriter.writeLog(logBuffer.toString(),
                        FileUtils.getOrCreateDir("H5_log"));
                logBuffer.delete(0, logBuffer.length());
            }
        }
    }

    /**
     * True only for urlType 8 after the page has sent YeePayCallback.
     */
    public boolean isYeePayFinished() {
        return urlType == 8 && yeePayFinished;
    }

    public boolean isCartAdded() {
        return cartAdded;
    }

    /**
     * Decodes the compressed image off the main thread and saves it through FileUtils. It returns
     * the saved path, or null when decoding fails, and hands the result to onImageCompressed on
     * the main thread.
     */
    private class ImageCompressTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return compressImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onCompressed(result);
        }

        protected String compressImage(String... sourcePaths) {
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePaths[0]);
            return bitmap == null ? null : FileUtils.saveBitmapToFile(bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onCompressed(String targetFilePath) {
            super.onPostExecute(targetFilePath);
            onImageCompressed(targetFilePath);
        }
    }

    /**
     * Implemented by the host screen: loadUrl and executeJs drive the web view, refresh reloads
     * it, and goBack steps back in its history when the page does not handle back itself.
     */
    public interface WebViewCallback {
        void loadUrl(String url);
        void executeJs(String js);
        void refresh();
        void goBack();
    }
}
