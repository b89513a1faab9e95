/*
 * Holds one search result as read by Gson. Gson maps the JSON keys name, code, is_index, type and
 * yield onto the fields, and the isFocus flag is kept alongside them.
 */
package com.jalvirex.aqf.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索请求返回的对象
 * 
 */
public class SearchFundBean implements Serializable {

	@SerializedName("name")
	private String name;
	@SerializedName("code")
	private String code;
	@SerializedName("is_index")
	private Integer isIndex;
	@SerializedName("type")
	private String type;
	@SerializedName("yield")
	private String yield;
	private boolean isFocus;

	public String getType() {
		// Missing or blank types fall back to "1": null, the literal text "null" and "" all return
		// "1", while a value such as "2" is returned unchanged.
		if(type == null || "null".equals(type) || "".equals(type)){
			return "1";
		}
		return type;
	}

	public String getCode() {
		return code;
	}

	public Integer getIsIndex() {
		return isIndex;
	}

	public String getName() {
		return name;
	}

	public String getYield() {
		return yield;
	}

	public boolean isFocus() {
		return isFocus;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

	public void setIsIndex(Integer isIndex) {
		this.isIndex = isIndex;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

}
