/*
 * Wraps a plain Dialog built from the custom_dialog layout into a prompt with a title, a message
 * and up to three buttons: OK, cancel and a right-hand cancel. The constructors decide which
 * buttons are visible. Callers then set text, colours and listeners before show. Every button tap
 * goes through one onClick to the listener stored for that button, and a tap does not close the
 * dialog by itself. The alias methods at the end forward older names to these same members.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

/**
 * 功能描述：带标题、内容和按钮的通用提示框
 */
public class CustomDialog implements View.OnClickListener {

	private Button okButton;
	private View rightCancelButton;
	private Button cancelButton;
	private View buttonLine;
	private TextView titleText, contentText;
	private TextView onlyContentText;
	private Dialog dialog;
	/**
	 * Left at 0, initViews keeps the layout's own width.
	 */
	private int screenWidth = 0; //屏幕宽
	private LinearLayout contentLayout;
	
	/**
	 * onClick calls each one for its button, so it needs to be set before that button can be
	 * tapped.
	 */
	private DialogInterface.OnClickListener okListener, cancelListener, rightCancelListener;

	/**
	 * With this constructor the OK button stays visible. The right-hand cancel button, hidden in
	 * the layout, shows only once setRightCancelListener gives it its listener.
	 */
	public CustomDialog(Context context, boolean hasCancel) {
		screenWidth = DensityUtils.getScreenWidth(context);
		dialog = new Dialog(context, R.style.CustomDialog);
		initViews(hasCancel, true);
	}
	
	public CustomDialog(Context context, boolean hasCancel, boolean showCancelRight) {
		screenWidth = DensityUtils.getScreenWidth(context);
		dialog = new Dialog(context, R.style.CustomDialog);
		initViews(hasCancel, showCancelRight);
	}

	/**
	 * hasCancel false hides the cancel button and its divider. showCancelRight false hides the OK
	 * button along with the right-hand cancel, which leaves only the cancel button if hasCancel is
	 * true.
	 */
	private void initViews(boolean hasCancel, boolean showCancelRight) {
		dialog.setContentView(R.layout.custom_dialog);
		titleText = (TextView) this.dialog.findViewById(R.id.custom_dialog_title);
		contentText = (TextView) this.dialog.findViewById(R.id.custom_dialog_content);
		onlyContentText = (TextView) this.dialog.findViewById(R.id.custom_dialog_only_content);
		okButton = (Button) dialog.findViewById(R.id.custom_dialog_btnOk);
		okButton.setOnClickListener(this);
		cancelButton = (Button) dialog.findViewById(R.id.custom_dialog_btnCancel);
		cancelButton.setOnClickListener(this);
		rightCancelButton = dialog.findViewById(R.id.cancel_right_btn);
		rightCancelButton.setOnClickListener(this);
		buttonLine = dialog.findViewById(R.id.custom_dialog_btn_line);
		if(!hasCancel){
			cancelButton.setVisibility(View.GONE);
			buttonLine.setVisibility(View.GONE);
		}
		
		if (!showCancelRight) {
			okButton.setVisibility(View.GONE);
			rightCancelButton.setVisibility(View.GONE);
		}
		
		if(screenWidth != 0){
			contentLayout = (LinearLayout) dialog.findViewById(R.id.custom_dialog_ll);
			// The content area takes three quarters of the screen width, for example 810 pixels on
			// a 1080-pixel screen.
			contentLayout.getLayoutParams().width = screenWidth * 3/4;
		}
		
	}
	
	/**
	 * 设置标题和内容    
	 * title:标题
	 */
	public void setContent(String title, String content) {
		// An empty or null title hides both titled views, and the message shows alone in
		// onlyContentText. Both message views get the text either way, so a later call with a
		// title shows it without any other reset.
		if(TextUtils.isEmpty(title)){
			titleText.setVisibility(View.GONE);
			contentText.setVisibility(View.GONE);
			onlyContentText.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.VISIBLE);
			onlyContentText.setVisibility(View.GONE);
		}
		this.titleText.setText(title);
		this.contentText.setText(content);
		this.onlyContentText.setText(content);
	}

	/**
	 * 设置标题的颜色
	 */
	public void setTitleColor(int color){
		titleText.setTextColor(color);
	}
	
	/**
	 * 设置内容的颜色
	 * @param color
	 */
	public void setContentColor(int color){
		// Only the message under a title is recoloured; text shown by a title-less setContent
		// keeps its colour.
		contentText.setTextColor(color);
	}
	
	/**
	 * 设置按钮文本的颜色
	 */
	public void setButtonColor(int color){
		// The right-hand cancel button is not recoloured.
		okButton.setTextColor(color);
		cancelButton.setTextColor(color);
	}
	
	/**
	 * 设置确定按钮
	 */
	public void setOkButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		this.okButton.setText(buttonText);
		this.okListener = onClickListener;
	}

	/**
	 * 设置取消按钮
	 */
	public void setCancelButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		this.cancelButton.setText(buttonText);
		this.cancelListener = onClickListener;
	}

	public void setRightCancelListener(DialogInterface.OnClickListener listener) {
		// Setting this listener is what makes the right-hand cancel visible, even when the
		// constructor hid it.
		this.rightCancelButton.setVisibility(View.VISIBLE);
		this.rightCancelListener = listener;
	}

	/**
	 * 显示这个dialog
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * 取消这个dialog
	 */
	public void dismiss() {
		// Uses cancel() rather than dismiss(), so any cancel listener on the inner Dialog also
		// runs.
		dialog.cancel();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void setCancelable(boolean flag) {
		dialog.setCancelable(flag);
	}

	@Override
	public void onClick(View v) {
		// Each tap passes the inner Dialog, not this wrapper, as the DialogInterface. Both cancel
		// buttons report BUTTON_NEGATIVE, so a shared listener cannot tell them apart by that
		// argument.
		switch (v.getId()) {
		case R.id.custom_dialog_btnCancel:
			this.cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			break;

		case R.id.custom_dialog_btnOk:
			this.okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			break;

		case R.id.cancel_right_btn:
			this.rightCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 设置内容的对齐 
	 */
	public void setContentGravity(int gravity) {
		// Like setContentColor, this changes only the message shown under a title.
		this.contentText.setGravity(gravity);
	}
	

	// The names the older screens (as ConfirmDialog) call; each is one of the members above.

	public void setTitleAndContent(String title, String content) {
		setContent(title, content);
	}

	public void setTitleAndMessage(String title, String message) {
		setContent(title, message);
	}

	public void setPositiveButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		setOkButton(buttonText, onClickListener);
	}

	public void setConfirmButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		setOkButton(buttonText, onClickListener);
	}

	public void setNegativeButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		setCancelButton(buttonText, onClickListener);
	}

	/**
	 * This also makes the right-hand cancel visible.
	 */
	public void setCloseListener(DialogInterface.OnClickListener listener) {
		setRightCancelListener(listener);
	}

	public void setMessageColor(int color) {
		setContentColor(color);
	}

	public void setMessageGravity(int gravity) {
		setContentGravity(gravity);
	}

	public void setDialogCancelable(boolean flag) {
		setCancelable(flag);
	}

	public void showDialog() {
		show();
	}

	public void dismissDialog() {
		dismiss();
	}
}
