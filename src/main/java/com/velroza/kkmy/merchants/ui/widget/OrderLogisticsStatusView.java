package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * An order's delivery steps from left to right (e.g. submitted, picking, done), each with its text; the steps up
 * to the current one are highlighted.
 */
public class OrderLogisticsStatusView extends LinearLayout {
	private static final int DONE_COLOR = 0xFFF23030;
	private static final int TODO_COLOR = 0xFF999999;
	private int currentStep = -1;

	public OrderLogisticsStatusView(Context context) {
		this(context, null);
	}

	public OrderLogisticsStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Shows the steps and highlights those up to the current one (0-based). */
	public void setLogisticsStatus(List<String> steps, int current) {
		removeAllViews();
		currentStep = current;
		if (steps == null) {
			return;
		}
		for (int i = 0; i < steps.size(); i++) {
			TextView step = new TextView(getContext());
			step.setText(steps.get(i));
			step.setGravity(Gravity.CENTER);
			step.setTextSize(12);
			step.setTextColor(i <= current ? DONE_COLOR : TODO_COLOR);
			step.setSelected(i <= current);
			addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public int getCurrentStep() {
		return currentStep;
	}
}
