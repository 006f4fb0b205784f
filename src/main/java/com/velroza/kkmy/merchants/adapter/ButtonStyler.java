/*
 * Styles a TextView as a filled or outlined button, chosen by a Boolean flag.
 */
package com.velroza.kkmy.merchants.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.sollavex.myclinic.R;

public class ButtonStyler {
    public static void applyButtonStyle(TextView view, Boolean highlighted) {
        // highlighted must be non-null, because unboxing a null Boolean throws
        // NullPointerException.
        if (highlighted) {
            // Highlighted: filled rounded drawable with white text.
            view.setBackgroundResource(R.drawable.btn_blue_radius);
            view.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Not highlighted: outlined drawable with blue text. Both branches set the background
            // and the text color, so a reused view drops its earlier state.
            view.setBackgroundResource(R.drawable.btn_blue_line_radius);
            view.setTextColor(Color.parseColor("#4390ea"));
        }
    }
}
