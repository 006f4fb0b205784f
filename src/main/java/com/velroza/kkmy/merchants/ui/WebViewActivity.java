/*
 * Hosts an H5 page in a web view and serves as the native side of its script bridge. The base
 * class hands each page message to onJsMessage with a numeric channel: channel 0 opens native
 * screens, 1 answers data requests, 2 takes data the page pushes, and 3 to 7 and 100 show dialogs,
 * toasts and progress, copy text or navigate. Replies go back by running
 * webMutual.platformCallback with a JSON envelope of callbackId, message, isSuccess and data.
 * Image, share, speech and login flows store the page's callbackId in fields so that a later
 * onActivityResult or SDK listener can answer the right request. loadPage reads urlType, url and
 * title, so it depends on initComponents having read the launch extras first.
 */
package com.velroza.kkmy.merchants.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.alibaba.fastjson.JSON;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.JsShopcartBean;
import com.velroza.kkmy.merchants.bean.RefleshNvHeaderBean;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.model.SpeechResult;
import com.velroza.kkmy.merchants.listener.LoginListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.AccountPrefs;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.AdNavigator;
import com.velroza.kkmy.merchants.utils.CartFormatter;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.utils.LoginManager;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.utils.SpeechUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.ActivityDetailResponse;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.base.WebViewBaseActivity;
import com.velroza.kkmy.merchants.ui.widget.ButtonPopup;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.FoundWebView;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.sollavex.kkmy.login.ThirdPartyLogin;
import com.sollavex.kkmy.login.ThirdPartyLoginCallbacks;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.utils.LogFileWriter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.utils.SharePanel;
import com.sollavex.myclinic.ui.PurchaseActivity;
import com.umeng.socialize.bean.SocializeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends WebViewBaseActivity implements View.OnClickListener, SharePanel.SharePanelCallback {
    /**
     * Request code answered in onActivityResult by reloading the page on RESULT_OK. It has the
     * same value 4 as TYPE_HOME_BANNER, but the two are used in different places, one as a request
     * code and one as a urlType.
     */
    public static final int REQUESTCODE_FROM_WEBVIEW = 4;

    /**
     * The urlType values come from the "urlType" extra and pick a branch in loadPage.
     * TYPE_OPEN_WEBVIEW is also the request code for child pages started by openWebView, so
     * onActivityResult checks for it as request code 0.
     */
    public static final int TYPE_OPEN_WEBVIEW = 0;
    public static final int TYPE_LEARNING_WORLD = 1;
    public static final int TYPE_ACTIVITY = 2;
    public static final int TYPE_ACTIVITY_FROMNOTICE = 3;
    public static final int TYPE_HOME_BANNER = 4;
    public static final int TYPE_RED_PACKAGE = 5;
    public static final int TYPE_INTRODUCT = 6;
    public static final int TYPE_PURCHASE_ORDER_DETAIL = 7;

    /**
     * Starting page address from the extras; loadActivityUrl overwrites it with the built activity
     * content URL.
     */
    private String url = "";
    /**
     * Stays -1 when the extra is absent, which sends loadPage to its default branch.
     */
    private int urlType = -1;
    /**
     * This field and merchantId and couponId are only read back to the page, through the
     * GetUrlParameter request.
     */
    private boolean isMyCoupon = false;
    private String merchantId;
    private String couponId;
    private String title;
    /**
     * Comes from the "activityId" extra, or from the deep link query in readIntentExtras. It is
     * sent in loadActivityInfo and appended to the content URL.
     */
    private int activityId;
    private MerchantInfoStore userSession;
    private AccountPrefs accountPrefs;
    /**
     * When true, the title bar is hidden and a floating back button appears instead. Page-load
     * progress then uses the progress dialog, and the scroll listener shows and hides the button.
     */
    private boolean hideNav = false;
    /**
     * Set only by an "ActivePlatform" ActionCallback from the page. While true, back presses are
     * offered to the page first.
     */
    private boolean canHandleBack = false;
    /**
     * Created on the first SendShareData message and reused afterward.
     */
    private SharePanel sharePanel = null;

    /**
     * Callback id of the OpenCameraView or OpenPhotoAlbumView request; sendImageToJs sends the
     * image to this id.
     */
    private String cameraCallbackId;
    /**
     * Both capture paths write to the same file name, webcamera.jpg, in the image directory, so
     * each capture replaces the last. Request codes 2 and 7 read it back.
     */
    private File cameraFile;
    /**
     * The screen width and height in pixels, used as the size bounds when compressing picked or
     * captured images.
     */
    private int imageWidth;
    private int imageHeight;

    private RelativeLayout rootLayout;
    private Button backButton;
    private Button closeButton;
    private EmptyDataLayout emptyLayout;

    private Button floatingBackButton;
    private FoundWebView webView;
    private TextView titleView;
    private LinearLayout loadingLayout;
    private ProgressBar progressBar;

    private ImageView actionIcon;
    private TextView actionText;
    private RelativeLayout actionLayout;

    private LoginSuccessReceiver loginReceiver;
    private LoginManager loginManager;
    private ShareDialog shareDialog;

    /**
     * Share and recording replies arrive later, from SDK callbacks, so the id of the request that
     * started each one is kept here.
     */
    private String shareCallbackId;
    private String openRecordCallbackId;
    private String closeRecordCallbackId;
    /**
     * Read from the "fromTest" extra. It turns on appendLog collection and the log file written in
     * onDestroy.
     */
    private boolean testMode;
    StringBuffer logBuffer;
    private SpeechEvaluator speechEvaluator = null;
    /**
     * The final evaluation result string. openSpeechRecord clears it so that a new recording
     * cannot report the previous score.
     */
    private String speechText;
    private ButtonPopup buttonPopup = null;
    private AdNavigator adNavigator;
    private ImageLoader pageTracker;

    /**
     * Maps the page's platform codes 1 to 4 to SharePanel actions. shareCallBack uses the same 1
     * to 4 numbering for its reply, so the page sends and receives the same codes. Code 0, which
     * is the default when "platform" is missing, and any other value do nothing; so does a call
     * made before the panel exists.
     */
    private void performShareAction(int shareType) {
        if (sharePanel != null) {
            switch (shareType) {
            case 1:
                sharePanel.shareSms();
                break;
            case 2:
                sharePanel.shareSina();
                break;
            case 3:
                sharePanel.shareWeixin();
                break;
            case 4:
                sharePanel.shareWeixinCircle();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Posts an add-to-cart request with the session values, the goods id and the count chosen in
     * the quantity dialog, sent as goodsCount. Progress is shown first and hidden in onCompleted,
     * which runs on both outcomes. The result message appears only as a toast; the page gets no
     * reply.
     */
    private void addToCart(int commodityId, int coupon) {
        showProgress(null, null, true);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphsessId());
        params.put("", userSession.getSessionToken());
        params.put("", commodityId);
        params.put("gTrackid", 10);
        params.put("goodsCount", coupon);
        String url = UrlBuilder.buildUrl(this, "/cms/add_cart.json");
        // Turns the parameter map into the string map that is sent as the request body.
        Map<String, String> standardData = RequestSigner.sign(this, params);
        Class<AddShoppingCartResponse> clazz = AddShoppingCartResponse.class;
        RequestCallback<AddShoppingCartResponse> listener = new RequestCallback<AddShoppingCartResponse>(this) {
            @Override
            public void onSuccess(AddShoppingCartResponse result) {
                String msg = result.getBody().getResult().getMsg();
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(WebViewActivity.this, msg, 0).show();
            }

            @Override
            public void onError(String errorCode, String message) {
                Toast.makeText(WebViewActivity.this, message, 0).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        ApiRequest<AddShoppingCartResponse> request = new ApiRequest<AddShoppingCartResponse>(1, url,
                clazz, listener, listener);
        executeRequest(request.withParams(standardData));
    }

    /**
     * Resolves a picked gallery URI to a file path through the MediaStore DATA column. If the
     * resolver returns no cursor, the URI's own path is used as the file path. Every failure
     * clears the pending file-chooser callbacks, so the web view is not left waiting. With
     * needsDecode true (request 6, from the file chooser), the image goes through ImageDecodeTask
     * to deliverSelectedImage. With false (request 3, from OpenPhotoAlbumView), it is sent to the
     * page as encoded data.
     */
    private void handleImageResult(Intent data, boolean needsDecode) {
        if (null == data) {// 取消操作做处理
            clearCallbacks();
            return;
        }
        Uri selectedImage = data.getData();
        if (selectedImage == null) {
            clearCallbacks();
            return;
        }
        try {
            String sourcePath = null;
            Cursor c = getContentResolver().query(selectedImage, null, null, null, null);
            if (c != null) {
                int dataIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                // moveToFirst guards against an empty cursor, and getColumnIndex gives -1 when the
                // column is absent; either way sourcePath stays null.
                if (c.moveToFirst() && dataIndex >= 0) {
                    sourcePath = c.getString(dataIndex);
                }
                c.close();
                // The cursor is closed before this check, so the early return does not leak it.
                if (sourcePath == null || "null".equals(sourcePath)) {
                    clearCallbacks();
                    return;
                }
            } else {
                File file = new File(selectedImage.getPath());
                if (!file.exists()) {
                    clearCallbacks();
                    return;
                }
                sourcePath = file.getAbsolutePath();
            }
            // The picture is scaled within the screen bounds, and the returned path replaces
            // sourcePath. Later steps therefore work on that result.
            sourcePath = BitmapUtils.compress(sourcePath, imageWidth, imageHeight);
            if (needsDecode) {
                new ImageDecodeTask().execute(new String[] {sourcePath});
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
                sendImageToJs(bitmap);
                // Deletes the file at the path compress returned, since sourcePath was reassigned
                // above.
                new File(sourcePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearCallbacks();
        }
    }

    /**
     * Encodes the bitmap into "imageData" and recycles it, so the caller must not use the bitmap
     * afterward. The reply goes to cameraCallbackId. If the put throws, the page still gets a
     * success reply with an empty object.
     */
    private void sendImageToJs(Bitmap bitmap) {
        JSONObject object = new JSONObject();
        try {
            object.put("imageData", NetworkUtils.encodeBitmap(bitmap));
            bitmap.recycle();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackToJs(true, "获取数据成功", cameraCallbackId, object);
    }

    /**
     * Builds the page address from the activity's content URL. For example, content URL X,
     * activityId 12, user u1 and a logged-in session give
     * X?activityId=12&userId=u1&isLogin=1&appType=1. The null check on webView lets the response
     * arrive before or after the view is bound.
     */
    private void loadActivityUrl(ActivityDetailResponse response) {
        StringBuilder sb = new StringBuilder();
        sb.append(response.getBody().getResult().getContentUrl());
        sb.append("?activityId=").append(activityId);
        sb.append("&userId=").append(userSession.getUserId());
        sb.append("&isLogin=").append(userSession.isLogin() ? "1" : "0");
        sb.append("&appType=1");
        this.url = sb.toString();
        if (null != webView) {
            webView.loadUrl(this.url);
        }
    }

    /**
     * Backing out of the photo options dialog without a choice releases the file-chooser
     * callbacks.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearCallbacks();
        }
    }

    /**
     * Shown by openFileChooser. Item 0 opens the gallery (request 6), and any other item captures
     * into cameraFile (request 7). Both results end in deliverSelectedImage through
     * onActivityResult.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("");
        builder.setItems(R.array.webview_photo_options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent picker = new Intent(Intent.ACTION_PICK);
                    picker.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(picker, 6);
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraFile = new File(FileUtils.getDirectory("image"), "webcamera.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, 7);
                }
            }
        });
        builder.show();
    }

    /**
     * android.content.ClipboardManager and ClipData exist from API 11. Older systems use the text
     * ClipboardManager. The tip toast shows in both cases.
     */
    @SuppressLint("NewApi")
    private void copyToClipboard(String string) {
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 11) {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, string);
            cm.setPrimaryClip(clipData);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(string);
        }
        Toast.makeText(this, R.string.webview_activity_copy_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any running evaluation is stopped first. Only a non-empty "matchText" starts a new one; if
     * it is empty or the JSON cannot be parsed, nothing starts and the page gets no reply.
     */
    private void openSpeechRecord(String data, String callbackId) {
        stopSpeechEvaluating();

        String matchText = "";
        JSONObject obj;
        try {
            obj = new JSONObject(data);
            if (obj.has("matchText")) {
                matchText = obj.getString("matchText");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(matchText)) {
            speechText = null;
            startSpeechEvaluating(matchText);
        }
    }

    /**
     * Answers channel-1 data requests. A success envelope is built first, and each branch adds its
     * "data". A handler name that matches no branch still gets the success envelope with no data.
     * GetStandardDataFromApp and AppLoginForH5 return early: the first sends its own reply, and
     * the second replies later from the login flow. Nothing is sent while webView is null.
     */
    private void handleJsRequest(String handlerName, String handlerData, String callbackId) throws JSONException {
        Logger.log("", "inputDataToJs ");
        if (null != webView) {
            String userId = userSession.getUserId();
            JSONObject obj = new JSONObject();
            obj.put("callbackId", callbackId);
            obj.put("message", "获取数据成功");
            obj.put("isSuccess", true);
            if ("GetRegionCode".equals(handlerName)) {
                // region code is answered without data
            } else if ("GetBaseHost".equals(handlerName)) {
                JSONObject data = new JSONObject();
                data.put("baseHost", UrlBuilder.getBaseHost());
                obj.put("data", data);
            } else if ("IsUserLogin".equals(handlerName)) {
                JSONObject data = new JSONObject();
                // If the stored user info is not valid JSON, the constructor throws. onJsMessage
                // catches the exception, and the page gets no reply.
                boolean isLoggedIn = NetworkUtils.isLoggedIn(this);
                data.put("isLogin", isLoggedIn);
                if (!TextUtils.isEmpty(userSession.getUserInfoJson())) {
                    data.put("userInfo", new JSONObject(userSession.getUserInfoJson()));
                }
                obj.put("data", data);
                Logger.log("", "用户登录数据：" + obj.toString());
            } else if ("GetOSInfo".equals(handlerName)) {
                JSONObject data = new JSONObject();
                data.put("OSName", "Android");
                data.put("OSVersion", Build.VERSION.RELEASE);
                data.put("imei", NetworkUtils.getImei(this));
                data.put("AppVersion", NetworkUtils.getAppVersion(this));
                obj.put("data", data);
            } else if ("GetLocationInfo".equals(handlerName)) {
                JSONObject data = new JSONObject();
                obj.put("data", data);
            } else if ("GetUrlParameter".equals(handlerName)) {
                JSONObject data = new JSONObject();
                data.put("isMyCoupon", isMyCoupon);
                data.put("merchantId", merchantId);
                // Activity pages get activityId; all others get couponId. A null couponId or
                // merchantId leaves the key out, because JSONObject.put with a null value removes
                // the key.
                if (urlType == TYPE_ACTIVITY) {
                    data.put("activityId", activityId);
                } else {
                    data.put("couponId", couponId);
                }
                data.put("baseHost", UrlBuilder.getBaseHost());
                data.put("userId", userId);
                obj.put("data", data);
            } else if ("GetStandardDataFromApp".equals(handlerName)) {
                String param = "";
                try {
                    // If signing throws, "data" stays an empty string and the reply still reports
                    // success.
                    param = RequestSigner.signData(this, handlerData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                obj.put("data", param);
                Logger.log("", "" + obj.toString());
                // The JSON is passed through encodeForJs because it is placed inside a
                // single-quoted script string literal.
                evaluateJs("javascript:webMutual.platformCallback('" + NetworkUtils.encodeForJs(obj.toString()) + "')");
                return;
            } else if ("GetOrderInfo".equals(handlerName)) {
                JSONObject data = new JSONObject();
                data.put("siteId", userSession.getSiteId());
                data.put("mphsessId", userSession.getMphsessId());
                data.put("", userSession.getSessionToken());
                obj.put("data", data);
            } else if ("AppLoginForH5".equals(handlerName)) {
                loginWithAccount(handlerData, callbackId);
                return;
            }
            evaluateJs("javascript:webMutual.platformCallback('" + NetworkUtils.encodeForJs(obj.toString()) + "')");
        }
    }

    /**
     * One dialog is kept and reused. Its callback and share data are reset before each show.
     */
    private void showShareDialog(String shareTitle, String shareText, String shareUrl, String picUrl) {
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this, 3);
        }
        shareDialog.setCallback(this);
        shareDialog.setShareData(shareTitle, shareText, shareUrl, picUrl);
        shareDialog.show();
    }

    /**
     * Sends the standard reply envelope. A null data argument leaves the "data" key out, because
     * JSONObject.put with null removes it.
     */
    private void callbackToJs(boolean isSuccess, String message, String callbackId, JSONObject data) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("callbackId", callbackId);
            obj.put("message", message);
            obj.put("isSuccess", isSuccess);
            obj.put("data", data);
            Logger.log("", "" + obj.toString());
            evaluateJs("javascript:webMutual.platformCallback('" + obj.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a child WebViewActivity, using TYPE_OPEN_WEBVIEW as both its urlType and the request
     * code. A parse failure keeps the defaults (empty url and title, hideNav false), and the child
     * is still started. Empty data starts nothing.
     */
    private void openWebView(String data) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject object;
            String title = "", url = "";
            boolean hideNav = false;
            try {
                object = new JSONObject(data);
                if (object.has("title")) {
                    title = object.getString("title");
                }
                if (object.has("url")) {
                    url = object.getString("url");
                }
                if (object.has("hideNav")) {
                    hideNav = object.getBoolean("hideNav");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("titleStr", title);
            intent.putExtra("hideNav", hideNav);
            intent.putExtra("urlType", TYPE_OPEN_WEBVIEW);
            startActivityForResult(intent, TYPE_OPEN_WEBVIEW);
        }
    }

    /**
     * The login starts only when both account and password are non-empty. Otherwise the page's
     * callbackId never gets a reply.
     */
    private void loginWithAccount(String data, String callbackId) {
        JSONObject object;
        String account = "", password = "";
        try {
            object = new JSONObject(data);
            if (object.has("account")) {
                account = object.getString("account");
            } else
                account = "";

            if (object.has("password")) {
                password = object.getString("password");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            startLogin2(account, password, callbackId);
        }
    }

    /**
     * Decodes the compressed file and saves it again through FileUtils.saveBitmap on a background
     * thread. The saved path is then passed to deliverSelectedImage on the main thread. If the
     * returned path is empty or the file is missing, the chooser is answered with null.
     */
    private class ImageDecodeTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            deliverSelectedImage(path);
        }

        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String savedPath = FileUtils.saveBitmap(bitmap);
            return savedPath;
        }
    }

    /**
     * Sends the third-party openId and unionId together with the staff id. On success it marks the
     * account as bound, sets bind type 1 and sends a success reply to callbackId. Errors only show
     * a toast.
     */
    private void bindWechat(String openId, String unionId, final String callbackId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", userSession.getUserId());
        params.put("openId", openId);
        params.put("unionId", unionId);
        String url = UrlBuilder.buildApiUrl(this, "/merchantStaff/bindWechat.do");
        Map<String, String> standardData = RequestSigner.sign(this, params);
        Class<DefaultResponse> clazz = DefaultResponse.class;
        RequestCallback<DefaultResponse> listener = new RequestCallback<DefaultResponse>(this) {
            @Override
            public void onSuccess(DefaultResponse result) {
                accountPrefs.setWechatBound(WebViewActivity.this, true);
                NetworkUtils.setBindType(WebViewActivity.this, 1);
                callbackToJs(true, "获取数据成功", callbackId, null);
            }

            @Override
            public void onError(String errorCode, String message) {
                dismissProgress();
                Toast.makeText(WebViewActivity.this, message, 0).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        ApiRequest<DefaultResponse> request = new ApiRequest<DefaultResponse>(1, url, clazz, listener,
                listener);
        executeRequest(request.withParams(standardData));
    }

    /**
     * Carries the bridge callbackId through the third-party login so that bindWechat can reply to
     * it. An error shows a toast, and a cancel does nothing.
     */
    private class WechatLoginListener implements ThirdPartyLoginCallbacks.ThirdPartyLoginListener {
        private String callbackId;

        public WechatLoginListener(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(com.umeng.socialize.exception.SocializeException error) {
            Toast.makeText(WebViewActivity.this, error.getMessage(), 0).show();
        }

        @Override
        public void onSuccess(Map<String, Object> userInfo) {
            // The ids are read from the "openid" and "unionid" keys of the returned user info map.
            String openId = (String) userInfo.get("openid");
            String unionId = (String) userInfo.get("unionid");
            bindWechat(openId, unionId, callbackId);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * With isMobServer true (OpenShareView), the share dialog lets the user pick a target. With
     * false (SendShareData), the "platform" code goes straight to performShareAction. Missing keys
     * default to empty strings and platform 0. Both paths report back through shareCallBack.
     */
    private void handleShareData(String data, boolean isMobServer) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject object;
            String title = "", text = "", shareUrl = "", picUrl = "";
            int shareType = 0;
            try {
                object = new JSONObject(data);
                if (object.has("shareTitle")) {
                    title = object.getString("shareTitle");
                }
                if (object.has("shareText")) {
                    text = object.getString("shareText");
                }
                if (object.has("sharePic")) {
                    picUrl = object.getString("sharePic");
                }
                if (object.has("shareUrl")) {
                    shareUrl = object.getString("shareUrl");
                }
                if (object.has("platform")) {
                    shareType = object.getInt("platform");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.log("", "" + title + "  " + text + " " + picUrl);
            if (isMobServer) {
                showShareDialog(title, text, shareUrl, picUrl);
            } else {
                if (null == sharePanel) {
                    sharePanel = new SharePanel(this, R.drawable.ic_app, "", "");
                    sharePanel.setCallback(this);
                }
                sharePanel.setShareData(title, text, shareUrl, picUrl);
                performShareAction(shareType);
            }
        }
    }

    /**
     * The "data" object is placed in the envelope before "userInfo" is put into it. This works
     * because the envelope holds a reference to data, so {callbackId, message, isSuccess,
     * data:{userInfo}} is sent.
     */
    private void callbackUserInfo(boolean isSuccess, String message, String callbackId, JSONObject userInfo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("callbackId", callbackId);
            obj.put("message", message);
            obj.put("isSuccess", isSuccess);
            JSONObject data = new JSONObject();
            obj.put("data", data);
            data.put("userInfo", userInfo);
            Logger.log("", "" + obj.toString());
            evaluateJs("javascript:webMutual.platformCallback('" + NetworkUtils.encodeForJs(obj.toString()) + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns needRefresh to the caller under the "reflesh" extra and finishes. If the key is
     * missing, getBoolean throws and the value stays false. Empty data leaves the screen open.
     */
    private void finishWithRefresh(String data) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject object;
            boolean refresh = false;
            try {
                object = new JSONObject(data);
                refresh = object.getBoolean("needRefresh");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent result = new Intent();
            result.putExtra("reflesh", refresh);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * The manager is created lazily, and a fresh listener is set before each login.
     */
    private void startLogin2(String name, String password, final String callbackId) {
        if (null == loginManager) {
            loginManager = new LoginManager(this);
        }
        LoginListener loginListener = new LoginListener() {
            @Override
            public void startLogin() {
                showProgress(null, null, true);
            }

            @Override
            public void loginSuccess() {
                dismissProgress();
                try {
                    callbackUserInfo(true, "获取数据成功", callbackId, new JSONObject(userSession.getUserInfoJson()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("com.velroza.kkmy.merchants", "JSONException = " + e.getMessage());
                }
                sendBroadcast(new Intent("KKMYM_LOGIND_SUCCESS"));
                PurchaseActivity.start(WebViewActivity.this);
                finish();
            }

            @Override
            public void loginError(String errorCode, String message) {
                dismissProgress();
                Toast.makeText(WebViewActivity.this, message, Toast.LENGTH_SHORT).show();
                // The page is told the login failed, so its request does not stay pending.
                callbackToJs(false, "", callbackId, null);
            }
        };
        loginManager.setLoginListener(loginListener);
        loginManager.login(name, password, true);
    }

    /**
     * Copies the launch extras into fields. A data URI whose "hanleType" query is "active" turns
     * this into an activity page: urlType becomes TYPE_ACTIVITY, activityId is parsed from the
     * query, and the activity info is requested. A non-numeric id keeps the value from the extras.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("url");
            urlType = intent.getIntExtra("urlType", -1);
            isMyCoupon = intent.getBooleanExtra("isMyCoupon", false);
            merchantId = intent.getStringExtra("merchantId");
            couponId = intent.getStringExtra("couponId");
            activityId = intent.getIntExtra("activityId", 0);
            title = intent.getStringExtra("titleStr");
            hideNav = intent.getBooleanExtra("hideNav", false);
            testMode = intent.getBooleanExtra("fromTest", false);

            Logger.log("", "url = " + url);
            Uri uri = intent.getData();
            if (uri != null && intent.getDataString() != null) {
                String handleType = uri.getQueryParameter("hanleType");
                if ("active".equals(handleType)) {
                    urlType = TYPE_ACTIVITY;
                    String aid = uri.getQueryParameter("activityId");
                    try {
                        activityId = Integer.parseInt(aid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    loadActivityInfo();
                }

            }
            appendLog("User:" + NetworkUtils.getUserName(WebViewActivity.this) + "\nH5 address:" + url);
        }
    }

    /**
     * Captures into cameraFile with request code 2. That result is compressed and sent to the page
     * by sendImageToJs.
     */
    private void openCamera(String action) {
        Intent intent = new Intent(action);
        cameraFile = new File(FileUtils.getDirectory("image"), "webcamera.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, 2);
    }

    /**
     * With no network, only a toast is shown. Otherwise a successful response loads the built URL
     * through loadActivityUrl. The progress started here is hidden in onCompleted.
     */
    private void loadActivityInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(WebViewActivity.this, R.string.load_failed_error, 0).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("activityId", activityId);
            Map<String, String> standardData = RequestSigner.sign(this, params);
            String url = UrlBuilder.buildApiUrl(this, "/activityInfo/getActivityInfo.do");
            Logger.log("", "获取活动详情：" + url);
            Class<ActivityDetailResponse> clazz = ActivityDetailResponse.class;
            RequestCallback<ActivityDetailResponse> listener = new RequestCallback<ActivityDetailResponse>(this) {
                @Override
                public void onSuccess(ActivityDetailResponse result) {
                    loadActivityUrl(result);
                }

                @Override
                public void onError(String errorCode, String message) {
                    dismissProgress();
                    Toast.makeText(WebViewActivity.this, message, 0).show();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            ApiRequest<ActivityDetailResponse> request = new ApiRequest<ActivityDetailResponse>(1, url,
                    clazz, listener, listener);
            executeRequest(request.withParams(standardData));
        }
    }

    /**
     * getString throws when a key is missing. A missing "message" leaves it empty, so no dialog
     * appears. Because message is read before title, a missing title still lets the dialog show,
     * and the dialog's heading is a fixed resource string.
     */
    private void showMessageDialog(String data) {
        JSONObject object;
        String title = "", message = "";
        try {
            object = new JSONObject(data);
            message = object.getString("message");
            title = object.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(message)) {
            CustomDialog confirmDialog = new CustomDialog(this, false);
            confirmDialog
                    .setContent(getResources().getString(R.string.dialog_tip_confirm), message);
            confirmDialog.setPositiveButton(getString(R.string.dialog_button_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog.setCancelable(true);
            confirmDialog.show();
        }
    }

    /**
     * Appends the user id only for a logged-in session, and only when the URL has no "userId="
     * yet. For example, "p" becomes "p?userId=7", "p?a=1" becomes "p?a=1&userId=7" and "p?"
     * becomes "p?userId=7". Null or empty input is returned unchanged.
     */
    private String appendUserIdToUrl(String requestUrl) {
        if (!TextUtils.isEmpty(requestUrl)) {
            StringBuffer sb = new StringBuffer(requestUrl);
            if (userSession.isLogin()) {
                if (sb.indexOf("?") < 0) {
                    sb.append("?");
                }

                if (sb.lastIndexOf("&") != sb.length() - 1 && sb.lastIndexOf("?") != sb.length() - 1) {
                    sb.append("&");
                }

                if (sb.indexOf("userId=") < 0) {
                    sb.append("userId=" + userSession.getUserId());
                }
            }
            Logger.log("", "" + sb.toString());
            return sb.toString();
        } else
            return requestUrl;
    }

    /**
     * When the page has claimed back handling, it is asked through CanHandleBack, and its answer
     * arrives as an ActionCallback. Otherwise the web history goes back one step, and the screen
     * finishes when there is no history.
     */
    private void handleBack() {
        if (canHandleBack) {
            Logger.log("", "CanHandleBack=========");
            evaluateJs("javascript:webMutual.platformCall('CanHandleBack')");
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    private void stopSpeechEvaluating() {
        if (speechEvaluator != null && speechEvaluator.isEvaluating()) {
            speechEvaluator.stopEvaluating();
        }
    }

    /**
     * A "CanHandleBack" reply whose result is false, or has no result, falls back to native back.
     * A true result means the page handled it. "ActivePlatform" turns page back handling on or
     * off.
     */
    private void handleActionCallback(String jsonData) {
        boolean result = false;
        String action = "";
        try {
            JSONObject obj = new JSONObject(jsonData);
            if (obj.has("result")) {
                result = obj.getBoolean("result");
            } else {
                result = false;
            }

            if (obj.has("action")) {
                action = obj.getString("action");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ("CanHandleBack".equals(action)) {
            if (!result) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else if ("ActivePlatform".equals(action)) {
            canHandleBack = result;
        }
    }

    /**
     * Answers any pending file-chooser callback with null and drops it. A web view that never gets
     * a value for a chooser callback will not open another chooser.
     */
    private void clearCallbacks() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessages != null) {
            uploadMessages.onReceiveValue(null);
            uploadMessages = null;
        }
    }

    /**
     * Starts the third-party login only while the account is not yet bound. Once it is bound, the
     * request gets no reply.
     */
    private void wechatLogin(String cid) {
        if (!accountPrefs.isWechatBound()) {
            ThirdPartyLogin mThirdPartyLogin = new ThirdPartyLogin(this, "", "");
            mThirdPartyLogin.setListener(new WechatLoginListener(cid));
            mThirdPartyLogin.start();
        }
    }

    /**
     * Only the last result piece is kept, and the score is sent to the SendCloseRecord callback.
     * An error sends to the SendOpenRecord callback; if no result was stored since the recording
     * began, that is a failure reply with score "0".
     */
    private EvaluatorListener speechListener = new EvaluatorListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Logger.log("speech", " volume = " + volume);
        }

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Logger.log("speech", " result = " + result + "  isLast =" + isLast);
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                builder.append(result.getResultString());
                speechText = builder.toString();
                Logger.log("speech", " lastReult = " + builder.toString());
                sendSpeechScore(closeRecordCallbackId);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onError(SpeechError e) {
            Logger.log("", "error=" + e);
            sendSpeechScore(openRecordCallbackId);
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onBeginOfSpeech() {

        }
    };

    /**
     * The evaluator is created once and configured again before each recording.
     */
    private void startSpeechEvaluating(String matchText) {
        if (speechEvaluator == null) {
            speechEvaluator = SpeechEvaluator.createEvaluator(this, null);
        }
        SpeechUtils.configure(speechEvaluator);
        speechEvaluator.startEvaluating(matchText, null, speechListener);
    }

    /**
     * Starts from a failure reply with score "0". Only a non-empty result that SpeechUtils can
     * parse turns it into a success with the total score as text. For example, null speechText
     * gives isSuccess false, an empty message and {"score":"0"}.
     */
    private void sendSpeechScore(String callbackId) {
        boolean isSuccess = false;
        String message = "";
        String score = "0";
        if (!TextUtils.isEmpty(speechText)) {
            SpeechResult result = SpeechUtils.parseResult(speechText);
            if (result != null) {
                isSuccess = true;
                message = "获取数据成功";
                score = result.totalScore + "";
            }
        }
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("score", score);
            callbackToJs(isSuccess, message, callbackId, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the talent show for "subjectId". The 5 passed here is the same value that
     * onActivityResult answers by reloading the page on RESULT_OK. A missing id opens nothing.
     */
    private void openTalentShow(String data) {
        String activityId = "";
        try {
            JSONObject obj = new JSONObject(data);
            if (obj.has("subjectId")) {
                activityId = obj.getString("subjectId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(activityId)) {
            TalentShowActivity.start(this, activityId, 5);
        }
    }

    /**
     * Applies a page-supplied header: the title, the close button's visibility and the action
     * buttons. A null or empty button list hides the action area and dismisses any open popup.
     * Otherwise a new popup is built each time, and picking an item runs that item's btnAction in
     * the page.
     */
    private void refreshNavHeader(String nvHeader) {
        progressBar.setVisibility(View.GONE);
        RefleshNvHeaderBean headerBean = JSON.parseObject(nvHeader, RefleshNvHeaderBean.class);
        if (null != headerBean) {
            titleView.setText(headerBean.getTitle());
            if (headerBean.isShowCloseBtn()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            final ArrayList<RefleshNvHeaderBean.BtnInfo> buttons = headerBean.getButtons();
            if (!(buttons != null && buttons.size() != 0)) {
                if (buttonPopup != null) {
                    buttonPopup.dismiss();
                }
                actionLayout.setVisibility(View.GONE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
                actionText.setText("");
                actionText.setVisibility(View.GONE);
                actionIcon.setImageResource(R.drawable.icon_add);
                buttonPopup = new ButtonPopup(this, buttons);
                buttonPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        callJsAction(buttons.get(position).getBtnAction());
                        buttonPopup.dismiss();
                    }
                });
                actionLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        buttonPopup.show(actionIcon);
                    }
                });
            }
        }
    }

    /**
     * The action name is placed unencoded inside a single-quoted script string.
     */
    private void callJsAction(String action) {
        if (null != webView) {
            evaluateJs("javascript:webMutual.platformCall('" + action + "')");
        }
    }

    /**
     * Does nothing unless a chooser callback is pending. For an existing file, the array callback
     * is answered when present, and otherwise the single-URI callback. A missing file answers both
     * with null.
     */
    private void deliverSelectedImage(String imagePath) {
        if (uploadMessage != null || uploadMessages != null) {
            if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                Uri uri = Uri.fromFile(new File(imagePath));
                if (uploadMessages != null) {
                    Uri[] result = new Uri[] {uri};
                    uploadMessages.onReceiveValue(result);
                    uploadMessages = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            } else {
                Logger.log("test", "sourcePath empty or not exists.");
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessages != null) {
                    uploadMessages.onReceiveValue(null);
                    uploadMessages = null;
                }
            }
        }
    }

    /**
     * Checks the quantity CartFormatter computes against the stock before offering the dialog. For
     * example, a computed quantity of 3 with stock 2 only shows the stock toast. Otherwise Buy
     * adds the goods id with the quantity chosen in the dialog.
     */
    private void showShoppingCart(String cartData) {
        final JsShopcartBean cartInfo = JSON.parseObject(cartData, JsShopcartBean.class);
        if (null != cartInfo && null != cartInfo.getGoods()) {
            int stock = cartInfo.getStock();
            GoodInfo goodInfo = cartInfo.getGoods();
            int quantity = CartFormatter.calculateQuantity(goodInfo);
            if (quantity > stock) {
                Toast.makeText(this, getString(R.string.stock_not_enough_tips), Toast.LENGTH_SHORT).show();
            } else {
                final ChangeCountDialog quantityDialog = new ChangeCountDialog(this, 0,
                        goodInfo, cartInfo.getStock(), cartInfo.getStockStr());
                quantityDialog.setPositiveButton(getString(R.string.buy_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToCart(cartInfo.getGoods().getgId(), quantityDialog.getQuantity());
                    }
                });
                quantityDialog.setNegativeButton(getString(R.string.cancel_button), null);
                quantityDialog.show();
            }
        }
    }

    /**
     * Loading a "javascript:" URL runs the script in the current page. The script is also kept in
     * the test log.
     */
    private void evaluateJs(String script) {
        webView.loadUrl(script);
        appendLog("\n loadData to JS\n" + script);
    }

    /**
     * Collects text only in test mode. onDestroy writes it to the H5_log directory.
     */
    private void appendLog(String log) {
        if (testMode) {
            if (logBuffer == null) {
                logBuffer = new StringBuffer();
            }
            logBuffer.append(log);
            logBuffer.append("\n");
        }
    }

    /**
     * Sets up the stores, the image bounds and the launch fields. It registers the login receiver,
     * which onDestroy unregisters.
     */
    @Override
    protected void initComponents() {
        adNavigator = new AdNavigator(this);
        userSession = new MerchantInfoStore(this);
        accountPrefs = new AccountPrefs(this);
        imageWidth = (int) DensityUtils.getScreenWidth(this);
        imageHeight = (int) DensityUtils.getScreenHeight(this);
        pageTracker = new ImageLoader(this);
        readIntentExtras();
        loginReceiver = new LoginSuccessReceiver();
        registerReceiver(loginReceiver, new IntentFilter("KKMYM_LOGIND_SUCCESS"));
    }

    @Override
    protected void showErrorView(int step, String description) {
        super.showErrorView(step, description);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the channel number after the base class has seen the message. Channel 3 shows
     * a dialog, 4 toasts the raw data, 5 and 6 show and hide progress, 7 copies to the clipboard
     * and 100 navigates.
     */
    @Override
    protected void onJsMessage(int type, String handlerName, String jsonData, String callbackId) {
        super.onJsMessage(type, handlerName, jsonData, callbackId);
        appendLog("\nGet Js data \n model = " + type + "  handler = " + handlerName + "\njsonData" + jsonData);
        switch (type) {
        case 0:
            if ("OpenLoginView".equals(handlerName)) {
                String acc = "";
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    if (obj.has("account")) {
                        acc = obj.getString("account");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Request code 1 carries callbackId. onActivityResult reads it back from the
                // result to answer the page.
                LoginActivity.startForResult(this, 1, callbackId, acc);
            } else if ("OpenWebView".equals(handlerName)) {
                openWebView(jsonData);
            } else if ("BackToView".equals(handlerName)) {
                finishWithRefresh(jsonData);
            } else if ("OpenCameraView".equals(handlerName)) {
                // The id is stored before the activity launches because the image arrives later in
                // onActivityResult.
                cameraCallbackId = callbackId;
                openCamera(MediaStore.ACTION_IMAGE_CAPTURE);
            } else if ("OpenPhotoAlbumView".equals(handlerName)) {
                cameraCallbackId = callbackId;
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 3 is resolved by handleImageResult without the decode task.
                startActivityForResult(intent, 3);
            } else if ("OpenShareView".equals(handlerName)) {
                shareCallbackId = callbackId;
                handleShareData(jsonData, true);
            } else if ("OpenUserCenterView".equals(handlerName)) {
                PerfectInformActivity.start(this, 4, 0, userSession.getUserId(), false);
            } else if ("TalentUploadCB".equals(handlerName)) {
                openTalentShow(jsonData);
            } else if ("RefreshNvHeader".equals(handlerName)) {
                refreshNavHeader(jsonData);
            } else if ("ShoppingCartView".equals(handlerName)) {
                showShoppingCart(jsonData);
            } else {
                // An unknown channel-0 handler gets a failure reply, so the page is not left
                // waiting.
                callbackToJs(false, "", callbackId, null);
            }
            break;
        case 1:
            // the request data may carry login credentials, so only the handler is logged
            Logger.log("", "INCOMINT_DATA = " + handlerName);
            try {
                handleJsRequest(handlerName, jsonData, callbackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 2:
            // Channel-2 names not listed below are only logged and get no reply.
            Logger.log("", "OUTCOMINT_DATA =" + handlerName + "," + jsonData);
            if ("SendLog".equals(handlerName)) {
                Logger.log("", "sendLog jsonData =" + jsonData);
            } else if ("ActionCallback".equals(handlerName)) {
                Logger.log("", "jsonData =" + jsonData);
                handleActionCallback(jsonData);
            } else if ("SendShareData".equals(handlerName)) {
                shareCallbackId = callbackId;
                handleShareData(jsonData, false);
            } else if ("".equals(handlerName)) {
                wechatLogin(callbackId);
            } else if ("SendOpenRecord".equals(handlerName)) {
                openRecordCallbackId = callbackId;
                openSpeechRecord(jsonData, callbackId);
            } else if ("SendCloseRecord".equals(handlerName)) {
                // The id is stored before stopping, because stopping leads to the final result
                // that is sent to it.
                closeRecordCallbackId = callbackId;
                stopSpeechEvaluating();
            }
            break;
        case 3:
            try {
                showMessageDialog(jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 4:
            if (!TextUtils.isEmpty(jsonData)) {
                Toast.makeText(this, jsonData, 0).show();
            }
            break;
        case 5:
            showProgress(null, getString(R.string.progressdialog_default_message), true);
            break;
        case 6:
            dismissProgress();
            break;
        case 100:
            try {
                // The navigation type arrives as decimal text in handlerName; text that is not a
                // number is ignored.
                int urlType = Integer.parseInt(handlerName);
                adNavigator.navigate(this, urlType, jsonData);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            break;
        case 7:
            copyToClipboard(jsonData);
            break;
        default:
            break;
        }
    }

    /**
     * Either callback may be null, depending on which chooser API the web view used. Both are
     * stored for deliverSelectedImage or clearCallbacks.
     */
    @Override
    protected void openFileChooser(ValueCallback<Uri> callback1, ValueCallback<Uri[]> callback2, String acceptType) {
        uploadMessage = callback1;
        uploadMessages = callback2;
        showOptions();
    }

    /**
     * In hideNav mode the title area is gone, so page loading shows the progress dialog instead of
     * the inline layout. Hiding clears both.
     */
    @Override
    protected void setLoadingState(boolean showProgress) {
        if (showProgress) {
            if (hideNav) {
                showProgress(null, null, true);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            dismissProgress();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindViews() {
        setContentView(R.layout.activity_webview);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        backButton = (Button) findViewById(R.id.btnReturn);
        webView = (FoundWebView) findViewById(R.id.findWebView);
        titleView = (TextView) findViewById(R.id.tvTitle);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        emptyLayout = (EmptyDataLayout) findViewById(R.id.emptyLayout);
        floatingBackButton = (Button) findViewById(R.id.floatingBackButton);
        progressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
        actionText = (TextView) findViewById(R.id.action_text);
        actionIcon = (ImageView) findViewById(R.id.action_icon);
        actionLayout = (RelativeLayout) findViewById(R.id.action_layout);
        closeButton = (Button) findViewById(R.id.close_button);
    }

    /**
     * Sets up navigation, click and scroll listeners and the web view, then picks the title and
     * address by urlType. TYPE_INTRODUCT and TYPE_PURCHASE_ORDER_DETAIL load url as given, and the
     * other branches pass it through appendUserIdToUrl. With no network, only a toast appears and
     * nothing loads.
     */
    @Override
    protected void loadPage() {
        if (hideNav) {
            rootLayout.setVisibility(View.GONE);
            floatingBackButton.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            floatingBackButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        floatingBackButton.setOnClickListener(this);
        webView.setOnCustomScroolChangeListener(scrollListener);
        initWebView(webView);
        switch (urlType) {
        case TYPE_OPEN_WEBVIEW:
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        case TYPE_ACTIVITY:
            titleView.setText("");
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        // There is no break here, so this case continues into TYPE_LEARNING_WORLD. It loads the
        // current url right away, and the activity info response later loads the built content
        // URL.
        case TYPE_ACTIVITY_FROMNOTICE:
            titleView.setText("");
            loadActivityInfo();
        case TYPE_LEARNING_WORLD:
            titleView.setText("");
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        case TYPE_HOME_BANNER:
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        case TYPE_RED_PACKAGE:
            titleView.setText("");
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        case TYPE_INTRODUCT:
            titleView.setText(R.string.indroduct_tip);
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(url);
            }
            break;
        case TYPE_PURCHASE_ORDER_DETAIL:
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(url);
            }
            break;
        default:
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.load_failed_error, 0).show();
            } else {
                webView.loadUrl(appendUserIdToUrl(url));
            }
            break;
        }
        Logger.log("", "---------------- =" + webView.getSettings().getUserAgentString());
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    /**
     * The result is first handed to the share SDK's SSO handler for its request code. The switch
     * then routes the bridge's own request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        switch (requestCode) {
        case TYPE_OPEN_WEBVIEW:
            if (resultCode == RESULT_OK) {
                // The child's "reflesh" flag is read here, with no step taken on it.
                if (null != data && data.getBooleanExtra("reflesh", false)) {

                }
            }
            break;
        // Result of the login screen. Success sends its jsonData to the page as user info, and any
        // other result code sends a failure reply.
        case 1:
            String cid = "";
            if (null != data) {
                cid = data.getStringExtra("callbackId");
            }
            Logger.log("com.velroza.kkmy.merchants", "callbackId = " + cid);
            if (resultCode == RESULT_OK) {
                String jsonDataStr = data.getStringExtra("jsonData");
                Logger.log("com.velroza.kkmy.merchants", "jsonDataStr = " + jsonDataStr);
                try {
                    callbackUserInfo(true, "获取数据成功", cid, new JSONObject(jsonDataStr));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("com.velroza.kkmy.merchants", "JSONException = " + e.getMessage());
                }
            } else {
                callbackToJs(false, "", cid, null);
            }
            break;
        case 3:
            if (resultCode == RESULT_OK) {
                handleImageResult(data, false);
            }
            break;
        // Camera capture from OpenCameraView: the image is compressed, sent to the page as encoded
        // data, and the capture file is deleted.
        case 2:
            if (resultCode == RESULT_OK && cameraFile != null) {
                try {
                    String imagePath = BitmapUtils.compressFile(cameraFile, imageWidth, imageHeight);
                    sendImageToJs(BitmapFactory.decodeFile(imagePath));
                    cameraFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        case 5:
            if (resultCode == RESULT_OK && null != webView) {
                webView.reload();
            }
            break;
        case REQUESTCODE_FROM_WEBVIEW:
            if (resultCode == RESULT_OK && null != webView) {
                webView.reload();
            }
            break;
        // Handled whatever the result code: a cancelled pick has no data, and handleImageResult
        // then clears the chooser callbacks.
        case 6:
            handleImageResult(data, true);
            break;
        // Camera capture from the file chooser. Cancel or failure releases the callbacks so the
        // web view can open another chooser.
        case 7:
            if (resultCode == RESULT_OK && cameraFile != null) {
                try {
                    String sourcePath = BitmapUtils.compressFile(cameraFile, imageWidth, imageHeight);
                    new ImageDecodeTask().execute(new String[] {sourcePath});
                } catch (Exception e) {
                    e.printStackTrace();
                    clearCallbacks();
                }
            } else {
                clearCallbacks();
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both back buttons go through handleBack, so the page can take back presses. The close button
     * finishes at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnReturn:
            handleBack();
            break;
        case R.id.floatingBackButton:
            handleBack();
            break;
        case R.id.close_button:
            finish();
        default:
            break;
        }
    }

    /**
     * The test log is written before the web view is torn down. The receiver is unregistered so
     * that the login broadcast cannot reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (testMode && logBuffer != null && logBuffer.length() > 0) {
            LogFileWriter.write(logBuffer.toString(), FileUtils.getDirectory("H5_log"));
            logBuffer.delete(0, logBuffer.length() - 1);
        }

        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }

        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Consumes the back key so that it goes through handleBack instead of closing the screen
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes this screen when the login-success broadcast arrives, including the broadcast this
     * screen sends itself after logging in.
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("KKMYM_LOGIND_SUCCESS".equals(action)) {
                finish();
            }
        }

    }

    /**
     * Only in hideNav mode, the floating button shows at a scroll offset of 10 or less and hides
     * at 30 or more. Offsets from 11 to 29 change nothing, so small scrolls do not toggle it. For
     * example, 5 shows it, 20 leaves it as it is, and 40 hides it.
     */
    private FoundWebView.ScrollChangeListener scrollListener = new FoundWebView.ScrollChangeListener() {

        @Override
        public void onSChanged(int l, int t, int oldl, int oldt) {
            if (hideNav) {
                if (t <= 10) {
                    if (floatingBackButton.getVisibility() != View.VISIBLE) {
                        floatingBackButton.setAnimation(AnimationUtils.loadAnimation(WebViewActivity.this,
                                R.anim.floating_button_show_anim));
                        floatingBackButton.setVisibility(View.VISIBLE);
                    }
                } else if (t >= 30) {
                    if (floatingBackButton.getVisibility() != View.GONE) {
                        floatingBackButton.setAnimation(AnimationUtils.loadAnimation(WebViewActivity.this,
                                R.anim.floating_button_hide_anim));
                        floatingBackButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Closes the share dialog if it is showing and maps the share target back to the page's codes
     * 1 to 4; any other target gives 0. The platform code is sent to shareCallbackId.
     */
    @Override
    public void shareCallBack(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode) {
        Logger.log("", "shareCallBack======" + platform);
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        int type = 0;
        // An eCode of 0 counts as success; any other value is reported as failure.
        boolean isSuccess = eCode == 0;
        String message = "";
        switch (platform) {
        case SMS:
            type = 1;
            break;
        case SINA:
            type = 2;
            break;
        case WEIXIN:
            type = 3;
            break;
        case WEIXIN_CIRCLE:
            type = 4;
            break;
        default:
            break;
        }
        if (isSuccess) {
            message = "";
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("platform", type);
            callbackToJs(isSuccess, message, shareCallbackId, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
