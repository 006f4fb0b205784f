/*
 * Static helpers for a View's focus, touch and focus listeners, animated visibility, background
 * alpha, size and animations.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class ViewBindingAdapter {
    public static void requestFocusCommand(View view, Boolean isFocus) {
        if (isFocus) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }

    }

    public static void onFocusChangeListener(View view,
                                             View.OnFocusChangeListener focusChangeListener) {
        view.setOnFocusChangeListener(focusChangeListener);
    }

    public static void onTouchListener(View view,
                                       View.OnTouchListener touchListener) {
        view.setOnTouchListener(touchListener);
    }

    public static void setVisibleAnim(View view, int animRes, int visibility) {
        // Only a change to VISIBLE is animated; GONE and INVISIBLE take effect at once.
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            // animRes 0 means no animation, and the view just becomes visible.
            if (animRes != 0) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
                animation.setFillEnabled(true);
                // Fill-after keeps the view at the animation's last frame after it ends.
                animation.setFillAfter(true);
                view.startAnimation(animation);
            }
        } else {
            view.setVisibility(visibility);
        }

    }

    public static void setMutateAlpha(View view, int alpha) {
        // mutate gives this view its own drawable state, so the alpha (0 to 255) does not change
        // other views that share the same background resource.
        view.getBackground().mutate().setAlpha(alpha);
    }

    public static void setWidthAndHeight(View view, int height, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A zero height or width leaves that size as it is, and height comes before width; for
        // example (view, 0, 200) sets only the width, to 200.
        if (height != 0) {
            layoutParams.height = height;
        }
        if (width != 0) {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }
    public static void setSearchResultHeadAnimation(View view, boolean animate, boolean isShow,Animation showAnim, Animation hideAnim){
        if (isShow) {
            // Shows the view only when it is GONE; an INVISIBLE view stays invisible.
            if (view.getVisibility() == View.GONE) {

                if (animate) {
                    // The animate flag affects only showing; hiding a visible view below plays
                    // hideAnim every time.
                    view.startAnimation(showAnim);
                }

                view.requestFocus();
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.startAnimation(hideAnim);
                view.setVisibility(View.GONE);

            }
        }
    }
    public static void playAnimation(View view,Animation animation){
        view.startAnimation(animation);
    }

}
