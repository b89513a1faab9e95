/*
 * Requests interface 200003 and delivers the result to a response action as beans. The constructor
 * sets the function number and urlName INFO_URL on the given Parameter. handler sends it through
 * getJsonData and maps each element of "results" into the given class with the given mapper,
 * delivering the list under BUNDLE_KEY with code 1. Unlike its sibling requests, a response
 * lacking "results" is reported as a failure.
 */
package com.jalvirex.aqf.info.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.jalvirex.aqf.info.utils.BeanUtils;
import com.jalvirex.aqf.requests.Request;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最新消息对应的请求类
 */
public class Request200003 extends Request {
	public static final String BUNDLE_KEY = "Request200003";

	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	public Request200003(Parameter param, ResponseAction action, Map mapper, Class clazz) {
		// Only a protocol value of exactly "1" uses the lowercase "funcno" key; any other value,
		// null included, uses "funcNo".
		if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", "200003");
        } else {
            param.addParameter("funcNo", "200003");
        }

		param.addParameter("urlName", "INFO_URL");
		this.param = param;
		this.mAction = action;
		this.mMapper = mapper;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray jsonArray = jsonObject.optJSONArray("results");
				if (jsonArray != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);

					Bundle b = new Bundle();
					b.putParcelableArrayList(Request200003.BUNDLE_KEY, list);
					messageAction.transferAction(1, b, mAction);
				} else {
					Bundle b = new Bundle();
					b.putString("errorInfo", "");
					b.putString("errorCode","");
					messageAction.transferAction(3, b, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception error) {
				Bundle b = new Bundle();
				// A network failure also uses code 3, but carries the helper's message.
				b.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
				b.putString("errorCode","");
				messageAction.transferAction(3, b, mAction);
			}
		});
	}
}
