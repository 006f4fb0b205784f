/*
 * Turns a raw push message into Android notifications, app broadcasts and stored flags for the
 * merchant app. handlePush parses the JSON with fastjson and switches on the pushType code in its
 * custom content. It hands each code to a small handler that checks the login state and the order
 * or system switches before acting. Many paths end in sendNotification, which builds the target
 * activity intent with extras chosen by a business id and wraps it in a PendingIntent. Several
 * handlers store msgId and merchant fields in static BaseApplication fields just before calling
 * sendNotification, which reads them back, so that order must be kept.
 */
package com.velroza.kkmy.merchants.util;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velroza.kkmy.merchants.bean.PushMessageBean;
import com.velroza.kkmy.merchants.preferences.LoginStateStore;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.service.AutoLoginService;
import com.velroza.kkmy.merchants.ui.LoginActivity;
import com.velroza.kkmy.merchants.ui.NoticeCenterDetailActivity;
import com.velroza.kkmy.merchants.view.activity.InvitationDetailActivity;
import com.velroza.kkmy.merchants.view.activity.MessageHandResActivity;
import com.velroza.kkmy.merchants.view.activity.OrderDetailActivity;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.view.activity.VoucherListActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.log.NotificationHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseApplication;
import com.sollavex.myclinic.ui.HomeActivity;
import com.sollavex.myclinic.ui.WelcomeActivity;
import com.sollavex.myclinic.ui.widget.MsgLayout;

