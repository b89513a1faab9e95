/*
 * Parses a server JSON reply once, in the constructor, into an error code, an error message and
 * the object under "data", and serves typed reads of that object's keys. Reads go through
 * jsonObject(), so a missing or non-object "data" behaves as an empty object and every getter
 * returns its default. There is no row cursor: next() is always false and getResult ignores the
 * row index.
 */
package com.jalvirex.android.jiuzhou_invest.ui.net;

import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Results;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results接口的实现类
 */
public class SubDefaultResults implements Results{
	
	private int errorCode;
	
	private String errorMessage;
	
	private JSONObject result = null;
	
	/**
	 * 从服务器返回的Json对象中解析出错误码、错误信息、查询结果
	 * @param content 服务器传送的Json字符串
	 */
	public SubDefaultResults(String content){
		try {
			JSONObject json = new JSONObject(content);
			// "code" wins over "error_no", and "msg" over "error_info"; if neither key of a pair
			// exists, getInt or getString throws and the catch sets -1.
			if(!json.has("code")) {
				errorCode = json.getInt("error_no");
			} else {
				errorCode = json.getInt("code");
			}

			if(!json.has("msg")) {
				errorMessage = json.getString("error_info");
			}else {
				errorMessage = json.getString("msg");
			}


			if(json.has("data"))
			{
				// optJSONObject gives null when "data" is an array or other non-object, so result
				// stays null just as when the key is absent.
				result = json.optJSONObject("data");
			}

			String msg = "parse result:" + result;
			Logger.info(msg);
		} catch (JSONException e) {
			// This also overwrites a code already read, e.g. {"code":0} with no "msg" or
			// "error_info" ends as -1.
			errorCode = -1;
			errorMessage = "解析结果集失败";
			Logger.info(getClass(), "results 失败结果", e);
		}
	}

	@Override
	@Deprecated
	public Iterator iterator() {
		return null;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public boolean next() {
		return false;
	}

	@Override
	public String getString(String columnLabel) {
		return jsonObject().optString(columnLabel, "");
	}

	@Override
	public String getString(String columnLabel, String defaultValue) {
		return jsonObject().optString(columnLabel, defaultValue);
	}

	@Override
	public Integer getInteger(String columnLabel) {
		return jsonObject().optInt(columnLabel, -1);
	}

	@Override
	public Integer getInteger(String columnLabel, int defaultValue) {
		return jsonObject().optInt(columnLabel, defaultValue);
	}

	@Override
	public Double getDouble(String columnLabel) {
		return jsonObject().optDouble(columnLabel, -1);
	}

	@Override
	public Double getDouble(String columnLabel, double defaultValue) {
		return jsonObject().optDouble(columnLabel, defaultValue);
	}

	@Override
	public boolean getBoolean(String columnLabel) {
		return jsonObject().optBoolean(columnLabel, false);
	}

	@Override
	public boolean getBoolean(String columnLabel, boolean defaultValue) {
		return jsonObject().optBoolean(columnLabel, defaultValue);
	}

	@Override
	public Object getObject(String columnLabel) {
		return jsonObject().opt(columnLabel);
	}

	@Override
	public int size() {
		// Counts keys of the data object, not rows; {"data":{"a":1,"b":2}} gives 2.
		return result == null ? 0 : result.length();
	}

	@Override
	public Map<String,Object> getResult(int rowIndex) {
		Map<String, Object> map = new HashMap<String,Object>();
		JSONObject json = jsonObject();
		Iterator<String> iter = json.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			map.put(key, json.opt(key));
		}
		return map;
	}
	
	/**
	 * 获取Json对象
	 * @return Json对象
	 */
	private JSONObject jsonObject() {
		return result == null ? new JSONObject() : result;
	}

	@Override
	public int errorCode() {
		return errorCode;
	}

	@Override
	public String errorMessage() {
		return errorMessage;
	}

}
