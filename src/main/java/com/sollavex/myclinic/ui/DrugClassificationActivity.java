package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.fragment.AllVariteiesFragment;
import com.sollavex.myclinic.ui.widget.MsgLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DrugClassificationActivity extends BaseActivity {
    private MsgLayout msgLayout;
    /**
     * This holds the live screen. It is set in onCreate and cleared in onDestroy, so it is null
     * while no screen exists.
     */
    public static DrugClassificationActivity instance;
    private AllVariteiesFragment allVarietiesFragment;

    public static void intoActivity(Context context) {
        context.startActivity(new Intent(context, DrugClassificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_classification);
        instance = this;


        allVarietiesFragment = new AllVariteiesFragment();
        // The fragment goes into R.id.container, which must exist in activity_all_classification.
        getSupportFragmentManager().beginTransaction().add(R.id.container, allVarietiesFragment).commit();


        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SearchActivity.start(mContext, null, 4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //导航栏右侧扫码
        findViewById(R.id.img_saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OrderQcodeActivity.startFromTag(mContext, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        msgLayout = (MsgLayout) findViewById(R.id.msg_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is reloaded on every resume so it reflects messages read on other
        // screens.
        msgLayout.loadUnreadCount();
    }
}
