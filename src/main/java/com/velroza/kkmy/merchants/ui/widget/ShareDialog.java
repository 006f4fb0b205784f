/*
 * Bottom sheet that wraps a ShareView and a cancel button, drawn at full width with the share
 * animation. Each constructor runs initView first, because that is where shareView is found, and
 * then starts the share view with the share type and activity, plus share configurations and a web
 * address when given. Share content and the share callback are passed straight through to the
 * ShareView.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.sollavex.kkmy.R;
import com.sollavex.kkmy.log.ShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {

	private ShareView shareView;
	private Button cancelButton;
	protected View dialogView;

	public ShareDialog(Activity activity, int shareType) {
		super(activity, R.style.ShareDialog);
		initView();
		// shareView is null until initView has run, so this call has to follow it in each
		// constructor.
		shareView.initShare(shareType, activity);
	}

	public ShareDialog(Activity activity, int shareType, List<AppShareConfigResult.AppShareConfig> shareConfigs) {
		super(activity, R.style.ShareDialog);
		initView();
		shareView.initShareWithConfigs(shareType, activity, shareConfigs);
	}

    public ShareDialog(Activity activity, int shareType, List<AppShareConfigResult.AppShareConfig> shareConfigs, String webUrl) {
        super(activity, R.style.ShareDialog);
        initView();
        shareView.initShareWithConfigsAndUrl(shareType, activity, shareConfigs, webUrl);
    }
	
	private void initView(){
		dialogView=getLayoutInflater().inflate(com.sollavex.myclinic.R.layout.share_dialog, null);
		shareView=(ShareView) dialogView.findViewById(com.sollavex.myclinic.R.id.share_view);
		cancelButton=(Button) dialogView.findViewById(com.sollavex.myclinic.R.id.cancel_btn);
		setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(com.sollavex.myclinic.R.style.shareAnimation);
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(params);

		this.setCanceledOnTouchOutside(true);

		cancelButton.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case com.sollavex.myclinic.R.id.cancel_btn:
			// cancel is used rather than dismiss, so an OnCancelListener set on the dialog also
			// runs before it closes.
			cancel();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);

	}
	
	/**
	 * Forwards the title, text, link and image address to the ShareView unchanged.
	 */
	public void setShareContent(String title,String shareStr,String url,String imageUrl){
		shareView.setShareContent(title, shareStr, url, imageUrl);
	}
	
	public void setShareListener(ShareHelper.ShareCallback shareCallback) {
		this.shareView.setShareListener(shareCallback);
	}

	/**
	 * Same as setShareListener, under another name.
	 */
	public void setShareCallback(ShareHelper.ShareCallback shareCallback) {
		setShareListener(shareCallback);
	}
}
