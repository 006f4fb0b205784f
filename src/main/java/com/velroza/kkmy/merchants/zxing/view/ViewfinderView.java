/*
 * Draws the scanner overlay from CameraManager's framing rectangle: a translucent dark fill
 * outside it, green corner marks and a line moving down through it. Each onDraw moves the line and
 * schedules a redraw of the frame area 30 ms later, so the animation keeps running while the view
 * is drawn. Nothing is drawn until CameraManager has been initialised.
 */
package com.velroza.kkmy.merchants.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velroza.kkmy.merchants.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the framing square, marks its corners and runs a scan
 * line through it.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 30L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Distance of the scan line below the frame's top, kept between 0 and the frame height minus
	 * one.
	 */
	private int lineOffset;

	public ViewfinderView(Context context) {
		super(context);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Redraws (a new scan started). */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager camera = CameraManager.get();
		if (camera == null) {
			return;
		}
		Rect frame = camera.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		// Four dark bands cover the areas above, left of, right of and below the frame. The right
		// and bottom bands start one pixel past the frame's edge.
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// Corner arms are 1/12 of the frame width and a fifth of that thick, at least 2 px: a
		// 600-px frame gives 50-px arms 10 px thick.
		int corner = frame.width() / 12;
		int thick = Math.max(2, corner / 5);
		paint.setColor(0xFF2ECC71);
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

		// Moves 5 px per frame and wraps to the top: in a 400-px frame, offset 395 becomes 0.
		// Math.max keeps a zero-height frame from dividing by zero.
		lineOffset = (lineOffset + 5) % Math.max(1, frame.height());
		canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 2, paint);
		// Only the frame's area is invalidated, so the dark surroundings are not repainted on
		// every tick.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
