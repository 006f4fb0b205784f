package com.velroza.kkmy.merchants.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Picks a VIP member's sex: a list of the two values the VIP screens store and compare ("男",
 * "女"); the picked one goes to the OnGenderSelectedListener.
 */
public class GenderSelectDialog {

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

    private static final String[] GENDERS = {"男", "女"};

    private Context context;
    private OnGenderSelectedListener listener;

    public GenderSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(GENDERS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onGenderSelected(GENDERS[which]);
                        }
                    }
                })
                .show();
    }
}
