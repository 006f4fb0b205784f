/*
 * Builds StateListDrawable backgrounds in code. DrawableStateBuilder takes ready drawables, while
 * GradientStateBuilder creates one GradientDrawable per state from fill and stroke colors plus a
 * shape, corner radius and stroke width shared by all states. In both builders, build adds an
 * entry only for states set explicitly, in the fixed order disabled, pressed, selected, focused,
 * and then a normal entry whose empty state set matches any state. A StateListDrawable picks the
 * first entry that matches the view's state, so this order decides which look wins when several
 * states hold at once.
 */
package com.sollavex.myclinic.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * 可以用来方便设置各状态下的形状、颜色或者drawable
 * 为了使用方便，任何没有设置的Drawable，最终都会使用normalDrawable
 *
 */
public class StateDrawables {
    /**
     * Each call returns a new builder, so no builder state is shared between callers.
     */
    public static GradientStateBuilder newGradientBuilder() {
        return new GradientStateBuilder();
    }

    public static DrawableStateBuilder newDrawableBuilder() {
        return new DrawableStateBuilder();
    }

    /**
     * Collects one drawable per state; the *Set flags record which states were set explicitly, and
     * only those get their own entry in build.
     */
    public static final class DrawableStateBuilder {

        private Drawable disabledDrawable;
        private Drawable pressedDrawable;
        private Drawable selectedDrawable;
        private Drawable focusedDrawable;
        private boolean disabledSet = false;
        private boolean pressedSet = false;
        private boolean selectedSet = false;
        private boolean focusedSet = false;
        /**
         * Transparent fallback used for the normal entry until setAllDrawables replaces it.
         */
        private Drawable normalDrawable = new ColorDrawable(0);

        private DrawableStateBuilder() {

        }

        /**
         * Sets the normal drawable and copies it into each state not yet set explicitly. States
         * already set keep their drawable whatever the call order, and later per-state setters
         * still override the copy.
         */
        public DrawableStateBuilder setAllDrawables(Drawable drawable) {
            normalDrawable = drawable;
            if (!disabledSet) {
                disabledDrawable = drawable;
            }
            if (!pressedSet) {
                pressedDrawable = drawable;
            }
            if (!selectedSet) {
                selectedDrawable = drawable;
            }
            if (!focusedSet) {
                focusedDrawable = drawable;
            }
            return this;
        }

        /**
         * Setting a single state also flags it, so build adds its entry even when the drawable is
         * the same as the normal one.
         */
        public DrawableStateBuilder setDisabledDrawable(Drawable drawable) {
            disabledDrawable = drawable;
            disabledSet = true;
            return this;
        }

        public DrawableStateBuilder setPressedDrawable(Drawable drawable) {
            pressedDrawable = drawable;
            pressedSet = true;
            return this;
        }

        public DrawableStateBuilder setSelectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            selectedSet = true;
            return this;
        }

        /**
         * Example: with pressed and disabled both set, a disabled view that is touched matches the
         * disabled entry first and shows disabledDrawable; a view in none of the listed states
         * falls through to normalDrawable.
         */
        public StateListDrawable build() {
            StateListDrawable stateListDrawable = new StateListDrawable();

            if (disabledSet) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }

