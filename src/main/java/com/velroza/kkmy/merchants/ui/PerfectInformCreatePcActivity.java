/*
 * Registers a new pharmacy from a single form: the store name, an SMS verification code, three
 * licence numbers with a photo of each, and the chain and scope choices from two radio groups.
 * Each photo is taken with the camera or picked from the gallery, then compressed and uploaded on
 * its own. The server's file name and id are stored in the slot chosen by currentPicType. The
 * verification code is sent to the phone number held in the session, and a one-second countdown on
 * a background executor keeps the send button disabled meanwhile. Submitting checks the fields and
 * uploaded photos, sends one signed POST with the merchant and licence data, and on success opens
 * PerfectInformActivity.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.velroza.kkmy.merchants.R;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.velroza.kkmy.merchants.bean.CreatePharmacyBean;
import com.velroza.kkmy.merchants.bean.UploadPharmacy;
import com.velroza.kkmy.merchants.util.ImageLoader;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.UploadPharmacyResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.ui.widget.MultiRowsRadioGroup;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 创建药店
 */
public class PerfectInformCreatePcActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText pharmacyNameEdit, phoneEdit, licenseNumberEdit,
            businessNumberEdit, gspNumberEdit;
    private Button sendCodeButton, submitButton, backButton;
    private RadioGroup radioGroup;
    private MultiRowsRadioGroup multiRowsRadioGroup;
    private TextView titleView;
    private MerchantInfoStore session;
    private ImageLoader imageLoader;
    private ImageView firstPicView, secondPicView, thirdPicView;
    private PhotoPickDialog photoDialog;
    private UploadPharmacy uploadPharmacy;
    private View nameLine, businessLine, licenseLine, gspLine, phoneLine;
    private int imageWidth;
    private int imageHeight;
    /**
     * Both choices start at 1 and change only in onCheckedChanged; they are passed into
     * CreatePharmacyBean when the form is submitted.
     */
    private int chainType = 0x01;
    private int scopeType = 0x01;
    /**
     * Photo slot being filled: 177, 180 or 183 for the first, second or third picture, and 0 once
     * an upload response has been handled. It is also part of the photo file name and the upload
     * request tag.
     */
    private int currentPicType;
    /**
     * Gate for upload responses. A photo tap clears it before cancelling the old request, a new
     * upload opens it again, and each response writes its slot only while it is true.
     */
    private boolean acceptUploadResult = true;
    private ScheduledExecutorService countdownExecutor;
    /**
     * Decremented on the countdown thread and read by the handler to label the button;
     * stopCountdown puts it back to 60.
     */
    private int countdownSeconds = 60;

    /**
     * Built as a field, so it runs on the thread that creates the activity. CountdownTask runs on
     * the executor thread, so it posts here instead of touching views: what 0 redraws the seconds
     * left, what 1 ends the countdown.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendCodeButton.setText(String.format(
                            getString(R.string.format_refresh_verifycode),
                            countdownSeconds));
                    break;
                case 1:
                    stopCountdown();
                    break;
            }
        }
    };

    /**
     * Each tick lowers the count by one and posts 0 while time remains, otherwise 1. From 60,
     * ticks show 59 down to 1, and the 60th tick reaches 0 and stops the countdown.
     */
    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                messageHandler.obtainMessage(0).sendToTarget();
            } else {
                messageHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Shared by all five inputs. The underline under a field is blue while it has focus; on blur
     * it stays blue if the field has non-blank text, and turns grey if it is empty or only spaces.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_yaodian_name:
                    Logger.debug("test", "et_yaodian_name   " + hasFocus);
                    if (hasFocus) {
                        nameLine.setBackgroundColor(getResources()
                                .getColor(R.color.line_blue_color));
                    } else {
                        if (TextUtils.isEmpty(pharmacyNameEdit.getText()
                                .toString().trim())) {
                            nameLine.setBackgroundColor(getResources()
                                    .getColor(R.color.grey));
                        } else {
                            nameLine.setBackgroundColor(getResources()
                                    .getColor(R.color.line_blue_color));
                        }
                    }

                    break;
                case R.id.et_phone_code:
                    Logger.debug("test", "et_phone_code   " + hasFocus);
                    if (hasFocus) {
                        phoneLine.setBackgroundColor(getResources().getColor(
                                R.color.line_blue_color));
                    } else {
                        if (TextUtils.isEmpty(phoneEdit.getText().toString()
                                .trim())) {
                            phoneLine.setBackgroundColor(getResources()
                                    .getColor(R.color.grey));
                        } else {
                            phoneLine.setBackgroundColor(getResources()
                                    .getColor(R.color.line_blue_color));
                        }
                    }

                    break;
                case R.id.et_license_number:
                    Logger.debug("test", "et_license_number   " + hasFocus);
                    if (hasFocus) {
                        licenseLine.setBackgroundColor(getResources().getColor(
                                R.color.line_blue_color));
                    } else {
                        if (TextUtils.isEmpty(licenseNumberEdit.getText()
                                .toString().trim())) {
                            licenseLine.setBackgroundColor(getResources()
                                    .getColor(R.color.grey));
                        } else {
                            licenseLine.setBackgroundColor(getResources()
                                    .getColor(R.color.line_blue_color));
                        }
                    }

                    break;
                case R.id.et_business_number:
                    Logger.debug("test", "et_business_number   " + hasFocus);
                    if (hasFocus) {
                        businessLine.setBackgroundColor(getResources().getColor(
                                R.color.line_blue_color));
                    } else {
                        if (TextUtils.isEmpty(businessNumberEdit.getText()
                                .toString().trim())) {
                            businessLine.setBackgroundColor(getResources()
                                    .getColor(R.color.grey));
                        } else {
                            businessLine.setBackgroundColor(getResources()
                                    .getColor(R.color.line_blue_color));
                        }
                    }

                    break;
                case R.id.et_gsp_number:
                    Logger.debug("test", "et_gsp_number   " + hasFocus);
                    if (hasFocus) {
                        gspLine.setBackgroundColor(getResources().getColor(
                                R.color.line_blue_color));
                    } else {
                        if (TextUtils.isEmpty(gspNumberEdit.getText()
                                .toString().trim())) {
                            gspLine.setBackgroundColor(getResources().getColor(
                                    R.color.grey));
                        } else {
                            gspLine.setBackgroundColor(getResources().getColor(
                                    R.color.line_blue_color));
                        }
                    }

                    break;
            }

        }

    };

    @Override
    protected void initData() {
        session = new MerchantInfoStore(this);
        imageLoader = new ImageLoader(this);
        // Both compression bounds come from the screen width and are passed to
        // BitmapUtils.compress for every photo.
        imageWidth = DensityUtils.getScreenWidth(this);
        imageHeight = DensityUtils.getScreenWidth(this);
        // Holds the three picture slots that checkInput and submitPharmacy read.
        uploadPharmacy = new UploadPharmacy();
    }

    @Override
    protected void initViews() {
        // The layout must be set before any findViewById call below, or they find nothing.
        setContentView(R.layout.ac_perfect_inform_create_pc);
        pharmacyNameEdit = (EditText) findViewById(R.id.et_yaodian_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone_code);
        sendCodeButton = (Button) findViewById(R.id.bt_send_code);

        submitButton = (Button) findViewById(R.id.bidButton);

        radioGroup = (RadioGroup) findViewById(R.id.gr_chain_box);
        multiRowsRadioGroup = (MultiRowsRadioGroup) findViewById(R.id.rg_zouguo);
        titleView = (TextView) findViewById(R.id.commonTitle);
        backButton = (Button) findViewById(R.id.commonBack);
        firstPicView = (ImageView) findViewById(R.id.iv_photo_one);
        secondPicView = (ImageView) findViewById(R.id.iv_photo_two);
        thirdPicView = (ImageView) findViewById(R.id.iv_photo_three);
        licenseNumberEdit = (EditText) findViewById(R.id.et_license_number);
        businessNumberEdit = (EditText) findViewById(R.id.et_business_number);
        gspNumberEdit = (EditText) findViewById(R.id.et_gsp_number);

        nameLine = findViewById(R.id.v_name_line);
        phoneLine = findViewById(R.id.v_phone_line);
        licenseLine = findViewById(R.id.v_license_line);
        businessLine = findViewById(R.id.v_business_line);
        gspLine = findViewById(R.id.v_gsp_line);

    }

    @Override
    protected void initListeners() {
        titleView.setText(getString(R.string.new_create_drugstore));
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // One callback serves both radio groups; onCheckedChanged tells them apart only by the
        // checked button id.
        multiRowsRadioGroup.setOnCheckedChangeListener(this);
        titleView.setText(R.string.new_create_drugstore);

        pharmacyNameEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
        licenseNumberEdit.setOnFocusChangeListener(focusListener);
        businessNumberEdit.setOnFocusChangeListener(focusListener);
        gspNumberEdit.setOnFocusChangeListener(focusListener);
        firstPicView.setOnClickListener(this);
        secondPicView.setOnClickListener(this);
        thirdPicView.setOnClickListener(this);
    }

    /**
     * Handles only results with RESULT_OK; a cancelled camera or gallery run leaves the slot
     * unchanged. Codes 161 and 162 match the requests started in cameraListener and imageListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 161: // 拍照
                    // Builds the same path cameraListener gave the camera app, so currentPicType
                    // must not change between launching the camera and this result.
                    String captureImg = FileUtils.getDirectory("image")
                            + File.separator
                            + NetworkUtils.getFileNamePrefix(this)
                            + currentPicType + ".jpg";
                    File captureImgFile = new File(captureImg);
                    uploadCapturedImage(captureImgFile);
                    break;
                case 162: // 相册选择
                    onPickImageResult(data);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Turns a gallery result into a file path and uploads it. A null intent, a null Uri, or a path
     * that can't be resolved ends without any upload.
     */
    private void onPickImageResult(Intent data) {
        String imagePath = null;

        if (data == null) {
            return;
        }

        Uri imageUri = data.getData();
        if (imageUri != null) {

            Cursor cursor = getContentResolver().query(imageUri, null,
                    null, null, null);
            if (cursor != null) {
                // getColumnIndex returns -1 when the provider has no DATA column, so the index is
                // checked before reading the row.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && dataIndex >= 0) {
                    imagePath = cursor.getString(dataIndex);
                }
                cursor.close();

                if (imagePath == null || "".equals(imagePath)) {
                    return;
                }
            } else {
                // With no cursor, the Uri path is used directly as a file path, as for a file:
                // Uri; a file that doesn't exist stops here.
                File imageFile = new File(imageUri.getPath());
                if (!imageFile.exists()) {
                    return;
                }
                imagePath = imageFile.getAbsolutePath();

            }

        }

        if (imagePath != null) {
            // The original path is kept for decoding the preview later, and the compressed copy is
            // what gets uploaded.
            uploadAptitudeFile(imagePath,
                    BitmapUtils.compress(imagePath, imageWidth, imageHeight));
        }

    }

    private void uploadCapturedImage(File captureImgFile) {
        // Rebuilds the capture path by name through FileUtils.getFilePath; the preview is decoded
        // from this path once the upload succeeds.
        String captureImg = FileUtils.getFilePath("image",
                NetworkUtils.getFileNamePrefix(this) + currentPicType + ".jpg");

        String compressedImagePath = BitmapUtils.compress(captureImgFile, imageWidth, imageHeight);

        uploadAptitudeFile(captureImg, compressedImagePath);
    }

    /**
     * Sends one picture as multipart data under "fileData", with the merchant id and staff id
     * added to the URL by UrlBuilder. The request is tagged with the current slot number, so a
     * later photo tap can cancel it with cancelRequest.
     */
    private void uploadAptitudeFile(final String imagePath,
                                    String compressedImagePath) {
        MultipartParams params = new MultipartParams();
        params.put("fileData", new File(compressedImagePath));
        Map<String, Object> dataMap = new HashMap<String, Object>();

        dataMap.put("merchantId", NetworkUtils.getMerchantId(this));
        dataMap.put("merchantStaffId", session.getMerchantStaffId());

        showProgress("", getString(R.string.today_submting), true);
        // Reopens the gate, which the photo tap closed, so this upload's response can fill its
        // slot.
        acceptUploadResult = true;
        String url = UrlBuilder.build(this, "/fileUpload/uploadAptitudeFile.do", dataMap);
        Logger.debug("test", RequestSigner.buildFullUrl(getApplicationContext(), url, dataMap));

        RequestCallback requestListener = new RequestCallback(
                PerfectInformCreatePcActivity.this) {

            // Fills the slot for the current photo: 177 goes to index 0 and the first view, 180 to
            // index 1 and the second, 183 to index 2 and the third. Each slot gets the returned
            // file name in picUrls, which checkInput tests, and the file id in picIds, which
            // submitPharmacy sends.
            @SuppressWarnings("deprecation")
            public void handleAptitudeResponse(JSONObject result) {
                UploadAptitudeFileResponse response = JSON.parseObject(result
                        .toString(), UploadAptitudeFileResponse.class);
                // The preview is decoded from the uncompressed path at 400 by 325.
                Bitmap bitmap = BitmapUtils
                        .decodeBitmap(imagePath, 400, 325);

                if (currentPicType == 180) {
                    if (acceptUploadResult) {
                        secondPicView.setImageBitmap(bitmap);
                        uploadPharmacy.getPicUrls()[1] = response
                                .getBody().getResult()
                                .getFileName();
                        uploadPharmacy.getPicIds()[1] = response.getBody()
                                .getResult().getFileId();
                        acceptUploadResult = false;
                    }

                } else if (currentPicType == 177) {

                    if (acceptUploadResult) {
                        firstPicView.setImageBitmap(bitmap);
                        uploadPharmacy.getPicUrls()[0] = response
                                .getBody().getResult()
                                .getFileName();
                        uploadPharmacy.getPicIds()[0] = response.getBody()
                                .getResult().getFileId();
                        acceptUploadResult = false;
                    }
                } else if (currentPicType == 183) {
                    if (acceptUploadResult) {
                        thirdPicView.setImageBitmap(bitmap);
                        uploadPharmacy.getPicUrls()[2] = response
                                .getBody().getResult()
                                .getFileName();
                        uploadPharmacy.getPicIds()[2] = response.getBody()
                                .getResult().getFileId();
                        acceptUploadResult = false;
                    }
                }
                // After any response the slot is reset to 0, which matches no branch, and the gate
                // opens again.
                currentPicType = 0;
                acceptUploadResult = true;
            }

            @Override
            public void onSuccess(Object response) {
                // Upload responses arrive as org.json objects and are parsed into
                // UploadAptitudeFileResponse by fastjson.
                handleAptitudeResponse((JSONObject) response);
            }

            @Override
            public void onCompleted() {
                dismissProgress();

            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(PerfectInformCreatePcActivity.this, message,
                        Toast.LENGTH_LONG).show();

            }
        };
        UploadRequest request = new UploadRequest(url, params,
                requestListener, requestListener);

        executeRequest(request, "" + currentPicType);
    }

    /**
     * Opens PerfectInformActivity with the new merchant's id and name, plus this class's simple
     * name as "from". With CLEAR_TOP and SINGLE_TOP, if that activity is already in the task, the
     * activities above it are removed and the existing instance receives the intent.
     */
    private void onUploadSuccess(UploadPharmacyResponse response) {
        Toast.makeText(PerfectInformCreatePcActivity.this, R.string.text_apply_submit_prompt,
                Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(PerfectInformCreatePcActivity.this,
                PerfectInformActivity.class);

        intent.putExtra("merchantId", response.getBody().getResult()
                .getMerchantId());
        intent.putExtra("merchantName", response.getBody().getResult()
                .getMerchantName());
        intent.putExtra("from", PerfectInformCreatePcActivity.class
                .getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 校验手机号
     */
    private boolean validatePhone(String phone) {
        // Checks in order, and only the first failure is shown. For example, a 10-digit number
        // passes the empty check, fails the 11-character check, and never reaches
        // NetworkUtils.isMobileNumber.
        boolean valid = true;
        if (TextUtils.isEmpty(phone)) {
            valid = false;
            Toast.makeText(this, R.string.text_phone_is_null, Toast.LENGTH_SHORT)
                    .show();
        } else if (phone.length() != 11) {
            valid = false;
            Toast.makeText(this, R.string.text_phone_length_error, Toast.LENGTH_SHORT)
                    .show();
        } else if (!NetworkUtils.isMobileNumber(phone)) {
            valid = false;
            Toast.makeText(this, R.string.text_phone_invalid, Toast.LENGTH_SHORT)
                    .show();
        }
        return valid;
    }

    /**
     * 发送短信验证码
     */
    private void sendVerifyCode(String phone) {
        // Posts the phone and verifyType "7" as signed parameters. The countdown starts only when
        // the send succeeds, so a failed send leaves the button active.
        showProgress(null, null, true);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("verifyType", "7");
        dataMap.put("userTel", phone);
        Map<String, String> signedParams = RequestSigner.sign(this, dataMap);

        RequestCallback requestListener = new RequestCallback(this) {
            public void handleSmsResponse(DefaultResponse response) {
                startCountdown();
            }

            @Override
            public void onSuccess(Object response) {
                handleSmsResponse((DefaultResponse) response);
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(PerfectInformCreatePcActivity.this, message,
                        Toast.LENGTH_SHORT).show();
            }
        };
        // 1: POST
        ApiRequest request = new ApiRequest(Request.Method.POST, UrlBuilder.build(this, "/sms/smsSends.do"),
                DefaultResponse.class, requestListener, requestListener);
        executeRequest(request.setParams(signedParams));
    }

    /**
     * 拍照
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Path made from the image directory, the file-name prefix and the current slot
            // number. For slot 177 the file ends in "177.jpg", and onActivityResult rebuilds the
            // same name to find the photo.
            String photoPath = FileUtils.getDirectory("image")
                    + File.separator
                    + NetworkUtils.getFileNamePrefix(PerfectInformCreatePcActivity.this)
                    + currentPicType + ".jpg";
            Intent takeCarmeraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(photoPath);
            // EXTRA_OUTPUT makes the camera app write the full image to this file instead of
            // returning a thumbnail, which is why the result intent isn't read for code 161.
            takeCarmeraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(file));
            startActivityForResult(takeCarmeraIntent, 161);

        }
    };

    /**
     * 从相册选择
     */
    private View.OnClickListener imageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens a picker over external images; onActivityResult routes code 162 to
            // onPickImageResult.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 162);
        }
    };

    private void showPhotoChooser() {
        // Built on first use and kept, so both option listeners are attached only once.
        if (null == photoDialog) {
            photoDialog = new PhotoPickDialog(
                    PerfectInformCreatePcActivity.this,
                    R.style.action_sheet_dialog);
            photoDialog.setCameraClickListener(cameraListener);
            photoDialog.setAlbumClickListener(imageListener);
        }
        photoDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send_code:

                // The code goes to the phone stored in the session, not to anything typed on this
                // screen.
                String phone = session.getPhone();

                if (validatePhone(phone)) {
                    sendVerifyCode(phone);
                }

                break;
            case R.id.bidButton: {
                if (checkInput()) {
                    submitPharmacy();
                }
                break;
            }
            case R.id.commonBack: {
                finish();
                break;
            }

            case R.id.iv_photo_one:
                // Each photo tap closes the gate and cancels the upload tagged with the old slot
                // number before switching slots. This order matters: once currentPicType changes,
                // the old tag can no longer be built.
                acceptUploadResult = false;
                cancelRequest("" + currentPicType);
                currentPicType = 177;
                showPhotoChooser();
                break;
            case R.id.iv_photo_two:
                acceptUploadResult = false;
                cancelRequest("" + currentPicType);
                currentPicType = 180;
                showPhotoChooser();
                break;
            case R.id.iv_photo_three:
                acceptUploadResult = false;
                cancelRequest("" + currentPicType);
                currentPicType = 183;
                showPhotoChooser();
                break;

        }

    }

    /**
     * Checks, in order, the store name, the code field, all three licence numbers, then the three
     * uploaded picture names. It returns true only when all pass, and shows one toast for the
     * first failure.
     */
    private boolean checkInput() {
        boolean valid = false;

        String pharmacyName = pharmacyNameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(pharmacyName)) {
            Toast.makeText(this, R.string.text_drugstore_name_is_null, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.text_phone_is_null_two, Toast.LENGTH_SHORT)
                    .show();
        } else {
            String licenseNumber = licenseNumberEdit.getText().toString()
                    .trim();
            String businessNumber = businessNumberEdit.getText().toString()
                    .trim();
            String gspNumber = gspNumberEdit.getText().toString().trim();

            if (TextUtils.isEmpty(licenseNumber)
                    || TextUtils.isEmpty(businessNumber)
                    || TextUtils.isEmpty(gspNumber)) {
                Toast.makeText(this, R.string.text_license_number_required, Toast.LENGTH_SHORT)
                        .show();
            } else if (TextUtils.isEmpty(uploadPharmacy.getPicUrls()[0])
                    || TextUtils.isEmpty(uploadPharmacy.getPicUrls()[1])
                    || TextUtils.isEmpty(uploadPharmacy.getPicUrls()[2])) {
                Toast.makeText(this, R.string.text_upload, Toast.LENGTH_SHORT)
                        .show();
            } else {
                valid = true;
            }

        }

        return valid;
    }

    /**
     * Builds one signed POST. The merchant fields come from the session plus the typed store name
     * and are sent as a JSON string. aptitudeData is an array of three entries, each with picType
     * 2, pairing cardType 1, 2 and 9 with the licence, business and GSP numbers and picIds 0, 1
     * and 2. Staff id, role id and the code are sent alongside.
     */
    private void submitPharmacy() {
        String name = pharmacyNameEdit.getText().toString().trim();
        String account = session.getAccount();
        String merchantPwd = session.getPassword();
        String merchantTel = session.getPhone();
        // The text of the field bound to phoneEdit is sent as the verification code.
        String verifyCode = phoneEdit.getText().toString().trim();

        uploadPharmacy.setLicenseNumber(licenseNumberEdit.getText().toString()
                .trim());
        uploadPharmacy.setBusinessNumber(businessNumberEdit.getText()
                .toString().trim());
        uploadPharmacy.setGspNumber(gspNumberEdit.getText().toString().trim());

        CreatePharmacyBean pharmacyBean = new CreatePharmacyBean(name, account,
                merchantPwd, merchantTel,
                chainType, scopeType, verifyCode);

        showProgress(null, null, true);
        Map<String, Object> data = new HashMap<String, Object>();
        com.alibaba.fastjson.JSONObject merchantJson = new com.alibaba.fastjson.JSONObject();
        merchantJson.put("merchantName", pharmacyBean.getMerchantName());
        merchantJson.put("account", pharmacyBean.getAccount());
        merchantJson.put("merchantPwd", pharmacyBean.getMerchantPwd());
        merchantJson.put("merchantTel", pharmacyBean.getMerchantTel());
        merchantJson.put("ischain", Integer.valueOf(pharmacyBean.getIschain()));
        // The merchant object is sent as one form field holding a JSON string, not as separate
        // parameters.
        data.put("merchant", merchantJson.toJSONString());

        JSONArray jsonArray = new JSONArray();
        com.alibaba.fastjson.JSONObject aptitude = new com.alibaba.fastjson.JSONObject();
        aptitude.put("picType", Integer.valueOf(2));
        aptitude.put("picUrl", uploadPharmacy.getPicIds()[0]);
        aptitude.put("cardType", Integer.valueOf(1));
        aptitude.put("cardNo", licenseNumberEdit.getText().toString().trim());
        jsonArray.add(aptitude);

        aptitude = new com.alibaba.fastjson.JSONObject();
        aptitude.put("picType", Integer.valueOf(2));
        aptitude.put("cardType", Integer.valueOf(2));
        aptitude.put("picUrl", uploadPharmacy.getPicIds()[1]);
        aptitude.put("cardNo", businessNumberEdit.getText().toString().trim());
        jsonArray.add(aptitude);

        aptitude = new com.alibaba.fastjson.JSONObject();
        aptitude.put("picType", Integer.valueOf(2));
        aptitude.put("cardType", Integer.valueOf(9));
        aptitude.put("cardNo", gspNumberEdit.getText().toString().trim());
        aptitude.put("picUrl", uploadPharmacy.getPicIds()[2]);
        jsonArray.add(aptitude);
        data.put("aptitudeData", jsonArray.toJSONString());
        data.put("merchantStaffId", session.getMerchantStaffId());
        data.put("roleId", pharmacyBean.getRoleId());
        data.put("verifyCode", pharmacyBean.getVerifyCode());

        String url = UrlBuilder.build(this, "/merchant/insertMerchantOrAptitude.do");
        // Signing happens after all fields are in the map; anything added later would not be
        // covered.
        Map<String, String> signedParams = RequestSigner.sign(this, data);

        RequestCallback requestListener = new RequestCallback(this) {
            public void handleUploadResponse(UploadPharmacyResponse response) {
                onUploadSuccess(response);
            }

            @Override
            public void onSuccess(Object response) {
                handleUploadResponse((UploadPharmacyResponse) response);
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(PerfectInformCreatePcActivity.this, message,
                        Toast.LENGTH_SHORT).show();
            }
        };
        // 1: POST
        ApiRequest request = new ApiRequest(Request.Method.POST, url,
                UploadPharmacyResponse.class, requestListener, requestListener);
        executeRequest(request.setParams(signedParams));

    }

    /**
     * Chain buttons set chainType to 2, 3 or 4, and scope buttons set scopeType to 1, 4, 2, 6 or
     * 3. Any other id leaves both unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_chain:
                chainType = 2;
                break;
            case R.id.rb_chain_group:
                chainType = 3;
                break;
            case R.id.rb_chain_physical:
                chainType = 4;
                break;
            case R.id.rb_store:
                scopeType = 1;
                break;
            case R.id.rb_protected_area:
                scopeType = 4;
                break;
            case R.id.rb_residential:
                scopeType = 2;
                break;
            case R.id.rb_enterprise:
                scopeType = 6;
                break;
            case R.id.rb_commercial:
                scopeType = 3;
                break;
        }
    }

    private void startCountdown() {
        Toast.makeText(this, R.string.text_phone_success, Toast.LENGTH_SHORT).show();
        // A new executor for each countdown; the first tick comes one second after start, then one
        // every second after the last finished.
        countdownExecutor = Executors.newSingleThreadScheduledExecutor();
        countdownExecutor.scheduleWithFixedDelay(new CountdownTask(), 1, 1,
                TimeUnit.SECONDS);
        // Shows the full count at once, since the first tick only comes a second later, then greys
        // out and disables the button until stopCountdown.
        sendCodeButton.setText(String.format(
                getString(R.string.format_refresh_verifycode),
                countdownSeconds));
        sendCodeButton.setTextColor(Color.parseColor("#A4A4A4"));
        sendCodeButton.setBackgroundResource(R.drawable.shap_border_btngrey);
        sendCodeButton.setEnabled(false);
    }

    private void stopCountdown() {
        // Shutting down stops further ticks; the check skips an executor that was never created or
        // is already stopped.
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdown();
        }
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText(R.string.text_send);
        sendCodeButton.setBackgroundResource(R.drawable.shap_border_btngreen);
        sendCodeButton.setTextColor(Color.parseColor("#00E076"));
        // Reset so the next countdown starts again from 60.
        countdownSeconds = 60;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no ticks post to the handler after the activity is destroyed.
        if (countdownExecutor != null && !countdownExecutor.isShutdown()) {
            countdownExecutor.shutdown();
        }
        super.onDestroy();
    }

}
