/*
 * Shows the About screen: a version line, a QR code for a download page, and rows that open the
 * store introduction page, run an update check, open feedback and show a share dialog. setupViews
 * reads versionName and versionSvn filled by initData and uses the views bound by initView, so
 * both must run before it. The share list is loaded from MerchantInfoStore at start and then
 * refreshed from the server inside setupViews, and the share row shows whichever list is current.
 * Results of the update check reach the screen through the listener that initData registers on
 * updateManager.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.update.UpdateInfo;
import com.callevik.lee.androidcommon.update.UpdateListener;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.AppShareConfigResponse;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult;
import com.velroza.kkmy.merchants.response.result.AppShareConfigResult.AppShareConfig;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.ShareDialog;
import com.velroza.kkmy.merchants.zxing.encoding.QrCodeEncoder;
import com.sollavex.kkmy.log.DensityUtils;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: AboutActivity 
 * @Description: 关于我们界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener{
	
	//返回键按钮
	private Button backButton;
	private TextView titleView;
	//门店介绍
	private RelativeLayout introLayout;
	//检查更新
	private RelativeLayout checkUpdateLayout;
	//问题反馈
	private RelativeLayout feedbackLayout;
	//分享！
	private RelativeLayout shareLayout;
	
	private TextView versionText;
	private ImageView qrCodeImage;
	
	private ShareDialog shareDialog;
	
	private String versionName;
	private int    versionSvn;
	
	private MerchantInfoStore configStore;
	private List<AppShareConfig> shareConfigList = new ArrayList<>();;
	
	/**
	 * When the stored JSON is empty, shareConfigList keeps its empty ArrayList, so the share row
	 * still gets a list before the server reply arrives.
	 */
	@Override
	protected void initData() {
	    configStore = new MerchantInfoStore(this);
		String configJson = configStore.getShareConfig();
		if(!TextUtils.isEmpty(configJson)){
			 shareConfigList = JSONObject.parseArray(configJson, AppShareConfig.class);
		}
		
		// updateManager and checkVersion come from BaseActivity; this listener turns their
		// callbacks into toasts or the update dialog.
		updateManager.setUpdateListener(new UpdateListener() {
            
            @Override
            public void onCheckFinished(String result) {
                // The toast saying the client is already the latest appears only when
                // checkUpdateResult, called here with false, returns true.
                if(checkUpdateResult(result, false)){
                    Toast.makeText(AboutActivity.this, getString(R.string.client_latest), Toast.LENGTH_SHORT).show();
                }
            }
            
            @Override
            public void onUpdateFound(UpdateInfo updateInfo) {
                AboutActivity.this.showUpdateDialog(updateInfo);
            }
            
            @Override
            public void onChecking() {
                Toast.makeText(AboutActivity.this, "版本检测中", Toast.LENGTH_SHORT).show();
            }
        });
		try {
            // If NameNotFoundException is thrown, both fields keep their defaults, null and 0, and
            // the version line is built from those.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // VERSION_SVN is read as an int from the manifest meta-data and joined after a dot,
            // e.g. versionName 2.1 with VERSION_SVN 345 shows as 2.1.345.
            versionSvn = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("VERSION_SVN");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_about);
		backButton = (Button) findViewById(R.id.btn_back);
		introLayout = (RelativeLayout) findViewById(R.id.rl_drug_store_intro);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
		feedbackLayout = (RelativeLayout)findViewById(R.id.rl_feedback);
		shareLayout = (RelativeLayout)findViewById(R.id.rl_share);
		titleView = (TextView) findViewById(R.id.text_about_title);
		versionText = (TextView) findViewById(R.id.tv_version);
		qrCodeImage = (ImageView) findViewById(R.id.iv_qrcode);
	}

	@Override
	protected void setupViews() {
		titleView.setText(R.string.about_us);
		backButton.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		// Sent before the version and QR code are filled; the progress it shows is dismissed by
		// its callback, not here.
		requestShareConfig();
		versionText.setText(String.format(getString(R.string.about_version), versionName+"."+versionSvn));
		 // A WriterException from encoding is only printed, and the image view then keeps what the
		 // layout gave it.
		 try {
	            String content = "http://www.download-site.example/apps/inhouse/downloadForMph.html?type=M&enterWay=code";
	            Bitmap bitmap = QrCodeEncoder.createQrCode(content, DensityUtils.dpToPx(this,200.0F));
	            qrCodeImage.setImageBitmap(bitmap);
	       } catch (WriterException e1) {
	           e1.printStackTrace();
		}
	}
	
	private void showShareDialog(List<AppShareConfig> list) {
	    // The dialog is built with the list as it is on the first tap. Later taps reuse it until
	    // requestShareConfig refreshes the list, which drops the built dialog so the next tap
	    // rebuilds it.
	    if(shareDialog == null) {
	        shareDialog = new ShareDialog(this,2,list);
	    }
	    shareDialog.show();
    }
	
	/**
	 * Fetches the config for shareCategory 1. A successful reply replaces the in-memory list and
	 * is saved to MerchantInfoStore, which the next initData reads.
	 */
	private void requestShareConfig() {
	    showProgress("", "", true);
	    HashMap<String, Object> params = new HashMap<>();
	    params.put("shareCategory", 1);
        String url = UrlBuilder.buildUrl(this, "/share/getAppShareConfig.do");
        // The map returned by RequestSigner.sign becomes the request's params; the raw HashMap is
        // not sent itself.
        Map<String, String> urlParams = RequestSigner.sign(this, params);
        Class responseClass = AppShareConfigResponse.class;
        RequestCallback callbackListener = new RequestCallback(this) {
            // Clearing shareDialog is needed because the dialog keeps the list it was built with;
            // without it a dialog built from the cached list would go on showing the old entries.
            public void handleResponse(AppShareConfigResponse shareConfigResponse) {
                dismissProgress();
                AppShareConfigResult result = shareConfigResponse.getBody().getResult();
                shareConfigList = result.getDataList();
                shareDialog = null;
                // Saved as a JSON array so that JSONObject.parseArray in initData can read it back
                // into AppShareConfig objects.
                String recordStr = JSONObject.toJSONString(shareConfigList);
                configStore.setShareConfig(recordStr);
            }
            @Override
            public void onCompleted() {
                // dismissProgress is called here, in onError and in handleResponse, so the spinner
                // is cleared on whichever of these callbacks the request reaches.
                dismissProgress();                
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissProgress();
            }
            @Override
            public void onSuccess(Object o) {
                // The cast matches responseClass, which is passed to the ApiRequest below.
                handleResponse((AppShareConfigResponse) o);
            }
        };
        ApiRequest request = new ApiRequest(1, url, responseClass, callbackListener, callbackListener);
        executeRequest(request.setParams(urlParams));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler shareHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if (shareHandler != null) {
			shareHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.rl_drug_store_intro:
			// Opens WebViewActivity with the store introduction URL, urlType 6, an empty title and
			// hideNav set to false.
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", UrlBuilder.getStoreIntroUrl());
			intent.putExtra("urlType", 6);
			intent.putExtra("titleStr", "");
			intent.putExtra("hideNav", false);
			startActivity(intent);
			break;
		case R.id.rl_check_update:
			checkVersion();
			break;
		case R.id.rl_feedback:
			startActivity(new Intent(this,FeedBackActivity.class));
			break;
		case R.id.rl_share:
		    // The list passed here only matters when shareDialog is null; otherwise the dialog
		    // built earlier is shown again.
		    showShareDialog(shareConfigList);
			break;
		default:
			break;
		}
	}
}
