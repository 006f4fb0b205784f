/*
 * Base activity for barcode scanning. The camera opens only once the preview surface exists:
 * either directly in onResume when the surface survived a pause, or from surfaceCreated. A
 * CaptureActivityHandler is then built, and onPause stops it and closes the camera. Each decoded
 * result resets the inactivity timer and plays a beep and vibration; subclasses extend
 * handleDecode and can call showMessage to show a toast and restart the preview five seconds later
 * through restartHandler.
 */
package com.velroza.kkmy.merchants.ui.base;

import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.zxing.camera.CameraManager;
import com.velroza.kkmy.merchants.zxing.decoding.CaptureActivityHandler;
import com.velroza.kkmy.merchants.zxing.decoding.InactivityTimer;
import com.velroza.kkmy.merchants.zxing.view.ViewfinderView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;
import java.util.Vector;

public class CaptureBaseActivity extends com.sollavex.myclinic.framework.BaseActivity implements SurfaceHolder.Callback{
	private boolean hasSurface;
	protected CaptureActivityHandler captureHandler;
	protected ViewfinderView viewfinderView;
	private boolean playBeep;
	private boolean vibrate;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private Vector<BarcodeFormat> decodeFormats;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CameraManager must be initialised before initCamera and onPause call
		// CameraManager.get().
		CameraManager.init(this);

		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * 收到消息0时重启预览以供下次扫描。
	 */
	private Handler restartHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 0, sent by showMessage, restarts the preview.
			if (Integer.valueOf(0).equals(msg.what)) {
				restartPreview();
			}
		}
	};

	/**
	 * 
	 * 处理扫描结果
	 * 
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Subclasses add their own handling of the result on top of this feedback.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onResume() {
		super.onResume();

		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}

		// Formats and character set are reset to null on every resume and handed to the
		// CaptureActivityHandler built in initCamera.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// In silent or vibrate mode no beep is played, and initBeepSound then creates no player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (captureHandler != null) {
			// The decode handler is stopped before the camera is closed, and it is set to null so
			// the next initCamera builds a new one.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// A pending delayed restart is removed so it cannot run after the activity is gone.
		if (restartHandler != null && restartHandler.hasMessages(0)) {
			restartHandler.removeMessages(0);
		}
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			// Frees the beep player created in initBeepSound.
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 
	 * 打开并初始化摄像头
	 * 
	 * 
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			// Built only when missing; onPause clears it, so each resume gets a fresh handler.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats,
						characterSet);
			}
		} catch (IOException ioe) {
			// An IOException while opening the camera just returns, leaving no handler and showing
			// no dialog.
			return;
		} catch (RuntimeException e) {
			// On a RuntimeException, such as camera access being refused, a dialog that cannot be
			// cancelled asks the user to check the camera permission and closes the activity on
			// confirm.
			final CustomDialog dialog = new CustomDialog(this, false);
			dialog.setCancelable(false);
			dialog.setContent("温馨提示", "无法获取摄像头数据，请检查是否已经打开摄像头权限。");
			dialog.setOkButton(getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
					SensorsDataAutoTrackHelper.trackDialog(dialog,which);
				}
			});
			dialog.show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops the camera from being opened twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Without a surface, the next onResume installs the callback and waits for surfaceCreated.
		hasSurface = false;

	}

	/**
	 * 初始化“哔哔”声
	 */
	private void initBeepSound() {
		// The player is created once, and only when a beep is wanted.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					com.sollavex.kkmy.R.raw.beep);
			try {
				beepPlayer
						.setDataSource(file.getFileDescriptor(),
								file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has read it.
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				try {
					file.close();
				} catch (IOException ignored) {
				}
				// On failure the player is dropped, so playBeepAndVibrate skips the beep.
				beepPlayer = null;
			}
		}
	}

	/**
	 * 
	 * “哔哔”声结束后执行
	 * 
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next scan's beep starts from the beginning.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * 
	 * 播放“哔哔”声并震动
	 * 
	 * 
	 */
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}

	protected void restartPreview() {
		// 如果捕获类已经初始化
		if (captureHandler != null) {
			// Errors from restarting the preview are printed and swallowed.
			try {
				captureHandler.restartPreviewAndDecode();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * 进行hint提示，并重启预览。
	 * 
	 * 
	 */
	protected void showMessage(int msgid) {
		Toast.makeText(this, msgid, Toast.LENGTH_SHORT).show();
		// 若存在，删除handler中待执行的重启消息
		if (restartHandler != null && restartHandler.hasMessages(0)) {
			restartHandler.removeMessages(0);
		}
		// 发送重启消息，并在5000毫秒后执行
		restartHandler.sendEmptyMessageDelayed(0, 5000L);
	}
}
