/*
 * Fetches a list whose function number the caller puts in the Parameter, then delivers it to a
 * response action as beans. The constructor adjusts the function-number key for the configured
 * protocol and tags the request with urlName INFO_URL. handler sends the Parameter through
 * getJsonData, maps each element of "results" into the given class with the given mapper, and
 * delivers the list under BUNDLE_KEY with code 1; a network failure is delivered with code 3.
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
 * 三表request
 */
public class Request200000_200006 extends Request {
	public static final String BUNDLE_KEY = "Request200000_200006";

	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	public Request200000_200006(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        // The caller must already have put "funcNo" in param. With protocol "1" its value moves to
        // lowercase "funcno" and "funcNo" is removed; e.g. funcNo "200006" becomes funcno
        // "200006".
        if ("1".equals(QuotationConfigUtils.getConfigValue("ZX_INTERFACE_COMMUNICATION_PROTOCOL"))) {
            param.addParameter("funcno", param.getString("funcNo"));
            param.removeParameter("funcNo");
        } else {
            // For any other protocol value, including null, funcNo is written back with its own
            // value.
            param.addParameter("funcNo", param.getString("funcNo"));
        }

		param.addParameter("urlName", "INFO_URL");
		// The Parameter is kept by reference, so the keys changed above stay on the caller's
		// object.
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
                // With no "results" array nothing is sent, so the action gets neither success nor
                // error.
                if (jsonArray != null) {
                    ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);

                    Bundle b = new Bundle();
                    b.putParcelableArrayList(Request200000_200006.BUNDLE_KEY, list);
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
