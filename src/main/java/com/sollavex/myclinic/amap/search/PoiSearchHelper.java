/*
 * Runs asynchronous AMap POI searches, either limited to one city or within a circle around a
 * coordinate, and reports the outcome through a PoiSearchCallback. Each search replaces the shared
 * query and poiSearch fields before starting. onPoiSearched compares the returned query with the
 * current one, so an older query's result does not reach the callback. Successes and failures both
 * come back through onPoiSearched.
 */
package com.sollavex.myclinic.amap.search;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sollavex.kkmy.log.Logger;

import java.util.List;

public class PoiSearchHelper implements PoiSearch.OnPoiSearchListener {

    private Context context;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult result;
    private List<PoiItem> poiItems;
    /**
     * Page size used by both search methods; neither public method changes it.
     */
    private int pageSize = 20;
    private int pageIndex = 0;
    private PoiSearchCallback callback;

    public PoiSearchHelper(Context context, PoiSearchCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The int argument becomes the page number while the page size comes from the field (20), so
     * searchInCity(k, t, c, 2) asks for page 2 of 20-item pages; setCityLimit keeps results inside
     * the given city.
     */
    public void searchInCity(String keyword, String type, String city, int pageSize) {
        Logger.log(">>>>>>","111111111111111111111111111111111111111111");
        query = new PoiSearch.Query(keyword, type, city);
        query.setPageSize(this.pageSize);
        query.setPageNum(pageSize);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();        //异步搜索
        Logger.log(">>>>>>","222222222222222222222");
    }

    public void searchNearby(String keyword, String type, String city, double latitude, double longitude, int pageNumber) {

        LatLonPoint targetPoint = new LatLonPoint(latitude, longitude);

        pageIndex = 0;
        query = new PoiSearch.Query(keyword, type, city);
        query.setPageSize(pageSize);
        query.setPageNum(pageNumber);
        if (targetPoint != null) {
            poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits results to a 1000-metre circle around the given point, with the third
            // argument asking the SDK to sort by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(targetPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        Logger.log(">>>>>>","777777777777");
        // Codes other than 1000 are passed to onSearchFailed.
        if (errorCode == 1000) {// 1000 表示搜索成功
            Logger.log(">>>>>>","333333333333333333333");
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // A result for an older query, replaced by a newer search, is dropped here without
                // calling either callback method.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    result = poiResult;
                    poiItems = result.getPois();
                    Logger.log(">>>>>>","444444444444444");
                    if (poiItems != null && poiItems.size() > 0) {

                        callback.onSearchResult(poiItems, result.getPageCount());
                        Logger.log(">>>>>>","555555555555555");
                    } else {

                        // An empty page is reported as a failure with errorCode still 1000, so a
                        // 1000 in onSearchFailed means the search ran but found nothing.
                        callback.onSearchFailed(errorCode);
                    }
                    Logger.log(">>>>>>","6666666666666");
                }
            } else {

                // A missing result or missing query is also reported with code 1000.
                callback.onSearchFailed(errorCode);
            }
        } else {
            callback.onSearchFailed(errorCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errorCode) {
        Logger.log(">>>>>>","XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
    }

    public interface PoiSearchCallback {
        void onSearchResult(List<PoiItem> poiItems, int pageCount);

        void onSearchFailed(int errorCode);
    }
}
