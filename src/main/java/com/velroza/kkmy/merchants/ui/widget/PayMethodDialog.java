/*
 * Bottom sheet that lists payment methods for picking one, with an agreement link and a confirm
 * button. The adapter receives the method list, the preselected method code and the flag for
 * showing disabled methods. Row taps update selectedMethod and push it to the adapter. Confirm
 * dismisses the dialog and then calls the stored DialogInterface listener with BUTTON_POSITIVE, so
 * the caller reads the choice through getSelectedMethod. View ids come from two different resource
 * classes, and both are used.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.PayMethodType;
import com.velroza.kkmy.merchants.ui.adapter.PayMethodAdapter;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PayMethodDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private Context context;
	// 当前选择方式
	private int selectedMethod = 0;
	private ArrayList<PayMethodType> methods;
	private OnClickListener confirmListener;
	private PayMethodAdapter adapter;
	private boolean showDisabledMethods;

	private ListView paymentList;
	private View rootView;
	private Button confirmButton;
	private TextView txtCheckAgreement;
	private String agreement;
	public PayMethodDialog(Context context, ArrayList<PayMethodType> methods, int selectedMethod, String agreement, boolean showDisabledMethods) {
		super(context, R.style.ShareDialog);
		this.context = context;
		this.selectedMethod = selectedMethod;
		this.methods = methods;
		this.agreement = agreement;
		this.showDisabledMethods = showDisabledMethods;
		initViews();
	}

	private void initViews() {
		rootView = getLayoutInflater().inflate(com.sollavex.myclinic.R.layout.dialog_select_paymethod, null);
		paymentList = (ListView) rootView.findViewById(com.sollavex.myclinic.R.id.lv_paymethod);
		confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
		txtCheckAgreement=(TextView)rootView.findViewById(com.sollavex.myclinic.R.id.txt_check_agreement);
		TextView txtAgree = (TextView) rootView.findViewById(com.sollavex.myclinic.R.id.txt_agree);

		setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(com.sollavex.myclinic.R.style.shareAnimation);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(params);

		this.setCanceledOnTouchOutside(true);

		confirmButton.setOnClickListener(this);
		txtAgree.setOnClickListener(this);
		paymentList.setOnItemClickListener(this);
		txtCheckAgreement.setOnClickListener(this);

		adapter = new PayMethodAdapter(context, methods, selectedMethod, showDisabledMethods);
		paymentList.setAdapter(adapter);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The dialog is dismissed before the callback runs; the listener gets this dialog and
			// BUTTON_POSITIVE, and nothing is called when no listener is set.
			dismiss();
			if (confirmListener != null) {
				confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
			break;

		case com.sollavex.myclinic.R.id.txt_agree:

			break;
		case com.sollavex.myclinic.R.id.txt_check_agreement:
			// Opens the agreement address in WebViewActivity, passing a url type of 0, the
			// agreement title string and a flag that keeps the navigation bar visible.
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", agreement);
			intent.putExtra("urlType", 0);
			intent.putExtra("titleStr",context.getString(com.sollavex.myclinic.R.string.string_check_agreement));
			intent.putExtra("hideNav", false);
			context.startActivity(intent);
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Tapping the method that is already selected changes nothing.
		if (selectedMethod == methods.get(position).getMethod()) {

		} else {
			// A method with code 7 whose isEnable is 0 cannot be chosen; every other method is
			// selectable here whatever its isEnable value.
			if (methods.get(position).getMethod() == 7 && methods.get(position).getIsEnable() == 0) {

			} else {
				selectedMethod = methods.get(position).getMethod();
				// The adapter gets the new code and redraws its rows so the new choice shows.
				adapter.setSelectedMethod(selectedMethod);
				adapter.notifyDataSetChanged();
			}
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * Each call replaces the stored listener.
	 */
	public void setConfirmListener(String buttonText, OnClickListener listener) {
		this.confirmListener = listener;
	}

	public void setOnConfirmListener(String buttonText, OnClickListener listener) {
		setConfirmListener(buttonText, listener);
	}
	
	/**
	 * Returns the constructor's preselected code until a row tap changes it.
	 */
	public int getSelectedMethod() {
		return selectedMethod;
	}
}
