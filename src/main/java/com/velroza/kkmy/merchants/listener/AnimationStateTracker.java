/*
 * Tracks whether an animation it listens to is running: start sets the flag, end clears it, and a
 * repeat leaves it as it is.
 */
package com.velroza.kkmy.merchants.listener;

import android.view.animation.Animation;

public abstract class AnimationStateTracker implements Animation.AnimationListener {

    private boolean animating;

    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
