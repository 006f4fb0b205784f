/*
 * Wraps a Dialog built from the dialog_update layout, showing a title, scrollable content, an OK
 * button and an optional cancel button. The constructor reads the screen width and builds the
 * views, hiding the cancel button and its divider when isCancel is false. Callers set text and
 * listeners through setTitleAndContent, setOkButton and setCancelButton, then call show. Button
 * clicks come to onClick, which forwards them to the stored listener with the dialog and a
 * BUTTON_POSITIVE or BUTTON_NEGATIVE code.
 */
package com.velroza.kkmy.merchants.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomDialog implements View.OnClickListener {

    private Dialog dialog;

    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;
    private View dividerView;

    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    /**
     * Screen width from DensityUtils; when it is 0, the button row keeps the width given in its
     * layout.
     */
    private int dialogWidth = 0;
    private LinearLayout buttonLayout;

    public CustomDialog(Context context, boolean isCancel) {
        dialogWidth = DensityUtils.getScreenWidth(context);
        dialog = new Dialog(context, R.style.CustomDialog);
        initView(isCancel);
    }

    private void initView(boolean isCancel) {
        dialog.setContentView(R.layout.dialog_update);
        titleView = (TextView) dialog.findViewById(R.id.custom_dialog_title);
        contentView = (TextView) dialog.findViewById(R.id.custom_dialog_content);
        okButton = (Button) dialog.findViewById(R.id.custom_dialog_btnOk);
        okButton.setOnClickListener(this);
        cancelButton = (Button) dialog.findViewById(R.id.custom_dialog_btnCancel);
        cancelButton.setOnClickListener(this);
        dividerView = dialog.findViewById(R.id.custom_dialog_btn_line);
        // ScrollingMovementMethod lets long content scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (!isCancel) {
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if (dialogWidth != 0) {
            buttonLayout = (LinearLayout) dialog.findViewById(R.id.custom_dialog_ll);
            // The row width is three quarters of the screen width using integer arithmetic, so a
            // width of 1080 gives 3240 / 4 = 810.
            buttonLayout.getLayoutParams().width = dialogWidth * 3/4;
        }
    }

    public void setTitleAndContent(String titleText, String contentText) {
        // TextUtils.isEmpty treats null and an empty string alike and hides the title view for
        // both; the content text is set either way.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleText);
        contentView.setText(contentText);
    }

    public void setOkButton(String okButMsg, DialogInterface.OnClickListener okListener) {
        okButton.setText(okButMsg);
        this.okListener = okListener;
    }

    public void setCancelButton(String cancelButMsg, DialogInterface.OnClickListener cancelListener) {
        cancelButton.setText(cancelButMsg);
        this.cancelListener = cancelListener;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean isCancle) {
        dialog.setCancelable(isCancle);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_btnCancel:
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;
            case R.id.custom_dialog_btnOk:
                okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
