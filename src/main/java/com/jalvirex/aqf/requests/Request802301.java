/*
 * Builds a quote-server request for function 802301 and reports only the server's status to the
 * ResponseAction; no bean list is built from the reply. The constructor writes the routing entries
 * into the caller's Parameter, handler sends it through getJsonData, and the listener maps
 * error_no to code 1 or 2. Transport failures go to RequestUtil.doErrorResponse.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends function 802301, the user's optional stock list to keep on the server; on success
 * mAction gets the server's error_no and error_info as errorCode and errorInfo.
 */
public class Request802301 extends RequestCache {

    public static final String BUNDLE_KEY = "Request802301";

    private final ResponseAction mAction;
    private final Parameter param;
    private Map mMapper = new HashMap();
    private Class mClazz;

    /** Writes version, funcno and urlName into the caller's Parameter. */
    public Request802301(final Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("version", "1");
        param.addParameter("funcno", "802301");
        param.addParameter("urlName", "HQ_URL_HTTP");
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
                // Both status strings go into the bundle whichever code is chosen, so the receiver
                // can read errorInfo on failure.
                Bundle bundle = new Bundle();
                bundle.putString("errorCode", jsonObject.optString("error_no"));
                bundle.putString("errorInfo", jsonObject.optString("error_info"));
                // The "0" default applies only when error_no is absent. An error_no of "0" or an
                // empty string counts as success (code 1), and any other value counts as failure:
                // for example, "-1" gives code 2.
                String errorNo = jsonObject.optString("error_no", "0");
                messageAction.transferAction("0".equals(errorNo) || errorNo.length() == 0 ? 1 : 2, bundle, mAction);
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
