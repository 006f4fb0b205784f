/*
 * Carries two lists of CategoryInfo tags for choosing VIP labels: a list of frequently used tags
 * and the full list of tag types. The two lists are stored separately, so a tag may appear in
 * both. Each list is null until its setter runs.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class VipLableChooseResult extends Result {
	/** 常用标签列表 */
	private List<CategoryInfo> usualTagList;
	/** 全部标签列表 */
	private List<CategoryInfo> tagTypeList;

	public List<CategoryInfo> getTagTypeList() {
		return tagTypeList;
	}

	public List<CategoryInfo> getUsualTagList() {
		return usualTagList;
	}

	public void setTagTypeList(List<CategoryInfo> tagTypeList) {
		this.tagTypeList = tagTypeList;
	}

	public void setUsualTagList(List<CategoryInfo> usualTagList) {
		this.usualTagList = usualTagList;
	}

}
