package com.velroza.kkmy.merchants.net;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for pictures sent in chat (ImageMessage): kept in memory and on disk.
 */
public class ImageOptionsFactory {

	public static DisplayImageOptions create() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
