/*
 * A bottom-anchored, full-width dialog that lists order-cancellation reasons and reports the
 * user's choice through a LoginCallback. The constructor stores the context and reasons, then
 * setupDialog inflates the layout, binds the views, sets the content and wires the listeners. The
 * cancel button calls onSuccess, and tapping a reason calls onFailure with that reason's
 * vice-status id and description. The listener is read at click time, so it may be set with
 * setReasonListener or setCallback after construction.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.velroza.kkmy.merchants.bean.OrderCancelReason;
import com.velroza.kkmy.merchants.listener.LoginCallback;
import com.velroza.kkmy.merchants.ui.adapter.CancelReasonAdapter;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CancelCauseDialog extends Dialog {

	private Context context;	// 上下文
	private Button cancelButton;	// 取消按钮
	private ListView reasonList;	// 取消原因列表
	private List<OrderCancelReason> reasons;	// 取消原因数据
	private LoginCallback reasonListener;

	public CancelCauseDialog(Context context, int themeResId, List<OrderCancelReason> reasons) {
		super(context, themeResId);
		this.context = context;
		this.reasons = reasons;
		// Runs last because setupListeners builds the adapter from context and reasons, which must
		// already be assigned.
		setupDialog();
	}

	/**
	 * 设置取消原因选择的监听器
	 *
	 * @param reasonListener 回调监听器
	 */
	public void setReasonListener(LoginCallback reasonListener) {
		this.reasonListener = reasonListener;
	}

	/**
	 * 设置对话框属性
	 */
	public void setupDialog() {
		View view = getLayoutInflater().inflate(R.layout.cancel_cause_popupwindow, null);
		bindViews(view);
		setContentView(view);
		// Needs the views bound just above; the window attributes are set afterwards so the
		// content is in place first.
		setupListeners();

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 绑定视图控件
	 *
	 * @param view 视图
	 */
	private void bindViews(View view) {
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		reasonList = (ListView) view.findViewById(R.id.dialg_list);
	}

	/**
	 * 设置事件监听器
	 */
	private void setupListeners() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Logger.log("test", "setOnClickListener");
				// Until a listener is set, a tap only logs and is tracked.
				if (null != reasonListener) {
					reasonListener.onSuccess();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		CancelReasonAdapter adapter = new CancelReasonAdapter(context, reasons);
		reasonList.setAdapter(adapter);
		reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Logger.log("test", "onItemClick_____" + position);
				if (null != reasonListener) {
					Logger.log("test", "onItemClick_____mOnSingleClickListener" + position);
					// The position indexes reasons directly, because the adapter was built from
					// that same list.
					reasonListener.onFailure(reasons.get(position).getViceStatusId(), reasons.get(position).getViceStatusDesc());
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}
	/**
	 * Same effect as setReasonListener.
	 */
	public void setCallback(LoginCallback callback) {
		setReasonListener(callback);
	}
}
