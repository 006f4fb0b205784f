/*
 * Shows the clinic's page, loading ClinicInfo from the server and choosing what to display from
 * its approveState. Until a clinic is "created", an empty-data layout and a single action button
 * lead into the qualification flow; after that, the name, address, description, cover image,
 * treatment tags and up to three doctors are shown. Every RESULT_OK return from the doctor,
 * create-doctor or edit pages, and either change broadcast, re-runs the same load. The cover image
 * follows a chain of results: camera or gallery, then crop, then compress, upload to Qiniu, and
 * send the file id to updateClinic. imageFile, imagePath and uploadKey carry state between those
 * steps.
 */
package com.sollavex.myclinic.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.entity.ClinicInfo;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsCommonActivity;
import com.sollavex.myclinic.mvvm.view.activity.DoctorDetailsTCMStyleActivity;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.DoctorsAdapter;
import com.sollavex.myclinic.ui.widget.AdjustLayout;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.util.Prefs;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的诊所
 */
public class ClinicActivity extends BaseActivity {

    @BindView(R.id.title_tv) TextView titleTv;
    @BindView(R.id.btn_share) ImageView btnShare;
    @BindView(R.id.btn_right) ImageView btnRight;
    @BindView(R.id.btn_add_autherized) Button btnAddAutherized;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.empty_data) EmptyClinicDataLayout emptyData;
    @BindView(R.id.txt_location_address) TextView txtLocationAddress;
    @BindView(R.id.txt_more) TextView txtMore;
    @BindView(R.id.txt_find_map) TextView txtFindMap;
    @BindView(R.id.image_clinic) ImageView imageClinic;
    @BindView(R.id.adjust_selectitem_server) AdjustLayout adjustSelectitemServer;
    @BindView(R.id.btn_add_doctor) LinearLayout btnAddDoctor;
    @BindView(R.id.listview_doctor) MyListView listviewDoctor;
    @BindView(R.id.frame_clinic_uploadimage) LinearLayout linearClinicTake;
    @BindView(R.id.relative_activity_clinic) RelativeLayout relativeActivityClinic;

    @BindView(R.id.ctv_intro) CollapsibleTextView mCtv;

    /**
     * Supplies getEAuthTime and getIschain, which decide the approved-state button label and where
     * that button leads.
     */
    private MerchantInfoStore clinicUserManager;
    private DoctorsAdapter doctorsAdapter;
    /**
     * Backing list of doctorsAdapter. refreshClinicView refills it in place, so it must not be
     * reassigned after initViews.
     */
    private ArrayList<Doctor> doctors;
    /**
     * Latest getClinicInfo result, possibly null; read by refreshClinicView, onClick and
     * showShareDialog.
     */
    private ClinicInfo clinicInfo;
    private int screenWidth;
    /**
     * Camera output file chosen when the take-photo option is tapped; handleCameraResult crops
     * from it.
     */
    private File imageFile;
    /**
     * Destination file of the crop step; uploadImage compresses it and handleUpdateSuccess
     * displays it locally.
     */
    private String imagePath;
    /**
     * Value returned by BitmapUtils.compressFile. It is passed as the upload key and later to
     * FileUtils.deleteRecursively once the server accepts the new cover.
     */
    private String uploadKey;
    private ShareDialog shareDialog;
    private PhotoPickDialog photoDialog;
    private ImageLoaderHelper imageLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_clinic);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        screenWidth = DensityUtils.getScreenWidth(mContext);
        loadClinicInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sollavex.myclinic.action_doctor_info_changed");
        intentFilter.addAction("com.sollavex.myclinic.action_clinic_info_changed");
        // Registered for the activity's lifetime and paired with the unregister in onDestroy.
        // Either action reloads the whole page.
        registerReceiver(updateReceiver,intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(updateReceiver!=null){
            unregisterReceiver(updateReceiver);
        }

    }

    /**
     * A field initializer runs at construction, so the receiver already exists when onCreate
     * registers it.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadClinicInfo();
        }
    };


    private void initViews() {
        setTitle("我的诊所");
        titleTv.setMaxEms(9);
        titleTv.setMaxLines(1);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        imageLoader = new ImageLoaderHelper(this);
        doctors = new ArrayList<>();
        doctorsAdapter = new DoctorsAdapter(this, doctors);

        listviewDoctor.setAdapter(doctorsAdapter);
        listviewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Herbalist doctors open the TCM-style detail page and all others open the common
                // one. Request code 100 makes onActivityResult reload the clinic when that page
                // returns RESULT_OK.
                if ((doctors.get(position)).doctorType.equals("herbalist")){
                    DoctorDetailsTCMStyleActivity.intoActivity(mContext, doctors.get(position).id, 100);
                } else {
                    DoctorDetailsCommonActivity.intoActivity(mContext, doctors.get(position).id, 100);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        clinicUserManager = new MerchantInfoStore(this);
    }

    private void loadClinicInfo() {
        showProgress("", "", true);
        HttpCall.getApiService(mContext).getClinicInfo().enqueue(new HttpCallBack2<ClinicInfo>(mContext) {
            @Override
            public void onSuccess(ClinicInfo clinicInfo) {
                handleClinicInfo(clinicInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // A failed load shows the error state of the empty-data layout; the previously
                // stored clinicInfo is kept.
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("数据加载失败，请重试");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_data_error);
            }

            private void handleClinicInfo(ClinicInfo clinicInfo) {

                // Stored on the activity before the null check, so a null response also replaces
                // the previously loaded clinic.
                ClinicActivity.this.clinicInfo = clinicInfo;
                if (ClinicActivity.this.clinicInfo != null) {
                    refreshClinicView();
                } else {
                    onFailure();
                }
            }
        });
    }

    private void refreshClinicView() {
        // Saved under "appprove_status" on every successful load, before the views are chosen.
        Prefs.putString("appprove_status", clinicInfo.approveState);
        // Each state other than "created" shows the empty layout with its own message, image and
        // button label. A state not listed here leaves the views unchanged.
        switch (clinicInfo.approveState) {
            case "init"://未添加
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("请先提交诊所相关资质进行审核");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_noapplicant);
                btnAddAutherized.setVisibility(View.VISIBLE);
                btnAddAutherized.setText("填写申请");
                break;
            case "checking"://审核中
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("您的诊所资质正在审核中");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_wait);
                btnAddAutherized.setVisibility(View.VISIBLE);
                btnAddAutherized.setText("查看资质");
                break;
            case "approved"://已通过
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("您的诊所还未有主页，请完善诊所信息");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_nocomplete);
                btnAddAutherized.setVisibility(View.VISIBLE);
                // This label matches the branch in onClick: with a positive EAuthTime the button
                // leads toward creating the homepage, otherwise to the qualification view.
                if (clinicUserManager.getEAuthTime() > 0) {
                    btnAddAutherized.setText("创建诊所主页");
                } else {
                    btnAddAutherized.setText("查看资质");
                }
                break;
            case "rejected"://已拒绝
                emptyData.setVisibility(View.VISIBLE);
                emptyData.setText1Text("您的诊所资质已被拒绝，请重新提交！");
                emptyData.setText1Color(getResources().getColor(R.color.text_grey));
                emptyData.setImageResource(R.drawable.icon_clinic_rejected);
                btnAddAutherized.setVisibility(View.VISIBLE);
                btnAddAutherized.setText("重新提交资质");
                break;
            case "created":
                // Only this state reveals the clinic content and hides both the empty layout and
                // the action button.
                relativeActivityClinic.setBackgroundColor(getResources().getColor(R.color.color_index_bg));
                    emptyData.setVisibility(View.GONE);
                    btnAddAutherized.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    scrollView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    btnRight.setVisibility(View.VISIBLE);
                    setTitle(clinicInfo.name);
                    txtLocationAddress.setText(clinicInfo.address);

                    txtLocationAddress.setMaxLines(1);
                    txtLocationAddress.setEllipsize(TextUtils.TruncateAt.END);

                    String description = clinicInfo.description;

                    // A null or empty description shows "未填写" instead, so the collapsible view is
                    // visible in both cases.
                    if (description != null && !description.equals("")) {
                        mCtv.setVisibility(View.VISIBLE);
                        mCtv.setDescription(description, TextView.BufferType.NORMAL);

                    } else {
                        mCtv.setVisibility(View.VISIBLE);
                        mCtv.setDescription("未填写", TextView.BufferType.NORMAL);
                    }

                    String image_url = clinicInfo.coverImageUrl;
                    // Requests the cover scaled to the screen width with a 360:163 ratio, using
                    // integer division. A 1080-pixel screen asks for 1080 by 1080*163/360 = 489.
                    image_url = QiniuUploader.buildFitScaledUrl(image_url, screenWidth, screenWidth * 163 / 360);
                    imageLoader.displayImage(image_url, imageClinic, R.drawable.bg_speech, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
                            // A failed load swaps in the error drawable; the other callbacks leave
                            // the placeholder or the loaded bitmap as it is.
                            imageClinic.setImageResource(R.drawable.icon_clinic_data_error);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    // The upload prompt appears only when the built URL is null or empty.
                    if (image_url != null && !image_url.equals("")) {
                        linearClinicTake.setVisibility(View.GONE);
                    } else {
                        linearClinicTake.setVisibility(View.VISIBLE);
                    }
                    showTreatments(clinicInfo.treatments);
                    ArrayList<Doctor> clinicDoctors = clinicInfo.doctors;
                    // At most three doctors are listed. With five, the first three are shown and
                    // the "more" link opens the full list.
                    if (clinicDoctors != null && clinicDoctors.size() > 0) {
                        doctors.clear();
                        if (clinicDoctors.size() > 3) {
                            doctors.addAll(clinicDoctors.subList(0, 3));
                            txtMore.setVisibility(View.VISIBLE);
                        } else {
                            txtMore.setVisibility(View.GONE);
                            doctors.addAll(clinicDoctors);
                        }
                        doctorsAdapter.notifyDataSetChanged();
                        btnAddDoctor.setVisibility(View.GONE);
                    } else {
                        // With no doctors the add button shows; the adapter's list is left as it
                        // was.
                        btnAddDoctor.setVisibility(View.VISIBLE);
                    }
                break;
        }

    }

    /**
     * Adds one CheckBox tag, styled with the disabled shape, per non-empty treatment. The
     * container is cleared only when the list has entries and made visible only once a tag is
     * added, so a null or empty list leaves the earlier tags in place.
     */
    private void showTreatments(List<String> treatments) {
        if (treatments != null) {
            if (treatments.size() > 0) {
                adjustSelectitemServer.removeAllViews();
                for (String treatment : treatments) {
                    if (treatment != null && !treatment.equals("")) {
                        CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.view_tag_checkbox, null);
                        checkBox.setBackgroundResource(R.drawable.shape_clinic_selectitem_disable);
                        checkBox.setTextColor(getResources().getColor(R.color.theme_blue));
                        checkBox.setText(treatment);
                        checkBox.setSingleLine(true);
                        adjustSelectitemServer.setVisibility(View.VISIBLE);
                        adjustSelectitemServer.addView(checkBox);
                    }
                }
            }
        }
    }

    /**
     * A single handler for every bound view; the analytics call runs after whichever branch is
     * taken.
     */
    @OnClick({R.id.btn_share, R.id.btn_right, R.id.frame_clinic_uploadimage, R.id.txt_find_map, R.id.txt_more, R.id.btn_add_autherized, R.id.btn_add_doctor})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share://分享
                showShareDialog();
                break;
            case R.id.btn_right://编辑
                // Request code 513 makes onActivityResult reload after the editor returns
                // RESULT_OK.
                ClinicModifyActivity.startForResult(this, clinicInfo, 513);
                break;
            case R.id.frame_clinic_uploadimage://点击选择图片
                showPhotoDialog();
                break;
            case R.id.txt_find_map://地图
                // The map opens only when the clinic has a non-empty position.
                if (!TextUtils.isEmpty(clinicInfo.position)) {
                    MyClinicAddressMapActivity.start(this, clinicInfo);
                }
                break;
            case R.id.txt_more://查看更多医生
                DoctorManagerActivity.intoActivity(this, 0, 0);
                break;
            case R.id.btn_add_autherized://创建诊所主页或跳到资质认证页面
                // Routes by approveState to match the labels set in refreshClinicView. "init"
                // opens the write form from the clinic, "checking" the qualification view, and
                // "rejected" the plain write form. "approved" depends on EAuthTime and getIschain.
                if (!TextUtils.isEmpty(clinicInfo.approveState)) {
                    if (clinicInfo.approveState.equals("init")) {//未审核
                        EnterpriseWriteActivity.startFromClinic(mContext);
                    } else if (clinicInfo.approveState.equals("checking")) {//审核中
                        EnterpriseActivity.start(mContext);
                    } else if (clinicInfo.approveState.equals("approved")) {//已通过
                        if (clinicUserManager.getEAuthTime() > 0) {
                            // Only a getIschain value of 7 opens the editor; any other value shows
                            // a toast instead.
                            if (clinicUserManager.getIschain() == 7) {
                                ClinicModifyActivity.startForResult(this, clinicInfo, 513);
                            } else {
                                ToastUtil.showToast(mContext, "您的认证状态为非诊所用户，不能创建诊所信息，如有问题请致电400-000-0000");

                            }

                        } else {
                            EnterpriseActivity.start(mContext);
                        }
                    } else if (clinicInfo.approveState.equals("rejected")) {//已拒绝
                        EnterpriseWriteActivity.start(mContext);
                    }
                }
                break;
            case R.id.btn_add_doctor://增加医生
                // Request code 102 reloads the clinic when the create page returns RESULT_OK.
                DoctorCreateActivity.startCreate(mContext, 102);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showShareDialog() {
        if (clinicInfo == null) {
            return;
        }
        // The dialog and its share content are built from clinicInfo on first use only; later
        // calls reuse the same dialog.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, 8888);
            ClinicInfo.SnShareInfoBean shareInfo = clinicInfo.shareInfo;
            shareDialog.setShareContent(shareInfo.title, shareInfo.content, shareInfo.url,
                    shareInfo.imageUrl);
        }
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first, whatever the request code; only RESULT_OK results
        // reach the switch.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 161 (camera) and 162 (gallery) each start a crop, and 163 (crop) starts the
                // upload; these three codes make up the cover-image chain.
                case 100://医生详情
                case 102://创建医生
                case 513://修改诊所
                    loadClinicInfo();
                    break;
                case 162://选择图片
                    handlePickedImage(data);
                    break;
                case 161://拍照
                    handleCameraResult();
                    break;
                case 163://裁剪
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    // pop选择图片或拍照dialog
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoPickDialog(this, R.style.ShareDialog);
            photoDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A millisecond timestamp keeps file names distinct per tap. The file is kept
                    // in imageFile for handleCameraResult, because the output location is chosen
                    // here, before the camera starts.
                    String imageName = String.format("_%1$s.jpg", System.currentTimeMillis());
                    imageFile = new File(FileUtils.getOrCreateDir("image"), imageName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    startActivityForResult(intent, 161);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            photoDialog.setPickPhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The chosen image's Uri comes back as the result Intent's data, which
                    // handlePickedImage crops.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 162);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        photoDialog.show();
    }

    private void cropImage(Uri src, Uri dst) {
        // Asks the system crop activity for a square 640 by 640 JPEG. With return-data false the
        // image is written to dst rather than returned in the Intent, which is why callers record
        // the destination in imagePath before calling.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dst);
        startActivityForResult(intent, 163);
    }

    private void handleCameraResult() {
        // The crop destination is named from CommonUtils.getUserPhone inside the image directory,
        // so repeated camera crops reuse the same file path.
        String cropPath = FileUtils.getOrCreateDir("image")
                + File.separator + CommonUtils.getUserPhone(mContext) + ".jpg";
        imagePath = cropPath;
        Uri uri = Uri.parse("file://" + cropPath);
        cropImage(Uri.fromFile(imageFile), uri);
    }

    private void handlePickedImage(Intent data) {
        String imageName = String.format("_%1$s.jpg", System.currentTimeMillis());
        File image = new File(FileUtils.getOrCreateDir("image"), imageName);
        imagePath = image.getAbsolutePath();
        // Gallery images are cropped into a new timestamped file rather than the phone-named file
        // used for camera shots.
        cropImage(data.getData(), Uri.parse("file://" + imagePath));
    }

    private void uploadImage() {
        // Compresses the cropped image to imageClinic's current width and height. The returned
        // value is both the upload key and the file deleted after a successful update.
        uploadKey = BitmapUtils.compressFile(imagePath, imageClinic.getWidth(), imageClinic.getHeight());
        QiniuUploader uploadBiz = new QiniuUploader(mContext);
        uploadBiz.upload(uploadKey, "clinic", new QiniuUploader.UploadCallback() {
            @Override
            public void onUploadFailed() {

            }

            @Override
            public void onUploadSucceeded(String iamgeID) {
                // The id returned by the upload becomes the clinic's new cover.
                updateCoverImage(iamgeID);
            }
        });
    }

    private void updateCoverImage(String imageID) {
        HashMap<String, String> map = new HashMap<>();
        // Only the coverImageFileId key is sent in this update.
        map.put("coverImageFileId", imageID);

        HttpCall.getApiService(mContext).updateClinic(map).
                enqueue(new HttpCallBack2<Integer>(mContext) {

                    @Override
                    public void onSuccess(Integer data) {
                        handleUpdateSuccess(data);
                    }

                    private void handleUpdateSuccess(Integer data) {
                        // Shows the local cropped file at once, hides the upload prompt, then
                        // reloads from the server and deletes the compressed upload file.
                        imageLoader.displayImage("file://" + imagePath, imageClinic, R.drawable.bg_speech);
                        linearClinicTake.setVisibility(View.GONE);
                        loadClinicInfo();
                        FileUtils.deleteRecursively(uploadKey);
                    }
                });
    }
}
