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
	private com.umeng.socialize.media.f media;

	public ShareHelper(Activity activity, int icon, String title,
			String content) {
		this.activity = activity;
		initMedia(icon);
	}

	private void initMedia(int icon) {// 构造分享内容 分享的图标
		media = new com.umeng.socialize.media.f(activity, icon);
	}

	public void setShareContent(String title, String content, String url,
			String imgPath) {
		this.title = title;
		this.text = content;
		if (!TextUtils.isEmpty(imgPath)) {
			media = new com.umeng.socialize.media.f(activity, imgPath);
		}
		this.url = url;
	}

	public void shareWeixin() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.c.b_2.WEIXIN)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			com.umeng.socialize.media.i web = new com.umeng.socialize.media.i(
					url);
			web.b(title);// 标题
			web.a(media);// 缩略图
			web.a(text);// 描述
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.c.b_2.WEIXIN).withMedia(web)
					.setCallback(listener).share();
		}
	}

	public void shareWeixinCircle() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.c.b_2.WEIXIN_CIRCLE)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			com.umeng.socialize.media.i web = new com.umeng.socialize.media.i(
					url);
			web.b(title);// 标题
			web.a(media);// 缩略图
			web.a(text);// 描述
			new ShareAction(activity)
					.setPlatform(com.umeng.socialize.c.b_2.WEIXIN_CIRCLE)
					.withMedia(web).setCallback(listener).share();
		}
	}

	public void shareSms() {
		if (!TextUtils.isEmpty(url)) {
			String shareStr = text + url;
			new ShareAction(activity).setPlatform(com.umeng.socialize.c.b_2.SMS)
					.withText(shareStr).setCallback(listener).share();
		} else {
			new ShareAction(activity).setPlatform(com.umeng.socialize.c.b_2.SMS)
					.withMedia(media).setCallback(listener).share();
		}
	}

	public void shareSina() {
		if (TextUtils.isEmpty(url)) {
			new ShareAction(activity).setPlatform(com.umeng.socialize.c.b_2.SINA)
					.withMedia(media).withText(text).setCallback(listener)
					.share();
		} else {
			new ShareAction(activity).setPlatform(com.umeng.socialize.c.b_2.SINA)
					.withText(text + url).withMedia(media)
					.setCallback(listener).share();
		}
	}

	private UMShareListener listener = new UMShareListener() {// 回调监听器

		@Override
		public void onStart(com.umeng.socialize.c.b_2 platform) {

		}

		@Override
		public void onResult(com.umeng.socialize.c.b_2 platform) {
			if (platform != com.umeng.socialize.c.b_2.SMS) {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}

			notifyResult(platform, 0);
		}

		@Override
		public void onError(com.umeng.socialize.c.b_2 platform, Throwable t) {
			if (t != null) {
				Logger.log("ument_share", "throw:" + t.getMessage());
			}
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			notifyResult(platform, 1);
		}

		@Override
		public void onCancel(com.umeng.socialize.c.b_2 platform) {
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			notifyResult(platform, 1);
		}

	};

	private ShareCallback callback;

	public interface ShareCallback {
		public void onShareFinished(com.umeng.socialize.c.b_2 platform,
				int errCode);
	}

	private void notifyResult(com.umeng.socialize.c.b_2 platform, int errCode) {
		if (callback == null) {
			return;
		}
		callback.onShareFinished(platform, errCode);
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}
}
