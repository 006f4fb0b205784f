/*
 * Backs a screen for a merchant that is not yet authorized. The finish button opens
 * PerfectInformActivity for the current staff member with request code 1. When that activity
 * returns RESULT_OK, this screen returns RESULT_OK too and closes. The owning activity must
 * forward onActivityResult to handleActivityResult for this to happen.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UnauthorizedViewModel extends ViewModel {
	public TitleBarViewModel titleBar;
	private MerchantInfoStore userSession;

	public UnauthorizedViewModel(BaseActivity activity) {
		super(activity);
		userSession = new MerchantInfoStore(mContext);
		titleBar = new TitleBarViewModel(mContext);
		titleBar.title.set(mContext.getString(R.string.unautherized_title));
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_finish:
			Intent intent = new Intent(mContext, PerfectInformActivity.class);
			intent.putExtra("activityType", 1);
			intent.putExtra("merchantStaffId", userSession.getMerchantStaffId());
			intent.putExtra("showSkip", false);
			// Request code 1 is what handleActivityResult checks for.
			mContext.startActivityForResult(intent, 1);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result leaves this screen open, and only request code 1 closes it.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			mContext.setResult(Activity.RESULT_OK);
			mContext.finish();
		}
	}
}
