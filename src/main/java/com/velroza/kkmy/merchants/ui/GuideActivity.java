/*
 * Runs a first-launch flow: a ViewPager of three image pages plus a tail page, then an optional
 * full-screen ad splash with a circular countdown, then a jump to MainActivity when the session is
 * logged in or LoginActivity otherwise. The flow is started at most once, guarded by
 * autoJumpStarted, either when the user drags past the last page or on the first click of any
 * registered view. A Handler drives the stages by message code: 1 fetches the cached ad URL, 3
 * checks whether its image arrived, and 2 performs the jump. CountDownJumpTimer feeds the progress
 * view and posts 2 when done.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.helper.ActivityHelper;
import com.velroza.kkmy.merchants.net.AdImageCache;
import com.velroza.kkmy.merchants.session.AppPreferences;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.GuidePageAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CircleProgressView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements
		View.OnClickListener, Animation.AnimationListener {

	private ViewPager viewPager;
	private ArrayList<View> pages = new ArrayList<View>();
	private GuidePageAdapter pageAdapter;

	/**
	 * Edge-glow objects read out of the ViewPager by reflection; rightEdge is used to detect a
	 * drag past the last page, and both stay null if the reflection fails.
	 */
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	private AppPreferences prefs;
	private ActivityHelper activityHelper;
	private ImageView splashImage;
	private FrameLayout splashContainer;
	private CircleProgressView progressView;

	private CountDownJumpTimer countDownTimer;
	private int progress;
	/**
	 * Set once message 1 is scheduled; both the page-change listener and onClick check it, so the
	 * sequence is scheduled at most once.
	 */
	private boolean autoJumpStarted;
	private boolean imageLoaded;
	private MerchantInfoStore session;

	private int adPageCode;
	private String adPageParam;

	private ImageView createPageView(int resourceId) {
		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(resourceId);

		return image;
	}

	/**
	 * Loads the ad bitmap asynchronously and puts it into the given view on success; failure and
	 * cancellation leave imageLoaded false, which message 3 treats as a reason to skip the ad.
	 */
	private void loadSplashImage(final ImageView imageView, String url) {
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				imageView.setImageBitmap(loadedImage);
				imageLoaded = true;
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	private void startDelayedAdLoad() {
		autoJumpStarted = true;
		handler.sendEmptyMessageDelayed(1, 1000L);
	}

	private void initEdgeEffects() {
		try {
			// Reads the pager's private mLeftEdge and mRightEdge fields; if they are absent or of
			// another type, the exception is logged and the edges stay null, so dragging never
			// starts the flow and clicks become the only trigger.
			Field left = viewPager.getClass().getDeclaredField("mLeftEdge");
			Field right = viewPager.getClass().getDeclaredField("mRightEdge");
			if (left != null && right != null) {
				left.setAccessible(true);
				right.setAccessible(true);

				leftEdge = (EdgeEffectCompat) left.get(viewPager);
				rightEdge = (EdgeEffectCompat) right.get(viewPager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int position) {
						// An unfinished right-edge glow at a scroll-state change means the user
						// dragged past the last page, which is taken as the cue to leave the
						// guide.
						if (rightEdge != null && !rightEdge.isFinished()
								&& !autoJumpStarted) {
							startDelayedAdLoad();
						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
					}

				});
	}

	private void showEnterAnimation() {
		splashContainer.setVisibility(View.VISIBLE);
		Animation in = AnimationUtils.loadAnimation(this, R.anim.enter_from_big);
		in.setAnimationListener(this);
		in.setFillEnabled(true);
		in.setFillAfter(true);

		splashContainer.startAnimation(in);
	}

	/**
	 * Counts down the splash; with initData's 3000 ms length and 100 ms interval, each tick adds
	 * 100, so progress tracks elapsed milliseconds, for example about 1500 halfway through.
	 */
	class CountDownJumpTimer extends CountDownTimer {

		public CountDownJumpTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The last tick can fall short of the full length, so the finish pins progress to 3000
			// before posting the jump.
			progressView.setProgress(3000);
			handler.sendEmptyMessage(2);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			progress += 100;
			progressView.setProgress(progress);
		}
		
	}
	
	/**
	 * Example timeline with an ad URL cached and the image loaded: drag at t=0, message 1 at 1 s,
	 * message 3 at 2 s shows the splash and starts the timer, and message 2 arrives at about 5 s.
	 * Without a URL, message 1 posts 2 three seconds later, so the jump comes at about 4 s.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				AdImageCache imageCache = new AdImageCache(GuideActivity.this);
				String adUrl = imageCache.getAdImageUrl();
				
				if (!TextUtils.isEmpty(adUrl)) {
					loadSplashImage(splashImage, adUrl);
					handler.sendEmptyMessageDelayed(3, 1000L);
				} else {
					handler.sendEmptyMessageDelayed(2, 3000L);
				}
				break;
			case 2:
				handler.removeMessages(2);
				Intent intent = new Intent();
				if (session.isLoggedIn()) {
					intent.setClass(GuideActivity.this, MainActivity.class);
				} else {
					intent.setClass(GuideActivity.this, LoginActivity.class);
				}
				startActivity(intent);
				prefs.setFirstLaunch(false);
				finish();
				break;
			case 3:
				if (imageLoaded) {
					showEnterAnimation();
					countDownTimer.start();					
				} else {
					// 图片没加载完,直接跳转
					handler.sendEmptyMessage(2);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * Each of the four registered views (the tail page, its button, the splash container and the
	 * progress view) first starts the delayed sequence if it has not started yet. Only the two
	 * splash views also leave at once; tail clicks fall to default and wait for the handler.
	 */
	@Override
	public void onClick(View v) {
		if (!autoJumpStarted) {
			startDelayedAdLoad();
		}

		switch (v.getId()) {
		case R.id.fl_splashimage_container:
			handler.removeMessages(2);
			countDownTimer.cancel();
			
			Intent intent = new Intent();
			if (session.isLoggedIn()) {
				// Only this path passes intoActivity and the ad page code and parameter, so
				// MainActivity receives the ad's target.
				intent.putExtra("intoActivity", 1);
				intent.putExtra("adPgCode", adPageCode);
				intent.putExtra("adPageParam", adPageParam);
				intent.setClass(GuideActivity.this, MainActivity.class);
			} else {
				intent.setClass(GuideActivity.this, LoginActivity.class);
			}
			startActivity(intent);
			prefs.setFirstLaunch(false);
			finish();
			break;
		case R.id.circle_progress_view:
			handler.removeMessages(2);
			// Skipping through the progress view also drops a pending message 1, so no ad is
			// fetched after leaving.
			handler.removeMessages(1);
			countDownTimer.cancel();
			
			Intent intent1 = new Intent();
			if (session.isLoggedIn()) {
				intent1.setClass(GuideActivity.this, MainActivity.class);
			} else {
				intent1.setClass(GuideActivity.this, LoginActivity.class);
			}
			startActivity(intent1);
			prefs.setFirstLaunch(false);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels the timer and drops every queued message, so nothing starts an activity
		// after finish; the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			countDownTimer.cancel();
			handler.removeCallbacksAndMessages(null);
			finish();	
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void initData() {
		countDownTimer = new CountDownJumpTimer(3000, 100);
		prefs = new AppPreferences(this);
		session = new MerchantInfoStore(this);
		activityHelper = new ActivityHelper(this);
		
		String pcStr = prefs.getAdPageCode();
		// adPageCode stays 0 when the stored code is null or empty.
		if (!TextUtils.isEmpty(pcStr)) {
			adPageCode = Integer.parseInt(pcStr);
		}
		
		adPageParam = prefs.getAdPageParam();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_guide);
		viewPager = (ViewPager) findViewById(R.id.pager_userGuide);
		splashImage = (ImageView) findViewById(R.id.iv_splashimage);
		splashContainer = (FrameLayout) findViewById(R.id.fl_splashimage_container);
		progressView = (CircleProgressView) findViewById(R.id.circle_progress_view);
	}

	@Override
	protected void initListeners() {
		LayoutInflater from = LayoutInflater.from(this);
		pages.add(createPageView(R.drawable.guide_icon01));
		pages.add(createPageView(R.drawable.guide_icon02));
		pages.add(createPageView(R.drawable.guide_icon03));

		final View pageTail = from.inflate(R.layout.layout_user_guide_tail,
				null);
		final Button btnPageTail = (Button) pageTail
				.findViewById(R.id.button_login_or_register);
		pageTail.setOnClickListener(this);
		btnPageTail.setOnClickListener(this);
		pages.add(pageTail);

		pageAdapter = new GuidePageAdapter(this, pages);
		viewPager.setAdapter(pageAdapter);

		initEdgeEffects();

		progressView.setOnClickListener(this);
		splashContainer.setOnClickListener(this);
	}

}
