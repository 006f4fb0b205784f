/*
 * Clips what the ImageView draws to a rounded rectangle the size of the view, rebuilding the clip
 * path on every draw from the current width, height and radius.
 */
package com.sollavex.kkmy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sollavex.myclinic.R;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (attribute roundRadius, default 5dp).
 */
public class RoundCornerImageView extends ImageView {
	/**
	 * The path and rectangle are reused by each onDraw call instead of being allocated per frame.
	 */
	private final Path clip = new Path();
	private final RectF bounds = new RectF();
	private float radius;

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The default radius is 5dp converted to pixels; at density 2.0 this is 10 pixels.
		float def = 5 * context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
		// getDimension returns pixels, so radius holds pixels whether it came from the attribute
		// or from the default.
		radius = a.getDimension(R.styleable.RoundCornerImageView_roundRadius, def);
		a.recycle();
	}

	/** Sets the corner radius in pixels. */
	public void setRectAdius(float radius) {
		setCornerRadius(radius);
	}

	public void setCornerRadius(float radius) {
		this.radius = radius;
		// invalidate makes onDraw run again with the new radius; a radius of 0 clips to the plain
		// rectangle.
		invalidate();
	}

	public float getCornerRadius() {
		return radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		bounds.set(0, 0, getWidth(), getHeight());
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Restoring to the saved count removes the clip once the image is drawn, so drawing that
		// follows onDraw is not clipped.
		int save = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
