/*
 * Static helpers that apply focus and text-watcher settings to an EditText.
 */
package com.sollavex.myclinic.mvvm.view.bindadapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EditTextBindingAdapter {
    public static void requestFocusCommand(EditText editText, Boolean isFoucus) {
        if (isFoucus) {
            editText.setFocusableInTouchMode(true);
            // Moves the cursor to the end of the current text before focusing; for text "abc" the
            // cursor goes to 3.
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is requested after the focus request, because showSoftInput acts
            // on the focused view.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.setEnabled(false);
            editText.setEnabled(true);
        }
    }

    public static void textChangeListener(EditText editText, TextWatcher textWatcher) {
        // addTextChangedListener adds rather than replaces, so each call adds another watcher.
        editText.addTextChangedListener(textWatcher);
    }
}
