/*
 * Shows a clinic's enterprise qualification form and submits it either as a new registration or as
 * an update to an existing enterprise. initFields reads the stored merchant id. initData then
 * shows a blank clinic form when there is no enterprise id, the id is "0", or the "from" extra is
 * 1, 2 or 3; otherwise it queries the enterprise and its pictures, and those responses fill the
 * form and set the status that decides editability and what a picture tap does. A taken or picked
 * photo is compressed, uploaded, and its returned file name is kept per picture type in
 * uploadedFiles and in the image view's tag. Submit validates, sends an add or update request, and
 * on success reports the state, broadcasts a refresh and logs in again; canExit blocks leaving
 * while the request runs.
 */
package com.sollavex.myclinic.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.velroza.kkmy.merchants.bean.EnterpriseInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationAddDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationDialogueInfo;
import com.velroza.kkmy.merchants.bean.EnterpriseQualificationPic;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.EnterpriseAddResponse;
import com.velroza.kkmy.merchants.response.EnterpriseCheckResponse;
import com.velroza.kkmy.merchants.response.EnterpriseInfoResponse;
import com.velroza.kkmy.merchants.response.EnterprisePicsResponse;
import com.velroza.kkmy.merchants.response.EnterpriseUpdateResponse;
import com.velroza.kkmy.merchants.response.UploadAptitudeFileResponse;
import com.velroza.kkmy.merchants.response.result.UploadAptitudeFileResult;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.AddressPicker;
import com.velroza.kkmy.merchants.ui.widget.AreaPickerDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.RefreshBroadcaster;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.widget.EmptyClinicDataLayout;
import com.sollavex.myclinic.ui.widget.OrganicTypeDialog;
import com.sollavex.myclinic.ui.widget.PreviewDialog;
import com.sollavex.myclinic.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ClinicAutherizedActivity extends BaseActivity {

	/**
	 * Banner shown for the rejected and under-review states; its text is set in showEnterprise.
	 */
	@BindView(R.id.relative_autherized_tips)
	RelativeLayout relativeAutherizedTips;
	/**
	 * Made visible only by a failed queryEnterprise, with a retry message and an error image.
	 */
	@BindView(R.id.empty_data)
	EmptyClinicDataLayout emptyData;
	@BindView(R.id.back_btn)
	Button backBtn;
	// 资质内容scrollView
	@BindView(R.id.scroll_view)
	ScrollView scrollView;
	/**
	 * Visibility is driven by setEditable, so the button is hidden while the enterprise is under
	 * review.
	 */
	@BindView(R.id.btn_confirm)
	Button btnConfirm;
	/**
	 * The tag holds the EnterpriseInfo type constant that submitEnterprise sends as eType; a new
	 * registration always tags it CLINIC.
	 */
	@BindView(R.id.txt_company_etype)
	TextView txtCompanyEtype;
	/**
	 * Holds the area name chosen in the area picker; it is sent as eAddress and must not be empty
	 * to pass validateInput.
	 */
	@BindView(R.id.txt_company_area)
	TextView txtCompanyArea;
	@BindView(R.id.txt_certificate)
	TextView txtCertificate;
	/**
	 * Shown only when the status is under review and no qualification picture has a URL.
	 */
	@BindView(R.id.txt_checking_desc)
	TextView txtCheckingDesc;
	/**
	 * For each of the four image views, the tag holds the picture URL or uploaded file name; a
	 * null tag means the slot has no picture.
	 */
	@BindView(R.id.image_clinic_licensing)
	ImageView imageClinicLicensing;
	@BindView(R.id.image_clinic_license)
	ImageView imageClinicLicense;
	@BindView(R.id.image_clinic_identity)
	ImageView imageClinicIdentity;
	/**
	 * Shows pictures of epType "4"; uploads for it use key 4.
	 */
	@BindView(R.id.image_clinic_license_practicing)
	ImageView imageClinicLicensePracticing;
	@BindView(R.id.text_autherized_tips)
	TextView textAutherizedTips;
	/**
	 * Shown for the approved and forbidden states, with text and colour set in showEnterprise.
	 */
	@BindView(R.id.relative_certificate_status)
	RelativeLayout relativeCertificateStatus;
	@BindView(R.id.text_certificate_status)
	TextView textCertificateStatus;
	@BindView(R.id.text_clinic_createname_tips)
	TextView textClinicCreatenameTips;
	/**
	 * Tapping opens the area picker; setEditable enables or disables it.
	 */
	@BindView(R.id.relative_clinic_area)
	RelativeLayout relativeClinicArea;
	// 机构类型选择
	@BindView(R.id.relative_organic_type)
	RelativeLayout relativeOrganicType;
	/**
	 * The tag holds the sub-type number sent as eTypeSub: showEnterprise tags 1 to 7 and the
	 * picker tags position + 1.
	 */
	@BindView(R.id.text_organic_type)
	TextView textOrganicType;
	// 创建账号
	@BindView(R.id.relative_account_name)
	RelativeLayout relativeAccountName;
	/**
	 * Losing focus with non-blank text triggers checkAccountName through focusListener.
	 */
	@BindView(R.id.edit_account_name)
	EditText editAccountName;
	@BindView(R.id.relative_account_pwd)
	RelativeLayout relativeAccountPwd;
	@BindView(R.id.edit_account_pwd)
	EditText editAccountPwd;

	/**
	 * Receives initial focus in initFields.
	 */
	@BindView(R.id.edit_clinic_name)
	EditText editClinicName;
	/**
	 * Shares focusListener, but that listener only acts for the account-name view, so blurring
	 * this field does nothing.
	 */
	@BindView(R.id.edit_license_number)
	EditText editLicenseNumber;
	@BindView(R.id.edit_link_person)
	EditText editLinkPerson;
	/**
	 * validateInput requires at least 11 characters and a pass from CommonUtils.isPhoneNumber.
	 */
	@BindView(R.id.edit_link_phone)
	EditText editLinkPhone;

	/**
	 * Source of the merchant id, uid and staff id; also receives a new enterprise id and the auth
	 * time.
	 */
	protected MerchantInfoStore merchantManager;
	/**
	 * Read once in initFields; empty or "0" means no enterprise exists yet, which selects the
	 * registration path.
	 */
	protected String enterpriseId; // 企业ID

	/**
	 * Set from eStatus in showEnterprise; UnAuthorized is the starting value. UnAuthorized,
	 * Rejected and Authorized let a picture tap open the chooser, while the other two open the
	 * preview.
	 */
	private enum AuthStatus {
		Status_UnAuthorized, // 未认证
		Status_Authorized, // 已认证
		Status_Authorizing, // 认证中
		Status_ForBidden, // 被禁用
		Status_Rejected; // 被拒绝
	}

	/**
	 * Names the image slot that the next camera or gallery result belongs to.
	 */
	public enum ClinicPicType {
		ClinicLicense,
		ClinicLicensing,
		ClinicIdentity,
		ClinicLicensePracticing;
	}

	/**
	 * Set by showPicChooser and saved in onSaveInstanceState, so a result that arrives after the
	 * activity is recreated still reaches the right slot.
	 */
	private ClinicPicType picType;

	private ImageLoaderHelper imageHelper;

	/**
	 * Also gates the account checks in validateInput and the blank-slot visibility in showPics.
	 */
	private AuthStatus status;
	/**
	 * Width and height bounds passed to BitmapUtils.compressImage before each upload.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Created on first use and reused; later opens call updateIndicator instead of rebuilding it.
	 */
	private AreaPickerDialog areaPicker;
	/**
	 * Set by the add and update handlers; showSubmitResult and showSubmitDialog check which one is
	 * non-null to pick the dialog flag and message.
	 */
	private EnterpriseQualificationAddDialogueInfo addResult;
	private EnterpriseQualificationDialogueInfo updateResult;
	/**
	 * Camera output target, kept across recreation through the saved state because the camera app
	 * can run while this activity is destroyed.
	 */
	private File cameraFile;
	/**
	 * Filled from the clinic_organic_type string array; a picked index plus one becomes the
	 * sub-type tag.
	 */
	private ArrayList<String> organicTypeList = new ArrayList<>();
	/**
	 * Current sub-type label, handed to OrganicTypeDialog only when that dialog is first created.
	 */
	private String organicTypeName = "";
	/**
	 * Local path of the last chosen source image for each slot, recorded before compression.
	 */
	private String clinicLicensePath;
	private String clinicLicensingPath;
	private String clinicIdentityPath;
	private String clinicLicensePracticingPath;
	/**
	 * Picture URLs in the fixed order licensing, license, identity, practicing, built by
	 * refreshPicList; indexOfPic looks up view tags here to open the preview on the matching page.
	 */
	private ArrayList<String> picUrls = new ArrayList<>();
	// 图片地址不为空的资质图片集合
	private ArrayList<String> validPicUrls = new ArrayList<>();
	private LoginHelper submitHelper;
	/**
	 * Filled by queryEnterprise or created blank by showAreaPicker; submitEnterprise reads
	 * province, city, region and status from it.
	 */
	private EnterpriseInfo enterpriseInfo;
	/**
	 * Set to false when a submit starts and back to true on failure or once the result dialog is
	 * shown; the back button and back key check it.
	 */
	private boolean canExit = true;
	// 标识是从别的页面过来的
	private int fromType;
	private String[] organicTypes;
	private PhotoPickDialog picChooseDialog;
	private OrganicTypeDialog organicTypePicker;
	private PreviewDialog picPreviewDialog;
	/**
	 * Copy of the server picture list from showPics; the update path merges new uploads into it
	 * before sending.
	 */
	private ArrayList<EnterpriseQualificationPic> qualificationPics = new ArrayList<>();
	/**
	 * Only onLoadingFailed does anything: it replaces the image with the error drawable; the other
	 * three listeners below do the same for their own views.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener licenseLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			imageClinicLicense.setImageResource(R.drawable.icon_clinic_autherized_error);
		}
	};
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener licensingLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			imageClinicLicensing.setImageResource(R.drawable.icon_clinic_autherized_error);
		}
	};
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener identityLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			imageClinicIdentity.setImageResource(R.drawable.icon_clinic_autherized_error);
		}
	};
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener practicingLoadListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			imageClinicLicensePracticing.setImageResource(R.drawable.icon_clinic_autherized_error);
		}
	};
	/**
	 * Maps picture type (1, 13, 8 or 4) to the file name returned by the upload; put replaces an
	 * earlier upload of the same type, so submit sends only the latest.
	 */
	private SparseArray<String> uploadedFiles = new SparseArray<>();

	/**
	 * Checks the account name when it loses focus with non-blank text; blur events from any other
	 * view are ignored.
	 */
	View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				if (v.getId() == R.id.edit_account_name) {
					if (editAccountName.getText().toString().trim().length() > 0) {
						checkAccountName();
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_autherizedclinic);
		ButterKnife.bind(this);
		setTitle("企业资质");
		// initFields must run before initData, because initData reads the enterpriseId it loads.
		initFields();
		// Restores the pending camera file and slot so handleCameraResult works after the activity
		// is recreated.
		if (savedInstanceState != null) {
			String cameraPath = savedInstanceState.getString("cameraFile");
			if (cameraPath != null) {
				cameraFile = new File(cameraPath);
			}
			picType = (ClinicPicType) savedInstanceState.getSerializable("picType");
		}
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only non-null values are saved; onCreate checks for null before restoring.
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
		if (picType != null) {
			outState.putSerializable("picType", picType);
		}
	}

	private void initData() {
		// A missing "from" extra defaults to 0, which never forces the registration path.
		if (getIntent() != null) {
			fromType = getIntent().getIntExtra("from", 0);
		}
		// Example: id "0" with from 0, or id "123" with from 2, both show the blank clinic form;
		// id "123" with from 0 falls through to the two queries.
		if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
			txtCompanyEtype.setText("诊所");
			txtCompanyEtype.setTag(EnterpriseInfo.CLINIC);
			scrollView.setVisibility(View.VISIBLE);
			btnConfirm.setVisibility(View.VISIBLE);
			imageClinicLicensing.setVisibility(View.VISIBLE);
			imageClinicLicense.setVisibility(View.VISIBLE);
			imageClinicIdentity.setVisibility(View.VISIBLE);
			imageClinicLicensePracticing.setVisibility(View.VISIBLE);
			return;
		}
		// The two requests run side by side; showPics reads whatever status showEnterprise has set
		// by the time the pictures response arrives.
		queryEnterprise();
		queryEnterprisePics();
	}

	private void initFields() {
		imageHelper = new ImageLoaderHelper(mContext);
		merchantManager = new MerchantInfoStore(this);
		enterpriseId = merchantManager.getMerchantId();
		editClinicName.requestFocus();
		editLicenseNumber.setOnFocusChangeListener(focusListener);
		editAccountName.setOnFocusChangeListener(focusListener);

		status = AuthStatus.Status_UnAuthorized;
		screenWidth = DensityUtils.getScreenWidth(this);
		screenHeight = DensityUtils.getScreenHeight(this);
		organicTypes = mContext.getResources().getStringArray(R.array.clinic_organic_type);
		organicTypeList.addAll(Arrays.asList(organicTypes));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets initData read the new "from" extra; enterpriseId is not
		// reloaded here.
		this.setIntent(intent);
		initData();
	}

	/**
	 * 查询企业信息
	 */
	protected void queryEnterprise() {
		// Offline, only a toast is shown and no request or progress starts.
		if (!CommonUtils.isNetworkConnected(this)) {
			ToastUtil.show(mContext, getResources().getString(R.string.no_connector));
			return;
		}
		showProgress("", "", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("eId", enterpriseId);
		// The raw parameters become the map that ApiRequests.buildRequestParams returns, and that
		// map is what gets posted.
		Map<String, String> signMap = ApiRequests.buildRequestParams(this, params);
		String requestUrl = ServerUrls.buildGatewayUrlNoParams(this, "/biz/queryEnterprise.html");
		ResponseHandler listener = new ResponseHandler(this) {

			@Override
			public void onSuccess(Object response) {
				// The success path passes the enterprise straight to showEnterprise; failures
				// switch the empty-data layout to its error look.
				handleResult((EnterpriseInfoResponse) response);
			}

			public void handleResult(EnterpriseInfoResponse response) {
				EnterpriseInfo info = response.getBody().getResult().getEnterprise();
				showEnterprise(info);
			}

			@Override
			public void onError(String errorNo, String errorMsg) {
				dismissProgress();
				ToastUtil.show(mContext, errorMsg);
				emptyData.setVisibility(View.VISIBLE);
				emptyData.setText1Text("数据加载失败，请重试");
				emptyData.setText1Color(getResources().getColor(R.color.text_grey));
				emptyData.setImageResource(R.drawable.icon_clinic_data_error);
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, requestUrl,
				EnterpriseInfoResponse.class, listener, listener).setParams(signMap));
	}

	/**
	 * 查询企业资质
	 */
	protected void queryEnterprisePics() {
		if (!CommonUtils.isNetworkConnected(this)) {
			ToastUtil.show(mContext, ClinicAutherizedActivity.this
					.getString(R.string.no_connector));
			return;
		}
		showProgress(null, null, true);
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("eId", enterpriseId);
		// Unlike queryEnterprise, this request also sends the user's uid.
		paramMap.put("uid", merchantManager.getUid());
		Map<String, String> signMap = ApiRequests.buildRequestParams(this, paramMap);
		String requestUrl = ServerUrls.buildGatewayUrlNoParams(this, "/biz/queryEnterprisePics.html");
		ResponseHandler listener = new ResponseHandler(this) {
			@Override
			public void onSuccess(Object response) {
				handleResult((EnterprisePicsResponse) response);
			}

			public void handleResult(EnterprisePicsResponse response) {
				ArrayList<EnterpriseQualificationPic> pics = response.getBody().getResult().getDataList();
				// A null list leaves the image slots as they are.
				if (pics != null) {
					showPics(pics);
				}
			}

			@Override
			public void onError(String errorNo, String errorMsg) {
				dismissProgress();
				ToastUtil.show(mContext, errorMsg);
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, requestUrl,
				EnterprisePicsResponse.class, listener, listener).setParams(signMap));
	}

	/**
	 * 显示企业信息及认证状态
	 */
	protected void showEnterprise(EnterpriseInfo enterpriseFile) {
		// Kept so the area picker and submitEnterprise can reuse the province, city, region and
		// status.
		this.enterpriseInfo = enterpriseFile;
		// Stays "init" when eStatus is none of -1, 0, 1, 2 or 3.
		String state = "init";
		scrollView.setVisibility(View.VISIBLE);
		editClinicName.setText(enterpriseFile.geteName());
		editLicenseNumber.setText(enterpriseFile.geteLicenseNo());
		editLinkPerson.setText(enterpriseFile.geteContactor());
		editLinkPhone.setText(enterpriseFile.geteMobile());
		editAccountName.setText(enterpriseFile.getUserName());
		editAccountPwd.setText(enterpriseFile.getPassword());
		if (!TextUtils.isEmpty(enterpriseFile.geteAddress())) {
			txtCompanyArea.setText(enterpriseFile.geteAddress());
		}
		// An eType outside these cases leaves the label and tag unchanged.
		switch (enterpriseFile.geteType()) {
			case EnterpriseInfo.MONOMER:
				txtCompanyEtype.setText("单体药房");
				txtCompanyEtype.setTag(EnterpriseInfo.MONOMER);
				break;
			case EnterpriseInfo.CHAIN_HEAD:
				txtCompanyEtype.setText("连锁药店总店");
				txtCompanyEtype.setTag(EnterpriseInfo.CHAIN_HEAD);
				break;
			case EnterpriseInfo.CHAIN_DIRECT:
				txtCompanyEtype.setText("连锁药店分店（直营店）");
				txtCompanyEtype.setTag(EnterpriseInfo.CHAIN_DIRECT);
				break;
			case EnterpriseInfo.CHAIN_FRANCHISEE:
				txtCompanyEtype.setText("连锁加盟店");
				txtCompanyEtype.setTag(EnterpriseInfo.CHAIN_FRANCHISEE);
				break;
			case EnterpriseInfo.BUSINESS:
				txtCompanyEtype.setText("商业公司");
				txtCompanyEtype.setTag(EnterpriseInfo.BUSINESS);
				break;
			case EnterpriseInfo.HOSPITAL:
				txtCompanyEtype.setText("医院");
				txtCompanyEtype.setTag(EnterpriseInfo.HOSPITAL);
				break;
			case EnterpriseInfo.CLINIC:
				txtCompanyEtype.setText("诊所");
				txtCompanyEtype.setTag(EnterpriseInfo.CLINIC);
				break;
			case EnterpriseInfo.INDUSTRIAL:
				txtCompanyEtype.setText("工业公司");
				txtCompanyEtype.setTag(EnterpriseInfo.INDUSTRIAL);
				break;
			case EnterpriseInfo.OTHER_TYPE:
				txtCompanyEtype.setText("其他");
				txtCompanyEtype.setTag(EnterpriseInfo.OTHER_TYPE);
				break;
		}
		// The sub-type number becomes both the label and the tag; a value outside 1 to 7 leaves
		// textOrganicType unchanged.
		switch (enterpriseFile.geteTypeSub()) {
			case 1:
				textOrganicType.setText("中医");
				textOrganicType.setTag(1);
				break;
			case 2:
				textOrganicType.setText("口腔");
				textOrganicType.setTag(2);
				break;
			case 3:
				textOrganicType.setText("妇儿");
				textOrganicType.setTag(3);
				break;
			case 4:
				textOrganicType.setText("医美");
				textOrganicType.setTag(4);
				break;
			case 5:
				textOrganicType.setText("综合");
				textOrganicType.setTag(5);
				break;
			case 6:
				textOrganicType.setText("其他专科");
				textOrganicType.setTag(6);
				break;
			case 7:
				textOrganicType.setText("内科");
				textOrganicType.setTag(7);
				break;
		}
		// Remembers the label as the picker's preselection, only when one was set.
		if (!TextUtils.isEmpty(textOrganicType.getText().toString())) {
			organicTypeName = textOrganicType.getText().toString();
		}
		// -1 rejected and editable, 0 or 2 under review and read-only, 1 approved and editable, 3
		// forbidden; case 3 does not call setEditable, so fields keep their previous enabled
		// state.
		switch (enterpriseFile.geteStatus()) {
			case -1:
				status = AuthStatus.Status_Rejected;
				relativeAutherizedTips.setVisibility(View.VISIBLE);
				imageClinicLicensing.setVisibility(View.VISIBLE);
				imageClinicLicense.setVisibility(View.VISIBLE);
				imageClinicIdentity.setVisibility(View.VISIBLE);
				imageClinicLicensePracticing.setVisibility(View.VISIBLE);
				textAutherizedTips.setText("抱歉，" + enterpriseFile.geteName() + "企业资质审核未通过！");
				textCertificateStatus.setTextColor(getResources().getColor(R.color.color_clinic_autherized_tips_text));
				relativeAccountName.setVisibility(View.GONE);
				relativeAccountPwd.setVisibility(View.GONE);
				textClinicCreatenameTips.setVisibility(View.GONE);
				setEditable(true);
				state = "rejected";

				break;
			case 0:
			case 2:
				status = AuthStatus.Status_Authorizing;
				relativeAutherizedTips.setVisibility(View.VISIBLE);
				textAutherizedTips.setText("企业资质审核中");
				relativeAccountName.setVisibility(View.GONE);
				relativeAccountPwd.setVisibility(View.GONE);
				textClinicCreatenameTips.setVisibility(View.GONE);
				setEditable(false);
				state = "checking";
				break;
			case 1:
				status = AuthStatus.Status_Authorized;
				relativeCertificateStatus.setVisibility(View.VISIBLE);
				textCertificateStatus.setText("已认证");
				textCertificateStatus.setTextColor(getResources().getColor(
						R.color.text_grey));
				relativeAutherizedTips.setVisibility(View.GONE);
				imageClinicLicensing.setVisibility(View.VISIBLE);
				imageClinicLicense.setVisibility(View.VISIBLE);
				imageClinicIdentity.setVisibility(View.VISIBLE);
				imageClinicLicensePracticing.setVisibility(View.VISIBLE);
				relativeAccountName.setVisibility(View.GONE);
				relativeAccountPwd.setVisibility(View.GONE);
				textClinicCreatenameTips.setVisibility(View.GONE);
				setEditable(true);
				state = "approved";
				break;
			case 3:
				status = AuthStatus.Status_ForBidden;
				relativeCertificateStatus.setVisibility(View.VISIBLE);
				textCertificateStatus.setText(getString(R.string.audit_failed));
				textCertificateStatus.setTextColor(getResources().getColor(R.color.color_clinic_autherized_tips_text));
				relativeAccountName.setVisibility(View.GONE);
				relativeAccountPwd.setVisibility(View.GONE);
				textClinicCreatenameTips.setVisibility(View.GONE);
				state = "rejected";
				break;
		}
		// The state string computed above ("rejected", "checking", "approved" or "init") is
		// reported through updateClinicState on every load.
		merchantManager.setEAuthTime(enterpriseFile.geteAuthTime());
		updateClinicState(enterpriseFile.geteId() + "", state, enterpriseFile.geteName() + "");
	}

	/**
	 * 设置表单是否可编辑
	 */
	private void setEditable(boolean isEditable) {
		// All form inputs and both pickers follow one flag, and the confirm button is hidden when
		// editing is off.
		editClinicName.setEnabled(isEditable);
		editLicenseNumber.setEnabled(isEditable);
		editLinkPerson.setEnabled(isEditable);
		editLinkPhone.setEnabled(isEditable);
		editAccountName.setEnabled(isEditable);
		editAccountPwd.setEnabled(isEditable);
		relativeClinicArea.setEnabled(isEditable);
		btnConfirm.setVisibility(isEditable ? View.VISIBLE : View.GONE);
		relativeOrganicType.setEnabled(isEditable);
	}

	/**
	 * 显示已上传的图片
	 */
	protected void showPics(ArrayList<EnterpriseQualificationPic> pics) {
		// An empty or null list returns before clearing anything, so earlier picture state
		// remains.
		if (pics == null || pics.size() == 0) {
			return;
		}
		// All three lists are rebuilt from this response only.
		picUrls.clear();
		qualificationPics.clear();
		validPicUrls.clear();
		for (EnterpriseQualificationPic item : pics) {
			if (item.getEpPic() == null || item.getEpPic().equals("")) {
				continue;
			}
			validPicUrls.add(item.getEpPic());
		}
		// With the enterprise under review and no picture URLs, only the description text appears
		// and no slot is touched.
		if (status == AuthStatus.Status_Authorizing && validPicUrls.size() == 0) {
			txtCheckingDesc.setVisibility(View.VISIBLE);
		} else {
			txtCheckingDesc.setVisibility(View.GONE);
			for (EnterpriseQualificationPic item : pics) {
				qualificationPics.add(item);
				// epType "1" goes to imageClinicLicense, "13" to imageClinicLicensing, "8" to
				// imageClinicIdentity and "4" to imageClinicLicensePracticing; any other type is
				// kept in qualificationPics but not shown.
				switch (item.getEpType()) {
					case "1":
						if (item.getEpPic() == null || item.getEpPic().equals("")) {
							// Under review, an empty slot is made invisible so it cannot be
							// tapped; in other states it stays visible as an add target.
							if (status == AuthStatus.Status_Authorizing) {
								imageClinicLicense.setVisibility(View.INVISIBLE);
							} else {
								imageClinicLicense.setVisibility(View.VISIBLE);
							}
						} else {
							// Setting the tag lets validateInput and refreshPicList see that this
							// slot has a picture.
							imageClinicLicense.setTag(item.getEpPic());
							imageClinicLicense.setVisibility(View.VISIBLE);
							imageHelper.displayImage(item.getEpPic(), imageClinicLicense, R.drawable.icon_clinic_add_enterprise_nor, licenseLoadListener);
						}
						break;
					case "13":
						if (item.getEpPic() == null || item.getEpPic().equals("")) {
							if (status == AuthStatus.Status_Authorizing) {
								imageClinicLicensing.setVisibility(View.INVISIBLE);
							} else {
								imageClinicLicensing.setVisibility(View.VISIBLE);
							}
						} else {
							imageClinicLicensing.setTag(item.getEpPic());
							imageClinicLicensing.setVisibility(View.VISIBLE);
							imageHelper.displayImage(item.getEpPic(), imageClinicLicensing, R.drawable.icon_clinic_add_enterprise_nor, licensingLoadListener);
						}
						break;

					case "8":
						if (item.getEpPic() == null || item.getEpPic().equals("")) {
							if (status == AuthStatus.Status_Authorizing) {
								imageClinicIdentity.setVisibility(View.INVISIBLE);
							} else {
								imageClinicIdentity.setVisibility(View.VISIBLE);
							}
						} else {
							imageClinicIdentity.setTag(item.getEpPic());
							imageClinicIdentity.setVisibility(View.VISIBLE);
							imageHelper.displayImage(item.getEpPic(), imageClinicIdentity, R.drawable.icon_clinic_add_enterprise_nor, identityLoadListener);
						}
						break;

					case "4":
						if (item.getEpPic() == null || item.getEpPic().equals("")) {
							if (status == AuthStatus.Status_Authorizing) {
								imageClinicLicensePracticing.setVisibility(View.INVISIBLE);
							} else {
								imageClinicLicensePracticing.setVisibility(View.VISIBLE);
							}
						} else {
							imageClinicLicensePracticing.setTag(item.getEpPic());
							imageClinicLicensePracticing.setVisibility(View.VISIBLE);
							imageHelper.displayImage(item.getEpPic(), imageClinicLicensePracticing, R.drawable.icon_clinic_add_enterprise_nor, practicingLoadListener);
						}
						break;
				}
			}
		}
		// Runs in both branches, rebuilding picUrls from the view tags just set.
		refreshPicList();
	}

	@OnClick({R.id.btn_confirm, R.id.relative_clinic_area, R.id.relative_organic_type, R.id.image_clinic_identity,
			R.id.image_clinic_license, R.id.image_clinic_license_practicing, R.id.image_clinic_licensing})
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				// canExit is cleared before the request so back cannot leave during the submit.
				if (validateInput()) {
					canExit = false;
					submitEnterprise();
				}
				break;

			case R.id.image_clinic_license:
				// Editable states open the chooser for this slot; under review or forbidden, the
				// tap previews the picture instead.
				if (status == AuthStatus.Status_UnAuthorized || status == AuthStatus.Status_Rejected || status == AuthStatus.Status_Authorized) {
					showPicChooser(ClinicPicType.ClinicLicense);
				} else {
					showPicPreview(indexOfPic(imageClinicLicense));
				}
				break;
			case R.id.image_clinic_licensing:
				if (status == AuthStatus.Status_UnAuthorized || status == AuthStatus.Status_Rejected || status == AuthStatus.Status_Authorized) {
					showPicChooser(ClinicPicType.ClinicLicensing);
				} else {
					showPicPreview(indexOfPic(imageClinicLicensing));
				}
				break;
			case R.id.image_clinic_identity:
				if (status == AuthStatus.Status_UnAuthorized || status == AuthStatus.Status_Rejected || status == AuthStatus.Status_Authorized) {
					showPicChooser(ClinicPicType.ClinicIdentity);
				} else {
					showPicPreview(indexOfPic(imageClinicIdentity));
				}
				break;
			case R.id.image_clinic_license_practicing:
				if (status == AuthStatus.Status_UnAuthorized || status == AuthStatus.Status_Rejected || status == AuthStatus.Status_Authorized) {
					showPicChooser(ClinicPicType.ClinicLicensePracticing);
				} else {
					showPicPreview(indexOfPic(imageClinicLicensePracticing));
				}

				break;
			case R.id.relative_clinic_area:
				showAreaPicker();
				break;
			case R.id.relative_organic_type: // 机构类型
				showOrganicTypePicker();
				break;
		}
		// The analytics call runs for every handled view.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Returns 0 when the view has no tag, otherwise the tag's position in picUrls, or -1 if it is
	 * not there; e.g. a license tag with picUrls [licensing, license] gives 1.
	 */
	private int indexOfPic(ImageView iv) {
		if (iv.getTag() == null) {
			return 0;
		}
		return picUrls.indexOf(iv.getTag());
	}

	/**
	 * 校验表单输入
	 */
	private boolean validateInput() {
		// Checks run top to bottom, and the first failure focuses its field where there is one,
		// shows a toast and returns false.
		if (TextUtils.isEmpty(editClinicName.getText().toString())) {
			editClinicName.requestFocus();
			ToastUtil.show(mContext, "请填写不超过25个字的企业名称");
			return false;
		}
		if (TextUtils.isEmpty(editLicenseNumber.getText().toString())) {
			editLicenseNumber.requestFocus();
			ToastUtil.show(mContext, "请填写正确的注册号");
			return false;
		}
		if (TextUtils.isEmpty(txtCompanyArea.getText().toString())) {
			ToastUtil.show(mContext, "请选择所选区域");
			return false;
		}
		if (TextUtils.isEmpty(textOrganicType.getText().toString())) {
			ToastUtil.show(mContext, "请选择机构类型");
			return false;
		}
		if (TextUtils.isEmpty(editLinkPerson.getText().toString())) {
			editLinkPerson.requestFocus();
			ToastUtil.show(mContext, "请填写联系人姓名");
			return false;
		}
		if (TextUtils.isEmpty(editLinkPhone.getText().toString())) {
			editLinkPhone.requestFocus();
			ToastUtil.show(mContext, "请填写正确的手机号码");
			return false;
		}
		// Example: a 10-digit number is rejected here before the format check runs.
		if (editLinkPhone.getText().toString().length() < 11) {
			editLinkPhone.requestFocus();
			ToastUtil.show(mContext, "请填写正确的手机号码");
			return false;
		}
		if (!CommonUtils.isPhoneNumber(editLinkPhone.getText().toString())) {
			editLinkPhone.requestFocus();
			ToastUtil.show(mContext, "请填写正确的手机号码");
			return false;
		}
		// The account name and password rules apply only while the status is UnAuthorized.
		if (TextUtils.isEmpty(editAccountName.getText().toString())
				&& status == AuthStatus.Status_UnAuthorized) {
			editAccountName.requestFocus();
			ToastUtil.show(mContext, "请填写6位以上企业账号");
			return false;
		}
		if (editAccountName.getText().toString().length() < 6
				&& status == AuthStatus.Status_UnAuthorized) {
			editAccountName.requestFocus();
			ToastUtil.show(mContext, "请填写6位以上企业账号");
			return false;
		}
		if (TextUtils.isEmpty(editAccountPwd.getText().toString())
				&& status == AuthStatus.Status_UnAuthorized) {
			editAccountPwd.requestFocus();
			ToastUtil.show(mContext, "请填写6位以上账号密码");
			return false;
		}

		if (editAccountPwd.getText().toString().length() < 6
				&& status == AuthStatus.Status_UnAuthorized) {
			editAccountPwd.requestFocus();
			ToastUtil.show(mContext, "请填写6位以上账号密码");
			return false;
		}
		// Only the licensing slot is required; the other three pictures are optional.
		if (imageClinicLicensing.getTag() == null) {
			ToastUtil.show(mContext, "请上传医疗执业许可证");
			return false;
		}
		return true;
	}

	/**
	 * 显示拍照/相册选择对话框
	 */
	private void showPicChooser(ClinicPicType type) {
		// The slot is stored before the dialog opens, because the shared listeners below read
		// picType only when the result comes back.
		picType = type;
		// The dialog and its two listeners are built once; they refer to no slot of their own.
		if (picChooseDialog == null) {
			picChooseDialog = new PhotoPickDialog(this, R.style.ShareDialog);
			picChooseDialog.setOnTakePhotoClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					// The file name comes from the current time in milliseconds, so each capture
					// gets a new file.
					String pictureName = String.format("_%1$s.jpg", System.currentTimeMillis());
					cameraFile = new File(FileUtils.getStorageDir("image"), pictureName);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
					// Request code 161 routes the result to handleCameraResult.
					startActivityForResult(intent, 161);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			picChooseDialog.setOnPickPhotoClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					// Request code 162 routes the result to handlePickResult.
					startActivityForResult(intent, 162);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		picChooseDialog.show();
	}

	/**
	 * Posts the compressed file as fileData, with merchantId and merchantStaffId built into the
	 * URL; index is the picture type used as the uploadedFiles key.
	 */
	private void uploadFile(String originPic, String filePath, ImageView iv, final int index) {
		if (!CommonUtils.isNetworkConnected(this)) {
			ToastUtil.show(mContext, getString(R.string.no_connector));
			return;
		}
		MultipartParams params = new MultipartParams();
		params.put("fileData", new File(filePath));
		HashMap<String, Object> signParams = new HashMap<String, Object>();
		signParams.put("merchantId", CommonUtils.getUserId(this));
		signParams.put("merchantStaffId", merchantManager.getMerchantStaffId());

		showProgress("", getString(R.string.upload_aptitude), false);
		String url = ServerUrls.buildMerchantUrl(this,
				"/fileUpload/uploadAptitudeFile.do", signParams);
		Logger.debug("test", ApiRequests.buildUrl(getApplicationContext(), url, signParams));
		ResponseHandler handler = new ResponseHandler(this) {
			@Override
			public void onSuccess(Object response) {
				handleResponse((JSONObject) response);
			}

			// The raw JSON is parsed into UploadAptitudeFileResponse; a null result returns with
			// no toast and no state change.
			public void handleResponse(JSONObject response) {
				UploadAptitudeFileResponse responseData = com.alibaba.fastjson.JSON.parseObject(response.toString(),
						UploadAptitudeFileResponse.class);
				UploadAptitudeFileResult result = responseData.getBody().getResult();
				if (result == null) {
					return;
				}
				ToastUtil.show(mContext, "上传资质成功");
				if (uploadedFiles.indexOfKey(index) == 0) {
					uploadedFiles.remove(index);
				}
				// Recording the file name in both the map and the view tag is what submit and
				// validateInput later read.
				uploadedFiles.put(index, result.getFileName());
				iv.setTag(result.getFileName());
				// The returned file name is passed straight to the image loader as the image to
				// show.
				imageHelper.displayImage(result.getFileName(), iv, R.drawable.icon_clinic_add_enterprise_nor);
			}

			@Override
			public void onError(String errorNo, String errorMsg) {
				dismissProgress();
				ToastUtil.show(mContext, errorMsg);
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		UploadRequest request = new UploadRequest(url, params,
				handler, handler);
		ApiRequests.sendRequest(mContext, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so cameraFile and picType stay as they were.
		if (RESULT_OK != resultCode) {
			return;
		}
		switch (requestCode) {
			case 161:// 拍照上传
				handleCameraResult();
				break;
			case 162:// 选择上传
				handlePickResult(data);
				break;
		}
	}

	/**
	 * Compresses the captured file and uploads it under the slot's type number (1, 13, 8 or 4); a
	 * null picType does nothing.
	 */
	private void handleCameraResult() {
		if (picType == ClinicPicType.ClinicLicense) {
			clinicLicensePath = cameraFile.getAbsolutePath();
			String compressPath = BitmapUtils.compressImage(clinicLicensePath, screenWidth, screenHeight);
			uploadFile(clinicLicensePath, compressPath, imageClinicLicense, 1);
		} else if (picType == ClinicPicType.ClinicLicensing) {
			clinicLicensingPath = cameraFile.getAbsolutePath();
			String compressPath = BitmapUtils.compressImage(clinicLicensingPath, screenWidth, screenHeight);
			uploadFile(clinicLicensingPath, compressPath, imageClinicLicensing, 13);
		} else if (picType == ClinicPicType.ClinicIdentity) {
			clinicIdentityPath = cameraFile.getAbsolutePath();
			String compressPath = BitmapUtils.compressImage(clinicIdentityPath, screenWidth, screenHeight);
			uploadFile(clinicIdentityPath, compressPath, imageClinicIdentity, 8);
		} else if (picType == ClinicPicType.ClinicLicensePracticing) {
			clinicLicensePracticingPath = cameraFile.getAbsolutePath();
			String compressPath = BitmapUtils.compressImage(clinicLicensePracticingPath, screenWidth, screenHeight);
			uploadFile(clinicLicensePracticingPath, compressPath, imageClinicLicensePracticing, 4);
		}
	}

	private void handlePickResult(Intent data) {
		if (data == null) {
			return;
		}
		Uri uri = data.getData();
		if (uri == null) {
			return;
		}
		String imagePath = null;
		// The path is read from the DATA column of the content query; if there is no cursor, the
		// URI path is used as a file path instead.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if (cursor.moveToFirst() && columnIndex >= 0) {
				imagePath = cursor.getString(columnIndex);
			}
			cursor.close();
			// An empty or missing column value ends the handler without uploading.
			if (imagePath == null || "".equals(imagePath)) {
				return;
			}
		} else {
			File file = new File(uri.getPath());
			if (file.exists()) {
				imagePath = file.getAbsolutePath();
			} else {
				return;
			}
		}

		// Same slot-to-type mapping as handleCameraResult: license 1, licensing 13, identity 8,
		// practicing 4.
		if (picType == ClinicPicType.ClinicLicense) {
			clinicLicensePath = imagePath;
			String compressPath = BitmapUtils.compressImage(clinicLicensePath, screenWidth, screenHeight);
			uploadFile(clinicLicensePath, compressPath, imageClinicLicense, 1);
		} else if (picType == ClinicPicType.ClinicLicensing) {
			clinicLicensingPath = imagePath;
			String compressPath = BitmapUtils.compressImage(clinicLicensingPath, screenWidth, screenHeight);
			uploadFile(clinicLicensingPath, compressPath, imageClinicLicensing, 13);
		} else if (picType == ClinicPicType.ClinicIdentity) {
			clinicIdentityPath = imagePath;
			String compressPath = BitmapUtils.compressImage(clinicIdentityPath, screenWidth, screenHeight);
			uploadFile(clinicIdentityPath, compressPath, imageClinicIdentity, 8);
		} else if (picType == ClinicPicType.ClinicLicensePracticing) {
			clinicLicensePracticingPath = imagePath;
			String compressPath = BitmapUtils.compressImage(clinicLicensePracticingPath, screenWidth, screenHeight);
			uploadFile(clinicLicensePracticingPath, compressPath, imageClinicLicensePracticing, 4);
		}
	}

	private void showAreaPicker() {
		if (areaPicker == null) {
			// A blank EnterpriseInfo is created so the select listener always has an object to
			// write the indices into.
			if (enterpriseInfo == null) {
				enterpriseInfo = new EnterpriseInfo();
			}
			areaPicker = new AreaPickerDialog(mContext);
		} else {
			areaPicker.updateIndicator();
		}
		// The listener is set again on every open; it writes into whichever enterpriseInfo exists
		// at selection time.
		areaPicker.setSelectListener(new AddressPicker.AddressSelectedListener() {
			@Override
			public void onAddressSelected(int provinceIndex, int cityIndex, int areaIndex, String areaName) {
				txtCompanyArea.setText(areaName);
				enterpriseInfo.seteProvince(provinceIndex);
				enterpriseInfo.seteCity(cityIndex);
				enterpriseInfo.seteRegion(areaIndex);
			}

			@Override
			public void onAddressSelected(int provinceIndex, int cityIndex, String areaName) {
				txtCompanyArea.setText(areaName);
				enterpriseInfo.seteProvince(provinceIndex);
				enterpriseInfo.seteCity(cityIndex);
			}
		});
		areaPicker.showPicker();
	}

	private void showOrganicTypePicker() {
		if (organicTypePicker == null) {
			// Built once, so later changes to organicTypeName do not reach an existing dialog.
			organicTypePicker = new OrganicTypeDialog(mContext, organicTypeList, organicTypeName);
		}
		organicTypePicker.setListener(new OrganicTypeDialog.OnOrganicSelectListener() {
			@Override
			public void onSelect(String type, int pos) {
				textOrganicType.setText(type);
				// Example: position 0 gives tag 1, which submitEnterprise sends as eTypeSub "1".
				textOrganicType.setTag(pos + 1);
				organicTypePicker.dismissPicker();
			}
		});
		organicTypePicker.showPicker();
	}

	protected void checkAccountName() {
		if (!CommonUtils.isNetworkConnected(this)) {
			ToastUtil.show(mContext, getString(R.string.no_connector));
			return;
		}
		showProgress("", "", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The trimmed name is what gets checked, matching what submitEnterprise sends.
		params.put("username", editAccountName.getText().toString().trim());
		Map<String, String> signMap = ApiRequests.buildRequestParams(this, params);
		String requestUrl = ServerUrls.buildGatewayUrlNoParams(this, "/userInfos/validateUsername.html");
		ResponseHandler listener = new ResponseHandler(this) {

			@Override
			public void onSuccess(Object response) {
				handleResult((EnterpriseCheckResponse) response);
			}

			public void handleResult(EnterpriseCheckResponse response) {
				if (response.getBody() == null) {
					return;
				}
				// A true result shows the server message, then clears and refocuses the field; a
				// network error clears it the same way.
				if (response.getBody().isResult()) {
					if (response.getBody().getMessage() != null) {
						ToastUtil.show(mContext, response.getBody().getMessage());
					}
					editAccountName.requestFocus();
					editAccountName.setText("");
				}
			}

			@Override
			public void onError(String errorNo, String errorMsg) {
				dismissProgress();
				ToastUtil.show(mContext, errorMsg);
				editAccountName.requestFocus();
				editAccountName.setText("");
			}

			@Override
			public void onFinished() {
				dismissProgress();
			}
		};

		ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, requestUrl,
				EnterpriseCheckResponse.class, listener,
				listener).setParams(signMap));
	}

	protected void submitEnterprise() {
		// There is no network check here, unlike the queries; enterpriseInfo and both tags are
		// dereferenced, so they must be set by this point.
		showProgress("", "", true);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("eName", editClinicName.getText().toString().trim());
		params.put("eAddress", txtCompanyArea.getText().toString().trim());
		params.put("eContactor", editLinkPerson.getText().toString().trim());
		params.put("eLicenseNo", editLicenseNumber.getText().toString().trim());
		params.put("eMobile", editLinkPhone.getText().toString().trim());
		params.put("eProvince", enterpriseInfo.geteProvince());
		params.put("eCity", enterpriseInfo.geteCity());
		params.put("eRegion", enterpriseInfo.geteRegion());
		params.put("eType", txtCompanyEtype.getTag().toString());
		params.put("eTypeSub", textOrganicType.getTag().toString());
		params.put("eParentId", 0);
		params.put("uid", merchantManager.getUid());
		String url;
		// 更新
		if (!TextUtils.isEmpty(enterpriseId) && !enterpriseId.equals("0") && fromType != 1 && fromType != 2 && fromType != 3) {
			params.put("eId", enterpriseId);
			params.put("eStatus", enterpriseInfo.geteStatus());
			url = "/biz/v4.2.6/updateEnterpriseAndPic.html";
			// Each uploaded type overwrites epPic on every list item of that type, or is appended
			// as a new item; e.g. uploads {13: "a.jpg"} and a list with type 13 empty gives type
			// 13 "a.jpg".
			for (int i = 0; i < uploadedFiles.size(); i++) {
				int epType = uploadedFiles.keyAt(i);
				boolean found = false;
				for (EnterpriseQualificationPic item : qualificationPics) {
					if (item.getEpType().equals(epType + "")) {
						item.setEpPic(uploadedFiles.valueAt(i));
						found = true;
					}
				}
				if (!found) {
					EnterpriseQualificationPic pic = new EnterpriseQualificationPic();
					pic.setEpPic(uploadedFiles.valueAt(i));
					pic.setEpType(uploadedFiles.keyAt(i) + "");
					qualificationPics.add(pic);
				}
			}
			// Entries still without a picture are dropped so only filled slots are sent.
			Iterator<EnterpriseQualificationPic> iterator = qualificationPics.iterator();
			while (iterator.hasNext()) {
				if (TextUtils.isEmpty(iterator.next().getEpPic())) {
					iterator.remove();
				}
			}
			params.put("epList", qualificationPics);
		} else {
			params.put("username", editAccountName.getText().toString().trim());
			params.put("password", editAccountPwd.getText().toString().trim());
			ArrayList<EnterpriseQualificationPic> uploadFiles = new ArrayList<>();
			if (uploadedFiles.size() > 0) {
				for (int i = 0; i < uploadedFiles.size(); i++) {
					int epType = uploadedFiles.keyAt(i);
					EnterpriseQualificationPic pic = new EnterpriseQualificationPic();
					// Only types 1, 13, 8 and 4 get a picture; any other key leaves epPic empty
					// and the check below drops it.
					if (epType == 1) {
						pic.setEpPic(uploadedFiles.valueAt(i));
						pic.setEpType("1");
					} else if (epType == 13) {
						pic.setEpPic(uploadedFiles.valueAt(i));
						pic.setEpType("13");
					} else if (epType == 8) {
						pic.setEpPic(uploadedFiles.valueAt(i));
						pic.setEpType("8");
					} else if (epType == 4) {
						pic.setEpPic(uploadedFiles.valueAt(i));
						pic.setEpType("4");
					}
					if (!TextUtils.isEmpty(pic.getEpPic())) {
						uploadFiles.add(pic);
					}
				}
			}
			params.put("epList", uploadFiles);
			params.put("roleId", 0);
			// A new enterprise is always posted with eStatus 2 and roleId 0.
			params.put("eStatus", 2);
			url = "/biz/v4.2.6/addEnterpriseAndPic.html";
		}
		Map<String, String> signMap = ApiRequests.buildRequestParams(this, params);
		String requestUrl = ServerUrls.buildGatewayUrlNoParams(this, url);
		// The same registration test picks the add-response handler; the else branch handles
		// updates.
		if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0") || fromType == 1 || fromType == 2 || fromType == 3) {
			ResponseHandler listener = new ResponseHandler(this) {

				@Override
				public void onSuccess(Object response) {
					handleResult((EnterpriseAddResponse) response);
				}

				public void handleResult(EnterpriseAddResponse response) {
					addResult = response.getBody().getResult();
					// When an eId came back, it becomes the stored merchant id, the clinic is
					// reported as "checking" and the auto-login runs.
					if (!TextUtils.isEmpty(addResult.geteId())) {
						merchantManager.setMerchantId(addResult.geteId());
						updateClinicState(addResult.geteId(), "checking", editClinicName.getText().toString().trim());
						RefreshBroadcaster.sendRefresh(mContext);
						showSubmitResult();
					} else {
						canExit = true;
						ToastUtil.show(mContext, getString(R.string.submit_failed));
					}
				}

				@Override
				public void onError(String errorNo, String errorMsg) {
					dismissProgress();
					canExit = true;
					if (!TextUtils.isEmpty(errorMsg)) {
						ToastUtil.show(mContext, errorMsg);
					} else {
						ToastUtil.show(mContext, getString(R.string.request_failed_string));
					}
				}

				@Override
				public void onFinished() {
					dismissProgress();
				}
			};

			ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, requestUrl,
					EnterpriseAddResponse.class, listener,
					listener).setParams(signMap));
		} else {
			ResponseHandler listener = new ResponseHandler(this) {

				@Override
				public void onSuccess(Object response) {
					handleResult((EnterpriseUpdateResponse) response);
				}

				public void handleResult(EnterpriseUpdateResponse response) {
					EnterpriseQualificationDialogueInfo result = response.getBody().getResult();
					updateResult = result;
					// Only isSuccess 1 counts as success; any other value restores canExit and
					// shows the failure toast.
					if (result.getIsSuccess() == 1) {
						updateClinicState(merchantManager.getMerchantId(), "checking", editClinicName.getText().toString().trim());
						RefreshBroadcaster.sendRefresh(mContext);
						showSubmitResult();
					} else {
						canExit = true;
						ToastUtil.show(mContext, getString(R.string.submit_failed));
					}
				}

				@Override
				public void onError(String errorNo, String errorMsg) {
					dismissProgress();
					canExit = true;
					// The update error path always shows the generic message, whatever errorMsg
					// holds.
					ToastUtil.show(mContext, getString(R.string.request_failed_string));
				}

				@Override
				public void onFinished() {
					dismissProgress();
				}
			};

			ApiRequests.sendRequest(mContext, new ApiRequest(Request.Method.POST, requestUrl,
					EnterpriseUpdateResponse.class, listener,
					listener).setParams(signMap));
		}
	}

	private void updateClinicState(String serverClinicId, String approveState, String name) {
		Map<String, RequestBody> params = new HashMap<>();
		params.put("sollavex_id", RequestBody.create(MediaType.parse("text/plain"), serverClinicId));
		if (!TextUtils.isEmpty(approveState)) {
			params.put("approve_state", RequestBody.create(MediaType.parse("text/plain"), approveState));
		} else {
			params.put("approve_state", RequestBody.create(MediaType.parse("text/plain"), "checking"));
		}
		params.put("name", RequestBody.create(MediaType.parse("text/plain"), name));
		// An empty approveState falls back to "checking"; the id, state and name go to
		// updateClinicState through the Retrofit service.
		HashMap<String, String> stateParams = new HashMap<>();
		stateParams.put("sollavex_id", serverClinicId);
		if (!TextUtils.isEmpty(approveState)) {
			stateParams.put("approve_state", approveState);
		} else {
			stateParams.put("approve_state", "checking");
		}
		stateParams.put("name", name);
		HttpCall.getApiService(mContext).updateClinicState(stateParams)
				.enqueue(new HttpCallBack2(mContext) {
					@Override
					public void onSuccess(Object response) {
						// The response is cast to Integer and the handler then broadcasts a
						// refresh.
						Integer approve = (Integer) response;
						onUpdated(approve);
					}

					public void onUpdated(Integer approve) {
						RefreshBroadcaster.sendRefresh(mContext);
					}
				});
	}

	/**
	 * 提交成功后自动登录
	 */
	private void showSubmitResult() {
		// Logs in with the last stored account and the encrypted token from CommonUtils.
		String account = merchantManager.getLastAccount();
		String pwd = CommonUtils.getEncryptedToken(this);
		if (submitHelper == null) {
			submitHelper = new LoginHelper(this);
		}
		// LoginHelper takes a LoadCallback: onComplete when the login starts, onCancel once it succeeded.
		submitHelper.setListener(new LoadCallback() {
			@Override
			public void onCancel() {
				// 无需弹框时直接返回，否则显示提示对话框
				if ((updateResult != null && updateResult.getIsShowDialog() == 0)
						|| (addResult != null && addResult.getIsShowDialog() == 0)) {
					setResult(RESULT_OK);
					finish();
				} else {
					showSubmitDialog();
				}
			}

			@Override
			public void onError(String errorNo, String errorMsg) {
				// 自动登录失败，重新登录
				logoutAndRelogin();
				finish();
			}

			@Override
			public void onComplete() {
			}
		});
		submitHelper.login(account, pwd, true);
	}

	/**
	 * 显示提交审核结果提示对话框
	 */
	private void showSubmitDialog() {
		// The add result's dialog text wins over the update result's; the default text is used
		// only when both are null.
		String message = "提交成功";
		if (addResult != null) {
			message = addResult.getDialogContent();
		} else if (updateResult != null) {
			message = updateResult.getDialogContent();
		}
		final CustomDialog dialog = new CustomDialog(this, false);
		dialog.setContent("", message);
		dialog.setDialogCancelable(false);
		dialog.setOkButton(getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(DialogInterface di, int id) {
				di.dismiss();
				Intent intent = new Intent();
				intent.putExtra("submitSuccess", true);
				setResult(RESULT_OK, intent);
				finish();
				SensorsDataAutoTrackHelper.trackDialog(di, id);
			}
		});
		// The dialog is not shown on a finishing activity, and canExit is restored only after it
		// is shown.
		if (isFinishing()) {
			return;
		}
		dialog.showDialog();
		canExit = true;
	}

	private void logoutAndRelogin() {
		Intent loginIntent = new Intent(this, LoginActivity.class);
		// The phone number and an encrypted token are stored as the last account; an exception is
		// only printed and the login screen still opens.
		try {
			merchantManager.setLastAccountAndPassword(this, merchantManager.getTel(),
					CryptoUtils.encrypt(this, merchantManager.getTel(), CommonUtils.getEncryptedToken(this)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		loginIntent.putExtra("from", PerfectInformActivity.class.getSimpleName());
		startActivity(loginIntent);
		// 发广播通知登出
		Intent logoutIntent = new Intent("MERCHANTS_LOGIN_OUT");
		sendBroadcast(logoutIntent);
	}

	private void refreshPicList() {
		// Appends tags in the order licensing, license, identity, practicing; picUrls is cleared
		// only in showPics, which calls this right after clearing it.
		if (imageClinicLicensing.getTag() != null) {
			picUrls.add("" + imageClinicLicensing.getTag());
		}
		if (imageClinicLicense.getTag() != null) {
			picUrls.add("" + imageClinicLicense.getTag());
		}
		if (imageClinicIdentity.getTag() != null) {
			picUrls.add("" + imageClinicIdentity.getTag());
		}
		if (imageClinicLicensePracticing.getTag() != null) {
			picUrls.add("" + imageClinicLicensePracticing.getTag());
		}
		if (!picUrls.isEmpty() && picUrls.size() > 0) {
			// The preview dialog is built once; later calls only swap in the new URL list.
			if (picPreviewDialog != null) {
				picPreviewDialog.setImageUrls(picUrls);
			} else {
				if (picPreviewDialog == null) {
					picPreviewDialog = new PreviewDialog(this, picUrls);
					picPreviewDialog.setListener(new PreviewDialog.OnPreviewClickListener() {
						@Override
						public void onImageClick(int pos) {
							// Tapping an image in the preview closes it.
							if (picPreviewDialog != null && picPreviewDialog.isShowing()) {
								picPreviewDialog.cancel();
							}
						}
					});
				}
			}
		}
	}

	private void showPicPreview(int index) {
		// Does nothing when there are no URLs or the preview dialog has not been built.
		if (picUrls.size() > 0 && picPreviewDialog != null) {
			picPreviewDialog.setCurrentPage(index);
			picPreviewDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick(R.id.back_btn)
	public void onClick() {
		// While a submit is running, the back button does nothing.
		if (canExit) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Skipping super while canExit is false keeps the back key from closing the screen
			// during a submit.
			if (canExit) {
				return super.onKeyDown(keyCode, event);
			} else {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);

	}

}
