package com.velroza.kkmy.merchants.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog with one text field (editText, read by the caller) and two buttons. The buttons do not
 * close the dialog by themselves; the caller calls dismissDialog when it is done.
 */
public class InputDialog {

	public EditText editText;
	private AlertDialog dialog;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	private String positiveText;
	private String negativeText;

	public InputDialog(Context context) {
		this.editText = new EditText(context);
		this.dialog = new AlertDialog.Builder(context).setView(this.editText).create();
	}

	public void setPositiveButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		this.positiveText = buttonText;
		this.positiveListener = onClickListener;
		this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, (DialogInterface.OnClickListener) null);
	}

	public void setNegativeButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
		this.negativeText = buttonText;
		this.negativeListener = onClickListener;
		this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonText, (DialogInterface.OnClickListener) null);
	}

	public void showDialog() {
		this.dialog.show();
		bindButton(DialogInterface.BUTTON_POSITIVE, this.positiveText, this.positiveListener);
		bindButton(DialogInterface.BUTTON_NEGATIVE, this.negativeText, this.negativeListener);
	}

	// Set after show so that a tap runs the listener without closing the dialog.
	private void bindButton(final int which, String text, final DialogInterface.OnClickListener listener) {
		if (text == null || listener == null) {
			return;
		}
		this.dialog.getButton(which).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				listener.onClick(InputDialog.this.dialog, which);
			}
		});
	}

	public void dismissDialog() {
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}
}
