/*
 * Holds one bindable display text for a procurement title, built with no activity.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;

import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class ProcureTitleViewModel extends ViewModel {
	public ObservableField<String> displayText;

	protected ProcureTitleViewModel() {
		super((BaseActivity) null);
	}
}
