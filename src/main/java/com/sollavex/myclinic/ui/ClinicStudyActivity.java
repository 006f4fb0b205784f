/*
 * Hosts a data-bound layout whose behaviour lives in ClinicStudyViewModel: the binding receives
 * the model, and the model receives the binding back through setAttribute. The message indicator
 * in the included title layout reloads its unread count each time the screen resumes, so returning
 * from another screen shows the current count.
 */
package com.sollavex.myclinic.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicStudyBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicStudyViewModel;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

public class ClinicStudyActivity extends BaseActivity {

    private ClinicStudyViewModel viewModel;

    private MsgTextLayout msgLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        ClinicStudyBinding clinicStudyBinding = DataBindingUtil.setContentView(this, R.layout.activity_clinic_study);

        viewModel = new ClinicStudyViewModel(this);
        clinicStudyBinding.setViewModel(viewModel);
        viewModel.setAttribute(clinicStudyBinding);

        // Kept as a field because onResume needs it after onCreate has returned.
        msgLayout = clinicStudyBinding.titleBinding.msgTextLayout;
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        msgLayout.loadUnreadCount();
    }
}
