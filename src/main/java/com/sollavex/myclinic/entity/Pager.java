/*
 * Carries one page of a list reply: the items of type T, the page number and the totals. The
 * accessors are plain, and nothing checks the numbers against one another or against the list.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a clinic list reply: {"list": [...], "pageNo": n, "totalCount": n, "totalPage": n}.
 */
public class Pager<T> implements Serializable {
	/**
	 * Null until set; the getter returns this same list, not a copy.
	 */
	private ArrayList<T> list;
	private int pageNo;
	private int totalCount;
	private int totalPage;

	public ArrayList<T> getList() {
		return list;
	}

	public void setList(ArrayList<T> list) {
		this.list = list;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
