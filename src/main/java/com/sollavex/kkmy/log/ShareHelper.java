/*
 * Wraps Umeng ShareAction calls that share from one activity to WeChat friends, WeChat moments,
 * SMS and Sina Weibo. The constructor sets the image from an icon resource. setShareContent later
 * supplies title, text and URL and can replace that image with one from a path. With a URL set,
 * WeChat gets a web card and SMS and Sina get the URL appended to the text; without one, each
 * platform gets image and text, except SMS, which gets only the image. One listener handles every
 * result, shows a toast and passes the optional ShareCallback a code: 0 on success, 1 on error or
 * cancel.
 */
package com.sollavex.kkmy.log;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

public class ShareHelper {
	private Activity activity;

	private String title = "";
	private String text = "";
	private String url = "";
	private com.umeng.socialize.media.UMImage media;

	/**
	 * Title, text and URL stay empty until setShareContent is called.
	 */
	public ShareHelper(Activity activity, int icon, String title,
			String content) {
		this.activity = activity;
		initMedia(icon);
	}

	private void initMedia(int icon) {// 构造分享内容 分享的图标
		media = new com.umeng.socialize.media.UMImage(activity, icon);
	}

	/**
	 * An empty imgPath keeps the current image; an empty url sends later shares down the plain
	 * image-and-text branch.
	 */
	public void setShareContent(String title, String content, String url,
			String imgPath) {
		this.title = title;
		this.text = content;
		if (!TextUtils.isEmpty(imgPath)) {
			media = new com.umeng.socialize.media.UMImage(activity, imgPath);
		}
		this.url = url;
	}

	public void shareWeixin() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			// The web card uses title as its heading, text as its description and the current
			// image as its thumbnail.
			com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(
					url);
			web.setTitle(title);// 标题
			web.setThumb(media);// 缩略图
			web.setDescription(text);// 描述
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).withMedia(web)
					.setCallback(listener).share();
		}
	}

	public void shareWeixinCircle() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(
					url);
			web.setTitle(title);// 标题
			web.setThumb(media);// 缩略图
			web.setDescription(text);// 描述
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
					.withMedia(web).setCallback(listener).share();
		}
	}

	public void shareSms() {
		// The URL is joined to the text with no separator: text T and url U send TU. Without a URL
		// only the image is sent and the text is dropped.
		if (!TextUtils.isEmpty(url)) {
			String shareStr = text + url;
			new ShareAction(activity).setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SMS)
					.withText(shareStr).setCallback(listener).share();
		} else {
			new ShareAction(activity).setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SMS)
					.withMedia(media).setCallback(listener).share();
		}
	}

	public void shareSina() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity).setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			// Sina keeps the image and also appends the URL to the text.
			new ShareAction(activity).setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA)
					.withText(text + url).withMedia(media)
					.setCallback(listener).share();
		}
	}

	/**
	 * A field initializer, so it is set before the constructor body runs and before any share
	 * call.
	 */
	private UMShareListener listener = new UMShareListener() {// 回调监听器

		@Override
		public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
			// A successful SMS share shows no toast.
			if (platform != com.umeng.socialize.bean.SHARE_MEDIA.SMS) {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}

			notifyResult(platform, 0);
		}

		@Override
		public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
			if (t != null) {
				Logger.log("ument_share", "throw:" + t.getMessage());
			}
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			notifyResult(platform, 1);
		}

		@Override
		public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			notifyResult(platform, 1);
		}

	};

	/**
	 * Stays null until setCallback; notifyResult skips forwarding while it is null.
	 */
	private ShareCallback callback;

	public interface ShareCallback {
		public void onShareFinished(com.umeng.socialize.bean.SHARE_MEDIA platform,
				int errCode);
	}

	private void notifyResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int errCode) {
		if (callback == null) {
			return;
		}
		callback.onShareFinished(platform, errCode);
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}
}
