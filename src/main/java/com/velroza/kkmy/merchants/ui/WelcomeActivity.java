/*
 * Runs the launch screen: it fetches and caches a start-up ad, may wait for a background
 * auto-login, then sends the user to a guide, login or main screen. One Handler drives the timing
 * with three message codes: 1 chooses between the guide and the ad, 3 shows the ad if its image
 * has loaded, and 2 makes the final jump. A login broadcast can bring message 1 forward. A
 * countdown timer fills the progress ring while the ad shows and posts 2 when it ends. Taps on the
 * ring or the ad, Back and onDestroy cancel the timer or pending messages so that a single
 * navigation happens.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.velroza.kkmy.merchants.MyApplication;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.AppPreferences;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.AdImageCache;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AdResponse;
import com.velroza.kkmy.merchants.response.result.AdResult.AdInfo;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CircleProgressView;
import com.sollavex.kkmy.utils.ChannelUtil;
import com.sollavex.kkmy.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity implements OnClickListener,AnimationListener{
	
	private ImageLoader helper;
	private ImageView splashImage;
	private FrameLayout splashLayout;
	private CircleProgressView progressView;
	private AppPreferences guideHelper;
	
	private LoginReceiver loginReceiver;
	private SplashCountDownTimer progressTimer; //倒计时
	/**
	 * Set only by the image loader's completion callback; message 3 reads it to choose between
	 * showing the ad and moving straight on.
	 */
	private boolean adLoaded;
	/**
	 * Milliseconds the countdown has run, raised by 100 on each tick and drawn on the progress
	 * ring.
	 */
	private int progress;
	/**
	 * Filled, along with adPageCode, only when this run's ad request succeeds; otherwise an ad tap
	 * passes on null and 0.
	 */
	private String adPageParam;
	private int adPageCode;
	/**
	 * Set when the auto-login service is started; it stays 0 for a logged-out user, so the
	 * receiver's elapsed-time check is then always past 2000.
	 */
	private long startTime = 0l;
	/**
	 * Cleared the first time message 1 runs, so a login broadcast arriving later no longer
	 * schedules another message 1.
	 */
	private boolean loginPending = true;
	private MerchantInfoStore userManager;
	
	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Logger.log("", "STATE");
				// The wait is marked over before routing, so a later login broadcast cannot run
				// this branch a second time.
				loginPending = false;
				if (guideHelper.isFirstLaunch()) {
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					// Reads whatever ad URL is cached right now: from this run's request if it has
					// already returned, otherwise from an earlier run.
					String url = new AdImageCache(WelcomeActivity.this).getCachedUrl();
					if (!TextUtils.isEmpty(url)) {
						loadImage(splashImage, url);
						// Gives the image two seconds to load before message 3 checks adLoaded.
						handler.sendEmptyMessageDelayed(3, 2000);
					} else {
						// Without a cached ad the screen stays for three seconds, the same length
						// as the ad countdown.
						handler.sendEmptyMessageDelayed(2, 3000);
					}
				}
				break;
			case 2:
				Intent intent = new Intent();
				// The destination depends on the stored login state at the moment this message
				// runs.
				if(userManager.isLoggedIn()){
					intent.setClass(WelcomeActivity.this, MainActivity.class);
				}else{
					intent.setClass(WelcomeActivity.this, LoginActivity.class);
				}
				startActivity(intent);
				finish();
				break;
			case 3:
				// A failed or slow image load leaves adLoaded false, so the ad is skipped and
				// navigation happens at once.
				if (adLoaded) {
					showSplashAnimation();
					progressTimer.start();
				} else {
					handler.sendEmptyMessage(2);
				}
				break;
			default:
				break;
			}
		}
	};

	private void loadImage(final ImageView imageView, String url) {
		// Only the completion callback acts, so a failed or cancelled load leaves the image empty
		// and adLoaded false.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String uri, View view) {
			}

			@Override
			public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
				adLoaded = true;
			}

			@Override
			public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

			}

			@Override
			public void onLoadingCancelled(String uri, View view) {
				
			}
		});
	}

	/**
	 * Keeps the ad's page code and parameter for a later tap, persists the ad info, and caches the
	 * image URL that message 1 reads.
	 */
	private void handleAd(AdInfo adInfo) {
		String url = adInfo.getImgUrl();
		adPageCode = adInfo.getAdPgCode();
		adPageParam = adInfo.getAdPageParam();
		guideHelper.saveAdInfo(adInfo);
		new AdImageCache(WelcomeActivity.this).save(url);
	}
	
	private void registerLoginReceiver(){
		loginReceiver = new LoginReceiver();
		IntentFilter intentFilter = new IntentFilter("RECEIVER_LOGIN_COMPLETE");
		registerReceiver(loginReceiver, intentFilter);
	}
    /***************************************************** 网络请求 *************************************************************/    
	private void requestAd() {
		// Offline, no ad is requested, and message 1 can only use a URL cached on an earlier
		// launch.
		if (NetworkUtils.isNetworkAvailable(WelcomeActivity.this)) {
			String url = UrlBuilder.buildUrl(WelcomeActivity.this, "/homePage/getStartAd.do");
			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("resolution",NetworkUtils.getScreenResolution(WelcomeActivity.this));
			requestParams.put("siteId",userManager.getSiteId());
			// Signs the body parameters and returns the map the request is sent with.
			Map<String, String> headerParams = RequestSigner.sign(WelcomeActivity.this, requestParams);
			RequestCallback<AdResponse> listener = new RequestCallback<AdResponse>(WelcomeActivity.this) {

				@Override
				public void onSuccess(AdResponse response) {
					handleResponse(response);
				}

				@Override
				public void onError(String getCode, String getMessage) {

				}

				@Override
				public void onCompleted() {

				}

				public void handleResponse(AdResponse response) {
					List<AdInfo> dataList = response.getBody().getResult().getDataList();
					// Only the first ad in the list is used; a null or empty list leaves the cache
					// and the page fields unchanged.
					if (dataList != null && dataList.size() != 0) {
						AdInfo adInfo = dataList.get(0);
						handleAd(adInfo);
					}
				}
			};

			com.callevik.lee.androidcommon.http.request.ApiRequest request = new com.callevik.lee.androidcommon.http.request.ApiRequest(1, url, AdResponse.class, listener,listener);
			executeRequest(request.setParams(headerParams));
		}
    }
	
	/**
	 * Making the ad layout visible is what lets it receive taps; fill-after keeps the animation's
	 * final frame once it ends.
	 */
	private void showSplashAnimation() {
		splashLayout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(WelcomeActivity.this,R.anim.anim_start_logo);
		animation.setAnimationListener(this);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		splashLayout.startAnimation(animation);
	}

	@Override
	protected void initData() {
		MyApplication.isMuted = false;
		// Three-second countdown with 100 ms ticks; it is created here but started only by message
		// 3, once the ad image is ready.
		progressTimer = new SplashCountDownTimer(3000, 100);
		guideHelper = new AppPreferences(WelcomeActivity.this);
		userManager = new MerchantInfoStore(WelcomeActivity.this);
		helper = new ImageLoader(WelcomeActivity.this);
		
		com.umeng.analytics.MobclickAgent.setDebugMode(false);
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(WelcomeActivity.this);
		requestAd();
		com.umeng.analytics.AnalyticsConfig.setChannel(ChannelUtil.getChannel(this,""));
		Logger.log("", "ChannelUtil.getChannel="+ChannelUtil.getChannel(this,""));
		Logger.log("", "友盟渠道号："+com.umeng.analytics.AnalyticsConfig.getChannel(this));
		
		PushManager.startWork(getApplicationContext(), 0,"");
		// Registered here and unregistered in onDestroy, so the login broadcast can only shorten
		// the wait while this activity exists.
		registerLoginReceiver();
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_welcome);
		
		splashImage = (ImageView) findViewById(R.id.splash_image);
		splashLayout = (FrameLayout) findViewById(R.id.splash_layout);
		progressView = (CircleProgressView) findViewById(R.id.progress_view);

	}

	@Override
	protected void initListener() {
		userManager.setLaunchFlag(false);
		// A logged-in user gets up to 8 seconds for the auto-login service to report back; a
		// logged-out user waits 2 seconds.
		if (userManager.isLoggedIn()) {
			startTime = System.currentTimeMillis();
			Intent serviceIntent = new Intent(WelcomeActivity.this, AutoLoginService.class);
			serviceIntent.putExtra("fromTag",1);
			startService(serviceIntent);
			handler.sendEmptyMessageDelayed(1, 8000);
		} else {
			handler.sendEmptyMessageDelayed(1, 2000);
		}
		
		progressView.setOnClickListener(this);
		splashLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.progress_view:
			// Removing message 2 and cancelling the timer stops the countdown from starting a
			// second navigation after this one.
			handler.removeMessages(2);
			progressTimer.cancel();
			Intent jumpIntent = new Intent();
			if (userManager.isLoggedIn()) {
				jumpIntent.setClass(WelcomeActivity.this, MainActivity.class);
			} else {
				jumpIntent.setClass(WelcomeActivity.this, LoginActivity.class);
			}
			startActivity(jumpIntent);
			finish();
			break;
		case R.id.splash_layout :
			handler.removeMessages(2);
			progressTimer.cancel();
			Intent intent = new Intent();
			if (userManager.isLoggedIn()) {
				// When logged in, these extras pass the ad's target page to the main screen; a
				// logged-out user goes to login and the ad target is dropped.
				intent.putExtra("intoActivity",1);
				intent.putExtra("",adPageCode);
				intent.putExtra("adPageParam",adPageParam);
				intent.setClass(WelcomeActivity.this, MainActivity.class);
			} else {
				intent.setClass(WelcomeActivity.this, LoginActivity.class);
			}
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are removed and the timer cancelled so that no delayed step starts an
		// activity after this one is destroyed.
		if(handler!=null&& handler.hasMessages(1)){
			handler.removeMessages(1);
		}
		handler.removeMessages(2);
		handler.removeMessages(3);
		progressTimer.cancel();
		unregisterReceiver(loginReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the countdown and finishes, and the key event is still handed to the
		// superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			progressTimer.cancel();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("RECEIVER_LOGIN_COMPLETE".equals(intent.getAction())) {
				// The pending 8-second fallback is removed first, so message 1 is scheduled only
				// once.
				if(handler!=null&& handler.hasMessages(1)){
					handler.removeMessages(1);
				}
				if (loginPending) {
					// Example: a broadcast 500 ms after startTime schedules message 1 in 1500 ms,
					// so the splash still lasts at least 2 s; a broadcast after 3000 ms runs it at
					// once.
					if (System.currentTimeMillis() - startTime >= 2000) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessageDelayed(1, 2000- (System.currentTimeMillis()- startTime));
					}
				}
			}
		}
	}

	class SplashCountDownTimer extends CountDownTimer {
		
		public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Forces the ring to full, because the ticks that actually ran may not add up to 3000.
			progressView.setProgress(3000);
			handler.sendEmptyMessage(2);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Adds the tick interval, so the value tracks elapsed milliseconds in the same unit as
			// the 3000 set in onFinish.
			progress += 100;
			progressView.setProgress(progress);
		}
	}
}
