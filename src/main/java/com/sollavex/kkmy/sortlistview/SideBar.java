package com.sollavex.kkmy.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter index beside a sorted list: touching a letter tells the listener (which scrolls the list to that
 * section) and shows the letter in the given overlay TextView while the finger is down.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	/** The listener under the name the bindings use. */
	public interface TouchingLetterListener extends OnTouchingLetterChangedListener {
	}

	private static final String[] DEFAULT_LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private List<String> letters = new ArrayList<String>(Arrays.asList(DEFAULT_LETTERS));
	private OnTouchingLetterChangedListener listener;
	private int choose = -1;
	private final Paint paint = new Paint();
	private TextView textDialog;
	private int verticalSpacing;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setLetterList(List<String> letters) {
		this.letters = letters == null ? new ArrayList<String>() : new ArrayList<String>(letters);
		invalidate();
	}

	public List<String> getLetterList() {
		return letters;
	}

	/** Extra space in pixels between two letters. */
	public void setVerticalSpacing(int spacing) {
		this.verticalSpacing = spacing;
		invalidate();
	}

	/** Marks the letter at the position as the current one. */
	public void setChoicePosition(int position) {
		this.choose = position;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	private float rowHeight() {
		return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowHeight = rowHeight();
		float textSize = Math.max(1f, Math.min(rowHeight - verticalSpacing, 12 * getResources().getDisplayMetrics().scaledDensity));
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? Color.parseColor("#F23030") : Color.parseColor("#666666"));
			float x = getWidth() / 2f - paint.measureText(letters.get(i)) / 2f;
			float y = rowHeight * i + rowHeight / 2f + textSize / 2f;
			canvas.drawText(letters.get(i), x, y, paint);
		}
	}

	/** The index of the letter at height y, or -1. */
	public int letterIndexAt(float y) {
		if (letters.isEmpty() || getHeight() <= 0) {
			return -1;
		}
		int index = (int) (y / getHeight() * letters.size());
		return index < 0 || index >= letters.size() ? -1 : index;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int index = letterIndexAt(event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			if (index != -1 && index != choose) {
				choose = index;
				String letter = letters.get(index);
				if (listener != null) {
					listener.onTouchingLetterChanged(letter);
				}
				if (textDialog != null) {
					textDialog.setText(letter);
					textDialog.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		}
		return true;
	}
}
