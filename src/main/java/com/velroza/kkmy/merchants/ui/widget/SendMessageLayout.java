/*
 * A chat input bar that switches between typed text and hold-to-talk voice recording, with an
 * extra panel for picking or taking a photo. A press on the record button schedules a start
 * through uiHandler. Release, the recorder's time-up callback and its volume reports all arrive as
 * uiHandler messages, so shared fields such as recorder, recording, recordSeconds and
 * hasRecordedFile are changed on the thread that built the view. finishRecording stops the
 * recorder, measures the take and decides whether the RecordListener gets a file or a cancel.
 * Photo and camera intents are started on the host Activity, which must handle their results.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavex.kkmy.media.EventTracker;
import com.sollavex.kkmy.media.NumberRecorder;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.util.TimeFormatter;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.utils.NetworkUtils;

import java.io.File;

/**
 * 聊天界面发送消息的界面
 */
public class SendMessageLayout extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	/** 录音按钮 **/
	private Button recordButton;
	/** 语音/文本切换的图片 **/
	private ImageView voiceToggleView;
	/** 文本输入区域 **/
	private EditText inputText;
	/** 更多按钮 **/
	private ImageView moreButton;
	/** 发送按钮 **/
	private Button sendButton;
	/** 额外功能，语音、拍照等功能 **/
	private LinearLayout extraPanel;
	private TextView cameraButton;
	private TextView photoButton;

	/** 录音相关 **/
	private PopupWindow recordingPopup;
	private ImageView volumeIcon;
	/**
	 * The active recorder, run on its own thread by startRecording; it is set to null once
	 * stopped, so later finishRecording calls skip the stop and keep the earlier duration.
	 */
	private NumberRecorder recorder;
	private File recordFile;
	/**
	 * The duration given to the listener. finishRecording sets it to the recorder's duration, or
	 * to 60 on time-up, and resetRecordState clears it to 0. The touch listener reads it to tell
	 * whether the take has already ended.
	 */
	private int recordSeconds;
	/**
	 * The start is stamped by every startRecording and the end by every finishRecording; a gap
	 * under 500 ms, or a start still 0, marks the take as too short.
	 */
	private long recordStartTime = 0;
	private long recordEndTime = 0;
	/**
	 * Set by the first volume report, so it shows the recorder delivered audio; while it is false,
	 * a finished take is reported as canceled.
	 */
	private boolean hasRecordedFile = false;
	/**
	 * True from startRecording until finishRecording; a release while it is false means the
	 * delayed start never ran.
	 */
	private boolean recording = false;
	/** 相机文件 **/
	private File cameraFile;

	/** 输入法工具 **/
	private InputMethodManager inputMethodManager;
	/** LayoutInflater **/
	private LayoutInflater inflater;

	/** 点击发送按钮的监听 **/
	private OnClickListener sendClickListener;
	/** 录制按钮抬手的监听 **/
	private RecordListener recordCompletedListener;

	/**
	 * Receives the outcome of a finished take: the file and its seconds, or a cancel when no
	 * volume report arrived.
	 */
	public static interface RecordListener {
		public void onRecordCompleted(File recordFile, int recordSeconds);

		public void onRecordCanceled();
	}

	public SendMessageLayout(Context context) {
		super(context);
		init(context);
	}

	public SendMessageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 获取String资源
	 */
	private String getResourceString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * 计算音量显示
	 */
	private void updateVolumeIcon(double db) {
		int iconRes;
		// The value is truncated to int and grouped in fives: 0 to 4 gives the lowest icon, 25 to
		// 29 the sixth, and 30 or more, or any negative value, the last. For example, 12.7 becomes
		// 12 and shows the 60 icon.
		switch ((int) db) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			iconRes = R.drawable.spx_volume_20;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			iconRes = R.drawable.spx_volume_40;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			iconRes = R.drawable.spx_volume_60;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			iconRes = R.drawable.spx_volume_80;
			break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			iconRes = R.drawable.spx_volume_100;
			break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			iconRes = R.drawable.spx_volume_120;
			break;
		default:
			iconRes = R.drawable.spx_volume_140;
		}
		volumeIcon.setImageResource(iconRes);
	}

	/**
	 * The layout must be inflated into this view before findViews looks up its children, and
	 * setListeners needs those views to be non-null.
	 */
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_send_message_layout, this);
		findViews();
		setListeners();
	}

	private void findViews() {
		voiceToggleView = (ImageView) findViewById(R.id.voice_toggle);
		moreButton = (ImageView) findViewById(R.id.more_toggle);
		inputText = (EditText) findViewById(R.id.chat_input);
		sendButton = (Button) findViewById(R.id.chat_send);
		recordButton = (Button) findViewById(R.id.chat_record);
		extraPanel = (LinearLayout) findViewById(R.id.extra_panel);
		photoButton = (TextView) findViewById(R.id.btn_photo);
		cameraButton = (TextView) findViewById(R.id.btn_camera);

		// The popup and its volume icon are built once here, so volume updates can arrive before
		// the popup is first shown.
		initPopup();
	}

	private void setListeners() {
		voiceToggleView.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		inputText.setOnFocusChangeListener(this);
		inputText.addTextChangedListener(textWatcher);
		sendButton.setOnClickListener(this);
		recordButton.setOnTouchListener(recordTouchListener);
		photoButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}

	private void initPopup() {
		View popupView = inflater.inflate(R.layout.spx_record_popup, null);
		recordingPopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				true);
		recordingPopup.setAnimationStyle(R.style.RecordPopupAnimation);
		volumeIcon = (ImageView) popupView.findViewById(R.id.spx_icon_iv);
	}

	private void showPopup() {
		if (null != recordingPopup && !recordingPopup.isShowing()) {
			recordingPopup.showAtLocation(this, Gravity.CENTER, 0, 0);
		}
	}

	private void dismissPopup() {
		if (null != recordingPopup && recordingPopup.isShowing()) {
			recordingPopup.dismiss();
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 */
	private void showKeyboard() {
		inputMethodManager.showSoftInput(inputText, 0);
	}

	/* 录音相关 **********************************************************************************************************************************/
	private boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {
		try {
			EventTracker.getInstance("").stop();

			recording = true;
			// 记录录音的点击开始时间
			recordStartTime = System.currentTimeMillis();
			// 录音相关
			if (!isSdCardMounted()) {
				uiHandler.obtainMessage(UIHANDLER_NO_SDCARD).sendToTarget();
				return;
			}
			// A recorder still running from an earlier take is told to stop and is dropped before
			// a new one is made.
			if (null != recorder && true == recorder.isRecording()) {
				recorder.setRecording(false);
				recorder = null;
			}
			hasRecordedFile = false;
			String fileName = "kkmy_" + TimeFormatter.format(System.currentTimeMillis() + NetworkUtils.getDeviceId(getContext())) + ".spx";
			recordFile = new File(FileUtils.getDirectory("speex"), fileName);
			// Time-up is forwarded to uiHandler as a completion message, and recordCallback
			// receives the recorder's volume messages.
			recorder = new NumberRecorder(recordFile.getAbsolutePath(), new NumberRecorder.RecorderListener() {

				@Override
				public void onTimeUp() {
					uiHandler.sendEmptyMessage(UIHANDLER_RECORDING_COMPLETED);
				}
			}, recordCallback);
			new Thread(recorder).start();
			recorder.setRecording(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 等待录音实例释放
	 */
	private void waitForRecorderRelease() {
		// wait for recorder release
		while (NumberRecorder.running) {
			// Polls the static running flag every 250 ms and blocks the calling thread until it
			// clears; when called from finishRecording, that is the UI thread. An interrupted
			// sleep is logged and the loop goes on.
			try {
				Thread.sleep(250);
			} catch (Exception ex) {
				Logger.log(TAG, "Sleep Failed at:" + ex.toString());
			}
		}
	}

	private static final String TAG = "SendMessageLayout";
	/**
	 * Message codes for uiHandler: started comes from a press after a delay, completed from
	 * time-up, volume from recordCallback, released from lifting the finger, and no-sdcard from
	 * startRecording.
	 */
	private static final int UIHANDLER_RECORDING_STARTED = 1;
	private static final int UIHANDLER_RECORDING_COMPLETED = 2;
	private static final int UIHANDLER_VOLUME_CHANGED = 3;
	private static final int UIHANDLER_RECORDING_RELEASED = 4;
	private static final int UIHANDLER_NO_SDCARD = 5;

	private OnTouchListener recordTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// 按住事件，发生在第一个点被按下时
			case MotionEvent.ACTION_DOWN:
				if (null != uiHandler) {
					if (uiHandler.hasMessages(UIHANDLER_RECORDING_STARTED)) {
						uiHandler.removeMessages(UIHANDLER_RECORDING_STARTED);
					}
					// Each press cancels any pending start and schedules a new one 200 ms later,
					// so rapid taps start only one take. A release within 200 ms arrives while
					// recording is still false.
					uiHandler.sendEmptyMessageDelayed(UIHANDLER_RECORDING_STARTED, 200);// 防连续点
				}
				break;
			// 抬起事件，发生在所有点都不又在屏幕上时
			case MotionEvent.ACTION_UP:
				// recordSeconds is 60 only after the time-up path has already finished the take,
				// so a later release only clears state. Below 60, the release finishes the take.
				if (recordSeconds < 60) {
					uiHandler.sendEmptyMessage(UIHANDLER_RECORDING_RELEASED);
				} else { // 已经停止录制
					resetRecordState();
				}
				break;
			}
			// Returning false leaves the event unconsumed, so the button still receives its normal
			// touch handling.
			return false;
		}
	};
	/**
	 * UI 处理
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Object object = msg.obj;
			switch (msg.what) {
			case UIHANDLER_RECORDING_STARTED:
				showPopup();
				recordButton.setText(R.string.chat_record_release_to_send);
				// The popup and label change before startRecording. If there is no SD card, the
				// popup stays up until release.
				startRecording();
				break;
			case UIHANDLER_RECORDING_COMPLETED:
			    //1、结束录音
				finishRecording(true);
				dismissPopup();
				recordButton.setText(R.string.chat_record_press_to_talk);
				inputText.setText("");
				if(finishRecording(false)){
					if(recordCompletedListener!=null){
						if(hasRecordedFile){
							//2、发送录音文件
							recordCompletedListener.onRecordCompleted(recordFile, recordSeconds);
						}else{
							recordCompletedListener.onRecordCanceled();
						}
					}
				}
				Toast.makeText(getContext(), R.string.chat_record_success, Toast.LENGTH_SHORT).show();
				break;
			case UIHANDLER_VOLUME_CHANGED:
				// Any volume report marks that audio was captured.
				hasRecordedFile = true;
				double db = ((Double) object).doubleValue();
				updateVolumeIcon(db);
				break;
			case UIHANDLER_RECORDING_RELEASED:
				// When recording is false, the delayed start never ran, so a failure toast is
				// shown and the pending start is removed.
				if (recording) {
					recordButton.setText(R.string.chat_record_press_to_talk);
					inputText.setText(""); // 防止残留
					dismissPopup();
					if (finishRecording(false)) {
						if (recordCompletedListener != null) {
							if (hasRecordedFile) {
								recordCompletedListener.onRecordCompleted(recordFile, recordSeconds);
							} else {
								recordCompletedListener.onRecordCanceled();
							}
						}
						// State is cleared only after a valid finish; a too-short take has its
						// file deleted inside finishRecording instead.
						resetRecordState();
					}
				} else {
					Toast.makeText(getContext(), R.string.chat_record_failed, Toast.LENGTH_SHORT).show();
					if (null != uiHandler && uiHandler.hasMessages(UIHANDLER_RECORDING_STARTED)) {
						uiHandler.removeMessages(UIHANDLER_RECORDING_STARTED);
					}
				}
				break;
			case UIHANDLER_NO_SDCARD:
				Toast.makeText(getContext(), getResourceString(R.string.chat_sdcard_not_found), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 录音回调
	 */
	private Handler.Callback recordCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (null != msg) {
				// The recorder's value is read as text, parsed to double and divided by 200 before
				// reaching updateVolumeIcon. For example, 3000 becomes 15 and shows the 80 icon.
				switch (msg.what) {
				// 录音音量回调
				case NumberRecorder.MSG_VOLUME:
					// 更新UI
					uiHandler.obtainMessage(UIHANDLER_VOLUME_CHANGED, Double.valueOf(Double.valueOf(String.valueOf(msg.obj)) / 200))
							.sendToTarget();
					break;
				}
			}
			// Returning false tells the sending Handler that this callback did not fully handle
			// the message.
			return false;
		}
	};

	/**
	 * 重置录音状态，清除录音文件，录音时间以及录音状态
	 */
	private void resetRecordState() {
		recordFile = null;
		recordSeconds = 0;
		hasRecordedFile = false;
	}

	/**
	 * 结束录音
	 * 
	 * @param stopNow 为true时录音时长记为60秒
	 * @return 录音是否有效
	 */
	public boolean finishRecording(boolean stopNow) {
		boolean valid = false;
		// The end is stamped on each call, so a second call measures again from the same start
		// time.
		recordEndTime = System.currentTimeMillis();
		// A release 300 ms after the start lands here: the recorder is stopped, the file is
		// deleted and false is returned. A start of 0 means no take has begun.
		if (recordStartTime == 0 || recordEndTime == 0 || recordEndTime - recordStartTime < 500) {
			Toast.makeText(getContext(), getResourceString(R.string.chat_record_tooshort), Toast.LENGTH_SHORT).show();
			if (null != recorder) {
				recorder.setRecording(false);
				recorder = null;
			}
			recording = false;
			if (recordFile != null) {
				recordFile.delete();
			}
			return valid;
		} else {
			try {
				if (null != recorder) {
					recorder.setRecording(false);
					// The recorder is stopped, then this waits for the static running flag to
					// clear before the duration is read and the file is handed on.
					waitForRecorderRelease();
					if(stopNow){
						recordSeconds = 60;
					}else{
						// The duration is cast to int, dropping any fraction.
						recordSeconds = (int) recorder.getDuration();
					}
					recorder = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				recording = false;
				return valid;
			}
			recording = false;
			valid = true;
			return valid;
		}
	}

	/**
	 * 额外菜单是否显示
	 */
	public boolean isExtraPanelVisible() {
		return extraPanel.getVisibility() == View.VISIBLE;
	}

	public void hideExtraPanel() {
		this.extraPanel.setVisibility(View.GONE);
	}

	public Activity getActivity() {
		// The cast needs the view to be inflated with an Activity context; otherwise it throws
		// ClassCastException, which the photo and camera clicks would reach.
		return (Activity) getContext();
	}

	/**
	 * 返回相机图片
	 */
	public File getCameraFile() {
		return cameraFile;
	}

	/**
	 * 获取输入的文本消息
	 */
	public String getInputText() {
		return inputText.getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_toggle:// 更多按钮
			// Showing the panel clears focus from the input and hides the keyboard; hiding it
			// returns focus to the input.
			if (extraPanel.isShown()) { // 额外菜单状态
				inputText.requestFocus();
				// 隐藏额外菜单
				extraPanel.setVisibility(View.GONE);
			} else {
				inputText.clearFocus();
				// 显示额外菜单
				extraPanel.setVisibility(View.VISIBLE);
				// 隐藏键盘
				hideKeyboard();
			}

			// 录音-》键盘状态
			if (recordButton.isShown()) {
				// From voice mode, the more button also switches back to text input.
				voiceToggleView.setImageResource(R.drawable.btn_keyboard_state);
				recordButton.setVisibility(View.GONE);
				inputText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.voice_toggle:// 底部切换语音按钮
			// Switching to voice hides send and shows more whatever text is typed; the text
			// watcher swaps them back once the text changes.
			if (inputText.isShown()) { // 键盘状态
				voiceToggleView.setImageResource(R.drawable.btn_song_bar_recording_pre);
				inputText.setVisibility(View.INVISIBLE);
				recordButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.INVISIBLE);
				moreButton.setVisibility(View.VISIBLE);
				hideKeyboard();
			} else { // 录音状态
				voiceToggleView.setImageResource(R.drawable.btn_keyboard_state);
				inputText.setVisibility(View.VISIBLE);
				inputText.requestFocus();
				recordButton.setVisibility(View.GONE);
				showKeyboard();
			}
			extraPanel.setVisibility(View.GONE);
			break;
		case R.id.chat_send:// 发送文本
			if(sendClickListener!=null){
				sendClickListener.onClick(v);
			}
			// Sending text also clears any leftover record state.
			resetRecordState();
			break;
		case R.id.btn_photo: // 图片
			Intent photoCaptureIntent = new Intent(Intent.ACTION_PICK);
			photoCaptureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// 162 and 161 are the request codes that reach the host Activity's onActivityResult.
			getActivity().startActivityForResult(photoCaptureIntent, 162);
			break;
		case R.id.btn_camera: // 拍摄
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String fileName = String.format("_%1$s.jpg", System.currentTimeMillis());
			// cameraFile is kept so the caller can find the captured photo through getCameraFile
			// after the capture returns.
			cameraFile = new File(FileUtils.getDirectory("image"), fileName);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			getActivity().startActivityForResult(cameraIntent, 161);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs both on gaining and on losing focus: the panel is closed either way, and when text
		// exists the cursor moves to its end and send replaces more.
		if (extraPanel.isShown()) {
			extraPanel.setVisibility(View.GONE);
		}
		Editable editable = inputText.getText();
		if (editable.length() != 0) {
			inputText.setSelection(editable.length());
			sendButton.setVisibility(View.VISIBLE);
			moreButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 往EditText中设置文本
	 */
	public void setInputText(String text){
		inputText.setText(text);
	}

	/**
	 * 设置录音完成的监听
	 */
	public void setOnRecordCompletedListener(RecordListener completedListener){
		this.recordCompletedListener = completedListener;
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Send and more swap on emptiness: any text shows send, and an empty field shows more.
			if (s.length() != 0) {
				moreButton.setVisibility(View.INVISIBLE);
				sendButton.setVisibility(View.VISIBLE);
			} else {
				moreButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * 设置点击发送按钮的监听
	 */
	public void setOnSendClickListener(OnClickListener sendClickListener){
		this.sendClickListener = sendClickListener;
	}
}
