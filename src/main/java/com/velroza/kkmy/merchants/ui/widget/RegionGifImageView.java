package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * A page of a region ad banner: an image view that can also play an animated GIF.
 */
public class RegionGifImageView extends GifImageView {
	public RegionGifImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public RegionGifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
