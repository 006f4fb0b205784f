/*
 * Draws the ImageView's own image first, then, while the flag set through setmSwitchRedPoint is
 * on, an anti-aliased red dot over its top right corner.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A menu icon that can show a red point in its top right corner (something new behind the entry).
 */
public class CustomImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean switchRedPoint;

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setmSwitchRedPoint(boolean show) {
		this.switchRedPoint = show;
		// Requests a redraw so the dot appears or disappears at once rather than at the next
		// unrelated redraw.
		invalidate();
	}

	public boolean ismSwitchRedPoint() {
		return switchRedPoint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (switchRedPoint) {
			// The radius is 4dp in pixels: at density 2, r is 8, so the circle centred at (width -
			// 8, 8) just touches the top and right edges.
			float r = 4 * getResources().getDisplayMetrics().density;
			paint.setColor(0xFFF23030);
			canvas.drawCircle(getWidth() - r, r, r, paint);
		}
	}
}
