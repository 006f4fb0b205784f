/*
 * Drives a screen where an enterprise uploads qualification pictures into two lists of slots,
 * required and optional, and then submits the enterprise together with its picture list. The
 * constructor reads the "info" and "from" intent extras and starts loading qualification types,
 * loading enterprise info first when none was passed. Results then arrive through the overridden
 * callbacks, which build the slots and apply any existing pictures. requiredIndex and
 * optionalIndex, set in onItemClick, decide which slot a later upload or preview result is written
 * into. Submitting validates the slots, posts to either the update or the add endpoint, and then
 * logs in again before moving on.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationAddDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.model.PictureListModel;
import com.velroza.kkmy.merchants.response.EnterpriseAddResponse;
import com.velroza.kkmy.merchants.response.EnterpriseUpdateResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.BigImageActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseOptionalActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListPanelBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields and helpers used here but not declared here, such as mContext, session, enterpriseId,
 * executeRequest and showToast, come from EnterpriseBaseViewModel.
 */
public class EnterpriseQualificationViewModel extends EnterpriseBaseViewModel {

    /**
     * One slot per qualification type that the server lists as needed; initData checks these slots
     * and submitEnterprise sends them.
     */
    private List<PictureUploadViewModel> requiredItems;
    public BindingListAdapter<PictureUploadViewModel> requiredAdapter;
    private List<PictureUploadViewModel> optionalItems;
    public BindingListAdapter<PictureUploadViewModel> optionalAdapter;
    /**
     * Both start GONE. The required flag is set VISIBLE whenever the required list loads, and the
     * optional flag is set VISIBLE only when at least one optional slot exists.
     */
    public ObservableInt requiredEmptyVisibility = new ObservableInt(View.GONE);
    public ObservableInt optionalEmptyVisibility = new ObservableInt(View.GONE);

    public TitleBarViewModel headerModel = new TitleBarViewModel(mContext);

    /**
     * Text view taken from the header include; setupView sets its size and colour, so bindViews
     * has to run first.
     */
    private TextView uploadTipView;

    /**
     * Screen dimensions, passed to BitmapUtils.compressImage as the target size for every picked
     * or captured image.
     */
    private int imageHeight;
    private int imageWidth;

    /**
     * Position of the last clicked slot in each list. Upload responses and preview results are
     * written to whichever index is current when they arrive, not to the index that was current
     * when the request was sent.
     */
    private int requiredIndex;
    private int optionalIndex;
    /**
     * Part of the camera output file name. showPickerDialog and onActivityResult each rebuild the
     * path from it, so its value must not change between the two calls. It is reset to 0 after
     * each successful upload response and is also used as the upload request tag.
     */
    private int photoSequence;

    /**
     * Comes from the "info" extra or from onEnterpriseInfoLoaded. Its eType selects the
     * qualification types that are loaded and changes the required checks in initData.
     */
    private EnterpriseInfo enterprise;
    /**
     * Result of the last submit, kept so that onSubmitSuccess can show the server's dialog text
     * and status.
     */
    private EnterpriseQualificationDialogueInfo updateResult;
    private EnterpriseQualificationAddDialogueInfo addResult;

    private LoginHelper loginHelper;
    /**
     * The "from" extra, defaulting to 0. Values 1, 2 and 3 force the add path and skip loading
     * existing pictures, even when enterpriseId is set.
     */
    int fromType;

    private final ListPanelBinding binding;

    public EnterpriseQualificationViewModel(BaseActivity context, ListPanelBinding binding) {
        super(context);
        this.binding = binding;
        initialize();
    }

    /**
     * The order matters: setupView reads enterprise, which is set by initListsAndIntentExtras, and
     * it styles uploadTipView, which is set by bindViews.
     */
    private void initialize() {
        initListsAndIntentExtras();
        bindViews();
        setupView();
    }

    private void bindViews() {
        uploadTipView = binding.headerInclude.valueText;
    }

