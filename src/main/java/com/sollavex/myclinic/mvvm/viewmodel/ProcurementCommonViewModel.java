/*
 * Builds a TitleViewModel from the same activity, then shows its right-hand message and sets a
 * fixed title string.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.view.View;

import com.sollavex.myclinic.framework.BaseActivity;

public class ProcurementCommonViewModel extends ViewModel {

	public final TitleViewModel mTitleViewModel;

	public ProcurementCommonViewModel(BaseActivity context) {
		super(context);
		this.mTitleViewModel = new TitleViewModel(context);
		mTitleViewModel.rightMsgVisible.set(View.VISIBLE);
		mTitleViewModel.title.set("常购清单");
	}

}
