/*
 * RadioButton whose compound drawables, whether from its own styleable attributes or set later,
 * are all drawn in a square of one configured size instead of their intrinsic size. The
 * constructor reads that size and up to four drawables, then passes them through the overridden
 * setter, which applies the square bounds.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.sollavex.myclinic.R;

public class MyCreatePcRadioButton extends RadioButton {
    private int drawableSize;

    public MyCreatePcRadioButton(Context context) {
        this(context, null);
    }

    public MyCreatePcRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCreatePcRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable drawableLeft = null;
        Drawable drawableBottom = null;
        Drawable drawableRight = null;
        Drawable drawableTop = null;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CreatePcRadioButton);
        // Only attributes present in the XML are visited; indices 1 to 4 give the top, left,
        // bottom and right drawables, and sides that are not set stay null.
        int num = typedArray.getIndexCount();
        for (int i = 0; i < num; i++) {
            int attr = typedArray.getIndex(i);
            Log.i("MyRadioButton", "attr:" + attr);
            switch (attr) {
                case 0:
                    // drawableSize is assigned only when attribute 0 is present; otherwise it
                    // stays 0 and every drawable gets empty bounds.
                    drawableSize = typedArray.getDimensionPixelSize(0, 50);
                    Log.i("MyRadioButton", "mDrawableSize:" + drawableSize);
                    break;
                case 1:
                    drawableTop = typedArray.getDrawable(attr);
                    break;
                case 2:
                    drawableLeft = typedArray.getDrawable(attr);
                    break;
                case 3:
                    drawableBottom = typedArray.getDrawable(attr);
                    break;
                case 4:
                    drawableRight = typedArray.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        // The array is recycled before the drawables are applied, after they have already been
        // extracted from it.
        typedArray.recycle();
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight,
                drawableBottom);
    }

    /**
     * Each non-null drawable gets bounds from 0,0 to drawableSize, for example 50x50 for a size of
     * 50, and setCompoundDrawables uses those bounds as given. This also applies to calls from
     * outside after construction.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right,
                                                        Drawable bottom) {
        if (left != null)
            left.setBounds(0, 0, drawableSize, drawableSize);
        if (right != null)
            right.setBounds(0, 0, drawableSize, drawableSize);
        if (top != null)
            top.setBounds(0, 0, drawableSize, drawableSize);
        if (bottom != null)
            bottom.setBounds(0, 0, drawableSize, drawableSize);
        setCompoundDrawables(left, top, right, bottom);
    }

}
