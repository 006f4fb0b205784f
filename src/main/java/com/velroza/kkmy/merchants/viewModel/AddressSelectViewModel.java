/*
 * Drives the address-switch screen, which picks a site from a list of recent choices or a list of
 * opened cities and returns it to the caller as an activity result. Construction reads stored
 * merchant data, starts a site-list POST request and starts a location lookup. The site list and
 * the location can arrive in either order, because both paths map the stored province code to a
 * site id and refresh the location label. Any selection goes through saveAndFinish, which writes
 * the pick to the "last_search" history that loadLatestAddresses reads back when bindViews runs.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SearchHistoryStore;
import com.velroza.kkmy.merchants.response.AddressListResponse;
import com.velroza.kkmy.merchants.response.result.AddressListResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.LocationHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LocationListBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述:切换地址的顺势绑定
 */
public class AddressSelectViewModel extends ViewModel {

    private MerchantInfoStore merchantInfo;
    private SearchHistoryStore searchHistory;
    private LocationHelper locationHelper;
    /**
     * Set true only by handleSiteList once a complete response arrives; until then a site id of 0
     * is not reported as an unopened site.
     */
    private boolean siteListLoaded = false;
    private boolean locating = false;
    /**
     * Set by the re-locate click so that the next successful location callback dismisses the
     * progress dialog and shows a success toast, and then cleared.
     */
    private boolean manualLocate = false;

    /**
     * Backing lists owned by the two adapters, so they are cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<AddressListResult.AddressResult> latestList ,cityList;
    private BindingListAdapter<AddressListResult.AddressResult> latestAdapter,cityAdapter;

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> locationText = new ObservableField<>();
    public final ObservableInt latestVisibility = new ObservableInt(View.GONE);

    public AddressSelectViewModel(BaseActivity context) {
        super(context);
        init();
    }

    /**
     * The stores are created before loadSiteList and updateLocationText because both read
     * merchantInfo; locationCallback is a field initializer, so it is already assigned when it is
     * passed to LocationHelper here.
     */
    private void  init(){
        title.set(mContext.getString(R.string.switch_address));
        merchantInfo = new MerchantInfoStore(mContext);
        searchHistory = new SearchHistoryStore(mContext);
        locationHelper = new LocationHelper(mContext, locationCallback);

        latestList = new ArrayList<>();
        cityList = new ArrayList<>();
        latestAdapter = new BindingListAdapter<>(mContext, R.layout.address_list_items,latestList, 54);
        cityAdapter = new BindingListAdapter<>(mContext,R.layout.address_list_items,cityList,54);

        // The request is asynchronous, so updateLocationText runs first against the stored
        // province and the site list has not loaded yet.
        loadSiteList();
        updateLocationText();

        locationHelper.startLocation();
    }