    private void initListsAndIntentExtras() {
        requiredItems = new ArrayList<>();
        // Both lists use the same item layout and each adapter wraps its own backing list, so
        // after the list is changed in place only notifyDataSetChanged is needed.
        requiredAdapter = new BindingListAdapter<>(mContext, R.layout.item_imgupload_list, requiredItems, 55);
        optionalItems = new ArrayList<>();
        optionalAdapter = new BindingListAdapter<>(mContext, R.layout.item_imgupload_list, optionalItems, 55);
        imageWidth = DensityUtils.getScreenWidth(mContext);
        imageHeight = DensityUtils.getScreenHeight(mContext);

        if (mContext.getIntent() != null) {
            enterprise = (EnterpriseInfo) mContext.getIntent().getSerializableExtra("info");
        }
        // A value of 0 means no "from" extra was given, which lets the edit path run when an
        // enterprise id exists.
        fromType = mContext.getIntent().getIntExtra("from", 0);
    }

    private void setupView() {
        headerModel.title.set(mContext.getString(R.string.enterprise_qualification_upload));
        uploadTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        uploadTipView.setTextColor(mContext.getResources().getColor(R.color.text_grey_3));
        headerModel.rightText.set(mContext.getString(R.string.photo_desc));
        headerModel.backVisibility.set(View.VISIBLE);
        headerModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
            }

