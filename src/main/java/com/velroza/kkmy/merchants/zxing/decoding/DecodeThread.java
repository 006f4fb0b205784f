/*
 * Decodes camera preview frames on a looper thread of its own. The constructor builds the ZXing
 * hints, and run() creates this thread's handler before releasing getHandler(), which blocks until
 * then, so the thread must be started before its handler is requested. Each DECODE message (arg1
 * width, arg2 height, obj the frame bytes) is cropped by CameraManager to the framing area and
 * decoded. The result handler then gets either DECODE_SUCCEEDED with the Result or DECODE_FAILED.
 * QUIT ends the loop.
 */
package com.velroza.kkmy.merchants.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velroza.kkmy.merchants.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames: each DECODE message's frame is read for a code, and the result (or the
 * failure) goes back to the capture handler.
 */
final class DecodeThread extends Thread {
	private final Handler resultHandler;
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	/**
	 * Count of one, released once in run() after the handler exists.
	 */
	private final CountDownLatch ready = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(Handler resultHandler, Vector<BarcodeFormat> formats, String characterSet) {
		this.resultHandler = resultHandler;
		// A null or empty list falls back to these six formats.
		if (formats == null || formats.isEmpty()) {
			formats = new Vector<BarcodeFormat>();
			formats.add(BarcodeFormat.QR_CODE);
			formats.add(BarcodeFormat.EAN_13);
			formats.add(BarcodeFormat.EAN_8);
			formats.add(BarcodeFormat.CODE_128);
			formats.add(BarcodeFormat.CODE_39);
			formats.add(BarcodeFormat.UPC_A);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
	}

	Handler getHandler() {
		try {
			ready.await();
		} catch (InterruptedException ignored) {
			// If interrupted while waiting, the returned handler may still be null.
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		final MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		// Created after Looper.prepare on this thread, so its messages are handled here rather
		// than on the caller's thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (message.what == CaptureActivityHandler.DECODE) {
					decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == CaptureActivityHandler.QUIT) {
					Looper.myLooper().quit();
				}
			}
		};
		// Released only after the handler field is set, so waiting callers do not read it as null.
		ready.countDown();
		Looper.loop();
	}

	private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
		Result result = null;
		CameraManager camera = CameraManager.get();
		if (camera != null && data != null) {
			try {
				BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(camera.buildLuminanceSource(data, width, height)));
				result = reader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// no code in this frame
			} catch (RuntimeException re) {
				// a frame of an unexpected size
			} finally {
				// decodeWithState keeps state between calls, so it is cleared after every frame.
				reader.reset();
			}
		}
		// A missing CameraManager, a null frame and any thrown failure all end as DECODE_FAILED,
		// which makes the capture handler request the next frame.
		if (result != null) {
			Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
