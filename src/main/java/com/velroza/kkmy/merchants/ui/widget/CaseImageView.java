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
        // The image is drawn first so the border sits on top of it.
        super.onDraw(canvas);
        Rect mBounds = canvas.getClipBounds();
        // Clip bounds exclude their right and bottom edges, so shrinking by one keeps those border
        // lines visible.
        mBounds.bottom--;
        mBounds.right--;

        Paint mPaint = new Paint();
        mPaint.setColor(0xFFD0CCC7);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mBounds, mPaint);
    }
}
