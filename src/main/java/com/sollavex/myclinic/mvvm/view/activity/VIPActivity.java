package com.sollavex.myclinic.mvvm.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.VipTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.VIPViewModel;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;

public class VIPActivity extends BaseActivity {
    private MsgTextLayout mMsgTextLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipTitleBinding vipBinding = DataBindingUtil.setContentView(this, R.layout.activity_vip);
        // The search area gets the same gray background used by the other title-bar screens.
        vipBinding.titleSearch.setBackgroundResource(R.drawable.bg_procure_search_gray);
        VIPViewModel vipViewModel = new VIPViewModel(this);
        vipBinding.setViewModel(vipViewModel);

        mMsgTextLayout = vipBinding.includedTitle.msgTextLayout;
        // The VIP goods and banners below the search box.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_vip_content, com.sollavex.myclinic.ui.fragment.VIPFragment.newInstance()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is reloaded on every resume so it reflects messages read on other
        // screens. mMsgTextLayout is set in onCreate, which always runs first.
        mMsgTextLayout.loadUnreadCount();
    }
}
