/*
 * Gathers static helpers for the merchant app: reading package, device, network and storage
 * details from Android system services, validating and formatting phone numbers, passwords, dates
 * and scanned codes, converting between goods beans, and reading or clearing session data kept in
 * MerchantInfoStore. The class has no fields, and methods build a fresh MerchantInfoStore or
 * system-service handle on each call, so nothing is shared between calls except what those stores
 * persist. Several methods only forward to another helper here, such as getImei to getAndroidId or
 * getSavedPassword to getEncryptedToken. logout ties the session helpers together: it clears
 * stored settings and credentials, posts a logout request through requestLogout, then broadcasts
 * MERCHANTS_LOGIN_OUT and restarts at LoginActivity.
 */
package com.velroza.kkmy.merchants.util;

import com.velroza.kkmy.merchants.net.UrlBuilder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.bean.NewGoodsWrapper;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.UserInfoPreferences;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.LoginResult;
import com.velroza.kkmy.merchants.response.result.QuickPurchaseResult;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.util.DotPreferences;
import com.sollavex.myclinic.util.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 常规工具类
 *
 */
public class CommonUtils {



    /**
     * Looks up installed package metadata with no extra flags; an unknown package name is logged
     * and yields null instead of an exception, which getVersionCode and getVersionName turn into 0
     * and "".
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);

        }

        return packageInfo;
    }


    /**
     * Version code of this app's own package, 0 when its package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * With debug false the fixed package name is returned whatever package is running; with debug
     * true it is the runtime package name.
     */
    public static String getPackageName(Context context, boolean debug) {
        return debug ? context.getPackageName() : "com.sollavex.myclinic";
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // A null context gives "" instead of failing, as does unreadable package info.
        if (context == null) {
            return "";
        }
        PackageInfo packageInfo = getPackageInfo(context, context.getPackageName());
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static boolean isGpsEnabled(Context context) {
        // Reports only whether the GPS provider is switched on, not whether a location fix is
        // available.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Connected means an active network exists and reports isConnected; a missing
        // ConnectivityManager or no active network both give false. isNetworkAvailable performs
        // the same check.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    /**
     * 检查当前网络是否是wifi
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network's type is Wi-Fi; its connection state is not checked
        // here, unlike isNetworkConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 判断手机号码是否合法
     *
     * @param mobiles
     * @return
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Only emptiness, length and the first character are tested: "13812345678" passes, a
        // 10-character "1381234567" fails on length, "23812345678" fails on the first character,
        // and "1abcdefghij" passes because the other characters are not checked.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        //如果号码长度不等于11
        else if (mobiles.length() != 11) {
            return false;
        }
        //如果第一位不等于1
        else if (!"1".equals(mobiles.subSequence(0, 1))) {
            return false;
        }
        //如果合法
        else {
            return true;
        }
    }


    /**
     * A new SimpleDateFormat is built per call in the default locale and time zone, so no
     * formatter is shared between threads; an invalid pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static String formatDate(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static boolean isExternalStorageMounted() {
        // True only for the MEDIA_MOUNTED state; a read-only mount reports a different state and
        // gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }



    /**
     * @param context
     * @return true 获取到存储卷路径
     */
    public static boolean hasExternalVolume(Context context) {
        // True when the reflective lookup in getVolumePaths produced at least one path; any
        // failure there leaves the list empty and so gives false.
        List<String> volumePaths = getVolumePaths(context);
        return !volumePaths.isEmpty();


    }


    public static List<String> getVolumePaths(Context context) {
        // Looks up getVolumePaths on StorageManager by name at run time and invokes it; when the
        // method is missing or the call fails, the three caught exceptions leave paths as the
        // empty list created here.
        StorageManager sm = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        List<String> paths = new ArrayList<String>();

        // use internal method
        Method getVolumePathsMethod;
        try {
            getVolumePathsMethod = StorageManager.class.getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);
            Object result = getVolumePathsMethod.invoke(sm);
            // Arrays.asList wraps the returned array in a fixed-size list, so callers cannot add
            // or remove entries.
            paths = Arrays.asList((String[]) result);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return paths;
    }

    public static void hideSoftInput(Activity activity) {
        // peekDecorView returns null when the window has no decor yet, so nothing is created just
        // to hide the keyboard; without a window token there is no input to hide.
        View view = activity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Drops every "_MIN" occurrence, e.g. "AREA_MIN" becomes "AREA"; null or empty input comes
     * back as given.
     */
    public static String removeMinSuffix(String area) {
        if (TextUtils.isEmpty(area)) {
            return area;
        }
        return area.contains("_MIN") ? area.replace("_MIN", "") : area;
    }


    public static String getPhoneNumber(Context context) {
        // Returns "" when there is no TelephonyManager, but otherwise passes on whatever
        // getLine1Number gave, which can be null or empty. "+8613812345678" becomes "13812345678".
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String number = telephonyManager.getLine1Number();
        if (!TextUtils.isEmpty(number) && number.startsWith("+86")) {
            number = number.replace("+86", "");
        }
        return number;

    }


    public static String removeCitySuffix(String cityName) {
        // Unlike removeMinSuffix, empty input yields null here. Only one trailing 市 is removed:
        // "北京市" becomes "北京".
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    public static String getAndroidId(Context context) {
        // A null setting becomes "", so callers building request heads never see null.
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** The device id sent in the request head (the Android id: the IMEI cannot be read on current Android). */
    public static String getImei(Context context) {
        return getAndroidId(context);
    }

    /** The Wi-Fi MAC address sent in the request head, or "". */
    public static String getMacAddress(Context context) {
        return getWifiMacAddress(context);
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The login password in plain text, decrypted from what MerchantInfoStore keeps. */
    public static String getPassword(Context context) {
        return getEncryptedToken(context);
    }

    /**
     * Same value as getUserId and getMerchantId: the merchant id stored in MerchantInfoStore.
     */
    public static String getCurrentUserId(Context context) {
        return getUserId(context);
    }

    /** The start of this user's picture file names: the phone number. */
    public static String getFileNamePrefix(Context context) {
        // Comes from the device line number via getPhoneNumber, so it can be "" or null when the
        // SIM exposes no number.
        return getPhoneNumber(context);
    }

    /** The push client (channel) id this device registered. */
    public static String getClientId(Context context) {
        return new UserInfoPreferences(context).getPushChannelId();
    }

    /** Pay passwords follow the login password rule: 8-20 characters with digits and letters. */
    public static boolean isPayPasswordValid(String password) {
        return isValidPassword(password);
    }

    public static String getMerchantId(Context context) {
        return new MerchantInfoStore(context).getMerchantId();
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Null becomes ""; otherwise leading and trailing whitespace is trimmed.
     */
    public static String formatAddrName(String addrName) {
        return addrName == null ? "" : addrName.trim();
    }

    /**
     * 构建缩略图
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static String buildThumbnailUrl(String url, int width, int height) {
        // Empty url gives null. A trailing .jpg or .png is replaced by "_width-height.jpg":
        // "a/b.png" with 100 and 80 becomes "a/b_100-80.jpg". Any other ending is kept and the
        // suffix appended, so "a/b.gif" becomes "a/b.gif_100-80.jpg".
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String suffix = "_" + width + "-" + height + ".jpg";

        String prefix = url;
        if (prefix.endsWith(".jpg") || prefix.endsWith(".png")) {
            prefix = prefix.substring(0, prefix.length() - 4);
        }
        return prefix + suffix;

    }

    public static String maskPhone(String phone) {
        // Empty input gives ""; input that fails isPhoneNumber is returned as given.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (!isPhoneNumber(phone)) {
            return phone;
        }

        // Keeps the first three and last four characters: "13812345678" becomes "138****5678".
        // isPhoneNumber already demands 11 characters, so the length test here always takes its
        // first branch.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) : "";
    }

    /**
     * 判断程序是否在前台
     * @param context
     * @return
     */
    public static boolean isAppOnTop(Context context) {
        // Compares the top task's package with this app's own package; any exception, including
        // the one raised when getTopPackageName returns null because no task was listed, leaves
        // the result false.
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String topPackageName = getTopPackageName(context);
            result = topPackageName.equals(packageInfo.packageName);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 获取栈顶应用的包名
     *
     * @param context
     * @return
     */
    public static String getTopPackageName(Context context) {
        String topPackageName = null;
        // Asks for at most one running task and reads the package of its top activity; null when
        // the list is null or empty.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            topPackageName = componentName.getPackageName();
        }
        return topPackageName;
    }

    /**
     * 判断栈顶的Activity是否是指定的Activity
     * @param context
     * @return
     */
    public static boolean isTopActivity(Context context,String activityName) {
        // Compares the fully qualified class name of the top activity with activityName, so a
        // simple name such as "LoginActivity" never matches. The name read is logged.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        String nameTemp = null;
        if (list != null && !list.isEmpty()) {
            nameTemp = list.get(0).topActivity.getClassName();
            Logger.log("com.velroza.kkmy","nameTemp = "+nameTemp);
        }
        if (nameTemp == null) {
            return false;
        }

        return nameTemp.equals(activityName);
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    public static String formatRelativeTime(long time, long currentTime) {
        // Works in milliseconds and divisions truncate: a delta of 90,000 gives "1分钟前", 3 hours 5
        // minutes gives "3小时前", and a time later than currentTime gives "".
        long minute = 1000 * 60;
        long hour = minute * 60;
        long delta = currentTime - time;
        if (delta < 0) {
            return "";
        }

        if (delta < minute) {
            return "刚刚";
        } else if (delta < hour) {
            return delta / minute + "分钟前";
        } else if (delta < 24 * hour) {
            return delta / hour + "小时前";
        }

        // 超过24小时
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.US);
        // From 24 hours on only the month and day of time are shown, with no year, formatted in
        // the default time zone.
        return sdf.format(time);
    }

    /**
     * 获取当前登录用户的账号
     *
     * @param context
     * @return
     */
    public static String getLastAccount(Context context) {

        // Reads the account stored at the last login; getSavedAccount forwards here and
        // requestLogout sends it as tel.
        return new MerchantInfoStore(context).getLastAccount();
    }


    /**
     * 获取当前登录用户ID
     *
     * @param context
     * @return
     */
    public static String getUserId(Context context) {

        // The user id is the merchant id kept in MerchantInfoStore, the same value
        // getCurrentUserId and getMerchantId return.
        return new MerchantInfoStore(context).getMerchantId();
    }

    /**
     * 由当前账号和保存的密码经CryptoUtils处理得到
     *
     * @param context
     * @return
     */
    public static String getEncryptedToken(Context context) {
        // Passes the last account together with the stored password to CryptoUtils.decrypt; any
        // exception is logged and yields "". getPassword and getSavedPassword both forward here.
        MerchantInfoStore store = new MerchantInfoStore(context);
        try {
            return CryptoUtils.decrypt(context, store.getLastAccount(), store.getPassword());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    /**
     * 判断用户是否已登录
     *
     * @param context
     * @return
     */
    public static boolean isLoggedIn(Context context) {
        return new MerchantInfoStore(context).isLoginState();
    }

    /**
     * 将Bitmap转化为JPEG格式的字符串
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {


        // A null bitmap returns null without touching any stream.
        String base64 = null;
        ByteArrayOutputStream bos = null;
        if (bitmap != null) {
            try {
                bos = new ByteArrayOutputStream();
                // JPEG at quality 100 keeps no alpha channel; NO_WRAP keeps the Base64 text on one
                // line with no newlines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//将bitmap放入字节数组流中
                bos.flush();
                bos.close();
                base64 = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);//将bitmap转换成base64字符串
            } catch (IOException e) {
                base64 = null;
                ThrowableExtension.printStackTrace(e);
            } finally {
                // Closing a ByteArrayOutputStream again has no effect after the close above; the
                // finally matters only when an exception is thrown before that close.
                try {
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return base64;

    }

    /**
     * 保存用户微信绑定状态
     *
     * @param bindState
     */
    public static void setWechatBindState(Context context, int bindState) {
        // Rewrites one field of the cached login JSON: it is parsed into LoginResult, the bind
        // flag is set to bindState, and the re-serialized JSON is saved. When no user info is
        // stored nothing is written; the JSON is logged before and after.
        MerchantInfoStore store = new MerchantInfoStore(context);
        String userInfo = store.getUserInfo();
        Logger.log("com.velroza.kkmy", "用户信息前：" + userInfo);
        if (!TextUtils.isEmpty(userInfo)) {
            LoginResult result = JSON.parseObject(userInfo, LoginResult.class);
            result.setIsBindWechat(bindState);
            store.saveUserInfo(context, JSON.toJSON(result).toString());
        }
        Logger.log("com.velroza.kkmy", "用户信息后：" + store.getUserInfo());
    }

    /**
     * 扫描二维码结果解析
     *
     * @param codeString 扫描二维码解析的结果
     * @return
     */
    public static ScanCodeBean parseScanCode(String codeString) {
        // Empty input gives null. Three fixed prefixes are tried in order and the remainder
        // becomes the code: "KKMY_DY123" gives type 102 and code "123".
        if (TextUtils.isEmpty(codeString)) {
            return null;
        }

        int codeType = 0;
        String code = "";

        if (codeString.startsWith("KKMY_ORDER")) {
            codeType = 104;
            code = codeString.substring("KKMY_ORDER".length(), codeString.length());
        } else if (codeString.startsWith("KKMY_DY")) {
            codeType = 102;
            code = codeString.substring("KKMY_DY".length(), codeString.length());
        } else if (codeString.startsWith("KKMY_YH")) {
            codeType = 101;
            code = codeString.substring("KKMY_YH".length(), codeString.length());
        } else {

            // Any other text is read as a URL query: "x?codeType=101&code=AB" gives 101 and "AB".
            // No "?" or a non-numeric codeType leaves type 0, and a missing code leaves "".
            HashMap<String, String> params = parseQueryParams(codeString);

            if (params != null) {
                if (params.containsKey("codeType")) {
                    try {
                        codeType = Integer.parseInt(params.get("codeType"));
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                if (params.containsKey("code")) {
                    code = params.get("code");
                }
            }

        }

        return new ScanCodeBean(codeType, code);

    }


    /**
     * 解析查询参数
     *
     * @param url
     * @return
     */
    public static HashMap<String, String> parseQueryParams(String url) {

        // Returns null when there is no "?" at all, which parseScanCode treats as having no
        // parameters.
        if (!url.contains("?")) {
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Only the text between the first and second "?" is read. Each pair is split on "=" and
        // only its second piece is kept, so "k=a=b" stores "a" and "k=" stores "" because split
        // drops trailing empty strings; pairs without "=" are skipped, and a repeated key keeps
        // its last value.
        String[] urlParts = url.split("[?]");

        if (urlParts.length > 1) {
            String[] pairs = urlParts[1].split("[&]");
            for (String variable : pairs) {
                if (variable.contains("=")) {
                    String[] keyAndValue = variable.split("[=]");
                    String value = "";
                    value = keyAndValue.length < 2 ? "" : keyAndValue[1];
                    params.put(keyAndValue[0], value);
                }
            }
        }

        return params;

    }

    /**
     * 构建二维码下载地址
     *
     * @param bean
     * @return
     */
    public static String buildQrDownloadUrl(ScanCodeBean bean) {
        // A null bean gives null. Code type and code are appended as they are, without URL
        // encoding, after the fixed query entry type=M.
        if (bean == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer("http://img.shop.example/upload/erweimaxiazai/download.html")
                .append("?")
                .append("type=")
                .append("M")
                .append("&")
                .append("codeType=" + bean.getCodeType())
                .append("&")
                .append("code=" + bean.getCode());

        return buffer.toString();
    }

    /**
     * 转义反斜杠和单引号
     * @param content
     * @return
     */
    public static String escapeBackslash(String content) {

        if(TextUtils.isEmpty(content)) {
            return content;
        }

        // replaceAll treats backslashes as escapes in both the pattern and the replacement. This
        // pattern therefore matches one backslash, and the replacement writes two: a\b becomes
        // a\\b. An apostrophe then becomes \', so it does not end the single-quoted script literal
        // the text is put in: it's becomes it\'s.
        return  (content.contains("\\") ? content.replaceAll("\\\\", "\\\\\\\\"): content).replace("'", "\\'");

    }

    /**
     * new GoodsWrapper 转化为 GoodsWrapper
     * @param newWrapper
     * @return
     */
    public static GoodsWrapper toGoodsWrapper(NewGoodsWrapper newWrapper) {
        // A null newWrapper yields an empty GoodsWrapper whose goods are never set; a wrapper
        // whose goods bean is null still gets an empty GoodInfo.
        GoodsWrapper wrapper = new GoodsWrapper();

        if (newWrapper != null) {
            wrapper.setGoodsPicList(newWrapper.getGoodsPicList());
            wrapper.setGoodsCornerPic(newWrapper.getGoodsCornerPic());
            wrapper.setStock(newWrapper.getStock());
            wrapper.setStockStr(newWrapper.getStockStr());
            wrapper.setIsCanBuy(newWrapper.getIsCanBuy());
            wrapper.setIncreaseCount(newWrapper.getIncreaseCount());
            wrapper.setSupplier(newWrapper.getSupplier());
            wrapper.setGbBatch(newWrapper.getGbBatch());
            wrapper.setNormRelations(newWrapper.getNormRelations());
            wrapper.setBuyPrice(newWrapper.getBuyPrice());
            wrapper.setPromotionPrice(newWrapper.getPromotionPrice());
            wrapper.setPresaleDetail(newWrapper.getPresaleDetail());
            wrapper.setMinNum(newWrapper.getMinNum());

            GoodInfo goodInfo = new GoodInfo();
            NewGoodsWrapper.GoodsBean bean = newWrapper.getGoods();
            if (bean != null) {

                // Field names differ only in spelling, e.g. getGid feeds setgId; values are copied
                // without conversion or checks.
                goodInfo.setgId(bean.getGid());
                goodInfo.setgAlias(bean.getGalias());
                goodInfo.setgName(bean.getGname());
                goodInfo.setgSpecifications(bean.getGspecifications());
                goodInfo.setgManufacture(bean.getGmanufacture());
                goodInfo.setgType(bean.getGtype());
                goodInfo.setMinNum(bean.getMinNum());
                goodInfo.setgMiddlePackage(bean.getGmiddlePackage());
                goodInfo.setgBigPackage(bean.getGbigPackage());
                goodInfo.setgStatus(bean.getGstatus());
                goodInfo.setgCanSplit(bean.getGcanSplit());
                goodInfo.setgPrice(bean.getGprice());
                goodInfo.setgLicenseNo(bean.getGlicenseNo());
                goodInfo.setgRemark(bean.getGremark());
                goodInfo.setgUnit(bean.getGunit());
                goodInfo.setgDefaultPic(bean.getGdefaultPic());
                goodInfo.setDrugPic(bean.getDrugPic());
                goodInfo.setGoodsCornerPic(bean.getGoodsCornerPic());
                goodInfo.setGcn(bean.getGcn());

            }

            wrapper.setGoods(goodInfo);

        }


        return wrapper;
    }

    /**
     * SearchResult.PurchaseDrugInfo 转 GoodInfo
     *
     * @param info
     * @return
     */
    public static GoodInfo toGoodInfo(SearchResult.PurchaseDrugInfo info) {
        // The search result's gcp becomes the price and its g_pic the drug picture. info must be
        // non-null, since it is dereferenced at once.
        GoodInfo goodInfo = new GoodInfo();
        goodInfo.setgId(info.getG_id());
        goodInfo.setgName(info.getG_name());
        goodInfo.setgSpecifications(info.getG_specifications());
        goodInfo.setgManufacture(info.getG_manufacture());
        goodInfo.setgType(info.getG_type());
        goodInfo.setMinNum(info.getMinNum());
        goodInfo.setgMiddlePackage(info.getG_middle_package());
        goodInfo.setgBigPackage(info.getG_big_package());
        goodInfo.setgUnit(info.getG_unit());
        goodInfo.setgCanSplit(info.getG_can_split());
        goodInfo.setgPrice(info.getGcp());
        goodInfo.setDrugPic(info.getG_pic());

        return goodInfo;
    }

    /**
     *  QuickPurchaseResult.MemberGoodsPrice to SearchResult.PurchaseDrugInfo
     * @param price
     * @return
     */
    public static SearchResult.PurchaseDrugInfo toPurchaseDrugInfo(QuickPurchaseResult.MemberGoodsPrice price) {
        // Works the other way from toGoodInfo: buy price, stock, stock text, default picture,
        // corner picture, purchase flag, presale detail and supplier name come from the price, the
        // rest from its nested GoodInfo. Stock is written into gcn. price, its goods and its
        // supplier are each dereferenced, so all must be non-null.
        SearchResult.PurchaseDrugInfo info = new SearchResult.PurchaseDrugInfo();

        GoodInfo goodInfo = price.getGoods();
        info.setG_id(goodInfo.getgId());
        info.setG_name(goodInfo.getgName());
        info.setG_specifications(goodInfo.getgSpecifications());
        info.setG_manufacture(goodInfo.getgManufacture());
        info.setG_type(goodInfo.getgType());
        info.setGcp(price.getBuyPrice());
        info.setG_pic(price.getDefaultPic());
        info.setGoodsCornerPic(price.getGoodsCornerPic());
        info.setGcn(price.getStock());
        info.setStockStr(price.getStockStr());
        info.setG_can_split(goodInfo.getgCanSplit());
        info.setMinNum(goodInfo.getMinNum());
        info.setSu_name(price.getSupplier().getSuName());
        info.setG_big_package(goodInfo.getgBigPackage());
        info.setG_unit(goodInfo.getgUnit());
        info.setG_middle_package(goodInfo.getgMiddlePackage());
        info.setIs_can_buy(price.getIsCanBuy());
        info.setPresaleDetail(price.getPresaleDetail());
        return info;
    }



    /**
     * 检查Applicaton的TargetSdkVersion版本
     *
     * @param context
     * @return
     */
    public static int getTargetSdkVersion(Context context) {
        // Gives -1 when the app's own package cannot be found; installApk compares this with M, so
        // -1 leads to its direct-install branch.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            return info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return -1;
        }
    }


    /**
     * wifi地址
     *
     * @param context
     * @return
     */
    public static String getWifiMacAddress(Context context) {
        // WIFI_SERVICE is taken from the application context; an empty or null MAC becomes "".
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo details = wifi.getConnectionInfo();
        String mac = details.getMacAddress();
        return TextUtils.isEmpty(mac) ? "" : mac;
    }

    /**
     * 网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        // "WIFI" is also returned when there is no active or available network. On mobile the
        // network's extra info string is returned, or "非WIFI" when it has none; other network
        // types keep "WIFI".
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        String type = "WIFI";
        if (info != null && info.isAvailable()) {
            int networkType = info.getType();
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                type = info.getExtraInfo() != null ? info.getExtraInfo() : "非WIFI";
            } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            }
        }

        return type;
    }

    /**
     * 获取外部存储SD卡存储路径
     *
     * @return
     */
    public static String getExternalStoragePath() {
        // Null unless external storage is mounted and its root directory is writable.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist && Environment.getExternalStorageDirectory().canWrite()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }

    /**
     * 获取指定路径剩余空间和总空间大小
     *
     * @param filePath
     * @return
     */
    public static String getStorageSpace(String filePath) {

        // The int getters are widened to long before multiplying, so byte counts above 2 GB do not
        // overflow. Bytes are converted to gigabytes and rounded to two decimals: 1.2345 GB
        // becomes 123.45, rounds to 123 and gives "1.23G".
        StatFs statFs = new StatFs(filePath);
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        long total = totalBlocks * blockSize;
        long available = availableBlocks * blockSize;

        float leftG = available / (1024 * 1024 * 1024f);
        leftG = Math.round(leftG * 100) / 100.f;
        float totalG = total / (1024 * 1024 * 1024f);
        totalG = Math.round(totalG * 100) / 100.f;

        return leftG + "G/" + totalG + "G";
    }


    /**
     * 获取DNS地址
     *
     * @param context
     * @return
     */
    public static String getDnsAddress(Context context) {
        // DhcpInfo stores dns1 as an int, formatted by intToIp; the WifiManager comes from the
        // given context, not its application context.
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return intToIp(dhcpInfo.dns1);
    }


    /**
     * 获取网关地址
     *
     * @param context
     * @return
     */
    public static String getGatewayAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return intToIp(dhcpInfo.gateway);
    }


    /**
     * 获取Ip地址
     *
     * @param context
     * @return
     */
    public static String getActiveNetworkIpAddress(Context context) {
        // Stays "" for connected networks that are neither mobile nor Wi-Fi, and for mobile when
        // no address is found.
        String ipaddress = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // On mobile every interface is scanned and the first non-loopback IPv4 address is
            // returned; socket errors are logged and fall through to "".
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface networkInterface = en.nextElement();
                        for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                            InetAddress inetAddress = inetAddresses.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi the address comes from WifiInfo as an int and is decoded by intToIp.
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                ipaddress = intToIp(wifiInfo.getIpAddress());
            }

            return ipaddress;
        } else {
            // Without a connection a message text is returned instead of an address, so an empty
            // result alone does not mean offline.
            return "当前无网络连接";
        }
    }


    private static String intToIp(int i) {
        // Reads the lowest byte first: 0x0101A8C0 gives 192.168.1.1. The mask after each shift
        // also removes the sign bits that >> carries into negative values.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    /**
     * 截屏
     *
     * @param context
     */
    public static String saveScreenshot(Activity context) {
        // Files are named by the current millis. The drawing cache is enabled only for this
        // capture and turned off again afterwards. The return value is the directory, not the file
        // path, or null when the file could not be written.
        String dir = FileUtils.getOrCreateDir("screen_capture");
        String fileName = System.currentTimeMillis() + ".jpg";
        View view = context.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        FileOutputStream fos = null;
        File file = new File(dir + File.separator + fileName);
        boolean saved = false;
        try {
            fos = new FileOutputStream(file);
            // compress returns false when encoding fails; that result is kept in saved so the
            // toast below reports it.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            saved = false;
            ThrowableExtension.printStackTrace(e);
        } finally {
            try {
                fos.close();
                bitmap.recycle();
            } catch (Exception e) {
            }
        }
        // The drawing cache is destroyed and disabled whether or not the write succeeded.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        if (!saved) {
            Toast.makeText(context, "截图保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        Toast.makeText(context, "截图已保存到" + dir, Toast.LENGTH_SHORT).show();
        return dir;
    }


    /**
     * description: 判断是否是6到15位纯数字.
     */
    public static boolean isNumericCode(String code) {
        // The whole string must match: "123456" passes, "12345" and a 16-digit string fail, as do
        // empty input and any letter.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        Pattern pattern = Pattern.compile("\\d{6,15}");
        return pattern.matcher(code).matches();
    }

    /**
     * 是否为有效的密码
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        // Length bounds are inclusive: 8 and 20 characters pass this check.
        if (password.length() < 8 || password.length() > 20) {
            return false;

        }
        char[] chars = password.toCharArray();
        // Any character above 0xff, such as a Chinese character, rejects the password.
        for(int i = 0; i < chars.length; i++) {
            String character = String.valueOf(chars[i]);
            if(character.matches("[^\\x00-\\xff]")) {
                return false;
            }
        }
        // Checks run in order and the first match decides. A password with no digit, or with no
        // letter and no underscore, is rejected; anything else that got this far is accepted,
        // which is why the last three branches all return true. "abc12345" passes; "12345678",
        // "abcdefgh", "abc!@#$%" and "1234!@#$" fail.
        if (password.matches("\\d*")){//全是数字
            return false;
        } else if (password.matches("[a-zA-Z]+")){//全是字母
            return false;
        } else if (password.matches("\\W+$")){//全是特殊字符
            return false;
        } else if (password.matches("\\D*")){//纯字母和特殊字符，至少8位
            return false;
        } else if (password.matches("[\\d\\W]*")){//纯数字和特殊字符，至少8位
            return false;
        }else if (password.matches("\\w*")){//字母数字 下划线，至少8位
            return true;
        }else if (password.matches("[\\w\\W]*")) {//字母数字 下划线 特殊字符至少8位
            return true;
        }else {
            return true;
        }
    }

    /**
     * 格式化地区码, 保留前两位, 后四位补0, 如110101 -> 110000
     *
     * @param code 地区码
     * @return 格式化后的地区码
     */
    public static final String normalizeAreaCode(String code) {
        // Empty input gives null; any length other than 6 gives "000000", e.g. "1101" becomes
        // "000000".
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        return code.length() == 6 ? code.substring(0, 2) + "0000" : "000000";
    }

    /**
     * 设置背景的透明度
     * @param v
     * @param alpha
     */
    public static void setBackgroundAlpha(View v, int alpha) {
        // mutate gives this view its own drawable state, so the alpha does not change on other
        // views sharing the same background resource. The view must have a background, since
        // getBackground is dereferenced directly.
        v.getBackground().mutate().setAlpha(alpha);//0~255透明度值
    }

    /**
     * 是否绑定手机号
     * @return
     */
    public static boolean isAccountBound(MerchantInfoStore store) {

        // Bound only when a tel is stored and the verify flag equals 1.
        return !TextUtils.isEmpty(store.getTel()) && store.getVerifyPhone() == 1;
    }

    /**
     * 检测手机是否有导航栏
     *
     * @param activity
     * @return
     */
    public static boolean hasNavigationBar(final Activity activity) {
        boolean hasNavigationBar = false;
        // From API 17 on, the full display height is compared with the height apps may use: a real
        // height of 1920 and a usable height of 1794 means a bar is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            hasNavigationBar = realSize.y != size.y;
        } else {
            // On older versions, having neither a hardware menu key nor a back key is taken as a
            // sign of on-screen navigation.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                hasNavigationBar = true;
            }
        }

        return hasNavigationBar;

    }

    public static int getNavigationBarHeight(final Activity activity) {

        int heightPixels = 0;
        // 0 when no bar is detected; otherwise the system dimen navigation_bar_height in pixels.
        if (!hasNavigationBar(activity)) {
            return heightPixels;
        }
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        heightPixels = resources.getDimensionPixelSize(resourceId);
        return heightPixels;
    }

    /**
     * 安装应用程序
     *
     * @param context
     * @param apkFile
     */
    public static void installApk(final Context context, File apkFile) {
        // Does nothing unless context and file are non-null and the file exists.
        if (context != null && apkFile != null && apkFile.exists()) {
            //适配安卓8.0安装问题
            if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0+ with a target SDK of 23 or more, the unknown-sources install
                // permission is checked first; without it a dialog leads to this app's settings
                // page, started for a result with request code 100, so context must be an Activity
                // on that path.
                boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                //应用未授权的时候弹出对话框提示用户开启
                if (haveInstallPermission) {
                    context.startActivity(CommonUtils.buildInstallIntent(context, apkFile));
                } else {
                    CustomDialog dialog = new CustomDialog(context, false);
                    dialog.setContent(context.getString(R.string.soft_tip_title), context.getString(R.string.soft_tip_message));
                    dialog.setCancelable(false);
                    dialog.setOkButton(context.getString(R.string.soft_btn_to_open), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            //注意这个是8.0新API
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            ((Activity) context).startActivityForResult(intent, 100);
                        }
                    });
                    dialog.show();
                }
            } else {
                context.startActivity(CommonUtils.buildInstallIntent(context, apkFile));
            }
        }
    }

    public static Intent buildInstallIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置intent的data和Type属性
            intent.setDataAndType(uri,"application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(getFileUri(file), "application/vnd.android.package-archive");
        }

        return intent;
    }

    public static Uri getFileUri(File file) {

        return Uri.fromFile(file);
    }

    public static int getProcureBackground(Context context, int index) {
        TypedArray procureBgs = null;
        int resId = 0;
        // Indices 1 to 9 read the activity array at index - 1, e.g. 3 reads position 2; other
        // indices read the vip array at index - 11, e.g. 11 reads position 0. An entry that is not
        // a resource yields 0.
        if ( index > 0 && index < 10) {
            procureBgs = context.getResources().obtainTypedArray(R.array.procure_activity_bgs);
            resId = procureBgs.getResourceId(index - 1, 0);
        } else {
            procureBgs = context.getResources().obtainTypedArray(R.array.procure_vip_bgs);
            resId = procureBgs.getResourceId(index - 11, 0);
        }

        // The TypedArray is recycled before returning on both branches, since each branch obtains
        // its own.
        procureBgs.recycle();

        return resId;
    }

    /**
     * 退出登录
     * @param context
     */
    public static void logout(Context context) {
        // Local state is cleared first: settings, saved password, login flag, the stored access
        // token and both inquiry flags.
        MerchantInfoStore store = new MerchantInfoStore(context);

        // 清空应用设置
        new SettingPreferences(context).clearSettings(context);
        store.clearPassword(context);
        // 保存登录状态为false
        store.setLoginState(context, false);
        Prefs.putString("wdzsAccessToken","");
        store.setHaveHistoryInquiry(false);
        store.setHaveNewInquiry(false);

        // The server is notified while the stored session is still in place, before
        // clearLoginSession below.
        requestLogout(context);

        DotPreferences.setDotRequested(false);


        store.clearLoginSession();

        // Registered receivers learn of the logout, then LoginActivity starts in a new task with
        // the old one cleared, so Back cannot return to logged-in screens; FLAG_ACTIVITY_NEW_TASK
        // also allows starting from a non-Activity context.
        context.sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    /**
     * 退出登录时调用接口
     * @param context
     */
    private static void requestLogout(final Context context) {

        // The request carries the last account as tel, usertype "1" and an empty onlineId.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("tel", getLastAccount(context));
        requestMap.put("usertype", "1");
        requestMap.put("onlineId", "");

        String serverUrl = UrlBuilder.buildMerchantUrlNoParams(context, "/merchant/logout.do");

        Map<String, String> params = ApiRequests.buildRequestParams(context, requestMap);
        Logger.log("test", ApiRequests.buildUrl(context, serverUrl,requestMap));
        // Every callback is empty: the request is sent and its outcome ignored, so logout never
        // waits for or reacts to the server.
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(context) {

            @Override
            public void onError(String code, String message) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(DefaultResponse response) {

            }
        };

        // 1: POST
        ApiRequest request = new ApiRequest<DefaultResponse>(Request.Method.POST, serverUrl, DefaultResponse.class, handler, handler).setParams(params);
        // Sent through ApiRequests under the tag "logout" as a POST with the built form
        // parameters.
        ApiRequests.sendRequestWithTag(context, request, "logout");
    }

    public static PackageInfo getPackageArchiveInfo(Context context, String newAppPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads an APK file's package info including its activities; any exception, or an
            // unparsable file, yields null.
            return pm.getPackageArchiveInfo(newAppPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return null;
        }
    }

    // region login screen and diagnose screen helpers

    /**
     * Height of the status bar in pixels (the system dimen status_bar_height), 0 when unknown.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the dimen is not found, which gives 0 here.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The account of the last login, as stored by LoginHelper.saveLoginResult.
     */
    public static String getSavedAccount(Context context) {
        return getLastAccount(context);
    }

    /**
     * The password of the last login, decrypted from the store ("" when there is none).
     */
    public static String getSavedPassword(Context context) {
        return getEncryptedToken(context);
    }

    /**
     * The logged-in user's phone number (the tel of the login result).
     */
    public static String getUserPhone(Context context) {
        return new MerchantInfoStore(context).getTel();
    }

    /**
     * The package name, or with packageOnly=false the package name and the version name, e.g.
     * "com.sollavex.myclinic/1.0".
     */
    public static String getAppIdentifier(Context context, boolean packageOnly) {
        return packageOnly ? context.getPackageName() : context.getPackageName() + "/" + getVersionName(context);
    }

    /**
     * The channel named by the manifest's UMENG_CHANNEL meta-data, "" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Available and total memory in MB, e.g. "512M/2048M".
     */
    public static String getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting right by 20 divides by 1,048,576 and drops the fraction: 2,147,483,648 bytes
        // prints as 2048M.
        return (info.availMem >> 20) + "M/" + (info.totalMem >> 20) + "M";
    }

    public static boolean isSdCardAvailable() {
        return isExternalStorageMounted();
    }

    /**
     * Path of the external storage directory, or null when there is none.
     */
    public static String getSdCardDirectory() {
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Free and total size of the file system holding path, in MB, e.g. "1024M/8192M".
     */
    public static String getSdCardSize(String path) {
        StatFs statFs = new StatFs(path);
        // Uses the long getters, so sizes above the int range stay exact; 8,589,934,592 total
        // bytes shifted right by 20 gives 8192M.
        long blockSize = statFs.getBlockSizeLong();
        return ((statFs.getAvailableBlocksLong() * blockSize) >> 20) + "M/"
                + ((statFs.getBlockCountLong() * blockSize) >> 20) + "M";
    }

    public static String getIpAddress(Context context) {
        return getActiveNetworkIpAddress(context);
    }

    /**
     * The HTTP proxy the system uses, "host:port", or "" when there is none.
     */
    public static String getProxyInfo(Context context) {
        // Reads only the JVM proxy system properties; an unset port falls back to "80", giving
        // "host:80".
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host + ":" + System.getProperty("http.proxyPort", "80");
    }

    /**
     * Saves what the activity's window shows as a PNG under the external storage's Pictures
     * folder; returns the file, or null when it could not be written.
     */
    public static File saveScreenShot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Returns null before layout, while the decor still has no size.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        // The decor is drawn into a new ARGB_8888 bitmap rather than the drawing cache, then
        // written as PNG, which keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            // The bitmap is recycled in finally whatever the outcome; the return in the try block
            // takes effect only after this runs.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
    // endregion
}
