/*
 * Fetches banner data for one or more named positions and a site through HttpCall's API service,
 * joining the positions into one comma-separated parameter. Both public entry points build that
 * string and hand it to requestBanners. requestBanners enqueues the call and passes the parsed
 * list to the BannerCallback when the request succeeds.
 */
package com.sollavex.myclinic.util;

import android.content.Context;

import com.sollavex.myclinic.entity.BannerData;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerLoader {

    public static void loadBanners(Context context, ArrayList<String> positionList, int siteId, BannerCallback callback) {
        StringBuilder sb = new StringBuilder("");
        for (String position : positionList) {
            sb.append(position).append(",");
        }

        // Drops the trailing comma, so ["top_banner", "app_home_ad"] becomes
        // "top_banner,app_home_ad". The list must hold at least one position: with an empty list
        // the builder is empty and substring(0, -1) throws.
        String newPosition = sb.toString().substring(0, sb.toString().length() - 1);
        requestBanners(context, newPosition, siteId, callback);
    }

    public static void loadHomeBanners(Context context, int siteId, BannerCallback callback) {
        // Requests the four home-screen positions in a single call.
        String position = new StringBuffer("app_init").append(",")
                .append("app_startup").append(",")
                .append("top_banner").append(",")
                .append("app_home_ad").toString();
        requestBanners(context, position, siteId, callback);
    }

    private static void requestBanners(Context context, String position, int siteId, final BannerCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("position", position);
        params.put("siteId", siteId + "");
        // The call is asynchronous, and this class calls the callback only from onSuccess, so a
        // failed request produces no callback from here.
        HttpCall.getApiService(context).getBannerData(params).enqueue(new HttpCallBack2<List<BannerData>>(context) {
            @Override
            public void onSuccess(List<BannerData> result) {
                notifyBanners(result);
            }

            public void notifyBanners(List<BannerData> result) {
                callback.onBannersLoaded(result);
            }
        });
    }

    public interface BannerCallback {
        void onBannersLoaded(List<BannerData> result);
    }
}
