/*
 * Requests funcno 22060 under the HQ_URL_HTTP url name and maps the entire reply object, not a
 * "results" array, into one MultiTypeListBean. The constructor adds the fixed keys to the caller's
 * Parameter and keeps the mapper and bean class. handler calls getJsonData, and
 * BeanUpUtils.createBean builds the bean from the whole JSON reply. The bean is put into the
 * bundle as a single parcelable and transferred with code 1; errors go to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.BeanUpUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Request22060 extends RequestCache{

	public static final String BUNDLE_KEY = "Request22060";

	private Parameter param;
	private ResponseAction mAction;
	/**
	 * Replaced by the constructor argument and passed to BeanUpUtils.createBean as given.
	 */
	private Map<String,?> mMapper = new HashMap();
	private Class<MultiTypeListBean> mClazz = null;

	public Request22060(Parameter param, ResponseAction action, Map<String,?> maper, Class<MultiTypeListBean> claz) {
		param.addParameter("funcno", "22060");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_URL_HTTP");
		this.param = param;
		this.mAction = action;
		this.mMapper = maper;
		this.mClazz = claz;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
                // A null reply sends nothing, so mAction gets no callback in that case.
                if (jsonObject != null){
                    MultiTypeListBean bean = BeanUpUtils.createBean(mMapper, mClazz, jsonObject);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(BUNDLE_KEY, bean);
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
