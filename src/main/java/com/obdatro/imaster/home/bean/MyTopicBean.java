/*
 * Gson model with only the mytopic list. It uses the same key and type as MyAndHotTopicBean, so
 * the same JSON field fills either class.
 */
package com.obdatro.imaster.home.bean;

import com.google.gson.annotations.SerializedName;
import com.obdatro.imaster.level2.model.ListBean;
import com.jalvirex.aqf.bean.SearchTopicBean;

import java.io.Serializable;

public class MyTopicBean implements Serializable {

	private static final long serialVersionUID = -404235972506022316L;

	@SerializedName("mytopic")
	private ListBean<SearchTopicBean> mMyTopicList;

	public ListBean<SearchTopicBean> getMyTopicList() {
		return mMyTopicList;
	}

	public void setMyTopicList(ListBean<SearchTopicBean> mMyTopicList) {
		this.mMyTopicList = mMyTopicList;
	}

}
