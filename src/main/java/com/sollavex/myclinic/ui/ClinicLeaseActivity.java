/*
 * Hosts the instrument lease screen: it inflates a data-bound layout, hands the binding to a
 * ClinicLeaseViewModel, and forwards resume and pause to the title's message badge and the view
 * model.
 */
package com.sollavex.myclinic.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ClinicLeaseBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ClinicLeaseViewModel;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

/**
 * 仪器租赁模块
 */
public class ClinicLeaseActivity extends BaseActivity {
    private MsgTextLayout msgTextLayout;
    private ClinicLeaseViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        ClinicLeaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_cliniclease);
        viewModel = new ClinicLeaseViewModel(this);
        binding.setViewModel(viewModel);
        // The view model exists before it is attached to the binding, and only then receives the
        // binding through setAttribute.
        viewModel.setAttribute(binding);
        // Kept so onResume can reload the unread message count each time the screen returns, not
        // only on first launch.
        msgTextLayout = binding.titleBinding.msgTextLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        //执行获取未读消息数量
        msgTextLayout.loadUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is handed to the view model; onDestroy adds nothing beyond the base class.
        viewModel.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
