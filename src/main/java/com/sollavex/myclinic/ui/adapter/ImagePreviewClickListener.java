/*
 * Passes a tap on a comment's image grid to CommentExpandableAdapter.previewImages, along with
 * that comment's URL list, which becomes the obj of the preview message.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class ImagePreviewClickListener implements AdapterView.OnItemClickListener {

	private final CommentExpandableAdapter adapter;
	private final List imageUrls;

	ImagePreviewClickListener(CommentExpandableAdapter adapter, List imageUrls) {
		this.adapter = adapter;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.previewImages(imageUrls, parent, view, position, id);
	}
}
