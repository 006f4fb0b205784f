/*
 * Drives a form screen that either creates a new doctor record or edits an existing one, depending
 * on whether a Doctor parcel arrived in the launching Intent. onCreate binds views, reads that
 * parcel into the doctor field and prefills the form. Clicks then open tag pickers, a time picker
 * or an avatar flow, and their results come back through onActivityResult by request code. The
 * avatar flow runs from camera or gallery to a crop, then compression and upload, and leaves the
 * returned file key in uploadedImageId. On confirm, validateInput gates buildParams, which feeds
 * either the create or the update API call; on success the screen broadcasts a list refresh and
 * finishes.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.ui.widget.pickerview.TimePickerDialog;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.RefreshBroadcaster;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsCommonActivity;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsTCMStyleActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.util.RequestParamsUtil;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 新增/编辑 医生信息
 */
public class DoctorCreateActivity extends BaseActivity {

    /**
     * Puts the doctor under the "doctor" key, which loadDoctorFromIntent reads back; its presence
     * is what switches the screen into edit mode and relabels the confirm button.
     */
    public static void startEdit(Activity activity, Doctor doctor, int requestCode) {
        Intent intent = new Intent(activity, DoctorCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("doctor",doctor);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Launches with no extras, so doctor stays null and the screen runs in create mode, where
     * validateInput requires an uploaded avatar.
     */
    public static void startCreate(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, DoctorCreateActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * DoctorCreateActivity_ViewBinding; they are null before that call and after unbind.
     */
    @BindView(R.id.back_btn)
    Button mBackBtn;
    @BindView(R.id.iv_doctor)
    CircularImageView mIvDoctor;
    @BindView(R.id.et_doctor_name)
    EditText mEtDoctorName;
    @BindView(R.id.et_doctor_division)
    TextView mEtDoctorDivision;
    @BindView(R.id.et_doctor_title)
    TextView mEtDoctorTitle;
    @BindView(R.id.et_doctor_date)
    TextView mEtDoctorDate;
    @BindView(R.id.tv_doctor_time)
    TextView mTvDoctorTime;
    @BindView(R.id.et_doctor_desc)
    EditText mEtDoctorDesc;
    @BindView(R.id.et_doctor_superiority)
    EditText mEtDoctorSuperiority;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.rl_keshi)
    RelativeLayout mRlKeshi;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_date)
    RelativeLayout mRlDate;

    @BindView(R.id.pb_avatar)
    ProgressBar mProgress;

    /**
     * Recreated on every time-row click; handleBack checks it so that Back dismisses an open
     * picker before it closes the screen.
     */
    private TimePickerDialog timePicker;
    private PhotoPickDialog avatarDialog;

    private QiniuUploader uploader;
    private ImageLoaderHelper imageLoader;
    /**
     * Camera output target chosen in the take-photo listener; onCameraResult reads it as the crop
     * source, so it must be set before result 161 arrives.
     */
    private File captureFile;
    /**
     * Crop destination path, set by onCameraResult or handlePickResult and read by uploadAvatar
     * once the crop returns.
     */
    private String imagePath;
    /**
     * File key from a successful upload; when non-empty, buildParams sends it as
     * profileImageFileId, and in create mode validateInput refuses to submit while it is empty.
     */
    private String uploadedImageId;
    /**
     * Compressed avatar file, deleted by createDoctor after the server accepts the new doctor.
     */
    private String compressedPath;
    /**
     * Scratch list of current selections handed to TagActivity; each picker click clears it first
     * so one picker's values do not leak into another.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * Non-null means edit mode; it is also the fallback source of division, title and dates when a
     * tag picker returns nothing.
     */
    private Doctor doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_doctors_create);
        // Binding must come before initView and fillDoctorInfo, which both read the view fields.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because initView is where doctor is read from the Intent; in create
        // mode it does nothing.
        fillDoctorInfo();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        uploader = new QiniuUploader(mContext);
        imageLoader = new ImageLoaderHelper(this);
        // Must run before the title check below, which picks the add or edit labels from the
        // loaded doctor.
        loadDoctorFromIntent();

