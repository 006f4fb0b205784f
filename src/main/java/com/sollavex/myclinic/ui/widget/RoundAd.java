/*
 * Image view that clips its drawing to a rounded rectangle the size of the view, with a radius of
 * 13 pixels on every corner, before the parent class draws the image.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角ImageView
 */
public class RoundAd extends AppCompatImageView {

    /**
     * Each of the four corners takes an x and a y radius, hence eight values, in pixels.
     */
    private float[] cornerRadii = new float[]{13,13,13,13,13,13,13,13};

    public RoundAd(Context context) {
        super(context);
    }

    public RoundAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        // The clip must come before super.onDraw so the image is drawn inside the rounded path;
        // the path is rebuilt on each draw, so size changes are picked up.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
