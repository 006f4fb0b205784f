/*
 * Shows one picture slot per optional qualification type, lets the user fill a slot from the
 * camera or the album, and uploads each picture as soon as it is chosen. Tapping a slot's add
 * control stores it as currentItem and opens the picker dialog. The pick result arrives in
 * onActivityResult and goes through compression and uploadFile. The upload callback then writes
 * the preview and the returned file name back into currentItem. Submit sends every slot with
 * status 1 and finishes with RESULT_OK once the server reports success; currentItem survives
 * recreation as an index into picItems.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.EnterpriseUpdateResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PicItemView;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 可选企业资质页面
 */
public class EnterpriseQualificationOptionalActivity extends EnterpriseQualificationBaseActivity {

    TextView titleView;
    Button cancelButton;
    TextView helpLink;
    Button submitButton;
    LinearLayout picContainer;

    /**
     * Slots in the order they were added to picContainer; currentItemIndex indexes this list and
     * submit walks it in this order.
     */
    ArrayList<PicItemView> picItems;

    /**
     * Shared by every slot; remembering the tapped slot before the picker opens is what lets the
     * later upload callback know which slot to update.
     */
    PicItemView.OnAddClickListener addListener = new PicItemView.OnAddClickListener() {
        @Override
        public void onAddClick(PicItemView picItem) {
            currentItem = picItem;
            showPickerDialog();
        }
    };
    private int eType;
    private ArrayList<EnterpriseQualificationPic> picList;
    /**
     * Slot waiting for a picture; after recreation it stays null until resolveCurrentItem rebuilds
     * it from currentItemIndex.
     */
    private PicItemView currentItem;
    /**
     * -1 means no slot was pending when state was saved.
     */
    private int currentItemIndex = -1;
    /**
     * Part of the photo file name, read both when the camera is launched and when its result is
     * handled, so both build the same path; also passed to executeRequest for uploads and reset to
     * 0 after a successful upload.
     */
    private int photoIndex;
    private int imageWidth;
    private int imageHeight;


