package com.velroza.kkmy.merchants.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: opens it on a preview surface, hands single preview frames and auto-focus results to a
 * handler, switches the torch, and gives the framing rectangle (the square in the middle of the screen where
 * codes are read). One instance per app: init(context) once, then get().
 */
public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
	private Rect framingRect;
	private Rect framingRectInPreview;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	/** Opens the camera and shows its preview on the surface; IOException when there is no camera. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Sends the next preview frame to handler as message what (arg1 width, arg2 height, obj the YUV data). */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					Camera.Size size = cam.getParameters().getPreviewSize();
					if (handler != null) {
						handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
					}
				}
			});
		}
	}

	/** Focuses, then sends message what to handler 1.5 s later (to focus again). */
	public void requestAutoFocus(final Handler handler, final int what) {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera cam) {
						if (handler != null) {
							handler.sendMessageDelayed(handler.obtainMessage(what, success), 1500L);
						}
					}
				});
			} catch (RuntimeException e) {
				// No auto focus on this camera: frames are decoded as they come.
			}
		}
	}

	private Point screen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/** The square in the middle of the screen (5/8 of its width) where codes are looked for. */
	public Rect getFramingRect() {
		if (framingRect == null) {
			Point screen = screen();
			int side = screen.x * 5 / 8;
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 3;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The framing rectangle in preview-frame coordinates (the preview is landscape). */
	public Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			Point screen = screen();
			rect.left = rect.left * previewHeight / screen.x;
			rect.right = rect.right * previewHeight / screen.x;
			rect.top = rect.top * previewWidth / screen.y;
			rect.bottom = rect.bottom * previewWidth / screen.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/** The part of a preview frame inside the framing rectangle, as ZXing reads it. */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview(width, height);
		int left = Math.max(0, Math.min(rect.left, width - 1));
		int top = Math.max(0, Math.min(rect.top, height - 1));
		int w = Math.max(1, Math.min(rect.width(), width - left));
		int h = Math.max(1, Math.min(rect.height(), height - top));
		return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
	}

	private void setTorch(boolean on) {
		if (camera == null) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			// No torch on this camera.
		}
	}

	public void turnOnFlash() {
		setTorch(true);
	}

	public void turnOffFlash() {
		setTorch(false);
	}

	public void turnOnLight() {
		setTorch(true);
	}

	public void turnOffLight() {
		setTorch(false);
	}

	public boolean isPreviewing() {
		return previewing;
	}
}
