/*
 * Requests funcno 21100 under the HQ_URL_HTTP url name, with a fixed type value, and returns the
 * "results" rows as beans. The constructor adds the keys to the caller's Parameter and keeps the
 * mapper and class. handler logs the parameters and calls getJsonData. It then maps a reply's
 * array with BeanUtils.createBeanList and transfers the list with code 1. Errors go to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.util.Log;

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

public class Request21100 extends RequestCache{


    public static final String BUNDLE_KEY = "Request21100";

    private Parameter param;
    private ResponseAction mAction;
    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    @SuppressWarnings("rawtypes")
    public Request21100(Parameter param, ResponseAction action, Map maper, Class claz) {
        param.addParameter("funcno", "21100");
        param.addParameter("version", "1");
        // The type value is fixed here, so every instance sends the same one.
        param.addParameter("type", "0:2:9:18");
        param.addParameter("urlName","HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.mMapper = maper;
        this.mClazz = claz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handler(final MessageAction messageAction) {
        // Logs the full parameter set under the tag param_test before each send.
        Log.d("param_test",param.toString());
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray array = response.optJSONArray("results");
                // When "results" is missing, nothing is transferred and the caller gets no
                // callback.
                if (array != null) {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper,
                            mClazz, array);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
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
