/*
 * Colours an underline to match its input field. It uses color_clinic_text while the field is
 * focused, and after focus is lost it keeps that colour only if the field holds text.
 */
package com.velroza.kkmy.merchants.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sollavex.myclinic.R;

/**
 * 输入框获取焦点
 * 
 */
public class EditTextFocusListener implements View.OnFocusChangeListener {
    private EditText editText;
    private View underline;
    private Context context;

    public EditTextFocusListener(EditText editText, View underline) {
        this.editText = editText;
        this.underline = underline;
        context = editText.getContext();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            underline.setBackgroundColor(context.getResources().getColor(R.color.color_clinic_text));
        } else {

            // Trimming makes a field that holds only spaces count as empty, so the underline goes
            // back to line3.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                underline.setBackgroundColor(context.getResources().getColor(R.color.line3));
            } else {
                underline.setBackgroundColor(context.getResources().getColor(R.color.color_clinic_text));
            }
        }
    }

}
