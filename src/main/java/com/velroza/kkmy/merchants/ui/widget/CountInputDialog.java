/*
 * Centered dialog for typing a whole-number quantity, sized to three quarters of the screen width.
 * The constructor stores the count and both limits before inflating the views, because bindViews
 * passes count and maxCount to ChangeCountLayout. Every text edit reaches afterTextChanged, which
 * enables confirm only for non-empty text and pulls values above maxCount back down. Confirm reads
 * the number back from the layout and passes it, with minCount, to the listener set through any of
 * the three setter names.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CountInputDialog extends Dialog implements TextWatcher, View.OnClickListener {

    // Views
    private ChangeCountLayout countLayout;
    private TextView titleView;
    private Button confirmButton;

    // 数量
    private int count;
    // 最大值与最小值
    private int maxCount;
    private int minCount;

    private Context context;
    private CountConfirmListener countListener;

    public interface CountConfirmListener {
        public void onConfirm(int number, int minNumber);
    }

    public CountInputDialog(Context context, int count, int maxCount,
                            int minCount) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.count = count;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.initWindow();
    }

    private void initWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_purcaseorder_count, null);
        bindViews(contentView);
        this.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The width is three quarters of the screen width, so a 1080 px wide screen gives an 810
        // px dialog.
        params.width = (int) (DensityUtils.getScreenWidth(this.context) * 3 / 4f);
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        countLayout = (ChangeCountLayout) rootView
                .findViewById(R.id.change_count);
        countLayout.setChangeInfo(0, maxCount, this.count, 1);
        Button cancelButton = (Button) rootView.findViewById(R.id.btn_cacel);
        confirmButton = (Button) rootView.findViewById(com.sollavex.kkmy.R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        countLayout.addTextWatcher(this);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cacel:
                dismiss();
                break;
            case com.sollavex.kkmy.R.id.btn_confirm:
                // With an empty field the tap does nothing and the dialog stays open.
                if (TextUtils.isEmpty(countLayout.getCountEdit().getText())) {

                } else {
                    // The stored count is updated before the listener check, so it changes even
                    // when no listener is set.
                    this.count = countLayout.getDrugCount();
                    // The dialog closes only when a listener is set; without one it stays on
                    // screen.
                    if (this.countListener != null) {
                        this.countListener.onConfirm(this.count, this.minCount);
                        this.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCountListener(CountConfirmListener listener) {
        this.countListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // An empty field disables confirm and returns before parsing, since Long.parseLong cannot
        // read an empty string.
        if (TextUtils.isEmpty(text)) {
            confirmButton.setEnabled(false);
            return;
        }
        confirmButton.setEnabled(true);
        // Parsing as long means a typed number beyond the int range is still compared correctly;
        // for example, with maxCount 50, typing 120 or 99999999999 both reset the field to 50.
        long age = Long.parseLong(text);
        if (age > maxCount) {
            countLayout.setDrugCount(maxCount);
        }
    }

    @Override
    public void show() {
        super.show();

        // Selecting the text and asking for the keyboard are posted 100 ms later, so they run
        // after show has returned; any exception from the keyboard request is only logged.
        new Handler().postDelayed(() -> {
            countLayout.setSelectAll();
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(countLayout.getCountEdit(), InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }, 100);

    }
    /**
     * Same as setCountListener; the last listener set replaces any earlier one.
     */
    public void setCountConfirmListener(CountConfirmListener listener) {
        setCountListener(listener);
    }

    /**
     * Same as setCountListener, under another name.
     */
    public void setConfirmListener(CountConfirmListener listener) {
        setCountListener(listener);
    }
}
