/*
 * Holds two lists: hot topics as HomeThemeBean and theme news as HomeThemeNewsBean. Either one is
 * null unless set, so callers should check before iterating.
 */
package com.obdatro.imaster.home.bean;

import java.util.List;

public class HomeThemeJson {

	private List<HomeThemeBean> hotTopics;
	private List<HomeThemeNewsBean> list;

	public List<HomeThemeBean> getHotTopics() {
		return hotTopics;
	}

	public List<HomeThemeNewsBean> getList() {
		return list;
	}

	public void setHotTopics(List<HomeThemeBean> hotTopics) {
		this.hotTopics = hotTopics;
	}

	public void setList(List<HomeThemeNewsBean> list) {
		this.list = list;
	}
}
