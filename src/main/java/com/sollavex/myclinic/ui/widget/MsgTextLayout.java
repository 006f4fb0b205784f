package com.sollavex.myclinic.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * The title bar's message button: an icon with a red dot while there are unread messages. loadUnreadCount asks
 * the server (through the hosting BaseActivity) and shows or hides the dot; a pushed message shows it at once
 * ({@link MsgLayout#sendUnreadIncrement}). A click runs the ClickCallback, or else opens the message menu
 * ({@link MessagePopup}).
 */
public class MsgTextLayout extends FrameLayout implements View.OnClickListener {
	/** Broadcast when a pushed message raises the unread count. */
	public static final String ACTION_UNREAD_INCREMENT = "com.sollavex.myclinic.action.UNREAD_INCREMENT";

	public interface ClickCallback {
		void onClick();
	}

	private final ImageView iconView;
	private final View badgeView;
	private ClickCallback clickCallback;
	private boolean receiverRegistered;

	private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			badgeView.setVisibility(VISIBLE);
		}
	};

	public MsgTextLayout(Context context) {
		this(context, null);
	}

	public MsgTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		iconView = new ImageView(context);
		iconView.setImageResource(R.drawable.widget_msg_icon);
		iconView.setPadding(pad, pad, pad, pad);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		badgeView = new View(context);
		badgeView.setBackgroundResource(R.drawable.widget_badge_dot);
		badgeView.setVisibility(GONE);
		int dot = (int) (8 * getResources().getDisplayMetrics().density);
		LayoutParams lp = new LayoutParams(dot, dot, Gravity.TOP | Gravity.END);
		lp.topMargin = pad / 2;
		lp.rightMargin = pad / 2;
		addView(badgeView, lp);
		setOnClickListener(this);
	}

	public void setMsgTextLayoutOnClick(ClickCallback callback) {
		this.clickCallback = callback;
	}

	public View getBadgeView() {
		return badgeView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public boolean hasUnread() {
		return badgeView.getVisibility() == VISIBLE;
	}

	/** Asks the server for the unread message count and shows the dot when it is above zero. */
	public void loadUnreadCount() {
		Context context = getContext();
		if (context instanceof BaseActivity) {
			((BaseActivity) context).doGetMsgCountUnreadTask(badgeView);
		}
	}

	public void refresh() {
		loadUnreadCount();
	}

	@Override
	public void onClick(View v) {
		if (clickCallback != null) {
			clickCallback.onClick();
		} else {
			new MessagePopup(getContext(), this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter(ACTION_UNREAD_INCREMENT);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				getContext().registerReceiver(unreadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				getContext().registerReceiver(unreadReceiver, filter);
			}
			receiverRegistered = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (receiverRegistered) {
			getContext().unregisterReceiver(unreadReceiver);
			receiverRegistered = false;
		}
		super.onDetachedFromWindow();
	}
}
