package com.velroza.kkmy.merchants.pay2;

import android.os.Handler;
import android.os.Message;

/**
 * Base of the pay helpers: reports the state of a payment to the cashier's Handler.
 * A status is an empty message (2 failed, 4 show progress, 5 dismiss progress); a result carries the
 * server's code in arg1 and its message in obj (read by CashierDeskViewModel for 24001/24002).
 */
public class BasePayHandler {

	public static void sendStatus(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	public static void sendResultMessage(Handler handler, int what, int code, String msg) {
		handler.sendMessage(handler.obtainMessage(what, code, 0, msg));
	}

	public static void sendResult(Handler handler, int what, int code, String msg) {
		sendResultMessage(handler, what, code, msg);
	}
}
