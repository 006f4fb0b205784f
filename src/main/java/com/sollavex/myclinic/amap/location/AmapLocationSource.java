/*
 * Connects the AMap location SDK to a 2D map's location layer. The map calls activate, which
 * builds one AMapLocationClient in battery-saving mode on first use and starts it with this object
 * as its listener. Each fix then arrives in onLocationChanged. There a good fix goes to the map's
 * listener, and the result is also reported to the LocationCallback given at construction.
 * deactivate stops and destroys the client and drops the map listener, so a later activate starts
 * a fresh client.
 */
package com.sollavex.myclinic.amap.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;

public class AmapLocationSource implements AMapLocationListener, LocationSource {
    private Context context;
    private OnLocationChangedListener changedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationError();
    }

    public AmapLocationSource(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {

        // An error code of 0 is taken as a good fix, and only then is the map's listener updated,
        // so a failed fix leaves the map's position as it was.
        if (changedListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            changedListener.onLocationChanged(aMapLocation);
        }
        // A null location reaches neither callback method; a non-null one with a non-zero code is
        // logged with its code and info and reported as onLocationError.
        if (callback != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                callback.onLocationSuccess(aMapLocation);
            } else {
                //定位失败
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                callback.onLocationError();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        changedListener = onLocationChangedListener;
        // A second activate while a client exists only replaces changedListener and does not
        // create or restart a client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            clientOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

            locationClient.setLocationOption(clientOption);
            clientOption.setOnceLocation(true);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        changedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing the field lets the next activate build a new client instead of reusing the
        // destroyed one.
        locationClient = null;
    }
}
