/*
 * Builds a time-of-day dialog in code: an hour picker (0–23) and a minute picker (0–59) with a
 * colon between them, above a row of cancel and confirm buttons. setTime parses text into the
 * pickers and getTime formats them back as zero-padded "HH:mm". Confirm passes getTime's text to
 * the callback, if one is set, and then dismisses; cancel only dismisses. The callback may be set
 * at any time before confirm is tapped.
 */
package com.velroza.kkmy.merchants.ui.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sollavex.myclinic.R;

import java.util.Locale;

/**
 * A dialog to pick a time of day (hour and minute, "HH:mm"): it opens on the time given to setTime, and confirm
 * hands the picked time to the TimeSelectCallback.
 */
public class TimePickerDialog extends Dialog {

	public interface TimeSelectCallback {
		void onTimeSelected(String dateText);
	}

	/**
	 * Their ranges are fixed in the constructor, and setTime only writes values that fall inside
	 * them.
	 */
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private TimeSelectCallback callback;

	public TimePickerDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout pickers = new LinearLayout(context);
		pickers.setGravity(Gravity.CENTER);
		hourPicker = new NumberPicker(context);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(23);
		minutePicker = new NumberPicker(context);
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		TextView colon = new TextView(context);
		colon.setText(":");
		pickers.addView(hourPicker);
		pickers.addView(colon);
		pickers.addView(minutePicker);
		root.addView(pickers);
		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText(R.string.widget_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button confirm = new Button(context);
		confirm.setText(R.string.widget_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no callback set, confirm still closes the dialog.
				if (callback != null) {
					callback.onTimeSelected(getTime());
				}
				dismiss();
			}
		});
		// Width 0 with weight 1 on both buttons splits the row into two equal halves.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void setTimeSelectCallback(TimeSelectCallback callback) {
		this.callback = callback;
	}

	/** Opens on the time in text ("HH:mm"); other text leaves the pickers at 00:00. */
	public void setTime(String text) {
		if (text == null) {
			return;
		}
		// For example, "9:05" splits into ["9", "05"]. "09:30:15" gives three parts, and only the
		// first two are read.
		String[] parts = text.trim().split(":");
		if (parts.length < 2) {
			return;
		}
		try {
			int hour = Integer.parseInt(parts[0].trim());
			// Minute text longer than two characters is cut to its first two, so "07:305" reads as
			// minute 30.
			int minute = Integer.parseInt(parts[1].trim().length() > 2 ? parts[1].trim().substring(0, 2) : parts[1].trim());
			// If either value is out of range, as in "24:00", neither picker changes.
			if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59) {
				hourPicker.setValue(hour);
				minutePicker.setValue(minute);
			}
		} catch (NumberFormatException ignored) {
			// not a time: keep 00:00
		}
	}

	public String getTime() {
		// Locale.US keeps the digits ASCII, so hour 9 and minute 5 give "09:05".
		return String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
	}
}
