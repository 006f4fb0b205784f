/*
 * Collects a merchant staff member's profile (nickname, real name, sex, bound merchant, avatar and
 * a second photo shown in idPhotoView) and sends it to the server. Starting values come from the
 * launch intent, the stored MerchantInfoStore session, a QR-scan result, and onNewIntent calls
 * from other screens. Each photo goes through a pick dialog and then the camera or the gallery;
 * the avatar is also cropped and uploaded at once, while the second photo is only compressed and
 * attached when the form is submitted. picType, set when the dialog opens, tells the later result
 * handlers which photo they are building. After submission, activityType, fromQualification, the
 * stored auth status and the server's bind flag decide whether the screen finishes, logs in again
 * or opens the Mine screen.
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.listener.FocusHighlightListener;
import com.velroza.kkmy.merchants.listener.LoginListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.net.LoginManager;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.PerfectInfomResponse;
import com.velroza.kkmy.merchants.response.UpdateResponse;
import com.velroza.kkmy.merchants.response.result.PefectInformResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.PhotoPickDialog;
import com.velroza.kkmy.merchants.ui.widget.AreaPickerDialog2;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.utils.CryptoUtils;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.ui.MineActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as both the click listener for every tappable view and the sex radio group's listener, so
 * all user input goes through onClick and onCheckedChanged.
 */
