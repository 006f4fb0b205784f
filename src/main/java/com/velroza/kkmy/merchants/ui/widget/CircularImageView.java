/*
 * Overrides only onDraw. It wraps ImageView's own drawing in a circular clip, rebuilt on each draw
 * from the current width and height.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to the largest circle that fits the view (avatars).
 */
public class CircularImageView extends ImageView {
	private final Path clip = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// On a 100x60 view the circle has radius 30, centred at (50, 30), so the left and right
		// edges are cut off.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		// Restoring to the saved count removes the clip once the image is drawn.
		canvas.restoreToCount(save);
	}
}