    /**
     * Must be called after construction with the inflated layout; the recent-address list is
     * filled here, not in init, so it is read each time views are bound.
     */
    public void bindViews(LocationListBinding binding) {
        // Each list gets a header, which shifts item positions by one: position 0 is the header
        // and item i sits at position i+1.
        binding.locationList.addHeaderView(createHeaderView(R.string.lastest_address));
        binding.locationList.setAdapter(latestAdapter);
        loadLatestAddresses();

        binding.openedList.addHeaderView(createHeaderView(R.string.opened_city));
        binding.openedList.setAdapter(cityAdapter);

        binding.locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (latestList.size() < position-1||position==0){
                    SensorsDataAutoTrackHelper.trackListView(parent,view,position);
                    return;
                }
                // Example: a click at position 3 selects latestList index 2.
                AddressListResult.AddressResult result = latestList.get(position-1);
                saveAndFinish(result);
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });
        // Same header offset as the recent list: position p maps to cityList index p-1.
        binding.openedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(cityList.size() < position - 1 || position == 0){
                    SensorsDataAutoTrackHelper.trackListView(parent,view,position);
                    return;
                }
                AddressListResult.AddressResult result = cityList.get(position-1);
                saveAndFinish(result);
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });

    }

    /**
     * Each branch reaches trackViewOnClick exactly once, either before its early return or after
     * the switch.
     */
    @SensorsDataInstrumented
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.txt_location_site:
                // A site id of 0 means the located province matched no opened city, or matching
                // has not run yet.
                int siteId = merchantInfo.getLocationSiteIdValue();
                // With no site, the toast appears only when a province is known and the site list
                // has loaded; while either is missing the click does nothing.
                if(siteId == 0){
                    if(!TextUtils.isEmpty(merchantInfo.getProvinceName()) && siteListLoaded){
                        Toast.makeText(mContext,R.string.toast_site_unopen,Toast.LENGTH_SHORT).show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The result carries only the province name and the resolved site id, not the
                // other fields of a list entry.
                AddressListResult.AddressResult site = new AddressListResult.AddressResult();
                site.setSiteName(merchantInfo.getProvinceName());
                site.setSiteId(merchantInfo.getLocationSiteIdValue());
                saveAndFinish(site);
                break;
            case R.id.txt_re_location:
                locationHelper.stopLocation();
                locationHelper.startLocation();
                mContext.showProgress();
                manualLocate = true;
                // The site list is re-requested only if the earlier request never completed, for
                // example after the offline check returned early.
                if(!siteListLoaded && !locating) loadSiteList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The history write happens before setResult and finish, so the choice is kept even if the
     * caller ignores the result.
     */
    private void saveAndFinish(AddressListResult.AddressResult addressResult){
        saveLastAddress(addressResult);
        Intent intent = new Intent();
        intent.putExtra("site",addressResult);
        mContext.setResult(Activity.RESULT_OK,intent);
        mContext.finish();
    }

    /**
     * Keeps at most five entries, newest first, with no duplicate site names. Example: five stored
     * entries and a new name gives six, so the last is dropped before the insert and five remain;
     * if the new name was already stored, removing it leaves four and the plain insert restores
     * five.
     */
    public void saveLastAddress(AddressListResult.AddressResult site){
        String result = searchHistory.getSearchKeyword("last_search");
        List<AddressListResult.AddressResult> list;
        if(TextUtils.isEmpty(result)){
            list = new ArrayList<>();
        }else{
            list = com.alibaba.fastjson.JSON.parseArray(result, AddressListResult.AddressResult.class);
        }
        // Any existing entry with the same site name is removed, so picking a site again moves it
        // to the front instead of duplicating it.
        Iterator<AddressListResult.AddressResult> iterator = list.iterator();
        while (iterator.hasNext()){
            if(site.getSiteName().equals(iterator.next().getSiteName())){
                iterator.remove();
            }
        }
        if(list.size() > 4) {
            list.remove(list.size()-1);
            list.add(0, site);
        }else{
            list.add(0,site);
        }
        String save = com.alibaba.fastjson.JSON.toJSONString(list);
        searchHistory.saveSearchKeyword(save, "last_search");
    }

    private View createHeaderView(int resId){
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_change_site,null);
        TextView textView = (TextView) view.findViewById(R.id.txt_name);
        textView.setText(resId);
        return view;
    }

    /**
     * Returns without a request when the network is down; siteListLoaded then stays false so a
     * later re-locate click retries.
     */
    private void loadSiteList(){
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String,Object> map = new HashMap<>();
        map.put("mphsess_id",merchantInfo.getMphId());
        map.put("uId",merchantInfo.getUid());
        Map<String,String> params = ApiRequests.buildRequestParams(mContext,map);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/findAllSite.json");
        // onFinished dismisses the progress dialog on both the success path and the error path.
        ResponseHandler handler = new ResponseHandler(mContext){
            @Override
            public void onSuccess(Object response) {
                handleResponse((AddressListResponse)response);
            }

            @Override
            public void onError(String code, String description) {
                Toast.makeText(AddressSelectViewModel.this.mContext,description,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                AddressSelectViewModel.this.mContext.dismissProgress();
            }

            public void handleResponse(AddressListResponse response){
                handleSiteList(response);
            }
        };

        ApiRequest request = new ApiRequest(Request.Method.POST,url,AddressListResponse.class,handler,handler).withParams(params);
        executeRequest(request);
    }

    /**
     * An incomplete response is ignored and siteListLoaded stays false; an empty list still counts
     * as loaded and leaves cityList empty.
     */
    private void handleSiteList(AddressListResponse response){
        if(response == null || response.getBody() == null || response.getBody().getResult() == null) return;
        siteListLoaded = true;
        cityList.clear();
        List<AddressListResult.AddressResult> list = response.getBody().getResult().getList();
        if(list != null && list.size() > 0) {
            cityList.addAll(list);
        }
        cityAdapter.notifyDataSetChanged();
        // Matching runs again here because the location may have resolved before the site list
        // arrived, when cityList was still empty.
        merchantInfo.setLocationSiteId(resolveSiteId());
        updateLocationText();
    }

    /**
     * Maps the stored province code to the siteId of the first city whose siteCode equals it. It
     * returns 0 when no code is stored, when the list is empty or when nothing matches.
     */
    private int resolveSiteId(){
        String provinceName = merchantInfo.getProvinceCode();
        if(TextUtils.isEmpty(provinceName)){
            return 0;
        }
        if(cityList.size() == 0){
            return 0;
        }
        int siteId = 0;
        for(int i=0;i<cityList.size();i++){
            if(provinceName.equals(cityList.get(i).getSiteCode())){
                siteId = cityList.get(i).getSiteId();
                break;
            }
        }
        return siteId;
    }

    /**
     * Shows the province name, adds the unopened suffix only once the site list has loaded and no
     * site matched, and falls back to the locating text when no province is stored.
     */
    private void updateLocationText(){
        String locationProvince = merchantInfo.getProvinceName();
        if(!TextUtils.isEmpty(locationProvince)){
            locationText.set(locationProvince);
            if(merchantInfo.getLocationSiteIdValue() == 0 && siteListLoaded){
                locationText.set(locationProvince + mContext.getString(R.string.site_unopen));
            }
        }else{
            locationText.set(mContext.getString(R.string.string_location_ing));
        }
    }

    /**
     * Reads the JSON array written by saveLastAddress; with nothing stored the section is hidden
     * and the list is left unchanged.
     */
    private void loadLatestAddresses(){
        String result = searchHistory.getSearchKeyword("last_search");
        if(TextUtils.isEmpty(result)){
            latestVisibility.set(View.GONE);
            return;
        }
        latestList.clear();
        try{
            List<AddressListResult.AddressResult> last = com.alibaba.fastjson.JSON.parseArray(result, AddressListResult.AddressResult.class);
            latestList.addAll(last);
        }catch(Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if(latestList.size() == 0){
            latestVisibility.set(View.GONE);
        }else{
            latestVisibility.set(View.VISIBLE);
        }
        latestAdapter.notifyDataSetChanged();
    }

    /**
     * All callbacks update the observable label; success also stores the resolved site id, so the
     * location-site click and updateLocationText see the new value.
     */
    private LocationHelper.LocationCallback locationCallback = new LocationHelper.LocationCallback() {
        @Override
        public void onStart() {
            locationText.set(mContext.getString(R.string.string_location_ing));
        }

        @Override
        public void onSuccess() {
            // The progress dialog shown by the re-locate click is dismissed here when manualLocate
            // is set.
            if(!locating || manualLocate) {
                mContext.dismissProgress();
            }
            merchantInfo.setLocationSiteId(resolveSiteId());
            updateLocationText();
            // The toast and the reset happen only for a user-triggered locate, so later automatic
            // callbacks stay silent.
            if(manualLocate){
                Toast.makeText(mContext, R.string.string_location_success, Toast.LENGTH_SHORT).show();
                manualLocate = false;
            }
        }

        @Override
        public void onFailure() {
            if(!locating || manualLocate) {
                mContext.dismissProgress();
            }
            locationText.set(mContext.getString(R.string.string_location_failed));
        }
    };

    /**
     * Only destroys the location helper; it does not start a new lookup.
     */
    public void refreshLocation(){
        locationHelper.destroyLocation();
    }
}
