/*
 * Runs one level of a province, city and area picker, chosen by the locationType extra. Level 1
 * lists provinces, level 2 lists the cities of the provinceInfo extra, and level 3 lists the areas
 * of the cityInfo extra. The constructor reads the extras and creates the shared cities list and
 * its adapter. bindView must follow; it attaches the adapter and requests the children of the
 * level's parent. A click either opens the next level as a new ProvinceCityAreaActivity or, when
 * there is no deeper level, opens AddOrEditReceiveAddressActivity with the chosen ids and the
 * joined names.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.ProvincialCityResponse;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.velroza.kkmy.merchants.ui.adapter.CityAdapter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity;
import com.velroza.kkmy.merchants.view.activity.ProvinceCityAreaActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市级联选择器页面
 */

public class ProvinceCityViewModel extends ViewModel {

    public TitleBarViewModel pickerView;

    private CityAdapter cityAdapter;

    private List<ProvincialCityResult.cityInfo> cities;

    /**
     * Either 1, 2 or 3, defaulting to 1 when the extra is missing. Any other value, including 0
     * when there is no intent, loads nothing and ignores clicks.
     */
    private int locationType;

    private ProvincialCityResult.cityInfo province;

    private ProvincialCityResult.cityInfo city;

    public ProvinceCityViewModel(BaseActivity activity) {
        super(activity);
        readIntent();
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            locationType = intent.getIntExtra("locationType", 1);
            province = (ProvincialCityResult.cityInfo) intent.getSerializableExtra("provinceInfo");
            city = (ProvincialCityResult.cityInfo) intent.getSerializableExtra("cityInfo");
        }
        // The adapter displays cities and onCityItemClick indexes it, so showCities refills it in
        // place.
        cities = new ArrayList<>();
        cityAdapter = new CityAdapter(mContext, cities);
    }


    public void bindView(ListTitleBinding binding) {
        pickerView = new TitleBarViewModel(mContext);
        pickerView.title.set(mContext.getString(R.string.choose_province));
        binding.listView.setAdapter(cityAdapter);

        switch (locationType) {
            case 1:
                // Level 1 queries with a new, empty cityInfo as parent; levels 2 and 3 use the
                // parent passed in the intent.
                loadCities(new ProvincialCityResult.cityInfo(), false);
                break;
            case 2:
                loadCities(province, false);
                break;
            case 3:
                loadCities(city, false);
                break;
        }
    }

    public void onCityItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (locationType) {
            case 1:
                // A province was chosen, so a new picker starts at level 2 with that province and
                // no city.
                ProvinceCityAreaActivity.startWithLocation(mContext, cities.get(position), null, 2);
                break;
            case 2:
                // A city was chosen, so its areas are fetched first; handleCities then decides
                // whether to open level 3 or go straight to the address page.
                loadCities(cities.get(position), true);
                break;
            case 3:
                openAddress(cities.get(position));
                break;

        }
    }

    /**
     * equa is false for the initial list load and true when a city was clicked at level 2; only
     * handleCities reads it.
     */
    private void loadCities(final ProvincialCityResult.cityInfo parent, final boolean equa) {
        mContext.showProgress();
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/provincialCity.json");

        HashMap<String, Object> params = new HashMap<>();
        params.put("lpid", parent.getlId());
        Map<String, String> newParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ProvincialCityResponse) response);
            }

            public void handleResponse(ProvincialCityResponse response) {
                List<ProvincialCityResult.cityInfo> locationList = response.getBody().getResult().getLocationList();
                // Levels 1 and 3 always display the result; level 2 hands it to handleCities
                // together with the clicked parent and the flag.
                switch (locationType) {
                    case 1:
                        showCities(locationList);
                        break;
                    case 2:
                        handleCities(locationList, parent, equa);
                        break;
                    case 3:
                        showCities(locationList);
                        break;
                }

            }

            @Override
            public void onError(String code, String msg) {
                ProvinceCityViewModel.this.mContext.dismissProgress();
                Toast.makeText(ProvinceCityViewModel.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                ProvinceCityViewModel.this.mContext.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        ApiRequest request = new ApiRequest(Request.Method.POST, url, ProvincialCityResponse.class, handler, handler);
        executeRequest(request.setParams(newParams));
    }

    private void showCities(List<ProvincialCityResult.cityInfo> cityInfoList) {
        // A null or empty result is ignored, which leaves the previous entries on screen.
        if (cityInfoList == null || cityInfoList.size() == 0) return;
        cities.clear();
        cities.addAll(cityInfoList);
        cityAdapter.notifyDataSetChanged();
    }

    private void handleCities(List<ProvincialCityResult.cityInfo> locationList, final ProvincialCityResult.cityInfo itemLoc, final boolean nextEqual) {
        // For a clicked city with no areas, the address is complete, so the address page gets the
        // province and city ids with an empty areaid. If the city has areas, level 3 opens for it.
        if (nextEqual) {
            if (locationList == null || locationList.size() == 0) {
                String areaSource = province.getlName() + itemLoc.getlName();
                Intent intent = new Intent(mContext, AddOrEditReceiveAddressActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, if AddOrEditReceiveAddressActivity is already in
                // the task, the picker activities above it are finished and that instance receives
                // the intent instead of a new one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("provinceid", province.getlId());
                intent.putExtra("cityid", itemLoc.getlId());
                intent.putExtra("areaid", "");
                intent.putExtra("address", areaSource);
                mContext.startActivity(intent);
            } else {
                ProvinceCityAreaActivity.startWithLocation(mContext, province, itemLoc, 3);
            }
        } else {
            showCities(locationList);
        }
    }

    private void openAddress(ProvincialCityResult.cityInfo cityInfo) {
        // The names are joined without separators; for example, Zhejiang, Hangzhou and Xihu give
        // ZhejiangHangzhouXihu. province and city come from the intent extras.
        String areaSource = province.getlName() + city.getlName() + cityInfo.getlName();
        Intent intent = new Intent(mContext, AddOrEditReceiveAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("provinceid", province.getlId());
        intent.putExtra("cityid", city.getlId());
        intent.putExtra("areaid", cityInfo.getlId());
        intent.putExtra("address", areaSource);
        mContext.startActivity(intent);
    }
}
