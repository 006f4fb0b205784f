/*
 * Shows a detail string taken from the launching intent's "detail" extra through detailHolder. On
 * submit it hands code 1002 to IntentRouter and closes. The base constructor runs first, so
 * session and the name tables already exist when this class's own setup runs.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.util.IntentRouter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EnterpriseDetailViewModel extends EnterpriseBaseViewModel {

    public ObservableField<String> detailHolder = new ObservableField<>();
    private String detail;
    private IntentRouter routeHelper;

    public EnterpriseDetailViewModel(BaseActivity context) {
        super(context);
        // This initData is the class's private method, not an override, and the base class has
        // already run its own initData.
        initData();
    }

    private void initData(){
        loadIntentData();
        // detail is read before bindDetail so the observable receives the intent's value.
        bindDetail();
    }

    private void loadIntentData(){
        routeHelper = new IntentRouter(mContext);
        Intent intent = mContext.getIntent();
        if (intent == null){
            Toast.makeText(mContext, mContext.getString(R.string.incorrect_data), Toast.LENGTH_SHORT).show();
            mContext.finish();
        }
        detail = mContext.getIntent().getStringExtra("detail");
    }

    private void bindDetail(){
        detailHolder.set(detail);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // Navigation is started through IntentRouter before finish, and the screen then
                // closes.
                routeHelper.navigate(mContext, 1002, "");
                mContext.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
