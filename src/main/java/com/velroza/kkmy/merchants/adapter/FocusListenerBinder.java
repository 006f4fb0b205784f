/*
 * Static helper that sets the focus-change listener on an EditText, replacing any listener set
 * before.
 */
package com.velroza.kkmy.merchants.adapter;

import android.view.View;
import android.widget.EditText;

public final class FocusListenerBinder {
    public static void bindFocusListener(EditText view,
                                         View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
