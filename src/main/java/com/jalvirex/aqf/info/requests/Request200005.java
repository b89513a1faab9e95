/*
 * Requests interface 200005 and hands the result to a response action as beans. The constructor
 * sets the function number, in the key spelling the protocol setting asks for, and urlName
 * INFO_URL on the caller's Parameter. handler sends it through getJsonData, maps each "results"
 * element into the given class with the given mapper, and delivers the list under BUNDLE_KEY with
 * code 1. Network failures go out with code 3.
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
 * 行业新闻对应的请求
 */
public class Request200005 extends Request {
	public static final String BUNDLE_KEY = "Request200005";

	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	public Request200005(Parameter param, ResponseAction action, Map mapper, Class clazz) {
		// Only a protocol value of exactly "1" uses the lowercase "funcno" key.
		if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", "200005");
        } else {
            param.addParameter("funcNo", "200005");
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
				// Without a "results" array nothing is delivered at all.
				if (jsonArray != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);

					Bundle b = new Bundle();
					b.putParcelableArrayList(Request200005.BUNDLE_KEY, list);
					messageAction.transferAction(1, b, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception error) {
				Bundle b = new Bundle();
				b.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
				b.putString("errorCode","");
				messageAction.transferAction(3, b, mAction);
			}
		});
	}
}
