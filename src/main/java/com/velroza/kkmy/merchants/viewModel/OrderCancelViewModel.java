/*
 * Drives the order-cancel screen. The constructor reads the order id and order from the Intent.
 * bindViews then builds the arrow animators, asks the server for cancel reasons and fills the info
 * and drug lists. onClick routes taps: the reason dialog stores a reason code and label, two
 * toggles expand or collapse sections, and submit posts the cancel request. uiState.reasonCode is
 * the shared state: the dialog writes it, and submitCancel refuses to send until it is set.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.DrugInfo;
import com.velroza.kkmy.merchants.bean.OrderCancelReason;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.bean.SuitInfoBean;
import com.velroza.kkmy.merchants.listener.LoginCallback;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.OrderCancelReasonResponse;
import com.velroza.kkmy.merchants.ui.widget.CancelCauseDialog;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.OrderActionHelper;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.view.adapter.OrderDetailAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.OrderDetailBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 取消订单
 */
public class OrderCancelViewModel extends ViewModel {
	public ObservableField<String> titleText = new ObservableField<>();
	public ObservableField<String> reasonText = new ObservableField<>();
	public ObservableField<String> orderStatusText = new ObservableField<>();
	/**
	 * Header label for each expandable section; the toggles swap it between the expand and
	 * withdraw strings.
	 */
	public ObservableField<String> contentExpandText = new ObservableField<>();
	public ObservableField<String> detailExpandText = new ObservableField<>();
	/**
	 * Both arrows keep the open icon; the animators rotate the views and the drawable is never
	 * swapped.
	 */
	public ObservableField<Drawable> contentArrowIcon = new ObservableField<>();
	public ObservableField<Drawable> detailArrowIcon = new ObservableField<>();

	/**
	 * Visibility and background flags bound by the layout, plus orderId, reasonCode and
	 * animDuration, which only the enclosing ViewModel reads through their private access.
	 */
	public static class OrderCancelUiState {
		/**
		 * Starts GONE and becomes VISIBLE only when the picked reason tag is "11"; submitCancel
		 * sends the typed text only while it is VISIBLE.
		 */
		public ObservableField<Integer> specificReasonVisible = new ObservableField<>(View.GONE);
		public ObservableField<Integer> contentVisible = new ObservableField<>(View
				.GONE);
		public ObservableField<Integer> detailVisible = new ObservableField<>(View
				.GONE);
		public ObservableField<Drawable> contentBackground = new ObservableField<>();
		public ObservableField<Drawable> detailBackground = new ObservableField<>();
		/**
		 * String form of the int extra, for example extra 1024 becomes "1024", and is sent as the
		 * orderId field.
		 */
		private String orderId;
		/* 记录取消原因的编码 */
		private String reasonCode;

		/* 箭头旋转动画时长(毫秒) */
		private int animDuration = 200;
	}

	public OrderCancelUiState uiState = new OrderCancelUiState();

	// 取消原因列表
	private List<OrderCancelReason> cancelReasons = new ArrayList<>();

	// 套药信息与单个药品
	private List<SuitInfoBean> suitInfos = new ArrayList<>();
	private List<DrugInfo> drugInfos = new ArrayList<>();
	/**
	 * The same list instance is handed to itemAdapter, so fillItems clears and refills it in place
	 * and then notifies the adapter.
	 */
	private ArrayList<OrderDetailItem> detailItems = new ArrayList<>();

	/**
	 * Stays null when the Intent check fails, because readOrderFromIntent returns before creating
	 * the adapters.
	 */
	public BindingListAdapter<OrderDetailItem> itemAdapter;
	public OrderDetailAdapter drugAdapter;

	/**
	 * Reads the Intent at construction, so the activity may already be finishing when the
	 * constructor returns.
	 */
	public OrderCancelViewModel(BaseActivity context) {
		super(context);
		initialize();
	}

	public void initialize() {
		readOrderFromIntent();
	}

	/* 界面基础信息 */
	private InputMethodManager inputMethodManager;
	private OrderInfo orderInfo;
	private OrderActionHelper itemBuilder;

