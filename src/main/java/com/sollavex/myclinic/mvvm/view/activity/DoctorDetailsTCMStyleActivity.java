package com.sollavex.myclinic.mvvm.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DoctorDetailScrollBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.DoctorDetailViewModel;

/**
 * The detail page of a doctor whose doctorType is "herbalist" (the callers open
 * DoctorDetailsCommonActivity for any other type): the same view model and extras as the common
 * page, on the activity_doctors_details_tcm_style layout.
 */
public class DoctorDetailsTCMStyleActivity extends BaseActivity {
    private DoctorDetailScrollBinding binding;
    private DoctorDetailViewModel doctorDetailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(mContext, R.layout.activity_doctors_details_tcm_style);
        doctorDetailViewModel = new DoctorDetailViewModel(mContext, binding.clinicSuperiority, binding.clinicDescription);
        binding.setViewModel(doctorDetailViewModel);
    }

    /** Same extras as DoctorDetailsCommonActivity.intoActivity: the id sent as a string. */
    public static void intoActivity(Context context, int doctorId, int requestCode) {
        Intent intent = new Intent(context, DoctorDetailsTCMStyleActivity.class);
        intent.putExtra("doctor_id", doctorId + "");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doctorDetailViewModel.destroy();
    }
}