    /**
     * Starts the screen for result with request code 1, and the context must be a BaseActivity or
     * the cast fails; type is later handed to loadPicTypes and piclist supplies pictures already
     * on file.
     */
    public static void start(Context context, int type, String title, ArrayList<EnterpriseQualificationPic> piclist) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseQualificationOptionalActivity.class);
        intent.putExtra("eType", type);
        intent.putExtra("pList", piclist);
        ((BaseActivity)context).startActivityForResult(intent, 1);
    }


    @Override
    protected void initData() {
        super.initData();
        picItems = new ArrayList<>();
        // Both compression bounds are set from the screen width.
        imageWidth = (int) DensityUtils.getScreenWidth(this);
        imageHeight = (int) DensityUtils.getScreenWidth(this);

        if(getIntent() == null){
            Toast.makeText(activity, getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
            finish();
        }

        eType = getIntent().getIntExtra("eType", 0);
        // May be null; onNullTypesLoaded checks for that before matching.
        picList = (ArrayList<EnterpriseQualificationPic>) getIntent().getSerializableExtra("pList");
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_enterprise_qualification_optional);

        picContainer = (LinearLayout) findViewById(R.id.pic_container);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        helpLink = (TextView) findViewById(R.id.btn_help);
    }

    @Override
    protected void initListeners() {
        titleView.setText(getString(R.string.enterprise_qualification_optional));
        helpLink.setText(R.string.enterprise_qualification_help);
        helpLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        helpLink.setTextColor(getResources().getColor(R.color.common_on_background));
        helpLink.setVisibility(View.VISIBLE);
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseQualificationOptionalActivity.this, WebViewActivity.class);
                intent.putExtra("url", UrlBuilder.getQualificationHelpUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", getString(R.string.enterprise_qualification_help));
                intent.putExtra("hideNav", false);
                startActivity(intent);
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasUploadedPic()) {
                    submit();
                }
            }
        });

        // The type is passed as its decimal string, so 3 becomes "3".
        loadPicTypes(eType + "");
    }

    /**
     * Builds one slot per comma-separated entry of the form number-title: for "1-License,2-Permit"
     * the first entry splits at index 1 into type "1" and title "License". A slot whose type
     * equals an existing picture's epType shows that picture and takes its epId, and if several
     * pictures share a type the last one wins. Slots are inserted at position i, so they appear in
     * entry order.
     */
    @Override
    protected void onNullTypesLoaded(String picType) {
        List<String> pics = Arrays.asList(picType.split(","));

        for (int i = 0; i < pics.size(); i++) {
            int index = pics.get(i).indexOf("-");
            final String typeNumber = pics.get(i).substring(0, index);
            // Everything after the first hyphen becomes the title, so a title with further hyphens
            // keeps them.
            PicItemView item = createPicItem(typeNumber, pics.get(i).substring(index + 1));
            if (picList != null && picList.size() != 0) {
                for (EnterpriseQualificationPic pic : picList
                        ) {
                    if (pic.getEpType().equals(typeNumber)) {
                        item.loadImage(pic.getEpPic());
                        item.setEpId(pic.getEpId());
                    }
                }

            }

            picItems.add(item);
            picContainer.addView(item, i);
        }
    }


    private PicItemView createPicItem(final String typeNumber, String pic) {
        PicItemView item = new PicItemView(activity);
        item.setTitle(pic);
        item.seteType(typeNumber);
        item.setAddListener(addListener);
        return item;
    }

    /**
     * 提交已上传的企业资质图片
     */
    protected void submit() {
        // Each slot with status 1 becomes one entry carrying its existing epId and uploaded image
        // URL, with start and end times sent as empty strings; slots with any other status are
        // left out.
        HashMap<String, Object> bizParam = new HashMap<>();
        bizParam.put("eId", enterpriseId);

        ArrayList<EnterpriseQualificationPic> pList = new ArrayList<>();
        EnterpriseQualificationPic qPic;
        for (PicItemView item : picItems) {
            if(item.getStatus() == 1){
                qPic = new EnterpriseQualificationPic();
                qPic.seteId(enterpriseId);
                qPic.setEpId(item.getEpId());
                qPic.setEpEndTime("");
                qPic.setEpPic(item.getImageUrl());
                qPic.setEpType(item.geteType());
                qPic.setEpStartTime("");
                pList.add(qPic);
            }
        }

        bizParam.put("epList", pList);


        // The business map is turned into signed string parameters before the POST.
        Map<String, String> reqParam = RequestSigner.signParams(this, bizParam);
        String url = UrlBuilder.buildApiUrl(this, "/biz/updateEnterprisePics.html");
        RequestCallback<EnterpriseUpdateResponse> callback = new RequestCallback<EnterpriseUpdateResponse>(
                this
        ) {

            @Override
            public void onSuccess(EnterpriseUpdateResponse response) {
                handleResponse(response);
            }

            // Only an isSuccess of 1 counts as success. When isShowDialog is also 1, finishing
            // waits for the dialog's confirm button; otherwise the screen finishes with RESULT_OK
            // at once. On failure the screen stays open so the user can submit again.
            public void handleResponse(EnterpriseUpdateResponse response) {

                EnterpriseQualificationDialogueInfo info = response.getBody().getResult();

                if (info.getIsSuccess() == 1) {
                    if (info.getIsShowDialog() == 1) {
                        showResultDialog(info);
                    } else {
                        showToast(R.string.submit_successful);
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToast(getString(R.string.submit_failed));
                }
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                showToast(getString(R.string.server_not_available));
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };

        // 1 为 POST 请求
        ApiRequest<EnterpriseUpdateResponse> request = new ApiRequest<EnterpriseUpdateResponse>(
                1, url, EnterpriseUpdateResponse.class, callback, callback).setParams(reqParam);
        executeRequest(request);
    }

    /**
     * Guards submit by returning true at the first slot with status 1. With no such slot it shows
     * a prompt and returns false, so an empty list is never sent.
     */
    protected boolean hasUploadedPic() {
        for (PicItemView item : picItems
                ) {
            if(item.getStatus() == 1){
                return true;
            }
        }
        Toast.makeText(activity, "请至少上传一张", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending slot's position rather than the view. When no slot is set, it keeps
        // the earlier restored index, so a second recreation does not lose it.
        outState.putInt("currentItemIndex", currentItem != null ? picItems.indexOf(currentItem) : currentItemIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentItemIndex = savedInstanceState.getInt("currentItemIndex", -1);
    }

    /**
     * Reattaches the pending slot after recreation, using the saved index only when it falls
     * inside picItems. Returns whether a slot is available; the upload callbacks skip the slot
     * update when none is.
     */
    private boolean resolveCurrentItem() {
        if (currentItem == null && currentItemIndex >= 0 && currentItemIndex < picItems.size()) {
            currentItem = picItems.get(currentItemIndex);
        }
        return currentItem != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and super is only called for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 161:  //拍照得到图片
                    // Rebuilds the path given to the camera as EXTRA_OUTPUT from the same prefix
                    // and photoIndex, because the picture was written to that file.
                    String camera_dir = FileUtils.getDirPath("image");
                    String photoName = NetworkUtils.getFileNamePrefix(this) +  photoIndex + ".jpg";
                    String fileName = camera_dir + File.separator + photoName;
                    File f = new File(fileName);
                    uploadCapturedImage(f);
                    break;
                case 162:  //从相册选取图片
                    handlePickedImage(data);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理从相机中拍摄的图片
     */
    private void uploadCapturedImage(File file) {
        String photoName = NetworkUtils.getFileNamePrefix(this) + photoIndex + ".jpg";

        String fileName = FileUtils.getFilePath("image", photoName);

        // The compressed copy is made from the captured file; the other path handed to uploadFile
        // is only used there to decode the preview after a successful upload.
        String compressPicPath = BitmapUtils.compressImageFile(file, imageWidth, imageHeight);

        uploadFile(fileName, compressPicPath);
    }

    /**
     * 处理本地相册选取的图片
     *
     * @param data intent
     */
    private void handlePickedImage(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String picPath = null;// 图片绝对路径
            if (uri != null) {
                // Album URIs are resolved through the media DATA column, and a missing column, an
                // empty row or an empty value returns without uploading.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (cursor.moveToFirst() && dataIndex >= 0) {
                        picPath = cursor.getString(dataIndex);
                    }
                    cursor.close();
                    if (picPath == null || "".equals(picPath)) {// 路径为空则直接返回
                        return;
                    }
                } else {
                    // With no cursor, the URI path is taken as a file path and must exist.
                    File file = new File(uri.getPath());
                    if (!file.exists()) {
                        return;
                    }
                    picPath = file.getAbsolutePath();
                }

                // The original path is kept for the preview, while the compressed copy is what
                // gets uploaded.
                String compressPicPath = BitmapUtils.compressImage(picPath, imageWidth, imageHeight);

                uploadFile(picPath, compressPicPath);
            }
        }
    }

    /**
     * 上传图片到服务器
     *
     * @param picPath 原图路径
     * @param compressPicPath 压缩后图片路径
     */
    private void uploadFile(final String picPath, String compressPicPath) {
        // Without a network the upload is not attempted and the slot is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.check_network));
            return;
        }

        MultipartParams params = new MultipartParams();
        File picFile = new File(compressPicPath);

        params.put("fileData", picFile);

        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", NetworkUtils.getMerchantId(this));
        // Merchant and staff ids go to buildUploadUrl, not into the multipart body, which only
        // holds the picture as fileData.
        map.put("merchantStaffId", session.getMerchantStaffId());

        showProgress("", getString(R.string.image_uploading), false);
        String url = UrlBuilder.buildUploadUrl(this, "/fileUpload/uploadAptitudeFile.do", map);
        Logger.d("test", RequestSigner.buildSignedUrl(getApplicationContext(), url, map));

        RequestCallback<JSONObject> callback = new RequestCallback<JSONObject>(this) {

            @Override
            public void onSuccess(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject responseObj) {
                UploadAptitudeFileResponse response =
                        JSON.parseObject(responseObj.toString(), UploadAptitudeFileResponse.class);
                // The preview is decoded from the uncompressed picture at 400 by 325, independent
                // of the compression bounds.
                int w = 400;
                int h = 325;

                Bitmap mBitmap = BitmapUtils.decodeBitmap
                        (picPath, w, h);
                if (resolveCurrentItem()) {
                    // The slot receives both the preview and the file name the server assigned.
                    currentItem.setUploadedImage(mBitmap, response.getBody().getResult().getFileName());
                }
                photoIndex = 0;
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                // Shows the server's message as it is and marks the pending slot as failed.
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                if (resolveCurrentItem()) {
                    currentItem.onUploadFailed();
                }
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };
        UploadRequest request = new UploadRequest(url, params, callback, callback);

        // photoIndex, as a string, is the second argument to executeRequest.
        executeRequest(request, photoIndex + "");
    }

    /**
     * 拍照或从相册选取
     * 弹出Dialog
     */
    private PhotoPickDialog pickerDialog;

    /**
     * The dialog and its two listeners are built once and reused. Camera results come back with
     * code 161 and album results with code 162.
     */
    private void showPickerDialog() {
        if (pickerDialog == null) {
            pickerDialog = new PhotoPickDialog(this, R.style.ActionSheetDialogAnimation);
            // 拍照
            pickerDialog.setOnCameraClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String filePath = FileUtils.getDirPath("image");
                    // photoIndex is read at click time, so it must not change before
                    // onActivityResult rebuilds the same name.
                    String photoName = NetworkUtils.getFileNamePrefix(activity) + photoIndex + ".jpg";
                    String fileName = filePath + File.separator + photoName;

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
                    startActivityForResult(cameraIntent, 161);
                }
            });

            // 从相册中选取
            pickerDialog.setOnAlbumClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 162);
                }
            });
        }
        pickerDialog.show();

    }

    private void showResultDialog(EnterpriseQualificationDialogueInfo info) {
        // Default text used when the server sends no dialog content.
        String content = "提交成功";
        if (info != null && info.getDialogContent() != null) {
            content = info.getDialogContent();
        }

        CustomDialog confirmDialog = new CustomDialog(this, false);
        confirmDialog.setTitleAndContent("", content);
        // The dialog cannot be cancelled, so the confirm button is the only way out and it returns
        // RESULT_OK.
        confirmDialog.setCancelEnabled(false);
        confirmDialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        confirmDialog.showDialog();
    }
}
