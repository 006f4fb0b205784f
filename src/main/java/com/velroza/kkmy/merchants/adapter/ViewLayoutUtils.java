/*
 * Static helpers that change a view's padding, margins or selected state.
 */
package com.velroza.kkmy.merchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.kkmy.log.DensityUtils;

public final class ViewLayoutUtils {
    // Padding values are given in dp and converted to pixels.
    public static void setPaddingDp(View view, int left, int top,
                                    int right, int bottom) {
        // Each side is converted by DensityUtils.dpToPx using the view's own context, so the pixel
        // result follows that context's screen density.
        Context ctx = view.getContext();
        view.setPadding(DensityUtils.dpToPx(ctx, left), DensityUtils.dpToPx(ctx, top),
                DensityUtils.dpToPx(ctx, right), DensityUtils.dpToPx(ctx, bottom));
    }

    /**
     * Margins are applied as given, with no dp conversion, unlike setPaddingDp. The cast needs
     * MarginLayoutParams, so other layout params throw ClassCastException. A view with no layout
     * params is left unchanged.
     */
    public static void setMargins(View view, int leftMargin,
                                  int topMargin, int rightMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.rightMargin = rightMargin;
            lp.bottomMargin = bottomMargin;
            // Setting the params again makes the view request a layout, so the new margins take
            // effect.
            view.setLayoutParams(lp);
        }
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

}
