/*
 * Lets a merchant staff member edit their profile (avatar, nickname, staff name and gender),
 * prefilled from MerchantInfoStore. Tapping the avatar starts a chain of activity results: camera
 * (161) or gallery (162), then a square crop (163), then compression and a multipart upload whose
 * returned URL is stored as the new avatar. Saving validates the form, posts the fields with a
 * signature, stores them locally, then logs in again with the stored credentials and finishes; a
 * failed re-login falls back to the login screen. fillForm reads userSession, imageLoader and the
 * views, so initData and initViews must have run before initListeners.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.params.MultipartParams;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.UploadRequest;
import com.callevik.lee.androidcommon.util.BitmapUtils;
import com.alibaba.fastjson.JSON;
import com.velroza.kkmy.merchants.R;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.velroza.kkmy.merchants.util.ImageLoader;
import com.velroza.kkmy.merchants.listener.EditTextFocusListener;
import com.velroza.kkmy.merchants.listener.LoadCallback;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.util.LoginHelper;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.sollavex.kkmy.log.CryptoUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.RoundCornerImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PerfectEnterpriseActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    private TextView titleText;
    private Button btnBack;
    private RoundCornerImageView avatarImage;
    private TextView accountText;
    private EditText nicknameEdit;
    private EditText staffNameEdit;
    private RadioGroup genderGroup;
    private Button btnSave;

    /**
     * Gender sent to the server: 0 for male, 1 for any other checked button; set by fillForm and
     * by onCheckedChanged.
     */
    private int staffSex;
    
    private PhotoPickDialog photoPickDialog;
    private View  nicknameUnderline;
    private View  staffNameUnderline;
    
    private ImageLoader imageLoader;
    private MerchantInfoStore userSession;

    /**
     * Code passed to showPhotoPickDialog; the camera and gallery handlers act only when it is 164,
     * the value the avatar click passes.
     */
    private int pendingRequestCode;
    /**
     * Path the crop writes to and the upload reads; the camera or gallery handler sets it before
     * the crop starts.
     */
    private String photoPath;
    /**
     * Camera output file, kept from launching the camera until handleCameraResult reads it.
     */
    private File photoFile;
    private int screenWidth, screenHeight;
    private String merchantId;
    private String merchantStaffId;
    private String account;
    private int activityType;
    private boolean showSkip;	
    private LoginHelper loginManager;
    
    /**
     * 显示选择照片对话框
     */
    private void showPhotoPickDialog(int requestCode) {
        pendingRequestCode = requestCode;

        // The dialog and its two listeners are built once and reused; later calls only update
        // pendingRequestCode and show it again.
        if (photoPickDialog == null) {
            photoPickDialog = new PhotoPickDialog(this, R.style.action_sheet_dialog);

            photoPickDialog.setTakePhotoListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final String IMAGE_FILE_NAME_SUFFIX = "_%1$s.jpg";
                    // The timestamp fills %1$s, so a value of 123456789 gives "_123456789.jpg" in
                    // the image directory.
                    String fileName = String.format(IMAGE_FILE_NAME_SUFFIX, Long.valueOf(System.currentTimeMillis()));
                    photoFile = new File(FileUtils.getDirectory("image"), fileName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image into photoFile rather than returning it in
                    // the Intent, and handleCameraResult crops that file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    PerfectEnterpriseActivity.this.startActivityForResult(intent, 161);
                }
            });

            photoPickDialog.setPickPhotoListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent photoPickIntent = new Intent(Intent.ACTION_PICK, null);
                    photoPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(photoPickIntent, 162);
                }
            });

        }

        photoPickDialog.show();
    }

    /**
     * 处理选择照片后的结果
     * @param data
     */
    private void handleGalleryResult(Intent data) {

        if (pendingRequestCode == 164) {
            final String IMAGE_FILE_NAME_SUFFIX = "_%1$s.jpg";
            String fileName = String.format(IMAGE_FILE_NAME_SUFFIX, Long.valueOf(System.currentTimeMillis()));
            photoPath = new File(FileUtils.getDirectory("image"), fileName).getAbsolutePath();
            
            // The gallery's content Uri is the crop source; the crop output goes to a new
            // timestamped file in the image directory.
            cropImage(data.getData(), Uri.parse("file://" + photoPath));
        }
        
    }
    
    private void cropImage(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 640 by 640 output gives a square avatar, and return-data false
        // with EXTRA_OUTPUT makes the cropper write to the output Uri instead of returning a
        // bitmap.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startActivityForResult(intent, 163);
    }

    /**
     * 上传照片
     * @param imagePath
     */
    private void uploadPhoto(final String imagePath, final String targetPath) {
    	MultipartParams params = new MultipartParams();
        // Only the compressed targetPath file is uploaded, under the form field "fileData".
        params.putFile("fileData", new File(targetPath));

        HashMap<String, Object> urlParams = new HashMap<String, Object>();
        // The two ids travel as URL query parameters, not in the multipart body.
        urlParams.put("merchantId", merchantId);
        urlParams.put("merchantStaffId", userSession.getMerchantStaffId());
        
        showProgress("", getString(2131166337), true);
        String url = UrlBuilder.buildUrlWithParams(this, "/merchantStaff/uploadPicture.do", urlParams);
        RequestCallback callback = new RequestCallback(this){
        	
        	public void onResponse(JSONObject response) {
        		// fastjson maps the raw JSON reply onto UpdateResponse, whose result is saved as
        		// the avatar URL.
        		UpdateResponse updateResponse = JSON.parseObject(response.toString(), UpdateResponse.class);
        		
        		// Shows the cropped image at photoPath (imagePath) sized to the avatar view. Only
        		// the compressed targetPath file is deleted afterwards.
        		Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, avatarImage.getWidth(), avatarImage.getHeight());
                avatarImage.setImageBitmap(bitmap);
				userSession.saveAvatarUrl(PerfectEnterpriseActivity.this, updateResponse.getBody().getResult());
                FileUtils.deleteFile(targetPath);
        	}
        	
        	@Override
        	public void onError(String code, String errMsg) {
        		dismissProgress();
        		Toast.makeText(PerfectEnterpriseActivity.this, errMsg, Toast.LENGTH_LONG).show();
        	}
        	
        	@Override
        	public void onCompleted() {
        		dismissProgress();
        	}

        	@Override
        	public void onSuccess(Object response) {
        		onResponse((JSONObject) response);
        	}
        };
        
        UploadRequest request = new UploadRequest(url, params, callback, callback);
        executeRequest(request);
    }
    
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
        	// Missing extras leave activityType at -1 and showSkip false.
        	merchantStaffId = intent.getStringExtra("merchantStaffId");
            activityType = intent.getIntExtra("activityType", -1);
            showSkip = intent.getBooleanExtra("showSkip", false);
            account = intent.getStringExtra("account");
        }
        
        // fillForm runs even when there is no Intent, filling the form from the stored session.
        fillForm();
    }
    
    private void updateUnderlines() {
        // Underlines are recolored only for fields that already have a stored, non-empty value.
        if (!TextUtils.isEmpty(userSession.getNickname())) {
            nicknameUnderline.setBackgroundColor(getResources().getColor(2131493081));
        }
        
        if (!TextUtils.isEmpty(userSession.getStaffName())) {
            staffNameUnderline.setBackgroundColor(getResources().getColor(2131493081));
        }
    }
    
    private void fillForm() {
        merchantId = userSession.getMerchantId();
        imageLoader.loadImage(userSession.getAvatarUrl(), avatarImage, 2130838149);
        
        updateUnderlines();
        
        accountText.setText(""+account);
        titleText.setText("个人信息");
        
        nicknameEdit.setText(userSession.getNickname());
        staffNameEdit.setText(userSession.getStaffName());
        // Puts the cursor at the end of the prefilled staff name.
        staffNameEdit.setSelection(staffNameEdit.getText().toString().length());
        
        // A stored sex of "1" checks female and "0" checks male. Any other value leaves no button
        // checked, so validateInput blocks saving until one is picked.
        if("1".equals(userSession.getStaffSex())){
        	staffSex = 1;
        	genderGroup.check(R.id.gender_female);
        }
        if("0".equals(userSession.getStaffSex())){
        	staffSex = 0;
        	genderGroup.check(R.id.gender_male);
        }
    }
    
    /**
     * 处理拍照后的结果
     */
    private void handleCameraResult() {
        
        if (pendingRequestCode == 164) {
            // The camera already wrote to photoFile, so the crop reads that file and writes its
            // result back to the same path.
            photoPath = photoFile.getAbsolutePath();
            cropImage(Uri.fromFile(photoFile), Uri.parse("file://" + photoPath));
        } else {
        	Logger.debug("appMph", "企业信息界面不用上传工作证");
        }
    }
    
    /**
     * 验证输入
     */
    private boolean validateInput() {
    	
        // Both fields are checked after trimming, the same form that submitInfo sends.
        String nickname = nicknameEdit.getText().toString().trim();
        String staffName = staffNameEdit.getText().toString().trim();

        if (nickname.length() < 0 || nickname.length() > 60) {
        	Toast.makeText(PerfectEnterpriseActivity.this, 2131165687, Toast.LENGTH_SHORT).show();
        	return false;
        }

        // The staff name must be 2 to 10 characters after trimming: "Li" passes, "L" fails.
        if (TextUtils.isEmpty(staffName)) {
            Toast.makeText(PerfectEnterpriseActivity.this, 2131165545, Toast.LENGTH_SHORT).show();
            return false;
        } else if (staffName.length() < 2 || staffName.length() > 10) {
        	Toast.makeText(PerfectEnterpriseActivity.this, 2131165865, Toast.LENGTH_SHORT).show();
        	return false;
        }

        // -1 means no gender button is checked.
        if (genderGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(PerfectEnterpriseActivity.this, 2131165930, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    
    /**
     * 处理裁剪后的结果
     */
    private void handleCropResult() {
		// The compressed copy is sized to the avatar view, while photoPath keeps the cropped image
		// that uploadPhoto later displays.
		String targetPath = BitmapUtils.compressImage(photoPath, avatarImage.getWidth(), avatarImage.getHeight());
        uploadPhoto(photoPath, targetPath);
    }
    
    /**
     * 提交个人信息
     */
    private void submitInfo(){
    	
    	// When offline, nothing is sent and the form stays open for another try.
    	if(!NetworkUtils.isNetworkAvailable(this)){
    		Toast.makeText(this, 2131165689, Toast.LENGTH_SHORT).show();
    		return;
    	}

    	showProgress(null, null, true);

    	Map<String, Object> params = new HashMap<String, Object>();
    	params.put("uid", userSession.getUserId());
    	params.put("staffSex", staffSex);
    	String nickname = nicknameEdit.getText().toString().trim();
		// An empty nickname is sent as a single space, while saveUserInfo later stores the
		// trimmed, empty text.
		nickname = "".equals(nickname)?" ":nickname;
    	params.put("nickname", nickname);
    	params.put("staffName", staffNameEdit.getText().toString().trim());

    	// Only the signed map is posted.
    	Map<String, String> signedParams = RequestSigner.signParams(this, params);

    	String url = UrlBuilder.buildUrl(this, "/userInfos/updateUser.do");
    	RequestCallback callback = new RequestCallback(this){

    		public void onResponse(DefaultResponse response) {

    			Toast.makeText(PerfectEnterpriseActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
    			// The locally saved values are read again from the fields, not taken from params.
    			userSession.saveUserInfo(PerfectEnterpriseActivity.this, nicknameEdit.getText().toString().trim(), staffNameEdit.getText().toString().trim(),
    					String.valueOf(staffSex));

    			// setResult and finish follow the relogin call directly, not from its listener.
    			relogin();
    			setResult(RESULT_OK);
    			finish();
    		}

    		@Override
    		public void onError(String code, String errMsg) {
    			dismissProgress();
    			Toast.makeText(PerfectEnterpriseActivity.this, errMsg, Toast.LENGTH_SHORT).show();
    		}

    		@Override
    		public void onCompleted() {
    			dismissProgress();
    		}

    		@Override
    		public void onSuccess(Object response) {
    			onResponse((DefaultResponse) response);
    		}
    	};

    	executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, callback, callback).setParams(signedParams));
    }
    
    /**
     * 重新登录
     */
    private void relogin() {
    	
    	String username = userSession.getUsername();
    	// The password comes from NetworkUtils, not from userSession.
    	String password = NetworkUtils.getPassword(this);
    	
    	if (loginManager == null)
			loginManager = new LoginHelper(this);
		
		// A successful login does nothing here; a cancel finishes with RESULT_OK, and an error
		// sends the user to the login screen.
		loginManager.setListener(new LoadCallback() {

			@Override
			public void onComplete() {
			}

			@Override
			public void onCancel() {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(String errCode, String errMsg) {
				logout();
				finish();
			}
		});
		loginManager.login(username, password, true);
    }
    
    /**
     * 退出登陆
     */
    private void logout() {
    	Intent intent = new Intent(this,LoginActivity.class);
    	
		try {
			// The account is stored again with its password encrypted by CryptoUtils; if that
			// throws, the stack trace is printed and logout still goes on.
			userSession.saveAccount(this, userSession.getAccount(), CryptoUtils.encrypt(this, userSession.getAccount(), NetworkUtils.getPassword(this)));
		} catch (Exception e) {
			e.printStackTrace();
		}
    	intent.putExtra("from", PerfectInformActivity.class.getSimpleName());
    	startActivity(intent);
    	// Sent after LoginActivity is started, so any receiver of "MERCHANTS_LOGIN_OUT" learns of
    	// the logout.
    	sendBroadcast(new android.content.Intent("MERCHANTS_LOGIN_OUT"));
    }

    @Override
    protected void initData() {
        userSession = new MerchantInfoStore(this);
        imageLoader = new ImageLoader(this);
        
        screenWidth = DensityUtils.getScreenWidth(this);
        // Both screen fields are filled from DensityUtils.getScreenWidth.
        screenHeight = DensityUtils.getScreenWidth(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_perfect_enterprise);
        titleText = (TextView) findViewById(R.id.txt_title);
        btnBack = (Button) findViewById(R.id.btn_back);
        avatarImage = (RoundCornerImageView) findViewById(R.id.iv_avatar);
        accountText = (TextView) findViewById(R.id.tv_account);
        nicknameEdit = (EditText) findViewById(R.id.edit_nick_name);
        staffNameEdit = (EditText) findViewById(R.id.edit_enterprise_name);
        genderGroup = (RadioGroup) findViewById(R.id.group_gender);
        btnSave = (Button) findViewById(R.id.btn_save);
        nicknameUnderline = findViewById(R.id.view_nick_name_underline);
        staffNameUnderline = findViewById(R.id.view_enterprice_name_underline);
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        genderGroup.setOnCheckedChangeListener(this);

        nicknameEdit.setOnFocusChangeListener(new EditTextFocusListener(nicknameEdit, nicknameUnderline));
        staffNameEdit.setOnFocusChangeListener(new EditTextFocusListener(staffNameEdit, staffNameUnderline));
        
        // fillForm, reached from here, needs the views from initViews and the session and image
        // loader from initData.
        readIntentExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results from the camera, gallery or crop are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

            // 161, 162 and 163 are the request codes this class uses when it launches the camera,
            // the gallery and the crop.
            case 161:
                handleCameraResult();
                break;

            case 162:
                handleGalleryResult(data);
                break;

            case 163:
                handleCropResult();
                break;

            default:
                break;
            }
            
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
    	setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	// Any checked id other than male maps to 1.
    	if(checkedId == R.id.gender_male){
    		staffSex = 0;
    	}else{
    		staffSex = 1;
    	}
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.btn_back:
        	setResult(RESULT_OK);
            finish();
            break;
            
        case R.id.iv_avatar:
            // 164 marks the avatar as the photo target, the only code that the camera and gallery
            // handlers act on.
            showPhotoPickDialog(164);
            break;

        case R.id.btn_save:
        	if(validateInput()) {
        		submitInfo();
        	}
            break;

        default:
            break;
        }
        
    }

}
