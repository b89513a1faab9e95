/*
 * Requests data with funcno 31001 after adding version, funcno and urlName to the caller's
 * Parameter. The JSON reply is logged, and the "results" rows become a bean list through
 * BeanUtils.createBeanList with the given mapper and class. Code 1 carries the list under
 * BUNDLE_KEY; both a missing "results" array and a transport error go to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 港股报价接口
 */
public class Request301001 extends Request {
  public static final String BUNDLE_KEY = "Request301001";

	private Parameter param;
	private ResponseAction mAction;
	private Map mMapper = new HashMap();
  private Class mClazz = null;

  /**
   * The mapper and clazz are kept as given and passed unchanged to BeanUtils.createBeanList for
   * each reply.
   */
  public Request301001(Parameter param, ResponseAction action, Map mapper, Class clazz) {
    param.addParameter("version", "1");
    param.addParameter("funcno", "31001");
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
        // Logs the full reply body at debug level before any parsing.
        Log.d("Request301001  "+jsonObject.toString());
        JSONArray jsonArray = jsonObject.optJSONArray("results");
        // A reply without "results" is passed to mAction as an error response, so callers waiting
        // for code 1 or 3 still get a reply.
        if (jsonArray != null) {
	        ArrayList list = BeanUtils.createBeanList(mMapper,mClazz,jsonArray);
          Bundle bundle = new Bundle();
          // Elements from createBeanList must be Parcelable for this put to work.
          bundle.putParcelableArrayList(BUNDLE_KEY, list);
          messagetAction.transferAction(1, bundle, mAction);
        } else {
          RequestUtil.doErrorResponse(messagetAction, new Exception("Request301001 reply has no results"), mAction);
        }
      }

      @Override
      public void onErrorResponse(Exception e) {
        RequestUtil.doErrorResponse(messagetAction,e, mAction);
      }
    });
	}
}
