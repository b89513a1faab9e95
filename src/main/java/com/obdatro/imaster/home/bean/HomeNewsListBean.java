/*
 * Gson model for a page of home news: the items, the page size, a selfStockCount value and a
 * PositionBean of id and ctime pairs. Only getters exist, so instances are filled by
 * deserialization.
 */
package com.obdatro.imaster.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeNewsListBean implements Serializable {

	/**
	 * An explicit value, so Java serialization does not derive one from the class shape.
	 */
	private static final long serialVersionUID = 8066522686025473545L;

	@SerializedName("selfStockCount")
	private int selfStockCount;

	@SerializedName("pageSize")
	private int pageSize;

	@SerializedName("position")
	private PositionBean positionBean;

	@SerializedName("list")
	private List<HomeNewsBean> list;

	public List<HomeNewsBean> getList() {
		return list;
	}

	public int getPageSize() {
		return pageSize;
	}

	public PositionBean getPositionBean() {
		return positionBean;
	}

	public int getSelfStockCount() {
		return selfStockCount;
	}
}
