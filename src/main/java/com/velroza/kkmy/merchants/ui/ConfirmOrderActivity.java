/*
 * Drives the order-confirmation screen: it posts the "gids" extra to a balance endpoint, fills a
 * per-seller cart list that is shared with ShopCartAdapter, and shows an address header and a
 * price footer around that list. The adapter reports clicks through messageCallback, which opens a
 * bill, opens the voucher picker, or applies an inline voucher choice and then asks the server for
 * that seller's random price. Every change to shopCartList is followed by notifyDataSetChanged and
 * refreshTotals so that the rows and the footer agree. Submitting rebuilds five per-seller lists,
 * blocks if a seller has no pay method chosen, then posts the order and opens either a cashier or
 * a success screen.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.bean.EditModel;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.bean.SubmitCountInfo;
import com.velroza.kkmy.merchants.bean.SubmitNoteInfo;
import com.velroza.kkmy.merchants.bean.SubmitPayMethodInfo;
import com.velroza.kkmy.merchants.bean.SubmitRandomPriceInfo;
import com.velroza.kkmy.merchants.bean.SubmitVoucherInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.ConfirmOrderResponse;
import com.velroza.kkmy.merchants.response.FindRandomPriceResponse;
import com.velroza.kkmy.merchants.response.SubmitOrderResponse;
import com.velroza.kkmy.merchants.response.result.FindRandomPriceResult;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import com.velroza.kkmy.merchants.ui.adapter.ShopCartAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 确认订单 **/
public class ConfirmOrderActivity extends BaseActivity implements OnClickListener {

	/**
	 * Only the random-price lookup is sent under this tag, so a newer lookup or onDestroy can
	 * cancel one still pending without touching balance or submit requests.
	 */
	private static final String RANDOM_TAG = "RANDOM_PRICE_TAG";

	/**
	 * Supplies mphsess_id and uId, which every request in this screen sends.
	 */
	private MerchantInfoStore session;

	private Button backButton;
	private ImageView noticeImage;
	private ImageView headerIcon;
	private ListView goodsList;
	private TextView totalPriceText;
	private Button submitButton;

	private RelativeLayout addressLayout;
	private RelativeLayout addAddressLayout;
	private TextView addressText;
	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private Button defaultAddressTag;

	private TextView subTotalText;
	private TextView voucherText;
	private TextView cheapCountText;
	private RelativeLayout randomPriceLayout;
	private TextView randomPriceText;

	private ShopCartAdapter cartAdapter;
	private ArrayList<ShopCartInfo> shopCartList;

	/**
	 * The address currently shown, or null when none is shown; submitOrder prefers its id over
	 * deliveryAddressId.
	 */
	private DeliveryAddressInfo deliveryAddress;
	/**
	 * Id taken from the last balance response that carried an address; submitOrder falls back to
	 * it when deliveryAddress is null, and it stays 0 if no address ever came back.
	 */
	private int deliveryAddressId;
	/**
	 * Both flags come from the balance response and are treated as on only when equal to 1
	 * (isShowAddress) or non-zero (editAddress).
	 */
	private int isShowAddress = 0; // 是否显示地址
	private int editAddress = 0; // 是否能编辑地址

	private PriceFormatter priceFormatter;
	/**
	 * Taken once from the full balance load and shown as is; refreshTotals works out the payable
	 * amount from each seller's own subtotal instead.
	 */
	private float subTotalPrice; // 预支付总额
	private float cheapCount; // 节省额度

	/* 以下字段用于提交订单 */
	private String sellerName; // 第一个没选支付方式的商家名称
	/**
	 * These five lists are reused: buildSubmitLists clears and refills them from shopCartList on
	 * each submit click.
	 */
	private ArrayList<SubmitPayMethodInfo> payMethodList;
	private ArrayList<SubmitNoteInfo> noteList;
	private ArrayList<SubmitVoucherInfo> voucherList;
	private ArrayList<SubmitRandomPriceInfo> randomPriceList;
	private ArrayList<SubmitCountInfo> numberList;

	/**
	 * Sent unchanged as gidList by both the balance and the submit request.
	 */
	private String gids;

