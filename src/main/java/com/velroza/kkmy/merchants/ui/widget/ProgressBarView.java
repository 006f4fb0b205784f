package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar showing progress out of max (a promotion's remaining time): a light track with the
 * filled part in the progress colour, both with round ends.
 */
public class ProgressBarView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private long max = 100;
	private long progress;
	private int progressColor = 0xFFFF7A00;
	private int trackColor = 0xFFEEEEEE;

	public ProgressBarView(Context context) {
		super(context);
	}

	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMax(long max) {
		this.max = max;
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public long getMax() {
		return max;
	}

	/** Sets the progress, kept between 0 and max. */
	public void setProgress(long progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	public long getProgress() {
		return progress;
	}

	public void setProgressColor(int color) {
		this.progressColor = color;
		invalidate();
	}

	public void setTrackColor(int color) {
		this.trackColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 2f;
		paint.setColor(trackColor);
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (max > 0 && progress > 0) {
			paint.setColor(progressColor);
			rect.set(0, 0, getWidth() * (float) progress / max, getHeight());
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
	}
}
