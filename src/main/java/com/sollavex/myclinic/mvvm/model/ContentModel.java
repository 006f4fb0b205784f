/*
 * Holds one article's values as plain properties, each with a getter and setter and no other
 * logic. Implementing Serializable lets the whole object, including its list of strings, be
 * written with Java serialization.
 */
package com.sollavex.myclinic.mvvm.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data of the server's replies (JSON field names from the getters).
 */
public class ContentModel implements Serializable {
	/**
	 * The int fields start at 0 and the String fields at null until a setter runs, so an unset
	 * count reads the same as a real zero.
	 */
	private int aid;
	private int articleType;
	private String articleUrl;
	private String author;
	private int browseNumber;
	private int collectStatus;
	private int commentNumber;
	private String coverImage;
	private String introduction;
	private int isValid;
	private int likesNumber;
	private int likesStatus;
	/**
	 * Declaring the concrete ArrayList, which implements Serializable, keeps this field
	 * serializable along with the class.
	 */
	private ArrayList<String> pptUrl;
	private String showTime;
	private String summary;
	private String title;
	private String videoUrl;

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getBrowseNumber() {
		return browseNumber;
	}

	public void setBrowseNumber(int browseNumber) {
		this.browseNumber = browseNumber;
	}

	public int getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}

	public int getCommentNumber() {
		return commentNumber;
	}

	public void setCommentNumber(int commentNumber) {
		this.commentNumber = commentNumber;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public int getLikesNumber() {
		return likesNumber;
	}

	public void setLikesNumber(int likesNumber) {
		this.likesNumber = likesNumber;
	}

	public int getLikesStatus() {
		return likesStatus;
	}

	public void setLikesStatus(int likesStatus) {
		this.likesStatus = likesStatus;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller that adds or removes items
	 * changes this object's list too.
	 */
	public ArrayList<String> getPptUrl() {
		return pptUrl;
	}

	/**
	 * Stores the caller's list by reference without copying it; null is accepted and is later
	 * returned as is by getPptUrl.
	 */
	public void setPptUrl(ArrayList<String> pptUrl) {
		this.pptUrl = pptUrl;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * Like every setter here, this overwrites the field with no checks, so any value, null
	 * included, is kept as given.
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
