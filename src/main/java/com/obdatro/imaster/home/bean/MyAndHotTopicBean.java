/*
 * Gson model that carries two topic lists side by side: hot topics under the key hottopic and the
 * user's own under mytopic. Each list is a ListBean of SearchTopicBean. Getter and setter names
 * drop the m prefix of the fields.
 */
package com.obdatro.imaster.home.bean;

import com.google.gson.annotations.SerializedName;
import com.obdatro.imaster.level2.model.ListBean;
import com.jalvirex.aqf.bean.SearchTopicBean;

import java.io.Serializable;

public class MyAndHotTopicBean implements Serializable {

	private static final long serialVersionUID = -2270409534968305699L;

	@SerializedName("hottopic")
	private ListBean<SearchTopicBean> mHotTopicList;

	@SerializedName("mytopic")
	private ListBean<SearchTopicBean> mMyTopicList;

	public ListBean<SearchTopicBean> getHotTopicList() {
		return mHotTopicList;
	}

	public ListBean<SearchTopicBean> getMyTopicList() {
		return mMyTopicList;
	}

	public void setHotTopicList(ListBean<SearchTopicBean> mHotTopicList) {
		this.mHotTopicList = mHotTopicList;
	}

	public void setMyTopicList(ListBean<SearchTopicBean> mMyTopicList) {
		this.mMyTopicList = mMyTopicList;
	}

}
