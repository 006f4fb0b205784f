package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * The message button of the procurement screens (see {@link MsgTextLayout}); also the sender of the "one more
 * unread message" signal that every shown message button answers by showing its dot.
 */
public class MsgLayout extends MsgTextLayout {
	public MsgLayout(Context context) {
		super(context);
	}

	public MsgLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Tells the shown message buttons that a new message has arrived. */
	public static void sendUnreadIncrement(Context context) {
		Intent intent = new Intent(ACTION_UNREAD_INCREMENT);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