	private ImageView detailArrowView;
	private ImageView contentArrowView;
	private ObjectAnimator detailArrowAnimator;
	private ObjectAnimator contentArrowAnimator;
	private EditText reasonEditText;

	private void readOrderFromIntent() {
		this.inputMethodManager = (InputMethodManager) mContext.getSystemService
				(Context.INPUT_METHOD_SERVICE);
		this.itemBuilder = new OrderActionHelper(mContext, null);

		// 设置标题
		titleText.set(mContext.getString(R.string.order_cancel_title));

		contentExpandText.set(mContext.getString(R.string.click_to_expand));
		detailExpandText.set(mContext.getString(R.string.click_to_expand));
		contentArrowIcon.set(mContext.getResources().getDrawable(R.drawable.icon_details_open));
		detailArrowIcon.set(mContext.getResources().getDrawable(R.drawable.icon_details_open));

		uiState.detailBackground.set(mContext.getResources().getDrawable(R.color.white));
		uiState.contentBackground.set(mContext.getResources().getDrawable(R.color.white));

		// 从Intent中取到订单ID
		if (mContext.getIntent().getIntExtra("orderId", 0) != 0 && mContext.getIntent().getSerializableExtra("orderInfo") != null){
			// Both extras are required; an orderId of 0 counts as missing and leads to the error
			// toast.
			uiState.orderId = mContext.getIntent().getIntExtra("orderId", 0)+"";
			orderInfo = (OrderInfo) mContext.getIntent().getSerializableExtra("orderInfo");
		} else {
			Toast.makeText(mContext, mContext.getString(R.string.parameter_error), Toast.LENGTH_SHORT).show();
			// finish() does not stop execution, so the return skips adapter creation; orderInfo
			// stays null, and the fill methods then return early.
			mContext.finish();
			return;
		}

		// 51: data binding variable id of the list item
		itemAdapter = new BindingListAdapter<>(mContext, R.layout.item_order_detail_info, detailItems, 51);

		// Shares suitInfos and drugInfos with this ViewModel, so fillDrugLists refills those lists
		// and notifies this adapter.
		drugAdapter = new OrderDetailAdapter(mContext, drugInfos, suitInfos);
	}

	/**
	 * Must run after the binding is inflated and before any toggle, because the animators used by
	 * toggleDetailSection and toggleContentSection are created only here.
	 */
	public void bindViews(OrderDetailBinding2 activityBinding) {
		contentArrowView = activityBinding.ivOrderIcon;
		detailArrowView = activityBinding.ivIcon;
		reasonEditText = activityBinding.etDrugName.getEditText();

		// Below Honeycomb the animators stay null, and every later use is gated on this same
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Start values 0 to 180 are only defaults; each toggle resets them before start().
			detailArrowAnimator = ObjectAnimator.ofFloat(detailArrowView, "rotation", 0f, 180f);
			detailArrowAnimator.setDuration(uiState.animDuration);

			contentArrowAnimator = ObjectAnimator.ofFloat(contentArrowView, "rotation", 0f, 180f);
			contentArrowAnimator.setDuration(uiState.animDuration);
		}

		// 获取取消原因列表
		requestCancelReasons();

		// 填充订单基本信息
		fillItems(orderInfo);

