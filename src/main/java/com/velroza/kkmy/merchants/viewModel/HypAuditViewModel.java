/*
 * Drives the legal-person audit screen: on construction it builds three picture slots (hand-held
 * ID card, card front, card back), posts the audit query and fills the title, legal name,
 * pictures, status and reject reason from the reply. The audit status kept in ButtonState, the
 * entered legal name and the slot image URLs together decide, through updateButtonStates, whether
 * uploads and submission are enabled. Tapping an empty slot opens a camera/gallery picker; the
 * result comes back through onActivityResult, is compressed and uploaded, and the returned file
 * name and id are written into the slot recorded in currentPictureIndex. Submit posts the legal
 * name, the slot keys and the audit id, and closes the activity when the reply status is 1.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.model.HypAuditWrapper;
import com.velroza.kkmy.merchants.model.PictureListModel;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultStatusResponse;
import com.velroza.kkmy.merchants.response.HypAuditResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.HypAuditResult;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BigImageActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The host activity has to forward its onActivityResult calls here, because captured, picked and
 * big-image results are applied nowhere else.
 */
public class HypAuditViewModel extends ViewModel {

    /**
     * Created lazily on the first empty-slot tap and reused afterwards, so its two listeners are
     * attached once.
     */
    private PhotoPickDialog photoDialog;
    private MerchantInfoStore session;
    private InputMethodManager inputMethodManager;

    /**
     * Filled only when the server sends a non-empty title; titleVisibility in ButtonState shows or
     * hides it.
     */
    public final ObservableField<String> hypAuditTitle = new ObservableField<>();//审核模块标题

    public final TitleBarViewModel titleBar;

    //审核状态文字
    public final ObservableField<String> statusText = new ObservableField<>(mContext.getString(R.string.string_not_dredge));
    //开通状态文字
    public final ObservableField<String> auditStatusText = new ObservableField<>(mContext.getString(R.string.string_not_dredge));
    //提交按钮文字，随审核状态变化
    public final ObservableField<String> submitText = new ObservableField<>(mContext.getString(R.string.string_submit_btn));
    /**
     * Set both from the watcher (trimmed text) and from the server's EntInfo, and sent unchanged
     * as the legal name on submit.
     */
    public final ObservableField<String> legalName = new ObservableField<>();

    //审核拒绝原因，审核拒绝时显示
    public final ObservableField<String> rejectReason = new ObservableField<>();

    //图片列表数据：手持身份证、身份证正面、身份证反面
    public final ObservableArrayList<PictureItemViewModel> pictureItems = new ObservableArrayList<>();
    /**
     * Built in initViews over pictureItems; slot fields are plain values, so every change to them
     * is followed by notifyDataSetChanged.
     */
    public BindingListAdapter<PictureItemViewModel> adapter;

    public ButtonState buttonState = new ButtonState();

    //法人姓名输入监听，输入变化时刷新按钮状态
    public TextWatcher legalNameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming means a whitespace-only entry counts as empty, so hasLegalName becomes
            // false and submit stays disabled.
            String name = editable.toString().trim();
            legalName.set(name);
            buttonState.hasLegalName = !TextUtils.isEmpty(name);
            // Re-evaluates the buttons on each keystroke; in status 1 or 2 this also resets every
            // slot through refreshPictureList.
            updateButtonStates();
            Logger.log("test", "mLegalName:   " + legalName.get());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    /**
     * Comes from the "relation" intent extra and may be null, in which case suId is left out of
     * both the audit query and the submission.
     */
    private PurchaseRelationResult.PurchaseRelation purchaseRelation;

    /**
     * The chain initData → initViews → requestAuditInfo means the network query is already started
     * when the constructor returns.
     */
    public HypAuditViewModel(BaseActivity activity) {
        super(activity);
        titleBar = new TitleBarViewModel(activity);
        initData();
    }

