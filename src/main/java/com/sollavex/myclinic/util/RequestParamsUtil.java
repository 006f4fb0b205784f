package com.sollavex.myclinic.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the clinic and doctor screens' request parameters from their fields, and the text of a
 * doctor's working dates and hours. Dates are shown joined by "、" (DoctorCreateActivity sends the
 * field back with "、" replaced by ",").
 */
public class RequestParamsUtil {

    private static final String DATE_SEPARATOR = "、";

    /** Each key's parameter is the trimmed text of its view. */
    public static HashMap<String, String> buildParams(Map<String, ? extends TextView> views) {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, ? extends TextView> entry : views.entrySet()) {
            TextView view = entry.getValue();
            params.put(entry.getKey(), view == null || view.getText() == null ? "" : view.getText().toString().trim());
        }
        return params;
    }

    /** The dates joined by "、"; empty for none. */
    public static String formatWorkingDates(List<String> dates) {
        if (dates == null || dates.isEmpty()) {
            return "";
        }
        return TextUtils.join(DATE_SEPARATOR, dates);
    }

    /** The dates a picker returned, joined the same way as the saved ones. */
    public static String formatSelectedDates(List<String> dates) {
        return formatWorkingDates(dates);
    }

    /** "dates hours", or whichever of the two is there. */
    public static String formatWorkingTime(List<String> dates, String hours) {
        String text = formatWorkingDates(dates);
        if (TextUtils.isEmpty(hours)) {
            return text;
        }
        return text.length() == 0 ? hours : text + " " + hours;
    }

    public static String formatWorkingDateAndHours(List<String> dates, String hours) {
        return formatWorkingTime(dates, hours);
    }

    public static String valueOrDefault(List<String> dates, String hours) {
        return formatWorkingTime(dates, hours);
    }

    /** The value, or the fallback when the value is empty. */
    public static String valueOrDefault(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
