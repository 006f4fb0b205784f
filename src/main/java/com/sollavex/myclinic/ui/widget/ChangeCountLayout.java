/*
 * Wraps an inflated minus, plus and edit-text row as a quantity stepper whose count lives in the
 * EditText and is mirrored into drugCount. Every change, whether from a button, setDrugCount or
 * typing, goes through the text: setting the text fires afterTextChanged, which parses it into
 * drugCount, forwards the event to an optional external watcher and then enables or disables the
 * buttons against the limits. Call setChangeInfo before relying on the limits, because minCount
 * and maxCount start at 0.
 */
package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 改变数量layout
 */
public class ChangeCountLayout extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private Context context;
    private ImageView minusButton;
    private ImageView plusButton;
    private EditText countEdit;
    /**
     * Lower bound read by updateButtons; a step that would take the count below it disables the
     * minus button.
     */
    private int minCount;
    /**
     * Upper bound; 0 or less means no upper limit, because updateButtons only tests it when it is
     * positive.
     */
    private int maxCount;
    /**
     * Last parsed count, written by afterTextChanged, so it keeps its old value while the field is
     * empty.
     */
    private int drugCount;
    private TextWatcher externalWatcher;
    private int step = 1;
    private RelativeLayout countLayout;
    /**
     * When true, showCount puts the cursor after the last digit after each programmatic change.
     */
    private boolean moveCursorToEnd = true;
    private View.OnClickListener editClickListener;

    public ChangeCountLayout(Context context) {
        this(context, null);
    }

    public ChangeCountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeCountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_change_count, null);
        minusButton = (ImageView) layout.findViewById(R.id.btn_minus);
        plusButton = (ImageView) layout.findViewById(R.id.btn_plus);
        countEdit = (EditText) layout.findViewById(R.id.edit_drug_count);
        countLayout = (RelativeLayout) layout.findViewById(R.id.rl_count);
        bindListeners();
        addView(layout);
    }

    private void bindListeners() {
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        countEdit.addTextChangedListener(this);
        countEdit.setOnClickListener(this);
    }

    /**
     * Limits and step are stored before setText so that the afterTextChanged fired by setText runs
     * updateButtons against the new values. Example: min 1, max 10, count 1, step 1 gives a
     * disabled minus (0 < 1) and an enabled plus (2 <= 10).
     */
    public void setChangeInfo(int min, int max, int drugCount, int step) {
        this.minCount = min;
        this.maxCount = max;
        this.drugCount = drugCount;
        this.step = step;
        countEdit.setText("" + drugCount);
    }

    public void setSelectAll() {
        countEdit.selectAll();
    }

    public void setIsSelection(boolean flag) {
        moveCursorToEnd = flag;
    }

    public void setDrugCount(int count) {
        drugCount = count;
        showCount(count);
    }

    /**
     * Turning editing off only removes focus; the click listener set in bindListeners still sends
     * field clicks to onClick and the edit click listener.
     */
    public void setEdit(boolean flag) {
        if (flag) {
            countEdit.setFocusableInTouchMode(true);
            countEdit.setFocusable(true);
            countEdit.requestFocus();
        } else {
            countEdit.setFocusable(false);
            countEdit.setFocusableInTouchMode(false);
        }
    }

    public void setExternalTextWatcher(TextWatcher watcher) {
        this.externalWatcher = watcher;
    }

    public void setOnEditClick(View.OnClickListener listener) {
        editClickListener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The new count is not clamped here; the limits are held only through the enabled state
        // that updateButtons gives each button.
        switch (viewId) {
            case R.id.btn_minus:
                showCount(drugCount - step);
                break;
            case R.id.btn_plus:
                showCount(drugCount + step);
                break;
            case R.id.edit_drug_count:
                if (editClickListener != null) {
                    editClickListener.onClick(view);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only the text is set here; drugCount is updated afterwards by afterTextChanged, which
     * setText triggers.
     */
    private void showCount(int count) {
        countEdit.setText("" + count);
        if (moveCursorToEnd) {
            try {
                // The selection index equals the length of the text just set, e.g. 3 for "120";
                // any failure is logged and not passed on.
                countEdit.setSelection(countEdit.getText().toString().length());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (externalWatcher != null) {
            externalWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (externalWatcher != null) {
            externalWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field returns before parsing, so drugCount, the external watcher's
        // afterTextChanged and the button states all keep their previous values while the user
        // clears the field.
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        int count = 0;
        try {
            // Text that does not parse, including numbers beyond int range, leaves count at 0.
            count = Integer.parseInt(editable.toString());
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
        Logger.log("test1", "count = " + count);
        drugCount = count;
        if (externalWatcher != null) {
            externalWatcher.afterTextChanged(editable);
        }

        updateButtons();
    }

    private void updateButtons() {
        if (drugCount - step < minCount) {
            minusButton.setEnabled(false);
        } else {
            minusButton.setEnabled(true);
        }
        // Example with step 2 and max 10: count 9 gives 11 > 10 and disables plus; count 8 gives
        // 10 and keeps it enabled.
        if (maxCount > 0 && drugCount + step > maxCount) {
            plusButton.setEnabled(false);
        } else {
            plusButton.setEnabled(true);
        }
        // The count row is disabled whenever either button is, so it is enabled only when both
        // directions have room.
        if (drugCount - step < minCount || (maxCount > 0 && drugCount + step > maxCount)) {
            countLayout.setEnabled(false);
        } else {
            countLayout.setEnabled(true);
        }
    }

    public int getDrugCount() {
        return drugCount;
    }

    public EditText getCountEdit() {
        return countEdit;
    }
}
