/*
 * Backs a screen where the user picks a company or a personal account. A click on either option
 * puts a display label under "type" and a numeric code under "zhlx" into a result intent, returns
 * it as RESULT_OK and finishes the activity. The title bar's back button finishes the activity
 * without setting a result.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountTypeViewModel extends ViewModel {
	public final TitleBarViewModel titleBar;
	/**
	 * The activity finishes right after the first choice, so this intent only ever carries one
	 * pair of extras.
	 */
	private Intent resultIntent = new Intent();

	public AccountTypeViewModel(BaseActivity activity) {
		super(activity);
		titleBar = new TitleBarViewModel(activity);
		titleBar.title.set("请选择账户类型");
		titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
			@Override
			public void onBackClick() {
				closeActivity();
				super.onBackClick();
			}
		});
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		// Company maps to zhlx 2 and person to 1; any other view id is only tracked.
		switch (view.getId()) {
		case R.id.company_tv:
			resultIntent.putExtra("type", "企业账户");
			resultIntent.putExtra("zhlx", 2);
			mContext.setResult(Activity.RESULT_OK, resultIntent);
			mContext.finish();
			break;
		case R.id.person_tv:
			resultIntent.putExtra("type", "个人账户");
			resultIntent.putExtra("zhlx", 1);
			mContext.setResult(Activity.RESULT_OK, resultIntent);
			mContext.finish();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private void closeActivity() {
		mContext.finish();
	}
}
