package com.sollavex.myclinic.ui.widget.easypulllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout whose content can be pulled up from its bottom edge: its first child is the content, a
 * {@link BottomView} child is the edge shown below it. When the content is at its end, dragging up moves it up;
 * listeners hear the pull's progress (0..1) and, when released at 1, the trigger, after which the layout holds
 * until finishPull(). Released earlier, it goes back.
 */
public class EasyPullLayoutJ extends FrameLayout {
	public static final int TYPE_EDGE_LEFT = 0;
	public static final int TYPE_EDGE_TOP = 1;
	public static final int TYPE_EDGE_RIGHT = 2;
	public static final int TYPE_EDGE_BOTTOM = 3;

	public interface OnPullListener {
		void onPull(int type, float percent, boolean isOpen);

		void onTriggered(int type);
	}

	private final List<OnPullListener> listeners = new ArrayList<OnPullListener>();
	private final int touchSlop;
	private float downY;
	private float lastY;
	private float offset;
	private boolean pulling;
	private boolean triggered;

	public EasyPullLayoutJ(Context context) {
		this(context, null);
	}

	public EasyPullLayoutJ(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addOnPullListener(OnPullListener listener) {
		listeners.add(listener);
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (!(getChildAt(i) instanceof BottomView)) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private BottomView edge() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof BottomView) {
				return (BottomView) getChildAt(i);
			}
		}
		return null;
	}

	/** How far the content must be pulled for a trigger: the edge's height (or 60dp). */
	private float triggerDistance() {
		BottomView edge = edge();
		float edgeHeight = edge == null ? 0 : edge.getHeight();
		return edgeHeight > 0 ? edgeHeight : 60 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		BottomView edge = edge();
		if (edge != null) {
			// The edge sits just below the content and moves up with it.
			edge.layout(0, bottom - top, right - left, bottom - top + edge.getMeasuredHeight());
		}
		applyOffset();
	}

	private void applyOffset() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationY(-offset);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (triggered) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			View content = content();
			if (downY - ev.getY() > touchSlop && content != null && !content.canScrollVertically(1)) {
				pulling = true;
				lastY = ev.getY();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (triggered) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				pullBy((lastY - ev.getY()) / 2);
				lastY = ev.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release();
			return true;
		default:
			return pulling;
		}
	}

	/** Moves the pull by dy pixels (positive: further up). */
	public void pullBy(float dy) {
		float max = triggerDistance();
		offset = Math.max(0, Math.min(max, offset + dy));
		applyOffset();
		float percent = offset / max;
		for (OnPullListener l : listeners) {
			l.onPull(TYPE_EDGE_BOTTOM, percent, true);
		}
	}

	/** Ends the pull: a full pull triggers, a shorter one goes back. */
	public void release() {
		pulling = false;
		if (offset > 0 && offset >= triggerDistance()) {
			triggered = true;
			for (OnPullListener l : listeners) {
				l.onTriggered(TYPE_EDGE_BOTTOM);
			}
		} else {
			finishPull();
		}
	}

	/** Puts the content back after a pull. */
	public void finishPull() {
		triggered = false;
		offset = 0;
		applyOffset();
		for (OnPullListener l : listeners) {
			l.onPull(TYPE_EDGE_BOTTOM, 0f, false);
		}
	}

	public boolean isTriggered() {
		return triggered;
	}
}
