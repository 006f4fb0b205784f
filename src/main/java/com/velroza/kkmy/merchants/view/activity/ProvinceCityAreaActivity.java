/*
 * Shows a province, city and area picker driven by ProvinceCityViewModel. The launcher passes a
 * locationType and the currently chosen province and city as extras.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.velroza.kkmy.merchants.viewModel.ProvinceCityViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class ProvinceCityAreaActivity extends BaseActivity {
    /**
     * Starts without requesting a result, so no choice comes back through onActivityResult. The
     * cityInfo values must be of a type that putExtra accepts.
     */
    public static void startWithLocation(Activity activity, ProvincialCityResult.cityInfo provinceInfo,
            ProvincialCityResult.cityInfo cityInfo, int locationType) {
        Intent intent = new Intent(activity, ProvinceCityAreaActivity.class);
        intent.putExtra("locationType", locationType);
        intent.putExtra("provinceInfo", provinceInfo);
        intent.putExtra("cityInfo", cityInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_provincialcity);
        ProvinceCityViewModel viewModel = new ProvinceCityViewModel(this);
        // Views are bound into the view model before it is set on the binding.
        viewModel.bindView(binding);
        binding.setViewModel(viewModel);
    }
}
