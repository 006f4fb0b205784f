/*
 * Bottom sheet that lists roles for single selection, with a title and a close button. The
 * constructor stores the current role id, title and roles, then inflates the layout, binds data
 * and sizes the window. Taps go to an OnRequestErrorListener used as a callback: close calls
 * onComplete, and a row tap calls onError with the chosen role's id and name. The dialog never
 * dismisses itself, so the listener decides when it closes.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.listener.OnRequestErrorListener;
import com.velroza.kkmy.merchants.response.result.RoleResult;
import com.velroza.kkmy.merchants.ui.adapter.RoleAdapter;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RoleSelectDialog extends Dialog {

	private ImageButton closeButton;
	private TextView titleView;
	private ListView roleList;

	private List<RoleResult.RoleInfo> roles;

	private Context context;
	private String title;

	private int currentRoleId;

	private OnRequestErrorListener roleListener;

	public RoleSelectDialog(Context context, int theme, int roleId, String title, List<RoleResult.RoleInfo> roles) {
		super(context, theme);
		this.context = context;

		// The adapter starts with this id as its selection.
		this.currentRoleId = roleId;
		this.title = title;
		this.roles = roles;

		this.initView();
	}

	/**
	 * Must be set before the user can tap, since both tap handlers call it without checking for
	 * null.
	 */
	public void setRoleListener(OnRequestErrorListener listener) {
		this.roleListener = listener;
	}

	private void initView() {
		View contentView = getLayoutInflater().inflate(R.layout.single_check_popupwindow, null);
		bindViews(contentView);
		setContentView(contentView);
		this.setupListeners();
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(params);
		this.setCanceledOnTouchOutside(true);
	}
	
	private void bindViews(View rootView){
		this.closeButton=(ImageButton)rootView.findViewById(R.id.cancel_btn);
		this.roleList=(ListView)rootView.findViewById(R.id.dialog_list);
		this.titleView=(TextView)rootView.findViewById(R.id.title_tv);
	}

	private void setupListeners() {
		// 绑定数据
		this.titleView.setText(this.title);
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// This handler does not dismiss the dialog; closing is left to the listener.
				roleListener.onComplete();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		final RoleAdapter adapter = new RoleAdapter(this.context, this.roles, this.currentRoleId);
		this.roleList.setAdapter(adapter);

		this.roleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is updated to the tapped row's role id.
				adapter.setSelectedId(roles.get(position).getId());
				// Rows are redrawn so the new selection shows.
				adapter.notifyDataSetChanged();
				// The id and name are read back from the adapter's selected role rather than from
				// roles directly.
				roleListener.onError(adapter.getSelectedRole().getId(),adapter.getSelectedRole().getRoleName());
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

}
