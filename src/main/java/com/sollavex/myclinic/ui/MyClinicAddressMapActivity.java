/*
 * Shows one clinic's location on an AMap 2D map, with its name, address and route text in a
 * sliding-up panel. The clinic arrives as a parcelable extra. loadClinicInfo turns its position
 * string into latLng, or into a fixed fallback point, and closes the page when the extra is
 * missing. setupViews fills the texts and calls configureMap, which installs the listeners, the
 * custom info window and the single marker; once the map has loaded, the camera centres on latLng.
 * Clicking that marker plays a drop-and-bounce animation, and every lifecycle call the activity
 * gets is passed on to the MapView.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 诊所详细地址，高德地图展示页
 */
public class MyClinicAddressMapActivity extends BaseActivity {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingLayout;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * aMap and uiSettings are taken from mapView once, in setupViews; the listeners and the
     * animation below rely on aMap being set by then.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private MarkerOptions markerOptions;
    /**
     * latLng is the clinic point shared by the marker, the camera move and the end point of the
     * bounce animation.
     */
    private LatLng latLng;
    /**
     * marker holds the one marker added in addClinicMarker; clicks on any other marker are not
     * animated.
     */
    private Marker marker;
    @BindView(R.id.text_map_name)
    TextView textMapName;
    @BindView(R.id.text_map_address)
    TextView textMapAddress;
    @BindView(R.id.text_map_routes)
    TextView textMapRoutes;
    /**
     * clinicName stays null when the clinic has no position, so the marker then falls back to a
     * fixed title.
     */
    private String clinicName = null;
    private ClinicInfo clinicInfo;

    /**
     * Opens the map page for one clinic; context must be a BaseActivity, because it is cast to one
     * before startActivity.
     */
    public static void start(Context context, ClinicInfo clinicInfo) {
        Intent intent = new Intent(context, MyClinicAddressMapActivity.class);
        intent.putExtra("clinic_create", clinicInfo);
        ((BaseActivity) context).startActivity(intent);
    }
    
    /**
     * 加载诊所信息，没有诊所信息时关闭页面
     */
    private void loadClinicInfo(){
        
        // The extra key must match the one written in start.
        clinicInfo = getIntent().getParcelableExtra("clinic_create");
        if(clinicInfo != null){
            
            if (!TextUtils.isEmpty(clinicInfo.position)) {

                clinicName = clinicInfo.name;
                // position is read as "latitude,longitude", so "31.2,121.5" gives latitude 31.2
                // and longitude 121.5; a value without a comma throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                String[] latlng = clinicInfo.position.split(",");
                latLng = new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
                
            }else{
                
                // A null or empty position uses this fixed coordinate instead, and clinicName is
                // left null.
                latLng = new LatLng(39.90403, 116.407525);
                
            }
            
            
        } else {
            // Without clinic data the page closes; onCreate checks clinicInfo again and returns,
            // so setupViews never reads a null clinic.
            this.finish();
            return;
        }
        
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_clinicaddressmap);
        ButterKnife.bind(this);
        // The MapView needs onCreate with the saved state before the map is used, and this call
        // runs before the early return, so even a page that closes at once has made it.
        mapView.onCreate(savedInstanceState);
        
        loadClinicInfo();
        if (clinicInfo == null) {
            return;
        }
        setupViews();
    }

    private void setupViews() {
        setTitle("详细地址");
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            // A null or empty field leaves the layout's default text in place; the address and
            // route checks below work the same way.
            if (clinicInfo.name != null && !clinicInfo.name.equals("")) {
                textMapName.setText(clinicInfo.name);
            }

            if (clinicInfo.address != null && !clinicInfo.address.equals("")) {
                textMapAddress.setText(clinicInfo.address);

            }

            if (clinicInfo.route != null && !clinicInfo.route.equals("")) {
                textMapRoutes.setText(clinicInfo.route);
            }

            configureMap();
        }
        // The panel listener only swaps the arrow icon, and states other than COLLAPSED and
        // EXPANDED leave the icon as it was.
        mSlidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                    SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // 抽屉关闭状态箭头朝上
                    mIvArrow.setImageResource(R.drawable.btn_clinic_route_up_selector);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // 抽屉打开状态箭头朝下
                    mIvArrow.setImageResource(R.drawable.btn_clinic_route_down_selector);
                }
            }
        });
        
        
    }

    private void configureMap() {
        // Pinch-zoom and panning stay on while the on-screen zoom buttons are hidden.
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        // The camera is moved in the load callback rather than here, so the move waits until the
        // map has loaded.
        aMap.setOnMapLoadedListener(mapLoadedListener);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // The marker is added last, after the info window adapter is set, so its showInfoWindow
        // call uses the custom window.
        addClinicMarker();
    }

    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker clickedMarker) {
            // Only the clinic's own marker animates, and returning false lets the map's default
            // marker-click handling run as well.
            if (clickedMarker.equals(marker)) {
                if (aMap != null) {
                    animateMarker(clickedMarker);
                }
            }
            return false;
        }
    };

    private AMap.OnMapLoadedListener mapLoadedListener = new AMap.OnMapLoadedListener() {

        @Override
        public void onMapLoaded() {
            // Centres the camera on latLng at zoom level 16, with no animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    };

    private void addClinicMarker() {
        markerOptions = new MarkerOptions();
        // An anchor of 0.5, 0.5 puts the icon's centre, not its bottom edge, on latLng.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latLng);
        markerOptions.title(clinicName == null ? "北京市" : clinicName);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_clinic_loaction_pin));
        markerOptions.draggable(true);
        markerOptions.period(10);
        // showInfoWindow opens the window at once, without waiting for a tap.
        marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
    }

    private AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {

        @Override
        public void onInfoWindowClick(Marker clickedMarker) {
        }
    };

    private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        // getInfoWindow inflates a fresh view on each call and supplies the whole window, while
        // getInfoContents returns null.
        @Override
        public View getInfoWindow(Marker marker) {
            // 设置弹框自定义控件
            View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            fillInfoWindow(marker, infoWindow);
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /**
     * Copies the marker title into the window's title view; a null title shows as empty text.
     */
    public void fillInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.txt_info_title));
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
    }

    /**
     * Drops the marker from a point 100 pixels above the clinic back onto it, with a bounce, over
     * 1500 ms.
     */
    public void animateMarker(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection projection = aMap.getProjection();
        // The start point is found in screen space, moved 100 px up (negative y is up) and
        // converted back to a map coordinate, so the drop height on screen is the same at every
        // zoom.
        Point startPoint = projection.toScreenLocation(latLng);
        startPoint.offset(0, -100);
        final LatLng startLatLng = projection.fromScreenLocation(startPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // elapsed / duration is the linear fraction, which the bounce interpolator
                // reshapes; at elapsed 0, t is 0 and the marker sits at startLatLng, and at t 1 it
                // sits on latLng.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Each coordinate is a linear blend: t times the target plus (1 - t) times the
                // start.
                double lng = t * latLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * latLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                aMap.invalidate();// 刷新地图
                // The runnable re-posts itself every 16 ms until t reaches 1.0; the Handler uses
                // the looper of the thread that created it.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to the MapView, which needs them to render the map
        // and release its resources.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's own state into the bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Bound to the back button by the binding class; it closes the page.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
