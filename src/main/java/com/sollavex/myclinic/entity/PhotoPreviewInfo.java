package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures to preview full screen, and the one to show first (from a web page's JSON or from a list of URLs).
 */
public class PhotoPreviewInfo implements Serializable {
	private int index;
	private ArrayList<PhotoInfo> photoList = new ArrayList<PhotoInfo>();

	public static PhotoPreviewInfo createPhotoPreviewInfo(int index, List<String> urls) {
		PhotoPreviewInfo info = new PhotoPreviewInfo();
		info.index = index;
		if (urls != null) {
			for (String url : urls) {
				PhotoInfo photo = new PhotoInfo();
				photo.setUrl(url);
				info.photoList.add(photo);
			}
		}
		return info;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public ArrayList<PhotoInfo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<PhotoInfo> photoList) {
		this.photoList = photoList;
	}

	public static class PhotoInfo implements Serializable {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
