package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class OpenLessons implements Serializable {

	public static class ContentBean implements Serializable {
		public VideoBean video;

		public VideoBean getVideo() {
			return video;
		}

		public void setVideo(VideoBean video) {
			this.video = video;
		}

	}
}
