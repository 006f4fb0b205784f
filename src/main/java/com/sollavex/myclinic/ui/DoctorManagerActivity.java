/*
 * Shows the clinic's doctor list or, until the clinic has been approved and set up, a status panel
 * that tells the user the next step. loadDoctors fetches a DoctorsInfo for the stored site id and
 * keeps it in doctorsInfo. showStatusView uses its clinicApproveState to set the panel text, image
 * and button label. onClick on the add-doctor bar reads that same state to choose which screen to
 * open. A broadcast receiver reloads the data whenever a doctor-changed or clinic-changed action
 * arrives, and it is unregistered in onDestroy. Tapping a row opens a detail screen chosen by
 * doctorType, and a long press offers deletion through a one-item menu.
 */
package com.sollavex.myclinic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.LongClickMenuDialog;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.entity.DoctorsInfo;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsCommonActivity;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsTCMStyleActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.DoctorsAdapter;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/*
  医生管理页面
 */
public class DoctorManagerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_btn)
    Button mBackBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.btn_right)
    ImageView mBtnRight;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.lv_doctors)
    ListView mLvDoctors;
    @BindView(R.id.fl_addDoctor)
    FrameLayout mFlAddDoctors;
    @BindView(R.id.ll_empty_data)
    EmptyClinicDataLayout mLlEmptyData;
    @BindView(R.id.tv_add_doctor)
    TextView mTvAddDoctor;
    /**
     * Created in initListeners and null before that, which is why onDestroy checks it before
     * unregistering.
     */
    BroadcastReceiver doctorChangeReceiver;
    private MerchantInfoStore clinicInfoManager;
    private ArrayList<Doctor> doctors;
    private DoctorsAdapter doctorsAdapter;
    /**
     * Null until a load succeeds with a body; onClick ignores taps on the add bar while it is
     * null.
     */
    private DoctorsInfo doctorsInfo;                        //医生信息
    private LongClickMenuDialog optionsDialog;

    public static void intoActivity(Context context, int type, int method) {
        context.startActivity(new Intent(context, DoctorManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_doctors);
        // Binding must happen before initData, because initData writes mTitleTv and the bound
        // fields are null until then.
        ButterKnife.bind(this);
        // initData creates the adapter and the menu dialog, and initListeners then attaches them
        // and starts the first load, so the two calls must stay in this order.
        initData();
        initListeners();
    }

    private void initData() {
        clinicInfoManager = new MerchantInfoStore(this);
        doctors = new ArrayList<>();
        mTitleTv.setText("医生管理");
        doctorsAdapter = new DoctorsAdapter(mContext, doctors);

        ArrayList<String> actionStrs = new ArrayList<>();
        actionStrs.add("删除");
        // The dialog has a single entry, so any menu choice reaches DeleteItemListener with the
        // long-pressed position.
        optionsDialog = new LongClickMenuDialog(mContext, actionStrs, null);
        optionsDialog.setListener(new DeleteItemListener());
    }

    private void initListeners() {
        mLvDoctors.setAdapter(doctorsAdapter);
        mLvDoctors.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入详情页
                if (doctors.get(position) == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // Only a doctorType equal to "herbalist" opens the TCM-style detail page; a null
                // or any other type opens the common one, and both receive the doctor id and 100.
                if (doctors.get(position).doctorType != null && doctors.get(position).doctorType.equals("herbalist")) {
                    DoctorDetailsTCMStyleActivity.intoActivity(mContext, doctors.get(position).id, 100);
                } else {
                    DoctorDetailsCommonActivity.intoActivity(mContext, doctors.get(position).id, 100);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });


        mLvDoctors.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored in the dialog and handed back in onMenuItemClick;
                // returning true consumes the long press so a normal item click does not also
                // fire.
                optionsDialog.showWithPosition(position);
                return true;
            }
        });
        // The first load runs before the receiver is registered, so broadcasts sent earlier are
        // not seen.
        loadDoctors();
        doctorChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadDoctors();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // Either action triggers a full reload, which runs showStatusView again with the fresh
        // state.
        intentFilter.addAction("com.sollavex.myclinic.action_doctor_info_changed");
        intentFilter.addAction("com.sollavex.myclinic.action_clinic_info_changed");
        registerReceiver(doctorChangeReceiver, intentFilter);
    }


    /**
     * Called through the debounced listeners that DoctorManagerActivity_ViewBinding attaches to
     * these two views.
     */
    @OnClick({R.id.fl_addDoctor, R.id.back_btn})
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.fl_addDoctor://医生管理

                // Taps do nothing until a load has produced a DoctorsInfo with a non-empty
                // clinicApproveState.
                if (doctorsInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(doctorsInfo.clinicApproveState)) {
                    break;
                }
                // The branches match the labels set in showStatusView: "init" opens the
                // application form, "checking" shows the qualification, "rejected" reopens the
                // form, and any other state, including "created", opens doctor creation with 102.
                if (doctorsInfo.clinicApproveState.equals("init")) {


                    EnterpriseWriteActivity.startFromClinic(mContext);
                } else if (doctorsInfo.clinicApproveState.equals("checking")) {
                    EnterpriseActivity.start(mContext);
                } else if (doctorsInfo.clinicApproveState.equals("approved")) {
                    // For example, with an "approved" state, a positive EAuthTime and getIschain
                    // equal to 7, the clinic edit page opens with the clinic name. A positive
                    // EAuthTime with another value shows a toast instead. An EAuthTime of zero or
                    // less opens EnterpriseActivity, which matches the "查看资质" label.
                    if (clinicInfoManager.getEAuthTime() > 0) {
                        if (clinicInfoManager.getIschain() == 7) {
                            ClinicModifyActivity.startWithName(mContext, doctorsInfo.clinicName);
                        } else {
                            ToastUtil.show(mContext, "您的认证状态为非诊所用户，不能创建诊所信息，如有问题请致电400-000-0000");
                        }
                    } else {
                        EnterpriseActivity.start(mContext);
                    }
                } else if (doctorsInfo.clinicApproveState.equals("rejected")) {
                    EnterpriseWriteActivity.start(this);
                } else {
                    DoctorCreateActivity.startCreate(mContext, 102);
                }

                break;
        }
        // Runs after every branch, including the early breaks when there is no state.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 加载医生信息
     */
    private void loadDoctors() {
        showProgress("", "", true);

        // The site id becomes a string by appending an empty string. A failure, or a success with
        // a null body, hides the add bar.
        HttpCall.getApiService(mContext).getDoctors(clinicInfoManager.getSiteId() + "").enqueue(new HttpCallBack2<DoctorsInfo>(mContext) {
            @Override
            public void onSuccess(DoctorsInfo dataInfo) {
                // Stored before the null check, so a null body also clears the previous state that
                // onClick relies on.
                doctorsInfo = dataInfo;
                if (doctorsInfo != null) {
                    showStatusView();
                } else {
                    mFlAddDoctors.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                dismissProgress();
                mFlAddDoctors.setVisibility(View.GONE);
            }

        });
    }


    /**
     * 根据医生状态显示不同页面
     */
    private void showStatusView() {
        // Default background; the "created" case replaces it only when at least one doctor is
        // listed.
        mFlAddDoctors.setBackgroundColor(getResources().getColor(R.color.color_clinic_empty));
        // The raw state is saved before the switch maps null to an empty string, so the stored
        // value may differ from the case that is matched.
        Prefs.putString("doctor_status", doctorsInfo.clinicApproveState);
        // Null is mapped to "" so the switch on a String does not throw; an empty or unrecognised
        // state matches no case and leaves every view as it was.
        switch (doctorsInfo.clinicApproveState == null ? "" : doctorsInfo.clinicApproveState) {
            case "init":
                mLlEmptyData.setVisibility(View.VISIBLE);
                mLlEmptyData.setText1Text("请先提交诊所相关资质进行审核");
                mLlEmptyData.setText1Color(getResources().getColor(R.color.text_grey));
                mLlEmptyData.setImageResource(R.drawable.icon_clinic_noapplicant);
                mTvAddDoctor.setText("填写申请");
                mLvDoctors.setVisibility(View.GONE);
                break;
            case "checking":
                mLlEmptyData.setVisibility(View.VISIBLE);
                mLlEmptyData.setText1Text("您的诊所资质正在审核中");
                mLlEmptyData.setText1Color(getResources().getColor(R.color.text_grey));
                mLlEmptyData.setImageResource(R.drawable.icon_status_check);
                mTvAddDoctor.setText("查看资质");
                mLvDoctors.setVisibility(View.GONE);
                break;
            case "rejected":
                mLlEmptyData.setVisibility(View.VISIBLE);
                mLlEmptyData.setText1Text("您的诊所资质已被拒绝，请重新提交！");
                mLlEmptyData.setText1Color(getResources().getColor(R.color.text_grey));
                mLlEmptyData.setImageResource(R.drawable.icon_clinic_rejected);
                mTvAddDoctor.setText("重新提交资质");
                mLvDoctors.setVisibility(View.GONE);
                break;
            case "approved":
                mLvDoctors.setVisibility(View.GONE);
                mLlEmptyData.setVisibility(View.VISIBLE);
                mLlEmptyData.setText1Text("您的诊所还未有主页，请完善诊所信息");
                mLlEmptyData.setText1Color(getResources().getColor(R.color.text_grey));
                mLlEmptyData.setImageResource(R.drawable.icon_clinic_nocomplete);
                // Mirrors the check in onClick: without a positive EAuthTime the button leads to
                // the qualification screen rather than clinic creation.
                if (clinicInfoManager.getEAuthTime() > 0) {
                    mTvAddDoctor.setText("创建诊所主页");
                } else {
                    mTvAddDoctor.setText("查看资质");
                }
                break;
            case "created":
                // "created" is the only state that fills the list; the empty panel is shown or
                // hidden further down, depending on the doctor count.
                mLlEmptyData.setText1Text("您的诊所还未有医生，请添加医生信息");
                mLlEmptyData.setText1Color(getResources().getColor(R.color.text_grey));
                mLlEmptyData.setImageResource(R.drawable.empty_no_doctor);
                mTvAddDoctor.setText("添加医生");
                // 8 dp is converted to pixels for the gap between the add icon and the label.
                mTvAddDoctor.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 8.0F));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_add);
                mTvAddDoctor.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The list given to the adapter in initData is cleared and refilled in place, then
                // the adapter is notified. A null doctors field leaves it empty, and the empty
                // panel is then shown.
                doctors.clear();
                if (doctorsInfo.doctors != null) {
                    doctors.addAll(doctorsInfo.doctors);
                }
                doctorsAdapter.notifyDataSetChanged();
                if (doctors.size() == 0) {
                    mLlEmptyData.setVisibility(View.VISIBLE);
                    mLvDoctors.setVisibility(View.GONE);
                } else {
                    mLlEmptyData.setVisibility(View.GONE);
                    mLvDoctors.setVisibility(View.VISIBLE);
                    mFlAddDoctors.setBackgroundColor(getResources().getColor(R.color.color_index_bg));
                }
                break;

        }
    }


    /**
     * position is read once when the request starts; the doctor it pointed to then is the one
     * removed on success.
     */
    public void deleteDoctor(final int position) {
        showProgress("", "", true);
        // get throws if position is outside the current list; the id is sent as a string.
        final Doctor doctor = doctors.get(position);
        HttpCall.getApiService(mContext).deleteDoctorById(doctor.id + "").enqueue(new HttpCallBack2<Integer>(mContext) {
            @Override
            public void onSuccess(Integer response) {
                //删除成功后
                doctors.remove(doctor);
                doctorsAdapter.notifyDataSetChanged();
                // The same emptiness rule as the "created" branch of showStatusView, so deleting
                // the last doctor brings back the empty panel.
                if (doctors.size() == 0) {
                    mLlEmptyData.setVisibility(View.VISIBLE);
                    mLvDoctors.setVisibility(View.GONE);
                } else {
                    mLlEmptyData.setVisibility(View.GONE);
                    mLvDoctors.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // The server message is shown as a toast after the base class has handled the
                // failure.
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initListeners has run.
        if (doctorChangeReceiver != null) {
            unregisterReceiver(doctorChangeReceiver);
        }

    }

    /**
     * Bridges the long-press menu to deleteDoctor; since the menu holds only one item, every
     * choice means delete.
     */
    private class DeleteItemListener implements LongClickMenuDialog.OnMenuItemClickListener {
        @Override
        public void onMenuItemClick(int id, int position) {
            deleteDoctor(position);
        }
    }
}
