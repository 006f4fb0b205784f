/*
 * Shows one doctor's profile (avatar, name, first division, title, description, superiority,
 * working schedule and clinic name and phone), fetched by the id passed in the starting Intent.
 * onCreate binds the views, then initData reads the id and builds the helpers, and initView starts
 * the first load. A dynamically registered broadcast receiver reloads the same id whenever the
 * doctor-info-changed action is sent. The title bar background starts fully transparent and fades
 * in as the scroll view moves. The receiver is unregistered in onDestroy.
 */
package com.sollavex.myclinic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.util.RequestParamsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 页面名称：包括医生信息、所属诊所信息等
 * 功能描述：包括医生信息、所属诊所信息等
 */

public class DoctorDetailsActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    Button mBackBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.btn_right)
    ImageView mBtnRight;
    @BindView(R.id.iv_doctor)
    CircularImageView mIvDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @BindView(R.id.tv_doctor_keshi)
    TextView mTvDoctorKeshi;
    @BindView(R.id.tv_doctor_position)
    TextView mTvDoctorPosition;
    @BindView(R.id.tv_clinic_name)
    TextView mTvClinicName;
    @BindView(R.id.tv_clinic_phone)
    TextView mTvClinicPhone;
    @BindView(R.id.ct_clinic_description)
    CollapsibleTextView mCtClinicDescription;
    @BindView(R.id.ct_clinic_superiority)
    CollapsibleTextView mCtClinicSuperiority;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_doctor_phone)
    RelativeLayout mRlDoctorPhone;
    @BindView(R.id.rl_doctor_clinic_name)
    RelativeLayout mRlDoctorClinicName;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    private ImageLoaderHelper imageLoader;//imageloader 帮助类
    /**
     * Current alpha of the title bar background, from 0 (transparent) to 255 (opaque), kept in
     * step with each setAlpha call.
     */
    private int titleAlpha = 0;
    /**
     * Scroll span in pixels used to size the title-bar fade; only half of (collapseDistance -
     * titleBarHeight) is used as the fade range.
     */
    private int collapseDistance;
    private float titleBarHeight = 0;
    private MerchantInfoStore accountHelper;
    private String doctorId;
    //医生信息
    private Doctor doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_details);
        // Views must be bound before initView, because initView reads mRlTitleBar, mTitleTv,
        // mBtnRight and mScrollView.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        accountHelper = new MerchantInfoStore(this);
        // May be null or empty; loadDoctor then does nothing and the page keeps its layout
        // defaults.
        doctorId = getIntent().getStringExtra("doctor_id");
        imageLoader = new ImageLoaderHelper(mContext);
    }

    private void initView() {
        titleBarHeight = DensityUtils.dip2px(mContext, 48.0F);
        collapseDistance = DensityUtils.dip2px(mContext, 233.0F);
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background resource.
        mRlTitleBar.getBackground().mutate().setAlpha(titleAlpha);
        mTitleTv.setText("医生主页");
        mBtnRight.setVisibility(View.VISIBLE);
        loadDoctor(doctorId);
        // Reloads on every matching broadcast, so edits made elsewhere show up while this page is
        // still open.
        doctorInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadDoctor(doctorId);
            }
        };
        //动态广播注册，医生信息变更
        IntentFilter modifyPasswordFilter = new IntentFilter();
        modifyPasswordFilter.addAction("com.sollavex.myclinic.action_doctor_info_changed");
        // Paired with unregisterReceiver in onDestroy; registering here without that call would
        // leak the activity.
        registerReceiver(doctorInfoReceiver, modifyPasswordFilter);
        // Every scroll change goes to updateTitleAlpha with the new vertical offset.
        mScrollView.setScrollViewListener(scrollListener);
    }

    /**
     * 请求医生信息
     *
     * @param doctorId
     */
    private void loadDoctor(String doctorId) {
        // With no id, no request is sent and no progress dialog is shown.
        if (TextUtils.isEmpty(doctorId)) {
            return;
        }
        showProgress("", "", true);
        // Both arguments are turned into strings by concatenation; the site id comes from the
        // stored merchant info.
        HttpCall.getApiService(mContext).getDoctorById("" + doctorId, "" + accountHelper.getSiteId()).enqueue(new HttpCallBack2<Doctor>(mContext) {

            @Override
            public void onSuccess(Doctor bean) {
                // Progress is dismissed before the null check, so it also goes away when the body
                // is empty.
                dismissProgress();
                doctor = bean;
                // A null bean also clears the previous doctor, so the edit button then passes
                // null.
                if (doctor == null) {
                    return;
                }
                //头像
                imageLoader.displayImage(QiniuUploader.buildThumbnailUrl(doctor.profileImageUrl, mIvDoctor.getLayoutParams().width, mIvDoctor.getLayoutParams().height), mIvDoctor, R.drawable.icon_default_doctor);
                //姓名
                mTvDoctorName.setText(doctor.name == null ? "" : doctor.name);
                //科室
                if (doctor.divisions == null || doctor.divisions.size() == 0) {

                } else {
                    // Only the first division is shown, even when the doctor has several.
                    mTvDoctorKeshi.setText(doctor.divisions.get(0));
                }
                //职位
                mTvDoctorPosition.setText(doctor.title == null ? "" : doctor.title);
                //介绍
                if (doctor.description == null || doctor.description.length() == 0) {
                    // Empty or null text shows the fixed placeholder instead of a blank
                    // collapsible view.
                    mCtClinicDescription.setDescription("未填写", TextView.BufferType.NORMAL);
                } else {
                    mCtClinicDescription.setDescription(doctor.description, TextView.BufferType.NORMAL);
                }
                if (doctor.superiority == null || doctor.superiority.length() == 0) {
                    mCtClinicSuperiority.setDescription("未填写", TextView.BufferType.NORMAL);
                } else {
                    mCtClinicSuperiority.setDescription(doctor.superiority, TextView.BufferType.NORMAL);
                }
                //排班信息
                mTvTime.setText(RequestParamsUtil.formatWorkingTime(doctor.workingDates, doctor.workingHours == null ? "" : doctor.workingHours));
                //诊所名称、电话
                if (doctor.clinic != null) {
                    // Clinic fields are set only when a clinic is attached; otherwise the earlier
                    // text stays.
                    mTvClinicName.setText(doctor.clinic.name == null ? "" : doctor.clinic.name);
                    mTvClinicPhone.setText(doctor.clinic.phone == null ? "" : doctor.clinic.phone);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Progress is dismissed after the base failure handling has run.
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.btn_right, R.id.rl_doctor_clinic_name})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                closePage();
                break;
            case R.id.btn_right:
                // Passes whatever was last loaded, which is null until the first successful
                // response; 101 is the request code given to the edit page.
                DoctorCreateActivity.startEdit(mContext, doctor, 101);
                break;
            case R.id.rl_doctor_clinic_name:
                Intent intent = new Intent(mContext, ClinicActivity.class);
                startActivity(intent);
                break;
        }
        // Runs after the switch, so every bound click is reported to Sensors Analytics, including
        // the one that finishes the page.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            updateTitleAlpha(y);
        }
    };

    /**
     * Created in initView; the null check in onDestroy covers the case where initView never ran.
     */
    private BroadcastReceiver doctorInfoReceiver;

    /**
     * 根据滚动距离改变titlebar透明度
     */
    private void updateTitleAlpha(int y) {
        // Negative offsets, such as overscroll, leave the alpha unchanged.
        if (y < 0) {
            return;
        }
        // collapseDistance is an int and titleBarHeight a float, so the threshold is computed in
        // float with no truncation. For example, with collapseDistance 466 and titleBarHeight 96
        // the threshold is 185; y = 37 gives 37 / 185 * 255 = 51, and any y above 185 gives 255.
        if (y <= (collapseDistance - titleBarHeight) / 2) {
            int alpha = (int) (((float) y) / ((collapseDistance - titleBarHeight) / 2) * 255);
            mRlTitleBar.getBackground().mutate().setAlpha(alpha);
            titleAlpha = alpha;
        } else {
            titleAlpha = 255;
            mRlTitleBar.getBackground().mutate().setAlpha(255);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closePage() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered would throw, so this is done only
        // when initView created it.
        if (doctorInfoReceiver != null) {
            unregisterReceiver(doctorInfoReceiver);
        }
    }
}