            if (pressedSet) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }

            if (selectedSet) {
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            }

            if (focusedSet) {
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }

            // Must stay last: an empty state set matches every state, so any entry added after it
            // would never be chosen.
            stateListDrawable.addState(new int[0], normalDrawable);

            return stateListDrawable;
        }

        /**
         * Resolves the resource with ContextCompat.getDrawable, which applies the context's theme,
         * then records it as the disabled drawable.
         */
        public DrawableStateBuilder setDisabledRes(Context context, @DrawableRes int resId) {
            return setDisabledDrawable(android.support.v4.content.ContextCompat .getDrawable(context, resId));
        }

        public DrawableStateBuilder setPressedRes(Context context, @DrawableRes int resId) {
            return setPressedDrawable(android.support.v4.content.ContextCompat.getDrawable(context, resId));
        }

        public DrawableStateBuilder setSelectedRes(Context context, @DrawableRes int resId) {
            return setSelectedDrawable(android.support.v4.content.ContextCompat.getDrawable(context, resId));
        }
    }

    /**
     * Builds solid shapes per state. Fill and stroke colors are tracked separately, and a state
     * gets its own shape in build when either its fill or its stroke was set explicitly.
     */
    public static final class GradientStateBuilder {

        private boolean disabledColorSet = false;
        private boolean pressedColorSet = false;
        private boolean selectedColorSet = false;
        private boolean focusedColorSet = false;
        private boolean disabledStrokeSet = false;
        private boolean pressedStrokeSet = false;
        private boolean selectedStrokeSet = false;
        private boolean focusedStrokeSet = false;

        private int shape = GradientDrawable.RECTANGLE;
        /**
         * Fill of the fallback shape; 0 is fully transparent in ARGB.
         */
        private @ColorInt
        int normalColor = 0;
        private @ColorInt
        int disabledColor = 0;
        private @ColorInt
        int pressedColor = 0;
        private @ColorInt
        int selectedColor = 0;
        private @ColorInt
        int focusedColor = 0;
        private int strokeWidth = 0;
        private @ColorInt
        int normalStrokeColor = 0;
        private @ColorInt
        int disabledStrokeColor = 0;
        private @ColorInt
        int pressedStrokeColor = 0;
        private @ColorInt
        int selectedStrokeColor = 0;
        private @ColorInt
        int focusedStrokeColor = 0;
        private int cornerRadius = 0;

        private GradientStateBuilder() {

        }

        /**
         * Sets the fallback fill and copies it to every state whose fill was not set explicitly,
         * so an earlier or later setPressedColor or setSelectedColor still wins.
         */
        public GradientStateBuilder setNormalColor(@ColorInt int normalColor) {
            this.normalColor = normalColor;
            if (!disabledColorSet) {
                disabledColor = normalColor;
            }
            if (!pressedColorSet) {
                pressedColor = normalColor;
            }
            if (!selectedColorSet) {
                selectedColor = normalColor;
            }
            if (!focusedColorSet) {
                focusedColor = normalColor;
            }
            return this;
        }

        /**
         * Gives the pressed state its own shape, filled with pressedColor and outlined with the
         * stroke color copied by setStrokeColor. Example: setNormalColor(white),
         * setStrokeColor(grey), setPressedColor(blue) builds a blue pressed shape and a white
         * normal one, both with a grey stroke.
         */
        public GradientStateBuilder setPressedColor(@ColorInt int pressedColor) {
            this.pressedColor = pressedColor;
            pressedColorSet = true;
            return this;
        }

        public GradientStateBuilder setSelectedColor(@ColorInt int selectedColor) {
            this.selectedColor = selectedColor;
            selectedColorSet = true;
            return this;
        }

        /**
         * Applies to every state's shape; the int is handed to GradientDrawable as a radius in
         * pixels.
         */
        public GradientStateBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Like setNormalColor for the stroke: copies the color into the stroke of every state not
         * set explicitly. The stroke shows only with a stroke width above 0.
         */
        public GradientStateBuilder setStrokeColor(@ColorInt int strokeColor) {
            this.normalStrokeColor = strokeColor;
            if (!disabledStrokeSet) {
                disabledStrokeColor = strokeColor;
            }
            if (!pressedStrokeSet) {
                pressedStrokeColor = strokeColor;
            }
            if (!selectedStrokeSet) {
                selectedStrokeColor = strokeColor;
            }
            if (!focusedStrokeSet) {
                focusedStrokeColor = strokeColor;
            }
            return this;
        }

        /**
         * Each state gets a fresh GradientDrawable from createShape, so changing one entry never
         * alters another.
         */
        public StateListDrawable build() {
            StateListDrawable stateListDrawable = new StateListDrawable();

            if (disabledColorSet || disabledStrokeSet) {
                GradientDrawable drawable = createShape(shape, cornerRadius, disabledColor, strokeWidth, disabledStrokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable);
            }

            if (pressedColorSet || pressedStrokeSet) {
                GradientDrawable drawable = createShape(shape, cornerRadius, pressedColor, strokeWidth, pressedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
            }

            if (selectedColorSet || selectedStrokeSet) {
                GradientDrawable drawable = createShape(shape, cornerRadius, selectedColor, strokeWidth, selectedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
            }

            if (focusedColorSet || focusedStrokeSet) {
                GradientDrawable drawable = createShape(shape, cornerRadius, focusedColor, strokeWidth, focusedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawable);
            }

            GradientDrawable drawable = createShape(shape, cornerRadius, normalColor, strokeWidth, normalStrokeColor);
            stateListDrawable.addState(new int[0], drawable);

            return stateListDrawable;
        }

        /**
         * All states share shape, radius and stroke width; only the fill and stroke colors differ
         * between them.
         */
        private GradientDrawable createShape(int shape, int cornerRadius, @ColorInt int color, int strokeWidth, @ColorInt int strokeColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(color);
            return drawable;
        }
    }
}
