/*
 * Lets the user pick a clinic location, either from places near the device's current position or
 * from a keyword search page, and returns it to the caller as a PoiItem result. The first location
 * fix starts a nearby search. Results are appended to poiItems and shown through poiAdapter, and
 * further pages are requested when the list asks to load more. pageNum and totalPages track
 * paging, and finishLoading resets the progress and loading indicators after each search result or
 * failure. Picking a list row, or getting a result back from the search page, ends the activity
 * with RESULT_OK.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.amap.location.AmapLocationSource;
import com.sollavex.myclinic.amap.search.PoiSearchHelper;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.adapter.ClinicLocationAdapter;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所位置选择，列出当前位置附近的地点，选中后返回
 */
public class MyClinicLocationActivity extends BaseActivity {

    private PoiSearchHelper poiSearcher;
    private ClinicLocationAdapter poiAdapter;
    /**
     * poiItems is the list instance shared with poiAdapter; it is only appended to, and the
     * adapter is notified after each append.
     */
    ArrayList<PoiItem> poiItems;
    /**
     * Coordinates of the latest location fix; later pages are searched around them.
     */
    private double longitude;
    private double latitude;
    private int pageNum = 0; // 第一页从 0 开始; AMap counts pages from 1, so page pageNum + 1 is asked for
    /**
     * Page count from the last search result; it stays 0 until a result arrives.
     */
    private int totalPages;
    /**
     * Lets only the first location fix start a search; later fixes only update the coordinates.
     */
    private boolean firstLocate = true;
    private AmapLocationSource locationHelper;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.activity_my_clinic_location)
    RelativeLayout activityMyClinicLocation;
    @BindView(R.id.back_btn)
    Button backBtn;
    /**
     * These two are looked up by the same ids as refreshLayoutClinic and listviewData, and the
     * paging code works through these references.
     */
    private RefreshLayout refreshLayout;
    private MyListView listView;
    @BindView(R.id.listview_data)
    MyListView listviewData;
    @BindView(R.id.refreshLayout_clinic)
    RefreshLayout refreshLayoutClinic;
    @BindView(R.id.ll_empty_data)
    EmptyDataLayout llEmptyData;
    
    private ClinicInfo clinicInfo;
    
    /**
     * Opens the picker for a result with the given request code; context must be a BaseActivity,
     * because it is cast to one.
     */
    public static void start(Context context, ClinicInfo clinicInfo, int requestCode) {
        Intent intent = new Intent(context, MyClinicLocationActivity.class);
        intent.putExtra("location_clinic", clinicInfo);
        ((BaseActivity)context).startActivityForResult(intent, requestCode);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_my_clinic_location);
        ButterKnife.bind(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_clinic);
        listView = (MyListView) findViewById(R.id.listview_data);
        titleTv.setText("诊所位置");

        initData();

    }

    private void initData() {
        // 获取诊所数据
        if(getIntent() != null){
            clinicInfo = getIntent().getParcelableExtra("location_clinic");
        }
        
        
        // This progress is dismissed by a location error, or by finishLoading after a search
        // result or failure.
        showProgress();
        locationHelper = new AmapLocationSource(this, locationCallback);
        // activate starts location updates that report to locationCallback.
        locationHelper.activate(null);
        poiSearcher = new PoiSearchHelper(this, poiSearchCallback);
        poiItems = new ArrayList<PoiItem>();
        // The adapter gets the same list instance, so later addAll calls show up after
        // notifyDataSetChanged.
        poiAdapter = new ClinicLocationAdapter(this, poiItems);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.btn_clinic_search);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(poiAdapter);
        refreshLayout.setEnabled(false);
        refreshLayout.setListView(listView);
        refreshLayout.setOnLoadListener(loadListener);
    }

    private AmapLocationSource.LocationCallback locationCallback = new AmapLocationSource.LocationCallback() {

        @Override
        public void onLocationSuccess(AMapLocation amapLocation) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            Logger.log("MV", "latitude==" + latitude + "-longitude==" + longitude);
            if (firstLocate) {
                // The first search asks for page 1, since pageNum is still 0.
                poiSearcher.searchNearby("", "", "", latitude, longitude, pageNum + 1);
                firstLocate = false;
            }
        }

        @Override
        public void onLocationError() {
            // On a location error no search runs, so the list stays empty; only the progress is
            // hidden.
            dismissProgress();
        }
    };

    private PoiSearchHelper.PoiSearchCallback poiSearchCallback = new PoiSearchHelper.PoiSearchCallback() {

        @Override
        public void onSearchResult(List<PoiItem> pois, int totalPages) {
            Logger.log("MV", "搜索成功=====" + "返回该结果的总页数=" + totalPages);
            MyClinicLocationActivity.this.totalPages = totalPages;
            // New pages are appended, so rows from earlier pages stay in place.
            poiItems.addAll(pois);
            poiAdapter.notifyDataSetChanged();
            finishLoading();

        }

        @Override
        public void onSearchFailed(int rCode) {
            // Any code other than 1000 shows a toast carrying that code, and the indicators are
            // reset in every case.
            if (rCode != 1000) {
                ToastUtil.show(MyClinicLocationActivity.this, "搜索失败" + rCode);
            }
            finishLoading();
        }
    };
    private RefreshLayout.OnLoadListener loadListener = new RefreshLayout.OnLoadListener() {

        @Override
        public void onLoad() {
            Logger.log("MV", "mPageNum=" + pageNum);
            // pageNum rises before each request. Page 0 loads first, so with totalPages 3, later
            // loads ask AMap for its pages 2 and 3.
            if (pageNum < totalPages - 1) {
                pageNum++;
                poiSearcher.searchNearby("", "", "", latitude, longitude, pageNum + 1);
            } else {
                // On the last page no request is made, but finishLoading still clears the loading
                // indicator.
                finishLoading();
            }
        }
    };

    private void finishLoading() {
        dismissProgress();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        // Load-more stays available only while pageNum is below the last page index.
        if (pageNum < totalPages - 1) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initData.
        locationHelper.deactivate();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions past the end of poiItems are only tracked and otherwise ignored.
            if (position >= poiItems.size()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            PoiItem poi = poiItems.get(position);

            Intent intent = new Intent();
            // The caller reads the chosen place under "location_PoiItem".
            intent.putExtra("location_PoiItem", poi);
            setResult(RESULT_OK, intent);
            finish();
            // Tracking runs after finish on this path and just before return on the other, so
            // every click is recorded.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A place picked in the keyword search (request code 1) goes back as one picked in the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The search page's data intent is passed on unchanged as this page's own result.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.btn_right)
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.btn_right:
            // The search page is opened for a result; onActivityResult hands its place on.
            MyClinicSearchKeywordActivity.start(MyClinicLocationActivity.this, 1);
            break;
        default:
            break;
        }
        // Every click is tracked, whichever case the switch took.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
