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

/**
 * Fetches function 60002 (the option contracts of a target, by deadline month) and turns each element of
 * "results" into an instance of the given class, using the mapper.
 */
public class Request60002 extends RequestCache{
	//ResponseAction
	private ResponseAction mAction;
	//Parameter
	private Parameter param;
	// 映射
	private Map mMapper = new HashMap();
	// 结果转换成的对象对应的类
	private Class mClazz = null;
	// 通过此key传递结果集
	public static final String BUNDLE_KEY = "Request60002";
	
	/**
     * 构造函数，创建对应请求Parameter和responseAction。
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
	public Request60002(Parameter param, ResponseAction action, Map mapper, Class claz) {
		param.addParameter("funcno", "60002");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_NDO_URL");

		this.param = param;
		this.mAction = action;
		// The given map replaces the default empty one, so a null mapper stays null.
		mMapper = mapper;
		mClazz = claz;

	}
	
	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				JSONArray results = json.optJSONArray("results");
				if (results != null) {
					// The beans are put into the bundle as a Parcelable list, so the given class
					// must implement Parcelable for the bundle to be passed on. A response without
					// a "results" array sends nothing.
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
