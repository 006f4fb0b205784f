/*
 * Shows one image passed in by the calling screen, lets the user replace it with a camera shot or
 * a gallery pick, uploads a compressed copy, and hands the server's file key and name back as the
 * activity result. Intent extras set the starting image path, the title, the source type, the
 * upload endpoint and whether the finish/again buttons show. The chooser starts the camera with
 * request code 161 or the gallery with 162. The host activity must forward its activity results to
 * handleActivityResult, which compresses the image to screen size and posts it. A successful
 * upload sets viewState.uploaded, and returnResult reports imagePath and imageKey only once that
 * flag is true.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AptitudeImageViewModel extends ViewModel {

    /**
     * Starts as the "image" extra and is replaced by the file name the server returns; it is sent
     * back as "imageUrl".
     */
    public final ObservableField<String> imagePath = new ObservableField<>();

    /**
     * Cleared to null in destroy so no bitmap is kept once the view model is torn down.
     */
    public final ObservableField<Bitmap> bitmap = new ObservableField<>();

    public final TitleBarViewModel titleBar;

    /**
     * Starts from the "imageKey" extra, which may be null, and is overwritten by the returned file
     * id after a successful upload.
     */
    public String imageKey;// 图片上传后，服务端返回的图片文件key值

    public final ImageUploadState viewState = new ImageUploadState();

    /**
     * Created on the first showImageChooser call and reused after that, so its listeners are
     * attached only once.
     */
    private PhotoPickDialog imageSourceDialog;

    private MerchantInfoStore accountManager;

    public AptitudeImageViewModel(BaseActivity activity) {
        super(activity);
        titleBar = new TitleBarViewModel(activity);
        // Back in the title bar sets the result before the default back handling runs, so a
        // finished upload is still reported.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                returnResult();
                super.onBackClick();
            }
        });
        // Runs after titleBar is built, because readIntentExtras writes the title into it.
        initialize();
    }

    private void initialize() {
        accountManager = new MerchantInfoStore(mContext);
        // The screen size becomes the bounding box that compressImage shrinks both camera and
        // gallery images to.
        viewState.targetWidth = DensityUtils.getScreenWidth(mContext);
        viewState.targetHeight = DensityUtils.getScreenHeight(mContext);
        readIntentExtras();
    }

    /**
     * 读取从其他Activity传递过来的Intent
     */
    private void readIntentExtras() {

        // imagePath is set only when the extra is present, so otherwise it stays null until an
        // upload succeeds.
        if (mContext.getIntent().getStringExtra("image") != null) {
            String url = mContext.getIntent().getStringExtra("image");
            imagePath.set(url);
        }

        // A missing "from" extra defaults to 0.
        int from = mContext.getIntent().getIntExtra("from", 0);
        viewState.sourceType.set(from);
        int shuiyin = mContext.getIntent().getIntExtra("shuiyin", 0);
        // Any value other than 1, including the default 0, makes uploadImage use the gateway
        // endpoint.
        viewState.watermarkType = shuiyin; // 1：使用 fileUpload 接口上传
        String title = mContext.getIntent().getStringExtra("title");
        titleBar.title.set(title);
        imageKey = mContext.getIntent().getStringExtra("imageKey");
        int isAgain = mContext.getIntent().getIntExtra("isAgain", 0);

        // A value of 1 or 2 shows the buttons; any other value, including a missing extra (0),
        // hides them.
        if (isAgain == 2 || isAgain == 1) {
            viewState.buttonVisibility.set(View.VISIBLE);
        } else {
            viewState.buttonVisibility.set(View.GONE);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.bt_finish:
            returnResult();
            mContext.finish();
            break;

        case R.id.bt_again:
            showImageChooser();
            break;

        default:
            break;
        }
        // Tracking runs after the switch, so it records every click, including ids that match no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showImageChooser() {

        if (imageSourceDialog == null) {

            imageSourceDialog = new PhotoPickDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog);

            imageSourceDialog.setTakePhotoListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    String imageDir = FileUtils.getOrCreateDir("image");
                    // The file name comes from the user's phone, and the same path is rebuilt in
                    // the 161 result branch because the camera result does not return it; the two
                    // must stay the same.
                    String path = imageDir + File.separator + CommonUtils.getUserPhone(mContext) + ".jpg";

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));

                    // Request code 161 is matched in handleActivityResult to upload the file
                    // written at this path.
                    mContext.startActivityForResult(intent, 161);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            imageSourceDialog.setPickPhotoListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 162 is matched in handleActivityResult, which reads the chosen
                    // image from the returned data URI.
                    mContext.startActivityForResult(intent, 162);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        imageSourceDialog.show();
    }

    private void returnResult() {
        // Without a successful upload no result is set, so the caller gets the activity's default
        // RESULT_CANCELED.
        if (viewState.uploaded) {
            Intent intent = new Intent();
            intent.putExtra("imageUrl", imagePath.get());
            intent.putExtra("imageKey", imageKey);
            mContext.setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        viewState.uploaded = false;
        bitmap.set(null);
    }

    /**
     * Back sets the result and finishes, and returning true consumes the key; any other key
     * returns false so default handling goes on.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            mContext.finish();
            return true;
        }

        return false;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery activity uploads nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
        case 161:
            // 上传拍照获取的图片到服务器
            String imageDir = FileUtils.getOrCreateDir("image");
            String path = imageDir + File.separator + CommonUtils.getUserPhone(mContext) + ".jpg";
            File file = new File(path);
            uploadCameraImage(file);
            break;

        case 162:
            // 上传从相册选取的图片到服务器
            handlePickedImage(data);
            break;

        default:
            break;
        }

    }

    /**
     * 上传拍照获得的图片
     */
    private void uploadCameraImage(File file) {

        // This path, not the camera file, is passed as the original path, and it is the one scaled
        // after the server replies.
        String targetPath = FileUtils.getAppDir("image", CommonUtils.getUserPhone(mContext) + ".jpg");

        // Only the compressed copy is uploaded.
        String compressFilePath = BitmapUtils.compressImage(file, viewState.targetWidth, viewState.targetHeight);
        uploadImage(targetPath, compressFilePath);
    }

    /**
     * 上传从相册选取的图片到服务器
     */
    private void handlePickedImage(Intent data) {

        if (data == null)
            return;

        Uri originalUri = data.getData();

        if (originalUri == null)
            return;

        String[] projection = { MediaStore.Images.Media.DATA };
        // A null projection returns every column, so the DATA column index is looked up by name.
        Cursor cursor = mContext.getContentResolver().query(originalUri, null, null, null, null);
        String imagePath = null;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                // getColumnIndex gives -1 when the provider has no DATA column, and this check
                // keeps getString from being called with it.
                if (cursor.getColumnCount() > columnIndex && columnIndex != -1) {
                    imagePath = cursor.getString(columnIndex);
                }
            }

            cursor.close();

        } else {
            File file = new File(originalUri.getPath());
            if (!file.exists())
                return;

            imagePath = file.getAbsolutePath();
        }

        // Without a path, nothing is compressed or uploaded.
        if (TextUtils.isEmpty(imagePath))
            return;

        String compressFilePath = BitmapUtils.compressImage(imagePath, viewState.targetWidth, viewState.targetHeight);
        uploadImage(imagePath, compressFilePath);
    }

    /**
     * 上传图片到服务器
     * 
     * @param filePath
     *            图片原始（本地）路径
     * @param compressFilePath
     *            图片压缩后（本地）路径
     */
    private void uploadImage(final String filePath, final String compressFilePath) {

        // The connection is checked before showProgress, so an offline attempt leaves no spinner
        // on screen.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            showToast(mContext.getString(R.string.no_connector));
            return;
        }

        MultipartParams params = new MultipartParams();
        params.put("fileData", new File(compressFilePath));
        Map<String, Object> requestParams = new HashMap<>();
        String merchantId = CommonUtils.getUserId(mContext);

        requestParams.put("merchantId", merchantId);

        String merchantStaffId = accountManager.getMerchantStaffId();
        requestParams.put("merchantStaffId", merchantStaffId);

        mContext.showProgress();

        String path;
        // A watermarkType of 1 posts to the merchant fileUpload URL; any other value posts to the
        // gateway ImageUpload URL.
        if (viewState.watermarkType == 1) {
            path = ServerUrls.buildMerchantUrl(mContext, "/fileUpload/uploadAptitudeFile.do", requestParams);
        } else {
            path = ServerUrls.buildGatewayUrl(mContext, "/ImageUpload/uploadAptitudeFile.json", requestParams);
        }

        Logger.debug("test", ApiRequests.buildUrl(mContext.getApplicationContext(), path, requestParams));

        final ResponseHandler responseHandler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {

                // The cast expects the upload request to deliver a JSONObject.
                handleJson((JSONObject) response);
            }

            public void handleJson(JSONObject jsonObject) {

                UploadAptitudeFileResponse uploadResponse = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(),
                    UploadAptitudeFileResponse.class);

                // The original image is scaled to 400x325 whenever a response arrives, whether or
                // not it carries a result.
                BitmapUtils.scaleImage(filePath, 400, 325);

                UploadAptitudeFileResult result = uploadResponse.getBody().getResult();
                // With a null result, uploaded stays false and imageKey and imagePath keep their
                // old values, so returnResult reports nothing new.
                if (result != null) {
                    viewState.uploaded = true;
                    imageKey = result.getFileId();
                    imagePath.set(result.getFileName());
                }
            }

            @Override
            public void onError(String code, String message) {

                AptitudeImageViewModel.this.mContext.dismissProgress();
                Toast.makeText(AptitudeImageViewModel.this.mContext, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {

                AptitudeImageViewModel.this.mContext.dismissProgress();
            }
        };

        // The same handler serves as both the success and error listener.
        UploadRequest request = new UploadRequest(path, params, responseHandler, responseHandler);
        executeRequest(request);
    }

    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Upload and display state shared by readIntentExtras, the upload path and returnResult; the
     * private size fields are still reachable from the outer class because it is a nested class.
     */
    public static class ImageUploadState {
        public boolean uploaded = false;
        public ObservableField<Integer> sourceType = new ObservableField<>();
        public ObservableField<Integer> buttonVisibility = new ObservableField<>(View.GONE);
        private int targetWidth;
        private int targetHeight;
        public int watermarkType;
    }

}
