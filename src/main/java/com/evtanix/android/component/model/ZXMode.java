/*
 * Holds a title, URL and action key for one text item. Its getters return "" instead of null or
 * empty, and getJSONSObject turns the three values into a JSONObject.
 */
package com.evtanix.android.component.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个对应zx_home的子view的固定model 主要用于显示一个文字，类似一个textview
 * 
 *
 */
public class ZXMode implements Serializable{
	
	/**
	 * Fixed so that serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = -7711267021340455360L;
	
	public static final String NEWS_URL = "newsUrl";
	public static final String NEWS_TITLE = "newsTitle";
	public static final String NEWS_ACTION_KEY = "actionKey";
	
	private String newsTitle;
	private String newsUrl;
	private String actionKey;
	
	public ZXMode(){
		
	}
	
	public String getActionKey() {
		// Null and empty both come back as "", so callers cannot tell an unset value from an empty
		// one.
		return TextUtils.isEmpty(actionKey) ? "": actionKey ;
	}

	public String getNewsTitle(){
		return TextUtils.isEmpty(newsTitle) ? "": newsTitle ;
	}
	
	public String getNewsUrl() {
		return TextUtils.isEmpty(newsUrl) ?  "": newsUrl;
	}
	
	/**
	 * 构造方法
	 * @param newsTitle 标题
	 * @param newsUrl url
	 * @param actionKey actionKey
	 */
	public ZXMode(String newsTitle , String newsUrl , String actionKey ){
		this.newsTitle = newsTitle ;
		this.newsUrl = newsUrl ;
		this.actionKey= actionKey;
	}
	
	/**
	 * 获取model 对应的json 对象
	 * @return json 
	 */
	public JSONObject getJSONSObject(){
		// All three values must be non-null; empty strings still pass, even though the getters
		// treat them like null.
		if(newsTitle == null || newsUrl == null || actionKey == null){
			return null;
		}
		JSONObject mObject = new JSONObject() ;
		try {
			mObject.putOpt(NEWS_TITLE, newsTitle);
			mObject.putOpt(NEWS_URL, newsUrl);
			mObject.putOpt(NEWS_ACTION_KEY, actionKey);
		} catch (JSONException e) {
			// On a JSONException, the object is still returned, holding whatever keys were put
			// before the failure.
			e.printStackTrace();
		}
		return mObject; 
	} 
	
	
	
	
	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}
	
	
	
}
