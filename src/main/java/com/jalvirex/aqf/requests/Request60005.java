/*
 * Requests function 60005 on HQ_NDO_URL and builds a single bean from the first row of the results
 * array with BeanUtils.createBean, using the mapper and class from the constructor. The bean is
 * sent under BUNDLE_KEY with code 1. A reply without results sends nothing, and network errors go
 * to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 期货股指
 *
 */
public class Request60005 extends RequestCache {

	public static final String BUNDLE_KEY = "Request60005";
	private ResponseAction mAction;
	private Parameter param;
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	/**
	 * 获取PTA商品期货基础数据.
	 * 
	 * @param param
	 * @param mAction
	 * @param mapper
	 * @param clazz
	 */
	public Request60005(Parameter param, ResponseAction mAction, Map mapper, Class clazz) {
		param.addParameter("funcno", "60005");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_NDO_URL");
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
					Bundle bundle = new Bundle();
					Object bean = null;
					try {
						// Only row 0 is read. If it is missing or not an array, getJSONArray
						// throws JSONException, which is printed; the bundle then carries null
						// under BUNDLE_KEY but is still sent with code 1.
						bean = BeanUtils.createBean(mMapper, mClazz, array.getJSONArray(0));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A non-null bean that is not Parcelable throws ClassCastException at this
					// cast.
					bundle.putParcelable(BUNDLE_KEY, (Parcelable) bean);
					messageAction.transferAction(1, bundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}
}
