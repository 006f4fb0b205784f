/*
 * Collects the qualification photos an enterprise needs and submits the enterprise with them. The
 * list of required picture types arrives in onNotNullTypesLoaded, which builds one PicItemView per
 * type. When an existing enterprise is being edited, its stored pictures are then loaded and
 * matched onto those views by type. Tapping an item records it as currentItem and opens the photo
 * dialog; the camera or album result is compressed and uploaded, and the server's file name is
 * stored on that item. Submitting validates the items, sends either an update or an add request,
 * then logs in again and closes with a result.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationAddDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.listener.LoginListener;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.utils.LoginManager;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.EnterpriseAddResponse;
import com.velroza.kkmy.merchants.response.EnterpriseUpdateResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PicItemView;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.sollavex.kkmy.utils.CryptoUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EnterpriseQualificationUploadActivity extends EnterpriseQualificationBaseActivity {
    LinearLayout itemContainer;
    Button submitButton;
    TextView titleView;
    Button cancelButton;
    TextView linkView;

    /**
     * Item views in the same order they were added to itemContainer; validateItems and
     * submitEnterprise both walk this list.
     */
    ArrayList<PicItemView> uploadItems;
    /**
     * Launch origin from the "from" extra, 0 when absent; the values 1, 2 and 3 force the add path
     * even when enterpriseId is set.
     */
    int fromType;
    private PhotoPickDialog photoPickerDialog;
    /**
     * Item whose add button was tapped last; upload callbacks write into whichever item this holds
     * when the response arrives, so it must still be the tapped item by then.
     */
    private PicItemView currentItem;
    /**
     * Appended to the phone number to name the camera photo, so the camera launcher and
     * onActivityResult build the same file name from it; also the upload request tag.
     */
    private int currentIndex;
    /**
     * Bounds passed to the compress helpers; initData sets both from the same screen-size value.
     */
    private int imageWidth;
    private int imageHeight;
    private EnterpriseInfo enterpriseInfo;
    /**
     * Set from the update response and read later by the login listener and the success dialog.
     */
    private EnterpriseQualificationDialogueInfo updateDialogueInfo;
    private EnterpriseQualificationAddDialogueInfo addDialogueInfo;

    /**
     * Shared by every item view: remembers the tapped item so the later photo result knows which
     * item to fill.
     */
    PicItemView.OnAddClickListener addListener = new PicItemView.OnAddClickListener() {

        @Override
        public void onAddClick(PicItemView item) {
            currentItem = item;
            showPhotoDialog();
        }
    };
    private LoginManager loginHelper;

    /**
     * The type string is the key that onPicsLoaded, validateItems and submitEnterprise use to tell
     * items apart.
     */
    private PicItemView createItemView(String type, String title) {
        PicItemView item = new PicItemView(activity);
        item.setTitle(title);
        item.seteType(type);
        item.setAddListener(addListener);
        return item;
    }

    /**
     * The cast means context must be a BaseActivity; the outcome comes back to the caller's
     * onActivityResult under requestCode.
     */
    public static void start(Context context, EnterpriseInfo enterpriseInfo, int requestCode, int from) {
        Intent intent = new Intent(context, EnterpriseQualificationUploadActivity.class);
        intent.putExtra("info", enterpriseInfo);
        intent.putExtra("from", from);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Resolves an album result to a file path, first from the MediaStore "_data" column, or, when
     * the resolver returns no cursor, from the URI path as a plain file. Missing data, a missing
     * URI, an empty column value or an absent file each end here without an upload.
     */
    private void handlePickedImage(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        String fileName = null;
        if (uri == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("_data");
                    if (column >= 0) {
                        fileName = cursor.getString(column);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                cursor.close();
            }
            if(fileName == null || "".equals(fileName )) {
                return;
            }
        } else {
            File f = new File(uri.getPath());
            if (f.exists()) {
                fileName = f.getAbsolutePath();
            } else {
                return;
            }
        }
        // The original path goes first and is only decoded for the on-screen preview; the
        // compressed file's name goes second and is what gets uploaded.
        uploadImage(fileName, BitmapUtils.compress(fileName, imageWidth, imageHeight));

    }

    private void handleCapturedImage(File file) {
        // This path is only used for the preview decode; the compressed copy of the captured file
        // is what is sent.
        String toFileName = FileUtils.getFilePath("image", NetworkUtils.getPhoneNumber(this) + currentIndex + ".jpg");
        uploadImage(toFileName, BitmapUtils.compressFile(file, imageWidth, imageHeight));
    }

    /**
     * path is decoded for the preview and fileName is sent as the multipart field "fileData". The
     * URL is signed over the merchant and staff ids. On success a 400x325 preview and the server's
     * file name go onto currentItem; on error the message is shown and the item is reset.
     */
    private void uploadImage(final String path, String fileName) {
        // Checked before the progress dialog is shown, so no dialog is left open when offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_problem));
            return;
        }
        final MultipartParams params = new MultipartParams();
        params.addFile("fileData", new File(fileName));
        HashMap<String, Object> reqData = new HashMap<String, Object>();
        reqData.put("merchantId", NetworkUtils.getMerchantId(this));
        reqData.put("merchantStaffId", session.getStaffId());
        showProgress("", getString(R.string.uploaing_pic), false);
        String requestUrl = UrlBuilder.buildSignedUrl(this, "/fileUpload/uploadAptitudeFile.do", reqData);
        Logger.log("test", RequestSigner.signUrl(getApplicationContext(), requestUrl, reqData));
        RequestCallback upLoadCallback = new RequestCallback(this) {
            public void handleResponse(JSONObject jsonObj) {
                UploadAptitudeFileResponse response = JSON.parseObject(jsonObj.toString(),
                        UploadAptitudeFileResponse.class);
                // A null result leaves the item unchanged, but currentIndex is reset to 0 after
                // every successful response either way.
                Bitmap bimap =  BitmapUtils.decodeBitmap(path,400,325);
                UploadAptitudeFileResult result = response.getBody().getResult();
                if(result != null) {
                    currentItem.setImage(bimap, result.getFileName());
                }
                currentIndex = 0;
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String statusCode, String msg) {
                dismissProgress();
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                currentItem.reset();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((JSONObject) response);
            }
        };
        // The request tag is currentIndex as text, for example "0".
        executeRequest(new UploadRequest(requestUrl, params, upLoadCallback, upLoadCallback), "" + currentIndex);
    }

    /**
     * The dialog and its two listeners are built once and then reused. Request code 161 is the
     * camera and 162 the album, matching the cases in onActivityResult.
     */
    private void showPhotoDialog() {
        if (photoPickerDialog == null) {
            photoPickerDialog = new PhotoPickDialog(this, R.style.MyCommonDlg);
            photoPickerDialog.setOnCameraClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Must match the path rebuilt in onActivityResult for code 161, because the
                    // camera writes to this file instead of returning the image in the result.
                    String photoPath = FileUtils.getDirPath("image") + File.separator + NetworkUtils.getPhoneNumber(activity) + currentIndex + ".jpg";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                    startActivityForResult(intent, 161);
                }
            });
            photoPickerDialog.setOnAlbumClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
                    photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(photoPickerIntent, 162);
                }
            });
        }
        photoPickerDialog.show();
    }

    /**
     * Logs in again with the session username and the stored password after a successful submit.
     * On success it either closes at once with RESULT_OK, when either response info has
     * isShowDialog 0, or shows the success dialog; on failure it logs out and closes.
     */
    private void performLogin() {
        String username = session.getUsername();
        String password = NetworkUtils.getPassword(this);
        if (loginHelper == null) {
            loginHelper = new LoginManager(this);
        }
        loginHelper.setLoginListener(new LoginListener() {

            @Override
            public void startLogin() {

            }

            @Override
            public void loginSuccess() {
                // If neither info is set, or any set info has a value other than 0, the success
                // dialog is shown.
                if ((updateDialogueInfo != null && updateDialogueInfo.getIsShowDialog() == 0)
                        || (addDialogueInfo != null && addDialogueInfo.getIsShowDialog() == 0)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showSuccessDialog();
                }
            }

            @Override
            public void loginError(String statusCode, String msg) {
                logout();
                finish();
            }
        });
        loginHelper.login(username, password, true);
    }

    /**
     * Uses the server's dialog text when a response info exists, otherwise a fixed success text.
     * The dialog can't be cancelled, so OK is the only way out; it returns submitSuccess=true,
     * unlike the no-dialog path, which returns RESULT_OK with no data.
     */
    private void showSuccessDialog() {
        String content = "提交成功";
        if (updateDialogueInfo != null) {
            content = updateDialogueInfo.getDialogContent();
        } else if (addDialogueInfo != null) {
            content = addDialogueInfo.getDialogContent();
        }
        CustomDialog dialog = new CustomDialog(this, false);
        dialog.setContent("", content);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent data = new Intent();
                data.putExtra("submitSuccess", true);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Saves the session key together with the password encrypted under that key, opens the login
     * screen marked as coming from PerfectInformActivity, and broadcasts "MERCHANTS_LOGIN_OUT". A
     * failure while saving is printed and ignored, so the login screen and the broadcast still
     * follow.
     */
    private void logout() {
        Intent i = new Intent(this, LoginActivity.class);
        try {
            session.save(this, session.getSessionKey(), CryptoUtils.encrypt(
                    session.getSessionKey(), NetworkUtils.getPassword(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        i.putExtra("from", PerfectInformActivity.class.getSimpleName());
        startActivity(i);
        Intent intent = new Intent("MERCHANTS_LOGIN_OUT");
        sendBroadcast(intent);
    }

    @Override
    protected void initData() {
        // Reads the enterprise passed in by start(); without it an error toast is shown and the
        // screen finishes.
        super.initData();
        uploadItems = new ArrayList<PicItemView>();
        imageWidth = (int) DensityUtils.getScreenSize(this);
        imageHeight = (int) DensityUtils.getScreenSize(this);
        if (getIntent() != null) {
            enterpriseInfo = (EnterpriseInfo) getIntent().getSerializableExtra("info");
        }
        if (enterpriseInfo == null) {
            Toast.makeText(activity, getString(R.string.bad_enterprise_info), Toast.LENGTH_LONG)
                    .show();
            finish();
        }
        fromType = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int from) {
        for (PicItemView item:uploadItems){
            for (EnterpriseQualificationPic pic:pics){
                if ((""+pic.getEpType()).equals(item.geteType())){
                    item.setmPicInfo(pic);
                    item.loadImage(pic.getEpPic());
                    break;
                }
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_qualification_upload);
        itemContainer = (LinearLayout) findViewById(R.id.container_add_image);
        submitButton = (Button) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.CommonTitleText);
        cancelButton = (Button) findViewById(R.id.CommonTitleButton);
        linkView = (TextView) findViewById(R.id.complete_qualification_link);
    }

    @Override
    protected void initListeners() {
        titleView.setText(getString(R.string.enterprise_qualification));
        linkView.setText(R.string.enterprise_qualification_how_to_upload);
        linkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        linkView.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        linkView.setVisibility(View.VISIBLE);
        linkView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseQualificationUploadActivity.this, WebViewActivity.class);
                intent.putExtra("url", UrlBuilder.getH5Url());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", getString(R.string.enterprise_qualification_how_to_upload));
                intent.putExtra("hideNav", false);
                startActivity(intent);
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent unless the required items pass validation.
                if (validateItems()) {
                    submitEnterprise();
                }
            }
        });
        // Passes the enterprise type as text and relies on initData having set enterpriseInfo; the
        // type list comes back in onNotNullTypesLoaded.
        loadPicTypes("" + enterpriseInfo.geteType());
    }

    @Override
    protected void onNotNullTypesLoaded(String types) {
        // types is a comma-separated list of "type-name" entries; e.g. "1-Licence,8-ID card" gives
        // type "1" named "Licence" and type "8" named "ID card" with the either-or note appended.
        final List<String> important = Arrays.asList(types.split(","));
        for (int i = 0; i < important.size(); i++) {
            int index = important.get(i).indexOf("-");
            String type = (important.get(i).substring(0, index));
            String typeName = important.get(i).substring(index + 1);
            // Type 1 gets a note for enterprise types 6 and 7, for which validateItems also skips
            // it; types 8 and 9 get notes marking them as alternatives to each other.
            if (type.equals("1") && (enterpriseInfo.geteType() == 6 || enterpriseInfo.geteType() == 7)) {
                typeName = typeName + "(盈利机构需上传资质，方便审核)";
            }
            if (type.equals("8")) {
                typeName = typeName + "(和法人授权委托书二选一)";
            }
            if (type.equals("9")) {
                typeName = typeName + "(和法人身份证二选一)";
            }
            PicItemView item = createItemView(type, typeName);
            uploadItems.add(item);
            // Inserting at index i keeps list order and places the items ahead of any views
            // already in the container.
            itemContainer.addView(item, i);
        }
        // Same update-path test as in submitEnterprise: a real enterprise id and a fromType
        // outside 1 to 3.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType != 1 && fromType != 2 && fromType != 3) {
            loadPics();
        }
    }
    /**
     * 添加/修改企业
     */
    protected void submitEnterprise() {
        showProgress("", "", true);
        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("eName", enterpriseInfo.geteName());
        param.put("eAddress", enterpriseInfo.geteAddress());
        param.put("eContactor", enterpriseInfo.geteContactor());
        param.put("eLicenseNo", enterpriseInfo.geteLicenseNo());
        param.put("eMobile", enterpriseInfo.geteMobile());
        if (enterpriseInfo.geteType() == 3 || enterpriseInfo.geteType() == 4) {
            param.put("eParentId", enterpriseInfo.geteParentId());
        }
        param.put("eProvince", enterpriseInfo.geteProvince());
        param.put("eCity", enterpriseInfo.geteCity());
        param.put("eRegion", enterpriseInfo.geteRegion());
        param.put("eType", enterpriseInfo.geteType());
        param.put("eParentId", enterpriseInfo.geteParentId());
        // Pictures already stored on the server are resent as they are; new uploads become fresh
        // records with an empty id and times and the server file name as epPic. Items with neither
        // are left out.
        List<EnterpriseQualificationPic> addPics = new ArrayList<EnterpriseQualificationPic>();
        for (PicItemView item : uploadItems) {
            if (item.getmPicInfo() != null) {
                addPics.add(item.getmPicInfo());
            } else {
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    EnterpriseQualificationPic newPic = new EnterpriseQualificationPic();
                    newPic.seteId(enterpriseId);
                    newPic.setEpEndTime("");
                    newPic.setEpId("");
                    newPic.setEpPic(item.getImageUrl());
                    newPic.setEpType(item.geteType());
                    newPic.setEpStartTime("");
                    addPics.add(newPic);
                }
            }
        }
        param.put("epList", addPics);
        param.put("uid", session.getUid());
        param.put("eStatus", 2);
        String url;
        // Update path: a non-empty id other than "0" and fromType not 1, 2 or 3; e.g. id "15" with
        // fromType 0 updates, while the same id with fromType 2 adds.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType != 1 && fromType != 2 && fromType != 3) {
            param.put("eId", enterpriseId);
            url = "/biz/v4.2.6/updateEnterpriseAndPic.html";
        } else {
            // The add path sends the role and, when a user name is present, the account
            // credentials.
            param.put("roleId", enterpriseInfo.getRoleId());
            if (!TextUtils.isEmpty(enterpriseInfo.getUserName()) && !TextUtils.isEmpty(enterpriseInfo.getUserName())) {
                param.put("username", enterpriseInfo.getUserName());
                param.put("password", enterpriseInfo.getPassword());
            }
            url = "/biz/v4.2.6/addEnterpriseAndPic.html";
        }
        // The signed string map, not param itself, is what the request carries.
        Map<String, String> params = RequestSigner.sign(this, param);
        String requestUrl = UrlBuilder.buildApiUrl(this, url);
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType != 1 && fromType != 2 && fromType != 3) {
            RequestCallback callback = new RequestCallback(this) {

                @Override
                public void onSuccess(Object response) {
                    handleUpdateResponse((EnterpriseUpdateResponse) response);
                }

                @Override
                public void onError(String statusCode, String msg) {
                    dismissProgress();
                    showToast(getString(R.string.enterprise_qualification_upload_toast_2c5));
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }

                public void handleUpdateResponse(EnterpriseUpdateResponse response) {
                    // Stored before the check so the login listener and the success dialog can
                    // read it; only isSuccess 1 continues to login.
                    EnterpriseQualificationDialogueInfo result = response.getBody().getResult();
                    updateDialogueInfo = result;
                    if (result.getIsSuccess() == 1) {
                        performLogin();
                    } else {
                        showToast(getString(R.string.server_error_tip));
                    }
                }
            };
            executeRequest(new ApiRequest(1, requestUrl, EnterpriseUpdateResponse.class,
                    callback, callback).withParams(params));
        } else {
            RequestCallback callback = new RequestCallback(this) {

                @Override
                public void onSuccess(Object response) {
                    handleAddResponse((EnterpriseAddResponse) response);
                }

                @Override
                public void onError(String statusCode, String msg) {
                    dismissProgress();
                    showToast(getString(R.string.enterprise_qualification_upload_toast_2c5));
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }

                public void handleAddResponse(EnterpriseAddResponse response) {
                    // The returned id is saved into the session even when empty; only a non-empty
                    // id continues to login.
                    addDialogueInfo = response.getBody().getResult();
                    session.setEnterpriseId(addDialogueInfo.geteId());
                    if (!TextUtils.isEmpty(addDialogueInfo.geteId())) {
                        performLogin();
                    } else {
                        showToast(getString(R.string.server_error_tip));
                    }
                }
            };
            executeRequest(new ApiRequest(1, requestUrl, EnterpriseAddResponse.class,
                    callback, callback).withParams(params));
        }
    }

    /**
     * Type 1 is skipped for enterprise types 6 and 7. Every other item except 8 and 9 must have
     * status 1; the first missing one shows a toast and stops the loop. When both 8 and 9 are
     * present one uploaded is enough, e.g. 8 at status 1 and 9 at 0 passes. When only one of them
     * is present, it must be uploaded itself.
     */
    protected boolean validateItems() {
        boolean success = true ;
        // 类型8和9二选一，单独校验
        List<PicItemView> pairs = new ArrayList<PicItemView>();
        for (PicItemView item : uploadItems) {
            if (item.geteType().equals("1") && (enterpriseInfo.geteType() == 6 || enterpriseInfo.geteType() == 7)) {
            }else {
                if (item.geteType().equals("8") || item.geteType().equals("9")) {
                    pairs.add(item);
                }
                if (item.getStatus() != 1 && !item.geteType().equals("8") && !item.geteType().equals("9")) {
                    success = false;
                    Toast.makeText(activity, getString(R.string.please_upload_lack_item),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        if(pairs.size() == 2) {
            if(pairs.get(0).getStatus() != 1 && pairs.get(1).getStatus() != 1) {
                if (success) {
                    success = false;
                    Toast.makeText(activity, getString(R.string.please_upload_lack_item),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            for (int i = 0; i < pairs.size(); i++) {
                if(pairs.get(i).getStatus() != 1) {
                    success = false;
                    Toast.makeText(activity, getString(R.string.please_upload_lack_item),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 161:
                    String photoPath = FileUtils.getDirPath("image") + File.separator + NetworkUtils.getPhoneNumber(this) + currentIndex + ".jpg";
                    handleCapturedImage(new File(photoPath));
                    break;
                case 162:
                    handlePickedImage(data);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
