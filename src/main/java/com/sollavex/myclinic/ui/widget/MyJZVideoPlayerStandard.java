package com.sollavex.myclinic.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.entity.VideoInfo;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack;

import cn.jzvd.JZVideoPlayerStandard;
import retrofit2.Call;

/**
 * The clinic's video player. A product or lease video is set up without its address (setFile_id, setProduct_id,
 * setVideo_flags): when play is pressed, the player asks the server for the play address of that file, then
 * plays it. An article video is played from the address given to setUp. isClickTinyClose tells whether the user
 * closed the small floating window.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

	public enum VideoType {
		ProductVideo, LeaseVideo, ArticleVideo
	}

	public boolean isClickTinyClose;
	private String fileId;
	private String productId;
	private VideoType videoFlags = VideoType.ArticleVideo;

	public MyJZVideoPlayerStandard(Context context) {
		super(context);
	}

	public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFile_id(String fileId) {
		this.fileId = fileId;
	}

	public void setProduct_id(String productId) {
		this.productId = productId;
	}

	public void setVideo_flags(VideoType flags) {
		this.videoFlags = flags;
	}

	public VideoType getVideo_flags() {
		return videoFlags;
	}

	private boolean hasUrl() {
		Object url = dataSourceObjects == null || dataSourceObjects.length == 0 ? null
				: cn.jzvd.JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex);
		return url != null && !TextUtils.isEmpty(url.toString());
	}

	@Override
	public void startVideo() {
		if (videoFlags != VideoType.ArticleVideo && !hasUrl() && !TextUtils.isEmpty(fileId)) {
			loadPlayUrl();
			return;
		}
		super.startVideo();
	}

	/** Asks the server for the play address of the file, then plays it. */
	private void loadPlayUrl() {
		String siteId = "" + new MerchantInfoStore(getContext()).getSiteId();
		Call<HttpResult<VideoInfo>> call = videoFlags == VideoType.ProductVideo
				? HttpCall.getApiService(getContext()).getProduct(productId, fileId, siteId)
				: HttpCall.getApiService(getContext()).getClinicLeaseVideoById(productId, fileId, siteId);
		call.enqueue(new HttpCallBack<HttpResult<VideoInfo>>(getContext()) {
			@Override
			public void onSuccess(HttpResult<VideoInfo> result) {
				if (result != null && result.getResult() != null
						&& !TextUtils.isEmpty(result.getResult().getPlayFileUrl())) {
					setUp(result.getResult().getPlayFileUrl(), currentScreen);
					MyJZVideoPlayerStandard.super.startVideo();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == cn.jzvd.R.id.back_tiny) {
			isClickTinyClose = true;
		}
		super.onClick(v);
	}
}
