/*
 * Extends EditText with a trailing drawable in the right compound slot and a listener fired when a
 * touch is released over that drawable. Whether the drawable shows depends on the visibility flag
 * and the text length, and it is checked again after each text change.
 */
package com.velroza.kkmy.merchants.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sollavex.myclinic.R;

@SuppressLint("AppCompatCustomView")
public class MyEditTextWithExpand extends EditText implements View.OnFocusChangeListener {

    private Drawable drawable;
    /**
     * When true, the drawable appears only while the field has text; when false, it is shown
     * regardless of the text.
     */
    private boolean drawableVisible = true;
    private OnMyEditTextWithExpandClickListener clickListener;
    private int drawablePadding;

    public MyEditTextWithExpand(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                if (drawableVisible) {
                    updateDrawables();
                }
            }
        });
        // The gap between text and drawable comes from the dp_16 dimen until setDrawablePadding
        // changes it; this first updateDrawables call runs before any drawable is set, so it only
        // applies that padding.
        drawablePadding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        updateDrawables();
    }

    /**
     * Stores the drawable without refreshing; it appears on the next updateDrawables call, such as
     * after a text change or the posted refresh from setDrawableVisibility.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawablePadding(int padding) {
        drawablePadding = padding;
        updateDrawables();
    }

    /**
     * With the flag on, an empty field clears the right slot and a non-empty one shows the
     * drawable; with the flag off, the drawable is always set. The padding is applied again on
     * every call.
     */
    private void updateDrawables() {
        if (drawableVisible) {
            if (length() == 0) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        setCompoundDrawablePadding(drawablePadding);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setDrawableVisibility(boolean visibility) {
        this.drawableVisible = visibility;
        // The refresh is posted to the view's message queue, so it runs after the current caller
        // finishes and picks up a drawable or padding that is set later in the same setup.
        post(new Runnable() {
            @Override
            public void run() {
                updateDrawables();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // getTotalPaddingRight adds the drawable width and compound padding to the right
                // padding, so this zone covers the drawable and its gap. For a 400px field with 0
                // padding, a 48px drawable and a 16px gap, x must lie strictly between 336 and
                // 400; with no drawable shown both bounds are equal and no tap matches.
                boolean isInnerWidth = (x > getWidth() - getTotalPaddingRight())
                        && (x < getWidth() - getPaddingRight());

                int y = (int) event.getY();
                boolean isInnerHeight = (y > 0) && (y < getHeight());

                if (isInnerWidth && isInnerHeight) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
            }
        }
        // The event still gets the normal EditText handling after the check, whether or not the
        // listener fired.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With the flag on, losing focus hides the drawable, and gaining focus applies the
        // text-length rule in updateDrawables.
        if (drawableVisible) {
            if (hasFocus) {
                updateDrawables();
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    public void setOnMyEditTextWithExpandClickListener(OnMyEditTextWithExpandClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnMyEditTextWithExpandClickListener {
        void onClick(View v);
    }
}
