/*
 * Draws a circular progress ring: a white full circle, a green arc sweeping clockwise from the top
 * in proportion to progress over the maximum, a fixed label in the middle and optional grey hints
 * above and below it. onDraw draws everything from the current fields, and only the progress
 * setters request a redraw.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint paint;
    private final RectF arcBounds;
    private final int strokeWidth = 10;
    private final int textStrokeWidth = 2;
    private final Context context;
    private String hint1;
    private String hint2;
    /**
     * Progress is drawn as progress / maxProgressValue of a full turn; for example, 1500 of 3000
     * sweeps 180 degrees.
     */
    private int maxProgressValue = 3000;
    private int progress = 0;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
    }

    public int getMaxProgress() {
        return maxProgressValue;
    }

    public String getHintTop() {
        return hint1;
    }

    public String getHintBottom() {
        return hint2;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // A non-square view is drawn in a square of the smaller side anchored at the top-left:
        // 200x150 gives a 150 px square with radius 75.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        int radius = height / 2;
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.rgb(255, 255, 255));
        canvas.drawColor(Color.TRANSPARENT);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        // Bounds are inset by half the stroke so the 10 px ring stays inside the square: for 150
        // px they run from 5 to 145.
        this.arcBounds.left = strokeWidth / 2.0F;
        this.arcBounds.top = strokeWidth / 2.0F;
        this.arcBounds.right = (float) (width - strokeWidth / 2);
        this.arcBounds.bottom = (float) (height - strokeWidth / 2);
        canvas.drawArc(this.arcBounds, -90.0F, 360.0F, false, this.paint);
        this.paint.setColor(Color.rgb(51, 214, 160));
        float sweepFraction = (float) this.progress / (float) maxProgressValue;
        canvas.drawArc(this.arcBounds, -90.0F, 360.0F * sweepFraction, false, this.paint);
        this.paint.setColor(Color.rgb(255, 255, 255));
        this.paint.setStrokeWidth(textStrokeWidth);
        String text = "跳过";
        // The label size is half the radius (37 for radius 75). The baseline at the centre plus
        // half the size roughly centres it vertically, and x subtracts half the measured width to
        // centre it horizontally.
        int textSize = radius / 2;
        this.paint.setTextSize(textSize);
        int textWidth = (int) this.paint.measureText(text, 0, text.length());
        this.paint.setStyle(android.graphics.Paint.Style.FILL);
        float x = width / 2 - textWidth / 2;
        float y = (float) (height / 2 + textSize / 2);
        canvas.drawText(text, x, y, this.paint);
        if (!TextUtils.isEmpty(this.hint1)) {
            this.paint.setStrokeWidth(textStrokeWidth);
            text = this.hint1;
            // Hints use an eighth of the height (18 px for 150) and sit around the quarter and
            // three-quarter lines.
            textSize = height / 8;
            this.paint.setTextSize(textSize);
            this.paint.setColor(Color.rgb(153, 153, 153));
            textWidth = (int) this.paint.measureText(text, 0, text.length());
            this.paint.setStyle(android.graphics.Paint.Style.FILL);
            x = width / 2 - textWidth / 2;
            y = (float) (height / 4 + textSize / 2);
            canvas.drawText(text, x, y, this.paint);
        }
        // The bottom hint sets no colour of its own, so it is grey when the top hint was drawn and
        // white otherwise.
        if (!TextUtils.isEmpty(this.hint2)) {
            this.paint.setStrokeWidth(textStrokeWidth);
            text = this.hint2;
            textSize = height / 8;
            this.paint.setTextSize(textSize);
            textWidth = (int) this.paint.measureText(text, 0, text.length());
            this.paint.setStyle(android.graphics.Paint.Style.FILL);
            x = width / 2 - textWidth / 2;
            y = (float) (height * 3 / 4 + textSize / 2);
            canvas.drawText(text, x, y, this.paint);
        }
    }

    /**
     * Changing the maximum or the hints does not redraw; they appear on the next draw, for example
     * after setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgressValue = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    /**
     * Uses postInvalidate so it can be called off the UI thread; setProgress uses invalidate and
     * belongs on the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    public void setHintTop(String hint1) {
        this.hint1 = hint1;
    }

    public void setHintBottom(String hint2) {
        this.hint2 = hint2;
    }
}
