/*
 * Backs a shared title bar whose observable fields hold the title, the right-hand text and the
 * visibilities for binding. Clicks on the back button, right button, right icon and title-right
 * area are forwarded to one optional listener. The back button also finishes the activity after
 * the listener runs, whether or not a listener is set.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.view.View;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleBarViewModel extends ViewModel {
	public final ObservableField<String> title = new ObservableField<>();
	/**
	 * Only titleRightVisibility starts with a value (VISIBLE); the other fields stay null until
	 * the owner sets them.
	 */
	public final ObservableField<Integer> titleVisibility = new ObservableField<>();
	public final ObservableField<String> rightText = new ObservableField<>();
	public final ObservableField<Integer> backVisibility = new ObservableField<>();
	public final ObservableField<Integer> rightButtonVisibility = new ObservableField<>();
	public final ObservableField<Integer> iconRightVisibility = new ObservableField<>();
	public final ObservableField<Integer> titleRightVisibility = new ObservableField<>(View.VISIBLE);
	private TitleBarListener listener;

	public TitleBarViewModel(BaseActivity activity) {
		super(activity);
	}

	public void setOnTitleBarListener(TitleBarListener listener) {
		this.listener = listener;
	}

	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			if (listener != null) {
				listener.onBackClick();
			}
			mContext.finish();
			break;
		case R.id.btn_right:
			if (listener != null) {
				listener.onRightButtonClick();
			}
			break;
		case R.id.iv_right:
			if (listener != null) {
				listener.onIconRightClick();
			}
			break;
		case R.id.title_right:
			if (listener != null) {
				listener.onTitleRightClick();
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Abstract, with empty defaults, so owners override only the callbacks they need.
	 */
	public static abstract class TitleBarListener {
		public void onBackClick() {
		}

		public void onRightButtonClick() {
		}

		public void onIconRightClick() {
		}

		public void onTitleRightClick() {
		}
	}
}
