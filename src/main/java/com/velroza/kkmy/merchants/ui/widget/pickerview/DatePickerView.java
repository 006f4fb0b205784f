package com.velroza.kkmy.merchants.ui.widget.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker over the platform's DatePickerDialog: starts at the given date and reports the
 * picked day (at midnight) to the OnDateSelectedListener. Type YEAR_MONTH_DAY picks a whole date;
 * cyclic says whether the fields wrap around, which the platform picker always does.
 */
public class DatePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private Context context;
    private Type type;
    private Date date = new Date();
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnDateSelectedListener listener;

    public DatePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setDate(Date date) {
        if (date != null) {
            this.date = date;
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onDateSelected(picked.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
