/*
 * Shows a feedback form over a transparent window background and binds its layout to a
 * FeedbackViewModel that holds the form's two input fields. A long press on one view opens the
 * diagnose screen.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.velroza.kkmy.merchants.viewModel.FeedbackViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FormBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FeedBackActivity extends BaseActivity {
	
	private FeedbackViewModel mFeedbackViewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		FormBinding feedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
		// The view model gets the two edit fields in the order secondInputEdit, then inputEdit. It
		// is built before setViewModel, so the layout binds to an instance that is already
		// complete.
		mFeedbackViewModel = new FeedbackViewModel(this, feedbackBinding.secondInputEdit, feedbackBinding.inputEdit);
		feedbackBinding.setViewModel(mFeedbackViewModel);
		initTitle();
		// Long press opens the diagnose screen
		findViewById(R.id.v_d).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DiagnoseActivity.start(mContext);
				// Returning true consumes the long press, so Android does not also deliver a click
				// to this view.
				return true;
			}
		});
	}

	private void initTitle() {
		setTitle("\u610f\u89c1\u53cd\u9988");
	}
}
