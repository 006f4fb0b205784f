/*
 * Centered confirm-and-cancel dialog whose buttons run only the listeners the caller passes in, so
 * each listener has to dismiss the dialog itself.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.sollavex.myclinic.R;

public class UnbindDialog extends Dialog {

	
	private Button confirmButton;
	private Button cancelButton;
	
	
	public UnbindDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.initView();
	}
	
	private void initView() {
		this.setContentView(R.layout.dialog_unbind);
		// The confirm id comes from one resource class and the cancel id from another, but both
		// are looked up in the same content view.
		this.confirmButton = (Button)this.findViewById(com.sollavex.kkmy.R.id.btn_confirm);
		this.cancelButton = (Button)this.findViewById(R.id.btn_cancel);
	
	}
	
	public void setConfirmListener(View.OnClickListener listener) {
		// Replaces whatever listener the confirm button had; the dialog adds no dismiss of its
		// own.
		this.confirmButton.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener) {
		this.cancelButton.setOnClickListener(listener);
	}
}
