/*
 * Shows a content list screen. The constructor reads a title and a group value from the launching
 * intent, shows the title with the right message control visible, and places a list fragment for
 * that value in the list container. Clicks open the search screen, and activity results are passed
 * down to the list fragment.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.fragment.ClinicContentListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 诊所内容列表
 */

public class ClinicContentListViewModel extends ViewModel {

    public BaseFragment fragment;
    private FragmentManager fragmentmanager;
    public TitleViewModel mTitleViewModel;
    private String title;
    private int gid;


    public ClinicContentListViewModel(BaseActivity activity) {
        super(activity);

        if(mContext.getIntent()!=null){
            title = mContext.getIntent().getStringExtra("title");
            // A missing extra gives 0. A missing title extra leaves title null, because the
            // fallback title is used only when there is no intent at all.
            gid = mContext.getIntent().getIntExtra("gid",0);
        }else{
            title = "内容列表";
        }

        mTitleViewModel = new TitleViewModel(mContext);
        mTitleViewModel.title.set(title);
        mTitleViewModel.rightMsgVisible.set(View.VISIBLE);

        init();
    }

    private void init() {
        fragmentmanager = mContext.getSupportFragmentManager();
        fragment = ClinicContentListFragment.getInstance(gid);
        showFragment(fragment);
    }

    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentmanager.beginTransaction();
        transaction.replace(R.id.content_list, fragment);
        transaction.commit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Opens search with an empty keyword, then reports the click to the analytics helper.
        SearchActivity.start(mContext,"",4);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
