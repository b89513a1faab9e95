/*
 * Sends a quote request with funcno 50000 and marks every returned stock as a Hong Kong security
 * of type -2. The constructor adds fixed keys to the caller's Parameter and keeps the mapping and
 * bean class. handler sends the request, turns the "results" array into beans through BeanUtils,
 * and passes them to mAction in a Bundle under BUNDLE_KEY with code 1. Errors go through
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 港股数据请求，结果标记为港股市场
 * 
 */
public class Request50000 extends Request {

	public static final String BUNDLE_KEY = "Request50000";
	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
	private Class mClazz = null;
	/**
	 * 
	 * @param param
	 *            请求参数
	 * @param action
	 *            回调接口
	 * @param mapping
	 *            实体类映射表
	 * @param clazz
	 *            需要转换的实体类Class
	 */
	public Request50000(Parameter param, ResponseAction action, Map mapping,
			Class clazz) {
		// These keys are added to the Parameter the caller passed in, so that same object carries
		// them afterward.
		param.addParameter("version", "1");
		param.addParameter("funcno", "50000");
		param.addParameter("urlName", "HQ_URL_HTTP");
		this.param = param;
		this.mAction = action;
		this.mMapper = mapping;
		this.mClazz = clazz;
	}

	/**
	 * 执行函数
	 */

	@SuppressWarnings("unchecked")
	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(messageAction, error,
						mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				JSONArray jsonArr = response.optJSONArray("results");
				// When the response has no "results" array, neither transferAction nor the error
				// path is called.
				if (jsonArr != null) {
					ArrayList datas = BeanUtils.createBeanList(
							mMapper, mClazz, jsonArr);
					// The cast needs mClazz to be BasicStockBean or a subclass; every bean gets
					// market "HK" and type -2 before it is bundled.
					for (BasicStockBean b : (ArrayList<BasicStockBean>) datas) {
						b.setMarket("HK");
						b.setType(-2);
					}
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList(BUNDLE_KEY, datas);
					messageAction.transferAction(1,
							bundle, mAction);
				}
			}
		});

	}
}
