/*
 * Requests quote rows by adding fixed version, funcno and urlName values to the caller's
 * Parameter. The reply's "results" array is then mapped into a bean list with the supplied mapper
 * and class. A successful reply reaches mAction as code 1 with the list under BUNDLE_KEY;
 * transport errors go through RequestUtil.doErrorResponse.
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
 * 港股实时行情
 */
public class Request301000 extends Request {
  public static final String BUNDLE_KEY = "Request301000";

	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
  private Class mClazz = null;

  public Request301000(Parameter param, ResponseAction action,Map mapper, Class clazz) {
    // Sets funcno 31000 on the given Parameter before storing it, so the caller need not supply
    // it.
    param.addParameter("version", "1");
    param.addParameter("funcno", "31000");
    param.addParameter("urlName", "HK_URL_SOCKET_HTTP");
    this.param = param;
    this.mAction = action;
		this.mMapper = mapper;
	  this.mClazz = clazz;
  }

	@Override
	public void handler(final MessageAction messagetAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("results");
        // When the reply lacks "results", no call is made to messagetAction, so mAction receives
        // nothing for that reply.
        if (jsonArray != null) {
	        // putParcelableArrayList needs every element created by BeanUtils.createBeanList to be
	        // Parcelable; the raw ArrayList hides this from the compiler.
	        ArrayList list = BeanUtils.createBeanList(mMapper,mClazz,jsonArray);
	        Bundle bundle = new Bundle();
          bundle.putParcelableArrayList(BUNDLE_KEY, list);
          messagetAction.transferAction(1, bundle, mAction);
        }
      }

      @Override
      public void onErrorResponse(Exception e) {
        RequestUtil.doErrorResponse(messagetAction,e, mAction);
      }
    });
	}
}
