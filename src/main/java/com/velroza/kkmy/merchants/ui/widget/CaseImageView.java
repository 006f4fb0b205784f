/*
 * Image view that, after drawing its image, strokes a thin grey rectangle around the canvas clip
 * bounds as a border.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CaseImageView extends ImageView {
    public CaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseImageView(Context context) {
        this(context, null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = canvas.getClipBounds();
        // Shrinking right and bottom by one keeps the stroke's right and bottom edges inside the
        // drawable area rather than clipped off.
        bounds.bottom--;
        bounds.right--;

        Paint borderPaint = new Paint();
        borderPaint.setColor(0xFFD0CCC7);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(bounds, borderPaint);
    }
}
