/*
 * Holds the details of one voice consultation project: its name, content, creation and finish
 * times, and three scores. The class is Serializable with a fixed version id, so an instance can
 * be written out as a whole and read back.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;

/**
 * 语音问诊项目详情信息
 */
public class SpeechDetailResult extends Result implements Serializable{

	/**
	 * The version id is fixed so that serialized copies still load after compatible changes to the
	 * class. Changing it makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6330258723322089696L;
	/**内容*/
	private String content;
	/**创建时间*/
	private String datetime;
	/**完成时间*/
	private String finishtime;
	/**得分*/
	private int getscore;
	/**id*/
	private int id;
	/**最大得分*/
	private int maxscore;
	/**满分*/
	private int projectfullscore;
	/**项目名称*/
	private String speakname;
	
	public String getContent() {
		return content;
	}
	/**
	 * datetime and finishtime are strings, not longs, so they must be parsed before any ordering
	 * or time arithmetic.
	 */
	public String getDatetime() {
		return datetime;
	}
	public String getFinishtime() {
		return finishtime;
	}
	/**
	 * getscore is the score earned, maxscore the highest score, and projectfullscore the full
	 * mark. For example, getscore 72 against projectfullscore 100 is 72 percent.
	 */
	public int getGetscore() {
		return getscore;
	}
	public int getId() {
		return id;
	}
	public int getMaxscore() {
		return maxscore;
	}
	public int getProjectfullscore() {
		return projectfullscore;
	}
	public String getSpeakname() {
		return speakname;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}
	public void setGetscore(int getscore) {
		this.getscore = getscore;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMaxscore(int maxscore) {
		this.maxscore = maxscore;
	}
	public void setProjectfullscore(int projectfullscore) {
		this.projectfullscore = projectfullscore;
	}
	public void setSpeakname(String speakname) {
		this.speakname = speakname;
	}
	
}
