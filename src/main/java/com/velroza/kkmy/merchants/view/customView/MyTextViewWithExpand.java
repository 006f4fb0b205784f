/*
 * Adds an optional trailing drawable in the right compound slot of a TextView, shown or hidden by
 * a visibility flag. Both setters go through updateDrawables, which also resets the gap to the
 * dp_16 dimen on each call.
 */
package com.velroza.kkmy.merchants.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sollavex.myclinic.R;

@SuppressLint("AppCompatCustomView")
public class MyTextViewWithExpand extends TextView {

    private Drawable drawable;
    private boolean drawableVisible = true;

    public MyTextViewWithExpand(Context context) {
        super(context);
        init();
    }

    /**
     * Runs before any drawable is set, so at construction it only applies the padding.
     */
    private void init() {
        updateDrawables();
    }

    /**
     * Refreshes at once, so the drawable appears as soon as it is set if the flag allows it.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        updateDrawables();
    }

    /**
     * A null drawable leaves the compound drawables unchanged. Otherwise the drawable shows only
     * while drawableVisible is true. Padding is always reset to the dp_16 dimen.
     */
    private void updateDrawables() {
        if (drawable != null) {
            if (drawableVisible) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.dp_16));
    }

    public void setDrawableVisibility(boolean visibility) {
        this.drawableVisible = visibility;
        // Posted so the refresh runs after the caller's current setup and sees a drawable set
        // afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                updateDrawables();
            }
        });
    }
}
