/*
 * Requests function 60003 on HQ_URL_HTTP and converts the results array into beans with
 * BeanUtils.createBeanList, using the mapper and class from the constructor. The list goes out
 * under BUNDLE_KEY with code 1. A reply without results sends nothing, and network errors go to
 * RequestUtil.doErrorResponse.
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

/**
 * 期权期货
 *
 */
public class Request60003 extends RequestCache {

	public static final String BUNDLE_KEY = "Request60003";
	private ResponseAction mAction;
	private Parameter param;
	/**
	 * Mapper and bean class handed to BeanUtils.createBeanList; the constructor replaces these
	 * initial values.
	 */
	private Map mMapper = new HashMap();
	private Class mClazz = null;
	
	/**
	 * 获取沪深300股指期货基础数据集合的构造方法
	 * @param param
	 * @param mAction
	 * @param mapper
	 * @param clazz
	 */
	public Request60003(Parameter param, ResponseAction mAction, Map mapper, Class clazz) {
		// The caller's Parameter is changed in place to carry these three entries.
		param.addParameter("version","1");
		param.addParameter("funcno","60003");
		param.addParameter("urlName","HQ_URL_HTTP");
		this.param = param;
		this.mAction = mAction;
		this.mMapper = mapper;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray array = jsonObject.optJSONArray("results");
				if (array != null) {
					// The raw list is stored with putParcelableArrayList, so the beans built from
					// mClazz need to be Parcelable.
					ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, array);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList(BUNDLE_KEY,beanList);
					messageAction.transferAction(1,bundle,mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}
}
