/*
 * At process start, onCreate stores the instance and then sets up, in order, the image loader, the
 * photo selector, the request manager and URL builder, the AppManager singleton and the speech
 * SDK. The request manager and URL builder take their values from string resources. playAlert is a
 * static helper that vibrates and, if the notification stream volume is not zero, plays the
 * default notification sound through one shared static MediaPlayer. That player is released and
 * cleared when playback completes. The public static fields hold mutable state shared by the whole
 * process.
 */
package com.velroza.kkmy.merchants;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.callevik.lee.androidcommon.http.RequestManager;
import com.iflytek.cloud.SpeechUtility;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.util.PhotoSelector;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.Logger;

public class MyApplication extends Application {

	public static int selectedIndex = 0;
	public static boolean enabled = false;
	public static int pendingId = -1;
	private static MediaPlayer mediaPlayer = null;
	public static String currentText = "";
	public static int currentPosition = -1;
	public static int lastPosition = -1;
	public static boolean isMuted = false;
	
	private static MyApplication instance;
	
	/**
	 * Copies server version strings into the RequestManager singleton and server URLs into static
	 * UrlBuilder fields. The same cur_server_version resource feeds the current, config, order and
	 * medicine versions.
	 */
	private void initLibraries() {
        RequestManager manager = RequestManager.getInstance();
        manager.setServerVersionClear(getString(R.string.server_version_clear));
        manager.setCurrentServerVersion(getString(R.string.cur_server_version));
        manager.setForceServerVersion(getString(R.string.force_server_version));
        manager.setConfigVersion(getString(R.string.cur_server_version));
        manager.setOrderVersion(getString(R.string.cur_server_version));
        manager.setMedicineVersion(getString(R.string.cur_server_version));
        manager.init(this);
        UrlBuilder.configServerUrl = getString(R.string.config_server_url);
        UrlBuilder.orderServerUrl = getString(R.string.order_server_url);
        UrlBuilder.serverVersion = getString(R.string.my_application_msg_2a0);
        UrlBuilder.medicineServerUrl = getString(R.string.medicine_server_url);
	}
	
	public static void playAlert(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern: wait 10 ms, vibrate 200 ms, pause 20 ms, vibrate 300 ms. The -1 means the
		// pattern plays once.
		vibrator.vibrate(new long[] {10, 200, 20, 300}, -1);
		
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int typeStream = AudioManager.STREAM_NOTIFICATION;
		int currentVolume = am.getStreamVolume(typeStream);
		// A volume of 0 skips the sound entirely, but the vibration above has already run.
		if (currentVolume != 0) {
			Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Reuses a player from an earlier call that has not completed yet. The completion
			// listener sets the field back to null.
			if (mediaPlayer == null)
				mediaPlayer = new MediaPlayer();
			try {
				// reset returns a reused player to the idle state so that setDataSource is legal
				// again.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(typeStream);
				mediaPlayer.setDataSource(context, alert);
				// prepareAsync returns at once, and playback starts only in onPrepared.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();						
					}
				});
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Releasing and nulling the shared player makes the next call build a
						// fresh one.
						mp.release();
						mediaPlayer = null;
					}
				});
			} catch (Exception e) {
				// Failures are only printed, so the caller gets no sign that the sound did not
				// play.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate() {
		Logger.debug("test1", "MyApplication onCreate");
		instance = this;
		ImageLoader.init(this);
		PhotoSelector.init(this);
		initLibraries();
		AppManager.getInstance().init(this);
		//初始化讯飞
		SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");  
	}
	
}