		// 填充套药信息与单个药品
		fillDrugLists(orderInfo);

	}

	/*
	* 填充订单信息
	* */
	private void fillItems(OrderInfo orderInfo) {
		if (orderInfo == null) {
			return;
		}

		detailItems.clear();
		// Rows come from buildAddressItems; clearing first makes a repeat call replace the rows
		// instead of appending.
		detailItems.addAll(itemBuilder.buildAddressItems(orderInfo));
		itemAdapter.notifyDataSetChanged();
	}

	/*
	* 填充套药与单味药信息
	* */
	private void fillDrugLists(OrderInfo orderInfo) {
		if (orderInfo == null) {
			return;
		}

		// Both lists are cleared before refilling, so a second call replaces their contents.
		suitInfos.clear();
		drugInfos.clear();

		// A null list from the order leaves that group empty instead of throwing.
		if (orderInfo.getDrugSultVoList() != null) {
			suitInfos.addAll(orderInfo.getDrugSultVoList());
		}

		if (orderInfo.getMphDrugVoList() != null) {
			drugInfos.addAll(orderInfo.getMphDrugVoList());
		}

		drugAdapter.notifyDataSetChanged();
	}

	/*
	* 获取取消原因列表
	* */
	private void requestCancelReasons() {
		// Returns before showProgress, so an offline start leaves no spinner to dismiss and no
		// reasons loaded.
		if (!CommonUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}

		mContext.showProgress();

		// The request sends no fields of its own; the empty map goes through buildRequestParams to
		// form the posted params.
		Map<String, Object> map = new HashMap<String, Object>();

		Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/order/cancelReasonList.do");

		ResponseHandler handler = new ResponseHandler(mContext) {
			@Override
			public void onSuccess(Object result) {
				onCancelReasons((OrderCancelReasonResponse) result);
			}

			@Override
			public void onError(String errCode, String errMsg) {
				mContext.dismissProgress();
				Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show();
			}

			public void onCancelReasons(OrderCancelReasonResponse response) {
				cancelReasons.clear();
				// Replaces earlier contents; showCancelReasonDialog passes this same list object
				// to the dialog.
				cancelReasons.addAll(response.getBody().getResult().getDatalist());
			}

			@Override
			public void onFinished() {
				mContext.dismissProgress();
			}
		};

		// One handler object serves as both the success and the error listener of the request.
		executeRequest(new ApiRequest(Request.Method.POST, url, OrderCancelReasonResponse.class, handler, handler).setParams(params));
	}

	/*
	* 提交订单取消请求
	* */
	private void submitCancel() {
		/* 校验取消原因参数是否有效 */
		if (TextUtils.isEmpty(uiState.reasonCode)) {
			// reasonCode is set only from the reason dialog, so submitting is blocked until a
			// reason is picked.
			Toast.makeText(mContext, mContext.getString(R.string.please_input_cancel_reason), Toast.LENGTH_SHORT).show();
			return;
		}

		if (!CommonUtils.isNetworkConnected(mContext)) {
			Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
			return;
		}

		mContext.showProgress();

		Map<String, Object> map = new HashMap<>();
		map.put("orderId", uiState.orderId);
		map.put("merchantStaffId", new MerchantInfoStore(mContext).getMerchantStaffId());
		// flag is always sent as 0 from this screen.
		map.put("flag", 0);
		// The free-text reason is added only while the input is shown, that is after picking tag
		// "11", and is trimmed.
		if (uiState.specificReasonVisible.get() == View.VISIBLE) {
			map.put("specificReason", reasonEditText.getText().toString().trim());
		}
		// viceStatusId carries the code taken from the tag of the chosen reason.
		map.put("viceStatusId", uiState.reasonCode);

		Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);
		String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/order/cancleOrder.do");
		ResponseHandler handler = new ResponseHandler(mContext) {
			@Override
			public void onSuccess(Object result) {
				onCancelSucceed((DefaultResponse) result);
			}

			@Override
			public void onError(String errCode, String errMsg) {
				mContext.dismissProgress();
				// For error code "101003" a dialog replaces the toast; its confirm button sets
				// RESULT_OK and finishes, the same outcome as a successful cancel.
				if ("101003".equals(errCode)) {
					final CustomDialog dialog = new CustomDialog(mContext, false);
					dialog.setContent(mContext.getString(R.string.order_has_cancel), mContext.getString(R.string
							.refresh_order_string));

					dialog.setOkButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(DialogInterface dialogInterface, int which) {
							dialog.dismiss();
							mContext.setResult(Activity.RESULT_OK);
							mContext.finish();
							SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
						}
					});

					dialog.show();

				} else {
					Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
				}
			}

			public void onCancelSucceed(DefaultResponse result) {
				Toast.makeText(mContext, mContext
						.getString(R.string.order_cancel_succeed), Toast
						.LENGTH_SHORT).show();

				// 设置Result为成功
				mContext.setResult(Activity.RESULT_OK);
				// setResult runs before finish so that the caller receives RESULT_OK.
				mContext.finish();
			}

			@Override
			public void onFinished() {
				mContext.dismissProgress();
			}
		};

		executeRequest(new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(params));
	}

	/**
	 * Opening runs the arrow from 0 to 180 and closing from 180 to 360, so it keeps turning one
	 * way; 360 looks the same as 0, so the next open restarts at 0 without a jump.
	 */
	private void toggleDetailSection() {
		if (uiState.detailVisible.get() == View.GONE) {
			uiState.detailVisible.set(View.VISIBLE);
			uiState.detailBackground.set(mContext.getResources().getDrawable(R.color.bg_page));

			detailExpandText.set(mContext.getString(R.string.click_to_withdraw));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				detailArrowAnimator.setFloatValues(0f, 180f);
			}
		} else {
			uiState.detailVisible.set(View.GONE);
			uiState.detailBackground.set(mContext.getResources().getDrawable(R.color.white));
			detailExpandText.set(mContext.getString(R.string.click_to_expand));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				detailArrowAnimator.setFloatValues(180f, 360f);
			}

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			detailArrowAnimator.start();
		}
	}

	/**
	 * Mirrors toggleDetailSection for the content section, with its own visibility flag,
	 * background, label and animator.
	 */
	private void toggleContentSection() {
		if (uiState.contentVisible.get() == View.GONE) {
			uiState.contentVisible.set(View.VISIBLE);
			uiState.contentBackground.set(mContext.getResources().getDrawable(R.color.bg_page));

			contentExpandText.set(mContext.getString(R.string.click_to_withdraw));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				contentArrowAnimator.setFloatValues(0f, 180f);
			}
		} else {
			uiState.contentVisible.set(View.GONE);
			uiState.contentBackground.set(mContext.getResources().getDrawable(R.color.white));
			contentExpandText.set(mContext.getString(R.string.click_to_expand));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				contentArrowAnimator.setFloatValues(180f, 360f);
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			contentArrowAnimator.start();
		}
	}

	private void showCancelReasonDialog() {
		// The dialog receives the cancelReasons list object, which requestCancelReasons fills when
		// its reply arrives.
		final CancelCauseDialog dialog = new CancelCauseDialog(mContext, com.sollavex.kkmy.R.style.ShareDialog, cancelReasons);
		dialog.setCallback(new LoginCallback() {
			@Override
			public void onSuccess() {
				dialog.dismiss();
			}

			// A picked reason arrives through onFailure, with tag as the code and msg as the
			// label; onSuccess only dismisses the dialog.
			@Override
			public void onFailure(String tag, String msg) {
				uiState.reasonCode = tag;
				reasonText.set(msg);

				/* 当原因效码为11时[其它]出现备注输入框 */
				if (("11").equals(tag.trim())) {
					uiState.specificReasonVisible.set(View.VISIBLE);

				} else {
					uiState.specificReasonVisible.set(View.GONE);
				}

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		// The detail and content headers hide the keyboard before toggling; other ids do nothing
		// here but are still tracked below.
		switch (view.getId()) {
			case R.id.back_btn:
				mContext.finish();
				break;
			case R.id.rl_order_cancel:
				showCancelReasonDialog();
				break;
			case R.id.rl_order_detail:
				hideKeyboard();
				toggleDetailSection();
				break;
			case R.id.rl_order_content:
				hideKeyboard();
				toggleContentSection();
				break;
			case R.id.btn_submit:
				submitCancel();
				break;
		}
		// Tracking runs after the switch for every tapped view.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Only ACTION_DOWN hides the keyboard, so a touch triggers it once and not on every move.
	 */
	public void onScreenTouch(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
	}

	private void hideKeyboard() {
		// getCurrentFocus returns null when nothing has focus, so the check skips hiding in that
		// case.
		if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


}
