/*
 * Static helpers for device and network facts, session values, text checks and conversions, plus a
 * ListView sizing helper. Several public names lead to the same call: three phone-number checks,
 * four conversions to GoodInfo and two resolution getters. So changing the callee changes all of
 * them. The methods that query system services themselves return an empty string when the service
 * or the value is missing.
 */
package com.velroza.kkmy.merchants.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.sollavex.kkmy.log.DensityUtils;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.ScanCodeBean;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.util.CommonUtils;

/**
 * Device, network and session helpers of the older screens. Most delegate to CommonUtils (the
 * current copy of the same helpers) and MerchantInfoStore.
 */
public class NetworkUtils {

    /**
     * Only the static methods are meant to be used.
     */
    private NetworkUtils() {}

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }

    public static String getWifiInfo(Context context) {
        // If the Wi-Fi service, its connection info or the SSID is null, the result is "".
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // If the telephony service or the operator name is null, the result is "".
        return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getImei(Context context) {
        return CommonUtils.getImei(context);
    }

    public static String getDeviceId(Context context) {
        // Returns the Android ID; getImei is the separate IMEI lookup.
        return CommonUtils.getAndroidId(context);
    }

    public static String getPhoneType(Context context) {
        // Returns the device model from Build.MODEL.
        return Build.MODEL;
    }

    public static String getOsName(Context context) {
        return "Android";
    }

    public static String getAppVersion(Context context) {
        return CommonUtils.getVersionName(context);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return CommonUtils.getPackageInfo(context, packageName);
    }

    public static String getResolution(Context context) {
        // Width and height are joined with "*", so a 1080 by 1920 screen gives "1080*1920".
        return DensityUtils.getScreenWidth(context) + "*" + DensityUtils.getScreenHeight(context);
    }

    /**
     * Same result as getResolution.
     */
    public static String getScreenResolution(Context context) {
        return getResolution(context);
    }

    public static boolean hasSdCard() {
        return CommonUtils.isExternalStorageMounted();
    }

    public static String getStorageInfo(Context context) {
        // The external storage path comes from CommonUtils and is measured by
        // CommonUtils.getStorageSpace.
        return CommonUtils.getStorageSpace(CommonUtils.getExternalStoragePath());
    }

    public static String takeScreenshot(Activity activity) {
        return CommonUtils.saveScreenshot(activity);
    }

    // region session
    public static boolean isLoggedIn(Context context) {
        return CommonUtils.isLoggedIn(context);
    }

    public static String getUserId(Context context) {
        return CommonUtils.getUserId(context);
    }

    public static String getPhoneNumber(Context context) {
        return CommonUtils.getPhoneNumber(context);
    }

    public static String getMerchantId(Context context) {
        // Each call creates a new MerchantInfoStore and reads the stored merchant id.
        return new MerchantInfoStore(context).getMerchantId();
    }

    public static String getPassword(Context context) {
        return CommonUtils.getPassword(context);
    }

    public static String getUserName(Context context) {
        return new MerchantInfoStore(context).getUsername();
    }

    public static void setBindType(Context context, int bindType) {
        // The bind type is stored as the WeChat bind state.
        CommonUtils.setWechatBindState(context, bindType);
    }

    /** The start of this user's picture file names: the phone number. */
    public static String getFileNamePrefix(Context context) {
        return CommonUtils.getFileNamePrefix(context);
    }

    public static String getImageName(Context context) {
        // The prefix is followed by the current epoch milliseconds, so two calls within the same
        // millisecond give the same name.
        return getFileNamePrefix(context) + System.currentTimeMillis();
    }
    // endregion

    // region text
    public static boolean isPhoneNumber(String number) {
        return CommonUtils.isPhoneNumber(number);
    }

    public static boolean isMobileNumber(String number) {
        // Same check as isPhoneNumber.
        return CommonUtils.isPhoneNumber(number);
    }

    public static boolean isValidMobile(String number) {
        // Same check as isPhoneNumber.
        return CommonUtils.isPhoneNumber(number);
    }

    public static boolean isBarcode(String text) {
        // A barcode is any text that CommonUtils.isNumericCode accepts.
        return CommonUtils.isNumericCode(text);
    }

    /** Blank (empty or only white space) content cannot be sent. */
    public static boolean isInvalidContent(String content) {
        // null, "" and "   " all return true, while " a " returns false.
        return content == null || content.trim().length() == 0;
    }

    /** A user shown by account (phone number) only: the number masked, e.g. 138****5678. */
    public static String formatDisplayName(String account) {
        return CommonUtils.maskPhone(account);
    }

    public static String formatAddrName(String addrName) {
        return CommonUtils.formatAddrName(addrName);
    }

    public static boolean hasCurrencySymbol(String text) {
        // Both the half-width yen sign and the full-width one count.
        return text != null && (text.contains("¥") || text.contains("￥"));
    }

    public static String stripCurrencySymbol(String text) {
        // Removes every occurrence of both signs, so "￥12.50" becomes "12.50"; null stays null.
        return text == null ? null : text.replace("¥", "").replace("￥", "");
    }

    public static String encodeForJs(String text) {
        // Escapes backslashes through CommonUtils before the text is placed into JavaScript.
        return CommonUtils.escapeBackslash(text);
    }

    public static String encodeBitmap(Bitmap bitmap) {
        return CommonUtils.bitmapToBase64(bitmap);
    }

    public static String toJson(Object object) {
        // Serializes with fastjson's default settings.
        return JSON.toJSONString(object);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip label is "text". When there is no clipboard service, nothing is copied and
            // no error is raised.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
    // endregion

    public static ScanCodeBean parseScanCode(String code) {
        return CommonUtils.parseScanCode(code);
    }

    public static GoodInfo toGoodInfo(SearchResult.PurchaseDrugInfo info) {
        return CommonUtils.toGoodInfo(info);
    }

    public static GoodInfo convertToGoodInfo(SearchResult.PurchaseDrugInfo info) {
        return CommonUtils.toGoodInfo(info);
    }

    public static GoodInfo getCartAmount(SearchResult.PurchaseDrugInfo info) {
        // Returns the same GoodInfo conversion as toGoodInfo.
        return CommonUtils.toGoodInfo(info);
    }

    public static GoodInfo getPurchaseQuantity(SearchResult.PurchaseDrugInfo info) {
        // Returns the same GoodInfo conversion as toGoodInfo.
        return CommonUtils.toGoodInfo(info);
    }

    /** Makes a ListView inside a scroll view as tall as all its rows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // Without an adapter, the list keeps its current height.
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, and measured with both measure specs
            // 0, which means unspecified size.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304. An empty adapter gives max(0, -1) = 0 dividers and a height of 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
