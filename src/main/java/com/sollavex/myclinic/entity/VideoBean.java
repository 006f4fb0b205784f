package com.sollavex.myclinic.entity;

import java.io.Serializable;

/**
 * A video of the clinic content (lessons, lease products): its cover, file id and the route (code, parameters)
 * that a tap opens.
 */
public class VideoBean implements Serializable {
	public String title;
	public String coverImageUrl;
	public int fileId;
	public String code;
	public String parameters;
}
