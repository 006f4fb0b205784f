/*
 * Fills each cell of a comment's image grid with one image loaded from a URL string. It uses the
 * ImageLoaderHelper passed in by CommentExpandableAdapter and shows clinic_home_icon_default as
 * the fallback drawable.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;

import java.util.List;

public class CommentImageAdapter extends BaseListAdapter<String> {

	private ImageLoaderHelper imageLoader;
	
	public CommentImageAdapter(Context context, List<String> data, ImageLoaderHelper imageLoader) {
		super(context, data);
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ItemViewHolder.get is given the recycled view and the layout; the grid shows the view
		// that getConvertView returns.
		ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.main_comment_img_list_item);
		
		ImageView picView = (ImageView) holder.findViewById(R.id.iv_pic);
		
		final String url = getItem(position);
		imageLoader.displayImage(url, picView, R.drawable.clinic_home_icon_default);
		
		return holder.getConvertView();
	}

}
