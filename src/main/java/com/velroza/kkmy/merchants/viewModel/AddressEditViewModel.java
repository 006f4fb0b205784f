/*
 * Drives a screen for adding or editing a delivery address and attaching a GSP certification
 * picture to it. Launch extras from initData decide the mode and the prefilled values. bindViews
 * then wires the form and sets the visibility flags, and it must run before any click or result
 * handling, since those methods read the widgets it stores. The picture goes through several
 * activity results in turn (capture or pick, then crop, then compress and upload), and the
 * uploaded file id is later sent with the address. Submitting posts either to the add or to the
 * update endpoint and closes the activity on success.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.alibaba.fastjson.JSON;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.EditAddressResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BigImageActivity;
import com.velroza.kkmy.merchants.view.activity.ProvinceCityAreaActivity;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ReceiverAddressEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressEditViewModel extends ViewModel {
    public TitleBarViewModel titleBar;

    private EditText peopleEdit;
    private EditText telEdit;
    private EditText phoneEdit;
    private Button addressButton;
    private EditText detailsAddressEdit;
    private CheckBox checkBox;
    private LinearLayout clickableLayout;

    /**
     * Region ids come from the stored address when editing, or from applyAreaFromIntent after an
     * area is picked, and they are sent as they are; they stay 0 if neither happened.
     */
    private int provinceid;//省id
    private int cityid;//市id
    private int areaid;//区id
    public final ObservableInt picAddVisible = new ObservableInt(View.GONE);
    public final ObservableInt picShowVisible = new ObservableInt(View.GONE);
    public final ObservableInt addressTipVisible = new ObservableInt(View.GONE);
    public final ObservableInt tipVisible = new ObservableInt(View.GONE);
    public final ObservableInt isDefaultAddressVisible = new ObservableInt(View.GONE);
    public final ObservableField<String> btnAddressText = new ObservableField<>("保存");

    private MerchantInfoStore infoStore;
    private DeliveryAddressInfo addressInfo;//地址信息
    /**
     * A tag of 0 means a new address and any other value means an edit; the same value picks the
     * add or update URL in submitAddress.
     */
    private int mTag;//进行新增，还是编辑地址
    private PhotoPickDialog mPickDialog;
    private File mCaptureFile;
    private int mScreenW;
    private int mScreenH;
    /**
     * Target file of the current crop, set before the crop starts and read again when the crop
     * result arrives, so processCroppedImage uploads whatever path was set last.
     */
    private String mImagePath;
    /**
     * mPicKey holds the uploaded picture's file id, which is sent as picUrl, while mPicName holds
     * its file name; a non-empty mPicName makes the GSP row open the preview instead of the
     * picker.
     */
    private String mPicKey;
    private String mPicName;
    /**
     * The number of addresses the caller already has, which decides whether the default checkbox
     * is offered and which label the save button shows.
     */
    private int addrSum;

    public AddressEditViewModel(BaseActivity activity) {
        super(activity);
        initData();
    }

    /**
     * Reads the launch extras once, at construction; a missing intent leaves the mode at 0 (add)
     * and the address at null, so no picture key or name is prefilled.
     */
    private void initData() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            mTag = intent.getIntExtra("tag", 0);
            addressInfo = (DeliveryAddressInfo) intent.getSerializableExtra("AddressInfo");
            addrSum = intent.getIntExtra("addrSum", 0);
        }

        if (addressInfo != null) {
            mPicKey = addressInfo.getPicUrl();
            mPicName = addressInfo.getPicAddress();
        }

        infoStore = new MerchantInfoStore(mContext);
        mScreenW = DensityUtils.getScreenWidth(mContext);
        mScreenH = DensityUtils.getScreenHeight(mContext);
    }

    /**
     * The order of steps matters here. The merchant-type check sets tipVisible first, but the
     * picture check at the end overwrites it, so tipVisible finally depends only on whether a
     * picture key exists. For a new address with addrSum 0, the default checkbox stays hidden, so
     * the first address is submitted as default.
     */
    public void bindViews(ReceiverAddressEditBinding addressEditBinding) {
        titleBar = new TitleBarViewModel(mContext);
        peopleEdit = addressEditBinding.peopleEdit;
        telEdit = addressEditBinding.telEdit;
        phoneEdit = addressEditBinding.phoneEdit;
        addressButton = addressEditBinding.addressButton;
        detailsAddressEdit = addressEditBinding.detailsAddressEdit;
        checkBox = addressEditBinding.checkBox;
        clickableLayout = addressEditBinding.clickableLayout;

        // Merchant types 6 and 7 get no address tip; every other type sees it.
        if (infoStore.getMerchantType() == 6 || infoStore.getMerchantType() == 7) {
            addressTipVisible.set(View.GONE);
            tipVisible.set(View.GONE);
        } else {
            addressTipVisible.set(View.VISIBLE);
            tipVisible.set(View.VISIBLE);
        }

        if (mTag == 0) { //新增收货地址
            titleBar.title.set(mContext.getString(R.string.new_receive_address));
            if (addrSum == 0) {
                isDefaultAddressVisible.set(View.GONE);
            }else{
                isDefaultAddressVisible.set(View.VISIBLE);
                checkBox.setChecked(false);
            }
        } else {
            titleBar.title.set(mContext.getString(R.string.edit_receive_address));
            // When only one address exists, the default checkbox stays hidden, so the edited
            // address keeps the default flag on submit.
            if (addrSum == 1) {
                isDefaultAddressVisible.set(View.GONE);
            }else{
                isDefaultAddressVisible.set(View.VISIBLE);
                checkBox.setChecked(false);
            }

            fillAddressData();
        }

        if (addrSum==0) {
            btnAddressText.set(mContext.getString(R.string.lb_btn_add_address));
        } else {
            btnAddressText.set(mContext.getString(R.string.confirm_save));
        }

        if (!TextUtils.isEmpty(mPicKey)) {
            picAddVisible.set(View.GONE);
            tipVisible.set(View.GONE);
            picShowVisible.set(View.VISIBLE);
        } else {
            picAddVisible.set(View.VISIBLE);
            tipVisible.set(View.VISIBLE);
            picShowVisible.set(View.GONE);
        }
    }

    /**
     * Derives the region label by cutting the detail part off the full address. For example, a
     * full address of "ProvinceCityArea Street 5" with detail "Street 5" gives "ProvinceCityArea
     * ". The full address must contain the detail text: if it does not, indexOf returns -1 and
     * substring throws.
     */
    private void fillAddressData() {
        String addressTmp = addressInfo.getDaAddressTmp();
        String daAddress = addressInfo.getDaAddress();
        String addressTmpZone = addressTmp.substring(0, addressTmp.indexOf(daAddress));
        provinceid = addressInfo.getDaProvince();
        cityid = addressInfo.getDaTown();
        areaid = addressInfo.getDaArea();
        peopleEdit.setText(addressInfo.getDaPeople());
        telEdit.setText(addressInfo.getDaTel());
        phoneEdit.setText(addressInfo.getDaPhone());
        addressButton.setText(addressTmpZone);
        detailsAddressEdit.setText(addressInfo.getDaAddress());
        // The current default address hides the checkbox, and a hidden checkbox means the address
        // is submitted with default 1, so editing never clears the default flag.
        if (addressInfo.getDaDefault() == 1) {
            isDefaultAddressVisible.set(View.GONE);
        }else{
            isDefaultAddressVisible.set(View.VISIBLE);
            checkBox.setChecked(false);
        }

    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_address://选择地区
                ProvinceCityAreaActivity.startWithLocation(mContext, null, null, 1);
                break;
            case R.id.sure_btn://确定
                if (validateInput()) {
                    submitAddress(mTag);
                }
                break;
            case R.id.linear_gsp://gsp认证
                // A picture that is already uploaded opens the preview, whose result comes back
                // with request code 0xA3 (163) and can replace the name and key; otherwise the
                // capture or pick dialog is shown.
                if (!TextUtils.isEmpty(mPicName)) {
                    BigImageActivity.startWithWatermark(mContext, "gsp上传", mPicName, mPicKey, 1, 2, 0xA3);
                } else {
                    showPhotoDialog();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the region picked in the area screen from the activity's current intent; absent ids
     * fall back to 0, and the label replaces the address button text that validateInput later
     * checks.
     */
    public void applyAreaFromIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }

        provinceid = intent.getIntExtra("provinceid", 0);
        cityid = intent.getIntExtra("cityid", 0);
        areaid = intent.getIntExtra("areaid", 0);
        String address = intent.getStringExtra("address");
        addressButton.setText(address);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with its toast. At least
     * one number is required. A tel must be exactly 11 characters, so "1380013800" (10) fails,
     * while the other phone field accepts up to 11. The address button still showing its hint text
     * counts as no region chosen.
     */
    private boolean validateInput() {
        String strPeople = peopleEdit.getText().toString();
        String strTel = telEdit.getText().toString();
        String strPhone = phoneEdit.getText().toString();
        String strAddress = addressButton.getText().toString();
        String strDetailsAddress = detailsAddressEdit.getText().toString();
        if (TextUtils.isEmpty(strPeople)) {
            Toast.makeText(mContext, R.string.no_receive_people, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(strTel) && TextUtils.isEmpty(strPhone)) {
            Toast.makeText(mContext, R.string.empty_number, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(strTel) && strTel.length()!=11) {
            Toast.makeText(mContext, R.string.phone_error_tishi, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(strPhone) && strPhone.length()>11) {
            Toast.makeText(mContext, R.string.phone_error_tishi, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(strAddress) || mContext.getString(R.string.hint_receive_address).equals(strAddress)) {
            Toast.makeText(mContext, R.string.no_receive_area, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(strDetailsAddress)) {
            Toast.makeText(mContext, R.string.no_address_details, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh address object from the widgets instead of changing the passed-in one. The id
     * is 0 for a new address or the existing id for an update. Default is 1 when the checkbox is
     * hidden or checked, and 0 only when it is shown and unchecked.
     */
    private void submitAddress(int tag) {
        mContext.showProgress();
        String url;
        if (tag == 0) {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/address/add");
        } else {
            url = ServerUrls.buildGatewayUrlNoParams(mContext, "/address/update");
        }
        DeliveryAddressInfo address = new DeliveryAddressInfo();
        address.setDaPeople(peopleEdit.getText().toString());
        address.setDaAddress(detailsAddressEdit.getText().toString());
        address.setDaProvince(provinceid);
        address.setDaTown(cityid);
        address.setDaArea(areaid);
        address.setDaId(addressInfo == null ? 0 : addressInfo.getDaId());
        address.setPicUrl(mPicKey);
        if (this.isDefaultAddressVisible.get()==View.GONE) {
            address.setDaDefault(1);
        } else if(checkBox.isChecked() ){
            address.setDaDefault(1);
        }else{
            address.setDaDefault(0);
        }
        address.setDaPhone(phoneEdit.getText().toString());
        address.setDaTel(telEdit.getText().toString());

        // The address object goes into the map unserialized under jsonParam, next to the session
        // id and user id, and ApiRequests turns the map into string request parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("jsonParam", address);
        params.put("mphsess_id", infoStore.getSessionId());
        params.put("uId", infoStore.getUserId());
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // The progress dialog opened at the start is dismissed in onError and onFinished; on
        // success, the handler reports the server message and closes the screen.
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                onEditAddressSuccess((EditAddressResponse) response);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                AddressEditViewModel.this.mContext.dismissProgress();
                Toast.makeText(AddressEditViewModel.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                AddressEditViewModel.this.mContext.dismissProgress();
            }
        };
        // the same handler serves as success and error listener
        executeRequest(new ApiRequest(Request.Method.POST, url, EditAddressResponse.class, handler, handler).setParams(requestParams));
    }

    /**
     * Hands RESULT_OK back to the caller before finishing, so the calling screen can tell that a
     * save happened.
     */
    private void onEditAddressSuccess(EditAddressResponse response) {
        String message = response.getBody().getMessage();
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * The dialog and its two listeners are created only on first use and reused afterwards. Each
     * capture makes a new timestamped file in the image directory and stores it in mCaptureFile
     * for the capture result to crop.
     */
    private void showPhotoDialog() {
        if (mPickDialog == null) {
            mPickDialog = new PhotoPickDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog);
            mPickDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final String captureName = String.format("_%1$s.jpg", System.currentTimeMillis());
                    mCaptureFile = new File(FileUtils.getOrCreateDir("image"), captureName);
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCaptureFile));
                    // 161: capture request
                    mContext.startActivityForResult(intentFromCapture, 161);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mPickDialog.setPickPhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                     "image/*");
                    // 162: gallery pick request
                    mContext.startActivityForResult(intentFromGallery, 162);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mPickDialog.show();
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled capture, pick or crop leaves the
     * state unchanged. Codes 161 and 162 both lead to a crop request (164), whose result triggers
     * compression and upload; code 163 takes the name and key returned by the preview.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 161: // capture
                cropCapturedImage();
                break;
            case 162: // gallery pick
                cropPickedImage(data);
                break;
            case 164: // crop
                processCroppedImage();
                break;
            case 163: // big image preview
                mPicName = data.getStringExtra("imageUrl");
                mPicKey = data.getStringExtra("imageKey");
                break;

        }
    }

    /**
     * Crops the captured photo in place: the source and target URIs point to the same file, so the
     * cropped image overwrites the original capture. Nothing happens if no capture file was
     * recorded.
     */
    private void cropCapturedImage() {
        if (mCaptureFile == null) {
            return;
        }
        mImagePath = mCaptureFile.getAbsolutePath();
        if (mImagePath == null) {
            return;
        }
        Uri from = Uri.fromFile(mCaptureFile);
        Uri to = Uri.parse("file://" + mImagePath);
        startCrop(from, to);
    }

    /**
     * Crops the gallery image referenced by the result data into a new timestamped file, whose
     * path is kept in mImagePath for the crop result.
     */
    private void cropPickedImage(Intent data) {
        final String captureName = String.format("_%1$s.jpg", System.currentTimeMillis());
        File file = new File(FileUtils.getOrCreateDir("image"), captureName);
        mImagePath = file.getAbsolutePath();
        Uri from = data.getData();
        Uri to = Uri.parse("file://" + mImagePath);
        startCrop(from, to);
    }

    /**
     * Scales the cropped file against the screen size read in initData and uploads the path that
     * compressImage returns.
     */
    private void processCroppedImage() {

        if (mImagePath == null) {
            return;
        }

        String compressedImage = BitmapUtils.compressImage(mImagePath, mScreenW, mScreenH);
        uploadImage(compressedImage);
    }

    /**
     * Asks for a square 640 by 640 JPEG written to the target URI rather than returned in the
     * intent, which is why processCroppedImage reads the result from mImagePath.
     */
    private void startCrop(Uri from, Uri to) {
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.setDataAndType(from, "image/*");
        intentCrop.putExtra("crop", "true");
        intentCrop.putExtra("aspectX", 1);
        intentCrop.putExtra("aspectY", 1);
        intentCrop.putExtra("outputX", 640);
        intentCrop.putExtra("outputY", 640);
        intentCrop.putExtra("return-data", false);
        intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentCrop.putExtra("noFaceDetection", true); // no face detection
        intentCrop.putExtra("scale", true);
        intentCrop.putExtra("scaleUpIfNeeded", true);
        intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, to);
        // 164: crop request
        mContext.startActivityForResult(intentCrop, 164);
    }

    /**
     * Sends the compressed file as the multipart part fileData and shows a progress dialog that
     * the handler's onError and onFinished dismiss.
     */
    private void uploadImage(String fileName) {
        final MultipartParams multipartParams = new MultipartParams();

        multipartParams.put("fileData", new File(fileName));
        HashMap<String, Object> urlParams = new HashMap<>();
        mContext.showProgress("", mContext.getResources().getString(R.string.uploading_gsp), true);
        String uploadUrl = ServerUrls.buildGatewayUrl(mContext, "/ImageUpload/uploadOriginFile.json", urlParams);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleUploadResponse((JSONObject) response);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                AddressEditViewModel.this.mContext.dismissProgress();
                Toast.makeText(AddressEditViewModel.this.mContext, errMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                AddressEditViewModel.this.mContext.dismissProgress();
            }
        };

        executeRequest(new UploadRequest(uploadUrl, multipartParams, handler, handler));
    }

    /**
     * Switches the form to the picture-shown state before parsing, so the picture row shows even
     * when the body or its result is missing. In that case mPicName and mPicKey keep their earlier
     * values; otherwise the returned file name and id replace them for preview and for submit.
     */
    private void handleUploadResponse(JSONObject response) {
        picAddVisible.set(View.GONE);
        tipVisible.set(View.GONE);
        picShowVisible.set(View.VISIBLE);
        UploadAptitudeFileResponse uploadAptitudeFileResponse =
            JSON.parseObject(response.toString(), UploadAptitudeFileResponse.class);
        if (uploadAptitudeFileResponse != null && uploadAptitudeFileResponse.getBody() != null) {
            UploadAptitudeFileResult uploadAptitudeFileResult = uploadAptitudeFileResponse.getBody().getResult();
            if (uploadAptitudeFileResult != null) {
                mPicName = uploadAptitudeFileResult.getFileName();
                mPicKey = uploadAptitudeFileResult.getFileId();
            }
        }
    }
}