    private void initData() {
        // Screen size serves as the bounding box when picked or captured images are compressed
        // before upload.
        buttonState.screenWidth = DensityUtils.getScreenWidth(mContext);
        buttonState.screenHeight = DensityUtils.getScreenHeight(mContext);
        session = new MerchantInfoStore(mContext);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    private void initViews() {
        if (mContext.getIntent() != null) {
            purchaseRelation = (PurchaseRelationResult.PurchaseRelation) mContext.getIntent().getSerializableExtra("relation");
        }
        titleBar.title.set(mContext.getString(R.string.string_ap_title));
        //加入三种图片信息：手持身份证、身份证正面、身份证反面
        pictureItems.add(new PictureItemViewModel(mContext, new PictureListModel(mContext.getString(R.string.string_card_and_person), 1, "", View.GONE, 0)));
        pictureItems.add(new PictureItemViewModel(mContext, new PictureListModel(mContext.getString(R.string.string_card_front), 2, "", View.GONE, 0)));
        pictureItems.add(new PictureItemViewModel(mContext, new PictureListModel(mContext.getString(R.string.string_card_contrary), 3, "", View.GONE, 0)));
        //将图片的内容，标题等信息注入适配器，用于Adapter自动绑定显示
        adapter = new BindingListAdapter<>(mContext, R.layout.item_picture_list, pictureItems, 75);

        // Must come after the adapter is created, because the response path calls
        // adapter.notifyDataSetChanged.
        requestAuditInfo();
    }

    private void requestAuditInfo() {
        // Dismissed again in onError, onFinished and onAuditLoaded, so the progress dialog may be
        // dismissed more than once per request.
        mContext.showProgress();
        Map<String, Object> params = new HashMap<>();
        if (purchaseRelation != null) {
            params.put("suId", purchaseRelation.getSuId());
        }
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());

        // Combines the session id, user id and optional suId into the string map the request sends
        // as POST form parameters.
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/hypAudit.json");
        Logger.log("test", ApiRequests.buildUrl(mContext, url, params));

        ResponseHandler<HypAuditResponse> handler = new ResponseHandler<HypAuditResponse>(mContext) {
            @Override
            public void onSuccess(HypAuditResponse response) {
                onAuditLoaded(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // The same handler object is passed as both the success listener and the error listener.
        ApiRequest<HypAuditResponse> request = new ApiRequest<>(Request.Method.POST, url, HypAuditResponse.class, handler, handler);

        executeRequest(request.setParams(requestParams));
    }

    private void onAuditLoaded(HypAuditResponse response) {
        mContext.dismissProgress();
        handleAuditResponse(response);
    }

    private void handleAuditResponse(HypAuditResponse response) {
        // On any missing level the screen keeps its defaults: "not opened" text, empty slots and
        // status 0.
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }

        HypAuditResult hypAudit = response.getBody().getResult();

        // Pictures are bound before bindEntInfo calls updateButtonStates, so canSubmit already
        // sees the server's image URLs.
        bindPictureItems(hypAudit.getPicList());

        HypAuditResult.EntInfo entInfo = hypAudit.getEntInfo();
        if (entInfo != null) {
            // Setting legalName here does not touch hasLegalName, which changes only in the
            // watcher, so a server-supplied name alone does not enable submit.
            legalName.set(entInfo.getHypName());
        }

        bindHypAuditTitle(hypAudit.getHypAuditTitle());

        bindEntInfo(entInfo);

        bindAuditInfo(hypAudit.getAuditInfo());
    }

    /**
     * Audit status 2 shows the "opened" text and every other value shows "not opened"; ghaId is
     * kept for submitAudit and stays 0 when auditInfo is null.
     */
    private void bindAuditInfo(HypAuditResult.AuditInfo auditInfo) {
        if (auditInfo == null) {
            return;
        }

        if (auditInfo.getAuditStatus() == 2) {
            auditStatusText.set(mContext.getString(R.string.string_dredge));
        } else {
            auditStatusText.set(mContext.getString(R.string.string_not_dredge));
        }

        buttonState.ghaId = auditInfo.getGhaId();
    }

    private void bindEntInfo(HypAuditResult.EntInfo entInfo) {
        if (entInfo == null) {
            return;
        }

        // Stored before updateButtonStates runs, because that method branches on
        // buttonState.status.
        int status = entInfo.getHypStatus();
        buttonState.status = status;

        String reason = entInfo.getHypReason();

        updateButtonStates();

        // The reason is always stored, but reasonVisibility only shows it in status 3.
        rejectReason.set(reason);
    }

    //根据审核状态修改按钮与图片状态
    private void updateButtonStates() {
        // Example: status 3 with all three slot URLs set and a legal name typed gives a blue,
        // enabled submit button; with one slot empty, canSubmit returns false and the button turns
        // grey and disabled.
        if (buttonState.status == 1) {
            //审批中不允许修改和提交，修改为false，重置三张图片状态
            refreshPictureList();
            buttonState.reasonVisibility.set(View.GONE);
            statusText.set(mContext.getString(R.string.string_in_examine));
            submitText.set(mContext.getString(R.string.string_submit_examine));
            buttonState.submitBackground.set(R.drawable.shape_grey_round);
            buttonState.submitEnabled.set(false);
            buttonState.uploadEnabled.set(false);
        } else if (buttonState.status == 2) {
            //审核通过，三张图片都不可修改，不可提交
            refreshPictureList();
            buttonState.reasonVisibility.set(View.GONE);
            statusText.set(mContext.getString(R.string.string_pass));
            // Status 2 leaves submitText and submitBackground at their earlier values and hides
            // the status row, the only place statusVisibility is changed.
            buttonState.submitEnabled.set(false);
            buttonState.statusVisibility.set(View.GONE);
            buttonState.uploadEnabled.set(false);
        } else if (buttonState.status == 3) {
            statusText.set(mContext.getString(R.string.string_not_pass));
            buttonState.reasonVisibility.set(View.VISIBLE);
            buttonState.uploadEnabled.set(true);
            submitText.set(mContext.getString(R.string.string_submit_btn));
            if (canSubmit()) {
                buttonState.submitBackground.set(R.drawable.btn_upload_blue_selector);
                buttonState.submitEnabled.set(true);
            } else {
                buttonState.submitBackground.set(R.drawable.shape_grey_round);
                buttonState.submitEnabled.set(false);
            }
        } else {
            buttonState.reasonVisibility.set(View.GONE);
            statusText.set(mContext.getString(R.string.string_not_dredge));
            submitText.set(mContext.getString(R.string.string_submit_btn));
            buttonState.uploadEnabled.set(true);
            if (canSubmit()) {
                buttonState.submitBackground.set(R.drawable.btn_upload_blue_selector);
                buttonState.submitEnabled.set(true);
            } else {
                buttonState.submitBackground.set(R.drawable.shape_grey_round);
                buttonState.submitEnabled.set(false);
            }
        }
    }

    //重置所有图片条目的状态并刷新列表
    private void refreshPictureList() {
        // Guards against an empty list; hideAll is applied to each slot, then the adapter redraws
        // them.
        if (pictureItems == null || pictureItems.size() == 0) {
            return;
        }
        for (int i = 0; i < pictureItems.size(); i++) {
            PictureItemViewModel item = pictureItems.get(i);
            item.hideAll();
        }
        adapter.notifyDataSetChanged();
    }

    private void bindHypAuditTitle(String hypAuditTitle) {
        if (!TextUtils.isEmpty(hypAuditTitle)) {
            this.hypAuditTitle.set(hypAuditTitle);
            buttonState.titleVisibility.set(View.VISIBLE);
        } else {
            buttonState.titleVisibility.set(View.GONE);
        }
    }

    /**
     * The server list order differs from the slot order: entry 0 goes to slot 1 (front), entry 1
     * to slot 2 (back), entry 2 to slot 0 (hand-held). For example, a two-entry list fills front
     * and back and leaves the hand-held slot empty, so canSubmit stays false.
     */
    private void bindPictureItems(List<HypAuditResult.PictureItemInfo> pictureItemInfos) {
        if (pictureItemInfos == null || pictureItemInfos.size() == 0) {
            return;
        }

        pictureItems.get(1).setImageUrl(pictureItemInfos.get(0).getImgUrl());
        // The subtitle holds the bucket key, which submitAudit later reads from each slot.
        pictureItems.get(1).setSubtitle(pictureItemInfos.get(0).getBucket_key());
        pictureItems.get(1).updateVisibility(pictureItemInfos.get(0).getImgUrl());
        if (pictureItemInfos.size() > 1) {
            pictureItems.get(2).setImageUrl(pictureItemInfos.get(1).getImgUrl());
            pictureItems.get(2).setSubtitle(pictureItemInfos.get(1).getBucket_key());
            pictureItems.get(2).updateVisibility(pictureItemInfos.get(1).getImgUrl());
        }
        if (pictureItemInfos.size() > 2) {
            pictureItems.get(0).setImageUrl(pictureItemInfos.get(2).getImgUrl());
            pictureItems.get(0).setSubtitle(pictureItemInfos.get(2).getBucket_key());
            pictureItems.get(0).updateVisibility(pictureItemInfos.get(2).getImgUrl());
        }

        adapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the submit button id triggers work here; the analytics tracking call runs for any
        // view.
        if (v.getId() == R.id.btn_submit) {
            submitAudit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Slots are read in the same order bindPictureItems writes them: slot 1 as picture 1, slot 2
     * as picture 2, slot 0 as picture 3.
     */
    private void submitAudit() {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<>();

        HypAuditWrapper hypAuditWrapper = new HypAuditWrapper();
        // ghaId comes from the last audit reply and is 0 when none carried audit info.
        hypAuditWrapper.setGhaId(buttonState.ghaId);
        hypAuditWrapper.setLegalName(legalName.get());
        if (purchaseRelation != null) {
            hypAuditWrapper.setSuId(purchaseRelation.getSuId());
        }
        hypAuditWrapper.setPicUrl1(pictureItems.get(1).subtitle);
        hypAuditWrapper.setBucketKey1(pictureItems.get(1).subtitle);
        hypAuditWrapper.setPicUrl2(pictureItems.get(2).subtitle);
        hypAuditWrapper.setBucketKey2(pictureItems.get(2).subtitle);
        hypAuditWrapper.setPicUrl3(pictureItems.get(0).subtitle);
        hypAuditWrapper.setBucketKey3(pictureItems.get(0).subtitle);

        params.put("hypAuditWrapper", hypAuditWrapper);
        params.put("mphsess_id", session.getMphId());
        params.put("uId", session.getUid());

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/hypActiveSave.json");
        ResponseHandler<DefaultStatusResponse> handler = new ResponseHandler<DefaultStatusResponse>(mContext) {
            @Override
            public void onSuccess(DefaultStatusResponse response) {
                handleSubmitResponse(response);
            }

            // Left empty because the progress dialog is dismissed in handleSubmitResponse or
            // onError instead.
            @Override
            public void onFinished() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                mContext.dismissProgress();
            }
        };
        ApiRequest<DefaultStatusResponse> request = new ApiRequest<>(Request.Method.POST,
                url, DefaultStatusResponse.class, handler, handler);

        executeRequest(request.setParams(requestParams));
    }

    private void handleSubmitResponse(DefaultStatusResponse response) {
        mContext.dismissProgress();
        if (response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }
        // Status 1 finishes the activity and shows the completion toast; any other status keeps
        // the screen open with a failure toast.
        if (response.getBody().getResult().getStatus() == 1) {
            mContext.finish();
            Toast.makeText(mContext, mContext.getString(R.string.submit_complete), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.submit_failed), Toast.LENGTH_SHORT).show();
        }
    }

    //判断图片是否满足上传的条件：图片全部上传成功，且录入了法人姓名
    public boolean canSubmit() {
        // Submission needs a typed legal name and a non-empty image URL in each of the slots; the
        // first missing one returns false.
        if (pictureItems == null || pictureItems.size() == 0) {
            return false;
        }
        if (!buttonState.hasLegalName) {
            return false;
        }
        for (int i = 0; i < pictureItems.size(); i++) {
            PictureItemViewModel item = pictureItems.get(i);
            String imageUrl = item.getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The tapped position is stored before anything is launched, because later activity results
     * and upload callbacks write into pictureItems at currentPictureIndex.
     */
    public void onPictureItemClick(AdapterView<?> parent, View v, int position, long id) {
        PictureItemViewModel item = pictureItems.get(position);
        currentPictureIndex = position;
        // An empty slot opens the picker only outside status 1 and 2; in those statuses the tap
        // does nothing.
        if (TextUtils.isEmpty(item.imageUrl)) {
            //准备上传图片
            if (buttonState.status != 1 && buttonState.status != 2) {
                showPictureSourceDialog();//自定义图片选择Dialog
            }
        } else {
            //查看大图，传递图片地址和key
            if (buttonState.status == 1 || buttonState.status == 2) {
                // In review or after approval the image opens read-only, while otherwise the
                // watermark view also receives the key and its result can replace the slot.
                BigImageActivity.startForResult(mContext, item.title.get(), item.imageUrl, 0, ButtonState.REQUEST_CODE_BIG_IMAGE);
            } else {
                BigImageActivity.startWithWatermark(mContext, item.title.get(), item.imageUrl, item.subtitle, 2, 1, ButtonState.REQUEST_CODE_BIG_IMAGE);
            }
        }
    }

    public void hideKeyboardOnTouch(MotionEvent event) {
        // Hides the soft keyboard on the first touch of a gesture, and only when a focused view
        // has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Shared state that the outer view model reads and writes directly, including private fields,
     * since nested-class privates are visible to the enclosing class.
     */
    public static class ButtonState {
        /**
         * These request codes tell the three kinds of result apart in onActivityResult.
         */
        private static final int REQUEST_CODE_CAMERA = 161;
        private static final int REQUEST_CODE_GALLERY = 162;
        private static final int REQUEST_CODE_BIG_IMAGE = 164;
        private boolean hasLegalName;
        /**
         * Starts at 0, which updateButtonStates treats as "not opened", with uploads allowed.
         */
        public int status;//返回状态（1审核中、2审核通过、3审核不通过、其他未开通）
        private int ghaId;

        //控制是否显示，审核标题等
        public final ObservableField<Integer> titleVisibility = new ObservableField<>(View.GONE);
        //控制是否显示，审核状态等
        public final ObservableField<Integer> statusVisibility = new ObservableField<>(View.VISIBLE);
        //控制审核拒绝原因是否显示
        public final ObservableField<Integer> reasonVisibility = new ObservableField<>(View.GONE);

        //提交按钮背景，随是否可提交变化
        public final ObservableField<Integer> submitBackground = new ObservableField<>(R.drawable.shape_grey_round);
        /**
         * False until updateButtonStates first runs, which happens after the audit reply or the
         * first keystroke.
         */
        public final ObservableBoolean submitEnabled = new ObservableBoolean();
        public final ObservableBoolean uploadEnabled = new ObservableBoolean();

        private int screenWidth;
        private int screenHeight;

    }

    /**
     * Read when upload or activity results arrive, not captured when the request started, so the
     * result lands in whichever slot was tapped last.
     */
    private int currentPictureIndex;

    private void showPictureSourceDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoPickDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog);
            photoDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The file name is built from the user's phone number under the "image"
                    // directory; onActivityResult rebuilds the same path, so both expressions must
                    // stay identical.
                    String filePath = FileUtils.getOrCreateDir("image") + File.separator
                            + CommonUtils.getUserPhone(mContext) + ".jpg";//生成拍照文件路径
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                    mContext.startActivityForResult(captureIntent, ButtonState.REQUEST_CODE_CAMERA);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            photoDialog.setPickPhotoListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // ACTION_PICK on external image content lets the user choose an existing
                    // photo, returned as a content URI in the result data.
                    Intent photoIntent = new Intent(Intent.ACTION_PICK, null);
                    photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    mContext.startActivityForResult(photoIntent, ButtonState.REQUEST_CODE_GALLERY);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        photoDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the slot unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ButtonState.REQUEST_CODE_CAMERA:
                String filePath = FileUtils.getOrCreateDir("image") + File.separator
                        + CommonUtils.getUserPhone(mContext) + ".jpg";//生成拍照文件路径
                uploadCapturedImage(new File(filePath));
                break;

            case ButtonState.REQUEST_CODE_GALLERY:
                handleGalleryResult(data);
                break;

            case ButtonState.REQUEST_CODE_BIG_IMAGE:
                // Expects the viewer to return "imageUrl" and "imageKey" extras, then redraws the
                // slot and re-evaluates the submit button.
                String imagePath = data.getStringExtra("imageUrl");
                String imageKey = data.getStringExtra("imageKey");
                pictureItems.get(currentPictureIndex).setImageUrl(imagePath);
                pictureItems.get(currentPictureIndex).setSubtitle(imageKey);
                pictureItems.get(currentPictureIndex).updateVisibility(imagePath);
                adapter.notifyDataSetChanged();
                updateButtonStates();
                break;

            default:
                break;
        }
    }

    /**
     * A null intent, a null URI or an unresolved path ends silently without uploading.
     */
    private void handleGalleryResult(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // Looks up the file path in the DATA column of the media provider; a missing column or
        // empty cursor leaves imgPath null and the method returns.
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        String imgPath = null;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                imgPath = cursor.getString(columnIndex); // 图片在的路径
            }
            cursor.close();
            if (null == imgPath || "".equals(imgPath)) {
                return;
            }
        } else {
            // When the resolver returns no cursor, the URI path itself is used as a file path and
            // must exist.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                return;
            }
            imgPath = file.getAbsolutePath();
        }
        // Compressed to fit the screen size recorded in initData before the upload.
        String compressedImagePath = BitmapUtils.compress(imgPath, buttonState.screenWidth, buttonState.screenHeight);
        uploadImage(imgPath, compressedImagePath);
    }

    private void uploadCapturedImage(File capturedImageFile) {
        String imgPath = FileUtils.getAppDir("image", CommonUtils.getUserPhone(mContext) + ".jpg");
        String compressedImagePath = BitmapUtils.compress(capturedImageFile, buttonState.screenWidth, buttonState.screenHeight);
        uploadImage(imgPath, compressedImagePath);
    }

    private void uploadImage(String originalImagePath, String compressedImagePath) {
        // Checked before showing progress, so an offline attempt only shows a toast.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.no_connector), Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.log("test", "uploadFile:    " + compressedImagePath);

        MultipartParams multipartParams = new MultipartParams();
        // The compressed file is sent as the multipart part "fileData".
        multipartParams.put("fileData", new File(compressedImagePath));
        HashMap<String, Object> urlParams = new HashMap<>();
        // Merchant and staff ids go into the URL query, not the multipart body.
        urlParams.put("merchantId", CommonUtils.getUserId(mContext));
        urlParams.put("merchantStaffId", session.getMerchantStaffId());
        mContext.showProgress("", mContext.getString(R.string.upload_aptitude), false);
        String url = ServerUrls.buildMerchantUrl(mContext, "/fileUpload/uploadAptitudeFile.do", urlParams);

        ResponseHandler<JSONObject> uploadRequestListener = new ResponseHandler<JSONObject>(mContext) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                // A failed upload puts the current slot back to its placeholder look.
                pictureItems.get(currentPictureIndex).showPlaceholder();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }

            @Override
            public void onSuccess(JSONObject response) {
                handleUploadResult(response);
            }
        };

        UploadRequest request = new UploadRequest(url, multipartParams, uploadRequestListener, uploadRequestListener);
        executeRequest(request);
    }

    private void handleUploadResult(JSONObject response) {
        String result = response.toString();
        // The raw JSON is re-parsed with fastjson into the typed upload response.
        UploadAptitudeFileResponse uploadResponse = com.alibaba.fastjson.JSON.parseObject(result, UploadAptitudeFileResponse.class);
        if (uploadResponse == null || uploadResponse.getBody() == null) {
            return;
        }
        UploadAptitudeFileResult uploadResult = uploadResponse.getBody().getResult();
        if (uploadResult != null) {
            // The returned file name becomes the slot's image URL and the file id becomes its
            // subtitle key, which is what submitAudit sends.
            String imageUrl = uploadResult.getFileName();
            pictureItems.get(currentPictureIndex).setImageUrl(imageUrl);
            pictureItems.get(currentPictureIndex).setSubtitle(uploadResult.getFileId());
            pictureItems.get(currentPictureIndex).updateVisibility(imageUrl);
            adapter.notifyDataSetChanged();
            updateButtonStates();
        }
    }


    @Override
    public void destroy() {
        super.destroy();
    }
}
