/*
 * Builds ViewPager pages for a list of LocalFile images. Each page is inflated from
 * item_album_pager and added to the container, and its image view is handed to ImageLoaderHelper
 * with the file's original URI. The inflated layout itself serves as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.bean.LocalFile;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;

import java.util.List;

/**
 * ViewPager adapter for local images
 * 
 */
public class LocalViewPagerAdapter extends PagerAdapter {

	private List<LocalFile> files;

	private ImageLoaderHelper imageLoader;

	public LocalViewPagerAdapter(Context context, List<LocalFile> files) {
		this.files = files;
		imageLoader = new ImageLoaderHelper(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {

		// POSITION_NONE makes every page get rebuilt after notifyDataSetChanged.
		return POSITION_NONE;
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = View.inflate(container.getContext(),
				R.layout.item_album_pager, null);

		container.addView(imageLayout);
		assert imageLayout != null;

		ImageView imageView = (ImageView) imageLayout
				.findViewById(android.support.design.R.id.image);

		LocalFile file = files.get(position);
		String path = "";
		// A null entry passes an empty path to the loader rather than throwing.
		if (file != null)
			path = file.getOriginalUri();

		imageLoader.displayImage(path, imageView);

		imageView.setVisibility(View.VISIBLE);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	

}
