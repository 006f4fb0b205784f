/*
 * Wraps one page of dialog messages as DialogMessageBean objects, together with the total message
 * count. The setter stores the given list reference as is, so dataList is null and total is 0
 * until the setters run.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.DialogMessageBean;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class DialogListResult extends Result {
	/** 会话消息数据结果 */
	private List<DialogMessageBean> dataList;
	/** 会话消息总数 */
	private int total;

	public List<DialogMessageBean> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(List<DialogMessageBean> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
