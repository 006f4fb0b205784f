/*
 * Lets a merchant staff member fill in or update a profile: nickname, real name, sex, pharmacy,
 * head portrait and work-card picture. Callers launch it through start or startForResult. onCreate
 * builds state and views, then initListener's parseIntent reads the extras, fills the screen from
 * MerchantInfoStore and may ask the user to confirm a pharmacy change. Pictures go from a picker
 * dialog to the camera or gallery and come back through onActivityResult. A head portrait is
 * cropped and uploaded at once, while a work-card picture is compressed and kept in uploadPicPath
 * until the finish button sends it with completeStaffInfo. Finish calls completeStaffInfo or
 * updateUserInfo depending on the stored user type, and several success paths log in again through
 * LoginHelper or fall back to LoginActivity.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.PerfectInfomResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.response.result.PefectInformResult;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.AreaSelectDialog;
import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.ScanQRActivity;
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.widget.LineEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own click listener and its own RadioGroup listener. onClick dispatches on
 * the view id, and onCheckedChanged keeps the sex field in step with the radio selection.
 */
public class PerfectInformActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/** 请求选择图片 */
	private static final int CHOOSE_PHOTO_REQUEST = 164;
	/** 请求拍照 */
	private static final int TAKE_PHOTO_REQUEST = 161;
	/** 从相册选择一张图片 */
	private static final int CHOOSE_LOCAL_REQUEST = 162;
	/** 请求工作证 */
	private static final int CHOOSE_WORKPIC_REQUEST = 165;
    /** 请求裁剪图片 */
    private static final int CROP_PHOTO_REQUEST = 163;
	/** 扫一扫请求 */
	private static final int CHOOSE_QRSCAN_REQUEST = 166;

	// View
	private TextView joinedPersonText, drugShopText, accountText;
	private Button finishButton;
	private CircularImageView headPortraitImageView;
	private RoundCornerImageView workCardImageView;
	private ImageView backImage;
	private PhotoPickDialog photoChooserDialog;
	/**
	 * Records which picture the chooser was opened for, CHOOSE_PHOTO_REQUEST or
	 * CHOOSE_WORKPIC_REQUEST. Camera and gallery results come back under TAKE_PHOTO_REQUEST and
	 * CHOOSE_LOCAL_REQUEST, so this field decides whether the image is cropped as a head portrait
	 * or kept as a work card.
	 */
	private int pendingRequestType;
	/**
	 * Read from the "showSkip" extra. For type 0 it stops the back key from leaving, and after a
	 * successful completeStaffInfo it sends the user to HomeActivity instead of returning a
	 * result.
	 */
	private boolean showSkip;
	private ImageView scanImage;

	// 昵称，姓名输入框
	private LineEditText nicknameEdit, realNameEdit;

	private RadioGroup sexRGroup;

	/**
	 * Size bounds passed to the BitmapUtils compress calls for work-card images.
	 */
	private int screenWidth, screenHeight;

	/**
	 * Path of the cropped head-portrait file. It is set just before cropImage and read by
	 * handleCropResult, which does nothing if it is empty.
	 */
	private String localPhotoPath;// 本地头像路径
	/**
	 * Path returned by the BitmapUtils compress call for the chosen work card. completeStaffInfo
	 * attaches it as fileData, and it is deleted after a saved success and again in onDestroy.
	 */
	private String uploadPicPath;// 待上传的工作证原图路径

	private MerchantInfoStore userInfoStore;
	private ImageLoaderHelper imageLoader;

	/** 性别， 1：女 0：男 */
	private int sex;

    /** 页面类型 */
	private int type;
    /** 账号 */
    private String account;

    /** 药店ID */
	private String dsmid;
    /**
     * Pharmacy id and name given by start. checkMerchantChange compares the id with dsmid, and
     * showDrugShopConfirm can copy both back into dsmid and dsmName.
     */
    private String originalMerchantId;
	private String originalMerchantName;
    /** 门店名 */
    private String dsmName;
	/** 员工id */
	private String userId;

	private String provinceCode;
	private String cityCode;
	private String regionCode;

	/**
	 * Area codes of a pharmacy chosen by scan or search, filled by updateFromIntent.
	 * completeStaffInfo sends them when dsmid is "0".
	 */
	private String newProvinceCode;
	private String newCityCode;
	private String newRegionCode;

	/**
	 * Created on first use in verifyLogin and reused on later calls; its listener is replaced on
	 * each call.
	 */
	private LoginHelper sessionHelper;
	/**
	 * Pharmacy picker dialog. It is opened from the pharmacy label directly or after the confirm
	 * dialog in showChooseDrugShopDialog.
	 */
	private AreaSelectDialog drugShopPicker;

    /**
     * Set when onNewIntent arrives from EnterpriseWriteActivity. It selects which type 1 success
     * branch runs in completeStaffInfo.
     */
    private boolean fromEnterpriseWrite = false;
	
	/**
	 * Assigned in initView; nothing else in this class reads it.
	 */
	private View drugShopLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. initListener ends in parseIntent, which reads userInfoStore,
		// imageLoader and the views, so initData and initView must run first.
		initData();
        initView();
        initListener();
	}

    /**
     * 初始化成员变量
     */
    protected void initData() {
		userInfoStore = new MerchantInfoStore(this);
        imageLoader = new ImageLoaderHelper(this);
		screenWidth = DensityUtils.getScreenWidth(this);
		screenHeight = DensityUtils.getScreenWidth(this);
    }

	protected void initView() {
		// On Lollipop and later, the translucent flags are cleared and the layout is drawn behind
		// a transparent status bar. These window changes are made before setContentView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
        // The content view is set before any findViewById call; those lookups would return null
        // before it.
        setContentView(R.layout.perform_inform);
		backImage = (ImageView) findViewById(R.id.iv_back);
		headPortraitImageView = (CircularImageView) findViewById(R.id.iv_person);// 用户头像
		drugShopText = (TextView) findViewById(R.id.tv_drugshop);
		scanImage = (ImageView) findViewById(R.id.iv_scan);
		nicknameEdit = (LineEditText) findViewById(R.id.et_nickname);
		realNameEdit = (LineEditText) findViewById(R.id.et_realname);
		sexRGroup = (RadioGroup) findViewById(R.id.rg_sex);
		workCardImageView = (RoundCornerImageView) findViewById(R.id.iv_work_card);// 工作证
		workCardImageView.setRectAdius(10.0F);
		finishButton = (Button) findViewById(R.id.btn_finish);

		joinedPersonText = (TextView) findViewById(R.id.tv_joined_person_number);
		drugShopLine = findViewById(R.id.v_line_drugshop);

		accountText = (TextView) findViewById(R.id.account_tv);

		// 选择药店的对话框
		drugShopPicker = new AreaSelectDialog(this, 0);
	}

	/**
	 * The sex radio listener is attached before parseIntent runs showUserInfo. As a result,
	 * sexRGroup.check there also fires onCheckedChanged and sets sex a second time, to the same
	 * value.
	 */
	protected void initListener() {
		finishButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		headPortraitImageView.setOnClickListener(this);
		sexRGroup.setOnCheckedChangeListener(this);
		drugShopText.setOnClickListener(this);
		scanImage.setOnClickListener(this);
		workCardImageView.setOnClickListener(this);
		parseIntent();
	}

	/**
	 * 
	 * @param context
	 * @param activityType
	 *            页面类型
	 * @param merchantStaffId
	 *            员工id
	 * @param merchantId
	 *            药店id
	 * @param merchantName
	 *            药店名称
	 * @param provinceCode
	 *            省份code
	 * @param cityCode
	 *            城市code
	 * @param regionCode
	 *            区域code
	 */
	public static void start(Context context, int activityType, String merchantStaffId, String merchantId, String merchantName, String provinceCode, String cityCode, String regionCode, boolean showSkip) {
		// The extra keys written here must match the keys parseIntent reads. This starter also
		// supplies the original pharmacy, so checkMerchantChange can show its dialog.
		Intent intent = new Intent(context, PerfectInformActivity.class);
		intent.putExtra("activityType", activityType);
		intent.putExtra("merchantId", merchantId);
		intent.putExtra("merchantStaffId", merchantStaffId);
		intent.putExtra("merchantName", merchantName);
		intent.putExtra("provinceCode", provinceCode);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("regionCode", regionCode);
		intent.putExtra("showSkip", showSkip);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @param context
	 * @param requestCode
	 *            请求码
	 * @param type
	 *            页面类型
	 * @param userId
	 *            员工id
	 */
	public static void startForResult(Context context, int requestCode, int type, String userId, boolean showSkip) {
		// Only the type, staff id and showSkip are passed, so originalMerchantId stays null and
		// checkMerchantChange returns without a dialog. The context is cast to Activity, so a
		// context of any other kind throws ClassCastException.
		Intent intent = new Intent(context, PerfectInformActivity.class);
		intent.putExtra("activityType", type);
		intent.putExtra("merchantStaffId", userId);
		intent.putExtra("showSkip", showSkip);
		((Activity) context).startActivityForResult(intent, requestCode);
	}
	
	private void showUserInfo(){
		// The string resource is a format pattern holding HTML, filled with the joined-person
		// count and rendered with Html.fromHtml.
		String text = String.format(Locale.getDefault(), getString(R.string.lb_joined_person_number), userInfoStore.getJoinedPersonCount());
		joinedPersonText.setText(Html.fromHtml(text));

		String personUrl = userInfoStore.getHeadPicUrl();
		String workCardUrl = userInfoStore.getWorkPicUrl();
		// Both images are loaded from URLs in the store, and a drawable resource id is passed with
		// each request.
		imageLoader.displayImage(personUrl, headPortraitImageView, R.drawable.icon_user_pic);
		imageLoader.displayImage(workCardUrl, workCardImageView, R.drawable.ic_add_work_card);
		
		accountText.setText(userInfoStore.getAccount());

		// For type 0 only the pharmacy label is set here. Any other type, including -1 when the
		// extra is missing, prefills names, sex and pharmacy from the store.
		if (type == 0) {
			drugShopText.setText(dsmName);

		} else {
			nicknameEdit.setText(userInfoStore.getNickname());
			// User type 1 shows the staff name and other users show the real name. The finish
			// button makes the same split between completeStaffInfo and updateUserInfo.
			if (userInfoStore.getUserType() == 1) {
				realNameEdit.setText(userInfoStore.getStaffName());
			} else {
				realNameEdit.setText(userInfoStore.getRealName());
			}

			// 性别
			if ("1".equals(userInfoStore.getSex())) {//女
				sex = 1;
				sexRGroup.check(R.id.rb_female);
			}

			if ("0".equals(userInfoStore.getSex())) {//男
				sex = 0;
				sexRGroup.check(R.id.rb_male);
			}

			// The store's pharmacy becomes the current selection. checkMerchantChange runs right
			// after this and compares it with the pharmacy from the intent.
			dsmid = userInfoStore.getMerchantId();
			dsmName = userInfoStore.getMerchantName();
			drugShopText.setText(dsmName);
			
			"1".equals(userInfoStore.getAuditStatus());
		}
	}

    private void checkMerchantChange() {
        // With no original pharmacy in the intent, nothing is compared.
        if (TextUtils.isEmpty(originalMerchantId))
            return;
        // For example, original "12" and current "12" give a notice with one button. Original "12"
        // and current "13" give a yes/no dialog whose yes restores pharmacy "12".
        if (originalMerchantId.equals(dsmid)) {
            showDrugShopConfirm(getString(R.string.same_drugstore_string), true);
        } else {
            showDrugShopConfirm(getString(R.string.scan_tochange_drugstore), false);
        }
    }

	/**
	 * 上级页面传递过来的参数 
	 */
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent == null) return;
		// A missing extra gives -1, which takes the non-zero, non-one branches in showUserInfo and
		// onBackPressed.
		type = intent.getIntExtra("activityType", -1);
		userId = intent.getStringExtra("merchantStaffId");
		originalMerchantId = intent.getStringExtra("merchantId");
		originalMerchantName = intent.getStringExtra("merchantName");
		provinceCode = intent.getStringExtra("provinceCode");
		cityCode = intent.getStringExtra("cityCode");
		regionCode = intent.getStringExtra("regionCode");
		// 是否显示跳过
		showSkip = intent.getBooleanExtra("showSkip", false);
		/** 账号 */
		account = intent.getStringExtra("account");

		// These calls must follow the field reads, because showUserInfo branches on type and
		// checkMerchantChange compares originalMerchantId.
		showUserInfo();
		checkMerchantChange();
	}

	/**
	 * 显示图片选择对话框
	 * 
	 * @param requestCode
	 */
	private void showPhotoChooser(int requestCode) {
		// Stored before the dialog opens, so the later result handlers know which picture is
		// wanted.
		pendingRequestType = requestCode;
		// The dialog and its two listeners are built once and reused. The listeners do not capture
		// requestCode; the results read pendingRequestType instead.
		if (photoChooserDialog == null) {
			photoChooserDialog = new PhotoPickDialog(this, R.style.ShareDialog);
			photoChooserDialog.setOnTakePhotoClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					// The file name is a timestamp, for example "_12345.jpg", in the app's image
					// directory. The file is kept in cameraFile for handleCameraResult.
					String fileName = String.format("_%1$s.jpg", System.currentTimeMillis());
					cameraFile = new File(FileUtils.getDirPath("image"), fileName);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera app writes the full-size photo to this file URI instead of
					// returning a thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(intent, TAKE_PHOTO_REQUEST);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			photoChooserDialog.setOnPickPhotoClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					// The gallery pick returns a content URI in data.getData(), which
					// handlePickResult resolves.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, CHOOSE_LOCAL_REQUEST);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		photoChooserDialog.show();
	}

	/**
	 * 裁切图片
	 * 
	 * @param sourceUri
	 *            未被裁切前的原图Uri
	 * @param distUri
	 *            裁切后要放到的Uri
	 */
	private void cropImage(Uri sourceUri, Uri distUri) {
		// Asks a crop activity for a square cut scaled to 640 by 640 JPEG. With return-data false
		// the result is written to distUri and not returned in the intent, so handleCropResult
		// reads the file at localPhotoPath.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// 没有人脸检测
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, distUri);
        startActivityForResult(intent, CROP_PHOTO_REQUEST);
	}

	/**
	 * Runs when the activity is reused by a new start. The pharmacy is updated only when the
	 * "from" extra names SearchPharmacyActivity or EnterpriseWriteActivity; other intents change
	 * nothing. getIntent is not replaced, so parseIntent does not run again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent == null) return;
		String fromActivityName = intent.getStringExtra("from");
		if (SearchPharmacyActivity.class.getSimpleName().equals(fromActivityName)) {// 搜索页面过来的intent
			updateFromIntent(intent);
        } else if (EnterpriseWriteActivity.class.getSimpleName().equals(fromActivityName)) {
            fromEnterpriseWrite = true;
			updateFromIntent(intent);
		}
		super.onNewIntent(intent);
	}

	/**
	 * Shared by onNewIntent and the scan result. It overwrites the current pharmacy and the new
	 * area codes, and refreshes the label.
	 */
	private void updateFromIntent(Intent intent) {
		/** 点击扫一扫、搜索返回过来 */
		dsmid = intent.getStringExtra("merchantId");
		dsmName = intent.getStringExtra("merchantName");
		newProvinceCode = intent.getStringExtra("provinceCode");
		newCityCode = intent.getStringExtra("cityCode");
		newRegionCode = intent.getStringExtra("regionCode");
		drugShopText.setText(dsmName);
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:// 返回
				// The back arrow returns RESULT_OK for type 1. For other types the activity just
				// finishes.
				if (type != 0) {
					if (type == 1) {
						setResult(Activity.RESULT_OK);
					}
				}
				finish();
				break;
			case R.id.iv_person:// 选择头像
				showPhotoChooser(CHOOSE_PHOTO_REQUEST);
				break;
			case R.id.iv_work_card:// 选择工作证
				showPhotoChooser(CHOOSE_WORKPIC_REQUEST);
				break;
            case R.id.iv_scan:// 扫一扫
				// For type 1 with an empty account name and audit status "1", the tap is ignored.
				// The early return skips the tracking call at the end of the method, so it is
				// tracked here.
				if (type == 1 && TextUtils.isEmpty(userInfoStore.getAccountName()) && "1".equals(userInfoStore.getAuditStatus())) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// Type 0, or audit status "0", goes straight to scanning. Otherwise a confirm
				// dialog comes first and scanning starts from its positive button.
				if( (type == 0) || "0".equals(userInfoStore.getAuditStatus()) ){
					ScanQRActivity.startForResult(this, CHOOSE_QRSCAN_REQUEST);
				} else {
                    showChooseDrugShopDialog(true);
				}
				break;
			case R.id.tv_drugshop:// 选择药店
				if (type == 1 && TextUtils.isEmpty(userInfoStore.getAccountName()) && "1".equals(userInfoStore.getAuditStatus())) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				// Same gate as the scan button, but it opens the area picker instead of the
				// scanner.
				if ((type == 0) || "0".equals(userInfoStore.getAuditStatus())) {
					if (drugShopPicker != null) {
						drugShopPicker.refresh();
					}
					drugShopPicker.showPicker();
				} else {
					showChooseDrugShopDialog(false);
				}
				break;
			case R.id.btn_finish:// 完成
				// Nothing is sent unless the names and sex pass validateInput.
				if (!validateInput()) break;
				// User type 1 sends a multipart completeStaffInfo with the optional work card.
				// Other users send a plain updateUserInfo post.
				if (userInfoStore.getUserType() == 1) {
					completeStaffInfo();
				} else {
					updateUserInfo();
				}
				break;
			case R.id.btn_right:
				goHome();
				break;
		}
		// Tracks every click that reaches the end of the switch.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
     * 验证输入
     * 
     * @return
     */
	private boolean validateInput() {
		// 昵称，真实姓名合法性验证
		String nickname = nicknameEdit.getText().toString().trim();
		// Both fields are trimmed first, so input made only of spaces counts as empty.
		String realName = realNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(this, R.string.nickname_empty_warn, Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this, R.string.lb_et_real_name, Toast.LENGTH_SHORT).show();
			return false;
		} else if (realName.length() < 2 || realName.length() > 10) {
			Toast.makeText(this, R.string.realname_too_long, Toast.LENGTH_SHORT).show();
			return false;
		}

		// 性别是否选择的检查
		int checkedRadioButtonId = sexRGroup.getCheckedRadioButtonId();
		// RadioGroup reports -1 when no button is checked.
		if (checkedRadioButtonId == -1) {
			Toast.makeText(this, R.string.sex_empty_warn, Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
     * 更新头像
     * 
     * @param localPath
     *            裁切后的原地址
     * @param compressedPath
     *            裁切并压缩后的地址
     */
	private void uploadPicture(final String localPath, final String compressedPath) {
		// 上传图片到服务器
		MultipartParams params = new MultipartParams();
        // The compressed crop is uploaded as fileData. getUrlWithParams places the pharmacy and
        // staff ids in the URL.
        File picFile = new File(compressedPath);
		params.put("fileData", picFile);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("merchantId", dsmid);
        dataMap.put("merchantStaffId", userInfoStore.getMerchantStaffId());
		showProgress("", getString(R.string.uploading_picture), true);
		String apiUrl = ServerUrls.getUrlWithParams(this, "/merchantStaff/uploadPicture.do", dataMap);
		// The generic onSuccess casts the response to JSONObject and hands it to the typed
		// overload below.
		ResponseHandler responseHandler = new ResponseHandler(this) {

			@Override
			public void onSuccess(Object response) {
				onSuccess((JSONObject) response);
			}

			public void onSuccess(JSONObject response) {
				UpdateResponse updateResponse = JSON.parseObject(response.toString(), UpdateResponse.class);
				// The view shows the local crop decoded to its own size, and the URL returned by
				// the server is saved in the store.
				Bitmap bitmap = BitmapUtils.decodeBitmapAtPath(localPath, headPortraitImageView.getWidth(), headPortraitImageView.getHeight());
                headPortraitImageView.setImageBitmap(bitmap);
                userInfoStore.saveHeadPic(PerfectInformActivity.this, updateResponse.getBody().getResult());
                // 删除缓存文件
                FileUtils.deleteFile(compressedPath);
			}

			@Override
			public void onError(String code, String message) {
				// Progress is dismissed on error and again in onFinished.
				dismissProgress();
				Toast.makeText(PerfectInformActivity.this, message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		UploadRequest request = new UploadRequest(apiUrl, params, responseHandler, responseHandler);
		ApiRequests.sendRequest(mContext, request);
	}

	/**
     * 调用更新用户资料的接口
     */
	private void updateUserInfo() {

		// The network is checked before showProgress, so no progress dialog is left open when
		// offline.
		if (!CommonUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}

		// Progress is closed by onError or onFinished in the handler below.
		showProgress(null, null, true);

		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		// Sex is sent as the int field, 0 or 1, kept by onCheckedChanged.
		params.put("uid", userInfoStore.getUid());
		params.put("staffSex", sex);
		String nickname = nicknameEdit.getText().toString().trim();
		// An empty nickname is replaced with a single space.
		params.put("nickname", "".equals(nickname) ? " " : nickname);
		String realName = realNameEdit.getText().toString().trim();
		params.put("staffName", realName);

		// Here the parameters go in the POST body through setParams. The two upload calls put
		// theirs in the URL instead.
		Map<String, String> finalParams = ApiRequests.buildParams(this, params);

		// URL不带参数，将参数放进Map
		String apiUrl = ServerUrls.getUrl(this, "/userInfos/updateUser.do");

		ResponseHandler responseHandler = new ResponseHandler(this) {
			@Override
			public void onSuccess(Object response) {
				onSuccess((DefaultResponse) response);
			}

			public void onSuccess(DefaultResponse response) {
				Toast.makeText(PerfectInformActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();

				// 更新userStore中的信息
				userInfoStore.saveUserInfo(PerfectInformActivity.this, nicknameEdit.getText().toString().trim(),
						realNameEdit.getText().toString().trim(), sex + "");

				// 重新登录
                verifyLogin();

				// The result is set and the activity finished right after verifyLogin starts. The
				// login callbacks may still call finish or open LoginActivity afterwards.
				setResult(Activity.RESULT_OK);
				finish();
			}

			@Override
			public void onError(String code, String message) {
				dismissProgress();
				Toast.makeText(PerfectInformActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, apiUrl, DefaultResponse.class, responseHandler, responseHandler).setParams(finalParams));
	}

	/**
     * 完善员工信息
     */
	private void completeStaffInfo() {
		showProgress(null, null, true);

		// 准备参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// The staff id comes from the "merchantStaffId" extra, not from the store.
		paramsMap.put("merchantStaffId", userId);
		paramsMap.put("nickName", nicknameEdit.getText().toString().trim());
		paramsMap.put("merchantStaffName", realNameEdit.getText().toString().trim());
		paramsMap.put("sex", sex);
		paramsMap.put("merchantId", dsmid);
		paramsMap.put("type", type);

		// 准备文件参数
		MultipartParams params = new MultipartParams();
		// A work card is attached only if one was picked. Without it the multipart request carries
		// no file.
		if (!TextUtils.isEmpty(uploadPicPath)) {
			File zizhiFile = new File(uploadPicPath);
			params.put("fileData", zizhiFile);
		}

		// 门店ID为0时，上传省市区的code
		if ("0".equals(dsmid)) {
			paramsMap.put("provinceCode", newProvinceCode);
			paramsMap.put("cityCode", newCityCode);
			paramsMap.put("regionCode", newRegionCode);
		}

		// The form fields go in the URL query and the optional file goes in the multipart body.
		String baseUrl = ServerUrls.getUrlWithParams(this, "/merchantStaff/completeStaffInfo.do", paramsMap);
		ResponseHandler responseHandler = new ResponseHandler(this) {
			@Override
			public void onSuccess(Object response) {
				onSuccess((JSONObject) response);
			}

			public void onSuccess(JSONObject response) {
				// The isBind and workpic values in the result decide the branch below and what is
				// saved.
				PefectInformResult result = JSON.parseObject(response.toString(), PerfectInfomResponse.class).getBody().getResult();

				// Type 1 has three outcomes: save and finish, a notice followed by logout and
				// re-login, or save and re-login.
				if (type == 1) {
					if (fromEnterpriseWrite) {
						// Coming from EnterpriseWriteActivity, the profile is saved and the
						// activity finishes only when the audit status and isBind are both "1".
						// Otherwise the login state is cleared and verifyLogin runs.
						if ("1".equals(userInfoStore.getAuditStatus()) && "1".equals(result.getIsBind())) {
							Toast.makeText(PerfectInformActivity.this, R.string.tip_complete_success, Toast.LENGTH_SHORT).show();
							userInfoStore.saveMerchantStaffInfo(PerfectInformActivity.this, nicknameEdit.getText().toString().trim(), realNameEdit.getText().toString().trim(), sex + "", dsmName, result.getWorkpic(), "1", result.getIsBind(), dsmid);
                            FileUtils.deleteFile(uploadPicPath);

							setResult(Activity.RESULT_OK);
							finish();
						} else {
							Toast.makeText(PerfectInformActivity.this, R.string.tip_complete_success, Toast.LENGTH_SHORT).show();
							userInfoStore.setLoginState(PerfectInformActivity.this, false);
                            verifyLogin();
						}
					} else {
						// Audit status "1" with isBind "0" means unbound: a notice is shown, the
						// login state is cleared, and the user logs in again without saving. Any
						// other combination saves and then logs in again.
						if ("1".equals(userInfoStore.getAuditStatus()) && "0".equals(result.getIsBind())) {
							Toast.makeText(PerfectInformActivity.this, R.string.unbind_inform, Toast.LENGTH_SHORT).show();
							userInfoStore.setLoginState(PerfectInformActivity.this, false);
                            verifyLogin();
						} else {
							Toast.makeText(PerfectInformActivity.this, R.string.tip_complete_success, Toast.LENGTH_SHORT).show();
							userInfoStore.saveMerchantStaffInfo(PerfectInformActivity.this, nicknameEdit.getText().toString().trim(), realNameEdit.getText().toString().trim(), sex + "", dsmName, result.getWorkpic(), "1", result.getIsBind(), dsmid);
                            FileUtils.deleteFile(uploadPicPath);
                            verifyLogin();
						}
					}
				} else {
					// For other types a refresh broadcast is sent, the profile is saved and the
					// temporary work card is deleted before leaving.
					Toast.makeText(PerfectInformActivity.this, R.string.tip_complete_success, Toast.LENGTH_SHORT).show();
					PerfectInformActivity.this.sendBroadcast(new Intent("com.velroza.kkmy.merchants.refreshStaffCenter"));
					// 更新userStore中的信息
					userInfoStore.saveMerchantStaffInfo(PerfectInformActivity.this, nicknameEdit.getText().toString().trim(), realNameEdit.getText().toString().trim(), sex + "", dsmName, result.getWorkpic(), "1", result.getIsBind(), dsmid);
                    FileUtils.deleteFile(uploadPicPath);
					// With showSkip the user goes to HomeActivity. Otherwise the activity finishes
					// with RESULT_OK.
					if (showSkip) {
                        goHome();
					} else {
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
			}

			@Override
			public void onError(String code, String message) {
				dismissProgress();
				Toast.makeText(PerfectInformActivity.this, message, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		UploadRequest request = new UploadRequest(baseUrl, params, responseHandler, responseHandler);
		ApiRequests.sendRequest(mContext, request);
	}

    /**
     * Logs in again with the stored login name and the saved password, passing true as the third
     * argument. onComplete does nothing, onError opens LoginActivity and finishes, and onCancel
     * finishes with RESULT_OK.
     */
    private void verifyLogin() {

        String userName = userInfoStore.getLoginName();
        String pwd = CommonUtils.getPassword(this);

        if (sessionHelper == null) {
            sessionHelper = new LoginHelper(this);
        }

        // The listener is set before login is called, so the callbacks are ready for the result.
        sessionHelper.setListener(new LoadCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String code, String message) {
                gotoLogin();
                finish();
            }

            @Override
            public void onCancel() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        sessionHelper.login(userName, pwd, true);
	}

	/**
     * 去登录页面
     */
	private void gotoLogin() {
		// Before opening LoginActivity, the account name and the password encrypted with it are
		// saved. Any exception is printed and the login page still opens.
		Intent intent = new Intent(this, LoginActivity.class);
		// 保存当前账号和加密后的密码
		try {
			String userName = userInfoStore.getAccountName();
			String ciphertext = CryptoUtils.encrypt(this, userName, CommonUtils.getPassword(this));
			userInfoStore.saveAccount(this, userName, ciphertext);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
        // The "from" extra tells LoginActivity where it was started from.
        intent.putExtra("from", PerfectInformActivity.class.getSimpleName());
		startActivity(intent);
        // 通知退出登录
		sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
	}

	/**
     * 显示选择药店的dialog
     */
	private void showChooseDrugShopDialog(final boolean isShownScan) {
		// One confirm dialog serves both entry points. isShownScan chooses between scanning and
		// the area picker once the user agrees.
		CustomDialog dlg = new CustomDialog(this, true);
		dlg.setTitleAndMessage(getString(R.string.wenxin_string), getString(R.string.sure_choose_drugstore));
		dlg.setMessageGravity(Gravity.LEFT);
		dlg.setPositiveButton(getString(R.string.to_choose_string), new DialogInterface.OnClickListener() {

            @SensorsDataInstrumented
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (isShownScan) {
					ScanQRActivity.startForResult(PerfectInformActivity.this, CHOOSE_QRSCAN_REQUEST);
				} else {
					// The picker is recreated if it is missing and refreshed if it exists before
					// being shown.
					if (drugShopPicker == null) {
						drugShopPicker = new AreaSelectDialog(PerfectInformActivity.this, 0);
					} else {
						drugShopPicker.refresh();
					}
					drugShopPicker.showPicker();
				}
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
        // Not changing just closes the dialog, and the current pharmacy stays.
        dlg.setNegativeButton(getString(R.string.not_change_string), new DialogInterface.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
		dlg.showDialog();
	}

    @Override
    public void onBackPressed() {
        // For type 0 with showSkip, the back key is swallowed. Type 1 returns RESULT_OK before the
        // default back handling, and other types return RESULT_OK and finish.
        if (type == 0) {
			if (!showSkip) {
				super.onBackPressed();
			}
		} else if (type == 1) {
			setResult(Activity.RESULT_OK);
			finish();
			super.onBackPressed();
		} else {
			setResult(Activity.RESULT_OK);
			finish();
		}
    }

    @SensorsDataInstrumented
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// rb_male maps to 0 and any other checked id maps to 1, matching the "0"/"1" strings saved
		// to the store.
		if (checkedId == R.id.rb_male) {
			sex = 0;
		} else {
			sex = 1;
		}
		SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are dropped, including a canceled camera or crop.
        if (resultCode != RESULT_OK) {
            return;
        }
        // CHOOSE_PHOTO_REQUEST and CHOOSE_WORKPIC_REQUEST never arrive here. They are only stored
        // in pendingRequestType, while the activities started use the camera, gallery, crop and
        // scan codes.
        switch (requestCode) {
            case CHOOSE_QRSCAN_REQUEST:// 扫一扫结果
                // The scanner's result intent carries the same pharmacy extras that
                // updateFromIntent reads.
                if (data != null) {
                    updateFromIntent(data);
                }
                break;
            case TAKE_PHOTO_REQUEST:// 接受拍照结果
                handleCameraResult();
                break;
            case CHOOSE_LOCAL_REQUEST:// 接受相册选择的结果
                handlePickResult(data);
                break;
            case CROP_PHOTO_REQUEST:// 接受裁切结果
                handleCropResult();
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 拍摄的照片文件 */
    private File cameraFile;

    /**
     * 处理相机拍照结果
     */
    private void handleCameraResult() {
        // No photo file was set by the take-photo listener, so there is nothing to process.
        if (cameraFile == null) {
            return;
        }
        if (pendingRequestType == CHOOSE_PHOTO_REQUEST) {
            localPhotoPath = FileUtils.getDirPath("image") + File.separator + CommonUtils.getCurrentUserId(this) + ".jpg";
            // The camera branch crops into a file named after the current user id, so each crop
            // replaces the previous one for that user. localPhotoPath holds the crop output path.
            Uri cropUri = Uri.parse("file://" + localPhotoPath);
            cropImage(Uri.fromFile(cameraFile), cropUri);
        } else {
            // For the work card, the photo is compressed within the screen bounds into
            // uploadPicPath, and a 100 by 100 decode is shown as the preview. Nothing is uploaded
            // until finish.
            uploadPicPath = BitmapUtils.compressImage(cameraFile, screenWidth, screenHeight);
            Bitmap bitmap = BitmapUtils.decodeBitmap(cameraFile, 100, 100);
            workCardImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 处理相册选取结果
     *
     * @param data
     */
    private void handlePickResult(Intent data) {
        // For the head portrait, the picked image is cropped into a new timestamp-named file, and
        // handleCropResult then uploads it.
        if (pendingRequestType == CHOOSE_PHOTO_REQUEST) {
            String fileName = String.format("_%1$s.jpg", System.currentTimeMillis());
            localPhotoPath = new File(FileUtils.getDirPath("image"), fileName).getAbsolutePath();
            Uri picUri = Uri.parse("file://" + localPhotoPath);
            cropImage(data.getData(), picUri);
        } else {
            if (data == null) return;
            Uri selectImageUri = data.getData();
            if (selectImageUri == null) return;
            String picPath = null;
            // The content URI is resolved to a file path through the MediaStore DATA column. When
            // no cursor is returned, the URI path is treated as a file path.
            Cursor cursor = getContentResolver().query(selectImageUri, null, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picPath = cursor.getString(columnIndex);
                }
                cursor.close();
                // A null path, or the literal string "null", leaves the work card unchanged.
                if (picPath == null || "null".equals(picPath)) return;
            } else {
                File file = new File(selectImageUri.getPath());
                if (!file.exists()) return;
                picPath = file.getAbsolutePath();
            }

            // Work-card gallery picks are compressed and previewed the same way as camera photos.
            uploadPicPath = BitmapUtils.compressImageAtPath(picPath, screenWidth, screenHeight);
            Bitmap bitmap = BitmapUtils.decodeBitmapAtPath(picPath, 100, 100);
            workCardImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 处理裁切后的图片
     */
    private void handleCropResult() {
        if (TextUtils.isEmpty(localPhotoPath)) {
            return;
        }
        // The crop is compressed to the head view's current size. Both paths are passed on so the
        // upload handler can show the uncompressed crop and delete the compressed copy.
        String compressedPath = BitmapUtils.compressImageAtPath(localPhotoPath, headPortraitImageView.getWidth(), headPortraitImageView.getHeight());
        uploadPicture(localPhotoPath, compressedPath);
    }

    private void goHome() {
        // CLEAR_TOP removes any activities above an existing HomeActivity, and this activity then
        // finishes.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Deletes the work-card file still held in uploadPicPath.
        super.onDestroy();
        // 删除缓存文件
        FileUtils.deleteFile(uploadPicPath);
    }

	// 提示确认药店
	private void showDrugShopConfirm(String mesString, final boolean showSingleBtn) {
		// showSingleBtn is true when the pharmacy is unchanged, which shows only an acknowledge
		// button. Otherwise yes/no asks whether to return to the original pharmacy.
		CustomDialog dlg = new CustomDialog(this, !showSingleBtn);
		dlg.setTitleAndMessage(getString(R.string.please_sure), mesString);
		dlg.setMessageGravity(Gravity.LEFT);
		dlg.setPositiveButton(showSingleBtn ? getString(R.string.dlg_btn_known) : getString(R.string.dialog_btn_yes), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// Only the yes of the two-button form restores the original pharmacy id, name and
				// label. Acknowledging the one-button notice changes nothing.
				if (!showSingleBtn) {
					dsmid = originalMerchantId;
					dsmName = originalMerchantName;
					drugShopText.setText(dsmName);
				}
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
		// No keeps the pharmacy currently in dsmid.
		dlg.setNegativeButton(getString(R.string.dialog_btn_no), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
		dlg.showDialog();
	}
}
