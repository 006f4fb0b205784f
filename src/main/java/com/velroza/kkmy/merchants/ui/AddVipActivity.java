/*
 * Lets a merchant add a new member or edit an existing one, choosing the mode from the fromTag
 * extra that launch passes. loadIntentData runs at the start of initViews, so the existing member
 * record, its tags and its area codes are in fields before the form is filled. initListeners then
 * wires the clicks and draws the current tags. Gender, area, birthday and tags come from two
 * dialogs, a date picker and a chooser screen started with request code 11, and each writes its
 * result back into a text view or into tagList. On save, validateInput copies the form into fields
 * and submitVip posts them as signed parameters; on success it returns RESULT_OK to the caller.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.VipTagBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.VipRecordDetailResult;
import com.velroza.kkmy.merchants.response.result.VipRecordDetailResult.TagList;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.velroza.kkmy.merchants.ui.widget.AreaSelectDialog;
import com.velroza.kkmy.merchants.ui.widget.GenderSelectDialog;
import com.velroza.kkmy.merchants.ui.widget.pickerview.DatePickerView;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddVipActivity extends BaseActivity implements View.OnClickListener,
		AreaSelectDialog.OnAreaSelectedListener, GenderSelectDialog.OnGenderSelectedListener {

	private LinearLayout tagSection;
	private EditText nameEdit;
	private EditText addressEdit;
	private EditText phoneEdit;
	private TextView sexText;
	private TextView birthdayText;
	private TextView areaText;
	private TextView hintText;
	private EditText describeEdit;
	private InputMethodManager inputMethodManager;
	private GenderSelectDialog genderDialog;
	private AreaSelectDialog areaDialog;
	private AdjustLayout tagContainer;
	/**
	 * 0 means add and 1 means edit; it is sent to the server, and validateInput runs its phone
	 * checks only when it is 0.
	 */
	private int addOrEdit;
	private Button backButton;
	private TextView titleText;
	private MerchantInfoStore staffSession;
	private String merchantId;

	/**
	 * 0, which is also the default when the extra is missing, selects add mode; any other value
	 * selects edit mode, which reads merchantVip.
	 */
	private int fromTag;
	private RelativeLayout tagRow;
	private String vipTel;
	private String address;
	private String name;
	private int sex;
	private String describe;
	private String bornDate;
	/**
	 * Rebuilt from tagList by validateInput just before each submit, holding only each tag's id
	 * and type.
	 */
	private List<VipTagBean> tagBeans = new ArrayList<VipTagBean>();
	private VipRecordDetailResult.MerchantVip merchantVip;
	private DatePickerView datePicker;
	/**
	 * Replaced by the member's tags in loadIntentData and by the chooser's result in
	 * onActivityResult; showTags draws whatever it holds.
	 */
	private List<VipRecordDetailResult.TagList> tagList = new ArrayList<VipRecordDetailResult.TagList>();
	/**
	 * These three codes start from the existing member in edit mode and are overwritten by
	 * onAreaSelected; in add mode they stay 0 unless an area is picked.
	 */
	private int provinceCode;
	private int cityCode;
	private int regionCode;
	/**
	 * Stays 0 in add mode because only loadIntentData sets it.
	 */
	private int vipId;
	private Date birthday;
	private String areaName;
	private Button submitButton;

	/**
	 * The context must be an Activity because of the cast; request code 10 lets the caller match
	 * the RESULT_OK this screen sets after a successful save, and merchantVip may be null for add
	 * mode.
	 */
	public static void launch(Context context, int fromTag, VipRecordDetailResult.MerchantVip merchantVip,
							  String merchantId) {
		Intent intent = new Intent(context, AddVipActivity.class);
		intent.putExtra("fromTag", fromTag);
		intent.putExtra("merchantVip", merchantVip);
		intent.putExtra("merchantId", merchantId);
		((Activity) context).startActivityForResult(intent, 10);
	}

	@Override
	protected void initData() {
		genderDialog = new GenderSelectDialog(this);
		areaDialog = new AreaSelectDialog(this, 1);
		staffSession = new MerchantInfoStore(this);
	}

	/**
	 * Clears the container first, so a redraw after the chooser returns replaces the old tags
	 * instead of adding to them.
	 */
	private void showTags(List<TagList> tagList) {
		tagContainer.removeAllViews();
		for (TagList tag : tagList) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_label_vip, null);
			TextView lable = (TextView) view.findViewById(R.id.tv_lable);
			lable.setText(tag.getTagName());
			tagContainer.addView(view);
		}
	}

	@Override
	protected void initViews() {
		// initViews branches on fromTag and reads merchantVip, so the extras are read first.
		loadIntentData();
		// Pans the window rather than resizing it when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_add_vip);
		nameEdit = (EditText) findViewById(R.id.et_name);
		sexText = (TextView) findViewById(R.id.tv_gender);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		areaText = (TextView) findViewById(R.id.tv_area);
		hintText = (TextView) findViewById(R.id.tv_hint);
		addressEdit = (EditText) findViewById(R.id.et_address);
		tagContainer = (AdjustLayout) findViewById(R.id.tag_container);
		tagRow = (RelativeLayout) findViewById(R.id.relative_lable);
		describeEdit = (EditText) findViewById(R.id.et_describe);
		backButton = (Button) findViewById(R.id.bt_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		tagSection = (LinearLayout) findViewById(R.id.ll_lable);
		submitButton = (Button) findViewById(R.id.bt_save);
		// Add mode: the tag section is shown and the phone hint is styled.
		if (fromTag == 0) {
			addOrEdit = 0;
			tagSection.setVisibility(View.VISIBLE);
			titleText.setText("添加会员");
			SpannableStringBuilder mostNoticedText = new SpannableStringBuilder(getString(R.string.vip_phone_must_notice));
			// Colours the first character red and characters 1 to 5 black, so the hint string
			// resource must be at least six characters long or setSpan throws.
			mostNoticedText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mostNoticedText.setSpan(new ForegroundColorSpan(Color.BLACK), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hintText.setText(mostNoticedText);
		} else {
			// Edit mode needs a non-null merchantVip; the tag section is hidden and the form is
			// filled from the record.
			addOrEdit = 1;
			tagSection.setVisibility(View.GONE);
			titleText.setText(merchantVip.getUserTel());
			nameEdit.setText(merchantVip.getVipName());
			// Sex 0 is shown as the male label and any other value as the female label, which
			// validateInput maps back to 0 and 1.
			if (merchantVip.getVipSex() == 0) {
				sexText.setText("男");
			} else {
				sexText.setText("女");
			}
			// The birthday is in epoch milliseconds, and 0 means not set, so the field is left
			// blank.
			if (merchantVip.getVipBirthday() != 0) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
				birthdayText.setText(simpleDateFormat.format(new Date(merchantVip.getVipBirthday())));
			} else {
				birthdayText.setText("");
			}

			areaText.setText(merchantVip.getAreaDesc());
			addressEdit.setText(merchantVip.getVipAddr());
			describeEdit.setText(merchantVip.getVipDesc());
		}
	}

	@Override
	protected void initListeners() {
		tagRow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sexText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		tagContainer.setOnClickListener(this);
		areaDialog.setOnAreaSelectedListener(this);
		genderDialog.setOnGenderSelectedListener(this);
		submitButton.setOnClickListener(this);
		showTags(tagList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 11, the tag chooser, is handled, and it reads the list back under the same
		// key it was sent with.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 11:
					if (data != null) {
						tagList = (List<TagList>) data.getSerializableExtra("selectedItemName");
						showTags(tagList);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_back:
				finish();
				break;
			case R.id.tv_gender:
				genderDialog.show();
				break;

			case R.id.tv_birthday:
				hideKeyboard();
				// The current text is parsed so that the picker can open on the existing date; if
				// the text is empty or fails to parse, date stays null and null is passed to
				// setDate.
				String dateStr = birthdayText.getText().toString();
				Date date = null;
				if (!TextUtils.isEmpty(dateStr)) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd");
					try {
						date = simpleDateFormat.parse(dateStr);
						Log.d("test", "进入时出生日期" + dateStr);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					System.out.print("显示默认时间");
				}

				datePicker = new DatePickerView(AddVipActivity.this, DatePickerView.Type.YEAR_MONTH_DAY);
				datePicker.setDate(date);
				datePicker.setCyclic(false);
				datePicker.setCancelable(true);
				datePicker.setOnDateSelectedListener(new DatePickerView.OnDateSelectedListener() {

					@Override
					public void onDateSelected(Date selectedDate) {
						birthday = selectedDate;
						birthdayText.setText(formatDate(birthday));
					}
				});
				datePicker.show();
				break;

			case R.id.tv_area:
				areaDialog.showDialog();
				break;

			// Both the tag row and the tag container open the chooser with the current tags and
			// the title; the result comes back to onActivityResult under 11.
			case R.id.tag_container:
			case R.id.relative_lable: {
				Intent intent = new Intent(this, VipLableChooseActivity.class);
				intent.putExtra("selectedItemName", (Serializable) tagList);
				intent.putExtra("title", titleText.getText().toString());
				startActivityForResult(intent, 11);
				break;
			}
			case R.id.bt_save:
				if (validateInput()) {
					submitVip();
				}
				break;
			default:
				break;
		}
	}

	private void submitVip() {
		// Returns before the progress dialog is shown, so a missing network needs no cleanup.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
			return;
		}
		showProgress(null, null, true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("vipId", vipId);
		params.put("vipTel", vipTel);
		// The tag beans are converted with fastjson into a JSON structure before being put into
		// the parameter map.
		params.put("Tags", com.alibaba.fastjson.JSON.toJSON(tagBeans));
		params.put("merchantStaffid", staffSession.getMerchantStaffId());
		params.put("merchantId", merchantId);
		params.put("describe", describe);
		params.put("Address", address);
		params.put("Sex", sex);
		params.put("bornDate", bornDate);
		params.put("Name", name);
		params.put("addOrEdit", addOrEdit);
		params.put("provinceCode",provinceCode);
		params.put("cityCode",cityCode);
		params.put("regionCode",regionCode);

		// All parameters are turned into the string map that the request sends.
		Map<String, String> signParams = RequestSigner.buildParams(this, params);
		String url = UrlBuilder.getApiUrl(this,
				"/merchantVip/addOrEditVip.do");
		RequestCallback<DefaultResponse> listener = new RequestCallback<DefaultResponse>(this) {
			@Override
			public void onSuccess(DefaultResponse response) {
				// Shows the server's message, then finishes with RESULT_OK so the caller gets it
				// under request code 10.
				Toast.makeText(AddVipActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onError(String errorCode, String message) {
				Toast.makeText(AddVipActivity.this, message, Toast.LENGTH_LONG).show();
				dismissProgress();
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest<>(com.android.volley.Request.Method.POST, url, DefaultResponse.class, listener, listener).setParams(signParams));
	}

	/**
	 * 格式化时间
	 */
	private String formatDate(Date date) {
		// Uses the same pattern as the edit-mode birthday display in initViews.
		return new SimpleDateFormat("yyyy年MM月dd日").format(date);
	}

	/**
	 * When adding, the phone checks run in order: an empty field fails first, then a value
	 * rejected by isPhoneNumber, then any length other than 11. In edit mode all three are
	 * skipped. If the checks pass, the form is copied into the fields that submitVip sends, and
	 * the method returns true.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(phoneEdit.getText().toString()) && addOrEdit == 0) {
			Toast.makeText(this, R.string.tip_phone_required, Toast.LENGTH_SHORT).show();
			return false;
		} else if (!NetworkUtils.isPhoneNumber(phoneEdit.getText().toString()) && addOrEdit == 0) {
			Toast.makeText(this, R.string.message_verify_phone_hint, Toast.LENGTH_SHORT).show();
			return false;
		} else if (!(phoneEdit.length() == 11) && addOrEdit == 0) {
			Toast.makeText(this, R.string.input_phone_null, Toast.LENGTH_SHORT).show();
			return false;
		} else {
			name = nameEdit.getText().toString();
			String sexStr = sexText.getText().toString();
			// Only the exact female label gives 1; any other text, including an empty field, gives
			// 0.
			if ("女".equals(sexStr)) {
				sex = 1;
			} else {
				sex = 0;
			}
			bornDate = birthdayText.getText().toString();
			areaName = areaText.getText().toString();
			address = addressEdit.getText().toString();
			describe = describeEdit.getText().toString();
			vipTel = phoneEdit.getText().toString();
			// Cleared first so tags from an earlier failed save are not sent twice.
			tagBeans.clear();
			if (tagList != null && tagList.size() != 0) {
				for (VipRecordDetailResult.TagList tag : tagList) {
					VipTagBean tagBean = new VipTagBean(tag.getTagId(), tag.getType());
					tagBeans.add(tagBean);
				}
			}
			return true;
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Uses the name field's window token, which identifies the activity window, to close the
		// keyboard.
		inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	@Override
	public void onAreaSelected(int province, int city, int district, String areaDesc) {
		// Stores the codes that submitVip sends and shows the description text.
		provinceCode = province;
		cityCode = city;
		regionCode = district;
		areaText.setText(areaDesc);
	}

	@Override
	public void onCitySelected(int city, int district, String cityName) {

	}

	@Override
	public void onGenderSelected(String gender) {
		// The shown text is what validateInput turns back into the numeric sex.
		sexText.setText(gender);
	}

	/**
	 * When merchantVip is null, the fields keep their starting values: an empty tagList and zero
	 * codes and id.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		fromTag = intent.getIntExtra("fromTag", 0);
		merchantId = intent.getStringExtra("merchantId");
		merchantVip = (VipRecordDetailResult.MerchantVip) intent.getSerializableExtra("merchantVip");
		if (merchantVip != null) {
			tagList = merchantVip.getTagList();
			vipId = merchantVip.getVipId();
			provinceCode = merchantVip.getProvinceCode();
			cityCode = merchantVip.getCityCode();
			regionCode = merchantVip.getRegionCode();
		}
	}
}
