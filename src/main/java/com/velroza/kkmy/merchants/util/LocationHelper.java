/*
 * Gets one location fix from the AMap client and saves it into MerchantInfoStore. The constructor
 * builds the client with high-accuracy mode, the chosen GPS-first setting and no cached fixes, and
 * registers this object as its listener. startLocation starts it and reports onStart. Each update
 * arrives in onLocationChanged: a fix with error code 0 is saved, reported through onSuccess, and
 * stops the client. Two failed updates in a row stop the client and report onFailure.
 * destroyLocation releases the client when it is no longer needed.
 */
package com.velroza.kkmy.merchants.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.kkmy.log.Logger;

public class LocationHelper implements AMapLocationListener {

    private Context context;
    private MerchantInfoStore locationPrefs;
    protected AMapLocationClient locationClient;
    protected AMapLocationClientOption clientOption;
    private boolean gpsFirst;
    private LocationCallback callback;
    /**
     * Counts failed updates since the last success or the last give-up. It is reset to 0 in both
     * cases.
     */
    private int failCount = 0;

    public LocationHelper(Context context, boolean gpsFirst, LocationCallback callback) {
        this.context = context;
        this.gpsFirst = gpsFirst;
        this.callback = callback;
        this.locationPrefs = new MerchantInfoStore(this.context);
        initLocationClient();
    }

    public LocationHelper(Context context, LocationCallback callback) {
        // Without the flag, GPS-first is off.
        this(context, false, callback);
    }

    private void initLocationClient() {
        // The client is given the application context rather than the one passed in.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setGpsFirst(gpsFirst);
        // With the location cache off, the client does not answer with a previously cached fix.
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(this);
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
            if (callback != null) {
                // onStart fires as soon as the client is started, before any fix has arrived.
                callback.onStart();
            }
        } else {
            notifyFailure();
        }
    }

    public void saveLocation(AMapLocation location) {

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String cityCode = location.getAdCode();
        String provinceName = location.getProvince();
        String firstCharOfCityCode = CommonUtils.normalizeAreaCode(cityCode);

        // Longitude is passed before latitude, and both become strings by concatenation; for
        // example, 120.5 becomes "120.5". The province is trimmed first.
        locationPrefs.saveLocation(longitude + "", latitude + "", cityCode, trimProvince(provinceName),
                firstCharOfCityCode, location.getAddress());
        if (callback != null) {
            // onSuccess fires only after the values have been handed to the store.
            callback.onSuccess();
        }
        Logger.log("com.velroza.kkmy", "lat：" + latitude + " , lon: " + longitude);
    }

    public void notifyFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a usable fix. Any other code counts as a failure, and a
            // null update is ignored entirely.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Logger.log("com.velroza.kkmy", "定位成功：" + amapLocation.toString());
                failCount = 0;
                saveLocation(amapLocation);
                stopLocation();
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Logger.log("com.velroza.kkmy", "定位失败：" + amapLocation.getErrorCode() + "   " + amapLocation.getErrorInfo());
                failCount++;
                // For example, a first failure leaves failCount at 1 and the client keeps trying.
                // A second failure makes it 2, which resets it, stops the client and calls
                // onFailure. A success between the two failures resets the count to 0.
                if (failCount >= 2) {
                    failCount = 0;
                    stopLocation();
                    notifyFailure();
                }

            }
        }
    }

    private String trimProvince(String name) {
        String province = "";
        if (TextUtils.isEmpty(name)) return province;

        // Drops one trailing 省 or 市: "浙江省" becomes "浙江" and "上海市" becomes "上海". Other names are
        // kept as they are, and null or empty gives "".
        if (name.endsWith("省") || name.endsWith("市")) {
            province = name.substring(0, name.length() - 1);
        } else {
            province = name;
        }
        return province;
    }

    public void destroyLocation() {
        // Calls onDestroy on the client without clearing the field.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
    
    
    /**
     * onStart fires when locating begins, onSuccess after a fix is saved, and onFailure when
     * locating gives up.
     */
    public interface LocationCallback {
        void onStart();
        void onSuccess();
        void onFailure();
    }
}
