/*
 * Carries three separate lists of FunctionInfoBean entries: asset functions, procurement functions
 * and store functions. Each list is set on its own, so one can be null or empty while the others
 * are filled.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.FunctionInfoBean;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class MineListResult extends Result {
	 /**资产管理数据列表*/
	private ArrayList<FunctionInfoBean> myAssetsList;
	/**采购管理数据列表*/
	private ArrayList<FunctionInfoBean> procureList;
	/**门店管理数据列表*/
	private ArrayList<FunctionInfoBean> storeList;
	
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it also appear in
	 * this result.
	 */
	public ArrayList<FunctionInfoBean> getMyAssetsList() {
		return myAssetsList;
	}
	public ArrayList<FunctionInfoBean> getProcureList() {
		return procureList;
	}
	public ArrayList<FunctionInfoBean> getStoreList() {
		return storeList;
	}
	public void setMyAssetsList(ArrayList<FunctionInfoBean> myAssetsList) {
		this.myAssetsList = myAssetsList;
	}
	public void setProcureList(ArrayList<FunctionInfoBean> procureList) {
		this.procureList = procureList;
	}
	public void setStoreList(ArrayList<FunctionInfoBean> storeList) {
		this.storeList = storeList;
	}
	 

}
