/*
 * Drives the screen for writing either a top-level comment with images or a text-only reply. The
 * intent's "from" value chooses the mode. For a comment, the image grid is backed by listData,
 * which always ends with an empty UpLoadResult used as the add slot. Adding an image runs camera
 * or gallery, then crop, compress and upload: each step returns through onActivityResult, which
 * the activity must forward, and filePathCurrentPic carries the path between steps. Confirm
 * validates the text, then posts a comment with the collected image URLs or a reply. A result of 1
 * finishes the activity with RESULT_OK.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.viewModel.BaseViewModel;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CommentEditBinding;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.entity.UpLoadResult;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.view.activity.ToCommentActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.adapter.PicSelectAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ToCommentViewModel extends BaseViewModel implements PicSelectAdapter.OnPicActionListener, PicSelectAdapter.OnPicDeleteListener {

    private EditText commentEdit;
    private MyGridView gridView;

    /**
     * The three request codes route onActivityResult to the camera, gallery and crop handlers.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x0A1;
    public static final int REQUEST_CODE_PICK_PHOTO = 0x0A2;
    public static final int REQUEST_CODE_ZOOM_PHOTO = 0x0A3;
    /**
     * Path the crop activity writes to. It is set before cropping and read after the crop returns.
     */
    private String filePathCurrentPic;

    private PhotoPickDialog uploadImageDialog;
    /**
     * Set when the take-photo option is tapped; the camera writes the full image here and
     * handleFromCamera crops from it.
     */
    private File cameraFile;

    /**
     * If this matches neither ToCommentActivity constant, the grid is left as laid out and confirm
     * does nothing after the empty-text check.
     */
    private int from;
    private int topicId;
    private int commentArea;
    private PicSelectAdapter adapter;

    public static final String UPLOAD_IMG = "v2/qiniu/uploadImg";
    public ObservableField<String> titleStr = new ObservableField<>();
    public ObservableField<String> countStr = new ObservableField<>();

    /**
     * Uploaded images in order, followed by one empty entry whose null file path marks the add
     * slot.
     */
    private List<UpLoadResult> listData = new ArrayList<>();
    /**
     * Rebuilt from listData just before a comment is posted.
     */
    private List<String> imageUrl = new ArrayList<>();
    public TextWatcher editWatcherCommand = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Shows the current length against 200, so 15 characters give "15/200"; nothing here
            // stops input beyond 200.
            countStr.set(text.length() + "/200");
        }
    };

    public ToCommentViewModel(BaseActivity baseActivity, CommentEditBinding binding) {
        super(baseActivity);

        gridView = binding.gridPics;
        commentEdit = binding.etComment;
        initData();
    }

    private void initData() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Each missing extra defaults to 0.
            from = intent.getIntExtra("from", 0);
            topicId = intent.getIntExtra("topicId", 0);
            commentArea = intent.getIntExtra("commentArea", 0);
        }
        titleStr.set(mContext.getString(R.string.do_comment_str));
        countStr.set("0/200");
        if (from == ToCommentActivity.CHILD_COMMENT) {//回复
            gridView.setVisibility(View.GONE);
        } else if (from == ToCommentActivity.PARENT_COMMENT) {//评论
            gridView.setVisibility(View.VISIBLE);
            listData.clear();
            // The first and only entry is the empty add slot.
            UpLoadResult result = new UpLoadResult();
            listData.add(result);
            adapter = new PicSelectAdapter(listData, mContext);
            gridView.setAdapter(adapter);
            adapter.setActionListener(this);
            adapter.setDeleteListener(this);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.confrim_btn:
                // Trims before the check, so text of only spaces is rejected with a toast.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    Toast.makeText(mContext, R.string.input_comment_please, Toast.LENGTH_SHORT).show();
                } else {
                    if (from == ToCommentActivity.PARENT_COMMENT) {
                        toComment();
                    } else if (from == ToCommentActivity.CHILD_COMMENT) {
                        commentReply();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void ShowImageDialog() {
        // The dialog and its listeners are created on first use and reused afterwards.
        if (uploadImageDialog == null) {
            uploadImageDialog = new PhotoPickDialog(mContext, R.style.ShareDialog);
            uploadImageDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 以当前时间戳作为图片文件名
                    String fileName = String.format("_%1$s.jpg", System.currentTimeMillis());
                    // Saved in the "image" directory under a millisecond-timestamp name, so each
                    // capture gets a fresh file.
                    cameraFile = new File(FileUtils.getOrCreateDir("image"), fileName);
                    Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to this file URI, so handleFromCamera reads cameraFile
                    // rather than the result intent.
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    mContext.startActivityForResult(getImageByCamera, REQUEST_CODE_TAKE_PHOTO);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            uploadImageDialog.setPickPhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent getImageFromAlbum = new Intent(Intent.ACTION_PICK, null);
                    getImageFromAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    mContext.startActivityForResult(getImageFromAlbum, REQUEST_CODE_PICK_PHOTO);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        uploadImageDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is ignored and leaves the stored
        // paths unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_TAKE_PHOTO:
                        handleFromCamera();
                        break;
                    case REQUEST_CODE_PICK_PHOTO:
                        handleFromPhotos(data);
                        break;
                    case REQUEST_CODE_ZOOM_PHOTO:
                        handleUploadImg();
                        break;
                }

                break;
            default:
                break;
        }
    }


    private void handleFromCamera() {
        // Without a capture file there is nothing to crop.
        if (cameraFile == null) {
            return;
        }
        // filePathCurrentPic is set to the crop output, a separate file from the camera file,
        // so the upload reads the cropped image.
        filePathCurrentPic = new File(FileUtils.getOrCreateDir("image"), String.format("crop_%1$s.jpg", System.currentTimeMillis())).getAbsolutePath();
        // 裁剪后图片的保存路径
        Uri imageUri = Uri.parse("file://" + filePathCurrentPic);
        // Crops from the camera file into filePathCurrentPic, and the result returns as
        // REQUEST_CODE_ZOOM_PHOTO.
        startPhotoZoom(Uri.fromFile(cameraFile), imageUri);

    }

    /**
     * 从相册选取图片
     */
    private void handleFromPhotos(Intent data) {
        String fileName = String.format("_%1$s.jpg", System.currentTimeMillis());
        // The gallery's own URI is the crop source; the crop output goes to this new file in the
        // "image" directory.
        filePathCurrentPic = new File(FileUtils.getOrCreateDir("image"), fileName).getAbsolutePath();
        startPhotoZoom(data.getData(), Uri.parse("file://" + filePathCurrentPic));

    }

    /**
     * 上传图片
     */
    private void handleUploadImg() {
        // Nothing is uploaded if no crop target path was set.
        if (TextUtils.isEmpty(filePathCurrentPic)) {
            return;
        }
        // compressImage is given the cropped file and a 61dp bound for both dimensions, and
        // returns the path of the file that is uploaded. The uncompressed path is kept on the
        // result for display.
        String newFilePath = BitmapUtils.compressImage(filePathCurrentPic,
                DensityUtils.dpToPx(mContext, 61.0F), DensityUtils.dpToPx(mContext, 61.0F));

        doUploadImageTask(filePathCurrentPic, newFilePath);
    }

    private void startPhotoZoom(Uri uri, Uri newUri) {
        // Asks for a 1:1 crop scaled to 640x640 JPEG. With return-data false the image is written
        // to the EXTRA_OUTPUT URI rather than returned in the intent.
        Intent zoomImageIntent = new Intent("com.android.camera.action.CROP");
        zoomImageIntent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        zoomImageIntent.putExtra("crop", "true");

        // aspectX aspectY是宽高的比例
        zoomImageIntent.putExtra("aspectX", 1);
        zoomImageIntent.putExtra("aspectY", 1);

        // outputX outputY是裁剪图片宽高
        zoomImageIntent.putExtra("outputX", 640);
        zoomImageIntent.putExtra("outputY", 640);
        zoomImageIntent.putExtra("return-data", false);
        zoomImageIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        zoomImageIntent.putExtra("noFaceDetection", true); // no face detection

        zoomImageIntent.putExtra("scale", true);
        zoomImageIntent.putExtra("scaleUpIfNeeded", true);

        zoomImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);

        mContext.startActivityForResult(zoomImageIntent, REQUEST_CODE_ZOOM_PHOTO);


    }

    private void doUploadImageTask(String filePath, String newFilePath) {
        MultipartParams params = new MultipartParams();
        // The compressed file is sent as the multipart field "upfile".
        params.put("upfile", new File(newFilePath));
        // The progress dialog is dismissed in onSuccess or onError.
        mContext.showProgress("", mContext.getString(R.string.uploading_comment), true);
        String url = HttpCall.getUpdateUrl(mContext, UPLOAD_IMG);
        ResponseHandler handler = new ResponseHandler<JSONObject>(mContext) {


            @Override
            public void onSuccess(JSONObject object) {
                mContext.dismissProgress();
                String json = object.toString();


                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // can build HttpResult<UpLoadResult>.
                Type resultType = new TypeReference<HttpResult<UpLoadResult>>() {
                }.getType();


                HttpResult<UpLoadResult> httpResult = JSON.parseObject(json, resultType, new Feature[0]);

                UpLoadResult result = httpResult.getResult();
                // Setting the local path marks this entry as a real image, which separates it from
                // the add slot.
                result.setFilePath(filePath);

                // Appends the new image, removes the first entry with no file path (the old add
                // slot), then appends a fresh slot so it stays last. For example [slot] becomes
                // [slot, A], then [A], then [A, slot]; adding B gives [A, slot, B], then [A, B],
                // then [A, B, slot].
                listData.add(result);
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getFilePath() == null || listData.get(i).getFilePath().isEmpty()) {
                        listData.remove(i);
                        break;
                    }
                }

                UpLoadResult addSlot = new UpLoadResult();
                listData.add(addSlot);


                adapter.notifyDataSetChanged();
            }

            // ResponseHandler has no toResponse to override (its onResponse routes to onSuccess), so
            // this empty method overrides nothing.
            public void toResponse(JSONObject object) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String errorNo, String errorMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

            }
        };

        // The same handler object is passed for both listener parameters.
        BaseRequest<?> uploadRequest = new UploadRequest(url, params, handler, handler);
        // Goes through ViewModel.executeRequest, which tags the request with this view model.
        executeRequest(uploadRequest);
    }

    @Override
    public void addPic() {
        ShowImageDialog();
    }

    @Override
    public void deletePic(int position) {
        listData.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void viewPic() {

    }

    /**
     * Keeps only entries with a non-empty URL, so the add slot is skipped.
     */
    private void getImageUrl() {
        Logger.d("test", "listData" + listData);
        imageUrl.clear();
        if (!listData.isEmpty()) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getUrl() != null && !listData.get(i).getUrl().isEmpty()) {
                    imageUrl.add(listData.get(i).getUrl());
                }
            }
        }
    }

    private void toComment() {
        getImageUrl();
        mContext.showProgress("", "", true);
        String content = commentEdit.getText().toString().trim();
        Logger.d("test", "imageUrl" + imageUrl + "size" + imageUrl.size());
        // Sends the topic, the trimmed text, the comment area and the image URLs asynchronously
        // through the Retrofit call.
        HttpCall.getApiService(mContext).doComment(topicId, content, commentArea, imageUrl).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to Integer. Only 1 finishes the screen with RESULT_OK; any
                // other value just dismisses the progress dialog and keeps the screen open.
                handleResult((Integer) result);
            }

            public void handleResult(Integer result) {
                mContext.dismissProgress();
                if (result == 1) {
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }
        });
    }

    /**
     * Replies carry no images: only topicId, the trimmed contents and commentArea go into the
     * request map.
     */
    private void commentReply() {
        mContext.showProgress("", "", true);
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("contents", commentEdit.getText().toString().trim());
        params.put("commentArea", commentArea);
        HttpCall.getApiService(mContext).commentReplyAdd(params).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object result) {
                handleResult((Integer) result);
            }

            public void handleResult(Integer result) {
                mContext.dismissProgress();
                if (result == 1) {
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }
        });
    }
}
