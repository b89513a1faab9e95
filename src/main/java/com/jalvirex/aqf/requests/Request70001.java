/*
 * Requests function 70001 from the HQ_URL_HTTP address with trading_day set to "0". It maps each
 * "results" element to an instance of the given class through BeanUtils.createBeanList and the
 * field map, then hands the list to the ResponseAction under BUNDLE_KEY. Because
 * RequestCache.getJsonData sends HQ_URL_HTTP by socket when the protocol setting is "1", and by
 * HTTP otherwise, this request can travel over either transport.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request70001 extends RequestCache {
	private ResponseAction mAction;
	private Parameter param;
	// 映射
	private Map mMapper = new HashMap();
	// 结果转换成的对象对应的类
	private Class mClazz = null;
	public static final String BUNDLE_KEY = "Request70001";

	/**
	 * 构造函数
	 * 
	 * @param param
	 *            组合参数
	 * @param action
	 *            返回action
	 * @param mapper
	 *            具体的mapper文件
	 * @param claz
	 *            结果对象对应的类
	 */
	public Request70001(Parameter param, ResponseAction action, Map mapper, Class claz) {
		param.addParameter("funcno", "70001");
		// trading_day is supplied here by the constructor itself, so callers need not add it.
		param.addParameter("trading_day", "0");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_URL_HTTP");

		this.param = param;
		this.mAction = action;
		mMapper = mapper;
		mClazz = claz;
	}
	
	@Override
	public void handler(final MessageAction messageAction) {
	    getJsonData(param, new ResponseListener<JSONObject>() {
		
		@Override
		public void onResponse(JSONObject json) {
		    JSONArray results = json.optJSONArray("results");
		    // Without a "results" array no list is sent, and the action is not called.
		    if (results != null) {
			ArrayList tempArr = BeanUtils.createBeanList(mMapper, mClazz, results);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList(BUNDLE_KEY, tempArr);
			messageAction.transferAction(1, bundle, mAction);
		    }
		}
		
		@Override
		public void onErrorResponse(Exception exception) {
		    RequestUtil.doErrorResponse(messageAction, exception, mAction);
		}
	    });
	}
	
}
