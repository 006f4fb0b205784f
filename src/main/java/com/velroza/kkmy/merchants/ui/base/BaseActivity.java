/*
 * Base activity for the merchant screens. onCreate loads preferences, calls restoreState and then
 * the three abstract init hooks in a fixed order, and registers a receiver that finishes the
 * activity on a logout broadcast. onResume and onPause pair analytics calls and register and
 * unregister the force-logout receiver. onResume also shows a login-required dialog driven by
 * static flags in BaseApplication, and it starts the auto-login service when onStop has marked the
 * app as gone to the background. Requests are tagged with the activity and cancelled in onStop or
 * in onDestroy, depending on cancelRequestAfterDestory.
 */
package com.velroza.kkmy.merchants.ui.base;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.callevik.lee.androidcommon.http.request.BaseRequest;
import com.callevik.lee.androidcommon.update.UpdateContext;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.MsgCountUnreadResponse;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.ShoppingCartActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseApplication;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.WelcomeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Non-null only between onResume, which creates and registers a fresh receiver, and onPause,
	 * which unregisters it and clears this field.
	 */
	private ForceLogoutReceiver forceLogoutReceiver;

    private ProgressDialog progressDialog;
	
    public UpdateContext updateManager;
    
    /**
     * Holds the auto-login flag, which onStop sets when the app leaves the foreground and onResume
     * consumes once.
     */
    private MerchantInfoStore userPrefs;
    
    /**
     * The login-required dialog; showLoginAlert returns this one instead of building a second
     * while it is still showing.
     */
    protected CustomDialog alertDialog;
    
    /**
     * Static and shared by every subclass: onStart adds one and onStop takes one away, so it holds
     * the number of started activities built on this base.
     */
    public static int counter;

    /** Paging state of the list screens built on this base: the page to ask for next, and its size. */
    protected int pageNo = 1;

    protected int pageSize = 10;
    
    /**
     * When false, requests tagged with this activity are cancelled in onStop; when true, they live
     * until onDestroy.
     */
    public boolean cancelRequestAfterDestory = false;
    
    /**
     * The LoginOutReceiver registered in onCreate finishes any activity on this base that is still
     * alive when this action is broadcast.
     */
    public static final String ACTION_LOGIN_OUT = "MERCHANTS_LOGIN_OUT";
    
    private LoginOutReceiver loginOutReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        userPrefs = new MerchantInfoStore(this);
        
        // Runs before the init hooks so that initViews and initData can use the restored values.
        restoreState(savedInstanceState);
        
        updateManager = new UpdateContext(this);
        
        // Views come first so that initData and initListeners can rely on them being set up.
        initViews();

        initData();

        initListeners();
        
        // Registered for the whole life of the activity and unregistered in onDestroy, so stopped
        // activities in the back stack also close on logout.
        loginOutReceiver = new LoginOutReceiver();
        registerReceiver(loginOutReceiver, new IntentFilter(ACTION_LOGIN_OUT));
    }
    

    /**        
     * 如果子类要恢复一些状态，请覆盖此方法
     */
    protected void restoreState(Bundle savedInstanceState) {
    	
    }
    
    /**        
     * activity初始化view的地方
     */
    protected abstract void initViews();
    
    /**        
     * activity初始化data的地方
     */
    protected abstract void initData();
    
    /**        
     * activity初始化监听事件的地方
     */
    protected abstract void initListeners();

    @Override
    protected void onStart() {
    	
    	super.onStart();
    	
    	counter++;
    }
    
    @Override
    protected void onResume() {
    	
        super.onResume();
        Bugtags.onResume(this);
        // Page tracking is skipped for HomeActivity and ShoppingCartActivity, and onPause makes
        // the same check so start and end stay paired.
        if (!getClass().getSimpleName().equals(HomeActivity.class.getSimpleName()) &&
        		!getClass().getSimpleName().equals(ShoppingCartActivity.class.getSimpleName())) {
        	MobclickAgent.onPageStart(getClass().getSimpleName());
        }

        MobclickAgent.onResume(this);
        
        /* 注册强制下线广播 */
    	registerReceivers();
    	
    	// Reaching the login screen clears the pending alert, so it is not shown again once the
    	// user is there.
    	if(getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())){
    		BaseApplication.needLoginAlert = false;
    		BaseApplication.loginAlertType = -1;
        }
    	
    	//如果需要show登录弹框，并且当前不是登录页或欢迎页，直接show
    	if (BaseApplication.needLoginAlert && !getClass().getSimpleName().equals(LoginActivity.class.getSimpleName()) 
    			&& !getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())) {
    		
    		// Pending notifications are cleared before the login prompt replaces normal use of the
    		// app.
    		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    		notificationManager.cancelAll();
    		showLoginAlert(BaseApplication.loginAlertType);
    	}else{
    		//当alertDialog处于show状态时需要dismiss
    		if(alertDialog != null && alertDialog.isShowing()){
    			// With no alert pending, a dialog left over from earlier is closed and dropped.
    			alertDialog.dismiss();
    			alertDialog = null;
    		}
    	}
    	
    	// Example: the app goes to the background, onStop sets the flag, and on the next resume of
    	// a logged-in, non-welcome screen the service starts once.
    	if (userPrefs.isAutoLogin()) {
    		//如果是欢迎页或者未登录，不启动自动登录服务
    		if (!getClass().getSimpleName().equals(WelcomeActivity.class.getSimpleName())
    				&& CommonUtils.isLoggedIn(this)) {
                // A failed service start is only logged and does not stop the resume.
                try {
                    startService(new Intent(this, AutoLoginService.class));
                }catch (Exception e) {
                    Logger.d("BaseActivity", e.getMessage());
                }
    		}
    		
    		// The flag is cleared whether or not the service started, so it fires only once per
    		// return to the foreground.
    		userPrefs.setAutoLogin(false);
    	}
    }
    
    @Override
    protected void onPause() {
        
    	super.onPause();
    	Bugtags.onPause(this);
    	if (!getClass().getSimpleName().equals(HomeActivity.class.getSimpleName()) &&
    			!getClass().getSimpleName().equals(ShoppingCartActivity.class.getSimpleName())) {
    		MobclickAgent.onPageEnd(getClass().getSimpleName());
    	}
    	
    	MobclickAgent.onPause(this);

    	//< 取消注册强制下线广播 >
    	if (forceLogoutReceiver != null) {
        	unregisterReceiver(forceLogoutReceiver);
        	forceLogoutReceiver = null;
    	}
    }
    
    @Override
    protected void onStop() {
    	
    	super.onStop();
    	
    	counter--;
    	
    	if(!cancelRequestAfterDestory){
    		// Default path: anything this activity sent with itself as tag stops once the screen
    		// is no longer visible.
    		ApiRequests.cancelRequest(this);
    	}
    	
    	//当程序处于后台时
    	if (!getPackageName().equals(CommonUtils.getTopPackageName(this))) {
    		
    		// The top package differs from this app, so the app is treated as backgrounded and
    		// auto-login is armed for the next onResume.
    		userPrefs.setAutoLogin(true);
    	}
    }
    
    
    @Override
    protected void onDestroy() {
    	
    	super.onDestroy();
    	
    	if(cancelRequestAfterDestory){
    		ApiRequests.cancelRequest(this);
    	}
    	// Pairs with the registration in onCreate.
    	if(loginOutReceiver != null)
    		unregisterReceiver(loginOutReceiver);
    	// Closes any progress dialog still showing so it does not outlive the activity.
    	dismissProgress();
    	if(alertDialog != null && alertDialog.isShowing()){
    		alertDialog.dismiss();
    	}
    	
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        
    	// Every touch is reported to Bugtags before normal dispatch.
    	Bugtags.onDispatchTouchEvent(this, ev);
    	return super.dispatchTouchEvent(ev);
    }

    /**        
     * 提交网络请求
     */
    public void executeRequest(BaseRequest<?> request) {
        
        // Uses the activity itself as the tag, which is what onStop and onDestroy cancel.
        executeRequest(request, this);
    }
    
    /**        
     * 提交网络请求
     */
    public void executeRequest(BaseRequest<?> request, Object tag) {
        
        ApiRequests.sendRequestWithTag(this, request, tag);
    }
    
    /**
     * Cancels the requests sent with this tag (as BaseFragment.cancelRequest does).
     */
    protected void cancelRequest(Object tag) {

        ApiRequests.cancelRequest(tag);
    }

    /**        
     * 隐藏软键盘
     */
    public void hideKeyboard(View parent) {
        
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it is active; parent
        // supplies the window token.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * show progress dialog
     *
     * @param cancelable
     */
    public void showProgress(String title, String message, boolean cancelable) {
        
        try {
            
        	// At most one progress dialog is shown at a time; a second call while one is visible
        	// does nothing.
        	if (progressDialog != null && progressDialog.isShowing()) {
        		return;
        	}

        	progressDialog = new ProgressDialog(this, R.style.CustomDialog);
        	// show() comes before setContentView because ProgressDialog builds its own layout when
        	// it is first shown, and setting the custom layout afterwards replaces it.
        	progressDialog.show();
        	progressDialog.setContentView(R.layout.dialog_progress);
        	progressDialog.setCancelable(cancelable);
            TextView textView = (TextView) progressDialog.findViewById(R.id.progress_msg);
            // An empty or null message hides the text view and leaves only the spinner.
            if (TextUtils.isEmpty(message)) {
            	textView.setVisibility(View.GONE);
            } else {
            	textView.setVisibility(View.VISIBLE);
            	textView.setText(message);
            }
        }catch (Exception e) {
        	// Any failure while building the dialog is printed and not rethrown.
        	ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * dismiss progress dialog
     */
    public void dismissProgress() {
    	
        // Dismissing is guarded and exceptions are printed, so calling it with no dialog, or
        // twice, is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
        	
        	try{
        			progressDialog.dismiss();
        	}catch(Exception e){
        			ThrowableExtension.printStackTrace(e);
        	}
        }
    }
    
    /**
     * 刷新首页购物车
     */
	public void refleshHomeShopCart() {
	}

    /**
     * Shows the login prompt when another session signals a forced logout; the type extra selects
     * the message.
     */
    private class ForceLogoutReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.velroza.kkmy.merchants.tother".equals(intent.getAction())) {
            	Logger.log("com.velroza.kkmy", "-------被踢下接收广播---------");
            	// A missing extra gives -1, which showLoginAlert turns into an empty message.
            	int type = intent.getIntExtra("type", -1);
				showLoginAlert(type);
            }
        }
    }

    private class LoginOutReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Ends this activity on a logout broadcast.
        	if(ACTION_LOGIN_OUT.equals(intent.getAction())){
        		finish();
        	}
        }
    }
    
	/**
	 * 注册强制下线广播
	 */
	private void registerReceivers() {
		// A new receiver is created on each resume and replaces the field that onPause cleared.
		forceLogoutReceiver = new ForceLogoutReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velroza.kkmy.merchants.tother");
		// The login screen does not add the logout action to this filter.
		if(!getClass().getSimpleName().equals(LoginActivity.class.getSimpleName())){
			filter.addAction(ACTION_LOGIN_OUT);
		}
		registerReceiver(forceLogoutReceiver, filter);
	}
	
    /**
     * 获取未读消息数量，成功后刷新消息提示
     */
    public void doGetMsgCountUnreadTask(final View view) {

    	HashMap<String, Object> postDataMap = new HashMap<String, Object>();
    	// The unread count is requested for the staff id stored in the merchant preferences.
    	postDataMap.put("merchantStaffId", new MerchantInfoStore(this).getMerchantStaffId());

    	String requestUrl = ServerUrls.buildMerchantUrlNoParams(this,
    			"/messageCenter/getUnReadMessageCenterCount.do");
    	Map<String, String> params = ApiRequests.buildRequestParams(this, postDataMap);

        // Used as both the success and the error listener of the request below.
        ResponseHandler handler = new ResponseHandler(this) {

                    @Override
                    public void onSuccess(Object response) {

                        showCount((MsgCountUnreadResponse) response);
                    }

                    @Override
                    public void onError(String message, String extraInfo) {

                    }

                    @Override
                    public void onFinished() {

                    }
                    public void showCount(MsgCountUnreadResponse response) {
            			// With a null view the response is ignored.
            			if(view == null){
                    		return;
                    	}
						// A count above zero shows the badge view; zero or less hides it.
						if(response.getBody().getResult().getCount() > 0){
							view.setVisibility(View.VISIBLE);
						}else{
							view.setVisibility(View.GONE);
						}
					}
                };

        // 同一个handler同时处理成功与失败回调
        ApiRequest<MsgCountUnreadResponse> apiRequest = new ApiRequest<MsgCountUnreadResponse>(
                Request.Method.POST, requestUrl, MsgCountUnreadResponse.class, handler, handler);

        // Sent with this activity as tag, so it is cancelled with the screen's other requests.
        executeRequest(apiRequest.setParams(params));	
    }
	
	/**
	 * 弹出登录提示
	 */
	private CustomDialog showLoginAlert(int type) {
		// An alert that is already showing is returned as it is and not stacked.
		if (alertDialog != null && alertDialog.isShowing()) {
			return alertDialog;
		}
		
		// Types 2, 3 and 4 pick a message; any other type leaves the message empty.
		String message = "";
		
		if (type == 2) {
			message = getResources().getString(R.string.only_login_alert);
		}else if (type == 3) {
			message = getResources().getString(R.string.change_login_alert);
		}else if (type == 4) {
			message = getResources().getString(R.string.change_password_alert);
		}
		
		// Not cancelable, so the only way out is the confirm button.
		alertDialog = new CustomDialog(this, false);
		alertDialog.setContent(getResources().getString(R.string.tishi_string), message);
		alertDialog.setOkButton(getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

                // Clearing the shared flags stops other screens from showing the alert again on
                // resume.
                BaseApplication.needLoginAlert = false;
                BaseApplication.loginAlertType = -1;
				Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
				// Opens the login screen with the onlyLogin extra set.
				intent.putExtra("onlyLogin", true);
				startActivity(intent);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
		});
		alertDialog.setCancelable(false);
		alertDialog.show();
		return alertDialog;
	}

}
