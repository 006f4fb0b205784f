/*
 * Bottom sheet with take-photo, pick-photo and cancel buttons, drawn at full width along the
 * bottom of the screen. All three buttons route to onClick, which dismisses the dialog first and
 * then, for the two photo buttons, forwards the tap to the matching listener if one is set. The
 * alias setters write the same two fields, so whichever setter runs last decides the handler.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhotoPickDialog extends Dialog implements View.OnClickListener {

	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;

	private View.OnClickListener takePhotoListener;
	private View.OnClickListener pickPhotoListener;

	/**
	 * The caller supplies the theme, unlike the other dialogs here, which fix their own style.
	 */
	public PhotoPickDialog(Context context, int theme) {
		super(context, theme);
		this.initView();
	}

	public void setTakePhotoListener(View.OnClickListener listener) {
		this.takePhotoListener = listener;
	}
	
	public void setPickPhotoListener(View.OnClickListener listener) {
		this.pickPhotoListener = listener;
	}
	
	private void initView() {
		View contentView = getLayoutInflater().inflate(R.layout.picture_popupwindow, null);
		this.takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		this.pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		this.cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		this.setContentView(contentView);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(params);
		this.setCanceledOnTouchOutside(true);
		this.takePhotoButton.setOnClickListener(this);
		this.pickPhotoButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.dismiss();
			break;
		case R.id.btn_pick_photo:
			// Dismissing comes first, so the dialog closes even when no listener is set.
			this.dismiss();
			if(this.pickPhotoListener!=null){
				// The listener receives the tapped pick-photo button as its view.
				this.pickPhotoListener.onClick(v);
			}
			break;
		case R.id.btn_take_photo:
			this.dismiss();
			if(this.takePhotoListener!=null){
				this.takePhotoListener.onClick(v);
			}
			break;
		default:
			break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	// The names the older screens (as ActionSheetDialog) call.

	public void setOnTakePhotoClickListener(View.OnClickListener listener) {
		// The take-photo names all write takePhotoListener.
		setTakePhotoListener(listener);
	}

	public void setOnPickPhotoClickListener(View.OnClickListener listener) {
		setPickPhotoListener(listener);
	}

	/**
	 * Camera names map to the take-photo button.
	 */
	public void setOnCameraClickListener(View.OnClickListener listener) {
		setTakePhotoListener(listener);
	}

	public void setCameraClickListener(View.OnClickListener listener) {
		setTakePhotoListener(listener);
	}

	/**
	 * Album names map to the pick-photo button.
	 */
	public void setOnAlbumClickListener(View.OnClickListener listener) {
		setPickPhotoListener(listener);
	}

	public void setAlbumClickListener(View.OnClickListener listener) {
		setPickPhotoListener(listener);
	}
}
