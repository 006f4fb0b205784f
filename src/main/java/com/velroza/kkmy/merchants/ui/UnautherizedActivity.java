/*
 * Shows a screen with a finish button that opens PerfectInformActivity for a result, passing the
 * current merchant staff id from MerchantInfoStore. start launches this screen for a result from a
 * fragment. When PerfectInformActivity returns RESULT_OK for request 1, this screen sets RESULT_OK
 * and finishes, so the launching fragment learns that the step completed. The back button just
 * finishes without setting a result.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UnautherizedActivity extends BaseActivity implements View.OnClickListener {

    private Button finishButton, backButton;
    private TextView titleView;
    private MerchantInfoStore merchantInfo;

    /**
     * Uses the fragment's startActivityForResult, so the result is delivered to that fragment's
     * onActivityResult with the given request code.
     */
    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UnautherizedActivity.class),
                requestCode);
    }

    @Override
    protected void initViews() {
        merchantInfo = new MerchantInfoStore(this);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_unautherized);
        finishButton = (Button) findViewById(R.id.btn_finish);
        titleView = (TextView) findViewById(R.id.title_tv);
        backButton = (Button) findViewById(R.id.back_btn);
    }

    @Override
    protected void initListeners() {
        titleView.setText(getString(R.string.unautherized_title));
        finishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Sends activityType 1, the staff id and showSkip false. The request code 1 used
                // here is the one onActivityResult matches.
                Intent intent = new Intent(this, PerfectInformActivity.class);
                intent.putExtra("activityType", 1);
                intent.putExtra("merchantStaffId", merchantInfo.getMerchantStaffId());
                intent.putExtra("showSkip", false);
                startActivityForResult(intent, 1);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Any other result code or request code is ignored and the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
