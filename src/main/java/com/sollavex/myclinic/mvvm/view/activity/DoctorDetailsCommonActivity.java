/*
 * Shows a doctor's details over a transparent window, with clicks handled by
 * DoctorDetailViewModel. The view model receives the clinic superiority and clinic description
 * views from the binding and is destroyed along with the activity. Callers open the screen with
 * intoActivity and get a result back under their own request code.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DoctorDetailInfoBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.DoctorDetailViewModel;

/**
 * 医生详情
 */
public class DoctorDetailsCommonActivity extends BaseActivity {
    private DoctorDetailInfoBinding mActivityDoctorsDetailsCommonStyleBinding;
    private DoctorDetailViewModel doctorDetailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets whatever lies underneath show through wherever the
        // layout draws nothing.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        mActivityDoctorsDetailsCommonStyleBinding = DataBindingUtil.setContentView(mContext, R.layout.activity_doctors_details_common_style);
        doctorDetailViewModel = new DoctorDetailViewModel(mContext,mActivityDoctorsDetailsCommonStyleBinding.clinicSuperiority,
                mActivityDoctorsDetailsCommonStyleBinding.clinicDescription);
        mActivityDoctorsDetailsCommonStyleBinding.setViewModel(doctorDetailViewModel);
        // the binding wires the edit button and the clinic row; the share button goes to the same handler
        findViewById(R.id.btn_share).setOnClickListener(doctorDetailViewModel::onClick);
    }

    public static void intoActivity(Context context, int doctorId, int requestCode) {
        Intent intent = new Intent(context, DoctorDetailsCommonActivity.class);
        // The id travels as a string, so 42 is stored as "42" under "doctor_id". The context must
        // be an Activity, or the cast on the next line throws.
        intent.putExtra("doctor_id", doctorId+"");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity, and the key is still passed on to the base class
            // afterwards.
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doctorDetailViewModel.destroy();
    }
}
