/*
 * Sets up the VIP area screen: its title bar shows the title_vip_area string with the right
 * message area visible. onClick opens SearchActivity with an empty keyword and the value 4, then
 * records the click with the analytics helper.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.view.View;

import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description VIP专享页面的viewModel
 */
public class VIPViewModel extends ViewModel {

    /**
     * Created in the constructor and exposed for the layout binding.
     */
    public final TitleViewModel mTitleViewModel;

    public VIPViewModel(BaseActivity baseActivity) {
        super(baseActivity);

        mTitleViewModel = new TitleViewModel(baseActivity);
        mTitleViewModel.title.set(baseActivity.getString(R.string.title_vip_area));
        mTitleViewModel.rightMsgVisible.set(View.VISIBLE);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        SearchActivity.start(mContext, "", 4);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