public class PerfectInformActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private RoundCornerImageView avatarView;
	private TextView merchantNameView;
	private ImageView scanView;
	private EditText nicknameEdit;
	private EditText staffNameEdit;
	private RadioGroup sexGroup;
	private RoundCornerImageView idPhotoView;
	private Button submitButton;
	private TextView tipView;
	private View nicknameLine;
	private View nameLine;
	private View merchantLine;
	private TextView titleView;
	private Button skipButton;
	private Button mineButton;

	/**
	 * Read from the "activityType" extra, -1 when absent; fillViews, onClick, submit and
	 * onBackPressed branch on 0 and 1, and the value is also sent to the server as "type".
	 */
	private int activityType;
	private String staffId;
	private MerchantInfoStore session;
	private TextView accountView;

	private ImageLoader imageLoader;

	/**
	 * 0 for female and 1 for male, set by onCheckedChanged or by fillViews from the stored session
	 * value, and sent as-is on submit.
	 */
	private int sex;
	/**
	 * AVATAR_REQUEST_CODE and CERTIFICATE_REQUEST_CODE are never passed to startActivityForResult;
	 * they are only stored in picType so the camera and pick results know which photo they belong
	 * to.
	 */
	private static final int CAMERA_REQUEST_CODE = 161;
	private static final int PICK_REQUEST_CODE = 162;
	private static final int CROP_REQUEST_CODE = 163;
	private static final int QCODE_REQUEST_CODE = 166;
	private static final int AVATAR_REQUEST_CODE = 164;
	private static final int CERTIFICATE_REQUEST_CODE = 165;

	/**
	 * Camera output file, created just before the capture intent and read back in onCameraResult.
	 */
	private File captureFile;
	private AreaPickerDialog2 areaPicker;

	//上传图片路径和压缩路径
	private String picPath;
	/**
	 * Compressed second photo, attached as "fileData" on submit and deleted after a successful
	 * save or in onDestroy.
	 */
	private String compressedPath;
	
	private int picType;
	private String provinceCode;
	private String cityCode;
	private String regionCode;
	/**
	 * Set to true only by onNewIntent for the two qualification screens; it changes how submit
	 * handles the activityType 1 result.
	 */
	private boolean fromQualification = false;
	private LoginManager loginManager;
	private String merchantId;
	private String merchantName;
	private boolean showSkip;
	/**
	 * Target bounds for compressing the second photo.
	 */
	private int imageWidth;
	private int imageHeight;
	private String account;

	private PhotoPickDialog photoDialog;
	
	/**
	 * Merchant values from the launch intent, kept apart from the editable merchantId/merchantName
	 * so checkMerchantChange can compare them and showMerchantChangeDialog can restore them.
	 */
	private String originalMerchantId;
	private String originalMerchantName;
	private String originalProvinceCode;
	private String originalCityCode;
	private String originalRegionCode;
	
	/**
	 * picType is stored before the dialog opens because the camera and album results only learn
	 * the target photo from it. The dialog and its listeners are built once and reused on later
	 * calls.
	 */
	private void showPhotoDialog(int type) {
		picType = type;
		if (photoDialog == null) {
			photoDialog = new PhotoPickDialog(this, R.style.action_sheet_dialog);
			photoDialog.setOnCameraClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The name is the current millisecond time with a prefix, for example
					// "_1234567.jpg", which keeps repeated captures from overwriting each other.
					String name = String.format("_%1$s.jpg", System.currentTimeMillis());
					captureFile = new File(FileUtils.getDirectory("image"), name);
					
					Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT makes the camera app write the full image to captureFile rather
					// than return a thumbnail, which is why onCameraResult reads the file.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
					startActivityForResult(intent, CAMERA_REQUEST_CODE);
				}
			});
			photoDialog.setOnAlbumClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Gallery pick limited to images on external storage; the chosen URI comes
					// back to handlePickResult.
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					
					startActivityForResult(intent, PICK_REQUEST_CODE);
				}
			});
		}
		
		photoDialog.show();

	}

	/**
	 * 打开完善信息界面(带返回结果)
	 */
	public static void launchForResult(Context context, int requestCode,
			int activityType, String merchantNo, boolean showSkip) {
		// The merchantNo argument is sent as "merchantStaffId" and no merchant extras are added,
		// so the original merchant fields stay null and checkMerchantChange shows nothing.
		Intent intent = new Intent(context, PerfectInformActivity.class);
		intent.putExtra("activityType", activityType);
		intent.putExtra("merchantStaffId", merchantNo);
		intent.putExtra("showSkip", showSkip);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开完善信息界面，并带上方店信息
	 */
	public static void launch(Context context, int activityType, String merchantStaffId
			,String merchantId, String merchantName, String provinceCode, String cityCode, String regionCode, boolean showSkip) {
		// Starts without a result, carrying the current merchant and area codes that readIntent
		// stores as the original values.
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
	 * Overwrites the editable merchant and area codes, leaving the original* fields alone, and is
	 * used for QR-scan results and onNewIntent. The area codes are only sent on submit when
	 * merchantId is "0".
	 */
	private void loadFromIntent(Intent data) {
		merchantId = data.getStringExtra("merchantId");
		merchantName = data.getStringExtra("merchantName");
		
		provinceCode = data.getStringExtra("provinceCode");
		cityCode = data.getStringExtra("cityCode");
		regionCode = data.getStringExtra("regionCode");
		merchantNameView.setText(merchantName);

		updateLineColors();
	}

	private void cropImage(Uri data, Uri output) {
		// Asks a crop activity for a 1:1 crop scaled to 640x640. With return-data false the result
		// is written to the output URI instead of returned in the intent, so onCropResult reads it
		// from picPath.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	/**
	 * Sends the compressed avatar as multipart "fileData", with merchantId and the session staff
	 * id in the URL. On success it shows the uncompressed cropped file scaled to the avatar view,
	 * stores the avatar value returned by the server in the session, and deletes the compressed
	 * copy.
	 */
	private void uploadAvatar(final String picPath, final String compressedPath) {
		com.callevik.lee.androidcommon.http.params.MultipartParams params = new com.callevik.lee.androidcommon.http.params.MultipartParams();
		params.put("fileData", new File(compressedPath));

		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("merchantId", merchantId);
		urlParams.put("merchantStaffId", session.getMerchantStaffId());
		showProgress("", getString(2131166337), true);
		String url = UrlBuilder.buildUrl(this, "/merchantStaff/uploadPicture.do", urlParams);
		RequestCallback callback = new RequestCallback(this) {
			public void handleResponse(JSONObject response) {
				UpdateResponse res = com.alibaba.fastjson.JSON.parseObject(response.toString(),
						UpdateResponse.class);
				
				Bitmap bitmap = com.callevik.lee.androidcommon.util.BitmapUtils.decodeBitmap(picPath, avatarView.getWidth(), avatarView.getHeight());
				avatarView.setImageBitmap(bitmap);
				session.saveAvatar(PerfectInformActivity.this, res.getBody().getResult());
				
				FileUtils.deleteFile(compressedPath);
			}

			@Override
			public void onCompleted() {
				// Both completion and error dismiss the progress dialog.
				dismissProgress();
			}

			@Override
			public void onError(String code, String message) {
				dismissProgress();
				Toast.makeText(PerfectInformActivity.this, message,
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(Object o) {
				// The response object is cast to JSONObject and parsed by handleResponse.
				handleResponse((JSONObject) o);
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.UploadRequest(url, params, callback, callback));
	}

	/**
	 * Shows a confirmation before the merchant binding is changed. The positive button goes on to
	 * the QR scan when fromScan is true and to the area picker otherwise, the same two paths
	 * onClick takes directly.
	 */
	private void showBindDialog(final boolean fromScan) {
		CustomDialog dialog = new CustomDialog(this, true);
		dialog.setTitleAndMessage(getString(2131166382), getString(2131166146));
		dialog.setMessageGravity(3);
		dialog.setPositiveButton(getString(2131166259), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				if (fromScan) {
					MerchantQcodeActivity.launchForResult(PerfectInformActivity.this, QCODE_REQUEST_CODE);
				} else {
					// The area picker is created once and reset before each later showing.
					if (areaPicker == null) {
						areaPicker = new AreaPickerDialog2(PerfectInformActivity.this, 0);
					} else {
						areaPicker.reset();
					}
					areaPicker.showDialog();
				}
			}
		});
		dialog.setNegativeButton(getString(2131165703), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	/**
	 * For the avatar, the picked image is cropped into a new timestamped file whose path is kept
	 * in picPath for onCropResult. Otherwise a file path is resolved from the returned URI and
	 * compressed for submission.
	 */
	private void handlePickResult(Intent data) {
		if (picType == AVATAR_REQUEST_CODE) {
			String name = String.format("_%1$s.jpg", System.currentTimeMillis());
			File captureFile = new File(FileUtils.getDirectory("image"), name);
			picPath = captureFile.getAbsolutePath();
			cropImage(data.getData(), Uri.parse("file://" + picPath));
		} else {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					String pickPath = null;
					Cursor cursor = getContentResolver().query(uri, null, null,
							null, null);

					if (cursor != null) {
						try {
							int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							if (cursor.moveToFirst() && column != -1) {
								pickPath = cursor.getString(column);
							}
						} finally {
							cursor.close();
						}

						// A missing path or the literal text "null" ends the method with no change
						// to the photo or compressedPath.
						if (pickPath == null || "null".equals(pickPath)) {
							return;
						}
					} else {
						File f = new File(uri.getPath());
						if (!f.exists()) {
							return;
						}

						pickPath = f.getAbsolutePath();
					}
					
					// The compressed copy is kept for submit, while a 100x100 decode of the
					// original is shown as a preview.
					compressedPath = com.callevik.lee.androidcommon.util.BitmapUtils.compress(pickPath, imageWidth, imageHeight);
					Bitmap bitmap = com.callevik.lee.androidcommon.util.BitmapUtils.decodeBitmap(pickPath, 100, 100);
					idPhotoView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * With confirmOnly the dialog only informs and cannot be cancelled by touch. Without it, the
	 * positive button puts back the merchant id and name the screen was launched with.
	 */
	private void showMerchantChangeDialog(String tip, final boolean confirmOnly) {
		CustomDialog dialog = new CustomDialog(this, !confirmOnly);
		dialog.setTitleAndMessage(getString(2131165795), tip);
		dialog.setMessageGravity(3);
		dialog.setPositiveButton(confirmOnly ? getString(2131165347) : getString(2131165338), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (!confirmOnly) {
					merchantId = originalMerchantId;
					merchantName = originalMerchantName;
					
					merchantNameView.setText(merchantName);
				}
			}
		});
		dialog.setNegativeButton(getString(2131165337), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	/**
	 * The tip string is formatted with the certified count and rendered as HTML. Both images load
	 * from session URLs with placeholder drawables.
	 */
	private void fillViews() {
		String identStr = String.format(Locale.getDefault(), getString(2131165555), session.getCertifiedCount());
		tipView.setText(Html.fromHtml(identStr));
		
		String idCardUrl = session.getIdPhotoUrl();
		imageLoader.displayImage(session.getAvatarUrl(), avatarView, 2130838021);
		imageLoader.displayImage(idCardUrl, idPhotoView, 2130837866);
		
		updateLineColors();

		// A null account shows as empty text.
		accountView.setText(account == null ? "" : account);
		
		if (activityType == 0) {
			titleView.setText(2131165663);
			mineButton.setText(2131165531);
			// With showSkip the skip button is made INVISIBLE, so it keeps its layout space, and
			// the Mine button is shown; without showSkip it is the other way round.
			if (showSkip) {
				skipButton.setVisibility(View.INVISIBLE);
				mineButton.setVisibility(View.VISIBLE);
			} else {
				skipButton.setVisibility(View.VISIBLE);
				mineButton.setVisibility(View.GONE);
			}
			merchantNameView.setText(merchantName);
		} else {
			titleView.setText(2131165663);
			skipButton.setVisibility(View.VISIBLE);
			mineButton.setVisibility(View.GONE);
			
			// 带出保存的内容
			nicknameEdit.setText(session.getNickName());
			staffNameEdit.setText(session.getStaffName());
			// The sex is stored as "1" or "0". Any other value leaves no radio button checked, so
			// validateInput blocks submission until the user picks one.
			if ("1".equals(session.getSex())) {
				sex = 1;
				sexGroup.check(R.id.radio_male);
			}

			if ("0".equals(session.getSex())) {
				sex = 0;
				sexGroup.check(R.id.radio_female);
			}
			
			// For any type other than 0, the merchant comes from the session and replaces whatever
			// the intent supplied.
			merchantId = session.getMerchantId();
			merchantName = session.getMerchantName();
			merchantNameView.setText(merchantName);
			
			if ("1".equals(session.getAuthStatus())) {
			}
		}
	}


	/**
	 * Runs only when the launch carried a merchantId. If it matches the current merchant, a
	 * confirm-only tip is shown; otherwise the user is offered a way to return to the launch
	 * merchant.
	 */
	private void checkMerchantChange() {
		if (!TextUtils.isEmpty(originalMerchantId)) {
			if (originalMerchantId.equals(merchantId)) {
				showMerchantChangeDialog(getString(2131165904), true);
			} else {
				showMerchantChangeDialog(getString(2131165912), false);
			}
		}
	}
	
	/**
	 * fillViews must run before checkMerchantChange because, for types other than 0, fillViews
	 * loads merchantId from the session that the check compares against.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			activityType = intent.getIntExtra("activityType", -1);
			staffId = intent.getStringExtra("merchantStaffId");
			
			originalMerchantId = intent.getStringExtra("merchantId");
			originalMerchantName = intent.getStringExtra("merchantName");
			originalProvinceCode = intent.getStringExtra("provinceCode");
			originalCityCode = intent.getStringExtra("cityCode");
			originalRegionCode = intent.getStringExtra("regionCode");
			
			showSkip = intent.getBooleanExtra("showSkip", false);
			account = intent.getStringExtra("account");
			
			fillViews();
			checkMerchantChange();
		}
	}
	
	/**
	 * Uses the stored session values, not the edited text, and only ever sets the highlight color;
	 * it never clears it.
	 */
	private void updateLineColors() {
		if (!TextUtils.isEmpty(session.getNickName())) {
			nicknameLine.setBackgroundColor(getResources().getColor(2131492927));
		}
		
		if (!TextUtils.isEmpty(session.getStaffName())) {
			nameLine.setBackgroundColor(getResources().getColor(2131492927));
		}
		
		if (!TextUtils.isEmpty(session.getMerchantName())) {
			merchantLine.setBackgroundColor(getResources().getColor(2131492927));
		}
	}

	/**
	 * Checks run in order and only the first failure shows a toast: nickname present, name
	 * present, trimmed name length from 2 to 10 inclusive (a 2-letter name passes, 1 or 11 letters
	 * fail), then a sex chosen.
	 */
	private boolean validateInput() {
		String nickname = nicknameEdit.getText().toString().trim();
		String name = staffNameEdit.getText().toString().trim();

		if (TextUtils.isEmpty(nickname)) {
			Toast.makeText(PerfectInformActivity.this, 2131165686, Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(name)) {
			Toast.makeText(PerfectInformActivity.this, 2131165545, Toast.LENGTH_SHORT).show();
			return false;
		} else if (!(name.length() >= 2 && name.length() <= 10)) {
			Toast.makeText(PerfectInformActivity.this, 2131165865, Toast.LENGTH_SHORT).show();
			return false;
		}

		int checked = sexGroup.getCheckedRadioButtonId();
		if (checked == -1) {
			Toast.makeText(PerfectInformActivity.this, 2131165930, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}

	/**
	 * Every text field goes into the URL query through UrlBuilder; the multipart body holds only
	 * the second photo, and it is left out when no photo was picked.
	 */
	private void submit() {
		showProgress(null, null, true);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("merchantStaffId", staffId);
		params.put("nickName", nicknameEdit.getText().toString().trim());
		params.put("merchantStaffName", staffNameEdit.getText().toString().trim());
		params.put("sex", sex);
		params.put("merchantId", merchantId);
		params.put("type", activityType);
		
		com.callevik.lee.androidcommon.http.params.MultipartParams uploadParams = new com.callevik.lee.androidcommon.http.params.MultipartParams();
		if (!TextUtils.isEmpty(compressedPath)) {
			uploadParams.put("fileData", new File(compressedPath));
		}
		
		// Area codes are sent only for merchantId "0"; they come from loadFromIntent.
		if ("0".equals(merchantId)) {
			params.put("provinceCode", provinceCode);
			params.put("cityCode", cityCode);
			params.put("regionCode", regionCode);
		}
		
		String url = UrlBuilder.buildUrl(PerfectInformActivity.this, "/merchantStaff/completeStaffInfo.do", params);
		RequestCallback callback = new RequestCallback(this) {
			public void handleResponse(JSONObject response) {
				PerfectInfomResponse result = com.alibaba.fastjson.JSON.parseObject(response.toString(), PerfectInfomResponse.class);
				PefectInformResult res = result.getBody().getResult();
				
				// 根据activityType处理保存结果
				if (activityType == 1) {
					if (fromQualification) {
						if ("1".equals(session.getAuthStatus()) && "1".equals(res.getIsBind())) {
							Toast.makeText(PerfectInformActivity.this, 2131166196,
									Toast.LENGTH_SHORT).show();
							session.saveStaffInfo(PerfectInformActivity.this,
									nicknameEdit.getText().toString().trim(), staffNameEdit
											.getText().toString().trim(), String
											.valueOf(sex), merchantName, res
											.getWorkpic(), "1", res.getIsBind(),
									merchantId);
							FileUtils.deleteFile(compressedPath);
							setResult(RESULT_OK);
							finish();
						} else {
							Toast.makeText(PerfectInformActivity.this, 2131166196,
									Toast.LENGTH_SHORT).show();

							session.setLoginState(PerfectInformActivity.this, false);
							relogin();
						}
					} else {
						if ("1".equals(session.getAuthStatus()) && "0".equals(res.getIsBind())) {
							Toast.makeText(PerfectInformActivity.this, 2131166329, Toast.LENGTH_SHORT).show();
							session.setLoginState(PerfectInformActivity.this, false);
							relogin();
						} else {
							Toast.makeText(PerfectInformActivity.this, 2131166196, Toast.LENGTH_SHORT).show();
							session.saveStaffInfo(PerfectInformActivity.this,
									nicknameEdit.getText().toString().trim(), staffNameEdit
											.getText().toString().trim(), String
											.valueOf(sex), merchantName, res
											.getWorkpic(), "1", res.getIsBind(),
									merchantId);
							FileUtils.deleteFile(compressedPath);
							relogin();
						}
					}
				} else {
					// Any other type broadcasts a staff-center refresh and saves, then opens Mine
					// when showSkip is set, or finishes with RESULT_OK.
					Toast.makeText(PerfectInformActivity.this, 2131166196, Toast.LENGTH_SHORT).show();
					sendBroadcast(new Intent("com.velroza.kkmy.merchants.refreshStaffCenter"));
					session.saveStaffInfo(PerfectInformActivity.this,
							nicknameEdit.getText().toString().trim(), staffNameEdit
									.getText().toString().trim(), String.valueOf(sex),
							merchantName, res.getWorkpic(), "1",res.getIsBind(),
							merchantId);
					FileUtils.deleteFile(compressedPath);
					
					if (showSkip) {
						gotoMine();
					} else {
						setResult(RESULT_OK);
						finish();
					}
				}
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onError(String code, String message) {
				dismissProgress();

				Toast.makeText(PerfectInformActivity.this, message,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object o) {
				handleResponse((JSONObject) o);
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.UploadRequest(url, uploadParams, callback, callback));
	}

	/**
	 * Logs in again with the stored user name and phone type. The listener is replaced on every
	 * call; success finishes with RESULT_OK, and an error runs logout before finishing.
	 */
	private void relogin() {
		String userName = session.getUserName();
		String phoneType = NetworkUtils.getPhoneType(this);
		if (loginManager == null) {
			loginManager = new LoginManager(this);
		}
		
		loginManager.setLoginListener(new LoginListener() {
			@Override
			public void startLogin() {
			}

			@Override
			public void loginSuccess() {
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void loginError(String code, String errorMsg) {
				logout();
				finish();
			}
		});
		loginManager.login(userName, phoneType, true);
	}

	/**
	 * The login info is saved with the account and its CryptoUtils encryption keyed by the phone
	 * type. A failure there is only printed, and the login screen and the logout broadcast still
	 * follow.
	 */
	private void logout() {
		// 回登陆界面
		Intent intent = new Intent(this, LoginActivity.class);

		try {
			session.saveLoginInfo(this, session.getAccount(), CryptoUtils.encrypt(session.getAccount(), NetworkUtils.getPhoneType(this)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		intent.putExtra("from", PerfectInformActivity.class.getSimpleName());
		startActivity(intent);
		sendBroadcast(new Intent("MERCHANTS_LOGIN_OUT"));
	}

	@Override
	protected void initData() {
		// readIntent and updateLineColors read from session, so it must exist before those run.
		session = new MerchantInfoStore(this);
		imageLoader = new ImageLoader(this);
		
		// Both bounds use the screen width, so the compression target is a square.
		imageWidth = (int) DensityUtils.getScreenWidth(this);
		imageHeight = (int) DensityUtils.getScreenWidth(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_perfect_inform);
		avatarView = (RoundCornerImageView) findViewById(R.id.staff_img);
		merchantNameView = (TextView) findViewById(R.id.merchant_name);
		scanView = (ImageView) findViewById(R.id.merchant_scan_btn);
		nicknameEdit = (EditText) findViewById(R.id.nickname_id_edit);
		staffNameEdit = (EditText) findViewById(R.id.name_id_edit);
		sexGroup = (RadioGroup) findViewById(R.id.sex_id);
		idPhotoView = (RoundCornerImageView) findViewById(R.id.id_photo);
		idPhotoView.setRectAdius(10f);
		submitButton = (Button) findViewById(R.id.used_btn);
		tipView = (TextView) findViewById(R.id.certified_tip_text);
		nicknameLine = findViewById(R.id.nickname_line);
		nameLine = findViewById(R.id.corporation_id_line);
		merchantLine = findViewById(R.id.merchant_line);
		titleView = (TextView) findViewById(R.id.title);
		skipButton = (Button) findViewById(R.id.back_btn);
		mineButton = (Button) findViewById(R.id.mine);
		accountView = (TextView) findViewById(R.id.account_id_edit);
	}

	@Override
	protected void initListener() {
		submitButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		mineButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(this);
		merchantNameView.setOnClickListener(this);
		scanView.setOnClickListener(this);
		idPhotoView.setOnClickListener(this);
		// Each edit box highlights its own underline view while it has focus.
		nicknameEdit.setOnFocusChangeListener(new FocusHighlightListener(nicknameEdit, nicknameLine));
		staffNameEdit.setOnFocusChangeListener(new FocusHighlightListener(staffNameEdit, nameLine));
		
		// Called last so every view and listener is wired before fillViews runs; checking a radio
		// button there therefore also updates sex through onCheckedChanged.
		readIntent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.staff_img:
				showPhotoDialog(AVATAR_REQUEST_CODE);
				break;
			case R.id.id_photo:
				showPhotoDialog(CERTIFICATE_REQUEST_CODE);
				break;
			case R.id.merchant_scan_btn:
				// For type 1 with an empty stored account and auth status "1", tapping does
				// nothing.
				if ((activityType == 1 && TextUtils.isEmpty(session.getAccount()) && "1".equals(session.getAuthStatus()))) {
					break;
				}
				
				// Type 0 or auth status "0" goes straight to the scan; otherwise the bind dialog
				// asks first.
				if (activityType == 0 || "0".equals(session.getAuthStatus())) {
					MerchantQcodeActivity.launchForResult(this, QCODE_REQUEST_CODE);
				} else {
					showBindDialog(true);
				}
				
				break;
			case R.id.merchant_name:
				if ((activityType == 1 && TextUtils.isEmpty(session.getAccount()) && "1".equals(session.getAuthStatus()))) {
					break;
				}
				
				if (activityType == 0 || "0".equals(session.getAuthStatus())) {
					if (areaPicker == null) {
						areaPicker = new AreaPickerDialog2(PerfectInformActivity.this, 0);
					} else {
						areaPicker.reset();
					}
					areaPicker.showDialog();
				} else {
					showBindDialog(false);
				}
				break;
			
			// Type 1 leaves with RESULT_OK; the screen finishes for every type.
			case R.id.back_btn:
				if (activityType == 0) {
				} else {
					if (activityType == 1) {
						setResult(RESULT_OK);
					}
				}

				finish();
				break;
			case R.id.mine:
				gotoMine();
				break;
			case R.id.used_btn:
				if (validateInput()) {
					submit();
				}
				break;
		}
	}

	/**
	 * Opens the Mine screen and closes this one.
	 */
	private void gotoMine() {
		MineActivity.launch(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//删除压缩图
		FileUtils.deleteFile(compressedPath);
	}

	@Override
	public void onBackPressed() {
		// For type 0 with showSkip, back is ignored; for type 0 without it, the default behavior
		// applies; type 1 returns RESULT_OK. Any other value ignores the press.
		if (activityType == 0) {
			if (!showSkip) {
				super.onBackPressed();
			}
		} else if (activityType == 1) {
			setResult(RESULT_OK);
			finish();
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The "from" extra names the sending screen. Pharmacy search only loads the merchant, the
		// two qualification screens also set fromQualification, and any other sender is ignored.
		if (intent != null) {
			String from = intent.getStringExtra("from");
			if (SearchPharmacyActivity.class.getSimpleName().equals(from)) {
				loadFromIntent(intent);
			} else if (PerfectInformCreatePcActivity.class.getSimpleName().equals(from)) {
				fromQualification = true;
				loadFromIntent(intent);
			} else if (EnterpriseQualificationInfoActivity.class.getSimpleName().equals(from)) {
				fromQualification = true;
				loadFromIntent(intent);
			}
			
			super.onNewIntent(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled camera, pick, crop or scan changes
		// nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CAMERA_REQUEST_CODE:
					onCameraResult();
					break;
				case PICK_REQUEST_CODE:
					handlePickResult(data);
					break;
				case CROP_REQUEST_CODE:
					onCropResult();
					break;
				case QCODE_REQUEST_CODE:
					// The scan result carries the same merchant and area extras that
					// loadFromIntent reads.
					if (data != null) {
						loadFromIntent(data);
					}
					break;
			}
			
			super.onActivityResult(requestCode, resultCode, data);
			
		}
	}

	/**
	 * For the avatar, the captured file is cropped into a new file named by
	 * NetworkUtils.getImageName. For the other photo, it is compressed and previewed as in the
	 * gallery branch.
	 */
	private void onCameraResult() {
		if (picType == AVATAR_REQUEST_CODE) {
			//裁剪图
			picPath = FileUtils.getDirectory("image") + File.separator + NetworkUtils.getImageName(this) + ".jpg";
			Uri output = Uri.parse("file://" + picPath);
			cropImage(Uri.fromFile(captureFile), output);
		} else {
			compressedPath = com.callevik.lee.androidcommon.util.BitmapUtils.compress(captureFile, imageWidth, imageHeight);
			Bitmap bitmap = com.callevik.lee.androidcommon.util.BitmapUtils.decodeBitmap(captureFile, 100, 100);
			idPhotoView.setImageBitmap(bitmap);
		}
	}

	private void onCropResult() {
		// A local variable is used so the second photo's compressedPath field is left as it is;
		// the avatar copy is bounded by the avatar view's current pixel size and deleted by
		// uploadAvatar.
		String compressedPath = com.callevik.lee.androidcommon.util.BitmapUtils.compress(picPath, avatarView.getWidth(), avatarView.getHeight());
		uploadAvatar(picPath, compressedPath);
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The female button gives 0 and any other checked id gives 1.
		if (checkedId == R.id.radio_female) {
			sex = 0;
		} else {
			sex = 1;
		}
	}
}
