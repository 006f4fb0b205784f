/*
 * Shows one image full screen, using the address in the "url" extra, and closes on any touch.
 * Network addresses are rewritten by NetworkUtils.convertImageUrl before the shared Universal
 * Image Loader instance loads them into the view.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

/**
 * 大图预览
 */
public class PicturePreviewActivity extends BaseActivity {

	private ImageLoader imageLoader;
	private String imageUrl;
	private ImageView imageView;

	@Override
	protected void initData() {
		imageLoader = ImageLoader.getInstance();
		Intent intent = getIntent();
		if (intent != null) {
			imageUrl = intent.getStringExtra("url");
			// Other values, such as local paths or a missing extra, go to the loader unchanged.
			if (URLUtil.isNetworkUrl(imageUrl)) {
				imageUrl = NetworkUtils.convertImageUrl(imageUrl);
			}
		}
	}

	@Override
	protected void initView() {

		setContentView(R.layout.window_picture_detail);
		imageView = (ImageView) findViewById(R.id.imageView);

	}

	@Override
	protected void initListener() {

		imageLoader.displayImage(imageUrl, imageView);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event closes the preview, whatever the base class returns.
		finish();
		return super.onTouchEvent(event);
	}
}
