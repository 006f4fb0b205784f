package com.sollavex.myclinic.ui.widget.easypulllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sollavex.myclinic.R;

/**
 * The bottom edge of an {@link EasyPullLayoutJ}: a hint that tells the user to keep pulling, or to let go.
 */
public class BottomView extends TextView {
	public BottomView(Context context) {
		this(context, null);
	}

	public BottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		showPullHint();
	}

	public void showPullHint() {
		setText(R.string.widget_pull_up_hint);
	}

	public void showReleaseHint() {
		setText(R.string.widget_release_hint);
	}
}
