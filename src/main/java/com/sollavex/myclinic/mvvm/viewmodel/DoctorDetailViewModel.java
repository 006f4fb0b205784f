/*
 * Shows one doctor's profile. The doctor id comes from the launching intent, and the record is
 * fetched through the Retrofit API service. The result fills the observable fields and the two
 * optional collapsible text views. A broadcast receiver registered at construction refetches on a
 * "changed" action and closes the screen on a "reopen" action, and destroy must be called to
 * unregister it. Scrolling drives the title bar's alpha, and clicks handle back, edit, clinic and
 * share.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.ClinicActivity;
import com.sollavex.myclinic.ui.DoctorCreateActivity;
import com.sollavex.myclinic.util.RequestParamsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DoctorDetailViewModel extends ViewModel {

    public ObservableField<String> profileImageUrl = new ObservableField<String>();
    public ObservableField<String> name = new ObservableField<String>();
    public ObservableField<String> division = new ObservableField<String>();
    public ObservableField<String> title = new ObservableField<String>();
    public ObservableField<String> clinicName = new ObservableField<String>();
    public ObservableField<String> clinicPhone = new ObservableField<String>();
    public ObservableField<String> description = new ObservableField<String>();
    public ObservableField<String> superiority = new ObservableField<String>();
    public ObservableField<String> workingDateAndHours = new ObservableField<String>();
    /**
     * Title bar alpha in the range 0 to 255, set from the scroll position.
     */
    public ObservableField<Integer> alpha = new ObservableField<>();

    private int MAX_ALPHA = 255;
    /**
     * Bar and background heights in pixels, converted from 48 dp and 233 dp in setAttribute.
     */
    private float rlBarHeight = 0;
    private int bgViewHeight;

    /**
     * Last fetched doctor; null until a fetch succeeds, and read by the edit and share actions.
     */
    private Doctor doctor;
    private String doctor_id;

    private MerchantInfoStore userInfo;
    private BroadcastReceiver mDoctorInfoChangedReceiver;

    private ImageLoaderHelper mImageLoader;
    private ShareDialog shareDialog;

    /**
     * Null when the one-argument constructor was used; handleDoctor then skips the description and
     * superiority.
     */
    CollapsibleTextView mCtClinicDescription;
    CollapsibleTextView mCtClinicSuperiority;



    /**
     * init must run before setAttribute, because the fetch there needs doctor_id and userInfo.
     */
    public DoctorDetailViewModel(BaseActivity context, CollapsibleTextView ctClinicSuperiority,
                                 CollapsibleTextView ctClinicDescription) {
        super(context);
        mCtClinicDescription = ctClinicDescription;
        mCtClinicSuperiority = ctClinicSuperiority;
        init();
        setAttribute();
    }

    public DoctorDetailViewModel(BaseActivity activity) {
        super(activity);
        init();
        setAttribute();
    }

    private void init() {
        userInfo = new MerchantInfoStore(mContext);
        // A missing or empty extra leaves doctor_id empty, and doGetDoctorDetailTask then does
        // nothing.
        doctor_id = mContext.getIntent().getStringExtra("doctor_id");
        mImageLoader = new ImageLoaderHelper(mContext);
    }


    private void setAttribute() {
        rlBarHeight = DensityUtils.dipToPx(mContext, 48);
        bgViewHeight = DensityUtils.dipToPx(mContext, 233);
        // The first fetch starts before the receiver is registered.
        doGetDoctorDetailTask(doctor_id);
        // 广播注册用来接收消息，刷新数据
        mDoctorInfoChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are matched by suffix: a change reloads the same doctor id, and a reopen
                // finishes the activity.
                if (intent.getAction().endsWith("com.sollavex.myclinic.action_doctor_info_changed")) { // action表示对应的通知
                    doGetDoctorDetailTask(doctor_id);
                } else if (intent.getAction().endsWith("com.sollavex.myclinic.action_doctor_info_reopen")) {
                    mContext.finish();
                }
            }
        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.sollavex.myclinic.action_doctor_info_changed");
        filter.addAction("com.sollavex.myclinic.action_doctor_info_reopen");
        // Registered on the activity; destroy unregisters it.
        mContext.registerReceiver(mDoctorInfoChangedReceiver, filter);
    }


    /**
     * 医师详细信息
     *
     * @param doctor_id
     */
    private void doGetDoctorDetailTask(String doctor_id) {
        // Returns before the progress dialog is shown, so no dismissal is needed.
        if (TextUtils.isEmpty(doctor_id)) return;
        mContext.showProgress("", "", true);
        // Both the id and the site id are sent as strings.
        HttpCall.getApiService(mContext).getDoctorById(doctor_id + "", userInfo.getSiteId() + "").enqueue(new HttpCallBack2<Doctor>(mContext) {
            @Override
            public void onSuccess(Doctor doctor) {
                handleDoctor(doctor);
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                DoctorDetailViewModel.this.mContext.dismissProgress();
            }

            public void handleDoctor(Doctor doctor) {
                // The progress dialog is dismissed and the field replaced even when the doctor is
                // null; then no observable is touched.
                DoctorDetailViewModel.this.mContext.dismissProgress();
                DoctorDetailViewModel.this.doctor = doctor;
                if (doctor != null) {
                    profileImageUrl.set(DoctorDetailViewModel.this.doctor.profileImageUrl);
                    name.set(DoctorDetailViewModel.this.doctor.name == null ? "" : DoctorDetailViewModel.this.doctor.name);
                    // Only the first division is shown; with none, the field keeps its previous
                    // value.
                    if (DoctorDetailViewModel.this.doctor.divisions != null && DoctorDetailViewModel.this.doctor.divisions.size() != 0) {
                        division.set(DoctorDetailViewModel.this.doctor.divisions.get(0));
                    }
                    title.set(DoctorDetailViewModel.this.doctor.title == null ? "" : DoctorDetailViewModel.this.doctor.title);

                    if (DoctorDetailViewModel.this.mCtClinicDescription != null) {
                        // An empty or null description shows the "not filled" placeholder instead;
                        // superiority below follows the same rule.
                        if (DoctorDetailViewModel.this.doctor.description != null && DoctorDetailViewModel.this.doctor.description.length() != 0) {
                            DoctorDetailViewModel.this.mCtClinicDescription.setDescription(DoctorDetailViewModel.this.doctor.description, TextView.BufferType.NORMAL);
                        } else {
                            DoctorDetailViewModel.this.mCtClinicDescription.setDescription("未填写", TextView.BufferType.NORMAL);
                        }
                    }
                    if (DoctorDetailViewModel.this.mCtClinicSuperiority != null) {
                        if (DoctorDetailViewModel.this.doctor.superiority != null && DoctorDetailViewModel.this.doctor.superiority.length() != 0) {
                            DoctorDetailViewModel.this.mCtClinicSuperiority.setDescription(DoctorDetailViewModel.this.doctor.superiority, TextView.BufferType.NORMAL);
                        } else {
                            DoctorDetailViewModel.this.mCtClinicSuperiority.setDescription("未填写", TextView.BufferType.NORMAL);
                        }
                    }
                    // A null working-hours value is passed as an empty string to the formatter.
                    workingDateAndHours.set(RequestParamsUtil.formatWorkingDateAndHours(DoctorDetailViewModel.this.doctor.workingDates,
                            DoctorDetailViewModel.this.doctor.workingHours == null ? "" : DoctorDetailViewModel.this.doctor.workingHours));
                    // Without a clinic, the clinic name and phone keep their previous values.
                    if (DoctorDetailViewModel.this.doctor.clinic != null) {
                        clinicName.set(DoctorDetailViewModel.this.doctor.clinic.name == null ? "" : DoctorDetailViewModel.this.doctor.clinic.name);
                        clinicPhone.set(DoctorDetailViewModel.this.doctor.clinic.phone == null ? "" : DoctorDetailViewModel.this.doctor.clinic.phone);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mDoctorInfoChangedReceiver != null) {
            mContext.unregisterReceiver(mDoctorInfoChangedReceiver);
        }
    }

    /**
     * Dispatches by view id; the analytics call runs after every click, matched or not.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.btn_right:
                // Opens the editor for the current doctor with request code 101; doctor is null if
                // no fetch has succeeded.
                DoctorCreateActivity.startEdit(mContext,doctor, 101);
                break;
            case R.id.rl_doctor_clinic_name:
                Intent intent = new Intent(mContext, ClinicActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.btn_share:
                share();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until a doctor is loaded. The dialog and its content are built on the first
     * share only, and later shares reuse them.
     */
    private void share() {
        if (doctor == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext, 8888);
            shareDialog.setShareContent(doctor.name, doctor.description, doctor.shareUrl, doctor.profileImageUrl);
        }
        shareDialog.show();
    }

    public final ObservableScrollView.ScrollViewListener scrollViewListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            showBar(y);
        }
    };

    private void showBar(int scrollY) {
        // Negative positions, such as overscroll, leave alpha unchanged.
        if (scrollY < 0) { // 在顶部
            return;
        }
        // Alpha rises linearly over the first half of the gap between the background and the bar.
        // If the heights are 466 and 96 px, that half is 185 px, and scrollY = 92 gives 92 / 185 * 255 =
        // 126.
        if (scrollY <= (bgViewHeight - rlBarHeight) / 2) {
            // Dividing by a float keeps the fraction from truncating to 0 before it is scaled to
            // MAX_ALPHA.
            int barAlpha = (int) ((scrollY / ((bgViewHeight - rlBarHeight) / 2.0f)) * MAX_ALPHA);
            alpha.set(barAlpha);

        } else {
            // Past the halfway point the bar stays fully opaque.
            alpha.set(MAX_ALPHA);
        }
    }
}
