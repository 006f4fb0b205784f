/*
 * Backs one row of a purchase order. onClick opens the medicine detail, or changes the accepted
 * count by buttons or by a count dialog. The minus and plus buttons keep currentCount within
 * minCount and maxCount. Every change writes the "acceptNumber" of the row at rowIndex in
 * orderItems and passes the whole list to uiHandler in a message.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velroza.kkmy.merchants.response.result.PurchaseOrderDetailResult;
import com.velroza.kkmy.merchants.ui.widget.CountInputDialog;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class PurchaseItemViewModel extends BaseViewModel {
	public PurchaseOrderDetailResult.MedicineList medicineInfo;
	/**
	 * detailType 1 opens the medicine group page in WebViewActivity; any other value opens
	 * ProcureDetailActivity by goods id.
	 */
	private int detailType;

	// 可采购数量相关
	private List<Object> orderItems;
	/**
	 * Current accepted count; the minus and plus buttons keep it between minCount and maxCount
	 * inclusive.
	 */
	private int currentCount;
	private int minCount;
	private int maxCount;
	private int rowIndex;

	private CountInputDialog countDialog;
	private Handler uiHandler;

	public DrugCountState countState;
	public static class DrugCountState {
		public ObservableField<Integer> currentCount;
		public ObservableField<Integer> minCount;
		public ObservableField<Integer> maxCount;
		public ObservableField<Integer> acceptNumber;
	}

	public ObservableField<Boolean> selectedFlag;
	public ObservableField<Boolean> enabledFlag;
	public ObservableField<String> drugNameText;
	public ObservableField<String> specificationText;
	public ObservableField<String> manufacturerText;
	public ObservableField<String> priceText;
	public ObservableField<String> totalText;
	public ObservableField<String> quantityText;
	public ObservableField<String> expiryText;
	public ObservableField<String> batchText;
	public ObservableField<String> unitText;
	public ObservableField<String> remarkText;

	protected PurchaseItemViewModel() {
		super((BaseActivity) null);
	}

	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.linear_drug_detail:
				if (detailType == 1) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("url", medicineInfo.getGoodsGroupUrl());
					// urlType 7 and hideNav false are passed through unchanged to WebViewActivity.
					intent.putExtra("urlType", 7);
					intent.putExtra("titleStr", medicineInfo.getOdName());
					intent.putExtra("hideNav", false);
					mContext.startActivity(intent);
				} else {
					ProcureDetailActivity.startWithGoodId(mContext, medicineInfo.getOdGId());
				}
				break;

			case R.id.txt_take_count:
				showCountDialog(minCount, maxCount, rowIndex);
				break;

			case R.id.btn_minus:
				// Each press moves by one and stops at the bounds; with minCount 0 and
				// currentCount 0, minus does nothing.
				if (currentCount > minCount) {
					currentCount--;
					updateAcceptNumber(currentCount, rowIndex);
				}
				break;

			case R.id.btn_plus:
				// With maxCount 5 and currentCount 5, plus does nothing; at 4 it becomes 5 and is
				// written back.
				if (currentCount < maxCount) {
					currentCount++;
					updateAcceptNumber(currentCount, rowIndex);
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void showCountDialog(int minCount, int maxCount, int acceptNumber) {

		countDialog = new CountInputDialog(mContext, minCount, maxCount, acceptNumber);

		// A confirmed value goes to updateAcceptNumber with the row index the dialog reports.
		countDialog.setConfirmListener(new CountInputDialog.CountConfirmListener() {
			@Override
			public void onConfirm(int count, int rowIndex) {
				updateAcceptNumber(count, rowIndex);
			}
		});

		countDialog.show();

	}

	private void updateAcceptNumber(int count, int rowIndex) {
		// Each entry of orderItems is cast to a map, so every row must be a Map whose
		// "acceptNumber" is replaced in place.
		Map<String, Integer> map = (Map<String, Integer>)orderItems.get(rowIndex);
		map.put("acceptNumber", count);

		Message msg = new  Message();
		msg.what = 0x111;
		msg.obj = orderItems;

		// handleMessage is called directly, so the handler runs synchronously on the calling
		// thread with the updated list.
		uiHandler.handleMessage(msg);
	}
}