            @Override
            public void onTitleRightClick() {
                // The right-hand title action opens the rules page in WebViewActivity, using the
                // same photo_desc string as its title.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.getRulePageUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", mContext.getString(R.string.photo_desc));
                intent.putExtra("hideNav", false);
                mContext.startActivity(intent);
            }
        });
        // When an enterprise was passed in, types load at once from its eType. Otherwise
        // loadEnterpriseInfo runs and the type load continues in onEnterpriseInfoLoaded.
        if (enterprise != null) {
            loadQualificationTypes("" + enterprise.geteType());
        } else {
            loadEnterpriseInfo();
        }
    }

    @Override
    protected void onEnterpriseInfoLoaded(EnterpriseInfo enterpriseInfo) {
        enterprise = enterpriseInfo;
        // eType is turned into a string by concatenation, so for example eType 3 is sent as "3".
        loadQualificationTypes("" + enterprise.geteType());
    }

    @Override
    protected void onIsNullStrLoaded(String data) {
        // data is a comma-separated list of "id-name" entries, each split at its first hyphen. For
        // example "5-Permit" gives id "5" and name "Permit", and "5-A-B" gives name "A-B". Each
        // entry becomes an optional slot with proType 1.
        List<String> items = Arrays.asList(data.split(","));
        // The list is cleared first, so a reload replaces the slots instead of appending to them.
        optionalItems.clear();
        for (int i = 0; i < items.size(); i++) {
            int idx = items.get(i).indexOf("-");
            String id = items.get(i).substring(0, idx);
            String name = items.get(i).substring(idx + 1, items.get(i).length());
            PictureUploadViewModel viewModel = createPictureItem(id, name, 1);
            optionalItems.add(viewModel);
        }
        optionalAdapter.notifyDataSetChanged();
        // Existing pictures are fetched only when editing a saved enterprise, meaning the id is
        // non-empty and not "0" and fromType is not 1, 2 or 3. Both type callbacks make this call,
        // so pictures are applied to whichever lists are filled at that time.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType !=1 && fromType !=2 && fromType !=3) {
            loadEnterprisePics();
        }
        if (optionalItems != null && optionalItems.size() > 0) {
            optionalEmptyVisibility.set(View.VISIBLE);
        } else {
            optionalEmptyVisibility.set(View.GONE);
        }
    }

    @Override
    protected void onNotNullStrLoaded(String data) {
        // Parses entries the same way as onIsNullStrLoaded, but builds required slots with proType
        // 0.
        List<String> items = Arrays.asList(data.split(","));
        requiredItems.clear();
        for (int i = 0; i < items.size(); i++) {
            int idx = items.get(i).indexOf("-");
            String id = items.get(i).substring(0, idx);
            String name = items.get(i).substring(idx + 1, items.get(i).length());
            // For type "1" on HOSPITAL or CLINIC enterprises the label gets a note appended.
            // initData also exempts this slot for those two kinds.
            if (id.equals("1") && (enterprise.geteType() == EnterpriseInfo.HOSPITAL || enterprise.geteType() == EnterpriseInfo.CLINIC)) {
                name += "盈利机构需上传资质";
            }
            if (id.equals("8")) {
                name = name + "";
            }
            if (id.equals("9")) {
                name = name + "";
            }
            PictureUploadViewModel viewModel = createPictureItem(id, name, 0);
            requiredItems.add(viewModel);
        }
        requiredAdapter.notifyDataSetChanged();
        // Unlike the optional list, this flag is set VISIBLE whatever the number of entries.
        requiredEmptyVisibility.set(View.VISIBLE);
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType !=1 && fromType !=2 && fromType !=3) {
            loadEnterprisePics();
        }
    }

    @Override
    protected void onQualificationPicsLoaded(ArrayList<EnterpriseQualificationPic> pics, int type) {
        // A picture matches a slot when its epType, turned into a string, equals the slot type.
        // For required slots only the first match is used. The picture object is kept as the
        // slot's qualification so that submitEnterprise sends it back.
        for (PictureUploadViewModel required : requiredItems) {
            for (EnterpriseQualificationPic pic : pics) {
                if (("" + pic.getEpType()).equals(required.getType())) {
                    // The display URL is imgUrl if present, otherwise epPic, otherwise an empty
                    // string. An empty bucket key becomes "".
                    required.setImageUrl(pic.getImgUrl() != null ? pic.getImgUrl() : (pic.getEpPic() != null ? pic.getEpPic() : ""));
                    required.setQualifyId(TextUtils.isEmpty(pic.getBucket_key()) ? "" : pic.getBucket_key());
                    required.setQualification(pic);
                    required.onPictureChanged(TextUtils.isEmpty(pic.getBucket_key()) ? "" : pic.getBucket_key());
                    break;
                }
            }
        }
        requiredAdapter.notifyDataSetChanged();
        // Optional slots do not break after a match, so when several pictures share a type the
        // last one wins. They store only the picture's epId as a remark and do not keep the
        // picture as their qualification.
        for (PictureUploadViewModel optional : optionalItems) {
            for (EnterpriseQualificationPic pic : pics) {
                if (("" + pic.getEpType()).equals(optional.getType())) {
                    optional.setImageUrl(pic.getImgUrl() != null ? pic.getImgUrl() : (pic.getEpPic() != null ? pic.getEpPic() : ""));
                    optional.setQualifyId(TextUtils.isEmpty(pic.getBucket_key()) ? "" : pic.getBucket_key());
                    optional.onPictureChanged(TextUtils.isEmpty(pic.getBucket_key()) ? "" : pic.getBucket_key());
                    optional.setRemark(pic.getEpId());
                }
            }
        }
        optionalAdapter.notifyDataSetChanged();
    }

    private PictureUploadViewModel createPictureItem(String type, String description, int proType) {
        // type is the qualification id and description is the shown label. proType is 0 for
        // required slots and 1 for optional slots.
        return new PictureUploadViewModel(mContext, new PictureListModel(description, type, "", 8, 0), proType);
    }

    /**
     * type 0 targets the required list and type 1 the optional list. The type picks the request
     * codes (161 and 162 or 165 and 166) that onActivityResult routes back. Any other value
     * launches nothing.
     */
    private void showPickerDialog(final int type) {
        PhotoPickDialog dialog = new PhotoPickDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog);
        dialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The camera writes its result to this file, and onActivityResult rebuilds the
                // same path from the same parts to find it.
                String pathname = FileUtils.getDirPath("image") + File.separator + CommonUtils.getFileNamePrefix(mContext) + photoSequence + ".jpg";
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pathname)));
                switch (type) {
                    case 0:
                        mContext.startActivityForResult(cameraIntent, 161);
                        break;

                    case 1:
                        mContext.startActivityForResult(cameraIntent, 165);
                        break;
                    default:
                        break;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        dialog.setPickPhotoListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the gallery for images only. The chosen URI comes back in the result
                // intent for handlePickedImage.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                switch (type) {
                    case 0:
                        mContext.startActivityForResult(pickIntent, 162);
                        break;
                    case 1:
                        mContext.startActivityForResult(pickIntent, 166);
                        break;
                    default:
                        break;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Turns the picked URI into a file path. When the content query returns a cursor, the path is
     * read from the DATA column of its first row. When the query returns null, the URI's own path
     * is used as the file path. Each failed step returns without any message.
     */
    private void handlePickedImage(Intent data, final int type) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }

        String path = null;

        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column, and in that case
                // path stays null.
                if (cursor.getColumnCount() > columnIndex && columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                return;
            }
            path = file.getAbsolutePath();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The path must name an existing regular file and contain a dot somewhere. Otherwise
        // nothing is uploaded.
        if (!file.exists() || !file.isFile() || path.lastIndexOf(".") < 0) {
            return;
        }

        // Only the compressed copy is uploaded. The original path is passed along next to it.
        String newPath = BitmapUtils.compressImage(path, imageWidth, imageHeight);
        uploadAptitudeFile(path, newPath, type);
    }

    private void handleCapturedImage(File file, final int type) {
        // localPath is built from the name prefix without photoSequence, so it is not the path the
        // camera wrote to.
        String localPath = FileUtils.getFilePath("image", CommonUtils.getFileNamePrefix(mContext) + ".jpg");
        if (file == null || !file.exists()) {
            return;
        }
        // Returns when the camera left no file. Otherwise the capture is compressed to screen size
        // and uploaded like a gallery pick.
        String newPath = BitmapUtils.compressImage(file, imageWidth, imageHeight);
        uploadAptitudeFile(localPath, newPath, type);
    }

    private void uploadAptitudeFile(String oldPath, String newPath, final int type) {
        // Without a network connection a toast is shown and no progress dialog or request is
        // started.
        if (!CommonUtils.isNetworkAvailable((Context) mContext)) {
            showToast(mContext.getString(R.string.no_connector));
            return;
        }

        MultipartParams params = new MultipartParams();
        params.put("fileData", new File(newPath));

        // The merchant and staff ids go into the gateway URL through buildGatewayUrl, while the
        // image travels as the multipart "fileData" part.
        HashMap<String, Object> bizParams = new HashMap<String, Object>();
        bizParams.put("merchantId", CommonUtils.getMerchantId(mContext));
        bizParams.put("merchantStaffId", session.getMerchantStaffId());

        mContext.showProgress("", mContext.getString(R.string.upload_aptitude), false);

        String url = ServerUrls.buildGatewayUrl(mContext, "/ImageUpload/uploadAptitudeFile.json", bizParams);

        ResponseHandler handler = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {
                handleUploadResponse((JSONObject) response);
            }

            public void handleUploadResponse(JSONObject json) {
                // The raw JSON is parsed with fastjson. If the response, its body or its result is
                // null, no slot changes, but photoSequence is still reset.
                UploadAptitudeFileResponse response = JSON.parseObject(json.toString(), UploadAptitudeFileResponse.class);
                if (response != null && response.getBody() != null) {
                    UploadAptitudeFileResult result = response.getBody().getResult();
                    if (result != null) {
                        // The returned fileName becomes the slot's display URL and fileId becomes
                        // its qualify id, which submitEnterprise later sends as epPic.
                        String fileName = result.getFileName();
                        String fileId = result.getFileId();

                        switch (type) {
                            case 0:
                                // The size check skips the write when the stored index is beyond
                                // the list, for example after the list was reloaded with fewer
                                // entries.
                                if (requiredItems != null && requiredItems.size() > requiredIndex) {
                                    requiredItems.get(requiredIndex).setImageUrl(fileName);
                                    requiredItems.get(requiredIndex).setQualifyId(fileId);
                                    requiredItems.get(requiredIndex).onPictureChanged(fileId);
                                }
                                requiredAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                if (optionalItems != null && optionalItems.size() > optionalIndex) {
                                    optionalItems.get(optionalIndex).setImageUrl(fileName);
                                    optionalItems.get(optionalIndex).setQualifyId(fileId);
                                    optionalItems.get(optionalIndex).onPictureChanged(fileId);
                                }
                                optionalAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }

                photoSequence = 0;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                // 失败后显示添加按钮
                switch (type) {
                    case 0:
                        if (requiredItems != null && requiredItems.size() > requiredIndex) {
                            requiredItems.get(requiredIndex).showAddButton();
                        }
                        break;
                    case 1:
                        if (optionalItems != null && optionalItems.size() > optionalIndex) {
                            optionalItems.get(optionalIndex).showAddButton();
                        }
                        break;
                }

            }

            @Override
            public void onFinished() {
                // The progress dialog is dismissed here and also in onError, which covers both
                // outcomes.
                mContext.dismissProgress();
            }
        };

        UploadRequest request = new UploadRequest(url, params, handler, handler);
        // The request is tagged with photoSequence as a string, for example "0".
        executeRequest(request, "" + photoSequence);
    }

    /**
     * Returns true when submission may go ahead, and shows a toast otherwise. Every required slot
     * except types 8 and 9, and except type 1 for hospitals and clinics, must have an image URL.
     * The loop stops at the first empty one. For example, a clinic with required types 1, 8 and 9,
     * where 8 is empty and 9 is filled, passes.
     */
    protected boolean initData() {
        Boolean cancel = true;
        List<PictureUploadViewModel> imageKind = new ArrayList<>();
        for (PictureUploadViewModel required : requiredItems) {

            if (required.getType().equals("1") && (enterprise.geteType() == EnterpriseInfo.HOSPITAL || enterprise.geteType() == EnterpriseInfo.CLINIC)) {
                continue;
            }

            if (required.getType().equals("8") || required.getType().equals("9")) {
                imageKind.add(required);
            }

            if (TextUtils.isEmpty(required.getImageUrl()) && (!required.getType().equals("8") && !required.getType().equals("9"))) {
                cancel = false;
                Toast.makeText(mContext, mContext.getString(R.string.qualification_not_complete), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // types 8 and 9: one of the two is enough
        if (imageKind.size() == 2) {
            // When both types are present, only both being empty fails. The cancel check avoids a
            // second toast when an earlier slot has already failed.
            if (TextUtils.isEmpty(imageKind.get(0).getImageUrl()) && TextUtils.isEmpty(imageKind.get(1).getImageUrl()) && cancel) {
                cancel = false;
                Toast.makeText(mContext, mContext.getString(R.string.qualification_not_complete), Toast.LENGTH_SHORT).show();
            }
        } else {
            for (int j = 0; j < imageKind.size(); j++) {
                if (TextUtils.isEmpty(imageKind.get(j).getImageUrl())) {
                    cancel = false;
                    Toast.makeText(mContext, mContext.getString(R.string.qualification_not_complete), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }

        return cancel;
    }

    protected void submitEnterprise() {

        // Does nothing until enterprise has been set, either from the intent or from
        // onEnterpriseInfoLoaded.
        if(enterprise == null){
            return;
        }

        mContext.showProgress();
        String suffix;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("eName", enterprise.geteName());
        params.put("eAddress", enterprise.geteAddress());
        params.put("eContactor", enterprise.geteContactor());
        params.put("eLicenseNo", enterprise.geteLicenseNo());
        params.put("eMobile", enterprise.geteMobile());
        // The parent id is sent only for chain-direct and chain-franchisee enterprises.
        if (enterprise.geteType() == EnterpriseInfo.CHAIN_DIRECT || enterprise.geteType() == EnterpriseInfo.CHAIN_FRANCHISEE) {
            params.put("eParentId", enterprise.geteParentId());
        }
        params.put("eProvince", enterprise.geteProvince());
        params.put("eCity", enterprise.geteCity());
        params.put("eRegion", enterprise.geteRegion());
        params.put("eTypeSub", enterprise.geteTypeSub());
        params.put("eType", enterprise.geteType());
        params.put("eType", enterprise.geteType());

        List<EnterpriseQualificationPic> list = new ArrayList<>();
        for (PictureUploadViewModel item : requiredItems) {

            // A slot that came from the server resends its picture with imgUrl blanked. If the
            // user uploaded a replacement, meaning the qualify id is non-empty and differs from
            // the old bucket key, epPic is set to the new file id.
            if (item.getQualification() != null) {
                item.getQualification().setImgUrl("");
                if (!TextUtils.isEmpty(item.getQualifyId()) && !item.getQualifyId().equals(item.getQualification().getBucket_key())) {
                    item.getQualification().setEpPic(item.getQualifyId());
                }
                list.add(item.getQualification());
            } else {
                // A slot filled only in this session becomes a new picture record with empty times
                // and epId. Slots with no qualify id are left out.
                if (!TextUtils.isEmpty(item.getQualifyId())) {
                    EnterpriseQualificationPic pic = new EnterpriseQualificationPic();
                    pic.seteId(enterpriseId);
                    pic.setEpEndTime("");
                    pic.setEpId("");
                    pic.setEpPic(item.getQualifyId());
                    pic.setEpType(item.getType());
                    pic.setEpStartTime("");
                    list.add(pic);
                }
            }

        }

        // Optional slots follow the same rules, except that a kept qualification is resent without
        // checking for a replacement.
        for (PictureUploadViewModel item : optionalItems) {
            if (item.getQualification() != null) {
                item.getQualification().setImgUrl("");
                list.add(item.getQualification());
            } else {
                if (!TextUtils.isEmpty(item.getQualifyId())) {
                    EnterpriseQualificationPic pic = new EnterpriseQualificationPic();
                    pic.seteId(enterpriseId);
                    pic.setEpEndTime("");
                    pic.setEpId("");
                    pic.setEpPic(item.getQualifyId());
                    pic.setEpType(item.getType());
                    pic.setEpStartTime("");
                    list.add(pic);
                }
            }
        }

        params.put("epList", list);
        params.put("uid", session.getUid());

        // When editing, the update endpoint receives eId and the enterprise's current eStatus.
        // When adding, the add endpoint receives roleId, the username and password only when a
        // username exists, and eStatus 2.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType !=1 && fromType !=2 && fromType !=3 ) {
            params.put("eId", enterpriseId);
            params.put("eStatus", enterprise.geteStatus());
            suffix = "/biz/v4.2.6/updateEnterpriseAndPic.html";
        } else {
            params.put("roleId",enterprise.getRoleId());
            if(!TextUtils.isEmpty(enterprise.getUserName())){
                params.put("username", enterprise.getUserName());
                params.put("password", enterprise.getPassword());
            }
            params.put("eStatus", 2);
            suffix = "/biz/v4.2.6/addEnterpriseAndPic.html";
        }

        // The mixed-type parameter map is turned into the string map the request posts, and the
        // URL carries no parameters.
        Map<String, String> finalParams = ApiRequests.buildRequestParams(mContext, params);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, suffix);
        // Uses the same edit-or-add condition as above, so the handler and response class always
        // match the chosen endpoint.
        if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType !=1 && fromType !=2 && fromType !=3) {
            ResponseHandler handler = new ResponseHandler(mContext) {

                @Override
                public void onSuccess(Object response) {
                    handleUpdateResponse((EnterpriseUpdateResponse) response);
                }

                // The update counts as successful only when isSuccess is 1. Because onFinished is
                // empty, the progress dialog stays up on success until a callback in
                // onSubmitSuccess dismisses it.
                public void handleUpdateResponse(EnterpriseUpdateResponse response) {
                    EnterpriseQualificationDialogueInfo result = response.getBody().getResult();
                    updateResult = result;
                    if (result.getIsSuccess() == 1) {
                        onSubmitSuccess();
                    } else {
                        showToast(mContext.getString(R.string.submit_failed));
                        mContext.dismissProgress();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    mContext.dismissProgress();
                    showToast(errorMessage);
                }

                @Override
                public void onFinished() {
                }
            };
            ApiRequest request = new ApiRequest(Request.Method.POST, url, EnterpriseUpdateResponse.class, handler, handler);

            executeRequest(request.setParams(finalParams));
        } else {
            ResponseHandler handler = new ResponseHandler(mContext) {

                @Override
                public void onSuccess(Object response) {
                    handleAddResponse((EnterpriseAddResponse) response);
                }

                public void handleAddResponse(EnterpriseAddResponse response) {
                    EnterpriseQualificationAddDialogueInfo result = response.getBody().getResult();
                    addResult = result;
                    // The returned eId is stored in the session before it is checked, so an empty
                    // id is stored as well. Only a non-empty id counts as success.
                    session.setEnterpriseId(result.geteId());
                    if (!TextUtils.isEmpty(result.geteId())) {
                        onSubmitSuccess();
                    } else {
                        showToast(mContext.getString(R.string.submit_failed));
                        mContext.dismissProgress();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    mContext.dismissProgress();
                    showToast(errorMessage);
                }

                @Override
                public void onFinished() {
                }
            };
            ApiRequest request = new ApiRequest(Request.Method.POST, url, EnterpriseAddResponse.class, handler, handler);

            executeRequest(request.setParams(finalParams));
        }
    }

    /**
     * The slot index is recorded before any screen is launched so that the result is written to
     * it. An empty slot opens the picker. A filled slot opens BigImageActivity with request code
     * 164 or 167, whose result returns a new URL and key.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        switch (viewId) {
            case R.id.lv_required_upload:
                requiredIndex = position;
                PictureUploadViewModel required = requiredItems.get(position);
                if (TextUtils.isEmpty(required.getImageUrl())) {
                    showPickerDialog(0);
                } else {
                    BigImageActivity.startWithImageKey(mContext, required.titleText.get(), required.getImageUrl(), required.getQualifyId(), 1, 164);
                }
                break;

            case R.id.lv_optional_upload:
                optionalIndex = position;
                PictureUploadViewModel optional = optionalItems.get(position);
                if (TextUtils.isEmpty(optional.getImageUrl())) {
                    showPickerDialog(1);
                } else {
                    BigImageActivity.startWithImageKey(mContext, optional.titleText.get(), optional.getImageUrl(), optional.getQualifyId(), 1, 167);
                }
                break;
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                // submitEnterprise runs only after initData has passed every check.
                Boolean isOk = initData();
                if (isOk) {
                    submitEnterprise();
                }
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps its previous picture.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        File file = null;

        switch (requestCode) {
            // camera, required list
            case 161:
                // The path is rebuilt from the current photoSequence, which has to equal the value
                // used when the camera was launched.
                path = FileUtils.getDirPath("image") + File.separator + CommonUtils.getFileNamePrefix(mContext) + photoSequence + ".jpg";
                file = new File(path);
                handleCapturedImage(file, 0);
                break;

            // gallery, required list
            case 162:
                handlePickedImage(data, 0);
                break;

            // big image preview, required list
            case 164:
                // The preview screen returns the slot's possibly replaced URL and key, which
                // overwrite the slot at requiredIndex.
                String imageUrl = data.getStringExtra("imageUrl");
                String imageKey = data.getStringExtra("imageKey");
                if (requiredItems != null && requiredItems.size() > requiredIndex) {
                    requiredItems.get(requiredIndex).setImageUrl(imageUrl);
                    requiredItems.get(requiredIndex).setQualifyId(imageKey);
                    requiredItems.get(requiredIndex).onPictureChanged(imageKey);
                }
                requiredAdapter.notifyDataSetChanged();
                break;

            // camera, optional list
            case 165:
                path = FileUtils.getDirPath("image") + File.separator + CommonUtils.getFileNamePrefix(mContext) + photoSequence + ".jpg";
                file = new File(path);
                handleCapturedImage(file, 1);
                break;

            // gallery, optional list
            case 166:
                handlePickedImage(data, 1);
                break;

            // big image preview, optional list
            case 167:
                // Same as the required preview case, but written into the optional slot at
                // optionalIndex.
                imageUrl = data.getStringExtra("imageUrl");
                imageKey = data.getStringExtra("imageKey");
                if (optionalItems != null && optionalItems.size() > optionalIndex) {
                    optionalItems.get(optionalIndex).setImageUrl(imageUrl);
                    optionalItems.get(optionalIndex).setQualifyId(imageKey);
                    optionalItems.get(optionalIndex).onPictureChanged(imageKey);
                }
                optionalAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Logs in again with the session user name and the stored password. Progress ends in onCancel,
     * which opens EnterpriseOptionalActivity with the dialog text and status from the stored
     * update or add result, defaulting to "提交成功" and 2 when neither exists. onComplete does
     * nothing. A login error logs out and closes the screen.
     */
    private void onSubmitSuccess() {
        String userName = session.getUserName();
        String password = CommonUtils.getPassword(mContext);
        if (loginHelper == null) {
            loginHelper = new LoginHelper(mContext);
        }
        loginHelper.setListener(new LoadCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onCancel() {
                mContext.dismissProgress();
                String content = "提交成功";
                int status = 2;
                // updateResult is checked before addResult, so if both were ever set the update's
                // dialog text and status are shown.
                if (updateResult != null) {
                    content = updateResult.getDialogContent();
                    status = updateResult.geteStatus();
                } else if (addResult != null) {
                    content = addResult.getDialogContent();
                    status = addResult.geteStatus();
                }
                EnterpriseOptionalActivity.start(mContext, enterprise.geteType(), content, status);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mContext.dismissProgress();
                logoutAndLeave();
                mContext.finish();
            }
        });
        loginHelper.login(userName, password, true);
    }

    /**
     * Saves the account with its encrypted password back to the session, printing and otherwise
     * ignoring any exception. It then opens LoginActivity with "from" set to
     * PerfectInformActivity's simple name and broadcasts "MERCHANTS_LOGIN_OUT".
     */
    private void logoutAndLeave() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        try {
            session.saveLoginInfo(mContext, session.getAccount(), CryptoUtils.encrypt(mContext, session.getAccount(), CommonUtils.getPassword(mContext)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        intent.putExtra("from", PerfectInformActivity.class.getSimpleName());
        mContext.startActivity(intent);
        mContext.sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
    }

}