        setTitle("添加医生信息");
        if (doctor != null) {
            setTitle("编辑医生信息");
            mBtnConfirm.setText("保存");
        }
    }

    /**
     * 从Intent里面取值
     */
    private void loadDoctorFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when launched through startCreate, leaving the screen in create mode.
            doctor = (Doctor) intent.getParcelableExtra("doctor");
        }
    }

    /**
     * 填充页面
     */
    private void fillDoctorInfo() {
        if (doctor != null) {
            imageLoader.displayImage(doctor.profileImageUrl, mIvDoctor,R.drawable.icon_default_doctor);
            mEtDoctorName.setText(doctor.name);
            // Only the first division is shown, since the field holds a single value.
            if (doctor.divisions != null && doctor.divisions.size() > 0) {
                mEtDoctorDivision.setText(doctor.divisions.get(0));
            }
            mEtDoctorTitle.setText(doctor.title);
            // Working dates are shown as text; buildParams later turns the 、 separators back into
            // commas.
            mEtDoctorDate.setText(RequestParamsUtil.formatWorkingDates(doctor.workingDates));// NOTE :这里转换成 中文、
            mTvDoctorTime.setText(doctor.workingHours);
            mEtDoctorSuperiority.setText(doctor.superiority);
            // An empty description leaves the field untouched rather than setting it to empty
            // text.
            if (!TextUtils.isEmpty(doctor.description)) {
                mEtDoctorDesc.setText(doctor.description);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.iv_doctor, R.id.btn_confirm, R.id.rl_time, R.id.rl_keshi, R.id.rl_title,
            R.id.rl_date})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                handleBack();
                break;
            case R.id.iv_doctor:
                showAvatarDialog();
                break;
            case R.id.btn_confirm:
                // The same button creates or saves; the choice follows whether a doctor arrived in
                // the Intent.
                if (doctor != null) {
                    updateDoctor();
                } else {
                    createDoctor();
                }
                break;
            case R.id.rl_keshi:
                // The currently shown division, if any, goes to TagActivity in selectedTags, and
                // the chosen tags come back under request code 104.
                selectedTags.clear();
                if (!TextUtils.isEmpty(mEtDoctorDivision.getText()))
                    selectedTags.add(mEtDoctorDivision.getText().toString());
                TagActivity.launch(mContext, "divisions", selectedTags, "选择科室", 104, true);
                break;
            case R.id.rl_title:
                selectedTags.clear();
                if (!TextUtils.isEmpty(mEtDoctorTitle.getText()))
                    selectedTags.add(mEtDoctorTitle.getText().toString());
                TagActivity.launch(mContext, "titles", selectedTags, "选择职称", 105, true);
                break;
            case R.id.rl_date:
                selectedTags.clear();
                if (!TextUtils.isEmpty(mEtDoctorDate.getText()))
                    selectedTags.addAll(Arrays.asList(mEtDoctorDate.getText().toString().split("、")));
                TagActivity.launch(mContext, "working_dates", selectedTags, "选择出诊日期", 106, false);
                break;
            case R.id.rl_time:
                // A fresh picker each time, seeded with the time currently shown; its callback
                // writes the chosen text straight into the time field.
                timePicker = new TimePickerDialog(mContext);
                timePicker.setTime(mTvDoctorTime.getText().toString());
                timePicker.setCancelable(true);
                timePicker.setTimeSelectCallback(new TimePickerDialog.TimeSelectCallback() {
                    @Override
                    public void onTimeSelected(String dateText) {
                        mTvDoctorTime.setText(dateText);
                    }
                });
                timePicker.show();
                break;
        }
        // Records the click for analytics after it has been handled, for every bound view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示医生头像选择对话框
     */
    private void showAvatarDialog() {
        // The dialog and its two listeners are built once and reused on later avatar clicks.
        if (avatarDialog == null) {
            avatarDialog = new PhotoPickDialog(this, R.style.ShareDialog);
            avatarDialog.setTakePhotoListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 修改头像 - 相机拍照
                    String imageName = String.format("_%1$s.jpg", System.currentTimeMillis());
                    // The timestamped name gives each capture its own file in the image directory;
                    // because EXTRA_OUTPUT is set, the camera writes the photo there and not into
                    // the result Intent.
                    captureFile = new File(FileUtils.getOrCreateDir("image"), imageName);
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                    startActivityForResult(takeIntent, 161);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
            avatarDialog.setPickPhotoListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 修改头像 - 从相册选择
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    // The gallery returns the chosen image's Uri in the result data, which
                    // handlePickResult passes on to the crop step.
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, 162);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }
        avatarDialog.show();
    }

    /**
     * 裁剪图片
     */
    private void startCrop(Uri source, Uri dest) {
        // Uses the platform crop action; with return-data false the cropped image is written to
        // dest rather than returned in the Intent, which is why uploadAvatar reads imagePath
        // instead of data.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        startActivityForResult(cropIntent, 163);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, so a cancelled crop
        // leaves the shown avatar and uploadedImageId as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Avatar chain: 161 (camera) and 162 (gallery) both start a crop with 163, and that
            // crop's result triggers the upload.
            case 161:
                onCameraResult();
                break;
            case 162:
                handlePickResult(data);
                break;
            case 163:
                uploadAvatar();
                break;
            case 104:
                // An empty picker result falls back to the edited doctor's first division, and
                // otherwise clears the field; validateInput then blocks submission while the field
                // is empty.
                ArrayList<String> divisions = data.getStringArrayListExtra("selected_tags");
                if (divisions != null && divisions.size() != 0)
                    mEtDoctorDivision.setText(divisions.get(0));
                else if (doctor != null && doctor.divisions != null && doctor.divisions.size() > 0)
                    mEtDoctorDivision.setText(doctor.divisions.get(0));
                else mEtDoctorDivision.setText("");
                break;
            case 105:
                ArrayList<String> titles = data.getStringArrayListExtra("selected_tags");
                if (titles != null && titles.size() != 0)
                    mEtDoctorTitle.setText(titles.get(0));
                else if (doctor != null)
                    mEtDoctorTitle.setText(doctor.title);
                else mEtDoctorTitle.setText("");
                break;
            case 106:
                ArrayList<String> dates = data.getStringArrayListExtra("selected_tags");
                if (dates != null && dates.size() != 0)
                    mEtDoctorDate.setText(RequestParamsUtil.formatSelectedDates(dates));// NOTE : 这里需要转换成以、分隔的文本
                else if (doctor != null)
                    mEtDoctorDate.setText(RequestParamsUtil.formatWorkingDates(doctor.workingDates));// NOTE : 这里需要转换成以、分隔的文本
                else mEtDoctorDate.setText("");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 相机拍照后
     */
    private void onCameraResult() {
        // Camera crops are named after the user's phone, so each new camera avatar overwrites the
        // same file; gallery picks get timestamped names instead.
        imagePath = FileUtils.getOrCreateDir("image") + File.separator
                + CommonUtils.getUserPhone(mContext) + ".jpg";
        Uri destUri = Uri.parse("file://" + imagePath);
        startCrop(Uri.fromFile(captureFile), destUri);
    }

    /**
     * 从相册里面选择图片后
     */
    private void handlePickResult(Intent data) {
        String imageName = String.format("_%1$s.jpg", System.currentTimeMillis());
        File imageFile = new File(FileUtils.getOrCreateDir("image"), imageName);
        imagePath = imageFile.getAbsolutePath();
        // data.getData() is the picked image's Uri, used as the crop source, and the output goes
        // to a new timestamped file.
        startCrop(data.getData(), Uri.parse("file://" + imagePath));
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // Shows the cropped local file at once, before the upload finishes.
        imageLoader.displayImage("file://" + imagePath, mIvDoctor, R.drawable.icon_default_doctor);

        // The image is compressed to fit a square 77 dp on each side, converted to pixels for this
        // screen.
        int side = DensityUtils.dpToPx(this, 77.0f);
        String compressedPath = BitmapUtils.compressImage(imagePath, side, side);
        // Kept in the field so that createDoctor can delete the compressed file after saving.
        this.compressedPath = compressedPath;
        ToastUtil.show(mContext, "开始上传...");
        mProgress.setVisibility(View.VISIBLE);
        // The upload runs asynchronously; until onUploadSucceeded fires, uploadedImageId keeps its
        // old value, so pressing confirm in create mode before a first avatar finishes uploading
        // fails validation.
        uploader.upload(compressedPath, "doctor", new QiniuUploader.UploadCallback() {
            @Override
            public void onUploadSucceeded(String fileKey) {
                uploadedImageId = fileKey;
                ToastUtil.show(mContext, "上传成功");
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onUploadFailed() {
                // On failure uploadedImageId keeps its previous value, while the avatar view still
                // shows the local crop.
                mProgress.setVisibility(View.GONE);
                ToastUtil.show(mContext, "上传失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key goes through the same handleBack as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回退逻辑
     */
    private void handleBack() {
        // An open time picker takes the first back press; clearing the reference lets the next
        // press finish the screen.
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        } else {
            finish();
        }
    }

    /**
     * 添加医生
     */
    private void createDoctor() {
        // A failed check shows a toast and sends nothing.
        if (!validateInput()) return;
        showProgress("", "", true);
        HttpCall.getApiService(mContext).createDoctorInfo(buildParams()).enqueue(new HttpCallBack2<Doctor>(mContext) {
            @Override
            public void onSuccess(Doctor doctor) {
                onDoctorSaved(doctor);
            }

            protected void onDoctorSaved(Doctor doctor) {
                // On success the compressed avatar is deleted, the doctor list is told to refresh,
                // and the screen closes.
                FileUtils.deleteRecursively(compressedPath);
                RefreshBroadcaster.notifyDoctorListChanged(mContext);
                finish();
            }
        });
    }

    /**
     * 修改医生
     */
    private void updateDoctor() {
        if (!validateInput()) return;
        showProgress("", "", true);
        // The numeric id becomes the string path argument by concatenation with an empty string.
        HttpCall.getApiService(mContext).updateDoctorInfo(doctor.id + "", buildParams()).enqueue(new HttpCallBack2<Doctor>(mContext) {
            @Override
            public void onSuccess(Doctor doctor) {
                onDoctorSaved(doctor);
            }

            protected void onDoctorSaved(Doctor doctor) {
                // Compares the returned type with the type loaded at start. Only when both are
                // known and the old one does not end with the returned one does it broadcast a
                // type change and open the matching details screen; types ending in herbalist get
                // the TCM-style page.
                if (doctor != null&&doctor.doctorType!=null&&DoctorCreateActivity.this.doctor.doctorType!=null&&
                        !DoctorCreateActivity.this.doctor.doctorType.endsWith(doctor.doctorType)){
                    // 医生类型有改变，跳转到医生详情页面
                    RefreshBroadcaster.notifyDoctorTypeChanged(mContext);
                    if (doctor.doctorType.endsWith("herbalist")){
                        DoctorDetailsTCMStyleActivity.intoActivity(mContext,DoctorCreateActivity.this.doctor.id,
                                100);
                    }else {
                        DoctorDetailsCommonActivity.intoActivity(mContext,DoctorCreateActivity.this.doctor.id,
                                100);
                    }
                }
                // The list refresh and finish happen on every successful update, whether or not
                // the type changed.
                RefreshBroadcaster.notifyDoctorListChanged(mContext);
                finish();
            }
        });
    }

    /**
     * 表单校验
     */
    private boolean validateInput() {
        // The avatar is only required when creating; when editing, buildParams leaves out
        // profileImageFileId if nothing new was uploaded.
        if (doctor == null && TextUtils.isEmpty(uploadedImageId)) {
            Toast.makeText(mContext, "请上传医生头像", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Checks run in form order and stop at the first empty field, so each press shows at most
        // one toast; description and superiority are never checked.
        if (TextUtils.isEmpty(mEtDoctorName.getText())) {
            Toast.makeText(mContext, "请填写医生姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtDoctorDivision.getText())) {
            Toast.makeText(mContext, "请选择医生的科室!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtDoctorTitle.getText())) {
            Toast.makeText(mContext, "请选择医生的职称!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEtDoctorDate.getText())) {
            Toast.makeText(mContext, "请选择出诊日期!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mTvDoctorTime.getText())) {
            Toast.makeText(mContext, "请选择出诊时间!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 创建params
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // Left out when nothing was uploaded, so the request then carries no image field.
        if (!TextUtils.isEmpty(uploadedImageId))
            params.put("profileImageFileId", uploadedImageId);
        params.put("name", mEtDoctorName.getText().toString().trim());
        // Sent as the single division text shown, not as a list.
        params.put("divisions", mEtDoctorDivision.getText().toString().trim());
        params.put("title", mEtDoctorTitle.getText().toString().trim());
        // Display separators 、 become commas; for example, A、B is sent as A,B.
        params.put("workingDates", mEtDoctorDate.getText().toString().replaceAll("、", ",").trim());
        params.put("workingHours", mTvDoctorTime.getText().toString().trim());
        params.put("description", mEtDoctorDesc.getText().toString().trim());
        params.put("superiority", mEtDoctorSuperiority.getText().toString().trim());
        return params;
    }
}