import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManagerUtil {

	/**
	 * Read once when the class loads; sendNotification compares it with HONEYCOMB because
	 * PendingIntent.getActivities, used to build a back stack, needs API 11.
	 */
	private static int sdkVersion = Build.VERSION.SDK_INT;
	private Context context;

	private static NotificationManager notificationManager;
	/**
	 * Its isLoginState check gates many push types, and handlers return early when it is false.
	 */
	private MerchantInfoStore userConfig;
	/**
	 * Supplies the isOrderEnabled and isSystemEnabled switches that decide whether order and
	 * system pushes produce a notification.
	 */
	private SettingPreferences loginStateManager;

	/**
	 * Each construction creates its own preference stores and reassigns the static
	 * NotificationManager shared by all instances.
	 */
	public PushManagerUtil(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		userConfig = new MerchantInfoStore(context);
		loginStateManager = new SettingPreferences(context);
	}

	/**
	 * Entry point for one raw push; unparsable JSON gives null from parseMessage and the push is
	 * dropped, and codes not listed fall to default and do nothing.
	 */
	public void handlePush(String msg, String customContent) {
		PushMessageBean pushMsg = parseMessage(msg);
		if (pushMsg == null) {
			return;
		}

		int notifyId = pushMsg.getCustom_content().getPushType();
		switch (notifyId) {

			// Shows a notification that only relaunches the app through WelcomeActivity, with no
			// extras.
			case 0:// 默认模板，跳首页
			{
				sendLauncherNotification(pushMsg.getTitle(), pushMsg.getDescription());
			}
				break;

			case 2:
			{
				// Ignored while LoginStateStore reports a logged-in session; otherwise handled
				// like codes 3 and 4.
				if (LoginStateStore.isLoggedIn(context)) {
					return;
				}
				handleLoginPush(pushMsg, notifyId);
			}
				break;

			case 3:
			case 4:
			{
				// handleLoginPush still returns when userConfig is not in login state.
				handleLoginPush(pushMsg, notifyId);
			}
				break;

			case 5:
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				handleCheckSuccess(pushMsg);
			}
				break;
			case 6:
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				handleCheckFailure(pushMsg);
			}
				break;

			case 107:// 采购员基本信息审核通过
			{
				markNotified(pushMsg);
			}
				break;
			case 108:// 采购员基本信息审核不通过
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				// Code 108 is both the business id and the notification id; sendNotification has
				// no branch for it, so LoginActivity gets only the common extras.
				if (loginStateManager.isOrderEnabled()) {
					sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 108,
							pushMsg.getCustom_content().getPushContent(), 108, LoginActivity.class);
				}
			}
				break;
			case 111:// 采购员不认可收货
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				handleMessageReject(pushMsg);
			}
				break;
			case 110:// 采购员认可收货
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				handleMessageConfirm(pushMsg);
			}
				break;

			case 109:// 后台添加采购员审核通过通知
			{
				handleInvitation(pushMsg);
			}

				break;
			case 101:// 平台新的询价
			{
				handleInquiryPush(pushMsg);
			}
				break;
			case 202: {// 个人中心刷新
				// The history flag is set only when logged in, since markNotified checks it.
				context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.refreshStaffCenter"));
				this.markNotified(pushMsg);
				break;
			}
			case 211:// 历史系统通知消息计数
			{
				if (!userConfig.isLoginState()) {
					return;
				}
				// Skips marking only when logged in and the content's isSendByEasemob is the
				// string "1"; content that fails to parse gives null from readEasemobFlag, so the
				// flag is still set.
				if (LoginStateStore.isLoggedIn(context)
						&& "1".equals(readEasemobFlag(pushMsg.getCustom_content().getPushContent()))) {
					return;
				}
				markNotified(pushMsg);
			}
				break;
			case 120:// 订单状态更新
			{
				handleNewOrder(pushMsg);
			}
				break;
			case 301: {// 平台优惠活动更新

				// Sent without a login check; sendNotification reads activityId from this content,
				// and a missing key is printed, leaving the intent without the activity extras.
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 301, pushMsg.getCustom_content()
						.getPushContent(), 301, WebViewActivity.class);
			}
				break;
			case 502: {
				if (!userConfig.isLoginState()) {
					return;
				}
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 502, pushMsg.getCustom_content()
						.getPushContent(), 502, NoticeCenterDetailActivity.class);
			}
				break;
			case 600:// 通用的扩展模版
			{
				try {
					if (!userConfig.isLoginState()) {
						return;
					}
					// The content must be a JSON object with a string type field: no type drops
					// the push, an unknown type falls back to the launcher notification, and any
					// JSONException, such as a missing msgId for types 4 and 5, is only logged.
					JSONObject jsonObj = new JSONObject(pushMsg.getCustom_content().getPushContent());
					if (!jsonObj.has("type")) {
						return;
					}
					String type = jsonObj.getString("type");
					if ("1".equals(type)) {// 平台询价
						handleInquiryPush(pushMsg);
					} else if ("2".equals(type)) {
						handleMessageReject(pushMsg);
					} else if ("3".equals(type)) {// 通知采购员审核结果
					} else if ("4".equals(type) || "5".equals(type)) {// 新订单和订单更新

						// onPushHandled runs whether or not the order switch is on, and the invite
						// broadcast follows either way.
						if (loginStateManager.isOrderEnabled()) {
							BaseApplication.msgId = new JSONObject(pushMsg.getCustom_content().getPushContent()).getInt("msgId");
							// Type 4 uses notification id 601 and type 5 uses 602, which
							// sendNotification turns into tab extras 1 and 3.
							if ("4".equals(type)) {//新订单
								sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 601, pushMsg
										.getCustom_content().getPushContent(), 601, OrderManagerActivity.class);
							} else if ("5".equals(type)) {//更新订单
								sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 602, pushMsg
										.getCustom_content().getPushContent(), 602, OrderManagerActivity.class);
							}
							BaseApplication.onPushHandled(context);
						} else {
							BaseApplication.onPushHandled(context);
						}
						context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.getinvite"));

					} else if ("6".equals(type)) {// H5链接跳往web页面
						sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 603, pushMsg
								.getCustom_content().getPushContent(), 603, WebViewActivity.class);
					} else if ("7".equals(type)) {
						sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 604, pushMsg.getCustom_content()
								.getPushContent(), 604, NoticeCenterDetailActivity.class);
					} else if ("8".equals(type)) {
						sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 502, pushMsg.getCustom_content()
								.getPushContent(), 502, NoticeCenterDetailActivity.class);
					} else if ("9".equals(type)) {//优惠券
						sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 605, pushMsg.getCustom_content()
								.getPushContent(), 605, VoucherListActivity.class);
					} else if ("10".equals(type)) {//跳往首页
						// HomeActivity as target also makes sendNotification skip the
						// WelcomeActivity back stack.
						if (userConfig.isLoginState()) {
							context.startService(new Intent(context, AutoLoginService.class));
						}
						sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 606, pushMsg.getCustom_content()
								.getPushContent(), 606, HomeActivity.class);
					} else {
						sendLauncherNotification(pushMsg.getTitle(), pushMsg.getDescription());
					}
				} catch (JSONException e) {
					Logger.d("PushManagerUtil", e.getMessage());
				}
			}
				break;
			case 700: {//路由消息
				try {
					JSONObject pushContent = new JSONObject(pushMsg.getCustom_content().getPushContent());
					// Page code 0 drops the push; any other code is looked up as a string key in
					// activity_setting.properties, with HomeActivity when the key is absent.
					int pageCode = pushContent.getInt("adPgCode");
					if (pageCode == 0) {
						return;
					}
					final Properties activitySettings = IntentRouter.loadProperties(context, "activity_setting.properties");
					
					Logger.log("com.velroza.kkmy", "adPgCode = " + pageCode + "   name = " + activitySettings.getProperty(pageCode + "", HomeActivity.class.getName()));
					String clzName = activitySettings.getProperty(pageCode + "");
					Class<?> aClass = null;
					if (clzName == null) {
						aClass = HomeActivity.class;
					} else {
						// An unknown class name throws ClassNotFoundException, caught below, so no
						// notification is shown.
						aClass = Class.forName(clzName);
					}
					
					final String adPageParam;
					// isNull is also true for a missing key, so both cases give an empty parameter
					// string.
					if (pushContent.isNull("adPageParam")) {
						adPageParam = "";
					} else {
						adPageParam = pushContent.getJSONObject("adPageParam").toString();
					}
					// The business id stays 700 while the page code travels as notifycationId,
					// which sendNotification hands to IntentRouter.
					sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 700, adPageParam, pageCode, aClass);
					
				} catch (Exception e) {
					com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				}
			}
			break;
			default:
				break;
		}
	}

	/**
	 * Uses fastjson rather than org.json; content that parses to null or throws a RuntimeException
	 * gives null, which the caller treats as not "1".
	 */
	private static String readEasemobFlag(String content) {
		try {
			com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(content);
			return json == null ? null : json.getString("isSendByEasemob");
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * 解析消息,返回PushMessageBean对象
	 */
	private PushMessageBean parseMessage(String message) {
		PushMessageBean pushMessageBean = null;
		try {
			// Any exception is printed and null returned, which handlePush treats as a message to
			// ignore.
			pushMessageBean = com.alibaba.fastjson.JSON.parseObject(message, PushMessageBean.class);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return pushMessageBean;
	}

	/**
	 * Acts only in login state; every shown notification is cancelled and the stored session
	 * cleared before the user is told.
	 */
	public void handleLoginPush(final PushMessageBean pushMsg, final int notifycationId) {
		if (!userConfig.isLoginState()) {//如果目前不是登录状态不处理push
			return;
		}

		notificationManager.cancelAll();
		releaseResources();
		
		BaseApplication.loginPushType = notifycationId;
		// With the app in front and BaseActivity.counter equal to 1, a broadcast carrying the code
		// as type replaces the notification; otherwise LoginActivity opens from a notification
		// whose business id 2, 3 or 4 adds onlyLogin.
		if (CommonUtils.isAppOnTop(context) && BaseActivity.counter == 1) {
			BaseApplication.onPushHandled(context);
			Intent toOtherIntent = new Intent("com.velroza.kkmy.merchants.tother");
			toOtherIntent.putExtra("type", notifycationId);
			context.sendBroadcast(toOtherIntent);
		} else {
			sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), notifycationId, null, notifycationId, LoginActivity.class);
		}
	}

	/**
	 * pushContent may be null, as from handleLoginPush; the branches that parse it are not reached
	 * for those business ids.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void sendNotification(final String title, final String description, int bizId, final String pushContent, final int notifycationId,
			final Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("pushType", bizId);
		intent.putExtra("pushContent", pushContent);
		intent.putExtra("isFromNotice", true);

		if (bizId == 301) {// 平台优惠activityId
			try {
				JSONObject object = new JSONObject(pushContent);
				int activityId = object.getInt("activityId");
				intent.putExtra("activityId", activityId);
				intent.putExtra("urlType", 3);
				intent.putExtra("entranceType", "1");
			} catch (JSONException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		} else if ((bizId == 2) || (bizId == 3)
				|| (bizId == 4)) {
			intent.putExtra("onlyLogin", true);
		} else if (bizId == 502 || bizId == 604) {
			intent.putExtra("index", 0);
			intent.putExtra("title", "系统消息");
		} else if (bizId == 110) {
			intent.putExtra("isAutoLogin", false);
			intent.putExtra("str1", description);
			intent.putExtra("str2", "");
			intent.putExtra("type", MessageHandResActivity.TYPE_TWO);
			intent.putExtra("msgId", BaseApplication.msgId);
		} else if (bizId == 111) {
			intent.putExtra("str1", description);
			intent.putExtra("str2", "");
			intent.putExtra("type", MessageHandResActivity.TYPE_ONE);
			intent.putExtra("msgId", BaseApplication.msgId);
		} else if (bizId == 5) {
			intent.putExtra("isAutoLogin", false);
			intent.putExtra("str1", description);
			intent.putExtra("str2", "");
			intent.putExtra("type", MessageHandResActivity.TYPE_FOUR);
			intent.putExtra("msgId", BaseApplication.msgId);
		} else if (bizId == 6) {
			intent.putExtra("str1", description);
			intent.putExtra("str2", "");
			intent.putExtra("type", MessageHandResActivity.TYPE_THREE);
			intent.putExtra("msgId", BaseApplication.msgId);
		} else if (bizId == 101) {// 询价信息
		} else if (bizId == 109) {
			// Relies on handleInvitation having just stored merchantId and msgId in
			// BaseApplication.
			intent.putExtra("merchantId", BaseApplication.merchantId);
			intent.putExtra("msgId", BaseApplication.msgId);
		} else if (bizId == 601) {
			intent.putExtra("tab", 1);
		} else if (bizId == 602) {
			intent.putExtra("tab", 3);
		} else if (bizId == 603) {// 平台优惠
			try {
				JSONObject object = new JSONObject(pushContent);
				String url = object.getString("value");
				intent.putExtra("url", url);
				intent.putExtra("urlType", 0);
				intent.putExtra("hideNav", false);
			} catch (JSONException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		} else if (bizId == 700) {
			IntentRouter router = new IntentRouter(context);
			// Receives the page code rather than bizId, plus the adPageParam string.
			router.putRouteExtras(intent, notifycationId, pushContent);
		} else if (605 == bizId) {
			try {
				JSONObject content = new JSONObject(pushContent);
				int msgId = 0;
				if (content.has("msgId")) {
					msgId = content.getInt("msgId");
				}
				// Adds the content's msgId, or 0 when absent: msgId 12 gives 617, so each voucher
				// message passes its own id, while the pushType extra set earlier stays 605.
				bizId += msgId;
			} catch (JSONException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent contentIntent = null;
		// Except for HomeActivity targets, the PendingIntent starts WelcomeActivity and then the
		// target, so backing out of the target lands on the welcome screen.
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB && !HomeActivity.class.getName().equals(cls.getName())) {
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launcherIntent.setClass(context, WelcomeActivity.class);
			launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			// A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
			// cannot overwrite the extras of an earlier notification still shown.
			contentIntent = PendingIntent.getActivities(context.getApplicationContext(), UUID.randomUUID().hashCode(),
					new Intent[] { launcherIntent, intent }, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			contentIntent = PendingIntent.getActivity(context.getApplicationContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// The unread count is raised for each notification sent here; sendLauncherNotification
		// does not raise it.
		MsgLayout.sendUnreadIncrement(context);
		NotificationHelper.getInstance().showNotification(context, title, description, contentIntent, bizId, getSmallIcon(), R.mipmap.ic_launcher);
	}

	private static int getSmallIcon() {
		// From Lollipop a dedicated drawable is the small icon; earlier versions reuse the
		// launcher icon.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_notification : R.mipmap.ic_launcher;
	}

	/**
	 * Relaunches the app through WelcomeActivity with no extras and id 0 on every call.
	 */
	private void sendLauncherNotification(String title, String description) {
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherIntent.setClass(context, WelcomeActivity.class);
		launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent contentIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationHelper.getInstance().showNotification(context, title, description, contentIntent, 0, getSmallIcon(), R.mipmap.ic_launcher);
	}

	/**
	 * Marks the app as kicked offline, wipes the stored login session and clears both inquiry
	 * flags.
	 */
	private void releaseResources() {
		Logger.log("com.velroza.kkmy.merchants", "------------被踢下线，释放资源-----------");

		BaseApplication.isKickedOffline = true;
		MerchantInfoStore store = new MerchantInfoStore(context);
		store.clearLoginSession();
		store.setHaveHistoryInquiry(false);
		store.setHaveNewInquiry(false);
	}

	/**
	 * Sets the history flag only when logged in; the message itself is not read.
	 */
	private void markNotified(PushMessageBean pushMsg) {
		if (userConfig.isLoginState()) {
			userConfig.setHaveHistoryInquiry(true);
		}
	}

	private void handleInquiryPush(PushMessageBean pushMsg) {
		if (!userConfig.isLoginState()) {
			return;
		} else {
			userConfig.setHaveNewInquiry(true);
			BaseApplication.onPushHandled(context);
			// Ordered broadcast with no receiver permission, so receivers run one at a time.
			context.sendOrderedBroadcast(new Intent("com.velroza.kkmy.merchants.getinquiry"), null);
		}
	}

	private void handleInvitation(PushMessageBean pushMsg) {
		if (!userConfig.isLoginState()) {
			return;
		}
		// merchantName, msgId and merchantId are copied in that order; a missing key stops the
		// copy partway and skips the notification.
		if (loginStateManager.isSystemEnabled()) {
			try {
				String pushContent = pushMsg.getCustom_content().getPushContent();
				JSONObject jsonObj = new JSONObject(pushContent);
				BaseApplication.merchantName = jsonObj.getString("merchantName");
				BaseApplication.msgId = jsonObj.getInt("msgId");
				BaseApplication.merchantId = jsonObj.getInt("merchantId");
				// No notification, and no onPushHandled, while LoginActivity or WelcomeActivity is
				// on top.
				if (!CommonUtils.isTopActivity(context, LoginActivity.class.getName())
						&& !CommonUtils.isTopActivity(context, WelcomeActivity.class.getName())) {
					sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 109, pushMsg.getCustom_content()
							.getPushContent(), 109, InvitationDetailActivity.class);
					BaseApplication.onPushHandled(context);
				}
			} catch (JSONException e) {
				Logger.d("PushManagerUtil", e.getMessage());
			}
		} else {
			BaseApplication.onPushHandled(context);
		}
		// The invite broadcast goes out on every path past the login check, parse failures
		// included.
		context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.getinvite"));
	}

	private void handleMessageConfirm(PushMessageBean pushMsg) {
		if (loginStateManager.isSystemEnabled()) {
			if (userConfig.isLoginState()) {
				context.startService(new Intent(context, AutoLoginService.class));
			}
			try {
				String pushContent = pushMsg.getCustom_content().getPushContent();
				JSONObject jsonObj = new JSONObject(pushContent);
				// Must precede sendNotification, which copies BaseApplication.msgId into the
				// intent.
				BaseApplication.msgId = jsonObj.getInt("msgId");
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 110, pushMsg.getCustom_content()
						.getPushContent(), 110, MessageHandResActivity.class);
				BaseApplication.onPushHandled(context);
			} catch (JSONException e) {
				Logger.d("PushManagerUtil", e.getMessage());
			}
		} else {
			BaseApplication.onPushHandled(context);
		}
		context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.getinvite"));
	}

	private void handleMessageReject(PushMessageBean pushMsg) {
		// Business id 111 maps to TYPE_ONE; with the system switch off only onPushHandled runs
		// before the invite broadcast.
		if (loginStateManager.isSystemEnabled()) {
			try {
				String pushContent = pushMsg.getCustom_content().getPushContent();
				JSONObject jsonObj = new JSONObject(pushContent);
				BaseApplication.msgId = jsonObj.getInt("msgId");
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 111, pushMsg.getCustom_content()
						.getPushContent(), 111, MessageHandResActivity.class);
				BaseApplication.onPushHandled(context);
			} catch (JSONException e) {
				Logger.d("PushManagerUtil", e.getMessage());
			}
		} else {
			BaseApplication.onPushHandled(context);
		}
		context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.getinvite"));
	}

	private void handleNewOrder(PushMessageBean pushMsg) {
		if (!userConfig.isLoginState()) {
			return;
		}
		// The content passes unparsed to OrderDetailActivity, and a neworder broadcast follows the
		// notification.
		if (!loginStateManager.isOrderEnabled()) {
			return;
		}
		String pushContent = pushMsg.getCustom_content().getPushContent();
		sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 120, pushContent, 120,
				OrderDetailActivity.class);
		Intent intent = new Intent("com.velroza.kkmy.merchants.neworder");
		context.sendBroadcast(intent);
	}

	private void handleCheckSuccess(PushMessageBean pushMsg) {
		// Starts AutoLoginService first, then follows the msgId and notify pattern with business
		// id 5, which maps to TYPE_FOUR with isAutoLogin false.
		if (userConfig.isLoginState()) {
			context.startService(new Intent(context, AutoLoginService.class));
		}
		if (loginStateManager.isSystemEnabled()) {
			try {
				String pushContent = pushMsg.getCustom_content().getPushContent();
				JSONObject jsonObj = new JSONObject(pushContent);
				BaseApplication.msgId = jsonObj.getInt("msgId");
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 5, pushMsg.getCustom_content()
						.getPushContent(), 5, MessageHandResActivity.class);
				BaseApplication.onPushHandled(context);
			} catch (JSONException e) {
				Logger.d("PushManagerUtil", e.getMessage());
			}
		} else {
			BaseApplication.onPushHandled(context);
		}
		context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.CheckSuccess"));

	}

	private void handleCheckFailure(PushMessageBean pushMsg) {
		// Same pattern without the service start, using business id 6 (TYPE_THREE) and the
		// CheckFailure broadcast.
		if (loginStateManager.isSystemEnabled()) {
			try {
				String pushContent = pushMsg.getCustom_content().getPushContent();
				JSONObject jsonObj = new JSONObject(pushContent);
				BaseApplication.msgId = jsonObj.getInt("msgId");
				sendNotification(pushMsg.getTitle(), pushMsg.getDescription(), 6, pushMsg.getCustom_content()
						.getPushContent(), 6, MessageHandResActivity.class);
				BaseApplication.onPushHandled(context);
			} catch (JSONException e) {
				Logger.d("PushManagerUtil", e.getMessage());
			}
		} else {
			BaseApplication.onPushHandled(context);
		}
		context.sendBroadcast(new Intent("com.velroza.kkmy.merchants.CheckFailure"));
	}

}
