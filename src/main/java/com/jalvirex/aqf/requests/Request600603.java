package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预警：查询该用户在该股上添加的警戒线 (token, market, stock_code); the rows become beans of the given class.
 * Sent to the quote server (HQ_URL_HTTP) as function 600603; the reply's results go to the action
 * under BUNDLE_KEY, each filled by the mapper (bean field to result key).
 */
public class Request600603 extends Request {

	public static final String BUNDLE_KEY = "Request600603";
	private final Parameter param;
	private final ResponseAction mAction;
	private final Map mMapper;
	private final Class mClazz;

	public Request600603(Parameter param, ResponseAction action, Map mapping, Class clazz) {
		param.addParameter("version", "1");
		param.addParameter("funcno", "600603");
		param.addParameter("urlName", "HQ_URL_HTTP");
		this.param = param;
		this.mAction = action;
		this.mMapper = mapping == null ? new HashMap() : mapping;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(messageAction, error, mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				JSONArray results = response == null ? null : response.optJSONArray("results");
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(BUNDLE_KEY, results == null ? new ArrayList() : BeanUtils.createBeanList(mMapper, mClazz, results));
				messageAction.transferAction(1, bundle, mAction);
			}
		});
	}
}
