/*
 * Wraps one page of MerchantStaffInfo employee records and the overall employee count. The list
 * passed to setDataList is kept by reference, so dataList reads null and total reads 0 until the
 * setters are called.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.MerchantStaffInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class EmployeeManageResult extends Result {
	
	/** 员工对象列表 */
	private List<MerchantStaffInfo> dataList;

	/** 员工总数 */
	private int total;

	public List<MerchantStaffInfo> getDataList() {
		return dataList;
	}

	public int getTotal() {
		return total;
	}

	public void setDataList(List<MerchantStaffInfo> dataList) {
		this.dataList = dataList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