	/**
	 * Created on first use and then reused, but its button listeners are set again on each show.
	 */
	private CustomDialog orderDialog;

	/**
	 * Passed to the adapter; arg1 and arg2 carry list indexes whose meaning depends on msg.what.
	 * Returning false lets the Handler also run its own handleMessage.
	 */
	private Handler.Callback messageCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			/* 显示账单 */
			case 1:
				// arg1 is the index of the seller entry whose bill is shown.
				MerchBillActivity.start(ConfirmOrderActivity.this,
						shopCartList.get(msg.arg1));
				break;
			/* 点击代金券 */
			case 2:
				// arg2 is the seller index, which comes back as the "position" extra; arg1 is
				// forwarded as is. The request code is RESULT_FIRST_USER + 2, which is 3, and
				// onActivityResult handles it.
				SelectVoucherActivity.start(
						ConfirmOrderActivity.this,
						msg.arg2,
						msg.arg1,
						"" + shopCartList.get(msg.arg2).getSellerId(),
						cartAdapter.getVoucherList(msg.arg2),
						cartAdapter.getSelectedVoucherPosition(msg.arg2),
						Activity.RESULT_FIRST_USER + 2);
				break;
			/* 列表中选择代金券 */
			case 3:
				// arg1 is the seller index for a voucher picked inline in the adapter row.
				int position = msg.arg1;
				SelectVoucherResult.VoucherInfo selectedVoucherInfo = cartAdapter
						.getSelectedVoucher(position);
				// 选择了不使用代金券，清零处理
				if (selectedVoucherInfo == null) {
					shopCartList.get(position).setCurrentVoucher(0);
					shopCartList.get(position).setVouchersPrice(0);
				} else {
					shopCartList.get(position).setCurrentVoucher(
							selectedVoucherInfo.getMvId());
					shopCartList.get(position).setVouchersPrice(
							selectedVoucherInfo.getMvaValue2());
				}
				// Totals are redrawn before the lookup, and again once it answers or fails.
				cartAdapter.notifyDataSetChanged();
				refreshTotals();
				loadRandomPrice(position); // 查询附加价格
				break;
			default:
				break;
			}
			return false;
		}
	};

	/** 根据位置+vId提取相应代金券 **/
	private SelectVoucherResult.VoucherInfo findVoucher(int index, int vId) {
		if (shopCartList == null || shopCartList.size() <= index)
			return null;
		ArrayList<SelectVoucherResult.VoucherInfo> vInfos = cartAdapter
				.getVoucherList(index);
		if (vInfos == null || vInfos.size() == 0)
			return null;
		for (int i = 0; i < vInfos.size(); i++) {
			if (vId == vInfos.get(i).getMvId())
				return vInfos.get(i);
		}
		return null;
	}

	/** 加载附加价格 **/
	private void loadRandomPrice(final int position) {
		// The old random price is cleared first, so an offline or failed lookup leaves this seller
		// with none, and the totals drop it.
		shopCartList.get(position).setRandomPriceInfo(null);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			cartAdapter.notifyDataSetChanged();
			refreshTotals();
			return;
		}
		// Cancels any earlier lookup so that only the reply for the latest selection is applied.
		cancelRequest(RANDOM_TAG);
		showProgress(null, null, true);
		String rpGids = cartAdapter.getGids(position);
		int paymethod = shopCartList.get(position).getCurrentPayMethod();
		int vouchersId = shopCartList.get(position).getCurrentVoucher();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", session.getSessionId());
		params.put("uId", session.getUserId());
		params.put("gidList", rpGids);
		params.put("paymethod", paymethod);
		params.put("mvid", vouchersId);
		// oper tells the server whether a voucher applies: 0 when mvid is 0, otherwise 1.
		if (vouchersId == 0) {
			params.put("oper", 0);
		} else {
			params.put("oper", 1);
		}
		// The signed map returned here is what the request carries as its params.
		Map<String, String> headers = RequestSigner.signParams(this, params);
		String url = UrlBuilder.buildUrl(this, "/order/findRandomPrice.json");
		RequestCallback callback = new RequestCallback(this) {
			// Stores the price if the server accepted it, then redraws; the progress dialog is
			// closed in onCompleted.
			public void onResponse(FindRandomPriceResponse response) {
				applyRandomPrice(response, position);
				cartAdapter.notifyDataSetChanged();
				refreshTotals();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				// On error the price stays cleared, and the rows and totals are redrawn to match.
				dismissProgress();
				cartAdapter.notifyDataSetChanged();
				refreshTotals();
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onSuccess(Object response) {
				onResponse((FindRandomPriceResponse) response);
			}
		};
		executeRequest(
				new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url,
						FindRandomPriceResponse.class, callback, callback)
						.setParams(headers), RANDOM_TAG);
	}

	private void showAddress(DeliveryAddressInfo addressInfo) {
		// With no address, the add-address prompt appears only when editing is allowed; otherwise
		// the header shows nothing.
		if (addressInfo == null) {
			deliveryAddress = null;
			if (editAddress == 0) {
				addressLayout.setVisibility(View.GONE);
				addAddressLayout.setVisibility(View.GONE);
			} else {
				addAddressLayout.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
			}
		} else {
			deliveryAddress = addressInfo;
			addAddressLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			receiverNameText.setText(addressInfo.getDaPeople());
			receiverPhoneText.setText(addressInfo.getDaTel());
			addressText.setText(addressInfo.getDaAddressTmp());

			// Only daDefault 1 shows the default tag.
			if (addressInfo.getDaDefault() == 1) {
				defaultAddressTag.setVisibility(View.VISIBLE);
			} else {
				defaultAddressTag.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When isMagreUpdate is true only the address part is applied, so the cart rows, the chosen
	 * vouchers and the random prices are kept; a false value rebuilds the whole list.
	 */
	private void applyOrderResponse(ConfirmOrderResponse response,
			boolean isMagreUpdate) {
		// getResult() is not null-checked here, unlike in applyRandomPrice.
		if (response == null || response.getBody() == null)
			return;
		/* 先设置地址信息 */
		isShowAddress = response.getBody().getResult().getIsShowAddress();
		editAddress = response.getBody().getResult().getEditAddress();
		// This local shadows the field; the field is set only through showAddress, so when
		// isShowAddress is not 1 the earlier field value stays as it was.
		DeliveryAddressInfo deliveryAddress = response.getBody().getResult()
				.getDeliveryAddress();
		// A response without an address leaves the previous deliveryAddressId in place.
		if (deliveryAddress != null) {
			deliveryAddressId = deliveryAddress.getDaId();
		}
		if (isShowAddress == 1) {
			showAddress(deliveryAddress);
		} else {
			addressLayout.setVisibility(View.GONE);
			addAddressLayout.setVisibility(View.GONE);
		}
		if (!isMagreUpdate) { // 非刷新加载时重建列表
			// clear and addAll act on the same list instance the adapter holds, so the adapter
			// sees the new rows without being replaced.
			shopCartList.clear();
			ArrayList<ShopCartInfo> sortList = response.getBody().getResult()
					.getCartSortList();
			if (sortList != null && sortList.size() > 0) {
				shopCartList.addAll(sortList);
				// Each seller gets a fresh EditModel numbered by its index to hold its remark;
				// buildSubmitLists later reads getRemark().getText(). A full reload therefore
				// discards remarks already typed.
				for (int i = 0; i < shopCartList.size(); i++) {
					EditModel editModel = new EditModel();
					editModel.setNum(i);
					shopCartList.get(i).setRemark(editModel);
				}
			}
			cartAdapter.notifyDataSetChanged();

			cartAdapter
					.setBnfUrl(response.getBody().getResult().getBnfURL());
			subTotalPrice = response.getBody().getResult()
					.getPreSubTotalPriceSum();
			subTotalText.setText(priceFormatter.format(subTotalPrice));
			cheapCount = response.getBody().getResult().getCheapCount();
			// Savings are shown with a leading minus sign, as are the voucher and random totals in
			// refreshTotals.
			cheapCountText.setText("−" + priceFormatter.format(cheapCount));
			refreshTotals();
		}
	}

	/** 得到附加价格之后 **/
	private void applyRandomPrice(FindRandomPriceResponse response, int position) {
		if (response == null || response.getBody() == null
				|| response.getBody().getResult() == null)
			return;
		FindRandomPriceResult resultInfo = response.getBody().getResult();
		// The price is stored only when both code and status are 1; otherwise the entry keeps the
		// null that loadRandomPrice set.
		if (resultInfo.getCode() == 1 && resultInfo.getStatus() == 1) {
			ShopCartInfo.RandomPriceInfo randomPriceInfo = new ShopCartInfo.RandomPriceInfo(
					resultInfo.getRandomid(), resultInfo.getSellerid(),
					resultInfo.getRandomprice());
			shopCartList.get(position).setRandomPriceInfo(randomPriceInfo);
		}
	}

	/** 加载订单结算信息 **/
	private void loadBalance(final boolean isMagreUpdate) {
		// Unlike the random-price lookup, this request is sent without a tag, and an earlier one
		// is not cancelled.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		showProgress(null, null, true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", session.getSessionId());
		params.put("uId", session.getUserId());
		params.put("gidList", gids);
		// showBnf 1 goes with the bnfURL that applyOrderResponse hands to the adapter.
		params.put("showBnf", 1);

		Map<String, String> headers = RequestSigner.signParams(this, params);
		String url = UrlBuilder.buildUrl(this, "/order/balance_5_2_0.json");
		RequestCallback callback = new RequestCallback(this) {
			public void onResponse(ConfirmOrderResponse response) {
				applyOrderResponse(response, isMagreUpdate);
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				dismissProgress();
				Toast.makeText(ConfirmOrderActivity.this, errorMessage,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onSuccess(Object response) {
				onResponse((ConfirmOrderResponse) response);
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url,
				ConfirmOrderResponse.class, callback, callback).setParams(headers));
	}

	private void readIntentGids() {
		Intent intent = getIntent();
		if (intent != null) {
			// gids stays null when the extra is missing and is then sent as such.
			gids = intent.getStringExtra("gids");
		}
	}

	/**
	 * The header views are stored in fields that showAddress and applyOrderResponse use, so this
	 * has to run before a balance reply is handled.
	 */
	private View createAddressHeader() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_activity_confirm_order_address_header, null);
		addressLayout = (RelativeLayout) view
				.findViewById(R.id.item_confirm_order_address_header_address_layout);
		addressText = (TextView) view
				.findViewById(R.id.item_confirm_order_address_header_address_text);
		receiverNameText = (TextView) view
				.findViewById(R.id.item_confirm_order_address_header_receiver_name_text);
		receiverPhoneText = (TextView) view
				.findViewById(R.id.item_confirm_order_address_header_receiver_phone_text);
		defaultAddressTag = (Button) view
				.findViewById(R.id.item_confirm_order_address_header_default_tag_button);

		addAddressLayout = (RelativeLayout) view
				.findViewById(R.id.item_confirm_order_address_header_empty_layout);
		addressLayout.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		return view;
	}

	/**
	 * The footer fields are written by applyOrderResponse and refreshTotals, which assume this has
	 * already run.
	 */
	private View createOrderFooter() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_activity_confirm_order_footer, null);
		subTotalText = (TextView) view
				.findViewById(R.id.activity_confirm_order_total_price_text);
		voucherText = (TextView) view
				.findViewById(R.id.item_confirm_order_footer_voucher_text);
		cheapCountText = (TextView) view
				.findViewById(R.id.item_confirm_order_footer_cheap_count_text);
		randomPriceLayout = (RelativeLayout) view
				.findViewById(R.id.item_confirm_order_footer_random_price_layout);
		randomPriceText = (TextView) view
				.findViewById(R.id.item_confirm_order_footer_random_price_text);
		return view;
	}

	/**
	 * Confirming returns RESULT_OK and finishes the screen; cancelling only closes the dialog.
	 */
	private void showExitDialog() {
		if (orderDialog == null)
			orderDialog = new CustomDialog(this, true);

		orderDialog.setContent(
				getResources().getString(R.string.dialog_content_exit_order_confirm),
				getResources().getString(R.string.dialog_title_toast));
		orderDialog.setPositiveButton(getResources().getString(R.string.dialog_button_positive),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setResult(Activity.RESULT_OK);
						finish();
						orderDialog.dismissDialog();
					}
				});
		orderDialog.setNegativeButton(getResources().getString(R.string.dialog_button_negative),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						orderDialog.dismissDialog();
					}
				});
		orderDialog.showDialog();
	}

	/** 刷新底部总价 **/
	private void refreshTotals() {
		float payPrice = 0; // 实付
		float totalRandomPrice = 0;
		float totalVoucherPrice = 0;
		for (int i = 0; i < shopCartList.size(); i++) {
			// 更新总的代金券数值
			totalVoucherPrice += shopCartList.get(i).getVouchersPrice();
			// 更新总的附加价格
			totalRandomPrice += cartAdapter.getRandomPrice(i);
			// 计算应付--预付-代金券-附加
			float realPayPerSel = shopCartList.get(i).getSubTotalPrice()
					- shopCartList.get(i).getVouchersPrice()
					- cartAdapter.getRandomPrice(i);
			// Without this floor, one seller whose voucher exceeds its subtotal would lower what
			// other sellers are paid.
			if (realPayPerSel < 0) { // 应付不为负数
				realPayPerSel = 0;
			}
			payPrice += realPayPerSel;
		}
		/** 代金券 **/
		voucherText.setText("−" + priceFormatter.format(totalVoucherPrice));
		/** 附加价格 **/
		if (totalRandomPrice == 0)
			randomPriceLayout.setVisibility(View.GONE);
		else {
			randomPriceLayout.setVisibility(View.VISIBLE);
			randomPriceText.setText("−" + priceFormatter.format(totalRandomPrice));
		}
		/** 实付 **/
		if (payPrice < 0)
			payPrice = 0;
		// The string resource is a format pattern; it is filled with the formatted amount and then
		// parsed as HTML.
		totalPriceText.setText(Html.fromHtml(String.format(
				getResources().getString(R.string.submit_count_total),
				priceFormatter.format(payPrice))));
	}

	/**
	 * Sends whatever buildSubmitLists last produced, so onClick builds the lists first; daId is
	 * the shown address's id, otherwise the remembered deliveryAddressId.
	 */
	private void submitOrder() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		showProgress(null, null, true);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mphsess_id", session.getSessionId());
		params.put("uId", session.getUserId());
		params.put("gidList", gids);
		if (deliveryAddress != null) {
			params.put("daId", deliveryAddress.getDaId());
		} else {
			params.put("daId", deliveryAddressId);
		}

		// Each list is turned into a JSON structure with fastjson's JSON.toJSON before the params
		// are signed.
		params.put("orderPayMethod", com.alibaba.fastjson.JSON.toJSON(payMethodList));
		params.put("noteList", com.alibaba.fastjson.JSON.toJSON(noteList));
		params.put("vouchersList", com.alibaba.fastjson.JSON.toJSON(voucherList));
		params.put("randomPriceList", com.alibaba.fastjson.JSON.toJSON(randomPriceList));
		params.put("numberList", com.alibaba.fastjson.JSON.toJSON(numberList));

		Map<String, String> headers = RequestSigner.signParams(this, params);
		String url = UrlBuilder.buildUrl(this, "/order/submit_5_1_3.json");
		RequestCallback callback = new RequestCallback(this) {
			public void onResponse(SubmitOrderResponse response) {
				// getBody() and getResult() are used here without the null checks the other
				// handlers make.
				int resultCode = response.getBody().getResult()
						.getCode();
				// Any code other than 1 shows the server's message and stays on this screen.
				if (resultCode == 1) {
					String sn = response.getBody().getResult().getSn();
					// isSy 1 sends the buyer to the cashier desk; any other value goes straight to
					// the success screen.
					if (response.getBody().getResult().getIsSy() == 1) { // 收银台支付
						CashierDeskActivity.start(
								ConfirmOrderActivity.this, sn,
								1, 1, 1);
					} else {
						SubmitOrderSuccessActivity.start(
								ConfirmOrderActivity.this, sn, 1);
					}
				} else {
					Toast.makeText(
							ConfirmOrderActivity.this,
							response.getBody().getResult().getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				dismissProgress();
				Toast.makeText(ConfirmOrderActivity.this, errorMessage,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onSuccess(Object response) {
				onResponse((SubmitOrderResponse) response);
			}
		};
		executeRequest(new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url,
				SubmitOrderResponse.class, callback, callback).setParams(headers));
	}

	/**
	 * Sellers whose getAppPayMethod() is null are skipped entirely, with no note, voucher, random
	 * price or counts. The loop returns at the first seller with pay method 0 and leaves the lists
	 * half-filled; the non-empty sellerName then stops submitOrder from sending them.
	 */
	private void buildSubmitLists() {
		sellerName = null; // 先清除记录
		payMethodList.clear();
		noteList.clear();
		voucherList.clear();
		randomPriceList.clear();
		numberList.clear();
		for (int i = 0; i < shopCartList.size(); i++) {
			/** 只处理有支付方式的商家 **/
			if (shopCartList.get(i).getAppPayMethod() != null) {
				/** 备注 **/
				SubmitNoteInfo noteInfo = new SubmitNoteInfo(shopCartList
						.get(i).getSellerId(), shopCartList.get(i).getRemark()
						.getText());

				/** 支付方式 **/
				if (shopCartList.get(i).getCurrentPayMethod() == 0) { // 没选支付方式
					sellerName = shopCartList.get(i).getSellerName();
					return;
				} else {
					SubmitPayMethodInfo payMethodInfo = new SubmitPayMethodInfo(
							shopCartList.get(i).getSellerId(), shopCartList
									.get(i).getCurrentPayMethod());
					payMethodList.add(payMethodInfo);
					noteList.add(noteInfo);
				}

				/** 代金券 **/
				if (shopCartList.get(i).getCurrentVoucher() != 0) {
					// findVoucher can return null if the id is no longer in the adapter's list,
					// and that null goes into the entry as is.
					SubmitVoucherInfo voucherInfo = new SubmitVoucherInfo(
							shopCartList.get(i).getSellerId(),
							findVoucher(i, shopCartList.get(i)
									.getCurrentVoucher()));
					voucherList.add(voucherInfo);
				}

				/** 附加价格 **/
				ShopCartInfo.RandomPriceInfo randomInfo = shopCartList.get(i)
						.getRandomPriceInfo();
				// A seller gets a random-price entry only if its last lookup succeeded.
				if (randomInfo != null) {
					SubmitRandomPriceInfo randomPriceInfo = new SubmitRandomPriceInfo(
							shopCartList.get(i).getSellerId(),
							randomInfo.getRandomprice(),
							randomInfo.getRandomid());
					randomPriceList.add(randomPriceInfo);
				}

				/** 数量 **/
				for (int j = 0; j < shopCartList.get(i).getCartWrapperList()
						.size(); j++) {
					// 跳过促销拆分的条目
					if (shopCartList.get(i).getCartWrapperList().get(j)
							.getIsSplit4Promotion() != 1) {
						SubmitCountInfo countInfo = new SubmitCountInfo(
								shopCartList.get(i).getCartWrapperList()
										.get(j).getGoods().getgId(),
								shopCartList.get(i).getCartWrapperList().get(j)
										.getCart().getRealnumber());
						numberList.add(countInfo);
					}
				}
			}
		}
	}

	private void showSellerNotice() {
		CustomDialog promptDialog = new CustomDialog(this, false);
		// sellerName fills the pattern; the text is parsed as HTML and then toString keeps only
		// the plain text, with no title.
		CharSequence message = Html.fromHtml(String.format(
				getResources().getString(R.string.dialog_content_sipping_method_notice_pattern), sellerName));
		promptDialog.setContent(null, message.toString());
		promptDialog.setPositiveButton(
				getResources().getString(R.string.dialog_button_positive),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		promptDialog.showDialog();
	}

	@Override
	protected void initData() {
		session = new MerchantInfoStore(this);
		priceFormatter = PriceFormatter.getInstance(1);
		readIntentGids();
		shopCartList = new ArrayList<ShopCartInfo>();
		cartAdapter = new ShopCartAdapter(ConfirmOrderActivity.this,
				shopCartList, messageCallback);
		payMethodList = new ArrayList<SubmitPayMethodInfo>();
		noteList = new ArrayList<SubmitNoteInfo>();
		voucherList = new ArrayList<SubmitVoucherInfo>();
		randomPriceList = new ArrayList<SubmitRandomPriceInfo>();
		numberList = new ArrayList<SubmitCountInfo>();
		loadBalance(false);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_confirm_order);
		backButton = (Button) findViewById(R.id.base_title_back_button);
		noticeImage = (ImageView) findViewById(R.id.base_title_notice_imageview);
		headerIcon = (ImageView) findViewById(R.id.activity_confirm_order_header_imageview);
		goodsList = (ListView) findViewById(R.id.activity_confirm_order_listview);
		totalPriceText = (TextView) findViewById(R.id.activity_confirm_order_total_price_text);
		submitButton = (Button) findViewById(R.id.activity_confirm_order_submit_button);
	}

	@Override
	protected void setAttribute() {
		backButton.setOnClickListener(this);
		noticeImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The header and the footer are added before setAdapter, the order older ListView versions
		// require.
		goodsList.addHeaderView(createAddressHeader());
		goodsList.addFooterView(createOrderFooter());
		goodsList.setAdapter(cartAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 结算支付之后
		case 1:
			// 支付成功，返回
			if (resultCode == Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}
			break;
		// 编辑地址
		case Activity.RESULT_FIRST_USER + 1:
			// A return without data is ignored, whatever the result code.
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) { // 选择了地址
					DeliveryAddressInfo result = (DeliveryAddressInfo) data
							.getSerializableExtra("addressInfo");
					if (result != null) {
						showAddress(result);
					}
				} else { // 地址编辑回退
					// The extra is read as "reflesh"; true triggers an address-only reload that
					// keeps the cart.
					if (data.getBooleanExtra("reflesh", false))
						loadBalance(true);
				}
			}
			break;
		// 选择代金券
		case Activity.RESULT_FIRST_USER + 2:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// position is the seller index that messageCallback passed to
				// SelectVoucherActivity as arg2.
				int position = data.getIntExtra("position", -1);
				int mvId = data.getIntExtra("mvId", 0);
				float price = data.getFloatExtra("vouchersPrice", 0);

				shopCartList.get(position).setCurrentVoucher(mvId);
				shopCartList.get(position).setVouchersPrice(price);
				cartAdapter.notifyDataSetChanged();
				refreshTotals();

				loadRandomPrice(position); // 查询附加价格
			}
			break;

		// 新增地址之后
		case Activity.RESULT_FIRST_USER + 4:
			// Runs whatever the result code, with an address-only reload.
			loadBalance(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same confirmation as the title back button instead of finishing at
		// once.
		showExitDialog();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.base_title_back_button:
			showExitDialog();
			break;
		case R.id.base_title_notice_imageview:
			NoticeCenterActivity.startForResult(this, 4);
			break;
		case R.id.item_confirm_order_address_header_empty_layout: // 添加地址
			NewReceiveAddressActivity.start(this,
					Activity.RESULT_FIRST_USER + 4, null, 0);
			break;
		case R.id.item_confirm_order_address_header_address_layout: // 编辑地址
			// Passes the shown address's id, or -1 when none, and whether editing is allowed.
			ReciveAddressManagerActivity.start(this, 1,
					Activity.RESULT_FIRST_USER + 1,
					deliveryAddress != null ? deliveryAddress.getDaId() : -1,
					editAddress == 1 ? true : false);
			break;
		case R.id.activity_confirm_order_submit_button: // 提交订单
			// An address is required only when it is shown, none is chosen and editing is allowed;
			// with editAddress 0 the order goes ahead with deliveryAddressId.
			if (isShowAddress == 1 && deliveryAddress == null && editAddress != 0) {
				Toast.makeText(this, R.string.toast_please_input_address,
						Toast.LENGTH_SHORT).show();
				return;
			}
			buildSubmitLists();
			// TextUtils.isEmpty is also true for null, which is how buildSubmitLists marks that no
			// seller is missing a pay method.
			if (!TextUtils.isEmpty(sellerName)) {
				showSellerNotice();
			} else {
				submitOrder();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any random-price lookup still pending under RANDOM_TAG before the base class
		// tears down.
		cancelRequest(RANDOM_TAG);
		super.onDestroy();
	}
}
